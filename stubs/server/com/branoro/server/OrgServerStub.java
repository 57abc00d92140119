/*
 * Stand-in for the organization (contacts) server, written from what OrgRestClient sends and what
 * OrganizationCoreImpl parses: keeps departments, employees and each user's contact groups in memory,
 * answers the department and employee queries, getEmps and emp by uid, the contact group list of the
 * token's owner, the card fields a user may see of another (cardFields, one list for all) and each
 * user's extended info (the signature, emp/getExtInfo, as the account service reports it), in the
 * {code, msg, data} envelope. Requests without a known accessToken header get
 * code 60004 (token expired). Runs on 127.0.0.1 only.
 */
package com.branoro.server;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrgServerStub {
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> depts = new ArrayList<>();
    private final List<Map<String, Object>> emps = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> groups = new ConcurrentHashMap<>();
    /** Field codes of the contact card, in order (FD_Mobile, FD_Email, ...). */
    public final List<String> cardFields = new ArrayList<>();
    private final Map<String, String> signs = new java.util.concurrent.ConcurrentHashMap<>();

    private OrgServerStub(HttpServer server) {
        this.server = server;
        server.createContext("/contacts/", this::handle);
    }

    public static OrgServerStub start() throws IOException {
        OrgServerStub stub = new OrgServerStub(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base url of the org REST client (IOrgContext.getOrgServerUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/contacts/";
    }

    /** A user's signature, as the account service reports it when the user changes it. */
    public void setSign(String uid, String sign) {
        signs.put(uid, sign);
    }

    public void addToken(String token, String uid) {
        tokens.put(token, uid);
    }

    public synchronized void addDept(String id, String parentId, String name, String displayId) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("parentId", parentId);
        d.put("departmentName", name);
        d.put("displayName", name);
        d.put("displayId", displayId);
        d.put("isRoot", parentId == null ? "1" : "0");
        d.put("deptIdPath", parentId == null ? id : parentId + "_" + id);
        depts.add(d);
    }

    /** The employee's record; further fields (mobile, mail, ...) may be put in it. */
    public synchronized Map<String, Object> addEmp(String uid, String cn, String empId, String deptId) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("uid", uid);
        e.put("cn", cn);
        e.put("id", empId);
        e.put("departmentId", deptId);
        emps.add(e);
        return e;
    }

    /** A contact group of owner holding the given members (uid, appKey). */
    public void addGroup(String owner, String id, String name, String appKey, String... members) {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (String uid : members) {
            Map<String, Object> m = new HashMap<>();
            m.put("groupId", id);
            m.put("uid", uid);
            m.put("appKey", appKey);
            maps.add(m);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name);
        g.put("contactUserMaps", maps);
        groups.computeIfAbsent(owner, k -> new ArrayList<>()).add(g);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private synchronized List<Map<String, Object>> select(List<Map<String, Object>> rows, String key, List<String> values) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) if (values.contains(String.valueOf(row.get(key)))) result.add(row);
        return result;
    }

    private synchronized Map<String, Object> cardAccess() {
        List<Map<String, Object>> fields = new ArrayList<>();
        for (String code : cardFields) {
            Map<String, Object> f = new HashMap<>();
            f.put("fieldCode", code);
            f.put("sequence", fields.size());
            fields.add(f);
        }
        Map<String, Object> access = new HashMap<>();
        access.put("displayNull", false);
        access.put("fieldList", fields);
        return access;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/contacts/".length());
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("accessToken")));
        Map<String, Object> body = new LinkedHashMap<>();
        Object data = null;
        if (uid == null) {
            body.put("code", 60004);
            body.put("msg", "token expired");
        } else {
            body.put("code", 0);
            switch (path) {
                case "organization/depts": data = select(depts, "parentId", Arrays.asList(p.get("deptId"))); break;
                case "organization/empsByDept": data = select(emps, "departmentId", Arrays.asList(p.get("deptId"))); break;
                case "organization/getEmps": data = select(emps, "uid", Arrays.asList(String.valueOf(p.get("targetUids")).split(","))); break;
                case "contacts/listContactsGroupByEmpId": data = groups.getOrDefault(uid, new ArrayList<>()); break;
                case "organization/emp": data = select(emps, "uid", Arrays.asList(p.get("targetUid"))).stream().findFirst().orElse(null); break;
                case "emp/checkUserDetailAccess": data = cardAccess(); break;
                case "emp/getExtInfo": data = java.util.Collections.singletonMap("sign", signs.get(p.get("uidToGet"))); break;
                default: body.put("code", 404); body.put("msg", "no such api: " + path);
            }
        }
        body.put("data", data);
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
