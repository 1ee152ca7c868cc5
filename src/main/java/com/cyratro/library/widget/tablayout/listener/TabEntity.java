package com.cyratro.library.widget.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * One tab of a CommonTabLayout: its title and, when not 0, the icons shown above the title.
 */
public interface TabEntity {

    String getTitle();

    @DrawableRes
    int getSelectedIcon();

    @DrawableRes
    int getUnselectedIcon();
}
