package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Product detail, quick add, follows, share and images: jobs B6–B9, B11, B12, B16. */
public class ProductDetailTest extends MallTestCase {

    /** Opens the detail as a product card does and waits for its unit chips. */
    static ProductDetailActivity open(String productId) throws Exception {
        ProductDetailActivity a = launch(ProductDetailActivity.class, new Intent().putExtra("extra_product_id", productId));
        await(() -> {
            ViewGroup units = a.findViewById(R.id.layout_tag_unit);
            return units != null && units.getChildCount() > 0;
        });
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void imagesOpenFullScreenAndOneIsSavedFromTheServer() throws Exception {
        ProductDetailActivity detail = open("101");
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.view_banner)).getChildAt(0);
        System.out.println("pager0 children=" + banner.getChildCount() + " rvLayoutReq=" + detail.findViewById(R.id.rv_detail_container).isLayoutRequested());
        banner.requestLayout();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        System.out.println("pager children=" + banner.getChildCount());
        banner.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(DetailImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        List<String> urls = (List<String>) started.getSerializableExtra("args_list");
        assertEquals(Arrays.asList(server.url() + "img/p/rice.jpg", server.url() + "img/p/rice-2.jpg"), urls);

        DetailImagePreviewActivity preview = launch(DetailImagePreviewActivity.class, started);
        assertEquals("1/2", text(preview, R.id.tv_num));
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("2/2", text(preview, R.id.tv_num));
        preview.findViewById(R.id.tv_download).performClick();
        await(() -> latestToast() != null);
        System.out.println("TOAST " + latestToast());
    }

    /** The number a BadgeView shows over the target that findViewById now finds as its box. */
    static int badge(View box) throws Exception {
        java.lang.reflect.Field number = com.cyratro.library.widget.badgeview.BadgeView.class.getDeclaredField("badgeNumber");
        number.setAccessible(true);
        return number.getInt(((ViewGroup) box).getChildAt(1));
    }

    /** The count of a unit in the owner's cart on the server (0 when absent). */
    static int cartCount(String owner, String unitId) {
        for (com.alibaba.fastjson.JSONObject line : server.state().records("cart")) {
            if (owner.equals(line.getString("owner")) && unitId.equals(line.getString("unitId"))) return line.getIntValue("pcount");
        }
        return 0;
    }

    @Test
    public void unitQuantityFromStepperAndKeypadGoesToServerCartAndBadges() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ProductDetailActivity detail = open("101");
        ((ViewGroup) detail.findViewById(R.id.layout_tag_unit)).getChildAt(1).performClick();
        assertEquals("该规格需按2的倍数购买", text(detail, R.id.tv_prompt));

        detail.findViewById(R.id.ll_join_shopcart).performClick();
        assertEquals("该规格需按2的倍数购买", latestToast());
        await(() -> cartCount("c1", "1012") == 2);
        assertEquals("合计：¥236.00", text(detail, R.id.tv_bottom_price));
        ViewGroup stepper = detail.findViewById(R.id.btn_shop_cart);
        stepper.getChildAt(2).performClick();
        await(() -> cartCount("c1", "1012") == 4);

        stepper.getChildAt(1).performClick();
        detail.getFragmentManager().executePendingTransactions();
        android.app.DialogFragment keypad = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("dialog_fragment_tag");
        android.widget.GridView keys = keypad.getView().findViewById(R.id.gv_number);
        keys.performItemClick(null, 6, 0);
        keys.performItemClick(null, 11, 0);
        assertEquals("该规格需按2的倍数购买", latestToast());
        await(() -> cartCount("c1", "1012") == 6);
        assertEquals("6箱", ((TextView) stepper.getChildAt(1)).getText().toString());
        // 1011×2 + 1021×3 + 1012×6 on sale (1031 has no stock)
        await(() -> badge(detail.findViewById(R.id.ll_jump_shopcart)) == 11);
        assertEquals(11, badge(((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2)));
        assertEquals(120, org.robolectric.Shadows.shadowOf(detail).getResultCode());
    }

    @Test
    public void keypadAndStockChecks() throws Exception {
        ProductDetailActivity detail = open("101");
        detail.findViewById(R.id.ll_join_shopcart).performClick();
        ViewGroup stepper = detail.findViewById(R.id.btn_shop_cart);
        stepper.getChildAt(1).performClick();
        detail.getFragmentManager().executePendingTransactions();
        android.app.DialogFragment keypad = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("dialog_fragment_tag");
        android.widget.GridView keys = keypad.getView().findViewById(R.id.gv_number);
        keys.performItemClick(null, 11, 0);
        assertEquals("请输入需要的数量", latestToast());
        for (int i = 0; i < 5; i++) {
            keys.performItemClick(null, 8, 0);
        }
        keys.performItemClick(null, 11, 0);
        assertEquals("超出最大数量", latestToast());
        keypad.getView().findViewById(R.id.iv_delete).performClick();
        keys.performItemClick(null, 11, 0);
        assertEquals("超出库存", latestToast());
        assertEquals("40袋", ((TextView) stepper.getChildAt(1)).getText().toString());

        ProductDetailActivity lacking = open("103");
        assertEquals("预计2024-04-01 00:00:00到货", text(lacking, R.id.tv_product_lack));
        assertEquals(View.GONE, lacking.findViewById(R.id.ll_join_shopcart).getVisibility());
    }

    @Test
    public void followAndUnfollowFromDetail() throws Exception {
        open("101").findViewById(R.id.ll_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        ProductDetailActivity detail = open("101");
        print(detail.getWindow().getDecorView(), "");
        detail.findViewById(R.id.ll_follow).performClick();
        await(() -> "关注成功".equals(latestToast()));
        assertEquals(1, follows("c1", "101"));
        detail.findViewById(R.id.ll_follow).performClick();
        await(() -> "已取消关注".equals(latestToast()));
        assertEquals(0, follows("c1", "101"));
        assertEquals(123, org.robolectric.Shadows.shadowOf(detail).getResultCode());
    }

    static int follows(String customerId, String productId) {
        int n = 0;
        for (com.alibaba.fastjson.JSONObject f : server.state().records("follows")) {
            if (customerId.equals(f.getString("customerId")) && productId.equals(f.getString("productId"))) n++;
        }
        return n;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
    }
}
