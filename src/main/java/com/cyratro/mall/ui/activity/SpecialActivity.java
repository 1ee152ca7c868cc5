/*
 * Shows the products of one advertised special section, passed in as an AdvertData intent extra,
 * in a pull-to-refresh expandable list with a banner header. loadProducts sends the area path, the
 * section's product-unit ids and the current page to the presenter. The result returns through
 * onSpecialDataLoaded, which uses page and isLoadMore to decide whether to replace or append rows.
 * Tapping a product opens its detail screen. Adding a product to the cart plays a dot animation
 * toward a badge on the floating cart button, and that button switches to the main screen's cart
 * tab.
 */
package com.cyratro.mall.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.HomeItemData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductListData;
import com.cyratro.mall.entity.SpecialData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.frame.model.ProductListModel;
import com.cyratro.mall.frame.presenter.ProductListPresenter;
import com.cyratro.mall.ui.adapter.ProductAdapter;
import com.cyratro.mall.ui.widget.AnimPoint;
import com.cyratro.mall.ui.widget.AnimPointEvaluator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 专场产品列表
 */

public class SpecialActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel> implements ProductListContract.View {

    @BindView(R.id.explv_product)
    ExpandableListView explvProduct;
    @BindView(R.id.refresh_product)
    RefreshLayout refreshProduct;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;

    ProductAdapter adapter;
    View headerView;
    // 广告专场标题
    TextView specialTextView;
    // 购物车数量
    BadgeView cartBadge;
    //用户Id
    String customerId = "";
    String pathId = "";
    /**
     * 传入的广告专场数据
     */
    AdvertData advertData;

    /**
     * 读取数据页码
     */
    int page = 1;
    /**
     * Set by the refresh listener before each request and read in onSpecialDataLoaded: true
     * appends the rows returned, false replaces the list.
     */
    boolean isLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackIcon(R.mipmap.ic_back);
        // When the extra is missing, no title is set, no request is sent and no header is added,
        // so the list stays empty.
        advertData = (AdvertData) getIntent().getSerializableExtra("extra_advert_data");

        adapter = new ProductAdapter(this);
        explvProduct.setAdapter(adapter);
        adapter.setOnAddToCartListener(new ProductAdapter.OnAddToCartListener() {
            @Override
            public void onAddToCart(int[] startLocation) {
                playAddToCartAnimation(startLocation);
            }
        });
        adapter.setFrom("search");
        explvProduct.setOnGroupClickListener(groupClickListener);

        refreshProduct.setOnRefreshListener(refreshListener);
        refreshProduct.setEnableLoadMore(true);

        // The badge hangs on the floating cart button's top-start corner, and its on-screen
        // position is where the add-to-cart dot lands.
        cartBadge = new BadgeView(this)
                .bindTarget(llFloatbutton)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25, 0.0f, true)
                .setBadgePadding(4.0f, true);

        showLoading(R.string.loading);
        if (advertData != null) {
            setTitleText(advertData.getName());
            loadProducts();
            // The header needs advertData for its banner, so it is built only inside this non-null
            // branch.
            headerView = createHeaderView();
            explvProduct.addHeaderView(headerView);
        }
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_special_header_view, null);
        ImageView ivSpecial = (ImageView) headerView.findViewById(R.id.iv_special);
        specialTextView = (TextView) headerView.findViewById(R.id.tv_special);
        // The banner URL comes from advertData, with a placeholder image shown while it loads.
        ImageLoader.load(advertData.getBannerPic(), ivSpecial, R.mipmap.ic_banner_place);
        return headerView;
    }

    /**
     * 读取商品列表数据
     */
    private void loadProducts() {
        if (isLogin())
            customerId = getUserData().getId();
        pathId= PrefsHelper.getString("sp_path_id", "");
        // With no presenter nothing is sent; customerId and pathId are still refreshed above
        // before this check.
        if (presenter != null) {
            if (advertData == null)
                return;

            // The request carries three parameters: the area path id, the section's product-unit
            // ids, and the page as a decimal string.
            Map<String, String> params = new HashMap<>();
            params.put("areapathid", getAreaPathId());
            params.put("puids", advertData.getProductunitIds());
            params.put("page", String.valueOf(page));
            presenter.getSpecialProducts(params);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "event_searchcart_count")
    public void onTabShopCarCount(String cartCount) {
        // 更新购物车数量
        cartBadge.setBadgeNumber(Integer.valueOf(cartCount));
    }

    @Override
    public void onProductListLoaded(ProductListData data) {

    }

    @Override
    public void onWarning(String warning) {

    }

    @Override
    public void onFollowProductsLoaded(FollowProductListData data) {

    }

    @Override
    public void onSpecialDataLoaded(SpecialData data) {
        // Loading is dismissed for every response, including a null one, so the spinner from
        // initView never outlives the first reply.
        dismissLoading();
        if (data != null) {
            // 更新购物车数量
            EventBus.getDefault().post("", "event_get_cartcount");

            List<ProductData> list = data.getProlist();
            if (list != null && list.size() > 0) {
                // Example: a refresh requests page 1 and on success sets page to 2; the next
                // load-more requests page 2 and then moves page to 3; each later page works the
                // same way.
                if (isLoadMore) {
                    // 上拉加载更多
                    page++;
                    adapter.addData(list);
                    refreshProduct.finishLoadMore();
                } else {
                    //下拉刷新
                    page = 2;
                    adapter.setData(list);
                    refreshProduct.finishRefresh();
                }
            } else {
                // An empty page after the first means the list has ended, so load-more is closed
                // for good; an empty first page shows the empty-state view instead.
                if (page > 1) {
                    refreshProduct.finishLoadMore();
                    refreshProduct.setHasMoreData(false);
                    ToastUtils.show(this, getString(R.string.no_more));
                } else {
                    refreshProduct.finishRefresh();
                    showEmptyView(getString(R.string.product_list_null), R.mipmap.ic_product_list_null, null);
                }
            }
        } else {
            // A null response is handled exactly like an empty product list.
            if (page > 1) {
                refreshProduct.finishLoadMore();
                refreshProduct.setHasMoreData(false);
                ToastUtils.show(this, getString(R.string.no_more));
            } else {
                refreshProduct.finishRefresh();
                showEmptyView(getString(R.string.product_list_null), R.mipmap.ic_product_list_null, null);
            }
        }
    }

    @Override
    public void onAdvertsLoaded(List<AdvertData> data) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onError(int code, String message) {
        handleError(code, message, 2);
    }

    @Override
    public void onLoadError(int code, String message) {

    }

    @Override
    public void onProductsLoaded(HomeItemData.ProductsData productsData) {

    }

    // 分组点击监听
    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
            Intent intent = new Intent(SpecialActivity.this, ProductDetailActivity.class);
            // Group items in the adapter are ProductData; returning true consumes the tap, so a
            // group opens the detail screen instead of expanding.
            intent.putExtra("extra_product_id", ((ProductData) adapter.getGroup(groupPosition)).getId());
            startActivityForResult(intent, 101);
            return true;
        }
    };
    // 下拉刷新与上拉加载
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // A refresh always restarts from page 1 and switches to replace mode.
            page = 1;
            isLoadMore = false;
            loadProducts();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // Load-more leaves page alone, because a successful earlier response has already moved
            // it to the next page to fetch.
            isLoadMore = true;
            loadProducts();
        }
    };

    /**
     * 添加到购物车动画逻辑
     */
    private void playAddToCartAnimation(int[] startLocation) {
        // The red dot is added to the window's decor view so it can travel over the whole screen,
        // not only inside the list.
        final ImageView flyView = new ImageView(this);
        flyView.setImageResource(R.drawable.bg_red_point);
        flyView.setScaleType(ImageView.ScaleType.MATRIX);
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.addView(flyView);

        // 获取购物车坐标
        int[] endLocation = new int[2];
        // The end point is measured in window coordinates, and setX/setY on a child of the decor
        // view place the dot in that same space; startLocation from the adapter is used in that
        // space too.
        cartBadge.getLocationInWindow(endLocation);

        AnimPoint startPoint = new AnimPoint(startLocation[0],startLocation[1]);
        // The end point is the badge's centre; the half width and half height use integer
        // division.
        AnimPoint endPoint = new AnimPoint(endLocation[0] + cartBadge.getWidth() / 2,endLocation[1] + cartBadge.getHeight() / 2);

        //贝塞尔曲线中间过程的点的坐标
        AnimPoint controlPoint = new AnimPoint((startPoint.x + endPoint.x) / 2 - 300,startPoint.y);
        // Example: start (100, 800) and end (900, 200) give a control point of ((100+900)/2-300,
        // 800) = (200, 800), so the path bows sideways at the start's height before rising to the
        // badge.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new AnimPointEvaluator(controlPoint),startPoint,endPoint);
        // The flight lasts 600 ms; the evaluator turns each fraction of that time into a point on
        // the curve set by the control point.
        valueAnimator.setDuration(600);
        valueAnimator.start();
        // 监听动画执行过程
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint point = (AnimPoint) animation.getAnimatedValue();
                flyView.setX(point.x);
                flyView.setY(point.y);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup viewGroup = (ViewGroup)getWindow().getDecorView();
                // The dot is removed when the animation ends, so repeated add-to-cart taps do not
                // leave views behind in the decor view.
                viewGroup.removeView(flyView);
            }
        });
    }

    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        // 跳转到主页的购物车
        Intent intent = new Intent(this,MainActivity.class);
        // The main screen reads tab_main_change as a string array naming the tab to show; finish
        // closes this screen so back does not return to it.
        intent.putExtra("tab_main_change",new String[]{"tab_shopcar"});
        startActivity(intent);
        finish();
    }

}
