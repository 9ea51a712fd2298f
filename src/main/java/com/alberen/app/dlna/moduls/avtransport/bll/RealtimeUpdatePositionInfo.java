/*
 * Runs a daemon timer that asks the renderer for its position once a second through
 * MediaControlBiz, and mirrors each reply into volatile fields and the optional views. Replies
 * arrive on a jUPnP thread, so each view is updated through post, on its own UI thread. execute
 * must run before stop, which cancels the timer execute created.
 */
package com.alberen.app.dlna.moduls.avtransport.bll;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the renderer's position every second on its own timer thread; the given views, when not
 * null, show it.
 */
public class RealtimeUpdatePositionInfo {

    private static final long PERIOD_MS = 1000;

    private final MediaControlBiz biz;
    private final TextView realTimeView;
    private final TextView totalTimeView;
    private final SeekBar seekBar;
    private volatile boolean playing;
    /**
     * Volatile because the reply thread writes the times while UI code reads them through the
     * getters.
     */
    private volatile long totalTime;
    private volatile long realTime;
    private Timer timer;

    public RealtimeUpdatePositionInfo(MediaControlBiz biz, TextView realTimeView, TextView totalTimeView, SeekBar seekBar) {
        this.biz = biz;
        this.realTimeView = realTimeView;
        this.totalTimeView = totalTimeView;
        this.seekBar = seekBar;
    }

    public void execute() {
        timer = new Timer("RealtimeUpdatePositionInfo", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                biz.getPositionInfo(info -> {
                    // These are seconds taken from the renderer's time strings; a duration of
                    // 00:03:20 gives 200.
                    totalTime = info.getTrackDurationSeconds();
                    realTime = info.getTrackElapsedSeconds();
                    if (realTimeView != null) {
                        realTimeView.post(() -> realTimeView.setText(info.getRelTime()));
                    }
                    if (totalTimeView != null) {
                        totalTimeView.post(() -> totalTimeView.setText(info.getTrackDuration()));
                    }
                    if (seekBar != null) {
                        seekBar.post(() -> {
                            // The bar's range is the track in seconds, so progress 50 of max 200
                            // is a quarter of the way. The long values are cast to int.
                            seekBar.setMax((int) totalTime);
                            seekBar.setProgress((int) realTime);
                        });
                    }
                });
            }
        }, 0, PERIOD_MS);
    }

    public void stop() {
        timer.cancel();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getRealTime() {
        return realTime;
    }
}
