/*
 * Connects AdvertDialogFragment's two image views to its fields and its onClick method. The
 * constructor looks up each view, casts it into the target's field and attaches a debounced click
 * listener. unbind reverses this and may run only once. The binding keeps its own view references
 * so it can remove listeners after the target's fields are cleared.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

/**
 * Butter Knife binding for AdvertDialogFragment: the close icon and the advert image, both fields
 * routing their clicks to onClick.
 */
public class AdvertDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AdvertDialogFragment target;

  private View viewIvClose;

  private View viewIvAdvert;

  @UiThread
  public AdvertDialogFragment_ViewBinding(final AdvertDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is absent
    // from source, so a layout without iv_close fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advert, "field 'ivAdvert' and method 'onClick'");
    target.ivAdvert = Utils.castView(view, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    viewIvAdvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDialogFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAdvert = null;

    // Listeners are removed through the binding's own references, because the target's fields were
    // already set to null above.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvAdvert.setOnClickListener(null);
    viewIvAdvert = null;
  }
}
