/*
 * Binds AlertDialog's view fields to the views with matching ids in a given layout, and clears
 * them again on unbind. The constructor assigns all fourteen fields from source. unbind works
 * once: it nulls the stored target first, so a second call finds it null and throws.
 */
package com.cyratro.mall.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NumberProgressBar;
import com.cyratro.mall.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  @UiThread
  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the expected class;
    // the quoted field name is used in that failure's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // viewInterval keeps the plain View type, so only its presence is checked.
    target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.psbProgressbar = Utils.findRequiredViewAsType(source, R.id.psb_progressbar, "field 'psbProgressbar'", NumberProgressBar.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.btnAlert = Utils.findRequiredViewAsType(source, R.id.btn_alert, "field 'btnAlert'", Button.class);
    target.llAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btnNegative'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", TextView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.viewInterval = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvProgress = null;
    target.psbProgressbar = null;
    target.llProgressbar = null;
    target.llProgress = null;
    target.btnAlert = null;
    target.llAlert = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.llChoice = null;
  }
}
