/*
 * Loads images into ImageViews with Glide and applies the app's default drawables. The public
 * shortcuts pick the default avatar or background drawable and pass it to one of four builders.
 * Each builder sets the placeholder shown while loading and the error drawable shown on failure,
 * and banner builders add a scale mode. Glide.with(imageView) ties every request to the lifecycle
 * of the view's host.
 */
package com.alberen.app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alberen.app.R;

public class GlideUtil {

    public static void showAvatar(ImageView imageView, String avatar) {
        // Uses the avatar drawable as both placeholder and error image, so a missing or broken
        // avatar URL still shows a default face.
        GlideUtil.showImage(imageView, avatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
    }

    /**
     * Banners from resources use centerCrop, but banners from URLs use fitCenter, so the two
     * overloads can scale the same picture differently.
     */
    public static void showBanner(ImageView imageView, int bannerRes) {
        GlideUtil.showBannerImage(imageView, bannerRes, R.drawable.ic_default_bg, R.drawable.ic_default_bg);
    }

    public static void showBanner(ImageView imageView, String bannerUrl) {
        GlideUtil.showBannerImage(imageView, bannerUrl, R.drawable.ic_default_bg, R.drawable.ic_default_bg);
    }

    public static void showImage(ImageView imageView, String url) {
        GlideUtil.showImage(imageView, url, R.drawable.ic_default_bg, R.drawable.ic_default_bg);
    }

    public static void showImage(ImageView imageView, int res) {
        GlideUtil.showImage(imageView, res, R.drawable.ic_default_bg, R.drawable.ic_default_bg);
    }

    public static void showBitmap(ImageView imageView, Bitmap bitmap) {
        // Sets no placeholder or error drawable, so the view stays empty while loading or if
        // loading fails.
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    /**
     * The fallbackRes argument goes to error(), not to fallback(). A null url therefore shows this
     * error drawable, because Glide falls back to the error image when no fallback drawable is
     * set.
     */
    private static void showImage(ImageView imageView, String url, int placeRes, int fallbackRes) {
        Glide.with(imageView)
                .load(url)
                .error(fallbackRes)
                .placeholder(placeRes)
                .into(imageView);
    }

    public static void showImage(ImageView imageView, int res, int placeRes, int fallbackRes) {
        Glide.with(imageView)
                .load(res)
                .error(fallbackRes)
                .placeholder(placeRes)
                .into(imageView);
    }

    private static void showBannerImage(ImageView imageView, int res, int placeRes, int fallbackRes) {
        Glide.with(imageView)
                .load(res)
                .error(fallbackRes)
                .placeholder(placeRes)
                .centerCrop()
                .into(imageView);
    }

    /**
     * fitCenter keeps the whole image visible inside the view and may leave empty bands, unlike
     * centerCrop in the int overload.
     */
    public static void showBannerImage(ImageView imageView, String url, int placeRes, int fallbackRes) {
        Glide.with(imageView)
                .load(url)
                .error(fallbackRes)
                .placeholder(placeRes)
                .fitCenter()
                .into(imageView);
    }
}
