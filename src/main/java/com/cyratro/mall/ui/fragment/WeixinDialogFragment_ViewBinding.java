/*
 * Binds a WeixinDialogFragment's title text and confirm button from source, and routes debounced
 * clicks on the button to the fragment's no-argument onViewClicked(). unbind clears both fields
 * and the listener, and throws if called a second time.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class WeixinDialogFragment_ViewBinding implements Unbinder {
    private WeixinDialogFragment target;

    private View viewConfirm;

    @UiThread
    public WeixinDialogFragment_ViewBinding(final WeixinDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, since the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeixinDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnConfirm = null;

        // Removing the listener drops its captured reference to the fragment.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
