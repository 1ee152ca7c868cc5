/*
 * Looks up the pager and the indicator in the activity's layout and assigns them to its fields,
 * then nulls both fields on unbind. Each lookup is required and typed, so a missing id or a wrong
 * view type fails at bind time, and the quoted field text identifies which field caused it.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.CircleIndicator;
import com.cyratro.mall.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.ciGuide = Utils.findRequiredViewAsType(source, R.id.ci_guide, "field 'ciGuide'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.ciGuide = null;
  }
}
