/*
 * Shows a dialog with an email field and two buttons, and the field can be pre-filled through
 * setEmail. onCreate inflates the layout, wires both buttons to onClick and copies the stored
 * email into the field. show then focuses the field and raises the keyboard after a short delay.
 * The confirm button passes the text to the OnInputListener only when ValidateUtils accepts it as
 * an email; otherwise it shows a toast and the dialog stays open. Both buttons dismiss only when a
 * listener is set, and dismiss hides the keyboard before closing.
 */
package com.cyratro.mall.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.ValidateUtils;
import com.cyratro.mall.R;

/**
 * @desc 输入Email窗口
 */
public class InputEmailDialog extends Dialog implements View.OnClickListener {
    private Button btnPositive;
    private Button btnNegative;
    private EditText edtEmail;
    /**
     * Kept for the error toast shown when the input is not an email.
     */
    private Context context;
    /**
     * Pre-fill value that is only read in onCreate, so it must be set before the dialog is first
     * shown.
     */
    private String email;
    private OnInputListener listener;

    public interface OnInputListener {
        void onCancel();

        void onConfirm(String email);
    }


    public InputEmailDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);
        initViews();
        setListeners();
        fillEmail();
    }

    private void initViews() {
        btnPositive = (Button) findViewById(R.id.btn_positive);
        btnNegative = (Button) findViewById(R.id.btn_negative);
        edtEmail = (EditText) findViewById(R.id.edt_input_email);
    }

    private void setListeners() {
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
    }

    /**
     * A null or empty value leaves the field as the layout defines it.
     */
    private void fillEmail() {
        if (!TextUtils.isEmpty(email)) {
            edtEmail.setText(email);
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positive:
                // With no listener set, neither button does anything, and the dialog does not
                // close.
                if (listener != null) {
                    String inputStr = edtEmail.getText().toString();
                    if (ValidateUtils.isEmail(inputStr)) {
                        listener.onConfirm(inputStr);
                        dismiss();
                    } else {
                        ToastUtils.showToast(context, R.string.input_email_error);
                    }
                }
                break;

            case R.id.btn_negative:
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
                break;
        }
    }

    /**
     * 提起输入
     */
    public void focusInput() {
        // The field exists only after onCreate, so a call made before the dialog is first shown is
        // ignored.
        if (edtEmail != null) {
            edtEmail.setFocusable(true);
            edtEmail.setFocusableInTouchMode(true);
            edtEmail.requestFocus();
            ((InputMethodManager) edtEmail.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(edtEmail, 0);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Only a focused text view can hold the keyboard, and its window token is needed to
        // address the input method.
        View v = getCurrentFocus();
        if (v instanceof TextView) {
            // 关闭时隐藏键盘
            InputMethodManager manager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (v.getWindowToken() != null) {
                manager.toggleSoftInputFromWindow(v.getWindowToken(), 0, 0);
            }
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // 显示弹框之后获取焦点
        edtEmail.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusInput();
            }
        }, 300);
    }

}
