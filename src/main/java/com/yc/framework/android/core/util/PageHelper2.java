/*
 * Drives paged loading for a RecyclerView inside a SmartRefreshLayout, which supplies both
 * pull-to-refresh and load-more. Both gestures call fetchData, which asks OnLoadDataListener for
 * page mNextPage of size mPageSize. The caller answers with fetchDataComplete on success, or with
 * resetRefreshWidgetStatus and isSuccess false on failure. There is no load-all flag: hasNextPage
 * is handed to ViewUtils when an animation is stopped. Set the page size, start page and listener
 * before firstFetchData.
 */
package com.yc.framework.android.core.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yc.framework.android.core.model.PageBean;

import java.util.List;

public class PageHelper2<T, K extends BaseViewHolder>
        implements OnRefreshListener,
        OnLoadMoreListener {

    private BaseQuickAdapter<T, K> mAdapter;

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    private boolean isRefreshing;
    private boolean isLoadingMore;

    /**
     * 0 until resetRefreshParams copies the start page in; updateDataSet advances it after each
     * non-null page.
     */
    private int mNextPage;
    private int mPageIndex = 1;

    private int mPageSize = 15;

    private OnLoadDataListener mOnLoadDataListener;

    public PageHelper2(SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter<T, K> adapter) {
        this.mSmartRefreshLayout = smartRefreshLayout;
        this.mSmartRefreshLayout.setOnRefreshListener(this);
        this.mSmartRefreshLayout.setOnLoadMoreListener(this);
        this.mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        this.mAdapter = adapter;
        this.mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnLoadDataListener(OnLoadDataListener mOnLoadDataListener) {
        this.mOnLoadDataListener = mOnLoadDataListener;
    }

    public PageHelper2 setPageSize(int pageSize) {
        this.mPageSize = pageSize;
        return this;
    }

    public PageHelper2 setStartPageNo(int startPageNo) {
        this.mPageIndex = startPageNo;
        return this;
    }

    public int getNextPageNo() {
        return mNextPage;
    }

    public int getStartPageNo() {
        return mPageIndex;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isFirstPage(int pageNo) {
        return pageNo == mPageIndex;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag is set after resetRefreshParams, which clears both in-progress flags, and
        // before the fetch, which may complete at once and clear it.
        if (!isRefreshing) {
            resetRefreshParams();
            isRefreshing = true;
            fetchData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only a running load-more blocks this call; a refresh in progress does not.
        if (!isLoadingMore) {
            isLoadingMore = true;
            fetchData();
        }
    }

    /**
     * Sets no in-progress flag, so fetchDataComplete stops no animation for this first load.
     */
    public void firstFetchData() {
        resetRefreshParams();
        fetchData();
    }

    public void fetchData() {
        if (this.mOnLoadDataListener != null) {
            this.mOnLoadDataListener.onLoadData(mNextPage, mPageSize);
        }
    }

    public void fetchDataComplete(PageBean<T> page) {
        // Always reports success; only the animation whose flag is set gets stopped.
        resetRefreshWidgetStatus(true, page.hasNextPage);
        updateDataSet(page.list);
    }

    public void updateDataSet(List<T> list) {
        // A null list leaves the counter unchanged, so the same page is requested again next time.
        if (list == null) {
            return;
        }
        // The start page replaces the list and later pages append. With start 1 and size 15, the
        // first fetch asks (1, 15), sets the data and moves to 2; the next load-more asks (2, 15),
        // appends and moves to 3.
        if (mNextPage == mPageIndex) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        mNextPage += 1;
    }

    public void resetRefreshParams() {
        mNextPage = mPageIndex;
        resetRefreshFlag();
    }

    private void resetRefreshFlag() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    /**
     * Finishes whichever of the two animations is running. Each finish is guarded by its own flag,
     * so calling both is harmless and a repeated call does nothing.
     */
    public void resetRefreshWidgetStatus(boolean isSuccess, boolean hasNextPage) {
        finishRefresh(isSuccess, hasNextPage);
        finishLoadMore(isSuccess, hasNextPage);
    }

    public void finishRefresh(boolean isSuccess, boolean hasNextPage) {
        if (isRefreshing) {
            // isSuccess and hasNextPage are passed through to ViewUtils, which decides how the
            // layout ends the refresh.
            ViewUtils.stopRefreshing(mSmartRefreshLayout, isSuccess, hasNextPage);
            isRefreshing = false;
        }
    }

    public void finishLoadMore(boolean isSuccess, boolean hasNextPage) {
        if (isLoadingMore) {
            ViewUtils.stopLoadMore(mSmartRefreshLayout, isSuccess, hasNextPage);
            isLoadingMore = false;
        }
    }

    public BaseQuickAdapter<T, K> getAdapter() {
        return mAdapter;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OnLoadDataListener {
        void onLoadData(int pageNo, int pageSize);
    }
}
