/*
 * Timing comes only from the uptime clock and the speed, never from media, so every address
 * reports the same DURATION_MS and finishes after a minute at normal speed, where the Aliyun
 * player reports each stream's own length and decodes it.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * makes players that keep the state machine (idle, prepared, started, paused, stopped,
 * completion), a nominal duration of DURATION_MS and a position that moves while started,
 * reported to the listeners on the main thread every TICK_MS. Each prepared address is logged
 * under the tag "AliPlayer".
 */
public class AliPlayerFactory {

    public static final long DURATION_MS = 60000;
    static final long TICK_MS = 500;

    public static AliPlayer createAliPlayer(Context context) {
        return new Player();
    }

    private static class Player implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::tick;
        private PlayerConfig config = new PlayerConfig();
        private UrlSource source;
        private int state = idle;
        private boolean autoPlay;
        private float speed = 1f;
        private long position;
        private long startedAt;
        private OnPreparedListener onPrepared;
        private OnInfoListener onInfo;
        private OnCompletionListener onCompletion;
        private OnErrorListener onError;

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
        }

        @Override
        public void prepare() {
            if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                if (onError != null) {
                    handler.post(() -> onError.onError(new ErrorInfo("no source")));
                }
                return;
            }
            Log.i("AliPlayer", "prepare " + source.getUri() + " maxDelay " + config.mMaxDelayTime + " sei " + config.mEnableSEI);
            handler.post(() -> {
                position = 0;
                state = prepared;
                if (onPrepared != null) {
                    onPrepared.onPrepared();
                }
                if (autoPlay && state == prepared) {
                    start();
                    info(InfoCode.AutoPlayStart, 0);
                }
            });
        }

        @Override
        public void start() {
            if (state == prepared || state == paused || state == completion) {
                if (state == completion) {
                    position = 0;
                }
                state = started;
                startedAt = SystemClock.uptimeMillis();
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
            }
        }

        private long now() {
            if (state != started) {
                return position;
            }
            return Math.min(DURATION_MS, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
        }

        private void tick() {
            if (state != started) {
                return;
            }
            long current = now();
            info(InfoCode.BufferedPosition, DURATION_MS);
            info(InfoCode.CurrentPosition, current);
            if (current >= DURATION_MS) {
                position = DURATION_MS;
                state = completion;
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            } else {
                handler.postDelayed(tick, TICK_MS);
            }
        }

        private void info(InfoCode code, long value) {
            if (onInfo != null) {
                onInfo.onInfo(new InfoBean(code, value));
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                position = now();
                state = paused;
                handler.removeCallbacks(tick);
            }
        }

        @Override
        public void stop() {
            if (state != idle) {
                position = now();
                state = stopped;
                handler.removeCallbacks(tick);
            }
        }

        @Override
        public void reset() {
            stop();
            state = idle;
            position = 0;
        }

        @Override
        public void release() {
            reset();
            source = null;
        }

        /**
         * The seek mode is ignored and the position jumps at once, with no decoding or buffering
         * between.
         */
        @Override
        public void seekTo(long to, SeekMode mode) {
            position = Math.max(0, Math.min(DURATION_MS, to));
            startedAt = SystemClock.uptimeMillis();
            info(InfoCode.CurrentPosition, position);
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setSpeed(float speed) {
            position = now();
            startedAt = SystemClock.uptimeMillis();
            this.speed = speed;
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public long getDuration() {
            return state == idle ? 0 : DURATION_MS;
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPrepared = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfo = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletion = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onError = listener;
        }
    }
}
