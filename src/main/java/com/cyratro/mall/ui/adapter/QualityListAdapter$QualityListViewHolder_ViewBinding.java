/*
 * Connects a QualityListAdapter.QualityListViewHolder to its row view. It stores the product
 * image, name, date and view-quality button in the holder and sends button clicks to the holder's
 * onClick. unbind undoes both by clearing the fields and removing the click listener, and it may
 * run only once.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class QualityListAdapter$QualityListViewHolder_ViewBinding implements Unbinder {
  private QualityListAdapter.QualityListViewHolder target;

  /**
   * The button that received the click listener, kept so that unbind can detach it.
   */
  private View clickedView;

  @UiThread
  public QualityListAdapter$QualityListViewHolder_ViewBinding(QualityListAdapter.QualityListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_view_quality, "field 'btnViewQuality' and method 'onClick'");
    target.btnViewQuality = Utils.castView(view, R.id.btn_view_quality, "field 'btnViewQuality'", Button.class);
    clickedView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the previous
    // one, so a quick double tap gives a single onClick call.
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
    QualityListAdapter.QualityListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductName = null;
    target.tvDate = null;
    target.btnViewQuality = null;

    // Detaching the listener stops a later click from calling into the unbound holder.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
