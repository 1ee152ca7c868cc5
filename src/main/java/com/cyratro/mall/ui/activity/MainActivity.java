/*
 * Hosts the main screen: four tab fragments in a FragmentTabHost, a cart badge on the cart tab,
 * deep-link routing, and the MVP view callbacks of MainPresenter. initView builds the tabs and
 * badge, starts a version check and calls refreshData, which asks the presenter for user info,
 * messages, advert popup, init info and cart contents. The presenter answers through the show*
 * methods, which store results in PrefsHelper or AppContext and update the badge. Event-bus
 * subscribers let other screens trigger cart reloads, debounced cart updates, tab switches and the
 * fly-to-cart animation. The tab host must be set up before tabs are added, and cartBadge must
 * exist before any animation or count event arrives.
 */
package com.cyratro.mall.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.UserUtils;
import android.support.v4.app.FragmentTabHost;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.util.AppUpdater;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MainContract;
import com.cyratro.mall.frame.model.MainModel;
import com.cyratro.mall.frame.presenter.MainPresenter;
import com.cyratro.mall.ui.dialog.PrivacyDialog;
import com.cyratro.mall.ui.fragment.AdvertDialogFragment;
import com.cyratro.mall.ui.fragment.HomeFragment;
import com.cyratro.mall.ui.fragment.MineFragment;
import com.cyratro.mall.ui.fragment.OrderBuyFragment;
import com.cyratro.mall.ui.fragment.ShopCarFragment;
import com.cyratro.mall.ui.widget.AnimPointEvaluator;
import com.cyratro.mall.ui.widget.AnimPoint;
import com.m7.imkfsdk.QimoKefuManager;
import com.taobao.sophix.SophixManager;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Description:MainActivity  创建主页面的控制器，加载并显示主页，订单，购物车，我的页面
 */

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel> implements View.OnClickListener, MainContract.View {

    /**
     * Double-back-to-exit flag, shared by all instances because it is static; the first back press
     * sets it and a Timer thread clears it 2000 ms later.
     */
    private static Boolean isExit = false;
    private FragmentTabHost tabHost;
    private FragmentManager fragmentManager;
    private BadgeView cartBadge;
    /**
     * Written only by showMessages and posted on "event_message", so other screens can read or
     * receive the latest unread state.
     */
    public static boolean hasUnreadMessage = false; //判断有没有新消息
    private TabWidget tabWidget;
    /**
     * Pending debounced cart submission; it is cancelled only when a newer add or change event
     * arrives for the same unit id, which is held in cartDisposableUnitId.
     */
    private Disposable cartDisposable;
    private String cartDisposableUnitId;
    /**
     * Cache filled by getCustomerId; when the user is logged in but no stored user_data is found,
     * the previous value is returned unchanged.
     */
    String userId = "";
    /**
     * Read once in initView before refreshData, because every loadShopCart and updateCart call
     * passes it.
     */
    String deviceId = "";


    @Override
    protected void onPrepare() {
        setTheme(R.style.AppTheme);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SophixManager.getInstance().queryAndLoadNewPatch(); //查询并加载新补丁
        // Swipe-back is turned off so this root screen cannot be dismissed by a swipe gesture.
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);

        // layoutInflater is a base-class field; it must be set here before createTabIndicator uses
        // it.
        layoutInflater = LayoutInflater.from(this); //初始化LayoutInflater类，用来将xml布局文件转换成View类型的对象
        tabHost = findViewById(android.R.id.tabhost);
        tabWidget = findViewById(android.R.id.tabs);
        fragmentManager = getSupportFragmentManager();
        // setup must run before any addTab call; the fragments are shown inside the tabcontent
        // container.
        tabHost.setup(this, fragmentManager, android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent); //TabWidget 的分隔设置为透明
        // Each tag serves both as the tab tag and as the indicator view's tag, which onClick
        // switches on; tab order here fixes the child indices 0 to 3 used below.
        tabHost.addTab(createTabIndicator("tab_home", R.string.tab_home, R.drawable.selector_home_bg), HomeFragment.class, null); //设置tab项
        tabHost.addTab(createTabIndicator("tab_follow", R.string.tab_order_buy, R.drawable.selector_follow_bg), OrderBuyFragment.class, null);
        tabHost.addTab(createTabIndicator("tab_shopcar", R.string.tab_shopcar, R.drawable.selector_shopcar_bg), ShopCarFragment.class, null);
        tabHost.addTab(createTabIndicator("tab_mine", R.string.tab_mine, R.drawable.selector_mine_bg), MineFragment.class, null);
        tabHost.setCurrentTabByTag("tab_home"); //设置选中项，默认为首页
        // The default indicator click is replaced by onClick, so the order and mine tabs can be
        // gated behind login.
        tabWidget.getChildAt(0).setOnClickListener(this);
        tabWidget.getChildAt(1).setOnClickListener(this);
        tabWidget.getChildAt(2).setOnClickListener(this);
        tabWidget.getChildAt(3).setOnClickListener(this);

        // The badge is bound to the cart indicator at index 2 and updated only through
        // onTabShopCarCount.
        cartBadge = new BadgeView(this).bindTarget(tabWidget.getChildAt(2)).setBadgeGravity(Gravity.START | Gravity.TOP).setShowShadow(false).setBadgeBackgroundColor(getResources().getColor(R.color.price_red)).setGravityOffset(50f, 0f, true).setBadgePadding(4f, true);

        deviceId = UserUtils.getDeviceId(this);
        // The result comes back in showVersion, or in showUpdateError on failure.
        presenter.checkVersion();

        refreshData(); //更新商品数量
        AppContext.getInstance().register(this);
        PrefsHelper.putBoolean("is_first_in", false); //设置不是第一次进来

        setStatusBarTransparent(this); //沉浸式状态栏
        // Only the launch intent is routed here; intents delivered later go through onNewIntent.
        handleIntentData(getIntent()); //处理路由传进来的值

        showPrivacyIfNeeded();  //首次进入弹隐私弹框
    }

    /**
     * The dialog appears while the "is_first_privacy" preference is true, which is the default
     * when it is missing. It cannot be cancelled, so one of the two buttons must be pressed:
     * disagree tears down the customer-service listener and ends the process, and agree clears the
     * flag so the dialog never shows again.
     */
    private void showPrivacyIfNeeded() {
        if (PrefsHelper.getBoolean("is_first_privacy", true)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setOnPrivacyListener(new PrivacyDialog.OnPrivacyListener() {
                @Override
                public void onDisagree() {
                    privacyDialog.dismiss();
                    QimoKefuManager.getInstance().destroyQimoKefuService();//销毁七陌客服SDK监听服务
                    finish();
                    System.exit(0);
                }

                @Override
                public void onAgree() {
                    PrefsHelper.putBoolean("is_first_privacy", false);
                    privacyDialog.dismiss();
                }
            });
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
            privacyDialog.show();
        }
    }

    /**
     * 透明状态栏（4.4及以上）
     */
    private void setStatusBarTransparent(Activity activity) {
        // Below API 19 nothing changes. On 19 and 20 the translucent-status flag is added. On 21
        // and up the layout extends under the status bar, which is painted transparent.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 获取userId
     *
     * @return
     */
    private String getCustomerId() {
        // Returns the id from the stored "user_data" when logged in and "" when logged out,
        // writing it to the userId field in both cases.
        if (isLogin()) {
            NewUserData newUserData = PrefsHelper.getObject("user_data", NewUserData.class);
            if (newUserData != null) {
                userId = newUserData.getId();
            }
        } else {
            userId = "";
        }
        return userId;
    }

    /**
     * 获取客服id
     *
     * @return
     */
    private String getContactId() {
        // Unlike getCustomerId, this starts from a fresh local, so it returns "" when the stored
        // user is missing.
        String contactId = "";
        if (isLogin()) {
            NewUserData newUserData = PrefsHelper.getObject("user_data", NewUserData.class);
            if (newUserData != null) {
                contactId = newUserData.getContactId();
            }
        } else {
            contactId = "";
        }
        return contactId;
    }

    private TabHost.TabSpec createTabIndicator(String tag, int text, int image) {
        // Inflated with no parent; the root view's tag is what onClick reads to tell the tabs
        // apart.
        View rootView = layoutInflater.inflate(R.layout.layout_tab_indicator, null);
        TextView tv_tab_title = rootView.findViewById(R.id.tv_tab_title);
        ImageView iv_tab_icon = rootView.findViewById(R.id.iv_tab_icon);
        tv_tab_title.setText(getString(text));
        iv_tab_icon.setImageDrawable(getResources().getDrawable(image));
        rootView.setTag(tag);
        return tabHost.newTabSpec(tag).setIndicator(rootView);
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a null tag into "null", which matches no case, so such a click does
        // nothing.
        switch (String.valueOf(v.getTag())) {
            case "tab_home": //首页
                tabHost.setCurrentTabByTag("tab_home");
                break;
            case "tab_follow": //订单
                // A logged-out user stays on the current tab and is sent to LoginActivity with
                // request code 101; the reply is handled in onActivityResult.
                if (isLogin())
                    tabHost.setCurrentTabByTag("tab_follow");
                else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 101);
                }
                break;
            case "tab_shopcar": //购物车
                tabHost.setCurrentTabByTag("tab_shopcar");
                break;
            case "tab_mine": //我的
                if (isLogin())
                    tabHost.setCurrentTabByTag("tab_mine");
                else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 101);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tab-switch extra takes precedence: an intent carrying both that extra and a data URI
        // only switches tabs.
        String[] select_tab = intent.getStringArrayExtra("tab_main_change");
        if (select_tab != null) {
            switchTab(select_tab);
        } else {
            handleIntentData(intent);
        }
    }

    /**
     * 处理 路由参数，点击按钮传进来的值
     *
     * @param intent
     */
    private void handleIntentData(Intent intent) {
        // The first character of the host chooses the target and the rest is the id. For example,
        // host "s1118" opens ProductDetailActivity with product id "1118", and "g1118" opens
        // ColumnActivity with a MarketData whose id is "1118". Any other first letter is ignored.
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.toString();
            LogUtil.log("testuser", "url:" + uri);
            String scheme = uri.getScheme();
            LogUtil.log("testuser", "scheme:" + scheme);
            String host = uri.getHost();
            LogUtil.log("testuser", "host: " + host);
            // The non-empty host check keeps substring(0, 1) from failing on an empty host.
            if (scheme.equals("smsasiasea") && host != null && host.length() > 0) { //smsasiasea://s1118 表示路径
                String s = host.substring(0, 1); //smsasiasea://g1118
                if (s.equals("s")) {
                    String f = host.substring(1, host.length());
                    Intent i_product = new Intent(this, ProductDetailActivity.class);
                    i_product.putExtra("extra_product_id", f);
                    this.startActivity(i_product);
                } else if (s.equals("g")) { //专题
                    String f = host.substring(1, host.length());
                    MarketData data = new MarketData();
                    data.setId(f);
                    Intent i_product = new Intent(this, ColumnActivity.class);
                    i_product.putExtra("extra_market_data", data);
                    this.startActivity(i_product);
                }
            }
        }
    }

    /*********
     * 获取到数据刷新的标记，并根据情况刷新个人页面里的值
     *********/
    @Subscriber(tag = "update_pathid")
    public void onUpdatePathId(String event) {
        // Reloads the cart count with the current area path id after that id changes.
        presenter.loadShopCart(getAreaPathId(), deviceId, getCustomerId(), getContactId()); //刷新购物车个数
    }

    @Subscriber(tag = "tab_main_change")
    public void onMainChangeTab(String[] select_tab) {
        // Unlike a tab click, a tab switch requested through the event bus skips the login check.
        switchTab(select_tab);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_get_cartcount")
    public void onGetShopCarCount(String data) {
        // The count itself arrives later through showShopCart or showError.
        presenter.loadShopCart(getAreaPathId(), deviceId, getCustomerId(), getContactId()); //刷新购物车个数

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tab_count")
    public void onTabShopCarCount(String count) {
        // The count is kept as a string and parsed with Integer.valueOf, so it must be a decimal
        // integer string such as "5".
        PrefsHelper.putString("cart_count", count);
        if (cartBadge != null) {
            cartBadge.setBadgeNumber(Integer.valueOf(count));
        }
        EventBus.getDefault().post(count, "event_searchcart_count");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_shopcar_addmod")
    public void onAddModCart(Bundle data) {
        // Window coordinates of the tapped view; when absent, no animation plays but the cart
        // update below still runs.
        int[] location = data.getIntArray("anim_loc");
        if (location != null) {
            playCartAnimation(location);
        }
        // Without "UnitListData" only the animation runs and nothing is sent to the server.
        final ProductUnitsData mData = (ProductUnitsData) data.getSerializable("UnitListData");

        if (mData != null) {
            final String pageType = data.getString("extra_page_type", "");
            final String recommendId = data.getString("extra_recommend_id", "");

            //增加商品数量
            if (cartDisposable != null && !cartDisposable.isDisposed() && mData.getId().equals(cartDisposableUnitId)) {
                cartDisposable.dispose();
            }
            // An event for a different unit only overwrites these references, so the earlier
            // unit's submission still completes.
            cartDisposableUnitId = mData.getId();
            // An earlier pending submission of the same unit is disposed before a new one starts,
            // so only the latest add or change event for a unit can reach updateCart.
            cartDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
                @Override
                public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                    emitter.onNext(mData.getCartCount());
                }
            }, io.reactivex.BackpressureStrategy.LATEST).buffer(300, TimeUnit.MILLISECONDS).take(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<Integer>>() {
                @Override
                public void accept(List<Integer> list) throws Exception {
                    // A window in which nothing arrived yields an empty list, and then no update
                    // is sent.
                    if (list.size() == 0)
                        return;
                    // Only the last count in the window is used. For example, taps giving 3, 4, 5
                    // inside 300 ms send a single cart update with 5.
                    int count = list.get(list.size() - 1);
                    // The shared per-unit count map is updated before the server call, so it
                    // reflects the user's latest choice.
                    Map<String, Integer> counts = AppContext.getInstance().getCartCounts();
                    if (counts != null) {
                        counts.put(mData.getId(), count);
                    }
                    presenter.updateCart(getCustomerId(), deviceId, mData.getProductId(), mData.getId(), count, recommendId, pageType);
                }
            });
        }

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_shopcar_delcart")
    public void onDelCart(ProductUnitsData mData) {
        presenter.removeCartItem(117, mData.getId());
    }


    /**
     * 刷新购物车数量，个人信息，获取一些初始化数据
     */
    public void refreshData() {

        // A logged-in user whose id cannot be found has the stored login keys and address cleared
        // and is sent to login. Otherwise the push token is submitted unless it is the "0" default
        // or DEBUG is set, and user info, messages and the advert popup are requested. Device info
        // is reported only outside DEBUG.
        if (isLogin()) {
            String userId = getCustomerId();
            if (TextUtils.isEmpty(userId)) {
                PrefsHelper.removeKeys(new String[]{"user_data", "login_data", "push_token", "sp_path_id", "login_name", "login_pwd", "is_login_pwd"});
                AppContext.getInstance().setAddress(null);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                String token = PrefsHelper.getString("push_token", "0");
                if (!AppConstants.DEBUG && !token.equals("0")) {
                    presenter.submitPushToken(userId, token);
                }
                presenter.loadNewUserInfo(userId); //最新个人信息的值
                presenter.loadMessages(userId); //判断是否有新消息
                presenter.loadAdvertPopup(userId); //获取广告信息

                if (!AppConstants.DEBUG) {
                    reportDeviceInfo(); //上传设备信息
                }
            }
        } else { //如果没有token就去重新拿
            // A guest only requests a visit token when none is stored. showVisitToken saves the
            // result.
            String visitToken = PrefsHelper.getString("visit_token", "");
            if (TextUtils.isEmpty(visitToken)) {
                presenter.loadVisitToken();
            }
        }
        // These two requests run in every branch, even after a redirect to login.
        presenter.loadInitInfo();//初始化信息的值
        presenter.loadShopCart(getAreaPathId(), deviceId, getCustomerId(), getContactId()); //刷新购物车个数
    }


    /**
     * Tab页的选择 切换Tab项
     */
    private void switchTab(String[] tab) {
        // Only the first element is read, so the array must be non-empty; unknown tags are ignored
        // and no login check is made.
        switch (tab[0]) {
            case "tab_home": //首页
                tabHost.setCurrentTabByTag("tab_home");
                break;
            case "tab_follow": //订单
                tabHost.setCurrentTabByTag("tab_follow");
                break;
            case "tab_shopcar": //购物车
                tabHost.setCurrentTabByTag("tab_shopcar");
                break;
            case "tab_mine": //我的
                tabHost.setCurrentTabByTag("tab_mine");
                break;
        }
    }

    /**
     * 回调数据刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FragmentTabHost uses the tab tag as the fragment tag, so this finds the fragment of the
        // visible tab and forwards the result to it.
        Fragment fragment = fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
        if (fragment != null) { //如果当前切换回来的页面不为null，就刷新该页面数据
            fragment.onActivityResult(requestCode, resultCode, data);//将请求码，返回码和数据全扔给 fragment 页面去处理
        }
        // Result code 104 reloads everything and re-registers this activity with AppContext; 126
        // reloads only the message state.
        if (resultCode == 104) { //刷新界面
            refreshData();
            AppContext.getInstance().register(this);
            presenter.loadMessages(getUserData().getId());
        } else if (resultCode == 126) {
            presenter.loadMessages(getUserData().getId()); //刷新消息列表
        }
    }

    /**
     * 捕获点击返回事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to handleBackPress; the method returns false for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }


    /**
     * 处理返回事件
     */
    private void handleBackPress() {
        // Example: a press at t = 0 shows the toast and sets the flag; a second press before t =
        // 2000 ms tears down the customer-service listener and ends the process, while a press
        // after that starts the cycle again.
        if (!isExit) {
            isExit = true; //在2秒内再按一次退出
            ToastUtils.show(this, getString(R.string.back_confirm));
            // The reset runs on the Timer's own thread rather than the main thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            QimoKefuManager.getInstance().destroyQimoKefuService();//销毁七陌客服SDK监听服务,放到最后
            finish();
            System.exit(0);
        }
    }

    /**
     * 保存最新的用户信息
     *
     * @param newUserData
     */
    @Override
    public void showNewUser(NewUserData newUserData) {
        // A null result is ignored; otherwise it is saved under "user_data", which getCustomerId
        // and getContactId read.
        if (newUserData != null) {
            PrefsHelper.putObject("user_data", newUserData);
            AppContext.getInstance().setUserData(newUserData);
        }
    }

    @Override
    public void showPopupLogged(String data) {

    }

    /**
     * Only valid units are counted; invalid units are ignored, so a cart with only invalid units
     * also shows 0. For example, valid units with pcount 2 and 3 give a badge of 5, and each
     * unit's pcount overwrites its entry in the shared count map.
     */
    @Override
    public void showShopCart(ShopCarData shopCarData) {
        if (shopCarData != null) {
            List<ProductUnitsData> normalUnits = shopCarData.getEffectProductUnits(); //正常
            List<ProductUnitsData> invalidUnits = shopCarData.getUneffectProductUnits(); //失效
            if (normalUnits == null && invalidUnits == null) {
                onTabShopCarCount("0");
            } else {
                int cartCount = 0;
                Map<String, Integer> counts = AppContext.getInstance().getCartCounts();
                if (normalUnits != null) {
                    for (ProductUnitsData item : normalUnits) {
                        cartCount = cartCount + item.getProductCart().getPcount();
                        counts.put(item.getId(), item.getProductCart().getPcount());
                    }
                }
                onTabShopCarCount(cartCount + "");
            }
        } else {
            onTabShopCarCount("0");
        }
    }

    @Override
    public void showVisitToken(String data) {
        // Stored so later refreshData calls for a guest skip the token request.
        PrefsHelper.putString("visit_token", data);
    }

    @Override
    public void showInitInfo(InitInfoData initInfoData) {
        if (initInfoData != null)
            PrefsHelper.putObject("init_info", initInfoData);
    }

    @Override
    public void showError(int resultCode, String resultValue) {
        // Any presenter error simply triggers a new cart-count request.
        presenter.loadShopCart(getAreaPathId(), deviceId, getCustomerId(), getContactId()); //刷新购物车个数
    }

    @Override
    public void showMessage(String data) {
        presenter.loadShopCart(getAreaPathId(), deviceId, getCustomerId(), getContactId()); //刷新购物车个数
    }

    @Override
    public void showMessages(MessagesData data) {
        // The three categories are summed, with null ones skipped. For example, 2 activity, 0
        // notice and 1 other message give 3, so the flag becomes true. Null data leaves the flag
        // unchanged and posts nothing.
        if (data != null) {
            MessagesData.MessageItemBean activityBean = data.getACTIVITY();
            MessagesData.MessageItemBean newsBean = data.getNOTICE();
            MessagesData.MessageItemBean otherBean = data.getOTHER();
            int count = 0;
            if (activityBean != null) {
                count = count + activityBean.getMessageNum();
            }
            if (newsBean != null) {
                count = count + newsBean.getMessageNum();
            }
            if (otherBean != null) {
                count = count + otherBean.getMessageNum();
            }
            // hasUnreadMessage is static, so other screens can read the latest result. Subscribers of
            // "event_message" get the same value.
            if (count > 0) {
                hasUnreadMessage = true;
            } else {
                hasUnreadMessage = false;
            }
            EventBus.getDefault().post(hasUnreadMessage, "event_message");
        }
    }

    @Override
    public void showVersion(VersionData versionData) {
        handleVersion(versionData);
    }

    @Override
    public void showDeviceInfoReported(String data) {   //上传设备信息成功
        LogUtil.log("上传设备信息成功");
    }


    @Override
    public void showAdvertPopup(AdvertPopData advertPopData) {
        if (advertPopData != null) {
            AdvertDialogFragment advertFragment = new AdvertDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_market_data", advertPopData);
            advertFragment.setArguments(bundle);
            advertFragment.setOnAdvertListener(new AdvertDialogFragment.OnAdvertListener() {

                @Override
                public void onAdvertAction(final String action, final AdvertPopData data) {
                    if ("CLICK".equals(action)) {
                        openAdvertTarget(data);
                        presenter.logPopupAction(getCustomerId(), data.getId(), "CLICK");
                    } else if ("CLOSE".equals(action)) {
                        presenter.logPopupAction(getCustomerId(), data.getId(), "CLOSE");
                    }
                }
            });
            advertFragment.show(getSupportFragmentManager(), "tag");
        }
    }

    /**
     * 根据广告的活动类型跳转到对应页面
     */
    private void openAdvertTarget(AdvertPopData data) {
        // "COLUMN" opens ColumnActivity, and the four promotion types share AdvertImagesActivity,
        // both started with request code 101. "SPECIAL" follows its skip data. Unknown types do
        // nothing.
        if (data != null && data.getMarket() != null) {
            switch (data.getMarket().getType()) {
                case "COLUMN": {
                    Intent intent = new Intent(this, ColumnActivity.class);
                    intent.putExtra("extra_market_data", data.getMarket());
                    startActivityForResult(intent, 101);
                    break;
                }
                case "COUPON":
                case "REDUCE":
                case "GIFT":
                case "DISCOUNT": {
                    Intent intent = new Intent(this, AdvertImagesActivity.class);
                    intent.putExtra("extra_market_data", data.getMarket());
                    startActivityForResult(intent, 101);
                    break;
                }
                case "SPECIAL": {
                    MarketData.MarketSpecialSkipData marketSpecialSkip = data.getMarket().getMarketSpecialSkip();
                    if (marketSpecialSkip != null) {
                        // A "PRODUCT" skip opens the product page and leaves the switch at once;
                        // an "H5" skip opens the web page; any other skip type does nothing.
                        if ("PRODUCT".equals(marketSpecialSkip.getType())) {
                            Intent intent = new Intent(this, ProductDetailActivity.class);
                            intent.putExtra("extra_product_id", marketSpecialSkip.getExtra());
                            startActivity(intent);
                            break;
                        }
                        if ("H5".equals(marketSpecialSkip.getType())) {
                            Intent intent = new Intent(this, PromotWebActivity.class);
                            intent.putExtra("extra_promot_url", marketSpecialSkip.getExtra());
                            startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void showUpdateError(int resultCode, String resultValue) {
        // Passes the result to the base-class error handler with an extra argument of 2.
        handleError(resultCode, resultValue, 2);
    }

    /******
     *           * 购物车数量的逐个加1动画
     *           ***/
    public void playCartAnimation(final int loc[]) {
        // A red dot is added to the decor view and moved from the tap point to just right of the
        // badge's centre. For example, a start of (100, 800) and a badge at (600, 1700) that is 40
        // px wide give an end of (640, 1700) and a control point of ((100 + 640) / 2 - 300, 800) =
        // (70, 800).
        final ImageView dot = new ImageView(this);
        dot.setImageResource(R.drawable.bg_red_point);
        dot.setScaleType(ImageView.ScaleType.MATRIX);
        ((ViewGroup) getWindow().getDecorView()).addView(dot);
        final int cartLocation[] = new int[2];
        cartBadge.getLocationInWindow(cartLocation);
        AnimPoint startPoint = new AnimPoint(loc[0], loc[1]);//起点坐标，第一个坐标
        AnimPoint endPoint = new AnimPoint(cartLocation[0] + 20 + cartBadge.getWidth() / 2, cartLocation[1]);  //终点坐标，在本例中表示购物车
        AnimPoint controllPoint = new AnimPoint((startPoint.x + endPoint.x) / 2 - 300, startPoint.y); //控制点的坐标，中间点，第二坐标

        // AnimPointEvaluator computes each intermediate point from the start, the end and the
        // control point.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new AnimPointEvaluator(controllPoint), startPoint, endPoint); //根据三个坐标返回值
        valueAnimator.setDuration(600);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                AnimPoint point = (AnimPoint) animation.getAnimatedValue();
                dot.setX(point.x);
                dot.setY(point.y);
            }
        });
        // The dot is taken off the decor view when the 600 ms animation ends, so every call cleans
        // up its own view.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) getWindow().getDecorView()).removeView(dot); //完了就删除此视图控件
            }
        });
    }

    /**
     * 处理版本更新
     */
    private void handleVersion(VersionData versionData) {
        // A dialog is shown only when the delete flag is "0" and the server's version code is
        // above the installed one. A force flag of "1" makes it mandatory: installed 12 and server
        // 13 with force "1" gives a mandatory dialog.
        if (versionData != null) {
            String status = versionData.getDeleteFlg();
            int netCode = versionData.getVersionCode();
            String flag = versionData.getForceFlg();
            String version = versionData.getVersion();
            String content = versionData.getMessage();
            String path = versionData.getUrl();
            if ("0".equals(status) && netCode > UserUtils.getVersionCode(this)) { //版本未停用且有新版本
                boolean mustUpdate = "1".equals(flag);
                AppUpdater.create(this).showUpdateDialog(path, version, content, mustUpdate);
            }
        }
    }

    /**
     * 获取设备信息并提交
     */
    private void reportDeviceInfo() {
        // Brand and model are joined with no separator. The SSID has its quotes stripped and
        // becomes "" when the platform reports "<unknown ssid>".
        String deviceName = Build.BRAND + Build.MODEL;
        String osType = "Android " + Build.VERSION.RELEASE;
        String appVersion = UserUtils.getVersionName(this);
        // This local deviceId shadows the field and reads the id again.
        String deviceId = UserUtils.getDeviceId(this);
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String userId = getUserData().getId();
        String ssid = "";
        if (!"<unknown ssid>".equals(wifiInfo.getSSID())) {
            ssid = PriceFormatter.removeChars(wifiInfo.getSSID(), "\"");
        }
        presenter.reportDeviceInfo(userId, deviceId, deviceName, ssid, osType, appVersion);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存页面状态
    }

}
