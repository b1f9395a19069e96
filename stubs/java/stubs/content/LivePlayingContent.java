/*
 * Stand-in for the live server's programmes live now (ctl livevideo with status 2), which the live play
 * screen's half-screen pages list (playlist.request.PlaylistFetcher), and the play data of one of them
 * (ctl liveplay: the programme and its streams); answered from stubs/data/live/playing.json. The other
 * statuses and programmes are LiveContent's.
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
        boolean play = "liveplay".equals(params.get("ctl"));
        if (!play && (!"livevideo".equals(params.get("ctl")) || !"2".equals(params.get("status")))) {
            return null;
        }
        // the programmes live now of a type ("all" for every type), as result.data
        JSONArray playing = playing();
        if (play) {
            // a programme live now: its play data (liveInfo), with its streams at this server's dispatch path
            JSONArray found = ContentServer.filter(playing, "id", String.valueOf(params.get("liveid")));
            if (found.length() == 0) {
                return null;
            }
            JSONArray streams = new JSONArray(found.getJSONObject(0).optJSONArray("streams") == null ? "[]" : found.getJSONObject(0).getJSONArray("streams").toString());
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                stream.put("streamUrl", System.getProperty(ContentServer.SERVER_PROPERTY) + stream.getString("streamUrl") + "?stream=" + stream.getString("streamName"));
            }
            return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("liveInfo", found.getJSONObject(0)).put("streamInfo", streams)));
        }
        String type = params.get("type");
        JSONArray items = ContentServer.filter(playing, "liveType", "all".equals(type) ? null : type);
        return ContentServer.ok(new JSONObject().put("result", new JSONObject().put("data", items)));
    }

    /** The programmes live now (stubs/data/live/playing.json beside the content data). */
    static JSONArray playing() throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONArray(new String(Files.readAllBytes(new File(dir, "live/playing.json").toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }
}
