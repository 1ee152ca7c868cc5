/*
 * Shows a coupon's rule text with an underlined clickable line and a confirm button. Texts must be
 * set through setRuleText and setEnableText before the dialog is first shown, because initViews
 * copies them into the views only during onCreate. Either tap notifies the optional listener and
 * then always dismisses the dialog.
 */
package com.cyratro.mall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratro.mall.R;

public class CouponRuleDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView ruleView;
    private TextView enableView;
    private Button alertButton;

    private CharSequence ruleText;
    private CharSequence enableText;

    private CouponRuleListener actionListener;

    public CouponRuleDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_rule);
        initViews();
        bindListeners();
    }

    private void initViews() {
        alertButton = (Button) findViewById(R.id.btn_alert);
        ruleView = (TextView) findViewById(R.id.tv_rule_content);
        enableView = (TextView) findViewById(R.id.tv_product_enable);
        // setFlags replaces all paint flags, so anti-aliasing is listed alongside the underline to
        // keep it on.
        enableView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        enableView.getPaint().setAntiAlias(true);

        // A text left unset shows as an empty view.
        ruleView.setText(ruleText);
        enableView.setText(enableText);
    }

    private void bindListeners() {
        alertButton.setOnClickListener(this);
        enableView.setOnClickListener(this);
    }

    public void setRuleText(CharSequence ruleText) {
        this.ruleText = ruleText;
    }

    public void setEnableText(CharSequence enableText) {
        this.enableText = enableText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert:
                if (actionListener != null) {
                    actionListener.onConfirmClick(CouponRuleDialog.this);
                }
                // Dismissed after the listener returns, whether or not a listener is set.
                dismiss();
                break;
            case R.id.tv_product_enable:
                if (actionListener != null) {
                    actionListener.onEnableClick(CouponRuleDialog.this);
                }
                dismiss();
                break;
        }
    }

    public void setActionListener(CouponRuleListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * onConfirmClick is called for the button, onEnableClick for the underlined text.
     */
    public interface CouponRuleListener {
        void onConfirmClick(Dialog dialog);
        void onEnableClick(Dialog dialog);
    }
}
