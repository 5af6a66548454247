// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL, which cannot be had):
// a small HTTP server on 127.0.0.1, written from this project's callers. It answers the app's
// Retrofit endpoints from a generic store (see Api), serves uploaded files back, answers the WebView
// pages under h5/ with the records they name (see Pages), and lets other parts (the payment gateway stand-in)
// register handlers for their own path prefixes.
//   java -cp <classes>:<libs> [-Dport=18080] standin.server.BackendServer
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Api api = new Api(store);
    private final Pages pages = new Pages(store, api);

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one), with the modules named by -Dstandin.modules. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        String modules = System.getProperty("standin.modules", "standin.server.PaymentGateway");
        for (String name : modules.split(",")) {
            if (name.trim().isEmpty()) continue;
            try {
                Class.forName(name.trim(), true, BackendServer.class.getClassLoader())
                        .getMethod("register", BackendServer.class).invoke(null, s);
            } catch (ClassNotFoundException absent) {
                // that module is not part of this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("module " + name + " failed to register", e);
            }
        }
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ - the value for -Dtorroren.api.base (ApiConfig.BASE_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The backend's data, for modules that answer from what the app stored. */
    public Store store() {
        return store;
    }

    /** Hook for other stand-ins (e.g. the payment gateway under /wscommon/, /epaycust/): the longest prefix wins. */
    public void addContext(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("port", 18080));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.startsWith("h5/")) {
                Map<String, String> query = new java.util.HashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                if (raw != null) pairs(raw.replace('?', '&'), query);
                String page;
                synchronized (api) {
                    page = pages.render(URLDecoder.decode(path.substring(3), "UTF-8"), query);
                }
                send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("uploads/")) {
                String[] p = path.split("/");
                Long id = p.length > 1 ? Store.key(p[1]) : null;
                byte[] b;
                JsonObject meta;
                synchronized (api) {
                    b = id == null ? null : api.fileBytes.get(id);
                    meta = id == null ? null : store.get(Api.FILES, id);
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, Api.str(meta, "mimetype").isEmpty() ? "application/octet-stream" : Api.str(meta, "mimetype"), b);
                return;
            }
            Api.Req q = new Api.Req();
            q.method = ex.getRequestMethod();
            q.path = URLDecoder.decode(path, "UTF-8");
            q.host = ex.getRequestHeaders().getFirst("Host");
            if (q.host == null) q.host = "127.0.0.1:" + port();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                if (!h.getValue().isEmpty()) q.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            // A "?access_token=..." appended after an existing query leaves a second '?', so '?' also separates
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) pairs(raw.replace('?', '&'), q.query);
            byte[] body = readAll(ex.getRequestBody());
            String type = q.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) multipart(body, type, q);
            else if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> f = new java.util.HashMap<>();
                pairs(new String(body, StandardCharsets.UTF_8), f);
                for (Map.Entry<String, String> e : f.entrySet()) q.body.addProperty(e.getKey(), e.getValue());
            } else if (body.length > 0) {
                try {
                    JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) q.body = e.getAsJsonObject();
                } catch (RuntimeException notJson) {
                    // answered as an empty request
                }
            }
            for (Map.Entry<String, String> e : q.query.entrySet())           // GET @QueryMap parameters
                if (!q.body.has(e.getKey()) && !e.getKey().matches("access_token|current_custom_id|app_site_code"))
                    q.body.addProperty(e.getKey(), e.getValue());
            JsonObject answer = api.handle(q);
            send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=UTF-8",
                    Api.err("500", "服务器错误：" + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static void pairs(String s, Map<String, String> out) throws IOException {
        for (String p : s.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become body fields, parts with a filename become files. */
    private static void multipart(byte[] body, String type, Api.Req q) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                                       // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2);                    // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = attr(head, "name"), file = attr(head, "filename"), ctype = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (file != null) q.files.add(new Object[]{name, file, ctype, data});
            else if (name != null) q.body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
