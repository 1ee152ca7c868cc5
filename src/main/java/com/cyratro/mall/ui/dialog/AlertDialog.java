/*
 * A styled alert dialog with three layouts chosen by a type code: 1 shows one alert button, 2
 * shows negative and positive buttons, 3 shows a progress bar above the alert button. Callers
 * build it with create, chain setters that only store text, gravity, color and size, then call
 * showDialog; the stored values reach the views once, in setupViews during onCreate. Button taps
 * go to the registered listener, or dismiss the dialog when there is none. Views are bound by
 * ButterKnife, so every view field is null until onCreate has run.
 */
package com.cyratro.mall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.widget.NumberProgressBar;
import com.cyratro.mall.R;

public class AlertDialog extends Dialog implements View.OnClickListener {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_interval)
    View viewInterval;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.psb_progressbar)
    NumberProgressBar psbProgressbar;
    @BindView(R.id.ll_progressbar)
    LinearLayout llProgressbar;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.btn_alert)
    Button btnAlert;
    @BindView(R.id.ll_alert)
    LinearLayout llAlert;
    @BindView(R.id.btn_negative)
    TextView btnNegative;
    @BindView(R.id.btn_positive)
    TextView btnPositive;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;

    private CharSequence titleText;
    int titleGravity;
    private CharSequence contentText;
    int contentGravity = Gravity.LEFT;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence alertText;
    /**
     * Color resource ids resolved through getResources().getColor; 0 keeps the color set in the
     * layout.
     */
    int contentColor, titleColor, alertColor, negativeColor, positiveColor;
    /**
     * Text size in sp; 0 keeps the layout's size.
     */
    float contentSize;

    private ButtonClickListener buttonListener;
    private AlertClickListener alertListener;
    /**
     * Layout code 1, 2 or 3 read by setupViews; any other value leaves the layout's own
     * visibilities untouched.
     */
    private int type;

    /**
     * Consumes back key events with a repeat count of 0, so a non-dismissible dialog ignores a
     * back press; installed only by setDismissible(false).
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    /**
     * Private so instances come only from create.
     */
    private AlertDialog(Context context, int type) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.type = type;
    }

    public static AlertDialog create(Context context, int type) {
        AlertDialog dialog = new AlertDialog(context, type);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Runs only from onCreate, so setters called after the dialog is first shown do not reach the
     * views.
     */
    private void setupViews() {
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnAlert.setOnClickListener(this);
        // A title hides the spacer view; without a title, the title section keeps the layout's
        // visibility.
        if (titleText != null) {
            llTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
            tvTitle.setGravity(titleGravity);
            viewInterval.setVisibility(View.GONE);
            if (titleColor != 0) {
                tvTitle.setTextColor(context.getResources().getColor(titleColor));
            }
        }
        if (contentText != null) {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentText);
            tvContent.setGravity(contentGravity);
            if (contentColor != 0) {
                tvContent.setTextColor(context.getResources().getColor(contentColor));
            }
            // A nonzero size is applied in sp, e.g. 14 gives 14sp.
            if (contentSize != 0) tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }
        switch (type) {
            case 1:
                llAlert.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llChoice.setVisibility(View.GONE);
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0) {
                        btnAlert.setTextColor(context.getResources().getColor(alertColor));
                    }
                }
                break;
            case 2:
                llChoice.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llAlert.setVisibility(View.GONE);
                if (positiveText != null) {
                    btnPositive.setText(positiveText);
                    if (positiveColor != 0) {
                        btnPositive.setTextColor(context.getResources().getColor(positiveColor));
                    }
                }
                if (negativeText != null) {
                    btnNegative.setText(negativeText);
                    if (negativeColor != 0) {
                        btnNegative.setTextColor(context.getResources().getColor(negativeColor));
                    }
                }
                break;
            // Progress mode hides the content text and the choice buttons but keeps the alert
            // button.
            case 3:
                llProgress.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.VISIBLE);
                llAlert.setVisibility(View.VISIBLE);
                llChoice.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                psbProgressbar.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
                    @Override
                    public void onProgressChange(int current, int max) {
                    }
                });
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0) {
                        btnAlert.setTextColor(context.getResources().getColor(alertColor));
                    }
                }
                break;
        }
    }

    public AlertDialog setTitleText(CharSequence title) {
        // Left aligned, with 0 so the layout's title color is kept.
        return setTitleStyled(title, Gravity.LEFT, 0);
    }

    public AlertDialog setTitleStyled(CharSequence title, int gravity, int color) {
        this.titleColor = color;
        this.titleGravity = gravity;
        this.titleText = title;
        return this;
    }

    public AlertDialog setContentStyled(CharSequence content, int gravity, int color) {
        return setContentSized(content, gravity, color, 0);
    }

    public AlertDialog setContentSized(CharSequence content, int gravity, int color, float size) {
        this.contentColor = color;
        this.contentGravity = gravity;
        this.contentText = content;
        this.contentSize = size;
        return this;
    }

    public AlertDialog setPositiveText(CharSequence positiveText) {
        return setPositiveStyled(positiveText, 0);
    }

    public AlertDialog setPositiveStyled(CharSequence positiveText, int color) {
        this.positiveColor = color;
        this.positiveText = positiveText;
        return this;
    }

    public AlertDialog setNegativeStyled(CharSequence negativeText, int color) {
        this.negativeColor = color;
        this.negativeText = negativeText;
        return this;
    }

    public AlertDialog setAlertText(CharSequence alertText) {
        return setAlertStyled(alertText, 0);
    }

    public AlertDialog setAlertStyled(CharSequence alertText, int color) {
        this.alertColor = color;
        this.alertText = alertText;
        return this;
    }

    /**
     * Controls both the back key and outside touches; when false, keyListener also swallows the
     * back key.
     */
    public AlertDialog setDismissible(boolean cancelable) {
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(cancelable);
        if (!cancelable) this.setOnKeyListener(keyListener);
        return this;
    }

    /**
     * psbProgressbar is bound only in onCreate, so call this after the dialog has been shown.
     */
    public void setProgress(int progress) {
        psbProgressbar.setProgress(progress);
    }

    public AlertDialog showDialog(){
        // The qualified super call runs Dialog.show, which triggers onCreate on the first show;
        // returning this lets it end a setter chain.
        AlertDialog.super.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open until the listener dismisses it; without one,
        // each button simply dismisses.
        switch (v.getId()) {
            case R.id.btn_negative:
                if (buttonListener != null) buttonListener.onNegativeClick(AlertDialog.this);
                else dismiss();
                break;
            case R.id.btn_positive:
                if (buttonListener != null) buttonListener.onPositiveClick(AlertDialog.this);
                else dismiss();
                break;
            case R.id.btn_alert:
                if (alertListener != null) alertListener.onConfirmClick(AlertDialog.this);
                else dismiss();
                break;
        }
    }

    public AlertDialog setButtonClickListener(ButtonClickListener listener) {
        this.buttonListener = listener;
        return this;
    }

    public AlertDialog setAlertClickListener(AlertClickListener listener) {
        this.alertListener = listener;
        return this;
    }

    /**
     * Used by the two buttons of type 2.
     */
    public interface ButtonClickListener {
        void onPositiveClick(AlertDialog dialog);
        void onNegativeClick(AlertDialog dialog);
    }

    /**
     * Used by the single alert button of types 1 and 3.
     */
    public interface AlertClickListener {
        void onConfirmClick(AlertDialog dialog);
    }
}
