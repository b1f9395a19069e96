/*
 * Turns a feed response into a YouKuFeedListBean by walking result.components and keeping only the
 * items it can build. parse hands each component to paresItem. paresItem reads template.type and
 * sends "video" entries to parseVideo and "ad" entries to parseAd; any other type, or a missing
 * template, yields null and the component is skipped. Both builders fill a fresh YouKuFeedItemBean
 * from nested objects and return it partly filled once an optional block is absent. Only parseAd
 * can reject an entry outright, by returning null for an unsupported native template id.
 */
package com.letv.android.client.letvhomehot.parser;

import android.text.TextUtils;

import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class YouKuFeedListParser extends LetvMobileParser<YouKuFeedListBean> {

    /**
     * 查询结果数据
     */
    protected final String DATA = "data";
    protected final String STATUSCODE = "ret";

    private int ret;

    /**
     * Returns null for a missing template or for an empty or unrecognised type, so parse drops the
     * component. pos is used only in the ad log line.
     */
    public YouKuFeedListBean.YouKuFeedItemBean paresItem(JSONObject json_TempLate,
                                                 int pos) {
        JSONObject template = json_TempLate.optJSONObject("template");
        if (isNull(template)) return null;
        String type = template.optString("type", "");
        if (TextUtils.isEmpty(type))
            return null;
        if (type.equals("video")) {
            return parseVideo(json_TempLate);
        }else if (type.equals("ad")) {
                LogInfo.log("guanggao", "parse pos--> " +pos);
            return parseAd(json_TempLate);
        }
        return null;

    }

    public YouKuFeedListBean.YouKuFeedItemBean parseAd(JSONObject json_ItemResult) {
        YouKuFeedListBean.YouKuFeedItemBean bean = new YouKuFeedListBean.YouKuFeedItemBean();
        //广告类型
        JSONObject template = json_ItemResult.optJSONObject("template");
        bean.type = template.optString("type", "");


        // From here on, each missing block ends parsing early and returns the bean with whatever
        // fields are already set. Such a partly filled ad is still added to the list by parse.
        JSONObject itemResult = json_ItemResult.optJSONObject("itemResult");
        if (isNull(itemResult)) return bean;
        bean.title = itemResult.optString("title");
        JSONObject action = itemResult.optJSONObject("action");
        if (!isNull(action)) {
            bean.trackInfo = action.optString("trackInfo");
        }
        //广告标识
        JSONObject bid = itemResult.optJSONObject("bid");
        if (isNull(bid)) return bean;

        //广告展示类型
        JSONObject natvie = bid.optJSONObject("native");
        if (isNull(natvie)) return bean;
        // A missing native_template_id falls back to -1, which fails the check below. Such ads are
        // dropped just like any id other than 1 or 4, because parse discards null items.
        int native_template_id = natvie.optInt("native_template_id",-1);
        LogInfo.log("guanggao","parse --> "+native_template_id);
        if (native_template_id != 1&&native_template_id != 4)
            return null;
        bean.native_template_id = native_template_id;
        bean.turl = natvie.optString("turl");
        JSONArray vurls = natvie.optJSONArray("vurl");
        if (!isNull(vurls)) {
            // Empty URL strings are skipped, so vurl holds only non-empty entries; the curl loop
            // below follows the same rule.
            for (int x = 0; x < vurls.length(); x++) {
                String opt = vurls.optString(x, "");
                if (!TextUtils.isEmpty(opt))
                    bean.vurl.add(opt);

            }
        }
        JSONArray curls = natvie.optJSONArray("curl");
        if (!isNull(curls)) {
            for (int x = 0; x < curls.length(); x++) {
                String opt = curls.optString(x, "");
                if (!TextUtils.isEmpty(opt))
                    bean.curl.add(opt);

            }
        }

        //广告主内容
        JSONObject content = natvie.optJSONObject("content");
        if (isNull(content)) return bean;
        // A content title, when present, replaces the title read from itemResult above.
        bean.title = content.optString("title");

        LogInfo.log("guanggao", "title --> " + bean.title);

        JSONArray images = content.optJSONArray("image");
        if (isNull(images)) return bean;
        // Only the first non-null image object is used: the loop breaks right after filling the
        // image fields and the ratio.
        for (int x = 0, length = images.length(); x < length; x++) {
            JSONObject item = images.optJSONObject(x);
            if (isNull(item)) continue;

            bean.image_width = item.optString("width");
            bean.image_height = item.optString("height");
            bean.image_url =  item.optString("url");
            try {
                // Worked example: width "640" and height "360" give a ratio of about 1.78. A zero
                // height, or any exception while converting or dividing, leaves the ratio at 0.
                int height = LetvUtils.stringToInt(item.optString("height"));
                bean.ratio = height == 0 ? 0D : LetvUtils.stringToInt(item.optString("width")) / (double) height;
            } catch (Exception e) {
                bean.ratio = 0D;
            }
            break;
        }

        return bean;
    }

    /**
     * Unlike in parseAd, each block after itemResult is optional on its own. A missing uploader,
     * preview, poster, cover, action or extra leaves only its own fields unset and parsing
     * continues, and the bean is returned on every path.
     */
    public YouKuFeedListBean.YouKuFeedItemBean parseVideo(JSONObject json_ItemResult) {
        YouKuFeedListBean.YouKuFeedItemBean bean = new YouKuFeedListBean.YouKuFeedItemBean();
        //视频类型
        JSONObject template = json_ItemResult.optJSONObject("template");

        bean.type = template.optString("type", "");
        JSONObject itemResult = json_ItemResult.optJSONObject("itemResult");
        if (isNull(itemResult)) return bean;
        bean.title = itemResult.optString("title");
        JSONObject uploader = itemResult.optJSONObject("uploader");
        if (!isNull(uploader)) {
            bean.uploaderName = uploader.optString("name");
            bean.uploaderIcon = uploader.optString("icon");
        }
        JSONObject preview = itemResult.optJSONObject("preview");
        if (!isNull(preview)) {
            bean.duration = preview.optString("duration");
        }
        JSONObject poster = itemResult.optJSONObject("poster");
        if (!isNull(poster)) {
            JSONObject cover = poster.optJSONObject("cover");
            if (!isNull(cover)) {
                bean.video_cover_url = cover.optString("url");
            }
        }
        JSONObject action = itemResult.optJSONObject("action");
        if (!isNull(action)) {
            JSONObject extra = action.optJSONObject("extra");
            if (!isNull(extra)) {
                bean.action_extra_value = extra.optString("value");
            }
            bean.trackInfo = action.optString("trackInfo");
        }

        return bean;
    }

    @Override
    public YouKuFeedListBean parse(JSONObject jsonObject) throws Exception {
        YouKuFeedListBean dataBean = new YouKuFeedListBean();
        JSONObject result = jsonObject.optJSONObject("result");
        if (isNull(result)) return dataBean;
        JSONArray components = result.optJSONArray("components");
        if (isNull(components)) return dataBean;
        for (int x = 0, length = components.length(); x < length; x++) {
            JSONObject component = components.optJSONObject(x);
            if (isNull(component)) continue;
            YouKuFeedListBean.YouKuFeedItemBean item = paresItem(component,x+1);
            if (item != null) dataBean.mList.add(item);
        }
        return dataBean;
    }


}
