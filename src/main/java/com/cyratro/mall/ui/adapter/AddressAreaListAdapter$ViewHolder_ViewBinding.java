/*
 * Binds the city name and category TextViews of an AddressAreaListAdapter.ViewHolder from a row
 * view, and nulls both when unbound. unbind works once; a second call throws IllegalStateException
 * because target has been cleared.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class AddressAreaListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAreaListAdapter.ViewHolder target;

  @UiThread
  public AddressAreaListAdapter$ViewHolder_ViewBinding(AddressAreaListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when either id is missing or has the wrong view type.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvCatagory = Utils.findRequiredViewAsType(source, R.id.tv_catagory, "field 'tvCatagory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAreaListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
    target.tvCatagory = null;
  }
}
