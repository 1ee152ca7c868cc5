/*
 * Wires SelectDialogFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's field, and gives the three buttons debouncing listeners. All three
 * call the fragment's one onClick, which switches on the clicked view's id. The button views are
 * also kept here so that unbind can detach their listeners and null the fragment's fields; unbind
 * may run only once.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class SelectDialogFragment_ViewBinding implements Unbinder {
  private SelectDialogFragment target;

  private View viewBtnFirst;

  private View viewBtnSecond;

  private View viewBtnCancel;

  @UiThread
  public SelectDialogFragment_ViewBinding(final SelectDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a LinearLayout; the quoted text names the
    // field in that error.
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = Utils.castView(view, R.id.btn_first, "field 'btnFirst'", Button.class);
    viewBtnFirst = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_second, "field 'btnSecond' and method 'onClick'");
    target.btnSecond = Utils.castView(view, R.id.btn_second, "field 'btnSecond'", Button.class);
    viewBtnSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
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
    // target is copied to a local before the field is nulled, so the fragment's fields can still
    // be cleared below.
    SelectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFirst = null;
    target.btnFirst = null;
    target.llSecond = null;
    target.btnSecond = null;
    target.btnCancel = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from calling
    // into it after unbinding.
    viewBtnFirst.setOnClickListener(null);
    viewBtnFirst = null;
    viewBtnSecond.setOnClickListener(null);
    viewBtnSecond = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
