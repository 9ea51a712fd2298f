package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.1 (its pre-AndroidX line is not served by any registry):
 * the states the layout reports.
 */
public enum RefreshState {
    None, Refreshing, RefreshFinish, Loading, LoadFinish
}
