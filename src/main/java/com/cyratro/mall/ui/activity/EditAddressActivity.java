/*
 * Adds a new delivery address, or edits and deletes an existing one. The mode depends on whether
 * the intent carries a NewAddressData under "extra_choice_address". initView fills the form and
 * the default-address switch, and the switch listeners keep defaultFlag matched to it. onClick
 * opens AddressListActivity to pick the region, and onActivityResult writes the result into tvArea
 * and areaPathId. On save, onClick checks the fields before calling the presenter's add or update;
 * delete first goes through a confirmation dialog. The presenter answers through the show*Success
 * callbacks, which return result code 114 and close the screen, or through showError.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.PhoneValidator;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.frame.contract.EditAddressContract;
import com.cyratro.mall.frame.model.EditAddressModel;
import com.cyratro.mall.frame.presenter.EditAddressPresenter;
import com.cyratro.mall.ui.dialog.AlertDialog;

public class EditAddressActivity extends BaseMvpActivity<EditAddressPresenter, EditAddressModel> implements EditAddressContract.View {


    @BindView(R.id.swb)
    SwitchButton swb;
    @BindView(R.id.edt_name)
    StrengEditText edtName;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.edt_address)
    StrengEditText edtAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete_address)
    TextView tvDeleteAddress;
    /**
     * The address being edited. Null means add mode, both in initView and in the save branch of
     * onClick; the delete button is only visible when it is non-null.
     */
    private NewAddressData choiceAddress = null;
    //地址信息：联系人姓名、联系人电话、详细地址信息、所在区域路径id、收货地址说明、默认地址1，取消默认地址0

    private String contactName = "";//联系人姓名
    private String contactTel = "";//联系人电话
    private String detailAddress = "";//详细地址
    /**
     * Set only from the edited address or from the region picker's result. Save checks the area
     * text, not this value.
     */
    private String areaPathId = ""; //所在区域ID

    /**
     * Written by initView and by the switch's change listener, and sent to the presenter on save.
     */
    private int defaultFlag = 0;//1默认 0非默认

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        rightLayout.setVisibility(View.GONE);
        setBackIcon(R.mipmap.ic_back_green);
        Intent intent = getIntent();
        // Non-null when the caller passes an address to edit; otherwise the screen adds a new one.
        choiceAddress = (NewAddressData) intent.getSerializableExtra("extra_choice_address");
        if (null == choiceAddress) {

            boolean isDefault = intent.getBooleanExtra("extra_default_address", false);
            // Inverted: a true extra starts the switch off with defaultFlag 0, and a false or
            // missing extra starts it on with defaultFlag 1. The flag is set here because the
            // change listener is attached further down, so this setChecked does not reach it.
            swb.setChecked(!isDefault);
            defaultFlag = isDefault ? 0 : 1;

            setTitleText(getResources().getString(R.string.add_address));
            // Nothing has been saved yet, so there is nothing to delete.
            tvDeleteAddress.setVisibility(View.GONE);
        } else {
            setTitleText(getResources().getString(R.string.edit_address));
            //判断添加还是修改
            edtName.setText(choiceAddress.getName());
            edtTel.setText(choiceAddress.getMobile());
            tvArea.setText(choiceAddress.getCity() + "  " + choiceAddress.getArea());
            edtAddress.setText(choiceAddress.getAddress());

            // The cached values are read back from the views so they match what is shown.
            contactName = edtName.getText().toString();
            contactTel = edtTel.getText().toString();
            detailAddress = edtAddress.getText().toString();
            // Taken from the address so that saving without picking a new region still sends its
            // id.
            areaPathId = choiceAddress.getAreapathid();
            defaultFlag = choiceAddress.getIsDefault();
            // The switch is set before its change listener exists, which is why defaultFlag was
            // copied from the address just above.
            if (choiceAddress.getIsDefault() == 1) {
                swb.setChecked(true);
            } else {
                swb.setChecked(false);
            }
            tvDeleteAddress.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the touch, so the switch cannot be toggled while editing an
        // address that is already the default; the toast tells the user why. In add mode, or for a
        // non-default address, returning false lets the switch work normally.
        swb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != choiceAddress) {
                    if (choiceAddress.getIsDefault() == 1) {
                        ToastUtils.showShort(EditAddressActivity.this, R.string.default_change_address);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        // From here on every toggle updates defaultFlag, which save sends to the presenter.
        swb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultFlag = 1;
                } else {
                    defaultFlag = 0;
                }

            }
        });
    }

    @OnClick({R.id.tv_area, R.id.tv_delete_address, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the region picker with request code 111, which onActivityResult matches. Users
            // of type "A" send the array {0, 0}; all others send {1, 0}.
            case R.id.tv_area:
                //弹出ListView(地址)
                Intent intent = new Intent(this, AddressListActivity.class);
                if ("A".equals(getUserData().getType())) {
                    intent.putExtra("extra_address_type", new int[]{0, 0});
                } else {
                    intent.putExtra("extra_address_type", new int[]{1, 0});
                }
                startActivityForResult(intent, 111);
                break;
            case R.id.tv_delete_address:
                //判断默认地址不能被删除
                if (choiceAddress.getIsDefault() == 1) {
                    AlertDialog.create(EditAddressActivity.this, 1)
                            .setTitleText("提示")
                            .setContentStyled(getString(R.string.default_delete), Gravity.CENTER, 0)
                            .setAlertText(getString(R.string.i_know))
                            .setAlertClickListener(new AlertDialog.AlertClickListener() {
                                @Override
                                public void onConfirmClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    AlertDialog.create(EditAddressActivity.this, 2)
                            .setTitleText("提示")
                            .setContentStyled("确定删除选中地址？", Gravity.CENTER, 0)
                            .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    //发送请求之前判断，删除的地址是否为当前缓存的地址，是则重置为默认联系地址
                                    NewAddressData cacheAddress = AppContext.getInstance().getAddress();
                                    if (null != choiceAddress && null != cacheAddress) {
                                        if (choiceAddress.getId().equals(cacheAddress.getId())) {
                                            AppContext.getInstance().setAddress(getUserData().getDefaultCustomerContact());
                                        }
                                    }
                                    // The outcome arrives through showDeleteSuccess, which
                                    // dismisses this loading indicator, or through showError.
                                    showLoading(R.string.loading);
                                    presenter.deleteAddress(choiceAddress.getId());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_save:
                // Values are read again from the views at save time, so edits made since initView
                // are included.
                contactName = edtName.getText().toString();
                contactTel = edtTel.getText().toString();
                detailAddress = edtAddress.getText().toString();
                // Checks run in a fixed order: phone present, phone format, name, then detail
                // address and area text. The first failure shows its toast and returns without a
                // request. For example, an empty name with a valid phone gets name_null.
                if (PriceFormatter.isEmpty(contactTel)) {
                    ToastUtils.showShort(this, R.string.tel_null);
                    return;
                } else {
                    if (!PhoneValidator.isMobile(contactTel)) {
                        ToastUtils.showShort(this, R.string.tel_erro);
                        return;
                    }
                }
                if (PriceFormatter.isEmpty(contactName)) {
                    ToastUtils.showShort(this, R.string.name_null);
                    return;
                }
                // The area is checked by its displayed text; in edit mode initView has already
                // filled it.
                if (PriceFormatter.isEmpty(detailAddress) || PriceFormatter.isEmpty(tvArea.getText().toString())) {
                    ToastUtils.showShort(this, R.string.address_null);
                    return;
                }
                if (null == choiceAddress) {
                    //添加功能
                    showLoading(R.string.committing);
                    // The empty string fills the address-description slot. Argument order differs
                    // between the two presenter calls: areaPathId comes before detailAddress here
                    // and after it in updateAddress.
                    presenter.addAddress(getUserData().getId(), contactName, contactTel, areaPathId, detailAddress, "",defaultFlag, UserUtils.getDeviceId(this));
                } else {
                    //修改功能
                    showLoading(R.string.committing);
                    // The update is keyed on the existing address id.
                    presenter.updateAddress(choiceAddress.getId(),contactName, contactTel, detailAddress, areaPathId,"", defaultFlag, UserUtils.getDeviceId(this));
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, or with another request code, are ignored.
        if (null != data) {
            if (requestCode == 111) {
                TypeAddressData.City cityName = (TypeAddressData.City) data.getSerializableExtra("extra_choice_address");
                TypeAddressData.City city2 = (TypeAddressData.City) data.getSerializableExtra("extra_choice_city");
                // The first City gives the left part of the label and the second the right part,
                // joined by two spaces as in initView. The path id comes from the second.
                tvArea.setText(cityName.getName() + "  " + city2.getName());
                areaPathId = city2.getPath_id();
            }
        }
    }

    @Override
    public void showEditSuccess(String msg) {
        ToastUtils.showShort(this, R.string.edit_success);
        dismissLoading();
        // All three success callbacks return result code 114 and then close the screen.
        setResult(114);
        finish();
    }

    @Override
    public void showAddSuccess(String msg) {
        ToastUtils.showShort(this, R.string.add_success);
        dismissLoading();
        setResult(114);
        finish();
    }

    @Override
    public void showDeleteSuccess(String msg) {
        ToastUtils.showShort(this, getString(R.string.delete_success));
        dismissLoading();
        setResult(114);
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Error handling is passed to the base class, with the 2 passed through unchanged.
        handleError(errorCode, msg, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editaddress;
    }
}
