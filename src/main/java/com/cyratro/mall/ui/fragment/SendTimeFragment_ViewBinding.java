/*
 * Wires SendTimeFragment to its layout. The constructor stores the cancel icon, the confirm text
 * and the date wheel in the fragment's fields. It gives the icon and the confirm text debouncing
 * listeners that call the fragment's onClick. Those two views are kept here so unbind can detach
 * them after nulling the fragment's fields; a second unbind throws.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.wheel.WheelView;
import com.cyratro.mall.R;

public class SendTimeFragment_ViewBinding implements Unbinder {
  private SendTimeFragment target;

  private View viewIvCancel;

  private View viewTvSure;

  @UiThread
  public SendTimeFragment_ViewBinding(final SendTimeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wheel is bound as a field only; its scroll and change listeners are set by the fragment
    // in onStart.
    target.wheelDate = Utils.findRequiredViewAsType(source, R.id.wheel_date, "field 'wheelDate'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTimeFragment target = this.target;
    // A repeated unbind stops here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvSure = null;
    target.wheelDate = null;

    // Detaching both listeners stops taps from reaching onClick on an unbound fragment.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
