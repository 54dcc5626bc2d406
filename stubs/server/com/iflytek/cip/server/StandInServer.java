package com.iflytek.cip.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (the "mserver" route service the app posts every request to).
 * <p>
 * It listens on 127.0.0.1 and takes POSTs on /mserver/rest/ms (business calls) and
 * /mserver/rest/ms/sys (framework upgrade, SYS0001). The body is the app's envelope: form field
 * {@code k} = the session key RSA-encrypted with the server's public key (Base64), {@code d} = the
 * request JSON AES/CBC-encrypted with that key (upper-case hex); {@code k} empty means {@code d} is
 * plain JSON. It decrypts with its private key ({@code server_private_key.pem} beside this file),
 * dispatches on the request's {@code method} (a service id from SysCode) to {@link Backend}, and
 * answers {@code {status, method, result, errCode, errMsg}} with {@code result} the JSON text
 * {@code {flag, errCode, errMsg, data}}, encrypted back as {@code {key, data}} with the app's
 * public key ({@code client_public_key.pem}). GET /files/NAME serves the small files it makes
 * (APK, zips, images); GET /sms lists the SMS codes it has issued; GET
 * /bsdt-h5/user/appLoginForLy.do is the service hall's sign-on (a live user token redirects to
 * redirectUrl).
 * <p>
 * Run: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.iflytek.cip.server.StandInServer [-Dexec.args=PORT]} (port 8800 by default),
 * then start the app with {@code -Dserver.url=http://127.0.0.1:8800}.
 */
public class StandInServer {

    /** Folder holding the keys and the seed data (this file's folder in the source tree). */
    public static final Path DIR = Paths.get(System.getProperty("standin.dir",
            "stubs/server/com/iflytek/cip/server"));

    private static final String IV = "b3abc897b54e4ff1";

    private final HttpServer http;
    private final Backend backend;
    private final PrivateKey serverKey;
    private final PublicKey clientKey;
    private final Gson gson = new Gson();

    private StandInServer(int port) throws Exception {
        serverKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(pem(DIR.resolve("server_private_key.pem"))));
        clientKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(pem(DIR.resolve("client_public_key.pem"))));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        backend = new Backend(JsonParser.parseString(
                new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        http.createContext("/mserver/rest/ms", this::route);
        http.createContext("/files/", this::file);
        http.createContext("/sms", this::sms);
        http.createContext("/bsdt-h5/user/appLoginForLy.do", this::hallLogin);
        http.start();
        backend.setBaseUrl("http://127.0.0.1:" + port());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        StandInServer server = start(port);
        System.out.println("[stand-in] backend listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- envelope

    private void route(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = body(ex);
            String k = form.getOrDefault("k", "");
            String d = form.getOrDefault("d", "");
            boolean enc = !k.isEmpty();
            String plain = enc ? aesDecrypt(d, rsaDecrypt(k)) : d;
            JsonObject request = JsonParser.parseString(plain).getAsJsonObject();
            String method = request.has("method") && !request.get("method").isJsonNull()
                    ? request.get("method").getAsString() : "";
            JsonObject params = request.has("requestParams") && request.get("requestParams").isJsonObject()
                    ? request.getAsJsonObject("requestParams") : new JsonObject();
            boolean sys = ex.getRequestURI().getPath().endsWith("/sys");
            String result = backend.call(method, params, sys);
            JsonObject response = new JsonObject();
            response.addProperty("status", "1");
            response.addProperty("method", method);
            response.addProperty("result", result);
            response.addProperty("errCode", "");
            response.addProperty("errMsg", "");
            String json = gson.toJson(response);
            String out = json;
            if (enc) {
                String key = UUID.randomUUID().toString();
                JsonObject vo = new JsonObject();
                vo.addProperty("key", rsaEncrypt(key));
                vo.addProperty("data", aesEncrypt(json, key));
                out = gson.toJson(vo);
            }
            send(ex, 200, "application/json; charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println("[stand-in] bad request: " + e);
            send(ex, 400, "text/plain", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = backend.file(name);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!Backend.contentType(name).startsWith("image/")) {   // images are served inline, as image hosts do
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + name + "\"");
        }
        send(ex, 200, Backend.contentType(name), data);
    }

    private void hallLogin(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String next = backend.hallLogin(query.getOrDefault("userId", ""), query.getOrDefault("redirectUrl", ""));
        if (next == null) {
            send(ex, 401, "text/plain; charset=UTF-8", "登录已失效".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Location", next);
        send(ex, 302, "text/plain", new byte[0]);
    }

    private void sms(HttpExchange ex) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8",
                gson.toJson(backend.smsLog()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Form body (k=..&d=..) or a JSON object {"k":..,"d":..}, whatever Content-Type says. */
    private static Map<String, String> body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String text = buf.toString(StandardCharsets.UTF_8).trim();
        Map<String, String> map = new HashMap<>();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                map.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
            return map;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- crypto (the app's scheme)

    private static byte[] pem(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.US_ASCII);
        return Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]+-----", ""));
    }

    private String rsaDecrypt(String k) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, serverKey);
        return new String(c.doFinal(Base64.getMimeDecoder().decode(k)), StandardCharsets.UTF_8);
    }

    private String rsaEncrypt(String key) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, clientKey);
        return Base64.getEncoder().encodeToString(c.doFinal(key.getBytes(StandardCharsets.UTF_8)));
    }

    private static Cipher aes(int mode, String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        byte[] raw = hex.substring(8, 24).getBytes(StandardCharsets.US_ASCII);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
        return c;
    }

    private static String aesDecrypt(String hex, String key) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    private static String aesEncrypt(String text, String key) throws Exception {
        byte[] data = aes(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
