/*
 * Stand-in for the Mika assistant's scene service, written from what MikaClient asks and what MikaSceneBiz reads:
 * keeps the scenes the assistant's admin set up (sceneCode, invokeWay 1 = api / 2 = page, invokeUrl, invokeParams,
 * msgTemplate) and answers "mika/scenes" with them in the {code, msg, data} envelope to a caller with an access token it
 * was given (addToken: those the account stand-in issues); others get 60004. 127.0.0.1 only.
 */
package com.branoro.mika.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MikaServerStub {
    private final HttpServer server;
    private final List<Map<String, Object>> scenes = new ArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Serves under /mika/ of the given server (which may also host the other services of the app's api). */
    public MikaServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/mika/", this::handle);
    }

    /** The app's gateway url (BuildConfigHelper "api"), under which "mika/scenes" is served. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** An access token the account service issued. */
    public void addToken(String token) {
        tokens.add(token);
    }

    /** Sets up a scene; a scene with the same code is replaced. */
    public synchronized void addScene(String sceneCode, int invokeWay, String invokeUrl, String invokeParams, String msgTemplate) {
        scenes.removeIf(s -> sceneCode.equals(s.get("sceneCode")));
        Map<String, Object> scene = new LinkedHashMap<>();
        scene.put("sceneCode", sceneCode);
        scene.put("invokeWay", invokeWay);
        scene.put("invokeUrl", invokeUrl);
        scene.put("invokeParams", invokeParams);
        scene.put("msgTemplate", msgTemplate);
        scenes.add(scene);
    }

    private void handle(HttpExchange ex) throws IOException {
        String token = null;
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("accessToken=")) token = URLDecoder.decode(pair.substring("accessToken=".length()), StandardCharsets.UTF_8);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        int status = 200;
        if (!ex.getRequestURI().getPath().equals("/mika/scenes")) {
            status = 404;
            body.put("code", 404);
            body.put("msg", "no such api");
        } else if (token == null || !tokens.contains(token)) {
            body.put("code", 60004);
            body.put("msg", "token expired");
        } else {
            synchronized (this) {
                body.put("code", 0);
                body.put("msg", "ok");
                body.put("data", new ArrayList<>(scenes));
            }
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
