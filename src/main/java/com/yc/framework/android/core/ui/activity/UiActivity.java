/*
 * Activity base that adds a toolbar back button, double-press-to-exit back handling, loading tip
 * dialogs and toast-based failure handling on top of BaseActivity. initUI is final: it finds the
 * toolbar and either wires a back button or turns off swipe-back. Only one loading dialog is
 * tracked at a time, because each show call dismisses the previous one before storing the new one.
 */
package com.yc.framework.android.core.ui.activity;

import android.os.Bundle;
import android.widget.Toolbar;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.listener.OnPreventClickListener;
import com.yc.framework.android.core.ui.BaseActivity;
import com.yc.framework.android.core.util.DialogUtils;
import com.yc.framework.android.core.util.ViewUtils;
import com.yc.framework.android.core.vm.BaseViewModel;

public abstract class UiActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    protected Toolbar mTopBar;
    protected QMUITipDialog mTipDialogForLoading;
    /**
     * With at most one back-stack entry, the first press shows the exit toast and records the
     * time. A second press within doubleClickDuration ms finishes the activity; with 2000, a press
     * 1500 ms later exits, while one 2000 ms or later shows the toast again and restarts the
     * window. With a deeper back stack, the press goes to the support back handler instead.
     */
    protected void onDoubleClickBack(long doubleClickDuration) {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            long now = System.currentTimeMillis();
            if (now - mBackPressedTime >= doubleClickDuration) {
                ToastUtils.showShort(R.string.system_exit);
                mBackPressedTime = now;
            } else {
                super.onBackPressed();
                finish();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Default double-press window in milliseconds.
     */
    private static final long BACK_TIME = 2000;

    private long mBackPressedTime;


    protected void onDoubleClickBack() {
        onDoubleClickBack(BACK_TIME);
    }





    protected int getBackIconId() {
        return 0;
    }

    protected boolean canBack() {
        return false;
    }

    @Override
    protected final void initUI(Bundle savedInstanceState) {
        mTopBar = findViewById(R.id.topbar);
        // A toolbar back button needs canBack true and a non-zero getBackIconId, and both default
        // to off. canBack false disables swipe-back. canBack true with icon 0 keeps swipe-back but
        // adds no button.
        if (canBack()) {
            if (mTopBar != null && getBackIconId() != 0) {
                mTopBar.setNavigationIcon(getBackIconId());
                mTopBar.setNavigationOnClickListener(getOnBackClickListener());
            }
        } else {
            setSwipeBackEnable(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground.
        hideSoftInput();
    }

    protected void hideSoftInput() {
        ViewUtils.hideSoftInput(this);
    }

    protected OnPreventClickListener getOnBackClickListener() {
        return v -> pop();
    }

    protected void showTipDialogForLoadingCancel(String msg){
        // The current dialog is dismissed before the reference is replaced; otherwise the earlier
        // dialog would stay on screen with nothing left to dismiss it.
        dismissTipDialog();
        mTipDialogForLoading = DialogUtils.showTipDialogForLoading(this,msg,true);
    }

    protected void showTipDialogForLoadingCancel(int msgResId){
        showTipDialogForLoadingCancel(getString(msgResId));
    }

    protected void showTipDialogForLoading(String msg){
        dismissTipDialog();
        mTipDialogForLoading = DialogUtils.showTipDialogForLoading(this,msg);
    }

    protected void showTipDialogForLoading(int msgResId){
        showTipDialogForLoading(getString(msgResId));
    }

    protected void dismissTipDialog(){
        ViewUtils.dismiss(mTipDialogForLoading);
    }

    @Override
    public void onFailHandler(int requestCode, ErrorType errorType, String code, String message, Object data) {
        // Runs the base failure handling, then shows the message as a toast and closes any loading
        // dialog.
        super.onFailHandler(requestCode, errorType, code, message, data);

        ToastUtils.showShort(message);
        dismissTipDialog();
    }

    protected void toastError() {
        ToastUtils.showShort(R.string.system_error);
    }

    /**
     * Shows the generic error toast, then pops.
     */
    protected void toastErrorAndPop() {
        toastError();
        pop();
    }
}
