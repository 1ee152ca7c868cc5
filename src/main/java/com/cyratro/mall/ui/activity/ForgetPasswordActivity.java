/*
 * Drives a password-reset screen: the phone number, display name and account list arrive as intent
 * extras in initView, and one shared TextWatcher copies the three input fields into the code,
 * newPassword and confirmPassword strings and enables the finish button only when all three are
 * non-empty. Clicks are routed through onClick, which asks the presenter to send a verification
 * code or to verify and reset the password. It also opens an account picker that rewrites the
 * shown name. The presenter answers through showError, showResetSuccess and showCodeSent, and
 * onDestroy stops the most recent countdown.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.frame.contract.ForgetPasswordContract;
import com.cyratro.mall.frame.model.ForgetPasswordModel;
import com.cyratro.mall.frame.presenter.ForgetPasswordPresenter;
import com.cyratro.mall.ui.fragment.SelectAccountFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The view side of the reset screen: it only validates input locally and forwards requests,
 * leaving network work to the presenter it inherits.
 */
public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter,ForgetPasswordModel> implements ForgetPasswordContract.View {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.edt_code)
    StrengEditText edtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_new_password)
    StrengEditText edtNewPassword;
    @BindView(R.id.cb_new_show)
    CheckBox cbNewShow;
    @BindView(R.id.edt_password)
    StrengEditText edtPassword;
    @BindView(R.id.cb_show)
    CheckBox cbShow;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.ll_account_more)
    LinearLayout llAccountMore;

    /**
     * Taken from the login_account_list extra; it decides whether the account picker row is shown
     * and is passed on to the picker.
     */
    List<CustomerAccountData> accountList;
    /**
     * These three hold the latest text of the code, new password and confirmation fields,
     * refreshed by textWatcher, and onClick reads them rather than the views.
     */
    private String code = "";
    private String newPassword = "";
    private String confirmPassword = "";
    /**
     * Replaced on every code request, so only the latest timer is reachable for cancelling in
     * onDestroy.
     */
    private CountDownHelper codeTimer;
    private String phoneNumber;
    private String userName;
    private String companyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);
        setTitleText(getResources().getString(R.string.find_password));
        toolbarDivider.setVisibility(View.GONE);
        // Any of these extras may be absent and then stay null; the click handlers check
        // phoneNumber before using it.
        phoneNumber = getIntent().getStringExtra("login_phone_number");
        userName = getIntent().getStringExtra("login_user_name");
        companyName = getIntent().getStringExtra("login_company_name");
        accountList = (ArrayList<CustomerAccountData>) getIntent().getSerializableExtra("login_account_list");
        // With exactly one account the picker row is hidden, with several it is shown, and with no
        // list its layout default is kept.
        if (accountList != null){
            if (accountList.size() == 1){
                llAccountMore.setVisibility(View.GONE);
            }else {
                llAccountMore.setVisibility(View.VISIBLE);
            }
        }

        tvPhone.setText(phoneNumber);
        // The username view shows the company name, and the account picker later replaces it.
        tvUsername.setText(companyName);

        cbNewShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switching the transformation method moves the caret, so it is put back at the
                // end of the text in both branches.
                if (b) {
                    edtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtNewPassword.setSelection(edtNewPassword.getText().length());
                } else {
                    edtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtNewPassword.setSelection(edtNewPassword.getText().length());
                }
            }
        });
        cbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().length());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().length());
                }
            }
        });

        // One watcher serves all three fields because it always re-reads every field, whichever
        // one changed.
        edtCode.addTextChangedListener(textWatcher);
        edtNewPassword.addTextChangedListener(textWatcher);
        edtPassword.addTextChangedListener(textWatcher);
        // Starts disabled because all three fields are empty until the user types.
        btnFinish.setEnabled(false);
    }


    /**
     * Built when the field is initialised during construction, so it is already non-null when
     * initView registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            code = edtCode.getText().toString();
            newPassword = edtNewPassword.getText().toString();
            confirmPassword = edtPassword.getText().toString();

            // For example, code "1234", new password "abc" and an empty confirmation leave the
            // button disabled until the confirmation has a character.
            if (PriceFormatter.isNotEmpty(code) &&
                    PriceFormatter.isNotEmpty(newPassword) &&
                    PriceFormatter.isNotEmpty(confirmPassword)) {
                btnFinish.setEnabled(true);
            } else {
                btnFinish.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.tv_get_code, R.id.btn_finish, R.id.ll_account_more})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_get_code:
                // Without a phone number no timer starts and no request is sent.
                if (PriceFormatter.isEmpty(phoneNumber)) {
                    ToastUtils.showLong(this, R.string.tel_null);
                    return;
                }
                // The countdown is bound to tvGetCode and starts before the request, so it runs
                // whether or not sending succeeds.
                codeTimer = new CountDownHelper(tvGetCode, 60, 1);
                codeTimer.start();
                presenter.sendVerificationCode(phoneNumber);
                break;
            case R.id.btn_finish:
                // Checks run in the order phone, new password, code, then match, and only the
                // first failure is reported.
                if (PriceFormatter.isEmpty(phoneNumber)) {
                    ToastUtils.showLong(this, R.string.tel_null);
                    return;
                }
                if (PriceFormatter.isEmpty(newPassword)) {
                    ToastUtils.showShort(this, R.string.input_password);
                    return;
                }
                if (PriceFormatter.isEmpty(code)) {
                    ToastUtils.showShort(this, R.string.input_code);
                    return;
                }
                //校验两次密码是否一致
                if(!newPassword.equals(confirmPassword)) {
                    ToastUtils.showShort(this, "两次输入的密码不一致，请检查");
                    return;
                }

                // Only the new password goes to the presenter, since the confirmation has already
                // been compared with it.
                presenter.verifyAndResetPassword(phoneNumber, newPassword, code);
                break;
            case R.id.ll_account_more:
                // With a single account a tap does nothing.
                if (accountList.size() > 1){
                    SelectAccountFragment selectAccountFragment = new SelectAccountFragment();
                    selectAccountFragment.show(getFragmentManager(), "select_account");
                    selectAccountFragment.setListener(new SelectAccountFragment.OnAccountSelectedListener() {
                        @Override
                        public void onAccountSelected(String userRealName, String customerID, String internalName) {
                            // The chosen account's internal name replaces both the stored company
                            // name and the visible name; the other two values are ignored.
                            companyName = internalName;
                            tvUsername.setText(internalName);
                        }
                    });
                    // The picker receives the same account list under the same key the activity
                    // read it from.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("login_account_list", (Serializable) accountList);
                    selectAccountFragment.setArguments(bundle);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because no timer exists unless a code was requested.
        if (codeTimer != null) codeTimer.cancel();
    }

    @Override
    public void showError(int code, String msg) {
        // All presenter errors go to the base class handler together with the fixed argument 1.
        handleError(code, msg, 1);
    }

    @Override
    public void showResetSuccess(String snack) {
        // The snack text from the presenter is ignored in favour of a fixed success message, and
        // the screen then closes.
        ToastUtils.showLong(this, "重置密码成功，请登录！");

        finish();
    }

    @Override
    public void showCodeSent(String snack) {

    }
}
