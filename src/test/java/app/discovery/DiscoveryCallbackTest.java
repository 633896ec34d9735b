/*
 * Runs the discovery manager's filter service and a callback listener on two loopback Thrift
 * servers. It then drives the filter service with hand-encoded calls and checks what reaches the
 * listener. Each setup does three things: it stores a remote device with services a and b in the
 * peer's store, builds a callback whose local route points at the listener's port, and opens one
 * client socket to the filter server. Listener events become strings on a blocking queue, so tests
 * poll them with a timeout instead of sleeping. Other tests work the manager's callback connection
 * cache directly: invoking, failing to connect, retrying and refusing callbacks on another device.
 */
package app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.common.ServiceClient;
import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceServiceRpcTest;
import app.device.FilterProcessor;
import app.device.ServiceEvents;
import app.device.ServiceInfo;
import errors.WptException;
import app.transport.ServerSocketTransport;
import app.transport.SocketTransport;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import service.BaseService;

/** The filter service over loopback RPC, and the callback connections it reports through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscoveryCallbackTest {
    /**
     * Filled by the listener's server threads and read by the test thread, hence a thread-safe
     * queue; poll with a timeout returns null when nothing arrived in time.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    DeviceServiceRpcTest.Peer peer;
    ServerSocketTransport callbackServer;
    ServerSocketTransport filterServer;
    DiscoveryManager manager;
    DeviceCallback callback;
    SocketTransport socket;
    TBinaryProtocol rpc;

    /**
     * Wraps a processor in a BaseService whose other members are nulls and no-ops, and returns the
     * thread its serve gives back for that server; the callers here ignore it.
     */
    static Thread serve(ServerSocketTransport server, final TProcessor processor) {
        return new BaseService() {
            public ServiceInfo getLocalService() { return null; }
            public TProcessor getProcessor() { return processor; }
            public void start() { }
            public void stop() { }
            public Object getAdapter() { return null; }
        }.serve(server);
    }

    /**
     * A ServiceInfo with only sid set; ServiceTrackerTest reuses it.
     */
    static ServiceInfo service(String sid) {
        ServiceInfo service = new ServiceInfo();
        service.sid = sid;
        return service;
    }

    @Before
    public void setUp() throws Exception {
        peer = new DeviceServiceRpcTest.Peer();
        // Port 0 lets the system pick a free port, which is read back later through
        // serverSocket.getLocalPort().
        callbackServer = new ServerSocketTransport(0);
        // Each listener method queues one short string, e.g. serviceAdded for device remote and
        // service a becomes "added remote a"; the tests compare against these exact strings.
        serve(callbackServer, new ServiceEvents.ServiceEventProcessor<>(new ServiceEvents.ServiceEventListener() {
            public void serviceAdded(DeviceInfo device, ServiceInfo service, String name) { events.add("added " + device.uuid + " " + service.sid); }
            public void serviceRemoved(DeviceInfo device, ServiceInfo service, String name) { events.add("removed " + service.sid); }
            public void discoveryComplete(String message) { events.add("complete"); }
            public void searchComplete(String message) { events.add("search complete"); }
        }));
        DeviceInfo local = new DeviceInfo(peer.local);
        // Pointing the local device's inet route at the listener's port is what makes calls to
        // this callback land on callbackServer.
        local.routes.get("inet").setPort(callbackServer.serverSocket.getLocalPort());
        callback = new DeviceCallback(service("app.callback"), local);

        DeviceInfo remote = new DeviceInfo(peer.local);
        remote.uuid = "remote";
        // The store holds the remote device with services a and b, so a filter on sid a has
        // exactly one match.
        peer.store.putDevice(remote);
        peer.store.addService("remote", service("a"));
        peer.store.addService("remote", service("b"));
        manager = new DiscoveryManager(peer.store);
        filterServer = new ServerSocketTransport(0);
        serve(filterServer, new FilterProcessor<>(manager));
        socket = new SocketTransport("127.0.0.1", filterServer.serverSocket.getLocalPort(), 2000, 5000);
        socket.open();
        rpc = new TBinaryProtocol(socket);
    }

    @After
    public void tearDown() {
        socket.close();
        filterServer.close();
        callbackServer.close();
        peer.server.close();
        // Runs after the servers are closed, dropping whatever connections a test registered in
        // this manager's cache.
        manager.callbacks.removeAllConnections();
    }

    /** One filter call as a remote caller makes it; returns the reply's success flag. */
    boolean call(String method, String sid) throws TException {
        // Hand-encodes a Thrift call: the message carries sequence id 7, field 1 is a one-entry
        // string map from sid to the given value, and field 2 is the callback struct, written by
        // the callback itself.
        rpc.writeMessageBegin(new TMessage(method, TMessageType.CALL, 7));
        rpc.writeStructBegin(new TStruct());
        rpc.writeFieldBegin(new TField("", TType.MAP, (short) 1));
        rpc.writeMapBegin(new TMap(TType.STRING, TType.STRING, 1));
        rpc.writeString("sid");
        rpc.writeString(sid);
        rpc.writeMapEnd();
        rpc.writeFieldEnd();
        rpc.writeFieldBegin(new TField("", TType.STRUCT, (short) 2));
        callback.write(rpc);
        rpc.writeFieldEnd();
        rpc.writeFieldStop();
        rpc.writeStructEnd();
        rpc.writeMessageEnd();
        rpc.getTransport().flush();
        // The reply must echo sequence id 7; an EXCEPTION reply is read into a
        // TApplicationException and thrown, which consumes its body so the socket stays in step
        // for the next call.
        TMessage reply = rpc.readMessageBegin();
        assertEquals(7, reply.seqid);
        if (reply.type == TMessageType.EXCEPTION) {
            throw TApplicationException.readFrom(rpc);
        }
        // Each field of the result struct is read as a bool and the last one wins; a reply with no
        // fields leaves false.
        boolean success = false;
        rpc.readStructBegin();
        for (TField field = rpc.readFieldBegin(); field.type != TType.STOP; field = rpc.readFieldBegin()) {
            success = rpc.readBool();
        }
        rpc.readStructEnd();
        rpc.readMessageEnd();
        return success;
    }

    @Test
    public void filtersAreAddedRefreshedAndRemovedOverRpc() throws Exception {
        // With no filter registered, refresh reports false.
        assertFalse(call("refresh", "a"));
        call("addServiceFilter", "a");
        assertTrue(manager.callbacks.getRegisteredIds().contains("app.callback"));
        // After the filter on sid a is added, refresh reports true, and the listener gets remote's
        // service a and then discovery complete.
        assertTrue(call("refresh", "a"));
        assertEquals("added remote a", events.poll(5, TimeUnit.SECONDS));
        assertEquals("complete", events.poll(5, TimeUnit.SECONDS));

        // Removing the filter unregisters the callback entirely, and refresh is back to false.
        call("removeServiceFilter", "a");
        assertTrue(manager.callbacks.getRegisteredIds().isEmpty());
        assertFalse(call("refresh", "a"));
    }

    @Test
    public void unknownFilterMethodIsAnsweredWithAnError() throws Exception {
        try {
            call("bogus", "a");
            fail();
        } catch (TApplicationException e) {
            assertEquals(TApplicationException.UNKNOWN_METHOD, e.getType());
        }
        // The same socket still answers after the error reply, and the refresh shows that no
        // filter was added.
        assertFalse(call("refresh", "a"));
    }

    @Test
    public void cacheInvokesTheCallbackOnItsConnection() throws Exception {
        manager.callbacks.addConnection(callback, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory(),
                ServiceEvents.ServiceEventListener.class);
        // The handler's client call travels over the cached connection to callbackServer, where
        // the listener turns it into "removed b".
        manager.callbacks.invokeCallback(callback, new ServiceClient.ServiceHandler<ServiceEvents.ServiceEventListener>() {
            public void invoke(ServiceEvents.ServiceEventListener client) throws TException {
                client.serviceRemoved(peer.local, service("b"), "mdns");
            }
            public void connectFail(int code) { events.add("fail " + code); }
        });
        assertEquals("removed b", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void unreachableCallbackIsDroppedAndTold() throws Exception {
        // With the listener closed the connect fails, so the handler gets connectFail(1) instead
        // of invoke, and the cache forgets both the connection and the registration.
        callbackServer.close();
        manager.callbacks.addConnection(callback, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory(),
                ServiceEvents.ServiceEventListener.class);
        manager.callbacks.invokeCallback(callback, new ServiceClient.ServiceHandler<ServiceEvents.ServiceEventListener>() {
            public void invoke(ServiceEvents.ServiceEventListener client) { events.add("invoked"); }
            public void connectFail(int code) { events.add("fail " + code); }
        });
        assertEquals("fail 1", events.poll(5, TimeUnit.SECONDS));
        assertNull(manager.callbacks.getConnection(callback));
        assertTrue(manager.callbacks.getRegisteredIds().isEmpty());
    }

    @Test
    public void removingAllWhileAFailedConnectDropsItsCallbackDoesNotDeadlock() throws Exception {
        // The closed listener makes the invocation fail to connect, which is what sends the
        // invoker after the write lock.
        callbackServer.close();
        // A cache of its own, so that tearDown's removal does not wait on a deadlocked one.
        CallbackConnectionCache cache = new CallbackConnectionCache(new Class<?>[]{ServiceEvents.ServiceEventListener.class});
        cache.addConnection(callback, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory(),
                ServiceEvents.ServiceEventListener.class);
        // The remover queues for the write lock first, then the invoker, inside its entry's
        // monitor, asks for it to drop the unreachable callback.
        cache.lock.writeLock().lock();
        Thread remover = new Thread(cache::removeAllConnections);
        remover.start();
        while (cache.lock.getQueueLength() < 1) Thread.sleep(5);
        cache.invokeCallback(callback, new ServiceClient.ServiceHandler<ServiceEvents.ServiceEventListener>() {
            public void invoke(ServiceEvents.ServiceEventListener client) { events.add("invoked"); }
            public void connectFail(int code) { events.add("fail " + code); }
        });
        while (cache.lock.getQueueLength() < 2) Thread.sleep(5);
        // Releasing the lock lets both proceed; a deadlock would show as the remover still alive
        // after the bounded join.
        cache.lock.writeLock().unlock();
        remover.join(5000);
        assertFalse(remover.isAlive());
        // The failure still reaches the handler once the lock is freed.
        assertEquals("fail 1", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void discoveryCallbackIsTriedThreeTimesAndFailsOnlyWhenNoTrySucceeds() throws Exception {
        manager.callbacks.addConnection(callback, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory(),
                ServiceEvents.ServiceEventListener.class);
        CallbackConnectionCache.ConnectionEntry entry = manager.callbacks.getConnection(callback);
        final AtomicInteger tries = new AtomicInteger();
        // Returns false every time, so each of its tries counts without succeeding.
        DiscoveryCallbackHandler notDone = new DiscoveryCallbackHandler() {
            public boolean invoke(ServiceEvents.ServiceEventListener client) { tries.incrementAndGet(); return false; }
            public void connectFail(int code) { events.add("fail " + code); }
        };
        // Its first try is call 4 overall, which throws; its second, call 5, returns true.
        DiscoveryCallbackHandler secondTrySucceeds = new DiscoveryCallbackHandler() {
            public boolean invoke(ServiceEvents.ServiceEventListener client) throws TException {
                if (tries.incrementAndGet() == 4) throw new WptException(1001, "busy");
                return true;
            }
            public void connectFail(int code) { events.add("fail " + code); }
        };
        entry.executor.execute(manager.callbacks.new DiscoveryCallbackInvoker(callback, notDone, entry));
        entry.executor.execute(manager.callbacks.new DiscoveryCallbackInvoker(callback, secondTrySucceeds, entry));
        CountDownLatch ran = new CountDownLatch(1);
        // Queued on the same executor after both invokers, so its countdown marks them as
        // finished.
        entry.executor.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Worked count: notDone is tried three times (calls 1 to 3) and secondTrySucceeds twice (4
        // throws, 5 succeeds), giving 5; neither handler reports connectFail, so the queue stays
        // empty.
        assertEquals(5, tries.get());
        assertNull(events.poll());
    }

    @Test
    public void callbackOnAnotherDeviceIsRefused() {
        // A copy of the callback moved onto the remote device; addConnection must reject it with
        // IllegalArgumentException and register nothing.
        DeviceCallback foreign = new DeviceCallback(callback);
        foreign.device.uuid = "remote";
        try {
            manager.callbacks.addConnection(foreign, new ServiceEvents.ServiceEventClient.ServiceEventClientFactory(),
                    ServiceEvents.ServiceEventListener.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(manager.callbacks.getRegisteredIds().isEmpty());
    }
}
