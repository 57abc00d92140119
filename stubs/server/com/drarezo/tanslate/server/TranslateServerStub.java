/*
 * Plain stand-in for the translation service (an outside service that no served package can do here), written from
 * what TranslateHelper posts to the app's api + "translate" ({"q": text, "to": language}) and what TranslateResult reads
 * ({success, translation, desc}). It cannot translate: the "translation" is the text given, marked with the language it
 * was asked for ("[en] Hello"); no text, or no language, is refused with its reason. 127.0.0.1 only, on the server it
 * is handed (the one that serves the app's api).
 */
package com.drarezo.tanslate.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class TranslateServerStub {

    /** Serves "translate" on the given server. */
    public TranslateServerStub(HttpServer server) {
        server.createContext("/translate", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        JsonObject ask = null;
        try {
            ask = new JsonParser().parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            status = 400;
        }
        String text = ask != null && ask.has("q") && !ask.get("q").isJsonNull() ? ask.get("q").getAsString() : "";
        String to = ask != null && ask.has("to") && !ask.get("to").isJsonNull() ? ask.get("to").getAsString() : "";
        if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().equals("/translate")) {
            status = 404;
        }
        answer.put("success", status == 200 && !text.trim().isEmpty() && !to.isEmpty());
        if (status != 200) {
            answer.put("desc", status == 404 ? "no such api" : "the request is not JSON");
        } else if (text.trim().isEmpty()) {
            answer.put("desc", "nothing to translate");
        } else if (to.isEmpty()) {
            answer.put("desc", "no language to translate into");
        } else {
            answer.put("translation", "[" + to + "] " + text);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
