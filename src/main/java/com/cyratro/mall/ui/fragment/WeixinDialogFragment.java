/*
 * Shows a title-less dialog with a transparent window, its views bound by Butter Knife in
 * onCreateView and released in onDestroyView. The confirm button either passes the dialog to the
 * listener or, with no listener, dismisses it directly.
 */
package com.cyratro.mall.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratro.mall.R;

/**
 * Asks whether to subscribe to the WeChat service messages. The confirm button hands the dialog
 * to the listener, which dismisses it; without a listener the dialog just closes.
 */
public class WeixinDialogFragment extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private Unbinder unbinder;
    private OnConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        View view = inflater.inflate(R.layout.fragment_weixin_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view is destroyed.
        unbinder.unbind();
    }

    /**
     * With a listener set, the dialog stays open until the listener closes it through the
     * DialogFragment it is given.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (listener != null) {
            listener.onConfirm(this);
        } else {
            dismiss();
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(DialogFragment dialog);
    }
}
