/*
 * Login screen with password login, verification-code login and WeChat login. The password and
 * code buttons ask the presenter for the accounts of the typed phone number (page types 1 and 2)
 * and hand them to LoginVerifyActivity. WeChat login runs LoginManager, checkWechatRegistration,
 * showRegCheck, a page-type-3 account lookup, loginByWechat, showWechatLoginSuccess, loadNewUser
 * and showNewUser in that order, saving the login and user data along the way. Child screens
 * opened with request code 103 report success with result code 104, which this activity passes on
 * to its own caller before finishing. A keyboard listener keeps the content visible while the soft
 * keyboard is up.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.share.LoginManager;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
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
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.util.KeyboardHelper;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;
import com.m7.imkfsdk.QimoKefuManager;

import java.io.Serializable;
import java.util.List;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.edt_phone) EditText edtPhone;
    @BindView(R.id.btn_password) Button btnPassword;
    @BindView(R.id.btn_verify) Button btnVerify;
    @BindView(R.id.layout_content) LinearLayout layoutContent;
    @BindView(R.id.layout_bottom) LinearLayout layoutBottom;
    @BindView(R.id.ll_wechat_login) LinearLayout llWechatLogin;
    @BindView(R.id.iv_logo) ImageView ivLogo;

    /**
     * Attached in initView and detached in onDestroy.
     */
    KeyboardHelper keyboardHelper;

    /**
     * Trimmed phone number from the last password or code button press. It is forwarded to
     * LoginVerifyActivity.
     */
    private String phone;

    /**
     * Height of the bottom bar in pixels, measured after the first layout pass. It is 0 until
     * then.
     */
    private int bottomHeight;
    /**
     * Enables both login buttons only when the phone field holds any text. A field of spaces still
     * enables them, so the click handlers trim the number and check it again.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(TextUtils.isEmpty(editable.toString())){
                btnPassword.setEnabled(false);
                btnVerify.setEnabled(false);
            }else{
                btnPassword.setEnabled(true);
                btnVerify.setEnabled(true);
            }
        }
    };

    /**
     * Result of the WeChat registration check. It is kept so that the page-type-3 account lookup
     * can log in with its open id and access token.
     */
    RegCheckData regCheckData;

    // Hides the bottom bar or shifts the content up while the soft keyboard is shown
    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            // Example: a 900 px bar against a 700 px keyboard hides the bar. A 120 px bar against
            // the same keyboard keeps the bar and sets the top margin to 120 − 700 = −580, which
            // pulls the content up by 580 px.
            if(bottomHeight > keyboardHeight){
                layoutBottom.setVisibility(View.GONE);
            }else{
                int topMargin = bottomHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                lp.topMargin = topMargin;
                layoutContent.setLayoutParams(lp);
            }
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            if(layoutBottom.getVisibility() != View.VISIBLE) {
                // The bar is re-shown only if it was hidden, and it reappears 300 ms later rather
                // than at once.
                layoutBottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // Resets the margin only if it was changed, which avoids a needless layout request.
            if(lp.topMargin != 0){
                lp.topMargin = 0;
                layoutContent.setLayoutParams(lp);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Swipe-to-go-back is turned off on this screen.
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);

        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.attach();
        keyboardHelper.setListener(keyboardListener);
        // Posted so that the height is read after layout, because getHeight() returns 0 before the
        // view is measured.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity.this.bottomHeight = layoutBottom.getHeight();
            }
        });
        edtPhone.addTextChangedListener(phoneWatcher);
        // A long press on the logo copies the device id to the clipboard. Returning false leaves
        // the long press unconsumed.
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(UserUtils.getDeviceId(LoginActivity.this));//复制
                ToastUtils.showShort(LoginActivity.this, "设备号已复制到剪贴板");
                return false;
            }
        });
    }

    @OnClick({R.id.btn_password, R.id.btn_verify, R.id.ll_wechat_login,
            R.id.tv_help, R.id.tv_register, R.id.iv_back, R.id.tv_agree,
            R.id.tv_user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_password: {
                // Both buttons read the trimmed phone number and stop with a toast if it is empty.
                // Otherwise they request accounts with page type 1 for password or 2 for code,
                // URL-encoding the number first.
                phone = edtPhone.getText().toString().trim();
                if (PriceFormatter.isEmpty(phone)) {
                    ToastUtils.showShort(this, R.string.tel_null);
                    return;
                }
                showLoading(R.string.loading);
                presenter.loadCustomerAccounts(1, PriceFormatter.urlEncode(phone, null));
                StatService.onEvent(LoginActivity.this, "login_type", "密码登录");
            }
            break;
            case R.id.btn_verify: {
                phone = edtPhone.getText().toString().trim();
                if (PriceFormatter.isEmpty(phone)) {
                    ToastUtils.showShort(this, R.string.tel_null);
                    return;
                }
                showLoading(R.string.loading);
                presenter.loadCustomerAccounts(2, PriceFormatter.urlEncode(phone, null));
                StatService.onEvent(LoginActivity.this, "login_type", "验证码登录");

            }
            break;
            // Starts WeChat authorisation, whose result arrives in wechatLoginListener.
            case R.id.ll_wechat_login:
                LoginManager.getInstance(this).initWechat("YOUR_WECHAT_APP_ID")
                        .login(wechatLoginListener);
                break;
            case R.id.tv_agree:
                startActivity(new Intent(LoginActivity.this,
                        AgreementActivity.class).putExtra("user_agree", "agree"));
                break;
            case R.id.tv_help: {
                AlertDialog.create(LoginActivity.this, 2)
                        .setPositiveText(getResources().getString(R.string.call_phone))
                        .setNegativeStyled(getResources().getString(R.string.cancel)
                                , R.color.medium_gray)
                        .setContentStyled(Html.fromHtml(LoginActivity.this
                                        .getString(R.string.sure_phone)),
                                Gravity.CENTER, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                                requestPermission(101, Manifest.permission.CALL_PHONE);
                            }

                            @Override
                            public void onNegativeClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();

            }
            break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // Uses request code 103, like every child login screen. A 104 result then finishes
                // this screen in onActivityResult.
                startActivityForResult(new Intent(this, RegisterActivity.class), 103);
                StatService.onEvent(LoginActivity.this, "register_type", "登录页注册");
                break;
            case R.id.tv_user_agree:
                startActivity(new Intent(LoginActivity.this,
                        AgreementActivity.class).putExtra("user_agree", "userAgree"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 104, whatever the request code. Any other result leaves the
        // screen open.
        if (resultCode == 104) {
            setResult(104);
            finish();
        }
    }

    @Override
    public void showAccounts(int pageType, List<CustomerAccountData> datas) {
        dismissLoading();
        if (datas != null && datas.size() > 0) {
            if(pageType == 3) {
                // Without a stored registration check there is no open id or token to log in with,
                // so the accounts are dropped once loading is dismissed.
                if(regCheckData != null) {
                    if (datas.size() == 1) {
                        CustomerAccountData customerAccountData = datas.get(0);
                        presenter.loginByWechat(customerAccountData.getUsername(), "", UserUtils.getDeviceName(),
                                UserUtils.getDeviceId(this), regCheckData.getOfficalOpenId(),
                                regCheckData.getAccessToken());
                    } else {
                        Intent intent = new Intent(LoginActivity.this, LoginWechatActivity.class);
                        intent.putExtra("login_account_list", (Serializable) datas);
                        intent.putExtra("login_wechat_check", regCheckData);
                        intent.putExtra("login_page_type", 4);
                        startActivityForResult(intent, 103);

                    }
                }
            }else {
                Intent intent = new Intent(LoginActivity.this, LoginVerifyActivity.class);
                intent.putExtra("login_account_list", (Serializable) datas);
                intent.putExtra("login_phone_number", phone);
                intent.putExtra("login_page_type", pageType);
                startActivityForResult(intent, 103);
            }
        } else {
            ToastUtils.showLong(this, getString(R.string.account_failure));
        }
    }

    @Override
    public void showLoginSuccess(LoginData data) {

    }

    @Override
    public void showRegCheck(RegCheckData datas) {
        if(datas != null){
            regCheckData = datas;
            if(datas.isHasBind()){
                presenter.loadCustomerAccounts(3, datas.getMobile());
            }else{
                dismissLoading();
                // Set before the child starts, so this activity already reports success to its
                // caller if it is closed later without another result.
                setResult(104);
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, LoginWechatActivity.class);
                intent.putExtra("login_page_type", 5);
                intent.putExtra("login_wechat_check", datas);
                startActivityForResult(intent, 103);
            }
        }
    }

    @Override
    public void showWechatLoginSuccess(LoginData data) {
        if (data != null) {
            // Saved before the user lookup, so the login data is stored even if loadNewUser does
            // not succeed.
            PrefsHelper.putObject("login_data", data);
            presenter.loadNewUser(data.getCustomerId());
        } else {
            dismissLoading();
            ToastUtils.showLong(this, getString(R.string.login_failure));
        }
    }

    @Override
    public void showNewUser(NewUserData newUserData) {
        dismissLoading();
        if (newUserData != null) {
            PrefsHelper.putObject("user_data", newUserData);
            AppContext.getInstance().setUserData(newUserData);
            handleUserData(newUserData);
        }
    }

    private void handleUserData(NewUserData newUserData) {
        if (newUserData != null) {
            // Ends the customer-service session before the new user's data takes effect.
            QimoKefuManager.getInstance().destroyQimoKefuService();
            // Stores the default contact's area path and makes the contact the current address
            // only when the contact exists and has a non-empty area path. Otherwise the current
            // address is cleared.
            if((newUserData.getDefaultCustomerContact() != null)
                    && (!TextUtils.isEmpty(newUserData.getDefaultCustomerContact().getAreapathid()))){
                PrefsHelper.putString("sp_path_id",
                        newUserData.getDefaultCustomerContact().getAreapathid());
                AppContext.getInstance().setAddress(newUserData.getDefaultCustomerContact());
            }else{
                AppContext.getInstance().setAddress(null);
            }
            ToastUtils.showShort(this, R.string.login_success);

            // Result code 104 tells the caller that the login finished.
            setResult(104);
            finish();
        }
    }

    @Override
    public void showBindSuccess(LoginData data) {

    }

    @Override
    public void showMessage(String datas) {

    }

    @Override
    public void showError(int errorCode, String msg) {
        handleError(errorCode, msg, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in initView.
        keyboardHelper.detach();
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // Fires for every granted request code, but request 101 from the help dialog is the only
        // one made here.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }

    private LoginManager.LoginListener wechatLoginListener = new LoginManager.LoginListener() {
        @Override
        public void onComplete(String token) {
            // Sends the WeChat token for a registration check, whose answer arrives in
            // showRegCheck.
            presenter.checkWechatRegistration(token);
            showLoading(R.string.loading);
        }

        @Override
        public void onError() {
            // Errors and cancellations are only logged. No loading indicator has been opened at
            // this point.
            LogUtil.log("login", "onError");
        }

        @Override
        public void onCancel() {
            LogUtil.log("login", "onCancel");
        }
    };
}
