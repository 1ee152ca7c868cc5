/*
 * Drives the order payment screen from the unpaid-orders tab against the test server, and checks
 * both the screen and the server records it changes. payment() prepares order o4 and customer c1's
 * balance, taps the unpaid tab's pay button and launches the screen that tap started. Each test
 * then picks a channel, taps the pay button and feeds in the channel's outcome through the SDK
 * classes' setNextResult or the WeChat reply helpers. paidPage() waits for the success screen,
 * while customer() and prepays() read the server state the assertions compare. A channel's result
 * has to be set before the pay tap that uses it.
 */
package com.cyratro.mall.ui.activity;

import static com.cyratro.mall.ui.activity.OrderTest.order;
import static com.cyratro.mall.ui.activity.OrderTest.orderTab;
import static com.cyratro.mall.ui.activity.OrderTest.tapDialog;
import static com.cyratro.mall.ui.activity.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Paying an order. */
public class PayTest extends MallTestCase {

    /** Unpaid order o4 placed just now, c1's wallet holding balance; "去支付" on the unpaid tab, the payment page loaded. */
    static OrderPaymentActivity payment(double balance) throws Exception {
        // Stamping o4 with the current time keeps it inside its payment window, so the countdown
        // runs; closedOrderCannotBePaid skips this step and gets the closed state instead.
        order("o4").put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Written straight into the server record, so the screen shows this balance once it loads
        // the order.
        customer().put("balance", balance);
        orderTab(R.id.ll_nopay).findViewById(R.id.btn_order_pay).performClick();
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // started intent out of the await condition.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        OrderPaymentActivity page = launch(OrderPaymentActivity.class, next[0]);
        // The ¥ sign shows that the price has come back from the server and been written into the
        // button.
        await(() -> text(page, R.id.btn_order_payment).contains("¥"));
        return page;
    }

    /** The server's record of c1 (the seed's first customer). */
    static JSONObject customer() {
        // Reads the live server record, so a balance read after paying reflects what the payment
        // did.
        return server.state().records("customers").get(0);
    }

    /** The success page the payment page went on to. */
    static Intent paidPage() throws Exception {
        Intent[] next = new Intent[1];
        await(() -> {
            // Each check advances the main looper by 200 ms, so the one-second delay is covered
            // after about five checks, with no real sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the page waits 1 s before leaving
            // Intents for other screens are passed over, and the loop only ends on the success
            // screen.
            return (next[0] = nextStarted()) != null && next[0].getComponent().getClassName().equals(PaySuccessActivity.class.getName());
        });
        return next[0];
    }

    /** The prepay records of the payment channels. */
    static List<JSONObject> prepays() {
        return server.state().records("prepays");
    }

    @Test
    public void balancePaysTheOrder() throws Exception {
        OrderPaymentActivity page = payment(520.5);
        assertEquals(page.getString(R.string.reminder), text(page, R.id.tv_order_state));
        assertTrue(text(page, R.id.tv_countdown).startsWith("00:"));
        // With 520.50 on hand and the order at 158.00, the balance covers everything and nothing
        // is left to pay by another channel.
        assertEquals("立即支付 ¥0.00", text(page, R.id.btn_order_payment));
        page.findViewById(R.id.btn_order_payment).performClick();
        Intent paid = paidPage();
        assertEquals("type_pay_balance", paid.getStringExtra("extra_payment_type"));
        assertEquals(158.0, paid.getDoubleExtra("extra_order_price", 0), 0);
        assertEquals(1, order("o4").getIntValue("payFlg"));
        // 520.5 - 158.0 = 362.5, so exactly the order price came out of the wallet.
        assertEquals(362.5, customer().getDoubleValue("balance"), 0);
        // The result code is set on the payment screen itself, not only on the success page it
        // opens.
        assertEquals(120, shadowOf(page).getResultCode());
    }

    @Test
    public void alipayCancelledThenPaid() throws Exception {
        OrderPaymentActivity page = payment(0);
        page.findViewById(R.id.btn_order_payment).performClick();
        // With no channel picked, tapping pay only warns.
        assertEquals(page.getString(R.string.select_payment_warn), latestToast());
        await(() -> true);
        page.findViewById(R.id.ll_alipay_pay).performClick();
        await(() -> true);
        page.findViewById(R.id.btn_order_payment).performClick();
        // With no result set on PayTask, the attempt ends as cancelled, yet the prepay is already
        // recorded on the server.
        await(() -> page.getString(R.string.pay_cancel).equals(latestToast()));
        assertEquals("ALIPAY", prepays().get(0).getString("channel"));
        assertEquals(158.0, prepays().get(0).getDoubleValue("totalFee"), 0);
        // A cancelled attempt leaves o4 unpaid.
        assertEquals(0, order("o4").getIntValue("payFlg"));

        // The result must be set before the tap that reads it.
        PayTask.setNextResult("9000");
        await(() -> true);
        page.findViewById(R.id.btn_order_payment).performClick();
        assertEquals("type_pay_alipay", paidPage().getStringExtra("extra_payment_type"));
        // The test settles the last prepay on the server side before it checks that o4 is flagged
        // paid.
        assertTrue(server.state().settleLastPrepay());
        assertEquals(1, order("o4").getIntValue("payFlg"));
    }

    @Test
    public void wechatPayReplyHandedIn() throws Exception {
        OrderPaymentActivity page = payment(0);
        page.findViewById(R.id.ll_wexin_pay).performClick();
        await(() -> true);
        page.findViewById(R.id.btn_order_payment).performClick();
        // the prepay goes to WeChat, which is not installed here: the send fails first
        await(() -> page.getString(R.string.pay_failure).equals(latestToast()));
        assertEquals("WEIXIN", prepays().get(0).getString("channel"));
        // A user cancel coming back from WeChat turns into the cancel toast.
        PayResp cancel = new PayResp();
        cancel.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        wechatReplies(cancel);
        assertEquals(page.getString(R.string.pay_cancel), latestToast());
        // A fresh PayResp has errCode 0, the success code, so this reply leads on to the success
        // screen.
        wechatReplies(new PayResp());
        assertEquals("type_pay_weixin", paidPage().getStringExtra("extra_payment_type"));
    }

    @Test
    public void unionPayCancelledThenPaid() throws Exception {
        OrderPaymentActivity page = payment(0);
        page.findViewById(R.id.ll_union_pay).performClick();
        await(() -> true);
        page.findViewById(R.id.btn_order_payment).performClick();
        // UnionPay with no preset result also ends as cancelled.
        await(() -> page.getString(R.string.pay_cancel).equals(latestToast()));
        assertEquals("UNIONPAY", prepays().get(0).getString("channel"));
        UPPayAssistEx.setNextResult("success");
        page.findViewById(R.id.btn_order_payment).performClick();
        // Here a UnionPay success shows up as a toast and as the payment screen closing, not as
        // the success screen.
        await(() -> page.getString(R.string.pay_success).equals(latestToast()));
        assertTrue(page.isFinishing());
        assertTrue(server.state().settleLastPrepay());
        assertEquals(1, order("o4").getIntValue("payFlg"));
    }

    @Test
    public void closedOrderCannotBePaid() throws Exception {
        // Without the fresh createTime from payment(), o4 keeps its stored time, and the screen
        // shows it closed behind an alert dialog.
        orderTab(R.id.ll_nopay).findViewById(R.id.btn_order_pay).performClick();
        OrderPaymentActivity page = launch(OrderPaymentActivity.class, nextStarted());
        tapDialog(R.id.btn_alert);
        assertEquals(page.getString(R.string.label_order_close), text(page, R.id.tv_order_state));
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlinePayShowsBankAccounts() throws Exception {
        OrderPaymentActivity payment = payment(0);
        payment.findViewById(R.id.ll_offline_pay).performClick();
        OffLinePayActivity page = launch(OffLinePayActivity.class, nextStarted());
        // The bank account list loads asynchronously, so the wait runs until both accounts are in
        // it.
        await(() -> ((ListView) page.findViewById(R.id.account_list)).getCount() == 2);
        ListView accounts = page.findViewById(R.id.account_list);
        // Copying the second account puts its lines on the clipboard, ending with the account
        // number.
        accounts.getChildAt(1).findViewById(R.id.ll_copy).performClick();
        assertEquals("已复制", latestToast());
        String copied = ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains("示例食品供应链有限公司\n") && copied.contains("招商银行上海分行\n") && copied.endsWith("1219 0000 0000 0001"));
        // Confirming the offline transfer leads to the same success screen, marked with both the
        // offline payment type and the offline page type.
        page.findViewById(R.id.btn_sure).performClick();
        Intent done = paidPage();
        assertEquals("type_pay_offline", done.getStringExtra("extra_payment_type"));
        assertEquals("type_pay_page_offline", done.getStringExtra("extra_page_type"));
        assertEquals(120, shadowOf(page).getResultCode());
    }

    /** Follow → the dialog's confirm → the request to WeChat's provider → WeChat's subscribe reply handed in. */
    static void subscribe(android.app.Activity page, String openId) throws Exception {
        // Follow asks for confirmation first, and only the confirm sends the request on to WeChat.
        page.findViewById(R.id.btn_follow).performClick();
        tapDialog(R.id.btn_confirm);
        // Index 3 of the openTypeWebview query is the template id the app sent.
        assertEquals("YOUR_SUBSCRIBE_TEMPLATE_ID", WeChatProvider.queries.get("/openTypeWebview").get(3));
        // Counting the records before the reply lets the wait work whatever subscriptions already
        // exist.
        int before = server.state().records("wxSubscriptions").size();
        wechatSubscribeReplies(openId);
        await(() -> server.state().records("wxSubscriptions").size() > before);
        await(() -> page.getString(R.string.send_msg_success).equals(latestToast()));
    }

    @Test
    public void subscribeFromPaymentAndSuccessPages() throws Exception {
        // WeChat has to be installed for the subscribe request to be sent at all.
        installWechat();
        OrderPaymentActivity page = payment(520.5);
        subscribe(page, "oWang0001");
        // The 520.5 balance pays the order, so the success screen follows and is subscribed from
        // too.
        page.findViewById(R.id.btn_order_payment).performClick();
        subscribe(launch(PaySuccessActivity.class, paidPage()), "oWang0002");
        List<JSONObject> subscriptions = server.state().records("wxSubscriptions");
        assertEquals("oWang0001", subscriptions.get(0).getString("openId"));
        assertEquals("oWang0002", subscriptions.get(1).getString("openId"));
        // The subscription made from the success screen carries scene "1".
        assertEquals("1", subscriptions.get(1).getString("scene"));
    }
}
