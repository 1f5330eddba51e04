package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend replacement: one small server on the JDK's com.sun.net.httpserver, on 127.0.0.1 ports 80
 * (http) and 443 (https, self-signed keystore beside this file), answering every host name the app uses
 * (the JVM maps them to 127.0.0.1 through -Djdk.net.hosts.file=stubs/server/hosts). It keeps its state in
 * memory ({@link Store}, seeded from stubs/server/seed.json) and computes every answer from that state and
 * what the app sent. Each area registers its endpoints in {@link #routes}.
 */
public final class Backend {
    private static Backend instance;

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;

    /** One endpoint: computes the reply for a request. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    /** Starts the replacement once per JVM and returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
                instance.listen();
            } catch (Exception e) {
                throw new IllegalStateException("backend replacement did not start", e);
            }
        }
        return instance;
    }

    private Backend() throws Exception {
        store = new Store("stubs/server/seed.json");
        StartApi.register(this);
        // each area's endpoints: one register line per area class
        PublishApi.register(this);
        ShopApi.register(this);
        AccountApi.register(this);
        Wallet2Api.register(this);
        MessageApi.register(this);
        SearchApi.register(this);
        WalletApi.register(this);
        HomeApi.register(this);
        LiveApi.register(this);
        VipApi.register(this);
        MineApi.register(this);
    }

    /**
     * Registers an endpoint by its path, or by "host/path" where hosts share a path with another meaning;
     * a path ending in "*" takes every path that starts with the rest.
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps each request that arrives on the path from now on, for a test to read what the app sent. */
    public List<Request> watch(String path) {
        List<Request> seen = new CopyOnWriteArrayList<>();
        Route route = routes.get(path);
        routes.put(path, r -> {
            seen.add(r);
            return route.handle(r);
        });
        return seen;
    }

    private void listen() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::serve);
        http.start();

        char[] pass = "backend".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/server/server.jks")) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.start();
    }

    private void serve(HttpExchange exchange) {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Route route = routes.get(request.host + request.path);
            if (route == null) route = routes.get(request.path);
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String key = e.getKey();
                if (route == null && key.endsWith("*") && request.path.startsWith(key.substring(0, key.length() - 1))) {
                    route = e.getValue();
                }
            }
            if (route == null) {
                reply = Reply.raw(404, "text/plain", ("no such endpoint: " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    reply = route.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** What the app sent: query, form, multipart or JSON body, all read into one map. */
    public static final class Request {
        public String host;
        public String path;
        public String method;
        /** Whether it came over https, and its URL's query as sent. */
        public boolean secure;
        public String query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        static Request read(HttpExchange exchange) throws Exception {
            Request r = new Request();
            String host = exchange.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            r.path = exchange.getRequestURI().getPath();
            r.method = exchange.getRequestMethod();
            r.secure = exchange instanceof HttpsExchange;
            r.query = String.valueOf(exchange.getRequestURI().getRawQuery());
            for (String name : exchange.getRequestHeaders().keySet()) {
                r.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, r.params, r.files);
            } else if (type.startsWith("application/json") || (body.length > 0 && body[0] == '{')) {
                JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                if (json != null) {
                    for (Map.Entry<String, Object> e : json.entrySet()) {
                        r.params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                    }
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        public int intParam(String name, int otherwise) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The token the app sends as a parameter and as the "token" header. */
        public String token() {
            String token = params.get("token");
            return token == null || token.isEmpty() ? headers.getOrDefault("token", "") : token;
        }

        private static void parseForm(String text, Map<String, String> into) throws Exception {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** An answer: the {status, msg, data} envelope, a raw JSON object, or bytes. */
    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        private Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        public static Reply raw(int code, String type, byte[] body) {
            return new Reply(code, type, body);
        }

        /** An HTML page with the title and body (both HTML already). */
        public static Reply html(int code, String title, String body) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
            return raw(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply ok(Object data) {
            return envelope("200", "ok", data);
        }

        public static Reply fail(String msg) {
            return envelope("0", msg, "");
        }

        /** Status 101: the token is unknown or expired. */
        public static Reply expired() {
            return envelope("101", "登录已过期，请重新登录", null);
        }

        public static Reply envelope(String status, String msg, Object data) {
            JSONObject body = new JSONObject(true);
            body.put("status", status);
            body.put("msg", msg);
            body.put("data", data);
            return json(body);
        }
    }

    /** Text made safe to put in an HTML page. */
    static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
