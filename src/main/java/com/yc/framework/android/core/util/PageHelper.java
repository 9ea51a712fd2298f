/*
 * Drives paged loading for a RecyclerView. Pull-to-refresh from a SwipeRefreshLayout and load-more
 * from a BaseQuickAdapter both end in fetchData, which asks OnLoadDataListener for page mNextPage
 * of size mPageSize. The caller must answer with fetchDataComplete, which restores the widgets,
 * records whether more pages exist, and replaces or appends the data. The in-progress flags block
 * repeat requests until then, so a failed load must still call resetRefreshWidgetStatus. Set the
 * page size, start page and listener before firstFetchData.
 */
package com.yc.framework.android.core.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.framework.android.core.model.PageBean;

import java.util.List;

public class PageHelper<T, K extends BaseViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private BaseQuickAdapter<T, K> mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private boolean isRefreshing;
    private boolean isLoadingMore;

    /**
     * Set when a page reports no next page; load-more then only shows the end state and fetches
     * nothing.
     */
    private boolean isLoadAll;

    /**
     * The page the next fetch asks for; it is 0 until resetRefreshParams copies the start page in.
     */
    private int mNextPage;
    private int mPageIndex = 1;

    private int mPageSize = 15;

    private OnLoadDataListener mOnLoadDataListener;

    public PageHelper(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter<T, K> adapter) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        ViewUtils.setStyleToSwipeRefreshLayout(swipeRefreshLayout);
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        this.mAdapter = adapter;
        this.mAdapter.openLoadAnimation();
        this.mAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
        this.mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnLoadDataListener(OnLoadDataListener mOnLoadDataListener) {
        this.mOnLoadDataListener = mOnLoadDataListener;
    }

    public PageHelper setPageSize(int pageSize) {
        this.mPageSize = pageSize;
        return this;
    }

    public PageHelper setStartPageNo(int startPageNo) {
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
    public void onRefresh() {
        if (!isRefreshing) {
            // Load-more is turned off while refreshing, and the swipe is turned off while loading
            // more, so only one request runs at a time.
            mAdapter.setEnableLoadMore(false);
            // Set before the fetch, which may complete at once and clear it.
            isRefreshing = true;
            firstFetchData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadAll) {
            mAdapter.loadMoreEnd();
        } else if (!isLoadingMore) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(false);
            }
            isLoadingMore = true;
            fetchData();
        }
    }

    /**
     * Unlike onRefresh, this sets no in-progress flag and doesn't show the refresh spinner.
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
        resetRefreshWidgetStatus();
        // page must not be null; its hasNextPage decides whether later load-more requests fetch.
        updateLoadAllStatus(!page.hasNextPage);
        updateDataSet(page.list);
    }

    public void updateLoadAllStatus(boolean isLoadAll) {
        this.isLoadAll = isLoadAll;
    }

    public void updateDataSet(List<T> list) {
        // A null list leaves the counter alone, so the next request repeats the same page; an
        // empty list still advances it.
        if (list == null) {
            return;
        }
        // The start page replaces the list and later pages append. With start 1 and size 15, the
        // first fetch asks (1, 15), sets the data and moves to 2; a load-more then asks (2, 15),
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
        isLoadAll = false;
    }

    private void resetRefreshFlag() {
        isRefreshing = false;
        isLoadingMore = false;
    }

    public void resetRefreshWidgetStatus() {
        resetRefreshFlag();
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    public BaseQuickAdapter<T, K> getAdapter() {
        return mAdapter;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OnLoadDataListener {
        void onLoadData(int pageNo, int pageSize);
    }
}
