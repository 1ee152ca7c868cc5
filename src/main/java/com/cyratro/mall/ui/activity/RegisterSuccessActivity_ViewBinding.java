/*
 * Connects RegisterSuccessActivity's two annotated views to the layout and routes their clicks to
 * onViewClicked through debouncing listeners. unbind clears the fields, detaches the listeners and
 * may be called only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View startBuyView;

  private View servicePhoneView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Both views are required and clickable, so each is also kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_start_buy, "field 'btnStartBuy' and method 'onViewClicked'");
    target.btnStartBuy = Utils.castView(view, R.id.btn_start_buy, "field 'btnStartBuy'", Button.class);
    startBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'onViewClicked'");
    target.tvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // target is null only after a previous unbind, and this check rejects that second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartBuy = null;
    target.tvServicePhone = null;

    // Detaching the listeners drops their reference to the activity.
    startBuyView.setOnClickListener(null);
    startBuyView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
  }
}
