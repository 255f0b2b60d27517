/*
 * Stand-in for the app's backend (its server can't be had here): a small HTTP server on loopback
 * over a data folder (stubs/data holds the sample).
 * - POST to a folder: {"status":1,"item":[its entries, sorted]} plus the keys of the folder's
 *   config.json, if it has one.
 * - Any request for a file: the file. In .json and .html files, ${server} stands for this
 *   server's url.
 * - GET of a folder: its first image (a category's cover).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

public class BackendServer implements HttpHandler {
    public final File root;
    public final HttpServer server;
    public final String url;

    /**
     * Port 0 takes a free port; url tells which.
     */
    public BackendServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        File file = new File(root, exchange.getRequestURI().getPath());
        try {
            if (exchange.getRequestMethod().equals("POST") && file.isDirectory()) {
                String[] names = file.list();
                Arrays.sort(names);
                JSONObject answer = new JSONObject();
                File config = new File(file, "config.json");
                if (config.isFile()) {
                    JSONObject keys = new JSONObject(text(config));
                    for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
                        String key = it.next();
                        answer.put(key, keys.get(key));
                    }
                }
                answer.put("status", 1);
                answer.put("item", new JSONArray(Arrays.asList(names)));
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (exchange.getRequestMethod().equals("GET") && file.isDirectory()) {
                String[] names = file.list();
                Arrays.sort(names);
                for (String name : names) {
                    if (name.endsWith(".png") || name.endsWith(".jpg")) {
                        send(exchange, 200, "image/png", Files.readAllBytes(new File(file, name).toPath()));
                        return;
                    }
                }
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (file.isFile()) {
                String name = file.getName();
                if (name.endsWith(".json") || name.endsWith(".html")) {
                    send(exchange, 200, name.endsWith(".json") ? "application/json" : "text/html",
                            text(file).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${server}", url);
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
