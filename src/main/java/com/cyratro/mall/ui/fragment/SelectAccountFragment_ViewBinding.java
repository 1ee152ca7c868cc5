/*
 * Binds the cancel button, confirm button and account wheel of the account dialog to their views.
 * Both button clicks go to the same onClick, which tells them apart by view id. unbind clears the
 * fields and detaches both listeners.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.wheel.WheelView;
import com.cyratro.mall.R;

public class SelectAccountFragment_ViewBinding implements Unbinder {
  private SelectAccountFragment target;

  /**
   * The clicked views are kept apart from the fields so that unbind can detach their listeners
   * after the fields are nulled.
   */
  private View ivCancelView;

  private View tvSureView;

  @UiThread
  public SelectAccountFragment_ViewBinding(final SelectAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each button is found as a View, cast to its declared type, and wrapped in a
    // DebouncingOnClickListener that filters out rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wheelAccount = Utils.findRequiredViewAsType(source, R.id.wheel_account, "field 'wheelAccount'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccountFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvSure = null;
    target.wheelAccount = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
