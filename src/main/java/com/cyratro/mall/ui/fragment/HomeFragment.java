/*
 * Runs the home screen. It first settles a location from one of three sources: the logged-in
 * user's default address, a saved path id, or a fresh location lookup. It then settles a business
 * type and asks the presenter for adverts, contracts, type lists and a paged product feed; the
 * results come back through the HomeContract.View callbacks and are pushed into HomeAdapter. The
 * location chain runs from a location event or area code, to showAreaPath, to loadDepots, to
 * showDepot, which stores the address in AppContext and calls refreshHomeData. businessTypeId,
 * pageNo and isLoadingMore are shared between the request methods and showProducts, so product
 * pages should be requested only through refreshHomeData or the load-more listener. A scroll
 * listener fades the toolbar and slides the search box, while activity results and EventBus events
 * for location, messages and cart changes feed back into the same chain.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.OnRefreshLoadMoreListener;
import com.cyratro.mall.R;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.base.BaseData;
import com.cyratro.mall.base.MvpFragment;
import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.AdvertListData;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.DepotData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.frame.contract.HomeContract;
import com.cyratro.mall.frame.model.HomeModel;
import com.cyratro.mall.frame.presenter.HomePresenter;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.third.LocationData;
import com.cyratro.mall.ui.activity.AddressListActivity;
import com.cyratro.mall.ui.activity.AdvertImagesActivity;
import com.cyratro.mall.ui.activity.ColumnActivity;
import com.cyratro.mall.ui.activity.ContractActivity;
import com.cyratro.mall.ui.activity.GoodsListActivity;
import com.cyratro.mall.ui.activity.LoginActivity;
import com.cyratro.mall.ui.activity.MainActivity;
import com.cyratro.mall.ui.activity.ManageAddressActivity;
import com.cyratro.mall.ui.activity.MessageCenterActivity;
import com.cyratro.mall.ui.activity.NewSearchActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.activity.PromotWebActivity;
import com.cyratro.mall.ui.adapter.HomeAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The presenter calls back into the HomeContract.View methods below, and every network request
 * goes through the inherited presenter field. The inherited activity field serves as the Context
 * throughout.
 */
public class HomeFragment extends MvpFragment<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.status_bar_holder)
    View statusBarHolder;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_food_type)
    LinearLayout llFoodType;
    @BindView(R.id.refresh_home)
    RefreshLayout refreshHome;
    @BindView(R.id.rv_home_container)
    RecyclerView rvHomeContainer;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_toolbar_arrow)
    ImageView ivToolbarArrow;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_food_type)
    ImageView ivFoodType;
    @BindView(R.id.tv_food_type)
    TextView tvFoodType;

    LinearLayoutManager layoutManager;
    HomeAdapter homeAdapter;
    /**
     * Next product page to request. refreshHomeData resets it to 1, a first page that arrives sets
     * it to 2, and each non-empty load-more page adds one, so after a success it points one past
     * the last page received.
     */
    int pageNo = 1;
    /**
     * True from a load-more gesture until the next refreshHomeData. showProducts reads it to
     * decide between appending to the list and replacing it.
     */
    boolean isLoadingMore;
    private BadgeView messageBadge;
    /**
     * Id of the selected business type; empty or null means none is chosen, and then
     * refreshHomeData requests nothing. It is kept across recreation through onSaveInstanceState,
     * and it is filled from the user data or the stored init info only when empty.
     */
    String businessTypeId;
    /**
     * Keyword currently shown as the search hint and forwarded to the search screen; it changes
     * only when a hot word list with entries is available.
     */
    String searchHint = "";

    /**
     * Top margin of the search box as first laid out, captured once; the scroll listener subtracts
     * from it.
     */
    private float initialTopMargin;
    /**
     * Top margin removed per scroll unit. It is sized so the margin reaches zero after a scroll of
     * 3.3 times the height difference between the app bar and the tool bar, 3.3 being the divisor
     * used in the listener.
     */
    private float marginPerOffset;
    private float searchScaleRatio;

    /**
     * Layout params of the search box, edited in place by the scroll listener. While it is null,
     * the one-time measurements in initScrollBehavior have not been taken.
     */
    private FrameLayout.LayoutParams searchLayoutParams;
    /**
     * Kept so initScrollBehavior can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Search keywords taken from QUERY adverts. They are saved and restored with the instance
     * state, so a hint can be picked again after recreation.
     */
    List<String> hotWords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // Restores the business type and hot words saved in onSaveInstanceState; the current
        // businessTypeId is the fallback when the key is absent.
        if (savedInstanceState != null) {
            businessTypeId = savedInstanceState.getString("businessTypeId", businessTypeId);
            hotWords = (List<String>) savedInstanceState.getSerializable("hotWordList");
        }
        layoutManager = new LinearLayoutManager(rvHomeContainer.getContext(), LinearLayoutManager.VERTICAL, false);
        rvHomeContainer.setLayoutManager(layoutManager);
        homeAdapter = new HomeAdapter(activity, itemClickListener);
        rvHomeContainer.setAdapter(homeAdapter);
        refreshHome.setOnRefreshListener(refreshListener);
        // Badge drawn on the message icon. Its number follows MainActivity.hasUnreadMessage here
        // and in onUserVisible, and follows the event_message event in changeMessage.
        messageBadge = new BadgeView(activity).bindTarget(ivMessage).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false)
                .setExactMode(false).setBadgeBackgroundColor(getResources().getColor(R.color.price_red))
                .setGravityOffset(8f, 0f, true).setBadgePadding(4f, true);
        // Any unread message maps to -1 and none to 0, the same mapping used in onUserVisible and
        // changeMessage.
        if (MainActivity.hasUnreadMessage) {
            messageBadge.setBadgeNumber(-1);
        } else {
            messageBadge.setBadgeNumber(0);
        }
        // Must come after the adapter is attached, because the starting style depends on
        // homeAdapter.getBannerCount() and on the layout manager's first visible item.
        initScrollBehavior();
    }

    /**
     * Returns the list's vertical scroll distance in pixels, or 0 before the view is bound. A
     * value of 0 or less is what selects the top-of-list branch in the scroll listener.
     */
    public int getScrollOffset() {
        return rvHomeContainer != null ? rvHomeContainer.computeVerticalScrollOffset() : 0;
    }

    /**
     * Called from initView and again from showAdvertList, because the banner count decides whether
     * the transparent style applies. Each call picks the style for the current position and
     * replaces the scroll listener.
     */
    public void initScrollBehavior() {
        // Measurements are taken on the first call only. For instance, a top margin of 120 px with
        // an app bar 100 px taller than the tool bar gives marginPerOffset 120 / 100 = 1.2.
        if (searchLayoutParams == null) {
            searchLayoutParams = (FrameLayout.LayoutParams) rlSearch.getLayoutParams();
            float appBarHeight = getResources().getDimension(R.dimen.app_bar_height);
            float toolBarHeight = getResources().getDimension(R.dimen.tool_bar_height);
            searchScaleRatio = 1 - toolBarHeight / rlSearch.getMeasuredHeight();
            initialTopMargin = searchLayoutParams.topMargin;
            marginPerOffset = initialTopMargin / (appBarHeight - toolBarHeight);

            // Sizes the placeholder above the toolbar to the status bar height so toolbar content
            // starts below it, then asks the toolbar to lay out again.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight((Context) activity));
            statusBarHolder.setLayoutParams(layoutParams);
            llToolbar.requestLayout();
        }

        // With no banners there is nothing dark behind the toolbar, so the white style is used.
        // With banners, the transparent style is used only while the first item is still the top
        // visible one.
        if (homeAdapter.getBannerCount() == 0) {
            llFoodType.setVisibility(View.GONE);
            applyLightStyle();
        } else {
            if (layoutManager.findFirstVisibleItemPosition() != 0) {
                llFoodType.setVisibility(View.GONE);
                applyLightStyle();
            } else {
                llFoodType.setVisibility(View.GONE);
                applyDarkStyle();
            }
        }

        // This method runs again after every advert load, so the old listener is removed first;
        // otherwise each call would add one more listener, and all of them would move the search
        // box.
        if (scrollListener != null) {
            rvHomeContainer.removeOnScrollListener(scrollListener);
        }
        // The listener works in three offset bands. At 0 the search box is back at full margin.
        // From 1 to 600 the toolbar fades in and the box slides up and sideways. Above 600 the box
        // sits in a fixed compact position with the white style.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 搜索框
                if (getScrollOffset() <= 0) {
                    // At the top the box returns to the status bar height plus 40 dp, with no side
                    // margins. With no banners the white style is kept, which is why the return
                    // comes before applyDarkStyle.
                    searchLayoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) activity) + StatusBarUtils.dp2px(activity, 40f), 0, 0);
                    llFoodType.setVisibility(View.GONE);
                    if (homeAdapter.getBannerCount() == 0) {
                        return;
                    }
                    applyDarkStyle();
                } else if (getScrollOffset() > 0 && getScrollOffset() <= 600) {
                    // Toolbar opacity grows in a straight line with the offset. An offset of 300
                    // gives 300 / 600 * 255 = 127.5, cast to alpha 127 (a half-white toolbar), and
                    // 600 gives the full 255.
                    float alpha = getScrollOffset() / 600f * 255;
                    llToolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                    // The top margin shrinks by marginPerOffset for every 3.3 px scrolled. With
                    // initialTopMargin 120 and marginPerOffset 1.2, offset 165 gives 120 - 50 *
                    // 1.2 = 60, and offset 330 gives 0.
                    int topMargin = (int) (initialTopMargin - (getScrollOffset() / 3.3) * marginPerOffset);
                    // Once the margin would go below zero, the box is left where it was. The side
                    // margins grow at 2.5 and 0.8 times the removed top margin, so at offset 165
                    // above they are 150 and 48 px.
                    if (topMargin >= 0) {
                        int leftMargin = (int) ((getScrollOffset() / 3.3) * marginPerOffset * 2.5);
                        int rightMargin = (int) ((getScrollOffset() / 3.3) * marginPerOffset * .8);
                        searchLayoutParams.setMargins(leftMargin, StatusBarUtils.getStatusBarHeight((Context) activity) + topMargin, rightMargin, 0);
                        flContainer.requestLayout();
                    }

                    // With no banners the white style stays, and the colour switch below is
                    // skipped.
                    if (homeAdapter.getBannerCount() == 0) {
                        return;
                    }

                    // Up to 300 px the location text stays white over the banner; past that, the
                    // white style is applied.
                    if (getScrollOffset() <= 300) {
                        tvLocation.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        llFoodType.setVisibility(View.GONE);
                        applyLightStyle();
                    }
                } else {
                    // Past 600 px the box sits in the toolbar row at the status bar height, 100 dp
                    // from the left and 32 dp from the right, whether or not there are banners.
                    searchLayoutParams.setMargins(StatusBarUtils.dp2px(activity, 100f), StatusBarUtils.getStatusBarHeight((Context) activity), StatusBarUtils.dp2px(activity, 32f), 0);
                    flContainer.requestLayout();
                    llFoodType.setVisibility(View.GONE);
                    applyLightStyle();
                }

            }
        };
        rvHomeContainer.addOnScrollListener(scrollListener);
    }

    /**
     * White toolbar style, used once content scrolls under the toolbar or when there are no
     * banners. It sets an opaque white background, black text, green icons, a gray search field
     * and setDarkMode(true); ivFoodType's selected state picks the matching state of its selector
     * drawable.
     */
    private void applyLightStyle() {
        ivFoodType.setSelected(true);
        StatusBarUtils.setDarkMode(activity, true);
        llToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        ivLocation.setImageResource(R.mipmap.ic_location_green);
        ivMessage.setImageResource(R.mipmap.ic_message_home_green);
        ivToolbarArrow.setImageResource(R.mipmap.ic_location_arrow_black);
        tvLocation.setTextColor(getResources().getColor(R.color.black));
        tvFoodType.setTextColor(getResources().getColor(R.color.black));
        tvSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_edittext_solid_gray));
    }

    /**
     * Transparent style shown over the banners at the top: fully transparent toolbar, white text
     * and icons, white search field and setDarkMode(false). It mirrors applyLightStyle view for
     * view, so the two should be kept in step.
     */
    private void applyDarkStyle() {
        ivFoodType.setSelected(false);
        StatusBarUtils.setDarkMode(activity, false);
        llToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        ivLocation.setImageResource(R.mipmap.ic_location);
        ivMessage.setImageResource(R.mipmap.ic_message_home);
        ivToolbarArrow.setImageResource(R.mipmap.ic_location_arrow);
        tvLocation.setTextColor(getResources().getColor(R.color.white));
        tvFoodType.setTextColor(getResources().getColor(R.color.white));
        tvSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_edittext_solid_white));
    }

    /**
     * Saves the two values restored at the top of initView, under the same keys; the cast holds
     * for the ArrayList built in showAdverts.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("businessTypeId", businessTypeId);
        outState.putSerializable("hotWordList", (Serializable) hotWords);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts the load chain. A logged-in user without a default address, or whose default has no
     * area, gets the address dialog and nothing else is loaded. A guest either resumes from a
     * stored path id or starts a location request, whose result arrives in onHomeLocation.
     */
    @Override
    protected void initData() {
        if (isLogin()) {
            NewAddressData defaultCustomerContact = getUserData().getDefaultCustomerContact();
            if (defaultCustomerContact.getIsDefault() == 0 || defaultCustomerContact.getArea() == null) {
                showSetAddressDialog();
                return;
            } else {
                // Publishes the default address through AppContext, where onUserVisible reads it
                // back.
                AppContext.getInstance().setAddress(defaultCustomerContact);
                tvLocation.setText(defaultCustomerContact.getArea());
            }
        } else {
            // A stored path id means a city was picked before, so the depot lookup runs directly
            // instead of locating again.
            String pathId = PrefsHelper.getString("sp_path_id", "");
            if (!pathId.equals("")) {
                presenter.loadDepots(pathId);
            } else {
                tvLocation.setText(getString(R.string.location_ing));
                AppContext.getInstance().requestLocation("event_home_location");
            }
        }
        // Type and advert loading starts alongside the location chain. The loading indicator is
        // dismissed later by showProducts, showError, or a failed location or depot step.
        loadBusinessType();
        showLoading(R.string.loading);
    }

    /**
     * Decides the business type and what to load. When logged in with a stored type, or as a guest
     * with saved init info, the id is filled only if none is chosen, and products are fetched.
     * Otherwise refreshHomeData is not called, so no products load until businessTypeId is set
     * elsewhere, for example by the type dialog. Adverts are requested in every case, with
     * whatever id is set, which may be empty.
     */
    public void loadBusinessType() {
        if (isLogin()) {
            if (!TextUtils.isEmpty(getUserData().getBusinessType())) {//有初始业态
                if (TextUtils.isEmpty(businessTypeId)) {
                    businessTypeId = getUserData().getBusinessType();
                }
                // 当前业态
                presenter.loadTopBusinessTypes();
                refreshHomeData();
            } else {
                // 获取业态列表，但是不请求商品列表
                presenter.loadTopBusinessTypes();
                // Records an analytics event for the first-time type setting.
                StatService.onEvent(activity, "business_change", "业态初始设置");
            }
        } else {
            // Guests take the type from the init info object stored under init_info.
            InitInfoData initInfoData = PrefsHelper.getObject("init_info", InitInfoData.class);
            if (initInfoData != null) {
                if (TextUtils.isEmpty(businessTypeId)) {
                    businessTypeId = initInfoData.getBusinesstype();
                }
                // 当前业态
                presenter.loadTopBusinessTypes();
                refreshHomeData();
            } else {
                presenter.loadTopBusinessTypes();
            }
        }
        // 获取顶部广告
        presenter.loadAdverts(businessTypeId);
    }

    /**
     * 主动获取业态列表，手动切换
     */
    private void changeBusinessTypeManually() {
        // Code 131 marks a manual switch. showBusinessTypesResult turns it into the type dialog
        // with is_force_cancel true, and the type selected there is not written back to the user.
        presenter.loadBusinessTypes(131, "0");
        StatService.onEvent(activity, "business_change", "业态主动切换");
    }

    /**
     * 更新业态图标
     */
    private void updateFoodTypeIcon(String businessTypeId) {
        // Only the four listed ids change the icon and label; any other id leaves the previous
        // ones in place. It is called only from refreshHomeData after its non-empty check, since
        // switching on a null String throws.
        switch (businessTypeId) {
            case "16":
                ivFoodType.setImageDrawable(getResources().getDrawable(R.drawable.selector_type_western));
                tvFoodType.setText(getString(R.string.label_western));
                break;
            case "34":
                ivFoodType.setImageDrawable(getResources().getDrawable(R.drawable.selector_type_farmer));
                tvFoodType.setText(getString(R.string.label_farmer));
                break;
            case "44":
                ivFoodType.setImageDrawable(getResources().getDrawable(R.drawable.selector_type_hotpot));
                tvFoodType.setText(getString(R.string.label_hotpot));
                break;
            case "95":
                ivFoodType.setImageDrawable(getResources().getDrawable(R.drawable.selector_type_chinese));
                tvFoodType.setText(getString(R.string.label_chinese));
                break;
        }
    }

    public void refreshHomeData() {
        // With no business type chosen, nothing is requested, so a pull-to-refresh loads nothing
        // until a type is set.
        if (!TextUtils.isEmpty(businessTypeId)) {
            updateFoodTypeIcon(businessTypeId);
            // Resets paging before asking for page 1, so showProducts treats the reply as a
            // replacement.
            pageNo = 1;
            isLoadingMore = false;
            requestProducts(pageNo);
            // Guests send an empty customer id for the home adverts and skip the contract request.
            String customerId = "";
            if (isLogin()) {
                customerId = getUserData().getId();
                presenter.loadContracts(customerId);
            }

            presenter.loadHomeAdverts(businessTypeId, customerId);
        }
    }

    /**
     * Builds the query map for one product page. Each call goes through presenter.loadProducts and
     * returns in showProducts or showError.
     */
    private void requestProducts(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pathId", getAreaPathId());
        // The type id is wrapped in hyphens, so id x becomes -x-, the same form used for the code
        // of the extra entry in showBusinessTypesResult.
        map.put("businessTypeCode", "-" + businessTypeId + "-");
        // customerId is sent only when logged in, deviceNo is always added, and contactId is added
        // only when the user data has one. pageNo goes as a string and pageSize as the integer 20.
        if (isLogin()) {
            map.put("customerId", getUserData().getId());
        }
        map.put("deviceNo", UserUtils.getDeviceId(activity));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", 20);
        if (!TextUtils.isEmpty(getUserData().getContactId())) {
            map.put("contactId", getUserData().getContactId());
        }
        presenter.loadProducts(map);
    }

    /**
     * Runs when the fragment becomes visible again. With an address in AppContext it reruns type
     * and advert loading. Without one it starts a location request and clears the contract row at
     * adapter position 3.
     */
    @Override
    protected void onUserVisible() {
        NewAddressData addressData = AppContext.getInstance().getAddress();
        if (addressData != null) {
            tvLocation.setText(addressData.getArea());
            loadBusinessType();
        } else {
            tvLocation.setText(getString(R.string.location_ing));
            AppContext.getInstance().requestLocation("event_home_location");

            if (homeAdapter != null) {
                homeAdapter.setContracts(null);
                homeAdapter.notifyItemChanged(3);
            }
        }
        // Redraws the list whether or not an address exists.
        if (homeAdapter != null) {
            homeAdapter.refresh();
        }
        // Restores the status bar mode with the same banner and first-item test as
        // initScrollBehavior, then syncs messageBadge with the unread flag.
        if (layoutManager != null) {
            if (homeAdapter.getBannerCount() == 0) {
                StatusBarUtils.setDarkMode(activity, true);
            } else {
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    StatusBarUtils.setDarkMode(activity, true);
                } else {
                    StatusBarUtils.setDarkMode(activity, false);
                }
            }
        }
        if (MainActivity.hasUnreadMessage) {
            messageBadge.setBadgeNumber(-1);
        } else {
            messageBadge.setBadgeNumber(0);
        }
    }

    /**
     * Hides the toolbar and search box while the refresh header is pulled past a quarter of its
     * travel. They show again when the release drops back below that point, or when a refresh or
     * load-more finishes. A refresh reloads page 1, and a load more asks for the current pageNo.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onPulling(RefreshLayout layout, float percent) {
            super.onPulling(layout, percent);
            if (percent > .25F) {
                setToolbarVisible(false);
            }
        }

        @Override
        public void onReleasing(RefreshLayout layout, float percent) {
            super.onReleasing(layout, percent);
            if (percent < .25F) {
                setToolbarVisible(true);
            }
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
            setToolbarVisible(true);
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
            setToolbarVisible(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refreshHomeData();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // pageNo is not increased here. showProducts advances it only when a non-empty page
            // comes back, so after showError the next load more asks for the same page.
            isLoadingMore = true;
            requestProducts(pageNo);
        }
    };

    /**
     * 下拉刷新时切换顶部栏的显示
     */
    public void setToolbarVisible(boolean visible) {
        // Besides the toolbar and search box, the banner background switches between white and the
        // background colour. INVISIBLE keeps their space in the layout, so nothing shifts during
        // the pull.
        if (visible) {
            llToolbar.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.VISIBLE);
            homeAdapter.setBannerBackground(getResources().getColor(R.color.white));
        } else {
            llToolbar.setVisibility(View.INVISIBLE);
            rlSearch.setVisibility(View.INVISIBLE);
            homeAdapter.setBannerBackground(getResources().getColor(R.color.background));
        }
    }

    /**
     * Single-button dialog asking for an address. Confirming opens the address manager in choice
     * mode under request 110, which onActivityResult handles.
     */
    private void showSetAddressDialog() {
        AlertDialog.create(activity, 1)
                .setTitleText(getString(R.string.prompt))
                .setContentStyled(getString(R.string.setting_address), Gravity.CENTER, 0)
                .setAlertText(getString(R.string.now_setting))
                .setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void onConfirmClick(AlertDialog dialog) {
                        Intent intent = new Intent(activity, ManageAddressActivity.class);
                        intent.putExtra("extra_choice_address", true);
                        startActivityForResult(intent, 110);
                        dialog.dismiss();
                    }
                }).show();
    }

    // 点击事件监听
    HomeAdapter.HomeItemListener itemClickListener = new HomeAdapter.HomeItemListener() {

        // position selects the kind of item tapped, matching the type each case casts data to: 0
        // banner advert, 1 business type, 2 puzzle advert, 4 contract entry, 5 product. Other
        // positions are ignored.
        @Override
        public void onItemClick(int position, BaseData data) {
            switch (position) {
                case 0:
                    AdvertData advertData = (AdvertData) data;
                    openAdvert(advertData);
                    StatService.onEvent(activity, "promote_adverts", "首页轮播图点击");
                    break;
                case 1:
                    BusinessTypeData typeData = (BusinessTypeData) data;
                    if (typeData != null) {
                        // 根据选择的业态获取商品列表
                        Intent intent = new Intent(activity, GoodsListActivity.class);
                        // Opens the goods list for the tapped type without changing
                        // businessTypeId.
                        intent.putExtra("business_type_data", typeData);
                        activity.startActivity(intent);
                    }
                    break;
                case 2:
                    AdvertData recommendAdvert = (AdvertData) data;
                    openAdvert(recommendAdvert);
                    StatService.onEvent(activity, "promote_adverts", "首页拼图广告点击");
                    break;
                case 4:
                    Intent contractIntent = new Intent(activity, ContractActivity.class);
                    // Request 133 makes onActivityResult recheck the contract switch and redraw
                    // row 3 on return.
                    startActivityForResult(contractIntent, 133);
                    break;
                case 5:
                    // 商品详情
                    ProductData productData = (ProductData) data;
                    openProductDetail(productData);
                    break;
            }
        }
    };

    /**
     * Click handler bound by ButterKnife for four header views. The location and message actions
     * send guests to different screens than logged-in users.
     */
    @OnClick({R.id.ll_location, R.id.ll_right_message, R.id.ll_food_type, R.id.rl_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_food_type:
                changeBusinessTypeManually();
                break;
            case R.id.ll_location:
                if (isLogin()) {
                    Intent intent = new Intent(activity, ManageAddressActivity.class);
                    intent.putExtra("extra_choice_address", true);
                    startActivityForResult(intent, 110);
                } else {
                    Intent intent = new Intent(activity, AddressListActivity.class);
                    // Guests pick a city from the address list, with {0, 3} passed as
                    // extra_address_type; the choice returns under request 111.
                    intent.putExtra("extra_address_type", new int[]{0, 3});
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.ll_right_message:
                // Both branches use request 101. The request switch in onActivityResult has no
                // case for 101, so only its result code switch reacts on return.
                if (isLogin()) {
                    startActivityForResult(new Intent(getContext(), MessageCenterActivity.class), 101);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 101);
                }
                break;
            case R.id.rl_search:
                StatService.onEvent(activity, "product_search", "首页搜索");
                // Search needs an area path; without one, a location failure toast is shown
                // instead.
                if (!TextUtils.isEmpty(getAreaPathId())) {
                    Intent searchIntent = new Intent(getActivity(), NewSearchActivity.class);
                    searchIntent.putExtra("extra_hotword", searchHint);
                    startActivityForResult(searchIntent, 134);
                } else {
                    ToastUtils.show(getActivity(), R.string.location_fail_msg);
                }
                break;
        }
    }

    @Subscriber(tag = "event_home_location")
    public void onHomeLocation(final LocationData locationData) {
        // On success the province is shown at first, then replaced by the area name once
        // showAreaPath resolves the path from the area code (adCode).
        if (locationData.isSuccess()) {
            tvLocation.setText(locationData.getProvince());
            presenter.loadAreaPath(locationData.getAdCode());
        } else {
            // On failure the loading indicator is dropped, the location reads as a prompt to
            // select, and an error view with two actions is shown. onActionNegative and onRetry
            // below open location settings and the city list.
            dismissLoading();
            tvLocation.setText(getString(R.string.hint_select));
            showErrorView(getString(R.string.location_fail_msg), R.mipmap.ic_address_null,
                    getString(R.string.now_select), getString(R.string.hand_select));
        }
    }

    /**
     * Receives the unread flag posted under event_message and applies the same -1/0 mapping as
     * initView.
     */
    @Subscriber(tag = "event_message")
    public void changeMessage(boolean hasMessage) {
        if (hasMessage) {
            messageBadge.setBadgeNumber(-1);
        } else {
            messageBadge.setBadgeNumber(0);
        }
    }

    /**
     * Second step of the location chain. The resolved area name replaces the province text, and
     * its path id is used to look up the depot. A null result stops the chain with the province
     * still shown.
     */
    @Override
    public void showAreaPath(AreaPathData areaPathData) {
        if (areaPathData != null) {
            tvLocation.setText(areaPathData.getAreaName());
            // 获取门店信息
            presenter.loadDepots(areaPathData.getPathid());
        }
    }

    /**
     * Each advert section is set only from a non-empty list and is otherwise cleared with null; a
     * null result clears all three sections.
     */
    @Override
    public void showAdvertList(AdvertListData advertListData) {
        if (advertListData != null) {
            if (advertListData.getBANNER() != null && advertListData.getBANNER().size() > 0) {
                homeAdapter.setBanners(advertListData.getBANNER());
            } else {
                homeAdapter.setBanners(null);
            }

            // The puzzle block needs all three lists non-empty and uses only the first entry of
            // each. If any list is missing or empty, none of the three is shown.
            if (advertListData.getCOLUMN() != null && advertListData.getCOLUMN().size() > 0
                    && advertListData.getROWUP() != null && advertListData.getROWUP().size() > 0
                    && advertListData.getROWDOWN() != null && advertListData.getROWDOWN().size() > 0) {
                homeAdapter.setPuzzleAdverts(advertListData.getCOLUMN().get(0), advertListData.getROWUP().get(0),
                        advertListData.getROWDOWN().get(0));
            } else {
                homeAdapter.setPuzzleAdverts(null, null, null);
            }

            if (advertListData.getH5() != null && advertListData.getH5().size() > 0) {
                homeAdapter.setH5Adverts(advertListData.getH5());
            } else {
                homeAdapter.setH5Adverts(null);
            }

        } else {
            homeAdapter.setBanners(null);
            homeAdapter.setPuzzleAdverts(null, null, null);
            homeAdapter.setH5Adverts(null);
        }
        // The banner count may have changed, so the toolbar style and scroll listener are rebuilt.
        initScrollBehavior();
    }

    /**
     * Last step of the location chain. A depot for the path becomes the current address, holding
     * only the path id and name; the update_pathid event tells other subscribers, and the home
     * data is reloaded. With no depot, an empty view reports the area as unsupported and offers a
     * manual pick.
     */
    @Override
    public void showDepot(DepotData depotData) {
        if (depotData != null) {
            // 保存location
            NewAddressData addressData = new NewAddressData();
            addressData.setAreapathid(depotData.getPathId());
            addressData.setArea(depotData.getPathName());
            AppContext.getInstance().setAddress(addressData);
            EventBus.getDefault().post("", "update_pathid");
            tvLocation.setText(depotData.getPathName());
            refreshHomeData();
            showContent();
        } else {
            dismissLoading();
            tvLocation.setText(getString(R.string.hint_select));
            showEmptyView(getString(R.string.address_un_support), R.mipmap.ic_address_null, getString(R.string.hand_select));
        }
    }

    /**
     * Hands the type list to the adapter as received.
     */
    @Override
    public void showBusinessTypeList(List<BusinessTypeData> businessTypes) {
        homeAdapter.setBusinessTypes(businessTypes);
    }

    /**
     * Routes type lists by result code. 129 fills the adapter's type row with an extra entry
     * added, while 130 and 131 open the choice dialog.
     */
    @Override
    public void showBusinessTypesResult(int resultCode, List<BusinessTypeData> businessTypes) {
        switch (resultCode) {
            case 129:// 当前业态
                // 在业态列表末尾添加“更多美味”入口
                BusinessTypeData data = new BusinessTypeData();
                data.setName(activity.getString(R.string.more_delicious));
                data.setsIcon("http://static.example/icon_more.png");
                // The extra entry carries the current type code -id-, and its excluded codes are
                // all received codes joined by commas. For codes a, b and c that gives a,b,c;
                // there is no trailing comma because the separator is added only before items
                // after the first.
                data.setCode("-" + businessTypeId + "-");
                StringBuilder stringBuilder = new StringBuilder();
                for (BusinessTypeData data1 : businessTypes) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(data1.getCode());
                }
                data.setExcludeBusinessTypeCode(stringBuilder.toString());
                // The list passed in is modified, so the caller's list also gains the extra entry.
                businessTypes.add(data);
                homeAdapter.setBusinessTypes(businessTypes);
                break;
            case 130:// 业态列表
            case 131:
                showBusinessTypeDialog(businessTypes, resultCode);
                break;
        }
    }

    private void showBusinessTypeDialog(List<BusinessTypeData> businessTypes, int type) {
        BusinessTypeDialogFragment dialog = new BusinessTypeDialogFragment();
        dialog.show(getFragmentManager(), "dialog_fragment_tag");
        Bundle bundle = new Bundle();
        bundle.putSerializable("business_type", (Serializable) businessTypes);
        // 130 passes is_force_cancel false and 131 passes true; any other type leaves the flag
        // unset.
        switch (type) {
            case 130:
                bundle.putBoolean("is_force_cancel", false);
                break;
            case 131:// 主动
                bundle.putBoolean("is_force_cancel", true);
                break;
        }
        dialog.setArguments(bundle);
        dialog.setOnBusinessTypeSelectedListener(new BusinessTypeDialogFragment.OnBusinessTypeSelectedListener() {
            @Override
            public void onBusinessTypeSelected(View view, BusinessTypeData typeData) {
                // A selection updates businessTypeId, reloads the type row with code 129, and
                // refreshes products and adverts for the new id.
                businessTypeId = typeData.getId();
                presenter.loadBusinessTypes(129, businessTypeId);
                // Only a choice from the 130 dialog is saved to a logged-in user; the server's
                // confirmation comes back through showBusinessTypeChanged.
                if (type == 130 && isLogin()) {
                    presenter.updateBusinessType(getUserData().getId(), typeData.getId());
                }
                refreshHomeData();
            }
        });
    }

    /**
     * After the new type is accepted, the user record is reloaded so getUserData reflects it.
     */
    @Override
    public void showBusinessTypeChanged() {
        presenter.loadNewUser(getUserData().getId());
    }

    @Override
    public void showNewUser(NewUserData newUser) {
        if (newUser != null) {
            // The new user is stored both in preferences under user_data and in AppContext, then
            // type loading runs again with the fresh data.
            PrefsHelper.putObject("user_data", newUser);
            AppContext.getInstance().setUserData(newUser);
            loadBusinessType();
        }
    }

    @Override
    public void showContracts(List<ContractData> contractData) {
        // The contract row shows only when the contract_on_off preference is on (default true) and
        // the list is non-empty.
        boolean switchOn = PrefsHelper.getBoolean("contract_on_off", true);
        if (switchOn) {
            if (contractData != null && contractData.size() > 0) {
                homeAdapter.setContracts(contractData);
            } else {
                homeAdapter.setContracts(null);
            }
        } else {
            homeAdapter.setContracts(null);
        }
    }

    @Override
    public void showProducts(List<ProductData> productList) {
        // Paging trace: a refresh asks for page 1, and a non-empty reply sets pageNo to 2. A load
        // more then asks for 2, and a non-empty reply makes it 3. An empty reply with pageNo above
        // 1 shows the no-more toast and turns off further load more; an empty first page from a
        // refresh only ends the refresh.
        refreshHome.setEnableLoadMore(true);
        if (productList != null && productList.size() > 0) {
            refreshHome.setHasMoreData(true);
            // 加载更多
            if (isLoadingMore) {
                pageNo++;
                refreshHome.finishLoadMore();
                homeAdapter.addProducts(productList);
                homeAdapter.refresh();
            } else {
                // Set to 2 directly rather than incremented, because refreshHomeData always
                // requests page 1.
                pageNo = 2;
                refreshHome.finishRefresh();
                homeAdapter.setProducts(productList);
                homeAdapter.refresh();
            }
        } else {
            // 没有更多数据
            if (pageNo > 1) {
                ToastUtils.show(getActivity(), getString(R.string.no_more));
                refreshHome.finishLoadMore();
                refreshHome.setHasMoreData(false);
            } else if (!isLoadingMore) {
                refreshHome.finishRefresh();
            }
        }
        // Dismissed on every reply, which also ends the loading started by initData.
        dismissLoading();
    }

    /**
     * Handles cart changes posted from the home list. When a product with no recommendation id has
     * a cart count other than 0, related products are requested for its list position, and the
     * reply goes to showRelationProducts.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_shopcar_addmod")
    public void onShopCarAddMod(final Bundle unitBundle) {
        if ("homeList".equals(unitBundle.getString("extra_page_type"))) {
            int productPosition = unitBundle.getInt("extra_product_position");
            String recommendId = unitBundle.getString("extra_recommend_id");
            ProductUnitsData unitListData = (ProductUnitsData) unitBundle.getSerializable("UnitListData");
            if (TextUtils.isEmpty(recommendId)) {
                if (unitListData != null && unitListData.getCartCount() != 0) {
                    presenter.loadRelationProducts(getAreaPathId(), unitListData.getProductId(), getUserData().getContactId(), getUserData().getId(), "homeList", productPosition);
                }
            }
        }
    }

    /**
     * Inserts a recommended product right after the one added to the cart, tagged with its
     * recommendation id. If the next item already has the same id, that item is only retagged. For
     * a list of 5 and position 2 the check looks at index 3, while position 4, the last, appends
     * at index 5 without a check.
     */
    @Override
    public void showRelationProducts(int position, RelationProductData productData) {
        if (productData != null) {
            String recommendId = productData.getRecommendId();
            ProductData product = productData.getProductVO();
            product.setRecommendId(recommendId);
            product.setFromPage("homeList");

            List<ProductData> products = homeAdapter.getProducts();
            if (position < products.size() - 1) {
                // 检测下一个位置的商品是否是一样的，如果是，则不添加
                ProductData productData1 = products.get(position + 1);
                if (productData1.getId().equals(product.getId())) {
                    productData1.setFromPage("homeList");
                    productData1.setRecommendId(recommendId);
                    homeAdapter.refresh();
                } else {
                    homeAdapter.insertProduct(position + 1, product);
                }
            } else {
                homeAdapter.insertProduct(position + 1, product);
            }
        }
    }

    /**
     * Routes an advert by its market type. COUPON, REDUCE, GIFT and DISCOUNT open the image advert
     * page, COLUMN opens the column page, and SPECIAL opens a product or web page. Other types,
     * and adverts without market data, do nothing.
     */
    private void openAdvert(AdvertData advertData) {
        if (advertData != null && advertData.getMarket() != null) {
            switch (advertData.getMarket().getType()) {
                case "COUPON":
                case "REDUCE":
                case "GIFT":
                case "DISCOUNT":  // 图片广告页面
                    Intent imageAdvertIntent = new Intent(activity, AdvertImagesActivity.class);
                    imageAdvertIntent.putExtra("extra_market_data", advertData.getMarket());
                    startActivityForResult(imageAdvertIntent, 101);
                    break;
                case "COLUMN":  // 栏目页面
                    Intent columnIntent = new Intent(activity, ColumnActivity.class);
                    columnIntent.putExtra("extra_market_data", advertData.getMarket());
                    startActivityForResult(columnIntent, 101);
                    break;
                case "SPECIAL":   // 特殊页面
                    MarketData.MarketSpecialSkipData specialSkip = advertData.getMarket().getMarketSpecialSkip();
                    // A SPECIAL advert without skip data falls back to the image advert page. With
                    // skip data, PRODUCT and H5 use extra as the product id or the page URL, and
                    // other skip types do nothing.
                    if (specialSkip != null) {
                        if ("PRODUCT".equals(specialSkip.getType())) {  // 商品跳转
                            Intent intent = new Intent(activity, ProductDetailActivity.class);
                            intent.putExtra("extra_product_id", specialSkip.getExtra());
                            activity.startActivity(intent);
                        } else if ("H5".equals(specialSkip.getType())) { // 特殊跳转
                            Intent intent = new Intent(activity, PromotWebActivity.class);
                            intent.putExtra("extra_promot_url", specialSkip.getExtra());
                            startActivity(intent);
                        }
                    } else {
                        Intent imageAdvertIntent1 = new Intent(activity, AdvertImagesActivity.class);
                        imageAdvertIntent1.putExtra("extra_market_data", advertData.getMarket());
                        startActivityForResult(imageAdvertIntent1, 101);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActionNegative() {
        // Result 105 makes onActivityResult start a new location request and show loading.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 105);
    }

    @Override
    protected void onRetry() {
        // Opens the same city picker as the guest location tap, returning under request 111.
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("extra_address_type", new int[]{0, 3});
        startActivityForResult(intent, 111);
    }

    // 打开商品详情
    private void openProductDetail(ProductData productData) {
        if (productData != null) {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("extra_product_id", productData.getId());
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Two separate switches run on every return, first on the request code and then on the result
     * code. One return can trigger both, for example request 110 with result 104.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 105:
                // 从定位设置页面设置完成返回，再次定位
                tvLocation.setText(getString(R.string.location_ing));
                AppContext.getInstance().requestLocation("event_home_location");
                showLoading(R.string.loading);
                break;
            case 110:
                // 选中地址管理界面返回时
                if (isLogin()) {
                    // A logged-in user still without a usable default address gets the dialog
                    // again, and the rest of the result is ignored.
                    NewAddressData addressData = getUserData().getDefaultCustomerContact();
                    if (addressData.getIsDefault() == 0 || addressData.getArea() == null) {// 没有设置默认收货地址
                        showSetAddressDialog();
                        return;
                    }
                }
                if (data != null) {
                    NewAddressData addressData = (NewAddressData) data.getSerializableExtra("extra_choice_address");
                    // data存储的是当前设置地址信息
                    AppContext.getInstance().setAddress(addressData);
                    // The chosen address replaces the current one, and the type and advert chain
                    // reruns; a null data intent leaves everything unchanged.
                    tvLocation.setText(addressData.getArea());
                    EventBus.getDefault().post("", "update_pathid");
                    loadBusinessType();
                }
                break;
            case 111:
                if (data != null) {
                    TypeAddressData.City city = (TypeAddressData.City) data.getSerializableExtra("extra_choice_city");
                    LocationData locationData = (LocationData) data.getSerializableExtra("extra_home_location");
                    // A picked city takes precedence over a located position. Its path id is also
                    // saved under sp_path_id, which initData reads for guests.
                    if (city != null) {
                        NewAddressData addressData = new NewAddressData();
                        addressData.setArea(city.getName());
                        addressData.setAreapathid(city.getPath_id());
                        // 保存当前地址
                        AppContext.getInstance().setAddress(addressData);
                        PrefsHelper.putString("sp_path_id", city.getPath_id());
                        tvLocation.setText(city.getName());
                        presenter.loadDepots(city.getPath_id());
                    } else if (locationData != null) {
                        tvLocation.setText(locationData.getProvince());
                        // A located position goes through the area path lookup, the same as the
                        // success case in onHomeLocation.
                        presenter.loadAreaPath(locationData.getAdCode());
                    }
                }
                break;
            case 133:
                // 从合同列表返回
                boolean switchOn = PrefsHelper.getBoolean("contract_on_off", true);
                // Contracts are not reloaded. The adapter's own list is set again or cleared
                // according to the switch, then row 3 is redrawn.
                if (switchOn) {
                    if (homeAdapter.getContracts() != null && homeAdapter.getContracts().size() > 0) {
                        homeAdapter.setContracts(homeAdapter.getContracts());
                    } else {
                        homeAdapter.setContracts(null);
                    }
                } else {
                    homeAdapter.setContracts(null);
                }
                homeAdapter.notifyItemChanged(3);
                break;
            // Returning from search picks a new random hint from the stored hot words.
            case 134:
                // 从搜索页面返回时，重新更新提示语
                showSearchHint(hotWords);
                break;
        }
        switch (resultCode) {
            // Result 104 for a logged-in user clears businessTypeId so that loadBusinessType takes
            // it from the user data again. Without a current address, either the address dialog or
            // a location request follows, depending on whether a default is set.
            case 104:
                if (isLogin()) {
                    NewAddressData addressData = AppContext.getInstance().getAddress();
                    if (addressData != null) {
                        tvLocation.setText(addressData.getArea());
                        businessTypeId = null;
                        loadBusinessType();
                    } else {
                        if (getUserData().getDefaultCustomerContact().getIsDefault() == 0) {// 没有设置默认收货地址
                            showSetAddressDialog();
                        } else {
                            tvLocation.setText(getString(R.string.location_ing));
                            AppContext.getInstance().requestLocation("event_home_location");
                        }
                    }
                }
                break;
            // Result 120 only redraws the list.
            case 120:
                homeAdapter.refresh();
                break;
        }
    }

    /**
     * Every error ends the loading and load-more states; only a network error replaces the content
     * with an empty view offering refresh.
     */
    @Override
    public void showError(int errorCode, String msg) {
        dismissLoading();
        refreshHome.finishLoadMore();
        if (errorCode == ResponseSubscriber.errorNetwork) {
            showEmptyViewWithAction(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
        }
    }


    /**
     * hotWords is replaced only for a non-empty list, and it keeps keywords only from adverts of
     * type QUERY.
     */
    @Override
    public void showAdverts(List<AdvertData> adList) {
        if (adList != null && adList.size() > 0) {
            hotWords = new ArrayList<>();
            for (AdvertData adData : adList) {
                if (adData.getType().equals("QUERY")) {
                    hotWords.add(adData.getKeyword());
                }
            }
            showSearchHint(hotWords);
        }
    }

    private void showSearchHint(List<String> hotWords) {
        if (hotWords != null && hotWords.size() > 0) {
            // A random keyword is picked on each call, so returning from search can show a
            // different one. With no words the default hint is set, but searchHint keeps its
            // previous value.
            searchHint = hotWords.get(new Random().nextInt(hotWords.size()));
            tvSearch.setHint(searchHint);
        } else {
            tvSearch.setHint(activity.getString(R.string.search_hint_text));
        }
    }
}
