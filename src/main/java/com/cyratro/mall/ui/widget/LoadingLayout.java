/*
 * Builds a placeholder page from an inflated layout that holds an icon, a message, a negative
 * button and a positive button. Callers set the message and icon with setMessage and the button
 * texts with setActionNegativeButton and setActionPositiveButton. They then pick which buttons
 * show with setStatue, which reuses the stored texts. Each button click goes to whichever listener
 * is set when the click happens.
 */
package com.cyratro.mall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;

/**
 * Placeholder page shown instead of the content: an icon, a message and up to two action buttons.
 * Status 1 is the error page with both buttons, 2 the empty page with the positive button only,
 * 3 the content (this page hidden).
 */
public class LoadingLayout extends FrameLayout {
    private ImageView iconView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    /**
     * Kept so that setStatue can show the buttons again with their last texts. Null until a
     * setAction...Button call.
     */
    private String negativeText;
    private String positiveText;
    private OnActionPositiveListener positiveListener;
    private OnActionNegativeListener negativeListener;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
        iconView = (ImageView) findViewById(R.id.iv_loading_icon);
        messageView = (TextView) findViewById(R.id.tv_loading_msg);
        negativeButton = (Button) findViewById(R.id.btn_action_negative);
        positiveButton = (Button) findViewById(R.id.btn_action_positive);
        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener may be set or replaced after init.
                if (negativeListener != null) {
                    negativeListener.onNegativeClick();
                }
            }
        });
        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onPositiveClick();
                }
            }
        });
    }

    public void setStatue(int status) {
        // Status 1 shows each button that has a text, 2 hides the negative button, and 3 hides
        // both; any other value changes nothing. Set the texts first: with no stored text,
        // statuses 1 and 2 hide the buttons as well.
        switch (status) {
            case 1:
                showButton(negativeButton, negativeText);
                showButton(positiveButton, positiveText);
                break;
            case 2:
                negativeButton.setVisibility(GONE);
                showButton(positiveButton, positiveText);
                break;
            case 3:
                negativeButton.setVisibility(GONE);
                positiveButton.setVisibility(GONE);
                break;
        }
    }

    /**
     * A null or empty text hides the button.
     */
    private void showButton(Button button, String text) {
        if (text == null || text.length() == 0) {
            button.setVisibility(GONE);
        } else {
            button.setText(text);
            button.setVisibility(VISIBLE);
        }
    }

    public void setMessage(String msg, int iconRes) {
        messageView.setText(msg);
        // 0 means no icon and hides the icon view; any other value is used as a drawable resource
        // id.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setActionNegativeButton(String text) {
        // Stored as well as shown, so a later setStatue keeps this text. Null or empty hides the
        // button.
        negativeText = text;
        showButton(negativeButton, text);
    }

    public void setActionPositiveButton(String text) {
        positiveText = text;
        showButton(positiveButton, text);
    }

    public void setOnActionPositiveListener(OnActionPositiveListener listener) {
        this.positiveListener = listener;
    }

    public void setOnActionNegativeListener(OnActionNegativeListener listener) {
        this.negativeListener = listener;
    }

    public interface OnActionPositiveListener {
        void onPositiveClick();
    }

    public interface OnActionNegativeListener {
        void onNegativeClick();
    }
}
