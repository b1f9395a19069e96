/*
 * Stand-in for the follow server of the album page's star card, which cannot be reached here:
 * /follow/add and /follow/del (uid: a star's or an uploader's id, sso_tk: the user's token) follow and
 * unfollow him, /follow/status (uid: ids joined by commas) tells which of them the user follows. The
 * follows are kept while the server runs: a signed-in user's by his uid, starting from the stars and
 * uploaders stubs/data/feed/user_follows.json gives him (FeedContent lists them, follow/followlist and
 * follow/followuppers), any other token's by the token; without a token nothing is followed.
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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers in the mobile format: a follow or unfollow gives code 200 (or an error without a token),
 * as StarSingleFollowStatusParser reads it; the status gives "follow_result", each star id with 1
 * (followed) or 0, as StarFollowStatusParser reads it.
 */
public class StarFollowContent implements HttpHandler {

    /** The followed star ids of each signed-in user (by uid) or other token. */
    private static final Map<String, Set<String>> FOLLOWS = new HashMap<String, Set<String>>();

    /** The signed-in user's uid for the token, or the token itself. */
    private static String key(String token) throws JSONException {
        String user = ContentServer.sAccount.uidOf(token);
        if (user != null && !FOLLOWS.containsKey(user)) {
            Set<String> follows = new LinkedHashSet<String>();
            JSONArray given = given(user, "stars");
            for (int i = 0; given != null && i < given.length(); i++) {
                follows.add(given.getJSONObject(i).getString("follow_id"));
            }
            JSONArray uppers = given(user, "uppers");
            for (int i = 0; uppers != null && i < uppers.length(); i++) {
                follows.add(uppers.getString(i));
            }
            FOLLOWS.put(user, follows);
        }
        return user != null ? user : token;
    }

    /** The stars or uploaders (key) that stubs/data/feed/user_follows.json gives the user, or null. */
    static JSONArray given(String uid, String key) throws JSONException {
        JSONObject users = new JSONObject(read("user_follows.json"));
        return uid == null || users.optJSONObject(uid) == null ? null : users.getJSONObject(uid).optJSONArray(key);
    }

    /** A file of stubs/data/feed. */
    private static String read(String name) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new String(Files.readAllBytes(new File(dir, "feed/" + name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /** Whether the id is an uploader's, of stubs/data/feed/uppers.json. */
    private static boolean isUploader(String id) throws JSONException {
        JSONArray uppers = new JSONArray(read("uppers.json"));
        for (int i = 0; i < uppers.length(); i++) {
            if (id.equals(uppers.getJSONObject(i).getString("uid"))) {
                return true;
            }
        }
        return false;
    }

    /** The uploaders the user (uid) follows, as kept here; null for a user who made no follow here. */
    static synchronized JSONArray uppers(String uid) throws JSONException {
        Set<String> follows = uid == null ? null : FOLLOWS.get(uid);
        if (follows == null) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (String id : follows) {
            if (isUploader(id)) {
                list.put(id);
            }
        }
        return list;
    }

    /**
     * The stars the user (uid) follows, as follow/followlist lists them (follow_id, nickname, headimg, follow_num): those
     * of user_follows.json with the follows and unfollows made here (a star named only here: by the name the star
     * server knows his id by); null for a user with neither.
     */
    static synchronized JSONArray stars(String uid) throws JSONException {
        JSONArray given = given(uid, "stars");
        Set<String> follows = uid == null ? null : FOLLOWS.get(uid);
        if (follows == null) {
            return given;
        }
        JSONArray list = new JSONArray();
        for (String id : follows) {
            if (isUploader(id)) {
                continue;
            }
            JSONObject star = new JSONObject().put("follow_id", id).put("nickname", StarContent.nameOf(id))
                    .put("headimg", "").put("follow_num", 0);
            for (int i = 0; given != null && i < given.length(); i++) {
                star = id.equals(given.getJSONObject(i).getString("follow_id")) ? given.getJSONObject(i) : star;
            }
            list.put(star);
        }
        return list;
    }

    static synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
        String token = params.get("sso_tk") == null || params.get("sso_tk").isEmpty() ? null : key(params.get("sso_tk"));
        String uid = params.get("uid");
        if (path.endsWith("/follow/status")) {
            JSONObject result = new JSONObject();
            Set<String> follows = token == null ? null : FOLLOWS.get(token);
            for (String id : uid == null ? new String[0] : uid.split(",")) {
                result.put(id, follows != null && follows.contains(id) ? 1 : 0);
            }
            return ContentServer.ok(new JSONObject().put("follow_result", result));
        }
        if (token == null || token.isEmpty() || uid == null || uid.isEmpty()) {
            return ContentServer.error("not signed in");
        }
        Set<String> follows = FOLLOWS.get(token);
        if (follows == null) {
            follows = new LinkedHashSet<String>();
            FOLLOWS.put(token, follows);
        }
        if (path.endsWith("/follow/add")) {
            follows.add(uid);
        } else {
            follows.remove(uid);
        }
        return ContentServer.ok(new JSONObject().put("code", 200).put("data", uid));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] bytes;
        try {
            Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
            bytes = answer(exchange.getRequestURI().getPath(), params).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            code = 500;
            bytes = new byte[0];
        }
        ContentServer.reply(exchange, code, bytes);
    }
}
