// Stand-in for the usage reporting (MOP) server, written from what MopJobThread sends: POST actions/sendmsg with the
// form fields topic and msg (one report as JSON), and POST actions/batchmsg with a multipart "file" holding a
// Snappy-compressed JSON array of {topic, data: [reports]}. It keeps every report with its topic and answers
// {code: 0, msg}. Listens on 127.0.0.1 only.
package com.drarezo.mop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.xerial.snappy.Snappy;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MopServerStub implements Closeable {
    private HttpServer server;
    /** Every report received, its topic put back under "topic". */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    /** @return the root URL of the service (the app's mopApi) */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mop/actions/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mop/";
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject result = new JsonObject();
        try {
            if (ex.getRequestURI().getPath().endsWith("/sendmsg")) {
                String topic = null, msg = null;
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                    if (kv[0].equals("topic")) topic = value;
                    if (kv[0].equals("msg")) msg = value;
                }
                keep(topic, new JsonParser().parse(msg).getAsJsonObject());
            } else {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String text = new String(body, StandardCharsets.ISO_8859_1);
                int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
                int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
                String json = new String(Snappy.uncompress(text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.UTF_8);
                for (JsonElement group : new JsonParser().parse(json).getAsJsonArray()) {
                    String topic = group.getAsJsonObject().get("topic").getAsString();
                    JsonArray data = group.getAsJsonObject().getAsJsonArray("data");
                    for (JsonElement report : data) keep(topic, report.getAsJsonObject());
                }
            }
            result.addProperty("code", 0);
            result.addProperty("msg", "ok");
        } catch (RuntimeException | IOException e) {
            result.addProperty("code", 400);
            result.addProperty("msg", String.valueOf(e));
        }
        byte[] out = result.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void keep(String topic, JsonObject report) {
        report.addProperty("topic", topic);
        reports.add(report);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
