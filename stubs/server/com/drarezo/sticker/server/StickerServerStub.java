/*
 * Stand-in for the sticker service, written from what StickerRestClient asks (GET
 * sticker/packages?appKey=) and what StickerCore parses: keeps the sticker packages of each app key
 * and answers {code, msg, data: [package]}. A package's archive (sticker/{id}/pack.zip, as
 * StickerDownloadFragment unpacks it: emoticon.json with its stickerList and their pictures) and
 * pictures are made from the stickers added to it; each picture is one solid square. Runs on
 * 127.0.0.1 only.
 */
package com.drarezo.sticker.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StickerServerStub {
    private final HttpServer server;
    private final Map<String, List<Map<String, Object>>> packages = new HashMap<>();
    private final Map<Long, List<String>> stickers = new HashMap<>();

    /** Serves under /sticker/ of the given server (which may also host the other services of the app's immApi). */
    public StickerServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/sticker/packages", this::handle);
        server.createContext("/sticker/", this::file);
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

    /** A sticker of the package, named as the panel shows it. */
    public synchronized void addSticker(long packageId, String name) {
        stickers.computeIfAbsent(packageId, k -> new ArrayList<>()).add(name);
    }

    /** sticker/{id}/pack.zip, or one of the package's pictures (icon.png, cover.png). */
    private void file(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        byte[] out;
        if (parts.length != 4) {
            out = null;
        } else if ("pack.zip".equals(parts[3])) {
            out = pack(Long.parseLong(parts[2]));
        } else {
            out = picture(Long.parseLong(parts[2]));
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized byte[] pack(long packageId) throws IOException {
        JsonArray list = new JsonArray();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            List<String> names = stickers.getOrDefault(packageId, new ArrayList<>());
            for (int i = 0; i < names.size(); i++) {
                JsonObject sticker = new JsonObject();
                sticker.addProperty("id", packageId * 1000 + i + 1);
                sticker.addProperty("name", names.get(i));
                sticker.addProperty("smallPicUrl", "s" + (i + 1) + ".png");
                sticker.addProperty("bigPicUrl", "b" + (i + 1) + ".png");
                sticker.addProperty("width", 64);
                sticker.addProperty("height", 64);
                list.add(sticker);
                for (String file : new String[]{"s" + (i + 1) + ".png", "b" + (i + 1) + ".png"}) {
                    zip.putNextEntry(new ZipEntry(file));
                    zip.write(picture(packageId * 1000 + i + 1));
                    zip.closeEntry();
                }
            }
            JsonObject emoticon = new JsonObject();
            emoticon.addProperty("id", packageId);
            emoticon.add("stickerList", list);
            zip.putNextEntry(new ZipEntry("emoticon.json"));
            zip.write(emoticon.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return zipped.toByteArray();
    }

    /** A 64 px square in a colour of its own. */
    private static byte[] picture(long seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((seed * 0.137f) % 1f, 0.7f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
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
