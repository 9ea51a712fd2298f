/*
 * Fills LivePlayBackActivity's three @BindView fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields and can run
 * only once; a second call throws IllegalStateException.
 */
package com.alberen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class LivePlayBackActivity_ViewBinding implements Unbinder {
  private LivePlayBackActivity target;

  @UiThread
  public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayBackActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.statusView = null;
  }
}
