/*
 * Connects four views of ShareFragment's layout, looked up by id, to the fragment's onClick
 * through debouncing listeners. Every tap on those views lands in that one method with the tapped
 * view. No fragment fields are assigned; this class keeps the four views itself only so that
 * unbind can remove their listeners.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View viewTvWechat;

  private View viewTvWechatCircle;

  private View viewTvQq;

  private View viewTvExit;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Throws naming onClick if the layout lacks this id, so each of the four ids must exist in the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    viewTvWechat = view;
    // The debouncing wrapper lets a fast repeat tap through only after the earlier click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onClick'");
    viewTvWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    viewTvExit = view;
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
    // With no fragment fields to clear, target is only checked and nulled; a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners stops the anonymous classes, which hold the fragment, from calling it
    // after unbinding.
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvWechatCircle.setOnClickListener(null);
    viewTvWechatCircle = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
  }
}
