/*
 * Shows the wallet balance and a paged list of transactions grouped by month. The balance comes
 * from showNewUser and the list pages from showWallets. Refresh and load-more both go through
 * loadWalletList, with loadingMore deciding whether a reply replaces or extends the list and page
 * holding the next page to request. A recharge entry appears only when the cached init info allows
 * it, and a result of 121 from it reloads the balance and the first page.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RechargeData;
import com.cyratro.mall.entity.WalletData;
import com.cyratro.mall.frame.contract.WalletContract;
import com.cyratro.mall.frame.model.WalletModel;
import com.cyratro.mall.frame.presenter.WalletPresenter;
import com.cyratro.mall.ui.adapter.WalletsAdapter;
import com.cyratro.mall.ui.widget.GroupItemDecoration;
import com.cyratro.mall.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * activity--钱包
 */

public class WalletActivity extends BaseMvpActivity<WalletPresenter, WalletModel> implements WalletContract.View {

    /**
     * Set by whoever requested the list: false for a first load or a refresh (replace), true for
     * load-more (append).
     */
    boolean loadingMore;
    InitInfoData initInfo;
    /**
     * Kept so the old grouping decoration can be removed before a new one is added; otherwise
     * headers would be drawn once per load.
     */
    GroupItemDecoration itemDecoration;
    @BindView(R.id.rv_wallet)
    RecyclerView rvWallet;
    private WalletsAdapter walletsAdapter;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Next page to request. It is reset to 1 before a refresh, set to 2 after a first page
     * arrives, and advanced by one after each appended page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * Refresh requests page 1, while load-more requests the current page value, which showWallets
     * has already moved past the last loaded page.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);

            loadingMore = false;
            page = 1;
            presenter.loadWalletList(getUserData().getId(), page);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            loadingMore = true;
            presenter.loadWalletList(getUserData().getId(), page);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getResources().getString(R.string.wallet));
        // Read once here from the "init_info" cache; its recharge flag controls both the
        // right-side label and the right-click handler.
        initInfo = PrefsHelper.getObject("init_info", InitInfoData.class);
        if (initInfo != null && initInfo.isRechargeTag()) {
            setRightText(getResources().getString(R.string.recharge));
        }
        setBackIcon(R.mipmap.ic_back_green);
        rvWallet.setLayoutManager(new LinearLayoutManager(this));
        walletsAdapter = new WalletsAdapter(this);
        rvWallet.setAdapter(walletsAdapter);
        rvWallet.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected void loadData() {
        // The first call after start loads page 1, since page starts at 1.
        loadingMore = false;
        presenter.loadUserInfo(getUserData().getId());
        presenter.loadWalletList(getUserData().getId(), page);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (initInfo != null && initInfo.isRechargeTag()) {
            Intent rechareIntent = new Intent(this, RechargeActivity.class);
            startActivityForResult(rechareIntent, 101);
        }
    }

    @Override
    protected void goBack() {
        super.goBack();
        // Result 119 is set on both exit paths, so the caller gets the same code either way.
        setResult(119);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(119);
            finish();
            // Returning true consumes the back key; other keys go to the base class.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 121 reloads page 1 and the balance. loadingMore is cleared, so the list is
        // replaced.
        if (resultCode == 121) {
            loadingMore = false;
            page = 1;
            presenter.loadWalletList(getUserData().getId(), page);
            presenter.loadUserInfo(getUserData().getId());
        }
    }

    @Override
    public void showWallets(List<WalletData> walletDatas) {
        if (walletDatas != null && walletDatas.size() > 0) {
            refreshLayout.setHasMoreData(true);
            List<RechargeData> rechargeDatas = new ArrayList<>();
            for (WalletData walletData : walletDatas) {
                for (RechargeData rechargeData : walletData.getList()) {
                    // The year and month come from characters 0–3 and 5–6 of
                    // UserUtils.getCurrentDate(). Entries from this year get "<month>月", this
                    // month gets "本月", and older years get "<year>年<month>月".
                    if (walletData.getYear().equals(UserUtils.getCurrentDate().substring(0, 4))) {
                        rechargeData.setGroupTag(walletData.getMonth() + "月");
                        if (walletData.getMonth().equals(UserUtils.getCurrentDate().substring(5, 7)))
                            rechargeData.setGroupTag("本月");
                    } else {
                        rechargeData.setGroupTag(walletData.getYear() + "年" + walletData.getMonth() + "月");
                    }
                    rechargeDatas.add(rechargeData);
                }
            }
            // Trace: the first load requests page 1 and sets page to 2; load-more then requests 2
            // and moves page to 3.
            if (loadingMore) {
                page++;
                walletsAdapter.addAll(rechargeDatas);
                refreshLayout.finishLoadMore();
            } else {
                page = 2;
                walletsAdapter.setItems(rechargeDatas);
                refreshLayout.finishRefresh();
            }
            if (itemDecoration != null) {
                rvWallet.removeItemDecoration(itemDecoration);
            }
            // The decoration is built over the adapter's full item list, so appended pages are
            // grouped together with earlier ones.
            rvWallet.addItemDecoration(itemDecoration = new GroupItemDecoration(this, walletsAdapter.getItems()));
        } else {
            // A page above 1 means a load-more came back empty, so further load-more is switched
            // off; on a first page both indicators just stop.
            if (page > 1) {
                ToastUtils.show(this, getString(R.string.no_more));
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }


    @Override
    public void showNewUser(NewUserData newUser) {
        if (newUser != null) {
            PrefsHelper.putObject("user_data", newUser);
            // A missing balance, or one of zero or less, shows the empty wallet view instead of
            // the amount.
            if (newUser.getCustomerBalance() != null && newUser.getCustomerBalance().getBalance() > 0) {
                tvMoney.setText(getResources().getString(R.string.my_account, newUser.getCustomerBalance().getBalance()));
            } else {
                showEmptyView(getString(R.string.wallet_null), R.mipmap.ic_wallet_empty, null);
            }
        }
    }

    @Override
    public void showError(int action, String err) {
        refreshLayout.finishLoadMore();
        // page is 1 only before any page has loaded or during a refresh, so the error mode is 1
        // for those and 2 otherwise.
        handleError(action, err, page != 1 ? 2 : 1);
    }

}
