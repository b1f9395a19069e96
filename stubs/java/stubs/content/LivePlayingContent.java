/*
 * Stand-in for the live server's programmes live now (ctl livevideo with status 2), which the live play
 * screen's half-screen pages list (playlist.request.PlaylistFetcher); answered from
 * stubs/data/live/playing.json. The other statuses are LiveContent's.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class LivePlayingContent {

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        if (!"livevideo".equals(params.get("ctl")) || !"2".equals(params.get("status"))) {
            return null;
        }
        // the programmes live now of a type ("all" for every type), as result.data
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        JSONArray playing;
        try {
            playing = new JSONArray(new String(Files.readAllBytes(new File(dir, "live/playing.json").toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        String type = params.get("type");
        JSONArray items = ContentServer.filter(playing, "liveType", "all".equals(type) ? null : type);
        return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("data", items)));
    }
}
