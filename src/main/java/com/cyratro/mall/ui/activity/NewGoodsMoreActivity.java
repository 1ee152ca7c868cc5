/*
 * Shows a product list whose mode comes from the "moreType" intent extra: "new" pages products
 * from the presenter with pull-to-refresh and load-more, while "discount" shows the list passed in
 * the intent with refresh turned off. The refresh listener sets the shared page and loadingMore
 * fields, loadProducts sends the request, and onProductsLoaded reads both fields to replace or
 * append rows and to pick the next page. A cart badge on the float button shows the count stored
 * in preferences or posted on the event bus. Adding a product flies a red dot from the tapped
 * point toward that badge. Row taps open product details, and the float button opens the cart tab
 * of the main screen.
 */
package com.cyratro.mall.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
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
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.ui.adapter.ProductAdapter;
import com.cyratro.mall.ui.widget.AnimPoint;
import com.cyratro.mall.ui.widget.AnimPointEvaluator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class NewGoodsMoreActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel>
        implements ProductListContract.View {

    @BindView(R.id.left_layout_back)
    LinearLayout leftLayoutBack;
    @BindView(R.id.right_layout_search)
    LinearLayout rightLayoutSearch;
    @BindView(R.id.tv_goods_title)

    TextView tvGoodsTitle;
    @BindView(R.id.explv_product)
    ExpandableListView explvProduct;
    @BindView(R.id.refresh_product)
    RefreshLayout refreshProduct;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;
    ProductAdapter adapter;
    /**
     * Tells onProductsLoaded whether the results are appended (true, after load-more) or replace
     * the list (false, after a refresh or the first load).
     */
    boolean loadingMore;
    /**
     * Number of the next page to request: it starts at 1, is set to 2 after a replacing load, and
     * goes up by one after each appended page.
     */
    int page = 1;
    BadgeView cartBadge;
    private String moreType;
    private String busiId;
    /**
     * List passed in the intent, used as the adapter data only in "discount" mode.
     */
    HomeItemData.ProductsData productsData;
    /**
     * Returning true consumes the group click, so tapping a group row opens details instead of
     * expanding or collapsing it.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            openProductDetail(groupPosition);
            return true;
        }
    };
    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            openProductDetail(groupPosition);
            // Returning false lets the list run its default child-click handling after details are
            // opened.
            return false;
        }
    };
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // A refresh always restarts from page 1 in replace mode.
            page = 1;
            loadingMore = false;
            loadProducts(page);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // Load-more sends the current page unchanged, because onProductsLoaded has already
            // moved it past the last loaded page.
            loadingMore = true;
            loadProducts(page);
        }
    };

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_goods_list_toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newgoodsmore;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rightLayoutSearch.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.state_color));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            moreType = bundle.getString("moreType");
            busiId = bundle.getString("busi_id");
            productsData = (HomeItemData.ProductsData) bundle.getSerializable("productsData");
        }
        // The badge is attached to the float button at its top-start corner, and it shows the cart
        // count.
        cartBadge = new BadgeView(this)
                .bindTarget(llFloatbutton)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25, 0, true)
                .setBadgePadding(4, true);
        adapter = new ProductAdapter(this);
        explvProduct.setAdapter(adapter);
        explvProduct.setOnGroupClickListener(groupClickListener);
        explvProduct.setOnChildClickListener(childClickListener);
        refreshProduct.setOnRefreshListener(refreshListener);
        // Load-more stays off unless the mode is "new".
        refreshProduct.setEnableLoadMore(false);
        // An empty or unrecognised moreType leaves the list empty and the title unset, and nothing
        // is requested.
        if (!TextUtils.isEmpty(moreType)) {
            if ("new".equals(moreType)) {
                tvGoodsTitle.setText(getString(R.string.new_goods));
                refreshProduct.setEnableLoadMore(true);
                loadProducts(page);
            } else if ("discount".equals(moreType)) {
                // Discount products come with the intent, so nothing is requested here
                tvGoodsTitle.setText(getString(R.string.discount));
                refreshProduct.setEnableRefresh(false);
                adapter.setData(productsData.getProduct_list());
                // The cart count is stored as a string with default "0" and is parsed with
                // Integer.valueOf, so a non-numeric value throws NumberFormatException.
                String cart_count = PrefsHelper.getString("cart_count", "0");
                cartBadge.setBadgeNumber(Integer.valueOf(cart_count));
            }
        }
        adapter.setOnAddToCartListener(new ProductAdapter.OnAddToCartListener() {
            @Override
            public void onAddToCart(int[] startPoint) {
                playAddToCartAnimation(startPoint);
            }
        });
        adapter.setSearchType("search");
    }

    private void openProductDetail(int groupPosition) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The adapter's group object is the ProductData for that row, and its id is sent to the
        // detail screen under request code 101.
        intent.putExtra("extra_product_id", ((ProductData) adapter.getGroup(groupPosition)).getId());
        startActivityForResult(intent, 101);
    }

    /**
     * Guests are identified by the device id sent as cart_id, and logged-in users by customer_id,
     * with area, busi_id and the page number "p" added.
     */
    private void loadProducts(int page) {
        Map<String, String> productMap = new HashMap<String, String>();
        productMap.put("areapathid", getAreaPathId());
        if (isLogin()) {
            productMap.put("customer_id", getUserData().getId());
        } else {
            productMap.put("cart_id", UserUtils.getDeviceId(this));
        }
        productMap.put("busi_id", busiId);
        productMap.put("p", String.valueOf(page));
        presenter.requestProducts(productMap);
    }

    @OnClick(R.id.left_layout_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * Opens the main screen asking for its shop-car tab, then closes this screen.
     */
    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
        startActivity(intent);
        finish();
    }

    /**
     * Runs on the main thread for events tagged "event_searchcart_count", and the payload must
     * parse as an integer.
     */
    @Subscriber(tag = "event_searchcart_count", mode = ThreadMode.MAIN)
    public void onTabShopCarCount(String cart_count) {
        cartBadge.setBadgeNumber(Integer.valueOf(cart_count));
    }

    @Override
    public void onAdvertsLoaded(List<AdvertData> advertsDatas) {
    }

    @Override
    public void onTextReceived(String content) {

    }

    @Override
    public void onFollowProductListLoaded(FollowProductListData followProductListData) {

    }

    @Override
    public void onProductsLoaded(HomeItemData.ProductsData productsData) {
        if (productsData != null) {
            String cart_count = PrefsHelper.getString("cart_count", "0");
            cartBadge.setBadgeNumber(Integer.valueOf(cart_count));
        }
        if (productsData != null) {
            // Posts an empty string tagged "event_get_cartcount" to any subscribers of that tag.
            EventBus.getDefault().post("", "event_get_cartcount");
            List<ProductData> productList = productsData.getProduct_list();
            if (productList != null && productList.size() > 0) {
                dismissLoading();
                refreshProduct.setHasMoreData(true);
                // Example: the first load sends p=1 and sets page to 2, a load-more then sends p=2
                // and raises page to 3, and a pull-to-refresh resets it to 1.
                if (loadingMore) {
                    page++;
                    adapter.addData(productList);
                    refreshProduct.finishLoadMore();
                } else {
                    page = 2;
                    adapter.setData(productList);
                    refreshProduct.finishRefresh();
                    dismissLoading();
                }
                int[] endPoint = new int[2];
                cartBadge.getLocationInWindow(endPoint);
                endPoint[0] = 100;
                endPoint[1] = 200;
            } else {
                // An empty result after at least one loaded page ends paging with a "no more"
                // toast. An empty first page shows the empty-list view instead.
                if (page > 1) {
                    refreshProduct.finishLoadMore();
                    refreshProduct.setHasMoreData(false);
                    ToastUtils.show(this, getString(R.string.no_more));
                } else {
                    showEmptyView(getString(R.string.product_list_null), R.mipmap.ic_product_list_null, null);
                }
            }
        }
    }

    @Override
    public void onProductListLoaded(ProductListData productListData) {

    }

    @Override
    public void onSpecialLoaded(SpecialData specialData) {

    }

    /**
     * Network and timeout errors replace the content with an empty view that has a retry button
     * label. Any other code only shows the server message as a toast.
     */
    @Override
    public void onRequestError(int code, String message) {
        dismissLoading();
        if (code == ResponseSubscriber.errorNetwork) {
            showEmptyView(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
        } else if (code == ResponseSubscriber.errorTimeout) {
            showEmptyView(getString(R.string.time_out_msg), R.mipmap.ic_internet_null, getString(R.string.repeat));
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void onRequestFailed(int code, String error) {

    }

    @Override
    public void onMessageReceived(String message) {

    }

    /**
     * Flies a red dot over the whole window from the tapped point to the centre of the cart badge,
     * then removes it.
     */
    private void playAddToCartAnimation(final int[] startPoint) {
        //创建动画图片
        final ImageView goods = new ImageView(this);
        goods.setImageResource(R.drawable.bg_red_point);
        goods.setScaleType(ImageView.ScaleType.MATRIX);
        // The dot is added to the decor view so it can move across the entire window instead of
        // being clipped by the list.
        ViewGroup dectorView = (ViewGroup) getWindow().getDecorView();
        dectorView.addView(goods);
        //计算末尾点坐标
        int[] endPoint = new int[2];
        cartBadge.getLocationInWindow(endPoint);
        AnimPoint startP = new AnimPoint(startPoint[0], startPoint[1]);
        // The end point is the badge's window position shifted by half its width and height, which
        // gives the badge centre.
        AnimPoint endP = new AnimPoint(endPoint[0] + cartBadge.getWidth() / 2, endPoint[1] + cartBadge.getHeight() / 2);
        //控制点：横坐标取起点与终点的中点再左移300，纵坐标取起点的纵坐标
        AnimPoint controlP = new AnimPoint((startP.x + endP.x) / 2 - 300, startP.y);
        //generate an AnimPoint from startP to endP using controlP as the control point
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new AnimPointEvaluator(controlP), startP, endP);
        valueAnimator.setDuration(600);
        valueAnimator.start();
        // On each frame the dot's view position is set to the point the evaluator produces.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AnimPoint point = (AnimPoint) animation.getAnimatedValue();
                goods.setX(point.x);
                goods.setY(point.y);
            }
        });
        // Removing the dot when the animation ends keeps finished dots from piling up in the decor
        // view.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup dectorView = (ViewGroup) getWindow().getDecorView();
                dectorView.removeView(goods);
            }
        });
    }

}
