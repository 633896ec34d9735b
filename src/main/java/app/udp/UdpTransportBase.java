/*
 * Handles the datagram socket shared by the UDP reader and writer. open() creates the socket
 * lazily, and close() closes and clears it so that a later open() creates a fresh one. isOpen()
 * requires a socket that exists and is not closed.
 */
package app.udp;

import java.net.DatagramSocket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransport;
import app.transport.TransportException;

import app.util.Logger;

public abstract class UdpTransportBase extends TTransport
{
    public volatile DatagramSocket socket;

    public UdpTransportBase()
    {
        super();
        socket = null;
    }

    @Override
    public void open() throws TransportException
    {
        if (socket == null)
        {
            try
            {
                // The no-argument DatagramSocket binds to any free local port, and that port is
                // what a reader reports as its connection info.
                socket = new DatagramSocket();
                socket.setTrafficClass(0x10);
            }
            catch (SocketException e)
            {
                throw new TransportException("Could not open a datagram socket");
            }
        }
    }

    @Override
    public void close()
    {
        if (socket != null)
        {
            socket.close();
            socket = null;
            Logger.debug("TUdpBase", "Closing the Datagram socket", null);
        }
    }

    @Override
    public final boolean isOpen()
    {
        return (this.socket != null && (!this.socket.isClosed()));
    }
}
