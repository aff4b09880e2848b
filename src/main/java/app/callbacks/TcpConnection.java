/*
 * Runs a TCP client connection on background threads and leaves framing to subclasses. start2
 * spawns a thread that tears down any previous connection, connects with a 5-second timeout and
 * then starts one ReaderThread and one WriterThread on the new socket. The reader calls readFrame
 * repeatedly until it returns false or the socket closes. send turns a frame into bytes with
 * encodeFrame and queues them for the writer, which hands each batch to writeFrame. Progress and
 * failures go out through the inherited sendEmptyMessage and obtainMessage, and onFinished or
 * closeSocket stop both threads and close the socket.
 */
package app.callbacks;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import app.display.Logger;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

/**
 * 核心功能是：通过socket获取输入，输出流来进行读写的线程的start和stop
 *
 * 父类Handler用于把连接状态、错误和收到的数据以消息的形式发出。
 */
public abstract class TcpConnection extends CallbackHandler {

    /**
     * called from a worker thread: read available bytes from the socket;
     * @return true to keep the connection up
     */
    public abstract boolean readFrame(InputStream stream);

    /**
     * called from a worker thread: a frame is ready to be written to the socket
     */
    public abstract void writeFrame(OutputStream stream, byte []data);

    /**
     * converts a frame into a byte buffer.
     */
    public abstract byte [] encodeFrame(Object frame);

    /**
     * converts the payload into a 'frame'
     */
    public abstract Object decodeFrame(byte[] data);

    public static final Companion COMPANION = new Companion(null);

    public final String host;
    public final int port;
    /**
     * Assigned once connect returns while stopped is still false; cleared by closeSocket.
     */
    public Socket socket;
    /**
     * Both workers are replaced on each connect and nulled by closeSocket; send checks writer for
     * null to decide whether a frame can be queued.
     */
    public ReaderThread reader;
    public WriterThread writer;
    /**
     * Set by onFinished, so a connect still blocked at that moment closes its socket instead of
     * keeping it.
     */
    public volatile boolean stopped;

    /**
     * host must be non-null; Intrinsics.checkNotNullParameter checks it under the name "host".
     */
    public TcpConnection(String host, int port) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
        this.port = port;
    }

    public void start2() {
        TcpConnection.getLogger().debug("TcpConnection", "start");
        // Cleared before the connect thread starts, so a stop requested earlier does not cancel
        // this new attempt.
        this.stopped = false;

        class Connect extends Lambda implements Function0 {
            Connect() {
                super(0);
            }

            public final void connect() {
                // Stops the old reader and writer and closes the old socket first, so a reconnect
                // does not leave the previous threads and socket running.
                TcpConnection.this.closeSocket();
                Socket skt = null;
                try {
                    Companion companion = TcpConnection.COMPANION;
                    String addr = "connecting to " + TcpConnection.getHost(TcpConnection.this) + ':' + TcpConnection.getPort(TcpConnection.this) + "...";
                    companion.getLogger().debug("TcpConnection", addr);
                    InetSocketAddress remote = new InetSocketAddress(TcpConnection.getHost(TcpConnection.this), TcpConnection.getPort(TcpConnection.this));
                    skt = new Socket();
                    skt.setTcpNoDelay(true);
                    skt.setKeepAlive(true);

                    // Message 1 is sent before the blocking connect; message 2 follows only on
                    // success, and a timeout or refusal lands in the catch as message 5 with the
                    // exception.
                    TcpConnection.this.sendEmptyMessage(1);
                    // Blocks this background thread for up to 5000 ms; the caller of start2 has
                    // already returned.
                    skt.connect(remote, 5000);
                    if (TcpConnection.this.stopped) {
                        skt.close();
                        return;
                    }
                    String msg;
                    if (skt.isConnected()) {
                        msg = "connected to " + TcpConnection.getHost(TcpConnection.this) + ':' + TcpConnection.getPort(TcpConnection.this) + "!";
                        companion.getLogger().debug("TcpConnection", msg);
                        TcpConnection.this.sendEmptyMessage(2);
                    } else {
                        msg = "failed to connected to " + TcpConnection.getHost(TcpConnection.this) + ':' + TcpConnection.getPort(TcpConnection.this) + "!";
                        companion.getLogger().warn("TcpConnection", msg);
                    }

                    TcpConnection.setSocket(TcpConnection.this, skt);
                } catch (Exception e) {
                    // On failure no socket is stored and no workers start, so send drops frames
                    // until a later start2 succeeds.
                    TcpConnection.this.obtainMessage(5, e).sendToTarget();
                    String s = "failed to connected to " + TcpConnection.getHost(TcpConnection.this) + ':' + TcpConnection.getPort(TcpConnection.this) + "!";
                    TcpConnection.COMPANION.getLogger().warnWithThrowable("TcpConnection", s, e);
                    return;
                }
                TcpConnection self = TcpConnection.this;
                // Both workers share the same socket and fetch their streams in their
                // constructors; a failure there propagates out of connect, outside the catch
                // above, and ends this thread.
                TcpConnection.setReader(self, new TcpConnection.ReaderThread(self, skt));
                (new Thread(TcpConnection.getReader(TcpConnection.this))).start();
                self = TcpConnection.this;
                TcpConnection.setWriter(self, new TcpConnection.WriterThread(self, skt));
                (new Thread(TcpConnection.getWriter(TcpConnection.this))).start();
            }

            public Object invoke() {
                this.connect();
                return Unit.INSTANCE;
            }
        }
        // Kotlin's thread helper starts the block at once on a non-daemon thread with default
        // priority.
        ThreadsKt.thread(true, false, null, null, -1, new Connect());
    }

    /**
     * @param frame -- this is just a POJO
     */
    public void send(Object frame) {
        // Encoding runs on the caller's thread, but the bytes are only queued, so a later write
        // failure is not reported to this caller.
        byte[] data = this.encodeFrame(frame);
        WriterThread writer = this.writer;
        // With no writer, before a connect completes or after closeSocket, the frame is dropped
        // without notice.
        if (writer != null) {
            writer.enqueue(data);
        }
    }

    @Override
    public void onFinished() {
        TcpConnection.getLogger().debug("TcpConnection", "stop");
        // Set before the close is scheduled, so a connect still in progress closes its socket once
        // it returns instead of keeping it.
        this.stopped = true;
        class DisconnectTask extends Lambda implements Function0 {
            public final void disconnect() {
                TcpConnection.this.closeSocket();
            }

            public Object invoke() {
                this.disconnect();
                return Unit.INSTANCE;
            }

            DisconnectTask() {
                super(0);
            }
        }
        // closeSocket runs on its own new thread, so onFinished returns without waiting for the
        // socket to close.
        ThreadsKt.thread(true, false, null, null, -1, new DisconnectTask());
    }

    public void closeSocket() {
        TcpConnection.getLogger().debug("TcpConnection", "reset");
        ReaderThread reader = this.reader;
        if (reader != null) {
            // stop only sets a flag, and each thread exits at its next loop check; the socket
            // close below also ends both loops through their isClosed checks.
            reader.stop();
        }

        this.reader = null;
        WriterThread writer = this.writer;
        if (writer != null) {
            writer.stop();
        }

        this.writer = null;

        try {
            Socket current = this.socket;
            // Message 4 is sent only when there was a connected socket, so closing an idle or
            // never-connected instance reports no disconnect.
            if (current != null && true == current.isConnected()) {
                this.sendEmptyMessage(4);
            }

            current = this.socket;
            if (current != null) {
                current.close();
            }

            this.socket = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drains a queue of encoded frames onto the socket's output stream from its own thread;
     * enqueue and run share the queue under its monitor.
     */
    public static final class WriterThread implements Runnable {
        public final WeakReference ownerRef;
        public final WeakReference socketRef;
        public final WeakReference streamRef;
        public final OutputStream output;
        public final Socket socket;
        // 为true时线程退出
        public volatile boolean running;
        public final TcpConnection owner;
        public final List queue;

        public final void stop() {
            this.running = true;
        }

        public final void enqueue(byte[] data) {
            Intrinsics.checkNotNullParameter(data, "data");
            synchronized(this.queue) {
                this.queue.add(data);
            }
        }

        public void run() {
            try {
                while (!this.running) {
                    TcpConnection owner = this.owner;
                    if (owner == null) {
                        break;
                    }
                    Socket socket = this.socket;
                    if (socket == null || socket.isClosed() || socket.isOutputShutdown()) {
                        break;
                    }

                    List tmp;
                    synchronized(this.queue) {
                        // The queue is copied and cleared while holding the lock, so writing
                        // happens outside it and enqueue never waits on socket I/O; frames added
                        // meanwhile go into the next batch.
                        tmp = CollectionsKt.toList(this.queue);
                        this.queue.clear();
                    }

                    if (tmp.isEmpty()) {
                        // With nothing queued the thread polls every 100 ms, so a newly queued
                        // frame may wait up to that long before it is written.
                        Thread.sleep(100L);
                        continue;
                    }

                    OutputStream output = this.output;
                    if (output == null) {
                        break;
                    }
                    for (byte[] data : (List<byte[]>) tmp) {
                        owner.writeFrame(output, data);
                    }

                    Thread.sleep(10L);
                }
                this.running = true;
            } catch (Throwable t) {
                // Rethrows InterruptedException from the sleeps unchanged, which ends the thread.
                throw sneakyThrow(t);
            }
        }

        /**
         * The output stream is fetched here, and Socket.getOutputStream fails on a closed or
         * unconnected socket, so that exception is rethrown from construction.
         */
        public WriterThread(TcpConnection owner_, Socket socket_) {
            try {
                Intrinsics.checkNotNullParameter(owner_, "owner_");
                Intrinsics.checkNotNullParameter(socket_, "socket_");
                this.ownerRef = new WeakReference(owner_);
                this.socketRef = new WeakReference(socket_);
                this.streamRef = new WeakReference(socket_.getOutputStream());
                this.owner = (TcpConnection)this.ownerRef.get();
                this.socket = (Socket)this.socketRef.get();
                this.output = (OutputStream)this.streamRef.get();
                this.queue = new ArrayList();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // 不声明受检异常地重新抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Polls readFrame in a loop with no sleep of its own, so pacing depends on readFrame; in
     * ProtocolConnection that method sleeps 50 ms while data is incomplete.
     */
    public static final class ReaderThread implements Runnable {
        public final WeakReference ownerRef;
        public final WeakReference socketRef;
        public final WeakReference streamRef;
        public final TcpConnection owner;
        public final Socket socket;
        public final InputStream input;
        // 为true时线程退出
        public volatile boolean running;

        public final void stop() {
            this.running = true;
        }

        public void run() {
            while (!this.running) {
                TcpConnection owner = this.owner;
                if (owner == null) {
                    break;
                }
                Socket socket = this.socket;
                // Exits when stopped, when the socket is closed or its input is shut down, or when
                // readFrame returns false after an error or timeout.
                if (socket == null || socket.isClosed() || socket.isInputShutdown()) {
                    break;
                }
                InputStream input = this.input;
                if (input == null || !owner.readFrame(input)) {
                    break;
                }
            }
        }

        public ReaderThread(TcpConnection owner_, Socket socket_) {
            try {
                Intrinsics.checkNotNullParameter(owner_, "owner_");
                Intrinsics.checkNotNullParameter(socket_, "socket_");

                this.ownerRef = new WeakReference(owner_);
                this.socketRef = new WeakReference(socket_);
                this.streamRef = new WeakReference(socket_.getInputStream());
                this.owner = (TcpConnection)this.ownerRef.get();
                this.socket = (Socket)this.socketRef.get();
                this.input = (InputStream)this.streamRef.get();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // 不声明受检异常地重新抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Companion {
        public final Logger getLogger() {
            return TcpConnection.getLogger();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final String getHost(TcpConnection conn) {
        return conn.host;
    }

    public static final int getPort(TcpConnection conn) {
        return conn.port;
    }

    public static final ReaderThread getReader(TcpConnection conn) {
        return conn.reader;
    }

    public static final void setReader(TcpConnection conn, ReaderThread reader) {
        conn.reader = reader;
    }

    public static final WriterThread getWriter(TcpConnection conn) {
        return conn.writer;
    }

    public static final void setWriter(TcpConnection conn, WriterThread writer) {
        conn.writer = writer;
    }

    public static final void setSocket(TcpConnection conn, Socket socket) {
        conn.socket = socket;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final Logger logger;

    static {
        // One logger is shared by all connections, and its level is set once when the class loads.
        logger = new Logger();
        logger.setLevel(5);
    }

}
