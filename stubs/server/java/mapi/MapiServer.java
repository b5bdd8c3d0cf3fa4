// Replacement of the app's backend (mapi) for running and testing: the HTTP side on 127.0.0.1.
package mapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapiServer {

    /** Paths answered without a user; every other path needs a valid user_id/user_session pair. */
    private static final String PUBLIC = "/|/v1/(list|item|search|common)/.*|/v1/user/(login|regist/.*|repass/.*|region/list)";

    private final HttpServer http;
    private final MapiState state;

    private MapiServer(HttpServer http) {
        this.http = http;
        this.state = new MapiState("http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    public static MapiServer start(int port) {
        // without TCP_NODELAY the body, written after the headers, waits for the client's delayed ACK (~40 ms)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            final MapiServer server = new MapiServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSmsCode(mobile);
        }
    }

    /** Stock changes: marks one style (itemId) as on sale or sold out. */
    public void setItemSale(int itemId, boolean sale) {
        synchronized (state) {
            state.setItemSale(itemId, sale);
        }
    }

    /** Resource changes: the list that one location (app_index_scroll_image, ...) answers. */
    public void setResources(String location, JSONArray list) {
        synchronized (state) {
            state.setResources(location, list);
        }
    }

    public static void main(String[] args) {
        MapiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("mapi listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // "//v1/x" parses as authority "v1", so the path is taken from the raw request target
            URI uri = ex.getRequestURI();
            String path = (uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceAll("[?#].*", ""))
                    .replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/upload/")) {
                byte[] file;
                synchronized (state) {
                    file = state.uploads.get(path.substring(8));
                }
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                if (file == null) ex.sendResponseHeaders(404, -1);
                else send(ex, file);
                return;
            }
            MapiState.Req req = new MapiState.Req(path);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), req);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            JSONObject reply = new JSONObject(true);
            try {
                synchronized (state) {
                    req.userId = state.userOf(ex.getRequestHeaders().getFirst("user_id"), ex.getRequestHeaders().getFirst("user_session"));
                    if (req.userId == null && !path.matches(PUBLIC)) throw new MapiState.Fail(9998, "登录已失效，请重新登录");
                    reply.fluentPut("code", 0).fluentPut("message", "成功").fluentPut("data", state.call(req));
                }
            } catch (MapiState.Fail f) {
                reply.fluentPut("code", f.code).fluentPut("message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.fluentPut("code", 500).fluentPut("message", "服务器内部错误");
            }
            System.out.println("[mapi] " + path + " " + req.params.keySet() + " -> " + reply.get("code"));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to params, the file part "uploadFile" (or the first file) to req.upload. */
    private static void parseMultipart(byte[] body, String boundary, MapiState.Req req) {
        Matcher m = Pattern.compile("Content-Disposition:[^\r]*? name=\"([^\"]*)\"(; filename=)?[^\r]*\r\n(?:[^\r]+\r\n)*\r\n(.*?)\r\n--"
                + Pattern.quote(boundary), Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(new String(body, StandardCharsets.ISO_8859_1));
        while (m.find()) {
            byte[] content = m.group(3).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) == null) req.params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            else if ("uploadFile".equals(m.group(1)) || req.upload == null) req.upload = content;
        }
    }
}
