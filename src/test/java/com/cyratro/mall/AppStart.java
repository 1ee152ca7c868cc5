package com.cyratro.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.ui.activity.GuideActivity;
import com.cyratro.mall.ui.activity.SplashActivity;
import com.cyratro.mall.util.PrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command (README): Android's part only. The launcher activity starts the way the
 * system starts it, permissions are granted when it asks, the app is followed to the screen it
 * lands on, and that screen's texts are printed (the guide's pages paged through). A phone-sized
 * screen. -Dmall.returning=true starts as a returning user (guide seen, terms agreed, area picked
 * on the first run), so the app lands on Main, its home tab filled from the server.
 */
@Config(qualifiers = "w412dp-h915dp")
public class AppStart extends MallTestCase {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        System.out.println("mall API: " + server.url());
        if (Boolean.getBoolean("mall.returning")) {
            // the first run: the guide kept the visit token and init info, the privacy terms were
            // agreed to and an area picked
            launch(GuideActivity.class, new Intent());
            await(() -> PrefsHelper.getObject("init_info", InitInfoData.class) != null);
            PrefsHelper.putBoolean("is_first_in", false);
            PrefsHelper.putBoolean("is_first_privacy", false);
            PrefsHelper.putString("sp_path_id", "310115");
        }
        Activity screen = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next;
        while ((next = nextStarted()) != null || !screen.isFinishing() && screen instanceof SplashActivity) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                continue;
            }
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        for (int i = 0; i < 3; i++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        ViewPager pages = screen.findViewById(R.id.vp_guide);
        for (int i = 0; pages != null && i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("  page " + (i + 1) + "/" + pages.getAdapter().getCount());
        }
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
