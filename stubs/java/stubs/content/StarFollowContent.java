/*
 * Stand-in for the follow server of the album page's star card, which cannot be reached here:
 * /follow/add and /follow/del (uid: a star's id, sso_tk: the user's token) follow and unfollow a
 * star, /follow/status (uid: star ids joined by commas) tells which of them the user follows. The
 * follows are kept by token while the server runs; without a token nothing is followed.
 */
package stubs.content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers in the mobile format: a follow or unfollow gives code 200 (or an error without a token),
 * as StarSingleFollowStatusParser reads it; the status gives "follow_result", each star id with 1
 * (followed) or 0, as StarFollowStatusParser reads it.
 */
public class StarFollowContent implements HttpHandler {

    /** The followed star ids of each token. */
    private static final Map<String, Set<String>> FOLLOWS = new HashMap<String, Set<String>>();

    static synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
        String token = params.get("sso_tk");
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
            follows = new HashSet<String>();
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
