/*
 * Base AndroidViewModel that builds its business service once, at construction, and ties the
 * service's lifetime to the ViewModel: it disposes the service when cleared and passes a shared
 * failure listener on to it.
 */
package com.yc.framework.android.core.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.service.BaseService;

/**
 * viewModel基类，
 *
 */
public abstract class BaseViewModel<T extends BaseService> extends AndroidViewModel {
    protected T mBaseService;//接口服务（业务层）

    public BaseViewModel(Application application) {
        super(application);
        // Runs inside the base constructor, so subclass field initializers have not run yet when
        // createService executes.
        mBaseService = createService();
    }

    protected abstract T createService();

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mBaseService != null)
            mBaseService.dispose();
    }

    /**
     * 设置统一错误处理接口，共使用方处理
     */
    public void setFailHandlerListener(FailHandlerListener failHandlerListener) {
        if (mBaseService != null)
            mBaseService.setFailHandlerListener(failHandlerListener);
    }
}
