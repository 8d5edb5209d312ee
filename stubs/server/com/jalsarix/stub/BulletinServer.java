/*
 * Stand-in for the servers the app names (bulletin-server.example, bulletin.example,
 * attendance-server.example on HTTPS, app-server.example on HTTP), all on 127.0.0.1. The JVM finds it
 * through -Djdk.net.hosts.file=stubs/hosts and trusts its certificate (target/stub.p12, made by the build).
 * It serves the bulletin list and zips made from the sample folders in stubs/bulletins (church 2's files
 * overlaid from stubs/bulletins2), the admin password of stubs/server.properties, and keeps what the app posts.
 */
package com.jalsarix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BulletinServer implements HttpHandler {

    public static final String ATTENDANCE = "/smartappbook/milyang/attendance/create_product.php";
    public static final String TOKEN = "/appbook/site/create_product_token.php";
    public static final String PUSH = "/appbook/site/send_push.php";

    private static BulletinServer running;

    private final File stubs;
    private final Properties settings = new Properties();
    /** What was posted, by path: the attendance numbers, the tokens, the pushes. */
    public final Map<String, List<String>> kept = new ConcurrentHashMap<String, List<String>>();
    /** The dates the church servers list; all sample dates unless a caller narrows them. */
    public final List<String> listed = new CopyOnWriteArrayList<String>();

    private BulletinServer(File stubs) throws IOException {
        this.stubs = stubs;
        InputStream in = new FileInputStream(new File(stubs, "server.properties"));
        settings.load(in);
        in.close();
        resetList();
    }

    /** Starts the servers once per JVM and returns them. */
    public static synchronized BulletinServer start() throws Exception {
        if (running == null) {
            BulletinServer server = new BulletinServer(new File("stubs").getAbsoluteFile());
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"));
            keys.load(in, password);
            in.close();
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);

            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server);
            https.start();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", server);
            http.start();
            running = server;
        }
        return running;
    }

    /** Lists every sample date again, newest first. */
    public void resetList() {
        List<String> dates = new ArrayList<String>();
        for (String name : new File(stubs, "bulletins").list()) {
            if (name.matches("\\d{8}")) {
                dates.add(name);
            }
        }
        Collections.sort(dates, Collections.<String>reverseOrder());
        listed.clear();
        listed.addAll(dates);
    }

    public List<String> kept(String path) {
        List<String> values = kept.get(path);
        return values == null ? Collections.<String>emptyList() : values;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/curl/list.txt") || path.equals("/app/curl/list.txt")) {
                reply(exchange, 200, (String.join("\n", listed) + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("(/app)?/curl/\\d{8}\\.zip")) {
                String date = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                File folder = new File(stubs, "bulletins/" + date);
                if (!listed.contains(date) || !folder.isDirectory()) {
                    reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                File overlay = path.startsWith("/app/") ? new File(stubs, "bulletins2/" + date) : null;
                reply(exchange, 200, zip(folder, overlay));
            } else if (path.equals("/app/qr/getJSON_ver.php")) {
                String password = settings.getProperty("admin.password");
                reply(exchange, 200, ("[{\"mp49\":\"" + password + "\"}]").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(ATTENDANCE)) {
                keep(exchange, path, "mp40");
            } else if (path.equals(TOKEN)) {
                keep(exchange, path, "token");
            } else if (path.equals(PUSH)) {
                keep(exchange, path, "message");
            } else {
                reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Keeps the form field of a POST and answers whether there was one. */
    private void keep(HttpExchange exchange, String path, String field) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String value = null;
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(field) && !kv[1].isEmpty()) {
                value = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || value == null) {
            answer = "{\"success\":0,\"message\":\"" + field + " is missing\"}";
        } else {
            kept.computeIfAbsent(path, k -> new CopyOnWriteArrayList<String>()).add(value);
            answer = "{\"success\":1,\"message\":\"kept\"}";
        }
        reply(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Zips a bulletin folder; a file of the overlay folder replaces the one of the same path. */
    static byte[] zip(File folder, File overlay) throws IOException {
        Map<String, File> files = new TreeMap<String, File>();
        collect(folder, "", files);
        if (overlay != null && overlay.isDirectory()) {
            collect(overlay, "", files);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            zip.putNextEntry(new ZipEntry(entry.getKey()));
            if (entry.getValue() != null) {
                zip.write(Files.readAllBytes(entry.getValue().toPath()));
            }
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static void collect(File dir, String prefix, Map<String, File> files) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                files.put(prefix + file.getName() + "/", null);
                collect(file, prefix + file.getName() + "/", files);
            } else {
                files.put(prefix + file.getName(), file);
            }
        }
    }

    /** Runs the stand-in on its own until stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in servers on 127.0.0.1:443 and :80");
        Thread.currentThread().join();
    }
}
