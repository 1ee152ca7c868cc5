/*
 * Creates one child per adapter item. The children are rebuilt on setAdapter and on every change
 * the adapter reports, and each click goes to OnItemClickListener with its position. onMeasure
 * packs children into lines and records the tags per line and the tallest child, and onLayout
 * repeats the same wrap rule to place them. Children must carry MarginLayoutParams, which the
 * layout-params overrides ensure.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's views out as tags, left to right, starting a new line when one is full.
 * Tags and lines are 10dp apart.
 */
public class TagFlowLayout extends ViewGroup {

    private final int spacing;

    /**
     * The returned list is this live field, so callers see it change at the next measure.
     */
    private final List<Integer> childLineNumbers = new ArrayList<>();

    /**
     * The tallest child with margins over all lines, not per line.
     */
    private int childLineHeight;

    private ListAdapter adapter;

    private OnItemClickListener onItemClickListener;

    /**
     * Both notifications rebuild every child view.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadChildren();
        }

        @Override
        public void onInvalidated() {
            reloadChildren();
        }
    };

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps a replaced adapter from rebuilding this layout later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * How many tags each line holds, as of the last measure.
     */
    public List<Integer> getChildLineNumbers() {
        return childLineNumbers;
    }

    /**
     * The height of a line of tags in px, as of the last measure.
     */
    public int getChildLineHeight() {
        return childLineHeight;
    }

    private void reloadChildren() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Views are never reused, because every item comes from getView with a null
            // convertView.
            View child = adapter.getView(i, null, this);
            // Replaces any click listener the adapter set; position is the item's index at the
            // last reload.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every visible child goes on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        childLineNumbers.clear();
        childLineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lineCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineCount > 0 puts an over-wide tag on a line of its own instead of leaving an empty
            // line. Example: maxWidth 200, spacing 20, widths 80, 80, 60. Here 80+20+80 = 180
            // fits, but 180+20+60 = 260 does not, giving lines [2, 1] and a width of 180.
            if (lineCount > 0 && lineWidth + spacing + childWidth > maxWidth) {
                childLineNumbers.add(lineCount);
                usedWidth = Math.max(usedWidth, lineWidth);
                // Spacing is added between lines, never after the last one.
                totalHeight += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
                lineCount = 0;
            }
            // Spacing goes between tags, not before the first tag on a line.
            lineWidth += (lineCount > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            childLineHeight = Math.max(childLineHeight, childHeight);
            lineCount++;
        }
        if (lineCount > 0) {
            childLineNumbers.add(lineCount);
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight;
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the limit is its width less the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the spacing after the previous tag, so this matches measure's
            // wrap test. The lines agree with childLineNumbers when the final width equals the
            // measured limit.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins shift the child inside its slot, and the slot width includes them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Together with the generate methods, this makes the MarginLayoutParams casts in measure
        // and layout hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
