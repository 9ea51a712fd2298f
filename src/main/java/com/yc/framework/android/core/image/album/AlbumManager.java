/*
 * Launches the Album library's pickers and previews with fixed settings. The static choice methods
 * open an image or video picker and pass the chosen AlbumFile list to the caller's Action. The
 * picker is single-choice when the requested count is at most 1 and multiple-choice otherwise,
 * with a four-column grid. The preview methods open a non-checkable gallery of local AlbumFile
 * items or of URL strings, optionally starting at an index. Only the previews use the shared
 * Widget, which the lazily created singleton builds once and caches.
 */
package com.yc.framework.android.core.image.album;

import android.content.Context;
import android.graphics.Color;

import com.google.common.collect.Lists;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.BasicChoiceVideoWrapper;
import com.yanzhenjie.album.api.BasicChoiceWrapper;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.VideoMultipleWrapper;
import com.yanzhenjie.album.api.VideoSingleWrapper;
import com.yanzhenjie.album.api.choice.Choice;
import com.yanzhenjie.album.api.widget.Widget;
import com.yc.framework.android.core.R;

import java.util.ArrayList;

/**
 * 拍照相关选择图片管理类
 */

public class AlbumManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AlbumManager INSTANCE;
    private Widget mWidget;

    private AlbumManager() {}

    public static AlbumManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (AlbumManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AlbumManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds the light-theme widget on the first call and caches it, so the Context of that first
     * call applies to every later preview until setWidget replaces it.
     */
    public Widget getWidget(Context context) {
        if (mWidget == null) {
            mWidget = Widget.newLightBuilder(context)
                    .title(R.string.album_show_photo)
                    .statusBarColor(Color.WHITE)
                    .toolBarColor(Color.WHITE)
                    .navigationBarColor(Color.WHITE)
                    .mediaItemCheckSelector(Color.BLUE, Color.GREEN)

                    .buttonStyle(Widget.ButtonStyle.newLightBuilder(context)
                            .setButtonSelector(Color.WHITE, Color.WHITE)
                            .build())
                    .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                    .build();
        }
        return mWidget;
    }

    /**
     * Replaces the cached widget used by getGalleryAlbumFile and getGalleryAlbumUrl; passing null
     * makes the next getWidget call rebuild the default.
     */
    public void setWidget(Widget widget) {
        this.mWidget = widget;
    }

    /**
     * 选择照片单选
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void choiceImageSingle(Context context, Action<ArrayList<AlbumFile>> callback) {
        choiceImage(context, 1, callback);
    }

    /**
     * 选择照片(多选，默认checkedList为空)
     *
     * @param context  上下文
     * @param num      选择的个数
     * @param callback 回调
     */
    public static void choiceImage(Context context, int num, Action<ArrayList<AlbumFile>> callback) {
        choiceImage(context, num, null, callback);
    }

    /**
     * 选择照片
     *
     * @param context     上下文
     * @param num         选择的个数，小于等于1时为单选
     * @param checkedList 已选择的List
     * @param callback    回调
     */
    public static void choiceImage(Context context, int num, ArrayList<AlbumFile> checkedList,
                                   Action<ArrayList<AlbumFile>> callback) {
        // num decides the mode: 1, 0 or a negative value opens a single-choice picker and ignores
        // checkedList; 5 opens a multiple-choice picker capped at 5 files with checkedList
        // preselected.
        Choice<ImageMultipleWrapper, ImageSingleWrapper> choice = Album.image(context);
        BasicChoiceWrapper wrapper;
        if (num <= 1) {
            wrapper = choice.singleChoice();
        } else {
            ImageMultipleWrapper multipleWrapper = choice.multipleChoice();
            wrapper = multipleWrapper;
            multipleWrapper.selectCount(num);
            multipleWrapper.checkedList(checkedList);
        }
        // The camera entry stays enabled for images, the grid shows four columns, and the callback
        // receives the picked files when the picker returns a result.
        wrapper.camera(true)
                .columnCount(4)
                .onResult(callback)
                .start();
    }

    /**
     * 选择视频单选
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void choiceVideoSingle(Context context, Action<ArrayList<AlbumFile>> callback) {
        choiceVideo(context, 1, null, callback);
    }

    /**
     * 选择视频(多选，默认checkedList为空)
     *
     * @param context  上下文
     * @param num      选择的个数
     * @param callback 回调
     */
    public static void choiceVideo(Context context, int num, Action<ArrayList<AlbumFile>> callback) {
        choiceVideo(context, num, null, callback);
    }

    /**
     * 选择视频
     *
     * @param context     上下文
     * @param num         选择的个数，小于等于1时为单选
     * @param checkedList 已选择的List
     * @param callback    回调
     */
    public static void choiceVideo(Context context, int num, ArrayList<AlbumFile> checkedList, Action<ArrayList<AlbumFile>> callback) {
        // Same split as choiceImage: num at most 1 gives single choice, otherwise multiple choice
        // capped at num with checkedList preselected.
        Choice<VideoMultipleWrapper, VideoSingleWrapper> choice = Album.video(context);
        BasicChoiceVideoWrapper wrapper;
        if (num <= 1) {
            wrapper = choice.singleChoice();
        } else {
            VideoMultipleWrapper multipleWrapper = choice.multipleChoice();
            wrapper = multipleWrapper;
            multipleWrapper.selectCount(num);
            multipleWrapper.checkedList(checkedList);
        }

        // Unlike the image picker, the camera entry is turned off here.
        wrapper.camera(false)
                .columnCount(4)
                .onResult(callback)
                .start();
    }


    /**
     * 预览本地图片
     *
     * @param context  上下文
     * @param fileList 文件列表
     * @return GalleryAlbumWrapper
     */
    public static GalleryAlbumWrapper getGalleryAlbumFile(Context context, ArrayList<AlbumFile> fileList) {
        // Returns the wrapper without starting it, so callers can adjust it before calling start;
        // fileList becomes the gallery's content.
        return Album.galleryAlbum(context)
                .widget(getInstance().getWidget(context))
                .checkedList(fileList);
    }

    /**
     * 预览本地图片
     *
     * @param context  上下文
     * @param fileList 文件列表
     */
    public static void galleryAlbumFile(Context context, ArrayList<AlbumFile> fileList) {
        // -1 fails the range check in the three-argument overload, so the gallery opens at its
        // default position.
        galleryAlbumFile(context, fileList, -1);
    }

    /**
     * 预览本地图片(指定位置)
     *
     * @param context  上下文
     * @param fileList 文件列表
     * @param position 直接进入位置索引，如果小于0或者不小于fileList的size，则不指定位置
     */
    public static void galleryAlbumFile(Context context, ArrayList<AlbumFile> fileList, int position) {
        GalleryAlbumWrapper wrapper = getGalleryAlbumFile(context, fileList);
        // Turns off the check boxes so the gallery acts as a plain viewer.
        wrapper.checkable(false);
        // Only an index inside the list is applied: with three files, 2 is used, while 3 or -1
        // leaves the default start position. A non-negative position reaches fileList.size(), so
        // it needs a non-null list.
        if (position >= 0 && position < fileList.size()) {
            wrapper.currentPosition(position);
        }
        wrapper.start();
    }

    /**
     * 预览网络图片
     *
     * @param context 上下文
     * @param urlList 图片地址列表
     * @return GalleryWrapper
     */
    public static GalleryWrapper getGalleryAlbumUrl(Context context, ArrayList<String> urlList) {
        return Album.gallery(context)
                .widget(getInstance().getWidget(context))
                .checkedList(urlList);
    }

    /**
     * 预览网络图片
     *
     * @param context 上下文
     * @param url     图片地址
     */
    public static void galleryAlbumUrl(Context context, String url) {
        // Wraps the single URL in a one-element list from Guava's Lists and opens it without a
        // start index.
        galleryAlbumUrl(context, Lists.newArrayList(url), -1);
    }

    /**
     * 预览网络图片
     *
     * @param context 上下文
     * @param urlList 图片地址列表
     */
    public static void galleryAlbumUrl(Context context, ArrayList<String> urlList) {
        galleryAlbumUrl(context, urlList, -1);
    }

    /**
     * 预览网络图片
     *
     * @param context 上下文
     * @param urlList 图片地址列表
     * @param position  直接进入位置索引，如果小于0或者不小于urlList的size，则不指定位置
     */
    public static void galleryAlbumUrl(Context context, ArrayList<String> urlList, int position) {
        GalleryWrapper wrapper = getGalleryAlbumUrl(context, urlList);
        wrapper.checkable(false);
        // Same range rule as the local-file preview: an index outside 0 to size minus 1 is
        // ignored.
        if (position >= 0 && position < urlList.size()) {
            wrapper.currentPosition(position);
        }
        wrapper.start();
    }
}
