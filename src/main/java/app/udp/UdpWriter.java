/*
 * Sends UDP datagrams to one fixed remote address and batches writes. write() appends bytes to a
 * 65536-byte buffer, and flush() sends everything appended since the last flush as a single
 * datagram, then clears the buffer. The socket comes from open() in the base class, which must be
 * called before flush().
 */
package app.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

import app.text.StringUtils;
import app.transport.TransportException;

public final class UdpWriter extends UdpTransportBase
{
    // This lock guards the write buffer and maintains ordering of writes
    public final Object lock;

    public final ByteBuffer buffer;

    public final InetSocketAddress remoteAddress;

    public UdpWriter(String host, int port)
    {
        super();
        this.lock = new Object();
        if(StringUtils.isEmpty(host))
        {
            throw new IllegalArgumentException("Remote host cannot be null");
        }

        remoteAddress = new InetSocketAddress(host, port);
        socket = null;
        synchronized (lock)
        {
            buffer = ByteBuffer.wrap(new byte[65536]);
        }
    }

    /**
     * flip makes the written bytes the readable range: writes of 10 and then 20 bytes go out as
     * one 30-byte datagram. With nothing written, a zero-length datagram is sent.
     */
    @Override
    public final void flush() throws TransportException
    {
        synchronized (lock)
        {
            try
            {
                ((Buffer) buffer).flip();
                int length = buffer.limit();
                byte[] buf = new byte[length];
                buffer.get(buf, 0, buffer.limit());
                DatagramPacket packet = new DatagramPacket(buf, 0, length, remoteAddress);

                socket.send(packet);
                ((Buffer) buffer).clear();
            }
            catch (IOException e)
            {
                throw new TransportException("Exception when writing data from UDP Socket", e);
            }
        }
    }

    //Read allowed only for Server
    @Override
    public int read(byte[] buffer, int offset, int maxLen) throws TransportException
    {
        throw new UnsupportedOperationException("Read is not supported on an UDP Client");
    }

    @Override
    public void write(byte[] buffer, int offset, int maxLen) throws TransportException
    {
        synchronized (lock)
        {
            try
            {
                // A write that does not fit in the remaining space copies nothing and fails, so
                // the data already buffered stays for the next flush.
                this.buffer.put(buffer, offset, maxLen);
            }
            catch (BufferOverflowException e)
            {
                throw new TransportException("Messages more than 65536 are not supported. Failed message size :" + maxLen);
            }
        }
    }
}
