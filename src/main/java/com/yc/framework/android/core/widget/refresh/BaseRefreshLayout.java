/*
 * Base list widget that inflates a layout holding a SmartRefreshLayout and a RecyclerView, gets
 * its ViewModel from the hosting activity, and wires in a subclass-supplied adapter and an
 * optional empty view. Construction runs init, then the initView hook, then loadData, so the first
 * refresh starts from the constructor. Subclasses decide how refreshing and stopping the
 * indicators work. This class shows the empty view only while the adapter holds no items, and can
 * show a total-count header with a divider.
 */
package com.yc.framework.android.core.widget.refresh;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yc.framework.android.core.CoreApplication;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.util.ViewUtils;
import com.yc.framework.android.core.vm.BaseViewModel;

/**
 * 基础刷新布局，里面有SmartRefreshLayout,RecyclerView
 */
public abstract class BaseRefreshLayout<VM extends BaseViewModel, T, K extends BaseViewHolder> extends LinearLayout implements LifecycleObserver, FailHandlerListener {
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected AbstractEmptyView mEmptyView;

    protected ConstraintLayout mTotalLayout;//数据总数布局
    protected TextView mTotalText;//显示总数的text
    protected View mTotalLine;//总数下的分割线

    protected BaseQuickAdapter<T, K> mAdapter;//列表的adapter

    private VM mViewModel;

    public BaseRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These calls run before any subclass constructor body or field initializer, so overrides
        // of createViewModel, createAdapter, initView and refresh must not rely on subclass
        // fields. Order matters: initView may use the views and adapter set in init, and loadData
        // may use what initView built.
        init(context);
        initView(context, attrs);
        loadData();
    }

    //初始化
    private void init(Context context) {

        // Created before inflation, so the view model is already available when createAdapter and
        // createEmptyView run below.
        mViewModel = createViewModel();

        // The layout is inflated into this LinearLayout itself. Any layout returned by getLayoutId
        // must contain view_recycler, because the layout manager is set on it without a null
        // check; the total views may be absent.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        mSmartRefreshLayout = findViewById(R.id.layout_swipe_refresh);
        mRecyclerView = findViewById(R.id.view_recycler);
        mTotalLayout = findViewById(R.id.layout_total);
        mTotalText = findViewById(R.id.tv_total);
        mTotalLine = findViewById(R.id.line_total);

        mEmptyView = createEmptyView();
        mAdapter = createAdapter();
        // When an empty view is supplied, createAdapter must return a non-null adapter.
        if (mEmptyView != null)
            mAdapter.setEmptyView(mEmptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setGlideImageStatusForRecyclerView(mRecyclerView);//滑动时停止加载图片
    }

    //初始化布局
    protected void initView(Context context, AttributeSet attrs) {

    }

    //获取布局id
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    //刷新数据
    protected abstract void refresh();

    //加载数据
    protected void loadData() {
        refresh();
    }

    protected VM getViewModel() {
        return mViewModel;
    }

    //创建viewModule
    protected abstract VM createViewModel();

    //拿到viewModule
    protected <V extends ViewModel> V createViewModel(Class<V> clazz) {
        // Returns the instance scoped to the hosting FragmentActivity, so layouts in the same
        // activity that ask for the same class share one instance; any other context yields null.
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return ViewModelProviders.of((FragmentActivity) context).get(clazz);
        }

        return null;
    }

    protected abstract BaseQuickAdapter<T, K> createAdapter();

    protected AbstractEmptyView createEmptyView() {
        return null;
    }

    //每次显示出来时,刷新数据
    public void onSupportVisible() {
        if (ViewUtils.isRefreshed(mSmartRefreshLayout)) {
            refresh();
        }
    }

    //结束刷新和加载
    public abstract void hideLoading(boolean isRefresh, boolean hasNoMoreData);

    @Override
    public void onFailHandler(int responseCode, ErrorType errorType, String storageDomain, String errorDes, Object target) {
        // Stops loading as a non-refresh stop that still allows more data. The failure is shown
        // only when the list is empty, so items already loaded stay visible after an error;
        // storageDomain becomes the empty view's err argument.
        hideLoading(false, false);
        if (mEmptyView != null && isEmptyForAdapter()) {
            mEmptyView.showFailed(responseCode, errorType, storageDomain, errorDes, target);
        }
    }

    //显示空布局emptyView
    protected void showEmptyView() {
        if (mEmptyView != null && isEmptyForAdapter()) {
            mEmptyView.show();
        }
    }

    //隐藏空布局emptyView
    protected void hideEmptyView() {
        if (mEmptyView != null)
            mEmptyView.hide();
    }

    //判断adapter数据的数量
    protected boolean isEmptyForAdapter() {
        // A missing adapter counts as empty, as does a null or empty data list.
        return mAdapter == null || ObjectUtils.isEmpty(mAdapter.getData());
    }

    //显示总数
    protected void setTotal(int strFormatId, int total) {
        if (mTotalText != null) {
            // The string is resolved from the application context with the total passed as a
            // String; for example, a total of 25 fills the format's placeholder with "25". The
            // header is made visible only when the text view exists.
            Context context = CoreApplication.getApplication();
            mTotalText.setText(context.getString(strFormatId, String.valueOf(total)));
            if (mTotalLayout != null) {
                mTotalLayout.setVisibility(VISIBLE);
            }
        }
    }

    protected void setTotal(int total) {
        setTotal(R.string.format_total, total);
    }


    //设置总数下分割线的间距
    protected void setTotalLineMargin(int leftId, int rightId) {
        if (mTotalLine == null)
            return;

        Resources resources = this.getResources();
        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) mTotalLine.getLayoutParams();
        if (lineParams == null) {
            // Fallback params are built only when the line has none: zero width, stretched between
            // the parent's left and right, line_height tall, below tv_total.
            int height = (int) resources.getDimension(R.dimen.line_height);
            lineParams = new ConstraintLayout.LayoutParams(0, height);
            lineParams.topToBottom = R.id.tv_total;
            lineParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lineParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lineParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        // Dimension ids are resolved to pixels and truncated toward zero, and the top and bottom
        // margins are set to 0.
        lineParams.setMargins((int) resources.getDimension(leftId), 0, (int) resources.getDimension(rightId), 0);
    }

    protected void setTotalLineMargin(int marginForLeftRight) {
        setTotalLineMargin(marginForLeftRight, marginForLeftRight);
    }

    protected void setTotalLineMargin() {
        setTotalLineMargin(R.dimen.base_display_margin_left);
    }
}
