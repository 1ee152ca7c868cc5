/*
 * Logs in one of the accounts tied to a phone number, with either a password or an SMS code.
 * initView reads the extras, selects the first account and shows either the password row or the
 * code row. The login button checks the chosen username and the typed input, then calls the
 * presenter. The presenter answers through showLoginSuccess, which stores the login data and asks
 * for the user profile, and then through showNewUser, which stores the profile, sets the current
 * address and finishes. The username and companyName fields are shared by the first selection, the
 * account picker, the reset-password link and the login request.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.frame.contract.LoginContract;
import com.cyratro.mall.frame.model.LoginModel;
import com.cyratro.mall.frame.presenter.LoginPresenter;
import com.cyratro.mall.ui.fragment.SelectAccountFragment;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.util.List;

/**
 * Second login step: pick one of the phone's accounts, then log in with its password
 * ("login_page_type" 1) or with an SMS code sent to the phone (2). Extras: "login_account_list",
 * "login_phone_number", "login_page_type". A completed login returns result 104.
 */
public class LoginVerifyActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.View {
    private TextView tvUsername;
    private RelativeLayout rlAccountMore;
    private EditText edtPassword;
    private EditText edtCode;
    private TextView tvSendCode;
    /**
     * Created in initView with the send-code view, started on each accepted send tap and cancelled
     * in onDestroy.
     */
    private CountDownHelper countDownHelper;

    /**
     * Read from the intent and may be null; then no account is selected and login() stops at its
     * username check.
     */
    private List<CustomerAccountData> accountList;
    private String phoneNumber;
    /**
     * 2 means SMS-code login; any other value, including the default 1 used when the extra is
     * missing, means password login.
     */
    private int pageType;
    /**
     * Login name and company of the chosen account.
     */
    private String username;
    private String companyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_verify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackIcon(R.mipmap.ic_back_green);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        rlAccountMore = (RelativeLayout) findViewById(R.id.rl_account_more);
        LinearLayout llPassword = (LinearLayout) findViewById(R.id.ll_password);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        CheckBox cbPwEye = (CheckBox) findViewById(R.id.cb_pw_eye);
        LinearLayout llCode = (LinearLayout) findViewById(R.id.ll_code);
        edtCode = (EditText) findViewById(R.id.edt_code);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        TextView tvFindPwd = (TextView) findViewById(R.id.tv_find_pwd);
        Button btnLogin = (Button) findViewById(R.id.btn_login);

        Intent intent = getIntent();
        // Unchecked cast of the serializable extra; it is null when the extra is absent.
        accountList = (List<CustomerAccountData>) intent.getSerializableExtra("login_account_list");
        phoneNumber = intent.getStringExtra("login_phone_number");
        pageType = intent.getIntExtra("login_page_type", 1);

        // The first account is preselected, so a phone with a single account can log in without
        // the picker. With a null or empty list, username stays null.
        if (accountList != null && accountList.size() > 0) {
            selectAccount(accountList.get(0));
        }
        // The picker row is only useful with more than one account.
        rlAccountMore.setVisibility(accountList != null && accountList.size() > 1 ? View.VISIBLE : View.GONE);
        if (pageType == 2) {
            setTitleText("验证码登录");
            llPassword.setVisibility(View.GONE);
            tvFindPwd.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
        } else {
            setTitleText("密码登录");
            llPassword.setVisibility(View.VISIBLE);
            tvFindPwd.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
        }
        countDownHelper = new CountDownHelper(tvSendCode, 60, 1);

        // Switches the password field between plain and masked text.
        cbPwEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edtPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Keeps the cursor at the end of the text after the display mode changes.
                edtPassword.setSelection(edtPassword.getText().length());
            }
        });
        rlAccountMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountPicker();
            }
        });
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a phone number, no code is requested and the countdown does not start.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort(LoginVerifyActivity.this, R.string.tel_null);
                    return;
                }
                // The countdown starts before the request is sent, so it runs whether or not the
                // request succeeds.
                countDownHelper.start();
                presenter.requestVerifyCode(phoneNumber);
            }
        });
        tvFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection and the whole account list on to the password-reset
                // screen.
                Intent forget = new Intent(LoginVerifyActivity.this, ForgetPasswordActivity.class);
                forget.putExtra("login_phone_number", phoneNumber);
                forget.putExtra("login_user_name", username);
                forget.putExtra("login_company_name", companyName);
                forget.putExtra("login_account_list", (Serializable) accountList);
                startActivity(forget);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * The row shows the company name, while the login name is kept for the request.
     */
    private void selectAccount(CustomerAccountData account) {
        username = account.getUsername();
        companyName = account.getCompanyName();
        tvUsername.setText(companyName);
    }

    private void showAccountPicker() {
        SelectAccountFragment fragment = new SelectAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("login_account_list", (Serializable) accountList);
        fragment.setArguments(bundle);
        // Updates the same fields as selectAccount; the customerId argument is not kept.
        fragment.setListener(new SelectAccountFragment.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(String name, String customerId, String company) {
                username = name;
                companyName = company;
                tvUsername.setText(company);
            }
        });
        fragment.show(getFragmentManager(), "select_account");
    }

    /**
     * The username is checked first, then the input for the current mode. The first failed check
     * shows a toast and sends nothing. The code is trimmed, but the password is sent exactly as
     * typed.
     */
    private void login() {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort(this, R.string.account_failure);
            return;
        }
        if (pageType == 2) {
            String code = edtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(this, R.string.input_code);
                return;
            }
            // The loading indicator stays up until showNewUser, showError or the null branch of
            // showLoginSuccess dismisses it.
            showLoading(R.string.loading);
            presenter.loginByCode(username, code, UserUtils.getDeviceName(), UserUtils.getDeviceId(this));
            StatService.onEvent(this, "login_type", "验证码登录提交");
        } else {
            String password = edtPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(this, R.string.input_password);
                return;
            }
            showLoading(R.string.loading);
            presenter.login(username, password, UserUtils.getDeviceName(), UserUtils.getDeviceId(this));
            StatService.onEvent(this, "login_type", "密码登录提交");
        }
    }

    @Override
    public void showLoginSuccess(LoginData data) {
        if (data != null) {
            PrefsHelper.putObject("login_data", data);
            presenter.loadNewUser(data.getCustomerId());
        } else {
            dismissLoading();
            ToastUtils.showShort(this, R.string.login_failure);
        }
    }

    @Override
    public void showNewUser(NewUserData user) {
        dismissLoading();
        if (user != null) {
            PrefsHelper.putObject("user_data", user);
            AppContext.getInstance().setUserData(user);
            // The default contact becomes the current area; without one the old area is cleared.
            if (user.getDefaultCustomerContact() != null
                    && !TextUtils.isEmpty(user.getDefaultCustomerContact().getAreapathid())) {
                PrefsHelper.putString("sp_path_id", user.getDefaultCustomerContact().getAreapathid());
                AppContext.getInstance().setAddress(user.getDefaultCustomerContact());
            } else {
                AppContext.getInstance().setAddress(null);
            }
            ToastUtils.showShort(this, R.string.login_success);
            // 104 tells the calling screen that login completed.
            setResult(104);
            finish();
        }
    }

    @Override
    public void showMessage(String info) {
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.showShort(this, info);
        }
    }

    @Override
    public void showError(int code, String msg) {
        dismissLoading();
        handleError(code, msg, 0);
    }

    @Override
    public void showAccounts(int pageNo, List<CustomerAccountData> data) {
    }

    @Override
    public void showRegCheck(RegCheckData data) {
    }

    @Override
    public void showBindSuccess(LoginData data) {
    }

    @Override
    public void showWechatLoginSuccess(LoginData data) {
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it does not keep running after the screen is gone.
        countDownHelper.cancel();
        super.onDestroy();
    }
}
