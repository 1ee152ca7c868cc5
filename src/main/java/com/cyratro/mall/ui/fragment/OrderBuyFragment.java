/*
 * Shows the user's past purchases as a searchable, paged ExpandableListView of orders and their
 * products. Items can be put back in the cart one at a time, or a whole order at once. Requests go
 * out through the presenter's fetchBuyList and addToCartBatch, and results come back through the
 * OrderListContract.View callbacks, mainly showBuyOrders and showAddToCartSuccess. The request
 * sites and showBuyOrders share the paging state: pageIndex, loadingMore, keyword and
 * scrollToTopPending must be set before each fetch, because showBuyOrders reads them to decide
 * whether to replace or append groups and whether to jump to the top. A user who is not logged in
 * sees the empty view and no request is made.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.base.MvpFragment;
import com.cyratro.mall.entity.NewOrderData;
import com.cyratro.mall.entity.NewOrderDetailData;
import com.cyratro.mall.entity.OrderBuyData;
import com.cyratro.mall.frame.contract.OrderListContract;
import com.cyratro.mall.frame.model.OrderListModel;
import com.cyratro.mall.frame.presenter.OrderListPresenter;
import com.cyratro.mall.ui.activity.FollowActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.adapter.OrderBuyAdapter;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class OrderBuyFragment extends MvpFragment<OrderListPresenter, OrderListModel> implements OrderListContract.View {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.explv_order_buy)
    ExpandableListView explvOrderBuy;
    @BindView(R.id.refresh_order_buy)
    RefreshLayout      refreshOrderBuy;
    @BindView(R.id.edt_search)
    EditText           edtSearch;
    @BindView(R.id.iv_cancel_keyword)
    ImageView          ivCancelKeyword;
    /**
     * Created in initView. The child click listener reads products from it, and the add-to-cart
     * callbacks are registered on it.
     */
    OrderBuyAdapter adapter;
    /**
     * The page to ask for on the next load-more. showBuyOrders sets it to 2 after a first-page
     * result and adds one after each appended page, so page 1 followed by two more pages leaves it
     * at 4.
     */
    private int pageIndex = 1;
    /**
     * True while the outstanding request should append to the list instead of replacing it.
     */
    private boolean loadingMore = false;
    /**
     * The search term sent with every fetch, load-more included, so paging stays within the
     * current search. The initial empty string is what unfiltered requests send.
     */
    private String keyword = "";
    /**
     * Set by actions that restart the list. The next non-empty result scrolls to the first group
     * and clears it.
     */
    private boolean scrollToTopPending = false;
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        // Opens the product detail screen for the tapped product, passing its product and unit ids
        // as extras. Returning false leaves the click unconsumed.
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int position, long id) {
            Intent intent = new Intent(OrderBuyFragment.this.getActivity(), ProductDetailActivity.class);
            OrderBuyData.OrderSaProsBean child = (OrderBuyData.OrderSaProsBean) adapter.getChild(groupPosition, position);
            intent.putExtra("extra_product_id", child.getProductId());
            intent.putExtra("extra_product_unit_id", child.getProductUnitId());
            startActivity(intent);
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_buy;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_follow_toolbar;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // With a translucent status bar the content draws beneath it, so the toolbar gets a top
        // margin equal to the status bar height.
        StatusBarUtils.setTranslucentStatus(getActivity(), true);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight((Context) getActivity());
        StatusBarUtils.setMargins(rlToolbar, 0, statusBarHeight ,0,0);

        adapter = new OrderBuyAdapter(activity);
        explvOrderBuy.setAdapter(adapter);
        explvOrderBuy.setOnChildClickListener(childClickListener);

        refreshOrderBuy.setOnRefreshListener(refreshListener);
        refreshOrderBuy.setEnableLoadMore(true);
        refreshOrderBuy.setEnableRefresh(true);

        // Returning true consumes group taps, so the user cannot collapse a group; showBuyOrders
        // keeps every group expanded.
        explvOrderBuy.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        adapter.setShopButtonListener(new OrderBuyAdapter.OnShopButtonClickListener() {
            @Override
            public void onShopButtonClick(OrderBuyData.OrderSaProsBean product) {
                showLoading(R.string.processing);
                // A one-item list, so the same addToCartBatch call serves single and whole-order
                // adds. Success comes back through showAddToCartSuccess.
                List<Map<String,String>> list = new ArrayList();
                Map<String,String> map = new HashMap<>();
                map.put("productId",product.getProductId());
                map.put("productUnitId",product.getProductUnitId());
                // pcount is sent as its decimal string, because every value in the map is a
                // String.
                map.put("pcount",product.getPcount() + "");
                list.add(map);
                presenter.addToCartBatch(getUserData().getId(), UserUtils.getDeviceId(activity),list);
                StatService.onEvent(activity,"order_buy","单个加入");
            }
        });

        adapter.setAllInListener(new OrderBuyAdapter.OnAllInClickListener() {
            @Override
            public void onAllIn(List<OrderBuyData.OrderSaProsBean> products) {
                // Builds one map per product with the same keys as the single-item add, and sends
                // the whole list in one request. An empty product list still sends a request, with
                // an empty list.
                showLoading(R.string.processing);
                List<Map<String,String>> list = new ArrayList();
                Map<String,String> map;
                for(OrderBuyData.OrderSaProsBean bean:products){
                    map = new HashMap<>();
                    map.put("productId",bean.getProductId());
                    map.put("productUnitId",bean.getProductUnitId());
                    map.put("pcount",bean.getPcount() + "");
                    list.add(map);
                }
                presenter.addToCartBatch(getUserData().getId(), UserUtils.getDeviceId(activity),list);
                StatService.onEvent(activity,"order_buy","整单加入");
            }
        });
        setupSearch();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text.
                if(s.length()>0) {
                    ivCancelKeyword.setVisibility(View.VISIBLE);
                }else{
                    ivCancelKeyword.setVisibility(View.GONE);
                    // Emptying the box brings back the content view, which a search may have
                    // replaced with the empty view. The keyword and the list stay as they were
                    // until a search or the clear icon fetches again.
                    showContent();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The first load asks for page 1 with the initial empty keyword.
        if(isLogin()){
            presenter.fetchBuyList(getUserData().getId(), keyword, pageIndex,getUserData().getAreapathid());
        }else{
            showEmptyView("您还没有已经完成的订单",R.mipmap.ic_order_null,null);
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        StatusBarUtils.setTranslucentStatus(getActivity(), true);
        if(isLogin()){
            // Each time the fragment becomes visible, the search is cleared and the list reloads
            // from page 1. loadingMore is reset so the result replaces the list, and
            // finishLoadMore ends any load-more indicator still running.
            edtSearch.setText("");
            keyword = "";
            scrollToTopPending = true;
            pageIndex = 1;
            loadingMore = false;
            refreshOrderBuy.finishLoadMore();
            presenter.fetchBuyList(getUserData().getId(), keyword, pageIndex,getUserData().getAreapathid());
        }else{
            showEmptyView("您还没有已经完成的订单",R.mipmap.ic_order_null,null);
        }
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull-to-refresh starts again at page 1 but keeps the current keyword.
            pageIndex = 1;
            loadingMore = false;
            presenter.fetchBuyList(getUserData().getId(), keyword, pageIndex,getUserData().getAreapathid());
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Requests pageIndex as it stands. showBuyOrders advances it only when the page comes
            // back non-empty, so a failed load-more asks for the same page again.
            loadingMore = true;
            presenter.fetchBuyList(getUserData().getId(), keyword, pageIndex,getUserData().getAreapathid());
        }
    };

    private void setupSearch() {
        addSpaceFilter(edtSearch);
        // Only the keyboard search action of a logged-in user starts a search, and returning true
        // consumes it. A logged-out user gets a toast instead, and the action is not consumed.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && isLogin()) {
                    keyword = edtSearch.getText().toString();
                    // A keyword containing emoji is rejected before any request is made.
                    if(StrengEditText.containsEmoji(keyword)){
                        ToastUtils.show(getActivity(), getResources().getString(R.string.keyword_emoji));
                        return true;
                    }
                    if (!TextUtils.isEmpty(keyword)) {
                        showLoading(R.string.loading);
                        pageIndex =  1;
                        loadingMore = false;
                        scrollToTopPending = true;
                        presenter.fetchBuyList(getUserData().getId(), keyword, pageIndex,getUserData().getAreapathid());
                        // The keyboard is hidden only once a request has gone out.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    } else {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.search_edt_null));
                    }
                    StatService.onEvent(activity,"product_search","订单复购搜索");
                    return true;
                }else if (!isLogin()){
                    ToastUtils.show(getActivity(), "请先登录");
                }
                return false;
            }
        });
    }

    /**
     * setFilters replaces any filters the field already had with this single one.
     */
    public static void addSpaceFilter(EditText et) {
        et.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // An insertion equal to a single space is turned into an empty string and so
                // dropped. Returning null keeps any other input as typed.
                if (source.equals(" ")) return "";
                else return null;
            }
        }});
    }


    @OnClick({R.id.iv_cancel_keyword, R.id.iv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_keyword:
                // Clearing the keyword reloads page 1 without a search term and scrolls to the top
                // once the result arrives.
                scrollToTopPending = true;
                edtSearch.setText("");
                keyword = "";
                pageIndex = 1;
                loadingMore = false;
                presenter.fetchBuyList(getUserData().getId(), keyword, pageIndex,getUserData().getAreapathid());
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), FollowActivity.class));
                break;
        }
    }

    /**
     * Callbacks from the shared order-list contract that this screen does not use have empty
     * bodies.
     */
    @Override
    public void showCancelError(int errorCode, String msg) {

    }

    @Override
    public void showDeleteError(int errorCode, String msg) {

    }

    @Override
    public void showReceiveSuccess(String msg) {

    }

    @Override
    public void showReceiveError(int errorCode, String msg) {

    }

    @Override
    public void showAddToCartError(int errorCode, String msg) {

    }

    @Override
    public void showOrders(List<NewOrderData> data) {

    }

    @Override
    public void showBuyOrders(List<OrderBuyData> data) {
        dismissLoading();
        // Load-more is switched back on for every result; only an empty page past page 1 marks the
        // data as exhausted.
        refreshOrderBuy.setEnableLoadMore(true);
        if(data!=null && data.size()>0){
            showContent();
            refreshOrderBuy.setHasMoreData(true);
            // When loading more, the page is appended and pageIndex moves on by one. Otherwise the
            // list is replaced and the next load-more asks for page 2.
            if (loadingMore) {
                pageIndex++;
                refreshOrderBuy.finishLoadMore();
                adapter.addOrderGroups(data);
            } else {
                pageIndex = 2;
                refreshOrderBuy.finishRefresh();
                adapter.setOrderGroups(data);
            }
            adapter.setKeyword(keyword);
            int groupCount = adapter.getOrderGroups().size();
            // Every group is expanded, appended ones included, because group taps are consumed and
            // could not expand them.
            for(int i = 0;i<groupCount;i++){
                explvOrderBuy.expandGroup(i);
            }
            if(scrollToTopPending){
                explvOrderBuy.setSelectedGroup(0);
                scrollToTopPending = false;
            }
        }else{
            // An empty result past page 1 means there are no more pages, so a toast shows and
            // load-more is marked exhausted. An empty first page shows the empty view instead.
            if (pageIndex > 1) {
                ToastUtils.showShort(getActivity(), getString(R.string.no_more));
                refreshOrderBuy.finishLoadMore();
                refreshOrderBuy.setHasMoreData(false);
            } else {
                refreshOrderBuy.finishRefresh();
                showEmptyView("您还没有已经完成的订单",R.mipmap.ic_order_null,null);
            }
        }

    }

    @Override
    public void showDeleteSuccess(String message) {

    }

    @Override
    public void showError(int errorCode, String msg) {
        // The last argument is 1 when the failed request was for page 1 and 2 otherwise.
        handleRequestError(errorCode, msg, pageIndex != 1 ? 2 : 1);
    }

    @Override
    public void showOrderDetail(NewOrderDetailData data) {

    }

    @Override
    public void showMessageRead(String msg) {

    }

    @Override
    public void showAddToCartSuccess(String order_no) {
        // The event tag must match the cart-count subscriber; the payload is an empty string.
        dismissLoading();
        ToastUtils.showShort(getActivity(),"加入购物车成功");
        EventBus.getDefault().post("","event_get_cartcount");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches page one with no search term; the keyword field and the search box are
        // cleared.
        if(resultCode==104 && isLogin()){
            edtSearch.setText("");
            keyword = "";
            pageIndex = 1;
            loadingMore = false;
            // Unlike the other restarts, this one leaves scrollToTopPending unchanged.
            presenter.fetchBuyList(getUserData().getId(),keyword, pageIndex,getUserData().getAreapathid());
        }
    }


}
