/*
 * Grid of picked AlbumFile items that ends with an add slot while fewer than the maximum are
 * present. The adapter reports one extra row for that slot. A click on a position with no data
 * item calls choiceAlbumFile, and a click on a real item calls showAlbumFile; subclasses implement
 * both. Each real item shows a delete button that removes it from the adapter, and setData rejects
 * lists larger than mMaxCount with a toast.
 */
package com.yc.framework.android.core.image.album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.yanzhenjie.album.AlbumFile;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.image.album.model.AlbumFileBean;
import com.yc.framework.android.core.image.glide.GlideManager;
import com.yc.framework.android.core.listener.OnPreventClickListener;

import java.io.File;
import java.util.List;

/**
 * 有删减图片的图片列表
 * <p/>
 * <com.yc.framework.android.core.image.album.ui.BaseGridRecyclerAddView
 * android:id="@+id/add_list"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * app:itemRadius="4dp"
 * app:iconAdd="@mipmap/back"
 * app:maxCount="8"
 * app:type="photo"
 * app:itemLayoutId="@layout/view_grid_recycler_item_delete"
 * app:spanCount="3"/>
 */
//数据类型为AlbumFile，用于相册拍照等
public abstract class BaseGridRecyclerAddView extends BaseGridRecyclerView<AlbumFile, BaseGridRecyclerAddView.GridViewHolder> {

    public BaseGridRecyclerAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGridRecyclerAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter<AlbumFile, GridViewHolder> createAdapter() {
        // Called from the base constructor's initView, after the styled attributes, including
        // mItemLayoutId, have been read.
        return new GridAdapter();
    }

    /**
     * 获取文件列表
     *
     * @return 文件列表
     */
    public List<AlbumFileBean> getFileList() {
        // Only the adapter's data is wrapped, so the add slot never appears in the result.
        List<AlbumFileBean> list = Lists.newArrayList();
        for (AlbumFile albumFile : mAdapter.getData()) {
           list.add(new AlbumFileBean(albumFile));
        }
        return list;
    }

    @Override
    public void onItemPreventClick(BaseQuickAdapter adapter, View view, int position) {
        // The add slot lies past the end of the data, so the adapter's getItem returns null for it
        // and the click opens the picker.
        if (adapter.getItem(position) == null) {
            choiceAlbumFile();
        } else {
            showAlbumFile(position);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_grid_recycler_item_delete;
    }

    @Override
    public void setData(List<AlbumFile> data) {
        // Example: with mMaxCount 6, a list of 7 files shows the formatted toast and keeps the
        // current data, while a list of 6 or fewer replaces it.
        if (data.size() > mMaxCount) {
            ToastUtils.showShort(getResources().getString(R.string.format_album_choose, mMaxCount));
        } else {
            super.setData(data);
        }
    }

    /**
     * 选择照片
     * 提供方法 {@link com.yc.framework.android.core.image.album.AlbumManager#choiceImage}
     */
    protected abstract void choiceAlbumFile();

    /**
     * 显示照片视频
     * 提供方法 {@link com.yc.framework.android.core.image.album.AlbumManager#galleryAlbumFile}
     * 或者 {@link com.yc.framework.android.core.image.album.AlbumManager#galleryAlbumUrl}
     *
     * @param position 点击的索引
     */
    protected abstract void showAlbumFile(int position);

    /****************                               adapter && viewHolder  start                   ****************/
    private class GridAdapter extends BaseGridRecyclerView<AlbumFile, GridViewHolder>.BaseGridAdapter<AlbumFile, GridViewHolder> {

        private GridAdapter() {
            super();
        }

        @Override
        public int getItemCount() {
            // Adds the add slot only below the limit: with mMaxCount 6, four files give 5 rows,
            // and six files give 6 rows with no add slot.
            int size = super.getItemCount();
            return size < mMaxCount ? size + 1 : size;
        }

        @Override
        public int getItemViewType(int position) {
            // The add slot sits at index data size, past the data, so it is given the plain item
            // view type 0 and is bound like any other item.
            if (position == getData().size()) {
                return 0;
            }
            return super.getItemViewType(position);
        }

        @Override
        protected void convert(GridViewHolder helper, AlbumFile item) {
            // The base convert sizes the cell to mItemHeight before the image is chosen.
            super.convert(helper, item);
            RequestBuilder<Drawable> builder;
            if (item == null) {
                // A null item is the add slot: its delete button is hidden and its old listener
                // cleared, since the holder may be recycled from a real item.
                helper.mDeleteImage.setVisibility(View.GONE);
                helper.mDeleteImage.setOnClickListener(null);
                builder = Glide.with(helper.mContentImage).load(mAddIcon);
            } else {
                helper.mDeleteImage.setVisibility(View.VISIBLE);
                // The delete listener removes the item at the adapter position read while binding.
                final int position = helper.getAdapterPosition();
                helper.mDeleteImage.setOnClickListener((OnPreventClickListener) v -> mAdapter.remove(position));
                // Item paths are local files, so they are loaded through a file Uri.
                builder = Glide.with(helper.mContentImage).load(Uri.fromFile(new File(item.getPath())));
            }
            // Both the add icon and the file image get rounded-corner options built from
            // mItemRadius.
            builder.apply(GlideManager.getRequestOptionsWithRadius(R.mipmap.default_image, mItemRadius)).into(helper.mContentImage);
        }
    }

    /**
     * @see BaseViewHolder 基本与BaseViewHolder一致
     */
    public static class GridViewHolder extends BaseViewHolder {
        ImageView mContentImage;
        ImageView mDeleteImage;

        public GridViewHolder(View view) {
            super(view);
            // The item layout must contain both ids; it comes from mItemLayoutId, which the
            // itemLayoutId attribute can override.
            mContentImage = view.findViewById(R.id.grid_recycler_content);
            mDeleteImage = view.findViewById(R.id.grid_recycler_delete);
        }
    }
    /****************                               adapter && viewHolder  end                   ****************/
}
