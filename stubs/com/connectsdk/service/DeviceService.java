/*
 * Stand-in for ConnectSDK's DeviceService (com.connectsdk, served by no registry). It is the one
 * service this replacement knows: a device found by SSDP (see DiscoveryManager) that takes media
 * commands over plain HTTP at the origin of its device description (scheme, host and port):
 *   POST /media/display    {"url","mimeType","title","description"}   fetch the image and show it
 *   POST /media/play       {"url","mimeType","title","description","shouldLoop"}   fetch and play
 *   POST /media/control?action=play|pause|stop
 *   POST /media/seek?position=<ms>
 *   GET  /media/status     {"state","position","duration"}   (state: a PlayStateStatus name, ms)
 *   GET  /volume, POST /volume   {"volume": 0..1}
 * A reply with status 400 or above is an error. Results reach the listeners on the main thread,
 * since the app's callers update views and start activities from them.
 */
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    private static final List<String> CAPABILITIES = Arrays.asList(MediaPlayer.Any, VolumeControl.Volume_Set);

    private final String baseUrl;
    /** One thread, so commands reach the device in the order they were given. */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "connectsdk-service");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<PlayStateListener> playStateListeners = new CopyOnWriteArraySet<>();
    private ScheduledFuture<?> playStatePoll;
    private PlayStateStatus lastState;

    /** baseUrl: scheme, host and port of the device, e.g. http://127.0.0.1:8009 */
    public DeviceService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Every device reports this same fixed list here; in the library the list depends on which
     * service class, and so which protocol, the device was found with.
     */
    public List<String> getCapabilities() {
        return CAPABILITIES;
    }

    /** Asks the device for its media status, which tells that it answers. */
    public void connect(ResponseListener<Object> listener) {
        // Connects through a listener passed in; the library's DeviceService.connect() takes no
        // argument and reports to the service's own DeviceServiceListener.
        send("GET", "/media/status", null, listener, reply -> reply);
    }

    /** Ends the play-state subscriptions; commands may still be sent after a new connect. */
    public synchronized void close() {
        playStateListeners.clear();
        if (playStatePoll != null) {
            playStatePoll.cancel(false);
            playStatePoll = null;
        }
        lastState = null;
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        send("POST", "/media/display", media(mediaInfo), listener, reply -> new MediaLaunchObject(this));
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        JsonObject body = media(mediaInfo);
        body.addProperty("shouldLoop", shouldLoop);
        send("POST", "/media/play", body, listener, reply -> new MediaLaunchObject(this));
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        send("POST", "/media/control?action=play", null, listener, reply -> reply);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send("POST", "/media/control?action=pause", null, listener, reply -> reply);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        send("POST", "/media/control?action=stop", null, listener, reply -> reply);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        send("POST", "/media/seek?position=" + position, null, listener, reply -> reply);
    }

    @Override
    public void getDuration(DurationListener listener) {
        send("GET", "/media/status", null, listener, reply -> reply.get("duration").getAsLong());
    }

    @Override
    public void getPosition(PositionListener listener) {
        send("GET", "/media/status", null, listener, reply -> reply.get("position").getAsLong());
    }

    @Override
    public synchronized void subscribePlayState(PlayStateListener listener) {
        if (playStateListeners.add(listener) && lastState != null) {
            PlayStateStatus state = lastState;
            deliver(() -> listener.onSuccess(state));
        }
        if (playStatePoll == null) {
            playStatePoll = worker.scheduleWithFixedDelay(this::pollPlayState, 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void getVolume(VolumeListener listener) {
        send("GET", "/volume", null, listener, reply -> reply.get("volume").getAsFloat());
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("volume", volume);
        send("POST", "/volume", body, listener, reply -> reply);
    }

    /** Tells the subscribers each change of the device's play state; an error only once per loss. */
    private void pollPlayState() {
        PlayStateStatus state;
        try {
            state = PlayStateStatus.valueOf(request("GET", "/media/status", null).get("state").getAsString());
        } catch (Exception e) {
            synchronized (this) {
                if (lastState == null) {
                    return;
                }
                lastState = null;
            }
            ServiceCommandError error = new ServiceCommandError(e.toString());
            for (PlayStateListener listener : playStateListeners) {
                deliver(() -> listener.onError(error));
            }
            return;
        }
        synchronized (this) {
            if (state == lastState) {
                return;
            }
            lastState = state;
        }
        for (PlayStateListener listener : playStateListeners) {
            deliver(() -> listener.onSuccess(state));
        }
    }

    private static JsonObject media(MediaInfo mediaInfo) {
        JsonObject body = new JsonObject();
        body.addProperty("url", mediaInfo.getUrl());
        body.addProperty("mimeType", mediaInfo.getMimeType());
        body.addProperty("title", mediaInfo.getTitle());
        body.addProperty("description", mediaInfo.getDescription());
        return body;
    }

    private <T> void send(String method, String path, JsonObject body, ResponseListener<T> listener,
                          Function<JsonObject, T> result) {
        worker.execute(() -> {
            T value;
            try {
                value = result.apply(request(method, path, body));
            } catch (Exception e) {
                ServiceCommandError error = new ServiceCommandError(e.toString());
                if (listener != null) {
                    deliver(() -> listener.onError(error));
                }
                return;
            }
            if (listener != null) {
                deliver(() -> listener.onSuccess(value));
            }
        });
    }

    private JsonObject request(String method, String path, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            // the device reads the whole media file before it answers a launch
            connection.setReadTimeout(60000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + text);
            }
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name()).trim();
        }
    }

    /** Runs a listener call on the main thread. */
    public static void deliver(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
