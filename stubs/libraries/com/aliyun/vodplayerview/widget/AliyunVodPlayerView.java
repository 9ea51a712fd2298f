package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.speed.SpeedView;
import com.bumptech.glide.Glide;

/**
 * Stand-in for the Aliyun player UI module (a demo source module, never released as an artifact):
 * a player view on the player stand-in, with a video surface, a cover, the speed panel and the
 * views added to it. It reports play states, shows and hides its controls on a tap, and switches
 * between the small and the full-screen (landscape) mode. Theme, brightness, scaling and native
 * log are taken and have no effect here.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    public enum Theme {
        Blue, Green, Orange, Red
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnPlayStateChangeListener {
        void onChange(ControlView.PlayState state);
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public SpeedView mSpeedView;

    private final AliPlayer player;
    private final ImageView cover;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private UrlSource source;
    private boolean startWhenPrepared;
    private boolean controlBarCanShow = true;
    private boolean canTouchControl = true;
    private boolean controlsShown;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnInfoListener onInfo;
    private OnOrientationChangeListener onOrientationChange;
    private OnPlayStateChangeListener onPlayStateChange;
    private OnSeekStartListener onSeekStart;
    private ControlView.OnHideListener onHide;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // This surface is never handed to the player and stays blank.
        addView(new SurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSpeedView = new SpeedView(context);
        addSubView(mSpeedView);
        player = AliPlayerFactory.createAliPlayer(context);
        mSpeedView.setOnSpeedChangeListener(player::setSpeed);
        player.setOnPreparedListener(() -> {
            if (onPrepared != null) {
                onPrepared.onPrepared();
            }
            if (startWhenPrepared) {
                startWhenPrepared = false;
                start();
            }
        });
        player.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.AutoPlayStart) {
                cover.setVisibility(GONE);
                playState(ControlView.PlayState.Playing);
            }
            if (onInfo != null) {
                onInfo.onInfo(info);
            }
        });
    }

    private void playState(ControlView.PlayState state) {
        if (onPlayStateChange != null) {
            onPlayStateChange.onChange(state);
        }
    }

    public void setLocalSource(UrlSource source) {
        this.source = source;
        player.setDataSource(source);
        player.prepare();
    }

    /**
     * Plays from a prepared, paused or finished state; a player still preparing plays once
     * prepared, and a stopped one is prepared again first.
     */
    public void start() {
        int state = player.getState();
        if ((state == IPlayer.stopped || state == IPlayer.idle) && source != null) {
            startWhenPrepared = true;
            if (state == IPlayer.stopped) {
                player.prepare();
            }
            return;
        }
        player.start();
        if (player.getState() == IPlayer.started) {
            cover.setVisibility(GONE);
            playState(ControlView.PlayState.Playing);
        }
    }

    public void pause() {
        startWhenPrepared = false;
        player.pause();
        playState(ControlView.PlayState.NotPlaying);
    }

    public void stop() {
        startWhenPrepared = false;
        player.stop();
        playState(ControlView.PlayState.NotPlaying);
    }

    public void rePlay() {
        player.seekTo(0, IPlayer.SeekMode.Accurate);
        start();
    }

    public void seekTo(int position) {
        if (onSeekStart != null) {
            onSeekStart.onSeekStart(position);
        }
        player.seekTo(position, IPlayer.SeekMode.Accurate);
    }

    public void onResume() {
        int state = player.getState();
        if (state == IPlayer.prepared || state == IPlayer.paused) {
            start();
        }
    }

    public void onStop() {
        if (player.getState() == IPlayer.started) {
            pause();
        }
    }

    public void onDestroy() {
        player.release();
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    public int getPlayerState() {
        return player.getState();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void changedToPortrait(boolean fromPort) {
        changeScreenMode(AliyunScreenMode.Small, fromPort);
    }

    public void doScreenModeClick() {
        changeScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
    }

    private void changeScreenMode(AliyunScreenMode mode, boolean from) {
        screenMode = mode;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (onOrientationChange != null) {
            onOrientationChange.orientationChange(from, mode);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
    }

    public void setCanTouchControl(boolean canTouch) {
        canTouchControl = canTouch;
    }

    /**
     * Only a flag is set and the listener told; no control bar is drawn here, unlike the Aliyun
     * view, which shows its own controls.
     */
    public void showControlView() {
        if (controlBarCanShow) {
            controlsShown = true;
            if (onHide != null) {
                onHide.onShow();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouchControl) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (controlsShown) {
                controlsShown = false;
                if (onHide != null) {
                    onHide.onHide();
                }
            } else {
                showControlView();
            }
        }
        return true;
    }

    public void showThumbnailView() {
        cover.setVisibility(VISIBLE);
    }

    public void setScreenBrightness(int brightness) {
    }

    public void addSubView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCoverUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Glide.with(this).load(uri).into(cover);
        }
    }

    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public PlayerConfig getPlayerConfig() {
        return player.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        player.setConfig(config);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode mode) {
    }

    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        onOrientationChange = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
    }

    public void setOnHideListener(ControlView.OnHideListener listener) {
        onHide = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        onPlayStateChange = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        onSeekStart = listener;
    }
}
