/*
 * Builds a bottom share sheet. onCreateView inflates the layout and binds clicks with Butter
 * Knife, onStart stretches the window to full width at the screen bottom on a white background,
 * and onDestroyView releases the bindings. Each of the four option views routes to onClick, which
 * maps the view id to a channel number.
 */
package com.cyratro.mall.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratro.mall.R;

/**
 * Bottom share sheet. Picking a channel reports 0 for a WeChat friend, 1 for WeChat moments or 2
 * for a QQ friend, then closes the sheet.
 */
public class ShareFragment extends DialogFragment {
    private Unbinder unbinder;
    private ShareChannelListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Window attributes are applied every time the dialog starts. getDialog returns null when the
     * fragment is not shown as a dialog, which the check below allows for.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so this relies on onCreateView having run
        // first.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_qq, R.id.tv_exit})
    public void onClick(View view) {
        // -1 means no channel. tv_exit, or any unmatched id, leaves it at -1, so the listener is
        // skipped and the sheet just closes.
        int channel = -1;
        switch (view.getId()) {
            case R.id.tv_wechat:
                channel = 0;
                break;
            case R.id.tv_wechat_circle:
                channel = 1;
                break;
            case R.id.tv_qq:
                channel = 2;
                break;
        }
        if (channel >= 0 && listener != null) {
            listener.onChannelSelected(channel);
        }
        // Runs for every click, including exit and clicks made when no listener is set.
        dismiss();
    }

    public void setShareChannelListener(ShareChannelListener listener) {
        this.listener = listener;
    }

    public interface ShareChannelListener {
        void onChannelSelected(int channel);
    }
}
