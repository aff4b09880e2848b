/*
 * Reads and writes length-prefixed frames on top of TcpConnection's socket threads. The reader
 * thread polls readFrame, which works as a two-stage state machine. It waits until a full header
 * is available, stores it in header and moves to state 1. It then waits for the payload, decodes
 * it through decodeFrame and the registry, posts the result as message 6 and returns to state 0.
 * serialize builds the outgoing bytes for encodeFrame, and closeSocket clears the parse state so
 * the next connection starts at a header.
 */
package app.callbacks;

import com.google.protobuf.GeneratedMessage;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.classroom.monitor.FieldBundle;
import app.classroom.monitor.MessagePack;
import app.classroom.monitor.MessageRegistry;
import app.config.AppConfigHolder;
import app.display.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Frames are a 16-byte little-endian header followed by the payload.
 * 1) message registry: parses the payload by its type
 * 2) header: the header of the frame being read
 *
 * state: 0 = reading header, 1 = reading payload
 */
public final class ProtocolConnection extends TcpConnection {


    public static final Companion COMPANION2 = new Companion(null);
    public final MessageRegistry codec = new MessageRegistry();
    public MessagePack header;
    public int state;
    /**
     * Zero means no timing has started, so the first readFrame call only records the current time;
     * the value is reset after each completed header and each completed frame.
     */
    public long frameStartNanos;

    @Override
    public byte[] encodeFrame(Object frame) {
        MessagePack pack = (MessagePack)frame;
        return this.serialize(pack);
    }

    @Override
    public boolean readFrame(InputStream stream) {
        try {
            Intrinsics.checkNotNullParameter(stream, "stream");

            int available;
            try {
                available = stream.available();
            } catch (Exception e) {
                this.obtainMessage(5, e).sendToTarget();
                return false;
            }

            long now = System.nanoTime();
            if (0L == this.frameStartNanos) {
                this.frameStartNanos = now;
            } else if (60000000000L < now - this.frameStartNanos) {
                // 距上次完成读取已超过60秒，视为超时
                this.sendEmptyMessage(7);
                return false;
            }

            // Example: with 10 bytes available the header stage sleeps 50 ms and returns true so
            // the reader loop polls again; with 40 bytes available it reads 16 here and goes on to
            // the payload stage with 24.
            if (0 == this.state) {
                if (16 > available) {
                    Thread.sleep(50L);
                    return true;
                }

                byte[] buf = new byte[16];
                int b = 0;
                // read may return fewer bytes than asked, so the loop keeps reading until all 16
                // arrive; a negative count means the peer closed the stream.
                while (b < 16) {
                    int data = 16 - b;

                    try {
                        int n = stream.read(buf, b, data);
                        if (n < 0) {
                            this.obtainMessage(5, new EOFException()).sendToTarget();
                            return false;
                        }
                        b += n;
                    } catch (Exception e) {
                        this.obtainMessage(5, e).sendToTarget();
                        return false;
                    }
                }

                ByteBuffer it = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
                // The fields are read as int, short, short, int, int, which uses exactly the 16
                // header bytes in little-endian order.
                this.header = new MessagePack(it.getInt(), it.getShort(), it.getShort(), it.getInt(), it.getInt());
                this.state = 1;
                // Falls through to the payload stage in the same call, with the available count
                // reduced by the header bytes just read.
                available -= b;
                this.frameStartNanos = now;
            }

            if (1 == this.state) {
                FieldBundle header = this.header;
                Intrinsics.checkNotNull(header);
                // getTag() of the stored header is taken as the payload length; a length of 0
                // gives an empty payload that still goes through decodeFrame.
                int length = header.getTag();
                if (length < 0) {
                    this.obtainMessage(5, new IOException("Invalid frame length: " + length)).sendToTarget();
                    return false;
                }
                // If the payload has not fully arrived, the header stays stored and state stays 1,
                // so later calls skip straight to this check against a fresh available count.
                if (length > available) {
                    Thread.sleep(50L);
                    return true;
                }

                byte[] buf = new byte[length];
                int b = 0;
                while (b < length) {
                    int data = length - b;

                    try {
                        int n = stream.read(buf, b, data);
                        if (n < 0) {
                            this.obtainMessage(5, new EOFException()).sendToTarget();
                            return false;
                        }
                        b += n;
                    } catch (Exception e) {
                        this.obtainMessage(5, e).sendToTarget();
                        return false;
                    }
                }

                this.obtainMessage(6, this.decodeFrame(buf)).sendToTarget();
                this.state = 0;
                this.header = null;
                this.frameStartNanos = now;
            }

            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void closeSocket() {
        super.closeSocket();
        // Resetting after super.closeSocket discards any half-read frame, so the next connection
        // starts by reading a header with a fresh timer.
        this.frameStartNanos = 0L;
        this.state = 0;
        this.header = null;
    }

    @Override
    public void writeFrame(OutputStream stream, byte[] data) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        Intrinsics.checkNotNullParameter(data, "data");

        try {
            stream.write(data);
            stream.flush();
        } catch (Exception e) {
            // The error is posted as message 5, but the writer thread keeps running because its
            // loop only stops on a closed socket or stop().
            e.printStackTrace();
            this.obtainMessage(5, e).sendToTarget();
        }

    }

    public MessagePack decodeFrame(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        MessagePack frame = this.header;
        Intrinsics.checkNotNull(frame);

        // The same header object is returned as the frame, now with its payload filled by the
        // registry using the type from its third field.
        frame.setPayload(this.codec.parse(((Number)frame.getThird()).shortValue(), data));
        return frame;
    }

    public byte[] serialize(MessagePack payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        GeneratedMessage it = (GeneratedMessage)payload.getPayload();
        byte[] encoded;
        if (null != it) {
            encoded = it.toByteArray();
        } else {
            encoded = null;
        }

        byte[] bytes = null != encoded ? encoded : new byte[0];
        byte[] mbuf = new byte[12 + bytes.length];
        ByteBuffer buf = ByteBuffer.wrap(mbuf);
        // Layout is protocol version int, second and third fields as shorts, body length int, then
        // the body, all little-endian; for example, a 5-byte body gives a 17-byte array with 5
        // written at offset 8, and a null payload gives 12 bytes.
        buf.order(ByteOrder.LITTLE_ENDIAN).putInt(AppConfigHolder.getInstance().getProtocolVersion()).putShort(((Number)payload.getSecond()).shortValue()).putShort(((Number)payload.getThird()).shortValue()).putInt(bytes.length).put(bytes);
        return mbuf;
    }


    public ProtocolConnection(String host, int port) {
        super(host, port);
        Intrinsics.checkNotNullParameter(host, "host");
    }

    public void sendMessage(MessagePack payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        // Encodes on the caller's thread and queues the bytes for the writer; if no writer exists
        // yet, the message is dropped.
        super.send(payload);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Logger log = new Logger();

}
