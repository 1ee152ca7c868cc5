/*
 * Connects a number-pad key's container, text label and icon to
 * InputNumberAdapter.NumberViewHolder by resource id, and releases them on unbind. All three
 * lookups are required and type-checked, so a layout that lacks one of these ids, or gives one the
 * wrong widget type, fails here rather than at first use. unbind throws on a second call.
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

public class InputNumberAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  private InputNumberAdapter.NumberViewHolder target;

  @UiThread
  public InputNumberAdapter$NumberViewHolder_ViewBinding(InputNumberAdapter.NumberViewHolder target,
      View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InputNumberAdapter.NumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above.
    this.target = null;

    target.llItem = null;
    target.tvItemNumber = null;
    target.ivItemIcon = null;
  }
}
