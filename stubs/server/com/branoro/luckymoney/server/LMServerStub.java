/*
 * Stand-in for the red packet (lucky money) service, written from what LMRxRestClient sends (form
 * fields) and what the lucky money screens parse: keeps the packets made, paid and opened, answers
 * with {code, msg, data}, and serves the wallet's pay page (wallet/pay) of a packet. As the wallet service
 * (WalletNewClient, at the app's walletNewUrl) it opens the user's wallet (wallet/open, from WalletNewBean)
 * on its page (wallet/home): the red packets the user paid and opened, and the way to the red packet home. Codes: 0 ok, 1001 all opened, 1002 already opened by the user, 1003 unknown
 * or unpaid packet, 1004 amount breaks the rules. Runs on 127.0.0.1 only.
 */
package com.branoro.luckymoney.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LMServerStub {
    private final HttpServer server;
    private final Map<Integer, Packet> packets = new LinkedHashMap<>();
    private final Random random = new Random(7);
    private int nextRid = 1;

    public static class Part {
        public String jid;
        public BigDecimal amount;
        public String openTime;
        public String message;
    }

    public static class Packet {
        public int rid;
        public String jid;
        public int type;
        public String message;
        public int quantity;
        public BigDecimal total;
        public BigDecimal unit;
        public String sendee;
        public String createTime;
        public boolean paid;
        public final List<Part> parts = new ArrayList<>();
    }

    private LMServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    public static LMServerStub start() throws IOException {
        LMServerStub stub = new LMServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base url for LMSDK.setLmUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized Packet packet(int rid) {
        return packets.get(rid);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> f = form(body);
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/wallet/pay")) {
            // The wallet's pay page for the packet posted to it (the page reports back through the app's bridge).
            Packet p;
            synchronized (this) {
                p = f.containsKey("packId") ? packets.get(Integer.parseInt(f.get("packId"))) : null;
            }
            page(ex, p == null ? 404 : 200, "<html><body><h3>" + (p == null ? "Unknown red packet" : "Pay \u00a5" + p.total + " for red packet " + p.rid)
                    + "</h3><button onclick=\"cordova.exec(null, null, 'MideaWalletPlugin', 'payResult', [{result: '0'}])\">Pay</button></body></html>");
            return;
        }
        if (path.endsWith("/wallet/home")) {
            // The user's wallet, as posted by the container with the param that wallet/open gave.
            String uid = f.getOrDefault("uid", "");
            Map<String, Object> sent;
            Map<String, Object> received;
            synchronized (this) {
                sent = (Map<String, Object>) statistics(true, uid, null).get("data");
                received = (Map<String, Object>) statistics(false, uid, null).get("data");
            }
            page(ex, 200, "<html><body><h3>Wallet of " + uid + "</h3><p>Red packets sent: " + sent.get("quantity")
                    + ", \u00a5" + sent.get("totalAmount") + "</p><p>Red packets received: " + received.get("quantity") + ", \u00a5"
                    + received.get("totalAmount") + "</p><button onclick=\"cordova.exec(null, null, 'MideaWalletPlugin', "
                    + "'openAppLuckyMoney', [])\">Red packets</button></body></html>");
            return;
        }
        Map<String, Object> result;
        synchronized (this) {
            result = path.endsWith("/wallet/open") ? open(body) : answer(path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1), f);
        }
        byte[] out = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The wallet of the user in the JSON body ({uid, ip, imei, mac}): its page and what to post to it. */
    private Map<String, Object> open(String body) throws IOException {
        Map<?, ?> device = new Gson().fromJson(body, Map.class);
        if (device == null || device.get("uid") == null) return reply(1003, null);
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("url", url() + "wallet/home");
        open.put("param", "uid=" + java.net.URLEncoder.encode((String) device.get("uid"), "UTF-8"));
        return reply(0, open);
    }

    private static void page(HttpExchange ex, int status, String html) throws IOException {
        byte[] page = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, page.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(page);
        }
    }

    private static Map<String, Object> reply(int code, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", code == 0 ? "ok" : "error " + code);
        m.put("data", data);
        return m;
    }

    private Map<String, Object> answer(String call, Map<String, String> f) {
        String jid = f.get("jid");
        Packet p = f.containsKey("rid") ? packets.get(Integer.parseInt(f.get("rid"))) : null;
        switch (call) {
            case "redenvelope/packRedEnvelope":
                return pack(f);
            case "redpack/pay":
                if (p == null) return reply(1003, null);
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("url", url() + "wallet/pay");
                pay.put("param", "packId=" + p.rid + "&amount=" + p.total);
                return reply(0, pay);
            case "redpack/payResult":
                if (p == null) return reply(1003, null);
                // The wallet page reports "0" for a payment made (MideaWalletPlugin.PayResult).
                p.paid = "0".equals(f.get("payResult"));
                return reply(0, null);
            case "redpack/rob":
                return rob(p, jid);
            case "redenvelope/saveMessage":
                if (p == null) return reply(1003, null);
                for (Part part : p.parts) {
                    if (part.jid.equals(jid)) {
                        part.message = f.get("message");
                        return reply(0, null);
                    }
                }
                return reply(1003, null);
            case "queryredenvelope/getRedEnvelope":
                return p == null ? reply(1003, null) : reply(0, data(p, null));
            case "queryredenvelope/getRedEnvelopeByJid":
            case "queryredenvelope/getRedEnvelopeByReceivedId":
                return page(call.endsWith("ByJid"), jid, f);
            case "queryredenvelope/getRedEnvelopeStatisticalByJid":
            case "queryredenvelope/getRedEnvelopeStatisticalByReceivedId":
                return statistics(call.endsWith("ByJid"), jid, f.get("year"));
            default:
                return reply(404, null);
        }
    }

    /** The client's rules: 1..1000 packets, 0.01..200 each (1000 when chosen), 10000 at most in all. */
    private Map<String, Object> pack(Map<String, String> f) {
        Packet p = new Packet();
        try {
            p.type = Integer.parseInt(f.get("type"));
            p.quantity = Integer.parseInt(f.get("quantity"));
            p.total = new BigDecimal(f.get("total_amount"));
        } catch (RuntimeException e) {
            return reply(1004, null);
        }
        BigDecimal each = p.type == 1 ? p.total.divide(new BigDecimal(p.quantity), 2, RoundingMode.DOWN)
                : p.total.divide(new BigDecimal(p.quantity), 2, RoundingMode.HALF_UP);
        BigDecimal max = new BigDecimal(p.type == 3 ? 1000 : 200);
        if (p.quantity < 1 || p.quantity > 1000 || each.compareTo(new BigDecimal("0.01")) < 0
                || (p.type != 1 && each.compareTo(max) > 0) || p.total.compareTo(new BigDecimal(10000)) > 0) {
            return reply(1004, null);
        }
        p.rid = nextRid++;
        p.jid = f.get("jid");
        p.message = f.get("message");
        p.unit = each;
        p.sendee = f.get("received_ids");
        p.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        packets.put(p.rid, p);
        return reply(0, data(p, null));
    }

    private Map<String, Object> rob(Packet p, String jid) {
        if (p == null || !p.paid) return reply(1003, null);
        for (Part part : p.parts) {
            if (part.jid.equals(jid)) return reply(1002, null);
        }
        if (p.parts.size() >= p.quantity) return reply(1001, null);
        BigDecimal opened = BigDecimal.ZERO;
        for (Part part : p.parts) opened = opened.add(part.amount);
        BigDecimal left = p.total.subtract(opened);
        int leftCount = p.quantity - p.parts.size();
        BigDecimal amount;
        if (p.type != 1) {
            amount = p.unit;
        } else if (leftCount == 1) {
            amount = left;
        } else {
            BigDecimal cents = left.movePointRight(2).subtract(new BigDecimal(leftCount));
            long bound = cents.longValue() * 2 / leftCount;
            amount = new BigDecimal(1 + (bound > 0 ? Math.floorMod(random.nextLong(), bound) : 0)).movePointLeft(2);
        }
        Part part = new Part();
        part.jid = jid;
        part.amount = amount;
        part.openTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        p.parts.add(part);
        return reply(0, amount);
    }

    private Map<String, Object> data(Packet p, String receiver) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("rid", p.rid);
        d.put("jid", p.jid);
        d.put("type", p.type);
        d.put("message", p.message);
        d.put("quantity", p.quantity);
        d.put("receivedCount", p.parts.size());
        d.put("totalAmount", p.total);
        d.put("unitAmount", p.unit);
        d.put("createTime", p.createTime);
        d.put("sendee", p.sendee);
        d.put("sendRecordId", p.rid);
        Part best = null;
        List<Map<String, Object>> dtls = new ArrayList<>();
        for (Part part : p.parts) {
            if (best == null || part.amount.compareTo(best.amount) > 0) best = part;
        }
        for (Part part : p.parts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("jid", part.jid);
            m.put("amount", part.amount);
            m.put("openTime", part.openTime);
            m.put("message", part.message);
            m.put("bestLuck", p.parts.size() == p.quantity && part == best);
            dtls.add(m);
            if (part.jid.equals(receiver)) d.put("unitAmount", part.amount);
        }
        d.put("redEnvelopeDtlsList", dtls);
        return d;
    }

    private Map<String, Object> page(boolean sent, String jid, Map<String, String> f) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Packet p : packets.values()) {
            if (!p.paid || (f.get("year") != null && !p.createTime.startsWith(f.get("year")))) continue;
            if (sent ? p.jid.equals(jid) : p.parts.stream().anyMatch(part -> part.jid.equals(jid))) {
                all.add(data(p, sent ? null : jid));
            }
        }
        int index = Integer.parseInt(f.getOrDefault("pageIndex", "1"));
        int size = Integer.parseInt(f.getOrDefault("pageSize", "20"));
        int from = Math.min(all.size(), (index - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", all.subList(from, Math.min(all.size(), from + size)));
        page.put("hasNextPage", from + size < all.size());
        return reply(0, page);
    }

    private Map<String, Object> statistics(boolean sent, String jid, String year) {
        int quantity = 0;
        int best = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (Packet p : packets.values()) {
            if (!p.paid || (year != null && !p.createTime.startsWith(year))) continue;
            if (sent && p.jid.equals(jid)) {
                quantity++;
                total = total.add(p.total);
            }
            if (!sent) {
                for (Map<String, Object> m : (List<Map<String, Object>>) data(p, null).get("redEnvelopeDtlsList")) {
                    if (jid.equals(m.get("jid"))) {
                        quantity++;
                        total = total.add((BigDecimal) m.get("amount"));
                        if (Boolean.TRUE.equals(m.get("bestLuck"))) best++;
                    }
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("quantity", quantity);
        d.put("bestLuckQuantity", best);
        d.put("totalAmount", total);
        return reply(0, d);
    }
}
