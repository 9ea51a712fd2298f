package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.1 (its pre-AndroidX line is not served by any registry):
 * the refresh layout as its listeners see it.
 */
public interface RefreshLayout {
}
