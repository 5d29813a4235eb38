// Stand-in for the app's backend (not reachable here): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers every path of the app's *Api interfaces from a data file
// (backend/data.json) and keeps users, sessions, likes and play records in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests under /health/ are logged without that prefix; GET files/<name> is served from
 * backend/files on the class path, and every other route runs through route while holding the
 * server's lock, so one request at a time changes the in-memory state. Results are wrapped as
 * status 10000 with data; an ApiError gives its own status with null data, any other
 * RuntimeException while routing gives 10001, and UNKNOWN or a path outside /health/ gives a plain
 * 404. The constructor rejects lists naming a missing item; baseUrl holds a real port only after
 * start.
 */
public class BackendServer {
    public static final int SUCCESS = 10000;
    public static final int BAD_INPUT = 10001;
    public static final int NEED_LOGIN = 10002;
    public static final int PAGE_SIZE = 10;

    static final String[] PROFILE = {"nickname", "headimgurl", "country", "province", "city",
            "livinglocation", "birthlocation", "birthday"};
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Returned by route for a path that no endpoint serves (answered with HTTP 404). */
    static final JsonElement UNKNOWN = new JsonPrimitive("unknown");

    final JsonObject data;
    final Map<String, JsonObject> items = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> user id
    final Map<String, List<String>> likes = new HashMap<>();     // user id -> item ids, oldest first
    final List<String[]> plays = new ArrayList<>();              // {user id, item id, time}
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    final SecureRandom random = new SecureRandom();
    HttpServer server;
    ExecutorService executor;
    int port = -1;

    /** Builds the state from the data file's text; throws if a list names an unknown item. */
    public BackendServer(String dataJson) {
        data = new JsonParser().parse(dataJson).getAsJsonObject();
        for (JsonElement e : array(data, "items")) {
            items.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        }
        for (JsonElement e : array(data, "users")) {
            JsonObject user = e.getAsJsonObject();
            String id = str(user, "id");
            users.put(id, user);
            if (user.has("token")) {
                tokens.put(str(user, "token"), id);
            }
            likes.put(id, ids(array(user, "liked")));
            user.remove("token");
            user.remove("liked");
        }
        ids(array(data, "recommend"));
        for (JsonElement c : array(data, "columns")) {
            ids(array(c.getAsJsonObject(), "videos"));
        }
        for (JsonObject c : categories()) {
            ids(array(c, "videos"));
        }
    }

    /** The bundled data file, read from the class path. */
    public static String defaultData() {
        try {
            return new String(read(resource("backend/data.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend/data.json not found", e);
        }
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** The bound port (kept after stop), -1 before start. */
    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/health/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** A copy of the log of requests received so far, each "METHOD path" (path after /health/). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = new BackendServer(defaultData());
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith("/health/") ? path.substring(8) : path;
            requests.add(method + " " + route);
            if (route.equals(path)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && route.startsWith("files/")) {
                sendFile(ex, route.substring(6));
            } else {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject answer = new JsonObject();
                try {
                    JsonElement result;
                    synchronized (this) {
                        result = route(method + " " + route, query, body);
                    }
                    if (result == UNKNOWN) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer.addProperty("status", SUCCESS);
                    answer.addProperty("message", "成功");
                    answer.add("data", result);
                } catch (ApiError e) {
                    answer.addProperty("status", e.status);
                    answer.addProperty("message", e.getMessage());
                    answer.add("data", JsonNull.INSTANCE);
                } catch (RuntimeException e) {
                    // Malformed JSON or a field of the wrong type.
                    answer.addProperty("status", BAD_INPUT);
                    answer.addProperty("message", "参数错误: " + e.getMessage());
                    answer.add("data", JsonNull.INSTANCE);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    void sendFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.matches("[A-Za-z0-9_.-]+") ? resource("backend/files/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".js") ? "application/javascript; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, read(in));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- Endpoints ----

    JsonElement route(String route, Map<String, String> q, String raw) {
        switch (route) {
            case "GET api/square/recommend": {
                JsonArray out = new JsonArray();
                for (String id : page(ids(array(data, "recommend")), number(q.get("pageNo"), "pageNo"))) {
                    out.add(cover(items.get(id)));
                }
                return out;
            }
            case "GET api/column/menu":
            case "GET api/column/list": {
                JsonArray out = new JsonArray();
                String id = route.endsWith("list") ? required(q.get("id"), "id") : null;
                for (JsonElement e : array(data, "columns")) {
                    JsonObject column = e.getAsJsonObject();
                    if (id == null) {
                        out.add(named(column, "id", "title"));
                    } else if (id.equals(str(column, "id"))) {
                        return videos(array(column, "videos"), number(q.get("pageNo"), "pageNo"));
                    }
                }
                if (id != null) {
                    throw new ApiError(BAD_INPUT, "栏目不存在: " + id);
                }
                return out;
            }
            case "GET api/category/menu": {
                JsonArray tabs = new JsonArray();
                for (JsonElement t : array(data, "categoryTabs")) {
                    JsonArray menus = new JsonArray();
                    for (JsonElement m : array(t.getAsJsonObject(), "menuList")) {
                        JsonArray list = new JsonArray();
                        for (JsonElement c : array(m.getAsJsonObject(), "list")) {
                            list.add(named(c.getAsJsonObject(), "id", "title"));
                        }
                        JsonObject menu = named(m.getAsJsonObject(), "title");
                        menu.add("list", list);
                        menus.add(menu);
                    }
                    JsonObject tab = named(t.getAsJsonObject(), "title");
                    tab.add("menuList", menus);
                    tabs.add(tab);
                }
                return tabs;
            }
            case "GET api/category/list": {
                String id = required(q.get("categoryId"), "categoryId");
                for (JsonObject c : categories()) {
                    if (id.equals(str(c, "id"))) {
                        return videos(array(c, "videos"), number(q.get("pageNo"), "pageNo"));
                    }
                }
                throw new ApiError(BAD_INPUT, "类目不存在: " + id);
            }
            case "GET api/parserConfig": {
                number(q.get("versionCode"), "versionCode");
                JsonArray out = new JsonArray();
                for (JsonElement e : array(data, "parsers")) {
                    JsonObject config = named(e.getAsJsonObject(), "name", "version", "url");
                    config.addProperty("url", absolute(str(config, "url")));
                    out.add(config);
                }
                return out;
            }
            case "POST api/checkVersion": {
                body(raw);
                JsonObject version = named(data.getAsJsonObject("version"), "versionCode", "url", "description");
                version.addProperty("url", absolute(str(version, "url")));
                return version;
            }
            case "POST api/user/reference": {
                JsonObject b = body(raw);
                String user = login(b, true);
                if (!"rate".equals(str(b, "referenceType"))) {
                    throw new ApiError(BAD_INPUT, "未知的 referenceType: " + str(b, "referenceType"));
                }
                List<String> liked = new ArrayList<>(likes.get(user));
                Collections.reverse(liked);
                JsonArray list = new JsonArray();
                for (String id : page(liked, b.has("pageNo") ? b.get("pageNo").getAsInt() : 0)) {
                    JsonObject ref = cover(items.get(id));
                    ref.addProperty("_id", "rate-" + user + "-" + id);
                    ref.addProperty("contentId", id);
                    list.add(ref);
                }
                JsonObject result = new JsonObject();
                result.add("data", list);
                result.addProperty("total", liked.size());
                return result;
            }
            case "POST api/video/detail": {
                JsonObject b = body(raw);
                JsonObject item = item(b);
                return detail(item, tokens.get(str(b, "token")));   // token optional here
            }
            case "POST api/video/dianzan": {
                // The body's userId is the author here (RateBody), so the token alone names the user.
                JsonObject b = body(raw);
                String user = login(b, false);
                JsonObject item = item(b);
                if (!b.has("liked")) {
                    throw new ApiError(BAD_INPUT, "缺少参数: liked");
                }
                List<String> liked = likes.get(user);
                String id = str(item, "_id");
                int count = item.has("rateCount") ? item.get("rateCount").getAsInt() : 0;
                if (b.get("liked").getAsBoolean() && !liked.contains(id)) {
                    liked.add(id);
                    item.addProperty("rateCount", count + 1);
                } else if (!b.get("liked").getAsBoolean() && liked.remove(id)) {
                    item.addProperty("rateCount", Math.max(0, count - 1));
                }
                return JsonNull.INSTANCE;
            }
            case "POST api/video/playRecord": {
                JsonObject b = body(raw);
                String user = login(b, false);
                plays.add(new String[]{user, str(item(b), "_id"), String.valueOf(System.currentTimeMillis())});
                return JsonNull.INSTANCE;
            }
            case "POST api/signUp": {
                JsonObject b = body(raw);
                String code = required(str(b, "code"), "code");
                if (b.has("type") && !"wx".equals(str(b, "type"))) {
                    throw new ApiError(BAD_INPUT, "不支持的登录方式: " + str(b, "type"));
                }
                JsonObject user = byOpenid("openid-" + code);
                if (user == null) {
                    // A new WeChat user: ids from the code and the WeChat nickname; the profile
                    // (birthday) is still to be completed.
                    int n = users.size() + 1;
                    while (users.containsKey("u" + n)) {
                        n++;
                    }
                    String id = "u" + n;
                    user = new JsonObject();
                    user.addProperty("id", id);
                    user.addProperty("openid", "openid-" + code);
                    user.addProperty("unionid", "unionid-" + code);
                    user.addProperty("nickname", "微信用户" + n);
                    user.addProperty("sex", 0);
                    user.addProperty("headimgurl", "files/avatar_" + (users.size() % 3 + 1) + ".png");
                    users.put(id, user);
                    likes.put(id, new ArrayList<String>());
                }
                return loginResult(user);
            }
            case "POST api/signIn": {
                // A user completing the profile has no session yet: the openid names the user.
                JsonObject b = body(raw);
                JsonObject user = byOpenid(required(str(b, "openid"), "openid"));
                if (user == null) {
                    throw new ApiError(BAD_INPUT, "用户不存在: " + str(b, "openid"));
                }
                save(user, b);
                return loginResult(user);
            }
            case "POST api/modify": {
                JsonObject b = body(raw);
                save(users.get(login(b, true)), b);
                return JsonNull.INSTANCE;
            }
            case "POST api/getUserInfo":
                return userInfo(users.get(login(body(raw), true)));
            default:
                return UNKNOWN;
        }
    }

    /** The logged-in user's id from the body's token; strict also wants a matching userId if sent. */
    String login(JsonObject body, boolean strict) {
        String user = tokens.get(str(body, "token"));
        String claimed = str(body, "userId");
        if (user == null || (strict && claimed != null && !claimed.equals(user))) {
            throw new ApiError(NEED_LOGIN, "请登录");
        }
        return user;
    }

    JsonObject loginResult(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        String id = str(user, "id");
        tokens.put(token.toString(), id);
        boolean complete = !empty(str(user, "nickname")) && !empty(str(user, "birthday"));
        JsonObject info = new JsonObject();
        info.addProperty("userId", id);
        info.addProperty("token", token.toString());
        info.addProperty("status", complete ? "success" : "need_complete");
        JsonObject result = new JsonObject();
        result.add("loginInfo", info);
        result.add("userInfo", userInfo(user));
        return result;
    }

    /** Copies the profile fields the body sends (non-empty strings, sex 1 or 2) onto the user. */
    void save(JsonObject user, JsonObject body) {
        for (String field : PROFILE) {
            String value = str(body, field);
            if (!empty(value)) {
                // Our own file URLs are kept relative, as in the data file.
                user.addProperty(field, value.startsWith(baseUrl()) ? value.substring(baseUrl().length()) : value);
            }
        }
        int sex = body.has("sex") ? body.get("sex").getAsInt() : 0;
        if (sex == 1 || sex == 2) {
            user.addProperty("sex", sex);
        }
    }

    JsonObject userInfo(JsonObject user) {
        JsonObject info = named(user, "unionid", "openid", "nickname", "sex", "headimgurl", "country",
                "province", "city", "livinglocation", "birthlocation", "birthday");
        if (!info.has("sex") || info.get("sex").isJsonNull()) {
            info.addProperty("sex", 0);
        }
        info.addProperty("headimgurl", absolute(str(user, "headimgurl")));
        return info;
    }

    JsonObject byOpenid(String openid) {
        for (JsonObject user : users.values()) {
            if (openid.equals(str(user, "openid"))) {
                return user;
            }
        }
        return null;
    }

    JsonObject item(JsonObject body) {
        String id = required(str(body, "videoId"), "videoId");
        JsonObject item = items.get(id);
        if (item == null) {
            throw new ApiError(BAD_INPUT, "内容不存在: " + id);
        }
        return item;
    }

    JsonObject cover(JsonObject item) {
        JsonObject cover = named(item, "_id", "image", "bgTxt", "realTitle", "rateCount", "contentType", "style");
        cover.addProperty("image", absolute(str(item, "image")));
        cover.addProperty("rateCount", String.valueOf(rateCount(item)));
        JsonObject author = users.get(str(item, "userId"));
        cover.addProperty("userHeadImg", author == null ? null : absolute(str(author, "headimgurl")));
        cover.addProperty("userName", author == null ? null : str(author, "nickname"));
        return cover;
    }

    JsonArray videos(JsonArray ids, int pageNo) {
        JsonArray out = new JsonArray();
        for (String id : page(ids(ids), pageNo)) {
            JsonObject item = items.get(id);
            JsonObject video = named(item, "_id", "title", "subTitle", "image", "duration", "realTitle");
            video.addProperty("image", absolute(str(item, "image")));
            video.addProperty("rateCount", String.valueOf(rateCount(item)));
            video.addProperty("rate", false);   // GETs carry no token
            out.add(video);
        }
        return out;
    }

    JsonObject detail(JsonObject item, String user) {
        JsonObject detail = named(item, "_id", "title", "subTitle", "image", "duration", "userId",
                "releaseTime", "description", "contentType");
        JsonObject cover = cover(item);
        detail.add("image", cover.get("image"));
        detail.add("rateCount", cover.get("rateCount"));
        detail.add("userName", cover.get("userName"));
        detail.add("userHeadImg", cover.get("userHeadImg"));
        detail.addProperty("rate", user != null && likes.get(user).contains(str(item, "_id")));
        JsonArray images = new JsonArray();
        for (JsonElement image : array(item, "images")) {
            images.add(absolute(image.getAsString()));
        }
        detail.add("images", images);
        String source = null;
        if (!item.has("contentType") || item.get("contentType").getAsInt() != 3) {
            // The raw source the app's parser script turns into a stream URL.
            JsonArray streams = new JsonArray();
            JsonArray definitions = item.has("streams") ? array(item, "streams") : GSON.fromJson("[\"sd\",\"hd\"]", JsonArray.class);
            for (JsonElement definition : definitions) {
                JsonObject stream = new JsonObject();
                stream.add("definition", definition);
                stream.addProperty("url", baseUrl() + "files/video/" + str(item, "_id") + "_" + definition.getAsString() + ".mp4");
                streams.add(stream);
            }
            JsonObject raw = new JsonObject();
            raw.add("streams", streams);
            source = GSON.toJson(raw);
        }
        detail.addProperty("source", source);
        return detail;
    }

    List<JsonObject> categories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : array(data, "categoryTabs")) {
            for (JsonElement m : array(t.getAsJsonObject(), "menuList")) {
                for (JsonElement c : array(m.getAsJsonObject(), "list")) {
                    out.add(c.getAsJsonObject());
                }
            }
        }
        return out;
    }

    // ---- Helpers ----

    /** The item ids of a list; throws on an id that no item has. */
    List<String> ids(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (!items.containsKey(e.getAsString())) {
                throw new IllegalArgumentException("unknown item id in data: " + e.getAsString());
            }
            out.add(e.getAsString());
        }
        return out;
    }

    static <T> List<T> page(List<T> list, int pageNo) {
        if (pageNo < 0) {
            throw new ApiError(BAD_INPUT, "pageNo 无效: " + pageNo);
        }
        int from = Math.min(list.size(), pageNo * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    static int number(String value, String name) {
        try {
            return Integer.parseInt(required(value, name));
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_INPUT, name + " 无效: " + value);
        }
    }

    static String required(String value, String name) {
        if (empty(value)) {
            throw new ApiError(BAD_INPUT, "缺少参数: " + name);
        }
        return value;
    }

    static JsonObject body(String raw) {
        JsonElement body = new JsonParser().parse(raw);
        if (!body.isJsonObject()) {
            throw new ApiError(BAD_INPUT, "请求体不是 JSON 对象");
        }
        return body.getAsJsonObject();
    }

    String absolute(String url) {
        return url == null || url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl() + url;
    }

    static int rateCount(JsonObject item) {
        return item.has("rateCount") ? item.get("rateCount").getAsInt() : 0;
    }

    /** A new object with the given members of source (null where missing). */
    static JsonObject named(JsonObject source, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            out.add(name, source.has(name) ? source.get(name).deepCopy() : JsonNull.INSTANCE);
        }
        return out;
    }

    static JsonArray array(JsonObject source, String name) {
        return source.has(name) && source.get(name).isJsonArray() ? source.getAsJsonArray(name) : new JsonArray();
    }

    static String str(JsonObject source, String name) {
        JsonElement e = source.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    static InputStream resource(String name) {
        return BackendServer.class.getClassLoader().getResourceAsStream(name);
    }

    static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A non-10000 answer: status and message go to the client, data is null. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
