/*
 * Connects the views of a RegisterTwoActivity layout to the activity's fields and sends their
 * events back to it. The constructor finds each view in the given root by resource id, casts it to
 * the field's type and stores it on the activity. For views that take input, it also attaches a
 * listener that calls the activity's onClick or onFocusChanged. Each view that gets a listener is
 * also kept in a private field here, so unbind can detach it later. The constructor must run
 * before the activity reads any bound field, unbind may run only once, and afterwards the
 * activity's fields are null and the views no longer call back into it.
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

public class RegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and events. unbind sets this to null, which is how a
   * second unbind call is detected.
   */
  private RegisterTwoActivity target;

  /**
   * Each view that gets a listener is also remembered here as a plain View, so unbind can detach
   * the listener after the activity's own fields are cleared. Views bound without a listener have
   * no field of this kind.
   */
  private View viewIvUploadBusinessLicenseExplain;

  private View viewRlBusinessLicenseNoUpload;

  private View viewLlDeleteBusinessLicense;

  private View viewIvBusinessLicense;

  private View viewLlRepeatUploadBusinessLicense;

  private View viewEdtCreditCode;

  private View viewEdtBusinessName;

  private View viewEdtLegalPersonName;

  private View viewIvUploadTaxationExplain;

  private View viewRlTaxationNoUpload;

  private View viewLlDeleteTaxation;

  private View viewIvTaxation;

  private View viewLlRepeatUploadTaxation;

  private View viewEdtTaxationNumber;

  private View viewIvUploadIdCardExplain;

  private View viewRlIdCardFaceSideNoUpload;

  private View viewLlDeleteIdCardFaceSide;

  private View viewIvIdCardFaceSide;

  private View viewLlRepeatUploadIdCardFaceSide;

  private View viewRlIdCardBackSideNoUpload;

  private View viewLlDeleteIdCardBackSide;

  private View viewIvIdCardBackSide;

  private View viewLlRepeatUploadIdCardBackSide;

  private View viewEdtIdCard;

  private View viewEdtRealName;

  private View viewBtnNext;

  /**
   * Must run on the main thread, as the UiThread annotation says, because it touches views and
   * sets listeners. Every lookup is by id inside source. A view missing from the inflated layout
   * makes the lookup throw at once, and the quoted description names the field and method in the
   * message.
   */
  @UiThread
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a listener. It is reassigned before each use, so it
    // only holds the view currently being wired.
    View view;
    // The lookup takes two steps. findRequiredView fails if the id is absent, then castView fails
    // if the view is not an ImageView. Keeping them separate leaves the untyped view available for
    // the listener and the saved field below.
    view = Utils.findRequiredView(source, R.id.iv_upload_business_license_explain, "field 'ivUploadBusinessLicenseExplain' and method 'onClick'");
    target.ivUploadBusinessLicenseExplain = Utils.castView(view, R.id.iv_upload_business_license_explain, "field 'ivUploadBusinessLicenseExplain'", ImageView.class);
    viewIvUploadBusinessLicenseExplain = view;
    // DebouncingOnClickListener forwards through doClick rather than onClick. It drops further
    // debounced clicks, on this view or any other, until the main thread has run its next posted
    // task, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener here calls the same target.onClick, so the activity can tell the
        // views apart only by the v passed in.
        target.onClick(v);
      }
    });
    // The business-licence block has several clickable parts: the empty placeholder, a delete
    // control, the image and a re-upload control. Each is wired exactly like the explain icon
    // above.
    view = Utils.findRequiredView(source, R.id.rl_business_license_no_upload, "field 'rlBusinessLicenseNoUpload' and method 'onClick'");
    target.rlBusinessLicenseNoUpload = Utils.castView(view, R.id.rl_business_license_no_upload, "field 'rlBusinessLicenseNoUpload'", RelativeLayout.class);
    viewRlBusinessLicenseNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_business_license, "field 'llDeleteBusinessLicense' and method 'onClick'");
    target.llDeleteBusinessLicense = Utils.castView(view, R.id.ll_delete_business_license, "field 'llDeleteBusinessLicense'", LinearLayout.class);
    viewLlDeleteBusinessLicense = view;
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
    view = Utils.findRequiredView(source, R.id.ll_repeat_upload_business_license, "field 'llRepeatUploadBusinessLicense' and method 'onClick'");
    target.llRepeatUploadBusinessLicense = Utils.castView(view, R.id.ll_repeat_upload_business_license, "field 'llRepeatUploadBusinessLicense'", LinearLayout.class);
    viewLlRepeatUploadBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener. findRequiredViewAsType does the lookup and cast in one call, and
    // no view field is kept because there is nothing to detach later.
    target.llBusinessLicenseYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_business_license_yes_upload, "field 'llBusinessLicenseYesUpload'", LinearLayout.class);
    // Focus listeners are not debounced. onFocusChanged is called both when the field gains focus
    // (hasFocus true) and when it loses it (false), so the activity sees every transition.
    view = Utils.findRequiredView(source, R.id.edt_credit_code, "field 'edtCreditCode' and method 'onFocusChanged'");
    target.edtCreditCode = Utils.castView(view, R.id.edt_credit_code, "field 'edtCreditCode'", EditText.class);
    viewEdtCreditCode = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.llCreditCode = Utils.findRequiredViewAsType(source, R.id.ll_credit_code, "field 'llCreditCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_business_name, "field 'edtBusinessName' and method 'onFocusChanged'");
    target.edtBusinessName = Utils.castView(view, R.id.edt_business_name, "field 'edtBusinessName'", EditText.class);
    viewEdtBusinessName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.llBusinessName = Utils.findRequiredViewAsType(source, R.id.ll_business_name, "field 'llBusinessName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_legal_person_name, "field 'edtLegalPersonName' and method 'onFocusChanged'");
    target.edtLegalPersonName = Utils.castView(view, R.id.edt_legal_person_name, "field 'edtLegalPersonName'", EditText.class);
    viewEdtLegalPersonName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.llLegalPersonName = Utils.findRequiredViewAsType(source, R.id.ll_legal_person_name, "field 'llLegalPersonName'", LinearLayout.class);
    // The two invoice radio buttons and their group are bound only as fields. No check-change
    // listener is set here, so this class reports no selection changes.
    target.rbNormalInvoice = Utils.findRequiredViewAsType(source, R.id.rb_normal_invoice, "field 'rbNormalInvoice'", RadioButton.class);
    target.rbSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.rb_special_invoice, "field 'rbSpecialInvoice'", RadioButton.class);
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    // The taxation block repeats the business-licence pattern: explain icon, placeholder, delete,
    // image and re-upload, all routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_upload_taxation_explain, "field 'ivUploadTaxationExplain' and method 'onClick'");
    target.ivUploadTaxationExplain = Utils.castView(view, R.id.iv_upload_taxation_explain, "field 'ivUploadTaxationExplain'", ImageView.class);
    viewIvUploadTaxationExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_taxation_no_upload, "field 'rlTaxationNoUpload' and method 'onClick'");
    target.rlTaxationNoUpload = Utils.castView(view, R.id.rl_taxation_no_upload, "field 'rlTaxationNoUpload'", RelativeLayout.class);
    viewRlTaxationNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_repeat_upload_taxation, "field 'llRepeatUploadTaxation' and method 'onClick'");
    target.llRepeatUploadTaxation = Utils.castView(view, R.id.ll_repeat_upload_taxation, "field 'llRepeatUploadTaxation'", LinearLayout.class);
    viewLlRepeatUploadTaxation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the business-licence container, this view is only assigned, without a listener or saved
    // view field.
    target.llTaxationYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_taxation_yes_upload, "field 'llTaxationYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_taxation_number, "field 'edtTaxationNumber' and method 'onFocusChanged'");
    target.edtTaxationNumber = Utils.castView(view, R.id.edt_taxation_number, "field 'edtTaxationNumber'", EditText.class);
    viewEdtTaxationNumber = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.llTaxationNumber = Utils.findRequiredViewAsType(source, R.id.ll_taxation_number, "field 'llTaxationNumber'", LinearLayout.class);
    target.llTaxation = Utils.findRequiredViewAsType(source, R.id.ll_taxation, "field 'llTaxation'", LinearLayout.class);
    // The ID card has separate face-side and back-side blocks. Each has its own placeholder,
    // delete, image and re-upload views, and all are routed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_upload_id_card_explain, "field 'ivUploadIdCardExplain' and method 'onClick'");
    target.ivUploadIdCardExplain = Utils.castView(view, R.id.iv_upload_id_card_explain, "field 'ivUploadIdCardExplain'", ImageView.class);
    viewIvUploadIdCardExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card_face_side_no_upload, "field 'rlIdCardFaceSideNoUpload' and method 'onClick'");
    target.rlIdCardFaceSideNoUpload = Utils.castView(view, R.id.rl_id_card_face_side_no_upload, "field 'rlIdCardFaceSideNoUpload'", RelativeLayout.class);
    viewRlIdCardFaceSideNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.llIdCardFaceSideYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_id_card_face_side_yes_upload, "field 'llIdCardFaceSideYesUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_id_card_back_side_no_upload, "field 'rlIdCardBackSideNoUpload' and method 'onClick'");
    target.rlIdCardBackSideNoUpload = Utils.castView(view, R.id.rl_id_card_back_side_no_upload, "field 'rlIdCardBackSideNoUpload'", RelativeLayout.class);
    viewRlIdCardBackSideNoUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_repeat_upload_id_card_back_side, "field 'llRepeatUploadIdCardBackSide' and method 'onClick'");
    target.llRepeatUploadIdCardBackSide = Utils.castView(view, R.id.ll_repeat_upload_id_card_back_side, "field 'llRepeatUploadIdCardBackSide'", LinearLayout.class);
    viewLlRepeatUploadIdCardBackSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIdCardBackSideYesUpload = Utils.findRequiredViewAsType(source, R.id.ll_id_card_back_side_yes_upload, "field 'llIdCardBackSideYesUpload'", LinearLayout.class);
    // Same focus wiring as the credit-code field. It is the sixth and last edit field, besides the
    // real-name field below, that reports focus changes.
    view = Utils.findRequiredView(source, R.id.edt_id_card, "field 'edtIdCard' and method 'onFocusChanged'");
    target.edtIdCard = Utils.castView(view, R.id.edt_id_card, "field 'edtIdCard'", EditText.class);
    viewEdtIdCard = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.tvCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tvCreditCode'", TextView.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName' and method 'onFocusChanged'");
    target.edtRealName = Utils.castView(view, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    viewEdtRealName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'llRealName'", LinearLayout.class);
    // edtInvoiceType is an EditText but gets no focus listener, unlike the other edt fields. It is
    // only assigned to the activity.
    target.edtInvoiceType = Utils.findRequiredViewAsType(source, R.id.edt_invoice_type, "field 'edtInvoiceType'", EditText.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    // The next button uses the same shared onClick as the upload views rather than a method of its
    // own, and it is debounced like them.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two register-type layouts are found with findRequiredView and assigned without a cast,
    // so their fields only need type View. Both must exist in the inflated layout, or the
    // constructor throws.
    target.layoutRegisterTypeCompany = Utils.findRequiredView(source, R.id.layout_register_type_company, "field 'layoutRegisterTypeCompany'");
    target.layoutRegisterTypePerson = Utils.findRequiredView(source, R.id.layout_register_type_person, "field 'layoutRegisterTypePerson'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it holding the views. Activity code that reads any of
    // these fields after unbind gets null.
    target.ivUploadBusinessLicenseExplain = null;
    target.rlBusinessLicenseNoUpload = null;
    target.llDeleteBusinessLicense = null;
    target.ivBusinessLicense = null;
    target.llRepeatUploadBusinessLicense = null;
    target.llBusinessLicenseYesUpload = null;
    target.edtCreditCode = null;
    target.llCreditCode = null;
    target.edtBusinessName = null;
    target.llBusinessName = null;
    target.edtLegalPersonName = null;
    target.llLegalPersonName = null;
    target.rbNormalInvoice = null;
    target.rbSpecialInvoice = null;
    target.rgInvoiceType = null;
    target.ivUploadTaxationExplain = null;
    target.rlTaxationNoUpload = null;
    target.llDeleteTaxation = null;
    target.ivTaxation = null;
    target.llRepeatUploadTaxation = null;
    target.llTaxationYesUpload = null;
    target.edtTaxationNumber = null;
    target.llTaxationNumber = null;
    target.llTaxation = null;
    target.ivUploadIdCardExplain = null;
    target.rlIdCardFaceSideNoUpload = null;
    target.llDeleteIdCardFaceSide = null;
    target.ivIdCardFaceSide = null;
    target.llRepeatUploadIdCardFaceSide = null;
    target.llIdCardFaceSideYesUpload = null;
    target.rlIdCardBackSideNoUpload = null;
    target.llDeleteIdCardBackSide = null;
    target.ivIdCardBackSide = null;
    target.llRepeatUploadIdCardBackSide = null;
    target.llIdCardBackSideYesUpload = null;
    target.edtIdCard = null;
    target.tvCreditCode = null;
    target.llMobile = null;
    target.edtRealName = null;
    target.llRealName = null;
    target.edtInvoiceType = null;
    target.llInvoiceType = null;
    target.btnNext = null;
    target.layoutRegisterTypeCompany = null;
    target.layoutRegisterTypePerson = null;

    // Listeners must be removed through the saved view fields, because the activity's fields were
    // nulled above. Each anonymous listener holds the target, so a listener left on a view that
    // outlives the activity would keep the activity reachable.
    viewIvUploadBusinessLicenseExplain.setOnClickListener(null);
    viewIvUploadBusinessLicenseExplain = null;
    viewRlBusinessLicenseNoUpload.setOnClickListener(null);
    viewRlBusinessLicenseNoUpload = null;
    viewLlDeleteBusinessLicense.setOnClickListener(null);
    viewLlDeleteBusinessLicense = null;
    viewIvBusinessLicense.setOnClickListener(null);
    viewIvBusinessLicense = null;
    viewLlRepeatUploadBusinessLicense.setOnClickListener(null);
    viewLlRepeatUploadBusinessLicense = null;
    // The edit fields had focus listeners, not click listeners, so the focus setter is the one
    // cleared for them.
    viewEdtCreditCode.setOnFocusChangeListener(null);
    viewEdtCreditCode = null;
    viewEdtBusinessName.setOnFocusChangeListener(null);
    viewEdtBusinessName = null;
    viewEdtLegalPersonName.setOnFocusChangeListener(null);
    viewEdtLegalPersonName = null;
    viewIvUploadTaxationExplain.setOnClickListener(null);
    viewIvUploadTaxationExplain = null;
    viewRlTaxationNoUpload.setOnClickListener(null);
    viewRlTaxationNoUpload = null;
    viewLlDeleteTaxation.setOnClickListener(null);
    viewLlDeleteTaxation = null;
    viewIvTaxation.setOnClickListener(null);
    viewIvTaxation = null;
    viewLlRepeatUploadTaxation.setOnClickListener(null);
    viewLlRepeatUploadTaxation = null;
    viewEdtTaxationNumber.setOnFocusChangeListener(null);
    viewEdtTaxationNumber = null;
    viewIvUploadIdCardExplain.setOnClickListener(null);
    viewIvUploadIdCardExplain = null;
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
    viewEdtIdCard.setOnFocusChangeListener(null);
    viewEdtIdCard = null;
    viewEdtRealName.setOnFocusChangeListener(null);
    viewEdtRealName = null;
    // After this last step every saved view field is null. A repeated unbind fails at the null
    // check at the top rather than here.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
