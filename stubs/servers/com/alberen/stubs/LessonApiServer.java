package com.alberen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the lesson web API (its server is not to be had): on loopback, the favourite
 * toggle that WebService calls. It keeps each bearer token's favourites, so two calls for one
 * video collect it and then drop it; with no bearer token it answers 10001.
 * Point the app at it with the alberen.web.api.host system property set to {@link #baseUrl()}.
 */
public class LessonApiServer {

    private final HttpServer server;
    private final Map<String, Set<String>> favourites = new HashMap<>();
    public final AtomicInteger requests = new AtomicInteger();

    public LessonApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/video/collect", this::collect);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    private void collect(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        String videoId = form(body).get("video_id");
        String answer;
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            answer = "{\"rspCd\":\"10001\",\"rspInf\":\"not logged in\"}";
        } else if (videoId == null) {
            answer = "{\"rspCd\":\"10002\",\"rspInf\":\"no video_id\"}";
        } else {
            boolean collected;
            synchronized (favourites) {
                Set<String> mine = favourites.computeIfAbsent(auth.substring(7), k -> new HashSet<>());
                collected = mine.add(videoId) || !mine.remove(videoId);
            }
            answer = "{\"rspCd\":\"00000\",\"rspInf\":\"ok\",\"data\":{\"status\":" + (collected ? 1 : 2)
                    + ",\"msg\":\"" + (collected ? "Collected" : "Removed from favourites") + "\"}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public void stop() {
        server.stop(0);
    }
}
