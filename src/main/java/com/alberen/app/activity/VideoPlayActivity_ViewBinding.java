/*
 * Binds VideoPlayActivity's player, web view, seek bar, title, menu and control views from its
 * layout, and routes clicks on four views to its handlers. The ids iv_tv and ivTv both call
 * onTvClick, and iv_collect and ivCollect both call collect, so each handler gets the tapped view
 * and can tell the two apart. Every lookup is required and throws when the id is missing or the
 * view's type differs. unbind nulls all fields, removes the four click listeners and throws
 * IllegalStateException on a second call.
 */
package com.alberen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.alberen.app.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * The four ...ClickView fields hold the clickable views apart from the activity's fields, which
   * unbind nulls first, so their listeners can still be removed afterwards.
   */
  private View iv_tvClickView;

  private View ivTvClickView;

  private View iv_collectClickView;

  private View ivCollectClickView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView call serves both the field and the click handler. castView then checks
    // that it is an ImageView, and the quoted description names the field in the error if not.
    view = Utils.findRequiredView(source, R.id.iv_tv, "field 'iv_tv' and method 'onTvClick'");
    target.iv_tv = Utils.castView(view, R.id.iv_tv, "field 'iv_tv'", ImageView.class);
    iv_tvClickView = view;
    // Debouncing means that rapid repeated taps reach onTvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // This second view also calls onTvClick, and p0 is the tapped view, so the handler can tell
    // ivTv from iv_tv.
    view = Utils.findRequiredView(source, R.id.ivTv, "field 'ivTv' and method 'onTvClick'");
    target.ivTv = Utils.castView(view, R.id.ivTv, "field 'ivTv'", ImageView.class);
    ivTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    // The player view is taken from the surfaceView id and must be an AliyunVodPlayerView.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.player_state, "field 'mPlayBtn'", ImageView.class);
    target.mDurationText = Utils.findRequiredViewAsType(source, R.id.alivc_info_duration, "field 'mDurationText'", TextView.class);
    target.mPositionText = Utils.findRequiredViewAsType(source, R.id.alivc_info_position, "field 'mPositionText'", TextView.class);
    target.rl_control = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rl_control'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The same field-plus-click pattern is used for the collect handler, bound to both iv_collect
    // and ivCollect.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'collect'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    iv_collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect(p0);
      }
    });
    target.rl_btn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rl_btn'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared first, so any later unbind throws instead of
    // clearing the fields twice.
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tv = null;
    target.ivTv = null;
    target.rl_title = null;
    target.rl_menu = null;
    target.mAliyunVodPlayerView = null;
    target.webView = null;
    target.seekBar = null;
    target.mPlayBtn = null;
    target.mDurationText = null;
    target.mPositionText = null;
    target.rl_control = null;
    target.ivBack = null;
    target.tv_volume = null;
    target.tv_clear = null;
    target.tv_speed = null;
    target.tvTitle = null;
    target.tv_title = null;
    target.iv_collect = null;
    target.ivCollect = null;
    target.rl_btn = null;
    target.iv_play = null;

    // Listeners are removed through the stored views, so the views stop calling into the activity
    // after unbind.
    iv_tvClickView.setOnClickListener(null);
    iv_tvClickView = null;
    ivTvClickView.setOnClickListener(null);
    ivTvClickView = null;
    iv_collectClickView.setOnClickListener(null);
    iv_collectClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
  }
}
