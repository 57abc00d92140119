/*
 * Stand-in for the news portal, written from what NewsRestClient sends and what the news screens
 * parse: keeps articles (by delivery: IC company news, EN industry news, AD adverts; fdIsNews Y for
 * recommended), notices and comments; answers the CMS content list (mip-cms/rest/content/mxPortal)
 * and an article's detail and comments (mip-cms/rest/content/detail, comment/list, comment/add, JSON
 * bodies), and the pre.do aliases noticelist, detail, commentlist and addcomment. Listens on 127.0.0.1 at the
 * port of the app's news address (R.string.base_url).
 */
package com.branoro.news.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsServerStub {
    private final HttpServer server;
    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    /** The CMS comments, by module id (an article's fdRelNews). */
    public final Map<String, List<Map<String, Object>>> cmsComments = new HashMap<>();

    private NewsServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    /** The port is the app's own, so a test in another JVM may hold it: waits (up to 2 min) until it is free. */
    public static NewsServerStub start(int port) throws IOException, InterruptedException {
        return start(port, 120000);
    }

    /** As start(port), waiting at most waitMs for the port. */
    public static NewsServerStub start(int port, long waitMs) throws IOException, InterruptedException {
        for (long end = System.currentTimeMillis() + waitMs; ; Thread.sleep(100)) {
            try {
                NewsServerStub stub = new NewsServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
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

    public synchronized void addArticle(String id, String delivery, boolean recommended, String title, String content, String time) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("fdRelId", id);
        a.put("fdRelNews", id);
        a.put("fdLangType", "en-US");
        a.put("fdTitle", title);
        a.put("categoryName", delivery);
        a.put("fdContentClicks", 0);
        a.put("fdContentPublicTime", time);
        a.put("delivery", delivery);
        a.put("fdIsNews", recommended ? "Y" : "N");
        a.put("docContent", content);
        articles.add(a);
    }

    public synchronized void addNotice(String id, String title, String time) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("fdId", id);
        n.put("title", title);
        n.put("createTime", time);
        notices.add(n);
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static Map<String, Object> cms(boolean success, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", success);
        r.put("msg", success ? "ok" : "not found");
        r.put("data", data);
        return r;
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min(all.size(), Math.max(0, pageNo - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        Map<String, String> q = params(uri.getRawQuery());
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (raw.startsWith("{")) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : new com.google.gson.JsonParser().parse(raw).getAsJsonObject().entrySet()) {
                q.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            q.putAll(params(raw));
        }
        Object body;
        synchronized (this) {
            body = answer(uri.getPath(), q);
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> q) {
        if (path.endsWith("mip-cms/rest/content/mxPortal")) {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> a : articles) {
                boolean match = q.get("delivery") != null ? a.get("delivery").equals(q.get("delivery")) : "Y".equals(q.get("fdIsNews")) && "Y".equals(a.get("fdIsNews"));
                if (match && (q.get("keyword") == null || ((String) a.get("fdTitle")).contains(q.get("keyword")))) hits.add(a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(hits, Integer.parseInt(q.getOrDefault("page", "1")), Integer.parseInt(q.getOrDefault("pageSize", "10"))));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("success", true);
            r.put("data", data);
            return r;
        }
        if (path.endsWith("mip-cms/rest/content/detail")) {
            for (Map<String, Object> a : articles) {
                if (a.get("fdRelId").equals(q.get("fdId")) && a.get("fdLangType").equals(q.get("fdLangType"))) {
                    a.put("fdContentClicks", (Integer) a.get("fdContentClicks") + 1);
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("fdId", a.get("fdRelId"));
                    d.put("fdTitle", a.get("fdTitle"));
                    d.put("fdContentMain", a.get("docContent"));
                    d.put("fdContentPublicTime", java.sql.Timestamp.valueOf((String) a.get("fdContentPublicTime")).getTime());
                    d.put("fdContentClicks", a.get("fdContentClicks"));
                    d.put("fdRelNews", a.get("fdRelNews"));
                    return cms(true, d);
                }
            }
            return cms(false, null);
        }
        if (path.endsWith("mip-cms/rest/comment/list")) {
            List<Map<String, Object>> all = cmsComments.getOrDefault(q.get("fdModuleId"), new ArrayList<>());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("page", Integer.parseInt(q.getOrDefault("page", "1")));
            d.put("pageSize", Integer.parseInt(q.getOrDefault("pageSize", "10")));
            d.put("rowCount", all.size());
            d.put("list", page(all, (Integer) d.get("page"), (Integer) d.get("pageSize")));
            return cms(true, d);
        }
        if (path.endsWith("mip-cms/rest/comment/add")) {
            if (q.getOrDefault("fdReply", "").trim().isEmpty()) return cms(false, null);
            List<Map<String, Object>> all = cmsComments.computeIfAbsent(q.get("fdModuleId"), k -> new ArrayList<>());
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("fdId", q.get("fdModuleId") + "-" + (all.size() + 1));
            c.put("fdModuleId", q.get("fdModuleId"));
            c.put("fdModuleName", q.get("fdModuleName"));
            c.put("fdReply", q.get("fdReply"));
            c.put("fdAnonymous", Integer.parseInt(q.getOrDefault("fdAnonymous", "0")));
            c.put("docCreateTime", System.currentTimeMillis());
            all.add(c);
            return cms(true, null);
        }
        if (!path.endsWith("mas-api/pre.do")) return null;
        String id = q.get("fdId");
        switch (q.getOrDefault("alias", "")) {
            case "mip.news.noticelist":
                return page(notices, Integer.parseInt(q.getOrDefault("pageno", "1")), Integer.parseInt(q.getOrDefault("rowsize", "10")));
            case "mip.news.detail":
                List<Map<String, Object>> detail = new ArrayList<>();
                for (Map<String, Object> a : articles) {
                    if (a.get("fdRelId").equals(id)) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("fdId", id);
                        d.put("docSubject", a.get("fdTitle"));
                        d.put("docContent", a.get("docContent"));
                        d.put("docPublishTime", a.get("fdContentPublicTime"));
                        d.put("commentsize", String.valueOf(comments.getOrDefault(id, new ArrayList<>()).size()));
                        detail.add(d);
                    }
                }
                for (Map<String, Object> n : notices) {
                    if (n.get("fdId").equals(id)) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("fdId", id);
                        d.put("docSubject", n.get("title"));
                        d.put("docPublishTime", n.get("createTime"));
                        detail.add(d);
                    }
                }
                return detail;
            case "mip.news.commentlist":
                return page(comments.getOrDefault(id, new ArrayList<>()), Integer.parseInt(q.getOrDefault("pageNo", "1")), Integer.parseInt(q.getOrDefault("rowSize", "10")));
            case "mip.news.addcomment":
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("fdLoginName", q.get("fdLoginName"));
                c.put("fdCommentContent", q.get("fdCommentContent"));
                comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
                return "ok";
            default:
                return null;
        }
    }
}
