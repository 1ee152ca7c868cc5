package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.cyratro.mall.AppConstants;
import com.cyratro.mall.MallTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Shell jobs S1–S8, from the launcher on. */
public class ShellTest extends MallTestCase {

    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.PERMISSIONS);
    }

    @Test
    public void launchOpensGuideOnFirstRunAfterOneSecond() throws Exception {
        grantAll();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(null, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
