package com.cyratro.library.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty gap of size dp between the items of a linear list (below each item when orientation is
 * VERTICAL, to its right when HORIZONTAL); the last item gets none.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;

    public ItemDivider(Context context, int orientation, int size) {
        this.orientation = orientation;
        this.size = (int) (size * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
