/*
 * Collects a phone number as the first login step and asks the presenter for the accounts tied to
 * it. If any exist, it opens LoginActivity for result with that list. A KeyboardHelper listener
 * hides the bottom area or shifts the content up while the keyboard is open, and restores both
 * when it closes. Result code 104 from the next screen is passed back to this screen's caller, and
 * this screen finishes. Most other LoginContract.View callbacks have empty bodies.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.swipeLayout.SwipeBackLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.util.KeyboardHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.entity.CustomerAccountData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.frame.contract.LoginContract;
import com.cyratro.mall.frame.model.LoginModel;
import com.cyratro.mall.frame.presenter.LoginPresenter;

import java.io.Serializable;
import java.util.List;

public class LoginTelActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View{
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    /**
     * Holds the trimmed text of the phone field and is refreshed after every edit. It stays null
     * until the first edit.
     */
    String phone;
    KeyboardHelper keyboardHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_tel;
    }

    /**
     * Measured once after layout and compared with the keyboard height; it stays 0 until the
     * posted runnable below has run.
     */
    private int bottomHeight;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.state_color));
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.attach();
        keyboardHelper.setListener(keyboardListener);
        // Posting defers the read until the view has been laid out, because getHeight returns 0
        // before then.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });
        toolbarDivider.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        toolbarDivider.setVisibility(View.GONE);
        setSwipeBackMode(SwipeBackLayout.SwipeBackMode.NONE);
        edtPhone.addTextChangedListener(phoneWatcher);
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming turns input made only of whitespace into an empty string.
            phone = edtPhone.getText().toString().trim();
        }
    };

    @OnClick({R.id.iv_close, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_next:
                // Checks the stored phone, which is still null if the field was never edited.
                if (PriceFormatter.isEmpty(phone)) {
                    ToastUtils.show(this, R.string.tel_null);
                } else {
                    showLoading(R.string.loading);
                    // The loading indicator started here is dismissed in showAccounts.
                    presenter.loadCustomerAccounts(1, phone);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, whatever the request code. 104 is passed on as this
        // screen's own result before it finishes, so the caller receives the same code.
        switch (resultCode) {
            case 104:
                setResult(104);
                finish();
                break;
        }
    }

    private KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
        @Override
        public void onKeyboardShow(int height) {
            // If the bottom area is taller than the keyboard it is only hidden. Otherwise a
            // negative top margin is applied. For example, bottomHeight 300 and a keyboard of 800
            // give a margin of -500. While bottomHeight is still 0, the else branch is always
            // taken.
            if (bottomHeight > height) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                // Shift the content up by how far the keyboard exceeds the bottom area
                int margin = bottomHeight - height;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                layoutParams.topMargin = margin;
                layoutContent.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onKeyboardHide(int keyHeight) {
            // The bottom area reappears after a 300 ms delay, while the margin reset below takes
            // effect right away.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // The layout params are re-applied only when a margin was set, which avoids a needless
            // relayout.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutContent.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public void showAccounts(int pageType, List<CustomerAccountData> data) {
        dismissLoading();
        // A null or empty list shows a failure toast, and the user stays on this screen to try
        // another number.
        if (data != null && data.size() > 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("accountList", (Serializable) data);
            intent.putExtra("phone", phone);
            // onActivityResult checks only the result code, so request code 103 plays no part in
            // handling the result.
            startActivityForResult(intent, 103);
        } else {
            ToastUtils.show(this, getString(R.string.account_failure));
        }
    }

    @Override
    public void showNewUser(NewUserData data) {

    }

    @Override
    public void showLoginSuccess(LoginData data) {

    }

    public void showAppUpdate(VersionData data) {

    }

    @Override
    public void showRegCheck(RegCheckData data) {

    }

    @Override
    public void showMessage(String info) {

    }

    @Override
    public void showBindSuccess(LoginData data) {

    }

    @Override
    public void showWechatLoginSuccess(LoginData data) {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        handleError(errorCode,errorMsg,2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the helper attached in initView, so its keyboard callbacks no longer reach this
        // finished activity.
        keyboardHelper.detach();
    }

}
