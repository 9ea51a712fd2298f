/*
 * Gives each fragment a shared setup path. onCreateView inflates the layout, optionally under a
 * custom theme, and wraps it for swipe-back. onViewCreated binds ButterKnife to that view, creates
 * the ViewModel, registers this fragment for its failures and runs initUI, initData and initView,
 * while loadData waits for the enter animation to end. Navigation is forwarded to FragmentUtils
 * and refresh notices to BusUtil.
 */
package com.yc.framework.android.core.ui;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yc.framework.android.core.CoreApplication;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.util.BundleUtils;
import com.yc.framework.android.core.util.FragmentUtils;
import com.yc.framework.android.core.vm.BaseViewModel;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Description: <code>BaseFragment</code>
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends SwipeBackFragment implements FailHandlerListener {
    /**
     * Only created and returned by getLifecycleRegistry; this class never moves its state.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private Unbinder mUnbinder;
    private ViewModelProvider mViewModelProvider;
    private VM mViewModel;

    /**
     * 获取全局上下文对象
     */
    protected Context getApplication() {
        return CoreApplication.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        int themeResId = getThemeRes();
        // A value of -1 from getThemeRes means the inflater is used as given; any other value is
        // treated as a theme resource.
        if (themeResId == -1) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // cloneInContext with a ContextThemeWrapper makes only this layout inflate under the
            // chosen theme and leaves the activity's theme unchanged.
            rootView = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), themeResId))
                    .inflate(getLayoutId(), container, false);
        }
        // attachToSwipeBack wraps rootView in the swipe-back container and returns that wrapper,
        // which becomes the fragment's view. Swipe-back is on by default here, unlike in
        // BaseActivity.
        if (canSwipeBack()) {
            // 如果需要使用滑动返回功能则一定要调用此方法
            return attachToSwipeBack(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding to view rather than to the activity ties the ButterKnife fields to this
        // fragment's view, so they are unbound in onDestroyView and bound again on the next
        // onViewCreated.
        mUnbinder = ButterKnife.bind(this, view);

        // The default createViewModel returns null, so a subclass must override it to get a
        // ViewModel and failure callbacks.
        mViewModel = createViewModel();

        if (mViewModel != null) {
            // Fragment添加错误处理回调
            mViewModel.setFailHandlerListener(this);
        }

        initUI(view, savedInstanceState);
        initData(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * 创建ViewModel
     * 主要用于创建特定ViewModel，用于子类创建各自ViewModel用
     */
    protected VM createViewModel() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 仿微信滑动返回效果，设置背景视图跟随滑动滑动 的效果 必须调用才能生效
        setParallaxOffset(0.5f);
    }

    /**
     * 注意：需要懒加载的的数据，可在该方法中进行加载
     *
     * @param savedInstanceState 状态保存
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Fires once the enter transition has finished, so loadData runs after onViewCreated has
        // already set up the view.
        super.onEnterAnimationEnd(savedInstanceState);
        // 进行默认加载数据，作为懒加载的使用
        loadData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public LifecycleRegistry getLifecycleRegistry(){
        return mLifecycleRegistry;
    }

    /**
     * 获取ViewModel基类
     */
    public VM getViewModel(){
        return mViewModel;
    }

    /**
     * 构建自定ViewModel
     * ViewModelProviders.of(this) 将会返回这个 Fragment 的一个 ViewModelProvider 。
     * 返回的 ViewModelProvider 将会创建新的 ViewModel （若不存在）或者返回一个已经存在的。
     */
    protected <T extends BaseViewModel> T createViewModel(Class<T> tClass) {
        // ViewModelProviders.of(this) scopes to this fragment, so ViewModels obtained here are not
        // shared with the host activity; the provider is cached after the first call.
        if (mViewModelProvider == null) {
            mViewModelProvider = ViewModelProviders.of(this);
        }
        return mViewModelProvider.get(tClass);
    }

    /**
     * 获取Bundle
     */
    public Bundle getBundle() {
        // getArguments() is null when the fragment was created without arguments, and that null is
        // passed to BundleUtils.newBundle as is.
        return BundleUtils.newBundle(getArguments());
    }

    /**
     * 获取newBundle
     */
    public Bundle newBundle(){
        return BundleUtils.newBundle();
    }

    /**
     * @param toFragment 启动Fragment(添加入栈操作)
     */
    public void startFragment(ISupportFragment toFragment){
        // These start helpers pass only the target to FragmentUtils, not this fragment, so the
        // fragment that starts it is chosen there.
        FragmentUtils.startFragment(toFragment);
    }

    /**
     * @param toFragment 启动Fragment(添加入栈操作)
     * @param requestCode 请求码
     */
    public void startFragmentWithResult(ISupportFragment toFragment, int requestCode){
        FragmentUtils.startFragmentWithResult(toFragment,requestCode);
    }

    /**
     * @param toFragment 启动Fragment(添加入栈操作)，并出栈自己
     */

    public void startFragmentWithPop(ISupportFragment toFragment){
        FragmentUtils.startFragmentWithPop(toFragment);
    }

    public void startFragmentWithPopTo(ISupportFragment toFragment,Class<?> classObj,boolean ifTopSelf){
        FragmentUtils.startFragmentWithPopTo(toFragment,classObj,ifTopSelf);
    }

    /**
     * 通知列表刷新
     * @param event 刷新事件
     */
    public void  refreshFragment(Event.RefreshEvent event) {
        BusUtil.post(event);
    }

    /**
     * 通知列表刷新
     * @param code 刷新码
     */
    public void  refreshFragment(int code) {
        // Wraps the code in a new Event.RefreshEvent and hands it to the event overload, so both
        // overloads post through BusUtil.post.
        refreshFragment(new Event.RefreshEvent(code));
    }

    public void refreshFragmentWithPop(Event.RefreshEvent event) {
        // The event is posted first, and this fragment is popped only afterwards.
        refreshFragment(event);
        pop();
    }
    public void refreshFragmentWithPop(int code) {
        refreshFragment(code);
        pop();
    }

    /**
     * @return 返回是否需要滑动返回功能
     */
    public boolean canSwipeBack(){
        return true;
    }

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * @return -1:添加默认主题
     */
    protected int getThemeRes(){
        return -1;
    }

    /**
     * initUI
     * @param savedInstanceState
     */
    protected abstract void initUI(View view,Bundle savedInstanceState);

    /**
     * initData
     * @param savedInstanceState
     */
    protected void initData(View view,Bundle savedInstanceState){

    }

    /**
     * initView
     * @param savedInstanceState
     */
    protected void initView(View view,Bundle savedInstanceState){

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
    public void onFailHandler(int code, ErrorType errorType, String cstmsg, String msg, Object extra) {
    }
}
