/*
 * Callback contract for a live-room message connection. An implementer is told about connection
 * success or failure, raw messages, joining and leaving the channel, login and logout by user id,
 * and host changes. It also receives chat and history, camera and mute switches, hand-up requests,
 * and courseware updates as parsed models.
 */
package com.alberen.app.listener;

import com.alberen.app.bean.AttendenceBean;
import com.alberen.app.bean.LiveChatModel;
import com.alberen.app.bean.LiveCoursewareModel;
import com.alberen.app.bean.LiveHandupModel;

import java.util.List;

public interface IReceiveMessage {
    void onConnectSuccess();
    void onConnectFailed();
    void onMessage(String msg);
    void onJoinChannel();
    void onLeaveChannel();
    /**
     * Delivers the logged-in user id together with the current attendee list, so the roster can be
     * built in one step.
     */
    void onLoginSuccess(String uid, List<AttendenceBean> attendenceList);
    void onChangeHost(String uid);
    void onLogout(String uid);
    void onTeacherLogout(String uid);
    void onSingleLogin();
    void onGetMediaProgress(LiveCoursewareModel coursewareModel);
    void onCloseLiveRoom();
    void onUpdateList(AttendenceBean attendenceBean);
    void onChatMessage(LiveChatModel msg);
    void onLoadChatMessage(List<LiveChatModel> historyList);
    void onCamera(boolean enable);
    void onClose();
    void onMute(boolean enable);
    void onHandupMessage(LiveHandupModel handupModel);
    void onCoursewareMessage(LiveCoursewareModel courseware, String type);
}
