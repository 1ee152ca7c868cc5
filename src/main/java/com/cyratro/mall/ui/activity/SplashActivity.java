/*
 * Opens the app by asking for the permissions in AppConstants.PERMISSIONS. Once they are granted
 * it waits one second, then opens GuideActivity on first launch or MainActivity otherwise, and
 * finishes itself. A return under request code 108 checks the permissions again and either asks
 * under 109 or proceeds.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.util.PermissionUtils;
import com.cyratro.mall.util.PrefsHelper;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);
        requestPermission(101, AppConstants.PERMISSIONS);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        jumpAfterDelay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 108) {
            if (!PermissionUtils.hasPermissions(this, AppConstants.PERMISSIONS)) {
                requestPermission(109, AppConstants.PERMISSIONS);
            } else {
                jumpAfterDelay();
            }
        }
    }

    /**
     * 延迟1s进行跳转
     */
    private void jumpAfterDelay() {
        // The Handler uses the calling thread's looper, here the main thread, so jumpToMain runs
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToMain();
            }
        }, 1000);
    }

    private void jumpToMain() {
        // "is_first_in" defaults to true, so with no stored value the guide is shown; this class
        // never writes the flag.
        boolean firstIn =PrefsHelper.getBoolean("is_first_in", true);
        Intent intent = new Intent();
        if (firstIn) {
            intent.setClass(SplashActivity.this, GuideActivity.class);
        } else {
            intent.setClass(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
}
