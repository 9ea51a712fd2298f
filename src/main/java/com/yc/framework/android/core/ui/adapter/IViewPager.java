/*
 * Describes one view page: its tag, view, title and index.
 */
package com.yc.framework.android.core.ui.adapter;

import android.view.View;

public interface IViewPager {
    Object getTag();

    View getView();

    String getTitle();

    int getIndex();
}
