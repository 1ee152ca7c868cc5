/*
 * Binds SelectHeaderDialogFragment's three text views for taking a photo, picking from the album
 * and cancelling, and routes a click on any of them to the target's onClick. For each id the
 * constructor finds the view, casts it into its field, keeps the raw view in a private field and
 * attaches a debouncing click listener. unbind nulls the target's fields, removes the three
 * listeners through the kept views and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class SelectHeaderDialogFragment_ViewBinding<T extends SelectHeaderDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener even after the target's field is set to null.
   */
  private View viewTakephoto;

  private View viewAlbum;

  private View viewCancel;

  @UiThread
  public SelectHeaderDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the onClick method, since a missing tv_takephoto
    // breaks both.
    view = Utils.findRequiredView(source, R.id.tv_takephoto, "field 'tvTakephoto' and method 'onClick'");
    target.tvTakephoto = Utils.castView(view, R.id.tv_takephoto, "field 'tvTakephoto'", TextView.class);
    viewTakephoto = view;
    // The debouncing listener drops clicks that arrive in quick succession, then passes the
    // clicked view to the one onClick shared by all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onClick'");
    target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTakephoto = null;
    target.tvAlbum = null;
    target.tvCancel = null;

    // Removing the listeners stops later clicks from reaching a target whose fields are already
    // null.
    viewTakephoto.setOnClickListener(null);
    viewTakephoto = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // Cleared last; a later unbind sees null and throws.
    this.target = null;
  }
}
