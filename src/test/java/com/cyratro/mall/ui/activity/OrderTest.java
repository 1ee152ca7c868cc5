package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Order jobs O1, O5–O9. */
public class OrderTest extends MallTestCase {

    static void print(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() != View.VISIBLE ? " (hidden)" : "")
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** The server's order record. */
    static JSONObject order(String id) {
        for (JSONObject o : server.state().records("orders")) {
            if (id.equals(o.getString("orderId"))) return o;
        }
        return null;
    }

    /** Logged in, the order list opened on the tab the extra names, its first row loaded; that tab's view. */
    static View orderTab(String state) throws Exception {
        login();
        OrderListActivity page = launch(OrderListActivity.class, new Intent().putExtra("state", state));
        ViewPager pager = page.findViewById(R.id.view_pager);
        View[] tab = new View[1];
        await(() -> (tab[0] = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView()) != null && (tab[0].findViewById(R.id.tv_orderid) != null
                || ((TextView) tab[0].findViewById(R.id.tv_loading_msg)).length() > 0));
        return tab[0];
    }

    static void tapDialog(int button) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(button) != null);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The intent the cart tab's "去结算" starts, all lines ticked. */
    static Intent checkout() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup cartTab = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2);
        cartTab.getChildAt(0).performClick();
        await(() -> main.findViewById(R.id.btn_goto_balance) != null);
        nextStarted();
        main.findViewById(R.id.btn_goto_balance).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmOrderFromCart() throws Exception {
        OrderConfirmActivity page = launch(OrderConfirmActivity.class, checkout());
        await(() -> page.freightLoaded && text(page, R.id.tv_coupon_hint).contains("30"));
        assertEquals("¥787.00", text(page, R.id.tv_real_money));
        page.findViewById(R.id.ll_send_time).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog wheel = ShadowDialog.getLatestDialog();
        View dates = wheel.findViewById(R.id.wheel_date);
        float step = 40 * dates.getResources().getDisplayMetrics().density;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            dates.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 3 * step : step, 0));
        }
        tapDialog(R.id.tv_sure);
        String day = text(page, R.id.tv_send_time_hint);
        System.out.println("DAY " + day);
        await(() -> true);

        page.findViewById(R.id.ll_coupon_choice).performClick();
        CouponActiveActivity coupons = launch(CouponActiveActivity.class, nextStarted());
        android.support.v7.widget.RecyclerView list = coupons.findViewById(R.id.rv_active);
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(true, coupons.isFinishing());
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        assertEquals("¥767.00", text(page, R.id.tv_real_money));
        ((android.widget.EditText) page.findViewById(R.id.edt_note)).setText("后门卸货");
        page.findViewById(R.id.btn_confirm).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        System.out.println("NEXT " + next[0] + " " + next[0].getExtras());
        System.out.println("ORDERS " + server.state().records("orders").get(5));
        System.out.println("CART " + server.state().records("cart"));
        System.out.println("TOAST " + latestToast());
    }

    @Test
    public void unpaidOrderDeletedLeavesTheTabEmpty() throws Exception {
        View tab = orderTab("no_pay");
        assertEquals("订单号：o4", ((TextView) tab.findViewById(R.id.tv_orderid)).getText().toString());
        tab.findViewById(R.id.btn_order_delete).performClick();
        tapDialog(R.id.btn_positive);
        await(() -> order("o4").getIntValue("deleteFlg") == 1 && tab.findViewById(R.id.view_loading).getVisibility() == View.VISIBLE);
        assertEquals(tab.getContext().getString(R.string.order_delete_success), latestToast());
        assertEquals(tab.getContext().getString(R.string.order_no_data), ((TextView) tab.findViewById(R.id.tv_loading_msg)).getText().toString());
    }

    @Test
    public void sentOrderReceived() throws Exception {
        View tab = orderTab("send");
        tab.findViewById(R.id.btn_confirm_receipt).performClick();
        tapDialog(R.id.btn_positive);
        await(() -> "COMPLETE".equals(order("o1").getString("status")));
        await(() -> tab.getContext().getString(R.string.order_confirm_success).equals(latestToast()));
    }

    /** The customer's cart count of a unit (0 when absent). */
    static int inCart(String owner, String unitId) {
        for (JSONObject l : server.state().records("cart")) {
            if (owner.equals(l.getString("owner")) && unitId.equals(l.getString("unitId"))) return l.getIntValue("pcount");
        }
        return 0;
    }

    @Test
    public void completedOrderBoughtAgain() throws Exception {
        View tab = orderTab("complete");
        tab.findViewById(R.id.btn_order_rebuy).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(ShopCartActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(java.util.Arrays.asList("101", "102", "106"), next[0].getSerializableExtra("extra_delete_order_data"));
        assertEquals(2, inCart("c1", "1012"));
        assertEquals(8, inCart("c1", "1021"));
        assertEquals(0, inCart("c1", "1061"));
    }
}
