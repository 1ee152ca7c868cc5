/*
 * Wraps a vertical LinearLayout in a ScrollView and fills it with one TabView per adapter
 * position. selectedIndex records which tab is checked, and setTabSelected is the one path that
 * unchecks the old tab, checks the new one, scrolls it to the middle and notifies the listeners.
 * Taps call it with animated scrolling and listeners told. Listeners are kept in the order added,
 * and all of them are called for each reported change.
 */
package com.cyratro.library.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyratro.library.widget.verticaltablayout.adapter.TabAdapter;
import com.cyratro.library.widget.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertically scrolling column of {@link TabView}s built from a {@link TabAdapter}; one tab is
 * checked at a time.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * The ScrollView's single child; all tabs live in it, so child indices equal adapter
     * positions.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 marks that no tab is checked, as right after a rebuild.
     */
    private int selectedIndex = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the tabs and checks the first one without telling the listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset along with the views so the old index cannot uncheck a tab of the new list.
        selectedIndex = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setIcon(adapter.getTabIcon(i));
            tab.setTitle(adapter.getTabTitle(i));
            // The resource id is read twice; 0 leaves the tab's default background.
            if (adapter.getTabBackground(i) != 0) tab.setBackgroundResource(adapter.getTabBackground(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position, true, true);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // An empty adapter leaves nothing checked.
        if (adapter.getCount() > 0) setTabSelected(0, false, false);
    }

    /**
     * Checks the tab at position and scrolls it into the middle, animated when smoothScroll is
     * true. With callListener the listeners hear of it (as a reselection if it was checked).
     */
    public void setTabSelected(int position, boolean smoothScroll, boolean callListener) {
        // Out-of-range positions, including any call on an empty strip, are ignored.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        final TabView tab = (TabView) tabStrip.getChildAt(position);
        // A reselection skips both the check change and the scroll.
        boolean reselected = position == selectedIndex;
        if (!reselected) {
            // Guarded so the -1 start value is skipped.
            if (selectedIndex >= 0 && selectedIndex < tabStrip.getChildCount()) {
                ((TabView) tabStrip.getChildAt(selectedIndex)).setChecked(false);
            }
            tab.setChecked(true);
            selectedIndex = position;
            // Scroll offset that centres the tab; e.g. viewport 800, tab top 1000 and height 100
            // give 1000 - 350 = 650. A tab near the top gives a negative value, which the
            // ScrollView clamps to 0.
            int y = tab.getTop() - (getHeight() - tab.getHeight()) / 2;
            if (smoothScroll) {
                smoothScrollTo(0, y);
            } else {
                scrollTo(0, y);
            }
        }
        if (callListener) {
            // A listener added twice is called twice.
            for (OnTabSelectedListener listener : listeners) {
                if (reselected) {
                    listener.onTabReselected(tab, position);
                } else {
                    listener.onTabSelected(tab, position);
                }
            }
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
