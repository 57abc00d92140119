/*
 * Stand-in for the schedule service, written from what ScheduleRestClientNew sends and what the
 * schedule screens parse: keeps each user's schedules (times "yyyy-MM-dd HH:mm:ss", an RRULE
 * recurringrule, reminder minutes, url-encoded texts, a meeting's attendees), lists them (all, or
 * those starting in a period grouped by day), returns, adds (calendar json), changes and deletes them
 * in {code, msg, data}. Attendees get their userInfo name from names. Runs on 127.0.0.1 only.
 */
package com.branoro.schedule.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves an in-memory schedule store over HTTP on the loopback address: start binds a free port,
 * and every path under /calendar/ goes to handle, which merges query and form-body parameters
 * (body values win) and switches on the name after the prefix. Schedules sit in calendars under
 * ids counted from 1, guarded by the instance lock; add fills userid, ucalendarid, instancetype 0
 * and reminder -1 when absent. Period lists compare millisecond bounds with starttime parsed in
 * the default time zone, skip unparseable times and group by its first ten characters. A single
 * schedule comes back as a copy whose attendees gain userInfo.cn from names, falling back to the
 * attendeeid. Each reply is HTTP 200 JSON; unknown calls or ids give code 404.
 */
public class ScheduleServerStub {
    private final HttpServer server;
    public final Map<Integer, Map<String, Object>> calendars = new LinkedHashMap<>();
    /** Display names of user ids, for the attendees' userInfo. */
    public final Map<String, String> names = new HashMap<>();
    private int nextId = 1;

    private ScheduleServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/calendar/", this::handle);
    }

    public static ScheduleServerStub start() throws IOException {
        ScheduleServerStub stub = new ScheduleServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base url for ScheduleSDK.setSchedule_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a schedule the way addUserCalendar does; returns its ucalendarid. */
    public synchronized int add(String userid, String calendarJson) {
        Map<String, Object> c = new Gson().fromJson(calendarJson, new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        int id = nextId++;
        c.put("ucalendarid", id);
        c.put("userid", userid);
        c.putIfAbsent("instancetype", 0);
        c.putIfAbsent("reminder", -1);
        calendars.put(id, c);
        return id;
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

    /** The user's schedules starting in [start, end) by day; calendars is null when there is none. */
    private Map<String, Object> period(String userid, long start, long end) {
        TreeMap<String, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> c : calendars.values()) {
            if (!c.get("userid").equals(userid)) continue;
            try {
                long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) c.get("starttime")).getTime();
                if (t >= start && t < end) days.computeIfAbsent(((String) c.get("starttime")).substring(0, 10), k -> new ArrayList<>()).add(c);
            } catch (ParseException ignored) {
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", day.getKey());
            d.put("units", day.getValue());
            list.add(d);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("calendars", list.isEmpty() ? null : list);
        return data;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> withNames(Map<String, Object> c) {
        if (c == null || !(c.get("attendees") instanceof List)) return c;
        Map<String, Object> copy = new LinkedHashMap<>(c);
        List<Map<String, Object>> attendees = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) c.get("attendees")) {
            Map<String, Object> b = new LinkedHashMap<>(a);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("cn", names.getOrDefault((String) a.get("attendeeid"), (String) a.get("attendeeid")));
            b.put("userInfo", info);
            attendees.add(b);
        }
        copy.put("attendees", attendees);
        return copy;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String call = ex.getRequestURI().getPath().substring("/calendar/".length());
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (this) {
            Object data = null;
            int code = 0;
            Integer id = q.containsKey("ucalendarid") ? Integer.valueOf(q.get("ucalendarid")) : null;
            switch (call) {
                case "getUserAllCalendars":
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map<String, Object> c : calendars.values()) {
                        if (c.get("userid").equals(q.get("userid"))) list.add(c);
                    }
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("calendars", list);
                    data = d;
                    break;
                case "getUserCalendarList":
                    data = period(q.get("userid"), Long.parseLong(q.get("starttime")), Long.parseLong(q.get("endtime")));
                    break;
                case "getUserCalendar":
                    data = withNames(calendars.get(id));
                    code = data == null ? 404 : 0;
                    break;
                case "deleteUserCalendar":
                    code = calendars.remove(id) == null ? 404 : 0;
                    break;
                case "addUserCalendar":
                    data = add(q.get("userid"), q.get("calendar"));
                    break;
                case "updateUserCalendar":
                    if (calendars.containsKey(id)) {
                        Map<String, Object> c = calendars.get(id);
                        c.putAll(new Gson().fromJson(q.get("calendar"), new TypeToken<LinkedHashMap<String, Object>>() {
                        }.getType()));
                        c.put("ucalendarid", id);
                    } else {
                        code = 404;
                    }
                    break;
                default:
                    code = 404;
            }
            r.put("code", code);
            r.put("msg", code == 0 ? "ok" : "not found");
            r.put("data", data);
        }
        byte[] out = new Gson().toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
