/*
 * Single-load variant: the widget registers itself as the refresh listener and attaches the
 * adapter to the recycler. Subclasses implement onRefresh to load data and pass the full list to
 * fetchDataComplete, which replaces the adapter contents.
 */
package com.yc.framework.android.core.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.framework.android.core.util.ViewUtils;
import com.yc.framework.android.core.vm.BaseViewModel;

import java.util.List;

/**
 * 刷新布局，不用重复添加refresh的代码，在拉到数据后，调用fetchDataComplete
 */

public abstract class RefreshLayout<VM extends BaseViewModel, T, K extends BaseViewHolder> extends BaseRefreshLayout<VM, T, K> implements OnRefreshListener {
    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Runs from the base constructor before loadData, so the adapter is attached before the
        // first autoRefresh.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void refresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading(boolean isRefresh, boolean hasNoMoreData) {
        hideEmptyView();
        ViewUtils.stopRefreshing(mSmartRefreshLayout, isRefresh, hasNoMoreData);
        ViewUtils.stopLoadMore(mSmartRefreshLayout, isRefresh, hasNoMoreData);
    }

    //拉到数据时调用
    protected void fetchDataComplete(List<T> items) {
        if (mAdapter != null)
            mAdapter.setNewData(items);

        // Stops both indicators as a successful refresh that still allows more data. hideLoading
        // hides the empty view, and the next line shows it again only if the adapter now holds no
        // items.
        hideLoading(true, false);
        showEmptyView();
    }
}
