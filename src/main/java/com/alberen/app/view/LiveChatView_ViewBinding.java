/*
 * Binds a LiveChatView's chat list field and routes taps on the input view to its onClick, keeping
 * that view so unbind can detach the listener; unbind works once and a second call throws.
 */
package com.alberen.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alberen.app.R;

public class LiveChatView_ViewBinding implements Unbinder {
  private LiveChatView target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View etInputView;

  @UiThread
  public LiveChatView_ViewBinding(LiveChatView target) {
    this(target, target);
  }

  @UiThread
  public LiveChatView_ViewBinding(final LiveChatView target, View source) {
    this.target = target;

    View view;
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'mChatRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etInput, "method 'onClick'");
    etInputView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatRecyclerView = null;

    // Removing the listener drops its reference to the target.
    etInputView.setOnClickListener(null);
    etInputView = null;
  }
}
