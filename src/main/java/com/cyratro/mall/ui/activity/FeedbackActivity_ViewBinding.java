/*
 * Fills FeedbackActivity's rgType and edtFeedback fields from the inflated layout, and clears them
 * again in unbind. Both lookups are required, so a missing or wrongly typed view fails when the
 * binding is constructed.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.mall.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the lookup fails.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", NestRadioGroup.class);
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws IllegalStateException. Clearing target before the fields marks the
    // binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;
    target.edtFeedback = null;
  }
}
