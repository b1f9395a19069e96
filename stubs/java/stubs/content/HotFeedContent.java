/*
 * Stand-in for the hot feed's servers (its channels, each channel's feed, the channel poster, and an
 * uploader's page), which cannot be reached here: the content stand-in (ContentServer) hands /feed/
 * and /follow/upperinfo requests to HotFeedContent.Handler, which answers from
 * stubs/data/feed/hotfeed.json and, for an uploader's name and counts, stubs/data/feed/uppers.json.
 */
package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * - feed/channel: the channels ("channel": name, pageid), as HotFeedChannelParser reads them;
 * - feed/list (channel, page from 1): the channel's feed items ("videoList") on page 1, none after;
 * - feed/poster: no poster ("xiding" empty);
 * - follow/upperinfo (upperid): the uploader ("user": name, picture, fans and follows counted from
 *   uppers.json, likes) with his videos and albums; an unknown uploader gets 404.
 */
public class HotFeedContent {

    public static class Handler implements HttpHandler {
        private final File dir;

        public Handler(File dir) {
            this.dir = dir;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int code = 200;
            byte[] bytes = new byte[0];
            try {
                Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
                String path = exchange.getRequestURI().getPath();
                JSONObject data = new JSONObject(read("hotfeed.json"));
                JSONObject body = null;
                if (path.endsWith("/feed/channel")) {
                    body = new JSONObject().put("channel", data.getJSONArray("channels"));
                } else if (path.endsWith("/feed/list")) {
                    JSONArray list = data.getJSONObject("feeds").optJSONArray(String.valueOf(params.get("channel")));
                    boolean first = ContentServer.parse(params.get("page"), 1) <= 1;
                    body = new JSONObject().put("videoList", list == null || !first ? new JSONArray() : list);
                } else if (path.endsWith("/feed/poster")) {
                    body = new JSONObject().put("xiding", new JSONArray()).put("time", "");
                } else if (path.endsWith("/follow/upperinfo")) {
                    body = upper(data, params.get("upperid"));
                }
                if (body == null) {
                    code = 404;
                } else {
                    bytes = ContentServer.ok(body).toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (JSONException e) {
                code = 500;
            }
            ContentServer.reply(exchange, code, bytes);
        }

        private JSONObject upper(JSONObject data, String uid) throws IOException, JSONException {
            JSONObject page = data.getJSONObject("uppers").optJSONObject(String.valueOf(uid));
            JSONArray uppers = new JSONArray(read("uppers.json"));
            for (int i = 0; page != null && i < uppers.length(); i++) {
                JSONObject upper = uppers.getJSONObject(i);
                if (upper.optString("uid").equals(uid)) {
                    JSONObject user = new JSONObject().put("userId", uid).put("userNickName", upper.optString("nickname"))
                            .put("userpicture", upper.optString("picture")).put("description", page.optString("description"))
                            .put("fansnumber", String.valueOf(upper.getJSONArray("fans").length()))
                            .put("follownumber", String.valueOf(upper.getJSONArray("follows").length()))
                            .put("up_nums", page.optString("up_nums"));
                    return new JSONObject().put("user", user)
                            .put("video_nums", page.getJSONArray("video_list").length())
                            .put("album_nums", page.getJSONArray("album_list").length())
                            .put("video_list", page.getJSONArray("video_list"))
                            .put("album_list", page.getJSONArray("album_list"));
                }
            }
            return null;
        }

        private String read(String name) throws IOException {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        }
    }
}
