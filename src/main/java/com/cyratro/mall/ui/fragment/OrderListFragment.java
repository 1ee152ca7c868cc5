/*
 * Shows a paged list of the user's orders, filtered by a status label, and turns order actions
 * posted as events into presenter calls or screen launches. The label given to newInstance is
 * matched against the order_statues string array to choose the status and payment filters.
 * loadOrders sends those filters with the current page to the presenter, whose showOrders callback
 * either replaces the adapter's items or appends to them. pageNumber and isLoadingMore are shared
 * by the refresh listener, the visibility callback, the activity result and showOrders, and must
 * be reset together before a first-page reload. Delete, confirm-receipt and rebuy store their
 * order in selectedOrder so the matching success callback can act on it.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.base.MvpFragment;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.frame.contract.OrderListContract;
import com.cyratro.mall.frame.model.OrderListModel;
import com.cyratro.mall.frame.presenter.OrderListPresenter;
import com.cyratro.mall.ui.activity.ConfirmOrderActivity;
import com.cyratro.mall.ui.activity.InvoiceDetailActivity;
import com.cyratro.mall.ui.activity.InvoiceListActivity;
import com.cyratro.mall.ui.activity.OrderDetailActivity;
import com.cyratro.mall.ui.activity.OrderPaymentActivity;
import com.cyratro.mall.ui.activity.ShopCartActivity;
import com.cyratro.mall.ui.adapter.OrderAdapter;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class OrderListFragment extends MvpFragment<OrderListPresenter, OrderListModel>
        implements OrderListContract.View {

    @BindView(R.id.lv_all_book)
    ListView mListView;
    @BindView(R.id.refresh_layout_order)
    RefreshLayout mRefreshLayout;

    //刷新页码
    private int pageNumber = 1;
    //是否加载更多
    private boolean isLoadingMore = false;
    /**
     * Status label set by newInstance. initStatusFilter compares it with the entries of the
     * order_statues array, and a label that matches none of them leaves the filters as they were.
     */
    public String orderStatus;
    //订单列表
    private OrderAdapter orderAdapter;
    //是否已支付 ,  1已支付，0未支付，空所有订单
    private String payFlag;
    //订单状态
    private String statusValue;
    //当前选择的订单
    private NewOrderData selectedOrder;
    /**
     * Refilled from the order_statues array on each initStatusFilter call. Indexes 0 to 4 are
     * compared in turn, so the array must hold at least as many entries as the comparison reaches
     * for the given label.
     */
    private String[] statusNames;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // Derives statusValue and payFlag from orderStatus so that later requests carry the
        // filters; pull-down refresh and auto load-more then go through refreshListener.
        initStatusFilter();
        mRefreshLayout.setOnRefreshListener(refreshListener);

        orderAdapter = new OrderAdapter(activity);
        mListView.setAdapter(orderAdapter);
        mListView.setOnItemClickListener(itemClickListener);

        pageNumber = 1;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests with whatever pageNumber and filters are set at this point; initView leaves the
        // page at 1.
        loadOrders();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Each return to visibility restarts from page 1: the paging flags are reset, any
        // unfinished load-more is closed, and load-more stays disabled until showOrders turns it
        // back on, so a pending load-more cannot append to the fresh list.
        pageNumber = 1;
        initStatusFilter();
        isLoadingMore = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.startRefresh();
        loadOrders();
    }

    /**
     * Sets the status label that initStatusFilter later maps to request filters, for example the
     * label at index 1 of order_statues.
     */
    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.orderStatus = status;
        return fragment;
    }

    /**
     * Maps the label to the two filters by its position in the string array. For example, the
     * entry at index 2 gives status "RUN,INVALID" with payFlag "1", while index 0 gives empty
     * values, which loadOrders leaves out of the request. Auto load-more is switched on at every
     * call.
     */
    private void initStatusFilter() {
        statusNames = getResources().getStringArray(R.array.order_statues);

        mRefreshLayout.setAutoLoadMore(true);

        if (statusNames[0].equals(orderStatus)) {//全部
            statusValue = "";
            payFlag = "";
        } else if (statusNames[1].equals(orderStatus)) {//待支付
            statusValue = "INVALID";
            payFlag = "0";
        } else if (statusNames[2].equals(orderStatus)) {//待发货
            statusValue = "RUN,INVALID";
            payFlag = "1";
        } else if (statusNames[3].equals(orderStatus)) {//已发货
            statusValue = "SEND";
            payFlag = "";
        } else if (statusNames[4].equals(orderStatus)) {//已收货
            statusValue = "COMPLETE";
            payFlag = "";
        }
    }

    /**
     * Builds the query map for the presenter. status and payFlg are added only when non-empty
     * (TextUtils.isEmpty also covers null, the value before any label has matched), and pageNo is
     * sent as text. For the entry at index 2 on page 1, the map is {status=RUN,INVALID, payFlg=1,
     * pageNo=1}.
     */
    private void loadOrders() {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(statusValue)) {
            options.put("status", statusValue);
        }
        if (!TextUtils.isEmpty(payFlag)) {
            options.put("payFlg", payFlag);
        }
        options.put("pageNo", pageNumber + "");

        // getUserData() is dereferenced without a check, so a logged-in user must be present
        // whenever orders are loaded.
        presenter.fetchOrderList(getUserData().getId(), options);
    }

    //下拉刷新和加载更多
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout layout) {
            super.onRefresh(layout);
            // Pull-down restarts at page 1 and marks the next result as a replacement rather than
            // an append.
            pageNumber = 1;
            isLoadingMore = false;
            loadOrders();
        }

        @Override
        public void onLoadMore(RefreshLayout layout) {
            super.onLoadMore(layout);
            // pageNumber is not advanced here: it already points at the next page, and showOrders
            // increments it when that page arrives non-empty.
            isLoadingMore = true;
            loadOrders();

        }
    };

    /**
     * Handles both refresh and load-more results, told apart by isLoadingMore. Trace: the first
     * page arrives non-empty with isLoadingMore false, so pageNumber becomes 2 and the items are
     * replaced. A load-more then requests pageNo 2, and on success pageNumber becomes 3 and the
     * items are appended. An empty answer with pageNumber above 1 shows the no-more toast and
     * turns further loading off, while an empty first page shows the empty view.
     */
    @Override
    public void showOrders(List<NewOrderData> orderList) {
        mRefreshLayout.setEnableLoadMore(true);
        if (orderList != null && orderList.size() > 0) {
            showContent();
            mRefreshLayout.setHasMoreData(true);
            if (isLoadingMore) {
                pageNumber++;
                mRefreshLayout.finishLoadMore();
                orderAdapter.addItems(orderList);
            } else {
                // Set to 2 rather than incremented, because refresh requests reset pageNumber to 1
                // before loading, so the next request must be for page 2.
                pageNumber = 2;
                mRefreshLayout.finishRefresh();
                orderAdapter.setItems(orderList);
            }
        } else {//无数据
            if (pageNumber > 1) {//加载更多没有数据了
                ToastUtils.show(activity, getString(R.string.no_more));
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setHasMoreData(false);
            } else {
                mRefreshLayout.finishRefresh();
                showEmptyView(getString(R.string.order_no_data), R.mipmap.ic_order_null, null);
            }
        }
    }

    //点击订单
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the detail screen with request code 101; a result code of 120 from it triggers
            // a reload in onActivityResult.
            NewOrderData data = orderAdapter.getItem(position);
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("extra_order_id", data.getOrderId());
            startActivityForResult(intent, 101);
        }
    };


    //删除订单
    @Subscriber(tag = "event_del_order")
    public void onDeleteOrder(NewOrderData orderData) {
        // Events with these tags can reach any registered instance; an instance that is not
        // visible returns at once, so a hidden list does not react.
        if (!visibleToUser) return;
        // Kept so that showDeleteSuccess removes this order from the adapter; a later delete,
        // receipt or rebuy event overwrites it.
        selectedOrder = orderData;
        presenter.deleteOrder(orderData.getOrderId());
        showLoading(R.string.processing);
    }

    //点击订单-查看详情
    @Subscriber(tag = "event_order_detail")
    public void onOrderDetail(NewOrderData data) {
        if (!visibleToUser) return;

        // Same screen and request code as a tap on a list row.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", data.getOrderId());
        startActivityForResult(intent, 101);
    }

    //待支付-支付
    @Subscriber(tag = "event_order_payment")
    public void onOrderPayment(NewOrderData data) {
        if (!visibleToUser) return;

        // Only the id, order id, total price and creation time are copied into the object handed
        // to the payment screen.
        OrderResultData orderResultData = new OrderResultData();
        orderResultData.setId(data.getId());
        orderResultData.setOrderId(data.getOrderId());
        orderResultData.setTotalprice(data.getTotalprice());
        orderResultData.setCreateTime(data.getCreateTime());
        StatService.onEvent(getActivity(), "order_payment", "订单列表点击");
        Intent intent = new Intent(activity, OrderPaymentActivity.class);
        intent.putExtra("extra_order_payment", orderResultData);
        startActivityForResult(intent, 101);
    }

    //确认收货
    @Subscriber(tag = "event_confirm_receipt")
    public void onConfirmReceipt(NewOrderData data) {
        if (!visibleToUser) return;
        selectedOrder = data;
        presenter.completeOrder(data.getOrderId());

    }

    //开票
    @Subscriber(tag = "event_order_invoice")
    public void onOrderInvoice(NewOrderData data) {
        if (!visibleToUser) return;

        NewOrderData.InvoiceBean invoice = data.getInvoice();
        Intent intent = new Intent();
        // Invoicing counts as finished only when both the done total and the total equal 1.
        // Otherwise, including when the invoice is null, the invoice list for the order opens.
        // Neither screen is started for a result.
        if (invoice != null && invoice.getInvoiceDoneTotal() == 1 && invoice.getInvoiceTotal() == 1) { // 订单开票已完成
            intent.setClass(activity, InvoiceDetailActivity.class);
            intent.putExtra("extra_invoice_id", invoice.getId());
        } else {
            intent.setClass(activity, InvoiceListActivity.class);
            intent.putExtra("extra_order_id", data.getOrderId());
        }
        startActivity(intent);
    }

    //再次购买
    @Subscriber(tag = "event_repeat_buy")
    public void onRepeatBuyOrder(NewOrderData data) {
        if (!visibleToUser) return;
        selectedOrder = data;

        showLoading(R.string.processing);
        // Collects one map per non-gift line (giftFlg 0), holding the product id, unit id and
        // count; gift lines are not sent to the cart.
        List order = new ArrayList<>();
        for (NewOrderData.OrderSaProsBean orderGood : data.getOrderSaPros()) {
            if (orderGood.getGiftFlg() == 0) {//非赠品
                Map good = new HashMap<>();
                good.put("productId", orderGood.getProductId());
                good.put("productUnitId", orderGood.getProductUnitId());
                good.put("pcount", orderGood.getPcount());
                order.add(good);
            }
        }
        // The loading dialog shown above is dismissed by showAddToCartSuccess.
        presenter.addToCartBatch(getUserData().getId(), UserUtils.getDeviceId(activity), order);

        StatService.onEvent(activity, "order_buy", "已完成加入");
    }

    //联系客服
    @Subscriber(tag = "event_order_contact")
    public void onOrderContact(NewOrderData data) {
        if (!visibleToUser) return;

        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("extra_order_id", data.getOrderId());
        startActivity(intent);

    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // Starts a call intent to a fixed number once the permission is granted; requestCode is
        // not checked.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 120 is handled for any request code. The host activity gets result 122, and the
        // list reloads from page 1 as a replacement.
        if (resultCode == 120) {//操作成功，发通知刷新订单列表
            getActivity().setResult(122);
            pageNumber = 1;
            isLoadingMore = false;
            loadOrders();
        }
    }

    /**
     * selectedOrder is the order of the rebuy event. All product ids go to the cart, gift
     * lines included, and the host activity is then finished.
     */
    @Override
    public void showAddToCartSuccess(String msg) {
        dismissLoading();
        //取消成功，再次购买
        List<String> productIds = new ArrayList<>();
        // selectedOrder must still hold the rebuy order when this runs; the product id list is
        // passed to the cart as a Serializable ArrayList.
        for (NewOrderData.OrderSaProsBean orderGood : selectedOrder.getOrderSaPros()) {
            productIds.add(orderGood.getProductId());
        }

        Intent intent = new Intent(activity, ShopCartActivity.class);
        intent.putExtra("extra_delete_order_data", (Serializable) productIds);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showOrderDetail(NewOrderDetailData detailData) {

    }

    @Override
    public void showBuyOrders(List<OrderBuyData> orders) {
    }

    @Override
    public void showReceiveSuccess(String data) {
        // selectedOrder comes from onConfirmReceipt. No loading dialog was shown for that request,
        // so none is dismissed here.
        orderAdapter.removeItem(selectedOrder);
        orderAdapter.notifyDataSetChanged();
        ToastUtils.show(activity, R.string.order_confirm_success);
        getActivity().setResult(122);
    }

    @Override
    public void showMessageRead(String data) {

    }

    /**
     * When the last order is removed, the empty view replaces the empty list.
     */
    @Override
    public void showDeleteSuccess(String msg) {
        dismissLoading();
        orderAdapter.removeItem(selectedOrder);
        orderAdapter.notifyDataSetChanged();
        ToastUtils.show(activity, R.string.order_delete_success);
        getActivity().setResult(122);

        if (orderAdapter.getCount() == 0) {
            showEmptyView(getString(R.string.order_no_data), R.mipmap.ic_order_null, null);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        mRefreshLayout.finishLoadMore();
        // The third argument is 1 while pageNumber is 1 (first page or refresh) and 2 otherwise,
        // which is the value the other error callbacks pass. finishLoadMore closes a pending
        // load-more in either case.
        handleRequestError(errorCode, msg, pageNumber != 1 ? 2 : 1);
    }

    @Override
    public void showCancelError(int errorCode, String msg) {
        handleRequestError(errorCode, msg, 2);
    }

    @Override
    public void showAddToCartError(int errorCode, String msg) {
        handleRequestError(errorCode, msg, 2);
    }

    @Override
    public void showReceiveError(int errorCode, String msg) {
        handleRequestError(errorCode, msg, 2);
    }

    @Override
    public void showDeleteError(int errorCode, String msg) {
        handleRequestError(errorCode, msg, 2);
    }
}
