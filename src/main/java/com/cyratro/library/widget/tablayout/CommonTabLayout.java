/*
 * Builds one TextView per TabEntity, each with an equal share of the row, and keeps the index of
 * the current tab. setTabData creates the children, setCurrentTab recolours them and swaps their
 * top icons, and dispatchDraw paints the indicator under the current child after the children are
 * drawn. Taps go through onTabClick, which tells the listener of either a new selection or a
 * reselection. tabData and the children must stay in step, because setCurrentTab reads the entity
 * at each child's index.
 */
package com.cyratro.library.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.library.widget.tablayout.listener.TabEntity;
import com.cyratro.library.widget.tablayout.listener.TabSelectListener;

import java.util.List;

/**
 * Row of equally wide tabs built from {@link TabEntity} data, with a line under the current tab
 * in the theme's accent colour.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFF666666;

    private List<TabEntity> tabData;
    private int currentTab;
    private TabSelectListener listener;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int accentColor;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        TypedValue value = new TypedValue();
        // Uses the theme's colorAccent only when it resolves directly to a colour value; a missing
        // attribute or a non-colour value falls back to the fixed colour.
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF4CAF50;
        indicatorPaint.setColor(accentColor);
    }

    public void setTabData(List<TabEntity> data) {
        tabData = data;
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(data.get(i).getTitle());
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the current tab if the new list still has it, else resets to 0; e.g. tab 3 with a
        // 2-item list becomes 0.
        setCurrentTab(currentTab < data.size() ? currentTab : 0);
    }

    public int getTabCount() {
        return getChildCount();
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? accentColor : NORMAL_COLOR);
            // An icon id of 0 gives no drawable, so entities without icons show their title only.
            int icon = selected ? tabData.get(i).getSelectedIcon() : tabData.get(i).getUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        // Redraws so dispatchDraw moves the indicator.
        invalidate();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int position) {
        // Tapping the current tab changes nothing and only reports a reselection.
        if (position == currentTab) {
            if (listener != null) listener.onTabReselected(position);
            return;
        }
        setCurrentTab(position);
        if (listener != null) listener.onTabSelected(position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Null when there are no tabs or currentTab is past the last one, and then no indicator is
        // drawn.
        View tab = getChildAt(currentTab);
        if (tab != null) {
            // A quarter of the tab's width is cut from each side, so the line covers the middle
            // half; e.g. a tab from 400 to 600 px gets a line from 450 to 550, indicatorHeight
            // tall at the bottom.
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - indicatorHeight,
                    tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
