/*
 * Wires ConfirmOrderActivity to its layout with ButterKnife. The constructor looks up three views
 * and stores them in the activity's fields. It attaches debounced click listeners to four views,
 * and each one calls the activity's onViewClicked with the tapped view. The four clickable views
 * are kept here so unbind can detach their listeners later. unbind must run once, after the
 * constructor, and it nulls both the activity's fields and this object's view references.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.TbsReaderFileView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind sees null and throws IllegalStateException.
   */
  private ConfirmOrderActivity target;

  private View view;

  private View viewSendWechat;

  private View viewSendEmail;

  private View viewSaveFile;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    target.tbsExcelFile = Utils.findRequiredViewAsType(source, R.id.tbs_excel_file, "field 'tbsExcelFile'", TbsReaderFileView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    // This one view serves two roles: it is cast into the llFileExcel field and used as a click
    // source, so unbind removes its listener like the others.
    view = Utils.findRequiredView(source, R.id.ll_file_excel, "field 'llFileExcel' and method 'onViewClicked'");
    target.llFileExcel = Utils.castView(view, R.id.ll_file_excel, "field 'llFileExcel'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each click source forwards the tapped view itself, so the activity tells the four sources
    // apart by their ids.
    viewSendWechat = Utils.findRequiredView(source, R.id.tv_send_wechat, "method 'onViewClicked'");
    viewSendWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSendEmail = Utils.findRequiredView(source, R.id.tv_send_email, "method 'onViewClicked'");
    viewSendEmail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSaveFile = Utils.findRequiredView(source, R.id.tv_save_file, "method 'onViewClicked'");
    viewSaveFile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbsExcelFile = null;
    target.tvFileName = null;
    target.llFileExcel = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view.setOnClickListener(null);
    view = null;
    viewSendWechat.setOnClickListener(null);
    viewSendWechat = null;
    viewSendEmail.setOnClickListener(null);
    viewSendEmail = null;
    viewSaveFile.setOnClickListener(null);
    viewSaveFile = null;
  }
}
