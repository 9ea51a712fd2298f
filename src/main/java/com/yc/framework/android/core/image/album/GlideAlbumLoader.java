/*
 * Gives the Album library a Glide-backed image loader. For an AlbumFile it picks the source by
 * media type: a generated thumbnail for a video, the file path for an image, and the bundled
 * default image for anything else. For a plain string it loads a network URL as is and treats any
 * other string as a local file. Both paths apply GlideManager's fit-center options with the
 * default image.
 */
package com.yc.framework.android.core.image.album;

import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.app.album.data.ThumbnailBuilder;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.enums.GlideType;
import com.yc.framework.android.core.image.glide.GlideManager;

import java.io.File;

/**
 * 使用Glide加载相册图片
 */

public class GlideAlbumLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        int mediaType = albumFile.getMediaType();
        String url = null;
        // A video needs a still frame, so ThumbnailBuilder makes one from the video path and that
        // thumbnail is loaded instead of the video itself.
        if (mediaType == AlbumFile.TYPE_VIDEO) {
            url = new ThumbnailBuilder(imageView.getContext()).createThumbnailForVideo(albumFile.getPath());
        } else if (mediaType == AlbumFile.TYPE_IMAGE) {
            url = albumFile.getPath();
        }
        RequestBuilder<Drawable> builder = null;
        if (url != null) {
            builder = Glide.with(imageView).load(url);
        } else {
            builder = Glide.with(imageView).load(R.mipmap.default_image);
        }
        builder.apply(GlideManager.getRequestOptionsWithType(R.mipmap.default_image, GlideType.FIT_CENTER)).into(imageView);
    }

    @Override
    public void load(ImageView imageView, String url) {
        RequestBuilder<Drawable> builder = null;
        // isNetworkUrl accepts http and https URLs; any other string is loaded as a file path.
        if (URLUtil.isNetworkUrl(url)) {
            builder = Glide.with(imageView).load(url);
        } else {
            builder = Glide.with(imageView).load(new File(url));
        }
        builder.apply(GlideManager.getRequestOptionsWithType(R.mipmap.default_image, GlideType.FIT_CENTER)).into(imageView);
    }
}
