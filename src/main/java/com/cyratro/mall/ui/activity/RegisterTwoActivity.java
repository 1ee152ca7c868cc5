/*
 * Collects the second registration step's identity details: either an individual's ID card number,
 * name and both ID card photos, or a company's credit code, company name, legal person, business
 * license and, for 15-character codes, a tax registration photo and number. Each photo comes from
 * the camera or gallery through onActivityResult and is compressed with Luban. It is then
 * previewed locally, uploaded by the presenter and sent for recognition, whose result fills the
 * text fields. Text watchers enable the next button once the required fields and uploaded URLs are
 * present. The button re-validates, attaches a person or company bean to the RegisterPostData from
 * the previous step and starts RegisterThreeActivity; the slot being worked on lives in
 * currentImageType, which the compression, upload and recognition callbacks read when they arrive.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.ValidateUtils;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.cyratro.library.widget.preview.ImagePreviewActivity;
import com.cyratro.mall.AppConstants;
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
import com.cyratro.mall.ui.fragment.RegisterUploadHelpDialogFragment;
import com.cyratro.mall.ui.fragment.SelectImageDialogFragment;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 注册第二步
 *
 */
public class RegisterTwoActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @BindView(R.id.ll_repeat_upload_id_card_face_side)
    LinearLayout llRepeatUploadIdCardFaceSide;
    @BindView(R.id.ll_repeat_upload_id_card_back_side)
    LinearLayout llRepeatUploadIdCardBackSide;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_upload_id_card_explain)
    ImageView ivUploadIdCardExplain;
    @BindView(R.id.iv_upload_business_license_explain)
    ImageView ivUploadBusinessLicenseExplain;
    @BindView(R.id.ll_repeat_upload_business_license)
    LinearLayout llRepeatUploadBusinessLicense;
    @BindView(R.id.iv_upload_taxation_explain)
    ImageView ivUploadTaxationExplain;
    @BindView(R.id.ll_repeat_upload_taxation)
    LinearLayout llRepeatUploadTaxation;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.edt_id_card)
    EditText edtIdCard;
    @BindView(R.id.iv_id_card_face_side)
    ImageView ivIdCardFaceSide;
    @BindView(R.id.iv_id_card_back_side)
    ImageView ivIdCardBackSide;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.layout_register_type_person)
    View layoutRegisterTypePerson;
    @BindView(R.id.layout_register_type_company)
    View layoutRegisterTypeCompany;
    @BindView(R.id.edt_credit_code)
    EditText edtCreditCode;
    @BindView(R.id.edt_business_name)
    EditText edtBusinessName;
    @BindView(R.id.edt_legal_person_name)
    EditText edtLegalPersonName;
    @BindView(R.id.edt_taxation_number)
    EditText edtTaxationNumber;
    @BindView(R.id.edt_invoice_type)
    EditText edtInvoiceType;
    @BindView(R.id.iv_taxation)
    ImageView ivTaxation;
    @BindView(R.id.ll_delete_taxation)
    LinearLayout llDeleteTaxation;
    @BindView(R.id.ll_taxation_yes_upload)
    LinearLayout llTaxationYesUpload;
    @BindView(R.id.rl_taxation_no_upload)
    RelativeLayout rlTaxationNoUpload;
    @BindView(R.id.ll_delete_id_card_back_side)
    LinearLayout llDeleteIdCardBackSide;
    @BindView(R.id.ll_id_card_back_side_yes_upload)
    LinearLayout llIdCardBackSideYesUpload;
    @BindView(R.id.rl_id_card_back_side_no_upload)
    RelativeLayout rlIdCardBackSideNoUpload;
    @BindView(R.id.ll_delete_business_license)
    LinearLayout llDeleteBusinessLicense;
    @BindView(R.id.ll_business_license_yes_upload)
    LinearLayout llBusinessLicenseYesUpload;
    @BindView(R.id.rl_business_license_no_upload)
    RelativeLayout rlBusinessLicenseNoUpload;
    @BindView(R.id.ll_delete_id_card_face_side)
    LinearLayout llDeleteIdCardFaceSide;
    @BindView(R.id.ll_id_card_face_side_yes_upload)
    LinearLayout llIdCardFaceSideYesUpload;
    @BindView(R.id.rl_id_card_face_side_no_upload)
    RelativeLayout rlIdCardFaceSideNoUpload;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_credit_code)
    LinearLayout llCreditCode;
    @BindView(R.id.ll_business_name)
    LinearLayout llBusinessName;
    @BindView(R.id.ll_legal_person_name)
    LinearLayout llLegalPersonName;
    @BindView(R.id.ll_taxation_number)
    LinearLayout llTaxationNumber;

    @BindView(R.id.ll_taxation)
    LinearLayout llTaxation;
    @BindView(R.id.rb_normal_invoice)
    RadioButton rbNormalInvoice;
    @BindView(R.id.rb_special_invoice)
    RadioButton rbSpecialInvoice;
    @BindView(R.id.rg_invoice_type)
    RadioGroup rgInvoiceType;
    @BindView(R.id.tv_credit_code)
    TextView tvCreditCode;

    /**
     * Company values, refreshed from the edit texts by the watcher in company mode; they only feed
     * the next-button check, because the click handler reads the edit texts again.
     */
    private String creditCode = "";
    private String businessName = "";
    private String legalPersonName = "";
    private String taxationNumber = "";

    /**
     * Person values, refreshed by refreshNextButton on each text change in person mode.
     */
    private String idCardNumber = "";
    private String realName = "";
    /**
     * Starts as NORMAL and changes only when the radio group's checked button changes; it is
     * copied into whichever bean is built when next is clicked.
     */
    private String invoiceType = "NORMAL";//SPECIAL 是专票/NORMAL 普票

    /**
     * Defaults to PERSON and is replaced in loadData by the type carried in the incoming
     * RegisterPostData. A value other than PERSON or COMPANY matches no case in the watcher, the
     * layout switch or the next button.
     */
    private String registerType = "PERSON";//COMPANY企业/PERSON 是个人

    /**
     * Received from the previous step in loadData. It gets the person or company bean on next and
     * is forwarded under the same extra key.
     */
    RegisterPostData registerPostData;
    /**
     * Server URLs set by showUploadResult and reset to empty by clearImage; an empty value counts
     * as not uploaded, both in the button check and in the next-button validation.
     */
    private String businessLicenseUrl = "";
    private String taxationUrl = "";
    private String idCardFaceUrl = "";
    private String idCardBackUrl = "";

    /**
     * Set by each upload, preview and delete click before the asynchronous chain starts.
     * Compression, upload and recognition results are stored under whatever slot it holds when
     * they arrive, so it names the right slot only while one image is in flight.
     */
    private int currentImageType = 0;//0 身份证人像面，1 身份证国徽面，2 营业执照，3 税务登记证

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right-hand help text routes its clicks to onRightClick.
        super.toolbarDivider.setVisibility(View.GONE);
        super.setTitleText(getResources().getString(R.string.register));
        super.setBackIcon(R.mipmap.ic_back_green);
        super.setRightText(getResources().getString(R.string.help));

        // The button stays disabled until a watcher pass finds every required value filled; all
        // six edit texts share one watcher, and the invoice radio group has its own listener.
        btnNext.setEnabled(false);
        edtCreditCode.addTextChangedListener(textWatcher);
        edtBusinessName.addTextChangedListener(textWatcher);
        edtLegalPersonName.addTextChangedListener(textWatcher);
        edtTaxationNumber.addTextChangedListener(textWatcher);
        edtIdCard.addTextChangedListener(textWatcher);
        edtRealName.addTextChangedListener(textWatcher);
        rgInvoiceType.setOnCheckedChangeListener(invoiceTypeListener);
    }

    /**
     * Maps the checked radio button to the invoice code; any other id, such as -1 when nothing is
     * checked, leaves invoiceType unchanged.
     */
    private RadioGroup.OnCheckedChangeListener invoiceTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int id = group.getCheckedRadioButtonId();
            switch (id) {
                case R.id.rb_normal_invoice:
                    invoiceType = "NORMAL";
                    break;
                case R.id.rb_special_invoice:
                    invoiceType = "SPECIAL";
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
        super.loadData();
        // Without extras, registerPostData stays null and registerType keeps its PERSON default.
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            registerPostData = (RegisterPostData) arguments.getSerializable("extra_register_info");
            registerType = registerPostData.getRegisterType();
        }
        // Shows only the section for the current type; the watcher and the next button branch on
        // the same value.
        switch (registerType) {
            case "COMPANY":
                layoutRegisterTypeCompany.setVisibility(View.VISIBLE);
                layoutRegisterTypePerson.setVisibility(View.GONE);
                break;
            case "PERSON":
                layoutRegisterTypeCompany.setVisibility(View.GONE);
                layoutRegisterTypePerson.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One watcher for all six edit texts, so any change re-runs the whole check for the current
     * type rather than just the edited field.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // In person mode every check lives in refreshNextButton; in company mode the credit
            // code's length picks which rule set applies.
            switch (registerType) {
                case "PERSON":
                    refreshNextButton();
                    break;
                case "COMPANY":
                    creditCode = edtCreditCode.getText().toString();
                    businessName = edtBusinessName.getText().toString();
                    legalPersonName = edtLegalPersonName.getText().toString();

                    // Example: a 15-character code relabels the field as a license registration
                    // number and shows the tax section. Next then needs six non-empty values: the
                    // three company texts, the license URL, the tax URL and the tax number.
                    if (creditCode.length() == 15) {//注册号
                        tvCreditCode.setText("营业执照注册编号");
                        taxationNumber = edtTaxationNumber.getText().toString();
                        llTaxation.setVisibility(View.VISIBLE);
                        if (PriceFormatter.isNotEmpty(creditCode)
                                && PriceFormatter.isNotEmpty(businessName)
                                && PriceFormatter.isNotEmpty(legalPersonName)
                                && PriceFormatter.isNotEmpty(businessLicenseUrl)
                                && PriceFormatter.isNotEmpty(taxationUrl)
                                && PriceFormatter.isNotEmpty(taxationNumber)) {
                            btnNext.setEnabled(true);
                        } else {
                            btnNext.setEnabled(false);
                        }
                    } else if (creditCode.length() == 18) {//社会统一信用代码
                        tvCreditCode.setText("统一社会信用代码");
                        llTaxation.setVisibility(View.GONE);
                        if (PriceFormatter.isNotEmpty(creditCode)
                                && PriceFormatter.isNotEmpty(businessName)
                                && PriceFormatter.isNotEmpty(legalPersonName)
                                && PriceFormatter.isNotEmpty(businessLicenseUrl)
                                ) {
                            btnNext.setEnabled(true);
                        } else {
                            btnNext.setEnabled(false);
                        }
                    } else {
                        // Any other length, for example 16 or empty, hides the tax section and
                        // disables next, and leaves the label as it was last set.
                        llTaxation.setVisibility(View.GONE);
                        btnNext.setEnabled(false);
                    }
                    break;
            }
        }
    };

    /**
     * Reads both person edit texts into fields and enables next only when they and both ID card
     * URLs are non-empty. It is called by the watcher and after the back-side upload, because that
     * upload changes no text.
     */
    private void refreshNextButton() {
        idCardNumber = edtIdCard.getText().toString();
        realName = edtRealName.getText().toString();
        if (PriceFormatter.isNotEmpty(idCardNumber)
                && PriceFormatter.isNotEmpty(realName)
                && PriceFormatter.isNotEmpty(idCardFaceUrl)
                && PriceFormatter.isNotEmpty(idCardBackUrl)
                ) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registertwo;
    }

    /**
     * Every clickable region on this screen shares one handler, dispatched by view id.
     */
    @OnClick({R.id.ll_repeat_upload_id_card_face_side,
            R.id.ll_repeat_upload_id_card_back_side,
            R.id.ll_repeat_upload_business_license,
            R.id.ll_repeat_upload_taxation,
            R.id.iv_upload_id_card_explain,
            R.id.iv_upload_business_license_explain,
            R.id.iv_upload_taxation_explain,
            R.id.btn_next,
            R.id.iv_id_card_face_side,
            R.id.iv_id_card_back_side,
            R.id.iv_business_license,
            R.id.iv_taxation,
            R.id.ll_delete_id_card_face_side,
            R.id.ll_delete_id_card_back_side,
            R.id.ll_delete_business_license,
            R.id.ll_delete_taxation,
            R.id.rl_id_card_face_side_no_upload,
            R.id.rl_id_card_back_side_no_upload,
            R.id.rl_business_license_no_upload,
            R.id.rl_taxation_no_upload})
    public void onClick(View v) {
        // The no-upload placeholder and the repeat-upload link of a slot lead to the same path:
        // record the slot, then open the source picker.
        switch (v.getId()) {
            case R.id.ll_repeat_upload_id_card_face_side:
                currentImageType = 0;
                showSelectImageDialog();
                break;
            case R.id.ll_repeat_upload_id_card_back_side:
                currentImageType = 1;
                showSelectImageDialog();
                break;
            case R.id.ll_repeat_upload_business_license:
                currentImageType = 2;
                showSelectImageDialog();
                break;
            case R.id.ll_repeat_upload_taxation:
                currentImageType = 3;
                showSelectImageDialog();
                break;

            // Explain icons open help with the flag set to true; the recognition-error path opens
            // the same dialog with false.
            case R.id.iv_upload_id_card_explain:
                showHelpDialog("help_type_card_face", true);
                break;
            case R.id.iv_upload_business_license_explain:
                showHelpDialog("help_type_license", true);
                break;
            case R.id.iv_upload_taxation_explain:
                showHelpDialog("help_type_taxation", true);
                break;
            case R.id.btn_next:
                // Each check below shows a toast and returns on the first failure, so nothing is
                // attached or started until every check passes.
                switch (registerType) {
                    case "COMPANY":
                        //商家提交信息
                        String creditCode = edtCreditCode.getText().toString();
                        String businessName = edtBusinessName.getText().toString();
                        String legalPersonName = edtLegalPersonName.getText().toString();
                        String taxationNumber = edtTaxationNumber.getText().toString();
                        if (TextUtils.isEmpty(creditCode)) {
                            ToastUtils.showShort(this, "统一社会信用代码不能为空");
                            return;
                        }
                        // Repeats the watcher's 15-or-18 rule, so a code of any other length is
                        // rejected here as well.
                        if (creditCode.length() != 18 && creditCode.length() != 15) {
                            ToastUtils.showShort(this, "统一社会信用代码位数不对");
                            return;
                        }
                        if (TextUtils.isEmpty(businessName)) {
                            ToastUtils.showShort(this, "商家名称不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(legalPersonName)) {
                            ToastUtils.showShort(this, "法人姓名不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(businessLicenseUrl)) {
                            ToastUtils.showShort(this, "营业执照不能为空");
                            return;
                        }
                        // The tax photo and number are required only for 15-character codes; for
                        // 18 the number is still copied into the bean as typed, possibly empty.
                        if (creditCode.length() == 15) {
                            if (TextUtils.isEmpty(taxationUrl)) {
                                ToastUtils.showShort(this, "税务登记证不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(taxationNumber)) {
                                ToastUtils.showShort(this, "纳税人识别号不能为空");
                                return;
                            }
                        }
                        RegisterPostData.CustomerCompanyBean customerCompanyBean = new RegisterPostData.CustomerCompanyBean();
                        customerCompanyBean.setCompanyName(businessName);
                        customerCompanyBean.setInvoiceType(invoiceType);
                        customerCompanyBean.setLegalName(legalPersonName);
                        customerCompanyBean.setLicenseCode(creditCode);
                        customerCompanyBean.setLicenseUrl(businessLicenseUrl);
                        customerCompanyBean.setTaxCode(taxationNumber);
                        customerCompanyBean.setTaxUrl(taxationUrl);
                        registerPostData.setCustomerCompany(customerCompanyBean);
                        break;
                    case "PERSON":
                        //个人提交信息
                        String idCardNumber = edtIdCard.getText().toString();
                        String realName = edtRealName.getText().toString();
                        if (TextUtils.isEmpty(idCardNumber)) {
                            ToastUtils.showShort(this, "身份证号码不能为空");
                            return;
                        }
                        // Beyond being non-empty, the number must pass ValidateUtils.isIdCard. The
                        // button check does not apply this, so an enabled button can still end
                        // here with an error toast.
                        if (!ValidateUtils.isIdCard(idCardNumber)) {
                            ToastUtils.showShort(this, "身份证号码输入错误");
                            return;
                        }
                        if (TextUtils.isEmpty(realName)) {
                            ToastUtils.showShort(this, "真实姓名不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(idCardFaceUrl)) {
                            ToastUtils.showShort(this, "身份证人像面不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(idCardBackUrl)) {
                            ToastUtils.showShort(this, "身份证国徽面不能为空");
                            return;
                        }
                        RegisterPostData.CustomerPersonBean customerPersonBean = new RegisterPostData.CustomerPersonBean();
                        customerPersonBean.setName(realName);
                        customerPersonBean.setInvoiceType(invoiceType);
                        customerPersonBean.setCardBackUrl(idCardBackUrl);
                        customerPersonBean.setCardFrontUrl(idCardFaceUrl);
                        customerPersonBean.setCardNo(idCardNumber);
                        registerPostData.setCustomerPerson(customerPersonBean);
                        break;
                }
                // Reached for either type. onActivityResult ignores request code 103 and reacts
                // only to result code 104 from the next step.
                Intent intent = new Intent(RegisterTwoActivity.this, RegisterThreeActivity.class);
                intent.putExtra("extra_register_info", registerPostData);
                startActivityForResult(intent, 103);

                // Logs a statistics event for leaving this step.
                StatService.onEvent(RegisterTwoActivity.this, "register_step", "开票信息下一步");

                break;
            // Preview shows the local compressed file that showImage recorded for the slot, not
            // the uploaded URL.
            case R.id.iv_id_card_face_side:
                currentImageType = 0;
                previewImage(imageDataMap.get(currentImageType));
                break;
            case R.id.iv_id_card_back_side:
                currentImageType = 1;
                previewImage(imageDataMap.get(currentImageType));
                break;
            case R.id.iv_business_license:
                currentImageType = 2;
                previewImage(imageDataMap.get(currentImageType));
                break;
            case R.id.iv_taxation:
                currentImageType = 3;
                previewImage(imageDataMap.get(currentImageType));
                break;
            // Deleting resets a slot and, for slots whose text came from recognition, empties
            // those fields too (see clearImage).
            case R.id.ll_delete_id_card_face_side:
                clearImage(0);
                break;
            case R.id.ll_delete_id_card_back_side:
                clearImage(1);
                break;
            case R.id.ll_delete_business_license:
                clearImage(2);
                break;
            case R.id.ll_delete_taxation:
                clearImage(3);
                break;
            case R.id.rl_id_card_face_side_no_upload:
                currentImageType = 0;
                showSelectImageDialog();
                break;
            case R.id.rl_id_card_back_side_no_upload:
                currentImageType = 1;
                showSelectImageDialog();
                break;
            case R.id.rl_business_license_no_upload:
                currentImageType = 2;
                showSelectImageDialog();
                break;
            case R.id.rl_taxation_no_upload:
                currentImageType = 3;
                showSelectImageDialog();
                break;
        }
    }

    /**
     * Maps slot numbers 0 to 3 to the local image last shown for each; showImage replaces entries
     * and clearImage does not remove them.
     */
    Map<Integer, NineImageData> imageDataMap = new HashMap<>();

    @OnFocusChange({R.id.edt_real_name,
            R.id.edt_id_card,
            R.id.edt_credit_code,
            R.id.edt_business_name,
            R.id.edt_legal_person_name,
            R.id.edt_taxation_number})
    void onFocusChanged(View v, boolean hasFocus) {
        // Logs one statistics event per field, only when it gains focus, labelled with that
        // field's name.
        switch (v.getId()) {
            case R.id.edt_real_name:
                if (hasFocus) {
                    StatService.onEvent(RegisterTwoActivity.this, "cert_edit", "真实姓名");
                }
                break;
            case R.id.edt_id_card:
                if (hasFocus) {
                    StatService.onEvent(RegisterTwoActivity.this, "cert_edit", "身份证号码");
                }
                break;
            case R.id.edt_credit_code:
                if (hasFocus) {
                    StatService.onEvent(RegisterTwoActivity.this, "cert_edit", "统一社会信用代码");
                }
                break;
            case R.id.edt_business_name:
                if (hasFocus) {
                    StatService.onEvent(RegisterTwoActivity.this, "cert_edit", "商家名称");
                }
                break;
            case R.id.edt_legal_person_name:
                if (hasFocus) {
                    StatService.onEvent(RegisterTwoActivity.this, "cert_edit", "法人姓名");
                }
                break;
            case R.id.edt_taxation_number:
                if (hasFocus) {
                    StatService.onEvent(RegisterTwoActivity.this, "cert_edit", "纳税人识别号");
                }
                break;
        }
    }

    /**
     * Wraps the single image in a list because the preview activity is started with a list.
     */
    private void previewImage(NineImageData nineImageData) {
        ArrayList<NineImageData> list = new ArrayList<>();
        list.add(nineImageData);
        ImagePreviewActivity.start(this, list);
    }

    private void showHelpDialog(String helpType, boolean helpTypeFlag) {
        // Shows the help dialog first, then hands it this activity plus the help type and flag as
        // arguments.
        RegisterUploadHelpDialogFragment dialogFragment = new RegisterUploadHelpDialogFragment();
        dialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
        dialogFragment.setContext(this);
        Bundle args = new Bundle();
        args.putString("help_type", helpType);
        args.putBoolean("help_type_flag", helpTypeFlag);
        dialogFragment.setArguments(args);
    }


    /**
     * The picker dialog only reports the chosen source. The camera path first asks for CAMERA with
     * code 109 and continues in onPermissionGranted; the gallery path starts a pick with code 127
     * and continues in onActivityResult.
     */
    private void showSelectImageDialog() {
        SelectImageDialogFragment selectImageDialogFragment = new SelectImageDialogFragment();
        selectImageDialogFragment.setListener(new SelectImageDialogFragment.ImageSourceListener() {
            @Override
            public void onCameraClick() {
                RegisterTwoActivity.this.requestPermission(
                        109,
                        new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onPictureClick() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 127);
            }
        });
        selectImageDialogFragment.show(getSupportFragmentManager(), "photo_dialog_tag");
    }

    /**
     * Returns a slot to its empty state: placeholder visible, preview cleared, URL emptied. Slot 0
     * also clears the ID number and name, slot 2 the three company fields and slot 3 the tax
     * number; each cleared field fires the watcher, which re-evaluates next. Slot 1 touches no
     * text.
     */
    private void clearImage(int type) {
        switch (type) {
            case 0:
                rlIdCardFaceSideNoUpload.setVisibility(View.VISIBLE);
                llIdCardFaceSideYesUpload.setVisibility(View.GONE);
                ivIdCardFaceSide.setImageURI(null);
                idCardFaceUrl = "";
                edtIdCard.setText("");//清除已经自动识别出来的数据
                edtRealName.setText("");
                break;
            case 1:
                rlIdCardBackSideNoUpload.setVisibility(View.VISIBLE);
                llIdCardBackSideYesUpload.setVisibility(View.GONE);
                ivIdCardBackSide.setImageURI(null);
                idCardBackUrl = "";
                break;
            case 2:
                rlBusinessLicenseNoUpload.setVisibility(View.VISIBLE);
                llBusinessLicenseYesUpload.setVisibility(View.GONE);
                ivBusinessLicense.setImageURI(null);
                businessLicenseUrl = "";
                edtCreditCode.setText("");
                edtBusinessName.setText("");
                edtLegalPersonName.setText("");
                break;
            case 3:
                rlTaxationNoUpload.setVisibility(View.VISIBLE);
                llTaxationYesUpload.setVisibility(View.GONE);
                ivTaxation.setImageURI(null);
                taxationUrl = "";
                edtTaxationNumber.setText("");
                break;
        }
    }

    private String recognitionFailFlag = "FailInRecognition";

    /**
     * Routes camera and gallery results into compression and passes a 104 result from a later step
     * back up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 109 here is the camera capture started in onPermissionGranted, so the photo is read
        // from cameraTempFile and not from data.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            if (cameraTempFile != null)
                compressImage(cameraTempFile.getAbsolutePath());
        } else if (requestCode == 127 && (data != null && data.getData() != null)) {
            compressImage(UserUtils.getPathFromUri(this, data.getData()));
        }
        // Result code 104 from any launched activity is passed back to this activity's caller, and
        // this step closes.
        if (resultCode == 104) {
            setResult(104);
            finish();
        }
    }

    /**
     * Created per capture in onPermissionGranted with a name based on the slot, and read when the
     * capture returns.
     */
    File cameraTempFile;

    /**
     * Records the file for preview and swaps the slot from placeholder to loaded image; the URL is
     * left alone until the upload succeeds.
     */
    private void showImage(String path, int position) {
        NineImageData nineImageData = new NineImageData();
        nineImageData.setLocalImage(path);
        imageDataMap.put(position, nineImageData);
        switch (position) {
            case 0:
                rlIdCardFaceSideNoUpload.setVisibility(View.GONE);
                llIdCardFaceSideYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, path, ivIdCardFaceSide);
                break;
            case 1:
                rlIdCardBackSideNoUpload.setVisibility(View.GONE);
                llIdCardBackSideYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, path, ivIdCardBackSide);
                break;
            case 2:
                rlBusinessLicenseNoUpload.setVisibility(View.GONE);
                llBusinessLicenseYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, path, ivBusinessLicense);
                break;
            case 3:
                rlTaxationNoUpload.setVisibility(View.GONE);
                llTaxationYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, path, ivTaxation);
                break;
        }
    }

    /**
     * Compresses the picked or captured file and hands the result to onImageCompressed, which
     * starts preview and upload.
     */
    public void compressImage(String path) {
        File file = new File(path);
        // Files below about 100 KB are not compressed, output is written next to the source, and
        // paths ending in .gif (any case) skip compression.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(file.getParent())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // The loading dialog with the uploading text opens here and is closed by the
                // upload callbacks or on compression failure.
                RegisterTwoActivity.this.showLoading(R.string.uploading);
            }

            @Override
            public void onSuccess(File file) {
                onImageCompressed(file);
            }

            @Override
            public void onError(Throwable e) {
                // On compression failure only the dialog closes; nothing is previewed or uploaded.
                RegisterTwoActivity.this.dismissLoading();
            }
        }).launch();
    }

    /**
     * The local compressed file is previewed straight away under the current slot, before the
     * upload result is known. A failed upload clears it again in showUploadError.
     */
    public void onImageCompressed(File compressFile) {
        // A null file is ignored, and the loading dialog is left as it is.
        if (compressFile != null) {
            showImage(compressFile.getAbsolutePath(), currentImageType);
            presenter.uploadFile(compressFile);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Asks for confirmation before calling. The positive button requests CALL_PHONE with code
        // 101, and the call itself is placed in onPermissionGranted.
        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel),
                        R.color.medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)),
                        Gravity.CENTER, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        RegisterTwoActivity.this.requestPermission(101, new String[]{Manifest.permission.CALL_PHONE});
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // Permission codes match the requests: 101 from the help confirmation and 109 from the
        // camera choice.
        switch (requestCode) {
            case 101:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;

            case 109:
                Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file is named by slot; any existing file is deleted first so the capture
                // writes a fresh one.
                cameraTempFile = new File(UserUtils.getDirPath(this, AppConstants.CACHE_DIR_NAME), "camera_temp_" + currentImageType);
                if (cameraTempFile.exists()) {
                    cameraTempFile.delete();
                }
                // Below API 24 a file URI is passed. From 24 on, a FileProvider content URI is
                // used with read permission granted to the camera app, and the authority must
                // match a provider declared for the app.
                if (Build.VERSION.SDK_INT < 24) {
                    intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraTempFile));
                } else {
                    Uri imageUri = FileProvider.getUriForFile(this, "com.cyratro.mall.fileprovider", cameraTempFile);
                    intentPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                startActivityForResult(intentPhoto, 109);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAreaPaths(AreaPathData results) {

    }

    @Override
    public void showRegisterResult(LoginData result) {

    }

    /**
     * The returned URL is stored under the slot in currentImageType, then recognition is requested
     * for it. The loading dialog switches from uploading to distinguishing and stays up until
     * showDistinguish, showRecognizeError or showFailure.
     */
    @Override
    public void showUploadResult(Map<String, String> result) {
        // Order of steps: the upload dialog closes, a success toast shows, then the recognition
        // dialog opens.
        dismissLoading();
        ToastUtils.showShort(this, getResources().getString(R.string.upload_success));
        showLoading(R.string.distinguishing);
        switch (currentImageType) {
            case 0:
                // Slot 0 stores the URL and asks for face-side recognition; showDistinguish then
                // fills the ID number and name, and those text changes run the person check.
                idCardFaceUrl = result.get(AppConstants.FILE_PART_NAME);
                presenter.recognizeIdCard(result.get(AppConstants.FILE_PART_NAME), "face");
                break;
            case 1:
                // Back-side recognition fills no text, so the button is refreshed here directly.
                idCardBackUrl = result.get(AppConstants.FILE_PART_NAME);
                presenter.recognizeIdCard(result.get(AppConstants.FILE_PART_NAME), "back");
                refreshNextButton();
                break;
            case 2:
                // Slots 2 and 3 both use license recognition; showDistinguish picks which fields
                // to fill from currentImageType.
                businessLicenseUrl = result.get(AppConstants.FILE_PART_NAME);
                presenter.recognizeLicense(result.get(AppConstants.FILE_PART_NAME));
                break;
            case 3:
                taxationUrl = result.get(AppConstants.FILE_PART_NAME);
                presenter.recognizeLicense(result.get(AppConstants.FILE_PART_NAME));
                break;
        }
    }

    @Override
    public void showUploadError(int errorCode, String msg) {
        // A failed upload undoes the local preview and clears any recognized text for the slot.
        dismissLoading();
        ToastUtils.showShort(this, getResources().getString(R.string.upload_failure));
        clearImage(currentImageType);
    }

    @Override
    public void showNewUser(NewUserData result) {

    }

    @Override
    public void showCodeSent(String content) {

    }

    @Override
    public void showVerifyCodeChecked(String content) {

    }

    @Override
    public void showDistinguish(DistinguishData result) {
        // A null result only closes the dialog; slot 1 has no case, so back-side results set no
        // field.
        dismissLoading();
        if (result != null) {
            switch (currentImageType) {
                case 0:
                    edtIdCard.setText(result.getNum());
                    edtRealName.setText(result.getName());
                    break;
                case 2:
                    // A license number of the wrong length is still written to the field after the
                    // warning, and the watcher then keeps next disabled.
                    if (result.getNum().length() != 15 && result.getNum().length() != 18) {
                        ToastUtils.showShort(this, "营业执照编号位数不对，请检查");
                    }
                    edtCreditCode.setText(result.getNum());
                    edtBusinessName.setText(result.getName());
                    edtLegalPersonName.setText(result.getLegalName());
                    break;
                case 3:
                    edtTaxationNumber.setText(result.getNum());
                    break;
            }
            // The success event is logged for any non-null result, including slot 1.
            StatService.onEvent(RegisterTwoActivity.this, "cert_detect", "识别成功");
        }
    }

    @Override
    public void showRecognizeError(int errorCode, String msg) {
        dismissLoading();
        // The slot is cleared, uploaded URL included, so failed recognition requires a new upload;
        // help for that slot then opens with the flag set to false.
        clearImage(currentImageType);
        ToastUtils.showShort(this, "图像识别失败 请重新上传");
        switch (currentImageType) {
            case 0:
                showHelpDialog("help_type_card_face", false);
                break;
            case 1:
                showHelpDialog("help_type_card_back", false);
                break;
            case 2:
                showHelpDialog("help_type_license", false);
                break;
            case 3:
                showHelpDialog("help_type_taxation", false);
                break;
            default:
                break;

        }
        StatService.onEvent(RegisterTwoActivity.this, "cert_detect", "识别失败");
    }

    @Override
    public void showFailure(int code, String msg) {
        // Other presenter failures close the dialog and go to the base class's error handling.
        dismissLoading();
        handleError(code, msg, 2);
    }
}
