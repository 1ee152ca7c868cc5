/*
 * Holds a typed list for a ListView-style adapter and notifies the view after each change;
 * subclasses supply rows by overriding getView. Because setItems can store null, getCount and
 * getItem guard against null and getItems recreates an empty list.
 */
package com.cyratro.mall.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList();
    protected Context context;

    private LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The inflater is created from the first context passed in and cached, so contexts passed in
     * later are ignored.
     */
    protected LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // A position at or beyond the size returns null instead of throwing; for example, with 3
        // items position 3 gives null.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<T> list) {
        // Keeps the caller's own list, so later changes the caller makes to that list show up
        // after the next notify.
        this.items = list;
        notifyDataSetChanged();
    }

    public void addItems(List<T> newsList) {
        // Appends only when both lists are non-null and the new one is non-empty, but notifies in
        // every case.
        if (items != null && newsList != null && !newsList.isEmpty()) {
            items.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    public void removeItem(Object remove) {
        items.remove(remove);
        notifyDataSetChanged();
    }
}
