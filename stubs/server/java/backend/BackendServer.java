/*
 * Stand-in for the app's backend: a small working server on the JDK's HTTP server with Gson,
 * keeping its state in memory. It answers the app's JSON API under BASE_URL + "api/<key>", the
 * rule and help pages under "pages/", uploaded images under "upload/", and the Google and Baidu
 * web-API paths the app calls, from a place table (resource backend/places.json).
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. {@link #start(int)} listens on 127.0.0.1 (0 = a free port); {@link #baseUrl()} is the
 * value for the app's URLConstants.BASE_URL.
 * <p>
 * Every API reply is {"ret": int, "res": ...} with the app's bean field names as keys. Form
 * parameters are read from the query string and the form body (UTF-8). A JSESSIONID cookie is
 * set on a request that has no known session; the login is taken from the "userToken" header
 * (token + imei) or, without that header, from the session. Endpoints that need a login answer
 * ret -101 for a missing or stale one.
 */
public class BackendServer {

    /** Only tests set this: card (Stripe/PayPal) confirmations succeed only when it is true. */
    public static volatile boolean cardPaymentsSucceed = false;

    static final Gson GSON = new Gson();

    /** An API endpoint. */
    interface Handler {
        Map<String, Object> handle(Req r);
    }

    /** One request: its parameters, session and logged-in account (null when none). */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        Store.Session session;
        Store.Account user;
        String baseUrl;

        /** The parameter, "" when absent. */
        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return !get(key).trim().isEmpty();
        }
    }

    final Store store = new Store();
    private final Map<String, Handler> api = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Places places;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        places = Places.load();
        new AccountApi(store).register(api);
        new OrderApi(store, places).register(api);
        new PlanApi(store).register(api);
        new WalletApi(store).register(api);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    /**
     * Review of a deliverer application (what the service's staff would do): approves or rejects
     * the pending application of the account with this phone. Returns false if none is pending.
     * Also reachable as GET admin/reviewDeliverer?phone=..&approve=1|0.
     */
    public boolean reviewDeliverer(String phone, boolean approve) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            if (a == null || a.deliverState != Store.DELIVER_PENDING) {
                return false;
            }
            a.deliverState = approve ? Store.DELIVER_OK : Store.DELIVER_REJECTED;
            Store.Msg m = store.message(a, "3", a.t("系统消息", "System message"),
                    approve ? a.t("您的配送员申请已通过审核", "Your deliverer application has been approved")
                            : a.t("您的配送员申请未通过审核，请修改后重新提交",
                            "Your deliverer application was rejected; please correct it and apply again"), "");
            m.code = approve ? "1001" : "1002";
            return true;
        }
    }

    /** The push client id the backend holds for the account with this phone (where its pushes go). */
    public String pushIdOf(String phone) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            return a == null ? null : a.gcmId;
        }
    }

    /* ---------------- HTTP ---------------- */

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Req r = new Req();
            r.baseUrl = baseUrl;
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            }
            if (path.startsWith("api/")) {
                serveApi(ex, path.substring(4), r);
            } else if (path.startsWith("upload/")) {
                serveFile(ex, path);
            } else if (path.startsWith("pages/")) {
                String html = Pages.page(path.substring(6), r.get("type"));
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
                        html == null ? "not found" : html);
            } else if (path.equals("admin/reviewDeliverer")) {
                boolean done = reviewDeliverer(r.get("phone"), "1".equals(r.get("approve")));
                sendJson(ex, envelope(done ? 1 : 2, null), null);
            } else {
                Object reply = places.webApi(path, r);
                if (reply == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found");
                } else {
                    sendJson(ex, reply, null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String key, Req r) throws IOException {
        Handler h = api.get(key);
        if (h == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "no such endpoint: " + key);
            return;
        }
        String setCookie = null;
        Map<String, Object> reply;
        synchronized (store) {
            String sid = cookie(ex.getRequestHeaders().get("Cookie"), "JSESSIONID");
            r.session = sid == null ? null : store.sessions.get(sid);
            if (r.session == null) {
                r.session = new Store.Session();
                r.session.id = Store.newToken().toUpperCase();
                store.sessions.put(r.session.id, r.session);
                setCookie = "JSESSIONID=" + r.session.id + "; Path=/";
            }
            String header = ex.getRequestHeaders().getFirst("userToken");
            if (header != null && !header.isEmpty()) {
                r.user = store.byToken(header);
            } else if (r.session.uid != null) {
                Store.Account a = store.accounts.get(r.session.uid);
                r.user = a != null && a.token != null && a.token.equals(r.session.token) ? a : null;
            }
            store.expireOrders();
            reply = h.handle(r);
        }
        sendJson(ex, reply, setCookie);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Store.UploadedFile f = null;
        synchronized (store) {
            for (Store.UploadedFile x : store.files.values()) {
                if (path.equals(x.path) || path.equals(x.minPath)) {
                    f = x;
                }
            }
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found");
            return;
        }
        String type = "application/octet-stream";
        if (f.data.length > 3 && (f.data[0] & 0xff) == 0xff && (f.data[1] & 0xff) == 0xd8) {
            type = "image/jpeg";
        } else if (f.data.length > 3 && (f.data[0] & 0xff) == 0x89 && f.data[1] == 'P') {
            type = "image/png";
        } else if (f.data.length > 3 && f.data[0] == 'G' && f.data[1] == 'I') {
            type = "image/gif";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, f.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f.data);
        }
    }

    private static void sendJson(HttpExchange ex, Object reply, String setCookie) throws IOException {
        if (setCookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", setCookie);
        }
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Adds "k=v&k=v" pairs (URL-encoded UTF-8; undecodable values are kept as sent). */
    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String cookie(List<String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (String h : headers) {
            for (String part : h.split(";")) {
                String t = part.trim();
                if (t.toUpperCase().startsWith(name + "=")) {
                    return t.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /* ---------------- reply helpers ---------------- */

    static Map<String, Object> envelope(int ret, Object res) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", ret);
        if (res != null) {
            m.put("res", res);
        }
        return m;
    }

    static Map<String, Object> ret(int ret) {
        return envelope(ret, null);
    }

    static Map<String, Object> ok(Object res) {
        return envelope(1, res);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    /** ret -101: the app clears its login and opens the login screen. */
    static Map<String, Object> needLogin() {
        return ret(-101);
    }
}
