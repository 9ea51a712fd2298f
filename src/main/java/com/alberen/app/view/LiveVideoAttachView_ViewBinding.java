/*
 * Looks up the views of a LiveVideoAttachView by id, stores them in its fields and routes the
 * clicks of six buttons to its onClick; unbind later clears all of it. Construction and unbind
 * pair up: one binding, one unbind.
 */
package com.alberen.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class LiveVideoAttachView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LiveVideoAttachView target;

  /**
   * Each click view is kept here so unbind can remove its listener, including ivLanguage, which
   * has no field in the target.
   */
  private View view_ivBack;

  private View view_ivTitleBack;

  private View view_ivLand;

  private View view_ivLanguage;

  private View view_ivLandPortrait;

  private View view_ivMenu;

  @UiThread
  public LiveVideoAttachView_ViewBinding(LiveVideoAttachView target) {
    // The single-argument form searches the target's own view hierarchy for the ids.
    this(target, target);
  }

  @UiThread
  public LiveVideoAttachView_ViewBinding(final LiveVideoAttachView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has the wrong type; the quoted strings only feed that message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", AspectRatioFrameLayout.class);
    // coverImage and divider are bound as plain View, with no cast.
    target.coverImage = Utils.findRequiredView(source, R.id.coverimage, "field 'coverImage'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view_ivBack = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a double tap calls onClick once. Every button shares target.onClick, which receives the
    // clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    view_ivTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'batteryView'", BatteryView.class);
    target.tvTopLanguage = Utils.findRequiredViewAsType(source, R.id.tvTopLanguage, "field 'tvTopLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLand, "field 'ivLand' and method 'onClick'");
    target.ivLand = Utils.castView(view, R.id.ivLand, "field 'ivLand'", ImageView.class);
    view_ivLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLanguage is bound only for its click, so nothing is stored in the target for it.
    view = Utils.findRequiredView(source, R.id.ivLanguage, "method 'onClick'");
    view_ivLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLandPortrait, "field 'ivLandPortrait' and method 'onClick'");
    target.ivLandPortrait = Utils.castView(view, R.id.ivLandPortrait, "field 'ivLandPortrait'", ImageView.class);
    view_ivLandPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view_ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flContainer is typed as LiveOnLineUserView, so the view under this id in the layout must be
    // of that type or binding throws.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", LiveOnLineUserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoAttachView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding holds no reference to the view after
    // unbind.
    this.target = null;

    target.rootView = null;
    target.bottomContainer = null;
    target.topContainer = null;
    target.coverImage = null;
    target.ivBack = null;
    target.tvCourseTitle = null;
    target.tvTeacherName = null;
    target.divider = null;
    target.ll_top = null;
    target.ivTitleBack = null;
    target.ll_title = null;
    target.batteryView = null;
    target.tvTopLanguage = null;
    target.ivLand = null;
    target.ivLandPortrait = null;
    target.ivMenu = null;
    target.flContainer = null;

    // Removing the listeners detaches the anonymous click listeners, which each refer to the
    // target, from the views.
    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
    view_ivTitleBack.setOnClickListener(null);
    view_ivTitleBack = null;
    view_ivLand.setOnClickListener(null);
    view_ivLand = null;
    view_ivLanguage.setOnClickListener(null);
    view_ivLanguage = null;
    view_ivLandPortrait.setOnClickListener(null);
    view_ivLandPortrait = null;
    view_ivMenu.setOnClickListener(null);
    view_ivMenu = null;
  }
}
