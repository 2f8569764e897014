// Stand-in replacement of the app's backend API (JDK HTTP server) for local runs and tests; not the real backend.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves http://HOST/api/&lt;module&gt;/&lt;action&gt; with the envelope {"state":1,"msg":..,"data":..},
 * plus the web pages and placeholder media the app opens and the files it uploads. All state lives in memory ({@link Db}).
 */
public final class ApiServer {
    /** Last verification code made for each phone number (no SMS gateway exists). */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RND = new SecureRandom();
    /** Files put into the storage bucket (avatars), by path: /upload/... */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Endpoints that answer without a signed-in user; every other one refuses a call without a valid token. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("auth/get_login_code", "auth/get_bind_code",
            "auth/get_forget_password_code", "auth/code_login", "auth/login", "auth/forget_password", "auth/reset_password",
            "auth/tripartite_login", "auth/tripartite_login_mobile", "homepage/banner", "homepage/banner_click", "homepage/category",
            "homepage/category_album", "homepage/category_album_second", "homepage/enjoy", "homepage/free", "homepage/hot_search",
            "homepage/index", "homepage/search", "homepage/selection", "homepage/vip", "startuppage/adv", "area/list", "album/detail_v1",
            "album/item", "album/annex", "album/experience", "supplier/info", "supplier/course", "recharge/list", "enterprise/industry"));

    final Db db;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    /** One endpoint: returns the data of the envelope, a {@link Raw} body, or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refusal answered inside the envelope with a state other than 1 and a message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int state;

        Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    /** A JSON body sent without the envelope (oss/index only). */
    static final class Raw {
        final JsonElement body;

        Raw(JsonElement body) {
            this.body = body;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** One request: its parameters (query string and form body), base URL and signed-in user. */
    static final class Req {
        final Map<String, List<String>> p;
        final String base;
        final String token;
        final JsonObject user;
        final Db db;

        Req(Map<String, List<String>> p, String base, String token, JsonObject user, Db db) {
            this.p = p;
            this.base = base;
            this.token = token;
            this.user = user;
            this.db = db;
        }

        String s(String k) {
            List<String> v = p.get(k);
            String s = v == null || v.isEmpty() ? "" : v.get(0).trim();
            return "null".equals(s) ? "" : s;
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> all(String k) {
            List<String> v = p.get(k);
            return v == null ? new ArrayList<>() : v;
        }

        int page() {
            return Math.max(1, i("page"));
        }

        /** The signed-in user, or a refusal when the call carries no valid token. */
        JsonObject me() {
            if (user == null) throw new Fail(-2, "请先登录");
            return user;
        }

        int uid() {
            return Db.I(me(), "id");
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v.isEmpty()) throw fail(msg);
            return v;
        }
    }

    private ApiServer(int port, Db db) throws IOException {
        this.db = db;
        AppApi.register(routes);
        EntApi.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the state of dataFile (null = stubs/apiserver/data.json). */
    public static ApiServer start(int port, File dataFile) throws IOException {
        return new ApiServer(port, Db.load(dataFile));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code that the last send-code call made for this phone, or null. */
    public static String codeFor(String mobile) {
        return CODES.get(mobile);
    }

    static String newCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", RND.nextInt(1000000));
        CODES.put(mobile, code);
        System.out.println("[apiserver] code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    static void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(CODES.get(mobile))) throw fail("验证码错误");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("[apiserver] listening on http://127.0.0.1:" + s.port() + "/api/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) parseForm(readAll(ex.getRequestBody()), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null || token.isEmpty() || "null".equals(token)) token = first(p, "key");
            if (token == null || token.isEmpty()) token = first(p, "Authorization");
            if (path.startsWith("/upload/")) {
                if ("PUT".equalsIgnoreCase(ex.getRequestMethod())) files.put(path, ex.getRequestBody().readAllBytes());
                byte[] file = "PUT".equalsIgnoreCase(ex.getRequestMethod()) ? new byte[0] : files.get(path);
                if (file != null) {
                    send(ex, 200, "image/jpeg", file);
                    return;
                }
            }
            String[] seg = path.split("/");
            if (seg.length == 4 && "api".equals(seg[1]) && routes.containsKey(seg[2] + "/" + seg[3])) {
                send(ex, 200, "application/json; charset=utf-8", api(seg[2] + "/" + seg[3], p, base, token));
                return;
            }
            synchronized (db) {
                Req r = new Req(p, base, token, db.userByToken(token), db);
                byte[] media = Web.media(path);
                if (media != null) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".mp3") ? "audio/mpeg" : "audio/wav", media);
                    return;
                }
                String html = Web.page(path, r);
                if (html != null) {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] api(String route, Map<String, List<String>> p, String base, String token) {
        JsonObject env = new JsonObject();
        synchronized (db) {
            try {
                Req r = new Req(p, base, token, db.userByToken(token), db);
                if (!PUBLIC.contains(route)) r.me();
                Object data = routes.get(route).handle(r);
                if (data instanceof Raw) return ((Raw) data).body.toString().getBytes(StandardCharsets.UTF_8);
                env.addProperty("state", 1);
                env.addProperty("msg", data instanceof String ? (String) data : "ok");
                env.add("data", Db.json(data));
            } catch (Fail f) {
                env.addProperty("state", f.state);
                env.addProperty("msg", f.getMessage());
                env.addProperty("data", "");
            }
        }
        return env.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String first(Map<String, List<String>> p, String k) {
        List<String> v = p.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static void parseForm(String s, Map<String, List<String>> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
