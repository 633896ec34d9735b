/*
 * Stand-in TV stick (a device, not part of the app): the media side of StandInTv. It fetches the
 * URL it is handed to the end, keeps the byte count and SHA-256 of what it read (and an MP4's
 * duration from its mvhd box), and keeps play state, position, duration and volume. Position runs
 * with the clock while playing; at the end of known-length media the state becomes Finished, or
 * starts over when looping. State names are those of the cast protocol (see
 * com.connectsdk.service.DeviceService).
 */
package standin.tv;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TvPlayer {
    public enum State { Idle, Playing, Paused, Finished }

    private String url;
    private String mimeType;
    private String title;
    private long bytes = -1;
    private String sha256;
    private State state = State.Idle;
    private boolean loop;
    /** ms; 0 when unknown (an image, or media that is not MP4) */
    private long duration;
    /** position at the last state change, and when that was */
    private long position;
    private long since;
    private float volume = 0.5f;

    /** Fetches the media of a display or play command and starts showing or playing it. */
    void load(JsonObject command, boolean video) throws IOException {
        String mediaUrl = command.get("url").getAsString();
        byte[] data = fetch(mediaUrl);
        String hash = sha256(data);
        long length = video ? mp4Duration(data, 0, data.length) : 0;
        synchronized (this) {
            url = mediaUrl;
            mimeType = command.has("mimeType") && !command.get("mimeType").isJsonNull() ? command.get("mimeType").getAsString() : null;
            title = command.has("title") && !command.get("title").isJsonNull() ? command.get("title").getAsString() : null;
            bytes = data.length;
            sha256 = hash;
            loop = video && command.has("shouldLoop") && command.get("shouldLoop").getAsBoolean();
            duration = Math.max(length, 0);
            set(State.Playing, 0);
        }
    }

    /** play, pause or stop; false when there is nothing to control. */
    synchronized boolean control(String action) {
        settle();
        if (url == null) {
            return false;
        }
        switch (action) {
            case "play":
                set(State.Playing, state == State.Finished ? 0 : position);
                return true;
            case "pause":
                if (state == State.Playing) {
                    set(State.Paused, position());
                }
                return true;
            case "stop":
                set(State.Idle, 0);
                return true;
            default:
                return false;
        }
    }

    synchronized boolean seek(long to) {
        settle();
        if (url == null || state == State.Idle) {
            return false;
        }
        long clamped = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
        set(state == State.Finished ? State.Paused : state, clamped);
        return true;
    }

    synchronized void setVolume(float level) {
        volume = Math.max(0f, Math.min(1f, level));
    }

    synchronized JsonObject status() {
        settle();
        JsonObject status = new JsonObject();
        status.addProperty("state", state.name());
        status.addProperty("position", position());
        status.addProperty("duration", duration);
        status.addProperty("url", url);
        status.addProperty("mimeType", mimeType);
        status.addProperty("title", title);
        return status;
    }

    public synchronized State state() {
        settle();
        return state;
    }

    public synchronized long position() {
        settle();
        return state == State.Playing ? position + System.currentTimeMillis() - since : position;
    }

    public synchronized long duration() {
        return duration;
    }

    public synchronized float volume() {
        return volume;
    }

    /** The URL last fetched, and the count and SHA-256 (hex) of the bytes read from it; -1 / null before. */
    public synchronized String url() {
        return url;
    }

    public synchronized long bytes() {
        return bytes;
    }

    public synchronized String sha256() {
        return sha256;
    }

    private void set(State newState, long newPosition) {
        state = newState;
        position = newPosition;
        since = System.currentTimeMillis();
    }

    /** Brings a playing position up to now: known-length media finishes, or starts over when looping. */
    private void settle() {
        if (state != State.Playing || duration <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        long at = position + now - since;
        if (at < duration) {
            return;
        }
        if (loop) {
            position = at % duration;
            since = now;
        } else {
            state = State.Finished;
            position = duration;
            since = now;
        }
    }

    private static byte[] fetch(String mediaUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mediaUrl).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("media URL answered HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Duration in ms from the mvhd box inside the top-level moov box; -1 when there is none. */
    static long mp4Duration(byte[] d, int from, int to) {
        for (int at = from; at + 8 <= to; ) {
            long size = u32(d, at);
            String type = new String(d, at + 4, 4, StandardCharsets.ISO_8859_1);
            int header = 8;
            if (size == 1 && at + 16 <= to) {
                size = u32(d, at + 8) << 32 | u32(d, at + 12);
                header = 16;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < header || at + size > to) {
                return -1;
            }
            int body = at + header;
            int end = (int) (at + size);
            if (type.equals("moov")) {
                return mp4Duration(d, body, end);
            }
            if (type.equals("mvhd") && body + 32 <= end) {
                boolean version1 = d[body] == 1;
                long timescale = u32(d, body + (version1 ? 20 : 12));
                long units = version1 ? u32(d, body + 24) << 32 | u32(d, body + 28) : u32(d, body + 16);
                // A duration of all ones, which ISO BMFF uses for an unknown length, is turned
                // into milliseconds like any other count here, not into the unknown result.
                return timescale == 0 ? -1 : units * 1000 / timescale;
            }
            at = end;
        }
        return -1;
    }

    private static long u32(byte[] d, int at) {
        return (d[at] & 0xffL) << 24 | (d[at + 1] & 0xffL) << 16 | (d[at + 2] & 0xffL) << 8 | (d[at + 3] & 0xffL);
    }
}
