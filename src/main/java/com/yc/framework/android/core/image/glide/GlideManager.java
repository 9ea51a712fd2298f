/*
 * Builds the Glide RequestOptions for the framework's image loads. Each variant with a drawable
 * starts from the placeholder options, which use that one drawable for both the loading and the
 * error state. It then adds a rounded-corner center-crop transform or one of Glide's scale types.
 */
package com.yc.framework.android.core.image.glide;

import com.bumptech.glide.request.RequestOptions;
import com.yc.framework.android.core.enums.GlideType;

/**
 * Glide加载配置: the RequestOptions the framework loads images with; the given drawable shows
 * while loading and on an error.
 */
public class GlideManager {

    public static RequestOptions getRequestOptions() {
        return new RequestOptions();
    }

    public static RequestOptions getRequestOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId).error(placeholderResId);
    }

    public static RequestOptions getRequestOptionsWithRadius(int placeholderResId, int radius) {
        return getRequestOptions(placeholderResId).transform(new GlideRoundTransformCenterCrop(radius));
    }

    public static RequestOptions getRequestOptionsWithType(int placeholderResId, GlideType type) {
        RequestOptions options = getRequestOptions(placeholderResId);
        switch (type) {
            case CENTER_CROP:
                return options.centerCrop();
            case CENTER_INSIDE:
                return options.centerInside();
            case CIRCLE_CROP:
                return options.circleCrop();
            // Any GlideType not named above falls back to fitCenter.
            default:
                return options.fitCenter();
        }
    }
}
