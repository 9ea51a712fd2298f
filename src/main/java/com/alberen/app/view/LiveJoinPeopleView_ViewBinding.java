/*
 * Connects a LiveJoinPeopleView to its layout. The constructor looks up tvModeChange, rvJoinPeople
 * and rvOnline in source, casts them into the view's fields and attaches a debouncing click
 * listener to the mode button that calls changeMode. unbind reverses this by nulling the fields
 * and the listener, and it can run only once.
 */
package com.alberen.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class LiveJoinPeopleView_ViewBinding implements Unbinder {
  private LiveJoinPeopleView target;

  private View view2131231289;

  public LiveJoinPeopleView_ViewBinding(LiveJoinPeopleView target) {
    // Uses the view itself as the root searched for child ids.
    this(target, target);
  }

  public LiveJoinPeopleView_ViewBinding(final LiveJoinPeopleView target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tvModeChange, "field 'tvModeChange' and method 'changeMode'");
    target.tvModeChange = Utils.castView(view, R.id.tvModeChange, "field 'tvModeChange'", AppTextView.class);
    // Kept so unbind can remove the click listener.
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode(p0);
      }
    });
    target.mJoinPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvJoinPeople, "field 'mJoinPeopleRecyclerView'", RecyclerView.class);
    target.rvOnline = Utils.findRequiredViewAsType(source, R.id.rvOnline, "field 'rvOnline'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveJoinPeopleView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModeChange = null;
    target.mJoinPeopleRecyclerView = null;
    target.rvOnline = null;

    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
