/*
 * Runs the login flows under Robolectric against the test server: password, SMS code, WeChat with
 * a bound or new account, resetting a forgotten password, and an auth error that sends the app
 * back to login. Each screen is driven the same way: fields are filled with type, buttons are
 * pressed with tap, the intent the screen starts is taken with started, and that intent is
 * launched by hand as the next screen. The result code one screen sets is handed to the screen
 * below it with receiveResult, since nothing else delivers it here. assertLoggedIn ends most flows
 * by checking the finished screen, its result, the toast and the customer id kept in PrefsHelper.
 * Replies from the server arrive later than the tap, so anything that depends on them is checked
 * inside await.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.util.PrefsHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

/** Logging in, with a password, an SMS code or WeChat, and a forgotten password. */
public class LoginTest extends MallTestCase {

    private static final String WANG = "13800000001";

    /** A tap; the looper then runs so ButterKnife's click debounce lets the next tap through. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view with this id must be an EditText, or the cast throws. setText runs any TextWatcher
     * on the field as a user edit would.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView, including an EditText or a Button.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next started activity, waiting for it; asserts its class. */
    private static Intent started(Class<?> type) throws Exception {
        // A one-element array lets the lambda store the intent it polls, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // nextStarted takes the intent off the queue of started activities, so consecutive calls
        // to started return consecutive starts. When the condition holds, next[0] is the intent
        // that made it true.
        await(() -> (next[0] = nextStarted()) != null);
        // getComponent is read without a null check, so this only suits explicit intents that name
        // their class.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The login screen as Main's login gate opens it, with the phone typed and a button tapped. */
    private static LoginActivity loginWithPhone(String phone, int button) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_phone, phone);
        tap(login.findViewById(button));
        return login;
    }

    /** Taps WeChat login, which asks WeChat for auth, and plays WeChat's auth reply with this code. */
    private static LoginActivity wechatReply(String code) throws Exception {
        // WeChat is installed before the screen launches and before the tap, because the tap is
        // what sends the auth request checked below.
        installWechat();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.ll_wechat_login));
        // The request is rebuilt from the extras of the intent sent to WeChat, and only its scope
        // is compared.
        assertEquals("snsapi_userinfo", new SendAuth.Req(wechatRequest().getExtras()).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The code in this reply is what the app then sends to the server. The server answers
        // wx-code-wang with several bound accounts and wx-code-new with none.
        wechatReplies(resp);
        return login;
    }

    private static void assertLoggedIn(Activity screen, String customerId) throws Exception {
        // The screen finishes only after the server accepts the login, so this waits instead of
        // checking at once.
        await(screen::isFinishing);
        assertEquals(104, shadowOf(screen).getResultCode());
        assertEquals("登录成功", latestToast());
        // The login data kept under "login_data" tells which account logged in when a phone number
        // has several.
        assertEquals(customerId, PrefsHelper.getObject("login_data", LoginData.class).getCustomerId());
    }

    @Test
    public void passwordLoginFromTheMineTabThenMineOpens() throws Exception {
        // The privacy flag is set to false before Main starts. The test expects the Mine tab tap
        // to lead straight to the login gate.
        PrefsHelper.putBoolean("is_first_privacy", false);
        MainActivity main = launch(MainActivity.class, new Intent());
        // The Mine tab is found by its tag among the children of the tab widget.
        View mine = main.findViewById(android.R.id.tabs).findViewWithTag("tab_mine");
        tap(mine);
        Intent gate = started(LoginActivity.class);
        LoginActivity login = launch(LoginActivity.class, gate);
        type(login, R.id.edt_phone, WANG);
        tap(login.findViewById(R.id.btn_password));
        Intent verify = started(LoginVerifyActivity.class);
        // The password button sends page type 1. Both accounts of WANG travel with it as a
        // serializable list.
        assertEquals(1, verify.getIntExtra("login_page_type", 0));
        assertEquals(2, ((List<CustomerAccountData>) verify.getSerializableExtra("login_account_list")).size());
        LoginVerifyActivity screen = launch(LoginVerifyActivity.class, verify);
        type(screen, R.id.edt_password, "abc123");
        tap(screen.findViewById(R.id.btn_login));
        assertLoggedIn(screen, "c1");
        // The login also keeps a path id for the account under "sp_path_id".
        assertEquals("310115", PrefsHelper.getString("sp_path_id", null));
        // Hands the verify screen's result to the login screen by hand. The login screen then sets
        // the same 104 as its own result.
        shadowOf(login).receiveResult(verify, 104, null);
        assertEquals(104, shadowOf(login).getResultCode());
        // the mine page loads the customer with the kept token
        server.state().records("customers").get(0).put("companyName", "王记餐饮总店");
        shadowOf(main).receiveResult(gate, 104, null);
        tap(mine);
        assertEquals("tab_mine", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        await(() -> "王记餐饮总店".equals(text(main, R.id.tv_name)));
        assertNull(nextStarted());
    }

    @Test
    public void codeLoginWithTheSecondAccount() throws Exception {
        // The code button leads to the same verify screen as the password button.
        loginWithPhone(WANG, R.id.btn_verify);
        LoginVerifyActivity screen = launch(LoginVerifyActivity.class, started(LoginVerifyActivity.class));
        // Opens the account picker dialog that pickSecond works on.
        tap(screen.findViewById(R.id.rl_account_more));
        pickSecond(screen);
        assertEquals("王二小吃", text(screen, R.id.tv_username));
        tap(screen.findViewById(R.id.tv_send_code));
        // The server records the last SMS code it issued for each phone, so this waits until a
        // code for WANG exists.
        await(() -> server.lastSmsCode(WANG) != null);
        assertFalse(screen.findViewById(R.id.tv_send_code).isEnabled());
        // Types exactly the code the server issued.
        type(screen, R.id.edt_code, server.lastSmsCode(WANG));
        tap(screen.findViewById(R.id.btn_login));
        assertLoggedIn(screen, "c2");
    }

    /** Drags the open account wheel one item up and confirms. */
    private static void pickSecond(Activity screen) throws Exception {
        await(() -> true);
        DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag("select_account");
        View wheel = picker.getDialog().findViewById(R.id.wheel_account);
        // One wheel item is taken as 40 dp high and converted to pixels. With a density of 1.5,
        // step is 60, so the drag moves from y 200 to y 140.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The three events share downTime t, so the wheel reads them as one gesture, with 1000 ms
        // between each event.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 200 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 200 - step, 0));
        tap(picker.getDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void loginMistakes() throws Exception {
        // The two blank spaces count as no phone number. The toast is checked without await
        // because no request is sent, and no screen is started.
        loginWithPhone("  ", R.id.btn_password);
        assertEquals("请输入手机号", latestToast());
        assertNull(nextStarted());

        // An unknown number is rejected by the server, so its toast arrives only after the reply.
        loginWithPhone("13700000000", R.id.btn_password);
        await(() -> "账号不存在或已停用".equals(latestToast()));

        loginWithPhone(WANG, R.id.btn_password);
        LoginVerifyActivity screen = launch(LoginVerifyActivity.class, started(LoginVerifyActivity.class));
        type(screen, R.id.edt_password, "wrong");
        tap(screen.findViewById(R.id.btn_login));
        await(() -> "密码错误".equals(latestToast()));
        // A wrong password keeps the screen open and stores no login data.
        assertFalse(screen.isFinishing());
        assertNull(PrefsHelper.getObject("login_data", LoginData.class));
    }

    @Test
    public void wechatBoundToSeveralAccountsPicksOne() throws Exception {
        wechatReply("wx-code-wang");
        Intent wechat = started(LoginWechatActivity.class);
        // A WeChat account bound to several customers opens the WeChat screen with page type 4,
        // which offers an account picker.
        assertEquals(4, wechat.getIntExtra("login_page_type", 0));
        LoginWechatActivity screen = launch(LoginWechatActivity.class, wechat);
        tap(screen.findViewById(R.id.rl_account_more));
        pickSecond(screen);
        // No password is typed: the login goes through the WeChat binding.
        tap(screen.findViewById(R.id.btn_login));
        assertLoggedIn(screen, "c2");
    }

    @Test
    public void firstWechatLoginBindsAnAccountThenLogsInDirectly() throws Exception {
        LoginActivity login = wechatReply("wx-code-new");
        Intent wechat = started(LoginWechatActivity.class);
        // A WeChat account with no binding opens the screen with page type 5, which asks for a
        // mobile number.
        assertEquals(5, wechat.getIntExtra("login_page_type", 0));
        LoginWechatActivity screen = launch(LoginWechatActivity.class, wechat);
        type(screen, R.id.edt_mobile, "13900000002");
        tap(screen.findViewById(R.id.btn_login));
        LoginBindActivity bind = launch(LoginBindActivity.class, started(LoginBindActivity.class));
        assertEquals("微信用户新朋友，请绑定手机号13900000002的账号", text(bind, R.id.tv_prompt));
        type(bind, R.id.edt_password, "li2024");
        tap(bind.findViewById(R.id.btn_bind));
        assertLoggedIn(bind, "c3");
        // A successful bind finishes the login screen and the WeChat screen as well as the bind
        // screen.
        assertTrue(login.isFinishing() && screen.isFinishing());
        // The new binding is the third WeChat record on the server and now holds the mobile
        // number.
        assertEquals("13900000002", server.state().records("wechat").get(2).getString("mobile"));

        // Clears the kept login so the second WeChat reply is a fresh login. With the binding in
        // place, the same code now logs in as c3 from the login screen itself, with no bind
        // screen.
        PrefsHelper.removeKeys(new String[]{"login_data", "user_data"});
        assertLoggedIn(wechatReply("wx-code-new"), "c3");
    }

    @Test
    public void wechatBindMistakes() throws Exception {
        wechatReply("wx-code-new");
        LoginWechatActivity screen = launch(LoginWechatActivity.class, started(LoginWechatActivity.class));
        // An empty mobile number is rejected on the screen before any request, so the toast is
        // checked at once.
        tap(screen.findViewById(R.id.btn_login));
        assertEquals("用户名不能为空", latestToast());
        type(screen, R.id.edt_mobile, "13700000000");
        tap(screen.findViewById(R.id.btn_login));
        // A number with no account is rejected by the server, so this waits for the toast.
        await(() -> "该手机号未注册".equals(latestToast()));

        type(screen, R.id.edt_mobile, "13900000002");
        tap(screen.findViewById(R.id.btn_login));
        LoginBindActivity bind = launch(LoginBindActivity.class, started(LoginBindActivity.class));
        type(bind, R.id.edt_password, "nope");
        tap(bind.findViewById(R.id.btn_bind));
        await(() -> "密码错误".equals(latestToast()));
        // A wrong password leaves the bind screen open.
        assertFalse(bind.isFinishing());
    }

    /** The password page of WANG's first account, and ForgetPassword opened from its link. */
    private static ForgetPasswordActivity forgotPassword() throws Exception {
        // Starts from the password page of WANG's first account. It returns with the SMS code
        // typed in but neither password field filled.
        loginWithPhone(WANG, R.id.btn_password);
        LoginVerifyActivity verify = launch(LoginVerifyActivity.class, started(LoginVerifyActivity.class));
        tap(verify.findViewById(R.id.tv_find_pwd));
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class, started(ForgetPasswordActivity.class));
        // The phone number is carried over from the password page.
        assertEquals(WANG, text(screen, R.id.tv_phone));
        tap(screen.findViewById(R.id.tv_get_code));
        await(() -> server.lastSmsCode(WANG) != null);
        type(screen, R.id.edt_code, server.lastSmsCode(WANG));
        return screen;
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        ForgetPasswordActivity screen = forgotPassword();
        type(screen, R.id.edt_new_password, "new456");
        type(screen, R.id.edt_password, "new456");
        tap(screen.findViewById(R.id.btn_finish));
        await(screen::isFinishing);
        assertEquals("重置密码成功，请登录！", latestToast());
        // The new password is stored on the first account record. The next steps log in with it.
        assertEquals("new456", server.state().records("accounts").get(0).getString("password"));

        loginWithPhone(WANG, R.id.btn_password);
        LoginVerifyActivity verify = launch(LoginVerifyActivity.class, started(LoginVerifyActivity.class));
        type(verify, R.id.edt_password, "new456");
        tap(verify.findViewById(R.id.btn_login));
        assertLoggedIn(verify, "c1");
    }

    @Test
    public void resetPasswordMistakes() throws Exception {
        ForgetPasswordActivity screen = forgotPassword();
        type(screen, R.id.edt_new_password, "new456");
        type(screen, R.id.edt_password, "new465");
        tap(screen.findViewById(R.id.btn_finish));
        // The mismatch between the two passwords is caught on the screen, so the toast is checked
        // without waiting for a request.
        assertEquals("两次输入的密码不一致，请检查", latestToast());
        type(screen, R.id.edt_password, "new456");
        // Appending "0" makes the code differ from the one the server issued.
        type(screen, R.id.edt_code, server.lastSmsCode(WANG) + "0");
        tap(screen.findViewById(R.id.btn_finish));
        await(() -> "验证码错误".equals(latestToast()));
        assertFalse(screen.isFinishing());
        // The failed reset leaves the stored password unchanged.
        assertEquals("abc123", server.state().records("accounts").get(0).getString("password"));
    }

    @Test
    public void authErrorClosesEveryScreenAndOpensOneLoginPage() throws Exception {
        // Main is built with a controller and then paused and stopped, so it is a background
        // screen below Settings.
        ActivityController<MainActivity> below = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        below.pause().stop();
        Activity top = launch(SettingActivity.class, new Intent());
        // Empties the queue of started activities, so only starts caused by the event below are
        // seen.
        while (nextStarted() != null) {
        }
        // Posts "401" with the tag "event_error_authorize" on the default EventBus.
        EventBus.getDefault().post("401", "event_error_authorize");
        // Exactly one login screen starts, and both the background and the top screen finish.
        started(LoginActivity.class);
        assertNull(nextStarted());
        assertTrue(below.get().isFinishing() && top.isFinishing());
    }
}
