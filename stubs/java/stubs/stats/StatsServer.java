package stubs.stats;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the statistics report server that com.letv.tracker2.msg.sender.Server talks to:
 * a socket on 127.0.0.1 that reads each frame (type byte, hardware byte, ext byte, 4-byte length,
 * protobuf body; types 0x84.. are gzipped), decodes the body with the tracker's own messages,
 * keeps what it decoded, and answers one status byte (0 = ok, 1 = could not decode).
 * start() sets the system property "stats.server" that Server reads at each send. There is one
 * server a process: start() hands out the running one, and it runs until the process ends.
 */
public class StatsServer {
    private final ServerSocket mSocket;
    private final List<GeneratedMessage> mReceived = new ArrayList<GeneratedMessage>();

    private StatsServer() throws IOException {
        mSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mSocket.isClosed()) {
                    try {
                        serve(mSocket.accept());
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        }, "stats-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static StatsServer sRunning;

    public static synchronized StatsServer start() throws IOException {
        if (sRunning == null) {
            sRunning = new StatsServer();
            System.setProperty("stats.server", "127.0.0.1:" + sRunning.mSocket.getLocalPort());
        }
        return sRunning;
    }

    /** The messages decoded so far, in the order they came. */
    public synchronized List<GeneratedMessage> received() {
        return new ArrayList<GeneratedMessage>(mReceived);
    }

    private void serve(Socket socket) throws IOException {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int type = in.readUnsignedByte();
            in.readUnsignedByte(); // hardware type
            in.readUnsignedByte(); // ext
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            GeneratedMessage message = decode(type, body);
            synchronized (this) {
                if (message != null) {
                    mReceived.add(message);
                }
            }
            socket.getOutputStream().write(message != null ? 0 : 1);
            socket.getOutputStream().flush();
        } catch (IOException e) {
            socket.getOutputStream().write(1);
        } finally {
            socket.close();
        }
    }

    private static GeneratedMessage decode(int type, byte[] body) throws IOException {
        InputStream in = new ByteArrayInputStream(body);
        if (type >= 0x84 && type <= 0x89) {
            in = new GZIPInputStream(in);
            type -= 0x80;
        }
        switch (type) {
            case 0x00: return HeartbeatRequestProto.HeartbeatRequest.parseFrom(in);
            case 0x03: return EnvironmentRequestProto.EnvironmentRequest.parseFrom(in);
            case 0x04: return AppRequestProto.AppRequest.parseFrom(in);
            case 0x05: return EventRequestProto.EventRequest.parseFrom(in);
            case 0x06: return PlayRequestProto.PlayRequest.parseFrom(in);
            case 0x07: return MusicPlayRequestProto.MusicPlayRequest.parseFrom(in);
            case 0x08: return WidgetRequestProto.WidgetRequest.parseFrom(in);
            case 0x09: return BatchRequestProto.BatchRequest.parseFrom(in);
            case 0x0a:
            case 0x0b: return EvtMsgRequestProto.EvtMsgRequest.parseFrom(in);
            default: return null;
        }
    }
}
