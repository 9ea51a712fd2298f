/*
 * Gathers stateless helpers for views: click wiring, text width, focus, view snapshots, soft
 * keyboard detection and hiding, and styling of refresh layouts and RecyclerView dividers. It also
 * pauses Glide while a list scrolls and gives null-tolerant control of refresh, load-more, popups
 * and dialogs. The refresh helpers are meant to be used in start and stop pairs. Keyboard
 * visibility is inferred from how much of the root view's height lies outside the visible window
 * frame.
 */
package com.yc.framework.android.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yc.framework.android.core.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * @desc: View相关工具类
 */
public class ViewUtils {

    /**
     * 为View设置点击事件，设置activity为View.OnClickListener
     * @param resId
     * @param activity
     */
    public static void setOnClickListener(int resId, Activity activity){
        View view = activity.findViewById(resId);
        // The activity becomes the listener only if it implements View.OnClickListener; otherwise,
        // or when the id is not found, nothing happens.
        if(view != null && activity instanceof View.OnClickListener){
            view.setOnClickListener((View.OnClickListener)activity);
        }
    }

    /**
     * 为View设置点击事件
     * @param resId
     * @param activity
     * @param listener
     */
    public static void setOnClickListener(int resId, Activity activity, View.OnClickListener listener){
        // A missing view is skipped silently, so a wrong id gives no error.
        View view = activity.findViewById(resId);
        if(view != null){
            view.setOnClickListener(listener);
        }
    }

    /**
     * 为view设置点击事件
     * @param id
     * @param parent
     * @param listener
     */
    public static void setOnClickListener(int id, View parent, View.OnClickListener listener){
        View view = parent.findViewById(id);
        if(view != null){
            view.setOnClickListener(listener);
        }
    }

    /**
     * 根据设置的字体返回文字所占宽度
     * @param paint
     * @param str
     * @return
     */
    public static int countTextWidth(Paint paint, String str) {
        int iRet = 0;
        // Null or empty text gives 0 without touching the paint.
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each character's width is rounded up before summing, so the total can exceed the
                // rounded whole width: widths 3.2 and 4.1 give 4 + 5 = 9, not 8.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * 设置View获得焦点
     * @param view
     */
    public static void setFocus(View view) {
        // Only makes the view able to take focus; requestFocus is what moves focus to it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * 设置焦点
     * @param view
     */
    public static void requestFocus(View view) {
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * 全屏截图，存储到path
     * @param activity
     * @param path
     * @return
     */
    @Deprecated
    public static boolean screen(Activity activity, String path){
        // Snapshots the decor view, which covers the whole window.
        return screen(activity.getWindow().getDecorView(), path);
    }

    /**
     * 截取view，存储到path
     * @param view
     * @param path
     * @return
     */
    @Deprecated
    public static boolean screen(View view, String path){

        //开启view的绘制缓存
        view.setDrawingCacheEnabled(true);
        // The cache must be built before getDrawingCache returns the bitmap that is copied next.
        view.buildDrawingCache();
        //获取截取到的bitmap，然后将bitmap保存
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        // The copy is kept and the cache released.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        // Returns whether the PNG was written to the path.
        return ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    /**
     * 隐藏软键盘
     * @param context
     */
    public static void hideSoftInput(Context context){
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            // Hides the keyboard only when it is judged visible by the 200 pixel threshold.
            if(isSoftInputVisible(activity)){
                KeyboardUtils.hideSoftInput(activity);
            }
        }
    }

    /**
     * Hides unconditionally; a null or non-Activity context does nothing, since instanceof is
     * false for null.
     */
    public static void hideSoftInput2(Context context){
        if(context != null && context instanceof Activity){
            Activity activity = (Activity) context;
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    /*
      － Activity中判断

      */
    public static boolean isSoftInputVisible(Activity activity) {
        // Measures the first child of the activity's content FrameLayout.
        return isSoftInputVisible(((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /*
         － 给 contentView判断
         */
    public static boolean isSoftInputVisible(View contentView) {
        // The fixed threshold is 200 pixels, not dp, so it covers a different physical height on
        // screens of different density.
        return getContentViewInvisibleHeight(contentView) >= 200;
    }

    /*
         － 给 contentView判断
         */
    public static boolean isSoftInputVisible(View contentView, int offset) {
        return getContentViewInvisibleHeight(contentView) >= offset;
    }

    /**
     * Returns the part of the root view's height that lies outside the visible window frame, which
     * includes the status bar as well as any keyboard.
     */
    public static int getContentViewInvisibleHeight(View contentView) {
        final Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        // With a root of 1920 and a frame from 72 to 1920 the result is 72, below 200, so no
        // keyboard; with a frame from 72 to 1200 it is 792, so a keyboard is assumed.
        return contentView.getRootView().getHeight() - (outRect.bottom - outRect.top);
    }

    /**
     * 给 SwipeRefreshLayout 设置样式
     *
     * @param layout
     */
    public static void setStyleToSwipeRefreshLayout(SwipeRefreshLayout layout) {
        layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner moves from 0 to 45dp when pulled, and a pull of 300 pixels triggers the
        // refresh.
        layout.setProgressViewOffset(false, 0, SizeUtils.dp2px(45));
        layout.setDistanceToTriggerSync(300);
        layout.setColorSchemeResources(android.R.color.holo_red_light);
    }

    /**
     * 给 ScrollView 嵌套 SwipeRefreshLayout 设置样式
     *
     * @param layout
     */
    public static void scrollViewInSwipeRefreshLayout(ScrollView scrollView, SwipeRefreshLayout layout) {
        // Refresh is enabled only while the ScrollView sits at its top, so a downward drag
        // anywhere else scrolls the content instead. Each call adds another listener to the view
        // tree observer.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // 当ScrollView移到最上边的时候才可以触发
            layout.setEnabled(scrollView.getScrollY() == 0);
        });
    }

    /**
     * 给 RecyclerView 设置默认样式
     *
     * @param layout
     */
    public static void addDefaultStyleToRecyclerView(Context context, RecyclerView layout) {
        // The same left-margin dimension is used for both left and right, giving a symmetric
        // inset.
        HorizontalDividerItemDecoration line =
                new HorizontalDividerItemDecoration.Builder(context).color(
                        ContextCompat.getColor(context, R.color.recycler_decoration))
                        .sizeResId(R.dimen.line_height)
                        .marginResId(R.dimen.base_display_margin_left, R.dimen.base_display_margin_left)
                        .build();
        layout.addItemDecoration(line);
    }

    /**
     * 给 RecyclerView 添加分隔线
     *
     * @param context    上下文
     * @param recyclerView 要设置的RecyclerView对象
     */
    public static void addStyleToRecyclerView(Context context, RecyclerView recyclerView) {
        // Zero margins give dividers that span the full width.
        addStyleToRecyclerViewDefault(context, recyclerView, 0, 0);
    }

    /**
     * Each call adds another decoration, so calling it twice on one RecyclerView draws stacked
     * dividers.
     */
    public static void addStyleToRecyclerViewDefault(Context context, RecyclerView recyclerView, int marginLeft, int marginRight) {
        HorizontalDividerItemDecoration line =
                new HorizontalDividerItemDecoration.Builder(context)
                        .color(ContextCompat.getColor(context, R.color.recycler_decoration))
                        .sizeResId(R.dimen.line_height)
                        .margin(marginLeft,marginRight)
                        .build();
        recyclerView.addItemDecoration(line);
    }

    public static void setGlideImageStatusForRecyclerView(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests stay paused while the list is dragged or settling and resume once
                // it stops, so no images are loaded for rows that only scroll past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    Glide.with(recyclerView.getContext()).pauseAllRequests();
                }
            }
        });
    }

    /**
     * 获取 adapter 最后的一个 item 对象
     *
     * @param adapter
     * @param <T>
     * @return
     */
    public static <T> T getLastItem(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        try {
            // Uses the size of the data list to index the last item; any exception, such as one
            // from a null adapter, is logged and null is returned.
            return adapter.getItem(adapter.getData().size() - 1);
        } catch (Exception e) {
            LoggerUtils.e(e);
        }
        return null;
    }

    /**
     * @param layout {@link SwipeRefreshLayout}
     * @return
     */
    public static boolean isRefreshing(SwipeRefreshLayout layout) {
        // A null layout makes both isRefreshing and isRefreshed false.
        return layout != null && layout.isRefreshing();
    }

    /**
     * @param layout {@link SwipeRefreshLayout}
     * @return
     */
    public static boolean isRefreshed(SwipeRefreshLayout layout) {
        return layout != null && !layout.isRefreshing();
    }

    /**
     * @param layout {@link SmartRefreshLayout}
     * @return
     */
    public static boolean isRefreshing(SmartRefreshLayout layout) {
        return layout != null && layout.getState() == RefreshState.Refreshing;
    }

    /**
     * @param layout {@link SmartRefreshLayout}
     * @return
     */
    public static boolean isRefreshed(SmartRefreshLayout layout) {
        // Only the None and RefreshFinish states count as refreshed; in other states, such as
        // loading more, both tests return false.
        return layout != null && (layout.getState() == RefreshState.None || layout.getState() == RefreshState.RefreshFinish);
    }

    /**
     * 开始更新
     *
     * @param refreshLayout
     */
    public static void startRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Avoids restarting a spinner that is already shown; disabling the layout blocks a
            // second pull while refreshing, and stopRefreshing enables it again.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            refreshLayout.setEnabled(false);
        }
    }

    public static void startRefreshing(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Triggers the layout's automatic refresh; unlike the SwipeRefreshLayout version,
            // nothing is disabled here.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 停止刷新
     *
     * @param refreshLayout
     */
    public static void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // Re-enables the pull that startRefreshing turned off, even if no refresh was running.
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * 结束刷新
     *
     * @param refreshLayout
     * @param success       刷新是否成功
     * @param hasMoreData   是否还有更多数据
     */
    public static void stopRefreshing(SmartRefreshLayout refreshLayout, boolean success, boolean hasMoreData) {
        if (refreshLayout == null) {
            return;
        }
        // A failed refresh finishes with a failure result whatever hasMoreData says; only a
        // successful one can mark that no more data is left.
        if (success) {
            if (hasMoreData) {
                refreshLayout.finishRefresh(true);
            } else {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * 结束 LoadMore
     *
     * @param refreshLayout
     * @param success       加载是否成功
     * @param hasMoreData   是否还有更多数据
     */
    public static void stopLoadMore(SmartRefreshLayout refreshLayout, boolean success, boolean hasMoreData) {
        if (refreshLayout == null) {
            return;
        }
        // Same decision as stopRefreshing: success with more data, success with none left, or
        // failure.
        if (success) {
            if (hasMoreData) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }
    /**
     * 关闭正在显示的弹窗
     *
     * @param popup
     */
    public static void dismiss(QMUIBasePopup popup) {
        // Checking isShowing first means dismiss is never called on a popup that is not shown.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static void dismiss(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * DialogInterface has no isShowing, so dismiss is called whenever the dialog is non-null.
     */
    public static void dismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void show(Dialog dialog) {
        // Skips show when the dialog is already showing, so repeated calls do not show it again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
