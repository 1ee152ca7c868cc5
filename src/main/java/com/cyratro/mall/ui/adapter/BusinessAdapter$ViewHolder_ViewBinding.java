/*
 * Binds the container, title and icon views of a BusinessAdapter.ViewHolder from a row view and
 * releases them on unbind. unbind is valid once; after it target is null and another call throws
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

public class BusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessAdapter.ViewHolder target;

  @UiThread
  public BusinessAdapter$ViewHolder_ViewBinding(BusinessAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.linearItem = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linearItem'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearItem = null;
    target.tvTitle = null;
    target.ivBusiness = null;
  }
}
