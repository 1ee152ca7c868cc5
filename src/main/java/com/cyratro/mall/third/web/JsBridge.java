package com.cyratro.mall.third.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyratro.mall.third.PromotWebRoute;

/**
 * H5页面调用的JS接口，页面中以AndroidHandler调用
 */

public class JsBridge {

    private Activity activity;
    private WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * AndroidHandler.handleUrl(url): the same "?action=" links the page could navigate to, routed
     * by PromotWebRoute on the UI thread (script calls arrive on a background thread).
     */
    @JavascriptInterface
    public void handleUrl(final String url) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                PromotWebRoute.getInstance(activity).handleUrl(url, webView.getTitle());
            }
        });
    }
}
