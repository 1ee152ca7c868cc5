/*
 * Connects the five views of a sale-list row holder to its fields and later releases them. The
 * constructor looks up each view by id under the source view and casts it to the field's type.
 * unbind clears every field and then the stored target, so it must follow construction and can run
 * only once.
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

public class SaleAdapter$NumberViewHolder_ViewBinding<T extends SaleAdapter.NumberViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SaleAdapter$NumberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the row layout lacks this id or
    // holds a different view type there.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.llInto = Utils.findRequiredViewAsType(source, R.id.ll_into, "field 'llInto'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.tvNoticeContent = null;
    target.llInto = null;
    target.ivImg = null;

    this.target = null;
  }
}
