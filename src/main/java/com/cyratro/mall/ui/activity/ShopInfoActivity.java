/*
 * Shows and edits a merchant's profile. On start it asks the presenter for an upload token and for
 * the current user record, and each showNewUser callback caches that record and fills in the shop
 * name, a masked mobile number and the catering type. Tapping the header row opens a two-choice
 * dialog: one choice asks for the camera permission and then launches image capture, the other
 * opens a picker. The catering-type row fetches the type list and shows a selection dialog; a
 * choice calls updateBusinessType, and its success reloads the user. Both back paths, onKeyDown
 * and goBack, set result 119 and finish.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.QiniuTokenInfo;
import com.cyratro.mall.frame.contract.ShopMessageContract;
import com.cyratro.mall.frame.model.ShopMessageModel;
import com.cyratro.mall.frame.presenter.ShopMessagePresenter;
import com.cyratro.mall.ui.fragment.BusinessDialogFragment;
import com.cyratro.mall.ui.fragment.SelectDialogFragment;
import com.cyratro.mall.util.PrefsHelper;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * activity--商家信息
 *
 */

public class ShopInfoActivity extends BaseMvpActivity<ShopMessagePresenter, ShopMessageModel> implements ShopMessageContract.View {

    /**
     * Id and name of the current business type, copied from the last loaded user record; the id is
     * passed to the type dialog as the checked entry.
     */
    String businessType;
    String businessTypeName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_shop_authentication)
    TextView tvShopAuthentication;
    @BindView(R.id.tv_catering_type)
    TextView tvCateringType;
    /**
     * Id of the signed-in user, read once in initView and sent with the user load and with the
     * type update.
     */
    private String userId;
    private Uri headerUri;
    QiniuTokenInfo qiniuTokenInfo;
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        rightLayout.setVisibility(View.GONE);
        setTitleText(getResources().getString(R.string.shop_message));
        setBackIcon(R.mipmap.ic_back_green);
        NewUserData user = getUserData();
        userId = user.getId();
        headerUri = Uri.fromFile(new File(UserUtils.getDirPath(AppContext.getInstance(), AppConstants.DIR_NAME) + "/cropImage_header.jpg"));

        // The token request and the user request run independently, and only the user reply
        // dismisses the loading indicator shown next.
        presenter.loadQiniuToken();
        showLoading(R.string.loading);
        presenter.loadNewUser(userId);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Runs for any granted request, but in this class only the header dialog's camera request
        // (101) asks for a permission. The photo is written to camera_temp in the app directory
        // and comes back under request code 0.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File preFile = new File(UserUtils.getDirPath(this, AppConstants.DIR_NAME), "camera_temp");
        // Any leftover file is deleted first so that the capture writes a fresh file.
        if (preFile.exists()) {
            preFile.delete();
        }
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(preFile));
        } else {
            Uri uriForFile = FileProvider.getUriForFile(this, "com.cyratro.mall.fileprovider", preFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }
        startActivityForResult(intent, 0);
    }

    @OnClick({R.id.ll_header, R.id.ll_shop_name, R.id.ll_mobile, R.id.ll_shop_authentication, R.id.ll_catering_type, R.id.ll_address, R.id.ll_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_header:

                // The first choice asks for the camera permission and continues in
                // onPermissionGranted; the second starts a pick under request code 1.
                SelectDialogFragment dialogFragment = new SelectDialogFragment();
                dialogFragment.setDualListener(new SelectDialogFragment.DualClickListener() {
                    @Override
                    public void onFirstClick() {

                        ShopInfoActivity.this.requestPermission(101, new String[]{"android.permission.CAMERA"});
                    }

                    @Override
                    public void onSecondClick() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, 1);
                    }
                });
                dialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
                break;
            // The shop name, mobile and authentication rows do nothing when tapped.
            case R.id.ll_shop_name:
                break;
            case R.id.ll_mobile:
                break;
            case R.id.ll_shop_authentication:
                break;
            case R.id.ll_catering_type:
                // The loading indicator is dismissed in showBusinessTypes, which opens the choice
                // dialog when the list comes back.
                showLoading(R.string.loading);
                presenter.loadBusinessTypes("0");
                break;
            case R.id.ll_address:
                startActivity(new Intent(this, ManageAddressActivity.class));
                break;
            case R.id.ll_password:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
        }
    }

    @Override
    public void showNewUser(NewUserData user) {
        dismissLoading();
        if (user != null) {
            // The fresh record is stored under "user_data" before any label is set.
            PrefsHelper.putObject("user_data", user);
            // The company name wins over the short name; when both are empty the label keeps its
            // previous text.
            if (!TextUtils.isEmpty(user.getCompanyName())) {
                tvShopName.setText(user.getCompanyName());
            } else if (!TextUtils.isEmpty(user.getShortName())) {
                tvShopName.setText(user.getShortName());
            }
            // The account mobile is preferred over the contact mobile. Either one is shown masked
            // when it has 11 characters and as is otherwise.
            if (!TextUtils.isEmpty(user.getAccountMobile())) {
                if (!TextUtils.isEmpty(maskMobile(user.getAccountMobile()))) {
                    tvMobile.setText(maskMobile(user.getAccountMobile()));
                } else {
                    tvMobile.setText(user.getAccountMobile());
                }
            } else {
                if (!TextUtils.isEmpty(maskMobile(user.getContactMobile()))) {
                    tvMobile.setText(maskMobile(user.getContactMobile()));
                } else {
                    tvMobile.setText(user.getContactMobile());
                }
            }
            firstLoad = false;
            businessTypeName = user.getBusinessTypeName();
            businessType = user.getBusinessType();
            tvCateringType.setText(businessTypeName);
        }
    }

    /**
     * Masks the middle four digits of an 11-character number, so "12345678901" becomes
     * "123****8901". Any other length, or null, gives "", which the callers take to mean "show it
     * unmasked".
     */
    private String maskMobile(String mobile) {

        if (mobile != null && mobile.length() == 11) {

            return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        } else {
            return "";
        }
    }

    @Override
    public void showBusinessTypes(List<BusinessTypeData> businessTypes) {

        dismissLoading();
        // A null or empty list only dismisses the loading indicator, so no dialog appears.
        if (businessTypes != null && businessTypes.size() > 0) {
            BusinessDialogFragment businessDialogFragment = new BusinessDialogFragment();
            businessDialogFragment.setContext(this);
            businessDialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
            businessDialogFragment.setOnBusinessSelectedListener(new BusinessDialogFragment.OnBusinessSelectedListener() {
                @Override
                public void onBusinessSelected(String businessType, String businessTypeName) {
                    tvCateringType.setText(businessTypeName);
                    showLoading(R.string.processing);
                    // The label changes before the save is confirmed. showBusinessTypeChanged then
                    // reloads the user record.
                    presenter.updateBusinessType(userId, businessType);
                }
            });
            // Here businessType is the field, the type currently saved, not the listener's
            // parameter; it marks the checked entry, and the list is passed in as Serializable.
            Bundle bundle = new Bundle();
            bundle.putString("business_check_id", businessType);
            bundle.putSerializable("business_type_list", (Serializable) businessTypes);
            businessDialogFragment.setArguments(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 118 triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 118) {
            presenter.loadNewUser(getUserData().getId());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showUploadToken(QiniuTokenInfo qiniuTokenInfo) {
        this.qiniuTokenInfo = qiniuTokenInfo;
    }

    /**
     * Dismiss, toast, then reload the user so the fields and labels match the server.
     */
    @Override
    public void showBusinessTypeChanged() {
        dismissLoading();
        ToastUtils.show(this, getString(R.string.modify_success));
        presenter.loadNewUser(getUserData().getId());
    }

    @Override
    public void showError(int action, String err) {
        handleError(action, err, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sets result 119 for the caller and finishes; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(119, new Intent());
            finish();
        }
        return false;
    }
    @Override
    protected void goBack() {
        super.goBack();
        // Same result code as the back key, so the caller sees 119 whichever way the screen is
        // left.
        setResult(119, new Intent());
        finish();
    }

}
