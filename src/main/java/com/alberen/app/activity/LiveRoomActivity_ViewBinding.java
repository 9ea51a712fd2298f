/*
 * Fills four view fields of LiveRoomActivity from its layout and nulls them on unbind. The
 * constructor that takes only the activity searches from the window's decor view, so it must run
 * after the content view is set; otherwise the required lookups throw. unbind clears the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.alberen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alberen.app.R;
import com.alberen.app.view.LiveBottomNavigatorView;
import com.alberen.app.view.LiveVideoAttachView;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // The bottom navigator and the video container are the app's own view classes, and the cast
    // fails if the layout puts another type at these ids.
    target.mBottomNavigatorView = Utils.findRequiredViewAsType(source, R.id.nav_bottom, "field 'mBottomNavigatorView'", LiveBottomNavigatorView.class);
    target.mLiveVideoAttachView = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mLiveVideoAttachView'", LiveVideoAttachView.class);
    target.fullIcon = Utils.findRequiredViewAsType(source, R.id.fullIcon, "field 'fullIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.mBottomNavigatorView = null;
    target.mLiveVideoAttachView = null;
    target.fullIcon = null;
  }
}
