/*
 * Shows the people in a live session in one of two switchable panes: a roster grid of
 * AttendenceBean rows kept by the inner JoinPeopleListModeAdapter, and a video grid of
 * ChartUserBean items kept by UserVideoAdapter. Public add and remove methods and EventBus
 * subscribers feed both adapters, and each roster change posts an OnLineNumEvent with the new row
 * count. The orientation field drives the span counts, the span lookup and how roster rows bind,
 * so it must be current before rows are bound. Tapping the mode button flips currentMode, swaps
 * which RecyclerView is visible and pushes the mode into the roster adapter.
 */
package com.alberen.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alberen.app.R;
import com.alberen.app.adapter.UserVideoAdapter;
import com.alberen.app.bean.AttendenceBean;
import com.alberen.app.bean.ChartUserBean;
import com.alberen.app.event.AppEvent;
import com.alberen.app.utils.GlideUtil;
import com.alberen.app.utils.Utils;
import com.yc.framework.android.core.event.BusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveJoinPeopleView extends BindFrameLayout {

    /**
     * The two values currentMode takes; changeMode toggles between them and the roster adapter
     * receives the same value.
     */
    interface MODE {
        int MODE_LIST = 1;
        int MODE_VIDEO = 2;
    }

    @BindView(R.id.tvModeChange)
    AppTextView tvModeChange;

    @BindView(R.id.rvJoinPeople)
    RecyclerView mJoinPeopleRecyclerView;

    @BindView(R.id.rvOnline)
    RecyclerView rvOnline;

    /**
     * Feeds the rvOnline video grid; every ChartUserBean method in this view forwards to it.
     */
    UserVideoAdapter mOnLineUserAdapter;
    /**
     * Backs the rvJoinPeople roster; the add and remove methods check it for null before changing
     * rows.
     */
    JoinPeopleListModeAdapter mJoinPeopleListModeAdapter;

    LinearLayoutManager mLinearLayoutManager;
    /**
     * Layout manager of rvOnline: 3 columns in portrait, 2 in landscape.
     */
    GridLayoutManager mVideoLayoutManager;
    /**
     * Layout manager of rvJoinPeople, paired with the span lookup from updateLayoutManager: 3
     * spans in portrait, 1 in landscape.
     */
    GridLayoutManager mGridLayoutManager;

    // No initializer: initView sets it from inside the super constructor, and an initializer
    // would run after that.
    private int orientation;
    /**
     * Which pane is showing; read by updateModeButton, changeMode and the roster adapter's
     * constructor.
     */
    public int currentMode = MODE.MODE_LIST;

    public LiveJoinPeopleView(Context context) {
        super(context);
    }

    public LiveJoinPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveJoinPeopleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, so the subscribers below get events only
        // while the view is attached.
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_live_join_people_view;
    }

    @Override
    protected void initView(Context context, View view) {
        currentMode = MODE.MODE_LIST;
        // Two separate grid managers are needed because a RecyclerView layout manager can serve
        // only one RecyclerView at a time.
        mVideoLayoutManager = new GridLayoutManager(getContext(), 3);
        mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Order matters: updateModeButton calls updateLayoutManager, which attaches the roster
        // adapter, so that adapter must exist first. initVideoView can come after because in list
        // mode updateModeButton does not touch mOnLineUserAdapter.
        initPeoplelistView(context);
        updateModeButton();
        initVideoView(context);
        // A view built while the device is already in landscape takes that layout at once.
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * orientation is set here, from initView and on every rotation. Both adapters read it inside
     * convert, so a full rebind is needed or bound rows keep the old orientation's look.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        // Example: portrait gives the roster 3 spans, so students sit three per row, and the video
        // grid 3 columns; landscape gives the roster 1 span, a single column, and the video grid 2
        // columns.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGridLayoutManager.setSpanCount(3);
            mVideoLayoutManager.setSpanCount(3);
        } else {
            mVideoLayoutManager.setSpanCount(2);
            mGridLayoutManager.setSpanCount(1);
        }
        if (mJoinPeopleListModeAdapter != null) {
            mJoinPeopleListModeAdapter.notifyDataSetChanged();
        }
        if (mOnLineUserAdapter != null) {
            mOnLineUserAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInteracteMsgEvent(AppEvent.OnInteracteMsgEvent updateInteracteMsgEvent) {
        // Finds the first roster row with the event's uid, stores the new interacte value and
        // rebinds only that row; with no match nothing changes.
        for (int i = 0; i < mJoinPeopleListModeAdapter.getData().size(); i++) {
            if (mJoinPeopleListModeAdapter.getData().get(i).uid.equals(updateInteracteMsgEvent.uid)) {
                mJoinPeopleListModeAdapter.getData().get(i).interacte = updateInteracteMsgEvent.interacte;
                mJoinPeopleListModeAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateData(AppEvent.UpdateDateEvent updateDateEvent) {
        // Passes isOnline as true for every update arriving through the bus.
        updateData(updateDateEvent.chartUserBean, true);
    }

    private void initVideoView(Context context) {
        rvOnline.setLayoutManager(mVideoLayoutManager);
        mOnLineUserAdapter = new UserVideoAdapter(rvOnline);
        // The divider drawable is set explicitly, replacing DividerItemDecoration's default.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_horizontal_divider));
        rvOnline.addItemDecoration(itemDecoration);
        rvOnline.setAdapter(mOnLineUserAdapter);
    }

    private void updateModeButton() {
        // The button names the mode a tap switches to: in list mode it offers video mode, and in
        // video mode it offers list mode.
        tvModeChange.setTextById(currentMode == MODE.MODE_LIST ?
                R.string.live_joinpeople_video_mode : R.string.live_joinpeople_list_mode);
        Drawable drawable = ContextCompat.getDrawable(getContext(), currentMode == MODE.MODE_LIST ?
                R.drawable.icon_live_joinpeople_video_mode : R.drawable.icon_live_joinpeople_list_mode);
        // setCompoundDrawables draws with the drawable's own bounds, so a 12dp square is set
        // first; with the default empty bounds the icon would draw nothing.
        drawable.setBounds(0, 0, (int) Utils.dp2px(getContext(), 12), (int) Utils.dp2px(getContext(), 12));
        tvModeChange.setCompoundDrawables(drawable, null, null, null);
        if (currentMode == MODE.MODE_LIST) {
            rvOnline.setVisibility(GONE);
            mJoinPeopleRecyclerView.setVisibility(VISIBLE);
        } else {
            // Rebinds the video items before their pane becomes visible.
            mOnLineUserAdapter.notifyDataSetChanged();
            rvOnline.setVisibility(VISIBLE);
            mJoinPeopleRecyclerView.setVisibility(GONE);
        }
        // Reattaches the roster layout manager, adapter and span lookup on every mode change.
        updateLayoutManager();
    }

    @OnClick(R.id.tvModeChange)
    public void changeMode(View view) {
        // Flips between the two modes; updateModeButton then reads the new value.
        currentMode = currentMode == MODE.MODE_LIST ? MODE.MODE_VIDEO : MODE.MODE_LIST;
        updateModeButton();
        // setMode rebinds every roster row, so student rows show or hide their content for the new
        // mode.
        mJoinPeopleListModeAdapter.setMode(currentMode);
        // Asks for fresh data only when returning to list mode in portrait; the orientation here
        // comes from the current resources, not from the orientation field.
        if (currentMode == MODE.MODE_LIST && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            BusUtil.post(new AppEvent.RefreshDataEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMuteAndCameraEvent(AppEvent.OnLiveMuteAndCameraEvent onLiveMuteAndCameraEvent) {
        // Forwards the local user's audio and video flags to the video adapter.
        updateLocalData(onLiveMuteAndCameraEvent.enableAudio, onLiveMuteAndCameraEvent.enableVideo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveData(AppEvent.RemoveDateEvent removeDateEvent) {
        // isSmall is true for every removal arriving through the bus.
        removeData(removeDateEvent.uid, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraData(AppEvent.UpdateCamerDataEvent updateCamerDataEvent) {
        // The event's isMute value is passed through as isOpen unchanged.
        updateCameraData(updateCamerDataEvent.uid, updateCamerDataEvent.isMute);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteData(AppEvent.UpdateMuteDataEvent updateMuteDataEvent) {
        updateMuteData(updateMuteDataEvent.uid, updateMuteDataEvent.isMute);
    }

    private void updateLayoutManager() {
        mJoinPeopleRecyclerView.setLayoutManager(mGridLayoutManager);
        mJoinPeopleRecyclerView.setAdapter(mJoinPeopleListModeAdapter);
        // A new lookup replaces the old one on each call; it reads the orientation field only when
        // asked, so after a rotation it sees the new value without being replaced.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Portrait has 3 spans, so student rows take 1 span (3 per row) and other types
                // take 3 (a full row). In landscape the span count is 1, so every row takes the
                // whole width.
                int type = mJoinPeopleListModeAdapter.getItemViewType(position);
                if (type == AttendenceBean.UserType.STUDENT) {
                    return 1;
                } else {
                    return orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 1;
                }
            }
        });
    }

    private void initPeoplelistView(Context context) {
        // This 3-column manager is temporary: during initView, updateModeButton runs
        // updateLayoutManager, which swaps in mGridLayoutManager.
        mJoinPeopleRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mJoinPeopleListModeAdapter = new JoinPeopleListModeAdapter(currentMode);

        mJoinPeopleRecyclerView.setAdapter(mJoinPeopleListModeAdapter);
    }

    public void addAttendenceBeanPeople(List<AttendenceBean> attendenceBeans) {
        if (mJoinPeopleListModeAdapter != null) {
            // An empty roster takes the list as given, with no duplicate check or teacher-first
            // ordering; a non-empty roster merges each bean through addAttendenceBeanPerson, which
            // posts its own count event before the final one here.
            if (mJoinPeopleListModeAdapter.getData().size() == 0) {
                mJoinPeopleListModeAdapter.setNewData(attendenceBeans);
            } else {
                for (int i = 0; i < attendenceBeans.size(); i++) {
                    addAttendenceBeanPerson(attendenceBeans.get(i));
                }
            }
        }
        BusUtil.post(new AppEvent.OnLineNumEvent(mJoinPeopleListModeAdapter.getData().size()));
    }

    public void addAttendenceBeanPerson(AttendenceBean attendenceBean) {
        // A bean already in the roster, found by contains and so by AttendenceBean.equals, adds
        // nothing, but the count event is still posted.
        if (mJoinPeopleListModeAdapter == null || mJoinPeopleListModeAdapter.getData().contains(attendenceBean)) {
        } else {
            if (attendenceBean.userType == AttendenceBean.UserType.TEACHER) {
                // 老师移到到头部
                mJoinPeopleListModeAdapter.addData(0, attendenceBean);
            } else if (attendenceBean.userType == AttendenceBean.UserType.ASSISTANT) {
                // 助教排到老师下面
                int index = mJoinPeopleListModeAdapter.getData().size();
                // Scans for the first row that is not a teacher; the new assistant goes there,
                // ahead of earlier assistants, or at the end if every row is a teacher. Example:
                // rows T, A, S, S put a new assistant A' at index 1, giving T, A', A, S, S.
                for (int i = 0; i < mJoinPeopleListModeAdapter.getData().size(); i++) {
                    if (mJoinPeopleListModeAdapter.getData().get(i).userType != AttendenceBean.UserType.TEACHER) {
                        index = i;
                        break;
                    }
                }
                mJoinPeopleListModeAdapter.addData(index, attendenceBean);
            } else {
                // Students and any other user type are appended at the end.
                mJoinPeopleListModeAdapter.addData(attendenceBean);
            }
        }
        BusUtil.post(new AppEvent.OnLineNumEvent(mJoinPeopleListModeAdapter.getData().size()));
    }

    public void addAttendencePerson(AttendenceBean attendenceBean) {
        // Follows the same rules as addAttendenceBeanPerson: duplicates are skipped, teachers go
        // first, assistants go before the first non-teacher and everyone else goes last.
        if (mJoinPeopleListModeAdapter == null || mJoinPeopleListModeAdapter.getData().contains(attendenceBean)) {
        } else {
            if (attendenceBean.userType == AttendenceBean.UserType.TEACHER) {
                // 老师移到到头部
                mJoinPeopleListModeAdapter.addData(0, attendenceBean);
            } else if (attendenceBean.userType == AttendenceBean.UserType.ASSISTANT) {
                // 助教排到老师下面
                int index = mJoinPeopleListModeAdapter.getData().size();
                for (int i = 0; i < mJoinPeopleListModeAdapter.getData().size(); i++) {
                    if (mJoinPeopleListModeAdapter.getData().get(i).userType != AttendenceBean.UserType.TEACHER) {
                        index = i;
                        break;
                    }
                }
                mJoinPeopleListModeAdapter.addData(index, attendenceBean);
            } else {
                mJoinPeopleListModeAdapter.addData(attendenceBean);
            }
        }
        BusUtil.post(new AppEvent.OnLineNumEvent(mJoinPeopleListModeAdapter.getData().size()));
    }

    public void addAttendencePeople(List<AttendenceBean> attendenceBeans, String privateUid) {
        if (mJoinPeopleListModeAdapter != null) {
            // Works like addAttendenceBeanPeople, but merges each bean through
            // addAttendencePerson.
            if (mJoinPeopleListModeAdapter.getData().size() == 0) {
                mJoinPeopleListModeAdapter.setNewData(attendenceBeans);
            } else {
                for (int i = 0; i < attendenceBeans.size(); i++) {
                    addAttendencePerson(attendenceBeans.get(i));
                }
            }
        }
        BusUtil.post(new AppEvent.OnLineNumEvent(mJoinPeopleListModeAdapter.getData().size()));
    }

    public void removeAttendencePerson(String uid) {
        if (mJoinPeopleListModeAdapter != null) {
            // Removes only the first row whose uid matches. The full rebind afterwards lets
            // convert recompute which row gets the 16dp bottom margin. The count event is posted
            // whether or not a row was removed.
            for (int i = 0; i < mJoinPeopleListModeAdapter.getData().size(); i++) {
                if (mJoinPeopleListModeAdapter.getData().get(i).uid.equals(uid)) {
                    mJoinPeopleListModeAdapter.remove(i);
                    mJoinPeopleListModeAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        BusUtil.post(new AppEvent.OnLineNumEvent(mJoinPeopleListModeAdapter.getData().size()));
    }

    public void removeAttendenceBeanPerson(String uid) {
        if (mJoinPeopleListModeAdapter != null) {
            // Same matching, rebind and count rules as removeAttendencePerson.
            for (int i = 0; i < mJoinPeopleListModeAdapter.getData().size(); i++) {
                if (mJoinPeopleListModeAdapter.getData().get(i).uid.equals(uid)) {
                    mJoinPeopleListModeAdapter.remove(i);
                    mJoinPeopleListModeAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        BusUtil.post(new AppEvent.OnLineNumEvent(mJoinPeopleListModeAdapter.getData().size()));
    }

    /**
     * This and the ChartUserBean methods below only forward to UserVideoAdapter, so they need
     * initView to have created it.
     */
    public void updateData(ChartUserBean chartUserBean, boolean isOnline) {
        mOnLineUserAdapter.updateData(chartUserBean, isOnline);
    }

    public void updateLocalData(boolean enableAudio, boolean enableVideo) {
        mOnLineUserAdapter.updateLocalData(enableAudio, enableVideo);
    }

    public void addAllData(List<ChartUserBean> userList) {
        // Replaces the whole video list, passing true as setData's second argument.
        mOnLineUserAdapter.setData(userList, true);
    }

    public void removeData(String uid, boolean isSmall) {
        mOnLineUserAdapter.removeData(uid, isSmall);
    }

    public ChartUserBean createDataIfNull(String uid) {
        return mOnLineUserAdapter.createDataIfNull(uid);
    }

    public void updateMuteData(String uid, boolean isMute) {
        mOnLineUserAdapter.updateMuteData(uid, isMute);
    }

    public void updateCameraData(String uid, boolean isOpen) {
        mOnLineUserAdapter.updateCameraData(uid, isOpen);
    }

    /**
     * An inner, not static, class, so convert reads the outer view's orientation field directly.
     */
    public class JoinPeopleListModeAdapter extends BaseMultiItemQuickAdapter<AttendenceBean, BaseViewHolder> {

        /**
         * The adapter's own copy of the view mode, kept in step by setMode; it decides how student
         * rows bind.
         */
        private int mode = MODE.MODE_LIST;

        public JoinPeopleListModeAdapter(int mode) {
            // Passes no initial list; rows arrive through setNewData or addData.
            super(null);
            this.mode = mode;
            // Student rows use the student layout and view type 1 uses the list-mode layout; the
            // switch in convert matches the same two types.
            addItemType(AttendenceBean.UserType.STUDENT, R.layout.list_item_join_student);
            addItemType(1, R.layout.list_item_join_people_list_mode);
        }

        /**
         * Returns the index of the row before the first item with userType 3, the last teacher or
         * assistant row, or -1 when there is no student.
         */
        public int getLastIndexOfTeacher() {
            // Example: rows T, A, S, S reach a student at index 2 and return 1; a roster with no
            // student rows returns -1.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).userType == AttendenceBean.UserType.STUDENT) {
                    return i - 1;
                }
            }
            return -1;
        }

        public void setMode(int mode) {
            this.mode = mode;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, AttendenceBean item) {
            // Branches on the registered view type, not on item.userType.
            switch (helper.getItemViewType()) {
                case AttendenceBean.UserType.STUDENT:
                    if (mode == MODE.MODE_VIDEO) {
                        // In video mode a student row's content is gone. In list mode it is
                        // bound, and the avatar and "view" are shown only in landscape.
                        helper.setGone(R.id.rl_student, false);
                    } else {
                        helper.setGone(R.id.rl_student, true);
                        TextView textView = helper.getView(R.id.tvNickname);
                        // The nickname text is forced white on every bind.
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        helper.setText(R.id.tvNickname, item.client_name);
                        GlideUtil.showImage(helper.getView(R.id.ivAvatar), item.avatar);
                        helper.setGone(R.id.ivAvatar, orientation == Configuration.ORIENTATION_LANDSCAPE);
                        helper.setGone(R.id.view, orientation == Configuration.ORIENTATION_LANDSCAPE);
                    }
                    break;
                case 1:
                    AppTextView tvTitle = helper.getView(R.id.tvTitle);
                    // Rows whose userType is neither teacher nor assistant keep the title text
                    // they already had.
                    if (item.userType == AttendenceBean.UserType.TEACHER) {
                        tvTitle.setTextById(R.string.teacher_host);
                    } else if (item.userType == AttendenceBean.UserType.ASSISTANT) {
                        tvTitle.setTextById(R.string.assitant_host);
                    }
                    // Portrait uses the student-style background with white text; landscape uses
                    // the teacher label background with blue text.
                    tvTitle.setBackgroundResource(orientation == Configuration.ORIENTATION_PORTRAIT ? R.drawable.bg_join_student : R.drawable.bg_teacher_lable);
                    tvTitle.setTextColor(orientation == Configuration.ORIENTATION_PORTRAIT ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_0099FF));
                    AppTextView tvStatus = helper.getView(R.id.tvStatus);
                    // Online shows the online string in blue; offline shows the offline string in
                    // grey.
                    if (item.online) {
                        tvStatus.setTextById(R.string.join_people_online);
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_00A6FF));
                    } else {
                        tvStatus.setTextById(R.string.join_people_offline);
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_CCCCCC));
                    }
                    ImageView speak = helper.getView(R.id.iv_speak);
                    // The speak icon reflects item.speaking: normal when true, forbidden when
                    // false.
                    speak.setImageResource(item.speaking ? R.drawable.icon_speak_normal : R.drawable.icon_speak_fobidden);
                    // The status text and speak icon appear only in portrait.
                    tvStatus.setVisibility(orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
                    speak.setVisibility(orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
                    helper.setText(R.id.tvNickname, item.client_name);
                    GlideUtil.showImage(helper.getView(R.id.ivAvatar), item.avatar);
                    // The row just before the first student gets a 16dp gap below it, and every
                    // other row is reset to 0 because recycled views keep their old margins.
                    // Example: rows T, A, S put the gap under A at position 1.
                    if (helper.getAdapterPosition() == getLastIndexOfTeacher()) {
                        ((ViewGroup.MarginLayoutParams) helper.getView(R.id.item_root_view).getLayoutParams()).bottomMargin = (int) Utils.dp2px(mContext, 16);
                    } else {
                        ((ViewGroup.MarginLayoutParams) helper.getView(R.id.item_root_view).getLayoutParams()).bottomMargin = 0;
                    }
                    break;
            }
        }
    }
}
