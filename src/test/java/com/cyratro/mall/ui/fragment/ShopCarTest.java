/*
 * Drives the cart screen under Robolectric against the stub mall server held in `server`. Each
 * test opens the cart, either as the Main tab after logging in or as ShopCartActivity for a guest,
 * then taps its views. It then waits with `await` until the server's cart and follow records, or
 * the screen's totals, reach the expected values. The helpers read a cart line's quantity by owner
 * and unit, fetch list rows and label text, and tap views. Started activities are checked through
 * `nextStarted` rather than run.
 */
package com.cyratro.mall.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.ui.activity.LoginActivity;
import com.cyratro.mall.ui.activity.MainActivity;
import com.cyratro.mall.ui.activity.OrderConfirmActivity;
import com.cyratro.mall.ui.activity.ProductDetailActivity;
import com.cyratro.mall.ui.activity.ShopCartActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cart: the cart tab and ShopCartActivity against the server's cart. */
public class ShopCarTest extends MallTestCase {

    /** Logs in, starts Main and taps the cart tab; returns Main once the cart rows are shown. */
    static MainActivity openCartTab() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2)).getChildAt(0).performClick();
        // This returns only after the valid-products list has laid out at least one row, so
        // callers can fetch rows by position straight away.
        await(() -> {
            ListView valid = main.findViewById(R.id.slv_product_valid);
            return valid != null && valid.getChildCount() > 0;
        });
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gives the quantity on the first cart line that owner holds for unitId, or 0 when there is
     * none, which is how a deleted line is checked.
     */
    static int cartCount(String owner, String unitId) {
        for (JSONObject line : server.state().records("cart")) {
            if (owner.equals(line.getString("owner")) && unitId.equals(line.getString("unitId"))) return line.getIntValue("pcount");
        }
        return 0;
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second click before it does). */
    static void tap(View view) throws Exception {
        view.performClick();
        await(() -> true);
    }

    /**
     * ViewGroup.getChildAt gives null for a position with no laid-out child, and the guest test
     * polls for that.
     */
    static View row(Activity a, int list, int position) {
        return ((ListView) a.findViewById(list)).getChildAt(position);
    }

    @Test
    public void quantitiesFromStepperAndKeypadThenCheckOutTheTickedUnits() throws Exception {
        MainActivity main = openCartTab();
        // Waits for the paid price first, then reads the other labels. On load the checkout button
        // counts five pieces, with a ¥30.00 discount from the spend-300-save-30 rule that the
        // promotion line shows.
        await(() -> text(main, R.id.tv_cart_realprice).equals("¥867.00"));
        assertEquals("去结算(5)", text(main, R.id.btn_goto_balance));
        assertEquals("优惠：¥30.00", text(main, R.id.tv_cart_coupon));
        assertEquals("满300.00元减30.00元", text(main, R.id.tv_active_content));

        // two rows changed within one 300 ms window both reach the server
        ((ViewGroup) row(main, R.id.slv_product_valid, 0).findViewById(R.id.btn_shopcar)).getChildAt(2).performClick();
        ((ViewGroup) row(main, R.id.slv_product_valid, 1).findViewById(R.id.btn_shopcar)).getChildAt(2).performClick();
        // Child 2 of each row's stepper raises its count. The server must end with 3 for unit 1011
        // and 4 for unit 1021.
        await(() -> cartCount("c1", "1011") == 3 && cartCount("c1", "1021") == 4);
        ((ViewGroup) row(main, R.id.slv_product_valid, 1).findViewById(R.id.btn_shopcar)).getChildAt(1).performClick();
        // Child 1 of the stepper opens a number keypad as a DialogFragment. Pending transactions
        // are run so that findFragmentByTag can already see it.
        main.getFragmentManager().executePendingTransactions();
        GridView keys = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog_fragment_tag")).getView().findViewById(R.id.gv_number);
        // Grid positions 4 and then 11 are clicked, after which the server must hold 5 for unit
        // 1021.
        keys.performItemClick(null, 4, 0);
        keys.performItemClick(null, 11, 0);
        await(() -> cartCount("c1", "1021") == 5);

        // Unticking row 1 leaves only unit 1011, with 3 pieces, ticked. The price therefore drops
        // to ¥420.00 and the button to (3).
        row(main, R.id.slv_product_valid, 1).findViewById(R.id.ll_ckb).performClick();
        await(() -> text(main, R.id.tv_cart_realprice).equals("¥420.00"));
        assertEquals("去结算(3)", text(main, R.id.btn_goto_balance));
        main.findViewById(R.id.btn_goto_balance).performClick();
        // Checkout sends only the ticked units, in the extra_order_place list, to
        // OrderConfirmActivity.
        Intent next = nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        List<ProductUnitsData> units = (List<ProductUnitsData>) next.getSerializableExtra("extra_order_place");
        assertEquals(1, units.size());
        assertEquals("1011", units.get(0).getId());
        assertEquals(3, units.get(0).getProductCart().getPcount());
    }

    @Test
    public void editModeDeletesTheTickedMovesThemToFollowsAndClearsInvalid() throws Exception {
        // Follows are cleared first, so the size check after the batch follow counts only this
        // test's entry.
        server.state().records("follows").clear();
        MainActivity main = openCartTab();
        // Check-all leaves nothing ticked here, as the warning toast on checkout confirms.
        tap(main.findViewById(R.id.cbx_check_all));
        tap(main.findViewById(R.id.btn_goto_balance));
        assertEquals("请选择要结算的商品", latestToast());
        // Edit mode brings in the delete and follow buttons. With nothing ticked, each of them
        // only warns.
        tap(main.findViewById(R.id.ll_right_edit));
        tap(main.findViewById(R.id.btn_mult_delete));
        assertEquals("请选择要删除的商品", latestToast());
        tap(main.findViewById(R.id.btn_mult_follow));
        assertEquals("请选择要关注的商品", latestToast());

        // Ticking row 0 selects unit 1011, whose product is 101, so the follow sends that product
        // id.
        tap(row(main, R.id.slv_product_valid, 0).findViewById(R.id.ll_ckb));
        tap(main.findViewById(R.id.btn_mult_follow));
        await(() -> "关注成功".equals(latestToast()));
        assertEquals(1, server.state().records("follows").size());
        assertEquals("101", server.state().records("follows").get(0).getString("productId"));

        tap(main.findViewById(R.id.btn_mult_delete));
        // Delete asks for confirmation in a dialog, and its positive button sends the removal.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        await(() -> "已删除所选商品".equals(latestToast()));
        assertEquals(0, cartCount("c1", "1011"));
        // Only the ticked line goes, and unit 1021 keeps its quantity.
        assertEquals(3, cartCount("c1", "1021"));

        tap(main.findViewById(R.id.btn_clear_invalid));
        await(() -> "已清空失效商品".equals(latestToast()));
        // Clearing invalid products removes the line for unit 1031.
        assertEquals(0, cartCount("c1", "1031"));
    }

    /** Whether a visible TextView under view shows text. */
    static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, so children are searched only under visible
        // views.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // Searches depth-first. The instanceof test in the loop condition ends the loop at once
        // for a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void guestCartOpenedFromDetailSendsCheckOutToLogin() throws Exception {
        // The test never logs in. Cart lines for this screen are owned by the device id, as the
        // record added below shows.
        ProductDetailActivity detail = launch(ProductDetailActivity.class, new Intent().putExtra("extra_product_id", "102"));
        detail.findViewById(R.id.tv_jump_shopcart).performClick();
        Intent open = nextStarted();
        // The intent from the detail screen's cart link is launched twice: first against an empty
        // cart, then again after a line is added.
        ShopCartActivity empty = launch(ShopCartActivity.class, open);
        await(() -> shows(empty.getWindow().getDecorView(), "购物车还是空的"));

        // Adds a guest line of two pieces of unit 1021, keyed by the device id, which the screen
        // totals to ¥398.00.
        server.state().records("cart").add(new JSONObject().fluentPut("id", "g1").fluentPut("unitId", "1021").fluentPut("pcount", 2)
                .fluentPut("owner", UserUtils.getDeviceId(RuntimeEnvironment.getApplication())));
        ShopCartActivity cart = launch(ShopCartActivity.class, open);
        await(() -> row(cart, R.id.slv_product_valid, 0) != null);
        assertEquals("¥398.00", text(cart, R.id.tv_cart_realprice));
        tap(cart.findViewById(R.id.btn_goto_balance));
        // A guest's checkout goes to LoginActivity instead of order confirmation.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
