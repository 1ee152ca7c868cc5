/*
 * Binds the six views of an address row to ManageAddressAdapter.NumberViewHolder: the name,
 * mobile, address and edit TextViews, a separator View and the choose ImageView. Every lookup is
 * required, so a layout that lacks any of these ids makes the constructor fail with the field
 * named in the message. unbind releases all six and throws if called again, because it clears the
 * target reference before anything else.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class ManageAddressAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  private ManageAddressAdapter.NumberViewHolder target;

  @UiThread
  public ManageAddressAdapter$NumberViewHolder_ViewBinding(ManageAddressAdapter.NumberViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The separator is fetched as a plain View with no type check, since the adapter only toggles
    // its visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ManageAddressAdapter.NumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.viewLine = null;
    target.tvEdit = null;
    target.ivChoose = null;
  }
}
