/*
 * Binds the check box and name of a BusinessTypeAdapter.ViewHolder and forwards the box's checked
 * changes to the holder's onChecked. unbind clears the fields, removes that listener and may run
 * only once before it throws.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.ClickCheckBox;
import com.cyratro.mall.R;

public class BusinessTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTypeAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the checked-change listener after target's fields are nulled.
   */
  private View viewCbxIcon;

  @UiThread
  public BusinessTypeAdapter$ViewHolder_ViewBinding(final BusinessTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cbx_icon, "field 'ivIcon' and method 'onChecked'");
    // The box is looked up once and then cast, so the same view serves both the field and the
    // listener.
    target.ivIcon = Utils.castView(view, R.id.cbx_icon, "field 'ivIcon'", ClickCheckBox.class);
    viewCbxIcon = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;

    ((CompoundButton) viewCbxIcon).setOnCheckedChangeListener(null);
    viewCbxIcon = null;
  }
}
