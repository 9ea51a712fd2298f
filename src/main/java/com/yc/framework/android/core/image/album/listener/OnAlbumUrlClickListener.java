/*
 * Click listener that opens AlbumManager's URL preview for its stored list, starting at the stored
 * index when that index is inside the list.
 */
package com.yc.framework.android.core.image.album.listener;

import android.view.View;

import com.yc.framework.android.core.image.album.AlbumManager;
import com.yc.framework.android.core.listener.OnPreventClickListener;

import java.util.ArrayList;

/**
 * 网络图片点击
 */

public class OnAlbumUrlClickListener implements OnPreventClickListener {
    private ArrayList<String> mUrlList;
    private int position;

    public OnAlbumUrlClickListener(ArrayList<String> UrlList) {
        this.mUrlList = UrlList;
        // -1 falls outside the valid range, so no start position is set.
        this.position = -1;
    }
    public OnAlbumUrlClickListener(ArrayList<String> UrlList, int position) {
        this.mUrlList = UrlList;
        this.position = position;
    }

    @Override
    public void onPreventClick(View v) {
        AlbumManager.galleryAlbumUrl(v.getContext(), mUrlList, position);
    }
}
