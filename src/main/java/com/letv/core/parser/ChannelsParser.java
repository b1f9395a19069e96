/*
 * Turns a channel-list response into a ChannelListBean. parseItem maps one JSON object to a
 * Channel, including an optional colour and picture theme. parse walks the "channel" array and
 * filters entries by type, by id and by two preference switches. It then places each kept entry in
 * the bean's list, its channel map or its hotYouKuChannel slot. Missing keys fall back to the
 * org.json opt defaults of 0 or an empty string.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.ChannelListBean.Channel;
import com.letv.core.bean.ChannelListBean.ChannelTheme;
import com.letv.core.db.PreferencesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道列表Parser，获取频道列表
 *
 */
public class ChannelsParser extends LetvMobileParser<ChannelListBean> {

    private final String CHANNEL = "channel";
    private final String MZCID = "mzcid";
    private final String NAME = "name";
    private final String ICON = "pic";
    private final String TYPE = "type";
    private final String SUBTITLE = "subtitle";
    private final String HTMLURL = "url";
    private final String FILTER = "filter";
    private final String PAGEID = "pageid";
    private final String LOCK = "lock";
    /**
     * Resolved from app resources when the parser is constructed, so BaseApplication's instance
     * must exist by then. parse compares channel names against this localized text.
     */
    private final String INTEREST = BaseApplication.getInstance().getString(R.string.channel_interset);
    private final String REMARK = "remark";
    private final String PIC1 = "pic1";
    private final String PIC2 = "pic2";
    private final String FLAG = "flag";

    /**
     * Returns null only for a null object. Any exception during mapping is printed, and the partly
     * filled Channel is still returned.
     */
    private Channel parseItem(JSONObject object) {
        if (object == null) {
            return null;
        }

        Channel channel = new ChannelListBean.Channel();
        try {
            channel.id = object.optInt(MZCID);
            channel.name = object.optString(NAME);
            channel.icon = object.optString(ICON);
            channel.type = object.optInt(TYPE);
            channel.lock = object.optInt(LOCK);
            // For types 7 and 8 the lock key holds tracking text rather than a lock flag. It is
            // copied as a string into track_info, lock is forced to 0, and id and name are
            // mirrored into channel_key and channel_name.
            if (channel.type == 8 || channel.type == 7) {
                channel.lock = 0;//目前所有关注类型都不上锁
                channel.track_info = object.optString(LOCK);//关注类型下lock字段的内容存入track_info
                channel.channel_key = object.optInt(MZCID);
                channel.channel_name = object.optString(NAME);
            }
            channel.subtitle = object.optString(SUBTITLE);
            channel.htmlUrl = object.optString(HTMLURL);
            channel.pageid = object.optString("pageid");
            channel.flag = object.optInt(FLAG);
            channel.remark = object.optString(REMARK);
            channel.pic1 = object.optString(PIC1);
            channel.pic2 = object.optString(PIC2);
            channel.configId = object.optString("configId");

            // The theme is built only when contentStyle is an object; otherwise channelTheme keeps
            // its default.
            JSONObject contentStyle = object.optJSONObject("contentStyle");
            if (contentStyle != null && !JSONObject.NULL.equals(contentStyle)) {
                channel.channelTheme = new ChannelTheme();
                channel.channelTheme.backStyle = contentStyle.optString("backStyle");
                channel.channelTheme.memColorValue = contentStyle.optString("memColorValue");
                channel.channelTheme.timeColorValue = contentStyle.optString("timeColorValue");
                channel.channelTheme.memButTextColorValue = contentStyle.optString("memButTextColorValue");
                channel.channelTheme.memButColorValue = contentStyle.optString("memButColorValue");
                channel.channelTheme.navigationColorValue = contentStyle.optString("navigationColorValue");
                channel.channelTheme.navUnSelColorValue = contentStyle.optString("navUnSelColorValue");
                channel.channelTheme.refreshBackColorValue = contentStyle.optString("refreshBackColorValue");
                // Background and button pictures come from a nested picList and are skipped when
                // it is absent. The two channel colours after it are still read either way.
                JSONObject picList = contentStyle.optJSONObject("picList");
                if (picList != null && !JSONObject.NULL.equals(picList)) {
                    channel.channelTheme.backgroundPic1 = picList.optString("backgroundPic1");
                    channel.channelTheme.backgroundPic2 = picList.optString("backgroundPic2");
                    channel.channelTheme.backgroundPic3 = picList.optString("backgroundPic3");
                    channel.channelTheme.smallArrowPic = picList.optString("smallArrowPic");
                    channel.channelTheme.searchButPic = picList.optString("searchButPic");
                    channel.channelTheme.fiterhButPic = picList.optString("fiterhButPic");
                }
                channel.channelTheme.channelTopColorValue = contentStyle.optString("channelTopColorValue");
                channel.channelTheme.channelBackgroundColorValue = contentStyle.optString("channelBackgroundColorValue");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    @Override
    public ChannelListBean parse(JSONObject object) throws JSONException {
        ChannelListBean list = new ChannelListBean();
        // A missing channel array yields an empty bean.
        JSONArray jsonArray = object.optJSONArray(CHANNEL);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Channel channel = parseItem(jsonArray.optJSONObject(i));
                // Only types 1 through 9 pass this check, and id 1027 is always excluded.
                if (channel != null && (channel.type == 2 || channel.type == 1 || channel.type == 3 || channel.type == 4 || channel.type == 5 || channel.type == 6 || channel.type == 7 || channel.type == 8 || channel.type == 9) && channel.id != 1027) {//加入关注型,加入频道列表型
                    // Type 8 is not added to the list; if several arrive, the last one takes the
                    // hotYouKuChannel slot.
                    if (channel.type == 8) {//最热优酷频道Channel
                        list.hotYouKuChannel = channel;
                    } else if (channel.type == 9) {
                        // Type 9 goes into the list without an index and without a map entry.
                        list.listChannel.add(channel);
                    } else if (PreferencesManager.getInstance().getLZXEnable() || channel.id != 2023) {
                        if (PreferencesManager.getInstance().getShanningEnable() || channel.type != 6) {
                            // A type 5 entry with no id (0) is given id 1656 so it can be keyed in
                            // the map under "1656".
                            if (channel.id == 0 && channel.type == 5) {
                                channel.id = 1656;
                                // index is the position in the raw array, not in the filtered
                                // list, so dropped items leave gaps. With [type 8, type 1 id 5],
                                // the second channel gets index 1.
                                channel.index = i;
                                list.listChannel.add(channel);
                                // String.valueOf on an int never returns an empty string, so the
                                // key is the decimal id.
                                list.getChannelMap().put(TextUtils.isEmpty(String.valueOf(channel.id)) ? "0" : String.valueOf(channel.id), channel);
                            } else if (channel.id > 0 || !TextUtils.isEmpty(channel.htmlUrl) || TextUtils.equals(channel.name, INTEREST)) {
                                channel.index = i;
                                list.listChannel.add(channel);
                                list.getChannelMap().put(TextUtils.isEmpty(String.valueOf(channel.id)) ? "0" : String.valueOf(channel.id), channel);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

}
