/*
 * Checks the device-service RPC over real loopback sockets with Thrift's binary protocol. Peer
 * sets up the serving side: it registers a local device and its services in the process-wide
 * ServiceRuntime container and ExplorerManager, binds a ServerSocketTransport to a free port and
 * serves DeviceManagerService on it. Each test connects a SocketTransport to that port and calls
 * through DeviceServiceClient; the last test instead writes a reply by hand on a second listener
 * to send the wrong sequence id.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.container.ServiceContainer;
import app.discovery.DeviceManagerService;
import app.discovery.DiscoveryStore;
import app.discovery.ExplorerManager;
import app.discovery.ExplorerInfo;
import app.runtime.ServiceRuntime;
import app.transport.ServerSocketTransport;
import app.transport.SocketTransport;
import java.util.Collections;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DeviceServiceClient calls answered by DeviceManagerService over loopback sockets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceServiceRpcTest {
    /** A local device, its DeviceManager description, and that service listening on 127.0.0.1. */
    public static final class Peer {
        public final DiscoveryStore store = new DiscoveryStore();
        public final ServerSocketTransport server;
        public final DeviceInfo local = StructRoundTripTest.device();

        public Peer() throws Exception {
            DeviceRegistrar registrar = new DeviceRegistrar(local, store);
            registrar.localServices.add(StructRoundTripTest.service("amzn.dmgr"));
            // ServiceRuntime.container is static, so every new Peer replaces the one before.
            ServiceRuntime.container = new ServiceContainer(registrar);
            ExplorerManager.addExplorer(new ExplorerInfo("mdns", "inet", "_dmgr._tcp.local."));
            // Port 0 lets the system pick a free port; the real one is read back from
            // serverSocket.
            server = new ServerSocketTransport(0);
            // device() gave the inet route port 4242, so it is set to the listening port and the
            // description the service hands out names that port.
            local.routes.get("inet").setPort(server.serverSocket.getLocalPort());
            new DeviceManagerService(new ExplorerManager(store, null)).serve(server);
        }
    }

    Peer peer;
    SocketTransport socket;
    DeviceServiceClient client;

    @Before
    public void setUp() throws Exception {
        peer = new Peer();
        // Connects to whatever port Peer's server received.
        socket = new SocketTransport("127.0.0.1", peer.server.serverSocket.getLocalPort(), 2000, 5000);
        socket.open();
        client = new DeviceServiceClient.Factory().getClient(new TBinaryProtocol(socket));
    }

    @After
    public void tearDown() {
        socket.close();
        peer.server.close();
    }

    @Test
    public void voidCallReachesTheServiceAndStructsComeBack() throws Exception {
        DeviceInfo remote = StructRoundTripTest.device();
        remote.uuid = "remote";
        // A void call whose only effect is on peer.store, where the remote device and its one
        // service must appear under uuid "remote".
        client.remoteServicesFound(remote, Collections.singletonList(StructRoundTripTest.service("x")), "mdns");
        assertEquals(remote, peer.store.getDeviceInfo("remote", true));
        assertEquals(Collections.singletonList(StructRoundTripTest.service("x")), peer.store.getServices("remote"));

        // The local description comes back equal to peer.local, including the port set in Peer.
        assertEquals(peer.local, client.getFullDeviceInfo());
        DeviceServiceList services = client.getDeviceServicesBySid("amzn.dmgr");
        assertEquals("amzn.dmgr", services.services.get(0).sid);
        // An unknown sid answers with an empty list, not an error.
        assertTrue(client.getDeviceServicesBySid("none").services.isEmpty());
    }

    @Test
    public void missingResultIsThrown() throws Exception {
        try {
            // The reply to this call carries no result, and the client must turn that into
            // MISSING_RESULT.
            client.getCurrentUserInfo(false);
            fail();
        } catch (TApplicationException e) {
            assertEquals(TApplicationException.MISSING_RESULT, e.getType());
        }
        // the connection is still usable afterwards
        assertEquals(peer.local, client.getFullDeviceInfo());
    }

    @Test
    public void outOfSequenceReplyIsRejected() throws Exception {
        // A second listener with no service behind it; the thread below writes its reply.
        ServerSocketTransport fake = new ServerSocketTransport(0);
        SocketTransport socket = new SocketTransport("127.0.0.1", fake.serverSocket.getLocalPort(), 2000, 5000);
        // open() connects before accept() below runs, so accept finds the pending connection
        // instead of blocking.
        socket.open();
        TBinaryProtocol server = new TBinaryProtocol(fake.accept());
        // The same socket serves as both input and output protocol.
        DeviceServiceClient client = new DeviceServiceClient(new TBinaryProtocol(socket), new TBinaryProtocol(socket));
        Thread answer = new Thread(() -> {
            try {
                TMessage call = server.readMessageBegin();
                // Skips the argument struct without decoding it.
                TProtocolUtil.skip(server, TType.STRUCT);
                server.readMessageEnd();
                // Answers with seqid + 1: a call sent with seqid 1 gets a reply marked 2, which
                // the client must refuse.
                server.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid + 1));
                // The result struct is empty, just its field stop.
                server.writeStructBegin(new TStruct());
                server.writeFieldStop();
                server.writeStructEnd();
                server.writeMessageEnd();
                server.getTransport().flush();
            } catch (Exception e) {
                // Wrapped because the lambda's Runnable cannot throw the checked exception.
                throw new RuntimeException(e);
            }
        });
        answer.start();
        try {
            client.getFullDeviceInfo();
            fail();
        } catch (TApplicationException e) {
            assertEquals(TApplicationException.BAD_SEQUENCE_ID, e.getType());
        } finally {
            // Joined before closing, so the writer thread has finished with its end of the
            // connection.
            answer.join();
            socket.close();
            fake.close();
        }
    }
}
