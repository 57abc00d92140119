// Stand-in for the IM server (TCP, TLV frames of JSON), written from what the IM SDK sends and parses: negotiate and
// heartbeat frames, login with the account token, offline delivery and sync end, message delivery to receivers with
// the mid/time answer to the sender, receipts, groups (create, members, dismiss, leave, remove, owner transfer, admins,
// applications and their review, info and avatar (REST, see serveRest), search, face-to-face groups, bulletins, with
// the group notices each sends, which name the people they tell of as the account service names them and give the
// sender's app; a member's app is the one its client logs in with), presence, the to-do marks of each account's
// messages (its to-do notices) and what an account sends to itself (the file transfer chat, those notices), which goes
// to its other devices. It keeps users, groups and undelivered messages in memory and listens on 127.0.0.1
// only. A group's topAccount (its avatar's members) is its first four members. Peer is a second party speaking the
// same protocol.
package com.drarezo.im.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImServerStub implements Closeable {
    public static final byte NEGOTIATE_REQ = 1, NEGOTIATE_RSP = 2, HEARTBEAT_REQ = 3, HEARTBEAT_RSP = 4, JSON = 6, JSON_ENCRYPT = 7;

    private final java.util.function.Supplier<String> key;
    private ServerSocket serverSocket;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Conn>> online = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> offline = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> teams = new ConcurrentHashMap<>();
    private final Map<String, List<String>> members = new ConcurrentHashMap<>();
    private final Map<String, List<String>> managers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> bulletins = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> caches = new ConcurrentHashMap<>();
    private final Map<String, String> privates = new ConcurrentHashMap<>();
    /** The name each applicant gave in its last group application (nick_in_team), for the notice when it joins. */
    private final Map<String, String> applicantNames = new ConcurrentHashMap<>();
    /** The app each account's client logs in with (appKey), which a group's member list gives as the member's app. */
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    /** Each account's app access rights, sent with its login answer (none set: an empty set of rights). */
    public final Map<String, JsonObject> access = new ConcurrentHashMap<>();
    /** Heartbeat answers and logins the server got. */
    public final java.util.concurrent.atomic.AtomicInteger heartbeatAnswers = new java.util.concurrent.atomic.AtomicInteger();
    public final java.util.concurrent.atomic.AtomicInteger logins = new java.util.concurrent.atomic.AtomicInteger();
    /** The messages each account has marked as to-dos (by mid), as its to-do notices left them. */
    public final Map<String, Map<String, JsonObject>> todos = new ConcurrentHashMap<>();
    /** Every JSON frame a client sent, in order, as it was sent (tests read receipts and sync answers from here). */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(10000000000000000L);
    /** The last message's time in ms: each message gets a later one, so messages keep the order they were sent in. */
    private final AtomicLong stamps = new AtomicLong();

    /** @param key the AES key of encrypted frames (the client's emk) */
    public ImServerStub(String key) {
        this(() -> key);
    }

    /** @param key gives the AES key when a frame is first read (the app's emk, once its resources are loaded) */
    public ImServerStub(java.util.function.Supplier<String> key) {
        this.key = key;
    }

    public int start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Conn conn = new Conn(serverSocket.accept());
                    new Thread(conn, "im-stub-conn").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** When set, a login's token is checked with the account service instead of the users added here. */
    public java.util.function.BiPredicate<String, String> tokenCheck;

    /** When set, the account service's name of an account, which the group notices give for the people they name. */
    public java.util.function.Function<String, String> names;

    private String name(String account) {
        String name = names == null ? null : names.apply(account);
        return name == null ? "" : name;
    }

    public void addUser(String account, String token) {
        tokens.put(account, token);
    }

    /** Asks every connection of the account for a heartbeat. */
    public void heartbeat(String account) {
        for (Conn conn : online.getOrDefault(account, new ArrayList<>())) {
            conn.write(HEARTBEAT_REQ, new byte[0]);
        }
    }

    /** Drops the account's connections, as a lost network would. */
    public void dropConnections(String account) {
        for (Conn conn : new ArrayList<>(online.getOrDefault(account, new ArrayList<>()))) {
            conn.close();
        }
    }

    public boolean isOnline(String account) {
        return !online.getOrDefault(account, new ArrayList<>()).isEmpty();
    }

    public JsonObject team(String teamId) {
        return teams.get(teamId);
    }

    public List<String> members(String teamId) {
        return members.getOrDefault(teamId, new ArrayList<>());
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (List<Conn> conns : online.values()) {
            for (Conn conn : new ArrayList<>(conns)) {
                conn.close();
            }
        }
    }

    private void handle(Conn conn, JsonObject req) {
        requests.add(req.deepCopy());
        String cid = req.has("cid") ? req.get("cid").getAsString() : "";
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        switch (cid) {
            case "login":
                login(conn, req, data.getAsJsonObject("login"));
                return;
            case "sendMsg":
                sendMsg(conn, req, data.getAsJsonObject("msg"));
                return;
            case "create_team":
                createTeam(conn, req, data);
                return;
            case "create_private_group":
                createPrivate(conn, req, data);
                return;
            case "apply_private_group":
                JsonObject joined = teams.get(data.get("group_id").getAsString());
                if (joined == null) {
                    error(conn, req, "19005", "no such group, or it was dismissed");
                    return;
                }
                JsonArray self = new JsonArray();
                self.add(conn.account);
                addMembers(conn.account, joined.get("team_id").getAsString(), obj("accounts", self));
                conn.reply(req, obj("team", joined));
                return;
            case "add_team_members":
                addMembers(conn.account, data.get("id").getAsString(), data);
                conn.reply(req, new JsonObject());
                return;
            case "get_team":
                JsonObject team = teams.get(data.get("id").getAsString());
                if (team == null) {
                    error(conn, req, "19005", "no such group, or it was dismissed");
                } else {
                    conn.reply(req, team);
                }
                return;
            case "get_team_members":
                conn.reply(req, obj("memberlist", memberList(data.get("id").getAsString())));
                return;
            case "get_teams":
                JsonArray list = new JsonArray();
                for (Map.Entry<String, List<String>> entry : members.entrySet()) {
                    if (entry.getValue().contains(conn.account)) {
                        list.add(teams.get(entry.getKey()));
                    }
                }
                conn.reply(req, obj("teamlist", list));
                return;
            case "dismiss_team":
            case "leave_team":
            case "remove_team_members":
            case "transfer_managers":
            case "add_team_managers":
            case "remove_team_managers":
            case "apply_team":
            case "pass_team_apply":
            case "reject_team_apply":
            case "update_team":
            case "update_team_head":
            case "get_team_memberinfo":
                teamChange(conn, req, cid, data);
                return;
            case "search_teams":
                JsonArray found = new JsonArray();
                String keyword = data.has("name") ? data.get("name").getAsString().toLowerCase() : "";
                for (JsonObject one : teams.values()) {
                    if (one.has("name") && one.get("name").getAsString().toLowerCase().contains(keyword)) {
                        found.add(one);
                    }
                }
                conn.reply(req, obj("teamlist", found));
                return;
            case "add_team_bulletin":
                addBulletin(conn, req, data);
                return;
            case "get_team_bulletin":
                JsonArray all = new JsonArray();
                List<JsonObject> stored = bulletins.getOrDefault(data.get("id").getAsString(), new ArrayList<>());
                for (int i = stored.size() - 1; i >= 0; i--) {
                    all.add(stored.get(i));
                }
                conn.reply(req, obj("bulletinlist", all));
                return;
            case "refreshOnlineStatus":
                JsonArray users = new JsonArray();
                for (JsonElement user : data.getAsJsonArray("users")) {
                    JsonObject status = new JsonObject();
                    status.addProperty("user_id", user.getAsString());
                    status.addProperty("app", "");
                    status.addProperty("mobile_online_status", isOnline(user.getAsString()) ? 1 : 0);
                    status.addProperty("pc_online_status", 0);
                    users.add(status);
                }
                conn.reply(req, obj("users", users));
                return;
            case "setCache":
                setCache(conn, req, data);
                return;
            case "syncDone":
                JsonObject cache = caches.get(conn.account);
                if (cache != null && (!data.has("setCacheTimestamp")
                        || data.get("setCacheTimestamp").getAsLong() < cache.get("timestamp").getAsLong())) {
                    conn.send(push("user", "setCache", cache));
                }
                return;
            case "msg":
                return;
            default:
                conn.reply(req, new JsonObject());
        }
    }

    private void login(Conn conn, JsonObject req, JsonObject login) {
        logins.incrementAndGet();
        String account = login == null ? null : login.get("account").getAsString();
        String token = login == null || !login.has("accessToken") ? null : login.get("accessToken").getAsString();
        if (account == null || token == null || !(tokenCheck != null ? tokenCheck.test(account, token) : token.equals(tokens.get(account)))) {
            JsonObject err = new JsonObject();
            err.addProperty("code", "60004");
            err.addProperty("msg", "invalid token");
            JsonObject rsp = envelope(req);
            rsp.add("err", err);
            conn.send(rsp);
            conn.close();
            return;
        }
        conn.account = account;
        if (login.has("appKey")) {
            apps.put(account, login.get("appKey").getAsString());
        }
        conn.port = new JsonObject();
        conn.port.addProperty("host", login.has("deviceId") ? login.get("deviceId").getAsString() : UUID.randomUUID().toString());
        conn.port.addProperty("os", login.has("os") ? login.get("os").getAsString() : "Android");
        List<Conn> others = online.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>());
        if (isMobile(conn.port)) {
            for (Conn other : others) {
                if (isMobile(other.port)) {
                    JsonObject kicked = new JsonObject();
                    kicked.addProperty("msg", "logged in on another phone");
                    other.send(push("auth", "kicked", kicked));
                    others.remove(other);
                    other.close();
                }
            }
        }
        JsonArray ports = new JsonArray();
        for (Conn other : others) {
            ports.add(other.port);
            other.send(push("auth", "multiPortLogin", portChange(0, conn.port)));
        }
        others.add(conn);
        JsonObject rsp = obj("loginPorts", ports);
        rsp.add("access", access.getOrDefault(account, new JsonObject()));
        conn.reply(req, rsp);
        List<JsonObject> waiting = offline.remove(account);
        if (waiting != null && !waiting.isEmpty()) {
            conn.send(push("talk", "offMsg", batch(waiting)));
        }
        conn.send(push("sync", "syncDone", new JsonObject()));
    }

    /** The sender gets the message's mid and time; the receivers (the peer, or the group's other members) get the message. */
    private void sendMsg(Conn conn, JsonObject req, JsonObject msg) {
        long now = stamps.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1));
        String mid = UUID.randomUUID().toString();
        msg.addProperty("mid", mid);
        msg.addProperty("timestamp", String.valueOf(now / 1000));
        msg.addProperty("timestamp_u", String.format("%03d000", now % 1000));
        if (!msg.has("fId") || msg.get("fId").isJsonNull()) {
            msg.addProperty("fId", conn.account);
        }
        String sid = msg.has("sId") ? msg.get("sId").getAsString() : "";
        boolean toSelf = !members.containsKey(sid) && msg.has("toId") && !msg.get("toId").isJsonNull()
                && conn.account.equals(msg.get("toId").getAsString());
        if (toSelf) {
            markTodos(conn.account, msg);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("mid", mid);
        answer.addProperty("timestamp", now / 1000 * 1000 + now % 1000);
        conn.reply(req, answer);
        List<String> to = new ArrayList<>();
        if (members.containsKey(sid)) {
            to.addAll(members.get(sid));
        } else if (msg.has("toId") && !msg.get("toId").isJsonNull()) {
            to.add(msg.get("toId").getAsString());
        }
        to.remove(conn.account);
        for (String account : to) {
            deliver(account, msg);
        }
        if (toSelf) {
            // A message to oneself (the file transfer chat with one's PC, a to-do notice) goes to one's other devices.
            List<JsonObject> one = new ArrayList<>();
            one.add(msg);
            for (Conn other : online.getOrDefault(conn.account, new ArrayList<>())) {
                if (other != conn) {
                    other.send(push("talk", "msg", batch(one)));
                }
            }
        }
    }

    /** A to-do notice (type 3, subtype 9: the messages; 10: their mids) marks or unmarks the account's messages. */
    private void markTodos(String account, JsonObject notice) {
        int subType = notice.has("subType") ? notice.get("subType").getAsInt() : 0;
        if (!notice.has("type") || notice.get("type").getAsInt() != 3 || (subType != 9 && subType != 10)
                || !notice.has("body") || !notice.get("body").isJsonArray()) {
            return;
        }
        Map<String, JsonObject> marked = todos.computeIfAbsent(account, a -> new ConcurrentHashMap<>());
        for (JsonElement one : notice.getAsJsonArray("body")) {
            if (subType == 9) {
                marked.put(one.getAsJsonObject().get("mid").getAsString(), one.getAsJsonObject());
            } else {
                marked.remove(one.getAsString());
            }
        }
    }

    private void deliver(String account, JsonObject msg) {
        List<Conn> conns = online.getOrDefault(account, new ArrayList<>());
        if (conns.isEmpty()) {
            offline.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>()).add(msg);
            return;
        }
        List<JsonObject> one = new ArrayList<>();
        one.add(msg);
        for (Conn conn : conns) {
            conn.send(push("talk", "msg", batch(one)));
        }
    }

    private void createTeam(Conn conn, JsonObject req, JsonObject data) {
        conn.reply(req, obj("team", newTeam(conn, data.getAsJsonObject("team"), data)));
    }

    /**
     * A face-to-face group: the people who type the same digits (sent as "username") at about the same place (the
     * same hundredth of a degree) get one group, made (and owned) by the first of them; the others join it when they
     * enter it (apply_private_group).
     */
    private void createPrivate(Conn conn, JsonObject req, JsonObject data) {
        String digits = data.get("username").getAsString();
        String place = digits + "@" + Math.round(data.get("longitude").getAsDouble() * 100) + "," + Math.round(data.get("latitude").getAsDouble() * 100);
        JsonObject team;
        synchronized (privates) {
            team = privates.containsKey(place) ? teams.get(privates.get(place)) : null;
            if (team == null) {
                team = new JsonObject();
                team.addProperty("name", "Face-to-face group " + digits);
                team.addProperty("join_mode", "noVerify");
                team = newTeam(conn, team, obj("accounts", new JsonArray()));
                privates.put(place, team.get("team_id").getAsString());
            }
        }
        JsonObject answer = obj("team", team);
        answer.addProperty("private_num", digits);
        conn.reply(req, answer);
    }

    private JsonObject newTeam(Conn conn, JsonObject team, JsonObject request) {
        String teamId = String.valueOf(ids.incrementAndGet());
        team.addProperty("team_id", teamId);
        team.addProperty("owner", conn.account);
        if (!team.has("type")) {
            team.addProperty("type", "group");
        }
        team.addProperty("created_at", System.currentTimeMillis() / 1000);
        teams.put(teamId, team);
        members.put(teamId, new CopyOnWriteArrayList<>());
        members.get(teamId).add(conn.account);
        addMembers(conn.account, teamId, request);
        return team;
    }

    /** The group avatar is drawn from its first four members (topAccount). */
    private static JsonArray top(List<String> list) {
        JsonArray top = new JsonArray();
        for (String member : list.subList(0, Math.min(4, list.size()))) {
            top.add(member);
        }
        return top;
    }

    /**
     * The request's accounts (with their account_appkeys and account_nicknames, by position) join; the members but
     * the one who asked are told with a group notice (type 2, subtype 4 "member added") naming each one added.
     */
    private void addMembers(String from, String teamId, JsonObject request) {
        List<String> list = members.computeIfAbsent(teamId, t -> new CopyOnWriteArrayList<>());
        List<String> accounts = strings(request, "accounts");
        List<String> appKeys = strings(request, "account_appkeys");
        List<String> nicknames = strings(request, "account_nicknames");
        JsonArray added = new JsonArray();
        JsonArray addedKeys = new JsonArray();
        JsonArray addedNicknames = new JsonArray();
        for (int i = 0; i < accounts.size(); i++) {
            if (!list.contains(accounts.get(i))) {
                list.add(accounts.get(i));
                added.add(accounts.get(i));
                addedKeys.add(i < appKeys.size() ? appKeys.get(i) : "");
                addedNicknames.add(i < nicknames.size() && !nicknames.get(i).isEmpty() ? nicknames.get(i) : name(accounts.get(i)));
            }
        }
        JsonObject team = teams.get(teamId);
        JsonArray top = top(list);
        if (team != null) {
            team.addProperty("member_num", list.size());
            team.add("topAccount", top);
        }
        if (added.size() == 0) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 2);
        notice.addProperty("subType", 4);
        notice.addProperty("sId", teamId);
        notice.addProperty("toId", teamId);
        notice.addProperty("fId", from);
        notice.addProperty("mid", UUID.randomUUID().toString());
        notice.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        notice.addProperty("timestamp_u", "000000");
        JsonObject body = new JsonObject();
        body.addProperty("team_id", teamId);
        body.addProperty("teamname", team == null ? "" : team.get("name").getAsString());
        body.add("fromArr", added);
        body.add("topAccount", top);
        body.add("fAppArr", addedKeys);
        body.add("nick_in_teamArr", addedNicknames);
        notice.addProperty("body", body.toString());
        for (String account : list) {
            if (!account.equals(from)) {
                deliver(account, notice);
            }
        }
    }

    private JsonArray memberList(String teamId) {
        JsonArray list = new JsonArray();
        JsonObject team = teams.get(teamId);
        for (String account : members(teamId)) {
            JsonObject member = new JsonObject();
            member.addProperty("account", account);
            member.addProperty("team_id", teamId);
            member.addProperty("accountApp", apps.getOrDefault(account, ""));
            member.addProperty("role", role(teamId, account));
            list.add(member);
        }
        return list;
    }

    /** The member's role code: "1" owner, "2" admin, "3" member. */
    private String role(String teamId, String account) {
        JsonObject team = teams.get(teamId);
        if (team != null && account.equals(team.get("owner").getAsString())) {
            return "1";
        }
        return managers.getOrDefault(teamId, new ArrayList<>()).contains(account) ? "2" : "3";
    }

    private static List<String> strings(JsonObject data, String name) {
        List<String> list = new ArrayList<>();
        if (data.has(name) && data.get(name).isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray(name)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    /**
     * The group changes (dismiss, leave, remove members, transfer the owner, admins, applications, group info) and
     * the member lookup: each is checked against the group's state and rights, changes it, and tells the members with
     * the group notice the client reads for it (subtype 2 application, 3 rejected, 5 member removed or left,
     * 6 owner changed, 7/8 admins added/removed, 9 info changed, 11 dismissed, 17 joined, 18 removed (to the removed
     * one), 19 application accepted).
     */
    private synchronized void teamChange(Conn conn, JsonObject req, String cid, JsonObject data) {
        String teamId = data.has("id") ? data.get("id").getAsString()
                : data.has("team") ? data.getAsJsonObject("team").get("team_id").getAsString() : "";
        JsonObject team = teams.get(teamId);
        if (team == null) {
            error(conn, req, "19005", "the group was dismissed");
            return;
        }
        String me = conn.account;
        String owner = team.get("owner").getAsString();
        List<String> list = members(teamId);
        List<String> admins = managers.computeIfAbsent(teamId, t -> new CopyOnWriteArrayList<>());
        boolean manages = me.equals(owner) || admins.contains(me);
        JsonObject body = new JsonObject();
        body.addProperty("team_id", teamId);
        body.addProperty("teamname", team.has("name") ? team.get("name").getAsString() : "");
        body.addProperty("from", me);
        body.addProperty("fApp", data.has("fApp") ? data.get("fApp").getAsString() : "");
        switch (cid) {
            case "get_team_memberinfo":
                if (!list.contains(me)) {
                    error(conn, req, "40400", "not a member");
                    return;
                }
                JsonObject member = new JsonObject();
                member.addProperty("account", me);
                member.addProperty("team_id", teamId);
                member.addProperty("role", role(teamId, me));
                conn.reply(req, member);
                return;
            case "dismiss_team":
                if (!me.equals(owner)) {
                    error(conn, req, "40300", "only the owner dismisses the group");
                    return;
                }
                teams.remove(teamId);
                members.remove(teamId);
                managers.remove(teamId);
                bulletins.remove(teamId);
                notice(me, teamId, 11, body, list);
                break;
            case "leave_team":
                if (me.equals(owner) || !list.remove(me)) {
                    error(conn, req, "40300", me.equals(owner) ? "the owner transfers the group before leaving" : "not a member");
                    return;
                }
                admins.remove(me);
                team.addProperty("member_num", list.size());
                team.add("topAccount", top(list));
                JsonArray self = new JsonArray();
                self.add(me);
                body.add("targets", self);
                body.addProperty("nick_in_team", name(me));
                body.addProperty("reason", 0);
                notice(me, teamId, 5, body, list);
                break;
            case "remove_team_members":
                List<String> removed = strings(data, "accounts");
                if (!manages || removed.contains(owner)) {
                    error(conn, req, "40300", "no right to remove these members");
                    return;
                }
                for (String account : removed) {
                    if (list.remove(account)) {
                        admins.remove(account);
                        team.addProperty("member_num", list.size());
                        team.add("topAccount", top(list));
                        JsonObject one = body.deepCopy();
                        one.addProperty("from", account);
                        one.addProperty("nick_in_team", name(account));
                        one.addProperty("operator", me);
                        JsonArray targets = new JsonArray();
                        targets.add(account);
                        one.add("targets", targets);
                        one.addProperty("reason", 1);
                        notice(me, teamId, 5, one, list);
                        notice(me, teamId, 18, one, java.util.Collections.singletonList(account));
                    }
                }
                break;
            case "transfer_managers":
                String to = data.get("to").getAsString();
                if (!me.equals(owner) || !list.contains(to)) {
                    error(conn, req, "40300", "only the owner hands the group to a member");
                    return;
                }
                team.addProperty("owner", to);
                admins.remove(to);
                body.addProperty("to", to);
                notice(me, teamId, 6, body, list);
                if (data.has("leave") && data.get("leave").getAsBoolean()) {
                    list.remove(me);
                    JsonObject left = body.deepCopy();
                    JsonArray targets = new JsonArray();
                    targets.add(me);
                    left.add("targets", targets);
                    left.addProperty("reason", 0);
                    notice(me, teamId, 5, left, list);
                }
                break;
            case "add_team_managers":
            case "remove_team_managers":
                if (!me.equals(owner)) {
                    error(conn, req, "40300", "only the owner appoints admins");
                    return;
                }
                List<String> accounts = strings(data, "accounts");
                List<String> appKeys = strings(data, "account_appkeys");
                boolean add = cid.startsWith("add");
                JsonArray changed = new JsonArray();
                JsonArray changedKeys = new JsonArray();
                for (int i = 0; i < accounts.size(); i++) {
                    String account = accounts.get(i);
                    if (list.contains(account) && !account.equals(owner)) {
                        admins.remove(account);
                        if (add) {
                            admins.add(account);
                        }
                        changed.add(account);
                        changedKeys.add(i < appKeys.size() ? appKeys.get(i) : "");
                    }
                }
                body.add("accounts", changed);
                body.add("account_appkeys", changedKeys);
                notice(me, teamId, add ? 7 : 8, body, list);
                break;
            case "apply_team":
                String mode = team.has("join_mode") ? team.get("join_mode").getAsString() : "noVerify";
                if (list.contains(me)) {
                    break;
                }
                if (data.has("nick_in_team")) {
                    applicantNames.put(me, data.get("nick_in_team").getAsString());
                }
                if (mode.equals("rejectAll")) {
                    error(conn, req, "40300", "the group takes no new members");
                    return;
                }
                if (mode.equals("needVerify")) {
                    body.addProperty("fapp", body.get("fApp").getAsString());
                    body.addProperty("nick_in_team", data.has("nick_in_team") ? data.get("nick_in_team").getAsString() : me);
                    body.addProperty("ps", data.has("ps") ? data.get("ps").getAsString() : "");
                    List<String> reviewers = new ArrayList<>(admins);
                    reviewers.add(owner);
                    notice(me, teamId, 2, body, reviewers);
                } else {
                    join(me, teamId);
                }
                break;
            case "pass_team_apply":
            case "reject_team_apply":
                String applicant = data.get("to").getAsString();
                if (!manages) {
                    error(conn, req, "40300", "only the owner or an admin reviews applications");
                    return;
                }
                body.addProperty("from", applicant);
                List<String> reviewers = new ArrayList<>(admins);
                reviewers.add(owner);
                if (cid.startsWith("pass")) {
                    join(applicant, teamId);
                    notice(me, teamId, 19, body, reviewers);
                } else {
                    reviewers.add(applicant);
                    notice(me, teamId, 3, body, reviewers);
                }
                break;
            case "update_team":
            case "update_team_head":
                if (!list.contains(me)) {
                    error(conn, req, "40300", "not a member");
                    return;
                }
                if (cid.equals("update_team")) {
                    for (String key : new String[]{"name", "intro", "announcement", "join_mode", "headinfo"}) {
                        JsonObject change = data.getAsJsonObject("team");
                        if (change.has(key) && !change.get(key).isJsonNull()) {
                            team.add(key, change.get(key));
                        }
                    }
                } else {
                    team.add("headinfo", data.get("headinfo"));
                }
                body.addProperty("teaminfo", team.toString());
                List<String> others = new ArrayList<>(list);
                others.remove(me);
                notice(me, teamId, 9, body, others);
                conn.reply(req, team);
                return;
        }
        conn.reply(req, obj("team_id", new com.google.gson.JsonPrimitive(teamId)));
    }

    /**
     * The IM REST calls of groups on the given HTTP server (the app's immApi): POST group/portrait/updateFile (multipart
     * teamId and file) keeps the picture as the group's avatar, served back at group/portrait/<teamId>, and tells the
     * members (subtype 9); the answer's data is the JSON text {"data":{"url","group_account"}} the client reads.
     */
    public void serveRest(com.sun.net.httpserver.HttpServer server) {
        server.createContext("/group/portrait/", ex -> {
            String path = ex.getRequestURI().getPath().substring("/group/portrait/".length());
            byte[] out;
            if (path.equals("updateFile")) {
                Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                String teamId = new String(parts.getOrDefault("teamId", new byte[0]), StandardCharsets.UTF_8);
                JsonObject answer = new JsonObject();
                synchronized (this) {
                    JsonObject team = teams.get(teamId);
                    if (team == null || !parts.containsKey("file")) {
                        answer.addProperty("code", 19005);
                        answer.addProperty("msg", "no such group, or no picture");
                    } else {
                        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/group/portrait/" + teamId + "?v=" + ids.incrementAndGet();
                        avatars.put(teamId, parts.get("file"));
                        team.addProperty("headinfo", url);
                        JsonObject body = new JsonObject();
                        body.addProperty("team_id", teamId);
                        body.addProperty("teaminfo", team.toString());
                        notice(team.get("owner").getAsString(), teamId, 9, body, members(teamId));
                        JsonObject result = new JsonObject();
                        result.addProperty("url", url);
                        result.addProperty("group_account", teamId);
                        answer.addProperty("code", 0);
                        answer.addProperty("data", obj("data", result).toString());
                    }
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                out = avatars.get(path);
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
            }
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** The parts of a multipart/form-data body by name. */
    public static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new java.util.HashMap<>();
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headersEnd + 4, part.length() - 2);
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** The account becomes a member: it is sent the group (subtype 17), the members are told (subtype 4). */
    private void join(String account, String teamId) {
        JsonArray one = new JsonArray();
        one.add(account);
        JsonArray nickname = new JsonArray();
        nickname.add(applicantNames.getOrDefault(account, ""));
        JsonObject request = obj("accounts", one);
        request.add("account_nicknames", nickname);
        addMembers(account, teamId, request);
        JsonObject team = teams.get(teamId);
        notice(team.get("owner").getAsString(), teamId, 17, team, java.util.Collections.singletonList(account));
    }

    /** A group notice of the subtype, from the account, to each of the accounts. */
    private void notice(String from, String teamId, int subType, JsonObject body, List<String> to) {
        notice(from, null, teamId, subType, body, to);
    }

    /** A group notice naming its sender (fName: the one given, as a bulletin's notice shows who posted it, or his name) and his app. */
    private void notice(String from, String fName, String teamId, int subType, JsonObject body, List<String> to) {
        for (String account : new ArrayList<>(to)) {
            JsonObject notice = new JsonObject();
            notice.addProperty("type", 2);
            notice.addProperty("subType", subType);
            notice.addProperty("sId", teamId);
            notice.addProperty("toId", account);
            notice.addProperty("fId", from);
            notice.addProperty("fName", fName != null ? fName : name(from));
            notice.addProperty("fApp", apps.getOrDefault(from, ""));
            notice.addProperty("mid", UUID.randomUUID().toString());
            notice.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            notice.addProperty("timestamp_u", "000000");
            notice.addProperty("body", body.toString());
            deliver(account, notice);
        }
    }

    private static void error(Conn conn, JsonObject req, String code, String msg) {
        JsonObject rsp = envelope(req);
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("msg", msg);
        rsp.add("err", err);
        conn.send(rsp);
    }

    private void addBulletin(Conn conn, JsonObject req, JsonObject data) {
        String teamId = data.get("id").getAsString();
        if (!members(teamId).contains(conn.account)) {
            JsonObject rsp = envelope(req);
            JsonObject err = new JsonObject();
            err.addProperty("code", "40300");
            err.addProperty("msg", "not a member");
            rsp.add("err", err);
            conn.send(rsp);
            return;
        }
        JsonObject bulletin = data.has("team_bulletin") ? data.getAsJsonObject("team_bulletin") : new JsonObject();
        bulletin.addProperty("id", String.valueOf(ids.incrementAndGet()));
        bulletin.addProperty("team_id", teamId);
        bulletin.addProperty("account", conn.account);
        bulletin.addProperty("timestamp", System.currentTimeMillis());
        bulletins.computeIfAbsent(teamId, t -> new CopyOnWriteArrayList<>()).add(bulletin);
        conn.reply(req, bulletin);
        String poster = bulletin.has("nickname") ? bulletin.get("nickname").getAsString() : conn.account;
        notice(conn.account, poster, teamId, 13, obj("team_bulletin", bulletin), members(teamId));
    }

    /**
     * The user's settings (muted groups and service numbers, alert settings) are kept with a rising timestamp; the
     * sender gets the stored copy back and the account's other devices get it pushed.
     */
    private void setCache(Conn conn, JsonObject req, JsonObject data) {
        JsonObject cache = data.deepCopy();
        JsonObject old = caches.get(conn.account);
        cache.addProperty("timestamp", old == null ? 1 : old.get("timestamp").getAsLong() + 1);
        caches.put(conn.account, cache);
        conn.reply(req, cache);
        for (Conn other : online.getOrDefault(conn.account, new ArrayList<>())) {
            if (other != conn) {
                other.send(push("user", "setCache", cache));
            }
        }
    }

    /** One phone login per account: a second one takes the place of the first. */
    private static boolean isMobile(JsonObject port) {
        String os = port.get("os").getAsString().toLowerCase();
        return os.equals("android") || os.equals("ios");
    }

    /** A login (state 0) or logout (state 1) of one of the account's devices, as pushed to its other devices. */
    private static JsonObject portChange(int state, JsonObject port) {
        JsonObject data = new JsonObject();
        data.addProperty("state", state);
        JsonArray ports = new JsonArray();
        ports.add(port);
        data.add("loginPorts", ports);
        return data;
    }

    private static JsonObject batch(List<JsonObject> msgs) {
        JsonObject data = new JsonObject();
        JsonArray array = new JsonArray();
        JsonArray tids = new JsonArray();
        for (JsonObject msg : msgs) {
            array.add(msg);
            tids.add(msg.get("mid").getAsString());
        }
        data.add("msgs", array);
        data.add("tids", tids);
        return data;
    }

    private static JsonObject obj(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject envelope(JsonObject req) {
        JsonObject rsp = new JsonObject();
        rsp.add("sid", req.get("sid"));
        rsp.add("cid", req.get("cid"));
        rsp.add("sq", req.get("sq"));
        return rsp;
    }

    private static JsonObject push(String sid, String cid, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("sid", sid);
        frame.addProperty("cid", cid);
        frame.addProperty("sq", 0);
        frame.add("data", data);
        return frame;
    }

    static byte[] frame(byte type, byte[] body) {
        byte[] bytes = new byte[body.length + 7];
        bytes[0] = type;
        bytes[1] = (byte) (body.length >> 24);
        bytes[2] = (byte) (body.length >> 16);
        bytes[3] = (byte) (body.length >> 8);
        bytes[4] = (byte) body.length;
        System.arraycopy(body, 0, bytes, 5, body.length);
        return bytes;
    }

    /** Reads one frame: [type, body]. */
    static Object[] readFrame(DataInputStream in) throws IOException {
        byte type = in.readByte();
        int length = in.readInt();
        byte[] body = new byte[length];
        in.readFully(body);
        in.readShort();
        return new Object[]{type, body};
    }

    byte[] decrypt(byte[] body) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.get().getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        byte[] zipped = cipher.doFinal(body);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    byte[] encrypt(byte[] json) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(json);
        }
        byte[] content = zipped.toByteArray();
        byte[] padded = new byte[(content.length / 16 + 1) * 16];
        System.arraycopy(content, 0, padded, 0, content.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.get().getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(padded);
    }

    private class Conn implements Runnable {
        private final Socket socket;
        private OutputStream out;
        volatile String account;
        volatile JsonObject port;
        private volatile boolean encrypted;

        Conn(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                write(NEGOTIATE_REQ, new byte[]{42});
                while (true) {
                    Object[] frame = readFrame(in);
                    byte type = (byte) frame[0];
                    byte[] body = (byte[]) frame[1];
                    if (type == HEARTBEAT_RSP) {
                        heartbeatAnswers.incrementAndGet();
                    }
                    if (type == JSON || type == JSON_ENCRYPT) {
                        encrypted = type == JSON_ENCRYPT;
                        byte[] json = encrypted ? decrypt(body) : body;
                        handle(this, new JsonParser().parse(new String(json, StandardCharsets.UTF_8).trim()).getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                close();
            }
        }

        void reply(JsonObject req, JsonObject data) {
            JsonObject rsp = envelope(req);
            rsp.add("data", data);
            send(rsp);
        }

        void send(JsonObject json) {
            try {
                byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
                write(encrypted ? JSON_ENCRYPT : JSON, encrypted ? encrypt(bytes) : bytes);
            } catch (Exception e) {
                close();
            }
        }

        synchronized void write(byte type, byte[] body) {
            try {
                out.write(frame(type, body));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (account != null) {
                List<Conn> conns = online.get(account);
                if (conns != null && conns.remove(this)) {
                    for (Conn other : conns) {
                        other.send(push("auth", "multiPortLogin", portChange(1, port)));
                    }
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Another user's client: logs in with plain JSON frames, answers negotiate and heartbeat, and keeps what the
     * server pushes.
     */
    public static class Peer implements Closeable {
        private final Socket socket;
        private final OutputStream out;
        private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        private int sq = 1000;

        public Peer(int port, String account, String token) throws IOException {
            this(port, account, token, "Android");
        }

        /** @param os the system the peer says it runs ("Windows" for a PC login) */
        public Peer(int port, String account, String token, String os) throws IOException {
            socket = new Socket("127.0.0.1", port);
            out = socket.getOutputStream();
            Thread reader = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        Object[] frame = readFrame(in);
                        byte type = (byte) frame[0];
                        if (type == NEGOTIATE_REQ) {
                            write(frame(NEGOTIATE_RSP, new byte[]{42}));
                        } else if (type == HEARTBEAT_REQ) {
                            write(frame(HEARTBEAT_RSP, new byte[0]));
                        } else if (type == JSON) {
                            received.add(new JsonParser().parse(new String((byte[]) frame[1], StandardCharsets.UTF_8)).getAsJsonObject());
                        }
                    }
                } catch (IOException ignored) {
                }
            }, "im-stub-peer");
            reader.setDaemon(true);
            reader.start();
            JsonObject login = new JsonObject();
            login.addProperty("account", account);
            login.addProperty("accessToken", token);
            login.addProperty("os", os);
            login.addProperty("deviceId", "peer-" + account + "-" + os);
            send("auth", "login", obj("login", login));
        }

        private synchronized void write(byte[] bytes) throws IOException {
            out.write(bytes);
            out.flush();
        }

        public synchronized int send(String sid, String cid, JsonObject data) throws IOException {
            JsonObject frame = new JsonObject();
            frame.addProperty("sid", sid);
            frame.addProperty("cid", cid);
            frame.addProperty("sq", ++sq);
            frame.add("data", data);
            write(frame(JSON, frame.toString().getBytes(StandardCharsets.UTF_8)));
            return sq;
        }

        /** Sends a message as this user; body is sent as a JSON value for notices, as a string for chat text. */
        public void sendMsg(String sId, String toId, String fId, int type, int subType, JsonElement body) throws IOException {
            JsonObject msg = new JsonObject();
            msg.addProperty("sId", sId);
            msg.addProperty("toId", toId);
            msg.addProperty("fId", fId);
            msg.addProperty("type", type);
            msg.addProperty("subType", subType);
            msg.addProperty("scene", "p2p");
            msg.add("body", body);
            send("talk", "sendMsg", obj("msg", msg));
        }

        /** The first pushed frame matching the test within the timeout, or null. */
        public JsonObject await(Predicate<JsonObject> test, long timeoutMs) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMs;
            List<JsonObject> skipped = new ArrayList<>();
            try {
                while (System.currentTimeMillis() < end) {
                    JsonObject frame = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                    if (frame == null) {
                        return null;
                    }
                    if (test.test(frame)) {
                        return frame;
                    }
                    skipped.add(frame);
                }
                return null;
            } finally {
                received.addAll(skipped);
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
