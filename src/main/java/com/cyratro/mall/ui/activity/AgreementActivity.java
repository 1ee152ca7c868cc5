/*
 * Shows the agreement page bundled in the app assets in a WebView, and titles the screen as user
 * agreement or privacy policy depending on the launch extra.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry an extras bundle; only the exact value userAgree picks
        // the user agreement title, and anything else, including null, picks privacy policy.
        String agree = bundle.getString("user_agree");
        if (agree != null && agree.equals("userAgree")) {
            setTitleText(getResources().getString(R.string.user_agree)); //用户协议
        } else {
            setTitleText(getResources().getString(R.string.privacy_policy)); //隐私政策
        }
        setBackIcon(R.mipmap.ic_back_green);

        //启动webview
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        //loads your html file from assets folder
        webview.loadUrl("file:///android_asset/agreement.html");
        // Setting a client keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        webview.setWebViewClient(new WebViewClient());
    }
}
