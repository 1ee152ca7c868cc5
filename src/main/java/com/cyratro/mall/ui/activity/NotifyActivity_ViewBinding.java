/*
 * Binds NotifyActivity's two @BindView fields to the views with ids rv_messages and refreshLayout
 * found inside the given root, and clears those fields again on unbind.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rvMessages'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessages = null;
    target.refreshLayout = null;
  }
}
