/*
 * Plays one stream URL in a full-screen player screen and shows its title in the header. Callers
 * start it through show, which puts the title and url into the intent. initData copies them into
 * fields, and initView uses those fields to label the header, set up the player view and hand it
 * the source, so setPlaySource does nothing unless url is already set. The lifecycle callbacks
 * pass resume, stop and destroy on to the player view. The back arrow and back key first return a
 * landscape player to portrait before leaving the screen.
 */
package com.alberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.alberen.app.R;
import com.gyf.immersionbar.ImmersionBar;
import com.yc.framework.android.core.vm.BaseViewModel;

/**
 * Overrides the initView and initData hooks of BaseUiActivity; createViewModel returns null, so
 * the screen supplies no view model.
 */
public class LivePlayBackActivity extends BaseUiActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.statusView)
    View statusView;

    /**
     * Both are copied from the launching intent in initData and stay null when the extra is
     * missing.
     */
    private String title, url;
    /**
     * Assigned in initAliyunPlayerView and set back to null in onDestroy; the lifecycle methods
     * check it for null before each use.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_back;
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    /**
     * The extra keys "title" and "url" must match the keys read in initData, or the screen opens
     * with no title and no source.
     */
    public static void show(Context context, String title, String url) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The back arrow goes through the same path as the system back key, so in landscape it
        // first turns the player back to portrait.
        ivBack.setOnClickListener(v -> onBackPressedSupport());
        tvTitle.setText(title);
        // The player view has to be looked up first, because setPlaySource reads and changes its
        // config.
        initAliyunPlayerView();
        setPlaySource();
        mAliyunVodPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                Log.e("ZHHACH", "from = " + from + ",mode = " + currentMode.name());
            }
        });

        // Hides the status bar for this window; ImmersionBar then styles the bars with light icons
        // and uses statusView as the status bar placeholder.
        LivePlayBackActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersionBar.with(this).navigationBarEnable(true).navigationBarDarkIcon(false).statusBarView(statusView).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only when an intent is present are title and url read; otherwise both stay null and no
        // source is set.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");

        }
    }

    private void initAliyunPlayerView(){
        mAliyunVodPlayerView = findViewById(R.id.video_view);
        // Keeps the screen awake while the view is shown, and autoplay starts playback as soon as
        // a source is set.
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.enableNativeLog();
    }

    private void setPlaySource(){
        // A null or empty url leaves the player with no source.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        //设置本地
        UrlSource uriSource = new UrlSource();
        uriSource.setUri(url);
        uriSource.setTitle(title);
        // The max delay defaults to 5000 and drops to 100 for URLs starting with "artp"; for
        // example, an "artp..." url gives 100 and an "http..." url keeps 5000.
        int mMaxDelayTime = 5000;
        if (url.startsWith("artp")) {
            mMaxDelayTime = 100;
        }

        if (mAliyunVodPlayerView != null) {
            // Reads the current config, changes the delay and enables SEI, then writes it back
            // before the source is set, so playback uses these settings.
            PlayerConfig config = mAliyunVodPlayerView.getPlayerConfig();
            config.mMaxDelayTime = mMaxDelayTime;
            config.mEnableSEI = true;
            mAliyunVodPlayerView.setPlayerConfig(config);
            mAliyunVodPlayerView.setLocalSource(uriSource);
            mAliyunVodPlayerView.setAutoPlay(true);
        }
    }

    /**
     * 全屏或小屏
     */
    public void toggleFullScreen() {
        // 获取当前屏幕方向
        int orientation = this.getResources().getConfiguration().orientation;
        // 切换成竖屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape this only asks for portrait. In portrait it leaves through the platform
            // back handling, not through onBackPressedSupport.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            // Autoplay is turned back on here because onStop turns it off.
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // Turning autoplay off keeps the player from starting again while the screen is
            // stopped.
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, and the field is nulled so the later
        // null checks skip it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        int orientation = this.getResources().getConfiguration().orientation;

        // In portrait this is a normal back. In any other orientation only the player switches to
        // portrait, and the activity stays open.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressedSupport();
        }else {
            mAliyunVodPlayerView.changedToPortrait(true);
        }
    }
}
