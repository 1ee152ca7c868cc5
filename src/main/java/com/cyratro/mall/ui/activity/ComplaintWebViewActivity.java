package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;

/**
 * Quality tracing and complaint page, a local HTML page shown in a WebView. Back first steps back
 * through the page's own history.
 */
public class ComplaintWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("质量追溯");
        setBackIcon(R.mipmap.ic_back_green);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // Links open inside this WebView rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("file:///android_asset/complaint.html");
    }

    @Override
    protected void goBack() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.goBack();
        }
    }
}
