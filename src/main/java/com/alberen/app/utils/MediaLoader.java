/*
 * Lets the Album picker show thumbnails through Glide, so every file or URL it displays goes
 * through GlideUtil.showImage with the default background placeholder.
 */
package com.alberen.app.utils;

import android.widget.ImageView;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        GlideUtil.showImage(imageView, url);
    }
}
