package com.cyratro.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.cyratro.mall.stub.MallServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stubs/ mall server on a free loopback port
 * (mall.api.host points the app at it). The server state is reset for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTestCase {

    protected static MallServer server;

    @Before
    public void resetServer() throws IOException {
        if (server == null) {
            // One server per Robolectric sandbox (each has its own classes); the app's API host is
            // read when a sandbox first makes a call, after this.
            server = MallServer.start(0);
            System.setProperty("mall.api.host", server.url());
        }
        server.reset();
    }

    /** ButterKnife drops clicks while its static debounce flag is off; a test ending right after a click leaves it off. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The event bus outlives a test in its sandbox; screens left from an earlier test must not get this one's events. */
    @Before
    public void clearEventBus() throws Exception {
        java.lang.reflect.Field subscriptions = org.simple.eventbus.EventBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        ((java.util.List<?>) subscriptions.get(org.simple.eventbus.EventBus.getDefault())).clear();
    }

    /** FileProvider keeps each authority's roots in a static cache, but every test has new directories. */
    @Before
    public void clearFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Lets calls still running finish inside this test, so their answers don't land in the next one. */
    @After
    public void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, letting background calls finish, until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the activity the way the system does (create, start, resume, visible). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in as wang_a (phone 13800000001, password abc123) through the app's password page. */
    public static void login() throws Exception {
        com.cyratro.mall.entity.CustomerAccountData account = new com.cyratro.mall.entity.CustomerAccountData();
        account.setUsername("wang_a");
        Intent intent = new Intent().putExtra("login_phone_number", "13800000001")
                .putExtra("login_account_list", new java.util.ArrayList<>(java.util.Collections.singletonList(account)));
        Activity page = launch(com.cyratro.mall.ui.activity.LoginVerifyActivity.class, intent);
        ((android.widget.EditText) page.findViewById(R.id.edt_password)).setText("abc123");
        page.findViewById(R.id.btn_login).performClick();
        await(page::isFinishing);
    }

    /**
     * Plays WeChat's part: sends its reply as WeChat does (MMessageActV2, with the token and checksum
     * that handleIntent checks) to the app's entry activity, the pay one for a payment, and runs it.
     */
    public static void wechatReplies(BaseResp reply) throws Exception {
        Bundle bundle = new Bundle();
        reply.toBundle(bundle);
        wechatSends(bundle, reply instanceof PayResp ? "com.cyratro.mall.wxapi.WXPayEntryActivity" : null);
    }

    /** WeChat's subscribe reply: a message to the app whose ext names the reply type and holds its fields. */
    public static void wechatSubscribeReplies(String openId) throws Exception {
        ShowMessageFromWX.Req reply = new ShowMessageFromWX.Req();
        reply.message = new WXMediaMessage();
        reply.message.messageExt = "weixin://subscribe?wx_internal_resptype=subscribemessage&ret=0&openid=" + openId
                + "&template_id=YOUR_SUBSCRIBE_TEMPLATE_ID&scene=1&action=confirm";
        Bundle bundle = new Bundle();
        reply.toBundle(bundle);
        wechatSends(bundle, null);
    }

    private static void wechatSends(Bundle bundle, String entryClass) throws Exception {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.cyratro.mall";
        args.targetClassName = entryClass;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent sent = nextStarted();
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(sent.getComponent(), 0);
        assertTrue(entry.exported);
        assertTrue(Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class), sent).create().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
