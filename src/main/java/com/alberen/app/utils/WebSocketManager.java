/*
 * Keeps one process-wide WebSocket session to a live classroom server. init builds an OkHttp
 * client and request, and connect opens the socket; an anonymous listener then turns each incoming
 * JSON text frame into a typed IReceiveMessage callback or a bus event. On a 101 handshake the
 * listener stores the socket, reports success, sends the login payload and, if that send succeeds,
 * schedules a repeating Handler task. Close and failure callbacks clear the shared socket state
 * and pending Handler tasks, and most failures lead to a delayed reconnect capped by a counter.
 * init must run before connect or any send, because client, request and the receiver are only set
 * there.
 */
package com.alberen.app.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.alberen.app.bean.AttendenceBean;
import com.alberen.app.bean.LiveChannelAuthModel;
import com.alberen.app.bean.LiveChatModel;
import com.alberen.app.bean.LiveCoursewareModel;
import com.alberen.app.bean.LiveHandupModel;
import com.alberen.app.event.AppEvent;
import com.alberen.app.listener.IReceiveMessage;
import com.yc.framework.android.core.event.BusUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Callers reach the single instance through getInstance; the private constructor leaves creation
 * to that method.
 */
public final class WebSocketManager {
    /**
     * Set by getInstance and cleared by release. release only drops this reference; it does not
     * close the socket or stop Handler tasks of the dropped instance.
     */
    private static WebSocketManager mInstance;

    /**
     * Seconds, applied by getOkHttpBuilder to the read, write and connect timeouts.
     */
    public static final long TIMEOUT = 60L;

    /**
     * Milliseconds that reconnect sleeps before each new attempt, 5 seconds.
     */
    private static final int MILLIS = 5000;
    /**
     * reconnect proceeds while connectNum <= MAX_NUM, so counts 0 through 10 allow 11 attempts
     * after the last onOpen before further calls only log.
     */
    private static final int MAX_NUM = 10;
    /**
     * Built by init and reused by connect for every attempt, reconnects included.
     */
    private OkHttpClient client;
    private Request request;
    /**
     * Assigned only in onOpen and set back to null in onClosing and onClosed; onFailure leaves it
     * in place.
     */
    private WebSocket mWebSocket;                   //当前WebSocket对象
    /**
     * True only when the handshake response code was 101; any close or failure callback clears it.
     */
    private boolean isConnect = false;              //是否已经建立连接
    /**
     * Incremented after each reconnect attempt and reset to 0 in every onOpen, so the retry budget
     * restarts after any successful handshake.
     */
    private int connectNum = 0;                     //连接次数

    private WebSocketManager() {}

    /**
     * Checks for null outside and again inside the class lock, so only callers racing during first
     * creation contend for the lock; later calls return the stored instance without locking.
     */
    public static WebSocketManager getInstance() {
        if (mInstance == null) {
            synchronized (WebSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The next getInstance after this builds a fresh manager with default state: not connected,
     * connectNum 0 and a new Handler.
     */
    public static void release() {
        try {
            if (mInstance != null) {
                mInstance = null;
            }
        } catch (Exception e) {
            Log.e("WebSocketManager", "release : " + e.toString());
        }
    }

    /**
     * roomId and receiveMessage must be set before connect, because the listener reads them in
     * onOpen for the login frame and the success callback. A new Handler is made here only when
     * close had set it to null; new Handler() binds to the calling thread's Looper and throws on a
     * thread without one.
     */
    public void init(final LiveChannelAuthModel liveChannelAuthModel, int roomId, IReceiveMessage iReceiveMessage) {
        this.roomId = roomId;
        client = getOkHttpBuilder().build();
        request = new Request.Builder().url(WSURL).build();
        receiveMessage = iReceiveMessage;
        if (mHandler == null) {
            mHandler = new Handler();
        }
        connect(liveChannelAuthModel);
    }

    /**
     * Skips when a socket is already recorded as connected; otherwise the handshake runs
     * asynchronously and its outcome arrives in the new listener's onOpen or onFailure. The auth
     * model is captured by that listener and reused for login, user-id checks and later
     * reconnects.
     */
    public void connect(final LiveChannelAuthModel liveChannelAuthModel) {
        if (isConnect()) {
            Log.e("WebSocketManager", "WebSocket 已经连接！");
            return;
        }
        client.newWebSocket(request, createListener(liveChannelAuthModel));
    }


    /**
     * Blocks the calling thread for MILLIS before retrying. It is called from onOpen and
     * onFailure, so the sleep runs on the listener thread that made the call. Example: after 11
     * calls with no onOpen in between, connectNum is 11, which exceeds MAX_NUM, so the 12th call
     * only logs.
     */
    public void reconnect(final LiveChannelAuthModel liveChannelAuthModel) {
        if (connectNum <= MAX_NUM) {
            try {
                Thread.sleep(MILLIS);
                connect(liveChannelAuthModel);
                connectNum++;
            } catch (InterruptedException e) {
                // An interrupt during the sleep skips this attempt without counting it.
                e.printStackTrace();
            }
        } else {
            Log.e("WebSocketManager", "reconnect over 10,please check url or network");
        }
    }

    /**
     * Both the stored socket and the flag are required. onFailure clears only the flag, so this
     * check, not mWebSocket alone, decides whether sends go through.
     */
    public boolean isConnect() {
        return (mWebSocket != null && isConnect);
    }

    /**
     * Returns false without queuing anything when not connected; otherwise returns
     * WebSocket.send's answer, which is false when OkHttp refuses to enqueue the frame.
     */
    public boolean sendMessage(String text) {
        if (!isConnect()) {
            return false;
        }
        return mWebSocket.send(text);
    }

    /**
     * Sends the bytes as one binary frame under the same connection check.
     */
    public boolean sendMessage(ByteString byteString) {
        if (!isConnect()) {
            return false;
        }
        return mWebSocket.send(byteString);
    }

    /**
     * Wraps the varargs into a ByteString and sends it as one binary frame; a call with no
     * arguments sends an empty frame when connected.
     */
    public boolean sendMessage(byte... byteArr) {
        if (!isConnect()) {
            return false;
        }
        ByteString byteString = ByteString.of(byteArr);
        return mWebSocket.send(byteString);
    }

    /**
     * 1001 is the WebSocket going-away close code. The socket reference and the flag are cleared
     * by the listener callbacks, not here. Setting mHandler to null afterwards stops the heartbeat
     * task from reposting itself, and makes the next init create a new Handler.
     */
    public void close() {
        if (isConnect()) {
            mWebSocket.cancel();
            mWebSocket.close(1001, "客户端主动关闭连接");
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Each connect gets a new listener bound to the given auth model. Most message callbacks are
     * posted to the UI thread with ThreadUtils.runOnUiThread. Connect success, close, failure,
     * binary frames and banned events run directly on the listener thread.
     */
    private WebSocketListener createListener(final LiveChannelAuthModel liveChannelAuthModel) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.e("WebSocketManager", "WebSocket 打开:" + response.toString());
                // The socket is stored before the status check, but isConnect() only turns true
                // once the flag below is set from a 101 Switching Protocols status.
                WebSocketManager.this.mWebSocket = webSocket;
                connectNum = 0;
                isConnect = response.code() == 101;
                if (!isConnect) {
                    reconnect(liveChannelAuthModel);
                } else {
                    Log.e("WebSocketManager", "WebSocket 连接成功");
                    if (receiveMessage != null) {
                        receiveMessage.onConnectSuccess();
                    }
                    // The repeating Handler task is scheduled only when the login frame, built by
                    // LiveConfig from the auth model and roomId, was accepted for sending. Its
                    // first run comes after HEART_BEAT_RATE.
                    if (sendMessage(LiveConfig.getWSLoginData(liveChannelAuthModel, roomId))) {
                        if (mHandler != null) {
                            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                        }
                    }
                }
            }

            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                super.onMessage(webSocket, text);
                Log.e("ZHHACH", "==========" + text);
                // Empty frames are dropped before parsing.
                if (TextUtils.isEmpty(text)) return;
                JSONObject dataObj = JSONObject.parseObject(text);
                // Dispatches on the type field. Each case label is a WSMessageType constant; a
                // value without a case goes to the default branch as raw text, including the
                // defined out and enter.
                switch (dataObj.getString("type")) {
                    case WSMessageType.PING:
                        // Answers the server's application-level ping with a pong text frame.
                        sendMessage("{\"type\":\"pong\"}");
                        break;
                    // UPDATELIST maps its string userType onto the same UserType codes.
                    case WSMessageType.LOGIN:  //登录成功
                        // Builds the attendee list from client_list. teacher and assistants may
                        // each be a single object or an array; students is an object whose values
                        // are the entries. List order is teachers, then assistants, then students.
                        // Example: one teacher object, an assistants array of two and three
                        // student entries give five beans.
                        List<AttendenceBean> userlist = new ArrayList<>();
                        JSONObject clientListObj = dataObj.getJSONObject("client_list");
                        if (clientListObj != null) {
                            // The instanceof checks pick the shape; a missing key matches neither,
                            // so nothing is added for that role.
                            if (clientListObj.get("teacher") instanceof JSONObject) {
                                JSONObject teacObj = clientListObj.getJSONObject("teacher");
                                if (teacObj != null) {
                                    AttendenceBean model = JSONObject.parseObject(teacObj.toJSONString(), AttendenceBean.class);
                                    model.userType = AttendenceBean.UserType.TEACHER;
                                    userlist.add(model);
                                }
                            } else if (clientListObj.get("teacher") instanceof JSONArray) {
                                JSONArray teacArray = clientListObj.getJSONArray("teacher");
                                if (teacArray != null && teacArray.size() > 0) {
                                    for (int i = 0; i < teacArray.size(); i++) {
                                        JSONObject itObj = teacArray.getJSONObject(i);
                                        AttendenceBean model = JSONObject.parseObject(itObj.toJSONString(), AttendenceBean.class);
                                        model.userType = AttendenceBean.UserType.TEACHER;
                                        userlist.add(model);
                                    }
                                }
                            }
                            if (clientListObj.get("assistants") instanceof JSONObject) {
                                JSONObject assiObj = clientListObj.getJSONObject("assistants");
                                if (assiObj != null) {
                                    AttendenceBean model = JSONObject.parseObject(assiObj.toJSONString(), AttendenceBean.class);
                                    model.userType = AttendenceBean.UserType.ASSISTANT;
                                    userlist.add(model);
                                }
                            } else if (clientListObj.get("assistants") instanceof JSONArray) {
                                JSONArray assiArray = clientListObj.getJSONArray("assistants");
                                if (assiArray != null && assiArray.size() > 0) {
                                    for (int j = 0; j < assiArray.size(); j++) {
                                        JSONObject itObj = assiArray.getJSONObject(j);
                                        AttendenceBean model = JSONObject.parseObject(itObj.toJSONString(), AttendenceBean.class);
                                        model.userType = AttendenceBean.UserType.ASSISTANT;
                                        userlist.add(model);
                                    }
                                }
                            }
                            JSONObject studentsObj = clientListObj.getJSONObject("students");
                            if (studentsObj != null) {
                                for (String key : studentsObj.keySet()) {
                                    JSONObject stuObj = studentsObj.getJSONObject(key);
                                    AttendenceBean model = JSONObject.parseObject(stuObj.toJSONString(), AttendenceBean.class);
                                    model.userType = AttendenceBean.UserType.STUDENT;
                                    userlist.add(model);
                                }
                            }
                        }
                        // The list is built on the listener thread and handed to the UI thread; it
                        // is empty when client_list is missing.
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onLoginSuccess(text, userlist);
                        });
                        break;
                    case WSMessageType.CHATRECORD:  //聊天记录
                        // content holds one serialized chat entry per element, and each entry is
                        // parsed on its own; the callback is skipped when the list ends up empty.
                        JSONArray array = dataObj.getJSONArray("content");
                        final List<LiveChatModel> chatList = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            chatList.add(JSONObject.parseObject(array.getString(i), LiveChatModel.class));
                        }
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null && chatList.size() > 0) {
                                receiveMessage.onLoadChatMessage(chatList);
                            }
                        });
                        break;
                    case WSMessageType.SAY:  //聊天消息
                        Log.e("ZHHACH", "-----收到消息时间：" + System.currentTimeMillis());
                        // The whole frame, not a nested field, maps to LiveChatModel.
                        final LiveChatModel chatModel = JSONObject.parseObject(text, LiveChatModel.class);
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onChatMessage(chatModel);
                        });
                        break;
                    case WSMessageType.FORBIDDEN_OTHER_SPEAKER:  //学生禁言----老师
                        // onMute receives true only when status is exactly "on"; any other value,
                        // a missing one included, gives false.
                        final String status = dataObj.getString("status");
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onMute("on".equals(status));
                        });
                        break;
                    case WSMessageType.MICROPHONE:  //开启或关闭学生麦克风
                        // Only frames whose do_type is "tostudent" act. If to_uid is this user,
                        // onMute gets true when op is "no". For any other uid, the same flag goes
                        // on the bus as an UpdateMuteDataEvent keyed by that uid. Example: op "no"
                        // and to_uid equal to own id give onMute(true).
                        String micStatus = dataObj.getString("op");
                        final String micTo_uid = dataObj.getString("to_uid");
                        final String micDo_type = dataObj.getString("do_type");
                        if (liveChannelAuthModel.getUserId().equals(micTo_uid) && "tostudent".equals(micDo_type)) {
                            ThreadUtils.runOnUiThread(() -> {
                                if (receiveMessage != null)
                                    receiveMessage.onMute("no".equals(micStatus));
                            });
                        } else if ("tostudent".equals(micDo_type)) {
                            ThreadUtils.runOnUiThread(() -> BusUtil.post(new AppEvent.UpdateMuteDataEvent(micTo_uid, "no".equals(micStatus))));
                        }
                        break;
                    case WSMessageType.CAMERA:  //开启或关闭学生摄像头
                        // Same rule as the microphone case, using onCamera for this user and
                        // UpdateCamerDataEvent for others.
                        String camStatus = dataObj.getString("op");
                        final String camTo_uid = dataObj.getString("to_uid");
                        final String camDo_type = dataObj.getString("do_type");
                        if (liveChannelAuthModel.getUserId().equals(camTo_uid) && "tostudent".equals(camDo_type)) {
                            ThreadUtils.runOnUiThread(() -> {
                                if (receiveMessage != null)
                                    receiveMessage.onCamera("no".equals(camStatus));
                            });
                        } else if ("tostudent".equals(camDo_type)) {
                            ThreadUtils.runOnUiThread(() -> BusUtil.post(new AppEvent.UpdateCamerDataEvent(camTo_uid, "no".equals(camStatus))));
                        }
                        break;
                    case WSMessageType.BANNED: //禁言或允许聊天
                        // ChatAllowEvent(false) is posted only for banned_type "ban"; any other
                        // value, or none, allows chat. This post runs on the listener thread.
                        if ("ban".equals(dataObj.getString("banned_type"))) {
                            BusUtil.post(new AppEvent.ChatAllowEvent(false));
                        } else {
                            BusUtil.post(new AppEvent.ChatAllowEvent(true));
                        }
                        Log.e("WebSocketManager", "BANNED = " + text);
                        break;
                    case WSMessageType.HANDUP:
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) {
                                // Parsing happens inside the UI-thread task, and only when a
                                // receiver is set.
                                LiveHandupModel handupModel = JSONObject.parseObject(text, LiveHandupModel.class);
                                receiveMessage.onHandupMessage(handupModel);
                            }
                        });
                        break;
                    case WSMessageType.GETMEDIAPROGRESS: //当前媒体播放进度
                        // Like the hand-up case, parsing runs on the UI thread and only when a
                        // receiver exists.
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) {
                                LiveCoursewareModel coursewareModel = JSONObject.parseObject(text, LiveCoursewareModel.class);
                                receiveMessage.onGetMediaProgress(coursewareModel);
                            }
                        });
                        break;
                    // These six types share one path: the whole frame maps to LiveCoursewareModel,
                    // and the raw text is passed along with it.
                    case WSMessageType.SCREEN:
                    case WSMessageType.PLAYMEDIA:
                    case WSMessageType.COURSEWARE:  //课件
                    case WSMessageType.TURN:        //翻页
                    case WSMessageType.WB:          //白板
                    case WSMessageType.ATTACHMENT:
                        Log.e("WebSocketManager", "onCoursewareMessage = " + text);
                        final LiveCoursewareModel coursewareModel = JSONObject.parseObject(text, LiveCoursewareModel.class);
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null)
                                receiveMessage.onCoursewareMessage(coursewareModel, text);
                        });
                        break;
                    case WSMessageType.LOGOUT: //教室退出，老师退出、收到消息
                        // Logouts of this user are ignored. A uid equal to the teacher id goes to
                        // onTeacherLogout; any other uid goes to onLogout.
                        final String logou_uid = dataObj.getString("uid");
                        if (!logou_uid.equals(liveChannelAuthModel.getUserId())) {
                            if (logou_uid.equals(liveChannelAuthModel.getTeacherId())) {
                                //教师离开教室
                                ThreadUtils.runOnUiThread(() -> {
                                    if (receiveMessage != null) receiveMessage.onTeacherLogout(logou_uid);
                                });
                            } else {
                                ThreadUtils.runOnUiThread(() -> {
                                    if (receiveMessage != null) receiveMessage.onLogout(logou_uid);
                                });
                            }
                            Log.e("WebSocketManager", "LOGOUT --- " + dataObj.toJSONString());
                        }

                        break;
                    case WSMessageType.UPDATELIST: //更新成员列表
                        // The bean is filled field by field from top-level keys rather than by
                        // mapping the frame. An empty or unrecognised userType leaves the bean's
                        // default type.
                        AttendenceBean listMode = new AttendenceBean();
                        listMode.client_name = dataObj.getString("client_name");
                        listMode.uid = dataObj.getString("uid");
                        listMode.title = dataObj.getString("title");
                        listMode.stoptalk = dataObj.getBoolean("stoptalk");
                        listMode.handup = dataObj.getBoolean("handup");
                        listMode.speaking = dataObj.getBoolean("speaking");
                        listMode.hosting = dataObj.getBoolean("hosting");
                        listMode.video = dataObj.getBoolean("video");
                        listMode.avatar = dataObj.getString("avatar");
                        String userTypeStr = dataObj.getString("userType");
                        if (!TextUtils.isEmpty(userTypeStr)) {
                            if ("student".equals(userTypeStr)) {
                                listMode.userType = AttendenceBean.UserType.STUDENT;
                            } else if ("teacher".equals(userTypeStr)) {
                                listMode.userType = AttendenceBean.UserType.TEACHER;
                            } else if ("assistant".equals(userTypeStr)) {
                                listMode.userType = AttendenceBean.UserType.ASSISTANT;
                            }
                        }
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onUpdateList(listMode);
                        });
                        Log.e("WebSocketManager", "UPDATELIST --- " + dataObj.toJSONString());
                        break;
                    case WSMessageType.RESET:  //关闭直播教室
                    case WSMessageType.STOPLIVE:
                        // reset and stopLive both end up in onCloseLiveRoom.
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onCloseLiveRoom();
                        });
                        Log.e("WebSocketManager", "STOPLIVE --- " + dataObj.toJSONString());
                        break;
                    case WSMessageType.CLASSSTATUS:  //上课状态
                        // Only status "on" calls onJoinChannel; any other value, a missing one
                        // included, calls onLeaveChannel.
                        String classStatus = dataObj.getString("status");
                        if ("on".equals(classStatus)) {
                            ThreadUtils.runOnUiThread(() -> {
                                if (receiveMessage != null) receiveMessage.onJoinChannel();
                            });
                        } else {
                            ThreadUtils.runOnUiThread(() -> {
                                if (receiveMessage != null) receiveMessage.onLeaveChannel();
                            });
                        }
                        Log.e("WebSocketManager", "CLASSSTATUS --- " + dataObj.toJSONString());
                        break;
                    case WSMessageType.SINGLE_LOGIN:  //单账号只能在一台设备登录
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onSingleLogin();
                        });
                        Log.e("WebSocketManager", "SINGLE_LOGIN --- " + dataObj.toJSONString());
                        break;
                    case WSMessageType.CHANGE_HOST:  //切换主讲
                        // to_uid is passed on as the uid of the new host.
                        final String hostUid = dataObj.getString("to_uid");
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) receiveMessage.onChangeHost(hostUid);
                        });
                        Log.e("WebSocketManager", "CHANGE_HOST --- " + dataObj.toJSONString());
                        break;
                    default:
                        ThreadUtils.runOnUiThread(() -> {
                            if (receiveMessage != null) {
                                Log.e("WebSocketManager", "other = "+ text);
                                receiveMessage.onMessage(text);
                            }
                        });
                        break;
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are not parsed; they reach onMessage as a Base64 string, directly
                // on the listener thread.
                if (receiveMessage != null) receiveMessage.onMessage(bytes.base64());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                mWebSocket = null;
                isConnect = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (receiveMessage != null) receiveMessage.onClose();
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                mWebSocket = null;
                isConnect = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (receiveMessage != null) receiveMessage.onClose();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                if (response != null) {
                    Log.e("WebSocketManager", "WebSocket 连接失败：" + response.message());
                }
                Log.e("WebSocketManager", "WebSocket 连接失败异常原因：" + t.getMessage());
                isConnect = false;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (receiveMessage != null) receiveMessage.onConnectFailed();
                if (TextUtils.isEmpty(t.getMessage()) || t.getMessage().equals("Socket closed")) {
                    return;
                }
                reconnect(liveChannelAuthModel);
            }
        };
    }


    /**
     * 40,000 ms, used both as the first delay after login and as the repost interval of
     * heartBeatRunnable.
     */
    private static final long HEART_BEAT_RATE = 40 * 1000;//心跳间隔时间   40s
    /**
     * Created together with the instance, so the first getInstance call also needs a thread with a
     * Looper. close sets it to null, and init then creates a new one.
     */
    private Handler mHandler = new Handler();
    /**
     * Time in milliseconds last recorded by heartBeatRunnable, which is its only reader and
     * writer.
     */
    private long sendTime = 0L;
    /**
     * Set by init; every use in the listener checks it for null first.
     */
    private IReceiveMessage receiveMessage;
    /**
     * Read from a system property when the instance is created, with a built-in fallback; init
     * builds the request from it.
     */
    private String WSURL = System.getProperty("alberen.ws.url", "wss://classroom.example/wss");
    /**
     * Set by init and sent in the login frame on open.
     */
    private int roomId;
    // 心跳定时任务
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes sendTime once at least HEART_BEAT_RATE has passed since the last refresh.
            // Example: sendTime starts at 0, so on the first run the difference exceeds 40000 and
            // sendTime becomes the current time.
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                sendTime = System.currentTimeMillis();
            }
            // Reposts itself while mHandler exists. close setting it to null, or
            // removeCallbacksAndMessages in the listener, ends the loop.
            if (mHandler != null) {
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };


    /**
     * Interface fields are implicitly static final compile-time constants, which lets onMessage
     * use them as switch case labels.
     */
    public interface WSMessageType {
        String PING = "ping";
        String LOGIN = "login";
        String CHATRECORD = "chatRecord";
        String SAY = "say";
        String FORBIDDEN_OTHER_SPEAKER = "forbiddenOtherSpeaker";
        String MICROPHONE = "microphone";
        String CAMERA = "camera";
        String OUT = "out";
        String PLAYMEDIA = "playMedia";
        String BANNED = "banned";
        String HANDUP = "handup";
        String GETMEDIAPROGRESS = "getMediaProgress";
        String COURSEWARE = "courseware";
        String TURN = "turn";
        String WB = "wb";
        String ATTACHMENT = "attachment";
        String SCREEN = "startReceivingScreen";
        String LOGOUT = "logout";
        String ENTER = "enter";
        String UPDATELIST = "updateList";
        String RESET = "reset";
        String STOPLIVE = "stopLive";
        String CLASSSTATUS = "classstatus";
        String CHANGE_HOST = "changeRoomHosting";
        String SINGLE_LOGIN = "singleLogin";
    }

    /**
     * 创建OkHttpClient.Builder
     */
    public static OkHttpClient.Builder getOkHttpBuilder() {
        // Returns the builder unbuilt so a caller can add settings; init builds it unchanged.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 全局的读取超时时间
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        // 全局的写入超时时间
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // OkHttp sends its own protocol-level ping frames every 40 seconds, separate from the
        // application ping and pong handled in onMessage.
        builder.pingInterval(40L, TimeUnit.SECONDS);

        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);

        //DNS
        builder.dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                // 进行DNS解释
                try {
                    // Delegates to the system resolver. IllegalArgumentException and
                    // SecurityException are rethrown as UnknownHostException, the checked
                    // exception lookup declares, so OkHttp treats them as a failed lookup.
                    return Dns.SYSTEM.lookup(hostname);
                } catch (IllegalArgumentException | SecurityException e) {
                    throw new UnknownHostException(e.getMessage());
                }

            }
        });

        return builder;
    }
}
