/*
 * Binds the recycler_view id into LogisticDetailActivity's list field and clears that field on
 * unbind.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class LogisticDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second call throws.
   */
  private LogisticDetailActivity target;

  @UiThread
  public LogisticDetailActivity_ViewBinding(LogisticDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
