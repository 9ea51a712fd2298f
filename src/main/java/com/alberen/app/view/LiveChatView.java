/*
 * Shows the live class chat list and lets the user open an input dialog to send text over the
 * shared WebSocket. initView registers on the event bus and sets up the RecyclerView and adapter.
 * Messages arrive through addData, addDataList and addEnterOutMessage, which append to the adapter
 * and scroll to the newest row. The adapter renders each item as text, an image or a file and adds
 * a report action on other users' messages. Event bus callbacks update the chat permission flag
 * and redraw on language change, and setUserClient must run before any row is bound, since binding
 * reads userId.
 */
package com.alberen.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alberen.app.R;
import com.alberen.app.bean.LiveChatModel;
import com.alberen.app.event.AppEvent;
import com.alberen.app.utils.GlideUtil;
import com.alberen.app.utils.LiveConfig;
import com.alberen.app.utils.Utils;
import com.alberen.app.utils.WebSocketManager;
import com.yc.framework.android.core.event.BusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天窗口view
 */
public class LiveChatView extends BindFrameLayout{

    /**
     * Created on first tap and reused, so its listener and state carry over between openings.
     */
    LiveChatInputDialog mLiveChatInputDialog;

    @BindView(R.id.rvChat)
    RecyclerView mChatRecyclerView;

    ChatListAdapter mChatListAdapter;

    private  String clientId = null;
    private String clientName = null;
    private String userId = null;
    /**
     * Starts true; only a ChatAllowEvent changes it, and it decides whether dialog text is sent.
     */
    private boolean allowChat = true;

    public LiveChatView(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, View rootView) {
        // Paired with the unregister in onDetachedFromWindow, so the subscriber methods below fire
        // only between the two.
        BusUtil.register(this);
        mChatRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mChatListAdapter = new ChatListAdapter();
        // Draws the app's divider drawable between rows of the vertical list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_vertical_divider));
        mChatRecyclerView.addItemDecoration(itemDecoration);
        mChatRecyclerView.setAdapter(mChatListAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_live_chat_view;
    }


    /**
     * etInput acts only as a tap target; typing happens in the dialog it opens.
     */
    @OnClick(R.id.etInput)
    public void onClick(View v) {
        showChatInputDialog();
    }

    /**
     * Empty content is dropped; otherwise LiveConfig wraps it into the chat payload for the
     * WebSocketManager singleton, and sending adds no row here.
     */
    private void sendMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            Log.e("ZHHACH","-----发送消息时间："+System.currentTimeMillis());
            WebSocketManager.getInstance().sendMessage(LiveConfig.getSendChatMessageData(content));
        }
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public void addData(LiveChatModel item) {
        if (mChatListAdapter != null) {
            mChatListAdapter.addData(item);
            Log.e("ZHHACH","-----渲染完成时间："+System.currentTimeMillis());
            // The scroll is posted so it runs after the new row is laid out; with 5 items it
            // scrolls smoothly to position 4.
            mChatRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mChatRecyclerView.smoothScrollToPosition(mChatListAdapter.getItemCount() - 1);
                }
            });
        }
    }


    public void addDataList(List<LiveChatModel> item) {
        if (mChatListAdapter != null) {
            mChatListAdapter.addData(item);
            // A batch insert jumps straight to the last row without animation, unlike addData's
            // smooth scroll.
            mChatRecyclerView.scrollToPosition(mChatListAdapter.getItemCount() - 1);
        }
    }

    public class ChatListAdapter extends BaseQuickAdapter<LiveChatModel, BaseViewHolder> {

        private String date = "";

        public ChatListAdapter() {
            super(R.layout.list_item_chat);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveChatModel item) {
            // Sets a coloured "name : content" line; for plain messages the last branch further
            // down replaces it with the bare content.
            if(TextUtils.equals("say",item.type)){
                helper.setText(R.id.tvContent, Html.fromHtml(getHtmlString(item.from_client_name + " : ", item.content)));
            }else {
                helper.setText(R.id.tvContent, Html.fromHtml(getHtmlString(item.from_client_name + " : ", item.content)));
            }
            GlideUtil.showImage(helper.getView(R.id.ivAvatar), item.avatar);
            helper.setText(R.id.tvTime, item.time);
            TextView msg = helper.getView(R.id.tvContent);
            ImageView ivImageMsg = helper.itemView.findViewById(R.id.image);
            RelativeLayout rlFile = helper.itemView.findViewById(R.id.rl_file);

            // item.file selects the row layout: "image" shows only the picture, "file" shows only
            // the file box with name and size, and anything else, including null, shows only the
            // text.
            if(item.file!=null&&item.file.equals("image")){
                helper.setGone(R.id.tvContent,false);
                helper.setGone(R.id.image,true);
                helper.setGone(R.id.rl_file,false);
                GlideUtil.showImage(ivImageMsg,item.sourceFile);
                // Tapping the picture posts a FullImageEvent with the source URL for a subscriber
                // to show it full size.
                ivImageMsg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusUtil.post(new AppEvent.FullImageEvent(item.sourceFile));
                    }
                });
            }else if(item.file!=null&&item.file.equals("file")){
                helper.setGone(R.id.tvContent,false);
                helper.setGone(R.id.image,false);
                helper.setText(R.id.tv_file_name,item.fileName);
                helper.setText(R.id.tv_file_size,item.fileSize);
                helper.setGone(R.id.rl_file,true);
                rlFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For file messages content holds the link, opened with ACTION_VIEW;
                        // startActivity throws if no installed app handles the URI.
                        Uri uri = Uri.parse(item.content);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        getContext().startActivity(intent);
                    }
                });
            }
            else{
                helper.setText(R.id.tvContent, item.content);
                helper.setGone(R.id.tvContent,true);
                helper.setGone(R.id.rl_file,false);
                helper.setGone(R.id.image,false);
            }
            final  DisplayMetrics displayMetrics = getResources().getDisplayMetrics();//本机分辨率
            // Own messages hide the report button; a null userId makes this call throw.
            if(userId.equals(item.from_uid)){
                helper.setGone(R.id.report,false);
            }else {
                // Caps text width at two fifths of the screen in landscape or the full width in
                // portrait, minus 120dp; with integer division, 2400px landscape gives 2400/5*2 =
                // 960px before the dp is subtracted.
                msg.setMaxWidth((int) (((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?displayMetrics.widthPixels/5*2:displayMetrics.widthPixels))-Utils.dp2px(getContext(),120.0F)));
                helper.setGone(R.id.report,true);
                helper.setText(R.id.report,R.string.report);
            }

            // Set even when the button is hidden; a tap opens a ReportDialog for this item.
            helper.getView(R.id.report).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportDialog dialog = new ReportDialog(getContext(),item);
                    dialog.show();
                }
            });
        }

        /**
         * Escapes both parts before placing them in the font tags, so message text cannot add its
         * own markup; a null part is written as the text null.
         */
        @NonNull
        private String getHtmlString(String tvName, String tvContent) {
            return String.format("<font color=\"#0099FF\">%s</font>" +
                    "<font color=\"#ffffff\">%s</font>", htmlEncode(tvName), htmlEncode(tvContent));
        }

        private String htmlEncode(String text) {
            return text == null ? null : TextUtils.htmlEncode(text);
        }
    }

    /**
     * The cast requires this view to sit in an Activity context.
     */
    private void showChatInputDialog() {
        if (mLiveChatInputDialog == null) {
            mLiveChatInputDialog = new LiveChatInputDialog((Activity) getContext());
            mLiveChatInputDialog.setOnTextSendListener(new LiveChatInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // When chat is forbidden only a toast shows, and the dialog still clears and
                    // closes afterwards, so the blocked text is discarded.
                    if(allowChat){
                        sendMessage(msg);
                    }else {
                        ToastUtils.showShort(R.string.fobbiden_chat);
                    }
                }
            });
        }
        mLiveChatInputDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleActivityResultEvent(AppEvent.HandleLiveChatPictureResultEvent event) {
        LiveChatModel liveChatModel = new LiveChatModel();
        liveChatModel.from_uid = clientId;
        liveChatModel.from_client_name = clientId;

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(AppEvent.ChangeLanguageEvent event) {
        // Rebinds every row so resource strings such as the report label reload in the new
        // language.
        mChatListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatChangeEvent(AppEvent.ChatAllowEvent event) {
      allowChat = event.allow;
    }

    /**
     * Adds a row for a user joining or leaving, typed "enter" or "out" with fixed content text,
     * which renders through the plain-text path.
     */
    public void addEnterOutMessage(final String from_uid,String from_client_name,boolean isEnter) {
        if (mChatListAdapter != null) {
            LiveChatModel liveChatModel = new LiveChatModel();
            liveChatModel.content = (isEnter?"进入直播课堂":"离开直播课堂");
            liveChatModel.type = (isEnter?"enter":"out");
            liveChatModel.from_uid = from_uid;
            //离开直播课堂时，按 from_uid 从已有聊天条目中查找用户名称
            if(!isEnter&&!TextUtils.isEmpty(from_uid)){
                // Takes the first matching row's name; if none matches, the name passed in is
                // kept.
                for (LiveChatModel model:mChatListAdapter.getData()) {
                    if(from_uid.equals(model.from_uid)){
                        from_client_name = model.from_client_name;
                        break;
                    }
                }
            }
            liveChatModel.from_client_name = from_client_name;

            mChatListAdapter.addData(liveChatModel);
            // Same posted smooth scroll to the newest row as addData.
            mChatRecyclerView.post(() -> mChatRecyclerView.smoothScrollToPosition(mChatListAdapter.getItemCount() - 1));
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }

    /**
     * userId is compared with each row's from_uid to hide the report button on the user's own
     * messages.
     */
    public void setUserClient(String clientId, String clientName, String userId) {
        this.clientId = clientId;
        this.clientName = clientName;
        this.userId = userId;
    }
}
