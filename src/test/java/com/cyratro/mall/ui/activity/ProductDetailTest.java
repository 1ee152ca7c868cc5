/*
 * Exercises product detail, the quick-add sheet on product cards, follows, sharing, image preview
 * and order quality documents against the test server. Most checks read the server's cart and
 * follows records through cartCount() and follows(), and the cart badges through badge(), which
 * uses reflection. open() launches detail as a product card would and waits until its unit chips
 * exist, because the screen fills them in after loading. dialog() finds the keypad or share sheet
 * a screen shows under its fragment tag. Several tests set a tall screen so every card in a list
 * is laid out as a child view and can be reached by index.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Product detail, quick add, follows, share, images and quality documents. */
public class ProductDetailTest extends MallTestCase {

    /** Opens the detail as a product card does and waits for its unit chips. */
    static ProductDetailActivity open(String productId) throws Exception {
        // The product id travels as the extra_product_id extra, as a product card's tap would pass
        // it.
        ProductDetailActivity a = launch(ProductDetailActivity.class, new Intent().putExtra("extra_product_id", productId));
        await(() -> {
            // The chips appear only after the product has loaded, so the wait checks both that the
            // container exists and that it has children.
            ViewGroup units = a.findViewById(R.id.layout_tag_unit);
            return units != null && units.getChildCount() > 0;
        });
        return a;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // The cast throws ClassCastException if the id names a view that isn't a TextView, and an
        // id that isn't found gives a NullPointerException here.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The count shown by an AnimShopButton (its middle child). */
    static String stepper(View button) {
        // Child 1 is the count; the tests tap child 2 to add one step and child 1 to open the
        // keypad.
        return ((TextView) ((ViewGroup) button).getChildAt(1)).getText().toString();
    }

    /** The dialog fragment the screen shows under the app's tag, once shown. */
    static View dialog(Activity a) throws Exception {
        // Running the pending transactions attaches a just-committed dialog fragment so the tag
        // lookup can find it; if nothing is shown under the tag, the lookup gives null and
        // getView() throws.
        a.getFragmentManager().executePendingTransactions();
        await(() -> true);
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog_fragment_tag")).getView();
    }

    /** The number a BadgeView draws; findViewById finds the box that holds the target and its badge. */
    static int badge(View box) throws Exception {
        // badgeNumber is private in BadgeView, so it is read by reflection, and renaming the field
        // makes this throw NoSuchFieldException.
        Field number = BadgeView.class.getDeclaredField("badgeNumber");
        number.setAccessible(true);
        // The badge is the box's second child, after the view it marks.
        return number.getInt(((ViewGroup) box).getChildAt(1));
    }

    /**
     * Returns the pcount of the first cart line matching both owner and unit, or 0 when the owner
     * has no line for that unit.
     */
    static int cartCount(String owner, String unitId) {
        for (JSONObject line : server.state().records("cart")) {
            if (owner.equals(line.getString("owner")) && unitId.equals(line.getString("unitId"))) return line.getIntValue("pcount");
        }
        return 0;
    }

    /**
     * Counts every matching follow, so a duplicate follow would show as 2 rather than 1.
     */
    static int follows(String customerId, String productId) {
        int n = 0;
        for (JSONObject f : server.state().records("follows")) {
            if (customerId.equals(f.getString("customerId")) && productId.equals(f.getString("productId"))) n++;
        }
        return n;
    }

    @Test
    public void unitQuantityFromStepperAndKeypadGoesToServerCartAndBadges() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ProductDetailActivity detail = open("101");
        assertEquals("满500.00元减50.00元;\n", text(detail, R.id.tv_active_content));
        ((ViewGroup) detail.findViewById(R.id.layout_tag_unit)).getChildAt(1).performClick();
        // Chip 1 is unit 1012, which must be bought in multiples of 2.
        assertEquals("该规格需按2的倍数购买", text(detail, R.id.tv_prompt));

        detail.findViewById(R.id.ll_join_shopcart).performClick();
        // The first add warns about the multiple and puts one step, 2, in the cart.
        assertEquals("该规格需按2的倍数购买", latestToast());
        await(() -> cartCount("c1", "1012") == 2);
        assertEquals("合计：¥236.00", text(detail, R.id.tv_bottom_price));
        ViewGroup button = detail.findViewById(R.id.btn_shop_cart);
        // Child 2 adds one step: 2 → 4.
        button.getChildAt(2).performClick();
        await(() -> cartCount("c1", "1012") == 4);

        // Tapping the count opens the keypad instead of changing the amount.
        button.getChildAt(1).performClick();
        GridView keys = dialog(detail).findViewById(R.id.gv_number);
        // Position 11 is the keypad's confirm key (keypadAndStockChecks shows an empty confirm
        // asking for a quantity); the amount entered at position 6 isn't a multiple of 2, so it is
        // warned about and settles at 6.
        keys.performItemClick(null, 6, 0);
        keys.performItemClick(null, 11, 0);
        assertEquals("该规格需按2的倍数购买", latestToast());
        await(() -> cartCount("c1", "1012") == 6);
        assertEquals("6箱", stepper(button));
        // 1011×2 + 1021×3 + 1012×6 on sale (1031 has no stock)
        await(() -> badge(detail.findViewById(R.id.ll_jump_shopcart)) == 11);
        // The main screen's third tab shows the same total, 2 + 3 + 6 = 11.
        assertEquals(11, badge(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2)));
        // The cart change leaves result 120 on the detail screen.
        assertEquals(120, shadowOf(detail).getResultCode());

        // 1 rounds down to no step at all, so one step is kept
        button.getChildAt(1).performClick();
        GridView again = dialog(detail).findViewById(R.id.gv_number);
        // Position 0, then confirm: the value rounds down to zero steps, so the cart goes back to
        // one step of 2 rather than being emptied.
        again.performItemClick(null, 0, 0);
        again.performItemClick(null, 11, 0);
        await(() -> cartCount("c1", "1012") == 2);
        assertEquals("2箱", stepper(button));

        // two units changed within one 300 ms window both reach the server
        ((ViewGroup) detail.findViewById(R.id.layout_tag_unit)).getChildAt(0).performClick();
        // Unit 1011 moves in steps of 1 (2 → 3) and 1012 in steps of 2 (2 → 4), and all four taps
        // fall in the same window.
        button.getChildAt(2).performClick();
        ((ViewGroup) detail.findViewById(R.id.layout_tag_unit)).getChildAt(1).performClick();
        button.getChildAt(2).performClick();
        // Both counts must land, so the first unit's change can't be lost when the second follows
        // inside the window.
        await(() -> cartCount("c1", "1011") == 3 && cartCount("c1", "1012") == 4);
    }

    @Test
    public void keypadAndStockChecks() throws Exception {
        ProductDetailActivity detail = open("101");
        detail.findViewById(R.id.ll_join_shopcart).performClick();
        View button = detail.findViewById(R.id.btn_shop_cart);
        ((ViewGroup) button).getChildAt(1).performClick();
        View keypad = dialog(detail);
        GridView keys = keypad.findViewById(R.id.gv_number);
        // Confirming with nothing typed only asks for a quantity.
        keys.performItemClick(null, 11, 0);
        assertEquals("请输入需要的数量", latestToast());
        for (int i = 0; i < 5; i++) {
            // Five presses of position 8 go over the keypad's maximum, and one delete brings the
            // amount under it but still over the stock.
            keys.performItemClick(null, 8, 0);
        }
        keys.performItemClick(null, 11, 0);
        assertEquals("超出最大数量", latestToast());
        keypad.findViewById(R.id.iv_delete).performClick();
        keys.performItemClick(null, 11, 0);
        assertEquals("超出库存", latestToast());
        // The count is capped at the stock, 40 bags.
        assertEquals("40袋", stepper(button));

        // Product 103 has no stock, so it shows an expected arrival text and hides the add-to-cart
        // button.
        ProductDetailActivity lacking = open("103");
        assertEquals("预计2024-04-01 00:00:00到货", text(lacking, R.id.tv_product_lack));
        assertEquals(View.GONE, lacking.findViewById(R.id.ll_join_shopcart).getVisibility());
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void quickAddFromHomeCardGoesToServerCartAndInsertsTheRelatedProduct() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView[] cards = new RecyclerView[1];
        // The h4000dp qualifier makes the screen tall enough that all four new-product cards are
        // laid out as children.
        await(() -> (cards[0] = main.findViewById(R.id.rv_new_product)) != null && cards[0].getChildCount() == 4);
        View cart = cards[0].getChildAt(0).findViewById(R.id.iv_shopcart);
        ((ViewGroup) cart).getChildAt(0).performClick();
        View sheet = dialog(main);
        assertEquals("东北大米", text(sheet, R.id.tv_title));
        ((ViewGroup) sheet.findViewById(R.id.layout_tag_unit)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView keys = sheet.findViewById(R.id.rv_input_number);
        for (int i = 0; i < 5; i++) {
            // Five presses overflow this sheet's limit of 9999.
            keys.getChildAt(2).performClick();
        }
        assertEquals("最大输入数量为9999", latestToast());
        sheet.findViewById(R.id.btn_positive).performClick();
        // Confirming an amount over the stock caps the count at 10.
        assertEquals("超出库存", latestToast());
        assertEquals("10", stepper(sheet.findViewById(R.id.btn_shop_cart)));
        keys.getChildAt(7).performClick();
        keys.getChildAt(10).performClick();
        await(() -> true);
        // The next amount isn't a multiple of 2, so this confirm only rounds it to 2 and warns;
        // the following confirm saves it.
        sheet.findViewById(R.id.btn_positive).performClick();
        assertEquals("该规格需按2的倍数购买", latestToast());
        assertEquals("2", stepper(sheet.findViewById(R.id.btn_shop_cart)));
        await(() -> true);
        sheet.findViewById(R.id.btn_positive).performClick();

        await(() -> cartCount("c1", "1012") == 2);
        // The card's own badge shows the 2 just added.
        assertEquals(2, badge(cart));
        // Adding inserts a fifth card, the related product, right after the first; the tab badge
        // is 2 + 3 + 2 = 7 with the cart's other lines, 1011×2 and 1021×3.
        await(() -> cards[0].getChildCount() == 5 && badge(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2)) == 7);
        assertEquals("热销 生抽酱油", text(cards[0].getChildAt(1), R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void quickAddFromCategoryCardAddsToWhatTheCartHad() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup[] menu = new ViewGroup[1];
        // The first category in the home menu opens the goods list.
        await(() -> (menu[0] = main.findViewById(R.id.rv_product_menu)) != null && menu[0].getChildCount() > 0);
        menu[0].getChildAt(0).performClick();
        GoodsListActivity list = launch(GoodsListActivity.class, nextStarted());
        RecyclerView cards = list.findViewById(R.id.rv_product);
        await(() -> cards.getChildCount() > 0);
        assertEquals("热销 东北大米", text(cards.getChildAt(0), R.id.tv_title));
        View cart = cards.getChildAt(0).findViewById(R.id.iv_shopcart);
        ((ViewGroup) cart).getChildAt(0).performClick();
        View sheet = dialog(list);
        ((ViewGroup) sheet.findViewById(R.id.btn_shop_cart)).getChildAt(2).performClick();
        sheet.findViewById(R.id.btn_positive).performClick();
        await(() -> cartCount("c1", "1011") == 3);
    }

    @Test
    public void followAndUnfollowFromDetail() throws Exception {
        // Without a login, following sends the user to the login screen.
        open("101").findViewById(R.id.ll_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        ProductDetailActivity detail = open("101");
        detail.findViewById(R.id.ll_follow).performClick();
        await(() -> "关注成功".equals(latestToast()));
        // One tap makes exactly one record, and the next tap removes it.
        assertEquals(1, follows("c1", "101"));
        detail.findViewById(R.id.ll_follow).performClick();
        await(() -> "已取消关注".equals(latestToast()));
        assertEquals(0, follows("c1", "101"));
        // A follow change leaves result 123 on the detail screen.
        assertEquals(123, shadowOf(detail).getResultCode());
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void followedProductsAreGroupedAndDeletedOneOrSelected() throws Exception {
        login();
        for (String id : new String[]{"101", "103", "105"}) {
            // Follows for three products are written straight into the server records.
            server.state().records("follows").add(new JSONObject().fluentPut("customerId", "c1").fluentPut("productId", id));
        }
        FollowActivity follow = launch(FollowActivity.class, new Intent());
        RecyclerView list = follow.findViewById(R.id.rv_follow);
        // Three followed products give four rows over two tabs, with products at rows 1 and 3.
        await(() -> list.getChildCount() == 4);
        assertEquals(2, ((TabLayout) follow.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("东北大米", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("黑椒牛排", text(list.getChildAt(3), R.id.tv_title));

        // A long press offers to delete a single follow, confirmed in a dialog.
        list.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        await(() -> follows("c1", "101") == 0 && list.getChildCount() == 3);

        // rightLayout switches the list into selection mode, and deleting with nothing checked
        // only warns.
        follow.rightLayout.performClick();
        follow.findViewById(R.id.btn_follow_del).performClick();
        assertEquals("请选择取消收藏商品！", latestToast());
        await(() -> true);
        list.getChildAt(0).findViewById(R.id.cbx_check).performClick();
        list.getChildAt(2).findViewById(R.id.cbx_check).performClick();
        follow.findViewById(R.id.btn_follow_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        await(() -> list.getChildCount() == 1);
        // After the selected delete, only the follow of 105 is left on the server.
        assertEquals(1, server.state().records("follows").size());
        assertEquals(1, follows("c1", "105"));
    }

    @Test
    public void shareToWeChatFriendAndOpenTheMiniProgram() throws Exception {
        installWechat();

        ProductDetailActivity detail = open("101");
        detail.findViewById(R.id.ll_share).performClick();
        dialog(detail).findViewById(R.id.tv_wechat).performClick();
        // The SDK request reaches the installed WeChat as an intent whose extras rebuild
        // SendMessageToWX.Req.
        SendMessageToWX.Req req = new SendMessageToWX.Req(wechatRequest().getExtras());
        assertEquals("东北大米", req.message.title);
        // The shared link is SHARE_BASE_URL plus the product id and type=share.
        assertEquals(AppConstants.SHARE_BASE_URL + "101?type=share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A reply left at errCode 0 counts as a successful share.
        wechatReplies(new SendMessageToWX.Resp());
        assertEquals("分享成功！", latestToast());

        detail.findViewById(R.id.tv_open_program).performClick();
        // The path in the query opens the product detail page for id 101.
        assertEquals(Arrays.asList("YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ID", "/pages/prodetail/prodetail?id=101&pathid=", "0", ""),
                WeChatProvider.queries.get("/launchWXMiniprogram"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesOpenFullScreenAndOneIsSavedFromTheServer() throws Exception {
        // Native graphics mode gives real bitmaps, so the saved image has bytes.
        ProductDetailActivity detail = open("101");
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.view_banner)).getChildAt(0);
        // Robolectric drops the layout request the banner makes while the list binds it
        banner.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping the first banner image starts the preview with the whole list of image URLs.
        banner.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(Arrays.asList(server.url() + "img/p/rice.jpg", server.url() + "img/p/rice-2.jpg"), started.getSerializableExtra("args_list"));

        DetailImagePreviewActivity preview = launch(DetailImagePreviewActivity.class, started);
        // The counter is 1-based, so the first of two images shows 1/2.
        assertEquals("1/2", text(preview, R.id.tv_num));
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/2", text(preview, R.id.tv_num));
        preview.findViewById(R.id.tv_download).performClick();
        await(() -> "保存成功".equals(latestToast()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast carries the saved file's path as its data, and the file name starts
        // with the second image's name.
        File saved = new File(broadcasts.get(broadcasts.size() - 1).getData().getPath());
        assertTrue(saved.getName().startsWith("rice-2") && saved.length() > 0);
    }

    @Test
    public void orderQualityDocumentsOpenFullScreen() throws Exception {
        login();
        OrderDetailActivity order = launch(OrderDetailActivity.class, new Intent().putExtra("extra_order_id", "o1"));
        // The quality button appears only after the order has loaded.
        await(() -> order.findViewById(R.id.btn_order_quality).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.btn_order_quality).performClick();
        QualityListActivity quality = launch(QualityListActivity.class, nextStarted());
        RecyclerView list = quality.findViewById(R.id.rv_quality_list);
        // Order o1 has one quality document, for a single product.
        assertEquals(1, list.getChildCount());
        assertEquals("东北大米", text(list.getChildAt(0), R.id.tv_product_name));
        assertEquals("2024-02-04", text(list.getChildAt(0), R.id.tv_date));
        list.getChildAt(0).findViewById(R.id.btn_view_quality).performClick();
        Intent preview = nextStarted();
        assertEquals(DetailImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Viewing it opens the same image preview with just that document's URL.
        assertEquals(Arrays.asList(server.url() + "img/p/rice-sgs.jpg"), preview.getSerializableExtra("args_list"));
    }

    /** WeChat's side of the SDK's content-provider calls: keeps the mini program the app asked to open. */
}
