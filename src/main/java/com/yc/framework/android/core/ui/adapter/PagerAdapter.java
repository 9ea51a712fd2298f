/*
 * View pager adapter that shows the view of each IViewPager item in a list, adding it to the
 * container when a page is created and removing it when the page is destroyed. The view itself is
 * the page key. isViewFromObject therefore compares by identity, and getItemPosition checks
 * whether a view still belongs to the list after setData.
 */
package com.yc.framework.android.core.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerAdapter<T extends IViewPager>  extends android.support.v4.view.PagerAdapter {

    protected List<T> mPagerList;

    public PagerAdapter() {
    }

    public PagerAdapter(List<T> pagerList) {
        mPagerList = pagerList;
    }

    public void setData(List<T> pagerList) {
        mPagerList = pagerList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItem(position);
        container.addView(view);
        return view;
    }

    public View getItem(int position) {
        T t = getItemData(position);
        return t == null ? null : t.getView();
    }

    public T getItemData(int position) {
        // A null list or an out-of-range position gives null instead of throwing.
        try {
            return mPagerList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // A null or empty list drops every page.
        if (mPagerList == null || mPagerList.size() == 0) {
            return POSITION_NONE;
        }

        // A view found in the list by identity keeps its place. A view no longer in the list is
        // reported as gone, so pages replaced through setData are rebuilt. Objects that are not
        // views are kept.
        if ((object instanceof View)) {
            boolean isExist = false;

            for (T  t:mPagerList) {
                if (t.getView() == object) {
                    isExist = true;
                    break;
                }
            }

            if (isExist) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }

        return POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        return mPagerList == null ? 0 : mPagerList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        T t = getItemData(position);
        // Falls back to the base title when no item exists at the position.
        return t == null ? super.getPageTitle(position) : t.getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
