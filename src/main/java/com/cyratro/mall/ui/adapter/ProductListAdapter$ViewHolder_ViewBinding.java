/*
 * Connects a ProductListAdapter.ViewHolder to its row view. The constructor finds each of the six
 * widgets by id and stores it in the matching holder field, and unbind later sets those fields
 * back to null. Binding must come first, and unbind works only once before it refuses.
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

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If a view is missing or has another type, the lookup throws, and the quoted field name
    // appears in the error message.
    target.imgPro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'imgPro'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvProUnit = Utils.findRequiredViewAsType(source, R.id.tv_pro_unit, "field 'tvProUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPro = null;
    target.tvLabel = null;
    target.tvProName = null;
    target.tvProUnit = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
