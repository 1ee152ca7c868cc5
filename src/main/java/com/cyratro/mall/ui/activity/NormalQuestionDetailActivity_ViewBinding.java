/*
 * Binds the image container, WebView and ScrollListView of NormalQuestionDetailActivity from
 * source by id, throwing during construction if any is missing or of another type. unbind clears
 * the three fields.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;

public class NormalQuestionDetailActivity_ViewBinding implements Unbinder {
  private NormalQuestionDetailActivity target;

  @UiThread
  public NormalQuestionDetailActivity_ViewBinding(NormalQuestionDetailActivity target,
      View source) {
    this.target = target;

    target.llHtml = Utils.findRequiredViewAsType(source, R.id.ll_html, "field 'llHtml'", LinearLayout.class);
    target.wvImage = Utils.findRequiredViewAsType(source, R.id.wv_image, "field 'wvImage'", WebView.class);
    target.slvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'slvContent'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a second unbind throw
    // IllegalStateException rather than clear twice.
    NormalQuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHtml = null;
    target.wvImage = null;
    target.slvContent = null;
  }
}
