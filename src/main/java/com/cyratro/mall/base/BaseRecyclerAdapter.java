/*
 * Serves as a base RecyclerView adapter that holds typed items, an optional single header at
 * position 0, and optional click and long-click listeners. When a header is set, every position is
 * shifted by one: the count is items plus one, view type 0 marks the header, and item lookups
 * subtract one. onCreateViewHolder wraps the header view itself or asks the subclass for an item
 * holder, and onBindViewHolder skips the header, passes the item to bindItemView and attaches the
 * listeners.
 */
package com.cyratro.mall.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * setItems can replace this with the caller's list or with null.
     */
    protected List<T> items = new ArrayList<>();
    protected final Context context;
    protected LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * At most one header exists; a second addHeaderView call replaces the first, and the same view
     * instance is wrapped as the holder.
     */
    private View headerView;

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 gives type 0 and position 1 gives type 1 (items[0]); without
        // one, every position gives 1, so subclasses always receive viewType 1.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with a header give a count of 6, and 5 without one give 5.
        return items != null ? headerView != null ? items.size() + 1 : items.size() : 0;
    }

    public T getItem(int position) {
        // Takes an adapter position; with a header, position 3 maps to items[2].
        T item = items != null ? headerView != null ? items.get(position - 1) : items.get(position) : null;
        return item;
    }

    public void addAll(List<T> newsList) {
        items.addAll(newsList);
        notifyDataSetChanged();
    }

    public void setItems(List<T> newsList) {
        this.items = newsList;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void insertItem(int position, T data) {
        // Notifies a single insertion at the given index instead of refreshing everything.
        items.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder is only returned for type 0 when a header exists; every other case
        // goes to the subclass.
        if (headerView != null && viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // The header view does not need binding.
            return;
        }
        if (items != null) {
            // The position passed on is the adapter position, so it includes the header offset,
            // and the data is the item found for it.
            bindItemView((HeaderViewHolder) holder, position, getItem(position));
        }
        if (onItemClickListener != null) {
            // The listeners are set again on each bind and read getLayoutPosition when clicked, so
            // the position reported is current and includes the header offset.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long click, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Item holders must also be HeaderViewHolder, because bindItemView receives that type.
     */
    protected abstract HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemView(HeaderViewHolder holder, int position, T data);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * As an inner, non-static class, each holder is tied to an adapter instance; the same class
     * serves both the header and the items.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
