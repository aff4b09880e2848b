/*
 * Accepts loopback TCP connections, reading each on its own daemon thread as little-endian frames:
 * a 24-byte header starting with PREFIX, whose long at offset 16 gives the length of a UTF-8 JSON
 * body. Each nsb_classroom_statistics report is answered with an ack frame echoing its
 * statisticsStartTimestamp, other reports get no reply, and a wrong prefix closes the connection.
 */
package stubs.classroom;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the classroom statistics-collection server that StatisticCollector reports to
 * (server.md 3.5): little-endian frames of "PREFIX", a short version, a long reserve and a long
 * length, then UTF-8 JSON. Each "nsb_classroom_statistics" report is acknowledged with its
 * statisticsStartTimestamp.
 */
public final class StatisticsServer {
    public static final int DEFAULT_PORT = 18601;
    private static final byte[] PREFIX = "PREFIX".getBytes(StandardCharsets.UTF_8);

    private final ServerSocket serverSocket;

    private StatisticsServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Listens on 127.0.0.1 at the given port (0 picks a free one). */
    public static StatisticsServer start(int port) throws IOException {
        StatisticsServer server = new StatisticsServer(port);
        Thread acceptor = new Thread(() -> {
            while (!server.serverSocket.isClosed()) {
                try {
                    Socket socket = server.serverSocket.accept();
                    Thread reader = new Thread(() -> server.serve(socket), "statistics-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException ignored) {
                }
            }
        }, "statistics-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] header = new byte[24];
            while (true) {
                in.readFully(header);
                ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                if (!Arrays.equals(Arrays.copyOf(header, 6), PREFIX)) {
                    break;
                }
                b.position(16);
                byte[] body = new byte[(int) b.getLong()];
                in.readFully(body);
                JsonObject report = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!report.has("type") || !"nsb_classroom_statistics".equals(report.get("type").getAsString())) {
                    continue;
                }
                JsonObject ack = new JsonObject();
                ack.addProperty("type", "nsb_classroom_statistics_ack");
                ack.add("statisticsStartTimestamp", report.get("statisticsStartTimestamp"));
                byte[] payload = ack.toString().getBytes(StandardCharsets.UTF_8);
                ByteBuffer frame = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
                frame.put(PREFIX).putShort((short) 1).putLong(0).putLong(payload.length).put(payload);
                out.write(frame.array());
                out.flush();
            }
        } catch (EOFException | SocketException ignored) {
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
