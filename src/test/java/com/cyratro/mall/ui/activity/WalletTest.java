/*
 * Robolectric tests for the Mine tab's money screens: contract progress, the wallet balance with
 * its month-grouped and paged transaction list, recharging by Alipay and UnionPay, and the valid
 * and expired coupon lists. Each test seeds or trims records in the test server's state, logs in
 * through the base class, launches activities directly and uses await until data has arrived.
 * Screens are chained by launching the intent the previous screen started, taken with nextStarted,
 * and results go back to the caller through receiveResult. Clicks go through tap so that work
 * posted to the main looper has run before the next assertion.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.entity.RechargeData;
import com.cyratro.mall.ui.adapter.CouponListAdapter;
import com.cyratro.mall.ui.adapter.WalletsAdapter;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Contracts, wallet, recharge and coupons. Tall enough to lay the home feed and the lists out. */
@Config(qualifiers = "h4000dp")
public class WalletTest extends MallTestCase {

    /**
     * Reads a TextView's current text under root; the cast fails if the id belongs to a view of
     * another type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Idling the main looper after the click runs any messages the click posted, so assertions see
     * the updated screen.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logged in, Main opened on the Mine tab with its data loaded. */
    private static MainActivity openMine() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        // The balance view may not exist until the Mine fragment is laid out, so the null check
        // must come before the text is read.
        await(() -> main.findViewById(R.id.tv_balance) != null && text(main, R.id.tv_balance).length() > 0);
        while (nextStarted() != null) ;
        return main;
    }

    @Test
    public void contractShowsQuarterAndYearProgressSwitchesQuarterAndItsHomeCardSwitchIsKept() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        // Waits for the home contract card to be visible before clicking it.
        await(() -> main.findViewById(R.id.rl_contract) != null && main.findViewById(R.id.rl_contract).isShown());
        while (nextStarted() != null) ;
        tap(main.findViewById(R.id.rl_contract));
        Intent open = nextStarted();
        ContractActivity contract = launch(ContractActivity.class, open);
        await(() -> "第一季度".equals(text(contract, R.id.tv_rebate_node)));
        assertEquals("0.10万元", text(contract, R.id.tv_quarterly_target));
        assertEquals("0.60万元", text(contract, R.id.tv_year_target));
        assertEquals("(2024.01.01~2024.12.31)", text(contract, R.id.tv_rebate_date_year));

        tap(contract.findViewById(R.id.iv_more));
        // The quarter picker is a popup window, so its list is found through the application's
        // latest popup rather than the activity's views.
        ListView quarters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals(4, quarters.getAdapter().getCount());
        // Position 2 is the third of the four quarters, which the following assertions check by
        // name, date range and target.
        quarters.performItemClick(null, 2, 2);
        assertEquals("第三季度", text(contract, R.id.tv_rebate_node));
        assertEquals("(2024.07.01~2024.09.30)", text(contract, R.id.tv_rebate_date));
        assertEquals("0.20万元", text(contract, R.id.tv_quarterly_target));

        // Toggles the switch before leaving; launching the contract screen again later shows
        // whether the new state was kept.
        tap(contract.findViewById(R.id.switch_button));
        contract.finish();
        // Hands Main the closed contract screen's result for the intent that opened it, after
        // which the home contract card is expected to disappear.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        await(() -> main.findViewById(R.id.rl_contract) == null || !main.findViewById(R.id.rl_contract).isShown());
        // A fresh launch with an empty intent must read the switch state back from wherever it was
        // stored.
        ContractActivity again = launch(ContractActivity.class, new Intent());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void noContractsShowItsText() throws Exception {
        // Empties the server's contract records so the logged-in customer has none.
        server.state().records("contracts").clear();
        login();
        ContractActivity contract = launch(ContractActivity.class, new Intent());
        await(() -> "您还没有合同".equals(text(contract, R.id.tv_loading_msg)));
    }

    /** A pull on the refresh layout: up (dy &lt; 0) loads more, down refreshes. */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void walletShowsBalanceAndTransactionsByMonthPagedAndARechargeRaisesIt() throws Exception {
        // Stamps every seeded row with the current time so that all ten land in the current
        // month's group.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < 10; i++) {
            // Adds ten outgoing payments of 1 to 10 for customer c1, enough to fill the first
            // page.
            server.state().records("transactions").add(new JSONObject().fluentPut("customerId", "c1").fluentPut("paytime", now)
                    .fluentPut("in_amount", 0).fluentPut("out_amount", 1 + i).fluentPut("remark", "订单支付"));
        }
        MainActivity main = openMine();
        tap(main.findViewById(R.id.ll_balance));
        Intent openWallet = nextStarted();
        WalletActivity wallet = launch(WalletActivity.class, openWallet);
        RecyclerView rv = wallet.findViewById(R.id.rv_wallet);
        // The first page holds the ten seeded rows; the balance text is also checked because the
        // two may arrive separately.
        await(() -> rv.getAdapter().getItemCount() == 10 && text(wallet, R.id.tv_money).length() > 0);
        assertEquals("¥520.50", text(wallet, R.id.tv_money));
        List<RechargeData> rows = ((WalletsAdapter) rv.getAdapter()).getItems();
        assertEquals("本月", rows.get(0).getGroupTag());
        // Pulling up loads the next page, which appends three older rows, making 13; the later
        // rows fall into earlier month groups.
        pull(wallet.findViewById(R.id.refreshLayout), -300);
        await(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("2024年03月", rows.get(10).getGroupTag());
        assertEquals("2024年01月", rows.get(12).getGroupTag());
        // Advances main-looper time by a second before the second pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(wallet.findViewById(R.id.refreshLayout), -300);
        // The third page has nothing, which is reported by the no-more toast rather than by a
        // change in the list.
        await(() -> wallet.getString(R.string.no_more).equals(latestToast()));

        // 充值: 100 by Alipay, which the stand-in reports paid; the channel tells the server
        tap(wallet.rightLayout);
        Intent openRecharge = nextStarted();
        RechargeActivity recharge = launch(RechargeActivity.class, openRecharge);
        tap(recharge.findViewById(R.id.rb_100));
        tap(recharge.findViewById(R.id.ll_alipay_pay));
        // Queued before the recharge button is tapped, so the payment call that tap starts gets
        // this result.
        PayTask.setNextResult("9000");
        tap(recharge.findViewById(R.id.btn_recharge));
        // Polls until the server can settle the latest prepay record, which first requires the app
        // to have created it.
        await(() -> server.state().settleLastPrepay());
        // Each check advances the main looper by 200 ms so delayed work runs, until the recharge
        // screen finishes itself.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return recharge.isFinishing();
        });
        PaySuccessActivity success = launch(PaySuccessActivity.class, nextStarted());
        assertEquals(success.getString(R.string.title_recharge_success), text(success, R.id.tv_toolbar_title));
        // The chosen 100 amount is shown with two decimals on the success screen.
        assertEquals("¥100.00", text(success, R.id.tv_pay_price));
        assertEquals(success.getString(R.string.ali_pay), text(success, R.id.tv_pay_type_name));
        // Delivers the recharge screen's own result code to the wallet for the intent that opened
        // it, which makes the wallet reload.
        shadowOf(wallet).receiveResult(openRecharge, shadowOf(recharge).getResultCode(), null);
        // 520.50 before plus the 100 recharge gives 620.50.
        await(() -> "¥620.50".equals(text(wallet, R.id.tv_money)));
        // page 1 again, in place of the pages loaded before
        await(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void rechargeNeedsAnAmountAndAChannelAndACancelledPaymentStays() throws Exception {
        login();
        RechargeActivity recharge = launch(RechargeActivity.class, new Intent());
        // With no amount entered the button only shows a toast.
        tap(recharge.findViewById(R.id.btn_recharge));
        assertEquals(recharge.getString(R.string.recharge_price), latestToast());
        EditText money = recharge.findViewById(R.id.edt_money);
        // The amount field rewrites input as it is set: a leading zero before a digit is dropped,
        // a leading zero before a point is kept, and only two decimals are allowed, so 12.345
        // becomes 12.34.
        money.setText("05");
        assertEquals("5", money.getText().toString());
        money.setText("0.5");
        assertEquals("0.5", money.getText().toString());
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        // An amount alone is not enough; without a payment channel another toast is shown.
        tap(recharge.findViewById(R.id.btn_recharge));
        assertEquals(recharge.getString(R.string.select_payment_warn), latestToast());
        tap(recharge.findViewById(R.id.ll_union_pay));
        tap(recharge.findViewById(R.id.btn_recharge));
        // The UnionPay attempt in this test ends as cancelled, reported by a toast.
        await(() -> recharge.getString(R.string.pay_cancel).equals(latestToast()));
        // The prepay is created before payment, so it exists even though the payment was
        // cancelled.
        JSONObject prepay = server.state().records("prepays").get(0);
        assertEquals("UNIONPAY", prepay.getString("channel"));
        assertEquals(12.34, prepay.getDoubleValue("totalFee"), 0.001);
        assertFalse(recharge.isFinishing());
        // A cancelled payment leaves the prepay unsettled and the recharge screen open.
        assertEquals("WAIT", prepay.getString("status"));
    }

    @Test
    public void zeroBalanceShowsTheEmptyWallet() throws Exception {
        // Sets the first customer record's balance to 0 before logging in.
        server.state().records("customers").get(0).put("balance", 0);
        login();
        WalletActivity wallet = launch(WalletActivity.class, new Intent());
        await(() -> wallet.getString(R.string.wallet_null).equals(text(wallet, R.id.tv_loading_msg)));
    }

    @Test
    public void couponsListValidOnesShowTheirRulesOpenUsableProductsAndTheExpiredList() throws Exception {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.ll_coupon));
        CouponListActivity coupons = launch(CouponListActivity.class, nextStarted());
        RecyclerView rv = coupons.findViewById(R.id.rv_coupon);
        await(() -> rv.getAdapter().getItemCount() == 6);
        CouponListAdapter adapter = (CouponListAdapter) rv.getAdapter();
        int oil = -1;
        // The coupon is found by id rather than by position; if no row matches, oil stays -1.
        for (int i = 0; i < 6; i++) if ("908".equals(adapter.getItem(i).getId())) oil = i;
        View row = rv.findViewHolderForAdapterPosition(oil).itemView;
        assertEquals("满折券", text(row, R.id.tv_type));
        // The rule link opens a dialog, so its views are read from the latest dialog's window.
        tap(row.findViewById(R.id.tv_rule));
        View rule = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("部分商品可用", text(rule, R.id.tv_product_enable));
        assertTrue(text(rule, R.id.tv_rule_content).contains("9.5"));
        // The usable-products link starts a search limited to the coupon's range, passed as a
        // range type and a JSON array of ids.
        tap(rule.findViewById(R.id.tv_product_enable));
        Intent search = nextStarted();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("PRODUCT", search.getStringExtra("extra_coupon_rangtype"));
        assertEquals("[\"102\"]", search.getStringExtra("extra_coupon_rangs"));

        // The expired coupons open in a second coupon-list screen taken from the started intent.
        tap(coupons.findViewById(R.id.ll_expire_coupon));
        CouponListActivity expired = launch(CouponListActivity.class, nextStarted());
        RecyclerView old = expired.findViewById(R.id.rv_coupon);
        await(() -> old.getAdapter().getItemCount() == 2);
        // Expired coupons show the used marker on their rows.
        assertEquals(View.VISIBLE, old.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_used).getVisibility());
    }

    @Test
    public void noCouponsShowTheEmptyText() throws Exception {
        // Removes every coupon owned by customer c1, leaving other customers' coupons.
        server.state().records("coupons").removeIf(c -> "c1".equals(c.getString("customerId")));
        login();
        CouponListActivity coupons = launch(CouponListActivity.class, new Intent());
        await(() -> "您当前没有可用优惠券".equals(text(coupons, R.id.tv_loading_msg)));
    }
}
