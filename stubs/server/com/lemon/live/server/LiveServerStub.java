/*
 * Stand-in for the live REST service, written from what com.lemon.live.http.ApiService sends and
 * parses: keeps the lives (with their Gensee room numbers and tokens), each live's likes and who
 * liked it, who follows which anchor, and which lives are finished; answers in the
 * {code, message, data} envelope, code 1 for success. Requests without a known accessToken header
 * get code 0. Also under /api/, with the live module's page (/h5/) listing the lives. Runs on 127.0.0.1 only.
 * An anchor on air is in their live's room of the Gensee stand-in (onAir), where the viewers find them.
 */
package com.lemon.live.server;

import com.gensee.entity.InitParam;
import com.gensee.room.RtSdk;
import com.google.gson.Gson;
import com.lemon.live.live.LiveRoomCallBack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LiveServerStub {
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> lives = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> likes = new ConcurrentHashMap<>();
    private final Set<String> follows = ConcurrentHashMap.newKeySet();

    private LiveServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/app/live/", this::handle);
        // As the live module's page addresses it (ModuleUIHelper: <page's host>/api/).
        server.createContext("/api/app/live/", this::handle);
        server.createContext("/h5/", this::page);
    }

    /** The live module's page: the lives, each watched through the app's "live" bridge. */
    private void page(HttpExchange ex) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><h3>Lives</h3>");
        for (Map<String, Object> live : lives.values()) {
            html.append("<p>").append(live.get("liveTitle")).append(" <button onclick='live.watch(JSON.stringify({liveId: ")
                    .append(live.get("liveId")).append("}))'>Watch</button></p>");
        }
        byte[] out = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static LiveServerStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        LiveServerStub stub = new LiveServerStub(server);
        server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void addUser(String token, String username) {
        tokens.put(token, username);
    }

    /** A live in its Gensee room; the organizer and attendees join it with their own tokens. */
    public void addLive(long liveId, String anchor, String roomNumber) {
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("liveId", liveId);
        live.put("createUsername", anchor);
        live.put("liveTitle", anchor + "'s live");
        live.put("domain", "127.0.0.1");
        live.put("genseeLiveNumber", roomNumber);
        live.put("organizerToken", "org-" + roomNumber);
        live.put("attendeeToken", "att-" + roomNumber);
        live.put("status", 1);
        lives.put(liveId, live);
        likes.put(liveId, ConcurrentHashMap.newKeySet());
    }

    /** The live's anchor goes on air: joins the live's room in the Gensee stand-in (in this process) first, as host, as the anchor's phone does. */
    public void onAir(long liveId) throws InterruptedException {
        InitParam param = new InitParam();
        param.setNumber((String) lives.get(liveId).get("genseeLiveNumber"));
        param.setNickName((String) lives.get(liveId).get("createUsername"));
        RtSdk room = new RtSdk();
        room.initWithParam("", param, new LiveRoomCallBack() {
        });
        CountDownLatch joined = new CountDownLatch(1);
        room.join((ok, id, desc) -> joined.countDown());
        joined.await(10, TimeUnit.SECONDS);
    }

    /** Someone else likes the live. */
    public void like(long liveId, String username) {
        likes.get(liveId).add(username);
    }

    public int likeCount(long liveId) {
        return likes.get(liveId).size();
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().replaceFirst("^/api/", "/").substring("/app/live/".length()).split("/");
        String method = ex.getRequestMethod();
        String user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("accessToken")));
        if (user == null) {
            reply(ex, 0, "token invalid", null);
            return;
        }
        String what = path[0];
        String key = path.length > 1 ? path[1] : "";
        if (what.equals("focus") || what.equals("unfocus")) {
            String follow = user + "/" + key;
            if (method.equals("GET")) reply(ex, 1, "", follows.contains(follow));
            else if (what.equals("focus")) reply(ex, 1, "", follows.add(follow) ? 1 : 0);
            else reply(ex, 1, "", follows.remove(follow));
            return;
        }
        Map<String, Object> live = lives.get(parseId(key));
        if (live == null) {
            reply(ex, 0, "no such live", null);
            return;
        }
        Set<String> liked = likes.get(parseId(key));
        switch (what + " " + method) {
            case "live GET":
                Map<String, Object> info = new HashMap<>(live);
                info.put("likeNum", liked.size());
                reply(ex, 1, "", info);
                break;
            case "likenum GET":
                reply(ex, 1, "", liked.size());
                break;
            case "like GET":
                reply(ex, 1, "", liked.contains(user));
                break;
            case "like POST":
                liked.add(user);
                reply(ex, 1, "", liked.size());
                break;
            case "finish PUT":
                if (!user.equals(live.get("createUsername"))) {
                    reply(ex, 0, "not the anchor", null);
                    return;
                }
                live.put("status", 2);
                reply(ex, 1, "", null);
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
        }
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void reply(HttpExchange ex, int code, String message, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
