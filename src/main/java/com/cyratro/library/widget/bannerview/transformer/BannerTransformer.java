package com.cyratro.library.widget.bannerview.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations of a BannerView.
 */
public enum BannerTransformer implements ViewPager.PageTransformer {

    /** Plain slide: pages keep their look while they move. */
    DEFAULT;

    @Override
    public void transformPage(View page, float position) {
    }
}
