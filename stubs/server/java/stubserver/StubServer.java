/*
 * Sends every request on one loopback HTTP server by path: backend calls go to Api under a lock on
 * the shared State, uploads and file reads share State.files, IM login records a session per
 * identifier that poll compares to report a newer login, and the auto-correct reply is computed
 * locally from the text. start() must run before state(), which reads the server started last.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;

/**
 * Server replacement for the app's backend (/mcro/...do), its picture storage (Qiniu form upload and
 * the files under the picture prefix), the IM system messages (/im/login, /im/poll) and the auto-correct
 * service. It runs in-process on a free loopback port; start() sets the system properties the app reads:
 * pigai.server, pigai.autocor, pigai.qiniu.up and tim.server.
 */
public class StubServer {

    static final String AUTOCOR_PATH = "/autocorrect/submitTest";
    static final String QINIU_PATH = "/qiniu/upload";
    static final String FILES_PATH = "/files/";

    private static volatile StubServer current;

    private final HttpServer server;
    private final ExecutorService executor;
    private volatile State state;
    private volatile Api api;
    private final String url;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new State();
        api = new Api(state, url + FILES_PATH);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server with fresh state and points the app's settings at it. */
    public static synchronized StubServer start() {
        try {
            StubServer s = new StubServer();
            s.server.start();
            current = s;
            s.point();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app's settings at this server (another sandbox's server may have moved them). */
    public void point() {
        System.setProperty("pigai.server", url);
        System.setProperty("pigai.autocor", url + AUTOCOR_PATH);
        System.setProperty("pigai.qiniu.up", url + QINIU_PATH);
        System.setProperty("tim.server", url);
    }

    /** Drops everything the app created: fresh state from the data file. */
    public synchronized void reset() {
        State fresh = new State();
        fresh.seq = Math.max(fresh.seq, state.seq);
        fresh.msgSeq = state.msgSeq;
        api = new Api(fresh, url + FILES_PATH);
        state = fresh;
    }

    /** The state of the server started last. */
    public static State state() {
        return current.state;
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/mcro/") && path.endsWith(".do")) {
                Map<String, String> p = params(ex);
                String body;
                synchronized (state) {
                    body = api.call(path.substring(6, path.length() - 3), p);
                }
                send(ex, body == null ? 404 : 200, "application/json;charset=utf-8",
                        body == null ? Api.fail("接口不存在") : body);
            } else if (path.equals(QINIU_PATH)) {
                upload(ex);
            } else if (path.startsWith(FILES_PATH)) {
                String key = path.substring(FILES_PATH.length()).replaceAll("^/+", "");
                byte[] file = state.files.get(key);
                if (file == null) {
                    send(ex, 404, "text/plain", "no such file");
                } else {
                    send(ex, 200, type(key), file);
                }
            } else if (path.equals("/im/login") || path.equals("/im/poll")) {
                Map<String, String> p = params(ex);
                JSONObject r = new JSONObject(true);
                synchronized (state) {
                    if (path.equals("/im/login")) {
                        state.imSessions.put(Api.a(p, "identifier"), Api.a(p, "session"));
                        r.put("ok", true);
                    } else {
                        String session = state.imSessions.get(Api.a(p, "identifier"));
                        r.put("offline", session != null && !session.equals(Api.a(p, "session")));
                        r.put("messages", state.messages(Api.a(p, "identifier")));
                    }
                }
                send(ex, 200, "application/json;charset=utf-8", r.toJSONString());
            } else if (path.equals(AUTOCOR_PATH)) {
                autoCorrect(ex, params(ex));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Qiniu form upload: multipart fields token, key, file (crc32 optional); answers {hash, key}. */
    private void upload(HttpExchange ex) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || b < 0) {
            qiniuError(ex, 400, "invalid multipart format");
            return;
        }
        Map<String, byte[]> parts = multipart(State.read(ex.getRequestBody()), ct.substring(b + 9).replace("\"", "").trim());
        byte[] file = parts.get("file");
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        // Any non-empty token is accepted here, unlike Qiniu, which checks the upload token's
        // signature and rejects a bad one with 401.
        if (token.isEmpty()) {
            qiniuError(ex, 401, "token not specified");
            return;
        }
        if (file == null) {
            qiniuError(ex, 400, "file not specified");
            return;
        }
        if (parts.containsKey("crc32")) {
            CRC32 crc = new CRC32();
            crc.update(file);
            if (!new String(parts.get("crc32"), StandardCharsets.UTF_8).trim().equals(String.valueOf(crc.getValue()))) {
                qiniuError(ex, 406, "crc32 not match");
                return;
            }
        }
        // The hash here is hex SHA-1 behind a fixed "Fs", unlike Qiniu, whose hash is a URL-safe
        // Base64 etag, so code that recomputes or checks the hash sees other values.
        String hash = hash(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        state.files.put(key, file);
        JSONObject r = new JSONObject(true);
        r.put("hash", hash);
        r.put("key", key);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        send(ex, 200, "application/json", r.toJSONString());
    }

    private void qiniuError(HttpExchange ex, int code, String error) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        send(ex, code, "application/json", "{\"error\":\"" + error + "\"}");
    }

    /** Plain stand-in for the auto-correct service: a score and a comment computed from the text. */
    private void autoCorrect(HttpExchange ex, Map<String, String> p) throws IOException {
        String title = Api.a(p, "stitle").trim();
        String text = Api.a(p, "sanswer");
        int chars = text.replaceAll("\\s", "").length();
        int paragraphs = 0;
        for (String line : text.split("\\n")) {
            paragraphs += line.trim().isEmpty() ? 0 : 1;
        }
        JSONObject r = new JSONObject(true);
        if (chars == 0) {
            r.put("result", "1");
            r.put("errmsg", "作文内容为空");
            r.put("comments", "");
            r.put("bfscore", "0");
        } else {
            int score = Math.min(98, 55 + Math.min(30, chars / 15) + Math.min(10, paragraphs * 2) + (title.isEmpty() ? 0 : 3));
            r.put("result", "0");
            r.put("errmsg", "");
            r.put("comments", (title.isEmpty() ? "本文" : "《" + title + "》") + "全文共" + chars + "字，" + paragraphs + "段。"
                    + (chars < 300 ? "篇幅偏短，可以再充实细节。" : "篇幅充足，内容较充实。")
                    + (paragraphs < 3 ? "建议分段，使层次更清楚。" : "段落层次清楚。"));
            r.put("bfscore", String.valueOf(score));
        }
        String json = r.toJSONString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        send(ex, 200, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + json + "</string>");
    }

    /** Query parameters plus a form-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        decode(new String(State.read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String hash(byte[] data) {
        try {
            StringBuilder b = new StringBuilder("Fs");
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) {
                b.append(String.format(Locale.US, "%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String type(String key) {
        String k = key.toLowerCase(Locale.US);
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".pdf") ? "application/pdf" : k.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
