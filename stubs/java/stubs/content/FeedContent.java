/*
 * Stand-in for the hot feed's uploader servers (follow lists of an uploader: whom he follows and
 * who follows him), which cannot be reached here: the content stand-in (ContentServer) hands
 * /follow/ requests to FeedContent.Handler, which answers from stubs/data/feed/uppers.json and, for the
 * app's users, stubs/data/feed/user_follows.json.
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
 * - follow/followlist (uid, page from 0): the uploaders an uploader follows; for a user of
 *   user_follows.json or one who followed a star here, the stars he follows (StarFollowContent.stars);
 * - follow/followuppers (uid, page from 0): the uploaders a user of user_follows.json follows, with the follows
 *   and unfollows he made here (StarFollowContent.uppers);
 * - follow/fanslist (uid, page from 0): the users who follow him;
 * each a page of {@link #PAGE_SIZE} in the mobile format (body.data.list: follow_id, uid, nickname,
 * headimg, picture, follow_num = that user's number of fans), as UpperFansParser reads it.
 * An unknown uid gets an empty list.
 */
public class FeedContent {

    static final int PAGE_SIZE = 20;

    public static class Handler implements HttpHandler {
        private final File dir;

        public Handler(File dir) {
            this.dir = dir;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int code = 200;
            byte[] bytes;
            try {
                Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
                String path = exchange.getRequestURI().getPath();
                JSONObject body = null;
                if (path.endsWith("/follow/followlist")) {
                    JSONArray stars = StarFollowContent.stars(params.get("uid"));
                    body = stars == null ? list(params, "follows") : ContentServer.ok(new JSONObject().put("data",
                            new JSONObject().put("list", page(stars, params))));
                } else if (path.endsWith("/follow/followuppers")) {
                    body = list(params, "uppers");
                } else if (path.endsWith("/follow/fanslist")) {
                    body = list(params, "fans");
                }
                if (body == null) {
                    code = 404;
                    bytes = new byte[0];
                } else {
                    bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (JSONException e) {
                code = 500;
                bytes = new byte[0];
            }
            ContentServer.reply(exchange, code, bytes);
        }

        private JSONObject list(Map<String, String> params, String key) throws IOException, JSONException {
            JSONArray uppers = new JSONArray(new String(Files.readAllBytes(new File(dir, "uppers.json").toPath()), StandardCharsets.UTF_8));
            JSONArray ids = new JSONArray();
            for (int i = 0; i < uppers.length(); i++) {
                if (uppers.getJSONObject(i).optString("uid").equals(params.get("uid"))) {
                    ids = uppers.getJSONObject(i).optJSONArray(key);
                }
            }
            JSONObject user = user(params.get("uid"));
            if (user != null && user.has(key)) {
                ids = user.getJSONArray(key);
            }
            if ("uppers".equals(key) && StarFollowContent.uppers(params.get("uid")) != null) {
                ids = StarFollowContent.uppers(params.get("uid"));
            }
            int from = Math.max(ContentServer.parse(params.get("page"), 0), 0) * PAGE_SIZE;
            JSONArray list = new JSONArray();
            for (int i = from; i < ids.length() && i < from + PAGE_SIZE; i++) {
                for (int j = 0; j < uppers.length(); j++) {
                    JSONObject upper = uppers.getJSONObject(j);
                    if (upper.optString("uid").equals(ids.getString(i))) {
                        list.put(new JSONObject().put("follow_id", upper.optString("uid")).put("uid", upper.optString("uid"))
                                .put("nickname", upper.optString("nickname")).put("headimg", upper.optString("headimg"))
                                .put("picture", upper.optString("picture")).put("follow_num", upper.optJSONArray("fans").length()));
                    }
                }
            }
            return ContentServer.ok(new JSONObject().put("data", new JSONObject().put("list", list)));
        }

        /** A user's (not an uploader's) follows in user_follows.json: the uploaders' ids and the stars; null for another uid. */
        private JSONObject user(String uid) throws IOException, JSONException {
            JSONObject users = new JSONObject(new String(Files.readAllBytes(new File(dir, "user_follows.json").toPath()), StandardCharsets.UTF_8));
            return uid == null ? null : users.optJSONObject(uid);
        }

        private static JSONArray page(JSONArray items, Map<String, String> params) throws JSONException {
            JSONArray page = new JSONArray();
            int from = Math.max(ContentServer.parse(params.get("page"), 0), 0) * PAGE_SIZE;
            for (int i = from; items != null && i < items.length() && i < from + PAGE_SIZE; i++) {
                page.put(items.get(i));
            }
            return page;
        }
    }
}
