/*
 * Shows a web page in a WebView. The URL, an optional title and an optional token all come from
 * the launching intent, and the token is sent as a header with the first request. The toolbar
 * appears only when a title is given. A loading indicator stays up until the WebViewClient reports
 * that the page has finished.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cyratro.library.share.ShareManager;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.taobao.accs.ACCSManager;

import java.util.HashMap;
import java.util.Map;

public class AdvertActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    private String url;
    private String title;

    /**
     * The share callbacks only show a toast on success; the failure and cancel callbacks have
     * empty bodies.
     */
    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast(ACCSManager.mContext, "分享成功！");
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        url=intent.getStringExtra("extra_web_url");
        title=intent.getStringExtra("extra_web_title");
        // A null or empty title hides the whole toolbar, so no back icon or title is set either.
        if (TextUtils.isEmpty(title)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setBackIcon(R.mipmap.ic_back);
            setTitleText(title);
        }
        showLoading(R.string.loading);
        //开启 JavaScript 功能
        webview.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached content.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String advertToken=intent.getStringExtra("extra_advert_token");
        Map<String,String> additionalHttpHeaders = new HashMap<>();
        // The token header is always added; a missing or empty token extra still sends it, with an
        // empty value.
        if (TextUtils.isEmpty(advertToken)){
            additionalHttpHeaders.put("token", "");
        }else{
            additionalHttpHeaders.put("token", advertToken);
        }
        // The headers apply only to this loadUrl call. Later navigations through
        // shouldOverrideUrlLoading call loadUrl without them.
        webview.loadUrl(url,additionalHttpHeaders);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView keeps navigation inside the activity;
                // returning true marks the URL as handled.
                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                // Hides the indicator each time a page finishes, including pages reached by
                // navigating inside the view.
                dismissLoading();
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
    }
}
