package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the mall API server (stubs/): a loopback HTTP server (JDK httpserver) answering the
 * MallApi endpoints as ResponseData JSON {code, msg, data}, every answer computed from MallState,
 * which is loaded from seed.json. Holds the router (method + path pattern with {params}).
 */
public class MallServer {

    /** Path prefix of the absolute MallApi URLs. */
    public static final String V5 = "/mall-oms/router/v5";
    /** Code of a successful answer (ResponseSubscriber accepts 100000..199999). */
    public static final int OK = 100000;
    /** Error codes carried in the body; the HTTP status stays 200 as for any answered call. */
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;

    /** Answers a routed request with the data part of the response, or throws ApiError. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A failure answered as {code, msg} with no data. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One incoming call: path params, query, form or JSON body, headers, and the state. */
    public static class Req {
        public final MallState state;
        final Map<String, String> pathParams;
        final Map<String, String> query;
        final Map<String, String> form;
        final String body;
        final String token;
        /** The caller's address. */
        String remote;
        /** The body as sent (a multipart upload) and its Content-Type. */
        byte[] raw;
        String contentType;

        Req(MallState state, Map<String, String> pathParams, Map<String, String> query, String contentType, String body, String token) {
            this.state = state;
            this.pathParams = pathParams;
            this.query = query;
            this.body = body;
            this.token = token;
            this.form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(body) : new HashMap<String, String>();
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public String field(String name) {
            return form.get(name);
        }

        /** The JSON body; an empty object when there is none. */
        public JSONObject json() {
            if (body.trim().isEmpty()) return new JSONObject();
            try {
                JSONObject json = JSON.parseObject(body);
                return json == null ? new JSONObject() : json;
            } catch (RuntimeException e) {
                throw new ApiError(BAD_REQUEST, "请求数据格式错误");
            }
        }

        /** The "token" header, or null. */
        public String token() {
            return token;
        }

        /** Fails with 401 unless the token was issued by a login of this customer. */
        public String requireCustomer(String customerId) {
            if (isEmpty(customerId) || !customerId.equals(state.customerOfToken(token))) {
                throw new ApiError(UNAUTHORIZED, "登录已失效，请重新登录");
            }
            return customerId;
        }
    }

    /** An answer sent as it is (a file or a page), not wrapped in {code, msg, data}. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** Number of literal segments matched, or -1 when the path does not fit. */
        int match(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) return -1;
            int literals = 0;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), decode(path[i]));
                } else if (s.equals(path[i])) {
                    literals++;
                } else {
                    return -1;
                }
            }
            return literals;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private volatile MallState state;
    private HttpServer http;
    private ExecutorService executor;

    MallServer(MallState state) {
        this.state = state;
        AccountApi.register(this);
        ShopApi.register(this);
        MarketApi.register(this);
        MessageApi.register(this);
        OrderApi.register(this);
        MoneyApi.register(this);
        InvoiceApi.register(this);
        ContactApi.register(this);
        CatalogApi.register(this);
        CommonApi.register(this);
        WeChatApi.register(this);
    }

    /** Adds a route; a pattern segment "{name}" is a path param. The most literal match wins. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * Loads seed.json (class path root, else stubs/server/seed.json under the working directory)
     * and serves it on 127.0.0.1:port; port 0 takes any free port.
     */
    public static MallServer start(int port) throws IOException {
        MallServer server = new MallServer(MallState.load(readSeed()));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** Base URL to give the app as its API host, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts again from the seed. */
    public void reset() throws IOException {
        state = MallState.load(readSeed());
    }

    /** The state behind the answers, for a test to read or arrange. */
    public MallState state() {
        return state;
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsOutbox.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private static String readSeed() throws IOException {
        InputStream in = MallServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            return new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getRawPath();
            String[] path = rawPath.split("/");
            Route best = null;
            Map<String, String> bestParams = null;
            int bestScore = -1;
            for (Route route : routes) {
                Map<String, String> params = new HashMap<>();
                int score = route.match(method, path, params);
                if (score > bestScore) {
                    best = route;
                    bestParams = params;
                    bestScore = score;
                }
            }
            if (best == null) {
                System.err.println("mall-server: no route for " + method + " " + rawPath);
                send(ex, 404, error(NOT_FOUND, "no route for " + method + " " + rawPath));
                return;
            }
            byte[] bytes = readAll(ex.getRequestBody());
            String body = new String(bytes, StandardCharsets.UTF_8);
            JSONObject answer;
            Raw raw = null;
            synchronized (state) {
                Req req = new Req(state, bestParams, parseForm(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRequestHeaders().getFirst("token"));
                req.remote = ex.getRemoteAddress().getAddress().getHostAddress();
                req.raw = bytes;
                req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                try {
                    answer = new JSONObject(true);
                    answer.put("code", OK);
                    answer.put("msg", "操作成功");
                    Object data = best.handler.handle(req);
                    if (data instanceof Raw) raw = (Raw) data;
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer = error(e.code, e.getMessage());
                }
            }
            if (raw != null) {
                ex.getResponseHeaders().set("Content-Type", raw.type);
                ex.sendResponseHeaders(raw.status, raw.bytes.length);
                ex.getResponseBody().write(raw.bytes);
                ex.getResponseBody().close();
                return;
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error(500, String.valueOf(e)));
        }
    }

    private static JSONObject error(int code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static void send(HttpExchange ex, int status, JSONObject answer) throws IOException {
        // a path on this server ("/img/p/rice.jpg") goes out as a URL on the host the call came to
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        ValueFilter local = (o, name, v) -> v instanceof String && ((String) v).matches("/[^/].*") ? host + v : v;
        byte[] bytes = JSON.toJSONString(answer, local, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Parses "a=1&b=2" (query or form body); the first value of a name wins. */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!map.containsKey(name)) map.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
