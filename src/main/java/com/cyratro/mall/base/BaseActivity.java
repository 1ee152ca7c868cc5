/*
 * Gives every screen a shared frame: onCreate inflates a base layout, puts the subclass content
 * inside it, builds either a custom or a default toolbar, and wires a loading layout whose buttons
 * call back into onRetry and onNegativeAction. Subclasses supply layout ids, fill initView and
 * loadData, and switch between content, empty and error states through showContent, showEmptyView,
 * showErrorPageWithActions and handleError. Each instance registers with EventBus and
 * ActivityStack in onCreate and leaves both in onDestroy. While registered it reacts to
 * authorization failures and to push notices, which can open order, web, column, advert or product
 * screens. Launches and closes play slide transitions, and runtime permission requests end in
 * onPermissionGranted or onPermissionDenied.
 */
package com.cyratro.mall.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.snackbar.SnackBar;
import com.cyratro.library.widget.swipeLayout.SwipeBackActivity;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.PushReceiveData;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.ui.activity.AdvertImagesActivity;
import com.cyratro.mall.ui.activity.ColumnActivity;
import com.cyratro.mall.ui.activity.LoginActivity;
import com.cyratro.mall.ui.activity.OrderDetailActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.activity.PromotWebActivity;
import com.cyratro.mall.ui.widget.LoadingDialog;
import com.cyratro.mall.ui.widget.LoadingLayout;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PermissionUtils;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity, because getClass() is
     * evaluated on the instance.
     */
    protected final String className = getClass().getSimpleName();

    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so a different message
     * id only takes effect after a dismiss.
     */
    private LoadingDialog loadingDialog;

    protected LayoutInflater layoutInflater;

    /**
     * Filled by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Parent of the subclass content; hidden while the loading layout shows an empty or error
     * page, and shown again by showContent.
     */
    private LinearLayout rootLayout;
    protected LoadingLayout loadingLayout;
    /**
     * Always found in the base layout; it either hosts the custom toolbar view or keeps the
     * default controls at a fixed 48dp height.
     */
    public Toolbar toolbar;
    /**
     * These default toolbar views are looked up only when getToolbarLayoutId returns 0; with a
     * custom toolbar they stay null, which is why every toolbar setter below checks that id first.
     */
    public View leftLayout;
    public View centerLayout;
    public View rightLayout;
    public ImageView leftIcon;
    public TextView rightTextView;
    public ImageView rightIcon;
    public TextView titleView;
    public View toolbarDivider;

    /**
     * The order matters. onPrepare runs before any layout exists. Content and toolbar views are
     * added before ButterKnife.bind, so annotated fields inside them can be found. EventBus and
     * ActivityStack registration come before initView and loadData, so those hooks run inside a
     * fully wired screen. A subclass overriding onCreate only has these views after calling super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 准备工作
        onPrepare();
        // 结构布局
        layoutInflater = getLayoutInflater();
        // activity_base supplies the root layout, the loading layout, the toolbar and the divider
        // looked up below.
        setContentView(R.layout.activity_base);
        // 初始化布局
        rootLayout = (LinearLayout) findViewById(R.id.ll_root_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.view_loading);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarDivider = findViewById(R.id.view_toolbar_divide);
        // 添加内容布局
        if (getLayoutId() != 0) {
            // Inflated without a parent and then added with MATCH_PARENT in both directions, so
            // the content fills the root layout whatever root size its own XML declares.
            View content = View.inflate(this, getLayoutId(), null);
            rootLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置点击事件
            loadingLayout.setOnActionPositiveListener(new LoadingLayout.OnActionPositiveListener() {
                @Override
                public void onPositiveClick() {
                    BaseActivity.this.onRetry();
                }
            });
            // Like the positive button, this listener is set only inside the getLayoutId branch;
            // with a layout id of 0, the loading page buttons reach neither onRetry nor
            // onNegativeAction.
            loadingLayout.setOnActionNegativeListener(new LoadingLayout.OnActionNegativeListener() {
                @Override
                public void onNegativeClick() {
                    BaseActivity.this.onNegativeAction();
                }
            });
        }
        // 布局与顶部工具栏
        if (getToolbarLayoutId() != 0) {
            // A custom toolbar layout fills the toolbar, and the default controls and their click
            // handlers are then never looked up.
            View toolbarLayout = View.inflate(this, getToolbarLayoutId(), null);
            toolbar.addView(toolbarLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // The default toolbar gets a fixed height of 48dp, converted to pixels by
            // StatusBarUtils.dp2px for this screen.
            params.height = StatusBarUtils.dp2px(this, 48.0F);
            toolbar.setLayoutParams(params);
            // 默认工具栏
            leftLayout = findViewById(R.id.left_layout);
            centerLayout = findViewById(R.id.center_layout);
            rightLayout = findViewById(R.id.right_layout);
            leftIcon = (ImageView) findViewById(R.id.iv_toolbar_left);
            rightTextView = (TextView) findViewById(R.id.tv_toolbar_right);
            rightIcon = (ImageView) findViewById(R.id.iv_toolbar_right);
            titleView = (TextView) findViewById(R.id.tv_toolbar_title);
            // All three areas are shown up front; setBackIcon, setRightText and setRightIcon then
            // only change what they display.
            leftLayout.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            // The left area calls goBack rather than finish, so a subclass that overrides goBack
            // changes both this button and the hardware back key.
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
            // Taps on the right area go to onRightClick, which does nothing unless a subclass
            // overrides it.
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        // 绑定注解控件
        unbinder = ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 左侧滑动返回
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.LEFT);
        // 将当前Activity推入栈中
        ActivityStack.getInstance().pushActivity(this);
        // 初始化控件
        initView(savedInstanceState);
        // 加载数据
        loadData();
    }

    /**
     * 上层父类实现的准备工作
     */
    protected void onPrepare() {
    }

    /**
     * 返回布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Returning a nonzero layout id switches to a custom toolbar and makes every toolbar setter in
     * this class a no-op.
     */
    protected int getToolbarLayoutId() {
        return 0;
    }

    /**
     * Called once from onCreate after every view is bound, with the same saved-state bundle that
     * onCreate received.
     */
    abstract protected void initView(Bundle savedInstanceState);

    /**
     * Called at the end of onCreate and again from onRetry; empty by default.
     */
    protected void loadData() {
    }

    /**
     * Logged in means only that a LoginData object is stored under login_data; its contents are
     * not checked.
     */
    protected boolean isLogin() {
        LoginData data = PrefsHelper.getObject("login_data", LoginData.class);
        return data != null;
    }

    /**
     * Never returns null. A missing stored user, or a stored one without a balance or default
     * contact, is filled in with empty objects. These defaults are built in memory, and this
     * method writes nothing back to preferences.
     */
    protected NewUserData getUserData() {
        NewUserData data = PrefsHelper.getObject("user_data", NewUserData.class);
        if (data == null) {
            data = new NewUserData();
            data.setCustomerBalance(new NewUserData.CustomerBalanceData());
            data.setDefaultCustomerContact(new NewAddressData());
        } else {
            // 容错处理：有些字段可能为null
            if (data.getCustomerBalance() == null) {
                data.setCustomerBalance(new NewUserData.CustomerBalanceData());
            }
            if (data.getDefaultCustomerContact() == null) {
                data.setDefaultCustomerContact(new NewAddressData());
            }
        }
        return data;
    }

    /**
     * Prefers the address held by AppContext; only when that is null does it read sp_path_id from
     * preferences, falling back to an empty string.
     */
    protected String getAreaPathId() {
        NewAddressData addressData = AppContext.getInstance().getAddress();
        if (addressData != null) {
            return addressData.getAreapathid();
        } else {
            return PrefsHelper.getString("sp_path_id", "");
        }
    }

    /**
     * Reached from the default toolbar's left area and from the hardware back key through
     * onKeyDown; overriding it intercepts both.
     */
    protected void goBack() {
        finish();
    }

    protected void onRightClick() {

    }

    /**
     * Runs when the loading layout's positive button is pressed. It hides the empty or error page
     * first and then reloads, so a loadData that fails again can bring the page back through
     * handleError.
     */
    protected void onRetry() {
        showContent();
        loadData();
    }

    /**
     * Runs when the loading layout's negative button is pressed; in this class that button gets
     * its label from showErrorPageWithActions. Empty by default.
     */
    protected void onNegativeAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Teardown mirrors onCreate. The loading dialog is closed while the window still exists. Then
     * the EventBus, ButterKnife and ActivityStack registrations made in onCreate are undone, and
     * only after that does the platform destroy run.
     */
    @Override
    protected void onDestroy() {
        // 关闭加载对话框
        dismissLoading();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        // 解绑定注解控件
        unbinder.unbind();
        // 将当前Activity移除出栈顶
        ActivityStack.getInstance().popActivity(this);
        super.onDestroy();
    }

    /**
     * Like the other toolbar setters, this does nothing when a custom toolbar layout is used,
     * since the default views were never looked up.
     */
    public void setBackIcon(int resId) {
        if (getToolbarLayoutId() == 0) {
            leftLayout.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(resId);
        }
    }

    /**
     * Text and icon on the right are exclusive: showing text hides the icon, and setRightIcon does
     * the reverse.
     */
    public void setRightText(String content) {
        if (getToolbarLayoutId() == 0) {
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(content);
        }
    }

    /**
     * Takes a color value, not a resource id, because it is passed straight to setTextColor.
     */
    public void setRightTextColor(int color) {
        if (getToolbarLayoutId() == 0) {
            rightTextView.setTextColor(color);
        }
    }

    public void setRightIcon(int resId) {
        if (getToolbarLayoutId() == 0) {
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
            rightIcon.setImageResource(resId);
        }
    }

    /**
     * Ignored when a custom toolbar is used; that layout has to show its own title.
     */
    public void setTitleText(String title) {
        if (getToolbarLayoutId() == 0) {
            titleView.setText(title);
        }
    }

    /**
     * A dialog is built only when none exists, so msgResId is used only then. A second call while
     * one exists keeps the first message and does not show the dialog twice.
     */
    public void showLoading(@StringRes int msgResId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msgResId);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Only a showing dialog is dismissed and dropped; one that exists but is not showing is kept
     * and reused by the next showLoading.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Status 3 is the value used here for normal content; showErrorPageWithActions uses 1 and
     * showEmptyView uses 2.
     */
    public void showContent() {
        rootLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setStatue(3);
    }

    /**
     * Passes null as the negative text, so only the retry button gets a label.
     */
    public void showErrorPage(String errorMsg, int icon, String retryMsg) {
        showErrorPageWithActions(errorMsg, icon, null, retryMsg);
    }

    /**
     * Hides the content and shows the loading layout with a message, an icon and both buttons. The
     * positive button leads to onRetry and the negative one to onNegativeAction.
     */
    public void showErrorPageWithActions(String errorMsg, int icon, String negativeText, String positiveText) {
        loadingLayout.setMessage(errorMsg, icon);
        loadingLayout.setActionNegativeButton(negativeText);
        loadingLayout.setActionPositiveButton(positiveText);
        rootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(1);
    }

    /**
     * Sets only the positive button, so the negative button keeps whatever the loading layout last
     * held.
     */
    public void showEmptyView(String emptyMsg, int icon, String retryMsg) {
        loadingLayout.setMessage(emptyMsg, icon);
        loadingLayout.setActionPositiveButton(retryMsg);
        rootLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setStatue(2);
    }

    /**
     * For network and timeout errors, type 1 shows a full page through showEmptyView with a
     * refresh or repeat button, and any other type shows the same message as a toast. Any other
     * error code ignores type: errorMsg is toasted, or nothing shows when it is empty. For
     * example, handleError(errorTimeout, null, 1) closes the loading dialog and shows the
     * time_out_msg page with a repeat button.
     */
    public void handleError(int errorCode, String errorMsg, int type) {
        // type: 0-Toast; 1-ErrorPage
        dismissLoading();
        if (errorCode == ResponseSubscriber.errorNetwork) {
            if (type == 1) {
                showEmptyView(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
            } else {
                ToastUtils.show(this, getString(R.string.http_fail_msg));
            }
        } else if (errorCode == ResponseSubscriber.errorTimeout) {
            if (type == 1) {
                showEmptyView(getString(R.string.time_out_msg), R.mipmap.ic_internet_null, getString(R.string.repeat));
            } else {
                ToastUtils.show(this, getString(R.string.time_out_msg));
            }
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(this, errorMsg);
            }
        }
    }

    /**
     * onCreate registers every instance on the default EventBus, so each live activity receives
     * events posted with this tag. isAtLeast(RESUMED) holds only between onResume and onPause.
     */
    @Subscriber(tag = "event_error_authorize")
    public void onErrorAuthorize(String error) {
        // 权限认证错误，跳转到登录页面; every screen here gets the event and closes, and only the
        // one in front opens the login page, so one login page opens
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    /**
     * Delivered to every registered activity, so each live screen builds its own snackbar for the
     * same push.
     */
    @Subscriber(tag = "event_notify_snackbar")
    public void onNotifySnackBar(final PushReceiveData pushData) {
        if (pushData != null) {
            // Title and body are joined on two lines, matching the setMaxLines(2) below.
            String content = pushData.getTitle() + "\n" + pushData.getBody();
            SnackBar.make(getWindow().getDecorView(), content, 0)
                    .setAction(getString(R.string.check), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 响应自定义通知
                            openPush(pushData);
                            // 百度统计
                            StatService.onEvent(BaseActivity.this, "push_open", "顶部提示打开");
                        }
                    })
                    .setMaxLines(2)
                    .setSize(180)
                    .show();
        }
    }

    /**
     * Routes a push by its message type: ORDER and NOTICE open their screens with request code
     * 124, and ACTIVITY is parsed into a MarketData and passed to openMarket. INVOICE_ASK_FOR and
     * any type not listed leave the screen unchanged.
     */
    private void openPush(PushReceiveData receiver) {
        if (receiver != null) {
            switch (receiver.getMsgType()) {
                case "ORDER": // 订单详情
                    Intent intentOrder = new Intent(this, OrderDetailActivity.class);
                    intentOrder.putExtra("extra_order_id", receiver.getValue());
                    startActivityForResult(intentOrder, 124);
                    break;
                case "INVOICE_ASK_FOR": // 暂不处理
                    break;
                case "NOTICE": // 营销消息原消息
                    Intent intentNotice = new Intent(this, PromotWebActivity.class);
                    intentNotice.putExtra("extra_promot_url", receiver.getValue());
                    intentNotice.putExtra("extra_promot_title", receiver.getTitle());
                    intentNotice.putExtra("extra_market_message_id", receiver.getId());
                    startActivityForResult(intentNotice, 124);
                    break;
                // Example: COLUMN,42 gives type COLUMN and id 42, while SPECIAL,PRODUCT,123,9
                // gives type SPECIAL with skip type PRODUCT, extra 123 and id 9. Missing trailing
                // parts leave those fields unset and the id empty.
                case "ACTIVITY": // 营销消息 Value="type,id" 或 "SPECIAL,PRODUCT/H5,extra,id"
                    String message = receiver.getValue();
                    if (!TextUtils.isEmpty(message)) {
                        String[] values = message.split(",");
                        // split drops trailing empty strings, so a value made only of commas, such
                        // as a single comma, yields no elements and nothing opens.
                        if (values.length > 0) {
                            String type = values[0];
                            String id = "";
                            MarketData marketData = new MarketData();
                            if ("SPECIAL".equals(type)) {
                                MarketData.MarketSpecialSkipData skipData = new MarketData.MarketSpecialSkipData();
                                if (values.length > 1) {
                                    skipData.setType(values[1]);
                                }
                                if (values.length > 2) {
                                    skipData.setExtra(values[2]);
                                }
                                if (values.length > 3) {
                                    id = values[3];
                                    skipData.setId(id);
                                }
                                marketData.setMarketSpecialSkip(skipData);
                            } else if (values.length > 1) {
                                id = values[1];
                            }
                            marketData.setId(id);
                            marketData.setType(type);
                            marketData.setName(receiver.getTitle());
                            marketData.setMessageId(receiver.getId());
                            // The push title becomes the market name, and the push id becomes the
                            // message id that openMarket passes on to column and advert screens.
                            openMarket(marketData);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Column and advert types open for a result with request code 101 and carry the whole
     * MarketData. SPECIAL opens a product or web page through a plain startActivity, using only
     * the skip extra. Other types, and other skip types, do nothing.
     */
    private void openMarket(MarketData marketData) {
        if (marketData != null) {
            switch (marketData.getType()) {
                case "COLUMN": // 栏目
                    Intent columnIntent = new Intent(this, ColumnActivity.class);
                    columnIntent.putExtra("extra_market_data", marketData);
                    columnIntent.putExtra("extra_market_message_id", marketData.getMessageId());
                    startActivityForResult(columnIntent, 101);
                    break;
                case "DISCOUNT": // 优惠
                case "GIFT":
                case "COUPON":
                case "REDUCE":
                    Intent advertIntent = new Intent(this, AdvertImagesActivity.class);
                    advertIntent.putExtra("extra_market_data", marketData);
                    advertIntent.putExtra("extra_market_message_id", marketData.getMessageId());
                    startActivityForResult(advertIntent, 101);
                    break;
                case "SPECIAL":
                    MarketData.MarketSpecialSkipData skipData = marketData.getMarketSpecialSkip();
                    if (skipData != null) {
                        if ("PRODUCT".equals(skipData.getType())) { // 商品详情
                            Intent specialProduct = new Intent(this, ProductDetailActivity.class);
                            specialProduct.putExtra("extra_product_id", skipData.getExtra());
                            startActivity(specialProduct);
                        } else if ("H5".equals(skipData.getType())) { // H5页面
                            Intent specialH5 = new Intent(this, PromotWebActivity.class);
                            specialH5.putExtra("extra_promot_url", skipData.getExtra());
                            startActivity(specialH5);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * overridePendingTransition must follow the start call to apply; every plain launch from this
     * class plays the slide_left pair.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * The same transition applies to launches that expect a result, such as the 124 and 101
     * requests above.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Closing plays the slide_right pair; this also covers the finish calls from goBack and
     * onErrorAuthorize.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * The back key goes through goBack. The method returns false for every key and does not call
     * super, so all keys are reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    /**************************** 权限相关操作 *****************************/

    /**
     * 申请权限
     *
     * @param requestCode 响应码
     * @param permissions 权限，多个集合
     */
    public void requestPermission(int requestCode, String... permissions) {
        // If every permission is already held, the grant callback runs at once, inside this call.
        // Otherwise only the missing permissions are requested, and the answer arrives in
        // onRequestPermissionsResult with the same requestCode.
        boolean result;
        result = PermissionUtils.hasPermissions(this, permissions);
        if (result) {
            onPermissionGranted(requestCode);
        } else {
            List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(this, permissions);
            ActivityCompat.requestPermissions(this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    /**
     * A single refusal counts as denied. That shows a toast, then calls onPermissionDenied, then
     * shows the PermissionUtils settings dialog, in that order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean result = PermissionUtils.isAllGranted(grantResults);
        if (result) {
            onPermissionGranted(requestCode);
        } else {
            ToastUtils.show(this, R.string.permission_refuse);
            onPermissionDenied(requestCode);
            // 提示权限设置
            PermissionUtils.showPermissionDialog(this);
        }
    }

    /**
     * 权限申请完成
     *
     * @param requestCode 响应码
     * @throws SecurityException 若无授权权限，抛出的异常
     */
    public void onPermissionGranted(int requestCode) throws SecurityException {
    }

    /**
     * Empty by default; called after the refusal toast and before the settings dialog.
     */
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_COMPLETE is acted on, and only by logging; other levels get just the
        // platform handling above.
        if (level == TRIM_MEMORY_COMPLETE) {
            //手机运行内存严重不足，该进程可能是第一个被kill的，后台kill进程列表的最后一个
            LogUtil.log("sohot","Activity:内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
        }
    }
}
