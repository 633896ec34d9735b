/*
 * Listens for TCP connections on a port and hands each accepted connection back as a
 * SocketTransport. The server socket is bound in the constructor, and accept blocks until the next
 * client arrives. close and interrupt clear the serverSocket field, which is how accept tells a
 * shutdown apart from other socket failures.
 */
package app.transport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransport;

public final class ServerSocketTransport extends Transport {
    public ServerSocket serverSocket = null;
    public int timeout = 0;
    public ServerSocketTransport(int port) throws TransportException {
        InetSocketAddress bindAddr = new InetSocketAddress(port);
        // 10800000 ms is three hours; each accepted connection gets it as both its connect and its
        // read timeout.
        timeout = 10800000;
        try {
            this.serverSocket = new ServerSocket();
            // Address reuse must be set before bind, since it has no effect once the socket is
            // bound; it lets the port be bound again while an earlier socket on it is still
            // winding down.
            this.serverSocket.setReuseAddress(true);
            this.serverSocket.bind(bindAddr);
        } catch (IOException ioe) {
            this.serverSocket = null;
            throw new TransportException("Could not create ServerSocket on address " + bindAddr.toString() + ".");
        }
    }

    @Override
    public final TTransport acceptImpl() throws TransportException {
        int timeout = this.timeout;
        ServerSocket tServerSocket = this.serverSocket;
        if (tServerSocket == null) {
            throw new TransportException(6, "Can't accept while TServerSocket closed!");
        }
        try {
            Socket client = tServerSocket.accept();
            client.setTcpNoDelay(true);
            SocketTransport tsocket = new SocketTransport(client, timeout);
            tsocket.readTimeout = timeout;
            try {
                tsocket.socket.setSoTimeout(timeout);
            } catch (SocketException sx) {
                sx.printStackTrace();
            }
            return tsocket;
        } catch (NullPointerException e) {
            if (this.serverSocket == null) {
                throw new TransportException(6, e);
            } else {
                throw new TransportException(e);
            }
        } catch (IOException e) {
            // If close ran on another thread, the field is already null and the blocked accept
            // fails with an IOException, so the exception gets code 6; other failures keep code 0.
            if (this.serverSocket == null) {
                throw new TransportException(6, e);
            } else {
                throw new TransportException(e);
            }
        }
    }

    @Override
    public void close() {
        ServerSocket serverSocket;
        if (
                (serverSocket = this.serverSocket) != null) {
            serverSocket = this.serverSocket;
            if (serverSocket == null) {
                return;
            }
            // The field is cleared before the socket is closed, so a thread blocked in accept
            // finds it null when its call fails and reports code 6.
            this.serverSocket = null;
            try {
                serverSocket.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
    }

    @Override
    public void interrupt() {
        close();
    }

    @Override
    public void listen() throws TransportException {
        ServerSocket tServerSocket = this.serverSocket;
        if (tServerSocket != null) {
            try {
                // A timeout of 0 makes accept wait without limit.
                tServerSocket.setSoTimeout(0);
            } catch (SocketException sx) {
                sx.printStackTrace();
            }
        }
    }
}
