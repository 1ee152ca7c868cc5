/*
 * Binds the icon, name and container views of a ClassifyGridAdapter.ViewHolder from a grid cell
 * and nulls them on unbind. After one unbind target is null, so another call throws
 * IllegalStateException.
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

public class ClassifyGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyGridAdapter.ViewHolder target;

  @UiThread
  public ClassifyGridAdapter$ViewHolder_ViewBinding(ClassifyGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type raises an exception here naming the field.
    target.ivClassifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_classify_icon, "field 'ivClassifyIcon'", ImageView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassifyIcon = null;
    target.tvClassifyName = null;
    target.llClassify = null;
  }
}
