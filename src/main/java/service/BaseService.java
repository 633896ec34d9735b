/*
 * Subclasses supply the service description, a Thrift processor, start, stop and an adapter, and
 * serve runs that processor on a server transport. serve starts an acceptor thread marked as a
 * daemon and returns it. Each accepted client gets its own thread, also a daemon because threads
 * take that setting from the thread that creates them. Each client thread reads calls in the
 * binary protocol until the processor returns false or throws, then closes the client.
 */
package service;

import app.device.ServiceInfo;
import app.transport.Transport;
import app.util.Logger;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;

/** A service this device offers; serve() answers its calls on a server transport. */
public abstract class BaseService {
    public abstract ServiceInfo getLocalService();

    public abstract TProcessor getProcessor();

    public abstract void start();

    public abstract void stop();

    public abstract Object getAdapter();

    /** Accepts connections until the server transport is closed; one thread per connection. */
    public final Thread serve(final Transport server) {
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    final TTransport client;
                    try {
                        client = server.accept();
                    } catch (TException e) {
                        // A failing accept, such as one after the server transport is closed, ends
                        // the acceptor; client threads already running carry on.
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TBinaryProtocol protocol = new TBinaryProtocol(client);
                            // getProcessor is called once per connection, so whether connections
                            // share a processor depends on the subclass.
                            TProcessor processor = getProcessor();
                            try {
                                // One TBinaryProtocol serves as both input and output, and each
                                // pass of the loop handles one call.
                                while (processor.process(protocol, protocol)) {
                                }
                            } catch (TException e) {
                                // A dropped connection arrives as a TException and is logged at
                                // debug level only.
                                Logger.debug("BaseService", "Connection ended", e);
                            } finally {
                                // The client is closed however the loop ended, including by a
                                // runtime exception.
                                client.close();
                            }
                        }
                    }, "BaseService_client").start();
                }
            }
        }, "BaseService_accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return acceptor;
    }
}
