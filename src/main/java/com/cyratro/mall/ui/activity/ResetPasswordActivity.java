/*
 * Screen for changing the user's password. Three password fields (old, new and repeated) feed one
 * text watcher that enables the save button only while all three are non-empty. Tapping save
 * checks that the new and repeated entries match, then passes the user id and both passwords to
 * the presenter. The result comes back through showMessage or showError.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.frame.contract.ResetPasswordContract;
import com.cyratro.mall.frame.model.ResetPasswrodModel;
import com.cyratro.mall.frame.presenter.ResetPasswordPresenter;

public class ResetPasswordActivity extends BaseMvpActivity<ResetPasswordPresenter, ResetPasswrodModel> implements ResetPasswordContract.View {

    @BindView(R.id.edt_old)
    StrengEditText edtOld;
    @BindView(R.id.edt_new)
    StrengEditText edtNew;
    @BindView(R.id.edt_again)
    StrengEditText edtAgain;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Copies of the three fields, refreshed by the watcher on every edit. They start empty, so
     * onClick's equals call never sees null.
     */
    private String newPassword = "";
    private String oldPassword = "";
    private String againPassword ="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        toolbarDivider.setVisibility(View.GONE);
        setTitleText(getResources().getString(R.string.reset_password));
        setBackIcon(R.mipmap.ic_back_green);
        edtNew.addTextChangedListener(textWatcher);
        edtAgain.addTextChangedListener(textWatcher);
        edtOld.addTextChangedListener(textWatcher);
        // Starts disabled because every field is empty at this point; the watcher enables it once
        // all three have text.
        btnSave.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    public void showMessage(String message) {
        // Shows a fixed success text instead of message, then closes the screen.
        ToastUtils.show(this, "修改成功");
        finish();
    }



    @Override
    public void showError(int errorType, String msg) {
        handleError(errorType, msg, 2);
    }


    @OnClick(R.id.btn_save)
    public void onClick() {
        // Only the new and repeated entries are compared. On a mismatch, such as new "abc1"
        // against again "abc2", a toast is shown and nothing is sent.
        if (!againPassword.equals(newPassword)){
            ToastUtils.show(this,R.string.passcode_same);
            return;
        }

        // The arguments are passed in the order user id, new password, old password.
        presenter.resetPassword(getUserData().getId(),newPassword,oldPassword);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A change to any one field re-reads all three, because the same watcher is attached
            // to each and s alone does not say which field changed.
            oldPassword = edtOld.getText().toString();
            newPassword = edtNew.getText().toString();
            againPassword = edtAgain.getText().toString();
            // With old and new filled but the repeated field empty, this is false and the button
            // stays disabled.
            if (PriceFormatter.isNotEmpty(newPassword) && PriceFormatter.isNotEmpty(againPassword)
                    && PriceFormatter.isNotEmpty(oldPassword)) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    };

}
