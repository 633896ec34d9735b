/*
 * Keeps one shared cast session. It listens to Connect SDK discovery, reconnects to the last used
 * TV whose id is kept in the MultiCast preferences, and serves the chosen local media item over an
 * HTTP server whose URL is handed to the TV's MediaPlayer. Once mediaControl is set, playback
 * commands go through it, and state changes reach the registered ConnectionCallback listeners as
 * integer codes. The connected LiveData tells observers whether a TV session is usable. The
 * context field must be set before discovery or casting reaches this class, because preferences,
 * Wi-Fi and notifications all read it.
 */
package app.cast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.fendalio.stick.tv.remote.control.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.media.MediaServer;
import app.media.FileCopier;
import app.model.MediaItem;
import app.model.CurrentPlayback;
import app.listener.DeviceListener;
import app.listener.ConnectionCallback;

public final class CastManager implements DiscoveryManagerListener, MenuItem.OnMenuItemClickListener, ConnectableDeviceListener, MediaControl.PlayStateListener {
    /**
     * The single shared manager, created on the first getInstance call.
     */
    public static CastManager instance;
    /** The system property that overrides the phone address put in the media URL. */
    public static final String SERVER_ADDRESS_PROPERTY = "cast.server.address";
    /**
     * Keyed by a name the caller chooses; registering again under the same key replaces the
     * earlier listener. onDeviceReady calls isConnected on each entry.
     */
    public final HashMap<String, DeviceListener> deviceListeners = new HashMap<>();
    /**
     * Receives integer state codes: 0 for Playing, 2 for pause, 3 after stopCast or an Idle
     * report, 4 for Finished, 5 from notifyListeners, 6 for resume in togglePause, and 1 from
     * updateListeners.
     */
    public final HashMap<String, ConnectionCallback> playbackListeners = new HashMap<>();
    /** The same map under the name the image control screen registers in. */
    public final HashMap<String, ConnectionCallback> connectionCallbacks = playbackListeners;
    /**
     * Must be set before the first discovery callback or cast call, because many methods here use
     * it without a null check.
     */
    public Context context;
    /**
     * Commands are sent only while both this and a connected device are present; stopCast clears
     * it.
     */
    public MediaControl mediaControl;
    /**
     * Runs the position task that restartTimer schedules once a second; stopCast and disconnect
     * cancel it.
     */
    public Timer timer;
    public PositionCallback positionListener;
    /**
     * A local record of the last toggle. Only togglePause changes it; play-state reports from the
     * TV leave it as it is.
     */
    public Boolean paused = false;
    /**
     * duration starts at -1 and position at 0; updateListeners pushes both as they stand.
     */
    public long duration = -1L, position = 0L;
    public DurationCallback durationListener;
    /**
     * The port of the current media server, which startMediaServer picks at random in the range
     * 1025 to 11023.
     */
    public int port = 0;
    /**
     * Set only by onDeviceReady, and only for a device that reports it is connected; onDeviceAdded
     * reconnects only while this is null.
     */
    public ConnectableDevice device;
    public MediaServer mediaServer;
    /**
     * The dialog shown by the latest castImage or castMedia call; each cast replaces it.
     */
    public ProgressDialog progressDialog;
    public CurrentPlayback currentPlayback;
    /**
     * Set to true in onDeviceReady, and to false on disconnect, on lost Wi-Fi, or on a cast
     * attempt with no connected device. LiveData.setValue has to be called on the main thread.
     */
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * The receiver reads this without a null check, so it must be assigned before a Wi-Fi state
     * broadcast arrives.
     */
    public NetworkComponents networkComponents;

    /**
     * Marks the cast connection as lost when Wi-Fi is switched off
     * and the device is not acting as a hotspot either.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only Wi-Fi state and connectivity broadcasts go further; all other actions return at
            // once.
            if (!(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))) {
                return;
            }
            boolean wifiEnabled;
            boolean networkEnabled;
            ConnectivityManager connectivityManager;
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A broadcast without the state extra counts as Wi-Fi disabled.
                int wifiStateExtra = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                wifiEnabled = wifiStateExtra == WifiManager.WIFI_STATE_ENABLED;
                // With Wi-Fi off, the phone may still be running a hotspot, so the hotspot state
                // decides whether the session is marked lost.
                if (!wifiEnabled) {
                    networkEnabled = false;
                    WifiHelper wifiHelper = networkComponents.wifiHelper;
                    if (wifiHelper != null) {
                        WifiManager wifiManager = wifiHelper.wifiManager;
                        WifiApState apState;
                        try {
                            // getWifiApState is a hidden WifiManager method, so it is called by
                            // reflection. Any failure goes to the catch and counts as FAILED, and
                            // that includes an index past the end of the enum.
                            int state = (Integer) wifiManager.getClass().getMethod("getWifiApState").invoke(wifiManager);
                            // hotspot states may be reported with an offset of 10
                            int index = state >= 10 ? state - 10 : state;
                            // For example, a reported 13 becomes index 3, which is
                            // WIFI_AP_STATE_ENABLED, and 11 becomes index 1, which is DISABLED.
                            apState = WifiApState.class.getEnumConstants()[index];
                        } catch (Exception e) {
                            Log.e(WifiHelper.class.toString(), "", e);
                            apState = WifiApState.WIFI_AP_STATE_FAILED;
                        }
                        networkEnabled = apState == WifiApState.WIFI_AP_STATE_ENABLED;
                    }
                    // Without a WifiHelper, networkEnabled stays false and the session is marked
                    // lost.
                    if (!networkEnabled) {
                        connected.setValue(false);
                    }
                }
            } else {
                // connectivityManager is null when NetworkComponents did not hold the
                // network-state permission, and then the check is skipped.
                connectivityManager = networkComponents.connectivityManager;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    networkEnabled = false;
                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        networkEnabled = true;
                    }
                    if (networkEnabled) {
                        networkInfo.getType();
                    }
                }
            }
        }
    }

    /**
     * Creates the manager on first use and registers it with DiscoveryManager only at that point,
     * so later calls return the same instance without adding it a second time.
     */
    public static CastManager getInstance() {
        if (CastManager.instance == null) {
            CastManager.instance = new CastManager();
            // Auto-reconnect: the manager hears each TV that discovery finds.
            DiscoveryManager.getInstance().addListener(CastManager.instance);
        }

        return CastManager.instance;
    }

    /**
     * Cancels any running timer before it creates a new one, so the old position task does not
     * keep running next to the new one. The new task runs at once and then every 1000 ms.
     */
    public static void restartTimer(CastManager instance) {
        if (instance.timer != null) {
            instance.timer.cancel();
            instance.timer = null;
        }

        instance.timer = new Timer();
        instance.timer.schedule(new PositionTimerTask(instance), 0, TimeUnit.SECONDS.toMillis(1));
    }

    public static void log(String msg) {
        Log.i("CastInstance", msg);
    }

    /**
     * Replaces both callbacks with new ones bound to the given instance.
     */
    public static void initHelpers(CastManager instance) {
        instance.positionListener = new PositionCallback(instance);
        instance.durationListener = new DurationCallback(instance);
    }

    /**
     * Calls the listeners directly on the calling thread, unlike notifyListeners, which posts to
     * the main looper.
     */
    public static void updateListeners(CastManager instance) {
        for (Map.Entry<String, ConnectionCallback> i : instance.playbackListeners.entrySet()) {
            i.getValue().onDurationChanged(instance.duration);
            i.getValue().onPositionChanged(instance.position);
            i.getValue().onStateChanged(1);
        }
    }

    /**
     * Posts to the main looper so that the listeners run on the main thread whichever thread calls
     * this. Nothing is posted while no listener is registered.
     */
    public static void notifyListeners(CastManager instance) {
        if (instance.playbackListeners.size() > 0) {
            new Handler(Looper.getMainLooper()).post(() -> instance.playbackListeners.values().forEach(listener -> listener.onStateChanged(5)));
        }
    }

    /**
     * stopCast runs first, while device and mediaControl are still set, so the stop command can
     * reach the TV. Next the timer and the connected flag are reset, and the stored id is
     * overwritten so onDeviceAdded stops matching the old device. Any exception ends the sequence
     * silently and leaves the later steps undone.
     */
    public void disconnect() {
        try {
            stopCast();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            connected.setValue(false);
            SharedPreferences prefs = context.getSharedPreferences("MultiCast", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("recentDeviceId", "");
            // commit writes synchronously, so the cleared id is stored before the device is
            // disconnected.
            editor.commit();
            if (hasConnectedDevice()) {
                device.disconnect();
            }
        } catch (Exception ignored) {
        }
    }

    public String getServerUrl(int port) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        // Runs and tests with the TV on this machine set cast.server.address (e.g. 127.0.0.1).
        ip = System.getProperty(SERVER_ADDRESS_PROPERTY, ip);
        return "http://" + ip + ":" + port;

    }

    /**
     * Replaces any running server with a new one on a new random port. castImage and castMedia
     * read the port field right after this returns.
     */
    public void startMediaServer(MediaItem item) {
        Random rand = new Random();
        // stop the previous server before serving on a new port
        if (mediaServer != null && mediaServer.serverSocket != null && mediaServer.serverThread != null) {
            try {
                try {
                    mediaServer.serverSocket.close();
                } catch (IOException ignored) {
                }
                // join waits for the old server thread to end before the new server is created.
                // Any failure here is ignored and the new server starts anyway.
                mediaServer.serverThread.join();
            } catch (Exception ignored) {
            }
        }
        // nextInt(9999) returns 0 to 9998, so the port falls between 1025 and 11023, above the
        // privileged ports.
        port = rand.nextInt(9999) + 1025;
        String filePath = null;
        // Content with an authority is copied to a local file first; otherwise filePath stays null
        // and the server receives null.
        if (item.uri.getAuthority() != null) {
            filePath = getRealPathFromURI(item.uri);
        }
        mediaServer = new MediaServer(context, filePath, item.mimeType, port);
        // Because the host comes from getServerUrl, the system property override applies to the
        // server as well.
        mediaServer.host = Uri.parse(getServerUrl(port)).getHost();
        // An exception from start is ignored, and the caller still sends the URL to the TV.
        try {
            mediaServer.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * True only when a device is stored and it still reports that it is connected.
     */
    public Boolean hasConnectedDevice() {
        return device != null && device.isConnected();
    }

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        try {
            log("onDeviceReady is connected " + device.isConnected());
            if (device.isConnected()) {
                this.device = device;
                setDeviceId(context, device.getId());
                connected.setValue(true);
                for (Map.Entry<String, DeviceListener> i : deviceListeners.entrySet()) {
                    i.getValue().isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice device) {
        // Only the flag changes here; device, mediaControl and the timer are kept.
        connected.setValue(false);
    }

    @Override
    public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        switch (pairingType) {
            case FIRST_SCREEN:
                break;

            case PIN_CODE:
            case MIXED:
                break;

            case NONE:
            default:
                break;
        }
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> added, List<String> removed) {
        log("onCapabilityUpdated");
    }

    @Override
    public void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {

    }

    @Override
    public void onError(ServiceCommandError error) {

    }

    /**
     * onDeviceAdded reads this id back to reconnect when discovery finds the device again.
     */
    private void setDeviceId(Context context, String deviceId) {
        SharedPreferences prefs = context.getSharedPreferences("MultiCast", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("recentDeviceId", deviceId);
        editor.commit();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        String recentDeviceId = context
                .getSharedPreferences("MultiCast", 0)
                .getString("recentDeviceId", "");
        if (recentDeviceId != null && this.device == null) {
            log("reconnect from previous device");
            if (device.getId().equalsIgnoreCase(recentDeviceId)) {
                log("onDeviceAdded launch connect for " + recentDeviceId);
                device.addListener(this);
                device.connect();
            }
        }
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        log("onDeviceRemoved");
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        Log.e("CastInstance", "onDiscoveryFailed");
    }

    /**
     * Both branches cancel the notification, but the timer is stopped and a stop command is sent
     * only when there is a connected device and a mediaControl. After that mediaControl is
     * cleared, the listeners get 3 and currentPlayback is dropped, so later togglePause and seek
     * calls do nothing.
     */
    public void stopCast() {
        if (!hasConnectedDevice() || mediaControl == null) {
            CastNotifications.cancelNotification(this.context);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            mediaControl.stop(null);
        }

        mediaControl = null;

        CastNotifications.cancelNotification(this.context);

        for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
            i.getValue().onStateChanged(3);
        }

        currentPlayback = null;
    }

    /**
     * Chooses the command from the local paused flag, not from the TV. When paused is false it
     * sends pause and code 2; when it is true it sends play and code 6. Without a connected device
     * or mediaControl, only the notification is removed.
     */
    public void togglePause() {
        if (!hasConnectedDevice() || mediaControl == null) {
            CastNotifications.cancelNotification(this.context);
        } else {
            if (!paused) {
                mediaControl.pause(null);
                paused = true;
                for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
                    i.getValue().onStateChanged(2);
                }
            } else {
                mediaControl.play(null);
                paused = false;
                for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
                    i.getValue().onStateChanged(6);
                }
            }
        }
    }

    @Override
    public void onSuccess(MediaControl.PlayStateStatus playStateStatus) {
        switch (playStateStatus) {
            case Idle:
                log("PlayStateStatus: idle");
                for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
                    i.getValue().onStateChanged(3);
                }
                break;

            case Unknown:
                log("PlayStateStatus: unknown");
                break;

            case Playing:
                log("PlayStateStatus: playing");
                for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
                    i.getValue().onStateChanged(0);
                }
                break;

            case Paused:
                log("PlayStateStatus: paused");
                for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
                    i.getValue().onStateChanged(2);
                }
                break;

            case Buffering:
                log("PlayStateStatus: buffering");
                break;

            // Like stopCast, Finished removes the notification and drops currentPlayback, but it
            // sends no stop command to the TV.
            case Finished:
                log("PlayStateStatus: finished");
                CastNotifications.cancelNotification(this.context);
                for (Map.Entry<String, ConnectionCallback> i : playbackListeners.entrySet()) {
                    i.getValue().onStateChanged(4);
                }
                currentPlayback = null;
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    public Activity activity;

    /**
     * Copies the content behind the uri into a local file and returns that file's path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        InputStream in = null;

        // Returns null when the uri has no authority, and also when opening or copying throws an
        // IOException.
        if (contentUri.getAuthority() == null) return result;

        try {
            in = context.getContentResolver().openInputStream(contentUri);
            result = FileCopier.copyToFile(context, in).getPath();
        } catch (IOException ignored) {
        } finally {
            // The stream is closed whether the copy succeeded or not.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Starts the media server for items[position] before checking the connection, and throws if
     * position is outside the list. On a TV with a MediaPlayer capability, it shows a cancellable
     * progress dialog and calls displayImage, with ImageLaunchListener getting the list and
     * position. Without that capability the dialog is dismissed at once.
     */
    public void castImage(FragmentActivity activity, List<MediaItem> items, int position, boolean controlsOpen) {
        Log.d("CheckCastImage = ", "Check position");
        MediaItem item = items.get(position);
        startMediaServer(item);
        String url = getServerUrl(port);
        String name = item.title;
        Log.d("CheckCastImage = ", "Cast");
        if (hasConnectedDevice()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.casting_to_tv));
            progressDialog.setCancelable(true);
            progressDialog.show();
            MediaInfo mediaInfo = new MediaInfo.Builder(url, item.mimeType)
                    .setTitle(name)
                    .setDescription("Cast to TV")
                    .build();
            if (device.hasCapability(MediaPlayer.Any)) {
                device.getCapability(MediaPlayer.class).displayImage(
                        mediaInfo,
                        new ImageLaunchListener(this, activity, name, controlsOpen, items, position)
                );
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else {
            // With no TV connected, observers are told the session is not connected.
            connected.setValue(false);
        }
    }

    /**
     * Follows the same flow as castImage but calls playMedia with looping turned off. position is
     * the index of the item in items by equals, or -1 if it is absent, and url and type are passed
     * on to VideoLaunchListener.
     */
    public void castMedia(Context context, final MediaItem item, final ArrayList<MediaItem> items, final String type, final boolean controlsOpen) {
        startMediaServer(item);
        String url = getServerUrl(port);
        String mimeType = item.mimeType;
        String name = item.title;
        int position = items.indexOf(item);
        Log.d("CheckCastImage = ", "Play media");
        if (hasConnectedDevice()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.casting_to_tv));
            progressDialog.setCancelable(true);
            progressDialog.show();
            MediaInfo mediaInfo = new MediaInfo.Builder(url, mimeType)
                    .setTitle(name)
                    .setDescription("Cast to TV")
                    .build();
            if (device.hasCapability(MediaPlayer.Any)) {
                device.getCapability(MediaPlayer.class).playMedia(
                        mediaInfo,
                        false,
                        new VideoLaunchListener(this,
                                context,
                                name,
                                mimeType,
                                url,
                                controlsOpen, items,
                                position, type
                        )
                );
            } else {
                Log.d("CheckCastImage = ", "Exception");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } else {
            connected.setValue(false);
        }
    }

    /**
     * Seeks the media playing on the TV to ms; nothing is sent while no device plays.
     */
    public void seek(long ms) {
        // The null listener means the result of the seek is not reported back.
        if (hasConnectedDevice() && mediaControl != null) {
            mediaControl.seek(ms, null);
        }
    }
}
