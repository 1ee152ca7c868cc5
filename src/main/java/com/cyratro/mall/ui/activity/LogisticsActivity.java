/*
 * Builds a logistics tracking URL from the company name and tracking number in the intent and
 * loads it in a WebView, showing the carrier's progress page inside the app.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    private String logisticsUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setTitleText(getString(R.string.materiel_logistics));
        setBackIcon(R.mipmap.ic_back_green);
        String logisticsName = intent.getStringExtra("logistics_name");
        String logisticsId = intent.getStringExtra("logistics_id");
        // Plain concatenation, so name "abc" and id "123" append "abc&postid=123"; a missing extra
        // becomes the text "null".
        logisticsUrl = AppConstants.LOGISTICS_QUERY_URL + logisticsName + "&postid=" + logisticsId;
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.loadUrl(logisticsUrl);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to an outside browser.
        webview.setWebViewClient(new WebViewClient());
    }
}
