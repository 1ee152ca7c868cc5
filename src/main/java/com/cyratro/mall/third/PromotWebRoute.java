/*
 * Turns action links from marketing web pages into app behaviour. handleUrl parses and decodes the
 * query, and handleAction switches on the action value to open screens, post cart events, start
 * sharing or ask the presenter for data. The presenter's replies come back through the
 * PromotContract.View methods, which show toasts or the add-to-cart dialog. One shared instance
 * serves all pages, and getInstance must be given the current Activity before each use, because
 * every launch and toast goes through the static activity field. close finishes that activity,
 * drops the instance and detaches the presenter.
 */
package com.cyratro.mall.third;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyratro.library.share.ShareManager;
import com.cyratro.library.util.GenericUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.frame.contract.PromotContract;
import com.cyratro.mall.frame.model.PromotModel;
import com.cyratro.mall.frame.presenter.PromotPresenter;
import com.cyratro.mall.third.web.UrlQueryParser;
import com.cyratro.mall.ui.activity.ColumnActivity;
import com.cyratro.mall.ui.activity.CouponListActivity;
import com.cyratro.mall.ui.activity.FollowActivity;
import com.cyratro.mall.ui.activity.MainActivity;
import com.cyratro.mall.ui.activity.OrderDetailActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.activity.PromotWebActivity;
import com.cyratro.mall.ui.activity.ShopCartActivity;
import com.cyratro.mall.ui.fragment.AddCartDialogFragment;
import com.cyratro.mall.ui.fragment.ShareFragment;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 营销页路由
 */

public class PromotWebRoute implements PromotContract.View {

    /**
     * Created through GenericUtils and attached to this view once, in the constructor; close
     * detaches it.
     */
    private PromotPresenter presenter;
    private PromotModel model;
    /**
     * close sets this to null, so the next getInstance builds a new presenter and model.
     */
    private static PromotWebRoute instance;
    /**
     * Static and replaced on every getInstance call; it keeps the most recently passed Activity
     * until the next call.
     */
    private static Activity activity;

    private PromotWebRoute() {
        presenter = GenericUtils.getInstance(PromotPresenter.class);
        model = GenericUtils.getInstance(PromotModel.class);
        presenter.attach(this, model);
    }

    /**
     * The Activity is stored before the null check, so an existing instance also switches to the
     * new Activity.
     */
    public static PromotWebRoute getInstance(Activity activity) {
        PromotWebRoute.activity = activity;
        if (instance == null) {
            instance = new PromotWebRoute();
        }
        return instance;
    }

    /**
     * Returns true whenever the query has an action key, even if the action is unknown and nothing
     * happens. Returns false for an empty url. Parameters are split from the url first and each
     * value is decoded on its own, so an encoded value keeps its own '&' and '='; the undecoded url
     * is what gets passed on.
     */
    public boolean handleUrl(String url, String name) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = UrlQueryParser.parse(url);
            try {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A malformed escape in a value, such as a lone '%', makes URLDecoder throw
                    // IllegalArgumentException out of handleUrl.
                    param.setValue(URLDecoder.decode(param.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (params != null && params.containsKey("action")) {
                // The undecoded url is passed on so the html action can open the same link in a
                // new page.
                handleAction(params, url);
                return true;
            }
        }
        return false;
    }

    /**
     * Actions not listed here reach default and do nothing. Each case reads only the parameters it
     * needs; a missing one arrives as null.
     */
    private void handleAction(Map<String, String> params, String originUrl) {
        switch (params.get("action")) {
            // The title extra comes from the title parameter. showShare and showCart are always
            // passed as strings, possibly null, but the four share fields are added only when
            // showShare equals "1".
            case "html":
                //跳转新的webview
                String url = params.get("title"),
                        isShowShare = params.get("showShare"),
                        isShowCart = params.get("showCart"),
                        shareTitle = params.get("shareTitle"),
                        shareUrl = params.get("shareUrl"),
                        shareMessage = params.get("shareMessage"),
                        shareImageUrl = params.get("shareImageUrl");
                Intent toHtmlIntent = new Intent(activity, PromotWebActivity.class);
                toHtmlIntent.putExtra("extra_promot_url", originUrl);
                toHtmlIntent.putExtra("extra_promot_title", url);
                toHtmlIntent.putExtra("extra_promot_html", true);
                toHtmlIntent.putExtra("extra_promot_share", isShowShare);
                toHtmlIntent.putExtra("extra_promot_cart", isShowCart);
                if ("1".equals(isShowShare)) {
                    toHtmlIntent.putExtra("extra_share_title", shareTitle);
                    toHtmlIntent.putExtra("extra_share_url", shareUrl);
                    toHtmlIntent.putExtra("extra_share_message", shareMessage);
                    toHtmlIntent.putExtra("extra_share_image_url", shareImageUrl);
                }
                activity.startActivity(toHtmlIntent);
                break;
            case "h5close":
                //关闭当前页面
                close();
                break;
            case "productDetail":
                //跳转到商品详情页
                String productId = params.get("productId");
                Intent toDetailIntent = new Intent(activity, ProductDetailActivity.class);
                toDetailIntent.putExtra("extra_product_id", productId);
                activity.startActivity(toDetailIntent);
                break;
            case "cartDialog":
                //显示添加购物车dialog
                String proId = params.get("productId");
                String pathId = PrefsHelper.getString("sp_path_id", "");
                // This is asynchronous: the dialog opens later, in showProductDetail, when the
                // presenter delivers the product. Without stored data, the path, user and contact
                // ids are all empty strings.
                presenter.fetchProductDetail(pathId, proId, UserUtils.getDeviceId(activity), getUserId(), getContactId());
                break;
            case "addCart":
                //直接添加到购物车
                String productId1 = params.get("productId");
                String id = params.get("id");
                // A missing or non-numeric count throws NumberFormatException.
                Integer count = Integer.valueOf(params.get("count"));
                Map<String, Integer> cartMap = AppContext.getInstance().getCartCounts();
                Integer cartCount = cartMap.get(id);
                cartCount = cartCount == null ? 0 : cartCount;
                ProductUnitsData unitsData = new ProductUnitsData();
                // The posted count is the new total, not the increment. With 2 of this unit
                // already in the cart and count=3, the event carries 5.
                count = cartCount + count;
                Bundle bundle = new Bundle();
                unitsData.setCartCount(count);
                unitsData.setId(id);
                unitsData.setProductId(productId1);
                bundle.putSerializable("UnitListData", unitsData);
                // Subscribers to event_shopcar_addmod receive the bundle and apply the change;
                // this class does not edit the cart itself.
                EventBus.getDefault().post(bundle, "event_shopcar_addmod");
                StatService.onEvent(activity, "shop_cart_add", "H5营销页添加");
                break;
            case "addCollect":
                //关注
                if (isLoggedIn()) {
                    String productId2 = params.get("productId");
                    List<String> codes = new ArrayList<>();
                    codes.add(productId2);
                    // The single product is wrapped in a list because followProducts takes
                    // several; the result comes back in showFollowed.
                    presenter.followProducts(getUserId(), codes);
                } else {
                    ToastUtils.showShort(activity, "您还未登陆，请登陆后再执行操作！");
                }
                break;
            case "call":
                //拨打电话
                String phone = params.get("number");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                activity.startActivity(callIntent);
                break;
            case "share":
                //分享
                String title = params.get("shareTitle"),
                        url1 = params.get("shareUrl"),
                        content = params.get("shareMessage"),
                        imgUrl = params.get("shareImageUrl");
                ShareFragment shareFragment = new ShareFragment();
                // The dialog is shown before its listener is attached; the chosen channel arrives
                // later through onChannelSelected.
                shareFragment.show(activity.getFragmentManager(), "dialog_fragment_tag");
                shareFragment.setShareChannelListener(new ShareFragment.ShareChannelListener() {
                    @Override
                    public void onChannelSelected(int type) {
                        // Type 0 shares to a WeChat friend, 1 to WeChat Moments and 2 to a QQ
                        // friend. Any other value does nothing.
                        switch (type) {
                            default:
                                break;
                            case 0:
                                //微信
                                ShareManager.getInstance(activity).initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWXFriend(url1, title, content, imgUrl);
                                break;
                            case 1:
                                //朋友圈
                                ShareManager.getInstance(activity).initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWxCircle(url1, title, content, imgUrl);
                                break;
                            case 2:
                                //qq
                                ShareManager.getInstance(activity).initQQ("YOUR_QQ_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToQQFriend(activity, url1, title, content, imgUrl);
                                break;
                        }
                    }
                });
                break;
            case "getCoupons":
                //领取优惠券
                String marketId = params.get("marketId");
                if (isLoggedIn()) {
                    // The outcome is reported through showCouponReceived.
                    presenter.receiveCoupon(getUserId(), marketId);
                } else {
                    ToastUtils.showShort(activity, "您还未登陆，请登陆后再执行操作！");
                }
                break;
            case "orderDetail":
                //跳转订单详情
                String orderId = params.get("orderId");
                if (isLoggedIn()) {
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("extra_order_id", orderId);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showShort(activity, "您还未登陆，请登陆后再执行操作！");
                }
                break;
            case "special":
                //跳转专题列表页
                String id1 = params.get("marketId");
                // Only the id is set on the MarketData, so the column screen receives no other
                // market fields.
                MarketData marketData = new MarketData();
                marketData.setId(id1);
                Intent intent = new Intent(activity, ColumnActivity.class);
                intent.putExtra("extra_market_data", marketData);
                activity.startActivity(intent);
                break;
            case "collect":
                //跳转到收藏页面
                if (isLoggedIn()) {
                    Intent intent1 = new Intent(activity, FollowActivity.class);
                    activity.startActivity(intent1);
                } else {
                    ToastUtils.showShort(activity, "您还未登陆，请登陆后再执行操作！");
                }
                break;
            case "cart":
                Intent intent2 = new Intent(activity, ShopCartActivity.class);
                activity.startActivity(intent2);
                break;
            case "repeatBuy":
                Intent intent3 = new Intent(activity, MainActivity.class);
                intent3.putExtra("tab_main_change", new String[]{"tab_follow"});
                activity.startActivity(intent3);
                // The web page is closed only when ActivityStack does not report MainActivity as
                // the top activity.
                if (!ActivityStack.getInstance().isTopActivity(MainActivity.class)) {
                    close();
                }
                break;
            case "coupon":
                Intent intent4 = new Intent(activity, CouponListActivity.class);
                activity.startActivity(intent4);
                break;
            default:
                break;
        }
    }

    /**
     * The same listener serves all three channels. Only success gives feedback; failure and cancel
     * are silent.
     */
    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.showShort(activity, "分享成功！");
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void showCouponReceived(String message) {
        // The server message is ignored, and a fixed string resource is shown instead.
        ToastUtils.showLong(activity, R.string.coupon_get_success);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProductDetail(final ProductDetailData productDetailData) {
        // A null detail shows nothing. Otherwise a slim ProductData is built from the name, main
        // image, stock and units.
        if (productDetailData == null) {
            return;
        }
        final AddCartDialogFragment dialogFragment = new AddCartDialogFragment();
        Bundle bundle = new Bundle();
        ProductData productData = new ProductData();
        productData.setName(productDetailData.getName());
        productData.setMainImg(productDetailData.getMainImg());
        ProductDetailData.StockData stock = productDetailData.getStock();
        ProductData.StockData stockData = new ProductData.StockData();
        if (stock != null) {
            stockData.setProductId(stock.getProductId());
            stockData.setAmount(stock.getAmount());
        }
        // A StockData is always set, even an empty one when the detail has no stock.
        productData.setStock(stockData);
        productData.setProductUnits(productDetailData.getProductUnits());
        bundle.putSerializable("extra_product_data", productData);
        dialogFragment.setArguments(bundle);
        // Created once per dialog and refilled on each add, so every posted bundle from this
        // dialog holds the same object.
        final ProductUnitsData unitsData = new ProductUnitsData();
        dialogFragment.setOnAddCartListener(new AddCartDialogFragment.OnAddCartListener() {
            @Override
            public void onAddToCart(String productId, String unitId, int count) {
                Bundle bundle = new Bundle();
                // The count here is passed on as the dialog gives it, without adding the current
                // cart count as the addCart action does.
                unitsData.setCartCount(count);
                unitsData.setId(unitId);
                unitsData.setProductId(productId);
                bundle.putSerializable("UnitListData", unitsData);
                EventBus.getDefault().post(bundle, "event_shopcar_addmod");
            }
        });
        dialogFragment.show(activity.getFragmentManager(), "dialog_fragment_tag");
        // The statistics event is recorded when the dialog opens, before anything has been added.
        StatService.onEvent(activity, "shop_cart_add", "H5营销页添加");
    }

    @Override
    public void showFollowed() {
        ToastUtils.showShort(activity, R.string.add_follow_suc);
    }

    /**
     * Returns an empty string when no user data is stored, and callers send that on to the
     * presenter as is.
     */
    private String getUserId() {
        NewUserData userData = PrefsHelper.getObject("user_data", NewUserData.class);
        return userData != null ? userData.getId() : "";
    }

    private String getContactId() {
        NewUserData userData = PrefsHelper.getObject("user_data", NewUserData.class);
        return userData != null ? userData.getContactId() : "";
    }

    /**
     * Any stored login data counts as logged in, whether or not it holds a token.
     */
    protected boolean isLoggedIn() {
        LoginData loginData = PrefsHelper.getObject("login_data", LoginData.class);
        return loginData != null;
    }

    /**
     * The order matters. The shared instance is dropped first so later getInstance calls build a
     * new one. Then the activity finishes unless it is already finishing, and finally the
     * presenter is detached from this view.
     */
    public void close() {
        instance = null;
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if(presenter != null) {
            presenter.onDetachView();
        }
    }
}
