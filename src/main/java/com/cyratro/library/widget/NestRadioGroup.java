/*
 * Keeps at most one checked RadioButton among its descendants and holds that button's id in
 * checkedId. Buttons are hooked when their subtree is added through addView. User clicks arrive
 * through childListener, and code calls arrive through check and clearCheck; both end in
 * setCheckedId, which notifies the group listener. The previously checked button is found by id
 * and turned off under protectFromCheckedChange, which mutes its own callback.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose radio buttons may sit anywhere below it, also inside nested layouts.
 */
public class NestRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;

    /**
     * True only while setCheckedStateForView changes a button, so the callback from setChecked
     * leaves checkedId alone.
     */
    private boolean protectFromCheckedChange;

    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                // Example: A is checked and B is tapped. A is unchecked silently, checkedId
                // becomes B, and the listener fires once with B's id.
                if (checkedId != View.NO_ID && checkedId != buttonView.getId()) {
                    setCheckedStateForView(checkedId, false);
                }
                setCheckedId(buttonView.getId());
            } else if (checkedId == buttonView.getId()) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only buttons already inside the added subtree are hooked; nested groups are walked
        // recursively.
        trackRadioButtons(child);
    }

    private void trackRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // The group finds buttons again by findViewById, so each needs an id.
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false);
                }
                // An already checked button becomes the choice without notifying the listener, and
                // any earlier one is turned off, so the last checked button added wins.
                checkedId = button.getId();
            }
            // Replaces any OnCheckedChangeListener the button already had.
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackRadioButtons(group.getChildAt(i));
            }
        }
    }

    public void check(int id) {
        // Checking the current id again does nothing. NO_ID is never skipped, so clearCheck
        // notifies the listener even when nothing was checked.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        // The id is stored and reported even when no RadioButton with it is found.
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setCheckedStateForView(int id, boolean checked) {
        // Searches this group and all its descendants; when ids repeat, the first match is used.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
