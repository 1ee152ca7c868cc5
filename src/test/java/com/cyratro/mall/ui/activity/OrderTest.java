/*
 * Drives ordering end to end with Robolectric against the test server from MallTestCase. It covers
 * checkout from the cart into the confirm page, the order list tabs reached from Mine, the order
 * detail page, the order sheet download and mail, a push that opens an order, purchase history and
 * the carrier tracking page. The helpers read the server's orders and cart records, open one order
 * list tab and wait for it to load, and produce the checkout intent. The assertions check both the
 * screens and the server records, so their numbers depend on the server's seeded data for customer
 * c1.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.service.AliPushMessageReceiver;
import com.cyratro.mall.ui.widget.LoadingDialog;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming, listing and handling orders. */
public class OrderTest extends MallTestCase {

    /** The server's order record. */
    static JSONObject order(String id) {
        // Returns the first order record whose orderId equals id, or null; id must not be null.
        for (JSONObject o : server.state().records("orders")) {
            if (id.equals(o.getString("orderId"))) return o;
        }
        return null;
    }

    /** The customer's cart count of a unit (0 when absent). */
    static int inCart(String owner, String unitId) {
        // Matches both owner and unit id and returns the first matching line's pcount; fastjson's
        // getIntValue gives 0 when pcount is missing.
        for (JSONObject l : server.state().records("cart")) {
            if (owner.equals(l.getString("owner")) && unitId.equals(l.getString("unitId"))) return l.getIntValue("pcount");
        }
        return 0;
    }

    /** Logged in, Main's Mine tab, the order shortcut tapped (ll_nopay …), its tab loaded; that tab's view. */
    static View orderTab(int shortcut) throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        // Waits for the Mine views, then discards one intent queued while Mine opened, so the
        // following nextStarted is the order list the shortcut starts.
        await(() -> main.findViewById(shortcut) != null);
        nextStarted();
        main.findViewById(shortcut).performClick();
        OrderListActivity page = launch(OrderListActivity.class, nextStarted());
        ViewPager pager = page.findViewById(R.id.view_pager);
        // A one-element array lets the lambda keep the view it found, since a lambda may only
        // capture effectively final locals.
        View[] tab = new View[1];
        // The tab counts as loaded once its current page's view holds an order row, or a non-empty
        // loading message for the empty or failed case.
        await(() -> (tab[0] = ((FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView()) != null && (tab[0].findViewById(R.id.tv_orderid) != null
                || ((TextView) tab[0].findViewById(R.id.tv_loading_msg)).length() > 0));
        return tab[0];
    }

    /** Taps a button of the dialog on top. */
    static void tapDialog(int button) throws Exception {
        // Unlike a bare click, this waits until the newest dialog exists and holds the button, so
        // it can follow a tap that opens the dialog later.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(button) != null);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The intent the cart tab's "去结算" starts, all lines ticked. */
    static Intent checkout() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        // Tab 2 is the cart; the click goes to the tab's first child.
        ViewGroup cartTab = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2);
        cartTab.getChildAt(0).performClick();
        await(() -> main.findViewById(R.id.cbx_check) != null);
        // Discards one intent started while the cart opened, before the checkout button is
        // pressed.
        nextStarted();
        main.findViewById(R.id.btn_goto_balance).performClick();
        Intent[] next = new Intent[1];
        // Checkout starts its next screen asynchronously, so started intents are polled until one
        // appears.
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmOrderFromCart() throws Exception {
        OrderConfirmActivity page = launch(OrderConfirmActivity.class, checkout());
        // freightLoaded is read straight from the page; prices are checked only after the freight
        // has arrived and the coupon hint mentions 30.
        await(() -> page.freightLoaded && text(page, R.id.tv_coupon_hint).contains("30"));
        assertEquals("¥787.00", text(page, R.id.tv_real_money));
        page.findViewById(R.id.ll_send_time).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        View dates = wheel.findViewById(R.id.wheel_date);
        // A drag on the date wheel: down at three 40 dp steps, then move and up at one step, so
        // the finger moves up by two steps; the chosen day is read back from the page rather than
        // predicted.
        float step = 40 * dates.getResources().getDisplayMetrics().density;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            dates.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 3 * step : step, 0));
        }
        tapDialog(R.id.tv_sure);
        // The day shown after confirming is what the server must store, with " 00:00:00" appended,
        // as planSendTime.
        String day = text(page, R.id.tv_send_time_hint);
        await(() -> true);

        page.findViewById(R.id.ll_coupon_choice).performClick();
        CouponActiveActivity coupons = launch(CouponActiveActivity.class, nextStarted());
        RecyclerView list = coupons.findViewById(R.id.rv_active);
        // Each row is scrolled into view and waited for, because a RecyclerView has a holder only
        // for positions it has laid out.
        list.scrollToPosition(2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // 902 does not apply
        assertFalse(coupons.isFinishing());
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(coupons.isFinishing());
        // The coupon page runs as a separate activity, so its result is handed back by hand: the
        // request intent the confirm page started for a result, plus the coupon page's result code
        // and data.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        // The chosen coupon takes 20 off: 787.00 becomes 767.00, the total the placed order must
        // carry.
        assertEquals("¥767.00", text(page, R.id.tv_real_money));
        ((EditText) page.findViewById(R.id.edt_note)).setText("后门卸货");
        page.findViewById(R.id.btn_confirm).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(OrderPaymentActivity.class.getName(), next[0].getComponent().getClassName());
        OrderResultData placed = (OrderResultData) next[0].getSerializableExtra("extra_order_payment");
        JSONObject order = order(placed.getOrderId());
        assertEquals(767.0, placed.getTotalprice(), 0);
        assertEquals("c1", order.getString("customerId"));
        assertEquals(day + " 00:00:00", order.getString("planSendTime"));
        assertEquals("后门卸货", order.getString("remark"));
        // Coupon 903 is the one picked at row 1; rebate 905 is recorded without being picked in
        // this test.
        assertEquals("903", order.getString("couponId"));
        assertEquals("905", order.getString("rebateId"));
        assertEquals(2, order.getJSONArray("lines").size());
        // Both ordered units must be gone from the cart once the order is placed.
        assertEquals(0, inCart("c1", "1011") + inCart("c1", "1021"));
        assertEquals(page.getString(R.string.submit_order_success), latestToast());
        assertEquals(120, shadowOf(page).getResultCode());
    }

    @Test
    public void twoUnitsOfOneProductAreCountedTogether() throws Exception {
        // Adds a second unit, 1012, with 4 pieces to the cart; the label must count its product
        // once among the kinds while adding its pieces.
        server.state().records("cart").add(new JSONObject().fluentPut("id", "g1").fluentPut("owner", "c1").fluentPut("unitId", "1012").fluentPut("pcount", 4));
        OrderConfirmActivity page = launch(OrderConfirmActivity.class, checkout());
        await(() -> page.findViewById(R.id.tv_expand_label) != null);
        assertEquals("共3种10件商品", text(page, R.id.tv_expand_label));
    }

    @Test
    public void submitBeforeFreightArrivedAsksAgain() throws Exception {
        Intent intent = checkout();
        // The freight rules are cleared after the checkout intent is built but before the page
        // opens, so the page's freight load fails and shows a dialog.
        server.state().records("freightRules").clear();
        OrderConfirmActivity page = launch(OrderConfirmActivity.class, intent);
        await(() -> ShadowDialog.getLatestDialog() != null);
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals(page.getString(R.string.freight_failure_repeat), latestToast());
        // The refused submit must not create an order, so the server still holds its five seeded
        // orders.
        assertEquals(5, server.state().records("orders").size());
    }

    @Test
    public void unpaidOrderDeletedLeavesTheTabEmpty() throws Exception {
        View tab = orderTab(R.id.ll_nopay);
        assertEquals("订单号：o4", ((TextView) tab.findViewById(R.id.tv_orderid)).getText().toString());
        tab.findViewById(R.id.btn_order_delete).performClick();
        tapDialog(R.id.btn_positive);
        // Deleting sets deleteFlg to 1 on o4; since o4 was the tab's only unpaid order, the tab
        // falls back to its loading view with the no-data message.
        await(() -> order("o4").getIntValue("deleteFlg") == 1 && tab.findViewById(R.id.view_loading).getVisibility() == View.VISIBLE);
        assertEquals(tab.getContext().getString(R.string.order_delete_success), latestToast());
        assertEquals(tab.getContext().getString(R.string.order_no_data), ((TextView) tab.findViewById(R.id.tv_loading_msg)).getText().toString());
    }

    @Test
    public void sentOrderReceived() throws Exception {
        View tab = orderTab(R.id.ll_sending);
        tab.findViewById(R.id.btn_confirm_receipt).performClick();
        tapDialog(R.id.btn_positive);
        // Confirming receipt turns o1 COMPLETE on the server before the success toast is awaited.
        await(() -> "COMPLETE".equals(order("o1").getString("status")));
        await(() -> tab.getContext().getString(R.string.order_confirm_success).equals(latestToast()));
    }

    @Test
    public void completedOrderBoughtAgain() throws Exception {
        View tab = orderTab(R.id.ll_finish);
        tab.findViewById(R.id.btn_order_rebuy).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(ShopCartActivity.class.getName(), next[0].getComponent().getClassName());
        // Buying again opens the cart page with the order's product ids 101, 102 and 106; the cart
        // then holds 2 of unit 1012 and 8 of 1021, and unit 1061 has no line.
        assertEquals(Arrays.asList("101", "102", "106"), next[0].getSerializableExtra("extra_delete_order_data"));
        assertEquals(2, inCart("c1", "1012"));
        assertEquals(8, inCart("c1", "1021"));
        assertEquals(0, inCart("c1", "1061"));
    }

    @Test
    public void orderSheetTheServerRefusesIsNotSaved() throws Exception {
        login();
        ConfirmOrderActivity page = launch(ConfirmOrderActivity.class, new Intent().putExtra("extra_order_id", "o404"));
        await(() -> page.getString(R.string.load_failure).equals(latestToast()));
        // The server refuses o404, so after the failure toast no sheet file named after that order
        // may exist in the export directory.
        assertFalse(new File(UserUtils.getDirPath(page, AppConstants.EXPORT_DIR), page.getString(R.string.excel_format, "o404")).exists());
    }

    @Test
    public void orderSheetShownAndMailed() throws Exception {
        orderTab(R.id.ll_sending).findViewById(R.id.btn_confirm_order).performClick();
        Intent intent = nextStarted();
        assertEquals("o1", intent.getStringExtra("extra_order_id"));
        ConfirmOrderActivity page = launch(ConfirmOrderActivity.class, intent);
        File sheet = new File(UserUtils.getDirPath(page, AppConstants.EXPORT_DIR),
                page.getString(R.string.excel_format, "o1"));
        // the page opens the sheet once its download has ended, as its loading dialog closes
        Dialog loading = ShadowDialog.getLatestDialog();
        // Right after launch, the newest dialog must be the loading dialog, and its closing marks
        // the end of the download.
        assertTrue(loading instanceof LoadingDialog);
        await(() -> !loading.isShowing());
        assertTrue(sheet.length() > 0);
        // Tapping the file row swaps it for the sheet viewer.
        page.findViewById(R.id.ll_file_excel).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tbs_excel_file).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_file_excel).getVisibility());
        await(() -> true);
        page.findViewById(R.id.tv_send_email).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        EditText address = ShadowDialog.getLatestDialog().findViewById(R.id.edt_input_email);
        // the address takes the focus and the keyboard shortly after the dialog shows
        Thread.sleep(400);
        // A real pause is followed by advancing the main looper's clock by 300 ms, and only then
        // are focus and soft input checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(address.isFocused() && shadowOf((InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // An address without @ is rejected with a toast, and the dialog stays for the second try.
        address.setText("wang.example.com");
        tapDialog(R.id.btn_positive);
        assertEquals(page.getString(R.string.input_email_error), latestToast());
        address.setText("wang@example.com");
        tapDialog(R.id.btn_positive);
        await(() -> page.getString(R.string.send_confirm_order_success).equals(latestToast()));
        // The first mail record must be addressed to the typed address and be about order o1.
        JSONObject mail = server.state().records("mails").get(0);
        assertEquals("wang@example.com", mail.getString("to"));
        assertEquals("o1", mail.getString("about"));
    }

    @Test
    public void orderDetailFromListThenReceived() throws Exception {
        ListView rows = orderTab(R.id.ll_sending).findViewById(R.id.lv_all_book);
        // Clicks the first row, which is o1, the only order in the sending tab, so the detail page
        // opens for it.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        OrderDetailActivity page = launch(OrderDetailActivity.class, nextStarted());
        await(() -> text(page, R.id.tv_order_id).equals("o1"));
        assertEquals(page.getString(R.string.order_delivering), text(page, R.id.tv_order_statue));
        assertEquals("¥499.00", text(page, R.id.tv_real_money));
        assertEquals("请走货梯", text(page, R.id.tv_note));
        page.findViewById(R.id.btn_order_confirm).performClick();
        await(() -> "确认收货成功".equals(latestToast()));
        assertEquals("COMPLETE", order("o1").getString("status"));
        // Confirming receipt in the detail page also sets result code 120.
        assertEquals(120, shadowOf(page).getResultCode());
    }

    @Test
    public void unpaidOrderDetailDeletedAndBoughtAgain() throws Exception {
        ListView rows = orderTab(R.id.ll_nopay).findViewById(R.id.lv_all_book);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        OrderDetailActivity page = launch(OrderDetailActivity.class, nextStarted());
        await(() -> text(page, R.id.tv_order_id).equals("o4"));
        page.findViewById(R.id.btn_del_order).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cbx_rebuy)).setChecked(true);
        tapDialog(R.id.btn_positive);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(ShopCartActivity.class.getName(), next[0].getComponent().getClassName());
        // the delete is a call of its own, beside the one that fills the cart
        await(() -> ShadowToast.showedToast("订单删除成功"));
        assertEquals(1, order("o4").getIntValue("deleteFlg"));
        // Rebuying o4 puts 3 of unit 1011 in the cart, and the detail page closes.
        assertEquals(3, inCart("c1", "1011"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void orderPushOpensDetailAndMarksItsMessageRead() throws Exception {
        // msg3 is set unread first, so its readFlg turning 1 shows the push path marked it.
        JSONObject message = server.state().records("messages").stream().filter(m -> "msg3".equals(m.getString("id"))).findFirst().get();
        message.put("readFlg", 0);
        login();
        launch(MainActivity.class, new Intent());
        Map<String, String> extras = new HashMap<>();
        extras.put("id", "msg3");
        extras.put("msgType", "ORDER");
        extras.put("value", "o1");
        // The receiver is called directly with the message id, type ORDER and the order id as
        // value, as a push would deliver them.
        new AliPushMessageReceiver().onNotification(RuntimeEnvironment.getApplication(), "订单已发货", "您的订单已发货", extras);
        Intent dialog;
        // Skips other started intents until one targets PushDialogActivity; the loop body is
        // empty.
        while ((dialog = nextStarted()) != null && !dialog.getComponent().getClassName().equals(PushDialogActivity.class.getName())) { }
        PushDialogActivity push = launch(PushDialogActivity.class, dialog);
        // The dialog's positive button opens the detail page of the order named in value.
        push.findViewById(R.id.btn_positive).performClick();
        OrderDetailActivity page = launch(OrderDetailActivity.class, nextStarted());
        await(() -> text(page, R.id.tv_order_id).equals("o1") && message.getIntValue("readFlg") == 1);
        assertFalse(page.isFinishing());
    }

    @Test
    public void buyAgainFromPurchaseHistory() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        await(() -> main.findViewById(R.id.tv_order_buy_title) != null);
        ExpandableListView history = main.findViewById(R.id.explv_order_buy);
        assertEquals(3, history.getExpandableListAdapter().getGroupCount());
        EditText search = main.findViewById(R.id.edt_search);
        // Searching with an empty field only shows a toast and sends no query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(main.getString(R.string.search_edt_null), latestToast());
        search.setText("大米");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 大米 narrows the history to two groups, with o2 first.
        await(() -> history.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("订单号：o2", text(main, R.id.tv_order_buy_title));
        // The first row's cart button adds 2 of unit 1012; adding all then raises 1012 to 4 and
        // leaves 3 of 1021.
        main.findViewById(R.id.iv_shop_button).performClick();
        await(() -> inCart("c1", "1012") == 2);
        await(() -> "加入购物车成功".equals(latestToast()));
        main.findViewById(R.id.tv_shopcar_allIn).performClick();
        await(() -> inCart("c1", "1012") == 4);
        assertEquals(3, inCart("c1", "1021"));
    }

    @Test
    public void stockupTabHoldsPaidOrdersNotYetSent() throws Exception {
        ListView rows = orderTab(R.id.ll_nosend).findViewById(R.id.lv_all_book);
        // Only o3 is paid but not yet sent, so the stockup tab lists exactly one order.
        assertEquals(1, rows.getCount());
        assertEquals("订单号：o3", ((TextView) rows.findViewById(R.id.tv_orderid)).getText().toString());
    }

    @Test
    public void shipmentTrackingPageOfTheCarrier() throws Exception {
        LogisticsActivity page = launch(LogisticsActivity.class, new Intent().putExtra("logistics_name", "shunfeng").putExtra("logistics_id", "SF1001"));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The extras become the type and postid query parameters of the server's logistics URL.
        assertEquals(server.url() + "logistics?type=shunfeng&postid=SF1001", url);
        // The \A delimiter makes Scanner return the whole stream as one token, so the page fetched
        // from the test server is searched in full.
        try (Scanner tracking = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(tracking.next().contains("快件已到达浦东新区网点，派送中"));
        }
    }
}
