/*
 * Shows a promotional web page in a WebView under its own header, where a shopping-cart badge and
 * a share button are switched on either by intent extras (when "extra_promot_html" is true) or by
 * query parameters of the URL itself (when its action parameter is "html"). initView reads the
 * extras, may mark a marketing push message as read through the presenter, sets up the header,
 * then loads the URL through WebViewLoader with a UrlHandler that can route URLs to native
 * screens. The urlHandled flag set by that handler decides whether the back key closes the route
 * or steps back through the WebView history. Cart counts arrive later through an event-bus
 * subscription that updates the badge.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.share.ShareManager;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.frame.contract.PromotContract;
import com.cyratro.mall.frame.model.PromotModel;
import com.cyratro.mall.frame.presenter.PromotPresenter;
import com.cyratro.mall.third.PromotWebRoute;
import com.cyratro.mall.third.web.JsBridge;
import com.cyratro.mall.third.web.UrlHandler;
import com.cyratro.mall.third.web.UrlQueryParser;
import com.cyratro.mall.third.web.WebViewLoader;
import com.cyratro.mall.ui.fragment.ShareFragment;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.PrefsHelper;
import com.taobao.accs.ACCSManager;

import java.net.MalformedURLException;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PromotWebActivity extends BaseMvpActivity<PromotPresenter, PromotModel> implements PromotContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shopcart)
    ImageView ivShopcart;
    @BindView(R.id.rl_shopcart)
    RelativeLayout rlShopcart;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.wv_promot)
    WebView wvPromot;

    /**
     * Page address and header title from the intent; title can be replaced by a "title" query
     * parameter and is also passed to the route handler.
     */
    String url;
    String title;
    /**
     * Filled only when sharing is enabled; otherwise they stay null and are passed to the share
     * calls as such.
     */
    String shareTitle, shareUrl, shareMessage, shareImageUrl;

    /**
     * Created only when showCart is "1", so it stays null when the cart icon is hidden;
     * onShopCarPromotCount checks for that.
     */
    BadgeView cartBadge;
    /**
     * Holds the result of the most recent handleUrl call; each later call overwrites it.
     */
    boolean urlHandled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promot_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        // The base toolbar is hidden because the layout brings its own header row with back,
        // title, cart and share views.
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        Intent intent = getIntent();
        url = intent.getStringExtra("extra_promot_url");
        title = intent.getStringExtra("extra_promot_title");
        // 数据统计：用户点击市场营销推送信息
        final String messageId = intent.getStringExtra("extra_market_message_id");
        // Only sent when a message id came with the intent, and uses the current user's id.
        if (!TextUtils.isEmpty(messageId)) {
            presenter.markMessageRead(getUserData().getId(), messageId);
        }
        // Starts empty so the cart stays hidden when neither source sets it; the "1".equals checks
        // below also tolerate null from a missing extra or parameter.
        String showCart = "";
        boolean isHtml = intent.getBooleanExtra("extra_promot_html", false);
        // With the flag set, cart and share settings come from extras; without it they can only
        // come from the URL's own query string.
        if (isHtml) {
            showCart = intent.getStringExtra("extra_promot_cart");
            String isShare = intent.getStringExtra("extra_promot_share");
            if ("1".equals(isShare)) {
                rlShare.setVisibility(View.VISIBLE);
                shareTitle = intent.getStringExtra("extra_share_title");
                shareUrl = intent.getStringExtra("extra_share_url");
                shareMessage = intent.getStringExtra("extra_share_message");
                shareImageUrl = intent.getStringExtra("extra_share_image_url");
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                // Example: "...?action=html&title=Sale&showCart=1&showShare=1&shareTitle=T" sets
                // the title to Sale, shows the cart, shows share and fills shareTitle; without
                // action=html the query is ignored entirely.
                Map<String, String> params = UrlQueryParser.parse(url);
                if (params != null && params.containsKey("action")
                        && "html".equals(params.get("action"))) {//具备H5跳转条件
                    String newTitle = params.get("title");
                    // The query title replaces the extra title only when it is non-empty.
                    if (!TextUtils.isEmpty(newTitle)) {
                        title = newTitle;
                    }
                    showCart = params.get("showCart");
                    String isShare = params.get("showShare");
                    if ("1".equals(isShare)) {
                        rlShare.setVisibility(View.VISIBLE);
                        shareTitle = params.get("shareTitle");
                        shareUrl = params.get("shareUrl");
                        shareMessage = params.get("shareMessage");
                        shareImageUrl = params.get("shareImageUrl");
                    }
                }
            }
        }

        // The badge count is read from the preference "cart_count", defaulting to "0", and parsed
        // with Integer.valueOf.
        if ("1".equals(showCart)) {
            rlShopcart.setVisibility(View.VISIBLE);
            String shopCartCount = PrefsHelper.getString("cart_count", "0");
            cartBadge = new BadgeView(this).bindTarget(rlShopcart)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false)
                    .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                    .setGravityOffset(2f, 2f, true)
                    .setBadgePadding(3f, true)
                    .setBadgeNumber(Integer.valueOf(shopCartCount));
        }

        tvTitle.setText(title);
        // The bridge is built on the injected WebView before the loader chain reassigns wvPromot,
        // and is exposed to page scripts under the name "AndroidHandler".
        final JsBridge jsBridge = new JsBridge(this, wvPromot);
        // The loader chain returns the WebView it configured, which is stored back into wvPromot,
        // and loads the URL with the default cache mode.
        wvPromot = new WebViewLoader(this, wvPromot)
                .setUrl(url)
                .initClient()
                .setUrlHandler(webViewClient)//拦截url，处理url
                .loadWithCacheMode(WebSettings.LOAD_DEFAULT);
        wvPromot.addJavascriptInterface(jsBridge, "AndroidHandler");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Delivered on the main thread for the "event_searchcart_count" tag; ignored when the badge
     * was never created.
     */
    @Subscriber(tag = "event_searchcart_count", mode = ThreadMode.MAIN)
    public void onShopCarPromotCount(String shopCartCount) {
        if (cartBadge != null) {
            cartBadge.setBadgeNumber(Integer.valueOf(shopCartCount));
        }
    }

    /**
     * The presenter view callbacks are left empty; this screen only uses the presenter for
     * markMessageRead.
     */
    @Override
    public void showProductDetail(ProductDetailData data) {

    }

    @Override
    public void showCouponReceived(String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showError(int type, String message) {

    }

    @Override
    public void showFollowed() {

    }

    @OnClick({R.id.rl_back, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                goBack();
                break;
            case R.id.rl_share:
                // The dialog is shown first and its listener set afterwards; channel 0 shares to a
                // WeChat friend, 1 to WeChat moments and 2 to a QQ friend, and any other value
                // does nothing. Each channel uses the share fields collected in initView.
                final ShareFragment fragment = new ShareFragment();
                //显示
                fragment.show(getFragmentManager(), "dialog_fragment_tag");
                //设置监听
                fragment.setShareChannelListener(new ShareFragment.ShareChannelListener() {
                    @Override
                    public void onChannelSelected(int type) {
                        switch (type) {
                            case 0://微信好友
                                ShareManager.getInstance(PromotWebActivity.this)
                                        .initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWXFriend(shareUrl, shareTitle, shareMessage, shareImageUrl);
                                break;
                            case 1://微信朋友圈
                                ShareManager.getInstance(PromotWebActivity.this)
                                        .initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWxCircle(shareUrl, shareTitle, shareMessage, shareImageUrl);
                                break;
                            case 2://QQ好友
                                ShareManager.getInstance(PromotWebActivity.this)
                                        .initQQ("YOUR_QQ_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToQQFriend(PromotWebActivity.this, shareUrl, shareTitle, shareMessage, shareImageUrl);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shared by all three channels; only success gives feedback, a toast shown through
     * ACCSManager.mContext, while failure and cancel do nothing.
     */
    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.show(ACCSManager.mContext, "分享成功！");
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * If MainActivity is not on the activity stack, for example when this screen was opened
     * straight from a push, it is started so the user lands inside the app; otherwise result code
     * 124 is set for the caller. Closing is left to PromotWebRoute in both cases.
     */
    @Override
    protected void goBack() {
        if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            setResult(124, intent);
        }
        PromotWebRoute.getInstance(this).close();
    }

    @OnClick(R.id.rl_shopcart)
    public void onViewClicked() {
        Intent intent = new Intent(this, ShopCartActivity.class);
        startActivity(intent);
    }

    /**
     * Back key order: a URL taken over by the route closes it, otherwise the WebView goes back a
     * page if it can, otherwise default handling. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (urlHandled) {
                PromotWebRoute.getInstance(this).close();
            } else if (wvPromot != null && wvPromot.canGoBack()) {
                wvPromot.goBack();//返回上一页面
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    /**
     * handleUrl asks PromotWebRoute whether the URL maps to a native destination, passing the
     * current title, and both stores and returns the answer. Page start shows the loading
     * indicator and page finish dismisses it.
     */
    private UrlHandler webViewClient = new UrlHandler(this) {
        @Override
        public boolean handleUrl(String url) throws MalformedURLException {
            urlHandled = PromotWebRoute.getInstance(PromotWebActivity.this).handleUrl(url, PromotWebActivity.this.title);
            return urlHandled;
        }

        @Override
        public void onPageStarted(String url) {
            super.onPageStarted(url);
            showLoading(R.string.loading);
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            dismissLoading();
        }
    };
}
