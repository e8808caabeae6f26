/*
 * Stand-in for the app's REST backend, which cannot be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on loopback that answers the app's requests from stored state.
 *
 * The app's URLs name several placeholder hosts; they are one backend. The OkGo stand-in sends every request
 * to the base URL in the system property qzbt.api, keeping the path, so start() sets that property.
 * Requests are form posts (or GETs); the answer is the JSON envelope the app's beans read:
 * {"error":0,"msg":"...","data":X,"Data":X} on success (BaseResponse reads data, BaseDataResponse reads Data),
 * {"error":1,"msg":"..."} on a refused request. An unknown path answers 404.
 *
 * Each area of the app registers its endpoints from its own class (SignIn, Mine, Account, Shops, Orders, Teams, Chat,
 * News, Sdk). All handlers run on one thread, so the state in db needs no locking. SMS codes are made here and
 * printed to the log. Uploads (token api/pub/getAssumeRole): PUT <base>/oss/<key> stores a file, GET <base>/oss/<key> serves it back.
 *
 * Run alone (port 8765, or -Dbackend.port=N): mvn -q compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=compile
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.chat.EMServer;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    /** One endpoint: returns the payload of a success envelope, or throws Reply for any other answer. */
    public interface Handler {
        Object handle(Call call);
    }

    /** The password every IM account gets; the app logs in to the IM with the same constant. */
    public static final String IM_PASSWORD = "<chat-password>";
    /** How long an SMS code stays valid. */
    public static final long CODE_MILLIS = 5 * 60 * 1000L;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend running;

    public final Db db = new Db();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public Backend() {
        // The upload token (AliTokenBean, not in an envelope): credentials valid for an hour, for PUT <base>/oss/<key>.
        on("api/pub/getAssumeRole", c -> {
            c.user();
            java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.CHINA);
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("accessKeyId", "sts-" + random.nextInt(1000000));
            credentials.put("accessKeySecret", Long.toHexString(random.nextLong()));
            credentials.put("securityToken", Long.toHexString(random.nextLong()));
            credentials.put("expiration", utc.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("credentials", credentials);
            token.put("requestId", Long.toHexString(random.nextLong()));
            throw Reply.raw(token);
        });
        SignIn.register(this);
        Mine.register(this);
        Account.register(this);
        Shops.register(this);
        Orders.register(this);
        Teams.register(this);
        News.register(this);
        Sdk.register(this);
        Chat.register(this);
    }

    /** The backend of this JVM, started on a free loopback port on the first call; qzbt.api points at it. */
    public static synchronized Backend start() {
        if (running == null) {
            Backend backend = new Backend();
            backend.listen(0);
            running = backend;
        }
        System.setProperty("qzbt.api", running.url());
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = new Backend();
        backend.listen(Integer.getInteger("backend.port", 8765));
        System.out.println("[backend] listening on " + backend.url() + " (start the app with -Dqzbt.api=" + backend.url() + ")");
        Thread.currentThread().join();
    }

    private void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers an endpoint by its path without the leading slash, e.g. "api/login/commonlogin". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Forgets all state: tables, codes, uploads and the IM server's accounts, groups and messages. */
    public void reset() {
        synchronized (this) {
            db.clear();
            codes.clear();
            files.clear();
            sessions.clear();
        }
        EMServer.get().reset();
    }

    // ---- SMS codes ----

    /** Makes a 6-digit code for this phone and purpose (tid) and logs it, as an SMS gateway would send it. */
    public String sendCode(String phone, String tid) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone + "/" + tid, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
        System.out.println("[backend] SMS to " + phone + " (tid " + tid + "): code " + code);
        return code;
    }

    /** The last code sent to this phone for this purpose, as the SMS would show it; null if none. */
    public String lastCode(String phone, String tid) {
        String[] code = codes.get(phone + "/" + tid);
        return code == null ? null : code[0];
    }

    /** Checks and uses up the code; a wrong, expired or missing code is refused. */
    public void checkCode(String phone, String tid, String code) {
        String[] sent = codes.get(phone + "/" + tid);
        if (code == null || code.isEmpty()) throw Reply.fail("请输入验证码");
        if (sent == null || !sent[0].equals(code)) throw Reply.fail("验证码错误");
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) throw Reply.fail("验证码已过期");
        codes.remove(phone + "/" + tid);
    }

    /** Test hook: lets the code of this phone and purpose run out. */
    public void expireCode(String phone, String tid) {
        String[] sent = codes.get(phone + "/" + tid);
        if (sent != null) sent[1] = "0";
    }

    // ---- uploads ----

    /** A stored upload's bytes, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("oss/")) {
                String key = URLDecoder.decode(path.substring(4), "UTF-8");
                if ("PUT".equals(exchange.getRequestMethod()) || "POST".equals(exchange.getRequestMethod())) {
                    synchronized (this) {
                        files.put(key, body);
                    }
                    out = GSON.toJson(ok(key)).getBytes(StandardCharsets.UTF_8);
                } else if (files.containsKey(key)) {
                    out = files.get(key);
                    type = "application/octet-stream";
                } else {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                Handler handler = routes.get(path);
                if (handler == null) {
                    System.out.println("[backend] 404 " + path);
                    status = 404;
                    out = new byte[0];
                } else {
                    Call call = new Call(this, exchange.getRemoteAddress().getAddress().getHostAddress(), path, exchange.getRequestHeaders(), params(exchange, body), body);
                    Object answer;
                    synchronized (this) {
                        try {
                            answer = ok(handler.handle(call));
                        } catch (Reply reply) {
                            answer = reply.envelope;
                        }
                    }
                    out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The success envelope around a payload. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error", 0);
        envelope.put("msg", "成功");
        envelope.put("data", data);
        envelope.put("Data", data);
        return envelope;
    }

    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/")) {
            for (String part : text.split("--" + type.replaceFirst(".*boundary=", ""))) {
                int nameAt = part.indexOf("name=\"");
                int start = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || start < 0 || part.substring(nameAt, start).contains("filename=")) continue;
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                params.put(name, part.substring(start + 4).replaceFirst("\r\n$", ""));
            }
        } else if (text.trim().startsWith("{")) {
            Map<?, ?> json = GSON.fromJson(text, Map.class);
            for (Map.Entry<?, ?> e : json.entrySet()) params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        } else {
            parseForm(text, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
