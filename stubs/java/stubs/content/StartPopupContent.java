/*
 * Stand-in for the two servers that the home page's start-up popups ask (the user centre's VIP gift
 * for a new install, and the list of the user agreements' current versions), which are not rebuilt:
 * those requests to the content stand-in (ContentServer) are answered here.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers from stubs/data/home/start_popups.json: ctl=receivevip act=activity, the gift offered to a
 * new install ("receivevip"); ctl=receivevip act=pcode, a signed-in user's claim of it (uid, vippcode:
 * the gift's activityId), granted once a user (status 1, then 0); and ctl=protocolupdate, the
 * agreements with their versions ("protocols"). {@link #answer} gives null for any other request.
 */
public class StartPopupContent {

    /** The users who have been granted the gift while the server runs. */
    private static final Set<String> sGranted = new HashSet<String>();

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("receivevip".equals(ctl) && "activity".equals(params.get("act"))) {
            return ContentServer.ok(data().getJSONObject("receivevip"));
        } else if ("receivevip".equals(ctl) && "pcode".equals(params.get("act"))) {
            String uid = params.get("uid");
            boolean granted = false;
            if (uid != null && !uid.isEmpty() && data().getJSONObject("receivevip").optString("activityId").equals(params.get("vippcode"))) {
                synchronized (sGranted) {
                    granted = sGranted.add(uid);
                }
            }
            return ContentServer.ok(new JSONObject().put("status", granted ? 1 : 0).put("activityId", params.get("vippcode")));
        } else if ("protocolupdate".equals(ctl)) {
            return ContentServer.ok(new JSONObject().put("data", data().getJSONArray("protocols")));
        }
        return null;
    }

    private static JSONObject data() throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(dir, "home/start_popups.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
