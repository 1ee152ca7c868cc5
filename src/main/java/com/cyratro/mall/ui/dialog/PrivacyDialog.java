/*
 * Shows the privacy notice with agree and disagree buttons. onCreate takes the privacy_tips string
 * and finds the first occurrence of each of two key phrases with indexOf. On each phrase it lays a
 * blue colour span, a 14dp size span and a clickable span that opens AgreementActivity. The
 * buttons only forward to the OnPrivacyListener, so closing the dialog is left to whoever handles
 * those callbacks.
 */
package com.cyratro.mall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.ui.activity.AgreementActivity;

/**
 * @desc 隐私条款弹框
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {


    /**
     * Used to read the strings and colours and to start AgreementActivity from the link spans.
     */
    Context context;
    private TextView tvContent;
    private Button btnNoAgree;
    private Button btnAgree;
    private OnPrivacyListener listener;

    public interface OnPrivacyListener {
        void onDisagree();

        void onAgree();
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_layout);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnNoAgree = (Button) findViewById(R.id.btn_no_agree);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(this);
        btnNoAgree.setOnClickListener(this);
        String source = context.getResources().getString(R.string.privacy_tips);
        String source_key1 = context.getResources().getString(R.string.privacy_tips_key1);
        String source_key2 = context.getResources().getString(R.string.privacy_tips_key2);
        // Each span runs from a phrase's start to start plus phrase length; for example, a
        // 6-character phrase found at index 10 covers characters 10 to 15.
        int index_1 = source.indexOf(source_key1);
        int index_2 = source.indexOf(source_key2);
        // 给文字串加颜色是可以用ForegroundColorSpan这个。记住，咱是Span!
        SpannableString styledText = new SpannableString(source);
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                index_1, index_1 + source_key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                index_2, index_2 + source_key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 为特定的文字串加字号也是类似；
        styledText.setSpan(new AbsoluteSizeSpan(14, true),
                index_1, index_1 + source_key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        styledText.setSpan(new AbsoluteSizeSpan(14, true),
                index_2, index_2 + source_key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan_key_1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {// 设置点击事件
                // The two links differ only in the user_agree extra: this one sends "userAgree"
                // and the second sends "agree".
                context.startActivity(new Intent(context, AgreementActivity.class)
                        .putExtra("user_agree", "userAgree"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 设置文字的画笔
                // Only the underline is turned off here; the blue comes from the separate
                // ForegroundColorSpan laid on the same range.
                ds.setUnderlineText(false);// 去掉下划线
            }
        };

        ClickableSpan clickableSpan_key_2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {// 设置点击事件
                context.startActivity(new Intent(context, AgreementActivity.class)
                        .putExtra("user_agree", "agree"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 设置文字的画笔
                ds.setUnderlineText(false);// 去掉下划线
            }
        };

        styledText.setSpan(clickableSpan_key_1, index_1,
                index_1 + source_key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(clickableSpan_key_2, index_2,
                index_2 + source_key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        // 开始响应点击事件
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The ClickableSpans receive taps only because of the LinkMovementMethod set just above;
        // without it the phrases would be coloured but would not respond.
        tvContent.setText(styledText);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a check, so setOnPrivacyListener has to be called before
        // either button can be tapped.
        switch (v.getId()) {
            case R.id.btn_agree: //同意
                listener.onAgree();
                break;
            case R.id.btn_no_agree: //不同意
                listener.onDisagree();
                break;
            default:
                break;
        }
    }

    public void setOnPrivacyListener(OnPrivacyListener listener) {
        this.listener = listener;
    }
}
