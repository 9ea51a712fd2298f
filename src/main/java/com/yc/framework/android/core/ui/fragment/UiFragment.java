/*
 * Fragment base that adds a QMUI top bar with an optional back button, title helpers through
 * BundleUtils, a single loading tip dialog and toast-based failure handling. initUI is final and
 * adds the back button whenever a top bar exists and canBack is true, which is the default. Each
 * show call dismisses the old loading dialog before replacing it. The dialog is also dismissed on
 * failure and on destroy, and the keyboard is hidden on every pause.
 */
package com.yc.framework.android.core.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.listener.OnPreventClickListener;
import com.yc.framework.android.core.ui.BaseFragment;
import com.yc.framework.android.core.util.BundleUtils;
import com.yc.framework.android.core.util.DialogUtils;
import com.yc.framework.android.core.util.ViewUtils;
import com.yc.framework.android.core.vm.BaseViewModel;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class UiFragment<VM extends BaseViewModel> extends BaseFragment<VM> {

    protected QMUITopBar mTopBar;
    protected QMUITipDialog mTipDialogForLoading;

    public String getTitle() {
        return BundleUtils.getTitle(this);
    }

    public static SupportFragment setBundle(SupportFragment fragment, Bundle bundle) {
        return BundleUtils.setBundle(fragment, bundle);
    }

    public static Bundle putTitle(String title) {
        return BundleUtils.putTitle(title);
    }

    @Override
    protected final void initUI(View rootView, Bundle savedInstanceState) {
        mTopBar = rootView.findViewById(R.id.topbar);
        // getBackIconId is not used here; the back button comes from addLeftBackImageButton.
        if (mTopBar != null && canBack()) {
            mTopBar.addLeftBackImageButton().setOnClickListener(getOnBackClickListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps a loading dialog from outliving the fragment.
        dismissTipDialog();
    }

    protected View.OnClickListener getOnBackClickListener() {
        // The cast makes the lambda an OnPreventClickListener rather than a plain click listener;
        // a click pops this fragment.
        return (OnPreventClickListener) v -> pop();
    }

    protected void setTitle() {
        setTitle(getTitle());
    }

    protected void setTitle(int titleId) {
        if(mTopBar != null) {
            mTopBar.setTitle(titleId);
        }
    }

    protected void setTitle(String title) {
        if(mTopBar != null) {
            mTopBar.setTitle(title);
        }
    }

    protected void showTipDialogForLoadingCancel(String msg){
        // Any earlier dialog is dismissed first so that only one is tracked. The dialog is created
        // against the host activity.
        dismissTipDialog();
        mTipDialogForLoading = DialogUtils.showTipDialogForLoading(getActivity(),msg,true);
    }

    protected void showTipDialogForLoadingCancel(int msgResId){
        showTipDialogForLoadingCancel(getString(msgResId));
    }

    protected void showTipDialogForLoading(String msg){
        dismissTipDialog();
        mTipDialogForLoading = DialogUtils.showTipDialogForLoading(getActivity(),msg);
    }

    protected void showTipDialogForLoading(int msgResId){
        showTipDialogForLoading(getString(msgResId));
    }

    protected void dismissTipDialog(){
        ViewUtils.dismiss(mTipDialogForLoading);
    }

    /**
     * 请求失败
     * @param errorType 错误类型
     * @param code 错误码
     * @param message 错误信息
     */
    @Override
    public void onFailHandler(int requestCode, ErrorType errorType, String code, String message, Object data) {
        // Base handling runs first, then the message is toasted and the loading dialog closed.
        // BaseRefreshFragment overrides this without calling it.
        super.onFailHandler(requestCode, errorType, code, message, data);
        ToastUtils.showShort(message);
        dismissTipDialog();
    }

    protected void showError() {
        ToastUtils.showShort(R.string.system_error);
    }

    protected void showErrorAndPop() {
        // Shows the generic error toast, then pops this fragment.
        showError();
        pop();
    }

    /**
     * Fragments default to a back button, the opposite of UiActivity's default.
     */
    protected boolean canBack() {
        return true;
    }

    /**
     * Not read in this class.
     */
    protected int getBackIconId() {
        return 0;
    }
}
