package com.taobao.accs;

import android.content.Context;

/**
 * Stand-in for Taobao ACCS (part of the Aliyun push SDK), not served on Maven Central: holds the
 * application context, set by PushServiceFactory.init.
 */
public class ACCSManager {

    public static Context mContext;
}
