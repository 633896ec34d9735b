/*
 * Builds sample DeviceInfo and ServiceInfo values, shared with DeviceServiceRpcTest in the same
 * package, and checks that DeviceServiceList and DeviceCallback read back equal after a
 * TBinaryProtocol write into memory.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class StructRoundTripTest {
    /**
     * Sample device with each kind of part the structs carry: strings, primitives set through
     * setters, one route and a one-entry dictionary.
     */
    static DeviceInfo device() {
        DeviceInfo device = new DeviceInfo();
        device.uuid = "uuid-1";
        device.friendlyName = "Stick";
        device.setDeviceType(7);
        device.setExtProtocolVersion(3);
        device.accountHint = "acct";
        Route route = new Route();
        route.ipv4Address = "127.0.0.1";
        route.setPort(4242);
        // The route is stored under "inet", the key whose port DeviceServiceRpcTest's Peer
        // changes.
        device.addRoute(route, "inet");
        device.exInfo = new Dictionary();
        device.exInfo.version = 2;
        device.exInfo.entries = new HashMap<>();
        device.exInfo.entries.put("k", "v");
        return device;
    }

    /**
     * Sample service for a given sid; version and accessLevel each come with a raised isSet entry.
     */
    static ServiceInfo service(String sid) {
        ServiceInfo service = new ServiceInfo();
        service.sid = sid;
        service.version = 2;
        service.isSet[3] = true;
        service.accessLevel = 4;
        service.isSet[0] = true;
        return service;
    }

    @Test
    public void structsSurviveWriteAndRead() throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        TBinaryProtocol protocol = new TBinaryProtocol(buffer);
        DeviceServiceList list = new DeviceServiceList(device(), Arrays.asList(service("a"), service("b")));
        // Both structs go into one buffer and are read back in the same order, since the buffer is
        // read from the front.
        list.write(protocol);
        DeviceCallback callback = new DeviceCallback(service("c"), device());
        callback.write(protocol);

        DeviceServiceList listRead = new DeviceServiceList();
        listRead.read(protocol);
        DeviceCallback callbackRead = new DeviceCallback();
        callbackRead.read(protocol);
        assertEquals(list, listRead);
        // Beyond equals, spot checks that a setter-set primitive and the dictionary entry
        // survived.
        assertEquals(3, listRead.device.extProtocolVersion);
        assertEquals("v", listRead.device.exInfo.entries.get("k"));
        assertEquals(callback, callbackRead);
    }
}
