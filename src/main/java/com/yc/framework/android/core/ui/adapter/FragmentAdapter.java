/*
 * Fragment pager adapter backed by a list of IFragmentPager items. Each page's fragment and title
 * come from the item at that position, and setData swaps the list and notifies the pager.
 */
package com.yc.framework.android.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter<T extends IFragmentPager> extends FragmentStatePagerAdapter {

    protected List<T> mPagerList;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentAdapter(FragmentManager fm, List<T> pagerList) {
        this(fm);
        mPagerList = pagerList;
    }

    public void setData(List<T> pagerList) {
        mPagerList = pagerList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        T t = getItemData(position);
        return t == null ? null : t.getFragment();
    }

    public T getItemData(int position) {
        // Any failure, such as a null list or an out-of-range index, yields null, which getItem
        // and getPageTitle pass on.
        try {
            return mPagerList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mPagerList == null ? 0 : mPagerList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        T t = getItemData(position);
        return t == null ? null : t.getTitle();
    }

}
