/*
 * Builds the JSON strings for the live-classroom socket messages, using fastjson's JSONObject. The
 * login message combines the cached user name, MyApplication.accessToken and the fields of a
 * LiveChannelAuthModel. The chat, hand-raise, media-progress and camera or microphone messages
 * each set a "type" key that names the message kind. The two static counters are plain shared
 * state with no synchronisation.
 */
package com.alberen.app.utils;

import com.alibaba.fastjson.JSONObject;
import com.alberen.app.MyApplication;
import com.alberen.app.bean.LiveChannelAuthModel;

public class LiveConfig {

    public static int maxJoinNum;//最大进入人数

    public static int currentJoinNum;//当前人数

    /**
     * authModel must not be null, because four of its getters are read directly. roomId is the
     * caller's room number and is sent as a number.
     */
    public static String getWSLoginData(LiveChannelAuthModel authModel, int roomId) {
        JSONObject o = new JSONObject();
        o.put("type", "login");
        o.put("client_name", CacheUtil.getUserName());
        o.put("room_id", roomId);//房间id
        o.put("teacher_id", authModel.getTeacherId());
        o.put("uid", authModel.getUserId());//uid
        o.put("title", "学生");
        // Sent as the number 0, not as a boolean.
        o.put("debug", 0);
        o.put("token", MyApplication.accessToken);
        o.put("userType", "student");//固定
        o.put("roomType", authModel.getRoomType());
        o.put("avatar", authModel.getAvatar());//头像
        return o.toJSONString();
    }

    public static String getSendChatMessageData(String content) {
        JSONObject o = new JSONObject();
        o.put("type", "say");
        o.put("to_client_id", "all");//发给所有人
        o.put("to_client_name", "所有人");//发给谁
        o.put("content", content);//内容
        o.put("avatar", CacheUtil.getUserAvatar());//头像
        return o.toJSONString();
    }

    /**
     * Both op and do_type are "apply", and to_uid stays the string passed in instead of being
     * parsed to a number.
     */
    public static String getHandupMessageData(String uid) {
        JSONObject o = new JSONObject();
        o.put("type", "handup");
        o.put("op", "apply");
        o.put("do_type", "apply");//操作类型
        o.put("to_uid", uid);
        return o.toJSONString();
    }

    public static String getMediaProgressData() {
        JSONObject o = new JSONObject();
        o.put("type", "getMediaProgress");
        // Both ids are parsed with Integer.parseInt, so an empty or non-numeric cached teacher or
        // user id throws NumberFormatException. playTime is always 0 because this message only
        // asks for progress.
        o.put("toUid", Integer.parseInt(CacheUtil.getTeacherId()));
        o.put("fromUid", Integer.parseInt(CacheUtil.getUserId()));
        o.put("playTime", 0);
        o.put("action", "get");
        return o.toJSONString();
    }

    /**
     * Camera and microphone messages have the same shape. Only type ("camera" or "microphone") and
     * op ("no" to mute, "yes" to unmute) change, and do_type is always "toteacher".
     */
    public static String muteCamera() {
        JSONObject o = new JSONObject();
        o.put("type", "camera");
        o.put("to_uid", Integer.parseInt(CacheUtil.getUserId()));
        o.put("op", "no");
        o.put("do_type", "toteacher");
        return o.toJSONString();
    }

    public static String unMuteCamera() {
        JSONObject o = new JSONObject();
        o.put("type", "camera");
        o.put("to_uid", Integer.parseInt(CacheUtil.getUserId()));
        o.put("op", "yes");
        o.put("do_type", "toteacher");
        return o.toJSONString();
    }

    public static String muteAudio() {
        JSONObject o = new JSONObject();
        o.put("type", "microphone");
        o.put("to_uid", Integer.parseInt(CacheUtil.getUserId()));
        o.put("op", "no");
        o.put("do_type", "toteacher");
        return o.toJSONString();
    }

    public static String unMuteAudio() {
        JSONObject o = new JSONObject();
        o.put("type", "microphone");
        o.put("to_uid", Integer.parseInt(CacheUtil.getUserId()));
        o.put("op", "yes");
        o.put("do_type", "toteacher");
        return o.toJSONString();
    }


}
