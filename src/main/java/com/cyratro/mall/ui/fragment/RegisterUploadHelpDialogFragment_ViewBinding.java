/*
 * Binds the help dialog's image, title and confirm button to their views and routes confirm clicks
 * to onClick; unbind clears the fields and detaches the listener.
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

import com.cyratro.mall.R;

public class RegisterUploadHelpDialogFragment_ViewBinding implements Unbinder {
  private RegisterUploadHelpDialogFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the field is
   * cleared.
   */
  private View tvSureView;

  @UiThread
  public RegisterUploadHelpDialogFragment_ViewBinding(final RegisterUploadHelpDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivHelpImage = Utils.findRequiredViewAsType(source, R.id.iv_help_image, "field 'ivHelpImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onClick.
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
    RegisterUploadHelpDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHelpImage = null;
    target.tvTitle = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
