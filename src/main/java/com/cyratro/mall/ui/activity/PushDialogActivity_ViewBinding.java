/*
 * Binds PushDialogActivity's title and content views and attaches debouncing listeners to both
 * buttons, each forwarding to onClick. unbind clears the fields and listeners and throws
 * IllegalStateException if called twice.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class PushDialogActivity_ViewBinding implements Unbinder {
  private PushDialogActivity target;

  /**
   * The buttons have no fields on the activity, so they are kept here only for removing their
   * listeners in unbind.
   */
  private View btnNegativeView;

  private View btnPositiveView;

  @UiThread
  public PushDialogActivity_ViewBinding(final PushDialogActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Description names only the method because the button is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onClick'");
    btnNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onClick'");
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing target first makes any repeat call fail at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    PushDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;

    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
  }
}
