/*
 * Stand-in for the pad client's content API servers, which cannot be reached here: the pad's
 * requests to the content stand-in (ContentServer) are answered here.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the pad client's content API (part of the content servers that cannot be reached
 * here), answered from the same data set as {@link ContentServer}: the start-up status, the pad
 * home page, channel lists and filters, album details and episodes, rankings, specials, search,
 * hot words, suggestions, pay details and the push message, in the mobile format {"header":{"status":1},"body":{...}} that the
 * pad's parsers read. {@link #answer} gives null for a request that is not the pad's.
 */
public class PadContent {

    /** The response for a pad request (by ctl and act), or null when it is not one. */
    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        String act = params.get("act");
        albums = opened(albums);
        if ("status".equals(ctl)) {
            JSONObject br = new JSONObject().put("download", "350").put("download_gpad", "350")
                    .put("play", "350").put("play_gpad", "350");
            return ContentServer.ok(new JSONObject().put("tm", (int) (System.currentTimeMillis() / 1000))
                    .put("apiinfo", new JSONObject().put("apistatus", "1"))
                    .put("upgrade", new JSONObject().put("upgrade", "0")).put("defaultbr", br));
        } else if ("padhome".equals(ctl)) {
            JSONArray blocks = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                blocks.put(new JSONObject().put("name", channel.getString("name")).put("template", "1")
                        .put("video", ContentServer.filter(albums, "cid", channel.optString("mzcid"))));
            }
            return ContentServer.ok(new JSONObject().put("focuspic", ContentServer.page(albums, "1", "3")).put("block", blocks));
        } else if ("listalbum".equals(ctl) || "listvideo".equals(ctl)) {
            boolean album = "listalbum".equals(ctl);
            JSONArray all = album ? ContentServer.filter(albums, "cid", params.get("cg")) : episodes(ContentServer.filter(videos, "cid", params.get("cg")));
            return ContentServer.ok(new JSONObject().put(album ? "album_list" : "video_list", ContentServer.page(all, params.get("pn"), params.get("ps")))
                    .put(album ? "album_count" : "video_count", String.valueOf(all.length())));
        } else if ("album".equals(ctl) && "detail".equals(act)) {
            JSONArray found = ContentServer.filter(albums, "pid", params.get("id"));
            return found.length() == 0 ? ContentServer.error("album " + params.get("id") + " not found") : ContentServer.ok(found.getJSONObject(0));
        } else if ("videolist".equals(ctl) && "detail".equals(act)) {
            JSONArray all = episodes(ContentServer.filter(videos, "pid", params.get("id")));
            return ContentServer.ok(new JSONObject().put("videoInfo", ContentServer.page(all, params.get("b"), params.get("s"))).put("totalNum", all.length()));
        } else if ("top".equals(ctl) || "special".equals(ctl)) {
            boolean top = "top".equals(ctl);
            JSONArray nav = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                nav.put(new JSONObject().put(top ? "cname" : "sname", channel.getString("name"))
                        .put(top ? "cid" : "sid", channel.optString("mzcid")));
            }
            String id = top ? params.get("cid") : params.get("sid");
            return ContentServer.ok(new JSONObject().put("nav", nav).put("block", new JSONObject().put("video", ContentServer.filter(albums, "cid", id))));
        } else if ("searchmix".equals(ctl)) {
            JSONArray found = named(albums, params.get("wd"));
            return ContentServer.ok(new JSONObject().put("album_list", ContentServer.page(found, params.get("pn"), params.get("ps")))
                    .put("album_count", String.valueOf(found.length())).put("video_list", new JSONArray())
                    .put("video_count", "0").put("star_list", new JSONArray()).put("star_count", "0"));
        } else if ("suggest".equals(ctl)) {
            JSONArray found = named(albums, params.get("keyword"));
            JSONArray names = new JSONArray();
            for (int i = 0; i < found.length(); i++) {
                names.put(found.getJSONObject(i).getString("nameCn"));
            }
            return ContentServer.ok(new JSONObject().put("suggest", names));
        } else if ("hotwords".equals(ctl)) {
            JSONArray words = new JSONArray();
            JSONArray first = ContentServer.page(albums, "1", params.get("num"));
            for (int i = 0; i < first.length(); i++) {
                words.put(new JSONObject().put("keyword", first.getJSONObject(i).getString("nameCn")));
            }
            return ContentServer.ok(new JSONObject().put("hotwords", words));
        } else if ("albumpay".equals(ctl)) {
            // the data set's albums are free: no charge type, price or validity
            return ContentServer.ok(new JSONObject());
        } else if ("pushmsg".equals(ctl)) {
            JSONObject album = albums.getJSONObject(albums.length() - 1);
            return ContentServer.ok(new JSONObject().put("pushmsg", new JSONObject().put("id", album.optString("pid"))
                    .put("msg", album.getString("nameCn")).put("title", album.getString("nameCn"))
                    .put("resid", album.optString("pid")).put("type", album.optString("type")).put("at", "1")));
        } else if ("filter".equals(ctl)) {
            JSONArray filters = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                filters.put(new JSONObject().put("cid", channels.getJSONObject(i).optString("mzcid")).put("filter", new JSONArray()));
            }
            return ContentServer.ok(new JSONObject().put("filter", filters));
        }
        return null;
    }

    /** Albums with the action the pad takes on them: at "1" opens the album page. */
    private static JSONArray opened(JSONArray items) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            result.put(item.has("at") ? item : item.put("at", "1"));
        }
        return result;
    }

    /** Videos in the fields of the pad's episode parser: id and mid are the video id. */
    private static JSONArray episodes(JSONArray items) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            result.put(item.put("id", item.optString("vid")).put("mid", item.optString("vid")));
        }
        return result;
    }

    /** Items whose nameCn contains the word; none for an empty word. */
    private static JSONArray named(JSONArray items, String word) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; word != null && !word.isEmpty() && i < items.length(); i++) {
            if (items.getJSONObject(i).optString("nameCn").contains(word)) {
                result.put(items.get(i));
            }
        }
        return result;
    }
}
