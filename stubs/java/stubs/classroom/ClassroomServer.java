package stubs.classroom;

import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the classroom TCP server that the app's classroom connection talks to
 * (ProtocolConnection, ClassroomConnectionTcp): little-endian frames, 12-byte header from the
 * client (magic, module, type, length), 16-byte header to it (magic, module, type, code, length),
 * protobuf bodies. A member registers in a room (type 1, reply code 0), asks for the history
 * (type 6 "reconnect") and reports "ready"; timing probes (type 101) are acknowledged; an empty
 * frame goes to every client every 5 s; drawing messages go to the room's other members and
 * window and control messages to all of them. Rooms, members and board state live in memory and
 * come from what the clients send. Runs alone through main or inside a test through start/stop.
 */
public final class ClassroomServer {
    public static final int MAGIC = -21415431;
    public static final int DEFAULT_PORT = 18600;

    private final ServerSocket serverSocket;
    private final Map<String, Room> rooms = new HashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService keepAlive = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "classroom-keep-alive");
        t.setDaemon(true);
        return t;
    });

    private ClassroomServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Listens on 127.0.0.1 at the given port (0 picks a free one). */
    public static ClassroomServer start(int port) throws IOException {
        ClassroomServer server = new ClassroomServer(port);
        Thread acceptor = new Thread(server::acceptLoop, "classroom-server");
        acceptor.setDaemon(true);
        acceptor.start();
        server.keepAlive.scheduleAtFixedRate(server::sendKeepAlive, 5, 5, TimeUnit.SECONDS);
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        keepAlive.shutdownNow();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    /** Runs this server and the statistics server; ports may be given as arguments. */
    public static void main(String[] args) throws Exception {
        ClassroomServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        StatisticsServer stats = StatisticsServer.start(args.length > 1 ? Integer.parseInt(args[1]) : StatisticsServer.DEFAULT_PORT);
        System.out.println("classroom server on 127.0.0.1:" + server.getPort() + ", statistics on 127.0.0.1:" + stats.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                // A client that sends nothing for a minute (it probes at least every 5 s) is dropped.
                socket.setSoTimeout(60000);
                Connection c = new Connection(socket);
                connections.add(c);
                Thread reader = new Thread(c, "classroom-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendKeepAlive() {
        for (Connection c : connections) {
            c.send((short) 0, (short) 0, 0, new byte[0]);
        }
    }

    private synchronized Room room(String classId) {
        return rooms.computeIfAbsent(classId, Room::new);
    }

    /** One client socket; frames are read on its own thread and written under its lock. */
    final class Connection implements Runnable {
        final Socket socket;
        private final OutputStream out;
        Room room;
        String uId;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] header = new byte[12];
                while (true) {
                    in.readFully(header);
                    ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                    b.getInt();
                    short module = b.getShort();
                    short type = b.getShort();
                    int length = b.getInt();
                    if (length < 0) {
                        break;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    handle(this, module, type, body);
                }
            } catch (EOFException | SocketException ignored) {
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close();
            }
        }

        void send(short module, short type, int code, Message msg) {
            send(module, type, code, msg != null ? msg.toByteArray() : new byte[0]);
        }

        /** A failed write closes the socket; the reader thread then takes the member out. */
        synchronized void send(short module, short type, int code, byte[] body) {
            ByteBuffer b = ByteBuffer.allocate(16 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(MAGIC).putShort(module).putShort(type).putInt(code).putInt(body.length).put(body);
            try {
                out.write(b.array());
                out.flush();
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        void close() {
            if (connections.remove(this)) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                if (room != null) {
                    room.leave(this);
                }
            }
        }
    }

    private void handle(Connection c, short module, short type, byte[] body) throws InvalidProtocolBufferException {
        if (type == 0) {
            // Heartbeat.
            return;
        }
        if (type == MemberModule.MemberProtoMsgType.MEMBER_RESPONSE_VALUE) {
            MemberModule.MemRegisterRequest request = MemberModule.MemRegisterRequest.parseFrom(body);
            if (request.getClassId().isEmpty() || request.getUId().isEmpty()) {
                c.send(module, type, 1, new byte[0]);
                return;
            }
            Room joined = room(request.getClassId());
            if (c.room != null && c.room != joined) {
                c.room.leave(c);
            }
            c.room = joined;
            c.uId = request.getUId();
            joined.register(c, request);
            c.send(module, type, 0, MemberModule.MemberResponse.getDefaultInstance());
            return;
        }
        if (type == TrailModule.TrailProtoMsgType.CLASSROOM_RTT_CONTROL_VALUE) {
            TrailModule.ClassroomRTTControl probe = TrailModule.ClassroomRTTControl.parseFrom(body);
            // The client's echo of an ack is not answered again.
            if (!probe.getIsAck()) {
                c.send(module, type, 0, probe.toBuilder().setIsAck(true).build());
            }
            return;
        }
        Room room = c.room;
        if (room == null) {
            // Nothing but registration and probes before a member is in a room.
            return;
        }
        if (type == MemberModule.MemberProtoMsgType.MEMBER_RECONNECT_VALUE) {
            MemberModule.MemberReconnect msg = MemberModule.MemberReconnect.parseFrom(body);
            if ("reconnect".equals(msg.getAction())) {
                room.sendHistory(c);
            } else if ("ready".equals(msg.getAction())) {
                c.send(module, type, 0, msg.toBuilder().setAction("success").build());
            }
            return;
        }
        if (type == MemberModule.MemberProtoMsgType.MEMBER_LOGOUT_VALUE) {
            c.close();
            return;
        }
        room.apply(type, body);
        // A rest control (the rest reminder, or a student's answer to it) goes to the others.
        room.relay(c, module, type, body, Room.isDrawing(type) || type == TrailModule.TrailProtoMsgType.CLASS_REST_VALUE);
    }
}
