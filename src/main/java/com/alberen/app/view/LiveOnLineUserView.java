/*
 * Hosts a horizontal strip of chart users in rvOnline, backed by ChartUserAdapter, and mostly
 * forwards data calls to that adapter. initView sets up the list and hides the whole view.
 * addAllData replaces the data and then either shows the view or applies a visibility given by the
 * caller. Two EventBus subscribers forward camera and mute updates to the same adapter methods
 * that callers can also reach directly.
 */
package com.alberen.app.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.alberen.app.R;
import com.alberen.app.adapter.ChartUserAdapter;
import com.alberen.app.bean.ChartUserBean;
import com.alberen.app.event.AppEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveOnLineUserView extends BindFrameLayout {

  @BindView(R.id.rvOnline)
  RecyclerView mOnlineRecyclerView;

  ChartUserAdapter mOnLineUserAdapter;

  public LiveOnLineUserView(Context context) {
    // Both shorter constructors chain to the three-argument one, with null attributes and a
    // defStyleAttr of 0.
    this(context, null);
  }

  public LiveOnLineUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveOnLineUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.widget_live_online_users_view;
  }

  @Override
  protected void initView(Context context, View view) {
    // A horizontal, non-reversed list, matching the horizontal divider below.
    mOnlineRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    mOnLineUserAdapter = new ChartUserAdapter(mOnlineRecyclerView);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
    itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_horizontal_divider));
    mOnlineRecyclerView.addItemDecoration(itemDecoration);
    mOnlineRecyclerView.setAdapter(mOnLineUserAdapter);
    // The view starts GONE, so nothing shows until addAllData or showOnLineUserList runs.
    hideOnLineUserList();

  }

  public void refresh() {
    mOnLineUserAdapter.notifyDataSetChanged();
  }

  public void hideOnLineUserList() {
    // Checks the current visibility first, so repeat calls make no setVisibility call.
    if (this.getVisibility() != View.GONE) {
      this.setVisibility(View.GONE);
    }
  }

  public void showOnLineUserList() {
    if (this.getVisibility() != View.VISIBLE) {
      this.setVisibility(View.VISIBLE);
    }
  }

  public void updateData(ChartUserBean chartUserBean, boolean isOnline) {
    mOnLineUserAdapter.updateData(chartUserBean, isOnline);
  }

  public void updateLocalData(boolean isMute, boolean isOpenCamera) {
    mOnLineUserAdapter.updateLocalData(isMute, isOpenCamera);
  }

  public void addAllData(List<ChartUserBean> userList, int show) {
    mOnLineUserAdapter.setData(userList, true);
    // show goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
    // View.GONE.
    setVisibility(show);
  }

  public void addAllData(List<ChartUserBean> userList) {
    mOnLineUserAdapter.setData(userList, true);
    // This overload always makes the view visible after replacing the list.
    showOnLineUserList();
  }

  public void removeData(String privateUid, boolean isExit) {
    mOnLineUserAdapter.removeData(privateUid, isExit);
  }

  public ChartUserBean createDataIfNull(String privateUid) {
    return mOnLineUserAdapter.createDataIfNull(privateUid);
  }

  /**
   * Exposes the adapter itself, so callers can change its data without going through this view.
   */
  public ChartUserAdapter getAdapter() {
    return mOnLineUserAdapter;
  }

  public void updateMuteData(String privateUid, boolean isMute) {
    mOnLineUserAdapter.updateMuteData(privateUid, isMute);
  }

  public void updateCameraData(String privateUid, boolean isOpenCamera) {
    mOnLineUserAdapter.updateCameraData(privateUid, isOpenCamera);
  }

  public boolean containData(String privateUid) {
    return mOnLineUserAdapter.containData(privateUid);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCameraData(AppEvent.UpdateCamerDataEvent updateCamerDataEvent) {
    // The event's isMute value is forwarded as isOpenCamera unchanged.
    updateCameraData(updateCamerDataEvent.uid, updateCamerDataEvent.isMute);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMuteData(AppEvent.UpdateMuteDataEvent updateMuteDataEvent) {
    updateMuteData(updateMuteDataEvent.uid, updateMuteDataEvent.isMute);
  }
}
