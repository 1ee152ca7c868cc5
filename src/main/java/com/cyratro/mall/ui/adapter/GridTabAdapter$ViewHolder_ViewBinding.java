/*
 * Binds the tab label TextView and the underline View of GridTabAdapter.ViewHolder by id, and
 * clears both on unbind. The constructor fills the holder fields, and a second unbind throws
 * because the stored target is already null.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class GridTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridTabAdapter.ViewHolder target;

  @UiThread
  public GridTabAdapter$ViewHolder_ViewBinding(GridTabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tabName, "field 'tvTabName'", TextView.class);
    // viewLine is fetched as a plain View, so only its presence is required and no widget type is
    // checked.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    GridTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabName = null;
    target.viewLine = null;
  }
}
