/*
 * Wires the suggestion row's TextView into FuzzyAdapter.NumberViewHolder by id and clears it again
 * in unbind. unbind works once per binding, because it nulls the stored target and a second call
 * then throws.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class FuzzyAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  private FuzzyAdapter.NumberViewHolder target;

  @UiThread
  public FuzzyAdapter$NumberViewHolder_ViewBinding(FuzzyAdapter.NumberViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if tv_history_title is absent or not a TextView, and
    // names tvFuzzy in the error.
    target.tvFuzzy = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvFuzzy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FuzzyAdapter.NumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the null check above reject a repeated unbind.
    this.target = null;

    target.tvFuzzy = null;
  }
}
