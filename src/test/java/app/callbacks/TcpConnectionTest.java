/*
 * Checks that stopping a ProtocolConnection while its connect is still blocked closes the socket.
 * A loopback server with a backlog of one is filled with connections it never accepts, which
 * leaves the connection's connect waiting. The connection is then started and stopped. Finally the
 * server accepts until it reaches a socket that is not one of the fillers and expects end of
 * stream on it.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The classroom connection's socket life cycle, against a listening socket on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpConnectionTest {

    @Test
    public void stopDuringABlockedConnectClosesTheSocket() throws Exception {
        // Port 0 takes any free port, and a backlog of one keeps the queue short.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            InetSocketAddress address = new InetSocketAddress(server.getInetAddress(), server.getLocalPort());
            // Connections that are never accepted fill the listen queue, so the next connect waits.
            List<Socket> queued = new ArrayList<>();
            Set<Integer> queuedPorts = new HashSet<>();
            // The backlog is only a hint to the system, so fillers are added until a connect times
            // out, up to ten.
            for (int i = 0; i < 10; i++) {
                Socket socket = new Socket();
                try {
                    socket.connect(address, 300);
                } catch (SocketTimeoutException full) {
                    socket.close();
                    break;
                }
                queued.add(socket);
                queuedPorts.add(socket.getLocalPort());
            }

            ProtocolConnection connection = new ProtocolConnection("127.0.0.1", server.getLocalPort());
            // The pauses let connect start and block before onFinished runs, and let the stop
            // finish before the queue is drained.
            connection.start2();
            Thread.sleep(300);
            connection.onFinished();
            Thread.sleep(300);

            // Making room lets the waiting connect through.
            server.setSoTimeout(8000);
            Socket accepted = server.accept();
            // Queued connections are accepted in order, and fillers are recognised by their local
            // ports.
            while (queuedPorts.contains(accepted.getPort())) {
                accepted.close();
                accepted = server.accept();
            }
            accepted.setSoTimeout(3000);
            // -1 means the peer closed its end; the read timeout turns a socket left open into a
            // failure instead of a hang.
            assertEquals("the stopped connection closes its socket", -1, accepted.getInputStream().read());
            accepted.close();
            for (Socket socket : queued) {
                socket.close();
            }
        }
    }
}
