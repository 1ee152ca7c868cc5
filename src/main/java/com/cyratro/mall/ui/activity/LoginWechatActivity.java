/*
 * Runs the sign-in screen reached after a WeChat check, in one of two modes chosen by the intent
 * extra login_page_type. In mode 5 the user types a mobile number, and the button asks the
 * presenter for that number's customer accounts, then opens LoginBindActivity with them. In any
 * other mode the user picks one of the accounts passed in, and the button logs in with the WeChat
 * open id and access token from the RegCheckData extra. A successful login runs as a chain:
 * showWechatLoginSuccess stores the LoginData and requests the user, then showNewUser saves the
 * user and saveUserData closes the page with result 104. A 104 result from the bind screen is
 * passed back the same way, and a keyboard listener moves the content so the inputs stay visible.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cyratro.mall.util.KeyboardHelper;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;
import com.m7.imkfsdk.QimoKefuManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录  绑定
 */
public class LoginWechatActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    /**
     * Shows the company name of the selected account; its text changes feed inputWatcher, which
     * enables the button outside mode 5.
     */
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.edt_mobile)
    StrengEditText edtMobile;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rl_account_more)
    RelativeLayout rlAccountMore;
    @BindView(R.id.rl_input_mobile)
    RelativeLayout rlInputMobile;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_account_tip)
    TextView tvAccountTip;

    /**
     * Accounts from the login_account_list extra; null in mode 5, and the selection sheet opens
     * only when it holds more than one entry.
     */
    private List<CustomerAccountData> accountList;
    /**
     * Height of the bottom bar, measured after the first layout; it is 0 until then, so an early
     * keyboard event moves the content up by the full keyboard height.
     */
    private int bottomHeight;
    KeyboardHelper keyboardHelper;

    /**
     * Login name sent to loginByWechat; null if no account list arrived.
     */
    private String username;
    private String companyName;
    /**
     * Kept equal to the mobile field by inputWatcher in mode 5, and used for the account lookup
     * and passed on to LoginBindActivity.
     */
    private String mobile;
    private RegCheckData wechatCheck;//登陆参数
    /**
     * Defaults to 4 when the extra is absent; only the value 5 changes behaviour.
     */
    private int loginPageType; // 登录类型，微信绑定

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_wechat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Swiping back is turned off, so the page leaves only through goBack or finish.
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);
        //设置状态栏颜色
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);
        setTitleText(getString(R.string.union_login));
        setRightText(getString(R.string.help));

        keyboardHelper = new KeyboardHelper(this);
        // The helper is attached here and detached in onDestroy; the listener reports keyboard
        // show and hide for the whole life of the page.
        keyboardHelper.attach();
        keyboardHelper.setListener(keyboardListener);
        // getHeight returns 0 before layout, so the height is read in a posted task that runs
        // after the view has been measured.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

        Intent intent = getIntent();
        loginPageType = intent.getIntExtra("login_page_type", 4);
        wechatCheck = (RegCheckData) intent.getSerializableExtra("login_wechat_check");
        // Mode 5: hides the account row and shows the mobile input, the register link and a "next"
        // button.
        if (loginPageType == 5){
            tvPrompt.setVisibility(View.VISIBLE);
            rlAccountMore.setVisibility(View.GONE);
            rlInputMobile.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);
            btnLogin.setText(getString(R.string.next));


        } else {
            rlAccountMore.setVisibility(View.VISIBLE);
            rlInputMobile.setVisibility(View.GONE);
            btnLogin.setText(getString(R.string.login));
            // Enabled by hand because the watchers are added only at the end of initView, so
            // setting the first account's name below does not trigger them.
            btnLogin.setEnabled(true);
            accountList = (ArrayList<CustomerAccountData>) intent.getSerializableExtra("login_account_list");
            if (accountList != null){
                // With a single account the row gets the gray background and no tip, and tapping
                // it does nothing, because the selector needs more than one entry.
                if (accountList.size() == 1) {
                    CustomerAccountData account = accountList.get(0);
                    rlAccountMore.setBackgroundResource(R.drawable.bg_corner_login_edittext_gray);
                    tvUsername.setFocusable(true);
                    tvUsername.setText(account.getCompanyName());
                    username = account.getUsername();
                    companyName = account.getCompanyName();
                    tvAccountTip.setVisibility(View.GONE);
                } else {
                    // With several accounts the tip is shown and the first one is preselected; an
                    // empty list leaves the name blank and username null.
                    tvAccountTip.setVisibility(View.VISIBLE);
                    rlAccountMore.setBackgroundResource(R.drawable.bg_corner_login_edittext_light);
                    if (accountList.size() > 0) {
                        CustomerAccountData account = accountList.get(0);
                        tvUsername.setText(account.getCompanyName());
                        username = account.getUsername();
                        companyName = account.getCompanyName();
                    }

                }
            }
        }

        // Added after the initial text is set, so only later edits or selections re-evaluate the
        // button.
        tvUsername.addTextChangedListener(inputWatcher);
        edtMobile.addTextChangedListener(inputWatcher);

    }

    /**
     * 返回到首页
     */
    @Override
    protected void goBack() {
        // Closes this page and opens MainActivity with the home tab selected, instead of returning
        // to the previous screen.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_home"});
        startActivity(intent);
    }

    /**
     * 跳转拨号页面
     *
     * @param requestCode
     * @throws SecurityException
     */
    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // Reached after the CALL_PHONE request made in onRightClick; the request code is not
        // checked.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
        startActivity(intent);
    }

    /**
     * 显示登录失败信息
     *
     * @param type
     * @param message
     */
    @Override
    public void showError(int type, String message) {
        handleError(type, message, 2);
    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * 用户信息返回
     *
     * @param user
     */
    @Override
    public void showNewUser(NewUserData user) {
        // Dismisses the dialog left open by showWechatLoginSuccess. A null user leaves the page
        // open with nothing saved.
        dismissLoading();

        if (user != null) {
            PrefsHelper.putObject("user_data", user);
            AppContext.getInstance().setUserData(user);

            saveUserData(user);
        }
    }

    @Override
    public void showLoginSuccess(LoginData loginData) {

    }

    @Override
    public void showWechatLoginSuccess(LoginData loginData) {
        // The loading dialog stays open here and is closed in showNewUser once loadNewUser
        // answers.
        if (loginData != null) {
            PrefsHelper.putObject("login_data", loginData);
            presenter.loadNewUser(loginData.getCustomerId());
        } else {
            dismissLoading();
            ToastUtils.showLong(this, getString(R.string.login_failure));
        }
    }

    @Override
    public void showRegCheck(RegCheckData data) {

    }

    @Override
    public void showAccounts(int type, List<CustomerAccountData> list) {
        dismissLoading();

        // Sets result 104 before opening LoginBindActivity with the accounts, number and WeChat
        // check; a 104 back from it (request 103) also finishes this page in onActivityResult.
        if (list != null && list.size() > 0) {
            setResult(104);
            Intent intent = new Intent(this, LoginBindActivity.class);
            intent.putExtra("login_account_list", (Serializable) list);
            intent.putExtra("login_phone_number", mobile);
            intent.putExtra("login_wechat_check", wechatCheck);
            startActivityForResult(intent, 103);
        } else {
            // An empty or null list means the number has no accounts, and the page stays open with
            // a toast.
            ToastUtils.showLong(this, getString(R.string.un_register));
        }
    }

    @Override
    public void showBindSuccess(LoginData loginData) {

    }


    /**
     * 显示拨打电话弹出框
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Confirms before dialing; the positive button asks for CALL_PHONE with request code 101,
        // and onPermissionGranted then places the call.
        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color
                        .medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), 17, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        requestPermission(101, new String[]{Manifest.permission
                                .CALL_PHONE});
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * 保存用户信息并关闭页面
     *
     * @param user
     */
    private void saveUserData(NewUserData user) {
        // Ends the current customer-service session, then stores the default contact's area path
        // id and address when one exists; otherwise the address is cleared.
        if (user != null) {
            QimoKefuManager.getInstance().destroyQimoKefuService();
            if (user.getDefaultCustomerContact() != null && !TextUtils.isEmpty(user.getDefaultCustomerContact().getAreapathid())) {
                PrefsHelper.putString("sp_path_id", user.getDefaultCustomerContact().getAreapathid());
                AppContext.getInstance().setAddress(user.getDefaultCustomerContact());
            } else {
                // The cast picks the NewAddressData overload of setAddress for the null argument.
                AppContext.getInstance().setAddress((NewAddressData) null);
            }


            ToastUtils.showShort(this, R.string.login_success);
            // Result 104 tells the caller the login completed before this page finishes.
            setResult(104);

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that returns 104 closes this page with the
        // same result.
        if (resultCode == 104) {
            setResult(104);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper.detach();
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.rl_account_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // In mode 5 the number comes from inputWatcher; if it is empty the user gets a
                // toast, otherwise the lookup is sent and its answer arrives in showAccounts.
                if (loginPageType == 5) {
                    if (PriceFormatter.isEmpty(mobile)) {
                        ToastUtils.showShort(this, "用户名不能为空");
                        return;
                    }
                    showLoading(R.string.loading);
                    presenter.loadCustomerAccounts(5, mobile);
                    return;
                }

                // If no WeChat check arrived, the tap does nothing; the password is sent as an
                // empty string, since the WeChat open id and token authenticate.
                if (wechatCheck != null) {
                    showLoading(R.string.loading);
                    presenter.loginByWechat(username, "", UserUtils.getDeviceName(), UserUtils.getDeviceId(this),
                            wechatCheck.getOfficalOpenId(), wechatCheck.getAccessToken());
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Records which path led to registration as an analytics event.
                StatService.onEvent(this, "register_type", "微信绑定注册");
                break;
            case R.id.rl_account_more:
                // The selection callback overwrites username and companyName, and setting
                // tvUsername's text fires inputWatcher to update the button.
                if (accountList != null && accountList.size() > 1) {
                    SelectAccountFragment fragment = new SelectAccountFragment();
                    fragment.show(getFragmentManager(), "select_account");
                    fragment.setListener(new SelectAccountFragment.OnAccountSelectedListener() {
                        @Override
                        public void onAccountSelected(String _username, String name, String selectedCompanyName) {
                            username = _username;
                            companyName = selectedCompanyName;
                            tvUsername.setText(selectedCompanyName);
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("login_account_list", (Serializable) accountList);
                    fragment.setArguments(bundle);
                }
                break;
        }
    }

    /**
     * Keeps the button enabled only while the active mode's input is non-empty, for example typing
     * then deleting the last digit of the mobile disables it.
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
            if (loginPageType == 5) {
                mobile = edtMobile.getText().toString();
                if (PriceFormatter.isNotEmpty(mobile)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            } else {
                // Re-reads the displayed company name, so companyName always matches what
                // tvUsername shows.
                companyName = tvUsername.getText().toString();
                if (PriceFormatter.isNotEmpty(companyName)) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }


        }
    };

    /**
     * If the bar is taller than the keyboard it is hidden; otherwise the content gets a negative
     * top margin, for example bar 300 and keyboard 800 gives topMargin -500, shifting the content
     * up 500 px.
     */
    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper
            .KeyboardListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            int contentOffset;
            if (bottomHeight > keyboardHeight) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                contentOffset = bottomHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                        layoutContent.getLayoutParams();
                lp.topMargin = contentOffset;
                layoutContent.setLayoutParams(lp);
            }
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            // The bar comes back after 300 ms, once the keyboard has gone, and the margin is reset
            // to 0.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // Resets the margin only when it was changed, which avoids a needless layout request.
            if (lp.topMargin != 0) {
                lp.topMargin = 0;
                layoutContent.setLayoutParams(lp);
            }
        }
    };
}
