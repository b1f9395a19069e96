/*
 * Stand-in for the album page's vote server, which cannot be reached here: /vote/list (id: the
 * album's pid) gives the album's vote, from stubs/data/album/votes.json, and /vote/patch
 * (optionid, value "+1" or "-1") changes the count of one of its sides; the counts are kept while
 * the server runs.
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
 * Answers in the mobile format: the list's body holds "data", the album's votes (a title and its
 * two options, each with optionId, title and num), as VoteListBean reads it; a patch answers the
 * code 200 that CodeBean takes for success, or an error for an unknown option.
 */
public class VoteContent implements HttpHandler {

    private static JSONArray sVotes;

    /** The votes, read once and then changed by patches while the server runs. */
    private static synchronized JSONArray votes() throws JSONException {
        if (sVotes == null) {
            File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
            try {
                sVotes = new JSONArray(new String(Files.readAllBytes(new File(dir, "album/votes.json").toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                sVotes = new JSONArray();
            }
        }
        return sVotes;
    }

    static JSONObject list(Map<String, String> params) throws JSONException {
        JSONArray all = votes();
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("pid").equals(params.get("id"))) {
                found.put(all.getJSONObject(i));
            }
        }
        return ContentServer.ok(new JSONObject().put("data", found));
    }

    static synchronized JSONObject patch(Map<String, String> params) throws JSONException {
        JSONArray all = votes();
        int change = "-1".equals(params.get("value")) ? -1 : 1;
        for (int i = 0; i < all.length(); i++) {
            JSONArray options = all.getJSONObject(i).getJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                JSONObject option = options.getJSONObject(j);
                if (option.optString("optionId").equals(params.get("optionid"))) {
                    option.put("num", Math.max(0, option.optInt("num") + change));
                    return ContentServer.ok(new JSONObject().put("code", 200));
                }
            }
        }
        return ContentServer.error("no vote option " + params.get("optionid"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] bytes;
        try {
            Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            JSONObject body = path.endsWith("/vote/list") ? list(params) : path.endsWith("/vote/patch") ? patch(params) : null;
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
