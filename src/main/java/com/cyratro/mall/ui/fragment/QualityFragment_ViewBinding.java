/*
 * Binds QualityFragment's list view from its layout and clears it on unbind, which throws
 * IllegalStateException if called twice.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class QualityFragment_ViewBinding<T extends QualityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QualityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming lvQuality, if lv_quality is missing or is not a ListView.
    target.lvQuality = Utils.findRequiredViewAsType(source, R.id.lv_quality, "field 'lvQuality'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvQuality = null;

    this.target = null;
  }
}
