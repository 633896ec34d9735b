package app.transport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Used two ways: as a client built from host and port and connected by open, or as a wrapper around a
 * socket that is already connected.
 */
public final class SocketTransport extends TIOStreamTransport {
    public final int connectTimeout;
    public Socket socket;
    public String host = null;
    public int port = 0;
    public int readTimeout = 0;

    public SocketTransport(String host, int port, int connectTimeout, int readTimeout) {
        this.host = host;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        // This only creates an unconnected socket. The connection is made later, in open.
        createSocket();
    }

    public SocketTransport(Socket socket, int connectTimeout) throws TransportException {
        this.socket = socket;
        this.connectTimeout = connectTimeout;
        try {
            // With linger off, close returns at once instead of waiting for unsent data.
            socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
        } catch (SocketException iOException) {
            iOException.printStackTrace();
        }
        // If the socket is not connected, the streams stay unset and no error is raised.
        if (!isOpen()) {
            return;
        }
        try {
            // The old SO_TIMEOUT is saved and put back afterwards, so the 2000 ms limit applies
            // only while the streams are opened.
            int delay = this.socket.getSoTimeout();
            this.socket.setSoTimeout(2000);
            this.inputStream_ = new BufferedInputStream(this.socket.getInputStream(), 1024);
            this.outputStream_ = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
            this.socket.setSoTimeout(delay);
        } catch (IOException iOException) {
            // On failure the streams and socket are closed before the exception with code 1 is
            // thrown.
            close();
            throw new TransportException(1, iOException);
        }
    }

    // Closes the streams, then the socket.
    @Override
    public final void close() {
        super.close();
        Socket tSocket = this.socket;
        if (tSocket != null) {
            try {
                tSocket.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            // Clearing the field makes isOpen return false, and lets open create a new socket and connect
            // again.
            this.socket = null;
        }
    }

    // Address of the connected peer, or null.
    public final String getPeerAddress() {
        Socket tSocket = this.socket;
        if (tSocket != null && tSocket.isConnected()) {
            return this.socket.getInetAddress().getHostAddress();
        }
        return null;
    }

    // Whether the socket exists and is connected.
    @Override
    public final boolean isOpen() {
        Socket tSocket = this.socket;
        if (tSocket == null) {
            return false;
        }
        return tSocket.isConnected();
    }

    // Connects to host and port unless already connected.
    @Override
    public final void open() throws TransportException {
        // Does nothing when already connected.
        if (isOpen()) {
            return;
        }
        String targetHost = this.host;
        // An empty host is rejected the same way as a null host. The port must be greater than 0.
        if (targetHost == null || targetHost.length() == 0) {
            throw new TransportException(1, "Cannot open null host.");
        }
        int i = this.port;
        if (i <= 0) {
            throw new TransportException(1, "Cannot open without port.");
        }
        if (this.socket == null) {
            createSocket();
        }
        try {
            // The connect waits at most connectTimeout ms; a value of 0 means no limit.
            this.socket.connect(new InetSocketAddress(targetHost, i), this.connectTimeout);
            this.inputStream_ = new BufferedInputStream(this.socket.getInputStream(), 1024);
            this.outputStream_ = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
        } catch (IOException iOException) {
            close();
            throw new TransportException(1, iOException);
        }
    }

    public final void createSocket() {
        this.socket = new Socket();
        try {
            this.socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
            // readTimeout is read only here. Changing the field later does not affect a socket
            // that already exists.
            this.socket.setSoTimeout(this.readTimeout);
        } catch (SocketException iOException) {
            // Option failures are printed and the socket is kept anyway.
            iOException.printStackTrace();
        }
    }
}
