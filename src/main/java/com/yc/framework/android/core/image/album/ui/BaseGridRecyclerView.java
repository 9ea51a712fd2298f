/*
 * Base RecyclerView that lays out its items in a grid whose cells are sized from the screen width.
 * The constructor first reads the styled attributes: type, span count, max count, corner radius,
 * add icon and item layout. It then creates the subclass adapter, registers this view as its item
 * click listener and sets it. Changing the span count or the max count refreshes the adapter, and
 * BaseGridAdapter sizes every bound cell to the height derived from the span count.
 */
package com.yc.framework.android.core.image.album.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.framework.android.core.R;
import com.yc.framework.android.core.listener.OnItemPreventClickListener;

import java.util.List;

/**
 * 自定义GridRecyclerView
 * <p/>
 * item宽高比为4:3
 *
 * @see #TYPE_PHOTO 类型为图片，一行排列个数3
 * @see #TYPE_VIDEO 类型为视频，一行排列个数2
 */

public abstract class BaseGridRecyclerView<T, V extends BaseViewHolder> extends RecyclerView implements OnItemPreventClickListener {
    /**
     * 类型：图片
     */
    public static final int TYPE_PHOTO = 1;
    /**
     * 类型：视频
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * 图片排列列数
     */
    public static final int PHOTO_SPAN_COUNT = 3;
    /**
     * 视频排列列数
     */
    public static final int VIDEO_SPAN_COUNT = 2;
    /**
     * 默认最大图片数
     */
    public static final int MAX_COUNT = 6;
    /**
     * Adapter
     */
    protected BaseQuickAdapter<T, V> mAdapter;
    /**
     * item的的高
     */
    protected int mItemHeight;
    /**
     * 图片SpanCount
     */
    protected int mSpanCount;
    /**
     * 可以添加图片最大数
     */
    protected int mMaxCount;
    /**
     * 添加图片资源 IconBackground
     */
    protected int mAddIcon;
    /**
     * item圆角
     */
    protected int mItemRadius;
    /**
     * BaseGridRecyclerView类型
     */
    protected int mType;
    /**
     * item layout id
     */
    protected int mItemLayoutId;

    public BaseGridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before initView, because the default BaseGridAdapter constructor reads
        // mItemLayoutId, which init sets.
        init(context, attrs);
        initView();
    }

    /**
     * 初始化参数
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void init(Context context, AttributeSet attrs) {
        // The type is read first because it picks the defaults: video gets 2 columns and the video
        // add icon, and any other type gets 3 columns and the photo icon.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseGridRecyclerView);
        mType = array.getInt(R.styleable.BaseGridRecyclerView_type, TYPE_PHOTO);
        int count = array.getInt(R.styleable.BaseGridRecyclerView_spanCount, mType == TYPE_VIDEO ? VIDEO_SPAN_COUNT : PHOTO_SPAN_COUNT);
        // mAdapter is still null here, so setSpanCount only sets the layout manager and the
        // height, with no refresh.
        setSpanCount(count);
        mMaxCount = array.getInt(R.styleable.BaseGridRecyclerView_maxCount, MAX_COUNT);
        // getDimension returns pixels as a float; the cast drops the fraction.
        mItemRadius = (int) array.getDimension(R.styleable.BaseGridRecyclerView_itemRadius, context.getResources().getDimension(R.dimen.recycler_grid_item_radius));
        int defAddImage = mType == TYPE_VIDEO ? R.mipmap.album_video_add : R.mipmap.album_photo_add;
        mAddIcon = array.getResourceId(R.styleable.BaseGridRecyclerView_iconAdd, defAddImage);
        // getItemLayoutId is called during construction, before subclass fields are set, so
        // overrides should return a constant.
        mItemLayoutId = array.getResourceId(R.styleable.BaseGridRecyclerView_itemLayoutId, getItemLayoutId());
        // The TypedArray is recycled once all values are read.
        array.recycle();
    }

    /**
     * 子类使用的item布局
     *
     * @return Item layout id
     */
    protected abstract int getItemLayoutId();


    protected void initView() {
        // createAdapter also runs during construction, so the same limit on subclass state
        // applies.
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        setAdapter(mAdapter);
    }

    /**
     * 创建Adapter，几乎所有情况BaseGridAdapter都可以满足，真需要更换Adapter自己定义个吧
     *
     * @return Adapter
     */
    protected abstract BaseQuickAdapter<T, V> createAdapter();

    /**
     * 设置RecyclerView的SpanCount，此方法为新添加参数动态设置的方法
     * <p>
     * ps: 使用此方法设置，而非 adapter 设置
     *
     * @param spanCount spanCount
     */
    public void setSpanCount(int spanCount) {
        // mSpanCount starts at 0, so the first positive value always takes effect; zero, negatives
        // and the current value are ignored.
        if (spanCount > 0 && mSpanCount != spanCount) {
            mSpanCount = spanCount;
            mItemHeight = countItemHeight(mSpanCount);
            // Any layout manager already set is cast to GridLayoutManager, so only a grid manager
            // may be installed on this view.
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanCount(mSpanCount);
            } else {
                layoutManager = new GridLayoutManager(getContext(), mSpanCount);
            }
            setLayoutManager(layoutManager);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 计算Item的高度
     *
     * @param spanCount 列数量
     */
    protected int countItemHeight(int spanCount) {
        // Screen width minus twice the side margin is split into columns and then divided by 4/3,
        // so each cell is 4 wide by 3 high. Example: a 1080 px screen with 16 px margins and 3
        // columns gives 1048 / 3 = 349.3, and 349.3 divided by 1.333 gives a height of 262.
        return (int) ((ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.base_display_margin_left) * 2) / spanCount / (4 / 3f));
    }

    /**
     * 获取SpanCount
     *
     * @return SpanCount
     */
    public int getSpanCount() {
        return mSpanCount;
    }

    /**
     * 设置添加按钮的资源
     *
     * @param mAddIcon R.mipmap.xxxx
     */
    public void setAddIcon(int mAddIcon) {
        // Only the stored id changes; cells already shown keep their icon until they are bound
        // again.
        if (mAddIcon != this.mAddIcon) {
            this.mAddIcon = mAddIcon;
        }
    }

    /**
     * 设置图片的最大数
     *
     * @param maxCount maxCount
     */
    public void setMaxCount(int maxCount) {
        // Zero, negatives and the current value are ignored; a change rebinds every item so that
        // row counts depending on the limit are recomputed.
        if (maxCount > 0 && maxCount != mMaxCount) {
            mMaxCount = maxCount;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取图片的最大数
     *
     * @return maxCount
     */
    public int getMaxCount() {
        return mMaxCount;
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public List<T> getData() {
        return mAdapter.getData();
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<T> data) {
        // setNewData installs the given list as the adapter's data.
        mAdapter.setNewData(data);
    }

    /**
     *  设置item高度
     * @param baseViewHolder BaseViewHolder
     */
    public void setItemHeight(BaseViewHolder baseViewHolder) {
        // Cells fill the column width and take mItemHeight as their height; the layout params are
        // replaced only when the height differs, which spares cells already sized a new layout
        // request.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            //设置宽高
            baseViewHolder.itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
        } else {
            if (layoutParams.height != mItemHeight) {
                //设置宽高
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = mItemHeight;
                baseViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    /****************                               adapter && viewHolder  start                   ****************/
    protected abstract class BaseGridAdapter<K, View extends BaseViewHolder> extends BaseQuickAdapter<K, View> {

        protected BaseGridAdapter() {
            // Uses mItemLayoutId, so it relies on init having run first, as the constructor
            // ensures.
            this(mItemLayoutId);
        }

        protected BaseGridAdapter(int itemLayoutId) {
            super(itemLayoutId);
        }

        @Override
        protected void convert(View helper, K item) {
            // Subclasses call super.convert so the cell height is applied before their content is
            // bound.
            setItemHeight(helper);
        }
    }
    /****************                               adapter && viewHolder  end                   ****************/
}
