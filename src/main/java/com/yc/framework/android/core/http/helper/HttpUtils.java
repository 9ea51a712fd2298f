package com.yc.framework.android.core.http.helper;

import com.yc.framework.android.core.exception.LogonFailureException;
import com.yc.framework.android.core.exception.WebServiceException;
import com.yc.framework.android.core.model.ResponseBean;
import com.yc.framework.android.core.service.BaseService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求结果处理: runs the call on the io scheduler, delivers on the main thread, lets only
 * successful bodies through and ties the subscription to the service, which disposes it.
 */
public class HttpUtils {

    public static <T> Observable<ResponseBean<T>> handleResult(Observable<ResponseBean<T>> observable, BaseService service) {
        return observable
                .map(response -> {
                    if (response.isLogonFailure()) {
                        throw new LogonFailureException(response.rspCd, response.rspInf);
                    }
                    if (!response.isSuccess()) {
                        throw new WebServiceException(response.rspCd, response.rspInf);
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(service::addDisposable);
    }
}
