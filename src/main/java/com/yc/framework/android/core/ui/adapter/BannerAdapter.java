/*
 * Fills each banner page by loading its image URL string with Glide into the card's image view. A
 * configurable default image serves in the request options, and also as the image itself when the
 * URL is empty.
 */
package com.yc.framework.android.core.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.image.glide.GlideManager;

public class BannerAdapter implements BGABanner.Adapter<FrameLayout, String> {

    private int mDefaultImage;

    public BannerAdapter() {

    }

    public BannerAdapter(int defaultImage) {
        mDefaultImage = defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        mDefaultImage = defaultImage;
    }

    public int getDefaultImage() {
        // A stored 0 means unset, so the library's banner default is used; new BannerAdapter()
        // therefore resolves to R.mipmap.default_image_banner.
        return mDefaultImage == 0 ? R.mipmap.default_image_banner : mDefaultImage;
    }

    @Override
    public void fillBannerItem(BGABanner bga, FrameLayout card, String model, int index) {
        ImageView productImageView = card.findViewById(R.id.view_image_banner);

        RequestBuilder<Drawable> builder;
        // A null or empty model loads the default resource instead of a URL.
        if (ObjectUtils.isEmpty(model)) {
            builder = Glide.with(productImageView)
                    .load(getDefaultImage());
        } else {
            builder = Glide.with(productImageView)
                    .load(model);
        }
        builder.apply(GlideManager.getRequestOptions(getDefaultImage()))
                .into(productImageView);
    }
}
