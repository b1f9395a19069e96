/*
 * Stand-in for the user API's favourites (ctl=favorite: isfav, add, del, list), which cannot be
 * reached here: a signed-in user's favourites, which the album page's heart adds and removes and
 * Mine's favourites list shows, are answered here and kept while the server runs.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers FavoriteTraceHandler's requests for the user of the token (sso_tk) signed in with the
 * account stand-in: add and del give code 200 in the user API's format, isfav 200 when the album
 * (pid, or the video, vid, without an album) is among the user's favourites and 404 when not; list
 * gives a page of them (page, pagesize), the last added first, each with its album's or video's
 * title from the data set, as FavouriteListParser reads them. {@link #answer} gives null for a
 * request that is not a favourite's.
 */
public class FavoriteContent {

    /** Each signed-in user's favourites (by uid), keyed by album or video, in the order added. */
    private static final Map<String, Map<String, JSONObject>> FAVORITES = new HashMap<String, Map<String, JSONObject>>();

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        if (!"favorite".equals(params.get("ctl"))) {
            return null;
        }
        String act = params.get("act");
        String uid = ContentServer.sAccount.uidOf(params.get("sso_tk"));
        if (uid == null) {
            return "list".equals(act) ? ContentServer.error("not signed in")
                    : new JSONObject().put("status", 1).put("errorCode", 5).put("message", "not signed in");
        }
        long pid = ContentServer.parse(params.get("pid"), 0);
        long vid = ContentServer.parse(params.get("vid"), 0);
        String key = pid > 0 ? "album " + pid : "video " + vid;
        int code = 200;
        synchronized (FAVORITES) {
            if (!FAVORITES.containsKey(uid)) {
                FAVORITES.put(uid, new LinkedHashMap<String, JSONObject>());
            }
            Map<String, JSONObject> favorites = FAVORITES.get(uid);
            if ("list".equals(act)) {
                List<JSONObject> items = new ArrayList<JSONObject>(favorites.values());
                Collections.reverse(items);
                JSONArray all = new JSONArray(items);
                return ContentServer.ok(new JSONObject().put("code", "200").put("data", new JSONObject()
                        .put("total", all.length()).put("items", ContentServer.page(all, params.get("page"), params.get("pagesize")))));
            } else if ("isfav".equals(act)) {
                code = favorites.containsKey(key) ? 200 : 404;
            } else if ("add".equals(act)) {
                JSONArray album = ContentServer.filter(albums, "pid", String.valueOf(pid));
                JSONArray video = ContentServer.filter(videos, "vid", String.valueOf(vid));
                JSONObject source = album.length() > 0 ? album.getJSONObject(0) : video.length() > 0 ? video.getJSONObject(0) : new JSONObject();
                favorites.put(key, new JSONObject().put("play_id", pid).put("video_id", vid)
                        .put("create_time", System.currentTimeMillis() / 1000).put("title", source.optString("nameCn"))
                        .put("sub_title", source.optString("subTitle")).put("category", source.optInt("cid")));
            } else if ("del".equals(act)) {
                favorites.remove(key);
            } else {
                return null;
            }
        }
        return new JSONObject().put("status", 1).put("errorCode", 0).put("bean", new JSONObject().put("code", code));
    }
}
