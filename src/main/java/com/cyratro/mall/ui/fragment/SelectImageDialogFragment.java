/*
 * A bottom-anchored choice between camera and picture sources, with a cancel button. onCreateView
 * inflates and binds the layout, then slides it up into place. onStart stretches the window to
 * full width at the bottom with a transparent background. A tap on camera or picture is reported
 * to the ImageSourceListener, if one was set, and every tap dismisses the dialog.
 */
package com.cyratro.mall.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.mall.R;

public class SelectImageDialogFragment extends DialogFragment {
    @BindView(R.id.camera_button)
    Button cameraButton;
    @BindView(R.id.picture_button)
    Button pictureButton;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Set through setListener; while it is null, the camera and picture buttons only dismiss.
     */
    private ImageSourceListener listener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes( p );
        // Color 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        window.setBackgroundDrawable( new ColorDrawable( 0 ) );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        View view = inflater.inflate( R.layout.fragment_select_image_dialog, container, false );
        ButterKnife.bind( this, view );
        // Runs each time the view is created, so the slide plays whenever the dialog's view is
        // built.
        playSlideIn(view);
        return view;
    }

    public void playSlideIn(View view){
        // Y moves from 1.0 to 0.0 of the view's own height: the view starts one full height below
        // its place and rises into it, while X stays put.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration( 400 );
        // Fill after keeps the view at its end position once the 400 ms run finishes.
        animation.setFillAfter( true );
        animation.setFillEnabled( true );
        view.startAnimation(animation);
    }
    /**
     * cancel_button has no field in this class, only this click binding.
     */
    @OnClick({R.id.camera_button, R.id.picture_button, R.id.cancel_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_button:
                if (listener != null) {
                    listener.onCameraClick();
                }
                dismiss();
                break;
            case R.id.picture_button:
                if (listener != null) {
                    listener.onPictureClick();
                }
                dismiss();
                break;
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }

    public void setListener(ImageSourceListener listener) {
        this.listener = listener;
    }

    public interface ImageSourceListener {
        void onPictureClick();

        void onCameraClick();
    }
}
