// A small replacement for the app's backend (AppConfig.serverUrl): users, coins, VIP, templates, tasks and works in memory; the AI generation itself is a plain stand-in (results are copies of the uploaded input).
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement backend. Every app call is {@code POST /<methodName>} with a form body (the app's BodyMap, uid taken
 * from its {@code uid} field) and answers HTTP 200 with {@code {"Header":{"msg","status"},"Content":...}}.
 * Files: {@code PUT|GET /cos/<key>} (upload stand-in), {@code GET /files/<name>} (results),
 * {@code GET /static/<name>} (generated placeholders: solid-colour .png/.gif, small .html pages).
 */
public final class ReplacementServer {
    /** Header.status values. */
    public static final int OK = 200, BAD_REQUEST = 400, UNKNOWN_USER = 401, NOT_FOUND = 404, SERVER_ERROR = 500,
            LIMIT = 40429;
    /** The app's ProductionStatus values. */
    public static final int ERROR = -1, WAITING = 0, RANKING = 1, COMPLETE = 2;
    /** Free image-to-video trials of a new user; VIP trials granted by each new subscription purchase. */
    public static final int FREE_TRIALS = 1, VIP_TRIALS = 5;
    // Copied from com.brataren.photodance.viewmodel.TencentCosViewModel (AES_KEY, AES_IV): the app's own placeholder values.
    static final String AES_KEY = "REPLACE_WITH_32_BYTE_AES_KEY_000";
    static final String AES_IV = "szy2024szy202406";
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private final String url;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, byte[]> cos = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> statics = new ConcurrentHashMap<>();

    // Data file content (read-only after start).
    private JsonObject data = new JsonObject();
    private final Map<Integer, JsonObject> templates = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> swapTemplates = new LinkedHashMap<>();

    // Per-user state, guarded by this.
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final Map<String, Long> subscriptionTokens = new HashMap<>();
    private final Set<String> coinTokens = new LinkedHashSet<>();
    private int seq = 10000;

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final class User {
        final String uid;
        int vipLevel, coins, freeTrials = FREE_TRIALS, freeTotal = FREE_TRIALS, vipTrials, vipTotal;
        long vipExpire;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Map<String, Object>> usage = new ArrayList<>();
        final List<Task> works = new ArrayList<>();
        final List<Map<String, Object>> swaps = new ArrayList<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    static final class Task {
        String id, uid, kind, scene = "", inputUrl = "", resultUrl = "", error = "", created;
        int workId, templateId, isTry, status = WAITING, width = 720, height = 1280;
        byte[] input;
    }

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        url = "http://127.0.0.1:" + this.port;
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        try {
            loadData(Paths.get(System.getProperty("photodance.server.data", "stubs/backend/data.json")));
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the replacement server: " + e, e);
        }
    }

    public int port() {
        return port;
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ data file

    private void loadData(Path path) throws IOException {
        if (!Files.isRegularFile(path)) return; // no data file: no templates, banners or packages
        data = absolute(JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8))).getAsJsonObject();
        for (JsonElement e : arr(data, "templates")) {
            JsonObject t = defaults(e.getAsJsonObject(), TEMPLATE_DEFAULTS);
            def(t, "name_en", t.get("name").getAsString());
            templates.put(t.get("id").getAsInt(), t);
        }
        for (JsonElement e : arr(data, "swap_templates")) {
            JsonObject t = defaults(e.getAsJsonObject(), SWAP_DEFAULTS);
            def(t, "image_thumb", t.get("image_url").getAsString());
            swapTemplates.put(t.get("id").getAsInt(), t);
        }
    }

    /** Fields a data entry may leave out: name, value ("%d" = the entry's id; "/static/..." becomes a URL). */
    private static final Object[] TEMPLATE_DEFAULTS = {"cover_url", "/static/cover_%d.png", "create_time",
            "2024-06-01 00:00:00", "is_like", 0, "like_num", 0, "music", "", "name", "Template %d",
            "preset_boy_video", "", "preset_girl_video", "", "prev_gif", "/static/gif_%d.gif",
            "prev_video", "/static/video_%d.png", "sort", 0, "status", 1, "templateId", "%d", "use_num", 1000,
            "mute", false, "tags", new JsonArray(), "isFree", 1, "cover_width", "720", "cover_height", "1280",
            "tb_name", "animate", "scene", "", "gold_num", 0, "img_format", 0};
    private static final Object[] SWAP_DEFAULTS = {"create_at", "2024-06-01 00:00:00", "image_url",
            "/static/swap_%d.png", "image_width", 720, "image_height", 1280, "isFree", 1, "name", "Swap %d",
            "type", 0, "use_num", 1000, "tags", new JsonArray()};

    private JsonObject defaults(JsonObject o, Object[] kv) {
        int id = o.get("id").getAsInt();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1] instanceof String ? String.format((String) kv[i + 1], id) : kv[i + 1];
            def(o, (String) kv[i], v instanceof String && ((String) v).startsWith("/static/") ? url + v : v);
        }
        return o;
    }

    /** Rewrites strings starting with /static/ into absolute URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/static/"))
            return new JsonPrimitive(url + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), absolute(x.getValue()));
            return out;
        }
        return e;
    }

    private static void def(JsonObject o, String k, Object v) {
        if (o.has(k)) return;
        if (v instanceof JsonElement) o.add(k, ((JsonElement) v).deepCopy());
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, String.valueOf(v));
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /** Data objects without the helper keys that start with "_" (e.g. a template's "_cates"). */
    private static JsonObject clean(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) if (!x.getKey().startsWith("_")) out.add(x.getKey(), x.getValue().deepCopy());
        return out;
    }

    private static JsonArray cleanAll(JsonArray a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(clean(e.getAsJsonObject()));
        return out;
    }

    private JsonObject templateFor(JsonObject t, User u) {
        JsonObject out = clean(t);
        if (u != null && u.likes.contains(t.get("id").getAsInt())) out.addProperty("is_like", 1);
        return out;
    }

    private JsonObject template(String id) {
        JsonObject t = templates.get(toInt(id, Integer.MIN_VALUE));
        if (t == null) throw new ApiError(NOT_FOUND, "template not found: " + id);
        return t;
    }

    private static boolean inCate(JsonObject t, String cid) {
        for (JsonElement c : arr(t, "_cates")) if (c.getAsString().equals(cid)) return true;
        return false;
    }

    private JsonArray cateTemplates(String cid, User u) {
        JsonArray out = new JsonArray();
        for (JsonObject t : templates.values()) if (inCate(t, cid)) out.add(templateFor(t, u));
        return out;
    }

    /** Categories of one scope ("home" or "song") with their templates, as Cate beans. */
    private JsonArray cates(String scope, User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!scope.equals(c.has("_scope") ? c.get("_scope").getAsString() : "home")) continue;
            JsonObject cate = clean(c);
            cate.add("template_list", cateTemplates(c.get("id").getAsString(), u));
            out.add(cate);
        }
        return out;
    }

    private static JsonArray page(JsonArray all, int pageIndex, int pageSize) {
        if (pageSize <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = Math.max(pageIndex, 0) * pageSize; i < all.size() && out.size() < pageSize; i++) out.add(all.get(i));
        return out;
    }

    private JsonObject find(String listKey, String field, String value) {
        for (JsonElement e : arr(data, listKey)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        throw new ApiError(NOT_FOUND, "unknown " + field + ": " + value);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            boolean read = method.equals("GET") || method.equals("HEAD");
            if (path.startsWith("/cos/") && method.equals("PUT")) {
                byte[] body = readAll(ex.getRequestBody());
                cos.put(cosKey(path), body);
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/cos/") && read) {
                sendBytes(ex, cos.get(cosKey(path)));
            } else if (path.startsWith("/files/") && read) {
                sendBytes(ex, files.get(path.substring(7)));
            } else if (path.startsWith("/static/") && read) {
                sendBytes(ex, placeholder(path.substring(8)));
            } else if (method.equals("POST") && path.length() > 1) {
                Map<String, String> p = params(ex);
                String name = path.substring(path.lastIndexOf('/') + 1);
                Object content;
                int status = OK;
                String msg = "success";
                try {
                    synchronized (this) {
                        content = call(name, p);
                    }
                } catch (ApiError e) {
                    status = e.status;
                    msg = e.getMessage();
                    content = null;
                } catch (RuntimeException e) {
                    status = SERVER_ERROR;
                    msg = String.valueOf(e);
                    content = null;
                }
                sendJson(ex, envelope(status, msg, content));
            } else {
                send(ex, 404, "application/json; charset=utf-8", envelope(NOT_FOUND, "no route " + method + " " + path, null)
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private String envelope(int status, String msg, Object content) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("msg", msg);
        header.put("status", status);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Header", header);
        body.put("Content", content);
        return gson.toJson(body);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        form(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void sendBytes(HttpExchange ex, byte[] b) throws IOException {
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, contentType(b), b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
        if (!head && b.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    // ------------------------------------------------------------------ bytes, images, placeholders

    private static String ext(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "jpg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        if (b.length > 12 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "mp4";
        String head = new String(b, 0, Math.min(b.length, 64), StandardCharsets.UTF_8).trim().toLowerCase();
        return head.startsWith("<!doctype html") || head.startsWith("<html") ? "html" : "bin";
    }

    private static String contentType(byte[] b) {
        switch (ext(b)) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** Width and height of an image, or null when ImageIO cannot read it. */
    private static int[] size(byte[] b) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Generated placeholder for GET /static/<name>: solid-colour .png/.gif (colour from the name), or an .html page. */
    private byte[] placeholder(String name) {
        if (!name.matches("[A-Za-z0-9_.-]+")) return null;
        return statics.computeIfAbsent(name, n -> {
            String ext = n.substring(n.lastIndexOf('.') + 1).toLowerCase();
            if (ext.equals("html")) {
                String title = n.substring(0, n.length() - 5).replace('_', ' ');
                return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>Placeholder page of the replacement server.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
            if (!ext.equals("png") && !ext.equals("gif")) return null;
            boolean wide = n.startsWith("banner") || n.startsWith("popup");
            BufferedImage img = new BufferedImage(wide ? 160 : 90, wide ? 90 : 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((n.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, ext, out);
            } catch (IOException e) {
                return null;
            }
            return out.toByteArray();
        });
    }

    /** Bytes behind a URL (or path) served by this server: /cos/, /files/ or /static/; null otherwise. */
    byte[] fetch(String ref) {
        if (ref == null || ref.isEmpty()) return null;
        String path = ref;
        int scheme = ref.indexOf("://");
        if (scheme > 0) {
            int slash = ref.indexOf('/', scheme + 3);
            String authority = slash < 0 ? ref.substring(scheme + 3) : ref.substring(scheme + 3, slash);
            if (slash < 0 || !authority.endsWith(":" + port)) return null;
            path = ref.substring(slash);
        }
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        byte[] b = lookup(path);
        if (b == null && path.contains("%")) {
            try {
                b = lookup(URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // not percent-encoded after all
            }
        }
        return b;
    }

    private byte[] lookup(String path) {
        if (path.startsWith("/cos/")) return cos.get(cosKey(path));
        if (path.startsWith("/files/")) return files.get(path.substring(7));
        if (path.startsWith("/static/")) return placeholder(path.substring(8));
        return null;
    }

    /** The object key of a /cos/ path, without leading slashes. */
    private static String cosKey(String path) {
        return path.substring(5).replaceFirst("^/+", "");
    }

    /** Saves a result under /files/ and returns its URL. */
    private String saveFile(String base, byte[] b) {
        String name = base + "." + ext(b);
        files.put(name, b);
        return url + "/files/" + name;
    }

    // ------------------------------------------------------------------ users

    private User user(Map<String, String> p) {
        User u = users.get(p.getOrDefault("uid", ""));
        if (u == null) throw new ApiError(UNKNOWN_USER, "unknown uid, please log in again");
        return u;
    }

    private static boolean vipActive(User u) {
        return u.vipLevel > 0 && u.vipExpire > System.currentTimeMillis();
    }

    private static String now() {
        return TIME.format(Instant.now());
    }

    private void usage(User u, int pm, int num, String notes) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("balance", u.coins);
        r.put("bind", false);
        r.put("create_time", now());
        r.put("id", ++seq);
        r.put("notes", notes);
        r.put("num", num);
        r.put("pm", pm);
        r.put("type", pm);
        r.put("uid", Integer.parseInt(u.uid));
        u.usage.add(0, r);
    }

    private void spendCoins(User u, int cost, String notes) {
        if (u.coins < cost) throw new ApiError(LIMIT, "Not enough coins");
        u.coins -= cost;
        usage(u, 2, -cost, notes);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new ApiError(BAD_REQUEST, "missing field " + k);
        return v;
    }

    // ------------------------------------------------------------------ tasks and works

    private Task commit(User u, JsonObject template, String kind, String imageUrl, int isTry, String gender) {
        Task t = new Task();
        t.id = "t" + (++seq);
        t.workId = ++seq;
        t.uid = u.uid;
        t.kind = kind;
        t.templateId = template.get("id").getAsInt();
        t.scene = template.get("scene").getAsString();
        t.isTry = isTry;
        t.created = now();
        // A preset (is_try 1 with no photo) starts from the template's preset still of that gender (1 girl, 2 boy).
        t.inputUrl = !imageUrl.isEmpty() || isTry != 1 ? imageUrl
                : template.get("2".equals(gender) ? "preset_boy_video" : "preset_girl_video").getAsString();
        t.input = fetch(t.inputUrl);
        if (t.input == null) {
            t.status = ERROR;
            t.error = "The input image could not be read from this server";
        } else {
            int[] wh = size(t.input);
            if (wh != null) {
                t.width = wh[0];
                t.height = wh[1];
            }
        }
        tasks.put(t.id, t);
        u.works.add(0, t);
        return t;
    }

    private Task task(User u, Map<String, String> p) {
        Task t = tasks.get(p.getOrDefault("task_id", ""));
        if (t == null || !t.uid.equals(u.uid)) throw new ApiError(NOT_FOUND, "task not found: " + p.get("task_id"));
        return t;
    }

    /** Returns the status the task had, then moves it one step: WAITING -> RANKING -> COMPLETE. */
    private int poll(Task t) {
        int s = t.status;
        if (s == WAITING) t.status = RANKING;
        else if (s == RANKING) {
            t.resultUrl = saveFile(t.id, t.input); // the stand-in result: a copy of the input, named after the task
            t.status = COMPLETE;
        }
        return s;
    }

    private static Map<String, Object> workItem(Task t) {
        return map("cover_url", t.status == COMPLETE ? t.resultUrl : t.inputUrl, "create_time", t.created,
                "error_msg", t.error, "height", t.height, "id", t.workId, "scene", t.scene, "task_id", t.id,
                "task_status", t.status, "templateId", t.templateId, "video_duration", "5",
                "video_url", t.resultUrl, "width", t.width, "is_try", t.isTry);
    }

    private Map<String, Object> works(User u, String kind) {
        List<Object> list = new ArrayList<>();
        for (Task t : u.works) if (t.kind.equals(kind)) list.add(workItem(t));
        return map("list", list);
    }

    private Map<String, Object> deleteWorks(User u, String kind, String ids) {
        if (ids == null || ids.isEmpty()) throw new ApiError(BAD_REQUEST, "missing field id");
        Set<Integer> wanted = new LinkedHashSet<>();
        for (String s : ids.split(",")) wanted.add(toInt(s, Integer.MIN_VALUE));
        if (!u.works.removeIf(t -> t.kind.equals(kind) && wanted.contains(t.workId)))
            throw new ApiError(NOT_FOUND, "work not found: " + ids);
        return map();
    }

    private Map<String, Object> freeTrials(User u) {
        return map("free_total_times", u.freeTotal, "free_trial_times", u.freeTrials,
                "vip_total_times", u.vipTotal, "vip_trial_times", vipActive(u) ? u.vipTrials : 0);
    }

    private String cosConfig() {
        long start = System.currentTimeMillis() / 1000;
        Map<String, Object> bean = map("bucket", "photodance-local",
                "credentials", map("tmpSecretId", "local-secret-id", "tmpSecretKey", "local-secret-key",
                        "sessionToken", "local-session-token"),
                "expiration", TIME.format(Instant.ofEpochSecond(start + 1800)), "expiredTime", start + 1800,
                "oss_url", url + "/cos", "region", "local", "requestId", UUID.randomUUID().toString(), "startTime", start);
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(gson.toJson(bean).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ the endpoints

    private Object call(String m, Map<String, String> p) {
        User u = users.get(p.getOrDefault("uid", ""));
        switch (m) {
            case "deviceLogin": {
                User nu = new User(String.valueOf(++seq));
                for (JsonElement e : arr(data, "likes")) nu.likes.add(e.getAsInt());
                users.put(nu.uid, nu);
                return map("uid", nu.uid, "user_type", 0, "user_action", 2);
            }
            case "getConfig": {
                String email = data.has("email") ? data.get("email").getAsString() : "feedback@photodance.local";
                return map("USER_PRIVATE", url + "/static/privacy_policy.html",
                        "USER_AGREEMENT", url + "/static/terms_of_use.html", "email", email);
            }
            case "getHomeTemplates": return map("cate_list", cates("home", u));
            case "getSongTempList":
                return map("cate_list", cates("song", u));
            case "getBanner": return map("list", cleanAll(arr(data, "banners")));
            case "getActiveBanner":
                return map("list", cleanAll(arr(data, "popups")));
            case "getCateTemplates": {
                String cid = p.getOrDefault("cid", ""), tb = p.getOrDefault("tbName", "");
                JsonArray all = new JsonArray();
                if ("1".equals(p.get("like"))) { // the user's liked templates
                    for (int id : user(p).likes) if (templates.containsKey(id)) all.add(templateFor(templates.get(id), u));
                } else if (cid.equals("-1") || cid.equals("-2")) { // the discover tabs
                    JsonObject d = data.has("discover") ? data.getAsJsonObject("discover") : new JsonObject();
                    for (JsonElement e : arr(d, cid)) if (templates.containsKey(e.getAsInt())) all.add(templateFor(templates.get(e.getAsInt()), u));
                } else if (cid.equals("0") || cid.isEmpty()) { // every template of tbName
                    for (JsonObject t : templates.values()) if (tb.isEmpty() || t.get("tb_name").getAsString().equals(tb)) all.add(templateFor(t, u));
                } else {
                    all = cateTemplates(cid, u);
                }
                return map("template_list", page(all, toInt(p.get("page"), 0), toInt(p.get("pageSize"), 0)));
            }
            case "templateDetail":
            case "emoDetail": {
                JsonArray list = new JsonArray();
                list.add(templateFor(template(p.get("id")), u));
                return map("template_list", list);
            }
            case "collectionTemplates": {
                find("categories", "id", req(p, "id"));
                return map("template_list", cateTemplates(p.get("id"), u));
            }
            case "getVipPackage": return map("list", cleanAll(arr(data, "vip_packages")));
            case "getCoinPackage":
                return map("list", cleanAll(arr(data, "coin_packages")));
            case "checkPausedSubs":
                user(p);
                return map("is_stop", 0, "purchase_token", "");
            case "handlePurchase": {
                User pu = user(p);
                String token = req(p, "purchase_token");
                JsonObject pkg = find("vip_packages", "product_code", req(p, "product_code"));
                Long expire = subscriptionTokens.get(token);
                if (expire == null) { // a new subscription: starts now (or at the end of the current one)
                    expire = Math.max(System.currentTimeMillis(), pu.vipExpire) + pkg.get("days").getAsLong() * 86_400_000L;
                    subscriptionTokens.put(token, expire);
                    pu.vipTrials = VIP_TRIALS;
                    pu.vipTotal = VIP_TRIALS;
                }
                pu.vipExpire = Math.max(pu.vipExpire, expire); // a known token restores its subscription
                pu.vipLevel = 1;
                return map("is_use", 1, "system_time", now());
            }
            case "handleCoin": {
                User cu = user(p);
                String token = req(p, "purchase_token");
                JsonObject pkg = find("coin_packages", "product_code", req(p, "product_code"));
                if (coinTokens.add(token)) { // a token is credited once
                    int n = pkg.get("buy_num").getAsInt() + pkg.get("send_num").getAsInt();
                    cu.coins += n;
                    usage(cu, 1, n, "Bought " + n + " coins");
                }
                return map("balance", cu.coins);
            }
            case "cosConfig": return map("encryptStr", cosConfig());
            case "getUserVipInfo": {
                User vu = user(p);
                String expire = vu.vipExpire == 0 ? "" : TIME.format(Instant.ofEpochMilli(vu.vipExpire));
                return map("vip_info", map("expire_time", expire, "vip_level", vipActive(vu) ? vu.vipLevel : 0),
                        "free_trial_times", vu.freeTrials, "vip_trial_times", vipActive(vu) ? vu.vipTrials : 0);
            }
            case "getUserCoin": return map("balance", user(p).coins);
            case "getUserFreeTrialTimes":
                return freeTrials(user(p));
            case "getUserCoinUsage": {
                int pm = toInt(p.get("pm"), 0);
                JsonArray all = new JsonArray();
                for (Map<String, Object> r : user(p).usage) if (pm == 0 || r.get("pm").equals(pm)) all.add(gson.toJsonTree(r));
                return map("list", page(all, toInt(p.get("page"), 0), toInt(p.get("pageSize"), 0)));
            }
            case "imageTest": {
                user(p);
                byte[] b = fetch(p.get("image_url"));
                if (b == null) return map("bodystyle", "", "check_pass", false, "reason", "The image could not be read from this server");
                int[] wh = size(b);
                return map("bodystyle", wh != null && wh[1] > wh[0] ? "full" : "half", "check_pass", true, "reason", "");
            }
            case "commitTask":
            case "commitEmoTask": {
                User tu = user(p);
                JsonObject t = template(p.get("templateId"));
                String kind = m.equals("commitTask") && "song".equals(t.get("tb_name").getAsString()) ? "song" : "animate";
                Task task = commit(tu, t, kind, p.getOrDefault("image_url", ""), toInt(p.get("is_try"), 0), p.get("gender"));
                return map("task_id", task.id);
            }
            case "commitImage2videoTask": {
                User tu = user(p);
                JsonObject t = template(p.get("templateId"));
                String imageUrl = req(p, "image_url");
                int needGold = toInt(p.get("need_gold"), 0);
                if (fetch(imageUrl) != null) { // a task that cannot start costs nothing
                    if (needGold > 0) {
                        int gold = t.get("gold_num").getAsInt();
                        spendCoins(tu, gold > 0 ? gold : needGold, "Image to video: " + t.get("name").getAsString());
                    } else if (vipActive(tu) && tu.vipTrials > 0) tu.vipTrials--;
                    else if (tu.freeTrials > 0) tu.freeTrials--;
                    else throw new ApiError(LIMIT, "The image to video limit is reached");
                }
                return map("task_id", commit(tu, t, "image2video", imageUrl, 0, null).id);
            }
            case "queryDanceTask":
            case "queryTask": return map("task_status", poll(task(user(p), p)));
            case "queryImage2videoTask": {
                Task t = task(user(p), p);
                int s = poll(t);
                return map("task_id", t.id, "task_status", s, "video_url", s == COMPLETE ? t.resultUrl : "");
            }
            case "queryDanceResult":
            case "queryResult":
            case "queryImage2videoWork": return workItem(task(user(p), p));
            case "fetchDanceWorks":
                return works(user(p), "animate");
            case "fetchSongWorks": return works(user(p), "song");
            case "fetchImage2VideoWorks":
                return works(user(p), "image2video");
            case "deleteDanceWorks": return deleteWorks(user(p), "animate", p.get("id"));
            case "deleteSongWorks":
                return deleteWorks(user(p), "song", p.get("id"));
            case "deleteImage2VideoWorks": return deleteWorks(user(p), "image2video", p.get("id"));
            case "imageEdit": {
                user(p);
                template(p.get("templateId"));
                byte[] b = fetch(req(p, "image_url"));
                if (b == null) throw new ApiError(NOT_FOUND, "The image could not be read from this server");
                String out = saveFile("edit_" + (++seq), b); // the stand-in result: a copy of the photo
                return map("binary_data_base64", List.of(), "image_urls", List.of(out));
            }
            case "getSwapCategories": return map("cate_list", cleanAll(arr(data, "swap_categories")));
            case "getSwapTemplates": {
                JsonArray all = new JsonArray();
                String one = p.get("templateId"), cid = p.getOrDefault("cid", "");
                for (JsonObject t : swapTemplates.values()) {
                    if (one != null ? t.get("id").getAsString().equals(one) : cid.isEmpty() || t.get("cid").getAsString().equals(cid))
                        all.add(clean(t));
                }
                int pg = Math.max(toInt(p.get("page"), 1), 1); // 1-based
                return map("template_list", page(all, pg - 1, toInt(p.get("pageSize"), 0)), "page", pg);
            }
            case "picSwap": {
                User su = user(p);
                JsonObject t = swapTemplates.get(toInt(p.get("templateId"), Integer.MIN_VALUE));
                if (t == null) throw new ApiError(NOT_FOUND, "template not found: " + p.get("templateId"));
                byte[] b = fetch(req(p, "faceImg"));
                if (b == null) throw new ApiError(NOT_FOUND, "The face image could not be read");
                int id = ++seq;
                int[] wh = size(b);
                Map<String, Object> w = map("create_time", now(), "face_image", saveFile("face_" + id, b),
                        "height", wh != null ? wh[1] : t.get("image_height").getAsInt(), "id", id,
                        "return_url", saveFile("swap_" + id, b), // the stand-in result: a copy of the face image
                        "templateId", t.get("id").getAsInt(), "uid", Integer.parseInt(su.uid),
                        "width", wh != null ? wh[0] : t.get("image_width").getAsInt());
                su.swaps.add(0, w);
                return w;
            }
            case "picSwapWorkList": {
                JsonArray all = new JsonArray();
                for (Map<String, Object> w : user(p).swaps) all.add(gson.toJsonTree(w));
                return map("list", page(all, toInt(p.get("page"), 0), toInt(p.get("pageSize"), 0)));
            }
            case "picSwapDelWork": {
                int id = toInt(req(p, "jobId"), Integer.MIN_VALUE);
                if (!user(p).swaps.removeIf(w -> w.get("id").equals(id))) throw new ApiError(NOT_FOUND, "work not found: " + id);
                return map();
            }
            default:
                throw new ApiError(NOT_FOUND, "unknown method " + m);
        }
    }
}
