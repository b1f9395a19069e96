package com.letv.android.client.letvadthird.http.parser;

import android.text.TextUtils;

import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.parser.LetvBaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Parses the third-party ad server's answer for one ad position into an AdBodyBean: the vendor and
 * ad type of the position and its ads (data), each with texts, images, link and tracking urls.
 * An answer without a vendor means the position has no ad.
 */
public class AdParser extends LetvBaseParser<AdBodyBean, JSONObject> {

    /**
     * splash tells a splash position's request from a feed one; both answer in the same form.
     */
    public AdParser(boolean splash) {
    }

    @Override
    protected boolean canParse(String data) {
        try {
            return !TextUtils.isEmpty(new JSONObject(data).optString("vendor"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject(data);
    }

    @Override
    protected AdBodyBean parse(JSONObject json) throws Exception {
        AdBodyBean body = new AdBodyBean();
        body.json = json;
        body.adTypeId = json.optString("adTypeId");
        body.vendor = json.optString("vendor");
        body.appid = json.optString("appid");
        body.posid = json.optString("posid");
        body.tagid = json.optString("tagid");
        body.adh = json.optString("adh");
        body.adw = json.optString("adw");
        body.isSdk = json.optString("isSdk");
        body.ext = json.optString("ext");
        body.ext2 = json.optString("ext2");
        body.ext3 = json.optInt("ext3");
        body.adt = json.optString("adt");
        if (json.has("isShowGoldIcon")) {
            body.isShowGoldIcon = json.optBoolean("isShowGoldIcon");
        }
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                body.data.put(i, parseData(item));
            }
        }
        return body;
    }

    private AdDataBean parseData(JSONObject item) {
        AdDataBean ad = new AdDataBean();
        ad.title = item.optString("title");
        ad.subtitle = item.optString("subtitle");
        ad.name = item.optString("name");
        ad.html = item.optString("html");
        ad.linkaddr = item.optString("linkaddr");
        ad.actionid = item.optString("actionid");
        ad.extend = item.optString("extend");
        ad.countdown = item.optInt("countdown");
        ad.img = strings(item.optJSONArray("img"));
        ad.logo = strings(item.optJSONArray("logo"));
        ad.clk_tracking = strings(item.optJSONArray("clk_tracking"));
        ad.imp_tracking = strings(item.optJSONArray("imp_tracking"));
        JSONObject conv = item.optJSONObject("conv_tracking");
        if (conv != null) {
            Iterator<String> keys = conv.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ad.conv_tracking.put(Integer.valueOf(key), conv.optString(key));
            }
        }
        return ad;
    }

    private static String[] strings(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
