package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's backend, which can't be had: the app's JSON API under /api/ on
 * 127.0.0.1, working on in-memory state that starts from seed.json. This part holds the envelope
 * {code, message, data} and the routing; the domains register their endpoints in *Api classes.
 */
public class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    String base = "";

    public ShopServer() {
        new AccountApi(this, store);
        new CatalogueApi(this, store);
        new OrderApi(this, store);
        new MineApi(this, store);
        new HomeApi(this, store);
        new CommunityApi(this, store);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the API's base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("shop server on " + base + "api/");
        return base + "api/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The last SMS code sent to a phone for a type (the phone's inbox), or null. */
    public String lastCode(String phone, String type) {
        synchronized (store) {
            return store.smsCodes.get(phone + "/" + type);
        }
    }

    /** Publishes a new app version for sys/sysOsVersion, as the shop's admin would. */
    public void release(String version, String remark, String type) {
        synchronized (store) {
            store.appVersion = version;
            store.appRemark = remark;
            store.appType = type;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API: " + new ShopServer().start(port) + "  (Ctrl-C stops)");
    }

    static void log(String s) {
        System.out.println("[shop] " + s);
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler h;

        Route(String method, String path, Handler h) {
            this.method = method;
            this.parts = path.split("/");
            this.h = h;
        }
    }

    void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    /** A refused request: answered with HTTP 200 and this code and message. */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refuse no(String message) {
        return new Refuse(500, message);
    }

    /** A success with a message of its own. */
    static class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** Raw bytes served as they are (uploads, the app package). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] in = readAll(ex.getRequestBody());
            Map<String, Object> env = new LinkedHashMap<>();
            Object result;
            synchronized (store) {
                result = route(ex, path, in, env);
            }
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).bytes;
            } else {
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + env.get("code"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 500);
            env.put("message", "服务器错误");
            env.put("data", null);
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex, String path, byte[] in, Map<String, Object> env) {
        int code = 200;
        String message = "操作成功";
        Object data = null;
        String[] segs = path.substring(Math.min(path.length(), 5)).split("/", -1);
        Route found = null;
        Map<String, String> params = new HashMap<>();
        for (Route r : routes) {
            if (r.method.equals(ex.getRequestMethod()) && r.parts.length == segs.length && path.startsWith("/api/")) {
                params.clear();
                boolean match = true;
                for (int i = 0; i < segs.length && match; i++) {
                    if (r.parts[i].startsWith("{")) {
                        params.put(r.parts[i].substring(1, r.parts[i].length() - 1), decode(segs[i].replace("+", "%2B")));
                    } else {
                        match = r.parts[i].equals(segs[i]);
                    }
                }
                if (match) {
                    found = r;
                    break;
                }
            }
        }
        if (found == null) {
            code = 404;
            message = "接口不存在";
        } else {
            try {
                Req req = new Req(this, ex, params, in);
                Object o = found.h.handle(req);
                if (o instanceof Raw) {
                    return o;
                }
                if (o instanceof Ok) {
                    message = ((Ok) o).message;
                    o = ((Ok) o).data;
                }
                data = o;
            } catch (Refuse e) {
                code = e.code;
                message = e.getMessage();
            }
        }
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        return null;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    /** One request: path, query and body values, the caller's token, uploaded parts. */
    static class Req {
        final ShopServer server;
        final Map<String, String> path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> body = new HashMap<>();
        JsonObject json = new JsonObject();
        final Map<String, Part> parts = new HashMap<>();
        final String token;

        Req(ShopServer server, HttpExchange ex, Map<String, String> path, byte[] in) {
            this.server = server;
            this.path = path;
            form(ex.getRequestURI().getRawQuery(), query);
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t.trim();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> fields = new HashMap<>();
                form(new String(in, StandardCharsets.UTF_8), fields);
                fields.forEach((k, v) -> body.put(k.toLowerCase(), v));
            } else if (ct != null && ct.startsWith("multipart/")) {
                Part.parse(in, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), parts);
            } else if (in.length > 0) {
                JsonElement e;
                try {
                    e = new JsonParser().parse(new String(in, StandardCharsets.UTF_8));
                } catch (JsonParseException x) {
                    throw no("请求格式错误");
                }
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                        JsonElement v = en.getValue();
                        body.put(en.getKey().toLowerCase(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                    }
                }
            }
        }

        /** Adds the name=value pairs of a query string or form body to {@code into}. */
        static void form(String raw, Map<String, String> into) {
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                    } else if (!kv.isEmpty()) {
                        into.put(decode(kv), "");
                    }
                }
            }
        }

        /** A path parameter. */
        String p(String name) {
            return path.get(name);
        }

        /** A query parameter, "" when absent. */
        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v.trim();
        }

        /** A body field (keys matched case-insensitively), null when absent. */
        String b(String name) {
            return body.get(name.toLowerCase());
        }

        boolean has(String name) {
            return body.containsKey(name.toLowerCase());
        }

        int page() {
            String s = path.containsKey("pageNo") ? p("pageNo") : query.containsKey("pageNo") ? q("pageNo") : b("pageNo");
            try {
                return Math.max(1, Integer.parseInt(s.trim()));
            } catch (RuntimeException e) {
                return 1;
            }
        }

        /** The caller, from the token header; refused when there is none. */
        Store.User user() {
            Store st = server.store;
            if (token.isEmpty() || st.loggedOut.contains(token)) {
                throw new Refuse(401, "请先登录");
            }
            String id = st.tokens.get(token);
            if (id == null) {
                throw new Refuse(600, "登录已失效，请重新登录");
            }
            return st.users.get(id);
        }

        /** The caller if the token names one, else null (for endpoints that guests use too). */
        Store.User userOpt() {
            String id = server.store.tokens.get(token);
            return id == null ? null : server.store.users.get(id);
        }
    }

    /** One part of a multipart body. */
    static class Part {
        String name;
        String fileName;
        String type;
        byte[] data;

        static void parse(byte[] in, String boundary, Map<String, Part> out) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(in, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < in.length && in[start] == '-' && in[start + 1] == '-') {
                    break;
                }
                int next = indexOf(in, delim, start);
                if (next < 0) {
                    break;
                }
                int head = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (head > 0 && head < next) {
                    Part p = new Part();
                    String headers = new String(in, start, head - start, StandardCharsets.UTF_8);
                    for (String line : headers.split("\r\n")) {
                        String l = line.toLowerCase();
                        if (l.startsWith("content-disposition")) {
                            p.name = attr(line, "name");
                            p.fileName = attr(line, "filename");
                        } else if (l.startsWith("content-type:")) {
                            p.type = line.substring(13).trim();
                        }
                    }
                    int end = next - 2; // the CRLF before the delimiter
                    p.data = new byte[Math.max(0, end - (head + 4))];
                    System.arraycopy(in, head + 4, p.data, 0, p.data.length);
                    if (p.name != null) {
                        out.put(p.name, p);
                    }
                }
                pos = next;
            }
        }

        private static String attr(String line, String key) {
            int i = line.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = line.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 3;
            return line.substring(s, line.indexOf('"', s));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---- small helpers for the domains ----

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Page n (from 1) of a list, ten to a page; past the end an empty list. */
    static <T> List<T> page(List<T> all, int n) {
        int from = (n - 1) * 10;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }
}
