/*
 * Robolectric tests that walk the app's shell from the launcher: splash timing and permission
 * requests, the guide's init call, the privacy dialog, Main's tabs and deep links, the session
 * refresh calls, pop-up adverts, app updates and push messages. Tests seed the test server's
 * record lists (customers, appLogs, popupLogs, appVersions) and read them back, and check
 * preferences through PrefsHelper. Started screens are not run by Robolectric, so each step reads
 * nextStarted() and launches the next activity from it. Helpers find the latest dialog of a type,
 * read and click the app's alert dialog, and trap System.exit with a temporary SecurityManager so
 * an exit can be asserted without ending the JVM.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.service.AliPushMessageReceiver;
import com.cyratro.mall.stub.MallServer;
import com.cyratro.mall.ui.dialog.PrivacyDialog;
import com.cyratro.mall.util.DownloadManager;
import com.cyratro.mall.util.PrefsHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The shell: launch, guide, privacy, Main's tabs and links, session refresh, pop-up, update and push, from the launcher on. */
public class ShellTest extends MallTestCase {

    private static void grantAll() {
        // With every permission the app lists granted, the splash has no request to make.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
    }

    private static Class<?> classOf(Intent intent) throws ClassNotFoundException {
        // Turns a started intent's component into a Class so assertions can compare classes
        // directly.
        return Class.forName(intent.getComponent().getClassName());
    }

    /** Main as the guide or the splash opens it, the privacy terms already agreed to. */
    private static MainActivity main() throws Exception {
        // With is_first_privacy false, Main does not show the privacy dialog.
        PrefsHelper.putBoolean("is_first_privacy", false);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // An always-true await is used as a settle step between actions, as elsewhere in these
        // tests.
        await(() -> true);
        return main;
    }

    /** Runs the action; true when it called System.exit (which is stopped). */
    private static boolean exits(Runnable action) {
        // A one-element array lets the anonymous manager set a flag this method reads, since
        // captured locals must be effectively final.
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing unwinds out of System.exit so the JVM keeps running; the catch below
                // swallows it.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the stopped exit
        } finally {
            // Removing the manager keeps the exit hook from reaching later tests.
            System.setSecurityManager(null);
        }
        // A SecurityException raised for another reason is also swallowed but leaves the flag
        // false.
        return exited[0];
    }

    /** The latest dialog of this type shown, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        T latest = null;
        // Shown dialogs are listed in show order, so the last match is the latest; with no match
        // the result stays null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                latest = type.cast(dialog);
            }
        }
        return latest;
    }

    /** The text of the latest app alert dialog, "" when none. */
    private static String alertText() {
        com.cyratro.mall.ui.dialog.AlertDialog alert = shown(com.cyratro.mall.ui.dialog.AlertDialog.class);
        return alert == null ? "" : ((TextView) alert.findViewById(R.id.tv_content)).getText().toString();
    }

    private static void clickAlert(int buttonId) throws Exception {
        // Clicks a button inside the latest app alert, then settles so the click's work runs.
        shown(com.cyratro.mall.ui.dialog.AlertDialog.class).findViewById(buttonId).performClick();
        await(() -> true);
    }

    @Test
    public void launchOpensGuideOnFirstRunAfterOneSecond() throws Exception {
        grantAll();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Nothing starts before the splash's delay.
        assertEquals(null, nextStarted());
        // One second of looper time later the guide starts, as is_first_in was never set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsOfferSettingsThenReturningUserGoesToMain() throws Exception {
        // Marks a returning user, whom the splash sends to Main instead of the guide.
        PrefsHelper.putBoolean("is_first_in", false);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // onRequestPermissionsResult takes results parallel to the permissions, so the array is
        // one DENIED per permission.
        int[] denied = new int[AppConstants.PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        assertEquals(101, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(101, AppConstants.PERMISSIONS, denied);
        assertEquals(splash.getString(R.string.permission_refuse), latestToast());
        // 确定 opens the app's settings; coming back without the permissions asks again (109)
        shown(android.support.v7.app.AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        ShadowActivity.IntentForResult started;
        // Other activities started for a result are skipped until the one with request code 108,
        // the settings screen.
        do {
            started = shadowOf(splash).getNextStartedActivityForResult();
        } while (started.requestCode != 108);
        Intent settings = started.intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Returning from settings still without the permissions asks again, now with request code
        // 109.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(109, shadowOf(splash).getLastRequestedPermission().requestCode);
        // granted in the settings: back from them the splash goes on, to Main for a returning user
        grantAll();
        // The same cancelled result with the permissions granted lets the splash go on; after its
        // one-second delay Main starts.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class, classOf(nextStarted()));
        // 取消 on the dialog closes the splash
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppConstants.PERMISSIONS);
        SplashActivity again = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        again.onRequestPermissionsResult(101, AppConstants.PERMISSIONS, denied);
        shown(android.support.v7.app.AlertDialog.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        assertTrue(again.isFinishing());
    }

    @Test
    public void guideKeepsVisitTokenAndInitInfoAndEntersMain() throws Exception {
        grantAll();
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        GuideActivity guide = launch(GuideActivity.class, nextStarted());
        // The guide's init call stores both a visit token and the init info.
        await(() -> !PrefsHelper.getString("visit_token", "").isEmpty()
                && PrefsHelper.getObject("init_info", InitInfoData.class) != null);
        // Compares with the businesstype the test server serves.
        assertEquals("95", PrefsHelper.getObject("init_info", InitInfoData.class).getBusinesstype());
        enter(guide);
    }

    /** Pages to the third guide page and taps its enter button: Main opens, the guide closes. */
    private static void enter(GuideActivity guide) throws Exception {
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Three guide pages; the third holds the enter button that is used.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        await(() -> true);
        View enter = null;
        // The pager keeps several pages as children, each inflating btn_guide_enter; the loop
        // takes the one that is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_guide_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertEquals(MainActivity.class, classOf(nextStarted()));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideWarnsOfFailedInitWhenTheServerIsDownAndStillEnters() throws Exception {
        // The port is kept so the server comes back on the address the app uses; the finally block
        // restarts it even when an assertion fails.
        int port = URI.create(server.url()).getPort();
        server.stop();
        try {
            GuideActivity guide = launch(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
            await(() -> guide.getString(R.string.app_init_failure).equals(latestToast()));
            // A failed init leaves no visit token.
            assertEquals("", PrefsHelper.getString("visit_token", ""));
            enter(guide);
        } finally {
            server = MallServer.start(port);
        }
    }

    @Test
    public void privacyConsentOnFirstMainLinksToTheTermsAndIsKeptOnAgree() throws Exception {
        // Fresh preferences make the first Main show the privacy dialog.
        MainActivity main = launch(MainActivity.class, new Intent());
        PrivacyDialog dialog = shown(PrivacyDialog.class);
        TextView content = dialog.findViewById(R.id.tv_content);
        // Spans come in text order: the first opens the user agreement ("userAgree"), the second
        // the policy ("agree") on AgreementActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("userAgree", nextStarted().getStringExtra("user_agree"));
        links[1].onClick(content);
        Intent policy = nextStarted();
        assertEquals(AgreementActivity.class, classOf(policy));
        assertEquals("agree", policy.getStringExtra("user_agree"));
        // Back does not dismiss the dialog; only a choice does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores is_first_privacy as false.
        assertFalse(PrefsHelper.getBoolean("is_first_privacy", true));
        launch(MainActivity.class, new Intent());
        // A second Main shows no new privacy dialog, so the latest one is still the first.
        assertEquals(dialog, shown(PrivacyDialog.class));
        assertFalse(main.isFinishing());
    }

    @Test
    public void privacyRefusalAndASecondBackWithinTwoSecondsExit() throws Exception {
        MainActivity first = launch(MainActivity.class, new Intent());
        // Refusing exits and finishes Main, and leaves the flag unset so the dialog returns on the
        // next start.
        assertTrue(exits(() -> shown(PrivacyDialog.class).findViewById(R.id.btn_no_agree).performClick()));
        assertTrue(first.isFinishing());
        assertTrue(PrefsHelper.getBoolean("is_first_privacy", true));

        MainActivity main = main();
        // The same key-down event is sent twice in a row: the first only toasts back_confirm, the
        // second, well inside two seconds, exits.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals(main.getString(R.string.back_confirm), latestToast());
        assertFalse(main.isFinishing());
        assertTrue(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainTabsSendGuestsToLoginAndOpenDeepLinks() throws Exception {
        // buildActivity lets the deep link be the launch intent; the privacy flag is set before
        // setup, which runs onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("smsasiasea://s101")));
        PrefsHelper.putBoolean("is_first_privacy", false);
        MainActivity main = controller.setup().get();
        // Host s101 opens product 101, and host g301 below opens column 301.
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class, classOf(product));
        assertEquals("101", product.getStringExtra("extra_product_id"));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("smsasiasea://g301")));
        Intent column = nextStarted();
        assertEquals(ColumnActivity.class, classOf(column));
        assertEquals("301", ((MarketData) column.getSerializableExtra("extra_market_data")).getId());
        // a link with the scheme and no host opens nothing
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("smsasiasea:s101")));
        assertNull(nextStarted());

        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        TabWidget widget = main.findViewById(android.R.id.tabs);
        assertEquals(4, widget.getChildCount());
        assertEquals("tab_home", tabs.getCurrentTabTag());
        // A guest can open the cart tab.
        widget.findViewWithTag("tab_shopcar").performClick();
        assertEquals("tab_shopcar", tabs.getCurrentTabTag());
        // For a guest, follow and mine each start LoginActivity and leave the cart tab selected.
        for (String tab : new String[]{"tab_follow", "tab_mine"}) {
            widget.findViewWithTag(tab).performClick();
            assertEquals(LoginActivity.class, classOf(nextStarted()));
            assertEquals("tab_shopcar", tabs.getCurrentTabTag());
        }
        // The tab_main_change extra, an array of tab tags, switches the tab through onNewIntent.
        controller.newIntent(new Intent().putExtra("tab_main_change", new String[]{"tab_home"}));
        assertEquals("tab_home", tabs.getCurrentTabTag());

        login();
        MainActivity member = main();
        TabWidget memberTabs = member.findViewById(android.R.id.tabs);
        memberTabs.findViewWithTag("tab_follow").performClick();
        assertEquals("tab_follow", ((FragmentTabHost) member.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        memberTabs.findViewWithTag("tab_mine").performClick();
        assertEquals("tab_mine", ((FragmentTabHost) member.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        // Logged in, neither tab starts the login screen.
        assertNull(nextStarted());
    }

    @Test
    public void sessionRefreshKeepsCustomerUnreadCartDeviceTokenAndLog() throws Exception {
        login();
        // Renaming the server's first customer shows the refresh copying the customer into
        // user_data.
        server.state().records("customers").get(0).put("shortName", "王记总店");
        // The flag is static and outlives activities, so it is reset before Main starts.
        MainActivity.hasUnreadMessage = false;
        main();
        // each of these comes from its own call, answered in any order
        await(() -> "5".equals(PrefsHelper.getString("cart_count", "")) && MainActivity.hasUnreadMessage
                && "王记总店".equals(PrefsHelper.getObject("user_data", NewUserData.class).getShortName())
                && server.state().records("appLogs").size() == 1
                && PrefsHelper.getString("push_token", "").equals(server.state().records("customers").get(0).getString("deviceToken")));
        JSONObject log = server.state().records("appLogs").get(0);
        // The app log carries the customer id and the installed version.
        assertEquals("c1", log.getString("customerId"));
        assertEquals("1.0.0", log.getString("appVersion"));
    }

    @Test
    public void sessionRefreshForAGuestAndForALoginWithoutUser() throws Exception {
        main();
        // A guest gets a visit token and a cart count of 0, and no app log is written.
        await(() -> !PrefsHelper.getString("visit_token", "").isEmpty() && "0".equals(PrefsHelper.getString("cart_count", "")));
        assertTrue(server.state().records("appLogs").isEmpty());

        login();
        // Login data without user data makes Main start the login screen and clear login_data.
        PrefsHelper.removeKeys(new String[]{"user_data"});
        main();
        assertEquals(LoginActivity.class, classOf(nextStarted()));
        assertNull(PrefsHelper.getString("login_data", null));
    }

    /** The pop-up advert of the latest Main, once shown. */
    private static View popup(MainActivity main) throws Exception {
        // Two waits, as the fragment is found before its view has been created.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tag") != null);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tag").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("tag").getView();
    }

    @Test
    public void popupAdvertOpensItsTargetAndLogsClickAndClose() throws Exception {
        login();
        // The close button is awaited until visible; closing writes one popup log and starts
        // nothing.
        View x = popup(main()).findViewById(R.id.iv_close);
        await(() -> x.getVisibility() == View.VISIBLE);
        x.performClick();
        await(() -> server.state().records("popupLogs").size() == 1);
        assertNull(nextStarted());
        MainActivity main = main();
        // The second Main shows another advert; tapping it opens product 101 and logs a click.
        popup(main).findViewById(R.id.iv_advert).performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class, classOf(product));
        assertEquals("101", product.getStringExtra("extra_product_id"));
        await(() -> server.state().records("popupLogs").size() == 2);
        JSONObject close = server.state().records("popupLogs").get(0);
        JSONObject click = server.state().records("popupLogs").get(1);
        // The close log also carries the platform type.
        assertEquals("pop1 CLOSE ANDROID", close.getString("popupId") + " " + close.getString("action") + " " + close.getString("type"));
        assertEquals("pop2 CLICK", click.getString("popupId") + " " + click.getString("action"));
        MainActivity third = main();
        // Half a second of wall time and a settle step, after which the third Main has no pop-up
        // fragment.
        Thread.sleep(500);
        await(() -> true);
        assertNull(third.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    /** The server gets version 1.1.0 (code 2) of the app; the installed one is 1.0.0 (code 1). */
    private static JSONObject releaseVersion110() {
        JSONObject version = JSONObject.parseObject("{\"osType\":\"ANDROID\",\"version\":\"1.1.0\",\"versionCode\":2,"
                + "\"deleteFlg\":\"0\",\"forceFlg\":\"0\",\"message\":\"购物车优化\",\"url\":\"/download/mall-1.1.0.apk\"}");
        server.state().records("appVersions").add(version);
        return version;
    }

    /** As in a new process: the download manager is made again (it keeps the first app's directory). */
    private static void newDownloadManager() throws Exception {
        // Clearing the singleton's AtomicReference makes the next use build a manager for this
        // test's application.
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ((AtomicReference<?>) instance.get(null)).set(null);
    }

    @Test
    public void appUpdateDownloadsThePackageAndStartsItsInstall() throws Exception {
        newDownloadManager();
        releaseVersion110();
        // With installs from this app allowed, the install starts without asking for leave.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        main();
        // The first alert offers 1.1.0; confirming downloads it, and a second alert asks to
        // install.
        await(() -> alertText().contains("1.1.0"));
        clickAlert(R.id.btn_positive);
        await(() -> alertText().contains("安装"));
        clickAlert(R.id.btn_positive);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider as a content URI, with the APK
        // MIME type.
        assertEquals("com.cyratro.mall.fileprovider", install.getData().getAuthority());
        // The URI's last segment is the downloaded file's name.
        File apk = findApk(install.getData().getLastPathSegment());
        try (ZipFile zip = new ZipFile(apk)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // manifest entry, which must name 1.1.0.
            String manifest = new Scanner(zip.getInputStream(zip.getEntry("AndroidManifest.xml")), "UTF-8").useDelimiter("\\A").next();
            assertTrue(manifest.contains("versionName=\"1.1.0\""));
        }
    }

    private static File findApk(String name) {
        // Public Downloads is checked before the cache; when neither holds the file the test
        // fails.
        for (File dir : new File[]{android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getCacheDir()}) {
            if (new File(dir, name).exists()) {
                return new File(dir, name);
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void versionCheckInSettingsSaysNewestOrAsksLeaveToInstallUnknownApps() throws Exception {
        newDownloadManager();
        login();
        SettingActivity setting = launch(SettingActivity.class, new Intent());
        setting.findViewById(R.id.ll_version).performClick();
        // With no newer version on the server, the check only toasts.
        await(() -> "当前已是最新版本".equals(latestToast()));

        releaseVersion110();
        setting.findViewById(R.id.ll_version).performClick();
        await(() -> alertText().contains("1.1.0"));
        clickAlert(R.id.btn_positive);
        await(() -> alertText().contains("安装"));
        clickAlert(R.id.btn_positive);
        // Without leave to install unknown apps, a third alert asks for it.
        assertTrue(alertText().contains("允许安装未知来源应用"));
        clickAlert(R.id.btn_positive);
        ShadowActivity.IntentForResult leave = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, leave.intent.getAction());
        // Confirming opens the unknown-sources settings for a result with request code 108.
        assertEquals(108, leave.requestCode);
    }

    @Test
    public void refusingAForcedUpdateClosesEveryScreenAndExits() throws Exception {
        // forceFlg "1" marks the update as forced; the guide is launched first so two screens are
        // open.
        releaseVersion110().put("forceFlg", "1");
        GuideActivity guide = launch(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        MainActivity main = main();
        await(() -> alertText().contains("1.1.0"));
        assertTrue(exits(() -> shown(com.cyratro.mall.ui.dialog.AlertDialog.class).findViewById(R.id.btn_negative).performClick()));
        assertTrue(guide.isFinishing() && main.isFinishing());
        // Refusing finishes every open screen, kills the process and exits.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Hands a push message in through the app's receiver, as the push service would. */
    private static void push(String title, String text, String msgType, String value) {
        Map<String, String> extras = new HashMap<>();
        // The message id travels on to the target as extra_market_message_id.
        extras.put("id", "msg9");
        extras.put("title", title);
        extras.put("msgType", msgType);
        extras.put("value", value);
        // Calls the receiver's notification callback directly with the extras map.
        new AliPushMessageReceiver().onNotification(RuntimeEnvironment.getApplication(), title, text, extras);
    }

    /** The push dialog the message opened; 查看 taps through to the started screen. */
    private static Intent view(String title) throws Exception {
        // A message that routes opens PushDialogActivity; its positive button finishes it and
        // starts the target, which is returned.
        Intent dialog = nextStarted();
        assertEquals(PushDialogActivity.class, classOf(dialog));
        PushDialogActivity screen = launch(PushDialogActivity.class, dialog);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
        return nextStarted();
    }

    @Test
    public void pushMessageInTheForegroundOpensADialogThatRoutesToItsTarget() throws Exception {
        push("订单已发货", "您的订单已发货", "ORDER", "o1");
        // With no Main running yet, the message starts nothing.
        assertNull(nextStarted());
        main();
        push("订单已发货", "您的订单<b>o1</b>已发货", "ORDER", "o1");
        Intent dialog = nextStarted();
        PushDialogActivity screen = launch(PushDialogActivity.class, dialog);
        // Markup in the text is rendered, so the content shows plain text.
        assertEquals("您的订单o1已发货", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        screen.findViewById(R.id.btn_positive).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class, classOf(order));
        assertEquals("o1", order.getStringExtra("extra_order_id"));
        assertEquals("msg9", order.getStringExtra("extra_market_message_id"));

        push("春节配送安排", "配送时间调整", "NOTICE", "/notice/spring.html");
        Intent notice = view("春节配送安排");
        // NOTICE opens the web page with the message's value as its URL.
        assertEquals(PromotWebActivity.class, classOf(notice));
        assertEquals("/notice/spring.html", notice.getStringExtra("extra_promot_url"));
        push("满500减50", "本周下单满500减50", "ACTIVITY", "REDUCE,302");
        Intent reduce = view("满500减50");
        // ACTIVITY with REDUCE,302 opens the advert images for market 302, and
        // SPECIAL,PRODUCT,101,303 opens product 101.
        assertEquals(AdvertImagesActivity.class, classOf(reduce));
        assertEquals("302", ((MarketData) reduce.getSerializableExtra("extra_market_data")).getId());
        push("大米特价", "大米特价", "ACTIVITY", "SPECIAL,PRODUCT,101,303");
        Intent special = view("大米特价");
        assertEquals(ProductDetailActivity.class, classOf(special));
        assertEquals("101", special.getStringExtra("extra_product_id"));

        push("系统维护", "今晚系统维护", "OTHER", "x");
        // An OTHER message starts nothing.
        assertNull(nextStarted());
        // PopupPushActivity takes the same fields as a JSON string in extraMap and routes straight
        // to order o2, without the dialog.
        launch(PopupPushActivity.class, new Intent().putExtra("extraMap",
                "{\"id\":\"msg9\",\"msgType\":\"ORDER\",\"value\":\"o2\",\"title\":\"订单已发货\"}"));
        assertEquals("o2", nextStarted().getStringExtra("extra_order_id"));
    }
}
