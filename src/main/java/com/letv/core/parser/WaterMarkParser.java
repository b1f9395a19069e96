/*
 * Parses a raw response string into a WaterMarkBean. It reads the header value, then body.result
 * for the offset, a data array of watermark images, and cid and pid. Each image entry gives its
 * lasttime, link, position and url. All values are stored as strings by appending an empty string.
 */
package com.letv.core.parser;

import com.letv.core.bean.WaterMarkBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterMarkParser extends LetvNormalParser<WaterMarkBean> {

    /**
     * JSON key names. CALLBACK maps to the "header" key and IMGS to "data"; every key except BODY
     * and RESULT goes through getRealString before lookup.
     */
    private static final String CALLBACK = "header";
    private static final String BODY = "body";
    private static final String RESULT = "result";
    private static final String OFFSET = "offset";
    private static final String IMGS = "data";
    private static final String LASTTIME = "lasttime";
    private static final String POSITION = "position";
    private static final String URL100 = "url";
    private static final String LINK = "link";
    private static final String CID = "cid";
    private static final String PID = "pid";

    @Override
    protected WaterMarkBean parse(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        WaterMarkBean watermark = new WaterMarkBean();
        // org.json's get throws JSONException when the key is missing, so a response without a
        // header fails the whole parse; any value found is turned into text, e.g. 5 becomes "5".
        watermark.CALLBACK = jsonObject.get(getRealString(CALLBACK)) + "";
        // body is required, since getJSONObject on the root throws without it, while a missing
        // result inside it leaves the bean with only CALLBACK set.
        JSONObject values = getJSONObject(jsonObject.getJSONObject(BODY), RESULT);
        if (values != null) {
            watermark.OFFSET = values.get(getRealString(OFFSET)) + "";
            // getJSONArray throws when data is missing, so the null check after it cannot be what
            // stops a missing array.
            JSONArray arrys = values.getJSONArray(getRealString(IMGS));
            if (arrys == null) return watermark;
            for (int i = 0; i < arrys.length(); i++) {
                // Imgs is an inner class, so each instance is created through the outer watermark
                // bean.
                WaterMarkBean.Imgs imgs = watermark.new Imgs();
                JSONObject ja = arrys.getJSONObject(i);
                imgs.LASTTIME = ja.get(getRealString(LASTTIME)) + "";
                imgs.LINK = ja.get(getRealString(LINK)) + "";
                imgs.POSITION = ja.get(getRealString(POSITION)) + "";
                imgs.URL100 = ja.get(getRealString(URL100)) + "";
                watermark.imgses.add(imgs);
            }
            // optString returns an empty string for a missing key, so unlike the other fields, cid
            // and pid may be absent without failing.
            watermark.CID = values.optString(getRealString(CID)) + "";
            watermark.PID = values.optString(getRealString(PID)) + "";
        }
        return watermark;
    }

    /**
     * Returns the key with leading and trailing whitespace removed; the constants above contain
     * none, so lookups use them as written.
     */
    public String getRealString(String str) {
        return str.trim();
    }
}
