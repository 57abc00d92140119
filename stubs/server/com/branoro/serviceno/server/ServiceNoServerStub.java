/*
 * Stand-in for the service account (public number) service, written from what ServiceRestClient
 * asks and what ServiceBean parses: keeps the service accounts and the subscriptions of each user
 * (the accessToken query parameter names the user), answers subscriptions, subscribe/unsubscribe, one
 * service (with its app key and creation time), search by name, all services and welcome texts in {code, msg, data}. 127.0.0.1 only.
 */
package com.branoro.serviceno.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ServiceNoServerStub {
    private final HttpServer server;
    private final Map<Integer, Map<String, Object>> services = new LinkedHashMap<>();
    public final Map<String, Set<Integer>> subscriptions = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> pushes = new HashMap<>();

    private ServiceNoServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/sn/", this::handle);
    }

    public static ServiceNoServerStub start() throws IOException {
        ServiceNoServerStub stub = new ServiceNoServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base url for SNSDK.setSnHost. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The app key of the organisation whose service accounts these are. */
    public volatile String appKey = "connect-local";

    public synchronized void addService(int sid, String title, String summary) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("sid", sid);
        s.put("title", title);
        s.put("summary", summary);
        s.put("icon", url() + "icon/" + sid + ".png");
        s.put("businessType", 0);
        s.put("appKey", appKey);
        s.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        services.put(sid, s);
    }

    /** The user (by access token) subscribes to the service account, as from another device. */
    public synchronized void subscribe(String user, int sid) {
        subscriptions.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(sid);
    }

    /** Keeps a push of a service account (more fields, such as msgMika, can be put in what it returns); "history" pages them newest first. */
    public synchronized Map<String, Object> addPush(int sid, String pushType, String content) {
        List<Map<String, Object>> list = pushes.computeIfAbsent(sid, k -> new ArrayList<>());
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("pushId", sid + "-" + (list.size() + 1));
        p.put("pushType", pushType);
        p.put("content", content);
        p.put("pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        list.add(0, p);
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String user = String.valueOf(q.get("accessToken"));
        String call = ex.getRequestURI().getPath().substring("/sn/".length());
        Object data = null;
        int code = 0;
        synchronized (this) {
            Set<Integer> mine = subscriptions.computeIfAbsent(user, k -> new LinkedHashSet<>());
            for (Map<String, Object> s : services.values()) s.put("hasSubed", mine.contains(s.get("sid")));
            Integer sid = q.containsKey("sid") ? Integer.valueOf(q.get("sid")) : null;
            switch (call) {
                case "subscriptions":
                    List<Object> list = new ArrayList<>();
                    for (Integer id : mine) list.add(services.get(id));
                    data = list;
                    break;
                case "subscribe":
                    if (services.containsKey(sid)) mine.add(sid); else code = 404;
                    break;
                case "unsubscribe":
                    if (!mine.remove(sid)) code = 404;
                    break;
                case "service":
                    data = services.get(sid);
                    if (data == null) code = 404;
                    break;
                case "welcome":
                    Map<String, Object> w = new LinkedHashMap<>();
                    w.put("replyText", "Welcome to " + services.get(sid).get("title"));
                    data = w;
                    break;
                case "search":
                case "all":
                    List<Object> hits = new ArrayList<>();
                    for (Map<String, Object> s : services.values()) {
                        if (q.get("name") == null || ((String) s.get("title")).contains(q.get("name"))) hits.add(s);
                    }
                    Map<String, Object> page = new LinkedHashMap<>();
                    page.put("list", hits);
                    page.put("hasNextPage", false);
                    data = page;
                    break;
                case "history":
                    List<Map<String, Object>> all = pushes.getOrDefault(sid, new ArrayList<>());
                    int size = Integer.parseInt(q.get("pageSize"));
                    int from = Math.min(all.size(), (Integer.parseInt(q.get("pageNo")) - 1) * size);
                    int to = Math.min(all.size(), from + size);
                    Map<String, Object> history = new LinkedHashMap<>();
                    history.put("list", new ArrayList<>(all.subList(from, to)));
                    history.put("lastPage", to == all.size());
                    data = history;
                    break;
                default:
                    code = 404;
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", code == 0 ? "ok" : "not found");
        r.put("data", data);
        byte[] out = new Gson().toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
