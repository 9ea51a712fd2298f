/*
 * Connects DeviceControlActivity to its layout: it finds three views and stores them in the
 * activity's fields, and attaches click listeners to eight views that call the activity's
 * handlers. Six of those views (play, both volume buttons, both seek buttons and close) go to
 * controlDevice, which tells them apart by view id; the title-bar buttons go to changeDevice and
 * back. Each clicked view is also kept in a field of this object so unbind can later remove its
 * listener and drop every reference.
 */
package com.alberen.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  private View view2131231020;

  private View view2131230994;

  private View view2131230993;

  private View view2131231038;

  private View view2131231037;

  private View view2131231024;

  private View view2131231025;

  private View view2131230818;

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceControlActivity_ViewBinding(final DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout; the quoted text names the
    // field or method in that error.
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // iv_play is found once and used twice: cast into the activity field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'controlDevice'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view2131231020 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not send two commands to the device.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleMore, "method 'changeDevice'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'back'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_up, "method 'controlDevice'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_down, "method 'controlDevice'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seek, "method 'controlDevice'");
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seek_back, "method 'controlDevice'");
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'controlDevice'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceControlActivity target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields and listeners stops the views and this object from keeping the
    // activity alive after it is gone.
    target.iv_loading = null;
    target.tvTitle = null;
    target.iv_play = null;

    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
