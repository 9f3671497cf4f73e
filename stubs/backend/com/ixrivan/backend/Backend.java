package com.ixrivan.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the school backend (the kindergarten staff API server the app talks to), which can't be had here.
 * Serves, over HTTPS on 127.0.0.1 with a certificate made at the first start (one per process, so a client that
 * trusts it trusts a restarted stand-in too):
 * GET /data.html?code= (server list), POST /staff/v1/PATH (the API, see Routes), GET /files/NAME (uploads and
 * placeholder pictures), GET /h5/... (small H5 pages), GET /download/NAME.apk (the app's update file).
 * State lives in memory (State), seeded from stubs/backend/seed.json (or the file in system property backend.seed).
 */
public class Backend {
    private final HttpsServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final State state;
    private final Routes routes;
    private static HeldCertificate cert;

    private Backend(int port) throws Exception {
        if (cert == null) {
            cert = new HeldCertificate.Builder().commonName("127.0.0.1")
                    .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
        }
        HandshakeCertificates certs = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(certs.sslContext()));
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
        state = new State(seed, "https://127.0.0.1:" + server.getAddress().getPort());
        routes = new Routes(state);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static Backend start(int port) throws Exception {
        return new Backend(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return state.base;
    }

    /** The stand-in's certificate, for a client to trust as a device trusts the real server's. */
    public X509Certificate certificate() {
        return cert.certificate();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this number (as printed to the log), or null. */
    public String smsCode(String mobile) {
        return state.smsCodes.get(mobile);
    }

    /** How many end reports the viewing log logId has received (0 for no such log). */
    public int liveLogEnds(String logId) {
        JsonObject log = state.find("liveLogs", logId);
        return log == null ? 0 : log.get("ends").getAsInt();
    }

    /** Adds n cameras, copies of the first one under new ids (a school with more than a page of cameras). */
    public void addCameras(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject c = state.table("cameras").get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", state.newId());
            state.table("cameras").add(c);
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("[backend] serving " + b.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/staff/v1/")) {
                Routes.Req r = new Routes.Req();
                r.token = ex.getRequestHeaders().getFirst("X-LBS-AccessToken");
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(ex.getRequestBody());
                if (type != null && type.startsWith("multipart/")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
                } else {
                    r.p.putAll(query);
                    r.p.putAll(form(new String(body, StandardCharsets.UTF_8)));
                }
                // "/notice/delete" and "/notice/praiseList" arrive as /staff/v1//notice/...
                send(ex, 200, "application/json; charset=utf-8", routes.handle(path.substring(10).replaceAll("^/+", ""), r).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/data.html")) {
                send(ex, 200, "application/json; charset=utf-8", routes.ipList(query.get("code")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                byte[] f = routes.file(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", f);
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", routes.apk(path.substring(10)));
            } else if (path.startsWith("/h5/")) {
                if ("POST".equals(ex.getRequestMethod())) query.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                send(ex, 200, "text/html; charset=utf-8", routes.h5(path, query).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Splits a multipart/form-data body: text parts into r.p, the file part into r.file / r.fileName. */
    private static void multipart(byte[] body, String boundary, Routes.Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(head, "name");
            if (name == null) continue;
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.fileName = fileName;
                r.file = data.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                r.p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
