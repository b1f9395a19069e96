package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's content API servers (the static and dynamic media hosts), which cannot be
 * reached here. One HTTP server on 127.0.0.1 answers from its own small data set (channels,
 * albums, videos: stubs/data/content/*.json) by the request's path and parameters, in the mobile
 * format that the app's parsers read: {"header":{"status":1,"markid":...},"body":{...}}.
 * Parameters come from the query and from the static hosts' path form (/mod/mob/ctl/x/act/y/...).
 * start() starts it once and sets the setting that points every host of the app at it: the
 * system property content.server, read by Volley.toServerUrl.
 */
public class ContentServer {

    /** The app's setting for its content server (com.letv.core.network.volley.Volley.SERVER_PROPERTY). */
    public static final String SERVER_PROPERTY = "content.server";

    /** Where the data files are; default stubs/data/content under the working directory. */
    public static final String DATA_PROPERTY = "stub.data";

    private static HttpServer sServer;
    /** The sign-in service's answers (/account/). */
    public static final AccountContent.Handler sAccount = new AccountContent.Handler();

    private final JSONArray mChannels;
    private final JSONArray mAlbums;
    private final JSONArray mVideos;

    private ContentServer(File dir) throws IOException, JSONException {
        mChannels = read(new File(dir, "channels.json"));
        mAlbums = read(new File(dir, "albums.json"));
        mVideos = read(new File(dir, "videos.json"));
    }

    /** Starts the server (once) on a free loopback port, points the app at it, returns the port. */
    public static synchronized int start() throws IOException {
        if (sServer == null) {
            File dir = new File(System.getProperty(DATA_PROPERTY, "stubs/data/content"));
            final ContentServer content;
            try {
                content = new ContentServer(dir);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    content.handle(exchange);
                }
            });
            try {
                server.createContext("/leso/", new stubs.search.SearchHandler(dir.getParentFile()));
                server.createContext("/download/", new stubs.download.DownloadHandler(new File(dir.getParentFile(), "download")));
                server.createContext("/video/", new stubs.download.DownloadHandler(new File(dir.getParentFile(), "download"), "episode.mp4"));
                server.createContext("/mobile/app/", new stubs.download.UpgradeHandler(new File(dir.getParentFile(), "download")));
                server.createContext("/sdk/", new stubs.flow.CarrierHandler());
                server.createContext("/mine/", new stubs.mine.PageHandler(new File(dir.getParentFile(), "mine")));
                server.createContext("/listmessage/", new MineContent.MessageHandler());
                server.createContext("/account/", sAccount);
                server.createContext("/app/showcashier", new PayContent.Handler());
                server.createContext("/app/queryorderstate", new PayContent.Handler());
                server.createContext("/pay/app/", new PayContent.Handler());
                server.createContext("/directpay/app/", new PayContent.Handler());
                server.createContext("/app/paytype", new PayContent.Handler());
                server.createContext("/pay/pic/", new stubs.download.DownloadHandler(new File(dir.getParentFile(), "pay")));
                server.createContext("/player/pic/", new stubs.download.DownloadHandler(new File(dir.getParentFile(), "player")));
                server.createContext("/live/", new LiveContent.CatalogHandler());
                server.createContext("/comment/", new AlbumContent.CommentHandler());
                server.createContext("/danmu/", new BarrageContent(new File(dir.getParentFile(), "player")));
                server.createContext("/follow/", new FeedContent.Handler(new File(dir.getParentFile(), "feed")));
                server.createContext("/vote/", new VoteContent());
                server.createContext("/follow/add", new StarFollowContent());
                server.createContext("/follow/del", new StarFollowContent());
                server.createContext("/follow/status", new StarFollowContent());
                server.createContext("/star", new StarContent(dir.getParentFile()));
                server.createContext("/feed/", new HotFeedContent.Handler(new File(dir.getParentFile(), "feed")));
                server.createContext("/follow/upperinfo", new HotFeedContent.Handler(new File(dir.getParentFile(), "feed")));
                server.createContext("/feed/scroll", new McnContent.Handler(new File(dir.getParentFile(), "feed")));
                server.createContext("/feed/mcnalbum", new McnContent.Handler(new File(dir.getParentFile(), "feed")));
                server.createContext("/feed/video", new McnContent.Handler(new File(dir.getParentFile(), "feed")));
                server.createContext("/youku/", new YouKuContent.Handler(new File(dir.getParentFile(), "youku")));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            server.start();
            sServer = server;
        }
        int port = sServer.getAddress().getPort();
        System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + port);
        return port;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    private static JSONArray read(File file) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery());
        params.putAll(params(null, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (AccountContent.captcha(params, exchange)) return;
        int code = 200;
        String answer;
        try {
            JSONObject body = answer(params);
            if (body == null) {
                code = 404;
                answer = "";
            } else {
                answer = body.toString();
            }
        } catch (JSONException e) {
            code = 500;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        reply(exchange, code, bytes);
    }

    /** Sends a JSON answer (no body when bytes is empty); the handlers beside this one answer through it too. */
    public static void reply(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Query parameters, and key/value pairs of a static path such as /android/mod/mob/ctl/x/act/index.mindex.html. */
    static Map<String, String> params(String path, String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (path != null) {
            int head = path.indexOf("/android/");
            if (head >= 0) {
                String rest = path.substring(head + "/android/".length());
                int end = rest.indexOf(".mindex.html");
                if (end >= 0) rest = rest.substring(0, end);
                String[] parts = rest.split("/");
                for (int i = 0; i + 1 < parts.length; i += 2) {
                    params.put(URLDecoder.decode(parts[i], "UTF-8"), URLDecoder.decode(parts[i + 1], "UTF-8"));
                }
            }
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    /** The response for the request's ctl (the pad client's in PadContent, the other parts' in their own classes), or null (404) for a ctl none serves. */
    private JSONObject answer(Map<String, String> params) throws JSONException {
        String ctl = params.get("ctl");
        if ("channelinfopageidblock".equals(ctl)) {
            return ok(new JSONObject().put("channel", HomeContent.channelList(mChannels)));
        } else if ("listalbum60".equals(ctl) || "listvideo60".equals(ctl)) {
            boolean albums = "listalbum60".equals(ctl);
            JSONArray all = ChannelContent.sift(filter(albums ? mAlbums : mVideos, "cid", params.get("cg")), params, params.get("cg"));
            JSONArray page = page(all, params.get("pn"), params.get("ps"));
            return ok(new JSONObject().put(albums ? "album_list" : "video_list", page).put(albums ? "album_count" : "video_count", all.length()));
        } else if ("videolist".equals(ctl)) {
            String pid = params.get("id");
            if (filter(mAlbums, "pid", pid).length() == 0) {
                return error("album " + pid + " not found");
            }
            JSONArray all = PadContent.episodes(filter(mVideos, "pid", pid));
            return ok(new JSONObject().put("videoInfo", page(all, params.get("b"), params.get("s"))).put("totalNum", all.length()));
        }
        JSONObject body = PadContent.answer(params, mChannels, mAlbums, mVideos);
        // each part's own ctls (a class of this package with the same answer(...) form), one line a part:
        if (body == null) body = AdsContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = DownloadContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = AccountContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = PlayerContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = MineContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = FavoriteContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = ChannelContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = HomeContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = LivePlayingContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = LiveContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = AlbumContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = PayContent.answer(params, mChannels, mAlbums, mVideos);
        if (body == null) body = StartPopupContent.answer(params, mChannels, mAlbums, mVideos);
        return body;
    }

    /** Items whose key equals value; all items when value is empty. */
    static JSONArray filter(JSONArray items, String key, String value) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value == null || value.isEmpty() || value.equals(item.optString(key))) {
                result.put(item);
            }
        }
        return result;
    }

    /** Page number (from 1) and page size; the whole list without a size. */
    static JSONArray page(JSONArray items, String pageNum, String pageSize) throws JSONException {
        int size = parse(pageSize, items.length());
        int from = (Math.max(parse(pageNum, 1), 1) - 1) * size;
        JSONArray result = new JSONArray();
        for (int i = from; i < items.length() && i < from + size; i++) {
            result.put(items.get(i));
        }
        return result;
    }

    static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JSONObject ok(JSONObject body) throws JSONException {
        return new JSONObject().put("header", new JSONObject().put("status", 1).put("markid", "1")).put("body", body);
    }

    static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("header", new JSONObject().put("status", 0)
                .put("error", new JSONObject().put("code", "404").put("content", message))).put("body", new JSONObject());
    }
}
