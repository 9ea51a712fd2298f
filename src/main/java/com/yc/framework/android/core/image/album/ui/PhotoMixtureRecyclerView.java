/*
 * Shows a grid of images that mixes locally picked AlbumFile items with other entries such as URL
 * strings or IPathBean objects, capped at mMaxCount. While the grid is below the cap, the adapter
 * adds a trailing add tile. Tapping that tile opens the picker, and tapping an image opens a
 * checkable gallery over every item's path. Both results go back through setData, which rejects
 * lists larger than mMaxCount. getPath turns each item into the path used for loading, for the
 * gallery and for matching.
 */
package com.yc.framework.android.core.image.album.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.image.album.AlbumManager;
import com.yc.framework.android.core.image.album.model.AlbumFileBean;
import com.yc.framework.android.core.image.album.model.IPathBean;
import com.yc.framework.android.core.image.glide.GlideManager;
import com.yc.framework.android.core.listener.OnPreventClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片与其他图片地址混合的recyclerView
 * <p>
 */
public class PhotoMixtureRecyclerView extends BaseGridRecyclerView<Object, PhotoMixtureRecyclerView.GridViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public PhotoMixtureRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoMixtureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter<Object, GridViewHolder> createAdapter() {
        return new PhotoMixtureAdapter();
    }

    /**
     * Maps every item to an AlbumFileBean so the result lines up with the data by index; items
     * that are not AlbumFile get an empty bean rather than being skipped.
     */
    public List<AlbumFileBean> getFileList() {
        List<AlbumFileBean> fileList = Lists.newArrayList();
        for (Object t : mAdapter.getData()) {
            if (t instanceof AlbumFile) {
                fileList.add(new AlbumFileBean(((AlbumFile) t)));
            } else {
                fileList.add(new AlbumFileBean());
            }
        }
        return fileList;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_grid_recycler_item_delete;
    }

    @Override
    public void onItemPreventClick(BaseQuickAdapter adapter, View view, int position) {
        // The trailing add tile has no data item, so getItem yields null there and the tap opens
        // the picker instead of the gallery.
        if (adapter.getItem(position) == null) {
            choiceAlbumFile();
        } else {
            showAlbumFile(position);
        }
    }

    protected void choiceAlbumFile() {
        // Passes the current local picks so the picker starts with them selected; its result
        // replaces all AlbumFile items rather than adding to them.
        AlbumManager.choiceImage(getContext(), mMaxCount, getAlbumFileList(), this::addAlbumFileList);
    }

    private void addAlbumFileList(List<AlbumFile> result) {
        // Non-local items stay first and the picked files are appended, e.g. data [url1, fileA]
        // with result [fileA, fileB] gives [url1, fileA, fileB]; a null or empty result leaves
        // only the non-local items.
        List<Object> objectList = getObjectListOfOther();
        if (!ObjectUtils.isEmpty(result)) {
            objectList.addAll(result);
        }
        setData(objectList);
    }

    public ArrayList<AlbumFile> getAlbumFileList() {
        ArrayList<AlbumFile> albumFiles = Lists.newArrayList();
        for (Object t : mAdapter.getData()) {
            if (t instanceof AlbumFile) {
                albumFiles.add((AlbumFile) t);
            }
        }
        return albumFiles;
    }

    public List<Object> getObjectListOfOther() {
        List<Object> objectList = Lists.newArrayList();
        for (Object t : mAdapter.getData()) {
            if (!(t instanceof AlbumFile)) {
                objectList.add(t);
            }
        }
        return objectList;
    }

    public List<String> getUrlListOfOther() {
        List<String> objectList = Lists.newArrayList();
        for (Object t : mAdapter.getData()) {
            if (!(t instanceof AlbumFile)) {
                objectList.add(getPath(t));
            }
        }
        return objectList;
    }

    public ArrayList<String> getUrlList() {
        ArrayList<String> objectList = Lists.newArrayList();
        for (Object t : mAdapter.getData()) {
            // Covers every item in data order, so a position taken from the grid points at the
            // same item in the gallery.
            objectList.add(getPath(t));
        }
        return objectList;
    }

    protected void showAlbumFile(int position) {
        ((GalleryWrapper) AlbumManager.getGalleryAlbumUrl(getContext(), getUrlList())
                .checkable(true)
                .currentPosition(position))
                .onResult(result -> {
                    // A null or empty result clears the grid.
                    if (ObjectUtils.isEmpty(result)) {
                        setData(Lists.newArrayList());
                    } else {
                        List<Object> objects = Lists.newArrayList();
                        // Keeps items in their current grid order, not the gallery's order, and
                        // removes each matched path from result so a path listed once keeps only
                        // one item: data [a, b, a] with result [a] keeps just the first a.
                        for (Object t : mAdapter.getData()) {
                            for (int i = 0; i < result.size(); i++) {
                                String path = result.get(i);
                                if (TextUtils.equals(getPath(t), path)) {
                                    objects.add(t);
                                    result.remove(i);
                                    break;
                                }
                            }
                        }
                        setData(objects);
                    }
                }).start();
    }

    private String getPath(Object t) {
        if (t instanceof AlbumFile) {
            return ((AlbumFile) t).getPath();
        } else if (t instanceof IPathBean) {
            return ((IPathBean) t).getPath();
        } else {
            // Other items fall back to String.valueOf, which returns a String item as it is and
            // turns null into the text null.
            return String.valueOf(t);
        }
    }

    public void setUrlList(List<String> urlList) {
        List<Object> objects = Lists.newArrayList();
        if (urlList != null) {
            // A null list clears the grid, the same as an empty one.
            objects.addAll(urlList);
        }
        setData(objects);
    }

    @Override
    public void setData(List<Object> data) {
        // A list over the cap shows a toast with the cap and leaves the current data unchanged, so
        // a picker or gallery result of that size is dropped.
        if (data.size() > mMaxCount) {
            ToastUtils.showShort(getResources().getString(R.string.format_album_choose, mMaxCount));
            return;
        }
        super.setData(data);
    }

    public static class GridViewHolder extends BaseViewHolder {

        ImageView mContentImage;

        ImageView mDeleteImage;

        public GridViewHolder(View view) {
            super(view);
            mContentImage = view.findViewById(R.id.grid_recycler_content);
            mDeleteImage = view.findViewById(R.id.grid_recycler_delete);
        }
    }

    private class PhotoMixtureAdapter extends PhotoMixtureRecyclerView.BaseGridAdapter<Object, GridViewHolder> {

        @Override
        public int getItemCount() {
            int itemCount = super.getItemCount();
            // Adds one slot for the add tile while below the cap, e.g. cap 9 with 3 items gives 4
            // rows; at 9 items there are 9 rows and no add tile.
            if (itemCount < mMaxCount) {
                return itemCount + 1;
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            //最后一个
            if (position == getData().size()) {
                // The add tile sits at index data size and gets type 0 instead of passing a
                // position past the data to the base class.
                return 0;
            }
            return super.getItemViewType(position);
        }

        @Override
        protected void convert(GridViewHolder helper, Object item) {
            super.convert(helper, item);
            RequestBuilder requestBuilder;
            if (item == null) {
                helper.mDeleteImage.setVisibility(View.GONE);
                // Holders are recycled, so the delete listener from an earlier image is cleared
                // here.
                helper.mDeleteImage.setOnClickListener(null);
                requestBuilder = Glide.with(helper.mContentImage)
                        .load(mAddIcon);
            } else {
                helper.mDeleteImage.setVisibility(View.VISIBLE);
                // The position is read when the holder is bound and used later by the delete
                // click.
                final int index = helper.getAdapterPosition();
                helper.mDeleteImage.setOnClickListener((OnPreventClickListener) view -> mAdapter.remove(index));
                requestBuilder = Glide.with(helper.mContentImage)
                        .load(getPath(item));
            }
            // Both branches share the placeholder and radius options, so the add icon and the
            // images get the same rounded corners.
            requestBuilder.apply(GlideManager.getRequestOptionsWithRadius(R.mipmap.default_image, mItemRadius))
                    .into(helper.mContentImage);
        }
    }

}
