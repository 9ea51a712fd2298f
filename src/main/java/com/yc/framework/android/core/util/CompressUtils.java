/*
 * Compresses images with Luban off the main thread and hands the compressed files back on the
 * Android main thread through RxJava. Each method wraps its input in a one-item Flowable and moves
 * to the io scheduler for the blocking compression. It then moves to the main thread before
 * calling the consumer. compressUploadFile passes the compressed files on to UploadService. On
 * failure it logs, shows a toast and hands the loading dialog to ViewUtils.dismiss.
 */
package com.yc.framework.android.core.util;

import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.collect.Lists;
import com.yanzhenjie.album.AlbumFile;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.listener.OnUploadSuccessListener;
import com.yc.framework.android.core.service.UploadService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * @description 图片压缩
 */
public class CompressUtils {

    /**
     * 压缩图片
     *
     * @param context
     * @param files        图片
     * @param doOnNext     执行下一步
     * @return
     */
    public static Disposable compressWithAlbumFile(Context context, List<AlbumFile> files, Consumer<List<File>> doOnNext) {
        // The whole list is one item, so the consumer is called once with every compressed file.
        // The first map ignores its argument and reads the captured files. Lists.transform gives a
        // lazy view of the paths, which is read when Luban loads it on the io thread. With no
        // error consumer, RxJava sends any failure to its global RxJavaPlugins error handler.
        return Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(file -> Lists.transform(files, AlbumFile::getPath))
                .map(file -> Luban.with(context).load(file).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnNext);
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param files        图片
     * @param doOnNext     执行下一步
     * @param doOnError    出错时执行
     * @return
     */
    public static Disposable compressWithAlbumFile(Context context, List<AlbumFile> files, Consumer<List<File>> doOnNext, Consumer<? super Throwable> doOnError) {
        // Same pipeline as the overload above, but failures from path mapping or compression reach
        // doOnError on the main thread.
        return Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(file -> Lists.transform(files, AlbumFile::getPath))
                .map(file -> Luban.with(context).load(file).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnNext, doOnError);
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param files        图片路径
     * @param doOnNext     执行下一步
     * @return
     */
    public static Disposable compress(Context context, List<String> files, Consumer<List<File>> doOnNext) {
        // Paths go straight to Luban. The returned Disposable lets the caller stop delivery, for
        // example when the screen closes.
        return Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnNext);
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param files        图片路径
     * @param doOnNext     执行下一步
     * @param doOnError    出错时执行
     * @return
     */
    public static Disposable compress(Context context, List<String> files, Consumer<List<File>> doOnNext, Consumer<? super Throwable> doOnError) {
        return Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnNext, doOnError);
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param file         图片路径
     * @param doOnNext     执行下一步
     * @return
     */
    public static Disposable compress(Context context, String file, Consumer<List<File>> doOnNext) {
        return Flowable.just(file)
                .observeOn(Schedulers.io())
                .map(f -> Luban.with(context).load(f).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnNext);
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param file         图片路径
     * @param doOnNext     执行下一步
     * @param doOnError    出错时执行
     */
    public static void compress(Context context, String file, Consumer<List<File>> doOnNext, Consumer<? super Throwable> doOnError) {
        // Unlike the other overloads, this one returns no Disposable, so the caller has no handle
        // to stop the work.
        Flowable.just(file)
                .observeOn(Schedulers.io())
                .map(f -> Luban.with(context).load(f).get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doOnNext, doOnError);
    }

    /**
     * 压缩并上传文件
     *
     * @param context
     * @param files
     * @param uploadService
     * @param onUploadSuccessListener
     * @param loadDialog
     * @return
     */
    public static Disposable compressUploadFile(Context context, List<AlbumFile> files, UploadService uploadService, OnUploadSuccessListener onUploadSuccessListener, Dialog loadDialog) {
        // The upload call runs on the main thread once compression succeeds. loadDialog is passed
        // to ViewUtils.dismiss only on failure, and nothing here touches it on success.
        return CompressUtils.compressWithAlbumFile(context, files, list -> uploadService.uploadFile(list, onUploadSuccessListener), throwable -> {
            LoggerUtils.e(throwable);
            ToastUtils.showShort(R.string.fail_upload);
            ViewUtils.dismiss(loadDialog);
        });
    }
}
