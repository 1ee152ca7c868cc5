package com.cyratro.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.ui.activity.SplashActivity;
import com.cyratro.mall.util.PrefsHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): Android's part only. The launcher activity starts the way the
 * system starts it, permissions are granted when it asks, the app is followed to the screen it
 * lands on, and that screen's texts are printed. -Dmall.returning=true starts as a returning user
 * (guide already seen), so the app lands on Main.
 */
public class AppStart extends MallTestCase {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        if (Boolean.getBoolean("mall.returning")) {
            PrefsHelper.putBoolean("is_first_in", false);
        }
        System.out.println("mall API: " + server.url());
        Activity screen = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next;
        while ((next = nextStarted()) != null || !screen.isFinishing() && screen instanceof SplashActivity) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                continue;
            }
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        final Activity landed = screen;
        await(() -> true);
        Thread.sleep(1500);
        await(() -> true);
        System.out.println("screen: " + landed.getClass().getSimpleName());
        print(landed.getWindow().getDecorView(), "  ");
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
