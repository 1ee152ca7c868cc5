/*
 * Shows a promotional image in a dialog fragment that neither the back key nor an outside touch
 * can close. onStart reads the AdvertPopData argument and loads its popup image, and the close
 * icon is made visible from the image-loaded callback. Tapping the close icon reports "CLOSE" to
 * the OnAdvertListener, and tapping the image reports "CLICK" and also logs a Baidu analytics
 * event. Both taps dismiss the dialog.
 */
package com.cyratro.mall.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.AdvertPopData;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * @desc 活动弹框
 */
public class AdvertDialogFragment extends DialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    private OnAdvertListener listener;
    /**
     * Set in onStart; onClick checks it, so a tap made before it is read sends nothing to the
     * listener.
     */
    AdvertPopData advertData;

    public interface OnAdvertListener {
        void onAdvertAction(String action, AdvertPopData marketData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置无标题和透明主题，还可以用STYLE_NO_FRAME
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        // This is set on the fragment, which is what makes the back key unable to cancel. With
        // outside touches also off, the only ways to close the dialog are the two taps.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.fragment_advert_dialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Expects the data under the argument key "extra_market_data". Because this runs in
        // onStart, the image is reloaded each time the fragment starts.
        advertData = (AdvertPopData) getArguments()
                .getSerializable("extra_market_data");
        ImageLoader.load(getActivity(), advertData.getPopupImgUrl(), ivAdvert,
                new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                             Target<GlideDrawable> target,
                                             boolean isFromMemoryCache, boolean isFirstResource) {
                        // Nothing else in this class shows the close icon, so it appears only
                        // after the image is ready.
                        ivClose.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on to set the image on the target itself;
                        // onException returns false too, leaving Glide's own failure handling in
                        // place.
                        return false;
                    }


                    @Override
                    public boolean onException(Exception e, String model,
                                                Target<GlideDrawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }
                });
    }

    @OnClick({R.id.iv_close, R.id.iv_advert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (listener != null && advertData != null) {
                    listener.onAdvertAction("CLOSE",advertData);
                }
                // The dialog is dismissed whether or not a listener was notified.
                dismiss();
                break;

            case R.id.iv_advert:
                if (listener != null && advertData != null) {
                    listener.onAdvertAction("CLICK",advertData);
                }
                // 百度统计
                StatService.onEvent(getActivity(), "promote_adverts", "活动弹层点击");
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnAdvertListener(OnAdvertListener listener) {
        this.listener = listener;
    }

}
