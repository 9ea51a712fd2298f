/*
 * Paging variant of the refresh widget that hands refresh state and page handling to a PageHelper2
 * built over the inflated refresh layout, recycler and adapter. Subclasses load a page and pass
 * the result to fetchDataComplete or fetchDataCompleteWithTotal.
 */
package com.yc.framework.android.core.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.framework.android.core.model.PageBean;
import com.yc.framework.android.core.util.PageHelper2;
import com.yc.framework.android.core.vm.BaseViewModel;

/**
 * 分页布局，不用重复添加page相关代码
 */

public abstract class PageLayout<VM extends BaseViewModel, T, K extends BaseViewHolder> extends BaseRefreshLayout<VM, T, K> implements PageHelper2.OnLoadDataListener {
    protected PageHelper2<T, K> mPageHelper;

    public PageLayout(Context context) {
        this(context, null);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        // Runs from the base constructor after init, so the adapter and views exist, and before
        // loadData, so refresh finds the helper already set.
        mPageHelper = new PageHelper2<>(mSmartRefreshLayout, mRecyclerView, mAdapter);
        mPageHelper.setOnLoadDataListener(this);
    }

    @Override
    protected void refresh() {
        mPageHelper.resetRefreshParams();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading(boolean isRefresh, boolean hasNoMoreData) {
        hideEmptyView();
        mPageHelper.resetRefreshWidgetStatus(isRefresh, hasNoMoreData);
    }

    //拉到数据时调用
    protected void fetchDataComplete(PageBean<T> pageBean) {
        mPageHelper.fetchDataComplete(pageBean);
        // Checked after the helper has applied the page, so the emptiness test sees the new data.
        showEmptyView();
    }

    //拉到数据时调用,有总数布局
    protected void fetchDataCompleteWithTotal(PageBean<T> pageBean) {
        // The total is set before the page is applied, so the header updates even when the page
        // yields no items.
        setTotal(pageBean.total);
        fetchDataComplete(pageBean);
    }
}
