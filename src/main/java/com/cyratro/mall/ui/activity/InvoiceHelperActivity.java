/*
 * Shows and edits the invoicing profile of a company or a person, taken as an InvoiceInfoData from
 * the launching intent, and sends it back through the presenter. The record's customer type,
 * invoice type and review status decide which layout is shown, which fields can be edited, and
 * whether saving submits everything or only updates the editable fields. Six image slots, numbered
 * 0 to 5, share one flow: a click stores the slot in imageIndex, the picked or captured file is
 * compressed with Luban and uploaded, and the upload and recognition callbacks read imageIndex to
 * know which slot's URL and fields to fill. Every text or slot change re-runs
 * updateSaveButtonState, and a successful save closes the screen with result code 119.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.cyratro.library.widget.preview.ImagePreviewActivity;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.InvoiceInfoCompanyData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.InvoiceInfoImgsData;
import com.cyratro.mall.entity.InvoiceInfoPersonData;
import com.cyratro.mall.entity.InvoiceInfoPostData;
import com.cyratro.mall.entity.InvoiceInfoUpdateData;
import com.cyratro.mall.frame.contract.InvoiceHelperContract;
import com.cyratro.mall.frame.model.InvoiceHelperModel;
import com.cyratro.mall.frame.presenter.InvoiceHelperPresenter;
import com.cyratro.mall.ui.fragment.SelectImageDialogFragment;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the View of InvoiceHelperContract: it calls the inherited presenter and receives answers
 * through the show* callbacks, each of which first dismisses the loading indicator that the
 * calling step displayed.
 */
public class InvoiceHelperActivity extends BaseMvpActivity<InvoiceHelperPresenter, InvoiceHelperModel> implements InvoiceHelperContract.View {
    /**
     * Customer-type radio group; riseTypeListener, attached in initView, swaps between the company
     * and person layouts when its checked button changes.
     */
    @BindView(R.id.rg_rise_type)
    RadioGroup rgRiseType;
    @BindView(R.id.rg_invoice_type)
    RadioGroup rgInvoiceType;
    /**
     * Each of the six image slots uses the same five views: a delete button, an image view that
     * opens a preview, a layout shown while nothing is uploaded, a layout shown once an image is
     * displayed, and a repeat-upload button declared further down. Going by onClick, slot 0 is the
     * card face side, 1 the back side, 2 the business license, 3 the taxation certificate, 4 the
     * invoice data and 5 the pay-tax form.
     */
    @BindView(R.id.ll_delete_id_card_face_side)
    LinearLayout llDeleteIdCardFaceSide;    // 身份证人像面删除按钮
    @BindView(R.id.iv_id_card_face_side)
    ImageView ivIdCardFaceSide;    // 身份证人像面
    @BindView(R.id.rl_id_card_face_side_no_upload)
    RelativeLayout rlIdCardFaceSideNoUpload;  // 页面区域里未上传图片时身份证正面的上传布局
    @BindView(R.id.ll_id_card_face_side_yes_upload)
    LinearLayout llIdCardFaceSideYesUpload;   // 页面区域里已上传图片时的身份证正面显示布局
    @BindView(R.id.ll_delete_id_card_back_side)
    LinearLayout llDeleteIdCardBackSide;    // 身份证国徽面删除按钮
    @BindView(R.id.iv_id_card_back_side)
    ImageView ivIdCardBackSide;
    @BindView(R.id.rl_id_card_back_side_no_upload)
    RelativeLayout rlIdCardBackSideNoUpload;    // 未上传图片时身份证国徽面的上传布局
    @BindView(R.id.ll_id_card_back_side_yes_upload)
    LinearLayout llIdCardBackSideYesUpload;
    @BindView(R.id.ll_delete_business_license)
    LinearLayout llDeleteBusinessLicense;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.rl_business_license_no_upload)
    RelativeLayout rlBusinessLicenseNoUpload;
    @BindView(R.id.ll_business_license_yes_upload)
    LinearLayout llBusinessLicenseYesUpload;
    @BindView(R.id.ll_delete_taxation)
    LinearLayout llDeleteTaxation;
    @BindView(R.id.iv_taxation)
    ImageView ivTaxation;
    @BindView(R.id.rl_taxation_no_upload)
    RelativeLayout rlTaxationNoUpload;
    @BindView(R.id.ll_taxation_yes_upload)
    LinearLayout llTaxationYesUpload;
    @BindView(R.id.ll_delete_invoice)
    LinearLayout llDeleteInvoice;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.rl_invoice_no_upload)
    RelativeLayout rlInvoiceNoUpload;
    @BindView(R.id.ll_invoice_yes_upload)
    LinearLayout llInvoiceYesUpload;
    @BindView(R.id.ll_delete_payTax)
    LinearLayout llDeletePayTax;
    @BindView(R.id.iv_payTax)
    ImageView ivPayTax;
    @BindView(R.id.rl_payTax_no_upload)
    RelativeLayout rlPayTaxNoUpload;
    @BindView(R.id.ll_payTax_yes_upload)
    LinearLayout llPayTaxYesUpload;
    /**
     * Repeat-upload buttons reopen the image source dialog for their slot; the fill methods show
     * them, together with the delete buttons, only while the record's status is EMPTY.
     */
    @BindView(R.id.ll_repeat_upload_id_card_face_side)
    LinearLayout llRepeatUploadIdCardFaceSide;
    @BindView(R.id.ll_repeat_upload_id_card_back_side)
    LinearLayout llRepeatUploadIdCardBackSide;
    @BindView(R.id.ll_repeat_upload_business_license)
    LinearLayout llRepeatUploadBusinessLicense;
    @BindView(R.id.ll_repeat_taxation)
    LinearLayout llRepeatTaxation;
    @BindView(R.id.ll_repeat_invoice)
    LinearLayout llRepeatInvoice;
    @BindView(R.id.ll_repeat_payTax)
    LinearLayout llRepeatPayTax;
    /**
     * Taxation certificate section; updateSaveButtonState and fillCompanyInfo show it only when
     * the tax code has exactly 15 characters.
     */
    @BindView(R.id.ll_taxation_image)
    LinearLayout llTaxationImage;
    @BindView(R.id.rl_taxation_image)
    RelativeLayout rlTaxationImage;
    /**
     * The bank fields and the invoice-data and pay-tax sections below are shown only for SPECIAL
     * invoices, by invoiceTypeListener and fillCompanyInfo.
     */
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_pay_tax)
    LinearLayout llPayTax;
    @BindView(R.id.ll_invoice_data)
    LinearLayout llInvoiceData;
    @BindView(R.id.rl_pay_tax)
    RelativeLayout rlPayTax;
    @BindView(R.id.rl_invoice_data)
    RelativeLayout rlInvoiceData;
    @BindView(R.id.edt_invoice_rise)
    EditText edtInvoiceRise;
    @BindView(R.id.edt_id_card)
    EditText edtIdCard;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_taxation_number)
    EditText edtTaxationNumber;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_number)
    EditText edtBankNumber;
    @BindView(R.id.edt_legal_person)
    EditText edtLegalPerson;
    @BindView(R.id.edt_company_phone)
    EditText edtCompanyPhone;
    @BindView(R.id.edt_company_address)
    EditText edtCompanyAddress;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    /**
     * Company and person input layouts; only one is visible at a time, chosen by riseTypeListener
     * or fillInvoiceInfo.
     */
    @BindView(R.id.layout_invoice_company)
    View layoutInvoiceCompany;
    @BindView(R.id.layout_invoice_person)
    View layoutInvoicePerson;
    @BindView(R.id.rb_normal_invoice)
    RadioButton rbNormalInvoice;
    @BindView(R.id.rb_special_invoice)
    RadioButton rbSpecialInvoice;
    @BindView(R.id.edt_company_invoice_rise)
    EditText edtCompanyInvoiceRise;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    /**
     * Both updateSaveButtonState and setPersonEnabled/setCompanyEnabled set these buttons' enabled
     * state, so whichever ran last decides it.
     */
    @BindView(R.id.btn_person_save)
    Button btnPersonSave;
    @BindView(R.id.btn_company_save)
    Button btnCompanySave;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;

    /**
     * Record passed in under the "invoice_info" extra, or null when the extra is missing. The save
     * clicks, riseTypeListener (through the fill methods) and the submit and update builders read
     * it without a null check, so they depend on loadData having found a record.
     */
    InvoiceInfoData invoiceInfo;
    /**
     * "COMPANY" or "PERSON" once a radio button is chosen; fillInvoiceInfo copies the record's
     * value, which may also be "INDIVIDUALLY". updateSaveButtonState switches on it, and both
     * submit methods send it as the customer type.
     */
    private String customerType = "COMPANY";
    /**
     * "NORMAL" or "SPECIAL"; for companies it decides whether bank details and the invoice-data
     * and pay-tax images are shown and required.
     */
    private String invoiceType = "NORMAL";
    /**
     * Slot being picked, previewed or uploaded (0 to 5). It is set on click and read much later by
     * onPermissionGranted, showUploadResult, showUploadError, showDistinguishResult and
     * showRecognizeError, so it must still name the slot whose upload or recognition is running
     * when those callbacks arrive.
     */
    private int imageIndex = 0;
    /**
     * Preview data per slot number; an entry is written whenever a slot shows an image, from the
     * record or from a freshly compressed local file, and previewImage reads it.
     */
    Map<Integer, NineImageData> imageDataMap = new HashMap<>();

    /**
     * Uploaded image URLs for slots 0 to 5 in this order; an empty string means the slot has no
     * upload. They are filled from the record or by showUploadResult, emptied by clearImage, and
     * read by updateSaveButtonState and the submit methods.
     */
    private String idCardFaceUrl = "";
    private String idCardBackUrl = "";
    private String businessLicenseUrl = "";
    private String taxationUrl = "";
    private String invoiceDataUrl = "";
    private String payTaxUrl = "";

    private String pendingImageUrl = "";

    /**
     * One watcher is shared by all eleven edit fields so that any change, typed or set by code,
     * re-evaluates the save buttons.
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
            // afterTextChanged also fires for programmatic setText calls, so filling from the
            // record, recognition results and clearImage all refresh the buttons through here.
            updateSaveButtonState();
        }
    };

    /**
     * Swaps the visible layout and refills it from invoiceInfo whenever the customer-type radio
     * changes; setChecked calls made by code fire it too once it is attached.
     */
    private RadioGroup.OnCheckedChangeListener riseTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int ids = group.getCheckedRadioButtonId();
            switch (ids) {
                case R.id.rb_company:
                    customerType = "COMPANY";
                    layoutInvoiceCompany.setVisibility(View.VISIBLE);
                    layoutInvoicePerson.setVisibility(View.GONE);
                    // Refilling replaces any company text typed before switching away, and
                    // fillCompanyInfo also resets invoiceType and the invoice-type radio to the
                    // record's value.
                    fillCompanyInfo(invoiceInfo);
                    break;
                case R.id.rb_person:
                    customerType = "PERSON";
                    layoutInvoiceCompany.setVisibility(View.GONE);
                    layoutInvoicePerson.setVisibility(View.VISIBLE);
                    fillPersonInfo(invoiceInfo);
                    break;
            }
            updateSaveButtonState();
        }
    };

    /**
     * Shows the bank, invoice-data and pay-tax sections for SPECIAL and hides them for NORMAL;
     * unlike riseTypeListener it reloads nothing from the record.
     */
    private RadioGroup.OnCheckedChangeListener invoiceTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int ids = group.getCheckedRadioButtonId();
            switch (ids) {
                case R.id.rb_normal_invoice:
                    invoiceType = "NORMAL";
                    llBank.setVisibility(View.GONE);
                    llInvoiceData.setVisibility(View.GONE);
                    rlInvoiceData.setVisibility(View.GONE);
                    llPayTax.setVisibility(View.GONE);
                    rlPayTax.setVisibility(View.GONE);
                    break;
                case R.id.rb_special_invoice:
                    invoiceType = "SPECIAL";
                    llBank.setVisibility(View.VISIBLE);
                    llInvoiceData.setVisibility(View.VISIBLE);
                    rlInvoiceData.setVisibility(View.VISIBLE);
                    llPayTax.setVisibility(View.VISIBLE);
                    rlPayTax.setVisibility(View.VISIBLE);
                    break;
            }
            updateSaveButtonState();
        }
    };

    /**
     * Sets up the window and attaches the listeners; from then on any setChecked or setText made
     * while filling from the record also runs them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);
        setTitleText("发票助手");
        // SOFT_INPUT_ADJUST_PAN pans the window to keep the focused field above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rgRiseType.setOnCheckedChangeListener(riseTypeListener);
        rgInvoiceType.setOnCheckedChangeListener(invoiceTypeListener);
        edtInvoiceRise.addTextChangedListener(textWatcher);
        edtIdCard.addTextChangedListener(textWatcher);
        edtPhone.addTextChangedListener(textWatcher);
        edtAddress.addTextChangedListener(textWatcher);
        edtCompanyInvoiceRise.addTextChangedListener(textWatcher);
        edtTaxationNumber.addTextChangedListener(textWatcher);
        edtBankName.addTextChangedListener(textWatcher);
        edtBankNumber.addTextChangedListener(textWatcher);
        edtLegalPerson.addTextChangedListener(textWatcher);
        edtCompanyPhone.addTextChangedListener(textWatcher);
        edtCompanyAddress.addTextChangedListener(textWatcher);
    }

    /**
     * Reads the record from the extras after the base class work and either fills the form or
     * shows the empty view.
     */
    @Override
    protected void loadData() {
        super.loadData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable returns null when the key is absent, which leads to the empty view
            // below.
            invoiceInfo = (InvoiceInfoData) bundle.getSerializable("invoice_info");
        }

        // Without a record the form keeps its initial values and nothing is filled.
        if (invoiceInfo == null) {
            showEmptyView("您还没有发票信息", R.mipmap.ic_order_null, null);
        } else {
            fillInvoiceInfo(invoiceInfo);
        }
    }

    /**
     * Enables the visible save button only when every input the current case needs is non-empty.
     * For companies the tax code length picks the case: 15 characters shows the taxation section
     * and requires its image, 18 characters hides it and drops that image, and any other length
     * disables saving. SPECIAL adds bank name, bank number and the invoice-data and pay-tax URLs.
     * Example: NORMAL, 18-character code, title, legal person, phone, address and license filled,
     * taxationUrl empty: enabled. Shortening the code to 17 characters hides the section and
     * disables saving.
     */
    private void updateSaveButtonState() {
        // customerType values other than "COMPANY" and "PERSON", such as "INDIVIDUALLY" copied
        // from the record, match no case and leave both buttons as they are.
        switch (customerType) {
            case "COMPANY":
                String companyInvoiceRise = edtCompanyInvoiceRise.getText().toString();
                String taxationNumber = edtTaxationNumber.getText().toString();
                String bankName = edtBankName.getText().toString();
                String bankNumber = edtBankNumber.getText().toString();
                String legalPerson = edtLegalPerson.getText().toString();
                String companyPhone = edtCompanyPhone.getText().toString();
                String companyAddress = edtCompanyAddress.getText().toString();
                switch (invoiceType) {
                    case "NORMAL":
                        // A 15-character code needs the separate taxation certificate, so its
                        // section is shown and taxationUrl joins the required values.
                        if (taxationNumber.length() == 15) {
                            llTaxationImage.setVisibility(View.VISIBLE);
                            rlTaxationImage.setVisibility(View.VISIBLE);
                            if (PriceFormatter.isNotEmpty(companyInvoiceRise) && PriceFormatter.isNotEmpty(taxationNumber) && PriceFormatter.isNotEmpty(legalPerson) && PriceFormatter.isNotEmpty(companyPhone) && PriceFormatter.isNotEmpty(companyAddress) && PriceFormatter.isNotEmpty(businessLicenseUrl) && PriceFormatter.isNotEmpty(taxationUrl)) {
                                btnCompanySave.setEnabled(true);
                            } else {
                                btnCompanySave.setEnabled(false);
                            }
                        } else if (taxationNumber.length() == 18) {
                            // An 18-character code needs no taxation certificate, so the section
                            // is hidden and taxationUrl is not checked even if one was uploaded
                            // earlier.
                            llTaxationImage.setVisibility(View.GONE);
                            rlTaxationImage.setVisibility(View.GONE);
                            if (PriceFormatter.isNotEmpty(companyInvoiceRise) && PriceFormatter.isNotEmpty(taxationNumber) && PriceFormatter.isNotEmpty(legalPerson) && PriceFormatter.isNotEmpty(companyPhone) && PriceFormatter.isNotEmpty(companyAddress) && PriceFormatter.isNotEmpty(businessLicenseUrl)) {
                                btnCompanySave.setEnabled(true);
                            } else {
                                btnCompanySave.setEnabled(false);
                            }
                        } else {
                            // Codes of any other length, including an empty field, never enable
                            // saving.
                            llTaxationImage.setVisibility(View.GONE);
                            rlTaxationImage.setVisibility(View.GONE);
                            btnCompanySave.setEnabled(false);
                        }
                        break;
                    case "SPECIAL":
                        // Same length rule as NORMAL, with bank details and the invoice-data and
                        // pay-tax URLs added to both the 15- and 18-character checks.
                        if (taxationNumber.length() == 15) {
                            llTaxationImage.setVisibility(View.VISIBLE);
                            rlTaxationImage.setVisibility(View.VISIBLE);
                            if (PriceFormatter.isNotEmpty(companyInvoiceRise) && PriceFormatter.isNotEmpty(taxationNumber) && PriceFormatter.isNotEmpty(bankName) && PriceFormatter.isNotEmpty(bankNumber) && PriceFormatter.isNotEmpty(legalPerson) && PriceFormatter.isNotEmpty(companyPhone) && PriceFormatter.isNotEmpty(companyAddress) && PriceFormatter.isNotEmpty(businessLicenseUrl) && PriceFormatter.isNotEmpty(taxationUrl) && PriceFormatter.isNotEmpty(invoiceDataUrl) && PriceFormatter.isNotEmpty(payTaxUrl)) {
                                btnCompanySave.setEnabled(true);
                            } else {
                                btnCompanySave.setEnabled(false);
                            }
                        } else if (taxationNumber.length() == 18) {
                            llTaxationImage.setVisibility(View.GONE);
                            rlTaxationImage.setVisibility(View.GONE);
                            if (PriceFormatter.isNotEmpty(companyInvoiceRise) && PriceFormatter.isNotEmpty(taxationNumber) && PriceFormatter.isNotEmpty(bankName) && PriceFormatter.isNotEmpty(bankNumber) && PriceFormatter.isNotEmpty(legalPerson) && PriceFormatter.isNotEmpty(companyPhone) && PriceFormatter.isNotEmpty(companyAddress) && PriceFormatter.isNotEmpty(businessLicenseUrl) && PriceFormatter.isNotEmpty(invoiceDataUrl) && PriceFormatter.isNotEmpty(payTaxUrl)) {
                                btnCompanySave.setEnabled(true);
                            } else {
                                btnCompanySave.setEnabled(false);
                            }
                        } else {
                            llTaxationImage.setVisibility(View.GONE);
                            rlTaxationImage.setVisibility(View.GONE);
                            btnCompanySave.setEnabled(false);
                        }
                        break;
                }
                break;
            case "PERSON":
                // Persons need the four person fields plus both card images; tax codes and invoice
                // type play no part.
                String invoiceRise = edtInvoiceRise.getText().toString();
                String idCard = edtIdCard.getText().toString();
                String phone = edtPhone.getText().toString();
                String address = edtAddress.getText().toString();
                if (PriceFormatter.isNotEmpty(invoiceRise) && PriceFormatter.isNotEmpty(idCard) && PriceFormatter.isNotEmpty(phone) && PriceFormatter.isNotEmpty(address) && PriceFormatter.isNotEmpty(idCardFaceUrl) && PriceFormatter.isNotEmpty(idCardBackUrl)) {
                    btnPersonSave.setEnabled(true);
                } else {
                    btnPersonSave.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Routes every slot control: delete buttons call clearImage with the slot number, image views
     * preview the slot's map entry, and the no-upload layouts and repeat buttons set imageIndex
     * before opening the source dialog, so the later upload callbacks know the slot.
     */
    @OnClick({R.id.ll_delete_id_card_face_side, R.id.iv_id_card_face_side, R.id.rl_id_card_face_side_no_upload,
            R.id.ll_repeat_upload_id_card_face_side, R.id.ll_delete_id_card_back_side, R.id.iv_id_card_back_side,
            R.id.rl_id_card_back_side_no_upload, R.id.ll_repeat_upload_id_card_back_side, R.id.btn_person_save,
            R.id.btn_company_save, R.id.ll_delete_business_license, R.id.iv_business_license,
            R.id.rl_business_license_no_upload, R.id.ll_repeat_upload_business_license, R.id.ll_delete_taxation,
            R.id.iv_taxation, R.id.rl_taxation_no_upload, R.id.ll_repeat_taxation, R.id.rl_invoice_no_upload,
            R.id.iv_invoice, R.id.ll_delete_invoice, R.id.ll_repeat_invoice, R.id.ll_delete_payTax,
            R.id.iv_payTax, R.id.rl_payTax_no_upload, R.id.ll_repeat_payTax})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delete_id_card_face_side:  // 身份证人像面删除按钮
                clearImage(0);
                break;
            case R.id.iv_id_card_face_side: // 页面区域里已上传图片时的身份证正面图片展示
                imageIndex = 0;
                // The map entry exists once the slot has shown an image from the record or from a
                // compressed file.
                previewImage(imageDataMap.get(imageIndex));
                break;
            case R.id.rl_id_card_face_side_no_upload:   // 页面区域里未上传图片时身份证正面的上传布局
            case R.id.ll_repeat_upload_id_card_face_side:   // 身份证人像面重复上传按钮
                imageIndex = 0;
                showImageSourceDialog();
                break;
            case R.id.ll_delete_id_card_back_side:
                clearImage(1);
                break;
            case R.id.iv_id_card_back_side:
                imageIndex = 1;
                previewImage(imageDataMap.get(imageIndex));
                break;
            case R.id.rl_id_card_back_side_no_upload:
            case R.id.ll_repeat_upload_id_card_back_side:
                imageIndex = 1;
                showImageSourceDialog();
                break;
            case R.id.iv_business_license:
                imageIndex = 2;
                previewImage(imageDataMap.get(imageIndex));
                break;
            case R.id.rl_business_license_no_upload:
            case R.id.ll_repeat_upload_business_license:
                imageIndex = 2;
                showImageSourceDialog();
                break;
            case R.id.ll_delete_business_license:
                clearImage(2);
                break;
            case R.id.iv_taxation:
                imageIndex = 3;
                previewImage(imageDataMap.get(imageIndex));
                break;
            case R.id.rl_taxation_no_upload:
            case R.id.ll_repeat_taxation:
                imageIndex = 3;
                showImageSourceDialog();
                break;
            case R.id.ll_delete_taxation:
                clearImage(3);
                break;
            case R.id.iv_invoice:
                imageIndex = 4;
                previewImage(imageDataMap.get(imageIndex));
                break;
            case R.id.rl_invoice_no_upload:
            case R.id.ll_repeat_invoice:
                imageIndex = 4;
                showImageSourceDialog();
                break;
            case R.id.ll_delete_invoice:
                clearImage(4);
                break;
            case R.id.iv_payTax:
                imageIndex = 5;
                previewImage(imageDataMap.get(imageIndex));
                break;
            case R.id.rl_payTax_no_upload:
            case R.id.ll_repeat_payTax:
                imageIndex = 5;
                showImageSourceDialog();
                break;
            case R.id.ll_delete_payTax:
                clearImage(5);
                break;
            case R.id.btn_person_save:
                // The string switch throws a NullPointerException if getStatus returns null;
                // statuses other than the three listed match nothing and nothing is sent.
                String status = invoiceInfo.getStatus();
                switch (status) {
                    case "EMPTY":  // 待完善，提交全部信息
                        submitPersonInfo();
                        break;
                    case "ASKFOR": // 审核中，不提交
                        break;
                    case "NORMAL": // 审核通过，只更新可编辑的信息
                        updatePersonInfo();
                        break;
                }
                break;
            case R.id.btn_company_save:
                String status1 = invoiceInfo.getStatus();
                switch (status1) {
                    case "EMPTY":
                        submitCompanyInfo();
                        break;
                    case "ASKFOR":
                        break;
                    case "NORMAL":
                        updateCompanyInfo();
                        break;
                }
                break;
        }
    }

    /**
     * Sends only the fields that stay editable after approval. Validation stops at the first empty
     * value with a toast, checking bank details first for SPECIAL; for NORMAL the bank fields are
     * left unset. Title and tax code are not sent.
     */
    private void updateCompanyInfo() {
        InvoiceInfoUpdateData updateData = new InvoiceInfoUpdateData();
        String bankName = edtBankName.getText().toString();
        String bankNumber = edtBankNumber.getText().toString();
        String legalPerson = edtLegalPerson.getText().toString();
        String companyPhone = edtCompanyPhone.getText().toString();
        String companyAddress = edtCompanyAddress.getText().toString();
        if (invoiceType.equals("SPECIAL")) {   // 完善专票
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.showToast(this, "开户银行不能为空");
                return;
            }
            if (TextUtils.isEmpty(bankNumber)) {
                ToastUtils.showToast(this, "银行账号不能为空");
                return;
            }
            updateData.setBankName(bankName);
            updateData.setBankNo(bankNumber);
        }
        if (TextUtils.isEmpty(legalPerson)) {
            ToastUtils.showToast(this, "法人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(companyPhone)) {
            ToastUtils.showToast(this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.showToast(this, "邮寄地址不能为空");
            return;
        }
        // The company address comes from the stored record, not the form; the edited address field
        // goes only to deliverAddress below. getInvoiceInfoCompany must be non-null here.
        updateData.setAddress(invoiceInfo.getInvoiceInfoCompany().getAddress());
        // The single phone field supplies both tel and mobile.
        updateData.setTel(companyPhone);
        updateData.setLegalPerson(legalPerson);
        updateData.setInvoiceCompanyId(invoiceInfo.getInvoiceCompanyId());
        updateData.setDeliverAddress(companyAddress);
        // Email and contact name have no fields on this screen, so the record's values are sent
        // back unchanged.
        updateData.setEmail(invoiceInfo.getEmail());
        updateData.setContactName(invoiceInfo.getContactName());
        updateData.setMobile(companyPhone);
        showLoading(R.string.loading);
        // The loading indicator stays until one of the presenter callbacks dismisses it.
        presenter.updateInvoiceInfo(invoiceInfo.getId(), updateData);
    }

    /**
     * Approved persons may change only phone and delivery address; name and id number are not
     * sent.
     */
    private void updatePersonInfo() {
        InvoiceInfoUpdateData updateData = new InvoiceInfoUpdateData();
        String phone = edtPhone.getText().toString();
        String address = edtAddress.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this,"手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this,"邮寄地址不能为空");
            return;
        }
        updateData.setInvoiceCompanyId(invoiceInfo.getInvoiceCompanyId());
        updateData.setDeliverAddress(address);
        updateData.setEmail(invoiceInfo.getEmail());
        updateData.setContactName(invoiceInfo.getContactName());
        updateData.setMobile(phone);
        showLoading(R.string.loading);
        presenter.updateInvoiceInfo(invoiceInfo.getId(), updateData);
    }

    /**
     * Builds a full person submission: name and id number, invoice details and exactly two images,
     * CARD_FRONT then CARD_BACK. Validation checks the four text fields and then both image URLs,
     * stopping at the first empty one.
     */
    private void submitPersonInfo() {
        InvoiceInfoPostData postData = new InvoiceInfoPostData();
        InvoiceInfoPersonData personData = new InvoiceInfoPersonData();
        InvoiceInfoPostData.InvoiceInfoBean invoiceBean = new InvoiceInfoPostData.InvoiceInfoBean();
        List<InvoiceInfoImgsData> imgList = new ArrayList<>();
        InvoiceInfoImgsData frontImg = new InvoiceInfoImgsData();
        InvoiceInfoImgsData backImg = new InvoiceInfoImgsData();
        String invoiceRise = edtInvoiceRise.getText().toString();
        String idCard = edtIdCard.getText().toString();
        String phone = edtPhone.getText().toString();
        String address = edtAddress.getText().toString();
        if (TextUtils.isEmpty(invoiceRise)) {
            ToastUtils.showToast(this, "发票抬头不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(this, "身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this, "邮寄地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCardFaceUrl)) {
            ToastUtils.showToast(this, "身份证人像面不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.showToast(this, "身份证国徽面不能为空");
            return;
        }
        personData.setName(invoiceRise);
        personData.setCardNo(idCard);
        invoiceBean.setCustomerType(customerType);
        invoiceBean.setAuthenNo(invoiceInfo.getAuthenNo());
        invoiceBean.setInvoiceCompanyId(invoiceInfo.getInvoiceCompanyId());
        // Unlike submitCompanyInfo, the invoice type is copied from the record rather than from
        // the invoiceType field.
        invoiceBean.setInvoiceType(invoiceInfo.getInvoiceType());
        invoiceBean.setDeliverAddress(address);
        invoiceBean.setEmail(invoiceInfo.getEmail());
        invoiceBean.setContactName(invoiceInfo.getContactName());
        invoiceBean.setMobile(phone);
        frontImg.setType("CARD_FRONT");
        frontImg.setImgUrl(idCardFaceUrl);
        backImg.setType("CARD_BACK");
        backImg.setImgUrl(idCardBackUrl);
        imgList.add(frontImg);
        imgList.add(backImg);
        postData.setChange(true);
        postData.setInvoiceInfoPerson(personData);
        postData.setInvoiceInfo(invoiceBean);
        postData.setInvoiceInfoImgs(imgList);
        showLoading(R.string.loading);
        // Both submit paths call the same presenter method with the record id; only the payload
        // shape differs.
        presenter.submitInvoiceInfo(invoiceInfo.getId(), postData);
    }

    /**
     * Builds a full company submission. Validation runs title, tax code, then the SPECIAL-only
     * bank fields and images, then legal person, phone, address, business license and, for
     * 15-character codes, the taxation image. The image list follows that order: SPECIAL with a
     * 15-character code gives INVOICEDATA, APPLICATION, TAX, BUSINESS; NORMAL with an 18-character
     * code gives only BUSINESS. A code of another length skips the TAX step here, so only the
     * disabled save button keeps such input from being sent.
     */
    private void submitCompanyInfo() {
        InvoiceInfoPostData postData = new InvoiceInfoPostData();
        InvoiceInfoCompanyData companyData = new InvoiceInfoCompanyData();
        InvoiceInfoPostData.InvoiceInfoBean invoiceBean = new InvoiceInfoPostData.InvoiceInfoBean();
        List<InvoiceInfoImgsData> imgList = new ArrayList<>();
        InvoiceInfoImgsData businessImg = new InvoiceInfoImgsData();
        InvoiceInfoImgsData taxImg = new InvoiceInfoImgsData();
        InvoiceInfoImgsData invoiceDataImg = new InvoiceInfoImgsData();
        InvoiceInfoImgsData applicationImg = new InvoiceInfoImgsData();
        String companyInvoiceRise = edtCompanyInvoiceRise.getText().toString();
        String taxationNumber = edtTaxationNumber.getText().toString();
        String bankName = edtBankName.getText().toString();
        String bankNumber = edtBankNumber.getText().toString();
        String legalPerson = edtLegalPerson.getText().toString();
        String companyPhone = edtCompanyPhone.getText().toString();
        String companyAddress = edtCompanyAddress.getText().toString();

        if (TextUtils.isEmpty(companyInvoiceRise)) {
            ToastUtils.showToast(this, "发票抬头不能为空");
            return;
        }
        if (TextUtils.isEmpty(taxationNumber)) {
            ToastUtils.showToast(this, "纳税人识别号不能为空");
            return;
        }
        if (invoiceType.equals("SPECIAL")) {    // 完善专票
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.showToast(this, "开户银行不能为空");
                return;
            }
            if (TextUtils.isEmpty(bankNumber)) {
                ToastUtils.showToast(this, "银行账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(invoiceDataUrl)) {
                ToastUtils.showToast(this, "开票资料不能为空");
                return;
            }
            if (TextUtils.isEmpty(payTaxUrl)) {
                ToastUtils.showToast(this, "一般纳税人申请表不能为空");
                return;
            }
            // Images are appended before later checks can still return; the list is local, so an
            // early return simply discards it.
            companyData.setBankName(bankName);
            companyData.setBankNo(bankNumber);

            invoiceDataImg.setType("INVOICEDATA");
            invoiceDataImg.setImgUrl(invoiceDataUrl);
            imgList.add(invoiceDataImg);

            applicationImg.setType("APPLICATION");
            applicationImg.setImgUrl(payTaxUrl);
            imgList.add(applicationImg);
        }
        if (TextUtils.isEmpty(legalPerson)) {
            ToastUtils.showToast(this, "法人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(companyPhone)) {
            ToastUtils.showToast(this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.showToast(this, "邮寄地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(businessLicenseUrl)) {
            ToastUtils.showToast(this, "营业执照不能为空");
            return;
        }
        // Only 15-character codes carry a taxation image; for other lengths any uploaded
        // taxationUrl stays out of the submission.
        if (taxationNumber.length() == 15) {
            if (TextUtils.isEmpty(taxationUrl)) {
                ToastUtils.showToast(this, "税务登记证不能为空");
                return;
            }
            taxImg.setType("TAX");
            taxImg.setImgUrl(taxationUrl);
            imgList.add(taxImg);
        }
        companyData.setName(companyInvoiceRise);
        companyData.setTaxCode(taxationNumber);
        // The form's address serves both as the company address and, below, as the delivery
        // address.
        companyData.setAddress(companyAddress);
        companyData.setMobile(companyPhone);
        companyData.setLegalPerson(legalPerson);
        invoiceBean.setCustomerType(customerType);
        invoiceBean.setAuthenNo(invoiceInfo.getAuthenNo());
        invoiceBean.setInvoiceCompanyId(invoiceInfo.getInvoiceCompanyId());
        // Here the invoice type comes from the radio selection, which setCompanyEnabled leaves
        // enabled while the status is EMPTY.
        invoiceBean.setInvoiceType(invoiceType);
        invoiceBean.setDeliverAddress(companyAddress);
        invoiceBean.setEmail(invoiceInfo.getEmail());
        invoiceBean.setContactName(invoiceInfo.getContactName());
        invoiceBean.setMobile(companyPhone);
        businessImg.setType("BUSINESS");
        businessImg.setImgUrl(businessLicenseUrl);
        imgList.add(businessImg);
        postData.setChange(true);
        postData.setInvoiceInfo(invoiceBean);
        postData.setInvoiceInfoCompany(companyData);
        postData.setInvoiceInfoImgs(imgList);
        showLoading(R.string.loading);
        presenter.submitInvoiceInfo(invoiceInfo.getId(), postData);
    }

    /**
     * Opens the preview screen with a single-item list holding the slot's entry from imageDataMap.
     */
    private void previewImage(NineImageData nineImageData) {
        ArrayList<NineImageData> data = new ArrayList<>();
        data.add(nineImageData);
        ImagePreviewActivity.start(this, data);
    }

    /**
     * Applies a record to the screen: sets customerType, picks and fills the layout, then styles
     * the status banner and locks fields by status. EMPTY leaves everything editable, ASKFOR locks
     * everything, and NORMAL locks identity fields while keeping contact fields and the save
     * button enabled. A null record does nothing.
     */
    private void fillInvoiceInfo(InvoiceInfoData invoiceInfo) {
        if (invoiceInfo != null) {
            // The record value is copied as is, so it may be "INDIVIDUALLY", which is shown with
            // the company layout.
            customerType = invoiceInfo.getCustomerType();
            switch (customerType) {
                case "COMPANY":   // 企业
                case "INDIVIDUALLY":  // 个体，目前按企业处理
                    // If riseTypeListener is attached and the checked button changes, this call
                    // also runs it, which sets customerType to "COMPANY" and fills the company
                    // layout before the lines below repeat the same work.
                    rbCompany.setChecked(true);
                    layoutInvoiceCompany.setVisibility(View.VISIBLE);
                    layoutInvoicePerson.setVisibility(View.GONE);
                    fillCompanyInfo(invoiceInfo);
                    break;
                case "PERSON":    // 个人
                    rbPerson.setChecked(true);
                    layoutInvoiceCompany.setVisibility(View.GONE);
                    layoutInvoicePerson.setVisibility(View.VISIBLE);
                    fillPersonInfo(invoiceInfo);
                    break;
            }

            String status = invoiceInfo.getStatus();
            // This must follow the fill step: the enable calls below override the button state
            // that the fill's setText calls produced through the text watcher. A null status
            // throws in the string switch.
            switch (status) {
                case "EMPTY":
                    tvInvoiceStatus.setText("开票信息待完善");
                    tvInvoiceStatus.setTextColor(getResources().getColor(R.color.invoice_info_status_text));
                    tvInvoiceStatus.setBackgroundColor(getResources().getColor(R.color.invoice_info_status_bg_empty));
                    switch (invoiceInfo.getCustomerType()) {
                        case "COMPANY":
                        case "INDIVIDUALLY":
                            // EMPTY enables every field and the save button even if required
                            // values are still missing; the next text change lets
                            // updateSaveButtonState narrow that.
                            setCompanyEnabled(true, true);
                            break;
                        case "PERSON":
                            setPersonEnabled(true, true);
                            break;
                    }
                    break;
                case "ASKFOR":
                    tvInvoiceStatus.setText("开票信息审核中...");
                    tvInvoiceStatus.setTextColor(getResources().getColor(R.color.new_tag_end));
                    tvInvoiceStatus.setBackgroundColor(getResources().getColor(R.color.invoice_info_status_bg_finish));
                    switch (invoiceInfo.getCustomerType()) {
                        case "COMPANY":
                        case "INDIVIDUALLY":
                            setCompanyEnabled(false, false);
                            break;
                        case "PERSON":
                            setPersonEnabled(false, false);
                            break;
                    }
                    break;
                case "NORMAL":
                    tvInvoiceStatus.setText("开票信息已审核通过");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_contract_popup_checked);
                    tvInvoiceStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // setCompoundDrawablePadding takes pixels, so the gap is 2 px whatever the
                    // screen density.
                    tvInvoiceStatus.setCompoundDrawablePadding(2);
                    tvInvoiceStatus.setTextColor(getResources().getColor(R.color.new_tag_end));
                    tvInvoiceStatus.setBackgroundColor(getResources().getColor(R.color.invoice_info_status_bg_finish));
                    switch (invoiceInfo.getCustomerType()) {
                        case "COMPANY":
                        case "INDIVIDUALLY":
                            // With (false, true) the identity fields stay locked while the other
                            // fields and the save button remain editable.
                            setCompanyEnabled(false, true);
                            break;
                        case "PERSON":
                            setPersonEnabled(false, true);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Fills the company layout: invoice-type radio and sections, text fields, taxation section by
     * code length, then each known image slot. The company sub-record is null-checked, but
     * getTaxCode and getInvoiceInfoImgs are dereferenced directly, so a present company needs a
     * tax code and the record always needs an image list.
     */
    private void fillCompanyInfo(InvoiceInfoData invoiceInfo) {
        switch (invoiceInfo.getInvoiceType()) {
            case "NORMAL":   // 普票
                rbNormalInvoice.setChecked(true);
                // invoiceType is assigned directly as well, because setChecked on an already
                // checked button fires no listener.
                invoiceType = "NORMAL";
                llInvoiceData.setVisibility(View.GONE);
                rlInvoiceData.setVisibility(View.GONE);
                llPayTax.setVisibility(View.GONE);
                rlPayTax.setVisibility(View.GONE);
                llBank.setVisibility(View.GONE);
                break;
            case "SPECIAL":   // 专票
                rbSpecialInvoice.setChecked(true);
                invoiceType = "SPECIAL";
                llInvoiceData.setVisibility(View.VISIBLE);
                rlInvoiceData.setVisibility(View.VISIBLE);
                llPayTax.setVisibility(View.VISIBLE);
                rlPayTax.setVisibility(View.VISIBLE);
                llBank.setVisibility(View.VISIBLE);
                break;
        }

        InvoiceInfoCompanyData company = invoiceInfo.getInvoiceInfoCompany();
        if (company != null) {
            edtCompanyInvoiceRise.setText(company.getName());
            edtTaxationNumber.setText(company.getTaxCode());
            edtBankName.setText(company.getBankName());
            edtBankNumber.setText(company.getBankNo());
            edtLegalPerson.setText(company.getLegalPerson());
            edtCompanyPhone.setText(company.getMobile());
            edtCompanyAddress.setText(company.getAddress());
            // Same rule as updateSaveButtonState: only a 15-character code shows the taxation
            // section.
            if (company.getTaxCode().length() == 15) {
                llTaxationImage.setVisibility(View.VISIBLE);
                rlTaxationImage.setVisibility(View.VISIBLE);
            } else {
                llTaxationImage.setVisibility(View.GONE);
                rlTaxationImage.setVisibility(View.GONE);
            }
        }

        List<InvoiceInfoImgsData> imgs = invoiceInfo.getInvoiceInfoImgs();

        // Maps record image types to slots: BUSINESS 2, TAX 3, INVOICEDATA 4, APPLICATION 5; other
        // types, including the card types, are skipped. Each match stores the server URL as the
        // slot's URL and preview, loads it and switches the slot to its uploaded layout.
        for (InvoiceInfoImgsData img : imgs) {
            switch (img.getType()) {
                case "BUSINESS":  // 营业执照
                    businessLicenseUrl = img.getImgUrl();
                    NineImageData nineImageData = new NineImageData();
                    nineImageData.setLocalImage(businessLicenseUrl);
                    imageDataMap.put(2, nineImageData);
                    ImageLoader.load(this, businessLicenseUrl, ivBusinessLicense);
                    rlBusinessLicenseNoUpload.setVisibility(View.GONE);
                    llBusinessLicenseYesUpload.setVisibility(View.VISIBLE);
                    // Delete and re-upload controls are shown only while the record is EMPTY and
                    // hidden for ASKFOR and NORMAL; any other status leaves their visibility
                    // unchanged.
                    if (invoiceInfo.getStatus().equals("EMPTY")) {
                        llDeleteBusinessLicense.setVisibility(View.VISIBLE);
                        llRepeatUploadBusinessLicense.setVisibility(View.VISIBLE);
                    } else if (invoiceInfo.getStatus().equals("ASKFOR") || invoiceInfo.getStatus().equals("NORMAL")) {
                        llDeleteBusinessLicense.setVisibility(View.GONE);
                        llRepeatUploadBusinessLicense.setVisibility(View.GONE);
                    }
                    break;
                case "TAX":   // 税务登记证
                    taxationUrl = img.getImgUrl();
                    NineImageData nineImageData1 = new NineImageData();
                    nineImageData1.setLocalImage(taxationUrl);
                    imageDataMap.put(3, nineImageData1);
                    ImageLoader.load(this, taxationUrl, ivTaxation);
                    rlTaxationNoUpload.setVisibility(View.GONE);
                    llTaxationYesUpload.setVisibility(View.VISIBLE);
                    if (invoiceInfo.getStatus().equals("EMPTY")) {
                        llDeleteTaxation.setVisibility(View.VISIBLE);
                        llRepeatTaxation.setVisibility(View.VISIBLE);
                    } else if (invoiceInfo.getStatus().equals("ASKFOR") || invoiceInfo.getStatus().equals("NORMAL")) {
                        llDeleteTaxation.setVisibility(View.GONE);
                        llRepeatTaxation.setVisibility(View.GONE);
                    }
                    break;
                case "INVOICEDATA":   // 开票资料
                    invoiceDataUrl = img.getImgUrl();
                    NineImageData nineImageData2 = new NineImageData();
                    nineImageData2.setLocalImage(invoiceDataUrl);
                    imageDataMap.put(4, nineImageData2);
                    ImageLoader.load(this, invoiceDataUrl, ivInvoice);
                    rlInvoiceNoUpload.setVisibility(View.GONE);
                    llInvoiceYesUpload.setVisibility(View.VISIBLE);
                    if (invoiceInfo.getStatus().equals("EMPTY")) {
                        llDeleteInvoice.setVisibility(View.VISIBLE);
                        llRepeatInvoice.setVisibility(View.VISIBLE);
                    } else if (invoiceInfo.getStatus().equals("ASKFOR") || invoiceInfo.getStatus().equals("NORMAL")) {
                        llDeleteInvoice.setVisibility(View.GONE);
                        llRepeatInvoice.setVisibility(View.GONE);
                    }
                    break;
                case "APPLICATION":   // 一般纳税人申请表
                    payTaxUrl = img.getImgUrl();
                    NineImageData nineImageData3 = new NineImageData();
                    nineImageData3.setLocalImage(payTaxUrl);
                    imageDataMap.put(5, nineImageData3);
                    ImageLoader.load(this, payTaxUrl, ivPayTax);
                    rlPayTaxNoUpload.setVisibility(View.GONE);
                    llPayTaxYesUpload.setVisibility(View.VISIBLE);
                    if (invoiceInfo.getStatus().equals("EMPTY")) {
                        llDeletePayTax.setVisibility(View.VISIBLE);
                        llRepeatPayTax.setVisibility(View.VISIBLE);
                    } else if (invoiceInfo.getStatus().equals("ASKFOR") || invoiceInfo.getStatus().equals("NORMAL")) {
                        llDeletePayTax.setVisibility(View.GONE);
                        llRepeatPayTax.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Name and id number come from the person sub-record, while phone and delivery address come
     * from the top-level record, and all four are filled only when the sub-record exists.
     * CARD_FRONT goes to slot 0 and CARD_BACK to slot 1; a null or empty image list leaves both
     * slots unchanged.
     */
    private void fillPersonInfo(InvoiceInfoData invoiceInfo) {
        InvoiceInfoPersonData personInfo = invoiceInfo.getInvoiceInfoPerson();
        List<InvoiceInfoImgsData> imgs = invoiceInfo.getInvoiceInfoImgs();
        if (personInfo != null) {
            edtInvoiceRise.setText(personInfo.getName());
            edtIdCard.setText(personInfo.getCardNo());
            edtPhone.setText(invoiceInfo.getMobile());
            edtAddress.setText(invoiceInfo.getDeliverAddress());
        }
        if (imgs != null && imgs.size() > 0) {
            for (InvoiceInfoImgsData img : imgs) {
                switch (img.getType()) {
                    case "CARD_FRONT":  // 人像面
                        idCardFaceUrl = img.getImgUrl();
                        NineImageData nineImageData = new NineImageData();
                        nineImageData.setLocalImage(idCardFaceUrl);
                        imageDataMap.put(0, nineImageData);
                        ImageLoader.load(this, idCardFaceUrl, ivIdCardFaceSide);
                        rlIdCardFaceSideNoUpload.setVisibility(View.GONE);
                        llIdCardFaceSideYesUpload.setVisibility(View.VISIBLE);
                        if (invoiceInfo.getStatus().equals("EMPTY")) {
                            llDeleteIdCardFaceSide.setVisibility(View.VISIBLE);
                            llRepeatUploadIdCardFaceSide.setVisibility(View.VISIBLE);
                        } else if (invoiceInfo.getStatus().equals("ASKFOR") || invoiceInfo.getStatus().equals("NORMAL")) {
                            llDeleteIdCardFaceSide.setVisibility(View.GONE);
                            llRepeatUploadIdCardFaceSide.setVisibility(View.GONE);
                        }
                        break;
                    case "CARD_BACK":   // 国徽面
                        idCardBackUrl = img.getImgUrl();
                        NineImageData data = new NineImageData();
                        data.setLocalImage(idCardBackUrl);
                        imageDataMap.put(1, data);
                        ImageLoader.load(this, idCardBackUrl, ivIdCardBackSide);
                        rlIdCardBackSideNoUpload.setVisibility(View.GONE);
                        llIdCardBackSideYesUpload.setVisibility(View.VISIBLE);
                        if (invoiceInfo.getStatus().equals("EMPTY")) {
                            llDeleteIdCardBackSide.setVisibility(View.VISIBLE);
                            llRepeatUploadIdCardBackSide.setVisibility(View.VISIBLE);
                        } else if (invoiceInfo.getStatus().equals("ASKFOR") || invoiceInfo.getStatus().equals("NORMAL")) {
                            llDeleteIdCardBackSide.setVisibility(View.GONE);
                            llRepeatUploadIdCardBackSide.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sets what a person may edit. The radios, name and id follow enabled alone; phone, address
     * and the save button follow enabled, or isBind when enabled is false. So (true, any) opens
     * everything in black, (false, true) leaves only phone, address and save open, and (false,
     * false) grays everything out.
     */
    private void setPersonEnabled(boolean enabled, boolean isBind) {
        rbCompany.setEnabled(enabled);
        rbPerson.setEnabled(enabled);
        edtInvoiceRise.setEnabled(enabled);
        edtIdCard.setEnabled(enabled);
        if (enabled) {
            edtPhone.setEnabled(enabled);
            edtAddress.setEnabled(enabled);
            btnPersonSave.setEnabled(enabled);
            edtInvoiceRise.setTextColor(getResources().getColor(R.color.black));
            edtIdCard.setTextColor(getResources().getColor(R.color.black));
            edtPhone.setTextColor(getResources().getColor(R.color.black));
            edtAddress.setTextColor(getResources().getColor(R.color.black));
        } else {
            // In both sub-cases below, name and id end up gray after the branch.
            if (isBind) {   // 审核通过后，只有手机号和邮寄地址可以编辑
                edtPhone.setEnabled(isBind);
                edtAddress.setEnabled(isBind);
                btnPersonSave.setEnabled(isBind);
                edtPhone.setTextColor(getResources().getColor(R.color.black));
                edtAddress.setTextColor(getResources().getColor(R.color.black));
            } else {    // 审核中，所有字段不可编辑
                edtPhone.setEnabled(enabled);
                edtAddress.setEnabled(enabled);
                btnPersonSave.setEnabled(enabled);
                edtPhone.setTextColor(getResources().getColor(R.color.medium_gray));
                edtAddress.setTextColor(getResources().getColor(R.color.medium_gray));
            }
            edtInvoiceRise.setTextColor(getResources().getColor(R.color.medium_gray));
            edtIdCard.setTextColor(getResources().getColor(R.color.medium_gray));
        }
    }

    /**
     * Company counterpart of setPersonEnabled: radios, title and tax code follow enabled alone,
     * while bank, legal person, phone, address and the save button follow enabled or, when that is
     * false, isBind. Image delete and re-upload controls are not touched here; the fill methods
     * set them by status.
     */
    private void setCompanyEnabled(boolean enabled, boolean isBind) {
        rbCompany.setEnabled(enabled);
        rbPerson.setEnabled(enabled);
        rbNormalInvoice.setEnabled(enabled);
        rbSpecialInvoice.setEnabled(enabled);
        edtCompanyInvoiceRise.setEnabled(enabled);
        edtTaxationNumber.setEnabled(enabled);
        if (enabled) {
            edtBankName.setEnabled(enabled);
            edtBankNumber.setEnabled(enabled);
            edtLegalPerson.setEnabled(enabled);
            edtCompanyPhone.setEnabled(enabled);
            edtCompanyAddress.setEnabled(enabled);
            btnCompanySave.setEnabled(enabled);
            edtCompanyInvoiceRise.setTextColor(getResources().getColor(R.color.black));
            edtTaxationNumber.setTextColor(getResources().getColor(R.color.black));
            edtBankName.setTextColor(getResources().getColor(R.color.black));
            edtBankNumber.setTextColor(getResources().getColor(R.color.black));
            edtLegalPerson.setTextColor(getResources().getColor(R.color.black));
            edtCompanyPhone.setTextColor(getResources().getColor(R.color.black));
            edtCompanyAddress.setTextColor(getResources().getColor(R.color.black));
        } else {
            if (isBind) {   // 审核通过后，发票抬头和纳税人识别号不可编辑，其他字段可以编辑
                edtBankName.setEnabled(isBind);
                edtBankNumber.setEnabled(isBind);
                edtLegalPerson.setEnabled(isBind);
                edtCompanyPhone.setEnabled(isBind);
                edtCompanyAddress.setEnabled(isBind);
                btnCompanySave.setEnabled(isBind);
                edtBankName.setTextColor(getResources().getColor(R.color.black));
                edtBankNumber.setTextColor(getResources().getColor(R.color.black));
                edtLegalPerson.setTextColor(getResources().getColor(R.color.black));
                edtCompanyPhone.setTextColor(getResources().getColor(R.color.black));
                edtCompanyAddress.setTextColor(getResources().getColor(R.color.black));
            } else {    // 审核中
                edtBankName.setEnabled(enabled);
                edtBankNumber.setEnabled(enabled);
                edtLegalPerson.setEnabled(enabled);
                edtCompanyPhone.setEnabled(enabled);
                edtCompanyAddress.setEnabled(enabled);
                btnCompanySave.setEnabled(enabled);
                edtBankName.setTextColor(getResources().getColor(R.color.medium_gray));
                edtBankNumber.setTextColor(getResources().getColor(R.color.medium_gray));
                edtLegalPerson.setTextColor(getResources().getColor(R.color.medium_gray));
                edtCompanyPhone.setTextColor(getResources().getColor(R.color.medium_gray));
                edtCompanyAddress.setTextColor(getResources().getColor(R.color.medium_gray));
            }
            edtCompanyInvoiceRise.setTextColor(getResources().getColor(R.color.medium_gray));
            edtTaxationNumber.setTextColor(getResources().getColor(R.color.medium_gray));
        }
    }

    /**
     * Camera target file, created in onPermissionGranted before the camera starts and read when
     * result 109 arrives, so it must be set before that result is handled.
     */
    File cameraFile;

    /**
     * Offers camera or gallery; both routes end in onActivityResult, which compresses the chosen
     * file for the slot in imageIndex. The camera route first requests the permission and launches
     * only in onPermissionGranted.
     */
    private void showImageSourceDialog() {
        SelectImageDialogFragment dialog = new SelectImageDialogFragment();
        dialog.setListener(new SelectImageDialogFragment.ImageSourceListener() {
            @Override
            public void onCameraClick() {
                // Request code 109 ties the permission grant, the camera launch and its activity
                // result together.
                requestPermission(109, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onPictureClick() {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 127);
            }
        });
        dialog.show(getSupportFragmentManager(), "photo_dialog_tag");
    }

    /**
     * Turns either kind of result into a file path and hands it to compressImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results need RESULT_OK because the image is written to cameraFile rather than
        // returned in data; a cancelled capture is ignored.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            compressImage(cameraFile.getAbsolutePath());
        } else if (requestCode == 127 && data != null && data.getData() != null) {
            // The content URI is turned into a file path because compressImage works on paths.
            String path = UserUtils.getPathFromUri(this, data.getData());
            compressImage(path);
        }
    }

    /**
     * Runs once the camera permission for code 109 is granted. The temp file is named per slot, so
     * slot 2 uses "camera_temp_2", and any file already there is deleted so the compressed file
     * holds only this capture.
     */
    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        if (requestCode == 109) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraFile = new File(UserUtils.getDirPath(this, AppConstants.CACHE_DIR_NAME), "camera_temp_" + imageIndex);
            if (cameraFile.exists()) {
                cameraFile.delete();
            }
            // Before Android N a file URI is passed directly; from N on, handing a file URI to
            // another app throws FileUriExposedException, so a FileProvider content URI is used
            // with read access granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            } else {
                // The authority must match the FileProvider declared in the app manifest, and the
                // cache directory must be one of its configured paths.
                Uri uri = FileProvider.getUriForFile(this, "com.cyratro.mall.fileprovider", cameraFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(cameraIntent, 109);
        }
    }

    /**
     * Compresses the image into the source file's directory and passes the result to
     * handleCompressedFile; ignoreBy(100) is Luban's size threshold below which a file is not
     * compressed.
     */
    public void compressImage(String imagePath) {

        File file = new File(imagePath);

        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(file.getParent())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String filePath) {
                        // GIFs and empty paths are excluded from compression by this filter.
                        return !TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // This loading indicator stays up through the upload until
                        // showUploadResult or showUploadError dismisses it.
                        showLoading(R.string.uploading);
                    }

                    @Override
                    public void onSuccess(File file) {
                        handleCompressedFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error only dismisses the loading; the slot keeps its
                        // previous state and nothing is uploaded.
                        dismissLoading();
                    }
                }).launch();
    }

    /**
     * Shows the compressed file in the current slot and uploads it; a null file does neither.
     */
    public void handleCompressedFile(File file) {
        if (file != null) {
            // The local file is shown at once. The slot's URL field stays unchanged until
            // showUploadResult receives the uploaded URL.
            showUploadedImage(file.getAbsolutePath(), imageIndex);
            // The answer arrives in showUploadResult or showUploadError, both of which read
            // imageIndex again.
            presenter.uploadInvoiceImage(file);
        }
    }

    /**
     * Records the local path as the slot's preview and switches the slot to its uploaded layout;
     * the slot URL and the delete and repeat controls are left unchanged. Indexes outside 0 to 5
     * only add a map entry.
     */
    private void showUploadedImage(String url, int index) {
        NineImageData nineImageData = new NineImageData();
        nineImageData.setLocalImage(url);
        imageDataMap.put(index, nineImageData);
        switch (index) {
            case 0: // 上传身份证人像面
                rlIdCardFaceSideNoUpload.setVisibility(View.GONE);
                llIdCardFaceSideYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, url, ivIdCardFaceSide);
                break;
            case 1: // 上传身份证国徽面
                rlIdCardBackSideNoUpload.setVisibility(View.GONE);
                llIdCardBackSideYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, url, ivIdCardBackSide);
                break;
            case 2: // 上传营业执照
                rlBusinessLicenseNoUpload.setVisibility(View.GONE);
                llBusinessLicenseYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, url, ivBusinessLicense);
                break;
            case 3:  // 上传税务登记证
                rlTaxationNoUpload.setVisibility(View.GONE);
                llTaxationYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, url, ivTaxation);
                break;
            case 4: // 上传开票资料
                rlInvoiceNoUpload.setVisibility(View.GONE);
                llInvoiceYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, url, ivInvoice);
                break;
            case 5: // 一般纳税人申请表
                rlPayTaxNoUpload.setVisibility(View.GONE);
                llPayTaxYesUpload.setVisibility(View.VISIBLE);
                ImageLoader.load(this, url, ivPayTax);
                break;
        }
    }

    /**
     * Resets one slot to its empty layout and URL and also clears the text that recognizing that
     * image fills. Slot 0 clears name and id; slot 2 clears title, legal person and an
     * 18-character tax code; slot 3 clears a 15-character tax code. Example: with a 15-character
     * code, deleting the license keeps the code, while deleting the taxation certificate clears
     * it. The preview map entry is kept.
     */
    private void clearImage(int index) {
        switch (index) {
            case 0:
                rlIdCardFaceSideNoUpload.setVisibility(View.VISIBLE);
                llIdCardFaceSideYesUpload.setVisibility(View.GONE);
                ivIdCardFaceSide.setImageURI(null);
                idCardFaceUrl = "";
                // No direct updateSaveButtonState call is needed here: these setText calls go
                // through the shared text watcher, which runs it.
                edtInvoiceRise.setText("");
                edtIdCard.setText("");
                break;
            case 1:
                rlIdCardBackSideNoUpload.setVisibility(View.VISIBLE);
                llIdCardBackSideYesUpload.setVisibility(View.GONE);
                ivIdCardBackSide.setImageURI(null);
                idCardBackUrl = "";
                // Slot 1 changes no text, so the buttons are refreshed explicitly.
                updateSaveButtonState();
                break;
            case 2:
                rlBusinessLicenseNoUpload.setVisibility(View.VISIBLE);
                llBusinessLicenseYesUpload.setVisibility(View.GONE);
                ivBusinessLicense.setImageURI(null);
                businessLicenseUrl = "";
                edtCompanyInvoiceRise.setText("");
                edtLegalPerson.setText("");
                // Only an 18-character code is cleared with the license; a 15-character code is
                // cleared with the taxation slot instead.
                if (edtTaxationNumber.getText().toString().length() == 18) {
                    edtTaxationNumber.setText("");
                }
                updateSaveButtonState();
                break;
            case 3:
                rlTaxationNoUpload.setVisibility(View.VISIBLE);
                llTaxationYesUpload.setVisibility(View.GONE);
                ivTaxation.setImageURI(null);
                taxationUrl = "";
                if (edtTaxationNumber.getText().toString().length() == 15) {
                    edtTaxationNumber.setText("");
                }
                updateSaveButtonState();
                break;
            case 4:
                rlInvoiceNoUpload.setVisibility(View.VISIBLE);
                llInvoiceYesUpload.setVisibility(View.GONE);
                ivInvoice.setImageURI(null);
                invoiceDataUrl = "";
                updateSaveButtonState();
                break;
            case 5:
                rlPayTaxNoUpload.setVisibility(View.VISIBLE);
                llPayTaxYesUpload.setVisibility(View.GONE);
                ivPayTax.setImageURI(null);
                payTaxUrl = "";
                updateSaveButtonState();
                break;
        }
    }

    /**
     * Passes the code and message on to the base class handler.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        dismissLoading();
        handleError(errorCode, errorMsg, 2);
    }

    /**
     * The message argument is not shown; a fixed success toast is used and the activity closes
     * with result code 119, the same ending as showSubmitSuccess.
     */
    @Override
    public void showMessage(String msg) {
        dismissLoading();
        ToastUtils.showToast(this, "保存成功");
        setResult(119);
        finish();
    }

    @Override
    public void showSubmitSuccess(String msg) {
        dismissLoading();
        ToastUtils.showToast(this, "保存成功");
        setResult(119);
        finish();
    }

    /**
     * Stores the uploaded URL, read from the result map under AppConstants.FILE_PART_NAME, into
     * the slot named by imageIndex. Slots 0, 2 and 3 then start recognition with a new loading
     * indicator, and the recognized text refreshes the buttons later through the text watcher;
     * slots 1, 4 and 5 need no recognition and refresh the buttons at once.
     */
    @Override
    public void showUploadResult(Map<String, String> result) {
        dismissLoading();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_success));
        switch (imageIndex) {
            case 0: // 识别身份证人像面
                // The URL is kept before recognition finishes; showRecognizeError clears it again
                // if recognition fails.
                idCardFaceUrl = result.get(AppConstants.FILE_PART_NAME);
                showLoading(R.string.distinguishing);
                presenter.recognizeIdCard(result.get(AppConstants.FILE_PART_NAME), "face");
                break;
            case 1: // 保存身份证国徽面地址
                idCardBackUrl = result.get(AppConstants.FILE_PART_NAME);
                updateSaveButtonState();
                break;
            case 2: // 识别营业执照
                businessLicenseUrl = result.get(AppConstants.FILE_PART_NAME);
                showLoading(R.string.distinguishing);
                // License and taxation certificate use the same recognition call;
                // showDistinguishResult tells them apart by imageIndex.
                presenter.recognizeLicense(result.get(AppConstants.FILE_PART_NAME));
                break;
            case 3: // 识别税务登记证
                taxationUrl = result.get(AppConstants.FILE_PART_NAME);
                showLoading(R.string.distinguishing);
                presenter.recognizeLicense(result.get(AppConstants.FILE_PART_NAME));
                break;
            case 4: // 保存开票资料地址
                invoiceDataUrl = result.get(AppConstants.FILE_PART_NAME);
                updateSaveButtonState();
                break;
            case 5: // 保存一般纳税人申请表地址
                payTaxUrl = result.get(AppConstants.FILE_PART_NAME);
                updateSaveButtonState();
                break;
        }
    }

    /**
     * The failed slot is reset with clearImage, which also clears the text that slot's recognition
     * fills, such as title and legal person for slot 2.
     */
    @Override
    public void showUploadError(int errorCode, String errorMsg) {
        dismissLoading();
        ToastUtils.showToast(this, getResources().getString(R.string.upload_failure));
        clearImage(imageIndex);
    }

    /**
     * Copies recognized values into the form for slots 0, 2 and 3; other slots fill nothing. Each
     * setText goes through the text watcher, so the buttons and the taxation section update.
     * Example: a 15-character license number fills the tax code and shows the taxation section; a
     * 17-character one raises the toast, is still filled in, and leaves saving disabled. A null
     * result only dismisses the loading.
     */
    @Override
    public void showDistinguishResult(DistinguishData data) {
        dismissLoading();
        if (data != null) {
            switch (imageIndex) {
                case 0: // 设置身份证识别信息
                    edtInvoiceRise.setText(data.getName());
                    edtIdCard.setText(data.getNum());
                    break;
                case 2: // 设置营业执照识别信息
                    // getNum must be non-null here.
                    if (data.getNum().length() != 15 && data.getNum().length() != 18) { // 编号应为15或18位
                        ToastUtils.showToast(this, "营业执照编号位数不对，请检查");
                    }
                    edtTaxationNumber.setText(data.getNum());
                    edtCompanyInvoiceRise.setText(data.getName());
                    edtLegalPerson.setText(data.getLegalName());
                    break;
                case 3: // 设置税务登记证
                    // Only the tax code is taken from a taxation certificate; title and legal
                    // person keep their values.
                    edtTaxationNumber.setText(data.getNum());
                    break;
            }
            // Counted only when recognition returned data. Failures are counted in
            // showRecognizeError.
            StatService.onEvent(this, "cert_detect", "识别成功");
        }
    }

    /**
     * The uploaded image is discarded with clearImage, so that slot has to be uploaded again.
     */
    @Override
    public void showRecognizeError(int code, String error) {
        dismissLoading();
        clearImage(imageIndex);
        ToastUtils.showToast(this,"图像识别失败 请重新上传");
        StatService.onEvent(this, "cert_detect", "识别失败");
    }

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_info;
    }
}
