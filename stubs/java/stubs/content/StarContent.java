/*
 * Stand-in for the star page's server (path /star, id: a star's id), which cannot be reached here: the
 * star (name, profession, birthday, description and fans) and the block of his works, the albums of the
 * content data set whose actors or director name him, in the form StarParser reads. The stars are those
 * of the search stand-in (stubs/data/search/search.json, by le_id) and the album page's star card's
 * (PlayerContent names each by {@link #idOf}: the search's le_id, or "star-" and the name for a star the
 * search does not know), so that each star has one id in every stand-in.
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

/** Answers in the mobile format; an unknown id gets an error. */
public class StarContent implements HttpHandler {

    private final JSONArray mStars;
    private final JSONArray mAlbums;

    /** dataDir is stubs/data: it holds search/search.json and content/albums.json. */
    StarContent(File dataDir) throws IOException, JSONException {
        mStars = new JSONObject(read(new File(dataDir, "search/search.json"))).getJSONArray("stars");
        mAlbums = new JSONArray(read(new File(dataDir, "content/albums.json")));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The stars of the search stand-in (stubs/data/search/search.json). */
    private static JSONArray searchStars() throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONObject(read(new File(dir, "search/search.json"))).getJSONArray("stars");
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /** A star's id: the search's le_id for a star it knows, else "star-" and the name. */
    static String idOf(String name) throws JSONException {
        JSONArray stars = searchStars();
        for (int i = 0; i < stars.length(); i++) {
            if (name.equals(stars.getJSONObject(i).getString("name"))) {
                return stars.getJSONObject(i).getString("le_id");
            }
        }
        return "star-" + name;
    }

    /** The name of a star's id (see {@link #idOf}); an id of no star is its own name. */
    static String nameOf(String id) throws JSONException {
        JSONArray stars = searchStars();
        for (int i = 0; i < stars.length(); i++) {
            if (id.equals(stars.getJSONObject(i).getString("le_id"))) {
                return stars.getJSONObject(i).getString("name");
            }
        }
        return id.startsWith("star-") ? id.substring(5) : id;
    }

    JSONObject answer(String id) throws JSONException {
        JSONObject star = null;
        for (int i = 0; id != null && i < mStars.length(); i++) {
            if (id.equals(mStars.getJSONObject(i).getString("le_id"))) {
                star = mStars.getJSONObject(i);
            }
        }
        String name = star != null ? star.getString("name") : id != null && id.startsWith("star-") ? id.substring(5) : null;
        JSONArray works = new JSONArray();
        for (int i = 0; name != null && i < mAlbums.length(); i++) {
            JSONObject a = mAlbums.getJSONObject(i);
            if (a.optString("starring").contains(name) || a.optString("directory").contains(name)) {
                works.put(new JSONObject().put("pid", a.getLong("pid")).put("nameCn", a.getString("nameCn"))
                        .put("subTitle", a.optString("subTitle")).put("cid", a.optInt("cid")).put("episode", a.optString("episode"))
                        .put("nowEpisodes", a.optString("nowEpisodes")).put("isEnd", a.optInt("isEnd")));
            }
        }
        if (name == null || (star == null && works.length() == 0)) {
            return ContentServer.error("no star " + id);
        }
        JSONObject info = new JSONObject().put("leId", id).put("leName", name).put("sequence", 0);
        if (star != null) {
            info.put("professional", star.optString("professional")).put("birthday", star.optString("birthday"))
                    .put("description", star.optString("description")).put("fansnum", star.optInt("fansnum"));
        }
        return ContentServer.ok(new JSONObject().put("star", info)
                .put("albumList", new JSONObject().put("title", "影视作品").put("sequence", 1).put("videoList", works)));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] bytes;
        try {
            Map<String, String> params = ContentServer.params(null, exchange.getRequestURI().getRawQuery());
            bytes = answer(params.get("id")).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            code = 500;
            bytes = new byte[0];
        }
        ContentServer.reply(exchange, code, bytes);
    }
}
