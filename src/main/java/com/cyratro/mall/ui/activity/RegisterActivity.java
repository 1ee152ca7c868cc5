/*
 * First registration step: collects the account type, mobile number, SMS code, password and
 * invitation code, then hands them to the next screen. A TextWatcher shared by the four inputs
 * caches their text in the string fields and enables Next only when none of them is empty. onClick
 * validates those cached values and calls the presenter. The presenter answers through
 * showCodeSent, showVerifyCodeChecked or showFailure, and each of these dismisses the loading that
 * onClick showed. After a successful code check the data goes as a RegisterPostData extra to
 * RegisterTwoActivity, and a result code of 104 coming back closes this screen with the same code.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.PhoneValidator;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.frame.contract.RegisterContract;
import com.cyratro.mall.frame.model.RegisterModel;
import com.cyratro.mall.frame.presenter.RegisterPresenter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.baidu.mobstat.StatService;

import java.util.Map;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View{


    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.rg_register_type)
    RadioGroup rgRegisterType;//账户类型
    @BindView(R.id.edt_mobile)
    EditText edtMobile;//手机号
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.edt_code)
    EditText edtCode;//验证码
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;//发送验证码
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;//密码
    @BindView(R.id.cb_show)
    CheckBox cbShow;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.edt_visitor)
    EditText edtVisitor;//邀请码
    @BindView(R.id.ll_visitor)
    LinearLayout llVisitor;
    @BindView(R.id.btn_next)
    Button btnNext;



    /**
     * Sent as the register type. It starts as "COMPANY" and is changed only by
     * registerTypeListener, to "COMPANY" or "PERSON".
     */
    private String registerType = "COMPANY";//账户类型
    /**
     * These four mirror the edit texts as of the last edit, and they are what onClick validates
     * and showVerifyCodeChecked sends. They stay empty until the first edit in any field.
     */
    private String mobile = "";//手机号
    private String code = "";//验证码
    private String password = "";//密码
    private String visitorCode = "";//邀请码

    /**
     * Holds only the most recent countdown. Each successful code send replaces it, and onDestroy
     * cancels only the one held here.
     */
    private CountDownHelper sendCodeTimer;

    /**
     * Maps the checked radio button to the register type string. It reads getCheckedRadioButtonId
     * from the group rather than using the checkedId argument. Any other id, including -1 when
     * nothing is checked, leaves the previous type in place.
     */
    private RadioGroup.OnCheckedChangeListener registerTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int checkedId2 = group.getCheckedRadioButtonId();
            switch (checkedId2) {
                case R.id.rb_company:
                    registerType = "COMPANY";
                    break;
                case R.id.rb_person:
                    registerType = "PERSON";
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Shared by all four input fields, so an edit in any one of them refreshes every cached value
     * and the Next button state.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four cached strings are re-read after an edit to any field, so onClick and
            // showVerifyCodeChecked see the current screen values.
            mobile = edtMobile.getText().toString();
            code = edtCode.getText().toString();
            password = edtPassword.getText().toString();
            visitorCode = edtVisitor.getText().toString();
            // Next is enabled only when all four values are non-empty as judged by
            // PriceFormatter.isNotEmpty. For example, mobile, password and invitation code filled
            // but code empty keeps it disabled.
            if (PriceFormatter.isNotEmpty(mobile) && PriceFormatter.isNotEmpty(code) && PriceFormatter.isNotEmpty(password)&&PriceFormatter.isNotEmpty(visitorCode)) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Toolbar help action: asks for confirmation, then requests the CALL_PHONE permission with
     * request code 101. The call itself is placed in onPermissionGranted.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        AlertDialog.create(this, 2).setPositiveText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), Gravity.CENTER, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        requestPermission(101, new String[]{Manifest.permission.CALL_PHONE});
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Starts a direct ACTION_CALL to the fixed tel: number. ACTION_CALL needs CALL_PHONE granted,
     * which is why it runs from this callback. requestCode is ignored, so any granted request
     * dials.
     */
    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbarDivider.setVisibility(View.GONE);
        setTitleText(getResources().getString(R.string.register));
        setBackIcon(R.mipmap.ic_back_green);
        setRightText("帮助");
        cbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPassword.setTransformationMethod(
                            HideReturnsTransformationMethod
                                    .getInstance());
                    // Changing the transformation method moves the cursor to the start, so both
                    // branches put it back at the end of the text.
                    edtPassword.setSelection(edtPassword.getText().length());
                } else {
                    edtPassword.setTransformationMethod(
                            PasswordTransformationMethod
                                    .getInstance());
                    edtPassword.setSelection(edtPassword.getText().length());
                }



            }
        });

        // Disabled at start because inputWatcher only re-evaluates the button after an edit.
        btnNext.setEnabled(false);

        edtMobile.addTextChangedListener(inputWatcher);
        edtCode.addTextChangedListener(inputWatcher);
        edtPassword.addTextChangedListener(inputWatcher);
        edtVisitor.addTextChangedListener(inputWatcher);

        rgRegisterType.setOnCheckedChangeListener(registerTypeListener);
    }

    @Override
    public void showAreaPaths(AreaPathData data) {

    }

    @Override
    public void showDistinguish(DistinguishData data) {

    }

    @Override
    public void showRegisterResult(LoginData data) {

    }

    @Override
    public void showUploadResult(Map<String, String> data) {

    }

    @Override
    public void showNewUser(NewUserData data) {

    }

    @OnClick({R.id.tv_send_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Checks run in the order mobile, length, password, code, invitation code, and
                // stop at the first failure with a toast. They repeat what the enabled state of
                // Next already implies, and add the length rule.
                if (PriceFormatter.isEmpty(mobile)) {
                    ToastUtils.showShort(this, R.string.tel_null);
                    return;
                }
                // Only the length is checked here: "13812345678" (11 chars) passes and
                // "1381234567" (10) is rejected. PhoneValidator.isMobile is applied only on the
                // send-code path.
                if (mobile.length() != 11) {
                    ToastUtils.showShort(this, "手机号码不正确");
                    return;
                }
                if (PriceFormatter.isEmpty(password)) {
                    ToastUtils.showLong(this, R.string.input_password);
                    return;
                }
                if (PriceFormatter.isEmpty(code)) {
                    ToastUtils.showLong(this, R.string.input_code);
                    return;
                }
                if (PriceFormatter.isEmpty(visitorCode)) {
                    ToastUtils.showLong(this, "邀请码不能为空");
                    return;
                }
                // The loading shown here is hidden in showVerifyCodeChecked on success or in
                // showFailure on error.
                showLoading(R.string.committing);
                // Only the mobile number and code are sent for checking. The password, type and
                // invitation code are used later in showVerifyCodeChecked.
                presenter.checkVerifyCode(mobile, code);
                //统计
                StatService.onEvent(this, "register_step", "基本信息下一步");
                break;
            case R.id.tv_send_code:
                if (PriceFormatter.isEmpty(mobile)) {
                    ToastUtils.showShort(this, R.string.tel_null);
                    return;
                }
                // A code is requested only for a number that PhoneValidator.isMobile accepts.
                // Otherwise only a toast is shown and no loading appears.
                if (PhoneValidator.isMobile(mobile)) {
                    showLoading(R.string.loading);
                    presenter.requestVerifyCode(mobile, "sms");
                } else {
                    ToastUtils.showShort(this, R.string.tel_wrongful);
                }
                break;
        }
    }

    /**
     * Success callback for requestVerifyCode: shows the given message, removes the loading and
     * starts a new CountDownHelper on the send-code label with arguments 60 and 1.
     */
    @Override
    public void showCodeSent(String message) {
        ToastUtils.showShort(this, message);
        dismissLoading();
        sendCodeTimer = new CountDownHelper(tvSendCode, 60, 1);
        sendCodeTimer.start();
    }


    /**
     * 当前页面的finish回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the code RegisterSuccessActivity sets when its start-buying button is pressed.
        // Receiving it here, whatever the requestCode, passes it up and closes this screen too.
        if (resultCode == 104) {
            setResult(104);
            finish();
        }
    }

    @Override
    public void showUploadError(int statusCode, String message) {

    }

    /**
     * Success callback for checkVerifyCode. The cached values are read when this runs, not when
     * Next was pressed, so edits made while waiting are included. The invitation code goes into
     * ssName, and RegisterTwoActivity is opened with request code 103 under the key
     * "extra_register_info".
     */
    @Override
    public void showVerifyCodeChecked(String message) {
        dismissLoading();
        RegisterPostData data = new RegisterPostData();
        data.setLoginName(mobile);
        data.setPassword(password);
        data.setRegisterType(registerType);
        data.setSsName(visitorCode);
        Intent intent = new Intent(this, RegisterTwoActivity.class);
        intent.putExtra("extra_register_info",data);
        startActivityForResult(intent, 103);

    }

    @Override
    public void showRecognizeError(int statusCode, String message) {

    }

    @Override
    public void showFailure(int statusCode, String message) {
        // The loading is cleared before handleError reports the status and message, with 2 as its
        // extra argument.
        dismissLoading();
        handleError(statusCode, message, 2);
    }

    /**
     * Stops a running countdown so it no longer updates tvSendCode after the screen is destroyed.
     * Nothing is cancelled if no code was ever sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }
}
