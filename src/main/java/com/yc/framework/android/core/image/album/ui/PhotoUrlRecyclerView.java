/*
 * Shows a read-only grid of image URL strings with rounded corners. There is no add tile or delete
 * button, and tapping any cell opens the gallery over all URLs, starting at that cell.
 */
package com.yc.framework.android.core.image.album.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.image.album.AlbumManager;
import com.yc.framework.android.core.image.glide.GlideManager;

/**
 * 网络图片recycler view
 * <p>
 */
public class PhotoUrlRecyclerView extends BaseGridRecyclerView<String, PhotoUrlRecyclerView.PhotoViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public PhotoUrlRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoUrlRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter<String, PhotoViewHolder> createAdapter() {
        return new PhotoAdapter();
    }

    @Override
    public void onItemPreventClick(BaseQuickAdapter adapter, View view, int position) {
        // Guava's newArrayList copies the data, so the gallery gets its own list rather than the
        // adapter's.
        AlbumManager.galleryAlbumUrl(getContext(), Lists.newArrayList(mAdapter.getData()), position);
    }

    @Override
    protected int getItemLayoutId() {
        // Uses the layout without a delete button, so the holder looks up only the content image.
        return R.layout.view_grid_recycler_item;
    }

    public static class PhotoViewHolder extends BaseViewHolder {

        ImageView mContentImage;

        public PhotoViewHolder(View view) {
            super(view);
            mContentImage = view.findViewById(R.id.grid_recycler_content);
        }
    }

    private class PhotoAdapter extends PhotoUrlRecyclerView.BaseGridAdapter<String, PhotoViewHolder> {

        @Override
        protected void convert(PhotoViewHolder helper, String filePath) {
            super.convert(helper, filePath);
            // Loads each string as given through Glide with the shared placeholder and corners of
            // mItemRadius.
            Glide.with(helper.mContentImage)
                    .load(filePath)
                    .apply(GlideManager.getRequestOptionsWithRadius(R.mipmap.default_image, mItemRadius))
                    .into(helper.mContentImage);
        }
    }
}
