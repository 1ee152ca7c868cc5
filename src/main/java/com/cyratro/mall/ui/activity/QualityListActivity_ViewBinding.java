/*
 * Binds the single required RecyclerView of QualityListActivity, and unbind clears it again,
 * throwing IllegalStateException on a second call.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class QualityListActivity_ViewBinding implements Unbinder {
  private QualityListActivity target;

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target, View source) {
    this.target = target;

    target.rvQualityList = Utils.findRequiredViewAsType(source, R.id.rv_quality_list, "field 'rvQualityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQualityList = null;
  }
}
