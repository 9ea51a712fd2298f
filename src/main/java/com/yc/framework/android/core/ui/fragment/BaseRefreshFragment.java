/*
 * Fragment base for a pull-to-refresh list. initData finds the refresh layout, the recycler view
 * and an optional total bar, builds the subclass's adapter and optional empty view, and sets a
 * vertical layout manager. Subclasses supply createAdapter, refresh and hideLoading. The empty
 * view appears only while the adapter has no data, including after a failed request. When
 * isRefreshOnVisible is true, becoming visible triggers refresh if ViewUtils.isRefreshed reports
 * true and the list is empty.
 */
package com.yc.framework.android.core.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.util.ViewUtils;
import com.yc.framework.android.core.vm.BaseViewModel;
import com.yc.framework.android.core.widget.refresh.AbstractEmptyView;

public abstract class BaseRefreshFragment<VM extends BaseViewModel, T, K extends BaseViewHolder> extends UiFragment<VM> {

    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, K> mAdapter;
    protected AbstractEmptyView mEmptyView;
    protected ConstraintLayout mTotalLayout;
    protected View mTotalLine;
    protected TextView mTotalText;

    /**
     * Formats the text with the count as a string; with count 12, "12" fills the format. Then the
     * total bar is shown. Nothing happens when the layout has no total text view.
     */
    protected void setTotal(@StringRes int stringId, int count) {
        if (mTotalText != null) {
            mTotalText.setText(getApplication().getString(stringId, String.valueOf(count)));

            if (mTotalLayout != null) {
                mTotalLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setTotal( int count) {
        setTotal(R.string.format_total, count);
    }

    protected void setTotalLineMargin(@DimenRes int leftRes, @DimenRes int rightRes) {
        if (mTotalLine == null) {
            return;
        }

        Resources resources = getResources();

        // When the line already has ConstraintLayout params, margins are set on that object
        // directly. When it has none, params are built below the total text, spanning the parent
        // and line_height tall.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTotalLine.getLayoutParams();
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(0, (int) resources.getDimension(R.dimen.line_height));
            params.topToBottom = R.id.tv_total;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        // Only left and right margins change, taken from dimension resources and truncated to
        // whole pixels; top and bottom are 0.
        params.setMargins((int) resources.getDimension(leftRes), 0, (int) resources.getDimension(rightRes), 0);
    }

    protected void setTotalLineMargin(@DimenRes int paddingRes) {
        setTotalLineMargin(paddingRes, paddingRes);
    }

    protected void setTotalLineMargin() {
        setTotalLineMargin(R.dimen.base_display_margin_left);
    }

    /**
     * Off by default; subclasses return true to reload an empty list each time the fragment
     * becomes visible.
     */
    protected boolean isRefreshOnVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        mSmartRefreshLayout = rootView.findViewById(R.id.layout_swipe_refresh);
        mRecyclerView = rootView.findViewById(R.id.view_recycler);

        mTotalLayout = rootView.findViewById(R.id.layout_total);
        mTotalText = rootView.findViewById(R.id.tv_total);
        mTotalLine = rootView.findViewById(R.id.line_total);

        mEmptyView = createEmptyView();

        // The adapter is created after the views are found, so createAdapter may use them. It is
        // dereferenced right away whenever an empty view exists.
        mAdapter = createAdapter();
        if (mEmptyView != null) {
            mAdapter.setEmptyView(mEmptyView);
        }


        // The adapter is not attached to the recycler view here; RefreshFragment attaches it
        // itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setGlideImageStatusForRecyclerView(mRecyclerView);

    }

    protected abstract BaseQuickAdapter<T, K> createAdapter();

    /**
     * 创建空页面
     */
    protected AbstractEmptyView createEmptyView() {
        return null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // All three conditions must hold, so with the default isRefreshOnVisible of false this
        // never refreshes.
        boolean isNeedRefresh = isRefreshOnVisible() && ViewUtils.isRefreshed(mSmartRefreshLayout) && isEmptyForAdapter();
        if (isNeedRefresh) {
            refresh();
        }
    }

    /**
     * 请求失败
     * @param errorType 错误类型
     */
    @Override

    public void onFailHandler(int requestCode, ErrorType errorType, String code, String message, Object data) {
        // Stops loading as unsuccessful with no more data. The failure is shown in the empty view
        // only when the list is empty, so existing rows stay after a failed reload. Unlike
        // UiFragment, no toast is shown and the super handler is not called.
        hideLoading(false, false);

        if (mEmptyView != null && isEmptyForAdapter()) {
            mEmptyView.showFailed(requestCode, errorType, code, message, data);
        }

        dismissTipDialog();
    }

    protected boolean isEmptyForAdapter() {
        // True when there is no adapter yet, or when its data list is null or empty.
        return mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData());
    }

    protected void showEmptyView() {
        // Does nothing while rows exist, so it can be called after every load.
        if (mEmptyView != null && isEmptyForAdapter()) {
            mEmptyView.show();
        }
    }

    protected void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * 刷新
     */
    protected abstract void refresh();

    /**
     * 取消刷新状态
     * @param isRefreshSuccess 刷新成功与否
     * @param isHasMore 是否有更多数据
     */
    public abstract void hideLoading(boolean isRefreshSuccess, boolean isHasMore);
}
