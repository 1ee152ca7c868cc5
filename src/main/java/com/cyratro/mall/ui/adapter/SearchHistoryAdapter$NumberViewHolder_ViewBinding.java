/*
 * Binds the single title view of a search-history row to its holder field and clears it on unbind.
 * The constructor must run before unbind. After unbind the target is null, so a second unbind
 * throws instead of touching a released holder.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class SearchHistoryAdapter$NumberViewHolder_ViewBinding<T extends SearchHistoryAdapter.NumberViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryAdapter$NumberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHistoryTitle = null;

    this.target = null;
  }
}
