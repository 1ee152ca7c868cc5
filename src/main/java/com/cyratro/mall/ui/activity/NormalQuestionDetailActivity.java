/*
 * Shows one common question passed in by the list screen. The title comes from the question, or
 * falls back to the list screen's title when empty. An optional image URL is loaded into a square
 * WebView. The content items fill a ScrollListView through NormalQuestionDetailAdapter. When the
 * extra is missing, only the back icon is set.
 */
package com.cyratro.mall.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.entity.NormalQuestionData;
import com.cyratro.mall.third.web.JsBridge;
import com.cyratro.mall.third.web.UrlHandler;
import com.cyratro.mall.third.web.WebViewLoader;
import com.cyratro.mall.ui.adapter.NormalQuestionDetailAdapter;

import java.net.MalformedURLException;

public class NormalQuestionDetailActivity extends BaseActivity {
    @BindView(R.id.ll_html)
    LinearLayout llHtml;
    @BindView(R.id.wv_image)
    WebView wvImage;
    @BindView(R.id.slv_content)
    ScrollListView slvContent;
    NormalQuestionData question;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackIcon(R.mipmap.ic_back_green);
        // Reads the extra under the same key the list screen writes; it is null if the activity
        // was started without it.
        question = (NormalQuestionData) getIntent().getSerializableExtra("extra_normal_question_data");
        if (question != null) {
            if (TextUtils.isEmpty(question.getTitle())) {
                setTitleText("常见问题");
            } else {
                setTitleText(question.getTitle());
            }
            if (!TextUtils.isEmpty(question.getImg())) {
                // Makes the container a square as wide as the screen, for example 1080 by 1080
                // pixels on a 1080-pixel-wide display.
                int screenWidth = StatusBarUtils.getScreenWidth((Context) this);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
                llHtml.setLayoutParams(params);
                JsBridge jsBridge = new JsBridge(NormalQuestionDetailActivity.this, wvImage);
                // A wide viewport with overview mode lets the loaded page scale to fit the
                // WebView's width.
                wvImage.getSettings().setUseWideViewPort(true);
                wvImage.getSettings().setLoadWithOverviewMode(true);
                // wvImage is replaced by the WebView the loader chain returns, and the JavaScript
                // interface below is attached to that instance.
                wvImage = new WebViewLoader(this, wvImage).setUrl(question.getImg())
                        .initClient()
                        .setUrlHandler(new UrlHandler(NormalQuestionDetailActivity.this) {
                            @Override
                            public boolean handleUrl(String url) throws MalformedURLException {
                                return true;
                            }
                        })
                        .loadWithCacheMode(-1);
                // Pages loaded here can reach jsBridge's exposed methods through the global name
                // AndroidHandler.
                wvImage.addJavascriptInterface(jsBridge, "AndroidHandler");
            }
            NormalQuestionDetailAdapter adapter = new NormalQuestionDetailAdapter(this);
            slvContent.setAdapter(adapter);
            adapter.setItems(question.getContent());
        }
    }
}
