/*
 * Stand-in for the sales terminal's SN check service, written from what SnRestClient asks
 * (GET mcss/mobileterminalaction.do?method=checkSN&sn=&employeeId=) and what MideaSalePlugin reads:
 * keeps the appliances known by SN and the checks made, and answers {callbackStatus}: "1" an SN of
 * one appliance checked for the first time, "3" checked again, "2" more than one appliance has it,
 * "0" no appliance has it. Listens on 127.0.0.1 at the port of the app's address (R.string.base_sn).
 */
package com.branoro.web.sncode.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SnCheckServerStub {
    private final HttpServer server;
    private final Map<String, Integer> appliances = new HashMap<>();
    private final Set<String> checked = new HashSet<>();

    private SnCheckServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/mcss/mobileterminalaction.do", this::handle);
    }

    /** The port is the app's own, so a test in another JVM may hold it: waits (up to 2 min) until it is free. */
    public static SnCheckServerStub start(int port) throws IOException, InterruptedException {
        for (long end = System.currentTimeMillis() + 120000; ; Thread.sleep(100)) {
            try {
                SnCheckServerStub stub = new SnCheckServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
                stub.server.start();
                return stub;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** An appliance with this SN (a second one with the same SN makes the SN ambiguous). */
    public synchronized void addAppliance(String sn) {
        appliances.merge(sn.toUpperCase(), 1, Integer::sum);
    }

    private synchronized String check(String employee, String sn) {
        int count = sn == null ? 0 : appliances.getOrDefault(sn.toUpperCase(), 0);
        if (count == 0) return "0";
        if (count > 1) return "2";
        return checked.add(employee + "/" + sn.toUpperCase()) ? "1" : "3";
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        boolean known = "checkSN".equals(q.get("method"));
        byte[] out = new Gson().toJson(known ? Collections.singletonMap("callbackStatus", check(q.get("employeeId"), q.get("sn")))
                : Collections.singletonMap("error", "unknown method")).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(known ? 200 : 404, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
