package com.alberen.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the class server (not to be had): on loopback, POST api/cloud/auth and the room
 * socket at /wss. The auth answer gives each bearer token its own numeric user id in the room
 * (the teacher is user 1001), with the RTC join data under "data". The socket keeps rooms of
 * members: a login is answered to that member alone (its client id, the count and the member
 * list) and announced to the others with updateList, and an earlier session of the same user is
 * told singleLogin; a member that goes is announced with logout; a frame with do_type
 * "toteacher" is relayed to the room's teacher, one for a to_uid (toUid) or to_client_id other
 * than "all" to that member, and any other frame to the whole room, its sender included. The
 * room's say frames are kept and sent as chatRecord at login. POST api/cloud/sendFile keeps a picture, serves it back and shares
 * it in the room. It makes up no answers of its own.
 */
public class ClassServer {

    public static final String TEACHER_ID = "1001";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> userIds = new HashMap<>();
    private final Map<Integer, Map<String, Member>> rooms = new HashMap<>();
    private final Map<Integer, JSONArray> chats = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicInteger nextUser = new AtomicInteger(2001);
    private final AtomicInteger nextClient = new AtomicInteger(1);
    public final List<String> received = new ArrayList<>();

    static class Member {
        WebSocket socket;
        String clientId;
        JSONObject record;
        String userType;
        int room;
    }

    public ClassServer(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/wss")) {
                    return new MockResponse().withWebSocketUpgrade(new MemberListener());
                }
                if (path.startsWith("/api/cloud/auth")) {
                    return auth(request);
                }
                if (path.startsWith("/api/cloud/sendFile")) {
                    return sendFile(request);
                }
                if (path.startsWith("/files/")) {
                    byte[] file = files.get(path.substring("/files/".length()));
                    return file == null ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(file));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
    }

    public String apiHost() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/wss";
    }

    private synchronized MockResponse auth(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            return json("{\"rspCd\":\"30002\",\"rspInf\":\"not logged in\"}");
        }
        String token = auth.substring(7);
        JSONObject body = JSONObject.parseObject(request.getBody().readUtf8());
        String userId = userIds.computeIfAbsent(token, t -> String.valueOf(nextUser.getAndIncrement()));
        JSONObject rtc = new JSONObject(true);
        rtc.put("appid", "stand-in");
        rtc.put("userid", userId);
        rtc.put("nonce", "n" + userId);
        rtc.put("timestamp", System.currentTimeMillis() / 1000 + 3600);
        rtc.put("token", "rtc-" + token);
        rtc.put("gslb", new JSONArray());
        JSONObject data = new JSONObject(true);
        data.put("hostingUid", TEACHER_ID);
        data.put("token", token);
        data.put("userId", userId);
        data.put("teacherId", TEACHER_ID);
        data.put("roomType", 1);
        data.put("handsLimit", 4);
        data.put("userName", "Student " + userId);
        data.put("email", body.getString("email") != null ? body.getString("email") : userId + "@example.com");
        data.put("avatar", "");
        data.put("data", rtc);
        JSONObject answer = new JSONObject(true);
        answer.put("rspCd", "00000");
        answer.put("rspInf", "ok");
        answer.put("data", data);
        return json(answer.toJSONString());
    }

    /**
     * Keeps the uploaded picture, serves it back under /files/, answers its addresses and shares it
     * in the sender's room as a say frame with file "image".
     */
    private synchronized MockResponse sendFile(RecordedRequest request) {
        Map<String, byte[]> parts = multipart(request);
        byte[] file = parts.get("file");
        if (file == null) {
            return json("{\"rspCd\":\"40000\",\"rspInf\":\"no file\"}");
        }
        String id = files.size() + 1 + ".jpg";
        files.put(id, file);
        String url = "http://127.0.0.1:" + server.getPort() + "/files/" + id;
        JSONObject data = new JSONObject(true);
        data.put("smallFile", url);
        data.put("file", url);
        data.put("sourceFile", url);
        Member sender = null;
        Map<String, Member> room = rooms.get(Integer.parseInt(text(parts, "roomId")));
        if (room != null) {
            sender = room.get(text(parts, "from_client_id"));
        }
        if (sender != null) {
            JSONObject say = new JSONObject(true);
            say.put("type", "say");
            say.put("to_client_id", "all");
            say.put("file", "image");
            say.put("sourceFile", url);
            say.put("content", url);
            say.put("avatar", sender.record.getString("avatar"));
            relay(sender, say);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("rspCd", "00000");
        answer.put("rspInf", "ok");
        answer.put("data", data);
        return json(answer.toJSONString());
    }

    /**
     * A text part as sent: a JSON string (in quotes) or plain text.
     */
    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        String text = value == null ? "" : new String(value, java.nio.charset.StandardCharsets.UTF_8);
        return text.startsWith("\"") ? JSONObject.parseObject("{\"v\":" + text + "}").getString("v") : text;
    }

    private static Map<String, byte[]> multipart(RecordedRequest request) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        String body = new String(request.getBody().readByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name, content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private class MemberListener extends WebSocketListener {
        private final Member member = new Member();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            member.socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (ClassServer.this) {
                received.add(text);
                JSONObject frame = JSONObject.parseObject(text);
                String type = frame.getString("type");
                if ("login".equals(type)) {
                    login(member, frame);
                } else if (!"pong".equals(type) && member.record != null) {
                    relay(member, frame);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            leave(member);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave(member);
        }
    }

    private void login(Member member, JSONObject frame) {
        member.clientId = "c" + nextClient.getAndIncrement();
        member.room = frame.getIntValue("room_id");
        JSONObject record = new JSONObject(true);
        record.put("uid", frame.getString("uid"));
        record.put("client_name", frame.getString("client_name"));
        record.put("avatar", frame.getString("avatar"));
        record.put("title", frame.getString("title"));
        record.put("online", true);
        member.userType = frame.getString("userType");
        for (String flag : new String[]{"stoptalk", "handup", "speaking", "hosting", "video"}) {
            record.put(flag, "teacher".equals(member.userType) && !"stoptalk".equals(flag) && !"handup".equals(flag));
        }
        member.record = record;
        Map<String, Member> room = rooms.computeIfAbsent(member.room, r -> new LinkedHashMap<>());
        for (Member other : room.values()) {
            if (other.record.getString("uid").equals(record.getString("uid"))) {
                // the same account signed in again: the earlier session is told
                other.socket.send("{\"type\":\"singleLogin\"}");
            }
        }
        room.put(member.clientId, member);

        JSONObject teacher = new JSONObject(true);
        JSONArray assistants = new JSONArray();
        JSONObject students = new JSONObject(true);
        for (Member m : room.values()) {
            String userType = m.userType;
            if ("teacher".equals(userType)) {
                teacher = m.record;
            } else if ("assistant".equals(userType)) {
                assistants.add(m.record);
            } else {
                students.put(m.clientId, m.record);
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("teacher", teacher.isEmpty() ? new JSONArray() : teacher);
        list.put("assistants", assistants);
        list.put("students", students);
        JSONObject reply = new JSONObject(true);
        reply.put("type", "login");
        reply.put("client_id", member.clientId);
        reply.put("client_name", record.getString("client_name"));
        reply.put("from_uid", record.getString("uid"));
        reply.put("count", room.size());
        reply.put("client_list", list);
        member.socket.send(reply.toJSONString());
        JSONObject record0 = new JSONObject(true);
        record0.put("type", "chatRecord");
        record0.put("content", chats.computeIfAbsent(member.room, r -> new JSONArray()));
        member.socket.send(record0.toJSONString());

        JSONObject update = new JSONObject(true);
        update.put("type", "updateList");
        update.putAll(record);
        update.put("userType", member.userType);
        for (Member other : room.values()) {
            if (other != member) {
                other.socket.send(update.toJSONString());
            }
        }
    }

    private void relay(Member from, JSONObject frame) {
        Map<String, Member> room = rooms.get(from.room);
        if (room == null) {
            return;
        }
        frame.put("from_client_id", from.clientId);
        frame.put("from_client_name", from.record.getString("client_name"));
        if (!frame.containsKey("from_uid")) {
            frame.put("from_uid", from.record.getString("uid"));
        }
        if ("say".equals(frame.getString("type"))) {
            frame.put("time", new java.text.SimpleDateFormat("HH:mm", java.util.Locale.US).format(new java.util.Date()));
            chats.computeIfAbsent(from.room, r -> new JSONArray()).add(frame);
        }
        boolean toTeacher = "toteacher".equals(frame.getString("do_type"));
        String toUid = frame.containsKey("to_uid") ? frame.getString("to_uid") : frame.getString("toUid");
        String toClient = frame.getString("to_client_id");
        String text = frame.toJSONString();
        for (Member m : room.values()) {
            boolean addressed = toTeacher ? "teacher".equals(m.userType)
                    : toUid != null ? toUid.equals(m.record.getString("uid"))
                    : toClient == null || "all".equals(toClient) || toClient.equals(m.clientId);
            if (addressed) {
                m.socket.send(text);
            }
        }
    }

    private synchronized void leave(Member member) {
        Map<String, Member> room = rooms.get(member.room);
        if (room == null || room.remove(member.clientId) == null) {
            return;
        }
        String logout = "{\"type\":\"logout\",\"uid\":\"" + member.record.getString("uid") + "\"}";
        for (Member other : room.values()) {
            other.socket.send(logout);
        }
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
