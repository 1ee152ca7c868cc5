/*
 * Shows one product's detail page: it loads the product through the presenter, lists it in a
 * RecyclerView whose scroll offset drives a fading toolbar and a tab strip, and lets the user
 * follow, share or change the cart quantity of the chosen unit. Data arrives in showProductDetail,
 * which builds the tabs, fills the adapter and records the follow state. Choosing a unit goes
 * through selectUnit to applyUnit, which caches the stock, minimum-order rule and price. The
 * join-cart click, the count dialog and the cart button listener all reuse those cached values to
 * clamp quantities. Each cart change with a non-empty unit list is posted on the event bus with
 * tag event_shopcar_addmod and sets result 120; follow changes set result 123.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.share.ShareManager;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.recyclerview.SmoothScrollLayoutManager;
import com.cyratro.library.widget.tablayout.CommonTabLayout;
import com.cyratro.library.widget.tablayout.listener.TabEntity;
import com.cyratro.library.widget.tablayout.listener.TabSelectListener;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.frame.contract.ProductDetailContract;
import com.cyratro.mall.frame.model.ProductDetailModel;
import com.cyratro.mall.frame.presenter.ProductDetailPresenter;
import com.cyratro.mall.ui.adapter.ProductDetailAdapter;
import com.cyratro.mall.ui.fragment.EidtShopCarDialogFragment;
import com.cyratro.mall.ui.fragment.ShareFragment;
import com.cyratro.mall.ui.widget.AnimShopButton;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Presenter callbacks land in the ProductDetailContract.View methods below. Until applyUnit runs,
 * stockAmount, minimum and price keep their defaults of zero, so quantity clamping and totals work
 * from those zeros.
 */
public class ProductDetailActivity extends BaseMvpActivity<ProductDetailPresenter, ProductDetailModel>
        implements ProductDetailContract.View {

    @BindView(R.id.rv_detail_container)
    RecyclerView rvDetailContainer;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.tv_jump_shopcart)
    TextView tvJumpShopcart;
    @BindView(R.id.btn_shop_cart)
    AnimShopButton btnShopCart;
    @BindView(R.id.ll_join_shopcart)
    LinearLayout llJoinShopcart;
    @BindView(R.id.view_bg_input)
    View viewBgInput;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.ll_jump_shopcart)
    LinearLayout llJumpShopcart;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.rl_btn_buy)
    RelativeLayout rlBtnBuy;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.tv_product_lack)
    TextView tvProductLack;

    private ProductDetailAdapter adapter;

    /**
     * Mirrors the server follow flag and decides whether a tap on the follow button sends a follow
     * or an unfollow request.
     */
    private boolean following = false;
    private String productId;
    /**
     * Units of the loaded product, assigned in showProductDetail; selectedUnitIndex indexes into
     * this list when cart events are built.
     */
    private List<ProductUnitsData> productUnits;
    /**
     * Position in productUnits of the unit last passed to selectUnit; it starts at the first unit.
     */
    private int selectedUnitIndex = 0;
    /**
     * Last loaded detail; the share handler and the shortage check in applyUnit read it, and it
     * stays null until the first non-null load.
     */
    private ProductDetailData productData;
    SmoothScrollLayoutManager layoutManager;
    /**
     * Badge on the go-to-cart area; set from the cached cart count on load and from the cart-count
     * event afterwards.
     */
    BadgeView cartBadge;
    /**
     * Unit price of the selected unit; every displayed total is this price times the button count,
     * e.g. 12.5 × 3 = 37.5.
     */
    private double price;
    // 单位id
    private String productUnitId;
    // 库存数量
    int stockAmount;
    // 起订方式（NONE、BEGIN、STEP）
    String minimumType;
    // 起订量
    int minimum;

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // enableSlowWholeDocumentDraw has to be called before any WebView is created, which is why
        // it sits in onPrepare; it makes WebViews draw their whole document instead of only the
        // visible part and exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        // The base toolbar is hidden because the layout supplies its own rlToolbar, which fades in
        // with scrolling.
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);

        Intent intent = getIntent();
        productId = intent.getStringExtra("extra_product_id");
        productUnitId = intent.getStringExtra("extra_product_unit_id");
        // Whenever a saved state exists its stored id replaces the intent extra, so a recreated
        // activity reloads the product it last showed, including one set by changeProductId.
        if (productId == null || savedInstanceState != null) {
            productId = savedInstanceState.getString("productId");
        }
        tabLayout.setOnTabSelectListener(tabSelectListener);

        adapter = new ProductDetailAdapter(this, getAreaPathId());
        layoutManager = new SmoothScrollLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false, 140);

        rvDetailContainer.setLayoutManager(layoutManager);
        rvDetailContainer.setAdapter(adapter);
        rvDetailContainer.addOnScrollListener(scrollListener);
        // Badge pinned to the top-end corner of the jump-to-cart container; only its number
        // changes later.
        cartBadge = new BadgeView(this)
                .bindTarget(llJumpShopcart)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(0f, 0f, true)
                .setBadgePadding(4f, true);
        // Routes add, delete, failure and count-tap callbacks from the animated cart button to
        // shopCartListener.
        btnShopCart.setCountListener(shopCartListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading dialog is closed in showProductDetail or showError, whichever the presenter
        // calls back.
        showLoading(R.string.loading);
        presenter.fetchProductDetail(getAreaPathId(), productId, UserUtils.getDeviceId(this), getUserData().getId(), getUserData().getContactId());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores productId so initView can restore it after recreation.
        outState.putString("productId", productId);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_back, R.id.ll_follow, R.id.ll_join_shopcart, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.ll_share:
                final ShareFragment fragment = new ShareFragment();
                fragment.show(getFragmentManager(), "dialog_fragment_tag");
                fragment.setShareChannelListener(new ShareFragment.ShareChannelListener() {
                    @Override
                    public void onChannelSelected(int position) {
                        StatService.onEvent(ProductDetailActivity.this, "product_share", "详情页分享");

                        // Without a main image the logo falls back to a fixed image and the share
                        // link is not built; with one, the link is the share base URL plus the
                        // product id and a type query.
                        String logoUrl;
                        String clickUrl = "";
                        if (!TextUtils.isEmpty(productData.getMainImg())) {
                            logoUrl = productData.getMainImg();
                            clickUrl = AppConstants.SHARE_BASE_URL + productData.getId() + "?type=share";
                        } else {
                            logoUrl = "http://images.example/app/share_logo.png";
                        }
                        String title = productData.getName();
                        String desc = productData.getLongName();
                        // Position 0 shares to a WeChat friend, 1 to the WeChat circle, 2 to a QQ
                        // friend; any other position does nothing.
                        switch (position) {
                            case 0:
                                ShareManager.getInstance(ProductDetailActivity.this)
                                        .initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWXFriend(
                                                clickUrl,
                                                title,
                                                desc,
                                                logoUrl);
                                break;
                            case 1:
                                ShareManager.getInstance(ProductDetailActivity.this)
                                        .initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWxCircle(
                                                clickUrl,
                                                title,
                                                desc,
                                                logoUrl);
                                break;
                            case 2:
                                ShareManager.getInstance(ProductDetailActivity.this)
                                        .initQQ("YOUR_QQ_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToQQFriend(
                                                ProductDetailActivity.this,
                                                clickUrl,
                                                title,
                                                desc,
                                                logoUrl);
                                break;
                        }
                    }
                });
                break;
            case R.id.ll_follow:
                StatService.onEvent(this, "follow_add", "产品详情添加");
                // A user who is not logged in is sent to the login screen and no request is made.
                if (!isLogin()) {
                    startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
                } else {
                    // following is not flipped here. It changes only in showFollowed and
                    // showUnfollowed.
                    if (!following) {
                        // Following takes a list of product codes; here it holds only this
                        // product's id.
                        List<String> productCodes = new ArrayList<String>();
                        productCodes.add(productId);
                        presenter.followProducts(getUserData().getId(), productCodes);
                    } else {
                        presenter.unfollowProduct(getUserData().getId(), productId);
                    }
                }
                break;
            case R.id.ll_join_shopcart:
                // Reveals the quantity controls and price before the starting count is set below.
                llJoinShopcart.setVisibility(View.GONE);
                llBottomPrice.setVisibility(View.VISIBLE);
                rlBtnBuy.setVisibility(View.VISIBLE);
                viewBgInput.setVisibility(View.VISIBLE);
                viewBgInput.setVisibility(View.VISIBLE);
                tvBottomPrice.setVisibility(View.VISIBLE);
                btnShopCart.setVisibility(View.VISIBLE);

                // Starts at 1, then clamps to stock and after that to the minimum rule, so the
                // minimum wins when both apply. BEGIN with minimum 5 gives 5; STEP with minimum 3
                // gives 1 % 3 = 1, 1 − 1 = 0, so it falls back to 3.
                int mount = 1;
                if (mount > stockAmount) {
                    ToastUtils.show(this, "超出库存");
                    mount = stockAmount;
                }
                // A minimum of zero means no ordering rule applies.
                if (minimum != 0) {
                    if ("BEGIN".equals(minimumType)) {
                        if (mount < minimum) {
                            ToastUtils.show(this, "该商品最小起订量为" + minimum);
                            mount = minimum;
                        }
                    } else if ("STEP".equals(minimumType)) {
                        if (mount % minimum != 0) {
                            ToastUtils.show(this, "该规格需按" + minimum + "的倍数购买");
                            mount -= mount % minimum;
                            if (mount == 0) {
                                mount = minimum;
                            }
                        }
                    }
                }
                btnShopCart.setCount(mount);
                tvBottomPrice.setText(getString(R.string.total_price_float_format, price * btnShopCart.getCount()));
                // The event carries a fresh ProductUnitsData holding only the unit id, the count
                // and the product id; without units a toast is shown and nothing is posted.
                if (productUnits != null && productUnits.size() > 0) {
                    ProductUnitsData unitData = productUnits.get(selectedUnitIndex);
                    ProductUnitsData units = new ProductUnitsData();
                    units.setId(productUnitId);
                    units.setCartCount(mount);
                    units.setProductId(unitData.getProductId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UnitListData", units);
                    EventBus.getDefault().post(bundle, "event_shopcar_addmod");
                    // Result 120 is set each time a cart change is posted.
                    setResult(120);
                } else {
                    ToastUtils.show(this, "规格是空的，无法加入购物车");
                }
                break;
        }
    }

    /**
     * Returns 0 when the view is not bound, so the scroll handler treats that case as the top of
     * the page.
     */
    public int getScrollOffset() {
        return rvDetailContainer != null ? rvDetailContainer.computeVerticalScrollOffset() : 0;
    }

    @Override
    protected void goBack() {
        // When MainActivity is not on the stack it is started first, so finishing this screen does
        // not leave the app without its main screen.
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            startActivity(new Intent(ProductDetailActivity.this, MainActivity.class));
        }
        finish();
    }

    @OnClick(R.id.tv_jump_shopcart)
    public void onClick() {
        startActivity(new Intent(ProductDetailActivity.this, ShopCartActivity.class));
    }

    /**
     * 设置tab
     */
    private void setupTabs(ProductDetailData result) {
        // Base titles come from a resource array. "详情" is inserted at index 1 when detail images
        // exist, and "质检" is appended when SGS reports exist. Tab index doubles as adapter
        // position in tabSelectListener and scrollListener.
        ProductDetailData.ProductImgsData data = result.getProductImgs();
        List<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.detail_title)));
        List<TabEntity> array = new ArrayList<>();
        if (data != null) {
            List<ProductDetailData.ProductImgsData.ImageData> imageData = data.getDETAIL();
            if (imageData != null && imageData.size() > 0) {
                titles.add(1, "详情");
            }
        }

        List<ProductDetailData.SgsReportData> sgsdata = result.getSgsReportNameOrUrl();
        if (sgsdata != null && sgsdata.size() > 0) {
            titles.add("质检");
        }

        // Icons are 0, so the tabs show text only.
        for (final String st : titles) {
            array.add(new TabEntity() {
                @Override
                public String getTitle() {
                    return st;
                }

                @Override
                public int getSelectedIcon() {
                    return 0;
                }

                @Override
                public int getUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabLayout.setTabData(array);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    TabSelectListener tabSelectListener = new TabSelectListener() {
        @Override
        public void onTabSelected(int position) {
            // Scrolls the list to the adapter position with the same index as the tapped tab.
            rvDetailContainer.smoothScrollToPosition(position);
        }

        @Override
        public void onTabReselected(int position) {
        }
    };

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The listener can fire after the bound views are gone, so it stops when the tab
            // layout is null.
            if (tabLayout == null) {
                return;
            }

            // Settling is skipped, so the tab is updated when a drag starts or the scroll goes
            // idle, not during a fling.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                return;
            }

            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Highlights the tab for the last visible item, clamped to the last tab: with 3 tabs
            // and last visible item 5, tab 2 is chosen.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int tabCount = tabLayout.getTabCount();
            int target = lastVisibleItem >= tabCount ? tabCount - 1 : lastVisibleItem;
            tabLayout.setCurrentTab(target);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Three bands of scroll offset: at the top everything is transparent, from 1 to 600 it
            // fades in, and beyond 600 it is opaque.
            if (getScrollOffset() <= 0) {
                tabLayout.setAlpha(0);
                tabLayout.setVisibility(View.INVISIBLE);
                viewToolbarLine.setAlpha(0);
                rlToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                ivShare.setSelected(true);
                ivBack.setSelected(true);
                ivFollow.setSelected(true);
            } else if (getScrollOffset() > 0 && getScrollOffset() <= 600) {
                // Alpha is linear in offset: offset 300 gives 0.5 and a background alpha of
                // (int)(255 × 0.5) = 127. Tabs show and the icons' selected state clears only past
                // 50.
                float alpha = getScrollOffset() / 600f;
                tabLayout.setAlpha(alpha);
                viewToolbarLine.setAlpha(alpha);

                rlToolbar.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
                if (getScrollOffset() > 50) {
                    tabLayout.setVisibility(View.VISIBLE);
                    ivShare.setSelected(false);
                    ivBack.setSelected(false);
                    ivFollow.setSelected(false);
                } else {
                    ivShare.setSelected(true);
                    ivBack.setSelected(true);
                    ivFollow.setSelected(true);
                    tabLayout.setVisibility(View.INVISIBLE);
                }

            } else {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setAlpha(1);
                viewToolbarLine.setAlpha(1);
                rlToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                ivShare.setSelected(false);
                ivBack.setSelected(false);
                ivFollow.setSelected(false);
            }
        }
    };

    // 通知购物车数量
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_searchcart_count")
    public void onTabShopCarCount(String count) {
        // The event count is a string and is parsed to an int for the badge.
        cartBadge.setBadgeNumber(Integer.valueOf(count).intValue());
    }

    @Override
    public void showProductDetail(ProductDetailData result) {
        // A null result only closes the loading dialog and keeps the previous state.
        if (result != null) {
            setupTabs(result);
            List<ProductUnitsData> data = result.getProductUnits();
            // Marks the unit whose id matches productUnitId as selected; if none match, no unit is
            // marked. Each unit id must be non-null for equals.
            for (ProductUnitsData sku : data) {
                if (sku.getId().equals(productUnitId)) {
                    sku.setSelected(true);
                    break;
                }
            }
            adapter.setProductDetail(result);
            // The badge starts from the cached "cart_count" preference, defaulting to "0".
            String sCount = PrefsHelper.getString("cart_count", "0");
            cartBadge.setBadgeNumber(Integer.valueOf(sCount).intValue());
            // A follow flag of 0 means not following; any other value means following.
            if (result.getFollowFlg() == 0) {
                following = false;
            } else {
                following = true;
            }
            productUnits = data;
            if (!following) {
                ivFollow.setImageResource(R.drawable.selector_follow_unselect);
            } else {
                ivFollow.setImageResource(R.drawable.selector_follow_select);
            }
            productData = result;
        }
        dismissLoading();
    }

    @Override
    public void showFollowed(String message) {
        // Together with showUnfollowed, this is where following flips after a request; result 123
        // is set on either change.
        following = true;
        ToastUtils.show(this, R.string.add_follow_suc);
        ivFollow.setImageResource(R.drawable.selector_follow_select);
        setResult(123, new Intent());
    }

    @Override
    public void showUnfollowed(String message) {
        following = false;
        ToastUtils.show(this, R.string.del_follow);
        ivFollow.setImageResource(R.drawable.selector_follow_unselect);
        setResult(123, new Intent());
    }

    @Override
    public void showError(int code, String msg) {
        handleError(code, msg, 2);
        dismissLoading();
    }

    /**
     * The count is cleared before the new unit's limits are applied; applyUnit then sets it from
     * the cart map.
     */
    public void selectUnit(int position, ProductUnitsData unit) {
        selectedUnitIndex = position;
        btnShopCart.setCount(0);
        applyUnit(unit);
    }

    public void changeProductId(String code) {
        productId = code;
        // Reloads the page for the new id; onSaveInstanceState will store this id from now on.
        presenter.fetchProductDetail(getAreaPathId(), productId, UserUtils.getDeviceId(this), getUserData().getId(), getUserData().getContactId());
        showLoading(R.string.changing);
    }

    /**
     * 更换商品的规格后，更新界面
     */
    private void applyUnit(ProductUnitsData unit) {
        // These cached values drive the clamping in the join-cart click and the count dialog.
        stockAmount = unit.getStockAmount();    // 库存数量
        minimumType = unit.getMinimumType();    // 起订方式
        minimum = unit.getMinimum();    // 起订量
        price = unit.getPrice().getFinallyPrice(); // 选择的单位的价格
        productUnitId = unit.getId();//当前选中的单位id
        int count;
        btnShopCart.setMaxCount(unit.getStockAmount());//传递库存
        btnShopCart.setUnit(unit.getUnit());//单位
        // Mode 2 is used only for STEP. NONE, unknown types and a zero minimum all get mode 1 with
        // a minimum count of 0.
        if (unit.getMinimum() != 0) {//最小起订量
            if ("NONE".equals(unit.getMinimumType())) {
                btnShopCart.setCountMode(1);//模式：STEP 为 2，其余为 1
                btnShopCart.setMinCount(0);//传递最小起订量
            } else if ("BEGIN".equals(unit.getMinimumType())) {
                btnShopCart.setCountMode(1);
                btnShopCart.setMinCount(unit.getMinimum());
            } else if ("STEP".equals(unit.getMinimumType())) {
                btnShopCart.setCountMode(2);
                btnShopCart.setMinCount(unit.getMinimum());
            } else {
                btnShopCart.setCountMode(1);
                btnShopCart.setMinCount(0);
            }
        } else {
            btnShopCart.setCountMode(1);
            btnShopCart.setMinCount(0);
        }
        // The cart count comes from an app-wide map keyed by unit id; a null map or an absent id
        // gives 0.
        Map<String, Integer> maps = AppContext.getInstance().getCartCounts();
        if (maps != null && maps.containsKey(unit.getId())) {
            unit.setCartCount(maps.get(unit.getId()));
        } else {
            unit.setCartCount(0);
        }
        btnShopCart.setCount(unit.getCartCount());//传递购物车的数量
        // A nonzero cart count shows the total; zero hides it, and the block below shows the join
        // button instead of the quantity controls.
        if (unit.getCartCount() != 0) {
            tvBottomPrice.setVisibility(View.VISIBLE);
            viewBgInput.setVisibility(View.VISIBLE);
        } else {
            tvBottomPrice.setVisibility(View.GONE);
            viewBgInput.setVisibility(View.GONE);
        }
        tvBottomPrice.setText(getString(R.string.total_price_float_format, price * btnShopCart.getCount()));

        // With a nonzero minimum, STEP shows the multiples prompt, and any other type, NONE
        // included, shows the minimum-order prompt.
        if (unit.getMinimum() != 0) {
            llPrompt.setVisibility(View.VISIBLE);
            if ("STEP".equals(unit.getMinimumType())) {
                tvPrompt.setText("该规格需按" + unit.getMinimum() + "的倍数购买");
            } else {
                tvPrompt.setText("该规格最小起订量" + unit.getMinimum());
            }
        } else {
            llPrompt.setVisibility(View.GONE);
        }

        if (unit.getCartCount() == 0) {
            llJoinShopcart.setVisibility(View.VISIBLE);
            llBottomPrice.setVisibility(View.GONE);
            rlBtnBuy.setVisibility(View.GONE);
            viewBgInput.setVisibility(View.GONE);
            btnShopCart.setVisibility(View.GONE);
        } else {
            llJoinShopcart.setVisibility(View.GONE);
            llBottomPrice.setVisibility(View.VISIBLE);
            rlBtnBuy.setVisibility(View.VISIBLE);
            viewBgInput.setVisibility(View.VISIBLE);
            btnShopCart.setVisibility(View.VISIBLE);
        }

        // Runs last so it overrides the visibility set above. A shortage record hides the buying
        // controls and shows its end time; otherwise zero stock shows the no-stock text. With
        // productData still null, neither applies.
        count = unit.getStockAmount();
        if (productData != null) {
            ProductDetailData.ProductLackData json = productData.getProductLack();
            if (json != null) {
                String endTime = json.getEndTime();
                llJoinShopcart.setVisibility(View.GONE);
                rlBtnBuy.setVisibility(View.GONE);
                llBottomPrice.setVisibility(View.GONE);
                tvProductLack.setVisibility(View.VISIBLE);
                tvProductLack.setText(getString(R.string.receive_time, endTime));
            } else if (count == 0) {
                llJoinShopcart.setVisibility(View.GONE);
                rlBtnBuy.setVisibility(View.GONE);
                llBottomPrice.setVisibility(View.GONE);
                tvProductLack.setVisibility(View.VISIBLE);
                tvProductLack.setText(getString(R.string.no_stock));
            }
        }

    }

    private AnimShopButton.CountListener shopCartListener = new AnimShopButton.CountListener() {

        @Override
        public void onAddSuccess(int count) {
            // Shows the total and posts the new count on every successful add.
            viewBgInput.setVisibility(View.VISIBLE);
            tvBottomPrice.setVisibility(View.VISIBLE);
            tvBottomPrice.setText(getString(R.string.total_price_float_format, price * btnShopCart.getCount()));

            if (productUnits != null && productUnits.size() > 0) {
                ProductUnitsData unitData = productUnits.get(selectedUnitIndex);
                ProductUnitsData units = new ProductUnitsData();
                units.setId(productUnitId);
                units.setCartCount(count);
                units.setProductId(unitData.getProductId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("UnitListData", units);
                EventBus.getDefault().post(bundle, "event_shopcar_addmod");
                setResult(120);
            } else {
                ToastUtils.show(ProductDetailActivity.this, "规格是空的，无法加入购物车");
            }
            StatService.onEvent(ProductDetailActivity.this, "shop_cart_add", "产品详情添加");
        }

        @Override
        public void onAddFailed(int expectCount, AnimShopButton.CountListener.CartAction action) {
            // Any failed add shows the out-of-stock toast, whatever the action.
            ToastUtils.show(ProductDetailActivity.this, R.string.out_stock);
        }

        @Override
        public void onDelSuccess(int count) {
            // When the count drops to 0, the join button comes back and the quantity controls are
            // hidden.
            tvBottomPrice.setText(getString(R.string.total_price_float_format, price * btnShopCart.getCount()));

            if (productUnits != null && productUnits.size() > 0) {
                if (count == 0) {
                    llJoinShopcart.setVisibility(View.VISIBLE);
                    llBottomPrice.setVisibility(View.GONE);
                    rlBtnBuy.setVisibility(View.GONE);
                    viewBgInput.setVisibility(View.GONE);
                }
                ProductUnitsData unitData = productUnits.get(selectedUnitIndex);
                ProductUnitsData units = new ProductUnitsData();
                units.setId(productUnitId);
                units.setCartCount(count);
                units.setProductId(unitData.getProductId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("UnitListData", units);
                EventBus.getDefault().post(bundle, "event_shopcar_addmod");
                // Total visibility follows the button's current count, not the count passed to the
                // callback.
                if (btnShopCart.getCount() == 0) {
                    tvBottomPrice.setVisibility(View.GONE);
                    viewBgInput.setVisibility(View.GONE);
                } else {
                    tvBottomPrice.setVisibility(View.VISIBLE);
                    viewBgInput.setVisibility(View.VISIBLE);
                }
                setResult(120);
            } else {
                ToastUtils.show(ProductDetailActivity.this, "规格是空的，无法删除购物车");
            }
        }

        @Override
        public void onCountClick(int count) {
            final EidtShopCarDialogFragment dialog = new EidtShopCarDialogFragment();
            dialog.setOnNumberInputListener(new EidtShopCarDialogFragment.OnNumberInputListener() {
                @Override
                public void onNumberInput(int action, String mount) {
                    // Action 9 closes the dialog without changing the count.
                    if (action == 9) {
                        dialog.dismiss();
                    }

                    // Action 11 applies the typed number. An empty value or one over 9999 is
                    // rejected and the dialog stays open; otherwise the same stock-then-minimum
                    // clamping as the join click applies. Stock 4, STEP 3, input 10: clamped to 4,
                    // then 4 − 4 % 3 = 3. Input 2 with STEP 3 becomes 0 and falls back to 3.
                    if (action == 11) {
                        int currentMount;
                        if (TextUtils.isEmpty(mount)) {
                            ToastUtils.show(ProductDetailActivity.this, "请输入需要的数量");
                            return;
                        } else {
                            currentMount = Integer.parseInt(mount);
                        }
                        if (currentMount > 9999) {
                            ToastUtils.show(ProductDetailActivity.this, "超出最大数量");
                            return;
                        }

                        if (currentMount > stockAmount) {
                            ToastUtils.show(ProductDetailActivity.this, "超出库存");
                            currentMount = stockAmount;
                        }

                        if (minimum != 0) {
                            if ("BEGIN".equals(minimumType)) {
                                if (currentMount < minimum) {
                                    ToastUtils.show(ProductDetailActivity.this, "该商品最小起订量为" + minimum);
                                    currentMount = minimum;
                                }
                            } else if ("STEP".equals(minimumType)) {
                                if (currentMount % minimum != 0) {
                                    ToastUtils.show(ProductDetailActivity.this, "该规格需按" + minimum + "的倍数购买");
                                    currentMount -= currentMount % minimum;
                                    if (currentMount == 0) {
                                        currentMount = minimum;
                                    }
                                }
                            }
                        }

                        btnShopCart.setCount(currentMount);
                        tvBottomPrice.setText(getString(R.string.total_price_float_format, price * btnShopCart.getCount()));

                        if (productUnits != null && productUnits.size() > 0) {
                            ProductUnitsData unitData = productUnits.get(selectedUnitIndex);
                            ProductUnitsData units = new ProductUnitsData();
                            units.setId(productUnitId);
                            units.setCartCount(currentMount);
                            units.setProductId(unitData.getProductId());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UnitListData", units);
                            EventBus.getDefault().post(bundle, "event_shopcar_addmod");
                            setResult(120);
                        } else {
                            ToastUtils.show(ProductDetailActivity.this, "规格是空的，无法加入购物车");
                        }
                        dialog.dismiss();
                    }
                }
            });
            dialog.show(getFragmentManager(), "dialog_fragment_tag");
        }

        @Override
        public void onDelFailed(int count, AnimShopButton.CountListener.CartAction action) {
        }
    };

    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {

        @Override
        public void onSuccess() {
            // Only success gives feedback; failure and cancel are silent.
            ToastUtils.show(ProductDetailActivity.this, "分享成功！");
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
        }
    };
}
