package com.vellalia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellalia.keepalive.utils.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the gm server (stubs/, the real one can't be had here), on 127.0.0.1.
 * Every call is a form POST. The loggers are recorded in {@link #records} (with the path under
 * "path"), printed, and answered "ok"; the ad info is answered from DIR/ad/QD.json and the product
 * info from DIR/product/PACKNAME.json, 404 when there is no such file.
 * Run: java -cp target/classes com.vellalia.stubs.GmServer PORT DIR
 */
public class GmServer {
    public final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<>());
    private final File dataDir;

    private GmServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static GmServer start(int port, File dataDir) throws IOException {
        GmServer gm = new GmServer(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", gm::handle);
        server.start();
        return gm;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        File answer = null;
        if (path.equals("/gm/ad/get_ad_info.php")) {
            answer = new File(dataDir, "ad/" + params.get("qd") + ".json");
        } else if (path.equals(AppConfig.GET_PRODUCT_INFO)) {
            answer = new File(dataDir, "product/" + params.get("packName") + ".json");
        } else if (path.equals("/gm/ad/logger.php") || path.equals(AppConfig.ALIVE_LOGGER)
                || path.equals(AppConfig.DRAG_LOGGER)) {
            params.put("path", path);
            records.add(params);
            System.out.println("gm record: " + params);
            send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer != null && answer.isFile()) {
            send(exchange, 200, Files.readAllBytes(answer.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, new File(args[1]));
        System.out.println("gm stand-in on http://127.0.0.1:" + port + " serving " + args[1]);
    }
}
