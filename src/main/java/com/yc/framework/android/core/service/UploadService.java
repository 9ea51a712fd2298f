/*
 * Uploads lists of files through the subclass's single-file uploadFile. It can optionally compress
 * each file with Luban first. Results are gathered by handleResultUpload, which reports the
 * collected data strings to the listener once the whole stream completes.
 */
package com.yc.framework.android.core.service;

import android.content.Context;

import com.google.common.collect.Lists;
import com.yc.framework.android.core.CoreApplication;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.listener.OnUploadSuccessListener;
import com.yc.framework.android.core.model.ResponseBean;
import com.yc.framework.android.core.system.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public abstract class UploadService extends BaseService {

    public abstract Observable<ResponseBean<String>> uploadFile(final File file);

    /**
     * 上传文件
     *
     * @param fileList 文件集合
     */
    public Disposable uploadFile(final List<File> fileList, final OnUploadSuccessListener listener) {
        // concatMap uploads files one at a time in list order, so result order matches fileList.
        return handleResultUpload(Observable.fromIterable(fileList)
                .concatMap(this::uploadFile), listener);
    }

    /**
     * 上传文件, 先压缩再上传
     *
     * @param context  上下文
     * @param fileList 文件集合
     */
    public Disposable uploadFileWithCompress(final Context context, List<File> fileList, final OnUploadSuccessListener listener) {
        return handleResultUpload(Observable.fromIterable(fileList)
                .concatMap(file -> {
                    List<File> files = Luban.with(context)
                            .load(file)
                            .get();
                    // Luban's get() compresses synchronously. Anything other than exactly one
                    // output file throws, which ends the whole stream with an error instead of
                    // skipping that file.
                    if (files != null && files.size() == 1) {
                        return uploadFile(files.get(0));
                    }
                    throw new NullPointerException(CoreApplication.getApplication().getString(R.string.fail_upload));
                }), listener);
    }

    public Disposable handleResultUpload(Observable<ResponseBean<String>> observable, final OnUploadSuccessListener listener) {
        final List<String> list = Lists.newArrayList();
        // The listener is called only on completion. An empty list gives an empty result, and an
        // error goes to the FILE_UPLOAD fail handler without calling the listener.
        return handleResult(observable).subscribe(s -> list.add(s.getData()),
                createFailHandler(ErrorCode.FILE_UPLOAD), () -> {
                    if (listener != null) {
                        listener.onUploadSuccess(list);
                    }
                });
    }
}
