/*
 * Feeds a RecyclerView of video tiles from a list of ChartUserBean entries. Each entry is either a
 * participant showing a camera surface or an empty placeholder slot. addData keeps the local user
 * at index 0 and puts other participants right after it; adding a participant uses up one
 * placeholder, and removing one appends a new placeholder that reuses ids remembered in cacheUids.
 * setData, addData, removeData and updateData all write the count of non-placeholder entries to
 * LiveConfig.currentJoinNum, and binding moves each camera surface view into its tile's container.
 */
package com.alberen.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.bean.ChartUserBean;
import com.alberen.app.utils.LiveConfig;
import com.alberen.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserVideoAdapter extends BaseRecyclerViewAdapter<UserVideoAdapter.ChartViewHolder> {

    /**
     * Backing list in display order; entries with empty set to true are placeholder slots.
     */
    private List<ChartUserBean> mList = new ArrayList<ChartUserBean>();

    private OnSubConfigChangeListener mOnSubConfigChangeListener;
    /**
     * Scrolled to the insert position after additions; it may be null, and every scroll call
     * checks for that.
     */
    private RecyclerView chartUserListView;
    /**
     * Ids taken from removed placeholders, with no duplicates; removeData gives the first one to
     * each new placeholder, or "1" when the list is empty.
     */
    private List<String>cacheUids=new ArrayList<>();
    public UserVideoAdapter(RecyclerView recyclerView) {
        chartUserListView = recyclerView;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_video_item, parent, false);
        return new ChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChartViewHolder holder,  int position) {
        // Reset first because a recycled holder keeps the previous tile's visibility; it is shown
        // again only when the bean has a camera surface.
        holder.mVideoLayout.setVisibility(View.GONE);
        if (mList.isEmpty()) {
            return;
        }

        final ChartUserBean bean = mList.get(position);
        // Clearing drops any surface left from an earlier binding of this recycled holder, so one
        // holder never shows two surfaces.
        holder.mSurfaceContainer.removeAllViews();
        if (bean == null) {
            return;
        }

        if (!bean.empty) {
            holder.emptyView.setVisibility(View.GONE);

            if (bean.mCameraSurface != null) {
                holder.mVideoLayout.setVisibility(View.VISIBLE);
                // The local user's tile gets 1dp of padding on every side and others get none;
                // setting both cases resets padding left by recycled holders.
                if (bean.mIsSelf) {
                    int padding = (int) Utils.dp2px(MyApplication.getContext(), 1f);
                    holder.mVideoLayout.setPadding(padding, padding, padding, padding);
                } else {
                    holder.mVideoLayout.setPadding(0, 0, 0, 0);
                }

                // A View can have only one parent, and addView throws if it already has one, so a
                // FrameLayout parent from an earlier tile is emptied before the add.
                ViewParent parent = bean.mCameraSurface.getParent();
                if (parent != null) {
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeAllViews();
                    }

                    holder.mSurfaceContainer.removeAllViews();
                }
                holder.mSurfaceContainer.addView(bean.mCameraSurface, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            holder.audioStatus.setVisibility(View.VISIBLE);
            holder.tvNickName.setVisibility(View.VISIBLE);
            // Shows the part of the user name before the first '|', e.g. "Ann|42" shows "Ann"; a
            // null or empty name gives null text.
            holder.tvNickName.setText(getNickName(bean.mUserName));
            holder.audioStatus.setImageResource(bean.hasAudio?R.drawable.icon_speak_normal:R.drawable.icon_speak_fobidden);
            // The close-camera overlay is visible exactly when the participant has no video.
            holder.closeCamera.setVisibility(bean.hasVideo ? View.GONE : View.VISIBLE);
        } else {
            holder.tvNickName.setVisibility(View.GONE);
            holder.audioStatus.setVisibility(View.GONE);
            holder.closeCamera.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; list must be non-null. With notify false the caller must refresh the view, but the
     * join count is updated either way.
     */
    public void setData(List<ChartUserBean> list, boolean notify) {
        mList.clear();
        mList.addAll(list);
        if (notify) {
            notifyDataSetChanged();
        }
        LiveConfig.currentJoinNum = getInteractiveNumber();
    }

    /**
     * A non-empty bean first removes one placeholder, and that removal is always notified. The
     * local user goes to index 0; others go to index 1 behind the local user, or to index 0 when
     * the first entry is someone else. Example: [self, A, placeholder] plus non-empty B drops the
     * placeholder, inserts B at 1 to give [self, B, A], and sets the join count to 3.
     */
    public void addData(ChartUserBean bean, boolean notify) {
        if(!bean.empty) {
            removeOneEmptyItem();
        }
       if(bean.mIsSelf){
           mList.add(0,bean);
           if(notify){
               notifyItemInserted(0);
               if(chartUserListView!=null)chartUserListView.scrollToPosition(0);
               LiveConfig.currentJoinNum = getInteractiveNumber();
               return;
           }
       }else {
           ChartUserBean selfBean=null;
           // With an empty list or a null first entry, the bean is appended and the list scrolls
           // to the top whatever notify is.
           if(mList.size()>0) selfBean=mList.get(0);
           if(selfBean!=null) {
               mList.add(selfBean.mIsSelf ? 1 : 0, bean);//插入到自己的item，后面
               if (notify) {
                   int pos = selfBean.mIsSelf ? 1 : 0;
                   notifyItemInserted(pos);
                   if (chartUserListView != null) chartUserListView.scrollToPosition(pos);
                   LiveConfig.currentJoinNum = getInteractiveNumber();
                   return;
               }
           }else {
               mList.add(bean);
               if(chartUserListView!=null)chartUserListView.scrollToPosition(0);
           }
       }
       // Only the append branch reaches this with notify true, so the last index is the new item's
       // position.
       if(notify)notifyItemInserted(mList.size()-1);

       LiveConfig.currentJoinNum = getInteractiveNumber();
    }
    /**
     * Removes only the first placeholder and remembers its id for reuse; the removal is notified
     * even when the caller passed notify false.
     */
    private void removeOneEmptyItem(){
        for(int i=0;i<mList.size();i++){
            ChartUserBean bean=mList.get(i);
            if(bean!=null&&bean.empty) {
                if(!cacheUids.contains(bean.mUserId)) cacheUids.add(bean.mUserId);
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Removes the first entry whose mUserId equals userId (userId must be non-null) and appends
     * one placeholder, so the slot count stays the same. The insert is notified even when notify
     * is false; with no match only the join count is refreshed.
     */
    public void removeData(String userId, boolean notify) {
        for (int i=0;i<mList.size();i++){
            ChartUserBean bean=mList.get(i);
            if(bean!=null&&userId.equals(bean.mUserId)){
                mList.remove(i);
                if(notify) notifyItemRemoved(i);
                ChartUserBean emptyBean=new ChartUserBean();
                // The cached id is read, not removed, so successive placeholders can share one id.
                emptyBean.mUserId=cacheUids.size()>0?cacheUids.get(0):"1";
                emptyBean.empty=true;
                mList.add(emptyBean);
                notifyItemInserted(mList.size()-1);
                break;
            }
        }
        LiveConfig.currentJoinNum = getInteractiveNumber();
    }

    public void updateData(ChartUserBean bean, boolean notify) {
        // Lookup relies on ChartUserBean equality; a bean not found is passed to addData.
        if (mList.contains(bean)) {
            int pos = mList.indexOf(bean);
            // Only indexes above 0 are replaced; at index 0 the stored entry stays and is only
            // rebound.
            if (pos > 0) {
                mList.set(pos, bean);
            }
            if (notify) {
                notifyItemChanged(pos);
            }
        } else {
            addData(bean, notify);
        }
        LiveConfig.currentJoinNum = getInteractiveNumber();
    }

    /**
     * Returns the listed bean with this mUserId, or a new bean that has no id and is not added to
     * the list; an empty userId always gives a new bean. The result is marked non-empty, and a
     * listed placeholder changed this way counts toward getInteractiveNumber.
     */
    public ChartUserBean createDataIfNull(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return new ChartUserBean();
        }
        ChartUserBean result = null;
        for (int i=0;i<mList.size();i++){
            ChartUserBean bean=mList.get(i);
            if(bean!=null&&userId.equals(bean.mUserId)){
                result = bean;
                break;
            }
        }

        if (result == null) {
            result = new ChartUserBean();
        }

        result.empty = false;
        return result;
    }

    /**
     * Acts only when index 0 holds the local user; an empty list is left alone.
     */
    public void updateLocalData(boolean hasAudio, boolean hasVideo) {
        if (mList.isEmpty() || mList.get(0) == null || !mList.get(0).mIsSelf) {
            return;
        }
        mList.get(0).hasAudio = hasAudio;
        mList.get(0).hasVideo = hasVideo;
        notifyItemChanged(0);
    }

    /**
     * Counts entries that are not placeholders, e.g. [self, A, placeholder, placeholder] gives 2.
     */
    public int getInteractiveNumber(){
        int num=0;
        for (ChartUserBean bean:mList){
            if(!bean.empty) num++;
        }
        return num;
    }

    /**
     * Changes only the first non-placeholder with a matching id; mute true clears hasAudio, which
     * switches the speak icon on the next bind.
     */
    public void updateMuteData(String userId, boolean mute) {
        for (int i=0;i<mList.size();i++){
             if(!mList.get(i).empty&&mList.get(i).mUserId.equals(userId)){
                 mList.get(i).hasAudio=!mute;
                 notifyItemChanged(i);
                 break;
             }
        }
    }

    /**
     * closeCamera true clears hasVideo, which makes onBindViewHolder show the close-camera
     * overlay.
     */
    public void updateCameraData(String userId, boolean closeCamera){
        for (int i=0;i<mList.size();i++){
            if(!mList.get(i).empty&&mList.get(i).mUserId.equals(userId)){
                mList.get(i).hasVideo=!closeCamera;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Placeholders never match, even when their id (taken from cacheUids) equals userId.
     */
    public boolean containData(String userId) {
        for (int i=0;i<mList.size();i++){
            if(!mList.get(i).empty&&mList.get(i).mUserId.equals(userId)){
                return true;
            }
        }
        return false;
    }

    public void setOnSubConfigChangeListener(OnSubConfigChangeListener listener) {
        mOnSubConfigChangeListener = listener;
    }

    /**
     * The pipe is escaped because split takes a regex, where a bare '|' means alternation.
     */
    private String getNickName(String userName) {
        String nickName = null;
        if (!TextUtils.isEmpty(userName)) {
            nickName = userName.split("\\|")[0];
        }
        return nickName;
    }

    /**
     * Each callback receives a user id and a height, and flips also receive a flag for the local
     * user.
     */
    public interface OnSubConfigChangeListener {
        void onFlipView(String userId, int height, boolean self);

        void onShowVideoInfo(String userId, int height);
    }

    /**
     * Finds each tile view once by id, so binding does not search the layout again.
     */
    public static class ChartViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mVideoLayout;

        public FrameLayout mSurfaceContainer;
        public LinearLayout emptyView;
        public FrameLayout closeCamera;
        public ImageView audioStatus;
        public TextView tvNickName;

        public ChartViewHolder(View itemView) {
            super(itemView);
            mVideoLayout = itemView.findViewById(R.id.chart_content_userlist_item_video_layout);
            mSurfaceContainer = itemView.findViewById(R.id.chart_content_userlist_item_surface_container);
            emptyView = itemView.findViewById(R.id.emptyView);
            closeCamera = itemView.findViewById(R.id.closeCamera);
            audioStatus = itemView.findViewById(R.id.audioStatus);
            tvNickName = itemView.findViewById(R.id.tvNickName);
        }
    }

}
