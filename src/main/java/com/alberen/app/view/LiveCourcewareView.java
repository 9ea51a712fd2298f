/*
 * Shows the courseware of a live class inside one frame layout. Image and whiteboard courseware is
 * drawn by JavaScript in a local HTML page hosted in a Tencent X5 WebView. Mp3 and mp4 courseware
 * plays in an AliyunVodPlayerView, and the audio attachment of an image page plays in a separate
 * surfaceless AliPlayer. Each socket message arrives as a parsed LiveCoursewareModel plus its raw
 * JSON text at initCoursewareView. That method first calls prepare, which looks up views lazily
 * and builds the WebView once, then dispatches on the message type. The fields initJsonData and
 * coursewareReady carry state between messages, and onStop, onResume and onDestroy mute, unmute
 * and release both players.
 */
package com.alberen.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.alberen.app.R;
import com.alberen.app.bean.LiveCoursewareModel;
import com.alberen.app.bean.LiveJoinChannelModel;
import com.alberen.app.utils.LiveConfig;
import com.alberen.app.utils.WebSocketManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The parent class supplies the layout through getLayoutResId and hands the inflated root to
 * initView. This class only adds the courseware logic on top.
 */
public class LiveCourcewareView extends BindFrameLayout {
    /**
     * Player for mp3 and mp4 courseware. initPlayer and prepare look it up again whenever it is
     * still null.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private ImageView mCourcewareImageView = null;
    /**
     * Stays null until prepare calls initWebView on the first courseware message, so every loadUrl
     * call below relies on prepare having run first.
     */
    private WebView mWebView;
    /**
     * Plays attachment audio with no view of its own. It is created on demand by attachment data
     * and set back to null in onDestroy after release.
     */
    private AliPlayer mAliyunVodPlayer;
    private FrameLayout webviewContainer;
    private View mClickCoverView;
    private LiveJoinChannelModel liveChannelAuthMode;

    /**
     * Every constructor chains to the four-argument one, which stores the channel model after the
     * parent constructor returns.
     */
    public LiveCourcewareView(Context context, LiveJoinChannelModel model) {
        this(context, null, model);
    }

    public LiveCourcewareView(Context context, AttributeSet attrs, LiveJoinChannelModel model) {
        this(context, attrs, 0, model);
    }

    public LiveCourcewareView(Context context, AttributeSet attrs, int defStyleAttr, LiveJoinChannelModel liveChannelAuthMode) {
        super(context, attrs, defStyleAttr);
        this.liveChannelAuthMode = liveChannelAuthMode;
    }


    @Override
    protected int getLayoutResId() {
        // The layout must contain the ids cource_img, webviewContainer, cover, webView and
        // cource_video, because this class looks each one up.
        return R.layout.widget_live_courseware;
    }

    @Override
    protected void initView(Context context, View root) {
        // The WebView is not set up here. prepare builds it on the first courseware message.
        mCourcewareImageView = findViewById(R.id.cource_img);
        webviewContainer = findViewById(R.id.webviewContainer);
        mClickCoverView = findViewById(R.id.cover);
        initAliyunPlayerView();
    }

    /**
     * Configures the WebView and loads the courseware page. JavaScript must be on because drawing
     * happens only through javascript: URLs that call drawCourseWare and deleteCourseWare on that
     * page.
     */
    public void initWebView() {
        mWebView = findViewById(R.id.webView);
        // Colour 0 is fully transparent ARGB, so the views underneath show through blank areas of
        // the page.
        mWebView.setBackgroundColor(0);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages loaded from file URLs may not read content from other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);//设置滚动轴为不叠加显示
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        // 自适应
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // 页面加载完成时
                if(initJsonData!=null){
                    // Concatenating a JSONObject inserts its JSON text as a JavaScript object
                    // literal, for example {"type":"wb"} becomes
                    // javascript:drawCourseWare({"type":"wb"}).
                    webView.loadUrl("javascript:drawCourseWare("+initJsonData+")");
                }
                super.onPageFinished(webView, s);
            }
        });
        mWebView.loadUrl("file:///android_asset/courseware/index.html");
    }

    /**
     * While false, a wb message first tries to restore the courseware it carries. A courseware
     * message, or a wb message that carried courseware, sets it to true, and nothing here sets it
     * back.
     */
    private boolean coursewareReady = false;

    /**
     * Does nothing until initWebView has run. After a reload, onPageFinished draws initJsonData
     * again.
     */
    public void reloadCourseWare(){
        if(mWebView != null){
            mWebView.reload();
        }

    }



    /**
     * The first drawing payload, stored only while the field is null and never cleared. Every
     * later page load therefore replays that first payload, not the latest one.
     */
    private JSONObject initJsonData;
    /**
     * Autoplay, the control bar and touch control are all off. Playback position and play state
     * change only in response to messages, never by viewer gestures.
     */
    private void initAliyunPlayerView(){
        mAliyunVodPlayerView = findViewById(R.id.cource_video);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(false);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.setControlBarCanShow(false);
        mAliyunVodPlayerView.setCanTouchControl(false);
    }


    /**
     * startTime is in milliseconds. The method returns early when the player view can't be found
     * or url is empty. Otherwise it sets the source, and once the player is prepared it seeks to
     * startTime and resumes only when action is "play".
     */
    public void initPlayer( String url,int startTime,String action) {
        if (mAliyunVodPlayerView == null) {
            mAliyunVodPlayerView = findViewById(R.id.cource_video);
        }
        if (mAliyunVodPlayerView == null || TextUtils.isEmpty(url)) {return;}
        UrlSource source = new UrlSource();
        source.setUri(url);
        // A url starting with "artp" gets a maximum delay of 100, and any other url gets 5000.
        int mMaxDelayTime = url.startsWith("artp") ? 100 : 5000;
        PlayerConfig config = mAliyunVodPlayerView.getPlayerConfig();
        config.mMaxDelayTime = mMaxDelayTime;
        config.mEnableSEI = true; // 设置开启sei.
        mAliyunVodPlayerView.setPlayerConfig(config);
        // Records the wall-clock time so onPrepared can log how many milliseconds the load took.
        start = System.currentTimeMillis();
        mAliyunVodPlayerView.setLocalSource(source);
        // Each call installs a new listener that captures the startTime and action of that call.
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Tells the server over the shared socket that the media is ready.
                WebSocketManager.getInstance().sendMessage(LiveConfig.getMediaProgressData());
                Log.e("ZHHACH", "视频课件加载完成耗时（ms）==========" + (System.currentTimeMillis() - start));
                                                          Log.e("ZHHACH", "视频课件action==========" + action);
                // The media starts from the sent position; any other action than "play", or null,
                // leaves it paused there.
                mAliyunVodPlayerView.seekTo(startTime);
                if("play".equals(action)){
                    Log.e("ZHHACH", "自动播放");
                    mAliyunVodPlayerView.onResume();
                }
            }
        });
    }
    /**
     * Wall-clock milliseconds at the most recent initPlayer call, read only by the
     * prepared-listener log.
     */
    long start = 0;
    /**
     * Main entry for courseware messages. It returns early when model or its content is null,
     * otherwise calls prepare and branches on model.type. msg is the raw JSON text of the same
     * message, parsed again in each branch to reach nested fields that the model doesn't hold.
     */
    public void initCoursewareView(LiveCoursewareModel model,String msg) {
        if(model == null || model.content == null){
            return;
        }
        prepare();
                            Log.e("ZHHACH", "initCoursewareView action==========" + model.toString());
        // Switching on a String throws NullPointerException when model.type is null.
        switch (model.type) {
            // Whiteboard data. Before courseware is ready, a message that names courseware
            // restores it first. Every other case redraws the whole message in the WebView.
            case "wb":
                JSONObject wbJson = JSONObject.parseObject(msg);
                // Stays true unless this same call restores courseware, so a restore isn't
                // followed by the full redraw below.
                boolean redraw = true;
                // 如果没有初始化过课件需要先处理初始课件
                if(!coursewareReady){
                    LiveCoursewareModel.CoursewareContent content = model.content;
                    // When courseware is empty, this block is skipped, coursewareReady stays
                    // false, and the redraw below still runs.
                    if(!TextUtils.isEmpty(content.courseware)){
                        // The value "delete" clears the page and hides the player. The method then
                        // returns without marking courseware ready.
                        if("delete".equals(content.courseware)){
                            mWebView.loadUrl("javascript:deleteCourseWare()");
                            if(mAliyunVodPlayerView != null){
                                mAliyunVodPlayerView.stop();
                                mAliyunVodPlayerView.setVisibility(View.GONE);
                            }
                            return;
                        }
                        switch (content.courseType){
                            case MediaType.JPG:
                                if(webviewContainer.getVisibility() != View.VISIBLE){
                                    webviewContainer.setVisibility(View.VISIBLE);
                                }
                                if(mAliyunVodPlayerView != null){
                                    mAliyunVodPlayerView.stop();
                                    mAliyunVodPlayerView.setVisibility(View.GONE);
                                }
                                // Keeps the first payload so onPageFinished can redraw it after
                                // any reload.
                                if(initJsonData == null){
                                    initJsonData = wbJson;
                                }
                                mWebView.loadUrl("javascript:drawCourseWare("+wbJson+")");
                                // The attachment sits under content.attachment. When it is
                                // missing, the audio player is stopped and reset. When present,
                                // its url is prepared, and a later playMedia message starts it.
                                JSONObject attachment = wbJson.getJSONObject("content").getJSONObject("attachment");
                                if(attachment == null){
                                    if(mAliyunVodPlayer != null){
                                        mAliyunVodPlayer.stop();
                                        mAliyunVodPlayer.reset();
                                    }
                                }else{
                                    if(mAliyunVodPlayer == null){
                                        mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
                                    }
                                    UrlSource attachmentSource = new UrlSource();
                                    attachmentSource.setUri(attachment.getString("url"));
                                    mAliyunVodPlayer.setDataSource(attachmentSource);
                                    mAliyunVodPlayer.prepare();
                                }
                                break;
                            case MediaType.MP3:
                            case MediaType.MP4:
                                if(webviewContainer != null && webviewContainer.getVisibility()!=View.GONE){
                                    webviewContainer.setVisibility(View.GONE);
                                }
                                if(mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility()!=View.VISIBLE){
                                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                                }
                                // In a wb message, the media action is nested at
                                // content.content.action.
                                JSONObject jsonObject = JSONObject.parseObject(msg);
                                jsonObject = jsonObject.getJSONObject("content").getJSONObject("content");
                                Log.e("ZHHACH", "视频课件action==========" + jsonObject.toJSONString());
                                Log.e("ZHHACH", "视频课件action==========" + jsonObject.getString("action"));
                                // currentTime is in seconds and is passed in milliseconds. For
                                // example, 12 becomes 12000.
                                initPlayer(content.courseware,content.currentTime*1000,jsonObject.getString("action"));
                                break;
                        }
                        // Marks courseware ready and skips the full redraw, so media courseware is
                        // not hidden again by the branch below.
                        coursewareReady   = true;
                        redraw = false;
                    }
                    // The inner content object is drawn as well, whether or not courseware was
                    // restored above.
                    mWebView.loadUrl("javascript:drawCourseWare("+wbJson.getJSONObject("content")+")");
                }
                // Runs for every wb message once courseware is ready, and for a first wb message
                // with no courseware. It hides the media player and draws the full message.
                if(redraw){
                    if(mAliyunVodPlayerView != null){
                        mAliyunVodPlayerView.stop();
                        mAliyunVodPlayerView.setVisibility(View.GONE);
                    }
                    if(webviewContainer != null && webviewContainer.getVisibility() != View.VISIBLE){
                        webviewContainer.setVisibility(View.VISIBLE);
                    }
                    mWebView.loadUrl("javascript:drawCourseWare("+wbJson+")");
                }
                break;

            // Marks courseware ready before anything else, including a delete, so later wb
            // messages take the plain redraw path.
            case "courseware":
                coursewareReady   = true;
                if("delete".equals(model.content.courseware)){
                    mWebView.loadUrl("javascript:deleteCourseWare()");
                    if(mAliyunVodPlayerView != null){
                        mAliyunVodPlayerView.stop();
                        mAliyunVodPlayerView.setVisibility(View.GONE);
                    }
                } else{
                    switch (model.content.courseType){
                        case MediaType.JPG:
                            if(webviewContainer.getVisibility() != View.VISIBLE){
                                webviewContainer.setVisibility(View.VISIBLE);
                            }
                            if(mAliyunVodPlayerView != null){
                                mAliyunVodPlayerView.stop();
                                mAliyunVodPlayerView.setVisibility(View.GONE);
                            }
                            // This local variable shadows the field, so this.initJsonData refers
                            // to the stored first payload.
                            JSONObject initJsonData = JSONObject.parseObject(msg);
                            // The first image courseware is stored and the page reloaded, and
                            // onPageFinished then draws it. Later image courseware is drawn
                            // directly.
                            if(this.initJsonData == null){
                                this.initJsonData = initJsonData;
                                reloadCourseWare();
                            }else{
                                mWebView.loadUrl("javascript:drawCourseWare("+initJsonData+")");
                            }
                            break;
                        case MediaType.MP3:
                        case MediaType.MP4:
                            if(webviewContainer != null && webviewContainer.getVisibility()!=View.GONE){
                                webviewContainer.setVisibility(View.GONE);
                            }
                            if(mAliyunVodPlayerView != null){
                                // mp音频默认隐藏控制
                                mAliyunVodPlayerView.setVisibility( MediaType.MP4.equals(model.content.courseType) ? View.VISIBLE:View.GONE);
                            }
                            // Silences any attachment audio from image courseware before the media
                            // courseware starts.
                            if(mAliyunVodPlayer != null){
                                mAliyunVodPlayer.stop(); // 先停止播放之前的视频
                                mAliyunVodPlayer.reset();
                            }
                            if ("delete".equals(model.content.courseware)) {
                                if(mAliyunVodPlayerView != null){
                                    mAliyunVodPlayerView.stop();
                                    mAliyunVodPlayerView.setVisibility(View.GONE);
                                }
                                return;
                            }
                            JSONObject jsonObject = JSONObject.parseObject(msg);
                            // In a courseware message, the action sits directly at content.action,
                            // one level higher than in a wb message.
                            jsonObject = jsonObject.getJSONObject("content");
                            initPlayer(model.content.courseware,model.content.currentTime*1000,jsonObject.getString("action"));
                            break;
                    }
                }
                break;
            // A page turn is drawn only for image courseware. Any other course type is ignored.
            case "turn":
                switch (model.content.courseType){
                    case MediaType.JPG:
                        if(webviewContainer.getVisibility() != View.VISIBLE){
                            webviewContainer.setVisibility(View.VISIBLE);
                        }
                        if(mAliyunVodPlayerView != null){
                            mAliyunVodPlayerView.stop();
                            mAliyunVodPlayerView.setVisibility(View.GONE);
                        }
                        JSONObject turnJson = JSONObject.parseObject(msg);
                        mWebView.loadUrl("javascript:drawCourseWare("+turnJson+")");
                        break;
                }
                break;
            // Playback control. For image courseware it drives the attachment player, and for mp3
            // and mp4 it drives the player view. currentTime in seconds is converted to
            // milliseconds before each seek.
            case "playMedia":
                String action = model.content.action;
                switch (model.content.courseType){
                    case MediaType.JPG:
                        if (!TextUtils.isEmpty(action)) {
                            switch (action){
                                case Action.PLAY:
                                    if(mAliyunVodPlayer != null){
                                        // An accurate seek lands on the exact position instead of
                                        // the nearest keyframe, which keeps the audio aligned with
                                        // the sent time.
                                        mAliyunVodPlayer.seekTo(model.content.currentTime*1000, IPlayer.SeekMode.Accurate);
                                        mAliyunVodPlayer.start();
                                    }
                                    break;
                                case Action.PAUSE:
                                    if(mAliyunVodPlayer != null){
                                        mAliyunVodPlayer.pause();
                                    }
                                    break;
                                case Action.ENDED:
                                    if(mAliyunVodPlayer != null){
                                        mAliyunVodPlayer.stop();
                                    }
                                    break;
                                // Resynchronises the position without changing whether the media
                                // is playing.
                                case Action.TIMEUPDATE:
                                    if(mAliyunVodPlayer != null){
                                        mAliyunVodPlayer.seekTo(model.content.currentTime*1000, IPlayer.SeekMode.Accurate);
                                    }
                                    break;
                            }
                        } else {
                            // For image courseware, an empty action simply starts the attachment
                            // audio from where it stands. For mp3 and mp4 below, an empty action
                            // does nothing.
                            if(mAliyunVodPlayer != null){
                                mAliyunVodPlayer.start();
                            }
                        }
                        break;
                    case MediaType.MP3:
                    case MediaType.MP4:
                        if (!TextUtils.isEmpty(action)) {
                            switch (action){
                                case Action.PLAY:
                                    if(mAliyunVodPlayerView != null){
                                        mAliyunVodPlayerView.seekTo(model.content.currentTime*1000);
                                        mAliyunVodPlayerView.onResume();
                                    }
                                    break;
                                case Action.PAUSE:
                                    if(mAliyunVodPlayerView != null){
                                        mAliyunVodPlayerView.pause();
                                    }
                                    break;
                                case Action.ENDED:
                                    if(mAliyunVodPlayerView != null){
                                        mAliyunVodPlayerView.onStop();
                                    }
                                    break;
                                case Action.TIMEUPDATE:
                                    if(mAliyunVodPlayerView != null){
                                        mAliyunVodPlayerView.seekTo(model.content.currentTime*1000);
                                    }
                                    break;
                            }
                        }
                    break;
                }
                break;
            case "startReceivingScreen":
                if("on".equals(model.operation)){
                }
                break;
            // Sets or clears the attachment audio. A missing content.attachment stops and resets
            // the player, and otherwise the new url is prepared without starting.
            case "attachment":
                if(mAliyunVodPlayer == null){
                    // Built with the application context, which outlives this view and its screen.
                    mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
                }
                JSONObject jsonObject = JSONObject.parseObject(msg);
                jsonObject = jsonObject.getJSONObject("content").getJSONObject("attachment");
                if(jsonObject == null){
                    mAliyunVodPlayer.stop();
                    mAliyunVodPlayer.reset();
                }else{
                    String url = jsonObject.getString("url");
                    UrlSource source = new UrlSource();
                    source.setUri(url);
                    mAliyunVodPlayer.setDataSource(source);
                    mAliyunVodPlayer.prepare();
                }
                break;
        }
    }

    /**
     * Only the "play" action has an effect: it seeks the player view to playTime seconds,
     * converted to milliseconds. A null action throws NullPointerException in the String switch.
     */
    public void handupProgressSeek(LiveCoursewareModel model) {
        String action = model.action;
        switch (action){
            case Action.PLAY:
                if(mAliyunVodPlayerView != null){
                    mAliyunVodPlayerView.seekTo(model.playTime*1000);
                }
                break;
        }
    }

    /**
     * Looks up any view that is still null. initWebView runs only once because it assigns
     * mWebView.
     */
    private void prepare(){
        if(mAliyunVodPlayerView == null){
            mAliyunVodPlayerView = findViewById(R.id.cource_video);
        }
        if(mCourcewareImageView == null){
            mCourcewareImageView = findViewById(R.id.cource_img);
        }
        if(webviewContainer == null){
            webviewContainer = findViewById(R.id.webviewContainer);
        }
        if(mClickCoverView == null){
            mClickCoverView = findViewById(R.id.cover);
        }
        // Every later loadUrl depends on this, since the WebView is otherwise never built.
        if(mWebView == null){
            initWebView();
        }
    }
    /**
     * Values of the action field in playback messages.
     */
    interface Action {
        String ENDED = "ended";
        String PAUSE = "pause";
        String PLAY = "play";
        String TIMEUPDATE = "timeupdate";
    }

    /**
     * Values of courseType that select between the WebView and the player view.
     */
    interface MediaType {

        String JPG = "jpg";

        String MP3 = "mp3";
        String MP4 = "mp4";
    }


    /**
     * Handles image and media courseware like the courseware branch above, but also applies the
     * action to the player view straight away. It does nothing for any other course type.
     */
    private void dealType(LiveCoursewareModel model,String msg) {
        LiveCoursewareModel.CoursewareContent content = model.content;
        if ( MediaType.JPG.equals(content.courseType)) {
            if(webviewContainer.getVisibility() != View.VISIBLE){
                webviewContainer.setVisibility(View.VISIBLE);
            }
            if(mAliyunVodPlayerView != null){
                mAliyunVodPlayerView.stop();
                mAliyunVodPlayerView.setVisibility(View.GONE);
            }
            JSONObject initJsonData = JSONObject.parseObject(msg);
            if(this.initJsonData == null){
                this.initJsonData = initJsonData;
                reloadCourseWare();
            }else{
                mWebView.loadUrl("javascript:drawCourseWare("+initJsonData+")");
            }
            return;
        }
        if (MediaType.MP3.equals(content.courseType) || MediaType.MP4.equals(content.courseType)) {
            if ("delete".equals(content.courseware)) {
                if(mAliyunVodPlayerView != null){
                    mAliyunVodPlayerView.stop();
                    mAliyunVodPlayerView.setVisibility(View.GONE);
                }
                return;
            }
            String action = content.action;
            // A pause for media that is currently hidden leaves the view as it is, so the media
            // doesn't replace the page just to sit paused.
            if("pause".equals(action) && mAliyunVodPlayerView.getVisibility() == GONE){
                return;
            }

            if(webviewContainer != null && webviewContainer.getVisibility()!=View.GONE){
                webviewContainer.setVisibility(View.GONE);
            }
            if(mAliyunVodPlayerView != null && mAliyunVodPlayerView.getVisibility()!=View.VISIBLE){
                mAliyunVodPlayerView.setVisibility(View.VISIBLE);
            }


            // The prepared-listener will seek and maybe resume later. The switch below acts on the
            // player view immediately as well.
            initPlayer(content.courseware,content.currentTime*1000,content.action);
            if (!TextUtils.isEmpty(action)) {
                switch (action){
                    case Action.PLAY:
                        if(mAliyunVodPlayerView != null){
                            mAliyunVodPlayerView.seekTo(content.currentTime*1000);
                            mAliyunVodPlayerView.onResume();
                        }
                        break;
                    case Action.PAUSE:
                        if(mAliyunVodPlayerView != null){
                            mAliyunVodPlayerView.pause();
                        }
                        break;
                    case Action.ENDED:
                        if(mAliyunVodPlayerView != null){
                            mAliyunVodPlayerView.onStop();
                        }
                        break;
                    case Action.TIMEUPDATE:
                        if(mAliyunVodPlayerView != null){
                            mAliyunVodPlayerView.seekTo(content.currentTime*1000);
                        }
                        break;
                }
            } else {
                if(mAliyunVodPlayerView != null){
                    // With no action, only the thumbnail is shown and nothing plays.
                    mAliyunVodPlayerView.showThumbnailView();
                }
            }
            return;
        }

    }

    /**
     * Unmutes both players without changing their play state. Playback continues wherever the
     * messages left it.
     */
    public void onResume() {
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.setMute(false);
        }
        if(mAliyunVodPlayer != null){
            mAliyunVodPlayer.setMute(false);
        }

    }

    /**
     * Mutes the players instead of pausing them, so the media keeps running in the background and
     * its position keeps advancing.
     */
    public void onStop() {
        if(mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.setMute(true);
        }
        if(mAliyunVodPlayer != null){
            mAliyunVodPlayer.setMute(true);
        }
    }

    /**
     * Releases both players and the WebView. The attachment player is set to null so a later
     * attachment message would build a new one.
     */
    public void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        if(mAliyunVodPlayer != null){
            mAliyunVodPlayer.stop();
            mAliyunVodPlayer.release();
            mAliyunVodPlayer = null;
        }
    }
}
