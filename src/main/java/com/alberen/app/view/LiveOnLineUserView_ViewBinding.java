/*
 * Connects a LiveOnLineUserView to its layout by finding rvOnline in source and storing it in
 * mOnlineRecyclerView; unbind clears that field and throws if called a second time.
 */
package com.alberen.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class LiveOnLineUserView_ViewBinding implements Unbinder {
  private LiveOnLineUserView target;

  public LiveOnLineUserView_ViewBinding(LiveOnLineUserView target) {
    this(target, target);
  }

  public LiveOnLineUserView_ViewBinding(LiveOnLineUserView target, View source) {
    this.target = target;

    target.mOnlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvOnline, "field 'mOnlineRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveOnLineUserView target = this.target;
    // A null target means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineRecyclerView = null;
  }
}
