/*
 * Describes one fragment page: its tag, fragment, tab title and index.
 */
package com.yc.framework.android.core.ui.adapter;

import android.support.v4.app.Fragment;

public interface IFragmentPager {
    Object getTag();

    Fragment getFragment();

    String getTitle();

    int getIndex();
}
