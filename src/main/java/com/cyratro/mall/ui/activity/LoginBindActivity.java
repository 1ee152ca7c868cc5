/*
 * Lets a user bind a WeChat sign-in to an existing account by choosing the account and typing its
 * password. initView reads the account list, phone number and WeChat check data from the launching
 * intent and preselects the first account. The bind button calls presenter.loginByWechat. A
 * non-null reply stores the login data and requests the full user through loadNewUser, and
 * showNewUser saves that user and hands off to onLoginComplete, which closes the login screens.
 * The username and companyName fields hold the current selection and are read by both the bind and
 * forgot-password actions, while a keyboard listener shifts or hides layouts.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.frame.contract.LoginContract;
import com.cyratro.mall.frame.model.LoginModel;
import com.cyratro.mall.frame.presenter.LoginPresenter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.SelectAccountFragment;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.util.KeyboardHelper;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;
import com.m7.imkfsdk.QimoKefuManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view. Only the WeChat login, new-user and error callbacks do any work
 * here; the other contract callbacks are left empty.
 */
public class LoginBindActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.View {
    @BindView(R.id.edt_username)    EditText edtUsername;
    @BindView(R.id.edt_password)    StrengEditText edtPassword;
    @BindView(R.id.layout_content)  LinearLayout layoutContent;
    @BindView(R.id.layout_bottom)   RelativeLayout layoutBottom;
    @BindView(R.id.tv_prompt)       TextView tvPrompt;
    @BindView(R.id.tv_account_tip)  TextView tvAccountTip;
    @BindView(R.id.btn_bind)        Button btnBind;
    @BindView(R.id.rl_account_more) RelativeLayout rlAccountMore;
    @BindView(R.id.cb_pw_eye)       CheckBox cbPwEye;
    /**
     * Created and attached in initView and detached in onDestroy; it reports keyboard show and
     * hide events to keyboardListener.
     */
    KeyboardHelper keyboardHelper;

    /**
     * Login name of the selected account, sent to the presenter. The username field displays the
     * company name instead, so this value is only ever set from account data, never from what is
     * typed.
     */
    private String username;
    private String companyName;
    private String password;
    private String phoneNumber;
    /**
     * Pixel height of layoutBottom, read after the first layout pass. Until then it is 0, so a
     * keyboard event that arrives early always takes the negative-margin branch.
     */
    private int bottomLayoutHeight;
    /**
     * Supplies the nickname for the prompt and the open id and access token for the bind request.
     */
    private RegCheckData wechatCheckData;
    private List<CustomerAccountData> accountList;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Registered on both fields but reads only the password. The bind button is enabled
        // exactly when the password is non-empty, and the cached password is what the bind click
        // sends.
        @Override
        public void afterTextChanged(Editable s) {
            password = edtPassword.getText().toString();
            if (PriceFormatter.isNotEmpty(password)) {
                btnBind.setEnabled(true);
            } else {
                btnBind.setEnabled(false);
            }
        }
    };

    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            // A bottom area taller than the keyboard is hidden. Otherwise the content is pulled up
            // by a zero or negative top margin; for example, a 200 px bottom area and a 600 px
            // keyboard give a margin of -400 px, and equal heights give 0.
            if (bottomLayoutHeight > keyboardHeight) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                int contentTopMargin = bottomLayoutHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                layoutParams.topMargin = contentTopMargin;
                layoutContent.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            // Undoes whichever change onKeyboardShow made: a hidden bottom area comes back after
            // 300 ms, and a nonzero margin is reset below.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                // show the bottom layout again only after a short delay
                layoutBottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // The check skips setLayoutParams, and the relayout it requests, when the margin is
            // already 0.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutContent.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);
        setTitleText(getString(R.string.bind_mobile));
        setRightText(getString(R.string.help));
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.attach();
        keyboardHelper.setListener(keyboardListener);
        // The height is read in a posted runnable because it is still 0 before the view has been
        // laid out.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomLayoutHeight = layoutBottom.getHeight();
            }
        });
        Intent intent = getIntent();
        // Every extra may be absent. Without an account list, username stays null and the bind
        // click rejects it; without WeChat check data, the prompt keeps its layout text.
        accountList = (ArrayList<CustomerAccountData>) intent.getSerializableExtra("login_account_list");
        phoneNumber = intent.getStringExtra("login_phone_number");
        wechatCheckData = (RegCheckData) intent.getSerializableExtra("login_wechat_check");
        if (wechatCheckData != null) {
            tvPrompt.setText(getString(R.string.wechat_mobile_format,wechatCheckData.getNickName(), phoneNumber));
        }
        if (accountList != null) {
            // With exactly one account there is nothing to choose, so the picker row and tip are
            // hidden. With several accounts the first is preselected and the row opens the picker.
            // An empty list takes the else branch but selects nothing, leaving username null.
            if (accountList.size() == 1) {
                rlAccountMore.setVisibility(View.GONE);
                CustomerAccountData accountData = accountList.get(0);
                edtUsername.setFocusable(true);
                edtUsername.setText(accountData.getCompanyName());
                username = accountData.getUsername();
                companyName = accountData.getCompanyName();
                tvAccountTip.setVisibility(View.GONE);
            } else {
                tvAccountTip.setVisibility(View.VISIBLE);
                rlAccountMore.setVisibility(View.VISIBLE);
                rlAccountMore.setBackgroundResource(R.drawable.bg_corner_login_edittext_light);
                if (accountList.size() > 0) {
                    CustomerAccountData accountData = accountList.get(0);
                    edtUsername.setText(accountData.getCompanyName());
                    username = accountData.getUsername();
                    companyName = accountData.getCompanyName();
                }
            }
        }
        edtUsername.addTextChangedListener(inputWatcher);
        edtPassword.addTextChangedListener(inputWatcher);
        cbPwEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches move the cursor back to the end of the text after switching
                // between shown and masked characters.
                if (isChecked) {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().length());
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtPassword.setSelection(edtPassword.getText().length());
                }
            }
        });
        edtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//限制密码长度
    }

    @Override
    protected void goBack() {
        // Finishes this screen and opens MainActivity with an extra naming the home tab, so
        // backing out of binding always lands on the home tab.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_home"});
        startActivity(intent);
    }

    @OnClick({R.id.btn_bind, R.id.rl_account_more, R.id.tv_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_account_more:
                // The picker is only offered when there is more than one account. It receives the
                // full list as arguments, and its listener writes the chosen login name and
                // company name back into this activity's fields.
                if (accountList != null && accountList.size() > 1) {
                    SelectAccountFragment fragment = new SelectAccountFragment();
                    fragment.show(getFragmentManager(), "select_account");
                    fragment.setListener(new SelectAccountFragment.OnAccountSelectedListener() {
                        @Override
                        public void onAccountSelected(String username, String customerId, String companyName) {
                            edtUsername.setText(companyName);
                            LoginBindActivity.this.username = username;
                            LoginBindActivity.this.companyName = companyName;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("login_account_list", (Serializable) accountList);
                    fragment.setArguments(bundle);
                }
                break;
            case R.id.btn_bind:
                // These guards still run although the button is disabled without a password; they
                // also catch a null username when no account was preselected.
                if (PriceFormatter.isEmpty(username)) {
                    ToastUtils.showLong(this, "用户名不能为空");
                    return;
                }
                if (PriceFormatter.isEmpty(password)) {
                    ToastUtils.showShort(this, R.string.input_password);
                    return;
                }
                // The spinner is cleared in showNewUser, in the null branch of
                // showWechatLoginSuccess, or via handleError.
                showLoading(R.string.loading);
                // Sends the device name and id along with the WeChat open id and access token. The
                // reply arrives in showWechatLoginSuccess or showError.
                presenter.loginByWechat(username, password, UserUtils.getDeviceName(), UserUtils.getDeviceId(this), wechatCheckData.getOfficalOpenId(), wechatCheckData.getAccessToken());
                StatService.onEvent(this, "bind_type", "微信登录绑定");
                break;
            case R.id.tv_find_pwd:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // Forwards the phone number, the current selection and the full account list to
                // the password reset screen.
                intent.putExtra("login_phone_number",phoneNumber);
                intent.putExtra("login_user_name",username);
                intent.putExtra("login_company_name", companyName);
                intent.putExtra("login_account_list", (Serializable) accountList);
                startActivity(intent);
                StatService.onEvent(this, "forget_type", "绑定页忘记密码");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attach made in initView.
        keyboardHelper.detach();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Shows a confirm dialog. Only the positive button asks for the CALL_PHONE permission,
        // with request code 101, and the call itself is placed in onPermissionGranted.
        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.call_phone))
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

    @Override
    public void showLoginSuccess(LoginData user) {

    }

    @Override
    public void showAccounts(int resultCode, List<CustomerAccountData> accounts) {

    }

    @Override
    public void showWechatLoginSuccess(LoginData customer) {
        // A null reply means binding failed, so the spinner is cleared here. On success it stays
        // up until showNewUser, because loadNewUser is a second request.
        if (customer != null) {
            PrefsHelper.putObject("login_data",customer);
            presenter.loadNewUser(customer.getCustomerId());
        } else {
            dismissLoading();
            ToastUtils.showShort(this, getString(R.string.bind_failure));
        }
    }

    @Override
    public void showRegCheck(RegCheckData regCheckData) {

    }

    @Override
    public void showNewUser(NewUserData user) {
        // The spinner is cleared even when user is null, but in that case nothing is saved and the
        // screen stays open.
        dismissLoading();
        if (user != null) {
            PrefsHelper.putObject("user_data", user);
            AppContext.getInstance().setUserData(user);
            onLoginComplete(user);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showBindSuccess(LoginData user) {

    }

    @Override
    public void showError(int requestCode, String errorMessage) {
        handleError(requestCode, errorMessage, 2);
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // Runs for any granted request code; the only permission request made in this class is
        // 101, from the help dialog.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * Ends the customer-service session. If the user has a default contact with a non-empty area
     * path id, the id and contact are stored; otherwise the current address is cleared. Result 104
     * is set before LoginActivity, LoginWechatActivity and this activity are finished.
     */
    private void onLoginComplete(NewUserData customer) {
        if (customer != null) {
            QimoKefuManager.getInstance().destroyQimoKefuService();
            if (customer.getDefaultCustomerContact() != null
                    && !TextUtils.isEmpty(customer.getDefaultCustomerContact().getAreapathid())) {
                PrefsHelper.putString("sp_path_id", customer.getDefaultCustomerContact().getAreapathid());
                AppContext.getInstance().setAddress(customer.getDefaultCustomerContact());
            } else {
                AppContext.getInstance().setAddress((NewAddressData) null);
            }
            ToastUtils.showLong(this, R.string.login_success);
            setResult(104);
            ActivityStack.getInstance().finishActivities(LoginActivity.class, LoginWechatActivity.class, LoginBindActivity.class);
        }
    }
}
