/*
 * Shows the products of one business type, passed in the intent, as one scrolling list beside a
 * vertical tab strip of its sub-types. initView sets up the header and list, then asks the
 * presenter for recommendation tags. showRecommend puts tag tabs in front, adds a catch-all tab at
 * the end, installs the tabs and loads the current tab. loadProducts sends a request built from
 * the selected-tab fields, and showProducts either replaces or appends the reply; when a tab runs
 * out while paging, it moves on to the next tab, so sub-types follow one another in the same list.
 * Scrolling maps the first visible product back to its tab, and syncingTabFromScroll stops that
 * highlight from starting a reload.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.verticaltablayout.VerticalTabLayout;
import com.cyratro.library.widget.verticaltablayout.widget.TabView;
import com.cyratro.mall.R;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductRecommendData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.ProductListContract;
import com.cyratro.mall.frame.model.ProductListModel;
import com.cyratro.mall.frame.presenter.ProductListPresenter;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.ui.adapter.BusinessTypeTabAdapter;
import com.cyratro.mall.ui.adapter.ProductAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GoodsListActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel> implements ProductListContract.View {
    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.tv_goods_search)
    TextView tvGoodsSearch;
    @BindView(R.id.right_layout_message)
    LinearLayout rightLayoutMessage;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_style_image)
    ImageView ivStyleImage;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;
    @BindView(R.id.tab_layout)
    VerticalTabLayout tabLayout;

    /**
     * A non-empty value marks a tab built from a recommendation tag; loadProducts then uses the
     * recommended-products request instead of the plain list.
     */
    private String typeTag;//当前选中的类型标签
    /**
     * Index into subTypeList and into the tab strip; showProducts advances it when the current tab
     * has no more pages.
     */
    private int currentTabIndex = 0; //当前选中的类型
    private String businessTypeCode; //当前选中的类型编码
    private String businessTypeName; //当前选中的类型名称
    /**
     * Non-null only on the catch-all tab that showRecommend appends, where it holds the codes of
     * every tab before it joined by commas.
     */
    private String excludeBusinessTypeCode; //排除类型编码 例如：更多美食
    /**
     * Next page to request: showProducts sets it to 2 after a fresh first page and adds one after
     * each appended page.
     */
    private int pageNo = 1;
    private BusinessTypeData businessType; //店铺类型
    /**
     * Tab positions match indexes here, because showRecommend inserts the tag tabs at the front
     * and the catch-all tab at the end before it installs the tab adapter.
     */
    List<BusinessTypeData> subTypeList;//店铺子类型列表

    LinearLayoutManager layoutManager;
    ProductAdapter productAdapter;//产品adapter
    /**
     * Decides in showProducts whether a reply is appended to the list or replaces it.
     */
    private boolean loadingMore;//是否正在分页加载数据

    /**
     * The count comes from the stored cart count in showProducts and from the cart-count event.
     */
    BadgeView cartBadge;

    /**
     * Captured once in initView and reused by the offset listener to set the search box width.
     */
    private RelativeLayout.LayoutParams searchLayoutParams;

    Map<Integer, TextView> tabViews = new HashMap<>();

    /**
     * 分类联动相关变量
     */
    boolean syncingTabFromScroll = false; // 是否正在通过滚动同步 tab


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The header is drawn by this layout, so the base toolbar and its divider are hidden.
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            businessType = (BusinessTypeData) bundle.getSerializable("business_type_data");
            subTypeList = businessType.getSubTypeDataList();
        }
        if (businessType != null) {
            tvGoodsTitle.setText(businessType.getName());
            if (!TextUtils.isEmpty(businessType.getStyleUrl())) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivStyleImage.getLayoutParams();
                params.setMargins(0, StatusBarUtils.dp2px(this, 48.0F) ,0, 0);
                // Keeps the banner at a 1242:497 width-to-height ratio; for example, a 1080 px
                // wide screen gives 1080 * 497 / 1242 = 432 px of height.
                params.height = StatusBarUtils.getScreenWidth(this) * 497 / 1242;
                ivStyleImage.setLayoutParams(params);
                ivStyleImage.setVisibility(View.VISIBLE);
                ImageLoader.load(this, businessType.getStyleUrl(), ivStyleImage, R.mipmap.ic_banner_place);
            } else
                ivStyleImage.setVisibility(View.GONE);
        }
        // Pinned to the cart float button, top-start corner.
        cartBadge = new BadgeView(this)
                .bindTarget(llFloatbutton)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25.0F, 0.0F, true)
                .setBadgePadding(4.0F, true);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setHasFixedSize(true);
        // Set ItemViewCache size
        rvProduct.setItemViewCacheSize(30);

        // Enable drawing cache
        rvProduct.setDrawingCacheEnabled(true);
        rvProduct.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The "typeList" page type is the same string that onShopCarAddMod checks and that
        // showRelationProducts sets as fromPage, which is how events from this list are
        // recognised.
        productAdapter = new ProductAdapter(this, "typeList");
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(productClickListener);
        // No products are requested here: the reply reaches showRecommend, which builds the tabs
        // and makes the first loadProducts call.
        presenter.fetchRecommendation(getAreaPathId(), businessType.getId(), getUserData().getId());
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        rvProduct.addOnScrollListener(productScrollListener);
        appBar.addOnOffsetChangedListener(offsetChangedListener);
        searchLayoutParams = (RelativeLayout.LayoutParams) mSearchLayout.getLayoutParams();
        refreshLayout.setOnLoadMoreListener(refreshListener);
        // Only load-more paging is used; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Select business type
     */
    private void selectBusinessType(int currentTabIndex, boolean isFooter) {
        // An out-of-range index changes nothing. Otherwise the tab's tag, code, name and exclude
        // code are copied into the fields that loadProducts and showProducts read, and paging
        // restarts at page 1; isFooter true makes the next reply append instead of replace.
        if (currentTabIndex < subTypeList.size()) {
            this.currentTabIndex = currentTabIndex;
            BusinessTypeData typeData = subTypeList.get(currentTabIndex);
            typeTag = typeData.getTypeTag();
            businessTypeCode = typeData.getCode();
            businessTypeName = typeData.getName();
            excludeBusinessTypeCode = typeData.getExcludeBusinessTypeCode();
            pageNo = 1;
            loadingMore = isFooter;
        }
    }

    OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // Set before the request so showProducts appends the reply; pageNo already points past
            // the last page shown.
            loadingMore = true;
            loadProducts(pageNo);
        }
    };

    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Acts only while the banner is visible, because without it the header has no
            // collapsing range to track.
            if (ivStyleImage.isShown()) {
                if (verticalOffset == 0) {
                    tvGoodsSearch.setHint("");
                    rightLayoutMessage.setVisibility(View.VISIBLE);
                    tvGoodsTitle.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                } else {
                    // At full collapse (offset equal to the scroll range) nothing is changed, so
                    // the search box keeps the last width set while collapsing.
                    if (Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange()) {
                        tvGoodsSearch.setHint(R.string.search_hint_text);
                        rightLayoutMessage.setVisibility(View.GONE);
                        tvGoodsTitle.setVisibility(View.GONE);
                        mSearchLayout.setVisibility(View.VISIBLE);
                        // Width grows with the collapsed fraction; for example, offset -150 with a
                        // range of 300 on a 1080 px screen gives rate 0.5 and a width of 540 px.
                        float rate = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                        searchLayoutParams.width = (int) (StatusBarUtils.getScreenWidth(GoodsListActivity.this) * rate);
                        mSearchLayout.setLayoutParams(searchLayoutParams);
                    }
                }
            }
        }
    };

    VerticalTabLayout.OnTabSelectedListener tabSelectedListener = new VerticalTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabView tab, int position) {
            // Set by the scroll listeners while they highlight a tab, so a highlight caused by
            // scrolling does not clear and reload the list.
            if (syncingTabFromScroll) {
                return;
            }
            showLoading(R.string.loading);
            // Reset here as well as in selectBusinessType, so they are cleared even when the
            // position is out of range.
            pageNo = 1;
            loadingMore = false;
            selectBusinessType(position, false);
            loadProducts(pageNo);
            LogUtil.log("sohot", "onTabSelected--tab:" + tab.isChecked() + "-position:" + position);
        }

        @Override
        public void onTabReselected(TabView tab, int position) {
            LogUtil.log("sohot", "onTabReselected--tab:" + tab.isChecked() + "-position:" + position);
        }
    };

    RecyclerView.OnScrollListener productScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Highlights the tab whose code matches the code that showProducts stamped on the
            // first visible product; this works because pages from consecutive tabs are appended
            // into the one list.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int firstVisibleItem = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                return;
            }
            if (productAdapter.getItems() != null && firstVisibleItem >= 0 && firstVisibleItem < productAdapter.getItems().size()) {
                String bizTypeCode = productAdapter.getItems().get(firstVisibleItem).getBusinessTypeIds();
                for (int i = 0; i < subTypeList.size(); i++) {
                    if (subTypeList.get(i).getCode().equals(bizTypeCode)) {
                        syncingTabFromScroll = true;
                        if (tabLayout != null) {
                            // The flag is raised only around this call, so the tab listener
                            // ignores just this change.
                            tabLayout.setTabSelected(i, false, false);
                        }
                        syncingTabFromScroll = false;
                        return;
                    }

                }
            }
        }
    };

    NestedScrollView.OnScrollChangeListener nestedScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            float x = scrollX;
            float y = scrollY;
            // The scroll coordinates are used as a point inside the RecyclerView to find the item
            // under them, then matched to a tab the same way as the RecyclerView scroll listener.
            int position = findPositionAt(rvProduct, x, y);
            if (productAdapter.getItems() != null && position >= 0 && position < productAdapter.getItems().size()) {
                String bizTypeCode = productAdapter.getItems().get(position).getBusinessTypeIds();
                for (int i = 0; i < subTypeList.size(); i++) {
                    if (subTypeList.get(i).getCode().equals(bizTypeCode)) {
                        syncingTabFromScroll = true;
                        if (tabLayout != null) {
                            tabLayout.setTabSelected(i, false, false);
                        }
                        syncingTabFromScroll = false;
                        return;
                    }

                }
            }
        }
    };

    public int findPositionAt(RecyclerView parentRecyclerView, float x, float y) {
        // adapter position of the child view under the given point
        return parentRecyclerView.getChildAdapterPosition(parentRecyclerView.findChildViewUnder(x, y));
    }

    BaseRecyclerAdapter.OnItemClickListener productClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            openProductDetail(position);
        }
    };

    private void openProductDetail(int position) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The detail screen receives only the product id of the clicked row.
        intent.putExtra("extra_product_id", productAdapter.getItem(position).getId());
        startActivityForResult(intent, 101);
    }

    /**
     * Load product
     */
    private void loadProducts(int pageNo) {
        // The request depends on the selected tab. A tag tab goes to fetchRecommendedProducts with
        // businessTypeId and tag. The catch-all tab goes to fetchProductList with the excluded
        // codes. Any other tab goes to fetchProductList with businessTypeCode. customerId is sent
        // only when logged in.
        Map<String, Object> params = new HashMap<>();
        params.put("pathId", getAreaPathId());
        if (isLogin()) {
            params.put("customerId", getUserData().getId());
        }
        // contactId is sent whenever it is non-empty, independent of the isLogin check that guards
        // customerId.
        if (!TextUtils.isEmpty(getUserData().getContactId()))
            params.put("contactId", getUserData().getContactId());
        params.put("deviceNo", UserUtils.getDeviceId(this));
        params.put("pageNo", String.valueOf(pageNo));
        // pageNo goes as a string but pageSize as the integer 20.
        params.put("pageSize", 20);
        if (!TextUtils.isEmpty(typeTag)) {
            params.put("businessTypeId", businessType.getId());
            params.put("tag", typeTag);
            presenter.fetchRecommendedProducts(params);
        } else {
            // The catch-all tab is the only one with a non-null exclude code, so it asks for
            // products outside all listed codes.
            if (excludeBusinessTypeCode != null) {
                params.put("excludeBusinessTypeCode[]", excludeBusinessTypeCode);
            } else
                params.put("businessTypeCode", businessTypeCode);
            presenter.fetchProductList(params);
        }
    }

    @OnClick({R.id.left_layout_back, R.id.ll_search, R.id.right_layout_message})
    public void onClick(View view) {
        // The search box and the message area both open the search screen; back closes this one.
        switch (view.getId()) {
            case R.id.left_layout_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, NewSearchActivity.class));

                break;
            case R.id.right_layout_message:
                startActivity(new Intent(this, NewSearchActivity.class));
                break;
        }
    }

    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        startActivity(new Intent(this, ShopCartActivity.class));
    }

    /**
     * The event carries the count as text; Integer.valueOf throws NumberFormatException for text
     * that is not a whole number.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_searchcart_count")
    public void onTabShopCarCount(String notify) {
        cartBadge.setBadgeNumber(Integer.valueOf(notify));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_shopcar_addmod")
    public void onShopCarAddMod(Bundle bundle) {
        //add/mod cart
        if ("typeList".equals(bundle.getString("extra_page_type"))) {
            // Only add or change events from this list, with no recommend id and a non-zero cart
            // count, fetch related products; the reply returns to showRelationProducts with the
            // same position.
            int position = bundle.getInt("extra_product_position");
            String strRecommendId = bundle.getString("extra_recommend_id");
            ProductUnitsData unitListData = (ProductUnitsData) bundle.getSerializable("UnitListData");
            if (TextUtils.isEmpty(strRecommendId)
                    && unitListData != null && unitListData.getCartCount() != 0) {
                presenter.fetchRelationProducts(getAreaPathId(), unitListData.getProductId(),
                        getUserData().getContactId(), getUserData().getId(), "typeList",
                        position);
            }
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showUnfollowed(String result) {

    }

    @Override
    public void showProducts(List<ProductData> productDataList) {
        dismissLoading();
        if (productDataList != null) {
            // On any non-null reply, even an empty one, the badge shows the stored count and a
            // request for a fresh count is posted.
            String cartCount = PrefsHelper.getString("cart_count", "0");
            cartBadge.setBadgeNumber(Integer.valueOf(cartCount));
            EventBus.getDefault().post("", "event_get_cartcount");
        }
        if (productDataList != null && productDataList.size() > 0) {
            showContent();

            for (ProductData data : productDataList) {
                // Each product is stamped with the current tab's code and name so the scroll
                // listener can map rows back to tabs.
                data.setBusinessTypeIds(businessTypeCode);
                data.setBusinessTypeName(businessTypeName);
            }
            if (loadingMore) {
                //append next page
                pageNo++;
                productAdapter.addAll(productDataList);
                refreshLayout.finishLoadMore();
            } else {
                //load latest data
                pageNo = 2;
                productAdapter.setItems(productDataList);
                // A replaced list starts at its first row.
                rvProduct.scrollToPosition(0);
                showContent();
            }
            loadingMore = false;
            llHasData.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            // An empty reply with pageNo above 1, or while paging, means earlier pages were already
            // shown. It continues with the next tab, and when none is left it shows the no-more
            // state.
            if (pageNo > 1 || loadingMore) {

                refreshLayout.finishLoadMore();
                llHasData.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                //Select the next subcategory
                if ((currentTabIndex + 1) < subTypeList.size()) {
                    selectBusinessType(currentTabIndex + 1, true);
                    loadProducts(pageNo);
                } else {
                    //No more subcategories, prompting
                    ToastUtils.showShort(this, getString(R.string.no_more));
                    llHasData.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }

            } else {
                // An empty first page for a tab the user picked replaces the list with the reply
                // and shows a toast.
                ToastUtils.showShort(this, getString(R.string.no_data));
                productAdapter.setItems(productDataList);
                loadingMore = false;
            }
        }
    }

    @Override
    public void showRelationProducts(int position, RelationProductData relationProductData) {
        // Inserts the related product just after the row at position. When the next row is already
        // that product, it only gets the recommend id and page type instead of being added twice.
        // Example: with 10 rows and position 3, a match on row 4 updates it; otherwise the product
        // is inserted at 4, and at the last row it is added at the end.
        if (relationProductData != null) {
            String recommendId = relationProductData.getRecommendId();
            ProductData product = relationProductData.getProductVO();
            product.setRecommendId(recommendId);
            product.setFromPage("typeList");
            List<ProductData> allProducts = productAdapter.getItems();

            if (position < allProducts.size() - 1) {
                ProductData nextPdata = allProducts.get(position + 1);
                if (nextPdata.getId().equals(product.getId())) {
                    nextPdata.setFromPage("typeList");
                    nextPdata.setRecommendId(recommendId);
                    productAdapter.notifyDataSetChanged();
                } else
                    productAdapter.insertItem(position + 1, product);
            } else
                productAdapter.insertItem(position + 1, product);
        }
    }

    @Override
    public void showRecommend(ProductRecommendData recommandData) {
        if (recommandData != null) {
            List<ProductRecommendData.RecommendData> recommendList = recommandData.getRecommend();
            if (recommendList != null && recommendList.size() > 0) {
                for (int i = 0; i < recommendList.size(); i++) {
                    ProductRecommendData.RecommendData recommendData = recommendList.get(i);
                    BusinessTypeData businessTypeData = new BusinessTypeData();
                    businessTypeData.setCode(recommendData.getTag());
                    businessTypeData.setName(recommendData.getTagName());
                    businessTypeData.setgIcon(recommendData.getTagUrl());
                    businessTypeData.setTypeTag(recommendData.getTag());
                    // Inserting at index i keeps the tags in reply order ahead of the intent's
                    // sub-types.
                    subTypeList.add(i, businessTypeData);
                }
                typeTag = recommendList.get(0).getTag();
            } else {
                if (subTypeList.size() > 0) {
                    businessTypeCode = subTypeList.get(0).getCode();
                }
            }
            // The catch-all tab's exclude list holds the codes of every tab before it; for
            // example, tabs with codes "a" and "b" give "a,b", which loadProducts sends as
            // excludeBusinessTypeCode[].
            BusinessTypeData moreFoodData = new BusinessTypeData();
            moreFoodData.setName(getString(R.string.more_delicious));
            moreFoodData.setCode("-" + businessType.getId() + "-");
            StringBuilder excludeCode = new StringBuilder();
            for (BusinessTypeData data : subTypeList) {
                if (excludeCode.length() > 0) {
                    excludeCode.append(",");
                }
                excludeCode.append(data.getCode());
            }
            moreFoodData.setExcludeBusinessTypeCode(excludeCode.toString());
            subTypeList.add(moreFoodData);
            BusinessTypeTabAdapter adapter = new BusinessTypeTabAdapter();
            adapter.setTypes(subTypeList);
            tabLayout.setTabAdapter(adapter);
            // currentTabIndex is 0 on the first reply, so the first tab is selected and its page 1
            // loaded; this overwrites the tag or code set just above whenever the index is in
            // range.
            selectBusinessType(currentTabIndex, false);
            loadProducts(pageNo);
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        dismissLoading();
        // Stops the load-more spinner so a failed page can be requested again.
        if (loadingMore) {
            loadingMore = false;
            refreshLayout.finishLoadMore();
        }
        // Network and timeout failures replace the screen with an empty view and a retry label;
        // other errors only show the server message.
        if (errorCode == ResponseSubscriber.errorNetwork) {
            showEmptyView(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
        } else if (errorCode == ResponseSubscriber.errorTimeout) {
            showEmptyView(getString(R.string.time_out_msg), R.mipmap.ic_internet_null, getString(R.string.repeat));
        } else
            ToastUtils.showShort(this, errorMsg);
    }

    @Override
    public void showFollowProducts(List<FollowProductListData> followProductDataList) {

    }

    @Override
    public void showAdverts(List<AdvertData> advertData) {

    }
}
