/*
 * Draws the keys of an on-screen number pad in a RecyclerView from a list of strings. In
 * bindItemView each key string picks one of three looks. The "d" entry shows only a delete icon,
 * the "c" entry shows a fixed label in white, and any other string is shown as its own text in
 * black. The delete and clear keys share the action background, and every other key uses the
 * number background.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;

public class InputNumberAdapter extends BaseRecyclerAdapter<String> {


    public InputNumberAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_input_number, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, String item) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        // The key is read again by position rather than taken from item. A null entry leaves the
        // reused holder exactly as its previous row left it.
        String number = getItem(position);
        if (number != null) {
            // "d" is the delete key, "c" the clear key, anything else a digit key
            if (number.equals("d")) {
                // Each branch sets both visibilities because holders are recycled. Without this, a
                // holder last used for the delete key would keep its text hidden when it later
                // shows a digit.
                holder.tvItemNumber.setVisibility(View.GONE);
                holder.ivItemIcon.setVisibility(View.VISIBLE);
                holder.ivItemIcon.setImageResource(R.mipmap.ic_input_delete);
                holder.llItem.setBackgroundResource(R.drawable.selector_action_bg);
            } else if (number.equals("c")) {
                holder.tvItemNumber.setVisibility(View.VISIBLE);
                holder.ivItemIcon.setVisibility(View.GONE);

                holder.tvItemNumber.setText("清零");
                // The text color is set in both text branches, so a recycled clear key does not
                // leave a digit white.
                holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.white));
                holder.llItem.setBackgroundResource(R.drawable.selector_action_bg);
            } else {
                holder.tvItemNumber.setVisibility(View.VISIBLE);
                holder.ivItemIcon.setVisibility(View.GONE);

                holder.tvItemNumber.setText(number);
                holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.black));
                holder.llItem.setBackgroundResource(R.drawable.selector_number_bg);
            }
        }
    }


    class NumberViewHolder extends HeaderViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_item_number)
        TextView tvItemNumber;
        @BindView(R.id.iv_item_icon)
        ImageView ivItemIcon;

        public NumberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
