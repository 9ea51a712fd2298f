/*
 * List fragment that registers itself as the refresh listener, attaches the adapter to the
 * recycler view, and replaces the whole list with each fetch result.
 */
package com.yc.framework.android.core.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.framework.android.core.util.ViewUtils;
import com.yc.framework.android.core.vm.BaseViewModel;

import java.util.List;

public abstract class RefreshFragment<VM extends BaseViewModel, T, K extends BaseViewHolder> extends BaseRefreshFragment<VM, T, K> implements OnRefreshListener {

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);

        mSmartRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void refresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading(boolean isRefreshSuccess, boolean isHasMore) {
        hideEmptyView();
        // Both the refresh and load-more states are stopped with the same flags, since no paging
        // helper manages them here.
        ViewUtils.stopRefreshing(mSmartRefreshLayout, isRefreshSuccess, isHasMore);
        ViewUtils.stopLoadMore(mSmartRefreshLayout, isRefreshSuccess, isHasMore);
    }

    protected void fetchDataComplete(List<T> data) {
        if (mAdapter != null) {
            // The whole list is replaced, not appended.
            mAdapter.setNewData(data);
        }
        // Every completed fetch is reported as successful with no more data. The empty view then
        // appears if the data was null or empty.
        hideLoading(true, false);

        showEmptyView();
    }

}
