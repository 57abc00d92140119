// Stand-in for the push service's REST API, written from what PushRestBean sends: POST push/bind with Basic
// authorization (app key : master secret) and {alias, android{token, model}}; it keeps the binding of each alias
// (an empty token removes it) and answers {status, msg}. Listens on 127.0.0.1 only.
package com.drarezo.push.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServerStub implements Closeable {
    private final String authorization;
    private HttpServer server;
    /** Bound aliases and the device model (ROM) they were bound from. */
    public final Map<String, String> bindings = new ConcurrentHashMap<>();

    public PushServerStub(String appKey, String masterSecret) {
        authorization = "Basic " + Base64.getEncoder().encodeToString((appKey + ":" + masterSecret).getBytes(StandardCharsets.UTF_8));
    }

    /** @return the root URL of the service */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/push/bind", this::bind);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void bind(HttpExchange exchange) throws IOException {
        JsonObject result = new JsonObject();
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            result.addProperty("status", 401);
            result.addProperty("msg", "bad app key or master secret");
        } else {
            JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String alias = request.get("alias").getAsString();
            JsonObject android = request.getAsJsonObject("android");
            if (android.has("token") && !android.get("token").getAsString().isEmpty()) {
                bindings.put(alias, android.get("model").getAsString());
            } else {
                bindings.remove(alias);
            }
            result.addProperty("status", 0);
            result.addProperty("msg", "ok");
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
