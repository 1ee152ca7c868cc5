/*
 * Connects EditAddressActivity's annotated view fields and its onClick method to the views of the
 * inflated layout. The constructor looks up each view by id through Utils.findRequiredView*, which
 * fails when a view is missing or has the wrong type. The area, save and delete views get a
 * debouncing click listener that forwards to target.onClick. Those three views are kept in fields
 * so that unbind can detach their listeners after clearing the activity's references.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.mall.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View viewTvArea;
    private View viewTvSave;
    private View viewTvDeleteAddress;

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field, and appears in the error raised when the lookup
        // fails.
        target.swb = Utils.findRequiredViewAsType(source, R.id.swb, "field 'swb'", SwitchButton.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", StrengEditText.class);
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", StrengEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onClick'");
        target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
        viewTvDeleteAddress = view;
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
        EditAddressActivity target = this.target;
        // A second unbind throws instead of clearing twice. Nulling target first records that the
        // binding is used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swb = null;
        target.edtName = null;
        target.edtTel = null;
        target.tvArea = null;
        target.edtAddress = null;
        target.tvSave = null;
        target.tvDeleteAddress = null;

        // Removing the listeners drops their reference back to the activity.
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewTvDeleteAddress.setOnClickListener(null);
        viewTvDeleteAddress = null;
    }
}
