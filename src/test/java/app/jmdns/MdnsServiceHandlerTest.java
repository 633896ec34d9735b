/*
 * Feeds a resolved mDNS service to MdnsServiceHandler and checks whether it becomes a reported
 * device. Each resolve goes through handleServiceAdded and then onServiceResolved, with a loopback
 * address and a TXT map. The map's sp entry is the peer server's port, so the service exchange
 * runs against that peer over loopback. Devices the ExplorerManager reports are collected in
 * discovered, which the tests inspect. A last test drives ResetSearchTask against a hand-filled
 * JmdnsManager session to see when a search is restarted.
 */
package app.jmdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import app.client.JmdnsClient;
import app.device.DeviceInfo;
import app.device.DeviceServiceList;
import app.device.DeviceServiceRpcTest;
import app.discovery.DiscoveryStore;
import app.discovery.ExplorerManager;
import app.discovery.ExplorerInfo;
import app.dns.ResolvedService;
import app.dns.ServiceDetails;
import app.runtime.ServiceRuntime;
import app.storage.HashServicesProvider;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A resolved service is turned into a device and its services are exchanged over loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MdnsServiceHandlerTest {
    static final String NAME = "amzn.dmgr_remote_abc_1";
    DeviceServiceRpcTest.Peer peer;
    final List<DeviceServiceList> discovered = new ArrayList<>();
    MdnsServiceHandler handler;
    ExplorerManager host;

    @Before
    public void setUp() throws Exception {
        peer = new DeviceServiceRpcTest.Peer();
        // Registers a HashServicesProvider in the runtime container, backed by an in-memory SQLite
        // database from create(null).
        ServiceRuntime.container.components.put(HashServicesProvider.class, new HashServicesProvider(SQLiteDatabase.create(null)));
        // The listener lambda records each reported device list.
        host = new ExplorerManager(new DiscoveryStore(), (explorer, device) -> discovered.add(device));
        handler = new MdnsServiceHandler(new ExplorerInfo("mdns", "inet", JmdnsManager.SERVICE_TYPE),
                new JmdnsManager(RuntimeEnvironment.getApplication()), host);
    }

    @After
    public void tearDown() {
        peer.server.close();
    }

    /**
     * A TXT map that passes every rule; the rejection test changes one entry at a time from it.
     */
    Map<String, String> txt() {
        Map<String, String> txt = new HashMap<>();
        txt.put("dpv", "1");
        txt.put("u", "remote");
        txt.put("n", "Living room");
        // sp carries the loopback peer's port, which is where the service exchange is sent.
        txt.put("sp", String.valueOf(peer.server.serverSocket.getLocalPort()));
        txt.put("i", "amzn.dmgr");
        txt.put("a", "0");
        txt.put("v", "2");
        txt.put("mv", "2");
        return txt;
    }

    void resolve(Map<String, String> txt) throws Exception {
        assertNull(handler.handleServiceAdded(NAME));
        handler.onServiceResolved(new ResolvedService(NAME,
                new ServiceDetails(new InetAddress[]{InetAddress.getByName("127.0.0.1")}, "lo", txt)));
    }

    @Test
    public void serviceMeetingTheRulesIsExchangedAndReported() throws Exception {
        resolve(txt());
        assertEquals(1, discovered.size());
        // The reported service's sid is the TXT map's i value.
        assertEquals("amzn.dmgr", discovered.get(0).services.get(0).sid);
        assertEquals(1, handler.recordStore.get(NAME).state);
        assertTrue(handler.recordStore.get(NAME).complete);
    }

    @Test
    public void serviceBreakingTheRulesIsRejected() throws Exception {
        // Each map breaks one rule: v below 2, a set to 1, sp missing; none of the three gets
        // reported.
        Map<String, String> tooOld = txt();
        tooOld.put("v", "1");
        resolve(tooOld);
        Map<String, String> hidden = txt();
        hidden.put("a", "1");
        resolve(hidden);
        Map<String, String> noPort = txt();
        noPort.remove("sp");
        resolve(noPort);
        assertTrue(discovered.isEmpty());
    }

    @Test
    public void aNewAccountHintRestartsTheSearchOnlyOnce() throws Exception {
        JmdnsManager manager = new JmdnsManager(RuntimeEnvironment.getApplication());
        JmdnsManager.Session session = manager.session;
        // The session's fields are filled in by hand, with a loopback JmdnsClient that is closed
        // in finally.
        session.client = new JmdnsClient(InetAddress.getByName("127.0.0.1"));
        try {
            session.listener = handler;
            session.discoveryHost = host;
            session.deviceInfo = new DeviceInfo();
            manager.started = true;
            DeviceInfo signedIn = new DeviceInfo();
            signedIn.accountHint = "account";
            Set<String> searches = host.controller.searchTracker.searches;
            // The first run with an account hint restarts the search, adding the explorer's
            // service name to the search tracker.
            new ResetSearchTask(manager, signedIn).run();
            assertTrue(searches.contains(session.explorer.getServiceName()));
            searches.clear();
            // Run again with the same hint, it leaves the searches untouched, so the restart
            // happens only once.
            new ResetSearchTask(manager, signedIn).run();
            assertTrue(searches.isEmpty());
        } finally {
            session.client.close();
        }
    }
}
