package com.cyratro.mall;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's legacy ShadowTabHost (which keeps tab specs aside and never puts the
 * indicators into the TabWidget), so MainActivity's FragmentTabHost runs the framework's own code.
 * Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Same for the tab specs: the real indicator and content strategies. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
