/*
 * Binds the single number text view of an EditNumberAdapter row to its holder field and releases
 * it again. unbind may be called only once for each binding.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class EditNumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditNumberAdapter.ViewHolder target;

  @UiThread
  public EditNumberAdapter$ViewHolder_ViewBinding(EditNumberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no TextView with this id.
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNumberAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemNumber = null;
  }
}
