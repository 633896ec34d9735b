/*
 * Stand-in for ConnectSDK's DiscoveryManager (com.connectsdk, served by no registry). It finds
 * devices with SSDP: every 10 s it sends an M-SEARCH over UDP for each registered search target,
 * reads the replies for 2 s, fetches each new LOCATION (the UPnP device description) over HTTP for
 * the friendly name and UDN, and reports the device with the service id of its search target.
 * A device that misses three searches in a row is reported removed. Listeners are called on the
 * main thread.
 *
 * The address searched is the system property "connectsdk.ssdp.address" (host:port), read at each
 * start(); its default is the SSDP multicast group 239.255.255.250:1900. Runs and tests set it to
 * 127.0.0.1:<port> of the stand-in TV, so that no multicast is sent.
 */
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    public static final String ADDRESS_PROPERTY = "connectsdk.ssdp.address";
    public static final String DEFAULT_ADDRESS = "239.255.255.250:1900";
    private static final String DIAL_SEARCH_TARGET = "urn:dial-multiscreen-org:service:dial:1";
    private static final int LISTEN_MS = 2000;
    private static final int ROUND_MS = 10000;
    private static final int MISSES_BEFORE_REMOVAL = 3;

    private static DiscoveryManager instance;

    /** search target (ST) -> service id of the devices that answer it */
    private final Map<String, String> deviceTypes = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    /** LOCATION + service id -> device */
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    private final Map<String, Integer> misses = new ConcurrentHashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private volatile Thread searcher;
    private volatile DatagramSocket socket;

    public static synchronized void init(Context context) {
        getInstance();
    }

    public static synchronized DiscoveryManager getInstance() {
        // Works without init(Context), and init ignores its context; the library's getInstance
        // throws an Error until init has been called.
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public synchronized void registerDefaultDeviceTypes() {
        // Only the DIAL search target is registered here; the library's default registration adds
        // many device services, each with its own discovery provider.
        deviceTypes.put(DIAL_SEARCH_TARGET, "DIAL");
    }

    /** Kept for the services that ask for pairing; the one service here never does. */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /** A new listener also hears each device already found. */
    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (ConnectableDevice device : devices.values()) {
            DeviceService.deliver(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Starts searching, or searches again at once when already running. */
    public synchronized void start() {
        if (searcher != null && searcher.isAlive()) {
            searcher.interrupt();
            return;
        }
        String address = System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS);
        int colon = address.lastIndexOf(':');
        InetSocketAddress target = new InetSocketAddress(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1)));
        searcher = new Thread(() -> search(target), "connectsdk-discovery");
        searcher.setDaemon(true);
        searcher.start();
    }

    public synchronized void stop() {
        if (searcher != null) {
            Thread stopped = searcher;
            searcher = null;
            stopped.interrupt();
            if (socket != null) {
                socket.close();
            }
        }
    }

    private void search(InetSocketAddress target) {
        try (DatagramSocket datagramSocket = new DatagramSocket()) {
            socket = datagramSocket;
            while (searcher == Thread.currentThread()) {
                searchOnce(datagramSocket, target);
                try {
                    Thread.sleep(ROUND_MS - LISTEN_MS);
                } catch (InterruptedException ignored) {
                    // start() again: search now; stop(): the loop ends
                }
            }
        } catch (IOException e) {
            if (searcher != Thread.currentThread()) {
                return;
            }
            ServiceCommandError error = new ServiceCommandError("SSDP search failed: " + e);
            for (DiscoveryManagerListener listener : listeners) {
                DeviceService.deliver(() -> listener.onDiscoveryFailed(this, error));
            }
        }
    }

    private void searchOnce(DatagramSocket datagramSocket, InetSocketAddress target) throws IOException {
        Map<String, String> types;
        synchronized (this) {
            types = new LinkedHashMap<>(deviceTypes);
        }
        String host = target.getHostString() + ":" + target.getPort();
        for (String searchTarget : types.keySet()) {
            byte[] message = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: "
                    + searchTarget + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            datagramSocket.send(new DatagramPacket(message, message.length, target));
        }
        Set<String> seen = new HashSet<>();
        byte[] buffer = new byte[4096];
        long end = System.currentTimeMillis() + LISTEN_MS;
        for (long left = LISTEN_MS; left > 0; left = end - System.currentTimeMillis()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            datagramSocket.setSoTimeout((int) left);
            try {
                datagramSocket.receive(packet);
            } catch (SocketTimeoutException timeout) {
                break;
            }
            Map<String, String> headers = headers(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            String serviceId = types.get(headers.get("ST"));
            String location = headers.get("LOCATION");
            if (serviceId == null || location == null) {
                continue;
            }
            String key = location + " " + serviceId;
            seen.add(key);
            // A device already known is never reported again, so onDeviceUpdated is never called
            // here; the library calls it when the services of a known device change.
            if (!devices.containsKey(key)) {
                added(key, location, packet.getAddress().getHostAddress(), serviceId);
            }
        }
        for (String key : devices.keySet()) {
            int missed = seen.contains(key) ? 0 : misses.getOrDefault(key, 0) + 1;
            misses.put(key, missed);
            if (missed >= MISSES_BEFORE_REMOVAL) {
                ConnectableDevice device = devices.remove(key);
                misses.remove(key);
                for (DiscoveryManagerListener listener : listeners) {
                    DeviceService.deliver(() -> listener.onDeviceRemoved(this, device));
                }
            }
        }
    }

    /** Reads the device description; a device whose description cannot be read is not reported. */
    private void added(String key, String location, String ipAddress, String serviceId) {
        String friendlyName;
        String udn;
        String baseUrl;
        try {
            URL url = new URL(location);
            baseUrl = url.getProtocol() + "://" + url.getHost() + ":" + (url.getPort() < 0 ? url.getDefaultPort() : url.getPort());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (InputStream in = connection.getInputStream()) {
                Document description = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                friendlyName = text(description, "friendlyName");
                udn = text(description, "UDN");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return;
        }
        ConnectableDevice device = new ConnectableDevice(udn != null ? udn : location, ipAddress,
                friendlyName != null ? friendlyName : ipAddress, serviceId, new DeviceService(baseUrl));
        devices.put(key, device);
        misses.put(key, 0);
        for (DiscoveryManagerListener listener : listeners) {
            DeviceService.deliver(() -> listener.onDeviceAdded(this, device));
        }
    }

    private static String text(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /** The header lines of an SSDP reply, names in upper case. */
    private static Map<String, String> headers(String message) {
        Map<String, String> headers = new HashMap<>();
        String[] lines = message.split("\r?\n");
        // Only replies to this socket's own M-SEARCH count and NOTIFY announcements are never
        // read, so a device that sends ssdp:byebye is dropped only after three missed rounds; the
        // library's SSDP provider also listens for NOTIFY and removes a device on byebye.
        if (lines.length == 0 || !lines[0].startsWith("HTTP/1.1 200")) {
            return headers;
        }
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }
}
