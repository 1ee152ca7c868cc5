/*
 * Checks the screens that marketing content opens: a column of products, an image advert with
 * coupons, an H5 promotion page whose links trigger app actions, and plain web pages. home, tap
 * and words come from SearchTest. The h4000dp qualifier gives a very tall screen, so every row of
 * a list is laid out at once. Server effects are confirmed with has, which scans a server table,
 * and links are tapped with link, which calls the page's WebViewClient directly. Changes on the
 * server are awaited because replies come back after the tap.
 */
package com.cyratro.mall.ui.activity;

import static com.cyratro.mall.ui.activity.SearchTest.home;
import static com.cyratro.mall.ui.activity.SearchTest.tap;
import static com.cyratro.mall.ui.activity.SearchTest.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.MarketData;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Marketing column, image advert, H5 promotion page and web pages. */
@Config(qualifiers = "h4000dp")
public class MarketTest extends MallTestCase {

    /**
     * Looks for a row where both fields match, scanning every row. getString turns a number into
     * text, so a readFlg stored as 1 matches "1". An empty table, or a row missing either field,
     * gives false. value and value2 must not be null, or equals is called on null.
     */
    static boolean has(String table, String key, String value, String key2, String value2) {
        List<JSONObject> rows = server.state().records(table);
        for (JSONObject row : rows) {
            if (value.equals(row.getString(key)) && value2.equals(row.getString(key2))) {
                return true;
            }
        }
        return false;
    }

    /** The page's link with that query, tapped in the web view. */
    static void link(WebView web, String query) {
        // The shadowed WebView does not follow links by itself, so the page's client is called as
        // the WebView would call it on a tap.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The query is appended with "?" to the last loaded URL, so .../h5/305 becomes
        // .../h5/305?action=addCollect&productId=105. This assumes the page URL has no query of
        // its own.
        client.shouldOverrideUrlLoading(web, shadowOf(web).getLastLoadedUrl() + "?" + query);
        // Runs the work the client posted to the main thread before the caller checks its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void columnFromTheHomePuzzleShowsTheMarketsTitleBannerAndUnits() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.iv_advert_left).performClick();
        Intent open = nextStarted();
        // The left advert of the home puzzle carries market 301, the column opened below.
        assertEquals("301", ((MarketData) open.getSerializableExtra("extra_market_data")).getId());
        ColumnActivity column = launch(ColumnActivity.class, open);
        RecyclerView units = column.findViewById(R.id.rv_product_list);
        // Waits until the loaded column has four child views in its list.
        await(() -> units.getChildCount() == 4);
        assertEquals("新品栏目", column.titleView.getText().toString());
        assertTrue(column.findViewById(R.id.iv_special).isShown());
        String cards = words(units);
        assertTrue(cards, cards.contains("菜籽油") && cards.contains("生抽酱油") && cards.contains("东北大米"));
        // The card at child index 1 opens product 102 with its unit 1021.
        units.getChildAt(1).performClick();
        Intent product = nextStarted();
        assertEquals("102", product.getStringExtra("extra_product_id"));
        assertEquals("1021", product.getStringExtra("extra_product_unit_id"));
    }

    @Test
    public void columnFromAPushMarksItsMessageReadAndAnUnknownColumnShowsEmpty() throws Exception {
        login();
        // An unread ACTIVITY message for c1 that points to column 301.
        server.state().records("messages").add(new JSONObject().fluentPut("id", "msg9").fluentPut("customerId", "c1")
                .fluentPut("type", "ACTIVITY").fluentPut("marketType", "COLUMN").fluentPut("relationValue", "301").fluentPut("readFlg", 0));
        MarketData market = new MarketData();
        market.setId("301");
        market.setType("COLUMN");
        market.setMessageId("msg9");
        // the intent the push dialog sends
        Intent push = new Intent().putExtra("extra_market_data", market).putExtra("extra_market_message_id", market.getMessageId());
        ColumnActivity column = launch(ColumnActivity.class, push);
        // Opening the column with a message id makes the server mark that message read. readFlg
        // becomes 1, which has compares as text.
        await(() -> has("messages", "id", "msg9", "readFlg", "1"));

        // The same MarketData object is reused with an id the server has no column for. No message
        // id is sent this time, so only the empty text is checked.
        market.setId("399");
        ColumnActivity unknown = launch(ColumnActivity.class, new Intent().putExtra("extra_market_data", market));
        await(() -> unknown.findViewById(R.id.tv_loading_msg).isShown());
        assertEquals(unknown.getString(R.string.column_list_null), words(unknown.findViewById(R.id.tv_loading_msg)));
    }

    @Test
    public void imageAdvertShowsItsPicturesAndTheSecondClaimsTheCouponOnce() throws Exception {
        MainActivity main = home();
        // The banner's first child holds its pages, and page 1 is the second advert.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_view)).getChildAt(0);
        pages.getChildAt(1).performClick();
        AdvertImagesActivity advert = launch(AdvertImagesActivity.class, nextStarted());
        // Waits until the third picture is shown, which means the advert has loaded.
        await(() -> advert.findViewById(R.id.iv_advert_three).isShown());
        assertEquals("新客50元券", advert.titleView.getText().toString());
        // The first tap on the second picture claims coupon 304 for c1. The second tap only gets
        // the already-claimed toast.
        tap(advert.findViewById(R.id.iv_advert_two));
        await(() -> has("coupons", "customerId", "c1", "marketId", "304"));
        await(() -> advert.getString(R.string.coupon_get_success).equals(latestToast()));
        tap(advert.findViewById(R.id.iv_advert_two));
        await(() -> "您已领取过该优惠券".equals(latestToast()));
    }

    @Test
    public void promotionPageLinksDoWhatTheRouteSays() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.iv_advert_right_bottom).performClick();
        Intent open = nextStarted();
        PromotWebActivity page = launch(PromotWebActivity.class, open);
        WebView web = page.findViewById(R.id.wv_promot);
        // The page loads the URL passed in its intent.
        assertEquals(open.getStringExtra("extra_promot_url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/305"));

        link(web, "action=addCollect&productId=105");
        await(() -> has("follows", "customerId", "c1", "productId", "105"));
        await(() -> page.getString(R.string.add_follow_suc).equals(latestToast()));
        link(web, "action=getCoupons&marketId=304");
        await(() -> has("coupons", "customerId", "c1", "marketId", "304"));
        // count=2 becomes pcount 2 in the cart record for unit 1061.
        link(web, "action=addCart&productId=106&id=1061&count=2");
        await(() -> has("cart", "unitId", "1061", "pcount", "2"));
        link(web, "action=productDetail&productId=102");
        // productDetail starts the product page with no request, so the intent is read without
        // await.
        assertEquals("102", nextStarted().getStringExtra("extra_product_id"));
        // The call action opens the dialer with a tel: URI and does not place the call.
        link(web, "action=call&number=4008001234");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        link(web, "action=special&marketId=301");
        assertEquals(ColumnActivity.class.getName(), nextStarted().getComponent().getClassName());
        link(web, "action=html&title=粮油节&showCart=1");
        Intent html = nextStarted();
        assertEquals("粮油节", html.getStringExtra("extra_promot_title"));
        assertTrue(html.getBooleanExtra("extra_promot_html", false));
        // an encoded share link keeps its own query
        link(web, "action=html&showShare=1&shareUrl=https%3A%2F%2Fs.example%2Fp%3Fa%3D1%26b%3D2");
        assertEquals("https://s.example/p?a=1&b=2", nextStarted().getStringExtra("extra_share_url"));
        link(web, "action=cartDialog&productId=101");
        // cartDialog opens the add-to-cart dialog fragment, which shows the product named by the
        // id.
        await(() -> page.getFragmentManager().findFragmentByTag("dialog_fragment_tag") != null);
        android.app.DialogFragment add = (android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("dialog_fragment_tag");
        assertEquals("东北大米", words(add.getView().findViewById(R.id.tv_title)));
        // h5close finishes the page at once.
        link(web, "action=h5close");
        assertTrue(page.isFinishing());
    }

    @Test
    public void loggedOutFollowOrCouponAsksToLogIn() throws Exception {
        // No login happens in this test, so the follow and coupon actions must ask the user to log
        // in.
        PromotWebActivity page = launch(PromotWebActivity.class, new Intent().putExtra("extra_promot_url", server.url() + "/h5/305"));
        WebView web = page.findViewById(R.id.wv_promot);
        link(web, "action=addCollect&productId=105");
        assertEquals("您还未登陆，请登陆后再执行操作！", latestToast());
        link(web, "action=getCoupons&marketId=304");
        assertEquals("您还未登陆，请登陆后再执行操作！", latestToast());
        // The sleep and the wait give any request that was sent time to reach the server before
        // its absence is asserted.
        Thread.sleep(300);
        await(() -> true);
        assertTrue(!has("follows", "customerId", "c1", "productId", "105") && !has("coupons", "customerId", "c1", "marketId", "304"));

        // Back on a page with no history and no link handled leaves it
        PromotWebActivity first = launch(PromotWebActivity.class, new Intent().putExtra("extra_promot_url", server.url() + "/h5/305"));
        // The key event is passed to onKeyDown directly, with no dispatch through the window.
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());
    }

    @Test
    public void complaintLogisticsAndAdvertPagesLoadTheirAddresses() throws Exception {
        // as Mine's grid opens it
        ComplaintWebViewActivity complaint = launch(ComplaintWebViewActivity.class, new Intent());
        // The complaint page loads a file bundled in the app's assets.
        assertEquals("file:///android_asset/complaint.html", shadowOf((WebView) complaint.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("质量追溯", complaint.titleView.getText().toString());

        WebViewActivity logistics = launch(WebViewActivity.class, new Intent().putExtra("topage", "logistics")
                .putExtra("logistics_name", "shunfeng").putExtra("logistics_id", "SF100"));
        String url = shadowOf((WebView) logistics.findViewById(R.id.webview)).getLastLoadedUrl();
        // The logistics URL ends with the company name and tracking id taken from the extras.
        assertTrue(url, url.endsWith("shunfeng&postid=SF100"));

        AdvertActivity advert = launch(AdvertActivity.class, new Intent().putExtra("extra_web_url", "http://h5.example/a")
                .putExtra("extra_web_title", "活动").putExtra("extra_advert_token", "t1"));
        WebView web = advert.findViewById(R.id.webview);
        assertEquals("http://h5.example/a", shadowOf(web).getLastLoadedUrl());
        // The advert token is sent as a "token" header with the page request.
        assertEquals("t1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("活动", advert.titleView.getText().toString());
    }
}
