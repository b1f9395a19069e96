/*
 * Builds the home page model from a response: focus albums, a list of Prefecture blocks and push
 * images are each parsed from the "body" object. The raw JSON is handed to CacheUtil before any of
 * this parsing starts.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.HomePageData;
import com.letv.android.client.pad.domain.Prefecture;
import com.letv.android.client.pad.utils.CacheUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataParser extends AbstractParser {

    private static final String TAG = "HomeDataParser";

    public HomeDataParser() {
    }

    @Override
    public HomePageData parse(JSONObject json) throws JSONException {
        // The cache call comes first, so it runs even when a later step throws JSONException.
        CacheUtil.cacheHomeJson(json);
        HomePageData mHomePageData = new HomePageData();
        Group<Prefecture> mPrefecture = new Group<Prefecture>();
        if (json.has("body")) {
            JSONObject obj = json.getJSONObject("body");
            if (obj.has("focuspic")) {
                mHomePageData.setFocusAlbums(new GroupParser(new AlbumParser()).parse(obj.getJSONArray("focuspic")));
            }
            if (obj.has("block")) {
                JSONArray array = obj.getJSONArray("block");
                // Each block element gets its own PrefectureParser instance, and the results keep
                // the array order.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    mPrefecture.add(new PrefectureParser().parse(object));
                }
            }
            if (obj.has("bootimg")) {
                mHomePageData.setPushImages(new GroupParser(new PushImageParser()).parse(obj.getJSONArray("bootimg")));
            }
        }
        // The prefecture group is always set, even when body or block is missing, so callers get
        // an empty group rather than none.
        mHomePageData.setPrefectures(mPrefecture);
        return mHomePageData;
    }

}
