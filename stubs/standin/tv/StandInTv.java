/*
 * Stand-in TV stick (a device, not part of the app): a plain program on 127.0.0.1 that the app can
 * find, pair with, remote-control and cast to. It is compiled with the app so that tests can start
 * it in-process; README.md tells how to run it alone. Ports are constructor arguments (0 picks a
 * free one; the getters tell which), with the real ones as defaults.
 *   SSDP, UDP on 127.0.0.1 (default 1900), unicast only: answers an M-SEARCH for the DIAL search
 *     target (or ssdp:all) with LOCATION http://127.0.0.1:<http port>/dd.xml.
 *   HTTP (default 8009): GET /dd.xml (friendly name and UDN), POST /apps/FireTVRemote (starts the
 *     remote app), GET /icons/<appId>.png, and the cast commands that TvPlayer carries out
 *     (/media/..., /volume; protocol in com.connectsdk.service.DeviceService).
 *   HTTPS (default 8080, with a self-signed certificate made at start): the remote API under
 *     /v1/FireTV. Every call needs x-api-key; all but pin display and verify also need the
 *     x-client-token that pin verify handed out. Replies are {"description": ...}.
 * Each request is logged on stdout and kept in requests().
 */
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StandInTv {
    public static final String SEARCH_TARGET = "urn:dial-multiscreen-org:service:dial:1";
    public static final String API_KEY = "0987654321";
    private static final String OK = "OK";

    /** One request that reached the TV: for SSDP the method is M-SEARCH and the uri its ST. */
    public record Request(String method, String uri, String body) {
    }

    public final String friendlyName;
    public final String udn;
    public final TvPlayer player = new TvPlayer();
    /** Installed apps, appId -> package name. */
    public final Map<String, String> apps = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> keys = new CopyOnWriteArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private final SecureRandom random = new SecureRandom();
    private String pin;
    /** The code the TV shows for screen mirroring; a relay passes it on with the stream's address. */
    public final String mirrorCode;
    private volatile byte[] mirrorFrame;
    private String foregroundApp;
    private volatile boolean remoteAppRunning;
    /** While true, pin display is refused, as by a TV that is busy pairing another phone. */
    public volatile boolean refusePinDisplay;
    private int ssdpPort;
    private int httpPort;
    private int httpsPort;
    private DatagramSocket ssdp;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;

    public StandInTv() {
        this("Stand-in TV", 1900, 8009, 8080);
    }

    public StandInTv(String friendlyName, int ssdpPort, int httpPort, int httpsPort) {
        this.friendlyName = friendlyName;
        this.udn = "uuid:" + UUID.nameUUIDFromBytes(("stand-in tv " + friendlyName).getBytes(StandardCharsets.UTF_8));
        this.ssdpPort = ssdpPort;
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
        mirrorCode = String.format("%06d", random.nextInt(1_000_000));
        apps.put("tv.settings", "standin.tv.settings");
        apps.put("tv.mediaplayer", "standin.tv.mediaplayer");
        apps.put("tv.browser", "standin.tv.browser");
    }

    public static void main(String[] args) throws Exception {
        StandInTv tv = new StandInTv(args.length > 0 ? args[0] : "Stand-in TV",
                args.length > 1 ? Integer.parseInt(args[1]) : 1900,
                args.length > 2 ? Integer.parseInt(args[2]) : 8009,
                args.length > 3 ? Integer.parseInt(args[3]) : 8080);
        tv.start();
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-tv");
            thread.setDaemon(true);
            return thread;
        });
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
        ssdpPort = ssdp.getLocalPort();
        executor.execute(this::answerSearches);

        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", exchange -> serve(exchange, false));
        http.setExecutor(executor);
        http.start();
        httpPort = http.getAddress().getPort();

        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName(friendlyName)
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .build();
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(
                new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        https.createContext("/", exchange -> serve(exchange, true));
        https.setExecutor(executor);
        https.start();
        httpsPort = https.getAddress().getPort();
        log("Mirroring code: " + mirrorCode);
        log("'" + friendlyName + "' on 127.0.0.1: SSDP udp " + ssdpPort + ", HTTP " + httpPort + ", HTTPS " + httpsPort);
    }

    public synchronized void stop() {
        if (ssdp != null) {
            ssdp.close();
            http.stop(0);
            https.stop(0);
            executor.shutdownNow();
            ssdp = null;
        }
    }

    public int ssdpPort() {
        return ssdpPort;
    }

    public int httpPort() {
        return httpPort;
    }

    public int httpsPort() {
        return httpsPort;
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The first JPEG frame read from the last mirrored stream, or null. */
    public byte[] mirrorFrame() {
        return mirrorFrame;
    }

    /** The PIN now shown on screen, or null. */
    public synchronized String pin() {
        return pin;
    }

    public Set<String> tokens() {
        return Set.copyOf(tokens);
    }

    /** Keys received, in order; a long-press step is "<key> <keyDown|keyUp>". */
    public List<String> keys() {
        return new ArrayList<>(keys);
    }

    /** The text typed into the TV's text field. */
    public synchronized String text() {
        return text.toString();
    }

    public synchronized String foregroundApp() {
        return foregroundApp;
    }

    public boolean remoteAppRunning() {
        return remoteAppRunning;
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        DatagramSocket socket = ssdp;
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException closed) {
                return;
            }
            String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            if (!message.startsWith("M-SEARCH")) {
                continue;
            }
            String searchTarget = "";
            for (String line : message.split("\r?\n")) {
                if (line.regionMatches(true, 0, "ST:", 0, 3)) {
                    searchTarget = line.substring(3).trim();
                }
            }
            requests.add(new Request("M-SEARCH", searchTarget, message));
            // Only the DIAL target and ssdp:all get a reply, whereas a UPnP device also answers
            // upnp:rootdevice, its own uuid and its device type. Any other ST is still logged and
            // kept in requests(), but gets no reply.
            boolean answered = searchTarget.equals(SEARCH_TARGET) || searchTarget.equals("ssdp:all");
            log("M-SEARCH ST=" + searchTarget + " from " + packet.getSocketAddress() + (answered ? " -> answered" : " -> ignored"));
            if (!answered) {
                continue;
            }
            // The reply goes out at once. It does not wait a random time up to the search's MX
            // seconds, as UPnP asks of devices. For ssdp:all it sends this single DIAL reply,
            // where a UPnP device sends one per root device, device and service.
            byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://127.0.0.1:" + httpPort
                    + "/dd.xml\r\nSERVER: StandInTv/1.0 UPnP/1.1\r\nST: " + SEARCH_TARGET + "\r\nUSN: " + udn + "::"
                    + SEARCH_TARGET + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            try {
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                log("SSDP reply failed: " + e);
            }
        }
    }

    private void serve(HttpExchange exchange, boolean secure) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new Request(method, exchange.getRequestURI().toString(), body));
        try {
            if (secure) {
                remoteApi(exchange, method, path, body);
            } else {
                plainHttp(exchange, method, path, body);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, description("Bad request: " + e.getMessage()));
        }
    }

    private void plainHttp(HttpExchange exchange, String method, String path, String body) throws IOException {
        String call = method + " " + path;
        if (call.equals("GET /dd.xml")) {
            exchange.getResponseHeaders().set("Application-URL", "http://127.0.0.1:" + httpPort + "/apps/");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            String name = friendlyName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            reply(exchange, 200, ("<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                    + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                    + "<deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType><friendlyName>" + name
                    + "</friendlyName><modelName>Stand-in TV</modelName><UDN>" + udn + "</UDN></device></root>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (call.equals("POST /apps/FireTVRemote")) {
            // Only the DIAL launch is served here, and the POST body, which DIAL passes to the app
            // as launch data, is ignored. A GET of the app URL or a DELETE of the run URL falls
            // through to 404, whereas a DIAL server reports the app's state or stops it.
            remoteAppRunning = true;
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + httpPort + "/apps/FireTVRemote/run");
            reply(exchange, 201, new byte[0]);
        } else if (method.equals("GET") && path.startsWith("/icons/") && path.endsWith(".png")
                && apps.containsKey(path.substring(7, path.length() - 4))) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            reply(exchange, 200, icon(path.substring(7, path.length() - 4)));
        } else if (call.equals("POST /media/display") || call.equals("POST /media/play")) {
            try {
                player.load(JsonParser.parseString(body).getAsJsonObject(), path.endsWith("play"));
            } catch (IOException e) {
                send(exchange, 502, description("Cannot read the media: " + e));
                return;
            }
            send(exchange, 200, player.status());
        } else if (call.equals("POST /media/control")) {
            send(exchange, player.control(query(exchange, "action")) ? 200 : 409, player.status());
        } else if (call.equals("POST /media/seek")) {
            send(exchange, player.seek(Long.parseLong(query(exchange, "position"))) ? 200 : 409, player.status());
        } else if (call.equals("GET /media/status")) {
            send(exchange, 200, player.status());
        } else if (call.equals("POST /mirror")) {
            JsonObject answer = new JsonObject();
            if (!mirrorCode.equals(query(exchange, "code"))) {
                answer.addProperty("status", 404);
                answer.addProperty("message", "Wrong code");
            } else {
                try {
                    mirrorFrame = readFrame(body.trim());
                    answer.addProperty("status", 200);
                    answer.addProperty("message", "Mirroring on " + friendlyName);
                } catch (IOException | InterruptedException e) {
                    answer.addProperty("status", 502);
                    answer.addProperty("message", "Cannot open the stream: " + e);
                }
            }
            send(exchange, 200, answer);
        } else if (path.equals("/volume") && (method.equals("GET") || method.equals("POST"))) {
            if (method.equals("POST")) {
                player.setVolume(JsonParser.parseString(body).getAsJsonObject().get("volume").getAsFloat());
            }
            JsonObject volume = new JsonObject();
            volume.addProperty("volume", player.volume());
            send(exchange, 200, volume);
        } else {
            send(exchange, 404, description("Not found"));
        }
    }

    private void remoteApi(HttpExchange exchange, String method, String path, String body) throws IOException {
        if (!API_KEY.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            send(exchange, 403, description("Invalid API key"));
            return;
        }
        String call = method + " " + path;
        if (call.equals("POST /v1/FireTV/pin/display")) {
            if (refusePinDisplay) {
                send(exchange, 200, description("Busy"));
                return;
            }
            String shown;
            synchronized (this) {
                pin = String.format("%04d", random.nextInt(10000));
                shown = pin;
            }
            log("PIN " + shown + " shown for " + firstString(body));
            send(exchange, 200, description(OK));
            return;
        }
        if (call.equals("POST /v1/FireTV/pin/verify")) {
            String token = null;
            synchronized (this) {
                if (pin != null && pin.equals(firstString(body))) {
                    pin = null;
                    token = UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                }
            }
            send(exchange, token != null ? 200 : 401, description(token != null ? token : "Wrong PIN"));
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("x-client-token");
        if (token == null || !tokens.contains(token)) {
            send(exchange, 401, description("Not paired"));
            return;
        }
        if (call.equals("POST /v1/FireTV")) {
            String key = query(exchange, "action");
            if (key == null || key.isEmpty()) {
                send(exchange, 400, description("No action"));
                return;
            }
            keys.add(body.isBlank() ? key : key + " " + firstString(body));
            if (key.equals("backspace") && body.isBlank()) {
                synchronized (this) {
                    text.setLength(Math.max(0, text.length() - 1));
                }
            }
            send(exchange, 200, description(OK));
        } else if (call.equals("POST /v1/FireTV/text")) {
            String typed = firstString(body);
            if (typed == null) {
                send(exchange, 400, description("No text"));
                return;
            }
            synchronized (this) {
                text.append(typed);
            }
            send(exchange, 200, description(OK));
        } else if (call.equals("GET /v1/FireTV/apps")) {
            JsonArray list = new JsonArray();
            synchronized (apps) {
                for (Map.Entry<String, String> app : apps.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("appId", app.getKey());
                    item.addProperty("packageName", app.getValue());
                    item.addProperty("iconArtSmallUri", "http://127.0.0.1:" + httpPort + "/icons/" + app.getKey() + ".png");
                    list.add(item);
                }
            }
            send(exchange, 200, list);
        } else if (method.equals("POST") && path.startsWith("/v1/FireTV/app/")) {
            String appId = path.substring("/v1/FireTV/app/".length());
            if (!apps.containsKey(appId)) {
                send(exchange, 404, description("No such app"));
                return;
            }
            synchronized (this) {
                foregroundApp = appId;
            }
            send(exchange, 200, description(OK));
        } else {
            send(exchange, 404, description("Not found"));
        }
    }

    /** The one string a small JSON body carries (a PIN, a text, a long-press step), whatever its key. */
    private static String firstString(String body) {
        JsonElement json = JsonParser.parseString(body);
        if (json.isJsonPrimitive()) {
            return json.getAsString();
        }
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    return field.getValue().getAsString();
                }
            }
        }
        return null;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).equals(name)) {
                    return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /**
     * Opens a mirroring page's address (loopback only) as a browser would: reads the page, then the
     * first JPEG part of the MJPEG stream it shows. Retries for 5 s while the stream is starting.
     */
    private static byte[] readFrame(String page) throws IOException, InterruptedException {
        String host = URI.create(page).getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
            throw new IOException("only 127.0.0.1 is opened here: " + page);
        }
        for (int tries = 50; ; tries--) {
            try {
                String html = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
                int src = html.indexOf("src=\"") + 5;
                try (DataInputStream stream = new DataInputStream(
                        URI.create(page).resolve(html.substring(src, html.indexOf('"', src))).toURL().openStream())) {
                    int length = -1;
                    for (String line = readLine(stream); length < 0 || !line.isEmpty(); line = readLine(stream)) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    byte[] jpeg = new byte[length];
                    stream.readFully(jpeg);
                    log("Mirroring " + page + ": read a frame of " + length + " bytes");
                    return jpeg;
                }
            } catch (java.net.ConnectException e) {
                if (tries == 0) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("stream ended");
            }
            line.append((char) c);
        }
        return line.toString().trim();
    }

    private static JsonObject description(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("description", text);
        return json;
    }

    /** A plain square in a colour of the app's own, as its icon. */
    private static byte[] icon(String appId) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((appId.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(String line) {
        System.out.println("[StandInTv] " + line);
    }
}
