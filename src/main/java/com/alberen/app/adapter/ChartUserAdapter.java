/*
 * Binds a list of ChartUserBean entries to RecyclerView tiles for a multi-user video chat. Each
 * non-empty entry shows its camera surface, nickname, an audio icon and a camera-off marker, and
 * each empty entry shows a placeholder. The local user's entry is kept at position 0 and remote
 * users are inserted right behind it. Adding a real user removes one placeholder, and removing a
 * user appends a new one, so a join followed by a leave keeps the tile count. setData, addData,
 * removeData and updateData store the count of non-empty entries in LiveConfig.currentJoinNum.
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

public class ChartUserAdapter extends BaseRecyclerViewAdapter<ChartUserAdapter.ChartViewHolder> {

    /**
     * Backing list, where each index is the adapter position. Empty placeholders are entries with
     * empty set to true.
     */
    private List<ChartUserBean> mList = new ArrayList<>();

    /**
     * Ids of placeholders taken out by removeOneEmptyItem, kept without duplicates. removeData
     * reuses the first one as the id of each new placeholder, and nothing in this class removes
     * ids from it.
     */
    private List<String> cacheUids=new ArrayList<>();
    /**
     * May be null; it is only used to scroll to newly inserted rows.
     */
    private RecyclerView chartUserListView;

    public ChartUserAdapter(RecyclerView chartUserListView){
        this.chartUserListView=chartUserListView;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_content_userlist_item, parent, false);
        return new ChartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, final int position) {
        // Holders are recycled, so the video area is hidden first and stays hidden for a null
        // bean, an empty bean or a bean without a surface.
        holder.mVideoLayout.setVisibility(View.GONE);
        if (mList.isEmpty())
            return;
        ChartUserBean bean = mList.get(position);
        // Clearing the container stops a recycled holder from keeping another user's surface.
        holder.mSurfaceContainer.removeAllViews();
        if (bean == null) {
            return;
        }

        if(!bean.empty){
            holder.emptyView.setVisibility(View.GONE);
            if(bean.mCameraSurface!=null){
                holder.mVideoLayout.setVisibility(View.VISIBLE);
                if (bean.mIsSelf) {
                    // The local tile gets 1dp of padding on each side. The else branch resets it
                    // to zero, because a recycled holder may carry the padding over.
                    int padding= (int) Utils.dp2px(MyApplication.getContext(),1);
                    holder.mVideoLayout.setPadding(padding,padding,padding,padding);
                } else {
                    holder.mVideoLayout.setPadding(0,0,0,0);
                }
                // A View can have only one parent, and addView throws IllegalStateException if the
                // surface is still attached, for example to another holder's container. The
                // surface is therefore detached first, but only when its parent is a FrameLayout.
                final ViewParent viewParent = bean.mCameraSurface.getParent();
                if (viewParent != null) {
                    if (viewParent instanceof FrameLayout) {
                        ((FrameLayout) viewParent).removeAllViews();
                    }
                    holder.mSurfaceContainer.removeAllViews();
                }
                holder.mSurfaceContainer.addView(bean.mCameraSurface, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            holder.audioStatus.setVisibility(View.VISIBLE);
            holder.tvNickName.setVisibility(View.VISIBLE);
            // For example, "nick|42" is shown as "nick".
            holder.tvNickName.setText(getNickName(bean.mUserName));
            holder.audioStatus.setImageResource(
                    bean.hasAudio?R.drawable.icon_speak_normal:R.drawable.icon_speak_fobidden);
            // The camera-off marker is shown only when the user has no video.
            holder.closeCamera.setVisibility(bean.hasVideo?View.GONE:View.VISIBLE);
        }else{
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

    public static class ChartViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mVideoLayout;
        public FrameLayout mSurfaceContainer;
        public ImageView audioStatus;
        public TextView tvNickName;
        public LinearLayout emptyView;
        public FrameLayout closeCamera;

        public ChartViewHolder(View itemView) {
            super(itemView);
            mVideoLayout = itemView.findViewById(R.id.chart_content_userlist_item_video_layout);
            mSurfaceContainer = itemView.findViewById(R.id.chart_content_userlist_item_surface_container);
            emptyView= itemView.findViewById(R.id.emptyView);
            closeCamera= itemView.findViewById(R.id.closeCamera);
            audioStatus= itemView.findViewById(R.id.audioStatus);
            tvNickName= itemView.findViewById(R.id.tvNickName);
        }
    }

    /**
     * Replaces all contents. With refresh false the adapter is not notified, but the join count is
     * still updated.
     */
    public void setData(List<ChartUserBean> list,boolean refresh) {
        mList.clear();
        mList.addAll(list);
        if(refresh)
            notifyDataSetChanged();
        LiveConfig.currentJoinNum=getInteractiveNumber();
    }

    /**
     * For example, with [self, A, placeholder], adding B first removes the placeholder at index 2.
     * B is then inserted at index 1, giving [self, B, A], and the list scrolls to 1.
     */
    public void addData(ChartUserBean bean,boolean refresh) {
        if(!bean.empty){
            // Only real users use up a placeholder; adding a placeholder never removes one.
            removeOneEmptyItem();
        }
        if (bean.mIsSelf) {
            mList.add(0,bean);
            if(refresh){
                notifyItemInserted(0);
                if(chartUserListView!=null){
                    chartUserListView.scrollToPosition(0);
                }
                LiveConfig.currentJoinNum=getInteractiveNumber();
                return;
            }
        } else {
            ChartUserBean selfBean = null;
            if(mList.size()>0){
               selfBean=mList.get(0);
            }
            if(selfBean!=null){
                // The newest remote user goes to index 1 behind the local entry, or to index 0 if
                // the first entry is another remote user.
                mList.add(selfBean.mIsSelf?1:0, bean);
                if(refresh){
                    int scrollPos=selfBean.mIsSelf?1:0;
                    notifyItemInserted(scrollPos);
                    if(chartUserListView!=null){
                        chartUserListView.scrollToPosition(scrollPos);
                    }
                    LiveConfig.currentJoinNum=getInteractiveNumber();
                    return;
                }
            }else{
                // This runs when the list is empty or its first entry is null. The bean is
                // appended, and the notification at the end of the method uses the last index.
                mList.add(bean);
                if(chartUserListView!=null){
                    chartUserListView.scrollToPosition(0);
                }
            }
        }
        // This is reached when refresh is false, or when the bean was appended. In the first case
        // nothing is notified.
        if(refresh)
            notifyItemInserted(mList.size() - 1);

        LiveConfig.currentJoinNum=getInteractiveNumber();
    }

    /**
     * Removes only the first placeholder found. It notifies the removal even when the caller
     * passed refresh as false.
     */
    private void removeOneEmptyItem(){
        for(int i=0;i<mList.size();i++){
            ChartUserBean bean=mList.get(i);
            if(bean!=null&&bean.empty){
                if(!cacheUids.contains(bean.mUserId)){
                    cacheUids.add(bean.mUserId);
                }
                mList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Removes the first entry whose id equals uid and appends a placeholder, so the tile count is
     * unchanged. If no id matches, the list stays as it is.
     */
    public void removeData(String uid,boolean refresh) {
        for(int i=0;i<mList.size();i++){
            ChartUserBean mUserBean=mList.get(i);
            if(mUserBean!=null&&uid.equals(mUserBean.mUserId)){
                mList.remove(i);
                if(refresh)
                    notifyItemRemoved(i);
               //add empty item
                ChartUserBean emptyBean=new ChartUserBean();
                // The id comes from the first cached placeholder id, or is "1" if none has been
                // cached.
                emptyBean.mUserId=cacheUids.size()>0?cacheUids.get(0):"1";
                emptyBean.empty=true;
                mList.add(emptyBean);
                // This insertion is notified whether or not refresh is set.
                notifyItemInserted(mList.size()-1);

                break;
            }
        }
        LiveConfig.currentJoinNum=getInteractiveNumber();
    }

    /**
     * The lookup uses ChartUserBean's equals. A match at index 0 keeps its existing object but is
     * still notified when refresh is true. A bean not found goes through addData's placement
     * rules.
     */
    public void updateData(ChartUserBean bean,boolean refresh){
        if(mList.contains(bean)){
            int index=mList.indexOf(bean);
            if(index>0){
                mList.set(index,bean);
            }
            if(refresh){
                notifyItemChanged(index);
            }
        }else{
            addData(bean,refresh);
        }
        LiveConfig.currentJoinNum=getInteractiveNumber();
    }

    /**
     * Returns the list's entry with this uid, or a new bean that is not added to the list and has
     * no id set here. Either way the result is marked non-empty. A found placeholder is changed in
     * place without notifying the adapter. An empty uid always gives a fresh bean.
     */
    public ChartUserBean createDataIfNull(String uid){
        if(TextUtils.isEmpty(uid)){
            return new ChartUserBean();
        }
        ChartUserBean bean=null;
        for(int i=0;i<mList.size();i++){
            ChartUserBean mUserBean=mList.get(i);
            if(mUserBean!=null&&uid.equals(mUserBean.mUserId)){
                bean=mUserBean;
                break;
            }
        }
        if(bean==null){
            bean=new ChartUserBean();
        }
        bean.empty=false;
        return bean;
    }

    public void updateLocalData(boolean hasAudio,boolean hasVideo)
    {
        // This applies only when position 0 holds the local user; otherwise the call does nothing.
        if(!mList.isEmpty()&&mList.get(0)!=null&&mList.get(0).mIsSelf)
        {
            mList.get(0).hasAudio=hasAudio;
            mList.get(0).hasVideo=hasVideo;
            notifyItemChanged(0);
        }
    }

    /**
     * Counts every entry except placeholders, for example 2 for [self, A, placeholder].
     */
    public int getInteractiveNumber(){
        int number=0;
        for (ChartUserBean bean:mList) {
            if(!bean.empty){
                number++;
            }
        }
        return number;
    }

    /**
     * A mute value of true clears hasAudio. Only the first non-empty entry with a matching id
     * changes, and placeholders are skipped.
     */
    public void updateMuteData(String userId, boolean mute) {
        for(int i=0;i<mList.size();i++){
            if(!mList.get(i).empty&&mList.get(i).mUserId.equals(userId)){
                mList.get(i).hasAudio=!mute;
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Same as updateMuteData, but sets hasVideo, which drives the camera-off marker.
     */
    public void updateCameraData(String userId, boolean mute) {
        for(int i=0;i<mList.size();i++){
            if(!mList.get(i).empty&&mList.get(i).mUserId.equals(userId)){
                mList.get(i).hasVideo=!mute;
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Placeholders never count as a match, even if their id equals userId.
     */
    public boolean containData(String userId) {
        for(int i=0;i<mList.size();i++){
            if(!mList.get(i).empty&&mList.get(i).mUserId.equals(userId)){
                return true;
            }
        }
        return false;
    }

    private OnSubConfigChangeListener mOnSubConfigChangeListener;

    public void setOnSubConfigChangeListener(OnSubConfigChangeListener listener) {
        mOnSubConfigChangeListener = listener;
    }

    public interface OnSubConfigChangeListener{
        void onFlipView(String uid,int pos,boolean isFlip);
        void onShowVideoInfo(String uid,int pos);
    }

    // The nickname is the part of the user name before the first '|'
    private String getNickName(String userName){
        // A null or empty name gives null. split takes a regex, so the pipe is escaped; a bare "|"
        // would match the empty string. A name without a pipe is returned whole.
        if(!TextUtils.isEmpty(userName)){
            return userName.split("\\|")[0];
        }
        return null;
    }

}
