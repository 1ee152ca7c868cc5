package com.cyratro.mall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;

/**
 * Cart count stepper: "-", the count with its unit, "+". At 0 only "+" shows; the "-" and the
 * count fade in with the first add. Tapping the count reports onCountClick, for typing a number.
 * <p>
 * Count mode 1 steps by one and jumps from below the minimum straight to it; mode 2 steps by
 * multiples of the minimum. An add past the max count fails with COUNT_MAX; a delete below the
 * minimum fails with COUNT_MIN, so the host decides (for example whether to remove the item).
 */
public class AnimShopButton extends LinearLayout {
    private TextView delView;
    private TextView countView;
    private TextView addView;

    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private int minCount;
    private int countMode = 1;
    private String unit = "";
    private CountListener countListener;

    public AnimShopButton(Context context) {
        super(context);
        init(context);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int green = context.getResources().getColor(R.color.light_green);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        delView = createButton(context, "\u2212", green);
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setTextColor(context.getResources().getColor(R.color.black));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countView.setMinWidth(size);
        addView = createButton(context, "+", green);
        addView(delView, new LayoutParams(size, size));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addView(addView, new LayoutParams(size, size));

        delView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelClick();
            }
        });
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick();
            }
        });
        countView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countListener != null) {
                    countListener.onCountClick(count);
                }
            }
        });
        updateViews(false);
    }

    private TextView createButton(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        return view;
    }

    private void onAddClick() {
        int target;
        if (countMode == 2 && minCount > 0) {
            // The next multiple of the step: 0 -> 6, 6 -> 12, 8 -> 12 with a step of 6.
            target = count - count % minCount + minCount;
        } else {
            target = count < minCount ? minCount : count + 1;
        }
        if (target > maxCount) {
            if (countListener != null) {
                countListener.onAddFailed(count, CountListener.CartAction.COUNT_MAX);
            }
            return;
        }
        boolean wasEmpty = count == 0;
        count = target;
        updateViews(wasEmpty);
        if (countListener != null) {
            countListener.onAddSuccess(count);
        }
    }

    private void onDelClick() {
        int target;
        if (countMode == 2 && minCount > 0) {
            // Down to the previous multiple of the step: 12 -> 6, 8 -> 6 with a step of 6.
            target = count % minCount != 0 ? count - count % minCount : count - minCount;
        } else {
            target = count - 1;
        }
        if (count <= 0 || target < minCount) {
            if (countListener != null) {
                countListener.onDelFailed(count, CountListener.CartAction.COUNT_MIN);
            }
            return;
        }
        count = target;
        updateViews(false);
        if (countListener != null) {
            countListener.onDelSuccess(count);
        }
    }

    private void updateViews(boolean animate) {
        countView.setText(count + (unit == null ? "" : unit));
        int visibility = count > 0 ? VISIBLE : GONE;
        delView.setVisibility(visibility);
        countView.setVisibility(visibility);
        if (animate && count > 0) {
            delView.setAlpha(0f);
            countView.setAlpha(0f);
            delView.animate().alpha(1f).setDuration(200).start();
            countView.animate().alpha(1f).setDuration(200).start();
        }
    }

    /**
     * Shows the count without calling the listener.
     */
    public void setCount(int count) {
        this.count = Math.max(0, count);
        updateViews(false);
    }

    public int getCount() {
        return count;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The smallest count kept by "-", and the step in count mode 2.
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /**
     * 1 steps by one, 2 steps by multiples of the minimum count.
     */
    public void setCountMode(int countMode) {
        this.countMode = countMode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        updateViews(false);
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public interface CountListener {
        void onAddSuccess(int count);

        void onAddFailed(int count, CartAction action);

        void onDelSuccess(int count);

        void onDelFailed(int count, CartAction action);

        void onCountClick(int count);

        /**
         * Why a step failed: the max count or the minimum count was reached.
         */
        enum CartAction {
            COUNT_MAX, COUNT_MIN
        }
    }
}
