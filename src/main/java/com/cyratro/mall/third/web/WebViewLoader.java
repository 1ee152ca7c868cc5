package com.cyratro.mall.third.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;

/**
 * WebView加载帮助类
 */

public class WebViewLoader {

    private WebView webView;
    private String url;
    private UrlHandler urlHandler;

    /**
     * The context is taken for the callers' sake; all work is done on the given WebView.
     */
    public WebViewLoader(Context context, WebView webView) {
        this.webView = webView;
    }

    public WebViewLoader setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Enables JavaScript and sets a client that offers every link to the UrlHandler first and
     * reports page start and finish to it. A link the handler refuses, or one that throws, is
     * loaded by the WebView itself.
     */
    public WebViewLoader initClient() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (urlHandler == null) {
                    return false;
                }
                try {
                    return urlHandler.handleUrl(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (urlHandler != null) {
                    urlHandler.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (urlHandler != null) {
                    urlHandler.onPageFinished(url);
                }
            }
        });
        return this;
    }

    public WebViewLoader setUrlHandler(UrlHandler urlHandler) {
        this.urlHandler = urlHandler;
        return this;
    }

    /**
     * Loads the url with the given WebSettings cache mode (-1 is LOAD_DEFAULT) and returns the
     * same WebView.
     */
    public WebView loadWithCacheMode(int cacheMode) {
        webView.getSettings().setCacheMode(cacheMode);
        webView.loadUrl(url);
        return webView;
    }
}
