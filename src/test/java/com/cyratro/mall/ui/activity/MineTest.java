/*
 * Drives the Mine tab, the settings screen and the shop-info, password, FAQ, agreement, help and
 * feedback pages through Robolectric against the test server that MallTestCase provides. It then
 * checks both what the views show and how the server's records changed. Most tests start from
 * openMine or openSettings, which log in, open the screens and wait until their data has filled
 * the views. The helpers tap views and dialog buttons, and record finds a server row by one field.
 * After a tap, a test reads the intent that tap started through nextStarted and launches that
 * activity itself when it needs the next screen.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.util.PrefsHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Mine, settings, service and static pages. */
public class MineTest extends MallTestCase {

    /**
     * Casts the view to TextView and returns its current text as a String; a missing id makes
     * getText throw NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view, the main looper idled first so ButterKnife takes the click (it drops one a frame). */
    private static void tap(Activity a, int id) throws Exception {
        await(() -> true);
        a.findViewById(id).performClick();
    }

    /** Taps a button of the dialog on top. */
    private static void dialogTap(int id) throws Exception {
        // Only the newest dialog is searched, so the button must belong to the dialog opened last.
        await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Linear scan of the server's records under key, returning the first whose field, read as a
     * string, equals value, or null when none does; value must not be null because equals is
     * called on it.
     */
    private static JSONObject record(String key, String field, String value) {
        for (JSONObject o : server.state().records(key)) {
            if (value.equals(o.getString(field))) return o;
        }
        return null;
    }

    /** Logged in, Main opened and the Mine tab tapped, its data loaded. */
    private static MainActivity openMine() throws Exception {
        // Emptying the popups records before login means Main finds no popup records to show when
        // it opens.
        server.state().records("popups").clear();
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup tabs = main.findViewById(android.R.id.tabs);
        // Child 3 of the tab widget is the fourth tab, the Mine tab.
        tabs.getChildAt(3).performClick();
        // The null check comes first because the Mine views may not be inflated yet; both text
        // checks then wait for the customer data and the coupon count to arrive.
        await(() -> main.findViewById(R.id.tv_coupon_count) != null && text(main, R.id.tv_coupon_count).length() > 0
                && text(main, R.id.tv_name).length() > 0);
        // Drains every intent started while Main and Mine loaded, so a test's next nextStarted
        // call returns the intent of its own tap.
        while (nextStarted() != null) {
        }
        return main;
    }

    /** Settings opened from Mine, its customer row loaded. */
    private static SettingActivity openSettings() throws Exception {
        MainActivity main = openMine();
        tap(main, R.id.iv_setting);
        // The intent recorded by the tap is launched here as a real activity, because a started
        // intent is only recorded.
        SettingActivity setting = launch(SettingActivity.class, nextStarted());
        await(() -> text(setting, R.id.tv_username).length() > 0);
        return setting;
    }

    @Test
    public void mineShowsTheCustomerAndItsShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = openMine();
        assertEquals("王记餐饮有限公司", text(main, R.id.tv_name));
        assertEquals("中式料理", text(main, R.id.tv_business_type));
        // Compares the resource id the business-type icon's drawable was created from, as recorded
        // by Robolectric's shadow.
        assertEquals(R.mipmap.ic_type_chinese, shadowOf(((android.widget.ImageView) main.findViewById(R.id.iv_business_type)).getDrawable()).getCreatedFromResId());
        assertEquals("¥520.50", text(main, R.id.tv_balance));
        assertEquals("6", text(main, R.id.tv_coupon_count));
        // The followed-items strip gets its own wait; openMine does not wait for it, and one child
        // is expected.
        await(() -> ((ViewGroup) main.findViewById(R.id.ll_follow_images)).getChildCount() == 1);
        // Shortcuts and states are paired by index: each order shortcut must open the order list
        // with the matching state extra.
        int[] shortcuts = {R.id.ll_nopay, R.id.ll_nosend, R.id.ll_sending, R.id.ll_finish};
        String[] states = {"no_pay", "stockup", "send", "complete"};
        for (int i = 0; i < shortcuts.length; i++) {
            tap(main, shortcuts[i]);
            Intent next = nextStarted();
            assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(states[i], next.getStringExtra("state"));
        }
        // Rows and screens are paired by index in the same way; each tap must start exactly the
        // listed activity.
        int[] rows = {R.id.ll_balance, R.id.ll_coupon, R.id.ll_my_follow, R.id.rl_message, R.id.iv_setting};
        Class<?>[] screens = {WalletActivity.class, CouponListActivity.class, FollowActivity.class,
                MessageCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        GridView grid = main.findViewById(R.id.sgv);
        // Cells 4 and 5 are left out here; customerServiceCallsTheNumberTheCodeNames checks them.
        int[] cells = {0, 1, 2, 3, 6};
        screens = new Class<?>[]{ManageAddressActivity.class, ContractActivity.class, InvoiceHelperActivity.class,
                ComplaintWebViewActivity.class, NormalQuestionActivity.class};
        for (int i = 0; i < cells.length; i++) {
            // With a null view, performItemClick hands the position and id straight to the grid's
            // item listener.
            grid.performItemClick(null, cells[i], cells[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void passwordChangeFromSettingsChangesTheServerPassword() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting, R.id.ll_setting_pw);
        ResetPasswordActivity page = launch(ResetPasswordActivity.class, nextStarted());
        ((EditText) page.findViewById(R.id.edt_old)).setText("abc123");
        ((EditText) page.findViewById(R.id.edt_new)).setText("new456");
        ((EditText) page.findViewById(R.id.edt_again)).setText("new999");
        // The new and repeated passwords differ, and the toast is asserted at once without await,
        // so the mismatch is expected to be caught on the page.
        tap(page, R.id.btn_save);
        assertEquals("两次输入的密码不一致", latestToast());
        ((EditText) page.findViewById(R.id.edt_again)).setText("new456");
        tap(page, R.id.btn_save);
        // A successful save finishes the page; only then is the server's account record checked
        // for the new password.
        await(page::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals("new456", record("accounts", "username", "wang_a").getString("password"));
    }

    @Test
    public void passwordChangeWithAWrongOldPasswordShowsTheServerMessage() throws Exception {
        login();
        // Launched directly rather than from Settings; with all three fields empty, the save
        // button must start disabled.
        ResetPasswordActivity page = launch(ResetPasswordActivity.class, new Intent());
        assertFalse(page.findViewById(R.id.btn_save).isEnabled());
        ((EditText) page.findViewById(R.id.edt_old)).setText("wrong");
        ((EditText) page.findViewById(R.id.edt_new)).setText("new456");
        ((EditText) page.findViewById(R.id.edt_again)).setText("new456");
        tap(page, R.id.btn_save);
        // Here the two new passwords match, so the request is sent; the server's error text is
        // shown as the toast, the page stays open and the stored password keeps its seeded value.
        await(() -> "原密码错误".equals(latestToast()));
        assertFalse(page.isFinishing());
        assertEquals("abc123", record("accounts", "username", "wang_a").getString("password"));
    }

    @Test
    public void settingsShowTheAccountAndChangeTheBusinessType() throws Exception {
        SettingActivity setting = openSettings();
        // The mobile number is shown masked, with its middle four digits starred.
        assertEquals("138****0001", text(setting, R.id.tv_username));
        assertEquals("中式料理", text(setting, R.id.tv_business_name));
        assertTrue(text(setting, R.id.tv_version).startsWith("v "));
        tap(setting, R.id.ll_business_setting);
        // Waits until the business-type dialog is up and holds its grid, since the dialog's
        // content may not exist at the moment of the tap.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_business) != null);
        GridView types = ShadowDialog.getLatestDialog().findViewById(R.id.gv_business);
        assertEquals(4, types.getAdapter().getCount());
        // Picking position 1 must store businessType 16 on customer c1 and relabel the row; in
        // shopInfo... position 2 stores 44.
        types.performItemClick(null, 1, 1);
        await(() -> "修改成功".equals(latestToast()));
        assertEquals("16", record("customers", "id", "c1").getString("businessType"));
        await(() -> "西餐西快".equals(text(setting, R.id.tv_business_name)));
    }

    @Test
    public void settingsClearCacheRateVersionAboutAndShare() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting, R.id.ll_cache);
        // The cache row asks for confirmation first; the positive button clears it, and the size
        // label then reads 0KB.
        dialogTap(R.id.btn_positive);
        assertEquals("清除缓存成功", latestToast());
        assertEquals("0KB", text(setting, R.id.tv_cache));
        tap(setting, R.id.ll_score);
        // Rating starts a market: URI built from the app's package name.
        assertEquals("market://details?id=com.cyratro.mall", nextStarted().getDataString());
        tap(setting, R.id.ll_version);
        // The version check goes through the server, so its toast is awaited rather than asserted
        // at once.
        await(() -> "当前已是最新版本".equals(latestToast()));
        tap(setting, R.id.ll_about);
        AboutUsActivity about = launch(AboutUsActivity.class, nextStarted());
        assertTrue(text(about, R.id.tv_version).startsWith("v"));
        tap(setting, R.id.ll_share);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat) != null);
        dialogTap(R.id.tv_wechat);
        // The share reply is a SendMessageToWX.Resp with its errCode left at the int default 0,
        // which the page reports as a successful share.
        wechatReplies(new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp());
        assertEquals("分享成功！", latestToast());
    }

    @Test
    public void settingsUnbindWeChat() throws Exception {
        SettingActivity setting = openSettings();
        // While the customer's wechat record has a mobile, the bind row shows a name once it has
        // loaded.
        await(() -> "王大厨".equals(text(setting, R.id.tv_bind)));
        tap(setting, R.id.tv_bind);
        dialogTap(R.id.btn_positive);
        await(() -> "微信解绑成功".equals(latestToast()));
        // Unbinding keeps the wechat record under its openId but clears its mobile; the row falls
        // back to the unbound label.
        assertNull(record("wechat", "openId", "oWang0001").getString("mobile"));
        assertEquals("未绑定", text(setting, R.id.tv_bind));
    }

    @Test
    public void settingsBindWeChatWhenUnboundAfterACancelledAuth() throws Exception {
        // Removing the mobile from the customer's wechat record before Settings opens makes the
        // bind row start unbound.
        record("wechat", "openId", "oWang0001").remove("mobile");
        installWechat();
        SettingActivity setting = openSettings();
        await(() -> "未绑定".equals(text(setting, R.id.tv_bind)));
        tap(setting, R.id.tv_bind);
        // Each bind tap must send an auth request before a reply is fed back through
        // wechatReplies.
        wechatRequest();
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        wechatReplies(reply);
        // A cancelled auth reply must leave the row unbound; the always-true await lets the
        // reply's handling run before the check.
        await(() -> true);
        assertEquals("未绑定", text(setting, R.id.tv_bind));
        tap(setting, R.id.tv_bind);
        wechatRequest();
        reply = new SendAuth.Resp();
        // The second auth returns a code that the server ties to another wechat record, oLi0002,
        // which then gets the customer's mobile, and the row shows that record's name.
        reply.code = "wx-code-li";
        wechatReplies(reply);
        await(() -> "微信绑定成功".equals(latestToast()));
        assertEquals("13800000001", record("wechat", "openId", "oLi0002").getString("mobile"));
        assertEquals("李四", text(setting, R.id.tv_bind));
    }

    @Test
    public void logOutClearsTheSessionAndTheServerDeviceToken() throws Exception {
        SettingActivity setting = openSettings();
        // The same device token is set locally and on customer c1, so the logout can be seen to
        // clear the server copy.
        PrefsHelper.putString("push_token", "dev-1");
        record("customers", "id", "c1").put("deviceToken", "dev-1");
        tap(setting, R.id.tv_exit);
        dialogTap(R.id.btn_positive);
        // The positive button finishes Settings at once and starts Main; the saved login and user
        // data are gone at that point.
        assertTrue(setting.isFinishing());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PrefsHelper.getObject("login_data", LoginData.class));
        assertNull(PrefsHelper.getObject("user_data", com.cyratro.mall.entity.NewUserData.class));
        // The server's token is cleared by a separate request, so it is awaited.
        await(() -> record("customers", "id", "c1").getString("deviceToken") == null);
        MainActivity main = launch(MainActivity.class, next);
        // Main opened from that intent shows the home tab, and tapping Mine while logged out
        // starts Login.
        assertEquals("tab_home", ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceCallsTheNumberTheCodeNames() throws Exception {
        MainActivity main = openMine();
        // CALL_PHONE is granted first, so the call is started right after the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        GridView grid = main.findViewById(R.id.sgv);
        // Cell 4 asks for confirmation and then starts an ACTION_CALL to the service number; cell
        // 5 starts nothing.
        grid.performItemClick(null, 4, 4);
        dialogTap(R.id.btn_positive);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
        grid.performItemClick(null, 5, 5);
        assertNull(nextStarted());
    }

    @Test
    public void faqListFromAssetsOpensAnAnswer() throws Exception {
        NormalQuestionActivity list = launch(NormalQuestionActivity.class, new Intent());
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rv_question);
        assertTrue(rv.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list by hand creates its rows, so getChildAt(0) returns a
        // view to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        rv.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(NormalQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        NormalQuestionDetailActivity answer = launch(NormalQuestionDetailActivity.class, next);
        assertEquals("如何注册账号？", text(answer, R.id.tv_toolbar_title));
        // The answer page's title is the first question, and its list holds two entries.
        assertEquals(2, ((android.widget.ListView) answer.findViewById(R.id.slv_content)).getAdapter().getCount());
    }

    @Test
    public void staticPagesAgreementHelpAndFeedback() throws Exception {
        // The user_agree extra picks the page: userAgree loads the agreement html from the assets,
        // agree shows a different title.
        AgreementActivity agree = launch(AgreementActivity.class, new Intent().putExtra("user_agree", "userAgree"));
        assertEquals("用户协议", text(agree, R.id.tv_toolbar_title));
        assertEquals("file:///android_asset/agreement.html", shadowOf((android.webkit.WebView) agree.findViewById(R.id.webview)).getLastLoadedUrl());
        AgreementActivity privacy = launch(AgreementActivity.class, new Intent().putExtra("user_agree", "agree"));
        assertEquals("隐私政策", text(privacy, R.id.tv_toolbar_title));
        // The topage extra selects the help content; its customer-service link goes through the
        // same confirm-then-call path as the Mine grid.
        HelpActivity help = launch(HelpActivity.class, new Intent().putExtra("topage", "recharge_help"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(help, R.id.tv_customer_service);
        dialogTap(R.id.btn_positive);
        assertEquals(Intent.ACTION_CALL, nextStarted().getAction());
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        assertTrue(feedback.findViewById(R.id.edt_feedback) instanceof EditText);
    }

    @Test
    public void shopInfoShowsTheCustomerChangesTheTypeAndOpensPasswordChange() throws Exception {
        login();
        ShopInfoActivity shop = launch(ShopInfoActivity.class, new Intent());
        // Shop info loads the customer on its own, so the name is awaited before any check.
        await(() -> text(shop, R.id.tv_shop_name).length() > 0);
        assertEquals("王记餐饮有限公司", text(shop, R.id.tv_shop_name));
        assertEquals("138****0001", text(shop, R.id.tv_mobile));
        assertEquals("中式料理", text(shop, R.id.tv_catering_type));
        tap(shop, R.id.ll_catering_type);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gv_business) != null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_business)).performItemClick(null, 2, 2);
        await(() -> "火锅烧烤".equals(text(shop, R.id.tv_catering_type)) && "修改成功".equals(latestToast()));
        // Grid position 2 stores businessType 44 on customer c1 and relabels the row.
        assertEquals("44", record("customers", "id", "c1").getString("businessType"));
        tap(shop, R.id.ll_password);
        assertEquals(ResetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
