/*
 * Stand-in for the sticker service, written from what StickerRestClient asks (GET
 * sticker/packages?appKey=) and what StickerCore parses: keeps the sticker packages of each app key
 * and answers {code, msg, data: [package]}. Runs on 127.0.0.1 only.
 */
package com.drarezo.sticker.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StickerServerStub {
    private final HttpServer server;
    private final Map<String, List<Map<String, Object>>> packages = new HashMap<>();

    /** Serves under /sticker/ of the given server (which may also host the other services of the app's immApi). */
    public StickerServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/sticker/packages", this::handle);
    }

    public static StickerServerStub start() throws IOException {
        StickerServerStub stub = new StickerServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void addPackage(String appKey, long id, String name) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("smallPicUrl", url() + "sticker/" + id + "/icon.png");
        p.put("bigPicUrl", url() + "sticker/" + id + "/cover.png");
        p.put("packUrl", url() + "sticker/" + id + "/pack.zip");
        packages.computeIfAbsent(appKey, k -> new ArrayList<>()).add(p);
    }

    private void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String appKey = query != null && query.startsWith("appKey=") ? query.substring(7) : "";
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (this) {
            r.put("code", 0);
            r.put("msg", "ok");
            r.put("data", packages.getOrDefault(appKey, new ArrayList<>()));
        }
        byte[] out = new Gson().toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
