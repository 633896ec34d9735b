/*
 * start binds the socket and launches the accept thread. run gives each connection its own daemon
 * thread, and serve reads one request and writes one response before the socket closes. host is
 * read only in start, so it must be set beforehand. Threads already serving carry on after the
 * accept loop ends.
 */
package app.media;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's HTTP server that the TV fetches the cast media from: it serves the one file at
 * filePath for any path, with its content type and length, and answers byte ranges with 206 so
 * that the TV can seek. It listens on host:port until serverSocket is closed.
 */
public final class MediaServer implements Runnable {
    /**
     * Matches a single range only. A list such as bytes=0-9,20-29 does not match, and the whole
     * file is sent with 200.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    public final Context context;
    public final String filePath;
    public final String mimeType;
    public final int port;
    /** The phone address that CastManager put in the URL; null listens on every address. */
    public String host;
    public ServerSocket serverSocket;
    public Thread serverThread;

    public MediaServer(Context context, String filePath, String mimeType, int port) {
        this.context = context;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.port = port;
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket();
        // Set before bind, so the port can be bound again while connections from an earlier server
        // linger.
        serverSocket.setReuseAddress(true);
        // A non-null host is resolved by InetAddress.getByName, which throws UnknownHostException,
        // an IOException, for a bad name.
        serverSocket.bind(host == null ? new InetSocketAddress(port) : new InetSocketAddress(InetAddress.getByName(host), port));
        serverThread = new Thread(this, "MediaServer");
        // Daemon, so the server thread alone does not keep the JVM running.
        serverThread.setDaemon(true);
        serverThread.start();
    }

    @Override
    public void run() {
        try {
            while (!serverSocket.isClosed()) {
                Socket socket = serverSocket.accept();
                Thread client = new Thread(() -> serve(socket), "MediaServer-client");
                client.setDaemon(true);
                client.start();
            }
        } catch (IOException e) {
            // the socket was closed: the server stops
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            // ISO-8859-1 maps each byte to one char, so header lines are read intact whatever
            // bytes they hold.
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            // Reads up to the blank line that ends the headers. The name is matched ignoring case,
            // and a later Range header replaces an earlier one.
            for (String line; (line = reader.readLine()) != null && !line.isEmpty(); ) {
                if (line.toLowerCase(Locale.ROOT).startsWith("range:")) {
                    // substring(6) drops "range:", so "Range: bytes=0-99" gives "bytes=0-99".
                    range = line.substring(6).trim();
                }
            }
            OutputStream out = s.getOutputStream();
            File file = filePath == null ? null : new File(filePath);
            // A null filePath, or a missing or non-regular file, is answered with 404 and an empty
            // body.
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            // By default the whole file is sent; for 1000 bytes, from is 0 and to is 999.
            long length = file.length();
            long from = 0;
            long to = length - 1;
            String status = "200 OK";
            Matcher matcher = range == null ? null : RANGE.matcher(range);
            // bytes=- has both parts empty and is ignored, giving a full 200 reply.
            if (matcher != null && matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
                if (matcher.group(1).isEmpty()) {
                    // A suffix range counts from the end. bytes=-200 on 1000 bytes gives 800 to
                    // 999; a suffix longer than the file starts at 0.
                    from = Math.max(0, length - Long.parseLong(matcher.group(2)));
                } else {
                    from = Long.parseLong(matcher.group(1));
                    if (!matcher.group(2).isEmpty()) {
                        // An end past the file is clipped, so bytes=900-5000 on 1000 bytes gives
                        // 900 to 999.
                        to = Math.min(to, Long.parseLong(matcher.group(2)));
                    }
                }
                // For example, bytes=1000- on 1000 bytes, or bytes=300-200, gets 416 with the file
                // length.
                if (from >= length || from > to) {
                    out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                            + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                status = "206 Partial Content";
            }
            // The span is inclusive, so 100-199 sends 100 bytes. An empty file without a range
            // gives a length of 0.
            StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                    .append("Content-Type: ").append(mimeType == null ? "application/octet-stream" : mimeType).append("\r\n")
                    .append("Content-Length: ").append(to - from + 1).append("\r\n")
                    .append("Accept-Ranges: bytes\r\n");
            if (status.startsWith("206")) {
                headers.append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(length).append("\r\n");
            }
            out.write(headers.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            // HEAD gets the same headers with no body; every other method is answered like GET.
            if (!requestLine.startsWith("HEAD ")) {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.seek(from);
                    byte[] buffer = new byte[64 * 1024];
                    for (long left = to - from + 1; left > 0; ) {
                        // min keeps each read within the 64 KiB buffer, so the int cast holds
                        // whatever left is.
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        // Reaching end of file before left is zero stops the copy early.
                        if (n < 0) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            Log.d("MediaServer", "client: " + e);
        }
    }
}
