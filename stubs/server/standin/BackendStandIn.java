// Stand-in for the app's backend: the notes API, sign-in and billing (HTTP on 127.0.0.1:18080), the drawing API
// of apiv2.jianbihua.com (HTTPS on 127.0.0.1:443), the file host and the image host cdn.example (HTTP on
// 127.0.0.1:80), serving the data in stubs/server/data.json.
// Sign-in issues tokens for non-member users; billing answers unpaid; only a test's own makeMember call makes a member.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {

    public static final String URL = "http://127.0.0.1:18080/";

    private static final Path DIR = Paths.get("stubs/server");
    private static final String USERS = "standin:type=Users";
    private static final char[] PASSWORD = "standin".toCharArray();

    private static boolean started;
    private static JsonObject data;
    /** token -> {userId, isMember} */
    private static final Map<String, String[]> users = new ConcurrentHashMap<>();
    /** orderId -> token, transId -> orderId */
    private static final Map<String, String> orders = new ConcurrentHashMap<>();
    private static final Map<String, String> trans = new ConcurrentHashMap<>();
    private static final AtomicInteger seq = new AtomicInteger(10000);

    /** The users live in the class loader that started the server; other class loaders reach them through JMX. */
    public interface UsersMBean {
        void makeMember(String token);
    }

    public static class Users implements UsersMBean {
        @Override
        public void makeMember(String token) {
            String[] user = users.get(token);
            if (user == null) throw new IllegalArgumentException("unknown token " + token);
            users.put(token, new String[]{user[0], "1"});
        }
    }

    public static synchronized void ensureStarted() {
        if (started) return;
        try {
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            } catch (BindException e) {
                started = true; // already running, started from another class loader
                return;
            }
            HttpsServer https;
            HttpServer images;
            try {
                https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                images = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
            } catch (Exception e) {
                http.stop(0);
                throw e;
            }
            var pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            https.setExecutor(pool);
            images.setExecutor(pool);
            http.createContext("/", ex -> serve(ex, false));
            https.createContext("/", ex -> serve(ex, true));
            // The image host the code names (cdn.example): /img/<date>/<name> from the same files folder.
            images.createContext("/img/", ex -> file(ex, Paths.get(ex.getRequestURI().getPath()).getFileName().toString()));
            // The servers' dispatcher threads take the daemon flag of the thread that starts them.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
                images.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            ManagementFactory.getPlatformMBeanServer()
                    .registerMBean(new StandardMBean(new Users(), UsersMBean.class), new ObjectName(USERS));
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** For tests: marks the user signed in with this token as a member. */
    public static void makeMember(String token) {
        try {
            ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(USERS), "makeMember",
                    new Object[]{token}, new String[]{String.class.getName()});
        } catch (javax.management.JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("standin.p12"))) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void serve(HttpExchange ex, boolean tls) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = ex.getRequestMethod() + " " + path;
            if (!tls && route.startsWith("GET /files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject reply = tls ? drawing(route, query(ex.getRequestURI().getRawQuery()))
                    : local(ex, route, ex.getRequestHeaders().getFirst("token"));
            if (reply == null) send(ex, 404, "application/json", "{\"message\":\"not found\"}");
            else send(ex, 200, "application/json;charset=utf-8", reply.toString());
        } catch (Exception e) {
            send(ex, 500, "application/json;charset=utf-8", fail(500, e.toString()).toString());
        }
    }

    // ---------------------------------------------------------------- 127.0.0.1:18080

    private static JsonObject local(HttpExchange ex, String route, String token) throws Exception {
        switch (route) {
            case "GET /api/hand/data/white/typelist": return typeList();
            case "POST /api/hand/data/white/list": return noteList(body(ex));
            case "POST /api/hand/data/white/one": return noteOne(body(ex), token);
            case "POST /api/reports/weixin/login": return login(body(ex));
            case "GET /api/reports/user/info": return userInfo(token);
            case "GET /api/reports/content/white/memberTypeList": return data(ok("查询成功"), data.get("plans"));
            case "POST /api/reports/order/buy/member": return buyMember(token);
            case "POST /api/reports/payment/pay": return pay(body(ex), token);
            case "POST /api/reports/payment/syncTrans": return syncTrans(body(ex), token);
        }
        String hand = "GET /api/hand/data/white/";
        if (route.startsWith(hand) && route.indexOf('/', hand.length()) < 0) return downloadHand(route.substring(hand.length()));
        return null;
    }

    private static JsonObject typeList() {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : data.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("typeSort", ++sort);
            t.addProperty("dataStatus", "0");
            out.add(t);
        }
        return data(ok("查询成功"), out);
    }

    private static JsonObject noteList(JsonObject body) {
        String typeId = str(body, "typeId"), name = str(body, "mainName");
        List<JsonObject> found = select("notes", n ->
                (typeId.isEmpty() || Arrays.asList(str(n, "typeIds").split(",")).contains(typeId))
                        && str(n, "mainName").contains(name));
        JsonArray rows = new JsonArray();
        for (JsonObject n : page(found, num(str(body, "pageNum"), 1), num(str(body, "pageSize"), 10))) {
            JsonObject row = new JsonObject();
            row.addProperty("mainId", str(n, "mainId"));
            row.addProperty("mainName", str(n, "mainName"));
            row.addProperty("mainImg", fileUrl(str(n, "mainImg")));
            row.addProperty("typeIds", str(n, "typeIds"));
            rows.add(row);
        }
        JsonObject out = ok("查询成功");
        out.add("rows", rows);
        out.addProperty("total", found.size());
        return out;
    }

    private static JsonObject noteOne(JsonObject body, String token) {
        String[] user = token == null || token.isEmpty() ? null : users.get(token);
        if (token != null && !token.isEmpty() && user == null) return fail(401, "登录已过期，请重新登录");
        JsonObject n = note(str(body, "mainId"));
        if (n == null) return fail(500, "内容不存在");
        JsonObject d = new JsonObject();
        d.addProperty("mainId", str(n, "mainId"));
        d.addProperty("mainName", str(n, "mainName"));
        d.addProperty("mainImg", fileUrl(str(n, "mainImg")));
        d.addProperty("handContent", str(n, "handContent"));
        d.addProperty("resumeId", str(n, "mainId"));
        d.addProperty("isBuy", user != null && "1".equals(user[1]) ? "1" : "0");
        d.addProperty("isFavorites", "0");
        return data(ok("查询成功"), d);
    }

    private static JsonObject downloadHand(String mainId) {
        JsonObject n = note(mainId);
        if (n == null) return fail(500, "内容不存在");
        JsonObject d = new JsonObject();
        JsonArray files = n.getAsJsonArray("downloads");
        for (int i = 0; i < 3; i++) d.addProperty("downloadUrl" + (i + 1), fileUrl(files.get(i).getAsString()));
        return data(ok("操作成功"), d);
    }

    private static JsonObject login(JsonObject body) {
        // Any non-empty code signs in a brand-new user without asking WeChat, so the same code
        // sent twice gives two tokens and two userIds.
        if (str(body, "code").isEmpty()) return fail(500, "缺少微信授权码");
        String token = UUID.randomUUID().toString().replace("-", "");
        String userId = String.valueOf(seq.incrementAndGet());
        users.put(token, new String[]{userId, "0"});
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("userId", userId);
        d.addProperty("isMember", "0");
        return data(ok("登录成功"), d);
    }

    private static JsonObject userInfo(String token) {
        String[] user = token == null ? null : users.get(token);
        if (user == null) return fail(401, "登录已过期，请重新登录");
        JsonObject d = new JsonObject();
        d.addProperty("userId", user[0]);
        d.addProperty("isMember", user[1]);
        return data(ok("查询成功"), d);
    }

    private static JsonObject buyMember(String token) {
        String[] user = token == null ? null : users.get(token);
        if (user == null) return fail(401, "登录已过期，请重新登录");
        if ("1".equals(user[1])) return fail(500, "您已经是会员");
        String orderId = "VIP" + seq.incrementAndGet();
        orders.put(orderId, token);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", orderId);
        return data(ok("下单成功"), d);
    }

    private static JsonObject pay(JsonObject body, String token) throws Exception {
        if (token == null || !users.containsKey(token)) return fail(401, "登录已过期，请重新登录");
        String orderId = str(body, "bizOrderId");
        if (!token.equals(orders.get(orderId))) return fail(500, "订单不存在");
        JsonObject cfg = data.getAsJsonObject("pay"), d = new JsonObject();
        String transId = "T" + orderId, appId = str(cfg, "appId"), partnerId = str(cfg, "partnerId");
        String nonce = UUID.randomUUID().toString().replace("-", ""), prepayId = "wx" + transId;
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        trans.put(transId, orderId);
        d.addProperty("appId", appId);
        d.addProperty("partnerid", partnerId);
        d.addProperty("prepayid", prepayId);
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", timestamp);
        d.addProperty("sign", "standin"); // billing stand-in: nothing checks it
        d.addProperty("transId", transId);
        return data(ok("下单成功"), d);
    }

    private static JsonObject syncTrans(JsonObject body, String token) {
        if (token == null || !users.containsKey(token)) return fail(401, "登录已过期，请重新登录");
        String transId = str(body, "transId");
        if (!trans.containsKey(transId)) return fail(500, "交易不存在");
        JsonObject d = new JsonObject();
        d.addProperty("transId", transId);
        d.addProperty("tradeStatus", "NOTPAY"); // no payment ever arrives here
        return data(ok("未支付"), d);
    }

    private static void file(HttpExchange ex, String name) throws IOException {
        Path f = DIR.resolve("files").resolve(name);
        if (name.contains("/") || name.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        byte[] bytes = Files.readAllBytes(f);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // ---------------------------------------------------------------- apiv2.jianbihua.com:443

    private static JsonObject drawing(String route, Map<String, String> q) {
        int limit = num(q.get("limit"), 20), page = num(q.get("page"), 1);
        if (route.equals("GET /api/v1/search")) {
            String[] terms = q.getOrDefault("word", "").trim().split("\\s+");
            JsonObject d = new JsonObject();
            d.add("models", models(page(select("photos", p ->
                    Arrays.stream(terms).allMatch(t -> str(p, "title").contains(t))), page, limit)));
            return data(new JsonObject(), d);
        }
        String[] parts = route.split("/");
        if (route.startsWith("GET /api/v1/photos/") && parts.length == 5) {
            List<JsonObject> found = select("photos", p -> str(p, "id").equals(parts[4]));
            if (found.isEmpty()) return null;
            JsonObject p = found.get(0), d = new JsonObject();
            d.addProperty("title", str(p, "title"));
            d.addProperty("description", str(p, "description"));
            JsonArray details = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("details")) {
                JsonObject step = new JsonObject();
                step.addProperty("title", str(e.getAsJsonObject(), "title"));
                step.addProperty("uri", fileUrl(str(e.getAsJsonObject(), "uri")));
                details.add(step);
            }
            d.add("details", details);
            if (p.has("video_url")) d.add("video_url", p.get("video_url"));
            return data(new JsonObject(), d);
        }
        if (route.startsWith("GET /api/v1/categories/") && route.endsWith("/photos") && parts.length == 6) {
            return data(new JsonObject(), models(page(select("photos", p -> str(p, "category").equals(parts[4])), page, limit)));
        }
        return null;
    }

    private static JsonArray models(List<JsonObject> photos) {
        JsonArray out = new JsonArray();
        for (JsonObject p : photos) {
            JsonObject m = new JsonObject();
            m.add("id", p.get("id"));
            m.addProperty("thumb", fileUrl(str(p, "thumb")));
            m.addProperty("title", str(p, "title"));
            m.addProperty("created_at", str(p, "created_at"));
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> select(String set, Predicate<JsonObject> keep) {
        return StreamSupport.stream(data.getAsJsonArray(set).spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(keep).collect(Collectors.toList());
    }

    private static JsonObject note(String mainId) {
        List<JsonObject> found = select("notes", n -> str(n, "mainId").equals(mainId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * Math.max(size, 1));
        return all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    private static String fileUrl(String name) {
        return name.isEmpty() ? "" : URL + "files/" + name;
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        return o;
    }

    /** Errors carry an empty data object too: the callers read "data" before they look at "code". */
    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return o;
    }

    private static JsonObject data(JsonObject o, JsonElement d) {
        o.add("data", d);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return s.isBlank() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
