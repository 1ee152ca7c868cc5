/*
 * Wires SelectImageDialogFragment to its layout. The constructor finds the camera and picture
 * buttons and the divider view and stores them in the fragment's fields. It gives camera, picture
 * and cancel debouncing listeners that each call the fragment's onClick. The three clickable views
 * are kept here so unbind can detach their listeners, and unbind nulls the fragment's fields and
 * may run only once.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class SelectImageDialogFragment_ViewBinding implements Unbinder {
  private SelectImageDialogFragment target;

  private View viewCameraButton;

  private View viewPictureButton;

  private View viewCancelButton;

  @UiThread
  public SelectImageDialogFragment_ViewBinding(final SelectImageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.camera_button, "field 'cameraButton' and method 'onClick'");
    target.cameraButton = Utils.castView(view, R.id.camera_button, "field 'cameraButton'", Button.class);
    viewCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_button, "field 'pictureButton' and method 'onClick'");
    target.pictureButton = Utils.castView(view, R.id.picture_button, "field 'pictureButton'", Button.class);
    viewPictureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound as a plain View with no listener, so it is cleared in unbind but not
    // detached.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The cancel button is looked up only for its click listener; the fragment has no field for
    // it, so unbind only detaches it here.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    viewCancelButton = view;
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
    SelectImageDialogFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraButton = null;
    target.pictureButton = null;
    target.viewLine = null;

    // Detaching the listeners stops them from calling onClick on a fragment that has been unbound.
    viewCameraButton.setOnClickListener(null);
    viewCameraButton = null;
    viewPictureButton.setOnClickListener(null);
    viewPictureButton = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
  }
}
