/*
 * Lays out an ImageView and a TextView side by side, the icon left of the title and hidden until
 * setIcon gives one. It implements Checkable: the checked flag picks the title colour from the
 * stored Title and, through onCreateDrawableState, adds state_checked so a state-list background
 * can follow. setTitle and setChecked may come in either order, since each applies the colour from
 * the current flag and title.
 */
package com.cyratro.library.widget.verticaltablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One tab of a VerticalTabLayout: an optional icon and a title. Its checked state switches the
 * title colour and the state_checked of its background.
 */
public class TabView extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private final ImageView iconView;
    private final TextView titleView;
    private TabProperty.Title title;
    private boolean checked;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // 12 dp above and below, half of that on each side.
        setPadding(padding / 2, padding, padding / 2, padding);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    public void setIcon(TabProperty.Icon icon) {
        if (icon == null) {
            iconView.setVisibility(GONE);
            return;
        }
        // Sizes of 0 or less fall back to wrap_content; the margin sets the gap before the title.
        LayoutParams params = new LayoutParams(icon.width > 0 ? icon.width : LayoutParams.WRAP_CONTENT,
                icon.height > 0 ? icon.height : LayoutParams.WRAP_CONTENT);
        params.rightMargin = icon.margin;
        iconView.setLayoutParams(params);
        iconView.setVisibility(VISIBLE);
        // Glide loads the URL or path into the view, and the image appears when loading finishes.
        Glide.with(getContext()).load(icon.icon).into(iconView);
    }

    public void setTitle(TabProperty.Title title) {
        // Kept so setChecked can recolour the title later.
        this.title = title;
        titleView.setText(title.content);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        titleView.setTextColor(checked ? title.checkedColor : title.normalColor);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Before any setTitle call there is no title to colour, so only the flag and drawable
        // state change.
        if (title != null) titleView.setTextColor(checked ? title.checkedColor : title.normalColor);
        // Rebuilds the drawable state through onCreateDrawableState, so the background switches
        // with the flag.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged into the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
