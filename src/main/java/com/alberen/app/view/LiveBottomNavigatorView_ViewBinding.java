/*
 * Binds the views of a LiveBottomNavigatorView to its fields and later releases them. The
 * constructor looks up every view in the source hierarchy by resource ID, checks its type and
 * assigns it to the matching field on the target. unbind then nulls the same fields and detaches
 * itself from the target. Construction must happen on the UI thread after the layout exists, and
 * unbind works only once, since a second call finds no target and throws.
 */
package com.alberen.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class LiveBottomNavigatorView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private LiveBottomNavigatorView target;

  @UiThread
  public LiveBottomNavigatorView_ViewBinding(LiveBottomNavigatorView target) {
    // Uses the target itself as the root to search, for when the view holds its own layout.
    this(target, target);
  }

  @UiThread
  public LiveBottomNavigatorView_ViewBinding(LiveBottomNavigatorView target, View source) {
    // Lookups search source while assignments go to target, so source may be a separate hierarchy
    // from the view being filled.
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.llBar = Utils.findRequiredViewAsType(source, R.id.llBar, "field 'llBar'", LinearLayout.class);
    target.rlSilence = Utils.findRequiredViewAsType(source, R.id.rlSilence, "field 'rlSilence'", RelativeLayout.class);
    target.ivSilence = Utils.findRequiredViewAsType(source, R.id.ivSilence, "field 'ivSilence'", ImageView.class);
    target.tvSilence = Utils.findRequiredViewAsType(source, R.id.tvSilence, "field 'tvSilence'", AppTextView.class);
    target.rlCloseCamera = Utils.findRequiredViewAsType(source, R.id.rlCloseCamera, "field 'rlCloseCamera'", RelativeLayout.class);
    target.ivCloseCamera = Utils.findRequiredViewAsType(source, R.id.ivCloseCamera, "field 'ivCloseCamera'", ImageView.class);
    target.tvCloseCamera = Utils.findRequiredViewAsType(source, R.id.tvCloseCamera, "field 'tvCloseCamera'", AppTextView.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
    // ivChatSelect, ivJoinPeopleSelect, ivHandupSelect and bottom_bg are fetched without a type
    // check, so their fields accept any View.
    target.ivChatSelect = Utils.findRequiredView(source, R.id.ivChatSelect, "field 'ivChatSelect'");
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", AppTextView.class);
    target.rlHandup = Utils.findRequiredViewAsType(source, R.id.rlHandup, "field 'rlHandup'", RelativeLayout.class);
    target.ivHandup = Utils.findRequiredViewAsType(source, R.id.ivHandup, "field 'ivHandup'", ImageView.class);
    target.tvHandup = Utils.findRequiredViewAsType(source, R.id.tvHandup, "field 'tvHandup'", AppTextView.class);
    target.rl_handup_bg = Utils.findRequiredViewAsType(source, R.id.rl_handup_bg, "field 'rl_handup_bg'", RelativeLayout.class);
    target.rlJoinPeople = Utils.findRequiredViewAsType(source, R.id.rlJoinPeople, "field 'rlJoinPeople'", RelativeLayout.class);
    target.ivJoinPeople = Utils.findRequiredViewAsType(source, R.id.ivJoinPeople, "field 'ivJoinPeople'", ImageView.class);
    target.ivJoinPeopleSelect = Utils.findRequiredView(source, R.id.ivJoinPeopleSelect, "field 'ivJoinPeopleSelect'");
    target.ivHandupSelect = Utils.findRequiredView(source, R.id.ivHandupSelect, "field 'ivHandupSelect'");
    target.tvJoinPeople = Utils.findRequiredViewAsType(source, R.id.tvJoinPeople, "field 'tvJoinPeople'", AppTextView.class);
    target.bottom_bg = Utils.findRequiredView(source, R.id.bottom_bg, "field 'bottom_bg'");
    target.flChatContainer = Utils.findRequiredViewAsType(source, R.id.flChatContainer, "field 'flChatContainer'", LiveChatView.class);
    target.flJoinPeopleContainer = Utils.findRequiredViewAsType(source, R.id.flJoinPeopleContainer, "field 'flJoinPeopleContainer'", LiveJoinPeopleView.class);
    target.ivReadFlag = Utils.findRequiredViewAsType(source, R.id.iv_read_flag, "field 'ivReadFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBottomNavigatorView target = this.target;
    // The binding's own target is cleared before the fields, so the bound view can no longer be
    // reached through this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the view hierarchy; after this the target's view
    // fields must not be used until a new binding is made.
    target.llBar = null;
    target.rlSilence = null;
    target.ivSilence = null;
    target.tvSilence = null;
    target.rlCloseCamera = null;
    target.ivCloseCamera = null;
    target.tvCloseCamera = null;
    target.rlChat = null;
    target.ivChat = null;
    target.ivChatSelect = null;
    target.tvChat = null;
    target.rlHandup = null;
    target.ivHandup = null;
    target.tvHandup = null;
    target.rl_handup_bg = null;
    target.rlJoinPeople = null;
    target.ivJoinPeople = null;
    target.ivJoinPeopleSelect = null;
    target.ivHandupSelect = null;
    target.tvJoinPeople = null;
    target.bottom_bg = null;
    target.flChatContainer = null;
    target.flJoinPeopleContainer = null;
    target.ivReadFlag = null;
  }
}
