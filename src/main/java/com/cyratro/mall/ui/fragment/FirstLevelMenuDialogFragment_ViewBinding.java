/*
 * Connects a menu dialog fragment's list view to its lvMenuChose field by id and drops the
 * reference on unbind. unbind nulls the field first and the stored target last, so a second call
 * raises the already-cleared error rather than repeating the clear.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class FirstLevelMenuDialogFragment_ViewBinding<T extends FirstLevelMenuDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstLevelMenuDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMenuChose = Utils.findRequiredViewAsType(source, R.id.lv_menu_chose, "field 'lvMenuChose'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMenuChose = null;

    this.target = null;
  }
}
