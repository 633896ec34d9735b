// Stand-in for the cast-mirror relay service (the outside host behind https://castapi.example/), on
// 127.0.0.1 only: it passes the mirror code and the stream's address on to the stand-in TV.
package standin.relay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /api/castmirror with form fields code and web: sends web to the TV's POST /mirror?code=...,
 * which opens it, and answers the TV's {"status", "message"}. Point the app at it with the system
 * property castmirror.url = http://127.0.0.1:PORT/.
 */
public final class CastMirrorRelay {
    private final int tvHttpPort;
    private HttpServer server;

    public CastMirrorRelay(int tvHttpPort) {
        this.tvHttpPort = tvHttpPort;
    }

    public static void main(String[] args) throws Exception {
        CastMirrorRelay relay = new CastMirrorRelay(args.length > 0 ? Integer.parseInt(args[0]) : 8009);
        System.out.println("[CastMirrorRelay] on http://127.0.0.1:" + relay.start(args.length > 1 ? Integer.parseInt(args[1]) : 8090) + "/");
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1:port (0 for a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/castmirror", this::castMirror);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    private void castMirror(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        if (!exchange.getRequestMethod().equals("POST") || !form.containsKey("code") || !form.containsKey("web")) {
            reply(exchange, 400, "{\"status\":400,\"message\":\"code and web are required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        HttpURLConnection tv = (HttpURLConnection) new URL("http://127.0.0.1:" + tvHttpPort + "/mirror?code="
                + URLEncoder.encode(form.get("code"), StandardCharsets.UTF_8)).openConnection();
        tv.setRequestMethod("POST");
        tv.setDoOutput(true);
        try (OutputStream out = tv.getOutputStream()) {
            out.write(form.get("web").getBytes(StandardCharsets.UTF_8));
        }
        reply(exchange, tv.getResponseCode(), tv.getInputStream().readAllBytes());
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
