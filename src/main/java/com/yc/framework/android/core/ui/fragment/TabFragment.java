/*
 * Pager fragment with a tab strip. It uses the tab layout resource and, after the base class has
 * set up the pager and adapter, binds an XTabLayout to that pager so the tabs follow the adapter's
 * page titles.
 */
package com.yc.framework.android.core.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.ui.adapter.IFragmentPager;
import com.yc.framework.android.core.vm.BaseViewModel;

public abstract class TabFragment<VM extends BaseViewModel, T extends IFragmentPager> extends PagerFragment<VM, T> {

    protected XTabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);

        mTabLayout = rootView.findViewById(R.id.layout_tab);

        // Must run after super.initData, which creates mViewPager and sets its adapter.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
