/*
 * Shows the logged-in customer's followed products as one list grouped by business type, with one
 * tab per group kept in step with the list. loadData, a pull-to-refresh, a retry or reloadCustomer
 * calls fetchProducts, which asks the presenter for the follow list. showFollowProducts then
 * flattens the groups into allProducts, records where each group starts in tabPositions and
 * rebuilds the tabs. Tab taps and popup choices scroll the list to a group's first item, and
 * scrolls the user drives move the tab to the group of the first visible item. Edit mode adds
 * check boxes for unfollowing several products at once, and each unfollow result or message
 * reloads the list through reloadCustomer.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.header.HotpotHeaderView;
import com.cyratro.library.widget.recyclerview.SmoothScrollLayoutManager;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.frame.model.ProductListModel;
import com.cyratro.mall.frame.presenter.ProductListPresenter;
import com.cyratro.mall.ui.adapter.FollowProductAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.dialog.FollowTabPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FollowActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel>
        implements ProductListContract.View {
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.refresh_follow)
    RefreshLayout refreshFollow;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_more_tab)
    LinearLayout llMoreTab;
    @BindView(R.id.rl_tab)
    RelativeLayout rl_tab;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;
    @BindView(R.id.rl_follow_edit)
    RelativeLayout rlFollowEdit;
    @BindView(R.id.cbx_check_all)
    CheckBox cbxCheckAll;
    @BindView(R.id.btn_follow_del)
    Button btnFollowDel;

    FollowTabPopupWindow tabPopup;
    BadgeView cartBadge;
    SmoothScrollLayoutManager layoutManager;
    FollowProductAdapter adapter;
    boolean firstLoad;
    String customerId = "";
    String deviceId = "";
    /**
     * One entry per business type, in response order, so index i is both tab i and the group whose
     * start is tabPositions entry i.
     */
    List<FollowProductListData> tabGroups = new ArrayList<>();
    // adapter position at which each business type's products start
    List<Integer> tabPositions = new ArrayList<>();
    List<FollowProductData> allProducts = new ArrayList<>();
    /**
     * Set on any touch of the list and cleared before a scroll started from code, so onScrolled
     * moves the tab only while the user drives the list and not while a smooth scroll passes
     * through other groups.
     */
    boolean userScrolling = false;
    /**
     * False while showFollowProducts rebuilds the tabs, so the onTabSelected calls fired by
     * removeAllTabs and addTab don't read tabPositions before it is filled.
     */
    boolean dataLoaded = false;
    boolean editMode = false;
    /**
     * Index of the selected group; taps, popup choices and user scrolls all update it, and the
     * more-tabs popup uses it as its selected entry.
     */
    int currentTab = 0;

    private FollowTabPopupWindow.ItemSelectListener tabItemClickListener =
            new FollowTabPopupWindow.ItemSelectListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int positon) {
                    // Cleared first so the onScrolled calls caused by this scroll don't move the
                    // tab again.
                    userScrolling = false;
                    tabLayout.setScrollPosition(positon, 0, true);
                    rvFollow.smoothScrollToPosition(tabPositions.get(positon));
                    currentTab = positon;
                }
            };

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            openProductDetail(position);
        }
    };

    BaseRecyclerAdapter.OnItemLongClickListener deleteListener = new BaseRecyclerAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            // Captured as final so the dialog's confirm callback still has the pressed item after
            // this method returns.
            final FollowProductData item = adapter.getItem(position);
            AlertDialog.create(FollowActivity.this, 2)
                    .setPositiveText(getResources().getString(R.string.confirm))
                    .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                    .setContentStyled("确定要删除常订购商品？", 17, 0)
                    .setButtonClickListener(new AlertDialog.ButtonClickListener() {

                        @Override
                        public void onPositiveClick(AlertDialog dialog) {
                            dialog.dismiss();
                            // Only the customer id and the one product id are sent. The list is
                            // reloaded later through showMessage or showUnfollowed.
                            presenter.unfollowProduct(customerId, item.getProductId());
                        }

                        @Override
                        public void onNegativeClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    };

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            firstLoad = false;
            fetchProducts();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getString(R.string.follow_title));
        setBackIcon(R.mipmap.ic_back_green);
        setRightText(getString(R.string.edit_cart));
        layoutManager = new SmoothScrollLayoutManager(this, 1, false, 0);
        rvFollow.setLayoutManager(layoutManager);
        adapter = new FollowProductAdapter(this);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(deleteListener);
        adapter.setListener(new FollowProductAdapter.OnFollowListener() {
        });
        rvFollow.setAdapter(adapter);
        refreshFollow.setOnRefreshListener(refreshListener);
        // fetchProducts sends no paging parameters, so only pull-to-refresh is enabled.
        refreshFollow.setEnableLoadMore(false);
        // Badge on the floating cart button; its number is set from the stored cart count in
        // showFollowProducts and from event_searchcart_count events.
        cartBadge = new BadgeView(this)
                .bindTarget(llFloatbutton)
                .setBadgeGravity(8388659)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25, 0, true)
                .setBadgePadding(4, true);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selections fired while the tabs are being rebuilt are ignored.
                if (dataLoaded) {
                    userScrolling = false;
                    int position = tab.getPosition();
                    currentTab = position;
                    rvFollow.smoothScrollToPosition(tabPositions.get(position));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rvFollow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tab follows the group of the first visible item. Example: with group A
                // holding 3 products and group B holding 2, first visible index 4 is a B product,
                // so currentTab becomes 1.
                if (userScrolling) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Stops when the first visible index lies past the flattened list.
                    if (allProducts == null || firstVisibleItemPosition >= allProducts.size()) return;
                    int busiTypeId = allProducts.get(firstVisibleItemPosition).getBusiTypeId();
                    for (int i = 0; i < tabGroups.size(); i++) {
                        if (tabGroups.get(i).getBusinessTypeId() == busiTypeId) {
                            currentTab = i;
                            tabLayout.setScrollPosition(i, 0, true);
                            break;
                        }
                    }
                }
            }

        });
        rvFollow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the RecyclerView, so it still scrolls; the
                // flag only marks the next scrolls as user driven.
                userScrolling = true;
                return false;
            }
        });
        tabPopup = new FollowTabPopupWindow(this);
        tabPopup.setItemSelectListener(tabItemClickListener);
        tabPopup.setDismissOnFillClick(true);

    }

    @Override
    protected void loadData() {
        super.loadData();
        deviceId = UserUtils.getDeviceId(this);
        // Logged-out users get the empty page instead of a request, since the list is fetched by
        // customer id.
        if (isLogin()) {
            customerId = getUserData().getId();
            showLoading(R.string.loading);
            fetchProducts();
        } else {
            showErrorPageWithActions(getString(R.string.follow_no_data), R.mipmap.ic_follow_null,
                    getString(R.string.search_go_homepage), null);
        }
    }

    /**
     * The request always sends an empty keyword and the current area path, and contactId only when
     * the user data holds a non-empty one. The answer arrives in showFollowProducts or showError.
     */
    private void fetchProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("pathId", getAreaPathId());
        params.put("customerId", customerId);
        if (!TextUtils.isEmpty(getUserData().getContactId())) {
            params.put("contactId", getUserData().getContactId());
        }
        presenter.fetchFollowList(params);
    }

    private void openProductDetail(int position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("extra_product_id", adapter.getItem(position).getProductId());
        // Request code 123 makes onActivityResult reload the list when the detail page returns, so
        // follow changes made there show up here.
        startActivityForResult(intent, 123);
    }

    @Override
    public void showFollowProducts(List<FollowProductListData> data) {
        // Everything built from the previous response is cleared first, and dataLoaded stays false
        // until the new tab positions exist.
        allProducts.clear();
        tabGroups.clear();
        tabPositions.clear();
        dataLoaded = false;
        tabLayout.removeAllTabs();
        dismissLoading();
        if (data != null) {
            // The cart count comes from preferences, defaulting to "0", and an event_get_cartcount
            // event is posted after it is applied.
            String cartCount = PrefsHelper.getString("cart_count", "0");
            cartBadge.setBadgeNumber(Integer.valueOf(cartCount));
            EventBus.getDefault().post("", "event_get_cartcount");
        }
        if (data != null && data.size() > 0) {
            showContent();
            refreshFollow.setHasMoreData(true);
            if (!refreshFollow.getExtraHeaderView().isShown()) {
                refreshFollow.setHeaderView(new HotpotHeaderView(this));
            }
            for (FollowProductListData datum : data) {
                tabGroups.add(datum);
                // Each product is tagged with its group's id and name, so onScrolled can map a
                // list index back to a tab.
                for (FollowProductData productData : datum.getProductFollows()) {
                    productData.setBusiTypeId(datum.getBusinessTypeId());
                    productData.setBusiTypeName(datum.getBusinessTypeName());
                    allProducts.add(productData);
                }
            }
            for (FollowProductListData groups : tabGroups) {
                tabLayout.addTab(tabLayout.newTab().setText(groups.getBusinessTypeName()));
            }
            // A start index is recorded at 0 and wherever the business type id differs from the
            // previous product's. Example: ids [7,7,9,9,9,4] give tabPositions [0,2,5], one per
            // tab.
            for (int i = 0; i < allProducts.size(); i++) {
                if (i == 0) {
                    tabPositions.add(0);
                } else {
                    FollowProductData followProductData = allProducts.get(i - 1);
                    FollowProductData curFollowProductData = allProducts.get(i);
                    int busiTypeId1 = followProductData.getBusiTypeId();
                    int busiTypeId2 = curFollowProductData.getBusiTypeId();
                    if (busiTypeId1 != busiTypeId2) {
                        tabPositions.add(i);
                    }
                }
            }
            adapter.setItems(allProducts);
            refreshFollow.finishRefresh();
            // Set last, once the adapter items and tabPositions are in place, so tab callbacks can
            // now scroll.
            dataLoaded = true;
        } else {
            refreshFollow.finishRefresh();
            // A null or empty response ends the refresh and shows the empty page.
            showErrorPageWithActions(getString(R.string.follow_no_data), R.mipmap.ic_search_null, getString(R.string.search_go_homepage), null);
        }
    }

    @Override
    public void showProducts(List<ProductData> data) {
    }

    @Override
    public void showAdverts(List<AdvertData> data) {
    }

    @Override
    protected void onRetry() {
        // Retry from the error page runs the same request as a refresh.
        firstLoad = false;
        fetchProducts();
    }

    @Override
    protected void goBack() {
        // Back opens MainActivity with a request to switch to its home tab, then finishes this
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_home"});
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Edit mode can't be entered while the list is empty.
        if (adapter.getItemCount() == 0) return;
        if (editMode) {
            setRightText(getString(R.string.edit_cart));
        } else {
            setRightText(getString(R.string.edit_finish));
        }
        // In edit mode the batch bar is shown, the cart button and its badge are hidden, and the
        // adapter draws check boxes; toggling again restores the normal layout.
        editMode = !editMode;
        rlFollowEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        llFloatbutton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        cartBadge.setVisibility(editMode ? View.GONE : View.VISIBLE);
        adapter.setCheckable(editMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * On each event_follow_check event, the select-all box is checked only if every item is
     * selected. An empty list leaves allChecked true, so the box becomes checked.
     */
    @Subscriber(tag = "event_follow_check")
    public void onFollowCheck(String checkd) {
        boolean allChecked = true;
        for (FollowProductData followProductData : adapter.getItems()) {
            if (!followProductData.isSelected()) {
                cbxCheckAll.setChecked(false);
                allChecked = false;
                break;
            }
        }
        if (allChecked) {
            cbxCheckAll.setChecked(true);
        }
    }

    @OnClick({R.id.ll_more_tab, R.id.cbx_check_all, R.id.btn_follow_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more_tab:
                if (tabGroups.size() > 0) {
                    tabPopup.setTabData(tabGroups);
                    tabPopup.setSelectedTab(currentTab);
                    tabPopup.showAsDropDown(toolbar);
                }
                break;
            case R.id.cbx_check_all:
                // The check box has already toggled by the time the click arrives, so its new
                // state is copied to every item.
                for (FollowProductData followProductData : adapter.getItems()) {
                    followProductData.setSelected(cbxCheckAll.isChecked());
                }
                cbxCheckAll.setChecked(cbxCheckAll.isChecked());
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_follow_del:
                final List<String> productIds = new ArrayList<>();
                for (FollowProductData followProductData : adapter.getItems()) {
                    if (followProductData.isSelected()) {
                        productIds.add(followProductData.getProductId());
                    }
                }

                // Nothing selected shows a toast and sends no request.
                if (productIds.size() == 0) {
                    ToastUtils.show(this, "请选择取消收藏商品！");
                    return;
                }

                AlertDialog.create(this, 2)
                        .setPositiveText(getResources().getString(R.string.confirm))
                        .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                        .setContentStyled("确定要取消收藏商品？", 17, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener() {

                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                // Every selected product id goes in one request, using the current
                                // user's id.
                                presenter.unfollowProducts(getUserData().getId(), productIds);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void showRelationProducts(int i, RelationProductData relationProductData) {

    }

    @Override
    public void showRecommend(ProductRecommendData data) {
    }


    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        startActivity(new Intent(this, ShopCartActivity.class));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_searchcart_count")
    public void onTabShopCarCount(String count) {
        // The count arrives as a string and is parsed as an integer.
        cartBadge.setBadgeNumber(Integer.valueOf(count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 comes from openProductDetail. The request code and the result code are
        // checked separately, and a match in either reloads the list.
        switch (requestCode) {
            case 106:
            case 123:
                reloadCustomer();
                break;
        }
        switch (resultCode) {
            case 104:
            case 120:
                reloadCustomer();
                break;
        }
    }

    /**
     * The login state is read again on each reload; when logged out, customerId is reset to empty
     * before fetching.
     */
    private void reloadCustomer() {
        if (isLogin()) {
            customerId = getUserData().getId();
        } else {
            customerId = "";
        }
        showLoading(R.string.loading);
        firstLoad = false;
        fetchProducts();
    }

    /**
     * A failed request ends the loading view and the refresh and only shows the message; the list
     * on screen is kept.
     */
    @Override
    public void showError(int errorCode, String msg) {
        dismissLoading();
        refreshFollow.finishRefresh();
        ToastUtils.show(this, msg);
    }

    /**
     * Any presenter message is handled as a completed change and reloads the list.
     */
    @Override
    public void showMessage(String message) {
        reloadCustomer();
    }

    @Override
    public void showUnfollowed(String message) {
        reloadCustomer();
    }
}
