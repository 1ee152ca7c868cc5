package com.cyratro.mall.third.web;

import android.content.Context;

import java.net.MalformedURLException;

/**
 * WebView中的url拦截处理
 */

public abstract class UrlHandler {

    protected Context context;

    public UrlHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the url was handled here and the WebView must not load it.
     */
    public abstract boolean handleUrl(String url) throws MalformedURLException;

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }
}
