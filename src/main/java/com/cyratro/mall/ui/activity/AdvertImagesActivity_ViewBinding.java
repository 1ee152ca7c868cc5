/*
 * Connects AdvertImagesActivity's three picture fields to their views and routes taps on the
 * second picture to onViewClicked; unbind undoes both and can run only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.imageview.FitImageView;
import com.cyratro.mall.R;

public class AdvertImagesActivity_ViewBinding implements Unbinder {
  private AdvertImagesActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View viewAdvertTwo;

  @UiThread
  public AdvertImagesActivity_ViewBinding(final AdvertImagesActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is missing, so the layout must contain all three ids.
    target.ivAdvertOne = Utils.findRequiredViewAsType(source, R.id.iv_advert_one, "field 'ivAdvertOne'", FitImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_advert_two, "field 'ivAdvertTwo' and method 'onViewClicked'");
    target.ivAdvertTwo = Utils.castView(view, R.id.iv_advert_two, "field 'ivAdvertTwo'", FitImageView.class);
    viewAdvertTwo = view;
    // The debouncing listener drops repeat taps in quick succession, so a burst of taps sends one
    // coupon claim.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivAdvertThree = Utils.findRequiredViewAsType(source, R.id.iv_advert_three, "field 'ivAdvertThree'", FitImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertImagesActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvertOne = null;
    target.ivAdvertTwo = null;
    target.ivAdvertThree = null;

    viewAdvertTwo.setOnClickListener(null);
    viewAdvertTwo = null;
  }
}
