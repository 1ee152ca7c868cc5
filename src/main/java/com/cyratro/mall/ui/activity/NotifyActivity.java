/*
 * Shows one paged list of messages (order messages, promotions or system notices), chosen by the
 * notice_type extra, and opens the screen a tapped message points to. loadData sets the title and
 * asks the presenter for page 1. Pull-to-refresh and load-more go through requestMessages and
 * share the page and loadingMore fields. The presenter answers through one of the three show
 * methods, which replace or extend the adapter's items and move page forward. Every detail screen
 * is started with request code 124, and goBack hands the same code back as its result when
 * MainActivity is still open.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.frame.contract.MessageContract;
import com.cyratro.mall.frame.model.MessageModel;
import com.cyratro.mall.frame.presenter.MessagePresenter;
import com.cyratro.mall.ui.adapter.NotifyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页：订单消息、促销优惠、系统公告
 */
public class NotifyActivity extends BaseMvpActivity<MessagePresenter, MessageModel> implements MessageContract.View {
    @BindView(R.id.rv_messages)
    RecyclerView rvMessages;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private NotifyAdapter adapter;
    /**
     * Set in loadData from the notice_type extra and read again on every refresh or load-more;
     * only ORDER, ACTIVITY and NOTICE lead to a request.
     */
    private String noticeType = "";
    /**
     * Next page number to request. It is 1 before the first list arrives, set to 2 by a replacing
     * load, and raised by one after each non-empty load-more: pages 1, 2 and 3 load, page becomes
     * 4, and it stays 4 when page 4 comes back empty.
     */
    private int page = 1;
    /**
     * Set by onLoadMore and cleared only by onRefresh; the show methods append results while it is
     * true and replace the list otherwise.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Kept hidden while the list has content; it is made visible again only to host the empty
        // view when the first page is empty.
        this.loadingLayout.setVisibility(View.GONE);
        setBackIcon(R.mipmap.ic_back_green);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMessages.setLayoutManager(layoutManager);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The one listener object carries both onRefresh and onLoadMore, so refreshing and paging
        // share the page counter below.
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new NotifyAdapter(this);
        rvMessages.setAdapter(adapter);

        adapter.setOnItemClickListener(new NotifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageListData data, int position) {
                // Marks the tapped row read only in the local list and redraws it. Each target
                // screen instead receives the message id as extra_market_message_id.
                MessageListData temp = adapter.getItems().get(position);
                temp.setReadFlg(1);
                adapter.notifyDataSetChanged();
                //推送标识。ORDER－订单信息，ACTIVITY－促销优惠，NOTICE－系统公告
                switch (data.getType()) {
                    case "ORDER":
                        Intent it = new Intent(NotifyActivity.this, OrderDetailActivity.class);
                        it.putExtra("extra_order_id", data.getRelationValue());
                        it.putExtra("extra_market_message_id", data.getId());
                        startActivityForResult(it, 124);
                        break;
                    case "ACTIVITY":
                        // Promotion messages are dispatched further by their market type in
                        // openMessage.
                        openMessage(data);
                        break;
                    case "NOTICE":
                        Intent intent = new Intent(NotifyActivity.this, PromotWebActivity.class);
                        intent.putExtra("extra_promot_url", data.getRelationValue());
                        intent.putExtra("extra_promot_title", data.getTitle());
                        intent.putExtra("extra_market_message_id", data.getId());
                        startActivityForResult(intent, 124);
                        break;
                    case "INVOICE_ASK_FOR":
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Callers must pass a notice_type extra: getStringExtra returns null when it is absent,
        // and the switch on a null String below throws NullPointerException.
        super.loadData();
        // Activity 传过来的值
        noticeType = getIntent().getStringExtra("notice_type");
        // ORDER calls loadOrderMessages, ACTIVITY calls loadActivityMessages and NOTICE calls
        // loadNoticeMessages. requestMessages repeats this mapping, so the two must change together.
        // Any other value sets no title and sends no request.
        switch (noticeType) {
            case "ORDER":
                setTitleText(getResources().getString(R.string.message_notify));
                showLoading(R.string.loading);
                // page is still 1 here, so this first request fetches page 1; its result replaces
                // the list because loadingMore starts false.
                presenter.loadOrderMessages(getUserData().getId(), page);
                break;
            case "ACTIVITY":
                setTitleText("促销优惠");
                showLoading(R.string.loading);
                presenter.loadActivityMessages(getUserData().getId(), page);
                break;
            case "NOTICE":
                setTitleText("系统公告");
                showLoading(R.string.loading);
                presenter.loadNoticeMessages(getUserData().getId(), page);
                break;
        }
    }

    /**
     * Builds a MarketData from the message, with the title as name and relationValue as id, and
     * picks the screen to open by market type. A market type not listed here opens nothing.
     */
    private void openMessage(MessageListData data) {
        MarketData marketData = new MarketData();
        marketData.setName(data.getTitle());
        marketData.setId(data.getRelationValue());
        switch (data.getMarketType()) {
            case "COLUMN":
                Intent it = new Intent(this, ColumnActivity.class);
                it.putExtra("extra_market_data", marketData);
                it.putExtra("extra_market_message_id", data.getId());
                startActivityForResult(it, 124);
                break;
            case "COUPON":
            case "REDUCE":
            case "GIFT":
            case "DISCOUNT":
                Intent intent = new Intent(this, AdvertImagesActivity.class);
                intent.putExtra("extra_market_data", marketData);
                intent.putExtra("extra_market_message_id", data.getId());
                startActivityForResult(intent, 124);
                break;
            case "SPECIAL":
                // relationValue 以逗号分隔：类型,商品ID或链接,附加值
                String value = data.getRelationValue();
                if (!TextUtils.isEmpty(value)) {
                    String type = "", id = "", flag = "";
                    // For example "PRODUCT,88" gives type "PRODUCT", id "88" and an empty flag;
                    // missing parts stay empty strings instead of causing an index error.
                    String[] params = value.split(",");
                    if (params.length > 0)
                        type = params[0];
                    if (params.length > 1)
                        id = params[1];
                    if (params.length > 2)
                        flag = params[2];
                    // Only PRODUCT and H5 open a screen; any other first part, or an empty
                    // relationValue, leaves the tap with no navigation.
                    if ("PRODUCT".equals(type)) {
                        Intent product = new Intent(this, ProductDetailActivity.class);
                        product.putExtra("extra_product_id", id);
                        product.putExtra("extra_market_message_id", data.getId());
                        startActivityForResult(product, 124);
                    } else if ("H5".equals(type)) {
                        Intent weiIntent = new Intent(this, PromotWebActivity.class);
                        weiIntent.putExtra("extra_promot_url", id);
                        weiIntent.putExtra("extra_market_message_id", data.getId());
                        startActivityForResult(weiIntent, 124);
                    }
                }
                break;
        }
    }

    //RefreshListener
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // Resetting page to 1 and loadingMore to false makes the result replace the list and
            // set page to 2 again.
            page = 1;
            loadingMore = false;
            requestMessages();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // page already holds the next unfetched page, set by the previous successful load, so
            // it is not advanced here.
            loadingMore = true;
            requestMessages();
        }
    };

    /**
     * Sends the same request as loadData but shows no loading dialog and sets no title. Progress
     * shows only through the refresh layout, which the show methods or showError finish.
     */
    private void requestMessages() {
        switch (noticeType) {
            case "ORDER":
                presenter.loadOrderMessages(getUserData().getId(), page);
                break;
            case "ACTIVITY":
                presenter.loadActivityMessages(getUserData().getId(), page);
                break;
            case "NOTICE":
                presenter.loadNoticeMessages(getUserData().getId(), page);
                break;
        }
    }

    @Override
    protected void goBack() {
        // When MainActivity is no longer on the activity stack it is started first, so leaving
        // this screen does not leave the app without a main screen. Otherwise result 124 is
        // returned to the caller.
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            Intent it = new Intent(this, MainActivity.class);
            startActivity(it);
        } else {
            Intent data = new Intent();
            setResult(124, data);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including those for the 124 request code used by the detail screens, is
        // passed straight to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessageList(List<MessageListData> dataList) {
        dismissLoading();
        // All three show methods share this body and differ only in the empty-view text, so a
        // change to the paging rules must be made in all of them.
        if (dataList != null && dataList.size() > 0) {
            refreshLayout.setHasMoreData(true);
            if (loadingMore) {
                page += 1;
                refreshLayout.finishLoadMore();
                adapter.addAll(dataList);
            } else {
                // Page 1 has just been shown, so the next load-more must ask for page 2.
                page = 2;
                adapter.setItems(dataList);
                refreshLayout.finishRefresh();
                showContent();
            }
        } else {
            // page above 1 means an earlier page loaded, so an empty answer marks the end of the
            // list: load-more is turned off and a no-more toast is shown.
            if (page > 1) {
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
                ToastUtils.show(this, getString(R.string.no_more));
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.setItems(new ArrayList<MessageListData>());
                // The empty view is drawn inside loadingLayout, so it has to be visible again for
                // the message to appear.
                loadingLayout.setVisibility(View.VISIBLE);
                showEmptyView("暂无系统公告", R.mipmap.ic_messages_null, null);
            }
        }
    }

    @Override
    public void showOrderMessages(List<MessageListData> dataList) {
        // Same paging flow as showMessageList; only the empty-view text differs.
        dismissLoading();
        if (dataList != null && dataList.size() > 0) {
            refreshLayout.setHasMoreData(true);
            if (loadingMore) {
                page += 1;
                refreshLayout.finishLoadMore();
                adapter.addAll(dataList);
            } else {
                page = 2;
                adapter.setItems(dataList);
                refreshLayout.finishRefresh();
                showContent();
            }
        } else {
            if (page > 1) {
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
                ToastUtils.show(this, getString(R.string.no_more));
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.setItems(new ArrayList<MessageListData>());
                loadingLayout.setVisibility(View.VISIBLE);
                showEmptyView("暂无消息通知", R.mipmap.ic_messages_null, null);
            }
        }
    }

    @Override
    public void showActivityMessages(List<MessageListData> dataList) {
        // Same paging flow as showMessageList; only the empty-view text differs.
        dismissLoading();
        if (dataList != null && dataList.size() > 0) {
            refreshLayout.setHasMoreData(true);
            if (loadingMore) {
                page += 1;
                refreshLayout.finishLoadMore();
                adapter.addAll(dataList);
            } else {
                page = 2;
                adapter.setItems(dataList);
                refreshLayout.finishRefresh();
                showContent();
            }
        } else {
            if (page > 1) {
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
                ToastUtils.show(this, getString(R.string.no_more));
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapter.setItems(new ArrayList<MessageListData>());
                loadingLayout.setVisibility(View.VISIBLE);
                showEmptyView("暂无促销优惠", R.mipmap.ic_messages_null, null);
            }
        }
    }

    @Override
    public void showError(int errCode, String mess) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Both refresh indicators are stopped because either kind of request may have failed.
        // handleError gets 1 while page is still 1 (no page loaded since the last reset) and 2
        // once a page has loaded.
        handleError(errCode, mess, page == 1 ? 1 : 2);
    }

    /**
     * The remaining contract callbacks are left empty on this screen.
     */
    @Override
    public void showMessages(MessagesData messagesData) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showWechatMessageSent(String message) {
    }

}
