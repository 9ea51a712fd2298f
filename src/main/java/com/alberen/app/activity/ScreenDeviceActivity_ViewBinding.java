/*
 * Assigns the seven view fields of ScreenDeviceActivity from its layout and wires the title back
 * button to the activity's back method. Each lookup throws if the id is absent or the view has the
 * wrong type. unbind nulls the fields, detaches the click listener and drops the stored view. It
 * throws IllegalStateException if called a second time.
 */
package com.alberen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class ScreenDeviceActivity_ViewBinding implements Unbinder {
  private ScreenDeviceActivity target;

  /**
   * The back button is kept here so that unbind can detach its listener; the activity has no field
   * for it.
   */
  private View ivTitleBackView;

  @UiThread
  public ScreenDeviceActivity_ViewBinding(ScreenDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenDeviceActivity_ViewBinding(final ScreenDeviceActivity target, View source) {
    this.target = target;

    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
    target.rl_searching = Utils.findRequiredViewAsType(source, R.id.rl_searching, "field 'rl_searching'", RelativeLayout.class);
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", ListView.class);
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_searching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tv_searching'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'back'");
    ivTitleBackView = view;
    // DebouncingOnClickListener ignores taps that follow an accepted one too closely, so a quick
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenDeviceActivity target = this.target;
    // A null target means the bindings were already cleared, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_loading = null;
    target.tv_wifi = null;
    target.rl_searching = null;
    target.rv_device = null;
    target.tv_no_device = null;
    target.tvTitle = null;
    target.tv_searching = null;

    // Removing the listener stops the button from calling back into a finished activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
