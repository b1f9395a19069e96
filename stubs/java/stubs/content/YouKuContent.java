/*
 * Stand-in for the YouKu feed's servers (a YouKu channel's short videos and ads, and the visit,
 * expose and click reports), which cannot be reached here: the content stand-in (ContentServer)
 * hands /youku/ requests to YouKuContent.Handler, which answers from stubs/data/youku/feed.json
 * (the channels and their feeds).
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * - youku/channel: the YouKu channels ("result": channel_key, channel_name, track_info), as
 *   YouKuChannelListParser reads them;
 * - youku/feed (typeid, page from 1): the channel's components ("result": {"components"}) on page 1,
 *   none after, as YouKuFeedListParser reads them; an unknown channel has none;
 * - youku/report (event, typeid, trackinfo): kept in REPORTS as "event:trackinfo", answered "ok".
 */
public class YouKuContent {

    /** The reports received, in order. */
    public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<String>());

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
                JSONObject body = null;
                JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dir, "feed.json").toPath()), StandardCharsets.UTF_8));
                if (path.endsWith("/youku/channel")) {
                    body = new JSONObject().put("result", data.getJSONArray("channels"));
                } else if (path.endsWith("/youku/feed")) {
                    JSONArray list = data.getJSONObject("feeds").optJSONArray(String.valueOf(params.get("typeid")));
                    boolean first = ContentServer.parse(params.get("page"), 1) <= 1;
                    body = new JSONObject().put("result", new JSONObject().put("components", list == null || !first ? new JSONArray() : list));
                } else if (path.endsWith("/youku/report")) {
                    REPORTS.add(params.get("event") + ":" + params.get("trackinfo"));
                    body = new JSONObject().put("msg", "ok");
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
    }
}
