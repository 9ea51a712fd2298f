package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.1 (its pre-AndroidX line is not served by any registry):
 * a layout holding one content view. autoRefresh() starts a refresh; when a RecyclerView
 * content is scrolled to its end, the next page is asked for, until the data runs out. It draws
 * no header or footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Load-more starts only when a RecyclerView child is scrolled down to its end;
                    // the real layout also starts it from a footer pull on any content.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        noMoreData = false;
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    private void loadMore() {
        if (state == RefreshState.None && !noMoreData && loadMoreListener != null) {
            state = RefreshState.Loading;
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * The success flag is ignored here; the real layout shows a failed refresh state when it is
     * false.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finish(RefreshState.RefreshFinish);
    }

    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        noMoreData = true;
        return finish(RefreshState.RefreshFinish);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finish(RefreshState.LoadFinish);
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finish(RefreshState.LoadFinish);
    }

    private SmartRefreshLayout finish(RefreshState finished) {
        state = finished;
        post(() -> state = RefreshState.None);
        return this;
    }
}
