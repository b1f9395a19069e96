/*
 * Stand-in for the live part's servers, which are not rebuilt: the booking server (ctl booklive), the
 * TV channel lists (ctl lunbolist, ctl lunboprograms, a channel's bill ctl currentPlayBill), the programmes open for booking (ctl livebook),
 * the programmes played (ctl livevideo), a live type page's programmes (ctl livepage with a type), a channel's play data (ctl channelplay), a live programme's
 * play data (ctl liveplay), the home page's live block (ctl homeLiveBlock), a chat room's records (ctl chat act records) and a line sent to it (act send), the live catalog
 * (path /live/livecatalog) and the streams' dispatch server (path /live/stream/NAME: the node that
 * plays it, /live/media/NAME.m3u8) ({@link CatalogHandler}); those requests to the content stand-in (ContentServer) are answered here,
 * the channels, tabs, bookable and played programmes and chat records from stubs/data/live/lunbo.json.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers ctl booklive in the mobile format: act add keeps the booking (its parameters) in
 * {@link #BOOKINGS}; act del removes the device's bookings of the programme whose start time begins
 * with the time leading the key pid (time|..., whole or cut to the minute); act getBooklivelist lists the device's bookings. result is 1 when done, 0
 * when there was nothing to cancel. {@link #answer} gives null for the other ctls.
 */
public class LiveContent {

    /** The chat lines sent, each with the send request's parameters (roomId, message, ...). */
    public static final List<Map<String, String>> CHATS = new CopyOnWriteArrayList<Map<String, String>>();

    /** The bookings kept, each with the add request's parameters. */
    public static final List<Map<String, String>> BOOKINGS = new CopyOnWriteArrayList<Map<String, String>>();

    /** The TV channels and catalog tabs (stubs/data/live/lunbo.json beside the content data). */
    private static JSONObject sLunbo;

    private static synchronized JSONObject lunbo() throws JSONException {
        if (sLunbo == null) {
            File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
            try {
                sLunbo = new JSONObject(new String(Files.readAllBytes(new File(dir, "live/lunbo.json").toPath()),
                        StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new JSONException(e.toString());
            }
        }
        return sLunbo;
    }

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("lunbolist".equals(ctl)) {
            // the channels of the type (the tab's code), in the list format: result.rows
            JSONArray rows = ContentServer.filter(lunbo().getJSONArray("channels"), "type", params.get("type"));
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("rows", rows)));
        } else if ("lunboprograms".equals(ctl)) {
            // each asked channel's programmes: a row of its id, its current (cur) and next one
            JSONArray rows = new JSONArray();
            String ids = params.get("channelids") == null ? "" : params.get("channelids");
            JSONArray all = lunbo().getJSONArray("channels");
            for (String id : Arrays.asList(ids.split(","))) {
                JSONArray found = ContentServer.filter(all, "channelId", id);
                if (id.isEmpty() || found.length() == 0) continue;
                JSONObject channel = found.getJSONObject(0);
                JSONObject row = new JSONObject().put("channelId", id);
                if (channel.has("cur")) row.put("cur", channel.getJSONObject("cur"));
                if (channel.has("next")) row.put("next", channel.getJSONObject("next"));
                rows.put(row);
            }
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("rows", rows)));
        } else if ("currentPlayBill".equals(ctl)) {
            // each asked channel's programme bill around now: a row of its id, count and programs (the current and the
            // next one), laid on the clock so that the current one starts this minute and the next follows it
            JSONArray rows = new JSONArray();
            String ids = params.get("channelIds") == null ? "" : params.get("channelIds");
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
            for (String id : ids.split(",")) {
                JSONArray found = ContentServer.filter(lunbo().getJSONArray("channels"), "channelId", id);
                if (id.isEmpty() || found.length() == 0 || !found.getJSONObject(0).has("cur")) continue;
                JSONArray programs = new JSONArray().put(found.getJSONObject(0).getJSONObject("cur"));
                if (found.getJSONObject(0).has("next")) programs.put(found.getJSONObject(0).getJSONObject("next"));
                try {
                    long shift = System.currentTimeMillis() / 60000 * 60000 - format.parse(programs.getJSONObject(0).getString("playTime")).getTime();
                    for (int i = 0; i < programs.length(); i++) {
                        JSONObject program = new JSONObject(programs.getJSONObject(i).toString());
                        program.put("playTime", format.format(new java.util.Date(format.parse(program.getString("playTime")).getTime() + shift)));
                        program.put("endTime", format.format(new java.util.Date(format.parse(program.getString("endTime")).getTime() + shift)));
                        programs.put(i, program);
                    }
                } catch (java.text.ParseException e) {
                    throw new JSONException(e.toString());
                }
                rows.put(new JSONObject().put("channelId", id).put("count", programs.length()).put("programs", programs));
            }
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("rows", rows)));
        } else if ("livebook".equals(ctl)) {
            // the programmes open for booking, by date; name "all" or a live type (liveType)
            String name = params.get("name");
            JSONArray dates = new JSONArray();
            JSONArray books = lunbo().getJSONArray("books");
            for (int i = 0; i < books.length(); i++) {
                JSONObject day = books.getJSONObject(i);
                JSONArray items = ContentServer.filter(day.getJSONArray("result"), "liveType", "all".equals(name) ? null : name);
                if (items.length() > 0) {
                    dates.put(new JSONObject().put("date", day.getString("date")).put("result", items));
                }
            }
            return ContentServer.ok(new JSONObject().put("result", dates));
        } else if ("livepage".equals(ctl) && params.get("type") != null) {
            // a live type page's programmes (type: a live type, or "all"): those live now (status 2)
            // and those to book, by date, from the bookable ones, and the replays from the played ones
            String type = "all".equals(params.get("type")) ? null : params.get("type");
            JSONArray live = new JSONArray();
            JSONArray dates = new JSONArray();
            JSONArray books = lunbo().getJSONArray("books");
            for (int i = 0; i < books.length(); i++) {
                JSONObject day = books.getJSONObject(i);
                JSONArray items = ContentServer.filter(day.getJSONArray("result"), "liveType", type);
                JSONArray coming = ContentServer.filter(items, "status", "1");
                JSONArray now = ContentServer.filter(items, "status", "2");
                for (int j = 0; j < now.length(); j++) live.put(now.get(j));
                if (coming.length() > 0) {
                    dates.put(new JSONObject().put("display", day.getString("date")).put("data", coming));
                }
            }
            JSONArray played = ContentServer.filter(lunbo().getJSONArray("played"), "liveType", type);
            return ContentServer.ok(new JSONObject().put("result", new JSONObject()
                    .put("sortHotItems", new JSONObject().put("displayName", "Live now").put("data", live))
                    .put("hotTrailer", new JSONObject().put("displayName", "Coming up").put("data", dates))
                    .put("lookBack", new JSONObject().put("displayName", "Replays").put("data", played))));
        } else if ("livevideo".equals(ctl)) {
            // the live programmes of a type ("all" for every type) in a status (3: played), as
            // result.data; the date range asked is not applied (the data holds one week)
            String type = params.get("type");
            JSONArray items = ContentServer.filter(lunbo().getJSONArray("played"), "liveType", "all".equals(type) ? null : type);
            items = ContentServer.filter(items, "status", params.get("status"));
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("data", items)));
        } else if ("channelplay".equals(ctl)) {
            // one channel's play data: the channel, its current programme and its streams, whose
            // addresses are this server's dispatch path (/live/stream/..., see CatalogHandler)
            JSONArray found = ContentServer.filter(lunbo().getJSONArray("channels"), "channelId", params.get("channelid"));
            if (found.length() == 0) {
                return ContentServer.error("no channel " + params.get("channelid"));
            }
            JSONObject channel = found.getJSONObject(0);
            JSONArray streams = new JSONArray();
            JSONArray given = channel.optJSONArray("streams");
            for (int i = 0; given != null && i < given.length(); i++) {
                JSONObject stream = new JSONObject(given.getJSONObject(i).toString());
                stream.put("streamUrl", System.getProperty(ContentServer.SERVER_PROPERTY) + stream.getString("streamUrl")
                        + "?stream=" + stream.getString("streamName"));
                streams.put(stream);
            }
            JSONObject playBill = new JSONObject();
            if (channel.has("cur")) playBill.put("cur", channel.getJSONObject("cur"));
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("channelInfo", channel)
                    .put("playBill", playBill).put("streamInfo", streams)));
        } else if ("liveplay".equals(ctl)) {
            // one live programme's play data: the programme (liveInfo) of that id among the
            // bookable and played ones
            JSONObject live = findLive(params.get("liveid"));
            if (live == null) {
                return ContentServer.error("no live " + params.get("liveid"));
            }
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("liveInfo", live)));
        } else if ("homeLiveBlock".equals(ctl)) {
            // the home page's live block, as LiveSportsListParser reads it: the first carousel and the first satellite
            // channel (at 106, its tile's title, channelEname, the channel's name), the first programme live now
            // (LivePlayingContent's), the programmes to book (at 3, a live item), then the other channels; liveNum: those live now
            JSONArray rows = new JSONArray();
            JSONArray carousels = ContentServer.filter(lunbo().getJSONArray("channels"), "type", "1");
            JSONArray satellites = ContentServer.filter(lunbo().getJSONArray("channels"), "type", "2");
            rows.put(new JSONObject(carousels.getJSONObject(0).toString()).put("at", 106).put("channelEname", carousels.getJSONObject(0).getString("channelName")));
            rows.put(new JSONObject(satellites.getJSONObject(0).toString()).put("at", 106).put("channelEname", satellites.getJSONObject(0).getString("channelName")));
            JSONArray playing = LivePlayingContent.playing();
            rows.put(new JSONObject().put("at", 3).put("type", "live").put("content", playing.getJSONObject(0)));
            int live = playing.length();
            JSONArray books = lunbo().getJSONArray("books");
            for (int i = 0; i < books.length(); i++) {
                JSONArray items = books.getJSONObject(i).getJSONArray("result");
                for (int j = 0; j < items.length(); j++) {
                    rows.put(new JSONObject().put("at", 3).put("type", "live").put("content", items.getJSONObject(j)));
                    live += "2".equals(items.getJSONObject(j).optString("status")) ? 1 : 0;
                }
            }
            for (int i = 1; i < carousels.length(); i++) {
                rows.put(new JSONObject(carousels.getJSONObject(i).toString()).put("at", 106));
            }
            for (int i = 1; i < satellites.length(); i++) {
                rows.put(new JSONObject(satellites.getJSONObject(i).toString()).put("at", 106));
            }
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("rows", rows).put("liveNum", live)));
        } else if ("chat".equals(ctl) && "records".equals(params.get("act"))) {
            // a chat room's records (oldest first), code 200; a room without records has an empty list
            JSONArray given = lunbo().optJSONObject("chats") == null ? null : lunbo().getJSONObject("chats").optJSONArray(params.get("roomId"));
            JSONArray list = new JSONArray(given == null ? "[]" : given.toString());
            for (Map<String, String> sent : CHATS) {
                if (sent.get("roomId") != null && sent.get("roomId").equals(params.get("roomId"))) {
                    list.put(new JSONObject().put("addtime", Long.parseLong(sent.get("time")) / 1000).put("message", sent.get("message"))
                            .put("type", "1").put("user", new JSONObject().put("nickname", sent.get("nickname") == null ? "" : sent.get("nickname"))
                            .putOpt("uid", ContentServer.sAccount.uidOf(sent.get("sso_tk")))));
                }
            }
            JSONObject data = new JSONObject().put("list", list)
                    .put("roomInfo", new JSONObject().put("roomId", params.get("roomId")).put("islive", false));
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("code", 200).put("status", 1).put("result", data)));
        } else if ("chat".equals(ctl) && "send".equals(params.get("act"))) {
            // a line sent to a room: kept, and given with the room's records from then on; code 200
            if (params.get("roomId") == null || params.get("message") == null || params.get("time") == null) {
                return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("code", 400)));
            }
            CHATS.add(new HashMap<String, String>(params));
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("code", 200)));
        }
        if (!"booklive".equals(ctl)) {
            return null;
        }
        String act = params.get("act");
        String dev = params.get("dev_id");
        if ("add".equals(act)) {
            if (params.get("play_time") == null || params.get("play_time").isEmpty()) {
                return ContentServer.ok(new JSONObject().put("result", "0"));
            }
            BOOKINGS.add(new HashMap<String, String>(params));
            return ContentServer.ok(new JSONObject().put("result", "1"));
        } else if ("del".equals(act)) {
            String pid = params.get("pid") == null ? "" : params.get("pid");
            String time = pid.split("\\|")[0];
            boolean removed = false;
            for (Map<String, String> booking : BOOKINGS) {
                if (String.valueOf(dev).equals(booking.get("dev_id")) && !time.isEmpty()
                        && String.valueOf(booking.get("play_time")).startsWith(time)) {
                    removed |= BOOKINGS.remove(booking);
                }
            }
            return ContentServer.ok(new JSONObject().put("result", removed ? "1" : "0"));
        } else if ("getBooklivelist".equals(act)) {
            JSONArray list = new JSONArray();
            for (Map<String, String> booking : BOOKINGS) {
                if (String.valueOf(dev).equals(booking.get("dev_id"))) {
                    list.put(new JSONObject(booking));
                }
            }
            return ContentServer.ok(new JSONObject().put("list", list));
        }
        return ContentServer.error("act " + act + " not served");
    }

    /** The bookable or played programme of the live id, or null. */
    private static JSONObject findLive(String liveId) throws JSONException {
        JSONArray books = lunbo().getJSONArray("books");
        for (int i = 0; i < books.length(); i++) {
            JSONArray found = ContentServer.filter(books.getJSONObject(i).getJSONArray("result"), "id", liveId);
            if (liveId != null && found.length() > 0) {
                return found.getJSONObject(0);
            }
        }
        JSONArray played = ContentServer.filter(lunbo().getJSONArray("played"), "id", liveId);
        return liveId == null || played.length() == 0 ? null : played.getJSONObject(0);
    }

    /** Answers /live/livecatalog (the tabs of the TV channel list, as body.data) and /live/stream/NAME. */
    public static class CatalogHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] bytes;
            int code = 200;
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("/livecatalog")) {
                    bytes = ContentServer.ok(new JSONObject().put("data", lunbo().getJSONArray("tabs"))).toString()
                            .getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/live/stream/")) {
                    // the dispatch server of a stream: the node to play it from (ercode 0: may play)
                    String name = path.substring("/live/stream/".length());
                    String location = System.getProperty(ContentServer.SERVER_PROPERTY) + "/live/media/" + name + ".m3u8";
                    bytes = new JSONObject().put("ercode", "0")
                            .put("nodelist", new JSONArray().put(new JSONObject().put("location", location))).toString()
                            .getBytes(StandardCharsets.UTF_8);
                } else {
                    code = 404;
                    bytes = new byte[0];
                }
            } catch (JSONException e) {
                code = 500;
                bytes = new byte[0];
            }
            ContentServer.reply(exchange, code, bytes);
        }
    }
}
