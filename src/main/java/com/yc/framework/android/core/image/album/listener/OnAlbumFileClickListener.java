/*
 * Click listener that opens AlbumManager's local-file preview for its stored list, passing the
 * stored start index.
 */
package com.yc.framework.android.core.image.album.listener;

import android.view.View;

import com.yanzhenjie.album.AlbumFile;
import com.yc.framework.android.core.image.album.AlbumManager;
import com.yc.framework.android.core.listener.OnPreventClickListener;

import java.util.ArrayList;

/**
 * 文件点击
 */

public class OnAlbumFileClickListener implements OnPreventClickListener {
    private ArrayList<AlbumFile> mAlbumFileList;
    private int position;

    public OnAlbumFileClickListener(ArrayList<AlbumFile> albumFileList) {
        this.mAlbumFileList = albumFileList;
        // -1 makes galleryAlbumFile skip the start position, so the preview opens at its default
        // item.
        this.position = -1;
    }
    public OnAlbumFileClickListener(ArrayList<AlbumFile> albumFileList, int position) {
        this.mAlbumFileList = albumFileList;
        this.position = position;
    }

    @Override
    public void onPreventClick(View v) {
        AlbumManager.galleryAlbumFile(v.getContext(), mAlbumFileList, position);
    }
}
