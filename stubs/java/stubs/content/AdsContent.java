/*
 * Stand-in for the third-party ad server (the ad positions' configuration), which is not rebuilt:
 * the ads part's requests to the content stand-in (ContentServer) are answered here.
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

/**
 * Answers an ad position's request (/ad?subid=ID) with the position's ad from stubs/data/ads/ads.json
 * (vendor, ad type, whether an SDK serves it, and the ads' texts, pictures and links), or with an
 * empty object, no ad, for a position it has none for. {@link #answer} gives null for a request
 * that is not the ads part's.
 */
public class AdsContent {

    static JSONObject answer(Map<String, String> params, JSONArray channels, JSONArray albums, JSONArray videos)
            throws JSONException {
        String subid = params.get("subid");
        if (params.get("ctl") != null || subid == null) {
            return null;
        }
        JSONArray positions = positions();
        for (int i = 0; i < positions.length(); i++) {
            JSONObject position = positions.getJSONObject(i);
            if (subid.equals(position.optString("subid"))) {
                return position;
            }
        }
        return new JSONObject();
    }

    private static JSONArray positions() throws JSONException {
        File dir = new File(System.getProperty(ContentServer.DATA_PROPERTY, "stubs/data/content")).getParentFile();
        try {
            return new JSONArray(new String(Files.readAllBytes(new File(new File(dir, "ads"), "ads.json").toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new JSONArray();
        }
    }
}
