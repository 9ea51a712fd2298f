/*
 * Fragment hosting a ViewPager whose pages are fragments built from a subclass-supplied list of
 * IFragmentPager items, shown through a FragmentAdapter on the child fragment manager. It listens
 * to its own pager, keeps the selected item in mCurrentPager, and hides the keyboard on each page
 * selection.
 */
package com.yc.framework.android.core.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yc.framework.android.core.R;
import com.yc.framework.android.core.ui.adapter.FragmentAdapter;
import com.yc.framework.android.core.ui.adapter.IFragmentPager;
import com.yc.framework.android.core.vm.BaseViewModel;

import java.util.List;

public abstract class PagerFragment<VM extends BaseViewModel, T extends IFragmentPager> extends UiFragment<VM> implements ViewPager.OnPageChangeListener {

    protected ViewPager mViewPager;
    protected FragmentAdapter<T> mAdapter;
    protected List<T> mPagerList;
    protected T mCurrentPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager;
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {


        super.initData(rootView, savedInstanceState);

        mViewPager = rootView.findViewById(R.id.view_pager);

        mAdapter = createAdapter();
        mPagerList = createPagerList();
        // The adapter is set on the pager before it receives the list. The pager therefore starts
        // with zero pages and is notified once setData supplies the list.
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        mAdapter.setData(mPagerList);
    }

    /**
     * 创建滑动适配器
     */
    protected FragmentAdapter<T> createAdapter() {
        // Override to supply a custom FragmentAdapter; it must not be null, because it is used
        // right away.
        return new FragmentAdapter<>(getChildFragmentManager());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is the only place mCurrentPager is assigned, so it stays null until a page is
        // selected. It is also null when the position has no item.
        mCurrentPager = mAdapter.getItemData(position);

        hideSoftInput();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 创建页面列表
     * @return 页面数据列表
     */
    protected abstract List<T> createPagerList();
}
