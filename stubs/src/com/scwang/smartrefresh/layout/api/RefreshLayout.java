package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served on Maven
 * Central: the layout as its listeners see it.
 */
public interface RefreshLayout {
}
