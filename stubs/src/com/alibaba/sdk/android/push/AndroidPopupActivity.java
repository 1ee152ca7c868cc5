package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served on Maven Central:
 * the activity a tapped vendor-channel notification opens. The stand-in never receives such a
 * notification, so it never calls onSysNoticeOpened itself.
 */
public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
