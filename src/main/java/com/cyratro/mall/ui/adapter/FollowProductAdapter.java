/*
 * Binds followed products into a recycler list, showing each product's image and name. When the
 * product is missing, it falls back to the item's own name and a placeholder. In checkable mode
 * every row shows a check box bound to the item's selected flag. A click writes the box state back
 * to the item and posts an empty string under the tag "event_follow_check".
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.FollowProductData;

import org.simple.eventbus.EventBus;

/**
 * Followed products. In checkable (edit) mode each row shows a check box; ticking it marks the
 * product selected and posts "event_follow_check" so the screen can update its select-all box.
 */
public class FollowProductAdapter extends BaseRecyclerAdapter<FollowProductData> {
    /**
     * Read only while binding, so rows already on screen change only after the list is bound
     * again.
     */
    private boolean checkable;
    /**
     * Stored by setListener; this adapter never calls it.
     */
    private OnFollowListener listener;

    public FollowProductAdapter(Context context) {
        super(context);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setListener(OnFollowListener listener) {
        this.listener = listener;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_follow_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, final FollowProductData data) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Without a product, the item's own name and the placeholder image are shown.
        if (data.getProduct() != null) {
            holder.tvTitle.setText(data.getProduct().getName());
            ImageLoader.load(context, data.getProduct().getMainImg(), holder.ivProduct, R.mipmap.ic_product_place);
        } else {
            holder.tvTitle.setText(data.getName());
            holder.ivProduct.setImageResource(R.mipmap.ic_product_place);
        }
        holder.cbxCheck.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The box state is set from the item on every bind because rows are recycled.
        holder.cbxCheck.setChecked(data.isSelected());
        // A click listener is used rather than a checked-change listener, so setChecked during
        // binding does not update the item or post the event.
        holder.cbxCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setSelected(holder.cbxCheck.isChecked());
                // The payload is an empty string; subscribers react to the tag and read the
                // selected flags themselves.
                EventBus.getDefault().post("", "event_follow_check");
            }
        });
    }

    class ViewHolder extends HeaderViewHolder {
        CheckBox cbxCheck;
        ImageView ivProduct;
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            cbxCheck = (CheckBox) view.findViewById(R.id.cbx_check);
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Set by the follow screen; the adapter reports nothing through it yet.
     */
    public interface OnFollowListener {
    }
}
