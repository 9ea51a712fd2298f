/*
 * Declares only a subset of the Aliyun player interface, the calls, states and listeners its
 * callers use.
 */
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * the player's calls, states and listeners.
 */
public interface IPlayer {

    int idle = 0;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    enum SeekMode { Accurate, Inaccurate }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long position, SeekMode mode);

    void setMute(boolean mute);

    void setAutoPlay(boolean autoPlay);

    void setSpeed(float speed);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    long getDuration();

    int getState();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);
}
