/*
 * A stand-in for the youBuy mall HTTP API (the app's Consts.baseUrl), which can't be had here. It is started by
 * the start and by the tests, in-process, on a loopback port, never by the app; the app is pointed at baseUrl().
 *
 * It keeps the mall in memory, seeded from /mall/seed.json, and does the work of each endpoint the app calls
 * (see Mall). It also serves the placeholder pictures the data points at (img/), the object store that avatar
 * uploads go to (oss/, credentials from common/policy), and WeChat's sign-in exchange (wx/). A shop's back office
 * is what moves orders and return applications on after the member acts: shopSetOrderStatus, shopSetReturnStatus.
 */
package mall;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MallServer {

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Mall mall;
    private final Map<String, byte[]> ossFiles = new HashMap<>();
    private final Map<String, String> ossTypes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>(); // WeChat access_token -> openid
    private volatile String failing; // the path whose next call fails
    private boolean noData; // the next mall call is answered without its data (guarded by mall)

    /** Starts on 127.0.0.1:port; 0 takes a free port. */
    public static MallServer start(int port) throws IOException {
        return new MallServer(port);
    }

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        InputStream seed = MallServer.class.getResourceAsStream("/mall/seed.json");
        mall = new Mall(base, new String(readAll(seed), StandardCharsets.UTF_8), gson);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    /** Where WeChat's sns/oauth2/access_token and sns/userinfo are answered. */
    public String wxBaseUrl() {
        return base + "wx/";
    }

    /** The last SMS code sent to that phone, as its owner would read it; null if none. */
    public String authCode(String phone) {
        synchronized (mall) {
            return mall.authCodes.get(phone.trim());
        }
    }

    /** A shop's back office: paid (1), sent (2), received (3), closed (4). */
    public void shopSetOrderStatus(String orderNo, int status) {
        synchronized (mall) {
            mall.shopSetOrderStatus(orderNo, status);
        }
    }

    /** A shop's back office: refund refused (2), refunded (6), send goods back (8), ... received (9), refused (10). */
    public void shopSetReturnStatus(String id, int status) {
        synchronized (mall) {
            mall.shopSetReturnStatus(id, status);
        }
    }

    /** The mall's editors: the product ids a home section ("newProducts", ...) names; gives the ids it named. */
    public List<String> homeSetProducts(String section, List<String> ids) {
        synchronized (mall) {
            return mall.seed.home.put(section, ids);
        }
    }

    /** The next call to that path fails with HTTP 503, as when the network or the mall is down. */
    public void failNext(String path) {
        failing = path;
    }

    /** A test's switch: the next mall call is answered 200 as usual, but with no data. */
    public void answerNextWithoutData() {
        synchronized (mall) {
            noData = true;
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals(failing)) {
                failing = null;
                send(ex, 503, "text/plain; charset=utf-8", new byte[0]);
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path.substring(4)));
            } else if (path.startsWith("oss/")) {
                oss(ex, path.substring(4), body);
            } else if (path.startsWith("wx/")) {
                Object reply;
                synchronized (mall) {
                    reply = weChat(path.substring(3), query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", api(ex, path, body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** A mall call: always HTTP 200 and the envelope {code, message, error, data, count}. */
    private String api(HttpExchange ex, String path, byte[] body) {
        Map<String, String> params = query(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        JsonObject json = null;
        if (type.contains("application/x-www-form-urlencoded")) {
            params.putAll(query(new String(body, StandardCharsets.UTF_8)));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : null;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = null;
        if (auth != null && !auth.trim().isEmpty()) {
            String[] words = auth.trim().split("\\s+");
            token = words[words.length - 1];
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("message", "");
        env.addProperty("error", false); // failures are told by code and message, never by error
        env.add("data", null);
        env.addProperty("count", 0);
        try {
            synchronized (mall) {
                Mall.Ok ok = mall.handle(path, new Mall.Req(params, json, token));
                env.addProperty("message", ok.message);
                env.add("data", noData ? null : gson.toJsonTree(ok.data));
                noData = false;
                env.addProperty("count", ok.count == 0 && ok.data instanceof List ? ((List<?>) ok.data).size()
                        : ok.count);
            }
        } catch (Mall.Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("message", "服务器开小差了，请稍后再试");
            env.add("data", null);
        }
        return gson.toJson(env);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(name), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s; // sent raw by the app (e.g. a URL with a bare %)
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    // ---------------------------------------------------------------- placeholder pictures

    /** A 64x64 PNG of one colour, derived from the name so that each picture looks different. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode() * 0x9E3779B1;
        byte r = (byte) (60 + ((h >>> 16) & 0xff) % 170);
        byte g = (byte) (60 + ((h >>> 8) & 0xff) % 170);
        byte b = (byte) (60 + (h & 0xff) % 170);
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // no filter
                for (int x = 0; x < size; x++) {
                    z.write(new byte[]{r, g, b});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8),
                (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---------------------------------------------------------------- object store (avatar uploads)

    /**
     * POST oss/ takes an OSS-style form upload: fields key, OSSAccessKeyId, policy (base64 JSON) and Signature
     * (base64 HMAC-SHA1 of policy with the secret from common/policy), then the part "file". GET oss/KEY serves it.
     */
    private void oss(HttpExchange ex, String key, byte[] body) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            byte[] file;
            String type;
            synchronized (mall) {
                file = ossFiles.get(key);
                type = ossTypes.get(key);
            }
            if (file == null) {
                send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, type, file);
            }
            return;
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileType = "application/octet-stream";
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            send(ex, 400, "text/plain", "multipart/form-data expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int from = indexOf(body, boundary, 0);
        while (from >= 0) {
            int start = from + boundary.length + 2; // past the boundary and its CRLF
            int end = indexOf(body, boundary, start);
            if (end < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd > 0 && headersEnd < end) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end - 2); // less the CRLF
                String name = between(headers, "name=\"", "\"");
                if (headers.contains("filename=")) {
                    file = content;
                    String type = between(headers, "Content-Type:", "\r\n");
                    fileType = type == null ? fileType : type.trim();
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            from = end;
        }
        String objectKey = fields.get("key"), policy = fields.get("policy");
        if (objectKey == null || objectKey.isEmpty() || file == null || policy == null) {
            send(ex, 400, "text/plain", "key, policy and file are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (mall) {
            String expected;
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(mall.ossKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                expected = Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            if (!mall.ossKeyId.equals(fields.get("OSSAccessKeyId")) || !expected.equals(fields.get("Signature"))
                    || expired(policy)) {
                send(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ossFiles.put(objectKey, file);
            ossTypes.put(objectKey, fileType);
        }
        if ("200".equals(fields.get("success_action_status"))) {
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            send(ex, 204, "text/plain", new byte[0]);
        }
    }

    private static boolean expired(String policy) {
        try {
            JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return p.has("expiration") && Instant.parse(p.get("expiration").getAsString()).isBefore(Instant.now());
        } catch (RuntimeException e) {
            return true; // not a policy document
        }
    }

    private static String between(String s, String open, String close) {
        int a = s.indexOf(open);
        if (a < 0) {
            return null;
        }
        int b = s.indexOf(close, a + open.length());
        return b < 0 ? s.substring(a + open.length()) : s.substring(a + open.length(), b);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- WeChat sign-in

    /** WeChat's own JSON (not the mall envelope): the code exchange and the user's profile. */
    private Object weChat(String path, Map<String, String> q) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("sns/oauth2/access_token")) {
            String code = q.get("code");
            if (code == null || code.trim().isEmpty() || !"authorization_code".equals(q.get("grant_type"))) {
                reply.put("errcode", 40029);
                reply.put("errmsg", "invalid code");
                return reply;
            }
            String openid = "o" + md5(code.trim()).substring(0, 27);
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, openid);
            reply.put("access_token", token);
            reply.put("expires_in", 7200);
            reply.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            reply.put("openid", openid);
            reply.put("scope", "snsapi_userinfo");
            reply.put("unionid", "u" + md5(openid).substring(0, 27));
        } else if (path.equals("sns/userinfo")) {
            String openid = wxTokens.get(String.valueOf(q.get("access_token")));
            if (openid == null || !openid.equals(q.get("openid"))) {
                reply.put("errcode", 40001);
                reply.put("errmsg", "invalid credential, access_token is invalid or not latest");
                return reply;
            }
            reply.put("openid", openid);
            reply.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
            reply.put("sex", 1);
            reply.put("headimgurl", mall.img("wx-" + openid.substring(1, 9)));
        } else {
            reply.put("errcode", 40066);
            reply.put("errmsg", "invalid url");
        }
        return reply;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
