/*
 * Paged list fragment that hands the refresh layout, recycler view and adapter to a PageHelper2
 * and registers itself as the helper's load listener. Each fetched page goes back to the helper
 * through fetchDataComplete, and afterwards the empty view appears if the list is still empty.
 */
package com.yc.framework.android.core.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.framework.android.core.model.PageBean;
import com.yc.framework.android.core.util.PageHelper2;
import com.yc.framework.android.core.vm.BaseViewModel;

public abstract class PageFragment<VM extends BaseViewModel, T, K extends BaseViewHolder> extends BaseRefreshFragment<VM, T, K> implements PageHelper2.OnLoadDataListener {

    protected PageHelper2<T, K> mPageHelper;

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);

        mPageHelper = new PageHelper2<>(mSmartRefreshLayout, mRecyclerView, mAdapter);
        mPageHelper.setOnLoadDataListener(this);
    }

    @Override
    protected void refresh() {
        // Paging parameters are reset before the refresh is triggered, so the helper does not keep
        // its earlier paging state.
        mPageHelper.resetRefreshParams();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading(boolean isRefreshSuccess, boolean isHasMore) {
        // The empty view is hidden first; then the helper sets the refresh and load-more widgets
        // from the two flags.
        hideEmptyView();
        mPageHelper.resetRefreshWidgetStatus(isRefreshSuccess, isHasMore);
    }

    protected void fetchDataComplete(PageBean<T> pageBean) {

        mPageHelper.fetchDataComplete(pageBean);

        showEmptyView();
    }

    protected void fetchDataCompleteWithTotal(PageBean<T> pageBean) {
        // The total bar is filled before the page is added; total 35 is shown through the
        // format_total string.
        setTotal(pageBean.total);
        fetchDataComplete(pageBean);
    }
}
