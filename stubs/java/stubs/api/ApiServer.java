/*
 * Stand-in for the app's backend (member, live, cloud and monitor JSON APIs, uploads, the object-storage upload
 * path, the courseware image renderer and the web pages the app opens), which cannot be had here. It serves
 * HTTPS on 127.0.0.1 (port 18443, the app's CONFIG_HTTP_API_URL) with the key that build/prepare.sh makes in
 * target/stub-tls.p12, keeps its data in memory (seeded from stubs/data/seed.json) and prints the SMS codes it
 * sends. Run alone: ApiServer.main; from a test: ApiServer.start() ... stop().
 */
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    public static final int PORT = 18443;
    public static final String KEYSTORE_PASSWORD = "stubpass";

    /** A refusal: answered as HTTP 200 with this code and msg in the envelope. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw answer (page, image, file) instead of a JSON envelope. */
    public static final class Raw {
        public final int status;
        public final String type;
        public final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        /** Returns the envelope's data (JsonElement, null for none) or a Raw answer. */
        Object handle(Request r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String path;
        final boolean prefix;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.prefix = path.endsWith("*");
            this.path = prefix ? path.substring(0, path.length() - 1) : path;
            this.handler = handler;
        }

        boolean matches(String m, String p) {
            return (method.equals("*") || method.equals(m)) && (prefix ? p.startsWith(path) : p.equals(path));
        }
    }

    /** One request: method, path (without the leading "/"), query, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String authorization;
        public final String contentType;
        public final byte[] body;
        private JsonObject json;

        Request(HttpExchange ex, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath().substring(1);
            this.query = decodeForm(ex.getRequestURI().getRawQuery());
            this.authorization = ex.getRequestHeaders().getFirst("Authorization");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            this.contentType = type == null ? "" : type;
            this.body = body;
            Map<String, String> form = new LinkedHashMap<>();
            try {
                if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    form = decodeForm(new String(body, StandardCharsets.UTF_8));
                }
            } catch (IllegalArgumentException notAForm) {
                // a body sent with the form type that is no form (an upload) has no fields
            }
            this.form = form;
        }

        /** The body as a JSON object; empty when it is none. */
        public JsonObject json() {
            if (json == null) {
                JsonElement e = null;
                try {
                    e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A value from the query, the form body or the JSON body, in that order; "" when absent. */
        public String param(String name) {
            String v = query.get(name);
            if (v == null) {
                v = form.get(name);
            }
            if (v == null) {
                JsonElement e = json().get(name);
                v = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return query.containsKey(name) || form.containsKey(name) || json().has(name);
        }

        /** The path segment after the given prefix, e.g. "mem/receivingInfo/" of "mem/receivingInfo/a1". */
        public String rest(String prefix) {
            return path.substring(prefix.length());
        }
    }

    private final HttpsServer server;
    /** The object storage without TLS on the next port: the OSS SDK takes no https://<ip> endpoint. */
    private final HttpServer storage;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    public final Store store;

    private ApiServer(int port, Path dataDir, Path keystore) throws Exception {
        String base = "https://127.0.0.1:" + port + "/";
        store = new Store(dataDir, base);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        storage = HttpServer.create(new InetSocketAddress("127.0.0.1", port + 1), 0);
        storage.setExecutor(executor);
        storage.createContext("/" + WebPages.BUCKET + "/", this::serve);
        new MemberApi(store).register(this);
        new LiveApi(store).register(this);
        new WebPages(store).register(this);
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts the server on 127.0.0.1:18443 with the data in stubs/data and the key in target/stub-tls.p12. */
    public static ApiServer start() throws Exception {
        return start(PORT, Paths.get(System.getProperty("stub.data", "stubs/data")),
                Paths.get(System.getProperty("stub.keystore", "target/stub-tls.p12")));
    }

    public static ApiServer start(int port, Path dataDir, Path keystore) throws Exception {
        ApiServer s = new ApiServer(port, dataDir, keystore);
        s.server.start();
        s.storage.start();
        System.out.println("[api] serving " + s.store.base);
        return s;
    }

    public void stop() {
        server.stop(0);
        storage.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request r = new Request(ex, body);
            Route route = null;
            for (Route candidate : routes) {
                if (candidate.matches(r.method, r.path)) {
                    route = candidate;
                    break;
                }
            }
            if (route == null) {
                send(ex, new Raw(404, "text/plain", ("no route " + r.method + " /" + r.path).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object answer = route.handler.handle(r);
                if (answer instanceof Raw) {
                    send(ex, (Raw) answer);
                    return;
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "ok");
                envelope.addProperty("success", true);
                envelope.add("data", answer == null ? JsonNull.INSTANCE : (JsonElement) answer);
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.addProperty("success", false);
                envelope.add("data", JsonNull.INSTANCE);
            }
            send(ex, new Raw(200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length != 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    static Map<String, String> decodeForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
