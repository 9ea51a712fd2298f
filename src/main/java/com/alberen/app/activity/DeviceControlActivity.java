/*
 * Remote control for a DLNA renderer: it sends a URL from the intent to the device chosen
 * elsewhere, then lets the user play, pause, seek, change volume or switch device. init builds the
 * control object, the event subscriber and a position poller, all sharing one Handler. Replies and
 * device events arrive there as messages and update the volume, mute flag and play icon. Control
 * clicks are ignored while the loading spinner is shown, and the spinner is hidden only once the
 * device confirms the URL was set, so nothing is sent before the media is loaded.
 */
package com.alberen.app.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alberen.app.MyApplication;
import com.alberen.app.R;
import com.alberen.app.dlna.DLNALibrary;
import com.alberen.app.dlna.moduls.avtransport.bll.MediaControlBiz;
import com.alberen.app.dlna.moduls.avtransport.bll.MediaEventBiz;
import com.alberen.app.dlna.moduls.avtransport.bll.RealtimeUpdatePositionInfo;
import com.alberen.app.dlna.moduls.avtransport.entity.AVTransportInfo;
import com.alberen.app.dlna.moduls.avtransport.entity.RenderingControlInfo;
import com.alberen.app.dlna.moduls.searchdevice.entity.DeviceDisplay;
import com.alberen.app.utils.I18nHelper;
import com.alberen.app.utils.MultiLanguageUtil;

import java.util.HashMap;
import java.util.Locale;

import org.jupnp.model.meta.Device;

public class DeviceControlActivity extends AppCompatActivity {

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only fields flagged as changed in this event are copied, so an event that
                // carries just the volume leaves the mute flag alone.
                case MediaEventBiz.RENDERING_CONTROL:
                    // 渲染控制信息（静音、音量）
                    RenderingControlInfo localUPNPRenderer = (RenderingControlInfo) msg.obj;
                    HashMap<String, Boolean> hashMap = localUPNPRenderer.getValueIsChange();
                    if (hashMap.get("Mute")) {
                        currentMute = localUPNPRenderer.isMute();
                    }
                    if (hashMap.get("Volume")) {
                        currVolume = localUPNPRenderer.getVolume();
                    }
                    break;
                case MediaControlBiz.VOLUME:
                    // The reply to getVolume() carries the level in arg2; later up/down clicks
                    // step from this value.
                    currVolume = msg.arg2;
                    break;
                case MediaEventBiz.AV_TRANSPORT:
                    // 传输状态信息
                    AVTransportInfo avTransportInfo = (AVTransportInfo) msg.obj;
                    HashMap<String, Boolean> valueIsChange = avTransportInfo.getValueIsChange();
                    boolean currentMediaDuration = valueIsChange.get("CurrentMediaDuration");
                    boolean transportState = valueIsChange.get("TransportState");
                    // Acts only when the transport state itself changed; any state other than
                    // "PLAYING" (buffering, stopped, finished) shows the play icon.
                    if (transportState) {
                        if ("PLAYING".equals(avTransportInfo.getTransportState())) {
                            updatePlayingState(true);
                        } else {
                            // 缓冲中，处于停止、播放完成
                            updatePlayingState(false);
                        }
                    }
                    break;
                // Reply to setPlayUri in init: from here on controlDevice accepts clicks, the
                // title shows the device and the current volume is fetched.
                case MediaControlBiz.PLAY_URI_SET:
                    // 设备已连接
                    iv_loading.setVisibility(View.GONE);
                    DeviceDisplay mDeviceDisplay = new DeviceDisplay(device);
                    tvTitle.setText(mDeviceDisplay.toString());
                    updatePlayingState(realtimeUpdate.isPlaying());
                    controlBiz.getVolume();
                    break;
                // PLAYING sets the playing state, while PAUSED and STOPPED clear it.
                case MediaControlBiz.PLAYING:
                    updatePlayingState(true);
                    break;
                case MediaControlBiz.PAUSED:
                    updatePlayingState(false);
                    break;
                case MediaControlBiz.STOPPED:
                    updatePlayingState(false);
                    break;
                default:
                    break;
            }
        }
    };

    TextView tvTitle;
    ImageView iv_loading, iv_play;

    private ObjectAnimator rotateAnimation;
    private RealtimeUpdatePositionInfo realtimeUpdate;
    protected MediaControlBiz controlBiz;
    private MediaEventBiz eventBiz;
    private Device device;
    private long mId;
    private boolean currentMute;
    private String url;

    protected int currVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language change runs after the layout is set but before ButterKnife binds the views.
        setContentView(R.layout.activity_tv_control);
        MultiLanguageUtil.changeAppLanguage(this, new Locale(MyApplication.language), false);

        Window window = DeviceControlActivity.this.getWindow();
        // The window must draw system bar backgrounds for the status bar colour set next to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorVideoPlay));

        // Views must be bound before init, because the delayed spinner task and the handler's
        // messages both use them.
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 更新程序的语言
        I18nHelper.updateLocaleResources(this);
    }

    public void changeDevice(View view) {
        // Stops playback on the current device, then opens the device list with the same URL so it
        // can be sent to another device.
        controlBiz.stop();
        startActivity(new Intent(this, ScreenDeviceActivity.class).putExtra("url", url));
        finish();
    }

    public void back(View view) {
        controlBiz.stop();
        finish();
    }

    public void controlDevice(View view) {
        // While the spinner is visible the device has not confirmed the URL, so every control
        // click is dropped.
        if (iv_loading.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_close:
                controlBiz.stop();
                finish();
                break;
            case R.id.iv_voice_down:
                // Steps by one and clamps to 0..100; at the edge nothing is sent. Example: at 0,
                // down gives -1, which is reset to 0 with a toast and no setVolume call.
                currVolume -= 1;
                if (currVolume < 0) {
                    currVolume = 0;
                    Toast.makeText(this, "已经是最小音量了", Toast.LENGTH_SHORT).show();
                    return;
                }
                controlBiz.setVolume(currVolume);
                break;
            case R.id.iv_voice_up:
                currVolume += 1;
                if (currVolume > 100) {
                    currVolume = 100;
                    Toast.makeText(this, "已经是最大音量了", Toast.LENGTH_SHORT).show();
                    return;
                }
                controlBiz.setVolume(currVolume);
                break;
            case R.id.iv_play:
                // Play/pause follows the state kept in realtimeUpdate, which updatePlayingState
                // keeps in step with device events.
                if (realtimeUpdate.isPlaying()) {
                    controlBiz.pause();
                } else {
                    controlBiz.play();
                }
                break;
            case R.id.iv_seek:
                // Both seek buttons pass the total length and current position from the poller, so
                // the control object can work out the new target time.
                controlBiz.seek(realtimeUpdate.getTotalTime(), realtimeUpdate.getRealTime());
                break;
            case R.id.iv_seek_back:
                controlBiz.seekBack(realtimeUpdate.getTotalTime(), realtimeUpdate.getRealTime());
                break;
            default:
                break;
        }
    }

    /**
     * Stops the spinner, the position polling and the device's events. init() may have closed
     * the screen before it made them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rotateAnimation is created only when the delayed task has run, so it may still be null
        // here.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // realtimeUpdate and eventBiz are created together in init, so one null check covers both.
        if (realtimeUpdate != null) {
            realtimeUpdate.stop();
            eventBiz.removeEvents();
        }
    }

    private void init() {
        // The spinner starts 100 ms after init; the null check stops a second animator being made
        // if this runs again. It turns 0 to 360 degrees every 2000 ms at a steady speed, repeating
        // until cancelled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() { //在延迟后执行的操作
                if (rotateAnimation == null) {
                    rotateAnimation = ObjectAnimator.ofFloat(iv_loading, "rotation", 0f, 360f);
                    rotateAnimation.setDuration(2000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    rotateAnimation.setRepeatMode(ValueAnimator.RESTART);
                    rotateAnimation.start();
                }
            }
        }, 100);

        //接收
        url = getIntent().getStringExtra("url");
        // Without a chosen device or a URL there is nothing to control, so the screen closes
        // before any control objects are made.
        if (DLNALibrary.getInstance().getDeviceDisplay() == null || TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        device = DLNALibrary.getInstance().getDeviceDisplay().getDevice();
        currentMute = false;

        controlBiz = new MediaControlBiz(device, handler, mId);
        eventBiz = new MediaEventBiz(device, handler);
        // Polling starts and both event subscriptions are added before the URL is sent, so the
        // confirmation and first state events reach the handler.
        realtimeUpdate = new RealtimeUpdatePositionInfo(controlBiz, null, null, null);
        realtimeUpdate.execute();
        eventBiz.addRenderingEvent();
        eventBiz.addAVTransportEvent();
        controlBiz.setPlayUri(url);
    }

    /**
     * Records the state in the poller first so the play button's next click picks pause or play
     * correctly; the icon shows pause while playing.
     */
    protected void updatePlayingState(boolean isPlay) {
        realtimeUpdate.setPlaying(isPlay);
        if (isPlay) {
            iv_play.setImageResource(R.drawable.tv_pause);
        } else {
            iv_play.setImageResource(R.drawable.tv_play);
        }
    }

}
