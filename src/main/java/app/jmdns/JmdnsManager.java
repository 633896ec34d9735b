/*
 * Runs mDNS browsing and publishing for one explorer. Every public method only queues a task on
 * one single-thread executor, so tasks run one at a time, in call order, and never overlap.
 * Session holds the state those tasks share: client, listener, hosts, multicast lock, and what was
 * last published. The constructor adds the explorer to ExplorerManager before start is ever
 * called. Session.startSearch and addDiscoveryRecord need client, listener and discoveryHost to be
 * set already.
 */
package app.jmdns;

import android.content.Context;
import android.net.wifi.WifiManager;
import app.client.JmdnsClient;
import app.common.ServiceUtils;
import app.device.DeviceInfo;
import app.device.DeviceRegistrar;
import app.device.Route;
import app.device.ServiceInfo;
import app.discovery.DiscoveryHost;
import app.discovery.DiscoveryStore;
import app.discovery.ExplorerManager;
import app.discovery.ExplorerInfo;
import app.util.Logger;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mDNS explorer: runs its tasks one after another on its own thread, browses SERVICE_TYPE and
 * publishes this device's DeviceManager record.
 */
public final class JmdnsManager {
    /**
     * Used both to browse and to register, so this device browses the same type it publishes
     * under.
     */
    public static final String SERVICE_TYPE = "_dmgr._tcp.local.";

    /**
     * A single worker thread, so queued tasks never run at the same time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new common.ThreadPool.ThreadFactory("JmdnsManager"));
    public final Session session;
    /**
     * volatile, so a write on one thread, such as the executor's, is visible to reads on another.
     */
    public volatile boolean started;

    public JmdnsManager(Context context) {
        // Added to ExplorerManager here in the constructor, so the explorer is registered even if
        // start never runs.
        ExplorerInfo explorer = new ExplorerInfo("mdns", "inet", SERVICE_TYPE);
        ExplorerManager.addExplorer(explorer);
        session = new Session(context, this, explorer);
    }

    public void start(DiscoveryHost host, DeviceRegistrar registrar) {
        // Each method queues a task and returns at once; the work, and any failure, happen later
        // on the executor thread.
        executor.execute(new StartJmdnsTask(this, host, registrar));
    }

    public void stop() {
        executor.execute(new StopJmdnsTask(this));
    }

    public void search() {
        executor.execute(new SearchTask(this));
    }

    public void stopSearch() {
        executor.execute(new StopSearchTask(this));
    }

    public void resetSearch(DeviceInfo device) {
        executor.execute(new ResetSearchTask(this, device));
    }

    public void resolveService(String type, String name) {
        executor.execute(new ResolveServiceTask(this, type, name, null));
    }

    public void addDiscoveryRecord(ServiceInfo description) {
        executor.execute(new AddDiscoveryRecordTask(this, description));
    }

    public void clearCache() {
        executor.execute(new ClearCacheTask(this));
    }

    public void clearDiscoveredCache() {
        executor.execute(new ClearDiscoveredCacheTask(this));
    }

    /** The state of one started explorer. */
    public static final class Session {
        public final Context context;
        public final JmdnsManager manager;
        public final ExplorerInfo explorer;
        public String searchType;
        public JmdnsClient client;
        public MdnsServiceHandler listener;
        public DiscoveryHost discoveryHost;
        public DiscoveryStore discoveryStore;
        public DeviceRegistrar deviceRegistrar;
        /** the device published or handed to resetSearch last, and the description published last */
        public DeviceInfo deviceInfo;
        public ServiceInfo lastServiceInfo;
        public WifiManager.MulticastLock multicastLock;
        /**
         * Starts at 0 and is raised before each publish, so the first record carries sequence 1
         * and each later one a higher number.
         */
        private int sequence;

        Session(Context context, JmdnsManager manager, ExplorerInfo explorer) {
            this.context = context;
            this.manager = manager;
            this.explorer = explorer;
        }

        public void startSearch() {
            // Any previous search's listener is removed first, so calling startSearch twice leaves
            // one listener registered, not two.
            if (searchType != null) {
                client.removeServiceListener(searchType, listener);
            }
            // discoveryHost must be an ExplorerManager, or the cast on the next line throws
            // ClassCastException before the listener is added.
            searchType = SERVICE_TYPE;
            ((ExplorerManager) discoveryHost).controller.searchTracker.startTracking(explorer.getServiceName());
            client.addServiceListener(searchType, listener);
        }

        /** Publishes this device and the description under a record name; TXT as MdnsServiceHandler reads it. */
        public void addDiscoveryRecord(ServiceInfo description) {
            DeviceInfo device = ServiceUtils.getLocalDevice();
            Route route = device.routes == null ? null : device.routes.get("inet");
            // Returns before anything is unregistered, so the previous record stays published and
            // deviceInfo and lastServiceInfo are unchanged.
            if (description == null || route == null) {
                Logger.warning("JmdnsManager", "No description or inet route to publish", null);
                return;
            }
            // Optional values (at, c, fy, sn) are left out of the map when null. Numbers are
            // written with String.valueOf.
            Map<String, String> txt = new HashMap<>();
            txt.put("dpv", "1");
            txt.put("u", device.uuid);
            txt.put("n", device.friendlyName);
            txt.put("t", String.valueOf(device.deviceType));
            if (device.accountHint != null) txt.put("at", device.accountHint);
            if (device.cdsId != null) txt.put("c", device.cdsId);
            if (device.familyHint != null) txt.put("fy", device.familyHint);
            txt.put("pv", String.valueOf(device.extProtocolVersion));
            txt.put("sp", String.valueOf(route.port));
            txt.put("i", description.sid);
            txt.put("a", String.valueOf(description.accessLevel));
            txt.put("v", String.valueOf(description.version));
            txt.put("mv", String.valueOf(description.minSupportedVersion));
            txt.put("s", String.valueOf(description.security));
            txt.put("f", String.valueOf(description.flags));
            if (description.friendlyName != null) txt.put("sn", description.friendlyName);
            // The hex form of the local services' hashCode. For example, 255 gives ff, and -1
            // gives ffffffff.
            String hash = Integer.toHexString(
                    app.runtime.ServiceRuntime.getContainer().getRegistrar().getLocalServices().hashCode());
            // ++sequence raises the counter even if registration below fails. For example, sid s,
            // uuid u, hash ff and counter 2 give the name s_u_ff_3.
            MdnsRecord record = new MdnsRecord(description.sid, device.uuid, hash, ++sequence);
            try {
                // All of this client's services are unregistered first, so at most one discovery
                // record is published at a time.
                client.unregisterAllServices();
                client.registerService(SERVICE_TYPE, record.serviceName, route.port, txt);
                // Set only after registerService returns. On IOException, both fields keep the
                // values from the last successful publish.
                deviceInfo = device;
                lastServiceInfo = description;
            } catch (IOException e) {
                Logger.warning("JmdnsManager", "Failed to register the discovery record", e);
            }
        }

        public void clearListeners() {
            // Skips removal when there is no client or no search, so it can run before startSearch
            // or twice in a row.
            if (client != null && searchType != null) {
                client.removeServiceListener(searchType, listener);
            }
            // Cleared so that the next startSearch does not try to remove a listener that is
            // already gone.
            searchType = null;
            // Checked first because releasing a multicast lock that is not held throws.
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
            multicastLock = null;
        }

        public void clearDiscoveredCache() {
            // Does nothing until a listener exists. It empties only devices, not recordStore,
            // which clearCache empties.
            if (listener != null) {
                listener.devices.clear();
            }
        }

        public void clearCache() {
            if (listener != null) {
                listener.recordStore.clear();
            }
        }
    }
}
