/*
 * Gives each screen a fixed onCreate sequence: window flags, screen scaling, layout inflation and
 * ButterKnife binding. It then creates the ViewModel with this activity as its failure listener
 * and runs the three init hooks, while loadData waits until onPostCreate. Subclasses supply the
 * layout id, initUI and the ViewModel, and may override the other hooks. The binding made in
 * onCreate is released in onDestroy.
 */
package com.yc.framework.android.core.ui;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.vm.BaseViewModel;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

/**
 * Description: <code>BaseActivity</code>
 * <p>
 * BaseActivity
 */

public abstract class BaseActivity<VM extends BaseViewModel> extends SwipeBackActivity implements FailHandlerListener {
    /**
     * Only created and returned by getLifecycleRegistry; this class never moves its state.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private Unbinder mUnbinder;
    private ViewModelProvider mViewModelProvider;
    private VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature must be
        // called before any content is added.
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Scaling comes before setContentView so the layout is inflated with the adjusted metrics.
        adapterScreen();
        afterOnCreate(savedInstanceState);

        // A layout id of 0 skips setContentView, and ButterKnife still binds to whatever content
        // the window has.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        mUnbinder = ButterKnife.bind(this);

        mViewModel = createViewModel();

        // createViewModel may return null, and then no failure listener is set on any ViewModel.
        if (mViewModel != null) {
            // Activity添加错误处理回调
            mViewModel.setFailHandlerListener(this);
        }

        // 设置滑动返回菜单
        setSwipeBackEnable(canSwipeBack());
        initUI(savedInstanceState);
        initData(savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * 适配UI
     */
    protected void adapterScreen() {
        // In portrait the resources are scaled so the design width (375 by default) maps to the
        // screen width; in landscape the design height (812 by default) is used instead.
        if (ScreenUtils.isPortrait()) {
            AdaptScreenUtils.adaptWidth(getResources(), getScreenDesignWidth());
        } else {
            AdaptScreenUtils.adaptHeight(getResources(), getScreenDesignHeight());
        }
    }

    /**
     * 注意：需要懒加载的的数据，可在该方法中进行加载
     *
     * @param savedInstanceState 状态保存
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate and onStart, so loadData sees a view that initUI,
        // initData and initView have already set up.
        super.onPostCreate(savedInstanceState);
        // 进行默认加载数据，作为懒加载的使用
        loadData(savedInstanceState);
    }

    protected void afterOnCreate(Bundle bundle) {

    }

    protected void beforeOnCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 注意在View销毁的时候取消ButterKnife绑定
     */
    @Override
    protected void onDestroy() {
        // mUnbinder is set in onCreate, so it is non-null here as long as onCreate reached
        // ButterKnife.bind.
        mUnbinder.unbind();
        super.onDestroy();
    }

    public LifecycleRegistry getLifecycleRegistry() {
        return mLifecycleRegistry;
    }

    /**
     * 获取ViewModel基类
     */
    protected VM getViewModel() {
        return mViewModel;
    }

    /**
     * 构建自定ViewModel
     * ViewModelProviders.of(this) 将会返回这个 Activity 的一个 ViewModelProvider 。
     * 返回的 ViewModelProvider 将会创建新的 ViewModel （若不存在）或者返回一个已经存在的 （在 Activity 重建的时候由其创建 ）。 ViewModel 将会一直存活直到 Activity finished
     */
    protected <T extends BaseViewModel> T createViewModel(Class<T> tClass) {
        // The provider is cached in a field, so several ViewModel classes can be requested from
        // one provider, and repeat calls with the same class return the same instance.
        if (mViewModelProvider == null) {
            mViewModelProvider = ViewModelProviders.of(this);
        }
        return mViewModelProvider.get(tClass);
    }

    protected abstract int getLayoutId();

    protected abstract void initUI(Bundle savedInstanceState);

    protected void initData(Bundle savedInstanceState) {

    }

    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 注意：需要懒加载的的数据，可以重写该方法进行加载
     *
     * @param savedInstanceState 状态保存
     */
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * 失败的回调
     */
    @Override
    public void onFailHandler(int code, ErrorType errorType, String cstmsg, String msg, Object extras) {
    }

    /**
     * 设置设计图的宽度，方便UI按照设计图编写
     *
     * @return 返回设计图的宽度
     */
    public int getScreenDesignWidth() {
        return 375;
    }

    /**
     * 设置设计图的高度，方便UI按照设计图编写
     *
     * @return 返回高度
     */
    public int getScreenDesignHeight() {
        return 812;
    }

    /**
     * @return 返回是否需要滑动返回功能
     */
    public boolean canSwipeBack() {
        return false;
    }

    /**
     * 创建ViewModel
     * 主要用于创建特定ViewModel，用于子类创建各自ViewModel用
     */
    public abstract VM createViewModel();

    /**
     * @return 设置纵向动画
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
    }

    /**
     * 隐藏正在加载
     */
    public void hideLoading() {
    }
}
