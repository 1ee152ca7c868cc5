package com.cyratro.mall.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.widget.TextView;

import com.cyratro.mall.R;

/**
 * Modal spinner with a message, shown while a request runs. Touches outside do not close it.
 */
public class LoadingDialog extends Dialog {
    private int msgResId;

    public LoadingDialog(Context context, @StringRes int msgResId) {
        super(context, R.style.DialogTheme);
        this.msgResId = msgResId;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView messageView = (TextView) findViewById(R.id.tv_loading_msg);
        messageView.setText(msgResId);
    }
}
