package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.1 (its pre-AndroidX line is not served by any registry):
 * called when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
