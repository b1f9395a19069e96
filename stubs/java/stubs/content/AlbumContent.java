/*
 * Stand-in for the album page's half-screen API on the content servers, which cannot be reached
 * here: the half page's card layout (ctl pagecard, from stubs/data/album/pagecard.json), the
 * album's introduction (ctl introduce, from the content stand-in's albums), and the comment
 * server (paths /comment/list, /comment/add, /comment/like, /comment/detail, /comment/replylist,
 * /comment/reply: {@link CommentHandler}, from stubs/data/album/comments.json; comments, likes and replies
 * are kept while the server runs). The episodes, the related albums and the episode pages are
 * answered by PlayerContent (ctl playcards) and ContentServer (ctl videolist).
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
 * Answers the half page's requests in the mobile format ({"header":{"status":1},"body":{...}}).
 * The page card's body carries the card layout as the string result.xmlData, as
 * AlbumPageCardParser reads it. The introduction is the album's own record (its cid picks the
 * kind of introduction). {@link #answer} gives null for a ctl that is not the half page's.
 */
public class AlbumContent {

    /** Comments a page. */
    private static final int PAGE_SIZE = 20;

    private static JSONArray sComments;

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("pagecard".equals(ctl)) {
            String text = read("pagecard.json");
            return text == null ? ContentServer.error("no page card")
                    : ContentServer.ok(new JSONObject().put("result", new JSONObject().put("xmlData", text)));
        }
        if ("introduce".equals(ctl)) {
            String pid = params.get("pid");
            if ((pid == null || pid.isEmpty() || "0".equals(pid)) && params.get("vid") != null) {
                JSONArray video = ContentServer.filter(videos, "vid", params.get("vid"));
                pid = video.length() > 0 ? video.getJSONObject(0).optString("pid") : null;
            }
            JSONArray album = pid == null || pid.isEmpty() ? new JSONArray() : ContentServer.filter(albums, "pid", pid);
            if (album.length() == 0) {
                return ContentServer.error("album " + pid + " not found");
            }
            return ContentServer.ok(new JSONObject(album.getJSONObject(0).toString()));
        }
        return null;
    }

    /** The comments, read once and then changed by likes and replies while the server runs. */
    private static synchronized JSONArray comments() throws JSONException {
        if (sComments == null) {
            String text = read("comments.json");
            sComments = text == null ? new JSONArray() : new JSONArray(text);
        }
        return sComments;
    }

    private static JSONObject findComment(String id) throws JSONException {
        JSONArray all = comments();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("_id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** A comment as the list gives it: without its replies, with their count. */
    private static JSONObject listed(JSONObject comment) throws JSONException {
        JSONObject item = new JSONObject(comment.toString());
        item.remove("replies");
        item.put("replynum", comment.getJSONArray("replies").length());
        return item;
    }

    /** The comments of the video (vid), else of the album (pid), page by page (page from 1). */
    static JSONObject list(Map<String, String> params) throws JSONException {
        JSONArray all = comments();
        JSONArray found = new JSONArray();
        String vid = params.get("vid");
        String pid = params.get("pid");
        boolean byVideo = vid != null && !vid.isEmpty() && !"0".equals(vid);
        for (int i = 0; i < all.length(); i++) {
            JSONObject comment = all.getJSONObject(i);
            if (byVideo ? vid.equals(comment.optString("vid")) : pid != null && pid.equals(comment.optString("pid"))) {
                found.put(listed(comment));
            }
        }
        JSONArray page = ContentServer.page(found, params.get("page"), String.valueOf(PAGE_SIZE));
        return ContentServer.ok(new JSONObject().put("result", "200").put("rule", "1").put("total", found.length())
                .put("comment_total", found.length()).put("data", page));
    }

    /** A comment with its replies (one page of them), as CommentDetailParser reads it. */
    static JSONObject detail(Map<String, String> params) throws JSONException {
        JSONObject comment = findComment(params.get("commentid"));
        if (comment == null) {
            return ContentServer.error("comment " + params.get("commentid") + " not found");
        }
        JSONObject body = listed(comment);
        body.put("data", ContentServer.page(comment.getJSONArray("replies"), params.get("page"), String.valueOf(PAGE_SIZE)));
        return ContentServer.ok(body);
    }

    static JSONObject replyList(Map<String, String> params) throws JSONException {
        JSONObject comment = findComment(params.get("commentid"));
        if (comment == null) {
            return ContentServer.error("comment " + params.get("commentid") + " not found");
        }
        JSONArray replies = comment.getJSONArray("replies");
        return ContentServer.ok(new JSONObject().put("result", "200").put("rule", "1").put("total", replies.length())
                .put("data", ContentServer.page(replies, params.get("page"), String.valueOf(PAGE_SIZE))));
    }

    /** A like (like=1) or its withdrawal of a comment or a reply (id). */
    static JSONObject like(Map<String, String> params, boolean like) throws JSONException {
        String id = params.get("id");
        JSONArray all = comments();
        for (int i = 0; i < all.length(); i++) {
            JSONObject comment = all.getJSONObject(i);
            JSONObject target = comment.optString("_id").equals(id) ? comment : null;
            JSONArray replies = comment.getJSONArray("replies");
            for (int j = 0; target == null && j < replies.length(); j++) {
                if (replies.getJSONObject(j).optString("_id").equals(id)) {
                    target = replies.getJSONObject(j);
                }
            }
            if (target != null) {
                if (target.optBoolean("isLike") != like) {
                    target.put("isLike", like);
                    target.put("like", Math.max(0, target.optInt("like") + (like ? 1 : -1)));
                }
                return ContentServer.ok(new JSONObject().put("result", "200").put("like", target.optInt("like")));
            }
        }
        return ContentServer.error("comment " + id + " not found");
    }

    /** A reply to a comment (commentid), kept as the comment's last reply. */
    static JSONObject reply(Map<String, String> params) throws JSONException {
        JSONObject comment = findComment(params.get("commentid"));
        if (comment == null || params.get("content") == null || params.get("content").isEmpty()) {
            return ContentServer.error("cannot reply to " + params.get("commentid"));
        }
        JSONArray replies = comment.getJSONArray("replies");
        JSONObject reply = new JSONObject().put("_id", comment.optString("_id") + "-r" + (replies.length() + 1))
                .put("commentid", comment.optString("_id")).put("content", params.get("content"))
                .put("ctime", System.currentTimeMillis() / 1000).put("like", 0)
                .put("user", new JSONObject().put("username", "").put("photo", "").put("isvip", 0));
        replies.put(reply);
        return ContentServer.ok(new JSONObject().put("result", "200").put("data", reply));
    }

    /** A new comment on a video (pid, vid, content), put first in the comments. */
    static synchronized JSONObject add(Map<String, String> params) throws JSONException {
        if (params.get("vid") == null || params.get("content") == null || params.get("content").isEmpty()) {
            return ContentServer.error("cannot comment on " + params.get("vid"));
        }
        JSONArray all = comments();
        JSONObject comment = new JSONObject().put("_id", "c" + (2001 + all.length())).put("pid", params.get("pid"))
                .put("vid", params.get("vid")).put("content", params.get("content"))
                .put("ctime", System.currentTimeMillis() / 1000).put("like", 0).put("replies", new JSONArray())
                .put("user", new JSONObject().put("username", "").put("photo", "").put("isvip", 0));
        JSONArray updated = new JSONArray().put(comment);
        for (int i = 0; i < all.length(); i++) {
            updated.put(all.get(i));
        }
        sComments = updated;
        int total = 0;
        for (int i = 0; i < updated.length(); i++) {
            if (params.get("vid").equals(updated.getJSONObject(i).optString("vid"))) {
                total++;
            }
        }
        return ContentServer.ok(new JSONObject().put("result", "200").put("rule", 1).put("total", total)
                .put("data", new JSONArray().put(comment)));
    }

    /** The comment server's paths (/comment/...). */
    public static class CommentHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            int code = 200;
            byte[] bytes;
            try {
                Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
                params.putAll(ContentServer.params(null, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                String path = exchange.getRequestURI().getPath();
                JSONObject body;
                if (path.endsWith("/comment/list")) {
                    body = list(params);
                } else if (path.endsWith("/comment/detail")) {
                    body = detail(params);
                } else if (path.endsWith("/comment/replylist")) {
                    body = replyList(params);
                } else if (path.endsWith("/comment/like")) {
                    body = like(params, true);
                } else if (path.endsWith("/comment/unlike")) {
                    body = like(params, false);
                } else if (path.endsWith("/comment/reply")) {
                    body = reply(params);
                } else if (path.endsWith("/comment/add")) {
                    body = add(params);
                } else {
                    body = null;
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
    }

    /** A file of stubs/data/album, or null when it cannot be read. */
    private static String read(String name) {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new String(Files.readAllBytes(new File(dir, "album/" + name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
