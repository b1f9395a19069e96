/*
 * Stand-in for the channel pages' servers (a channel's filter options and its filtered album list,
 * the VIP channel's page) and the app exchange's recommended apps, which cannot be reached here:
 * those requests to the content stand-in (ContentServer) are answered here from stubs/data/home/.
 */
package stubs.content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers the start-home part's channel ctls; {@link #answer} gives null for any other request.
 * - filter60: the filter options of every channel (channel_filters.json; ChannelFilterTypesParse keeps the
 *   asked channel's).
 * - channelindex55 of cid 1000: the VIP channel's page (vip_channel.json "page").
 * - exchangepop: the recommended apps (recommend_apps.json, as RecommendDataParser reads them).
 * {@link #sift} narrows a channel's album list (listalbum60) by the filter pairs of its path: an option
 * with "pids" keeps only those albums. {@link #vipChannel} is the VIP channel of the home tabs.
 */
public class ChannelContent {

    /** The VIP channel's id (ChannelDetailPagerAdapter opens it as VipFragment). */
    static final String VIP_CHANNEL_ID = "1000";

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String ctl = params.get("ctl");
        if ("filter60".equals(ctl)) {
            return ContentServer.ok(new JSONObject().put("data", data("channel_filters.json").getJSONArray("filters")));
        } else if ("channelindex55".equals(ctl) && VIP_CHANNEL_ID.equals(params.get("cid"))) {
            return ContentServer.ok(data("vip_channel.json").getJSONObject("page"));
        } else if ("exchangepop".equals(ctl)) {
            return ContentServer.ok(data("recommend_apps.json"));
        }
        return null;
    }

    /** The VIP channel, for the home tabs' channel list. */
    static JSONObject vipChannel() throws JSONException {
        return data("vip_channel.json").getJSONObject("channel");
    }

    /** The albums of channel cid that every chosen option (a key/value pair of params) with "pids" keeps. */
    static JSONArray sift(JSONArray albums, Map<String, String> params, String cid) throws JSONException {
        JSONArray filters = data("channel_filters.json").getJSONArray("filters");
        Map<String, String> chosen = pairs(params);
        JSONArray result = albums;
        for (int i = 0; i < filters.length(); i++) {
            JSONObject channel = filters.getJSONObject(i);
            if (!channel.optString("cid").equals(cid)) {
                continue;
            }
            JSONArray types = channel.getJSONArray("types");
            for (int t = 0; t < types.length(); t++) {
                JSONArray items = types.getJSONObject(t).getJSONArray("items");
                for (int k = 0; k < items.length(); k++) {
                    JSONObject item = items.getJSONObject(k);
                    if (item.has("pids") && chosen(item.getJSONArray("param"), chosen)) {
                        result = keep(result, item.getJSONArray("pids"));
                    }
                }
            }
        }
        return result;
    }

    /**
     * The filter pairs of the request: those of its path, and those that follow the language query's last value
     * (the client puts "?lang=..&langtype=1" before the path's end, so "/ar/50001.mindex.html" comes after it).
     */
    private static Map<String, String> pairs(Map<String, String> params) {
        Map<String, String> pairs = new HashMap<String, String>(params);
        String tail = params.get("langtype");
        if (tail != null && tail.indexOf('/') >= 0) {
            String[] parts = tail.replace(".mindex.html", "").split("/");
            for (int i = 1; i + 1 < parts.length; i += 2) {
                pairs.put(parts[i], parts[i + 1]);
            }
        }
        return pairs;
    }

    private static boolean chosen(JSONArray param, Map<String, String> params) throws JSONException {
        for (int i = 0; i < param.length(); i++) {
            JSONObject pair = param.getJSONObject(i);
            if (!pair.optString("value").equals(params.get(pair.optString("key")))) {
                return false;
            }
        }
        return param.length() > 0;
    }

    private static JSONArray keep(JSONArray albums, JSONArray pids) throws JSONException {
        Set<String> kept = new HashSet<String>();
        for (int i = 0; i < pids.length(); i++) {
            kept.add(pids.optString(i));
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            if (kept.contains(albums.getJSONObject(i).optString("pid"))) {
                result.put(albums.get(i));
            }
        }
        return result;
    }

    private static JSONObject data(String name) throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(dir, "home/" + name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
