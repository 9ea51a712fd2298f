/*
 * Grid of locally picked images in which the adapter data is treated as AlbumFile items; only the
 * picker and gallery actions are defined here, and both results replace the whole data through
 * setData.
 */
package com.yc.framework.android.core.image.album.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yc.framework.android.core.image.album.AlbumManager;

import java.util.ArrayList;

/**
 * 图片recyclerView
 * <p>
 */
public class PhotoRecyclerView extends BaseGridRecyclerAddView {

    public PhotoRecyclerView(Context context) {
        this(context, null);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void choiceAlbumFile() {
        // The adapter list is cast unchecked to an ArrayList of AlbumFile, so this relies on it
        // being an ArrayList holding only AlbumFiles; it is passed as the picker's current
        // selection.
        AlbumManager.choiceImage(getContext(), mMaxCount, (ArrayList<AlbumFile>) mAdapter.getData(), this::setData);
    }

    @Override
    protected void showAlbumFile(int position) {
        ((GalleryAlbumWrapper) AlbumManager.getGalleryAlbumFile(getContext(), (ArrayList<AlbumFile>) mAdapter.getData())
                .checkable(true)
                .currentPosition(position))
                .onResult(this::setData).start();
    }
}
