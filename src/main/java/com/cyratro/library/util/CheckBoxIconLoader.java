/*
 * Fetches two images with Glide and, once both have arrived, installs them on a compound button as
 * a checked/unchecked state list. The two loads share one two-slot array: slot 0 holds the normal
 * icon and slot 1 the checked one. Whichever load finishes last builds the drawable.
 */
package com.cyratro.library.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads a check box's two icons from URLs and sets them as its checked / unchecked button.
 */
public class CheckBoxIconLoader {

    public static void loadIcons(CompoundButton button, String normalUrl, String checkedUrl) {
        Drawable[] icons = new Drawable[2];
        loadIcon(button, normalUrl, icons, 0);
        loadIcon(button, checkedUrl, icons, 1);
    }

    /**
     * The button drawable is set once both icons are in.
     */
    private static void loadIcon(final CompoundButton button, String url, final Drawable[] icons, final int index) {
        Glide.with(button.getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                icons[index] = resource;
                // Nothing changes until both slots are filled; if either load never succeeds, the
                // button keeps its current drawable.
                if (icons[0] != null && icons[1] != null) {
                    StateListDrawable states = new StateListDrawable();
                    states.addState(new int[]{android.R.attr.state_checked}, icons[1]);
                    // The empty state set matches every state, so it is added after the checked
                    // entry; added first, it would hide that entry.
                    states.addState(new int[]{}, icons[0]);
                    button.setButtonDrawable(states);
                }
            }
        });
    }
}
