/*
 * Reserves space above each row that starts a new group and paints a header in that space.
 * getItemOffsets and onDraw both ask isGroupStart, which compares a row's getGroupTag with the tag
 * of the row above, so the gap that is laid out and the header that is painted always match. The
 * decoration keeps a reference to the list and reads it during layout and drawing, so changes to
 * the list show on the next pass.
 */
package com.cyratro.mall.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.entity.RechargeData;

import java.util.List;

/**
 * Draws a group header above the first row of each group, for example "本月" or "3月". Rows are
 * grouped by getGroupTag; the list is read at draw time, so it must be the adapter's own list.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private List<RechargeData> items;
    private int headerHeight;
    private int textPadding;
    private Paint backgroundPaint;
    private Paint textPaint;

    public GroupItemDecoration(Context context, List<RechargeData> items) {
        this.items = items;
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.background));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.medium_gray));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A row starts a group when it is the first row or its tag differs from the row above.
     */
    private boolean isGroupStart(int position) {
        // Positions outside the list get no header. This includes RecyclerView.NO_POSITION (-1),
        // which a view that has left the adapter reports.
        if (items == null || position < 0 || position >= items.size()) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        String tag = items.get(position).getGroupTag();
        String prevTag = items.get(position - 1).getGroupTag();
        // TextUtils.equals treats two null tags as equal, so consecutive untagged rows stay in one
        // group. For tags 本月, 本月, 3月, rows 0 and 2 start groups.
        return !TextUtils.equals(tag, prevTag);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set, which pushes the row down by headerHeight to leave room for
        // its header.
        outRect.set(0, isGroupStart(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupStart(position)) {
                continue;
            }
            // The header fills the reserved gap just above child.getTop(), across the padded
            // width. Because it is drawn in onDraw, it sits under the rows.
            int bottom = child.getTop();
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            String tag = items.get(position).getGroupTag();
            if (tag != null) {
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // Centres the text vertically in the header.
                float baseline = top + (headerHeight - metrics.bottom - metrics.top) / 2;
                // With headerHeight 64 px, metrics.top -30 and metrics.bottom 8, the baseline is
                // top + (64 - 8 + 30) / 2 = top + 43.
                c.drawText(tag, left + textPadding, baseline, textPaint);
            }
        }
    }
}
