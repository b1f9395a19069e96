/*
 * Stand-in for the hot scroll feed's servers (the short videos of the Hot tab, an MCN collection's
 * pages and a short video's full version), which cannot be reached here: the content stand-in
 * (ContentServer) hands /feed/scroll, /feed/mcnalbum and /feed/video requests to McnContent.Handler,
 * which answers from stubs/data/feed/scroll.json.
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
 * As McnVideoParser and McnRecVideoInfoParser read them:
 * - feed/scroll (vid): the feed's videos ("list"), the asked one first when vid is not -1;
 * - feed/mcnalbum (pid, vid, page): the collection pid's videos, PAGE_SIZE a page ("page", and
 *   "isLastPage" 1 on the last, which ends with the album recommended after it); page -1 is the
 *   page holding vid;
 * - feed/video (vid): the video with its full version; an unknown vid gets 404.
 */
public class McnContent {
    static final int PAGE_SIZE = 2;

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
                JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dir, "scroll.json").toPath()), StandardCharsets.UTF_8));
                JSONArray videos = data.getJSONArray("videos");
                String vid = String.valueOf(params.get("vid"));
                JSONObject body = null;
                if (path.endsWith("/feed/scroll")) {
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < videos.length(); i++) {
                        if (vid.equals(videos.getJSONObject(i).optString("vid"))) {
                            list.put(videos.get(i));
                        }
                    }
                    for (int i = 0; i < videos.length(); i++) {
                        if (!vid.equals(videos.getJSONObject(i).optString("vid"))) {
                            list.put(videos.get(i));
                        }
                    }
                    body = new JSONObject().put("list", list);
                } else if (path.endsWith("/feed/mcnalbum")) {
                    body = albumPage(data, ContentServer.filter(videos, "aid", params.get("pid")), String.valueOf(params.get("pid")),
                            vid, ContentServer.parse(params.get("page"), 1));
                } else if (path.endsWith("/feed/video")) {
                    JSONArray found = ContentServer.filter(videos, "vid", vid);
                    body = found.length() == 0 ? null : found.getJSONObject(0);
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

        private JSONObject albumPage(JSONObject data, JSONArray album, String pid, String vid, int page) throws JSONException {
            if (page == -1) {
                page = 1;
                for (int i = 0; i < album.length(); i++) {
                    if (vid.equals(album.getJSONObject(i).optString("vid"))) {
                        page = i / PAGE_SIZE + 1;
                    }
                }
            }
            int pages = Math.max(1, (album.length() + PAGE_SIZE - 1) / PAGE_SIZE);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; page >= 1 && i < album.length() && i < page * PAGE_SIZE; i++) {
                list.put(album.get(i));
            }
            JSONObject recAlbum = data.getJSONObject("recAlbums").optJSONObject(pid);
            if (page == pages && recAlbum != null) {
                list.put(new JSONObject().put("recAlbum", recAlbum));
            }
            return new JSONObject().put("page", page).put("isLastPage", page >= pages ? 1 : 0).put("list", list);
        }
    }
}
