/*
 * Plays one video, described by a JSON extra, in an Aliyun player view, with custom controls above
 * it and a WebView comments page below it. initAliyunPlayer parses the JSON into videoPlayBean,
 * loads the comment URL into the WebView, registers the player listeners and opens the FD URL with
 * start followed by pause. Player events come back through small static listener classes into
 * sourceVideoPlayerInfo, updateInfoBar, updatePlayStateBtn, changeMode and showOrHideControlView.
 * Whenever the back key, the back icon or the page's back() call finishes the screen, it returns
 * RESULT_OK with the seek bar position as the "seek" extra. A global layout listener measures the
 * soft keyboard and pushes its height to the page, which can also read it through the AndroidJs
 * bridge.
 */
package com.alberen.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.utils.TimeFormater;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.bean.CollectBean;
import com.alberen.app.bean.VideoPlayBean;
import com.alberen.app.service.WebService;
import com.alberen.app.utils.I18nHelper;
import com.alberen.app.utils.MultiLanguageUtil;
import com.alberen.app.utils.Utils;
import com.alberen.app.utils.ViewUtil;
import com.alberen.app.view.QualityChangeView;
import com.google.gson.Gson;
import com.yc.framework.android.core.model.ResponseBean;
import com.yc.framework.android.core.system.ErrorCode;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频播放
 */
public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Player view and custom control views. iv_collect and ivCollect both show the collect state
     * and are set together wherever it changes.
     */
    AliyunVodPlayerView mAliyunVodPlayerView;
    SeekBar seekBar;
    TextView mPositionText;
    TextView mDurationText;
    RelativeLayout rl_btn;
    ImageView mPlayBtn;
    RelativeLayout rl_menu;
    RelativeLayout rl_title;
    ImageView ivBack;
    TextView tvTitle;
    TextView tv_clear;
    TextView tv_volume;
    TextView tv_speed;
    RelativeLayout rl_control;
    ImageView iv_play;
    ImageView iv_tv;
    ImageView iv_collect;
    TextView tv_title;
    ImageView ivTv;
    ImageView ivCollect;
    WebView webView;

    /**
     * Last buffered position in milliseconds from a BufferedPosition info event, drawn as the seek
     * bar's secondary progress.
     */
    private long mVideoBufferedPosition = 0;
    private long mCurrentPosition = 0;
    /**
     * True while the user drags the seek bar. Position updates skip the bar meanwhile so the thumb
     * does not jump back under the finger.
     */
    private boolean isSeekbarTouching = false;
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private AlivcShowMoreDialog showMoreDialog;

    /**
     * Request code for the location permission request, matched again in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_LOCATION = 201;
    /**
     * URL of the source now playing. It starts as the FD URL, is swapped by the quality picker,
     * and is passed to ScreenDeviceActivity as "url".
     */
    private String videoUrl;
    private QualityChangeView qualityChangeView;
    /**
     * Last quality chosen in the picker, starting at AUTO. A click on the value already held is
     * ignored.
     */
    private QualityChangeView.QualityValue qualityValue = QualityChangeView.QualityValue.AUTO;
    private VideoPlayBean videoPlayBean;
    /**
     * Stays true until the first quality switch. After that, MyPrepareListener starts playback
     * itself once the new source is prepared.
     */
    private boolean isFirst = true;
    /**
     * Bearer token taken from the bean. An empty or null token makes collect stop with a
     * not-logged-in toast.
     */
    private String token;

    /**
     * Object exposed to page scripts under the name "AndroidJs" in initAliyunPlayer. Its annotated
     * methods are called from the page's JavaScript, not from the main thread.
     */
    public class AndroidJs {

        private Context mContext;

        // 构造函数
        public AndroidJs(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface // 检测这个注解
        public int getKeyboardHeight() {
            // Returns the latest value from the layout listener: 0 before the first change is
            // measured and 0 again after the keyboard closes.
            return softKeyboardHeight;
        }

        @JavascriptInterface // 检测这个注解
        public void back() {
            // Gives the same result as a native back from small mode: RESULT_OK with "seek" set to
            // the seek bar progress in milliseconds, then finishes.
            Intent intent = new Intent();
            intent.putExtra("seek", seekBar.getProgress());
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface // 检测这个注解
        public void fullPlayVideo() {
            // Called on the WebView's bridge thread; the player view is touched on the main thread.
            runOnUiThread(() -> mAliyunVodPlayerView.doScreenModeClick());
        }
    }

    /**
     * Visible window height without the keyboard, taken at the first layout pass.
     * onConfigurationChanged resets it to 0 so the next pass takes a new baseline.
     */
    private int mWindowHeight = 0;
    /**
     * Baseline height minus the current visible height, which is the space the soft keyboard
     * covers.
     */
    private int softKeyboardHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Example: a baseline of 1920 px and a visible height of 1100 px with the keyboard
            // open give 820, which is sent to the page. Closing the keyboard restores 1920, so 0
            // is sent.
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int h = r.height(); // 获取当前窗口实际的可见区域
            if (mWindowHeight == 0) { // 通过上下左右四个顶点,初始化窗口可见区域高度
                mWindowHeight = h;
            } else {
                // The page is told each new keyboard height, 0 once the keyboard has closed.
                if (softKeyboardHeight != mWindowHeight - h) {
                    softKeyboardHeight = mWindowHeight - h;
                    System.out.println("SoftKeyboard height = " + softKeyboardHeight);
                    //这里执行js的方法
                    webView.loadUrl("javascript:setKeyboardHeight('" + softKeyboardHeight + "')");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        MultiLanguageUtil.changeAppLanguage(this, new Locale(MyApplication.language), false);
        //添加视图的视窗监听器
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        Window window = this.getWindow();
        //由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.colorVideoPlay));
        ButterKnife.bind(this);
        // The layout is set first because both init methods read views. initAliyunPlayer also
        // reads the intent and may switch straight to full screen.
        initView();
        initAliyunPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        I18nHelper.updateLocaleResources(this);
        // The window height is measured again in the new orientation.
        mWindowHeight = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, unregisters the comments page registered in initAliyunPlayer and
        // removes the layout listener so it stops calling into the WebView.
        mAliyunVodPlayerView.onDestroy();
        ViewUtil.unregisterH5Page(webView);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In full screen, a screen opened with the fullScreen extra finishes with the seek
            // result; otherwise back only returns to portrait, and the key is consumed either way.
            // In small mode the screen finishes with the result and the event still goes on to
            // super.
            if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) { // 全屏状态下，判断当前屏幕模式
                if (getIntent().getBooleanExtra("fullScreen", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("seek", seekBar.getProgress());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    mAliyunVodPlayerView.changedToPortrait(true);
                }
                return true;
            } else {
                Intent intent = new Intent();
                intent.putExtra("seek", seekBar.getProgress());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // A granted result opens the casting screen with the current videoUrl. A denial, or an
            // empty result array from a cancelled request, shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, ScreenDeviceActivity.class).putExtra("url", videoUrl));
            } else {
                Toast.makeText(this, "未开启定位权限,请到设置去开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        getResources();
        // Blue progress and thumb drawables, matching the Blue player theme set in
        // initAliyunPlayer.
        Drawable progressBg = ContextCompat.getDrawable(this, R.drawable.alivc_info_seekbar_bg_blue);
        Drawable mThumbDrawable = ContextCompat.getDrawable(this, R.drawable.alivc_info_seekbar_thumb_blue);

        seekBar.setProgressDrawable(progressBg);
        seekBar.setThumb(mThumbDrawable);
        SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. Programmatic setProgress calls from
                // updateInfoBar and MyOnSeekListener pass fromUser false and so do not loop back
                // into seekTo. Each drag step issues its own seek.
                if (fromUser) {
                    mPositionText.setText(TimeFormater.formatMs(progress));
                    mAliyunVodPlayerView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Blocks CurrentPosition and buffered updates to the bar until the finger lifts.
                isSeekbarTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekbarTouching = false;
            }
        };

        seekBar.setOnSeekBarChangeListener(mSeekListener);

        // Player state values not listed in either branch leave the click with no effect.
        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 已准备、暂停、停止时开始播放，播放中时暂停
                if (mAliyunVodPlayerView.getPlayerState() == 2
                        || mAliyunVodPlayerView.getPlayerState() == 4
                        || mAliyunVodPlayerView.getPlayerState() == 5) {
                    mAliyunVodPlayerView.start();
                } else if (mAliyunVodPlayerView.getPlayerState() == 3) {
                    mAliyunVodPlayerView.pause();
                }
            }
        });

        // Same toggle as mPlayBtn. updatePlayStateBtn keeps the icons of both buttons in step.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAliyunVodPlayerView.getPlayerState() == 2
                        || mAliyunVodPlayerView.getPlayerState() == 4
                        || mAliyunVodPlayerView.getPlayerState() == 5) {
                    mAliyunVodPlayerView.start();
                } else if (mAliyunVodPlayerView.getPlayerState() == 3) {
                    mAliyunVodPlayerView.pause();
                }
            }
        });

        // Follows the same branches as the back key in onKeyDown.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) { // 全屏状态下，判断当前屏幕模式
                    if (getIntent().getBooleanExtra("fullScreen", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("seek", seekBar.getProgress());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        mAliyunVodPlayerView.changedToPortrait(true);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("seek", seekBar.getProgress());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        //切换清晰度
        tv_clear.setText(getResources().getString(R.string.quality));
        // The quality and speed panels exclude each other: opening one hides the other first.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAliyunVodPlayerView.mSpeedView.hide();
                qualityChangeView.show();
            }
        });

        tv_speed.setText(getResources().getString(R.string.alivc_speed_btn));
        // The speed view is passed through I18nHelper before it is shown, then laid out for the
        // current screen mode.
        tv_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                I18nHelper.updateViewLanguage( mAliyunVodPlayerView.mSpeedView);
                qualityChangeView.hide();
                mAliyunVodPlayerView.mSpeedView.show(mAliyunVodPlayerView.getScreenMode());
            }
        });
    }

    /**
     * 请求权限
     *
     * @param view
     */
    public void onTvClick(View view) {
        // Fine location must be granted before the casting screen opens. If it is missing, the
        // request is made and the result is handled in onRequestPermissionsResult with the same
        // videoUrl.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            startActivity(new Intent(this, ScreenDeviceActivity.class).putExtra("url", videoUrl));
        }
    }

    /**
     * 收藏
     *
     * @param view
     */
    public void collect(View view) {
        // Without a token no request is sent. Otherwise video_id is posted with a Bearer
        // Authorization header, and the reply sets the icon state.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, R.string.no_login, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoPlayBean.getVideo_id());
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        WebService.collectVideo(params, headers, new Callback<ResponseBean<CollectBean>>() {
            @Override
            public void onResponse(Call<ResponseBean<CollectBean>> call, Response<ResponseBean<CollectBean>> response) {
                // Only HTTP 200 replies are read. Within them, rspCd HTTP_SUCCESS updates the
                // icons, "10000" and "10001" show their toasts, and any other code changes
                // nothing.
                if (response.code() == 200) {
                    if (ErrorCode.HTTP_SUCCESS.equals(response.body().rspCd)) {
                        // Status 1 switches both icons to the collected image and status 2 back to
                        // the plain one, each with the server's message. Other status values
                        // change nothing.
                        if (1 == response.body().getData().getStatus()) {
                            Toast.makeText(VideoPlayActivity.this, response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                            iv_collect.setImageResource(R.drawable.iv_collected);
                            ivCollect.setImageResource(R.drawable.iv_collected);
                        } else if (2 == response.body().getData().getStatus()) {
                            Toast.makeText(VideoPlayActivity.this, response.body().getData().getMsg(), Toast.LENGTH_SHORT).show();
                            iv_collect.setImageResource(R.drawable.iv_collect);
                            ivCollect.setImageResource(R.drawable.iv_collect);
                        }
                    } else if ("10000".equals(response.body().rspCd)) {
                        Toast.makeText(VideoPlayActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    } else if ("10001".equals(response.body().rspCd)) {
                        Toast.makeText(VideoPlayActivity.this, R.string.no_login, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBean<CollectBean>> call, Throwable t) {
                t.toString();
            }
        });
    }


    private void initAliyunPlayer() {
        qualityChangeView = new QualityChangeView(this);
        // The caller must pass the video as a "json" extra. Everything below, and the prepared
        // callback, reads videoPlayBean.
        String json = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        videoPlayBean = gson.fromJson(json, VideoPlayBean.class);
        token = videoPlayBean.getToken();
        // The token is also stored on MyApplication so code outside this screen can use it.
        MyApplication.accessToken = token;
        // isCollect equal to 1 shows the collected image; any other value shows the plain one.
        iv_collect.setImageResource(videoPlayBean.getIsCollect() == 1 ? R.drawable.iv_collected : R.drawable.iv_collect);
        ivCollect.setImageResource(videoPlayBean.getIsCollect() == 1 ? R.drawable.iv_collected : R.drawable.iv_collect);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        // Page scripts reach the inner class under this name, for example AndroidJs.back() or
        // AndroidJs.getKeyboardHeight().
        webView.addJavascriptInterface(new AndroidJs(this), "AndroidJs");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else {
            // 设置 https 页面可以加载 http 混合模式的内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Remote WebView debugging is turned on only for debuggable builds on KitKat or later,
        // through reflection. Any exception from the lookup or the call is swallowed, so the page
        // loads either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Class<?> webViewClass = null;
            try {
                webViewClass = Class.forName("android.webkit.WebView");
                Method debuggingMethod = webViewClass.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (debuggingMethod != null) {
                    debuggingMethod.setAccessible(true);
                    debuggingMethod.invoke(null, true);
                }
            } catch (Exception e) {

            }

        }
        webView.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //第三方的Cookies是否可被接收
            CookieManager cookieManager = CookieManager.getInstance();
            // On Lollipop and later this WebView accepts third-party cookies.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        //WebViewClient 主要帮助WebView处理 各种通知、请求等事件比如：https、http

        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this same WebView. Any other scheme returns
                // false, leaving the WebView to handle it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时拒绝加载
                handler.cancel();
            }
        });

        // Loads the comments page from the bean's comment URL.
        webView.loadUrl(videoPlayBean.getCommentUrl());
        // The comments page is the H5 page open in the app while this screen lives.
        ViewUtil.registerH5Page(webView);

        tvTitle.setText(videoPlayBean.getTitle());
        tv_title.setText(videoPlayBean.getTitle());
        // The FD URL is the first source even though qualityValue starts at AUTO.
        videoUrl = videoPlayBean.getFDUrl();
        mAliyunVodPlayerView.setCoverUri(videoPlayBean.getCoverUrl());
        //设置屏幕长亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //设置主题背景
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        //自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        //设置播放监听
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        // Each listener holds the activity only through a WeakReference, so the player view does
        // not keep the activity alive.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnHideListener(new MyControlHideListener(this));
        mAliyunVodPlayerView.setOnInfoListener(new MyOnInfoListener(this));
        mAliyunVodPlayerView.setOnPlayStateChangeListener(new MyOnPlayStateChangeListener(this));
        mAliyunVodPlayerView.setOnSeekStartListener(new MyOnSeekListener(this));

        //切换清晰度view
        mAliyunVodPlayerView.addSubView(qualityChangeView);
        // Example: with AUTO held, choosing SD sets the SD URL, stops, marks isFirst false, sets
        // the new source and starts, and onPrepared then starts playback. A value other than FD,
        // LD or SD keeps the current URL but still restarts it.
        qualityChangeView.setOnQualityClickListener(new QualityChangeView.OnQualityClickListener() {
            @Override
            public void onQualityClick(QualityChangeView.QualityValue qualityValue) {
                if (qualityValue == VideoPlayActivity.this.qualityValue) {
                    return;
                }
                if (qualityValue == QualityChangeView.QualityValue.FD) {
                    videoUrl = videoPlayBean.getFDUrl();
                } else if (qualityValue == QualityChangeView.QualityValue.LD) {
                    videoUrl = videoPlayBean.getLDUrl();
                } else if (qualityValue == QualityChangeView.QualityValue.SD) {
                    videoUrl = videoPlayBean.getSDUrl();
                }

                qualityChangeView.setQuality(qualityValue);
                VideoPlayActivity.this.qualityValue = qualityValue;

                mAliyunVodPlayerView.stop();
                // This flag makes MyPrepareListener start playback once the new source has
                // prepared.
                isFirst = false;
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(videoUrl);
                mAliyunVodPlayerView.setLocalSource(urlSource);
                mAliyunVodPlayerView.start();
            }

            @Override
            public void onHide() {

            }
        });
        mAliyunVodPlayerView.showControlView();

        // Opens the first source and pauses at once. onPrepared resumes only when the bean carries
        // a saved progress, and it seeks there.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        mAliyunVodPlayerView.setLocalSource(urlSource);
        mAliyunVodPlayerView.start();
        mAliyunVodPlayerView.pause();

        // With the fullScreen extra the screen enters full screen immediately, and back then
        // finishes instead of returning to portrait.
        if (getIntent().getBooleanExtra("fullScreen", false)) {
            mAliyunVodPlayerView.doScreenModeClick();
        }
    }

    //视频信息变化
    private void sourceVideoPlayerInfo(InfoBean infoBean) {
        // AutoPlayStart sets the pause icons. Buffered positions always reach updateInfoBar;
        // current positions do so only when no drag is in progress. Other info codes are ignored.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            updatePlayStateBtn(ControlView.PlayState.Playing);
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            updateInfoBar(infoBean);
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            if (!isSeekbarTouching) {
                //当前播放位置
                updateInfoBar(infoBean);
            }
        }
    }

    //更新播放信息栏
    private void updateInfoBar(InfoBean infoBean) {
        // Duration text and bar maximum are refreshed on every update, so they stay correct after
        // a source change. Positions and the maximum share milliseconds: a buffered 60000 of
        // 120000 fills half the secondary bar.
        mDurationText.setText("/" + TimeFormater.formatMs(mAliyunVodPlayerView.getDuration()));
        seekBar.setMax(mAliyunVodPlayerView.getDuration());
        // Buffered updates are held back as well while the user drags.
        if (!isSeekbarTouching) {
            if (infoBean.getCode() == InfoCode.BufferedPosition) {
                //当前缓冲位置
                mVideoBufferedPosition = infoBean.getExtraValue();
                seekBar.setSecondaryProgress((int) mVideoBufferedPosition);
            } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                //当前播放位置
                mCurrentPosition = infoBean.getExtraValue();
                mPositionText.setText(TimeFormater.formatMs(mCurrentPosition));
                seekBar.setProgress((int) mCurrentPosition);
            }

        }
    }

    /**
     * 更新暂停、播放一起控制的按钮
     *
     * @param playerState
     */
    private void updatePlayStateBtn(ControlView.PlayState playerState) {
        // Both play buttons switch together. Any other state leaves the icons unchanged.
        if (playerState == ControlView.PlayState.NotPlaying) {
            mPlayBtn.setImageResource(R.drawable.alivc_playstate_play);
            iv_play.setImageResource(R.drawable.video_play);
        } else if (playerState == ControlView.PlayState.Playing) {
            mPlayBtn.setImageResource(R.drawable.alivc_playstate_pause);
            iv_play.setImageResource(R.drawable.video_pause);
        }
    }

    /**
     * Applies a brightness from the player's gesture to both the window and the player view, and
     * does nothing once the activity has been collected.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyOnScreenBrightnessListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            VideoPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    /**
     * Full mode hides the menu, title, back icon and comments page, turns off the player's own
     * control bar and stretches the player and rl_btn over the parent. Small mode reverses this at
     * 230 dp tall below rl_title, closes the speed and quality panels and restores the status bar
     * colour.
     */
    private void changeMode(AliyunScreenMode screenMode) {
        // 隐藏更多弹窗
        if (showMoreDialog != null && screenMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
            currentScreenMode = screenMode;
        }
        if (screenMode == AliyunScreenMode.Full) {
            // Fullscreen hides the status bar, so the system bar background flag is dropped while
            // the flag is set.
            Window attrs = getWindow();
            attrs.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            attrs.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            rl_menu.setVisibility(View.GONE);
            rl_title.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            mAliyunVodPlayerView.setControlBarCanShow(false);
            webView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mAliyunVodPlayerView.setLayoutParams(layoutParams);
            rl_btn.setLayoutParams(layoutParams);
        } else {
            mAliyunVodPlayerView.mSpeedView.hide();
            qualityChangeView.hide();

            Window attrs = getWindow();
            attrs.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            attrs.setStatusBarColor(getResources().getColor(R.color.colorVideoPlay));


            rl_menu.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
            // rl_control is hidden in small mode. showOrHideControlView brings it back only in
            // full screen.
            rl_control.setVisibility(View.GONE);
            mAliyunVodPlayerView.setControlBarCanShow(true);
            webView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Utils.dp2px(VideoPlayActivity.this, 230));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_title);
            mAliyunVodPlayerView.setLayoutParams(layoutParams);
            rl_btn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Forwards each new screen mode to changeMode; the first argument is not used.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<VideoPlayActivity> weakReference;

        public MyOrientationChangeListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {

            VideoPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.changeMode(currentMode);
            }
        }
    }

    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Maps the 0 to 255 gesture scale onto the window's 0 to 1 fraction: 128 gives about
        // 0.502.
        float f = brightness / 255.0f;
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }

    /**
     * Forwards every player info event to sourceVideoPlayerInfo.
     */
    private static class MyOnInfoListener implements IPlayer.OnInfoListener {
        private final WeakReference<VideoPlayActivity> weakReference;

        public MyOnInfoListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            VideoPlayActivity activity = weakReference.get();
            activity.sourceVideoPlayerInfo(infoBean);
        }
    }

    /**
     * Shows or hides the custom overlay together with the player's own controls.
     */
    private static class MyControlHideListener implements ControlView.OnHideListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyControlHideListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onHide() {

            VideoPlayActivity activity = weakReference.get();
            Log.i("controlView", "hide");
            activity.showOrHideControlView(false);
        }

        @Override
        public void onShow() {
            VideoPlayActivity activity = weakReference.get();
            Log.i("controlView", "show");
            activity.showOrHideControlView(true);
        }
    }

    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyPrepareListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onPrepared() {
            VideoPlayActivity activity = weakReference.get();
            // Refreshes the duration label for each newly prepared source.
            activity.mDurationText.setText("/" + TimeFormater.formatMs(activity.mAliyunVodPlayerView.getDuration()));
            if (!activity.isFirst) {
                activity.mAliyunVodPlayerView.start();
            }
            if (activity.videoPlayBean.getProgress() > 0) {
                activity.mAliyunVodPlayerView.start();
                // The saved progress is in seconds: 90 becomes 90000 ms for the label and the
                // seek.
                int position = activity.videoPlayBean.getProgress() * 1000;
                activity.mPositionText.setText(TimeFormater.formatMs(position));
                activity.mAliyunVodPlayerView.seekTo(position);
                // Cleared so later prepares, such as after a quality switch, do not seek back to
                // the saved point.
                activity.videoPlayBean.setProgress(0);
            }
        }
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyCompletionListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onCompletion() {
            VideoPlayActivity activity = weakReference.get();
            // At the end the bar returns to 0 and the player replays, so the video loops.
            activity.seekBar.setProgress(0);
            activity.mAliyunVodPlayerView.rePlay();
        }
    }

    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyOnErrorListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {

        }
    }

    private static class MyOnSeekListener implements AliyunVodPlayerView.OnSeekStartListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyOnSeekListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onSeekStart(int position) {
            VideoPlayActivity activity = weakReference.get();
            // Moves the bar to the position of a seek started from the player's own gesture.
            activity.seekBar.setProgress(position);
        }
    }

    private static class MyOnPlayStateChangeListener implements AliyunVodPlayerView.OnPlayStateChangeListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyOnPlayStateChangeListener(VideoPlayActivity activity) {
            weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onChange(ControlView.PlayState state) {
            VideoPlayActivity activity = weakReference.get();
            // Forwards each play state change so the two play buttons follow the player.
            activity.updatePlayStateBtn(state);
        }
    }

    private void showOrHideControlView(boolean flag) {
        // rl_btn follows the player's controls in every mode. The back icon and rl_control follow
        // them only in full screen; in small mode they keep what changeMode set.
        if (flag) {
            rl_btn.setVisibility(View.VISIBLE);

            if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                ivBack.setVisibility(View.VISIBLE);
                rl_control.setVisibility(View.VISIBLE);
            }
        } else {
            rl_btn.setVisibility(View.GONE);

            if (mAliyunVodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                ivBack.setVisibility(View.GONE);
                rl_control.setVisibility(View.GONE);
            }
        }
    }
}
