/*
 * Stand-in for the account (muc) server, written from what MucRestClient sends and what MucCoreImpl parses:
 * keeps accounts in memory, checks the password (DES-encrypted with the app key, as the SDK sends it) or the
 * token password of an earlier login, checks the request sign, issues access tokens and token passwords,
 * answers emp/get with the user's info (with the departments it belongs to), keeps the signature a user sets
 * (emp/updateSignature, at most 50 characters; signatureChanged is told of it), and refuses a wrong password (61003),
 * an unknown account (61008),
 * a stale token password (61017, e.g. after a kick) and an expired or unknown access token (61004).
 * An account may keep its devices bound: a login from a device it doesn't know is told to bind it (doDeviceBind), which
 * the device-management service under /mdm/ (deviceBind/bind, for the device of the calling token's login) does; an
 * account may allow sign unlock (signUnlockEnabled: face, fingerprint or gesture). idm/getIDMSingleSignOnInfo issues a
 * web single sign-on ticket (siamtgt) to an account that gives its password.
 * Runs on 127.0.0.1 only.
 */
package com.drarezo.muc.stub;

import com.google.gson.Gson;
import com.drarezo.util.AlgorithmUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MucServerStub {
    private static final String SIGN_SECRET = "mx-muc5.0-sign";

    private static class Account {
        String account, password, name, uid, empId, tokenPwd, signature;
        /** The devices bound to the account; null: the account binds none. */
        Set<String> devices;
        boolean signUnlock;
        final java.util.List<Map<String, Object>> depts = new java.util.ArrayList<>();
    }

    private final String appKey;
    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Set<String> expired = Collections.synchronizedSet(new HashSet<>());
    /** The device of the login that each access token was issued to. */
    private final Map<String, String> tokenDevices = new ConcurrentHashMap<>();
    private volatile int failNextStatus;
    /** Told of each signature a user sets (uid, signature), for the services that show it. */
    public volatile java.util.function.BiConsumer<String, String> signatureChanged;
    /** Told of each access token issued (token, uid), so the other services accept it. */
    public volatile java.util.function.BiConsumer<String, String> tokenIssued;

    /** Serves under /muc/ of the given server (which may also host other stand-ins). */
    public MucServerStub(String appKey, HttpServer server) {
        this.appKey = appKey;
        this.server = server;
        server.createContext("/muc/", this::handle);
        server.createContext("/mdm/", this::handle);
    }

    /** Starts its own server on 127.0.0.1:port (0: any free port). */
    public static MucServerStub start(String appKey, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MucServerStub stub = new MucServerStub(appKey, server);
        server.start();
        return stub;
    }

    /** Base url for MucOption.host. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/muc/";
    }

    public void addAccount(String account, String password, String name) {
        Account a = new Account();
        a.account = account.toLowerCase();
        a.password = password;
        a.name = name;
        a.uid = a.account;
        a.empId = "E" + (accounts.size() + 1000);
        accounts.put(a.account, a);
    }

    /** The account's name (null for an account not added). */
    public String nameOf(String account) {
        Account a = accounts.get(account.toLowerCase());
        return a == null ? null : a.name;
    }

    /** Base url of the device-management service (BuildConfigHelper's mdmApi). */
    public String mdmHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mdm/";
    }

    /** The account's devices must be bound: a login from a device not bound yet is asked to bind it. */
    public void requireDeviceBind(String account) {
        accounts.get(account.toLowerCase()).devices = ConcurrentHashMap.newKeySet();
    }

    /** The devices bound to the account. */
    public Set<String> devicesOf(String account) {
        return accounts.get(account.toLowerCase()).devices;
    }

    /** The account may unlock by sign (face, fingerprint or gesture). */
    public void allowSignUnlock(String account) {
        accounts.get(account.toLowerCase()).signUnlock = true;
    }

    /** The account belongs to this department (its user info lists it). */
    public void addDept(String account, String deptId, String deptName) {
        Map<String, Object> dept = new LinkedHashMap<>();
        dept.put("deptId", deptId);
        dept.put("deptName", deptName);
        accounts.get(account.toLowerCase()).depts.add(dept);
    }

    /** Whether this access token was issued to the user with this uid and still works (the IM server asks this). */
    public boolean isIssued(String uid, String token) {
        Account a = tokens.get(token);
        return a != null && !expired.contains(token) && a.uid.equals(uid);
    }

    /** An access token for the account, as its login on another device gets one. */
    public String issueToken(String account) {
        return issue(accounts.get(account.toLowerCase()));
    }

    private String issue(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        if (tokenIssued != null) {
            tokenIssued.accept(token, a.uid);
        }
        return token;
    }

    /** Every access token issued so far expires. */
    public void expireTokens() {
        expired.addAll(tokens.keySet());
    }

    /** The account signed in elsewhere: its tokens and token password stop working. */
    public void kick(String account) {
        Account a = accounts.get(account.toLowerCase());
        a.tokenPwd = null;
        tokens.values().removeIf(v -> v == a);
    }

    /** The next request is answered with this HTTP status and no body. */
    public void failNext(int status) {
        failNextStatus = status;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (failNextStatus != 0) {
                int status = failNextStatus;
                failNextStatus = 0;
                ex.sendResponseHeaders(status, -1);
                return;
            }
            String path = ex.getRequestURI().getPath().substring("/muc/".length());
            Map<String, Object> result;
            if (path.equals("deviceBind/bind") && "POST".equals(ex.getRequestMethod())) {
                String token = ex.getRequestHeaders().getFirst("accessToken");
                Account a = byToken(token);
                if (a == null) {
                    result = error(61004, "accessToken expired");
                } else {
                    if (a.devices != null) {
                        a.devices.add(tokenDevices.get(token));
                    }
                    result = ok(null);
                }
            } else if (path.equals("idm/getIDMSingleSignOnInfo") && "POST".equals(ex.getRequestMethod())) {
                result = idm(form(ex));
            } else if (path.equals("emp/login") && "POST".equals(ex.getRequestMethod())) {
                result = login(form(ex));
            } else if (path.equals("emp/get")) {
                Account a = byToken(ex.getRequestHeaders().getFirst("accessToken"));
                result = a == null ? error(61004, "accessToken expired") : ok(userDetail(a, ex.getRequestHeaders().getFirst("accessToken")));
            } else if (path.equals("emp/updateSignature") && "POST".equals(ex.getRequestMethod())) {
                result = updateSignature(byToken(ex.getRequestHeaders().getFirst("accessToken")), form(ex).get("signature"));
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> login(Map<String, String> p) {
        if (!appKey.equals(p.get("appKey")) || !sign(p).equals(p.get("sign"))) {
            return error(61001, "sign error");
        }
        Account a = accounts.get(String.valueOf(p.get("account")).toLowerCase());
        if (a == null) {
            return error(61008, "account not found");
        }
        if ("1".equals(p.get("passwordType"))) {
            if (a.tokenPwd == null || !a.tokenPwd.equals(p.get("password"))) {
                return error(61017, "token password invalid");
            }
        } else if (!AlgorithmUtils.DES.encryptString(appKey, a.password).equals(p.get("password"))) {
            return error(61003, "wrong password");
        }
        String token = issue(a);
        tokenDevices.put(token, String.valueOf(p.get("deviceId")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accessToken", token);
        if ("true".equals(p.get("createTokenPwd"))) {
            a.tokenPwd = UUID.randomUUID().toString();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Map<String, Object> tokenPwd = new LinkedHashMap<>();
            tokenPwd.put("createDate", f.format(new Date()));
            tokenPwd.put("expiredDate", f.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
            tokenPwd.put("tokenPwd", a.tokenPwd);
            info.put("tokenPwdInfo", tokenPwd);
        }
        info.put("userInfo", userInfo(a));
        info.put("doDeviceBind", a.devices != null && !a.devices.contains(p.get("deviceId")));
        info.put("signUnlockEnabled", a.signUnlock);
        return ok(info);
    }

    /** The web single sign-on ticket (siamtgt) of an account that signs in with its password; a new one each time. */
    private Map<String, Object> idm(Map<String, String> p) {
        if (!appKey.equals(p.get("appKey")) || !sign(p).equals(p.get("sign"))) {
            return error(61001, "sign error");
        }
        Account a = accounts.get(String.valueOf(p.get("account")).toLowerCase());
        if (a == null) {
            return error(61008, "account not found");
        }
        String password = p.get("password");
        if (!a.password.equals(password) && !AlgorithmUtils.DES.encryptString(appKey, a.password).equals(password)) {
            return error(61003, "wrong password");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("siamSupport", 1);
        info.put("siamtgt", "TGT-" + UUID.randomUUID());
        return ok(info);
    }

    private Account byToken(String token) {
        return token == null || expired.contains(token) ? null : tokens.get(token);
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", a.uid);
        u.put("empId", a.empId);
        u.put("name", a.name);
        if (!a.depts.isEmpty()) {
            u.put("userDeptInfoList", a.depts);
        }
        return u;
    }

    private static Map<String, Object> userDetail(Account a, String token) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("accessToken", token);
        d.put("userInfo", userInfo(a));
        return d;
    }

    /** MucSign's rule: MD5 of secret + sorted non-empty key/value pairs (sign left out) + secret. */
    private static String sign(Map<String, String> p) {
        StringBuilder b = new StringBuilder(SIGN_SECRET);
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                b.append(e.getKey()).append(e.getValue());
            }
        }
        return AlgorithmUtils.MD5.toMD5(b.append(SIGN_SECRET).toString());
    }

    private Map<String, Object> updateSignature(Account a, String signature) {
        if (a == null) {
            return error(61004, "accessToken expired");
        } else if (signature == null || signature.length() > 50) {
            return error(61100, "signature too long");
        }
        a.signature = signature;
        if (signatureChanged != null) {
            signatureChanged.accept(a.uid, signature);
        }
        return ok(null);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        r.put("msg", "success");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }
}
