package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for the app's web backend (the real one can't be had). A small HTTP server on 127.0.0.1
 * that answers the endpoints the app calls under {base}/sampleapp/ with the JSON fields its callers
 * read. Every answer is computed from the request and from backend-data.json beside this file
 * (channels, menus, users, messages, share codes, certify logs); state such as registered devices,
 * read flags, heartbeats and call balances lives in memory for the server's lifetime.
 *
 * Start it with {@link #startForApp()}: it binds a free port and sets the system property
 * beemed.baseUrl, which ServerResoure.getBaseUrl() then uses. The data file is found through the
 * system property beemed.backend.data, else stubs/backend/backend-data.json under the working
 * directory or one of its parents. {@link #main} runs it on its own (port as first argument).
 */
public class BackendServer {
    public static final String PREFIX = "/sampleapp/";
    private static BackendServer running;

    private final HttpServer server;
    private final JSONObject data;
    private final File uploadDir;
    private final Map<String, List<Map<String, String>>> requests = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Integer> devicesByAndroidId = new HashMap<>();
    private final Set<Integer> readMessageIds = new HashSet<>();
    private final Map<String, Integer> heartbeats = new HashMap<>();
    private final Map<Integer, String> callRooms = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private int nextDeviceId;
    private int nextRoomId = 1;

    public BackendServer(int port) throws IOException {
        try {
            data = new JSONObject(new String(Files.readAllBytes(findData().toPath()), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException("bad backend-data.json", e);
        }
        nextDeviceId = data.optInt("firstDeviceId", 1);
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts one server for this process (or reuses it) and points the app's base URL at it. */
    public static synchronized BackendServer startForApp() throws IOException {
        if (running == null) {
            running = new BackendServer(0);
        }
        System.setProperty("beemed.baseUrl", running.baseUrl());
        return running;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the face check of this certify log passed (every log starts unverified). */
    public void setCertified(String certifyLogId, boolean passed) throws org.json.JSONException {
        data.getJSONObject("certifyLogs").getJSONObject(certifyLogId).put("isCert", passed);
    }

    /** The parameters of every request the server got at path (relative to the base URL), oldest first. */
    public List<Map<String, String>> requests(String path) {
        synchronized (requests) {
            return new ArrayList<>(requests.getOrDefault(path, Collections.emptyList()));
        }
    }

    private static File findData() throws IOException {
        String prop = System.getProperty("beemed.backend.data");
        if (prop != null && new File(prop).isFile()) {
            return new File(prop);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/backend-data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IOException("backend-data.json not found: set -Dbeemed.backend.data or run from the project root");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String uriPath = ex.getRequestURI().getPath();
            if (!uriPath.startsWith(PREFIX)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = uriPath.substring(PREFIX.length());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            List<JSONObject> files = new ArrayList<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            requests.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(params);
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring(6));
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = !files.isEmpty() ? upload(files) : answer(path, params);
            }
            if (answer == null) {
                send(ex, 404, "application/json", "{\"status\":false,\"msg\":\"unknown endpoint\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        String token = p.getOrDefault("prv_sign", "");
        JSONObject user = data.getJSONObject("users").optJSONObject(token);
        JSONObject r = new JSONObject();
        switch (path) {
            case "pvuv/check_device.do": {
                String channel = p.getOrDefault("channel", "0");
                JSONObject ch = data.getJSONObject("channels").optJSONObject(channel);
                if (ch == null) ch = data.getJSONObject("channels").getJSONObject("0");
                String androidId = p.getOrDefault("androidID", "");
                Integer id = devicesByAndroidId.get(androidId);
                boolean isNew = id == null;
                if (isNew) {
                    id = nextDeviceId++;
                    devicesByAndroidId.put(androidId, id);
                }
                return r.put("id", id).put("chluid", ch.getInt("chluid")).put("channel", ch.getInt("serverChannel"))
                        .put("isNewAct", isNew);
            }
            case "pvuv/record.do":
            case "pvuv/syncUserLoc.do":
                return r.put("status", true).put("count", requests(path).size());
            case "userinfo/hearbeat.do": {
                if (user == null) return r.put("status", false).put("msg", "not logged in");
                int beats = heartbeats.merge(token, 1, Integer::sum);
                return r.put("status", true).put("online", !"0".equals(p.get("type"))).put("beats", beats);
            }
            case "userinfo/checkLoginDevice.do": {
                if (user == null) return r.put("status", false);
                // A user bound to a device in the data file is refused on any other device.
                String bound = user.optString("device");
                return r.put("status", bound.isEmpty() || bound.equals(p.getOrDefault("androidID", "")));
            }
            case "userNotice/getTabBarDot.do": {
                if (user == null) return r.put("status", false);
                return r.put("status", true).put("messageNum", unread(token)).put("friendsNum", user.optInt("friendsNum"))
                        .put("myNum", user.optInt("myNum"));
            }
            case "im/syncMessageReadFlag.do": {
                int roomId = Integer.parseInt(p.getOrDefault("roomId", "0"));
                int marked = 0;
                for (String s : p.getOrDefault("msgIds", "").split(",")) {
                    JSONObject m = message(s.trim());
                    if (m != null && m.getInt("roomId") == roomId && m.getString("to").equals(token) && readMessageIds.add(m.getInt("id"))) {
                        marked++;
                    }
                }
                return r.put("status", true).put("count", marked);
            }
            case "iploc/checkMenus": {
                String channel = p.getOrDefault("channel", "");
                long now = System.currentTimeMillis() / 1000;
                JSONArray privacy = data.getJSONArray("privacyChannels");
                boolean showPrivacy = false;
                for (int i = 0; i < privacy.length(); i++) showPrivacy |= privacy.getString(i).equals(channel);
                return r.put("status", true).put("menus", data.getJSONArray("menus"))
                        .put("endTime", now + data.getLong("menuTtlSeconds"))
                        .put("welImgUrl", baseUrl() + data.getString("welImgPath")).put("showPrivacy", showPrivacy);
            }
            case "iploc/getNewVersion": {
                JSONObject v = data.getJSONObject("version");
                int have = Integer.parseInt(p.getOrDefault("vncode", "0"));
                return r.put("vncode", v.getInt("vncode")).put("is_update", have < v.getInt("vncode") ? 1 : 0)
                        .put("updatetype", have < v.getInt("minVncode") ? 1 : 0)
                        .put("click_url", baseUrl() + v.getString("apkPath")).put("diff_days", v.getInt("diff_days"))
                        .put("title", v.getString("title")).put("content", v.getString("content"))
                        .put("leftBtn", v.getString("leftBtn")).put("rightBtn", v.getString("rightBtn"));
            }
            case "share/check": {
                JSONObject share = data.getJSONObject("shareCodes").optJSONObject(p.getOrDefault("shareCode", ""));
                if (share == null) return r.put("status", false).put("msg", "unknown share code");
                return r.put("status", true).put("code", share.getString("code")).put("param", share.getJSONObject("param"));
            }
            case "userCertify/getCertResult.do": {
                JSONObject log = data.getJSONObject("certifyLogs").optJSONObject(p.getOrDefault("certifyLogId", ""));
                if (log == null || !log.getString("token").equals(token)) {
                    return r.put("isCert", false).put("msg", "no such verification");
                }
                return r.put("isCert", log.getBoolean("isCert")).put("msg", log.optString("msg"));
            }
            case "userCertify/initCert.do": {
                // Opens a face check for the user: the first certify log of theirs in the data.
                JSONObject logs = data.getJSONObject("certifyLogs");
                for (java.util.Iterator<String> it = logs.keys(); user != null && it.hasNext(); ) {
                    String id = it.next();
                    JSONObject log = logs.getJSONObject(id);
                    if (log.getString("token").equals(token)) {
                        return r.put("status", true).put("certifyId", log.getString("certifyId")).put("certifyLogId", Integer.parseInt(id));
                    }
                }
                return r.put("status", false).put("msg", "not logged in");
            }
            case "voiceCall/start.do": {
                JSONObject callee = null;
                for (java.util.Iterator<String> it = data.getJSONObject("users").keys(); it.hasNext(); ) {
                    String key = it.next();
                    // the app sends the callee's numeric uid, the first part of its prvSign "uid,sign"
                    if (key.split(",")[0].equals(p.get("toUid"))) callee = data.getJSONObject("users").getJSONObject(key);
                }
                if (user == null || callee == null) return r.put("status", false).put("errCode", 1).put("errMsg", "no such user");
                if (balance(token) <= 0) return r.put("status", false).put("errCode", 2).put("errMsg", "balance too low");
                int room = nextRoomId++;
                callRooms.put(room, token);
                return r.put("status", true).put("toImId", callee.getString("imUserId")).put("voiceRoomId", room)
                        .put("userData", new JSONObject().put("balance", balance(token)).toString())
                        .put("monitorCallTime", true).put("reportHz", 60);
            }
            case "userReport/voiceCall.do": {
                int room = Integer.parseInt(p.getOrDefault("voiceRoomId", "0"));
                if (!token.equals(callRooms.get(room))) return r.put("isContinue", false);
                int left = balance(token) - 1;
                balances.put(token, left);
                return r.put("isContinue", left > 0).put("balance", left);
            }
            case "userinfo/wxLogin.do": {
                // the stand-in WeChat code of a user is "wx-" + imUserId
                for (java.util.Iterator<String> it = data.getJSONObject("users").keys(); it.hasNext(); ) {
                    String t = it.next();
                    JSONObject u = data.getJSONObject("users").getJSONObject(t);
                    if (("wx-" + u.getString("imUserId")).equals(p.get("code"))) {
                        return r.put("status", true).put("prvSign", t).put("imUserId", u.getString("imUserId"))
                                .put("imUserSig", "sig-" + u.getString("imUserId"));
                    }
                }
                return r.put("status", false).put("msg", "invalid code");
            }
            case "amap/v3/place/text": {
                // AMap's place search: the data's places whose name holds the keywords, in the city
                JSONArray all = data.getJSONArray("pois");
                JSONArray hits = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject poi = all.getJSONObject(i);
                    String city = p.getOrDefault("city", "");
                    if (poi.getString("name").contains(p.getOrDefault("keywords", "")) && (city.isEmpty() || poi.getString("cityname").equals(city))) {
                        hits.put(poi);
                    }
                }
                int size = Integer.parseInt(p.getOrDefault("offset", "20"));
                int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
                JSONArray pois = new JSONArray();
                for (int i = Math.max(from, 0); i < hits.length() && i < from + size; i++) pois.put(hits.get(i));
                return r.put("status", "1").put("count", String.valueOf(hits.length())).put("pois", pois);
            }
            default:
                return null;
        }
    }

    private int balance(String token) {
        if (!balances.containsKey(token)) {
            JSONObject u = data.optJSONObject("users").optJSONObject(token);
            balances.put(token, u == null ? 0 : u.optInt("balance"));
        }
        return balances.get(token);
    }

    private int unread(String token) throws Exception {
        JSONArray msgs = data.getJSONArray("messages");
        int n = 0;
        for (int i = 0; i < msgs.length(); i++) {
            JSONObject m = msgs.getJSONObject(i);
            if (m.getString("to").equals(token) && !readMessageIds.contains(m.getInt("id"))) n++;
        }
        return n;
    }

    private JSONObject message(String id) throws Exception {
        JSONArray msgs = data.getJSONArray("messages");
        for (int i = 0; i < msgs.length(); i++) {
            if (String.valueOf(msgs.getJSONObject(i).getInt("id")).equals(id)) return msgs.getJSONObject(i);
        }
        return null;
    }

    /** Stores the files of a multipart upload and answers their names, sizes, digests and URLs. */
    private JSONObject upload(List<JSONObject> files) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject f : files) list.put(f);
        JSONObject r = new JSONObject().put("status", true).put("count", files.size()).put("files", list);
        if (files.size() == 1) r.put("url", files.get(0).getString("url"));
        return r;
    }

    /** Uploaded files by their stored name; the files the data names (welcome image, update) from their name. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(uploadDir, name);
        if (!name.contains("/") && f.isFile()) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        } else if (("files/" + name).equals(data.optString("welImgPath"))
                || ("files/" + name).equals(data.optJSONObject("version").optString("apkPath"))) {
            send(ex, 200, "application/octet-stream", ("content of " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<JSONObject> files) throws Exception {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String stored = System.nanoTime() + "_" + new File(fileName).getName();
                Files.write(new File(uploadDir, stored).toPath(), content);
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(content)) md5.append(String.format("%02x", b));
                files.add(new JSONObject().put("field", name).put("fileName", fileName).put("size", content.length)
                        .put("md5", md5.toString()).put("url", baseUrl() + "files/" + stored));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String q) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
            m.put(k, eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "");
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
