package com.cyratro.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.cyratro.library.share.LoginManager;
import com.cyratro.library.share.ShareManager;
import com.cyratro.library.share.SubManager;
import com.cyratro.mall.stub.MallServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    /**
     * WeChat installed: its package, signed with the certificate the WeChat SDK checks before it
     * sends a request, and its provider. The login, share and subscribe managers keep the first
     * application they saw; this test's app starts fresh.
     */
    public static void installWechat() throws Exception {
        for (Class<?> manager : new Class<?>[]{LoginManager.class, ShareManager.class, SubManager.class}) {
            Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.tencent.mm.sdk.comm.provider";
        Robolectric.buildContentProvider(WeChatProvider.class).create(provider);
    }

    /** The app's next request to WeChat, passing over the screens started before it. */
    public static Intent wechatRequest() throws Exception {
        Intent[] sent = new Intent[1];
        await(() -> (sent[0] = nextStarted()) != null && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()));
        return sent[0];
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static class WeChatProvider extends ContentProvider {
        /** The arguments of the last query on each path: the SDK's requests to WeChat. */
        public static final Map<String, List<String>> queries = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            if (args != null) queries.put(uri.getPath(), Arrays.asList(args));
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** WeChat's signing certificate, which the WeChat SDK checks before it talks to WeChat. */
    static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
