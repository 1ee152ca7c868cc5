/*
 * Attaches a logistics row's views to LogisticsAdapter.NumberViewHolder and detaches them in
 * unbind: the time, title and notice TextViews, the LinearLayout container and the ImageView. The
 * constructor resolves each id in order and fails on the first one that is missing or of the wrong
 * widget type, naming the field in the error. unbind reads the target, clears the stored
 * reference, then nulls every field, so it can only succeed once per binding.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class LogisticsAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.NumberViewHolder target;

  @UiThread
  public LogisticsAdapter$NumberViewHolder_ViewBinding(LogisticsAdapter.NumberViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // llInto and ivImg are checked against LinearLayout and ImageView, so the layout's widgets
    // must be of those classes.
    target.llInto = Utils.findRequiredViewAsType(source, R.id.ll_into, "field 'llInto'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LogisticsAdapter.NumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvNotice = null;
    target.llInto = null;
    target.ivImg = null;
  }
}
