package stubs.tv;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the TV's TCP command port (a device is not rebuilt): listens on loopback, takes
 * one JSON command a line, keeps what it received and answers each command that carries a
 * "hart_seq" with {"hart_seq": seq}, the reply the phone's TCPReceiveThread waits for.
 */
public class StandInTv {

    private final ServerSocket server;
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public StandInTv(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "StandInTv");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "utf-8"));
            OutputStream out = s.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject cmd;
                try {
                    cmd = new JSONObject(line);
                } catch (JSONException e) {
                    continue;
                }
                received.add(cmd);
                if (cmd.has("hart_seq")) {
                    JSONObject reply = new JSONObject();
                    reply.put("hart_seq", cmd.getString("hart_seq"));
                    out.write((reply.toString() + "\n").getBytes("utf-8"));
                    out.flush();
                }
            }
        } catch (IOException | JSONException e) {
            // the phone closed the connection
        }
    }

    public void stop() throws IOException {
        server.close();
    }
}
