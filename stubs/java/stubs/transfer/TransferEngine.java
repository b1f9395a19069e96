package stubs.transfer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mellenor.DeviceModel;
import mellenor.InfoCallback;
import mellenor.TaskBack;
import mellenor.UserStatusCallback;

/**
 * Stand-in for the Go transfer engine that the mellenor bindings call (its native library is not
 * part of this project): one phone's side of the phone-to-phone transfer, on loopback.
 * <ul>
 * <li>Discovery: the side that waits (startHttpServer) listens for UDP datagrams on the transfer port
 * (system property {@code transfer.port}, default Mellenor.PORT 9989); the joining side sends its
 * online command there and the waiting side answers with its own, so both know each other's file
 * server and both report online.</li>
 * <li>Files: each side runs an HTTP server on 127.0.0.1. sendTransferFileInfo gives every offered
 * file a Key, serves it under /file/KEY and posts the list to the peer's /info, where it reaches the
 * InfoCallback with the address to fetch from; startDownloadVideo fetches it.</li>
 * <li>Every change of a task (waiting 0, running 1, finished 4, failed 6, cancelled 7) is reported
 * to the TaskBack as {"Tasks":[{TaskID, State, UpOrDownload, CurrentSize, FileSize, FileName,
 * FilePath, Type}]}.</li>
 * </ul>
 * Mellenor's functions and the bindings of ControlService and LeVSHttpServer hand on to
 * {@link #local()}, the engine of this phone; a test may run a second one as the other phone.
 */
public class TransferEngine {
    private static TransferEngine local;

    private DeviceModel self;
    private DeviceModel peer;
    private InetSocketAddress peerCommandAddress;
    private int peerHttpPort;
    private UserStatusCallback userStatusCallback;
    private InfoCallback infoCallback;
    private TaskBack taskBack;
    private HttpServer http;
    private DatagramSocket udp;
    private final Map<String, File> offered = new LinkedHashMap<>();
    private final Map<String, JSONObject> tasks = new LinkedHashMap<>();
    private final ExecutorService worker = Executors.newCachedThreadPool();
    private int nextTask;

    /** This phone's engine. */
    public static synchronized TransferEngine local() {
        if (local == null) {
            local = new TransferEngine();
        }
        return local;
    }

    /** Stops this phone's engine and forgets it (a test's clean-up). */
    public static synchronized void resetLocal() {
        if (local != null) {
            local.stopServer();
            local = null;
        }
    }

    static int commandPort() {
        return Integer.getInteger("transfer.port", 9989);
    }

    // ---- devices ----

    public synchronized void setSelfDeviceInfo(DeviceModel device) {
        self = device;
    }

    public synchronized DeviceModel getConnectDeviceInfo() {
        return peer;
    }

    public synchronized void setUserStatusCallback(UserStatusCallback callback) {
        userStatusCallback = callback;
    }

    public synchronized void setInfoCallback(InfoCallback callback) {
        infoCallback = callback;
    }

    public synchronized InfoCallback getInfoCallback() {
        return infoCallback;
    }

    public synchronized void setTaskBackDelegate(TaskBack delegate) {
        taskBack = delegate;
    }

    // ---- servers ----

    /** The waiting side: its file server, and the command port that joining phones announce themselves on. */
    public synchronized void startHttpServer() {
        ensureHttp();
        if (udp == null) {
            try {
                listen(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), commandPort())));
            } catch (SocketException e) {
                throw new IllegalStateException("transfer port " + commandPort() + " is taken", e);
            }
        }
    }

    /** The control server: the same HTTP server, which takes the peer's file lists and leave notices. */
    public synchronized void startServer() {
        ensureHttp();
    }

    public synchronized void stopServer() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (udp != null) {
            udp.close();
            udp = null;
        }
    }

    private void ensureHttp() {
        if (http != null) {
            return;
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/info", this::onInfo);
        http.createContext("/file/", this::onFile);
        http.createContext("/leave", exchange -> {
            answer(exchange, 200, new byte[0]);
            peerLeft(true);
        });
        http.setExecutor(worker);
        http.start();
    }

    private void listen(final DatagramSocket socket) {
        udp = socket;
        worker.execute(() -> {
            byte[] buffer = new byte[8192];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    JSONObject command = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                    onOnline(command, (InetSocketAddress) packet.getSocketAddress());
                } catch (IOException | JSONException e) {
                    if (socket.isClosed()) {
                        return;
                    }
                }
            }
        });
    }

    // ---- discovery ----

    /** The joining side announces itself (name, avatar, platform) to the waiting phone. */
    public void broadcastOnlineCommand(String ip, String name, String avatar, long platform, byte[] picRawData) {
        DatagramSocket socket;
        synchronized (this) {
            ensureHttp();
            if (udp == null) {
                try {
                    listen(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)));
                } catch (SocketException e) {
                    throw new IllegalStateException(e);
                }
            }
            socket = udp;
        }
        send(socket, onlineCommand(ip, name, avatar, platform), new InetSocketAddress(InetAddress.getLoopbackAddress(), commandPort()));
    }

    private JSONObject onlineCommand(String ip, String name, String avatar, long platform) {
        JSONObject command = new JSONObject();
        try {
            command.put("Cmd", "online");
            command.put("Ip", ip == null ? "" : ip);
            command.put("NickName", name == null ? "" : name);
            command.put("Avatar", avatar == null ? "" : avatar);
            command.put("Platform", platform);
            command.put("HttpPort", http.getAddress().getPort());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return command;
    }

    private void send(DatagramSocket socket, JSONObject command, InetSocketAddress to) {
        byte[] data = command.toString().getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onOnline(JSONObject command, InetSocketAddress from) {
        boolean answer;
        UserStatusCallback callback;
        synchronized (this) {
            DeviceModel device = new DeviceModel();
            device.setIp(command.optString("Ip"));
            device.setNickName(command.optString("NickName"));
            device.setAvatar(command.optString("Avatar"));
            device.setPlatform(command.optLong("Platform"));
            peer = device;
            peerHttpPort = command.optInt("HttpPort");
            answer = peerCommandAddress == null || !peerCommandAddress.equals(from);
            peerCommandAddress = from;
            callback = userStatusCallback;
        }
        if (answer && udp != null && udp.getLocalPort() == commandPort()) {
            DeviceModel me = self;
            send(udp, onlineCommand(me == null ? "" : me.getIp(), me == null ? "" : me.getNickName(),
                    me == null ? "" : me.getAvatar(), me == null ? 0 : me.getPlatform()), from);
        }
        if (callback != null) {
            callback.online();
        }
    }

    /** Tells the peer that this phone leaves (it reports offline), and forgets it. */
    public void leave() {
        int port;
        synchronized (this) {
            port = peerHttpPort;
        }
        if (port != 0) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/leave").openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException ignored) {
                // the peer is gone already
            }
        }
        peerLeft(false);
    }

    private void peerLeft(boolean byPeer) {
        UserStatusCallback callback;
        synchronized (this) {
            if (peer == null && peerHttpPort == 0) {
                return;
            }
            peer = null;
            peerHttpPort = 0;
            peerCommandAddress = null;
            callback = userStatusCallback;
        }
        if (callback != null) {
            callback.offline(byPeer);
        }
    }

    // ---- files ----

    /** Offers the files of a {"FileModel":[{"Album":{..},"Videos":[{"Path":..,..}]}]} list to the peer. */
    public void sendTransferFileInfo(String conf) {
        int port;
        JSONObject list;
        try {
            list = new JSONObject(conf);
            JSONArray models = list.optJSONArray("FileModel");
            synchronized (this) {
                port = peerHttpPort;
                for (int i = 0; models != null && i < models.length(); i++) {
                    JSONArray videos = models.getJSONObject(i).optJSONArray("Videos");
                    for (int j = 0; videos != null && j < videos.length(); j++) {
                        JSONObject video = videos.getJSONObject(j);
                        File file = new File(video.optString("Path"));
                        String key = "k" + (offered.size() + 1);
                        offered.put(key, file);
                        video.put("Key", key);
                        task(key, true, file.length(), file.getName(), file.getParent(), video.optInt("Type"));
                    }
                }
            }
        } catch (JSONException e) {
            return;
        }
        report();
        final byte[] body = list.toString().getBytes(StandardCharsets.UTF_8);
        final int peerPort = port;
        worker.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + peerPort + "/info").openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                failUploads();
            }
        });
    }

    private void onInfo(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        answer(exchange, 200, new byte[0]);
        InfoCallback callback;
        String from;
        synchronized (this) {
            callback = infoCallback;
            from = "http://" + exchange.getRemoteAddress().getAddress().getHostAddress() + ":" + peerHttpPort + "/file/";
        }
        if (callback != null) {
            callback.videoInfo(new String(body, StandardCharsets.UTF_8), from, 0L);
        }
    }

    private void onFile(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/file/".length());
        File file;
        synchronized (this) {
            file = offered.get(key);
        }
        if (file == null || !file.isFile()) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        long sent = 0;
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                sent += n;
                progress(key, sent, 1);
            }
        }
        progress(key, sent, 4);
    }

    /** Fetches url into filePath/fileName, reporting the task as it goes. */
    public void startDownloadVideo(final String url, final String filePath, final String fileName, long size, long type, long isDir) {
        final String id;
        synchronized (this) {
            id = "d" + (++nextTask);
            task(id, false, size, fileName, filePath, (int) type);
        }
        report();
        worker.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) {
                    progress(id, 0, 6);
                    return;
                }
                File target = new File(filePath, fileName);
                target.getParentFile().mkdirs();
                long got = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[65536];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (state(id) == 7) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        got += n;
                        progress(id, got, 1);
                    }
                }
                progress(id, got, 4);
            } catch (IOException e) {
                progress(id, 0, 6);
            }
        });
    }

    public void taskCancel(String id) {
        synchronized (this) {
            JSONObject task = tasks.get(id);
            if (task == null) {
                return;
            }
            put(task, "State", 7);
        }
        report();
    }

    // ---- tasks ----

    private void task(String id, boolean up, long size, String name, String path, int type) {
        JSONObject task = new JSONObject();
        put(task, "TaskID", id);
        put(task, "State", 0);
        put(task, "UpOrDownload", up);
        put(task, "CurrentSize", 0L);
        put(task, "FileSize", size);
        put(task, "FileName", name);
        put(task, "FilePath", path);
        put(task, "Type", type);
        tasks.put(id, task);
    }

    private synchronized int state(String id) {
        JSONObject task = tasks.get(id);
        return task == null ? -1 : task.optInt("State");
    }

    private void progress(String id, long current, int state) {
        synchronized (this) {
            JSONObject task = tasks.get(id);
            if (task == null || task.optInt("State") == 7) {
                return;
            }
            put(task, "CurrentSize", current);
            put(task, "State", state);
        }
        report();
    }

    private void failUploads() {
        synchronized (this) {
            for (JSONObject task : tasks.values()) {
                if (task.optBoolean("UpOrDownload") && task.optInt("State") < 4) {
                    put(task, "State", 6);
                }
            }
        }
        report();
    }

    private void report() {
        TaskBack back;
        String message;
        synchronized (this) {
            back = taskBack;
            JSONArray list = new JSONArray();
            for (JSONObject task : tasks.values()) {
                list.put(task);
            }
            JSONObject all = new JSONObject();
            put(all, "Tasks", list);
            message = all.toString();
        }
        if (back != null) {
            back.call(message);
        }
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The tasks as last reported (for the other phone's side in a test). */
    public synchronized List<JSONObject> tasks() {
        return new ArrayList<>(tasks.values());
    }
}
