/*
 * Drives the live room's bottom tab bar of five buttons (microphone, camera, chat, raise hand and
 * participants) and the chat and participant panels it opens. Clicks and event-bus messages change
 * four flags (online, handup, enableAudio, enableVideo), and each button redraw goes through
 * updateNavSelectedStatus, which looks the button's views up in the static viewCaches map, so
 * initViewCaches must run before any state update. Microphone and camera toggles act only while
 * online and are reported both to the listener and as a bus event. Raising a hand starts a 30-step
 * countdown on a Handler that resets the button at zero, and configuration changes relayout the
 * bar and panels for landscape or portrait.
 */
package com.alberen.app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alberen.app.R;
import com.alberen.app.bean.AttendenceBean;
import com.alberen.app.bean.ChartUserBean;
import com.alberen.app.bean.LiveChatModel;
import com.alberen.app.event.AppEvent;
import com.alberen.app.utils.I18nHelper;
import com.alberen.app.utils.LiveConfig;
import com.alberen.app.utils.Utils;
import com.google.common.collect.Maps;
import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.util.DoubleClickUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 底部导航按钮栏
 */
public class LiveBottomNavigatorView extends BindFrameLayout implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance: each initViewCaches call replaces the five
     * entries with the latest view's widgets. Keyed by IconEnums and read by
     * updateNavSelectedStatus and setBottomTabTextVisibility.
     */
    public static HashMap<IconEnums, ItemView> viewCaches = Maps.newHashMap();
    AppTextView tvSilence;
    AppTextView tvCloseCamera;
    AppTextView tvChat;
    AppTextView tvHandup;
    AppTextView tvJoinPeople;
    ImageView ivSilence;
    ImageView ivCloseCamera;
    ImageView ivChat;
    ImageView ivHandup;
    ImageView ivJoinPeople;
    View ivChatSelect;
    View ivHandupSelect;
    View ivJoinPeopleSelect;
    public LiveChatView flChatContainer;
    public LiveJoinPeopleView flJoinPeopleContainer;
    RelativeLayout rlSilence;
    RelativeLayout rlCloseCamera;
    RelativeLayout rlChat;
    RelativeLayout rlHandup;
    RelativeLayout rlJoinPeople;
    RelativeLayout rl_handup_bg;
    private OnItemClickListener onItemClickListener;
    /**
     * True while the user has been allowed on the mic; set by onUpdateAllowEvent and cleared on
     * denial or on ending. Microphone and camera clicks, setMute and setCamera do nothing while it
     * is false.
     */
    private boolean online = false;
    /**
     * True from a raise-hand tap until resetHandup; while true, further raise-hand taps are
     * ignored.
     */
    private boolean handup = false;
    /**
     * Local microphone state sent with every OnLiveMuteAndCameraEvent; resetHandup sets it and
     * enableVideo back to true, and a denial sets both false.
     */
    private boolean enableAudio = true;
    private boolean enableVideo = true;
    public int TYPE_CHAT = 1;
    public int TYPE_PEOPLE = 2;
    public LinearLayout llBar;
    /**
     * Unread marker on the chat tab: shown when messages arrive while the chat panel is GONE,
     * hidden when the panel is opened.
     */
    ImageView ivReadFlag;
    public View bottom_bg;
    public LiveBottomNavigatorView(Context context) {
        this(context, null);
    }

    public LiveBottomNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public LiveBottomNavigatorView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    protected void initView(Context context, View rootView) {
        // Must come before the updateNavSelectedStatus calls below, which read the map and would
        // dereference a null entry if it were still empty.
        initViewCaches();
        rlSilence.setOnClickListener(this);
        rlCloseCamera.setOnClickListener(this);
        rlChat.setOnClickListener(this);
        rlHandup.setOnClickListener(this);
        rlJoinPeople.setOnClickListener(this);
        // Applies the initial true audio and video flags so both labels and icons start in their
        // selected look.
        updateNavSelectedStatus(enableAudio,IconEnums.SILENCE);
        updateNavSelectedStatus(enableVideo,IconEnums.CLOSECAMERA);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means bus events reach the subscriber
        // methods only while the view is in a window; ThreadMode.MAIN delivers them on the main
        // thread.
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusUtil.unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * 放弃上麦
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHandleUpEvent(AppEvent.HandupResultEvent event) {
        // Any hand-up result ends the raise-hand state: the running countdown stops and the button
        // returns to its idle look.
        resetHandup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAllowEvent(AppEvent.HandupAllowEvent event) {
        // Allowed: goes online and keeps the current audio and video flags, which are both true
        // after a resetHandup. Denied: goes offline and forces both flags false so the toggles
        // show their off look.
        if (event.allow){
            online = true;
            rl_handup_bg.setBackgroundResource(R.drawable.icon_live_select_iv_bg);
            tvHandup.setTextColor(Color.parseColor("#FFFFFF"));
            tvHandup.setTextById(R.string.live_end_up_hand_up);
            updateNavSelectedStatus(true,IconEnums.HANDUP);
            updateNavSelectedStatus(enableAudio,IconEnums.SILENCE);
            updateNavSelectedStatus(enableVideo,IconEnums.CLOSECAMERA);
        }else {
            online = false;
            enableAudio = false;
            enableVideo = false;
            rl_handup_bg.setBackgroundResource(R.drawable.icon_live_select_iv_bg);
            tvHandup.setTextColor(Color.parseColor("#FFFFFF"));
            tvHandup.setTextById(R.string.live_hand_up);
            updateNavSelectedStatus(false,IconEnums.HANDUP);
            updateNavSelectedStatus(enableAudio,IconEnums.SILENCE);
            updateNavSelectedStatus(enableVideo,IconEnums.CLOSECAMERA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOnlinePeopleEvent(AppEvent.OnLinePeopleAddEvent event) {
        flJoinPeopleContainer.addAttendencePerson(event.mBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveOnlinePeopleEvent(AppEvent.OnLinePeopleRemoveEvent event) {
        flJoinPeopleContainer.removeAttendencePerson(event.uid);
    }

    public void initViewCaches() {
        // Microphone and camera entries pass no select overlay, so updateNavSelectedStatus only
        // swaps their icon and never grows their container.
        viewCaches.put(IconEnums.SILENCE, new ItemView(ivSilence,null,tvSilence, rlSilence));
        viewCaches.put(IconEnums.CLOSECAMERA, new ItemView(ivCloseCamera,null,tvCloseCamera, rlCloseCamera));
        viewCaches.put(IconEnums.CHAT, new ItemView(ivChat,ivChatSelect, tvChat,rlChat));
        viewCaches.put(IconEnums.HANDUP, new ItemView(ivHandup,ivHandupSelect,tvHandup, rlHandup));
        viewCaches.put(IconEnums.JOINPEOPLE, new ItemView(ivJoinPeople,ivJoinPeopleSelect, tvJoinPeople,rlJoinPeople));
    }

    public void setUserClient(String channelKey,String username, String roomid, List<AttendenceBean> gsonArray){
        // Hands the channel key, user name and room id to the chat panel, and the attendance list
        // with the room id to the participants panel.
        flChatContainer.setUserClient(channelKey,username,roomid);
        flJoinPeopleContainer.addAttendencePeople(gsonArray,roomid);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSilence:
                // Acts only if DoubleClickUtils accepts the tap with an 800 ms window and the user
                // is online; otherwise nothing changes.
                if (DoubleClickUtils.isValidClick(800)) {
                    if (online){
                        mute();
                    }
                }
                break;
            case R.id.rlCloseCamera:
                if (DoubleClickUtils.isValidClick(800)) {
                    if (online){
                        camera();
                    }
                }
                break;
            case R.id.rlChat:
                // In landscape the bottom background is hidden before a panel opens; portrait
                // leaves it as is.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    bottom_bg.setVisibility(GONE);
                }
                // Toggles the chat panel, and opening it clears the unread marker. The
                // participants panel is always closed, so at most one panel is open; both tab
                // selections are then recomputed from the resulting visibility and the listener
                // gets key 2.
                if (flChatContainer.getVisibility() == View.VISIBLE) {
                    flChatContainer.setVisibility(View.GONE);
                } else {
                    flChatContainer.setVisibility(View.VISIBLE);
                    ivReadFlag.setVisibility(GONE);
                }
                flJoinPeopleContainer.setVisibility(View.GONE);
                updateNavSelectedStatus(flChatContainer.getVisibility() == View.VISIBLE,IconEnums.CHAT);
                updateNavSelectedStatus(false,IconEnums.JOINPEOPLE);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(IconEnums.CHAT.key);
                }
                break;
            case R.id.rlHandup:
                // While online the button ends the session after confirmation. On confirm the end
                // event is posted, resetHandup restores both media flags to true, and the three
                // updates after it force the raise-hand, microphone and camera buttons into their
                // unselected look.
                if (online){
                    new CommonDialog(getContext()).setMessage(getContext().getString(R.string.handup_finish_tip))
                            .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            BusUtil.post(new AppEvent.EndOnLineTalking());
                            online = false;
                            resetHandup();
                            updateNavSelectedStatus(false,IconEnums.HANDUP);
                            updateNavSelectedStatus(false,IconEnums.SILENCE);
                            updateNavSelectedStatus(false,IconEnums.CLOSECAMERA);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show();
                }else {
                    // When full, for example currentJoinNum 6 with maxJoinNum 6, the toast is
                    // shown and the method returns without touching handup or the listener.
                    if (LiveConfig.currentJoinNum >= LiveConfig.maxJoinNum){
                        ToastUtils.showShort(getContext().getString(R.string.handup_number_not_allow));
                        return;
                    }
                    // Only the first tap counts: handup becomes true, the button is selected, the
                    // listener gets key 3 and the countdown begins; later taps before resetHandup
                    // do nothing.
                    if (!handup) {
                        handup = !handup;
                        updateNavSelectedStatus(handup,IconEnums.HANDUP);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(IconEnums.HANDUP.key);
                        }
                        startHandup();
                    }
                }
                break;
            case R.id.rlJoinPeople:
                // Same landscape handling as the chat tab.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    bottom_bg.setVisibility(GONE);
                }
                flChatContainer.setVisibility(View.GONE);
                // Closing the participants panel posts RefreshDataEvent. Chat is always closed
                // here, and both selections follow the resulting visibility before the listener
                // gets key 4.
                if (flJoinPeopleContainer.getVisibility() == View.VISIBLE) {
                    flJoinPeopleContainer.setVisibility(View.GONE);
                    BusUtil.post(new AppEvent.RefreshDataEvent());
                } else {
                    // In video mode, the online list is rebound before the panel is shown.
                    if (flJoinPeopleContainer.currentMode == LiveJoinPeopleView.MODE.MODE_VIDEO){
                        flJoinPeopleContainer.mOnLineUserAdapter.notifyDataSetChanged();
                    }
                    flJoinPeopleContainer.setVisibility(View.VISIBLE);
                }

                updateNavSelectedStatus(flJoinPeopleContainer.getVisibility() == View.VISIBLE,IconEnums.JOINPEOPLE);
                updateNavSelectedStatus(false,IconEnums.CHAT);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(IconEnums.JOINPEOPLE.key);
                }
                break;
        }
    }
    /**
     * Flips enableVideo, redraws the camera button, tells the listener the new value, then posts
     * both flags together so subscribers receive the full audio and video state.
     */
    private void camera(){
        enableVideo = !enableVideo;
        updateNavSelectedStatus(enableVideo,IconEnums.CLOSECAMERA);
        if (onItemClickListener != null) {
            onItemClickListener.onTurnOffCameraClick(enableVideo);
        }
        BusUtil.post(new AppEvent.OnLiveMuteAndCameraEvent(enableAudio,enableVideo));
    }
    /**
     * Mirror of camera for the microphone: flips enableAudio, redraws, notifies the listener, then
     * posts both flags.
     */
    private void mute(){
        enableAudio = !enableAudio;
        updateNavSelectedStatus(enableAudio,IconEnums.SILENCE);
        if (onItemClickListener != null) {
            onItemClickListener.onMuteClick(enableAudio);
        }
        BusUtil.post(new AppEvent.OnLiveMuteAndCameraEvent(enableAudio,enableVideo));
    }

    /**
     * 开始倒计时
     */
    private MainHandler mHandler = null;
    /**
     * Creates the handler lazily and posts what=30, the first countdown second; MainHandler then
     * reposts one less each second.
     */
    private void startHandup(){
        if (mHandler==null){
            mHandler = new MainHandler(this);
        }
        mHandler.sendEmptyMessage(30);
    }

    /**
     * Holds the view through a WeakReference so delayed countdown messages do not keep it alive;
     * once the view has been collected a message is dropped and the chain stops.
     */
    public static class MainHandler extends Handler {
        private WeakReference<LiveBottomNavigatorView> mWeakReference = null;

        public MainHandler(LiveBottomNavigatorView feedbackActivity) {
            this.mWeakReference = new WeakReference<LiveBottomNavigatorView>(feedbackActivity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LiveBottomNavigatorView myHandler = mWeakReference.get();
            if (myHandler != null) {
                // Trace from 30: shows 30s and schedules 29 a second later, down to 1s; the
                // message with what 0 arrives about 30 seconds after the start and calls
                // resetHandup instead of showing 0s.
                if (msg.what<=0){
                    myHandler.resetHandup();
                    return;
                }
                myHandler.rl_handup_bg.setBackgroundResource(R.drawable.bg_round_item_gray);
                myHandler.tvHandup.setTextColor(Color.parseColor("#0099FF"));
                myHandler.tvHandup.setText(msg.what+"s");

                int time = msg.what;
                time--;

                // The next step goes through the view's mHandler, so resetHandup's
                // removeCallbacksAndMessages on that handler cancels the pending step.
                Message message = Message.obtain();
                message.what = time ;
                myHandler.mHandler.sendMessageDelayed(message, 1000);
            }
        }

    }


    /**
     * Removing all pending messages stops the countdown chain. Then handup clears, both media
     * flags return to true, and the button regains its idle background, white text and raise-hand
     * label; the microphone and camera buttons are not redrawn here.
     */
    public void resetHandup(){
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        handup  = false;
        enableAudio = true;
        enableVideo = true;
        updateNavSelectedStatus(handup,IconEnums.HANDUP);
        rl_handup_bg.setBackgroundResource(R.drawable.icon_live_select_iv_bg);
        tvHandup.setTextColor(Color.parseColor("#FFFFFF"));
        tvHandup.setTextById(R.string.live_hand_up);

    }



    /**
     * onItemClick receives IconEnums.key values (2 chat, 3 raise hand, 4 participants);
     * onMuteClick and onTurnOffCameraClick receive the new enabled flag.
     */
    public interface OnItemClickListener {

        void onItemClick(int index);

        void onMuteClick(boolean enable);

        void onWindowClose(int index);

        void onTurnOffCameraClick(boolean enable);
    }

    public void setOnItemSelectedListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_live_bottom_navigator_view;
    }



    /**
     * key is the index reported to the listener and id is the button's view id. The third
     * constructor argument is stored in selectIcon and the fourth in normalIcon;
     * updateNavSelectedStatus shows selectIcon when a button is not selected and normalIcon when
     * it is, so a selected button shows the fourth drawable.
     */
    public enum IconEnums {
        SILENCE(0, R.id.rlSilence, R.drawable.icon_live_silence_normal,R.drawable.icon_live_silence_selected),
        CLOSECAMERA(1, R.id.rlCloseCamera, R.drawable.icon_live_close_camera_normal,R.drawable.icon_live_close_camera_selected),
        CHAT(2, R.id.rlChat, R.drawable.icon_live_chat_normal,R.drawable.icon_live_chat_selected),
        HANDUP(3, R.id.rlHandup, R.drawable.icon_live_raisehand_normal,R.drawable.icon_live_raisehand_selected),
        JOINPEOPLE(4, R.id.rlJoinPeople, R.drawable.icon_live_joinpeople_normal,R.drawable.icon_live_joinpeople_selected);

        public int key;
        public int id;
        public int selectIcon;
        public int normalIcon;

        IconEnums(int key, int id, int selectIcon,int normalIcon) {
            this.key = key;
            this.id = id;
            this.selectIcon = selectIcon;
            this.normalIcon = normalIcon;
        }
    }

    /**
     * Depends on initViewCaches having filled the map. The label's selected state always follows
     * isSelected, and the microphone and camera labels switch between their on and off strings.
     */
    private void updateNavSelectedStatus(boolean isSelected,IconEnums flag) {
        ItemView view = viewCaches.get(flag);
        Configuration configuration = getResources().getConfiguration();
        if (view.textView!=null){
            view.textView.setSelected(isSelected);
            if (flag == IconEnums.SILENCE){
                view.textView.setTextById(isSelected?R.string.live_silence:R.string.no_live_silence);
            }
            if (flag == IconEnums.CLOSECAMERA){
                view.textView.setTextById(isSelected?R.string.live_close_camera:R.string.live_open_camera);
            }
            view.imageView.setImageResource(!isSelected?flag.selectIcon:flag.normalIcon);
            // Only in portrait does a selected button with an overlay swap its icon for the
            // overlay and grow to 80 dp; in landscape, or for a button without an overlay, the
            // height is always wrap_content.
            if (view.imageViewSelect != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                if (isSelected){
                    view.imageViewSelect.setVisibility(VISIBLE);
                    view.imageView.setVisibility(GONE);
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) view.container.getLayoutParams();
                    linearParams.height = (int) Utils.dp2px(getContext(),80);
                }else {
                    view.imageViewSelect.setVisibility(GONE);
                    view.imageView.setVisibility(VISIBLE);
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) view.container.getLayoutParams();
                    linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
            }else {
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) view.container.getLayoutParams();
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies locale resources and rebinds the chat rows so their text uses the refreshed
        // resources.
        I18nHelper.updateLocaleResources(getContext());
        flChatContainer.mChatListAdapter.notifyDataSetChanged();
        //重置二级页面页面
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBar.getLayoutParams();
            layoutParams.height = (int) Utils.dp2px(getContext(), 44);
            // Example at 2400 px width and density 3: 2400/5 = 480, times 3 = 1440, minus 120 dp
            // (360 px) gives 1080 px. The division truncates first, so 2404 px gives the same
            // result.
            layoutParams.width = (ScreenUtils.getAppScreenWidth()/5) * 3 - (int) Utils.dp2px(getContext(),120);
            layoutParams.bottomMargin = (int) Utils.dp2px(getContext(), 22);
            layoutParams.rightMargin = (int) Utils.dp2px(getContext(), 92);
            layoutParams.gravity = Gravity.RIGHT;
            llBar.setBackgroundResource(R.drawable.bg_live_tab_round);
            int padding = (int) Utils.dp2px(getContext(), 8);
            llBar.setPadding(padding, padding, padding, (int) Utils.dp2px(getContext(), 10));
            tvChat.setVisibility(GONE);
            tvJoinPeople.setVisibility(GONE);
            tvHandup.setVisibility(GONE);
            tvSilence.setVisibility(GONE);
            tvCloseCamera.setVisibility(GONE);
            bottom_bg.setVisibility(GONE);
            RelativeLayout.LayoutParams chatparam = (RelativeLayout.LayoutParams) flChatContainer.getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            System.out.println("width-display :"+dm.widthPixels);
            System.out.println("heigth-display :"+dm.heightPixels);
            // Each side panel takes two fifths of the display width (960 px of 2400) at full
            // height, and dropping the ABOVE rule means it no longer sits on top of the tab bar.
            chatparam.width = (dm.widthPixels/5) * 2;
            chatparam.height = LayoutParams.MATCH_PARENT;
            chatparam.removeRule(RelativeLayout.ABOVE);
            flChatContainer.setPadding((int) Utils.dp2px(getContext(),20), (int) Utils.dp2px(getContext(),40),0,0);
            flChatContainer.setBackgroundResource(R.drawable.shape_round_chat_land);
            RelativeLayout.LayoutParams joinparam = (RelativeLayout.LayoutParams) flJoinPeopleContainer.getLayoutParams();
            joinparam.width = (dm.widthPixels/5) * 2;
            joinparam.height = LayoutParams.MATCH_PARENT;
            joinparam.removeRule(RelativeLayout.ABOVE);
            flJoinPeopleContainer.setPadding(0, 0,0,0);
            flJoinPeopleContainer.setBackgroundResource(R.drawable.shape_round_chat_land);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) flJoinPeopleContainer.mJoinPeopleRecyclerView.getLayoutParams();
            // Both participant lists move down 40 dp, matching the chat panel's 40 dp top padding.
            layoutParams1.topMargin = (int) Utils.dp2px(getContext(),40);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) flJoinPeopleContainer.rvOnline.getLayoutParams();
            layoutParams2.topMargin = (int) Utils.dp2px(getContext(),40);
            // Hides every overlay and shrinks each button to wrap_content, since landscape shows
            // no labels.
            setBottomTabTextVisibility(false);
        } else {
            // Portrait restores a full-width 68 dp bar with labels and docks the chat (280 dp) and
            // participants (240 dp) panels above R.id.tabContainer.
            bottom_bg.setVisibility(GONE);
            llBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBar.getLayoutParams();
            layoutParams.height = (int) Utils.dp2px(getContext(), 68);
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin = 0;
            llBar.setBackgroundResource(R.drawable.bg_live_top_round);
            int padding = (int) Utils.dp2px(getContext(), 12);
            llBar.setPadding(0, padding, 0, padding);
            tvChat.setVisibility(VISIBLE);
            tvJoinPeople.setVisibility(VISIBLE);
            tvHandup.setVisibility(VISIBLE);
            tvSilence.setVisibility(VISIBLE);
            tvCloseCamera.setVisibility(VISIBLE);
            getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams chatparam = (RelativeLayout.LayoutParams) flChatContainer.getLayoutParams();
            chatparam.width = LayoutParams.MATCH_PARENT;
            chatparam.height = (int) Utils.dp2px(getContext(), 280);
            chatparam.addRule(RelativeLayout.ABOVE, R.id.tabContainer);
            flChatContainer.setPadding(0, 0 ,0,0);
            flChatContainer.setBackgroundResource(R.drawable.shape_round_chat);
            RelativeLayout.LayoutParams joinparam = (RelativeLayout.LayoutParams) flJoinPeopleContainer.getLayoutParams();
            joinparam.width = LayoutParams.MATCH_PARENT;
            joinparam.height = (int) Utils.dp2px(getContext(), 240);
            joinparam.addRule(RelativeLayout.ABOVE, R.id.tabContainer);
            flJoinPeopleContainer.setPadding(0, 0, 0,0);
            flJoinPeopleContainer.setBackgroundResource(R.drawable.shape_round_chat);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) flJoinPeopleContainer.mJoinPeopleRecyclerView.getLayoutParams();
            layoutParams1.topMargin = (int) Utils.dp2px(getContext(),0);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) flJoinPeopleContainer.rvOnline.getLayoutParams();
            layoutParams2.topMargin =  (int) Utils.dp2px(getContext(),20);
            // Re-shows the overlay of any button whose label is still selected, so the selection
            // survives rotation.
            setBottomTabTextVisibility(true);
        }
    }
    /**
     * Groups one button's icon, its optional selected overlay (null for microphone and camera),
     * its label and the container whose height is changed.
     */
    public static class ItemView {
        public ItemView(ImageView imageView,View imageViewSelect,AppTextView textView, ViewGroup vp) {
            this.imageView = imageView;
            this.textView = textView;
            container = vp;
            this.imageViewSelect = imageViewSelect;
        }

        public ImageView imageView;
        public AppTextView textView;
        public View imageViewSelect;
        public ViewGroup container;
    }
    public void setBottomTabTextVisibility(boolean isSetVisible){
        // Selection is read back from each label's selected state, which updateNavSelectedStatus
        // keeps in step.
        for (IconEnums enums : viewCaches.keySet()) {
            ItemView itemView = viewCaches.get(enums);
            if (itemView!=null && itemView.textView!=null) {
                if (!isSetVisible){
                    if (itemView.imageViewSelect!=null){
                        itemView.imageViewSelect.setVisibility(GONE);
                    }
                    itemView.imageView.setVisibility(VISIBLE);
                    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) itemView.container.getLayoutParams();
                    linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    if (itemView.imageViewSelect != null && itemView.textView.isSelected()){
                        itemView.imageViewSelect.setVisibility(VISIBLE);
                        itemView.imageView.setVisibility(GONE);
                        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) itemView.container.getLayoutParams();
                        linearParams.height = (int) Utils.dp2px(getContext(),80);
                    }else {
                        itemView.imageView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills the participants panel with num placeholder beans marked empty; a num of zero or less
     * passes an empty list.
     */
    public void setMaxJoinPeople(int num){
        List<ChartUserBean> mListAttendBeans = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            ChartUserBean bean = new ChartUserBean();
            bean.empty = true;
            mListAttendBeans.add(bean);
        }
        flJoinPeopleContainer.addAllData(mListAttendBeans);
    }
    public void addChatMessage(LiveChatModel bean){
        flChatContainer.addData(bean);
        // The marker appears only when the panel is GONE; an INVISIBLE panel does not trigger it.
        if (flChatContainer.getVisibility() == View.GONE){
            ivReadFlag.setVisibility(View.VISIBLE);
        }
    }
    public void addChatMessageList(List<LiveChatModel> listBean){
        flChatContainer.addDataList(listBean);
        if (flChatContainer.getVisibility() == View.GONE){
            ivReadFlag.setVisibility(View.VISIBLE);
        }
    }

    public void addEnterOutMessage(String id,String userName,boolean isEnter){
        flChatContainer.addEnterOutMessage(id, userName, isEnter);
    }

    /**
     * The argument is stored and then flipped by mute(), so the final enableAudio is its opposite:
     * setMute(true) leaves audio disabled and reports false to the listener and the bus. Ignored
     * while not online.
     */
    public void setMute(boolean mute){
        if (online){
            enableAudio = mute;
            mute();
        }
    }

    /**
     * Same flip as setMute: setCamera(true) ends with enableVideo false, and nothing happens while
     * not online.
     */
    public void setCamera(boolean close){
        if (online){
            enableVideo = close;
            camera();
        }
    }
}
