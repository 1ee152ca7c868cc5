package com.cyratro.library.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the item's start to the list's start
 * plus offset px (for example below a toolbar that overlaps the list).
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    private final int offset;

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout, int offset) {
        super(context, orientation, reverseLayout);
        this.offset = offset;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return boxStart + offset - viewStart;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
