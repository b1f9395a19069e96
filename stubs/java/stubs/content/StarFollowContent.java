/*
 * Stand-in for the follow server of the album page's star card, which cannot be reached here:
 * /follow/add and /follow/del (uid: a star's id, sso_tk: the user's token) follow and unfollow a
 * star, /follow/status (uid: star ids joined by commas) tells which of them the user follows. The
 * follows are kept while the server runs: a signed-in user's by his uid, starting from the stars
 * stubs/data/feed/user_follows.json gives him (FeedContent lists them, follow/followlist), any other
 * token's by the token; without a token nothing is followed.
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
            JSONArray given = given(user);
            for (int i = 0; given != null && i < given.length(); i++) {
                follows.add(given.getJSONObject(i).getString("follow_id"));
            }
            FOLLOWS.put(user, follows);
        }
        return user != null ? user : token;
    }

    /** The stars that stubs/data/feed/user_follows.json gives the user, or null. */
    static JSONArray given(String uid) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            JSONObject users = new JSONObject(new String(Files.readAllBytes(new File(dir, "feed/user_follows.json").toPath()), StandardCharsets.UTF_8));
            return uid == null || users.optJSONObject(uid) == null ? null : users.getJSONObject(uid).optJSONArray("stars");
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * The stars the user (uid) follows, as follow/followlist lists them (follow_id, nickname, headimg, follow_num): those
     * of user_follows.json with the follows and unfollows made here (a star named only here: its name from its id,
     * "star-" and the name as the album page's star card names it); null for a user with neither.
     */
    static synchronized JSONArray stars(String uid) throws JSONException {
        JSONArray given = given(uid);
        Set<String> follows = uid == null ? null : FOLLOWS.get(uid);
        if (follows == null) {
            return given;
        }
        JSONArray list = new JSONArray();
        for (String id : follows) {
            JSONObject star = new JSONObject().put("follow_id", id).put("nickname", id.startsWith("star-") ? id.substring(5) : id)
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
