package app.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.connection.ConnectionRequest;
import app.device.DeviceServiceRpcTest;
import app.device.Route;
import app.transport.TransportException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.apache.thrift.transport.TTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "udp" channel over 127.0.0.1 unicast: a reader, its connection string, and a writer to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UdpTransportTest {
    final UdpTransportFactory factory = new UdpTransportFactory();
    DeviceServiceRpcTest.Peer peer;

    @Before
    public void setUp() throws Exception {
        peer = new DeviceServiceRpcTest.Peer();
    }

    @After
    public void tearDown() {
        peer.server.close();
    }

    /**
     * Loops because a read can return fewer bytes than asked for; for example 40000 bytes may come
     * in several reads, each offset by what has already arrived.
     */
    static String read(TTransport reader, int length) throws Exception {
        byte[] buf = new byte[length];
        int got = 0;
        while (got < length) {
            got += reader.read(buf, got, length - got);
        }
        return new String(buf, StandardCharsets.UTF_8);
    }

    @Test
    public void writerReachesTheReaderNamedByItsConnectionInfo() throws Exception {
        TTransport reader = factory.getTransport(new ConnectionRequest(null));
        reader.open();
        try {
            String info = factory.getConnectionInfo(reader);
            assertTrue(info, info.startsWith("udp://" + peer.local.uuid + ":"));
            Route route = factory.parseRoute(info);
            assertEquals("127.0.0.1", route.ipv4Address);
            TTransport writer = factory.getTransport(new ConnectionRequest(route));
            writer.open();
            // Two writes, a flush, one more write and a second flush must reach the reader as one
            // 10-byte "hello udp!" in order.
            writer.write("hello ".getBytes(StandardCharsets.UTF_8), 0, 6);
            writer.write("udp".getBytes(StandardCharsets.UTF_8), 0, 3);
            writer.flush();
            writer.write("!".getBytes(StandardCharsets.UTF_8), 0, 1);
            writer.flush();
            writer.close();
            assertEquals("hello udp!", read(reader, 10));
        } finally {
            reader.close();
        }
        assertTrue(!reader.isOpen());
    }

    @Test
    public void waitingReaderWakesForADatagramThatMovesTheUnreadBytes() throws Exception {
        TTransport reader = factory.getTransport(new ConnectionRequest(null));
        reader.open();
        try {
            TTransport writer = factory.getTransport(new ConnectionRequest(factory.parseRoute(factory.getConnectionInfo(reader))));
            writer.open();
            // 40000 bytes is a single datagram below the 65536-byte write limit checked at the
            // end.
            byte[] datagram = new byte[40000];
            writer.write(datagram, 0, datagram.length);
            writer.flush();
            assertEquals(40000, read(reader, 40000).length());
            FutureTask<String> next = new FutureTask<>(() -> read(reader, 40000));
            Thread waiting = new Thread(next);
            waiting.start();
            while (waiting.getState() != Thread.State.WAITING) Thread.sleep(5);
            writer.write(datagram, 0, datagram.length);
            writer.flush();
            // The 5-second limit makes a reader that never wakes fail with TimeoutException
            // instead of hanging.
            assertEquals(40000, next.get(5, TimeUnit.SECONDS).length());
            writer.close();
        } finally {
            reader.close();
        }
    }

    @Test
    public void badRoutesAndOversizedWritesAreRefused() throws Exception {
        // Both are refused: the first has the right uuid but the tcp scheme, the second the udp
        // scheme but a uuid not known.
        for (String channel : new String[]{"tcp://" + peer.local.uuid + ":5", "udp://unknown:5"}) {
            try {
                factory.parseRoute(channel);
                fail(channel);
            } catch (TransportException expected) {
            }
        }
        // A route with no IPv4 address gives no transport at all.
        assertNull(factory.getTransport(new ConnectionRequest(new Route())));
        Route route = new Route();
        route.ipv4Address = "127.0.0.1";
        TTransport writer = factory.getTransport(new ConnectionRequest(route));
        try {
            // Connection info exists only for readers; asking it of a writer throws.
            factory.getConnectionInfo(writer);
            fail();
        } catch (TransportException expected) {
        }
        // 65536 bytes fit in a writer's buffer; one more byte before a flush throws
        // TransportException.
        writer.write(new byte[65536], 0, 65536);
        try {
            writer.write(new byte[1], 0, 1);
            fail();
        } catch (TransportException expected) {
        }
    }
}
