/*
 * Binds the rvQuestion RecyclerView of NormalQuestionActivity from source by id and clears it
 * again in unbind, which throws if called a second time.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class NormalQuestionActivity_ViewBinding implements Unbinder {
  private NormalQuestionActivity target;

  @UiThread
  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target, View source) {
    this.target = target;

    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes a repeated unbind hit the null check and throw.
    NormalQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
  }
}
