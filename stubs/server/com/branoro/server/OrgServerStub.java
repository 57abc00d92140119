/*
 * Stand-in for the organization (contacts) server, written from what OrgRestClient sends and what
 * OrganizationCoreImpl parses: keeps departments, employees and each user's contact groups in memory,
 * answers the department and employee queries (also those the tree opens on: deptsForInit, empsForInit),
 * person and department search (paged), getEmps and emp by uid or empId, the contact group list of the
 * token's owner, each user's access rules, the card fields a user may see of another (cardFields, one
 * list for all) and each user's extended info (the signature, emp/getExtInfo, as the account service
 * reports it), in the {code, msg, data} envelope; and the organisation packages that the app downloads
 * whole (pb/orgs, pb/emps; see pack); on the app's api server (serveConfig), the server config whose key
 * sourceid_to_app is the table of its people's sourceId -> app key (a person's appkey, else the asking app's).
 * Requests without a known accessToken header (added here, or issued by the account service when tokenCheck
 * asks it) get code 60004 (token expired).
 * Runs on 127.0.0.1 only.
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
    private final Map<String, List<Map<String, Object>>> access = new ConcurrentHashMap<>();
    /** Field codes of the contact card, in order (FD_Mobile, FD_Email, ...). */
    public final List<String> cardFields = new ArrayList<>();
    /** The path and query of every request, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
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

    /** Answers the server config (sysconfig/v5/app/getServerConfig) on the app's api server. */
    public void serveConfig(HttpServer api) {
        api.createContext("/sysconfig/", ex -> {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            Map<String, Object> body = new LinkedHashMap<>();
            if (ex.getRequestURI().getPath().equals("/sysconfig/v5/app/getServerConfig") && "sourceid_to_app".equals(p.get("key"))) {
                Map<String, Object> table = new LinkedHashMap<>();
                synchronized (this) {
                    for (Map<String, Object> e : emps) if (e.get("sourceId") != null) table.put(text(e.get("sourceId")), e.getOrDefault("appkey", p.get("appkey")));
                }
                body.put("code", 0);
                body.put("data", java.util.Collections.singletonMap("value", table));
            } else {
                body.put("code", 404);
                body.put("msg", "no such api: " + ex.getRequestURI().getPath());
            }
            send(ex, body);
        });
    }

    /** A user's signature, as the account service reports it when the user changes it. */
    public void setSign(String uid, String sign) {
        signs.put(uid, sign);
    }

    public void addToken(String token, String uid) {
        tokens.put(token, uid);
    }

    /** When set, a token not added here is checked with the account service for each employee's uid. */
    public java.util.function.BiPredicate<String, String> tokenCheck;

    private synchronized String owner(String token) {
        if (tokens.containsKey(token) || tokenCheck == null) return tokens.get(token);
        for (Map<String, Object> e : emps) {
            if (tokenCheck.test(String.valueOf(e.get("uid")), token)) return String.valueOf(e.get("uid"));
        }
        return null;
    }

    /** An access rule of the user (CONTACT_DEPART_INCLUDE with a deptIdPath: the departments they may see, ...). */
    public void grant(String uid, String code, String deptIdPath, String value) {
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("code", code);
        rule.put("deptIdPath", deptIdPath);
        rule.put("value", value);
        access.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(rule);
    }

    public synchronized void addDept(String id, String parentId, String name, String displayId) {
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> parent = dept(parentId);
        d.put("id", id);
        d.put("parentId", parentId);
        d.put("departmentName", name);
        d.put("displayName", name);
        d.put("displayId", displayId);
        d.put("isRoot", parentId == null ? "1" : "0");
        d.put("deptIdPath", parent != null ? parent.get("deptIdPath") + "_" + id : parentId == null ? id : parentId + "_" + id);
        d.put("departmentPathName", parent == null ? name : parent.get("departmentPathName") + "/" + name);
        d.put("empCount", 0);
        d.put("hasSubs", 0);
        if (parent != null) {
            parent.put("hasSubs", 1);
        }
        depts.add(d);
    }

    private synchronized Map<String, Object> dept(String id) {
        for (Map<String, Object> d : depts) if (String.valueOf(d.get("id")).equals(id)) return d;
        return null;
    }

    /** The employee's record; further fields (mobile, mail, ...) may be put in it. */
    public synchronized Map<String, Object> addEmp(String uid, String cn, String empId, String deptId) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("uid", uid);
        e.put("cn", cn);
        e.put("id", empId);
        e.put("departmentId", deptId);
        Map<String, Object> dept = dept(deptId);
        if (dept != null) {
            e.put("departmentName", dept.get("departmentName"));
            e.put("departmentIdPath", dept.get("deptIdPath"));
            e.put("departmentPathName", dept.get("departmentPathName"));
            dept.put("empCount", (Integer) dept.get("empCount") + 1);
        }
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

    /** The departments from the root down to deptId, with the sub-departments of each (what the tree opens on). */
    private synchronized List<Map<String, Object>> deptsForInit(String deptId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> d = dept(deptId); d != null; d = dept((String) d.get("parentId"))) {
            for (Map<String, Object> child : select(depts, "parentId", Arrays.asList(String.valueOf(d.get("id"))))) {
                if (!result.contains(child)) result.add(child);
            }
            if (!result.contains(d)) result.add(d);
        }
        return result;
    }

    /** One page ({list, total}) of the rows whose given fields contain the keyword, ignoring case. */
    private synchronized Map<String, Object> search(List<Map<String, Object>> rows, Map<String, String> p, String... fields) {
        String keyword = String.valueOf(p.get("search")).toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            for (String field : fields) {
                if (row.get(field) != null && String.valueOf(row.get(field)).toLowerCase().contains(keyword)) {
                    found.add(row);
                    break;
                }
            }
        }
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 20;
        int from = Math.min(found.size(), (p.containsKey("pageNum") ? Integer.parseInt(p.get("pageNum")) - 1 : 0) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
        page.put("total", found.size());
        return page;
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

    /**
     * The organisation package OrganizationCoreImpl downloads and installs: a zip holding one file of
     * length-delimited protobuf records, the departments (PbOrganizationDept.Dept) or the employees (the
     * fields of PbOrganizationUser.User that the stand-in keeps: uid 1, cn 2, id 6, departmentId 7,
     * departmentIdPath 8, departmentName 9, departmentPathName 12, mail 18, mobile 20).
     */
    private synchronized byte[] pack(boolean departments) throws IOException {
        java.io.ByteArrayOutputStream records = new java.io.ByteArrayOutputStream();
        for (Map<String, Object> row : departments ? depts : emps) {
            if (departments) {
                com.branoro.model.pb.PbOrganizationDept.Dept.newBuilder().setId(number(row.get("id"))).setDepartmentNumber(text(row.get("id")))
                        .setParentId(text(row.get("parentId"))).setDepartmentName(text(row.get("departmentName")))
                        .setDisplayName(text(row.get("displayName"))).setDisplayId(text(row.get("displayId")))
                        .setIsRoot(text(row.get("isRoot"))).setDeptIdPath(text(row.get("deptIdPath")))
                        .setDepartmentPathName(text(row.get("departmentPathName"))).setEmpCount((Integer) row.get("empCount"))
                        .setHasSubs((Integer) row.get("hasSubs")).build().writeDelimitedTo(records);
                continue;
            }
            java.io.ByteArrayOutputStream one = new java.io.ByteArrayOutputStream();
            com.google.protobuf.CodedOutputStream user = com.google.protobuf.CodedOutputStream.newInstance(one);
            int[] fields = {1, 2, 8, 9, 12, 18, 20};
            String[] keys = {"uid", "cn", "departmentIdPath", "departmentName", "departmentPathName", "mail", "mobile"};
            for (int i = 0; i < fields.length; i++) {
                if (row.get(keys[i]) != null) user.writeString(fields[i], text(row.get(keys[i])));
            }
            user.writeUInt64(6, number(row.get("id")));
            user.writeUInt64(7, number(row.get("departmentId")));
            user.flush();
            com.google.protobuf.CodedOutputStream length = com.google.protobuf.CodedOutputStream.newInstance(records);
            length.writeUInt32NoTag(one.size());
            length.flush();
            one.writeTo(records);
        }
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry(departments ? "dept.pb" : "user.pb"));
            records.writeTo(out);
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static long number(Object value) {
        try {
            return Long.parseLong(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/contacts/".length());
        requests.add(path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String uid = owner(String.valueOf(ex.getRequestHeaders().getFirst("accessToken")));
        if (uid != null && (path.equals("pb/orgs") || path.equals("pb/emps"))) {
            byte[] zip = pack(path.equals("pb/orgs"));
            try {
                ex.getResponseHeaders().set("Content-MD5", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(zip))));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            ex.getResponseHeaders().set("Content-Type", "application/zip");
            ex.sendResponseHeaders(200, zip.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(zip);
            }
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        Object data = null;
        if (uid == null) {
            body.put("code", 60004);
            body.put("msg", "token expired");
        } else {
            body.put("code", 0);
            switch (path) {
                case "organization/depts": data = select(depts, "parentId", Arrays.asList(String.valueOf(p.get("deptId")))); break;
                case "organization/deptsForInit": data = deptsForInit(p.get("deptId")); break;
                case "organization/empsByDept":
                case "organization/empsForInit": data = select(emps, "departmentId", Arrays.asList(p.get("deptId"))); break;
                case "organization/search": data = search(emps, p, "cn", "uid", "id"); break;
                case "organization/dept/search": data = search(depts, p, "departmentName"); break;
                case "organization/getEmps": data = p.containsKey("targetUids") ? select(emps, "uid", Arrays.asList(p.get("targetUids").split(",")))
                        : select(emps, "id", Arrays.asList(String.valueOf(p.get("targetEmpIds")).split(","))); break;
                case "contacts/listContactsGroupByEmpId": data = groups.getOrDefault(uid, new ArrayList<>()); break;
                case "organization/emp": data = (p.containsKey("targetEmpId") ? select(emps, "id", Arrays.asList(p.get("targetEmpId")))
                        : select(emps, "uid", Arrays.asList(p.get("targetUid")))).stream().findFirst().orElse(null); break;
                case "emp/checkUserDetailAccess": data = cardAccess(); break;
                case "access/getUserAccessList": data = access.getOrDefault(uid, new ArrayList<>()); break;
                case "emp/getExtInfo": data = java.util.Collections.singletonMap("sign", signs.get(p.get("uidToGet"))); break;
                default: body.put("code", 404); body.put("msg", "no such api: " + path);
            }
        }
        body.put("data", data);
        send(ex, body);
    }

    private static void send(HttpExchange ex, Map<String, Object> body) throws IOException {
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
