/*
 * Receives UDP datagrams on a background task and serves them to read() as one continuous byte
 * stream. ReceiveLoop appends each datagram's payload to a shared 65536-byte buffer, and read()
 * consumes bytes starting at readOffset. Both sides work under lock, and notifyAll wakes a blocked
 * reader. open() must run before reading, because it creates the socket and starts the receive
 * task; close() closes the socket and shuts the task runner down. Datagram boundaries are not
 * kept, so consecutive packets are concatenated.
 */
package app.udp;

import app.util.Logger;
import app.common.TaskRunner;

import java.net.DatagramPacket;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

import app.transport.TransportException;

public final class UdpReader extends UdpTransportBase
{
    public final TaskRunner receiveThread;

    public final Object lock = new Object();

    /**
     * The unread bytes lie between readOffset and the buffer's position. The receive loop writes
     * at position and read() advances readOffset, moving position only temporarily.
     */
    public final ByteBuffer buffer;

    public int readOffset;

    public UdpReader()
    {
        super();
        receiveThread = new TaskRunner("TUdpReader");
        synchronized (lock)
        {
            buffer = ByteBuffer.wrap(new byte[65536]);
            readOffset = buffer.position();
        }
    }

    @Override
    public void open() throws TransportException
    {
        super.open();
        synchronized (receiveThread)
        {
            receiveThread.init(1, false);
        }
        receiveThread.execute(new ReceiveLoop());
    }

    @Override
    public final void flush() throws TransportException
    {
        // Read doesn't have any usecase like writing and hence this method is a no-op
    }

    @Override
    public int read(byte[] readBuf, int offset, int maxLen) throws TransportException
    {
        // With nothing buffered, the caller waits once for a notify from the receive loop. If the
        // buffer is still empty after waking, as happens when the loop ends or the wait is
        // interrupted, 0 is returned instead of waiting again.
        synchronized (lock)
        {
            int totalRead = 0;
            if (availableBytes() <= 0)
            {
                try
                {
                    lock.wait();
                }
                catch (InterruptedException e)
                {
                    Logger.debug("TUdpReader", "Exception when waiting for the data to become available", null);
                }

                if (availableBytes() <= 0)
                {
                    return 0;
                }
            }

            int availableBytes = availableBytes();
            // Position marks where the receive loop writes next, so it is saved and restored
            // around the copy and only readOffset advances. With 300 unread bytes and maxLen 100,
            // 100 bytes are copied and readOffset moves forward by 100.
            int savedPosition = buffer.position();
            ((Buffer) buffer).position(readOffset);

            int expectedBytes = maxLen;
            if (expectedBytes > availableBytes)
            {
                expectedBytes = availableBytes;
            }

            // Read all the content from the index the caller wanted
            // to the limit of the available bytes
            buffer.get(readBuf, offset, expectedBytes);
            readOffset = buffer.position();
            ((Buffer) buffer).position(savedPosition);
            totalRead = expectedBytes;
            return totalRead;
        }
    }

    @Override
    public void write(byte[] readBuf, int offset, int maxLen) throws TransportException
    {
        throw new UnsupportedOperationException("Write operation is not supported on an UDP Server Socket");
    }

    public int availableBytes()
    {
        synchronized (lock)
        {
            return buffer.position() - readOffset;
        }
    }

    @Override
    public void close()
    {
        super.close();

        // super.close() clears the socket first, so a receive that then fails sees isOpen() false
        // and the loop stops.
        receiveThread.shutdown(2000L, 5000L);
    }

    public final class ReceiveLoop extends TaskRunner.Task
    {
        public volatile boolean stopped = false;

        public ReceiveLoop()
        {
            super(0);
        }

        @Override
        public final void runTask()
        {
            // One packet array is reused for every receive, which works because each payload is
            // copied into the shared buffer under lock before the next receive starts.
            byte[] packetBuf = new byte[65536];
            while (!stopped)
            {
                DatagramPacket packet = new DatagramPacket(packetBuf, 65536);
                try
                {
                    // Receive the packet on the socket
                    socket.receive(packet);

                    if (packet.getLength() > 0)
                    {
                        synchronized (lock)
                        {
                            // Kept so that, after the put, readers are notified only if bytes were
                            // actually appended.
                            int previousPosition = buffer.position();

                            // DONT use the old info of buffer like position etc after compacting the buffer
                            if (packet.getLength() > buffer.remaining())
                            {
                                ((Buffer) buffer).limit(buffer.position());
                                ((Buffer) buffer).position(readOffset);
                                // Compaction moves the unread bytes to the front. For example,
                                // with position 60000, readOffset 50000 and a 10000-byte packet
                                // (5536 bytes free), the 10000 unread bytes end up at 0..10000,
                                // position becomes 10000 and 55536 bytes are free, so the packet
                                // fits.
                                buffer.compact();
                                readOffset = 0;
                                // The old position is stale after compaction, so the comparison
                                // point is taken again from the compacted buffer.
                                previousPosition = buffer.position();
                            }

                            // Get the updated state of Buffer now.
                            if (packet.getLength() > buffer.remaining())
                            {
                                Logger.error("TUdpReader",
                                    "Discarding UDP packet as the size is larger than buffer. Buffer Size :65536. Received Packet Size :"
                                        + packet.getLength(), null);
                            }
                            try{
                                // If the packet still exceeds the free space, put throws
                                // BufferOverflowException without copying anything, so the packet
                                // is dropped and the unread data stays intact.
                                buffer.put(packet.getData(), 0, packet.getLength());
                                if(previousPosition != buffer.position())
                                {
                                    // Notify someone waiting for the data to be available
                                    lock.notifyAll();
                                }
                            } catch (BufferOverflowException e)
                            {
                                Logger.error("TUdpReader",
                                        "BufferOverflow: Discarding UDP packet as the size is larger than buffer. Buffer Size :65536. Received Packet Size :"
                                                + packet.getLength(), null);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // A receive failure while the socket is open is logged and the loop carries
                    // on; once close() or cancel() has closed the socket, the loop stops.
                    if (isOpen())
                    {
                        Logger.error("TUdpReader", "Exception when reading data from UDP Socket", e);
                    }
                    else
                    {
                        // There is no point of running this thread if the transport had already been disconnected. Hence quit this thread
                        stopped = true;
                        Logger.debug("TUdpReader", "Socket closed already. Stopping continuous receive thread", null);
                    }
                }
            }

            // Notify anyone who is waiting for data. Else they will wait infinitly for the data as there is no other packet coming in.
            synchronized (lock)
            {
                // This final notify releases a reader blocked in read(), which then finds no new
                // data and returns 0.
                lock.notifyAll();
            }
        }

        @Override
        public final void cancel()
        {
            // Closing the socket makes a blocked receive throw, which ends the loop on its next
            // check.
            stopped = true;
            socket.close();
        }
    }
}
