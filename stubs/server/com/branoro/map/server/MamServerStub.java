/*
 * Stand-in for the app catalogue (MAM) server, written from what MapRestClient sends and what the
 * catalogue SDK parses: keeps the catalogue (categories with their apps), the users' access tokens
 * and each user's favourite apps, answers the widget list with each app's favourite flag, adds,
 * removes and sorts favourites, keeps the order of each user's workplace cards and the
 * chat messages each user saved in the favourites (and the favourites list: add, page by keyword and type, delete), answers app details,
 * the update check and the Discover menu (app/getFindSetting), keeps the feedback sent,
 * keeps each device's pending remote data erasures (waiting, then complete or error) and the start-page adverts
 * (with their images), serves app packages (apk/<name>, with their Content-MD5), and refuses an unknown
 * access token with 60004. A favourite app has displayType 2, any other app 3. Every answer is the {code, msg, data} envelope. Runs on 127.0.0.1 only.
 * Also: each user's saved card order and status (setWidgetCard, add/removeWidgetCard) in the widget lists, the
 * home-page adverts, the comments and scores of each app, app snapshots, the app bundles and other files (served
 * under bundle/<name> without a token, each bundle download counted) and one-time sign-on codes (suc/getCrcCode, redeemed with redeemCrcCode).
 */
package com.branoro.map.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MamServerStub {
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<String>> favorites = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> categories = new LinkedHashMap<>();
    private final Map<String, Object> latestVersion = new LinkedHashMap<>();
    private final Map<String, List<String>> cards = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Map<String, String>>> savedMessages = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> favoriteItems = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> findMenus = new ArrayList<>();
    private String findStyle = "1";
    private final Map<String, List<String>> feedback = new ConcurrentHashMap<>();
    private int favoriteSeq;
    /** Remote data erase: the pending erase ids of each device, and how each one ended (complete, or the error reason). */
    private final Map<String, List<String>> erasures = new ConcurrentHashMap<>();
    public final Map<String, String> eraseResults = new ConcurrentHashMap<>();
    private int eraseSeq;
    /** Start-page adverts (newest first) and their images, served under advert/<id>.png. */
    private final List<Map<String, Object>> adverts = new ArrayList<>();
    private final Map<String, byte[]> advertImages = new ConcurrentHashMap<>();
    /** App packages served under apk/<name>, each with its MD5 in the Content-MD5 header. */
    private final Map<String, byte[]> apks = new ConcurrentHashMap<>();
    private final Map<String, String> apkMd5 = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> homeAdverts = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    private final Map<String, List<Integer>> scores = new ConcurrentHashMap<>();
    private final Map<String, List<String>> snapshots = new ConcurrentHashMap<>();
    private final Map<String, byte[]> bundles = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, String> crcCodes = new ConcurrentHashMap<>();
    private volatile java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(0);

    private MamServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/mam/", this::handle);
        server.createContext("/mam/bundle/", this::bundle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mam-stub");
            t.setDaemon(true);
            return t;
        }));
    }

    public static MamServerStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        MamServerStub stub = new MamServerStub(server);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mam/";
    }

    public void addToken(String token, String uid) {
        tokens.put(token, uid);
    }

    public synchronized void addApp(String category, String identifier, String name, String version, int buildNo) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("identifier", identifier);
        app.put("name", name);
        app.put("version", version);
        app.put("buildNo", String.valueOf(buildNo));
        app.put("platform", 2);
        categories.computeIfAbsent(category, k -> new ArrayList<>()).add(app);
    }

    /** A workplace card (a module hidden from the apps, as the app tells cards from apps); status 1 shows the card on the workplace, 0 leaves it off. */
    public synchronized void addCard(String category, String identifier, String name, long widgetId, int seq, int status) {
        addApp(category, identifier, name, "1.0", 1);
        List<Map<String, Object>> apps = categories.get(category);
        Map<String, Object> app = apps.get(apps.size() - 1);
        app.put("widgetId", widgetId);
        app.put("hidden", true);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("seq", seq);
        card.put("cardStatus", status);
        card.put("showCard", true);
        app.put("widgetCard", card);
    }

    /** The messages a user saved in the favourites, by message id (each with the fields the app sent). */
    public Map<String, Map<String, String>> savedMessagesOf(String uid) {
        return savedMessages.getOrDefault(uid, new LinkedHashMap<>());
    }

    public List<String> cardsOf(String uid) {
        return cards.getOrDefault(uid, new ArrayList<>());
    }

    public synchronized void removeApp(String identifier) {
        for (List<Map<String, Object>> apps : categories.values()) apps.removeIf(a -> a.get("identifier").equals(identifier));
    }

    public synchronized void setLatestVersion(String version, int buildNo, String bundle) {
        latestVersion.put("version", version);
        latestVersion.put("buildNo", buildNo);
        latestVersion.put("bundle", bundle);
    }

    /** A Discover menu entry (group, name, order, link); style "1" lists them, "2" shows the first link as a page. */
    public synchronized void addFindMenu(String group, String name, int seq, String href) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("findMenuGroup", group);
        menu.put("findMenuName", name);
        menu.put("findMenuNameEn", name);
        menu.put("seq", seq);
        menu.put("hrefContent", href);
        findMenus.add(menu);
    }

    public synchronized void setFindStyle(String style) {
        findStyle = style;
    }

    /** The feedback texts a user sent. */
    public List<String> feedbackOf(String uid) {
        return feedback.getOrDefault(uid, new ArrayList<>());
    }

    /** Serves the package under apk/<name> (with its Content-MD5); returns its url, e.g. a version's bundle. */
    public String serveApk(String name, byte[] apk) throws java.security.NoSuchAlgorithmException {
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(apk)) md5.append(String.format("%02x", b));
        apkMd5.put(name, md5.toString());
        apks.put(name, apk);
        return url() + "apk/" + name;
    }

    /** A start-page advert shown from start to end (epoch ms) for stay seconds, skippable or not, with its image. */
    public synchronized void addAdvert(String title, String link, byte[] png, long start, long end, int stay, boolean jump) {
        String id = String.valueOf(adverts.size() + 1);
        advertImages.put(id, png);
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("type", 1);
        media.put("url", url() + "advert/" + id + ".png");
        media.put("link", link);
        Map<String, Object> advert = new LinkedHashMap<>();
        advert.put("title", title);
        advert.put("startTime", String.valueOf(start));
        advert.put("endTime", String.valueOf(end));
        advert.put("stayDuration", stay);
        advert.put("jump", jump);
        advert.put("medias", List.of(media));
        adverts.add(0, advert);
    }

    /** An administrator asks for the device's data to be erased; returns the erase id. */
    public synchronized String requestErase(String deviceId) {
        String id = "erase-" + (++eraseSeq);
        erasures.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(id);
        return id;
    }

    public List<String> favoritesOf(String uid) {
        return favorites.getOrDefault(uid, new ArrayList<>());
    }

    private synchronized Object answer(String path, String uid, Map<String, List<String>> params) {
        List<String> fav = favorites.computeIfAbsent(uid, k -> new ArrayList<>());
        switch (path) {
            case "app/getUserWidgets":
            case "app/getUserWidgetList":
            case "app/getAppWidgets": {
                List<Object> list = new ArrayList<>();
                int seq = 0;
                for (Map.Entry<String, List<Map<String, Object>>> e : categories.entrySet()) {
                    Map<String, Object> category = new LinkedHashMap<>();
                    category.put("name", e.getKey());
                    category.put("seq", seq++);
                    List<Object> modules = new ArrayList<>();
                    for (Map<String, Object> app : e.getValue()) {
                        Map<String, Object> m = new LinkedHashMap<>(app);
                        m.put("displayType", fav.contains(app.get("identifier")) ? 2 : 3);
                        if (app.containsKey("widgetCard")) m.put("widgetCard", cardOf(uid, app));
                        modules.add(m);
                    }
                    category.put("modules", modules);
                    list.add(category);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("categories", list);
                return data;
            }
            case "app/getWidget":
                for (List<Map<String, Object>> apps : categories.values())
                    for (Map<String, Object> app : apps)
                        if (app.get("identifier").equals(first(params, "identifier"))) return app;
                return null;
            case "custom/favorite/add":
                for (String id : params.getOrDefault("modules", new ArrayList<>())) if (!fav.contains(id)) fav.add(id);
                return null;
            case "custom/favorite/remove":
                fav.removeAll(params.getOrDefault("modules", new ArrayList<>()));
                return null;
            case "custom/favorite/sort":
                fav.clear();
                fav.addAll(params.getOrDefault("modules", new ArrayList<>()));
                return null;
            case "widgetCard/setWidgetCard":
                cards.put(uid, new ArrayList<>(params.getOrDefault("widgetIds", new ArrayList<>())));
                return null;
            case "widgetCard/addWidgetCard":
                for (String id : params.getOrDefault("widgetIds", new ArrayList<>())) if (!userCards(uid, true).contains(id)) userCards(uid, true).add(id);
                return null;
            case "widgetCard/removeWidgetCard":
                userCards(uid, true).removeAll(params.getOrDefault("widgetIds", new ArrayList<>()));
                return null;
            case "app/advert/homepage": {
                long now = System.currentTimeMillis();
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> ad : homeAdverts) {
                    if (Long.parseLong((String) ad.get("startTime")) < now && now < Long.parseLong((String) ad.get("endTime"))) shown.add(ad);
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("adDisplay", !shown.isEmpty());
                page.put("adList", shown);
                return page;
            }
            case "widget/comment/add": {
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("modifiedUserName", "true".equals(first(params, "hiddenName")) ? "" : uid);
                comment.put("comment", first(params, "content"));
                comment.put("updateTime", System.currentTimeMillis());
                comments.computeIfAbsent(first(params, "identifier"), k -> new ArrayList<>()).add(0, comment);
                return null;
            }
            case "widget/score/add":
                scores.computeIfAbsent(first(params, "identifier"), k -> new ArrayList<>()).add(Integer.parseInt(first(params, "score")));
                return null;
            case "widget/comment/getCommentAndScore": {
                List<Integer> given = scores.getOrDefault(first(params, "identifier"), new ArrayList<>());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("commentNum", comments.getOrDefault(first(params, "identifier"), new ArrayList<>()).size());
                data.put("score", given.isEmpty() ? 0 : Math.round((float) given.stream().mapToInt(Integer::intValue).sum() / given.size()));
                return data;
            }
            case "widget/comment/list": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", new ArrayList<>(comments.getOrDefault(first(params, "identifier"), new ArrayList<>())));
                return data;
            }
            case "app/widget/snapshot": {
                List<Object> list = new ArrayList<>();
                for (String url : snapshots.getOrDefault(first(params, "identifier"), new ArrayList<>())) list.add(Map.of("snapshot", url));
                return list;
            }
            case "suc/getCrcCode": {
                String code = java.util.UUID.randomUUID().toString().replace("-", "");
                crcCodes.put(code, uid);
                return code;
            }
            case "myfavorites/add": {
                Map<String, String> message = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> e : params.entrySet()) message.put(e.getKey(), e.getValue().get(0));
                savedMessages.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(message.get("mid"), message);
                return null;
            }
            case "favorite/add": {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(++favoriteSeq));
                item.put("favoriteType", Integer.parseInt(first(params, "favoriteType")));
                item.put("favoriteSubtype", Integer.parseInt(first(params, "favoriteSubtype")));
                item.put("favoriteTime", System.currentTimeMillis());
                item.put("favoriteName", first(params, "favoriteName"));
                item.put("sourceName", first(params, "sourceName"));
                item.put("content", first(params, "content"));
                favoriteItems.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, item);
                return item.get("id");
            }
            case "favorite/list": {
                String keyword = first(params, "keyword"), type = first(params, "favoriteType"), subtype = first(params, "favoriteSubtype");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> item : favoriteItems.getOrDefault(uid, new ArrayList<>())) {
                    if ((keyword == null || (item.get("favoriteName") + " " + item.get("sourceName")).contains(keyword))
                            && (type == null || type.equals(String.valueOf(item.get("favoriteType"))))
                            && (subtype == null || subtype.equals(String.valueOf(item.get("favoriteSubtype"))))) found.add(item);
                }
                int pageNum = Math.max(1, Integer.parseInt(params.containsKey("pageNum") ? first(params, "pageNum") : "1"));
                int pageSize = Math.max(1, Integer.parseInt(params.containsKey("pageSize") ? first(params, "pageSize") : "20"));
                int pages = Math.max(1, (found.size() + pageSize - 1) / pageSize);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("pageNum", pageNum);
                page.put("pageSize", pageSize);
                page.put("pages", pages);
                page.put("isFirstPage", pageNum == 1);
                page.put("isLastPage", pageNum >= pages);
                page.put("hasNextPage", pageNum < pages);
                List<Map<String, Object>> list = found.subList(Math.min(found.size(), (pageNum - 1) * pageSize), Math.min(found.size(), pageNum * pageSize));
                page.put("size", list.size());
                page.put("list", new ArrayList<>(list));
                return page;
            }
            case "favorite/delete":
                favoriteItems.getOrDefault(uid, new ArrayList<>()).removeIf(item -> params.getOrDefault("ids", new ArrayList<>()).contains(item.get("id")));
                return null;
            case "myfavorites/delete":
                savedMessages.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(first(params, "mid"));
                return null;
            case "app/getFindSetting": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("findStyle", findStyle);
                data.put("findMenuList", new ArrayList<>(findMenus));
                return data;
            }
            case "app/feedback/add":
            case "app/feedback/addFeedback":
                feedback.computeIfAbsent(uid, k -> new ArrayList<>()).add(first(params, "content"));
                return null;
            case "app/advert/startpage":
                return new ArrayList<>(adverts);
            case "dataErase/waitingExecute": {
                List<Object> list = new ArrayList<>();
                for (String id : erasures.getOrDefault(String.valueOf(first(params, "deviceId")), new ArrayList<>())) {
                    Map<String, Object> erase = new LinkedHashMap<>();
                    erase.put("id", id);
                    list.add(erase);
                }
                return list;
            }
            case "dataErase/complete":
            case "dataErase/error": {
                String id = first(params, "id");
                for (List<String> pending : erasures.values()) pending.remove(id);
                eraseResults.put(String.valueOf(id), path.endsWith("complete") ? "complete" : "error: " + first(params, "reason"));
                return null;
            }
            case "app/checkUpdateForUser":
            case "app/checkUpdateForApp": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("latestVersion", latestVersion.isEmpty() ? null : latestVersion);
                return data;
            }
            default:
                throw new IllegalArgumentException(path);
        }
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring("/mam/".length());
            byte[] apk = path.startsWith("apk/") ? apks.get(path.substring(4)) : null;
            if (apk != null) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.getResponseHeaders().set("Content-MD5", apkMd5.get(path.substring(4)));
                ex.sendResponseHeaders(200, apk.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(apk);
                }
                return;
            }
            byte[] image = path.startsWith("advert/") ? advertImages.get(path.substring(7).replace(".png", "")) : null;
            if (image != null) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, image.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(image);
                }
                return;
            }
            Map<String, List<String>> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                parts(raw, type.substring(type.indexOf("boundary=") + 9), params);
            } else {
                parse(raw, params);
            }
            String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("accessToken")));
            if (uid == null && !path.equals("app/getAppWidgets") && !path.equals("app/checkUpdateForApp")) {
                body.put("code", 60004);
                body.put("msg", "token expired");
            } else {
                Object data = answer(path, uid == null ? "" : uid, params);
                body.put("code", 0);
                body.put("msg", "ok");
                body.put("data", data);
            }
        } catch (IllegalArgumentException e) {
            status = 404;
            body.put("code", 404);
            body.put("msg", "no such api");
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, List<String>> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** The text parts of a multipart/form-data body, by their names. */
    private static void parts(String body, String boundary, Map<String, List<String>> into) {
        for (String part : body.split("--" + boundary)) {
            int name = part.indexOf("name=\""), head = part.indexOf("\r\n\r\n");
            if (name < 0 || head < 0 || part.substring(0, head).contains("filename=")) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            into.computeIfAbsent(key, x -> new ArrayList<>()).add(value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    /** A user's cards: the saved widget ids in order, until a change the cards shown by default (status 1 or 2, highest seq first). */
    private List<String> userCards(String uid, boolean change) {
        List<String> saved = cards.get(uid);
        if (saved != null) return saved;
        List<Map<String, Object>> shown = new ArrayList<>();
        for (List<Map<String, Object>> apps : categories.values())
            for (Map<String, Object> app : apps) {
                Object card = app.get("widgetCard");
                if (card != null && (int) ((Map<?, ?>) card).get("cardStatus") != 0) shown.add(app);
            }
        shown.sort((a, b) -> (int) ((Map<?, ?>) b.get("widgetCard")).get("seq") - (int) ((Map<?, ?>) a.get("widgetCard")).get("seq"));
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> app : shown) ids.add(String.valueOf(app.get("widgetId")));
        if (change) cards.put(uid, ids);
        return ids;
    }

    /** The card of an app as this user keeps it: shown (status 1, or 2 for a card that cannot be taken off) in the saved order, or off (0). */
    private Map<String, Object> cardOf(String uid, Map<String, Object> app) {
        Map<String, Object> card = new LinkedHashMap<>((Map<String, Object>) app.get("widgetCard"));
        List<String> ids = userCards(uid, false);
        int at = ids.indexOf(String.valueOf(app.get("widgetId")));
        card.put("cardStatus", at < 0 ? 0 : (int) card.get("cardStatus") == 2 ? 2 : 1);
        card.put("seq", at < 0 ? 0 : ids.size() - at);
        return card;
    }

    /** A home-page advert shown from start to end (epoch ms) with one picture linking to a web address (type 1) or an app's identifier (type 2). */
    public synchronized void addHomeAdvert(String title, String imageUrl, int type, String link, long start, long end) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("title", title);
        ad.put("startTime", String.valueOf(start));
        ad.put("endTime", String.valueOf(end));
        ad.put("medias", List.of(Map.of("type", type, "url", imageUrl, "link", link)));
        homeAdverts.add(ad);
    }

    /** An app installed from a bundle (a zip with index.html; a Weex card adds card/index.js): platform 5 for a DCloud app, else an H5 app. */
    public synchronized void addBundleApp(String category, String identifier, String name, int platform, byte[] zip) {
        addApp(category, identifier, name, "1.0", 1);
        List<Map<String, Object>> apps = categories.get(category);
        Map<String, Object> app = apps.get(apps.size() - 1);
        app.put("platform", platform);
        app.put("modType", 0);
        app.put("widgetType", 0);
        app.put("size", zip.length / 1024);
        app.put("bundle", "bundle/" + identifier);
        bundles.put(identifier, zip);
    }

    /** Sets a key of an app's catalogue entry (for example foreignUrl, widgetType, summary). */
    public synchronized void setAppField(String identifier, String key, Object value) {
        for (List<Map<String, Object>> apps : categories.values())
            for (Map<String, Object> app : apps) if (app.get("identifier").equals(identifier)) app.put(key, value);
    }

    /** An app the user has among the favourite apps. */
    public synchronized void addFavorite(String uid, String identifier) {
        favorites.computeIfAbsent(uid, k -> new ArrayList<>()).add(identifier);
    }

    /** A file (an advert's picture, an app's icon) served at url() + "bundle/" + name. */
    public String addFile(String name, byte[] content) {
        bundles.put(name, content);
        return url() + "bundle/" + name;
    }

    /** While held, a file is sent only once released (a slow network; at most 20 s). */
    public void holdDownloads(boolean hold) {
        if (hold) held = new java.util.concurrent.CountDownLatch(1);
        else held.countDown();
    }

    /** How often an app's bundle was downloaded. */
    public int downloadsOf(String identifier) {
        return downloads.getOrDefault(identifier, 0);
    }

    /** The user a one-time sign-on code was issued to (null for an unknown or used code). */
    public String redeemCrcCode(String code) {
        return crcCodes.remove(code);
    }

    private void bundle(HttpExchange ex) throws IOException {
        String identifier = ex.getRequestURI().getPath().substring("/mam/bundle/".length());
        byte[] zip = bundles.get(identifier);
        try {
            held.await(20, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (zip == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // the download library first asks for byte 0 alone (a trial of the connection): that is no download
        if (!"bytes=0-0".equals(ex.getRequestHeaders().getFirst("Range"))) downloads.merge(identifier, 1, Integer::sum);
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, zip.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(zip);
        }
    }
}
