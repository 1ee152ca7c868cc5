/*
 * Connects an InvoiceHelperActivity to its inflated layout. The constructor looks up each required
 * view under source by resource id, casts it and stores it in a field of the activity. For
 * clickable views it also installs a debouncing listener that forwards to the activity's single
 * onClick(View), and it keeps the raw view so that unbind can later detach that listener. unbind
 * clears every activity field it set, then removes the listeners, and it can run only once per
 * binding. The activity must not use a bound field before the constructor returns or after unbind.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

/**
 * Binds one activity instance; the target field doubles as the "still bound" flag, because unbind
 * sets it to null and refuses to run when it is already null.
 */
public class InvoiceHelperActivity_ViewBinding implements Unbinder {
  private InvoiceHelperActivity target;

  /**
   * Each view* field below keeps the uncast View that received a click listener. The constructor
   * fills it in the same step that sets the listener, and unbind uses it to remove that listener.
   * Adding a clickable view therefore means adding a field here plus both of those steps.
   */
  private View viewBtnCompanySave;

  private View viewBtnPersonSave;

  private View viewRlBusinessLicenseNoUpload;

  private View viewLlDeleteBusinessLicense;

  private View viewLlRepeatUploadBusinessLicense;

  private View viewIvBusinessLicense;

  private View viewRlTaxationNoUpload;

  private View viewLlDeleteTaxation;

  private View viewIvTaxation;

  private View viewLlRepeatTaxation;

  private View viewRlInvoiceNoUpload;

  private View viewLlDeleteInvoice;

  private View viewIvInvoice;

  private View viewLlRepeatInvoice;

  private View viewRlPayTaxNoUpload;

  private View viewLlDeletePayTax;

  private View viewIvPayTax;

  private View viewLlRepeatPayTax;

  private View viewRlIdCardFaceSideNoUpload;

  private View viewLlDeleteIdCardFaceSide;

  private View viewIvIdCardFaceSide;

  private View viewLlRepeatUploadIdCardFaceSide;

  private View viewRlIdCardBackSideNoUpload;

  private View viewLlDeleteIdCardBackSide;

  private View viewIvIdCardBackSide;

  private View viewLlRepeatUploadIdCardBackSide;

  /**
   * Must run on the main thread because it reads the view tree and sets listeners. source must
   * contain every id looked up below. A missing id, or a view of the wrong class, throws
   * IllegalStateException naming the field in the description string, so the layout and these
   * lookups have to change together.
   */
  @UiThread
  public InvoiceHelperActivity_ViewBinding(InvoiceHelperActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each result is copied into its own view* field before the
    // next lookup overwrites this local.
    View view;
    // Views without listeners go through findRequiredViewAsType, which finds and casts in one
    // call. Assignments happen in source order, so if one lookup throws, the fields before it stay
    // set and those after it stay null.
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    // The radio groups and their buttons are only found here, with no listener attached, so any
    // reaction to a changed selection has to be wired by the activity itself.
    target.rgRiseType = Utils.findRequiredViewAsType(source, R.id.rg_rise_type, "field 'rgRiseType'", RadioGroup.class);
    target.rbNormalInvoice = Utils.findRequiredViewAsType(source, R.id.rb_normal_invoice, "field 'rbNormalInvoice'", RadioButton.class);
    target.rbSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.rb_special_invoice, "field 'rbSpecialInvoice'", RadioButton.class);
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    // These two are bound as plain View with no cast, so only a missing id can make them fail,
    // never a type mismatch.
    target.layoutInvoiceCompany = Utils.findRequiredView(source, R.id.layout_invoice_company, "field 'layoutInvoiceCompany'");
    target.layoutInvoicePerson = Utils.findRequiredView(source, R.id.layout_invoice_person, "field 'layoutInvoicePerson'");
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.llInvoiceData = Utils.findRequiredViewAsType(source, R.id.ll_invoice_data, "field 'llInvoiceData'", LinearLayout.class);
    target.rlInvoiceData = Utils.findRequiredViewAsType(source, R.id.rl_invoice_data, "field 'rlInvoiceData'", RelativeLayout.class);
    // Clickable views are found and cast in two steps because the uncast View is needed both for
    // the listener and for viewBtnCompanySave. The description names both the field and onClick,
    // so a failure message points at whichever binding needed the id.
    view = Utils.findRequiredView(source, R.id.btn_company_save, "field 'btnCompanySave' and method 'onClick'");
    target.btnCompanySave = Utils.castView(view, R.id.btn_company_save, "field 'btnCompanySave'", Button.class);
    viewBtnCompanySave = view;
    // DebouncingOnClickListener ignores a tap that arrives before its previous click has been
    // released on the main thread. A quick double tap on this button therefore reaches onClick
    // once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onClick, so the passed view, for example the
        // btn_company_save Button, is the only way the activity can tell the taps apart.
        target.onClick(v);
      }
    });
    // Same pattern as the company button; a tap here reaches onClick with v set to the
    // btn_person_save view.
    view = Utils.findRequiredView(source, R.id.btn_person_save, "field 'btnPersonSave' and method 'onClick'");
    target.btnPersonSave = Utils.castView(view, R.id.btn_person_save, "field 'btnPersonSave'", Button.class);
    viewBtnPersonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Company text inputs get no listeners; reading their text is left entirely to the activity.
    target.edtCompanyInvoiceRise = Utils.findRequiredViewAsType(source, R.id.edt_company_invoice_rise, "field 'edtCompanyInvoiceRise'", EditText.class);
    target.edtTaxationNumber = Utils.findRequiredViewAsType(source, R.id.edt_taxation_number, "field 'edtTaxationNumber'", EditText.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    target.edtBankNumber = Utils.findRequiredViewAsType(source, R.id.edt_bank_number, "field 'edtBankNumber'", EditText.class);
    target.edtLegalPerson = Utils.findRequiredViewAsType(source, R.id.edt_legal_person, "field 'edtLegalPerson'", EditText.class);
    target.edtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.edt_company_phone, "field 'edtCompanyPhone'", EditText.class);
    target.edtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edt_company_address, "field 'edtCompanyAddress'", EditText.class);
    // Business-license group: the no-upload row, the delete row, the repeat-upload row and the
    // image each forward to onClick. The yes-upload container between them is bound as a plain
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.rl_business_license_no_upload, "field 'rlBusinessLicenseNoUpload' and method 'onClick'");
    target.rlBusinessLicenseNoUpload = Utils.castView(view, R.id.rl_business_license_no_upload, "field 'rlBusinessLicenseNoUpload'", RelativeLayout.class);
    viewRlBusinessLicenseNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBusinessLicenseYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_business_license_yes_upload, "field 'llBusinessLicenseYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_business_license, "field 'llDeleteBusinessLicense' and method 'onClick'");
    target.llDeleteBusinessLicense = Utils.castView(view, R.id.ll_delete_business_license, "field 'llDeleteBusinessLicense'", LinearLayout.class);
    viewLlDeleteBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_upload_business_license, "field 'llRepeatUploadBusinessLicense' and method 'onClick'");
    target.llRepeatUploadBusinessLicense = Utils.castView(view, R.id.ll_repeat_upload_business_license, "field 'llRepeatUploadBusinessLicense'", LinearLayout.class);
    viewLlRepeatUploadBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    viewIvBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The taxation group has the same shape, with two extra containers bound here as plain fields
    // before its clickable rows.
    target.llTaxationImage = Utils.findRequiredViewAsType(source, R.id.ll_taxation_image, "field 'llTaxationImage'", LinearLayout.class);
    target.rlTaxationImage = Utils.findRequiredViewAsType(source, R.id.rl_taxation_image, "field 'rlTaxationImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_taxation_no_upload, "field 'rlTaxationNoUpload' and method 'onClick'");
    target.rlTaxationNoUpload = Utils.castView(view, R.id.rl_taxation_no_upload, "field 'rlTaxationNoUpload'", RelativeLayout.class);
    viewRlTaxationNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the business-license yes-upload container, this one gets no listener, so taps on it do
    // not reach onClick unless a clickable child handles them.
    target.llTaxationYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_taxation_yes_upload, "field 'llTaxationYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_taxation, "field 'llDeleteTaxation' and method 'onClick'");
    target.llDeleteTaxation = Utils.castView(view, R.id.ll_delete_taxation, "field 'llDeleteTaxation'", LinearLayout.class);
    viewLlDeleteTaxation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_taxation, "field 'ivTaxation' and method 'onClick'");
    target.ivTaxation = Utils.castView(view, R.id.iv_taxation, "field 'ivTaxation'", ImageView.class);
    viewIvTaxation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_taxation, "field 'llRepeatTaxation' and method 'onClick'");
    target.llRepeatTaxation = Utils.castView(view, R.id.ll_repeat_taxation, "field 'llRepeatTaxation'", LinearLayout.class);
    viewLlRepeatTaxation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The invoice group repeats the pattern: no-upload row, plain yes-upload container, then
    // delete, image and repeat rows wired to onClick.
    view = Utils.findRequiredView(source, R.id.rl_invoice_no_upload, "field 'rlInvoiceNoUpload' and method 'onClick'");
    target.rlInvoiceNoUpload = Utils.castView(view, R.id.rl_invoice_no_upload, "field 'rlInvoiceNoUpload'", RelativeLayout.class);
    viewRlInvoiceNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInvoiceYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_invoice_yes_upload, "field 'llInvoiceYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_invoice, "field 'llDeleteInvoice' and method 'onClick'");
    target.llDeleteInvoice = Utils.castView(view, R.id.ll_delete_invoice, "field 'llDeleteInvoice'", LinearLayout.class);
    viewLlDeleteInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'ivInvoice' and method 'onClick'");
    target.ivInvoice = Utils.castView(view, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    viewIvInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_invoice, "field 'llRepeatInvoice' and method 'onClick'");
    target.llRepeatInvoice = Utils.castView(view, R.id.ll_repeat_invoice, "field 'llRepeatInvoice'", LinearLayout.class);
    viewLlRepeatInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay-tax group uses mixed-case ids such as rl_payTax_no_upload. The id must match the
    // layout exactly, or the lookup throws during construction.
    target.llPayTax = Utils.findRequiredViewAsType(source, R.id.ll_pay_tax, "field 'llPayTax'", LinearLayout.class);
    target.rlPayTax = Utils.findRequiredViewAsType(source, R.id.rl_pay_tax, "field 'rlPayTax'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_payTax_no_upload, "field 'rlPayTaxNoUpload' and method 'onClick'");
    target.rlPayTaxNoUpload = Utils.castView(view, R.id.rl_payTax_no_upload, "field 'rlPayTaxNoUpload'", RelativeLayout.class);
    viewRlPayTaxNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPayTaxYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_payTax_yes_upload, "field 'llPayTaxYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_payTax, "field 'llDeletePayTax' and method 'onClick'");
    target.llDeletePayTax = Utils.castView(view, R.id.ll_delete_payTax, "field 'llDeletePayTax'", LinearLayout.class);
    viewLlDeletePayTax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_payTax, "field 'ivPayTax' and method 'onClick'");
    target.ivPayTax = Utils.castView(view, R.id.iv_payTax, "field 'ivPayTax'", ImageView.class);
    viewIvPayTax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_payTax, "field 'llRepeatPayTax' and method 'onClick'");
    target.llRepeatPayTax = Utils.castView(view, R.id.ll_repeat_payTax, "field 'llRepeatPayTax'", LinearLayout.class);
    viewLlRepeatPayTax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Person-side text inputs, bound without listeners just like the company ones.
    target.edtInvoiceRise = Utils.findRequiredViewAsType(source, R.id.edt_invoice_rise, "field 'edtInvoiceRise'", EditText.class);
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    // ID-card face-side group: the no-upload row, delete row, image and repeat-upload row all
    // forward to onClick, and the yes-upload container is a plain field.
    view = Utils.findRequiredView(source, R.id.rl_id_card_face_side_no_upload, "field 'rlIdCardFaceSideNoUpload' and method 'onClick'");
    target.rlIdCardFaceSideNoUpload = Utils.castView(view, R.id.rl_id_card_face_side_no_upload, "field 'rlIdCardFaceSideNoUpload'", RelativeLayout.class);
    viewRlIdCardFaceSideNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIdCardFaceSideYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_id_card_face_side_yes_upload, "field 'llIdCardFaceSideYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_id_card_face_side, "field 'llDeleteIdCardFaceSide' and method 'onClick'");
    target.llDeleteIdCardFaceSide = Utils.castView(view, R.id.ll_delete_id_card_face_side, "field 'llDeleteIdCardFaceSide'", LinearLayout.class);
    viewLlDeleteIdCardFaceSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_face_side, "field 'ivIdCardFaceSide' and method 'onClick'");
    target.ivIdCardFaceSide = Utils.castView(view, R.id.iv_id_card_face_side, "field 'ivIdCardFaceSide'", ImageView.class);
    viewIvIdCardFaceSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_upload_id_card_face_side, "field 'llRepeatUploadIdCardFaceSide' and method 'onClick'");
    target.llRepeatUploadIdCardFaceSide = Utils.castView(view, R.id.ll_repeat_upload_id_card_face_side, "field 'llRepeatUploadIdCardFaceSide'", LinearLayout.class);
    viewLlRepeatUploadIdCardFaceSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back-side group mirrors the face-side group id for id, so both must be kept in step in
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_id_card_back_side_no_upload, "field 'rlIdCardBackSideNoUpload' and method 'onClick'");
    target.rlIdCardBackSideNoUpload = Utils.castView(view, R.id.rl_id_card_back_side_no_upload, "field 'rlIdCardBackSideNoUpload'", RelativeLayout.class);
    viewRlIdCardBackSideNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIdCardBackSideYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_id_card_back_side_yes_upload, "field 'llIdCardBackSideYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_id_card_back_side, "field 'llDeleteIdCardBackSide' and method 'onClick'");
    target.llDeleteIdCardBackSide = Utils.castView(view, R.id.ll_delete_id_card_back_side, "field 'llDeleteIdCardBackSide'", LinearLayout.class);
    viewLlDeleteIdCardBackSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back_side, "field 'ivIdCardBackSide' and method 'onClick'");
    target.ivIdCardBackSide = Utils.castView(view, R.id.iv_id_card_back_side, "field 'ivIdCardBackSide'", ImageView.class);
    viewIvIdCardBackSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener set. Once the constructor returns, every view* field is non-null, which unbind
    // relies on because it calls setOnClickListener on each one without a null check.
    view = Utils.findRequiredView(source, R.id.ll_repeat_upload_id_card_back_side, "field 'llRepeatUploadIdCardBackSide' and method 'onClick'");
    target.llRepeatUploadIdCardBackSide = Utils.castView(view, R.id.ll_repeat_upload_id_card_back_side, "field 'llRepeatUploadIdCardBackSide'", LinearLayout.class);
    viewLlRepeatUploadIdCardBackSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is cleared next, while the rest of the method
    // still needs the activity.
    InvoiceHelperActivity target = this.target;
    // Guards against a repeated unbind: after bind, unbind, unbind, the second call throws here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, a retry still fails at the
    // guard instead of running twice.
    this.target = null;

    // Clearing the activity's fields stops it from holding the view tree; code that reads any of
    // them after unbind gets null.
    target.tvInvoiceStatus = null;
    target.rbCompany = null;
    target.rbPerson = null;
    target.rgRiseType = null;
    target.rbNormalInvoice = null;
    target.rbSpecialInvoice = null;
    target.rgInvoiceType = null;
    target.layoutInvoiceCompany = null;
    target.layoutInvoicePerson = null;
    target.llBank = null;
    target.llInvoiceData = null;
    target.rlInvoiceData = null;
    target.btnCompanySave = null;
    target.btnPersonSave = null;
    target.edtCompanyInvoiceRise = null;
    target.edtTaxationNumber = null;
    target.edtBankName = null;
    target.edtBankNumber = null;
    target.edtLegalPerson = null;
    target.edtCompanyPhone = null;
    target.edtCompanyAddress = null;
    target.rlBusinessLicenseNoUpload = null;
    target.llBusinessLicenseYesUpload = null;
    target.llDeleteBusinessLicense = null;
    target.llRepeatUploadBusinessLicense = null;
    target.ivBusinessLicense = null;
    target.llTaxationImage = null;
    target.rlTaxationImage = null;
    target.rlTaxationNoUpload = null;
    target.llTaxationYesUpload = null;
    target.llDeleteTaxation = null;
    target.ivTaxation = null;
    target.llRepeatTaxation = null;
    target.rlInvoiceNoUpload = null;
    target.llInvoiceYesUpload = null;
    target.llDeleteInvoice = null;
    target.ivInvoice = null;
    target.llRepeatInvoice = null;
    target.llPayTax = null;
    target.rlPayTax = null;
    target.rlPayTaxNoUpload = null;
    target.llPayTaxYesUpload = null;
    target.llDeletePayTax = null;
    target.ivPayTax = null;
    target.llRepeatPayTax = null;
    target.edtInvoiceRise = null;
    target.edtIdCard = null;
    target.edtPhone = null;
    target.edtAddress = null;
    target.rlIdCardFaceSideNoUpload = null;
    target.llIdCardFaceSideYesUpload = null;
    target.llDeleteIdCardFaceSide = null;
    target.ivIdCardFaceSide = null;
    target.llRepeatUploadIdCardFaceSide = null;
    target.rlIdCardBackSideNoUpload = null;
    target.llIdCardBackSideYesUpload = null;
    target.llDeleteIdCardBackSide = null;
    target.ivIdCardBackSide = null;
    target.llRepeatUploadIdCardBackSide = null;

    // Each listener captures the activity, so removing it drops the view's reference back to the
    // activity. The view* field is then nulled so this binding no longer holds the view either;
    // the same two steps repeat for every clickable view below.
    viewBtnCompanySave.setOnClickListener(null);
    viewBtnCompanySave = null;
    viewBtnPersonSave.setOnClickListener(null);
    viewBtnPersonSave = null;
    viewRlBusinessLicenseNoUpload.setOnClickListener(null);
    viewRlBusinessLicenseNoUpload = null;
    viewLlDeleteBusinessLicense.setOnClickListener(null);
    viewLlDeleteBusinessLicense = null;
    viewLlRepeatUploadBusinessLicense.setOnClickListener(null);
    viewLlRepeatUploadBusinessLicense = null;
    viewIvBusinessLicense.setOnClickListener(null);
    viewIvBusinessLicense = null;
    viewRlTaxationNoUpload.setOnClickListener(null);
    viewRlTaxationNoUpload = null;
    viewLlDeleteTaxation.setOnClickListener(null);
    viewLlDeleteTaxation = null;
    viewIvTaxation.setOnClickListener(null);
    viewIvTaxation = null;
    viewLlRepeatTaxation.setOnClickListener(null);
    viewLlRepeatTaxation = null;
    viewRlInvoiceNoUpload.setOnClickListener(null);
    viewRlInvoiceNoUpload = null;
    viewLlDeleteInvoice.setOnClickListener(null);
    viewLlDeleteInvoice = null;
    viewIvInvoice.setOnClickListener(null);
    viewIvInvoice = null;
    viewLlRepeatInvoice.setOnClickListener(null);
    viewLlRepeatInvoice = null;
    viewRlPayTaxNoUpload.setOnClickListener(null);
    viewRlPayTaxNoUpload = null;
    viewLlDeletePayTax.setOnClickListener(null);
    viewLlDeletePayTax = null;
    viewIvPayTax.setOnClickListener(null);
    viewIvPayTax = null;
    viewLlRepeatPayTax.setOnClickListener(null);
    viewLlRepeatPayTax = null;
    viewRlIdCardFaceSideNoUpload.setOnClickListener(null);
    viewRlIdCardFaceSideNoUpload = null;
    viewLlDeleteIdCardFaceSide.setOnClickListener(null);
    viewLlDeleteIdCardFaceSide = null;
    viewIvIdCardFaceSide.setOnClickListener(null);
    viewIvIdCardFaceSide = null;
    viewLlRepeatUploadIdCardFaceSide.setOnClickListener(null);
    viewLlRepeatUploadIdCardFaceSide = null;
    viewRlIdCardBackSideNoUpload.setOnClickListener(null);
    viewRlIdCardBackSideNoUpload = null;
    viewLlDeleteIdCardBackSide.setOnClickListener(null);
    viewLlDeleteIdCardBackSide = null;
    viewIvIdCardBackSide.setOnClickListener(null);
    viewIvIdCardBackSide = null;
    viewLlRepeatUploadIdCardBackSide.setOnClickListener(null);
    viewLlRepeatUploadIdCardBackSide = null;
  }
}
