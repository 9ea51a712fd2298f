/*
 * Base fragment that shows one image whose URL comes from the arguments. setImageUrl stores the
 * URL under KEY_IMAGE_URL. initData finds the image view, initView sets the title and reads the
 * URL, popping with an error when it is empty, and loadData loads the URL into the view with
 * Glide.
 */
package com.yc.framework.android.core.image.album.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.image.glide.GlideManager;
import com.yc.framework.android.core.ui.fragment.UiFragment;
import com.yc.framework.android.core.vm.BaseViewModel;

/**
 * view 照片预览作用
 */
public abstract class BaseImageFragment<VM extends BaseViewModel> extends UiFragment<VM> {
    protected static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    protected ImageView mImageView;
    protected String mUrl;

    public static Bundle setImageUrl(Bundle bundle, String url) {
        if (bundle == null) {
            // A null bundle is replaced by a new one, so callers can pass null and use the
            // returned bundle as the arguments.
            bundle = new Bundle();
        }
        bundle.putString(KEY_IMAGE_URL, url);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        mImageView = rootView.findViewById(R.id.view_pinch_image);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        String title = getTitle();
        // A title already set wins; otherwise getTitleString supplies the default, which
        // subclasses can override.
        if (TextUtils.isEmpty(title)) {
            setTitle(getTitleString());
        } else {
            setTitle(title);
        }
        mUrl = getBundle().getString(KEY_IMAGE_URL);
        // isEmpty covers both an absent key and an empty string.
        if (ObjectUtils.isEmpty(mUrl)) {
            showErrorAndPop();
        }
    }

    /**
     * 标题
     *
     * @return 标题
     */
    protected String getTitleString() {
        return getString(R.string.look_image);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Uses mImageView and mUrl, which initData and initView set.
        Glide.with(mImageView).load(mUrl).apply(GlideManager.getRequestOptions()).into(mImageView);
    }
}
