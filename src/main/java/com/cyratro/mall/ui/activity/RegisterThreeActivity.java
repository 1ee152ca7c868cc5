/*
 * Collects the delivery contact for a new account, submits the registration, then logs the new
 * user in. submit checks the fields in order and attaches the contact to the post data carried
 * over from the earlier steps. The area comes back from the address picker through
 * onActivityResult as request 111. After registration, showRegisterResult stores the login data
 * and requests the profile. showNewUser stores the profile and opens the success page as request
 * 103. When that page returns 104, onActivityResult passes 104 on and closes this screen.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.library.util.PhoneValidator;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.frame.contract.RegisterContract;
import com.cyratro.mall.frame.model.RegisterModel;
import com.cyratro.mall.frame.presenter.RegisterPresenter;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;

import java.util.Map;

/**
 * Register step 3: the delivery contact (name, mobile, area, street), then the registration is
 * submitted with everything from "extra_register_info". On success the user is logged in and the
 * success page opens; its result 104 is passed up the chain.
 */
public class RegisterThreeActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel>
        implements RegisterContract.View {
    private EditText edtName;
    private EditText edtTel;
    private TextView tvArea;
    private EditText edtAddress;
    /**
     * Post data from the earlier register steps. If the extra is missing, an empty object is used,
     * so the tel field starts with a null login name.
     */
    private RegisterPostData registerPostData;
    /**
     * Stays empty until the picker returns a city; submit refuses while it is empty.
     */
    private String areaPathId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registerthree;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText(getString(R.string.register));
        setBackIcon(R.mipmap.ic_back_green);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtTel = (EditText) findViewById(R.id.edt_tel);
        tvArea = (TextView) findViewById(R.id.tv_area);
        edtAddress = (EditText) findViewById(R.id.edt_address);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        registerPostData = (RegisterPostData) getIntent().getSerializableExtra("extra_register_info");
        if (registerPostData == null) {
            registerPostData = new RegisterPostData();
        }
        // The contact mobile starts as the login mobile.
        edtTel.setText(registerPostData.getLoginName());
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterThreeActivity.this, AddressListActivity.class);
                intent.putExtra("extra_address_type", new int[]{1, 0});
                // The request code 111 is matched in onActivityResult to read the chosen area.
                startActivityForResult(intent, 111);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in the order name, tel, mobile format, area and street, and the first failure
     * shows its toast and stops. For example, an empty name stops before the tel is looked at.
     * Area and street share one message.
     */
    private void submit() {
        String name = edtName.getText().toString().trim();
        String tel = edtTel.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, R.string.name_null);
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort(this, R.string.tel_null);
            return;
        }
        if (!PhoneValidator.isMobile(tel)) {
            ToastUtils.showShort(this, R.string.tel_erro);
            return;
        }
        if (TextUtils.isEmpty(areaPathId) || TextUtils.isEmpty(address)) {
            ToastUtils.showShort(this, R.string.address_null);
            return;
        }
        // The contact is built only after every check passes and replaces any contact already on
        // the post data.
        RegisterPostData.CustomerContactBean contact = new RegisterPostData.CustomerContactBean();
        contact.setName(name);
        contact.setMobile(tel);
        contact.setAreapathid(areaPathId);
        contact.setAddress(address);
        registerPostData.setCustomerContact(contact);
        showLoading(R.string.committing);
        presenter.register(registerPostData);
        StatService.onEvent(this, "register_step", "收货信息提交");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && data != null) {
            TypeAddressData.City first = (TypeAddressData.City) data.getSerializableExtra("extra_choice_address");
            TypeAddressData.City city = (TypeAddressData.City) data.getSerializableExtra("extra_choice_city");
            // Both levels are needed. The label joins them with two spaces, and the path id comes
            // from the city level.
            if (first != null && city != null) {
                tvArea.setText(first.getName() + "  " + city.getName());
                areaPathId = city.getPath_id();
            }
        }
        // 104 comes back from RegisterSuccessActivity and closes the register chain.
        if (resultCode == 104) {
            setResult(104);
            finish();
        }
    }

    @Override
    public void showRegisterResult(LoginData data) {
        if (data != null) {
            PrefsHelper.putObject("login_data", data);
            presenter.fetchNewUser(data.getCustomerId());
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
            if (user.getDefaultCustomerContact() != null
                    && !TextUtils.isEmpty(user.getDefaultCustomerContact().getAreapathid())) {
                PrefsHelper.putString("sp_path_id", user.getDefaultCustomerContact().getAreapathid());
                AppContext.getInstance().setAddress(user.getDefaultCustomerContact());
            }
        }
        // 103 is the request whose 104 result onActivityResult passes back up the chain.
        startActivityForResult(new Intent(this, RegisterSuccessActivity.class), 103);
    }

    @Override
    public void showFailure(int code, String msg) {
        dismissLoading();
        handleError(code, msg, 0);
    }

    @Override
    public void showUploadError(int code, String msg) {
        dismissLoading();
        handleError(code, msg, 0);
    }

    @Override
    public void showRecognizeError(int code, String msg) {
        dismissLoading();
        handleError(code, msg, 0);
    }

    @Override
    public void showVerifyCodeChecked(String msg) {
    }

    @Override
    public void showCodeSent(String res) {
    }

    @Override
    public void showAreaPaths(AreaPathData data) {
    }

    @Override
    public void showUploadResult(Map<String, String> res) {
    }

    @Override
    public void showDistinguish(DistinguishData data) {
    }
}
