/*
 * Turns one live-hub JSON entry into a LiveRemenBaseBean in one of three shapes: a live broadcast,
 * a CMS promotional item or a TV channel. parse hands off to parserData. parserData reads the
 * outer "type" into the sType field, steps into "content" if it is present, and routes by sType,
 * mFrom and the inner "ch" value. Live entries go through parseLiveData, which sets a localized
 * channel name and then calls extractCommonAttr to fill most of the fields. CMS and TV entries
 * have their own small readers, which stamp ch and status with a fixed marker.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenListBean.LiveRemenBaseBean;
import com.letv.core.bean.MultiProgramBranchBean;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSportsParser extends LetvMobileParser<LiveRemenBaseBean> {

    public static final String LIVEURL = "liveUrl";
    public static final String STREAMID = "streamId";
    /**
     * Origin of the request, set by the caller. When it equals FROM_STAR or FROM_CHANNEL,
     * parserData takes the live branch whatever the JSON type says. It starts at 0, which leaves
     * the routing to sType.
     */
    public int mFrom = 0;
    public static final int FROM_STAR = 1;
    public static final int FROM_CHANNEL = 2;
    /**
     * Type of the last parsed entry. It is an instance field and is overwritten only when the JSON
     * carries "type", so a later entry without that key is routed by the previous entry's type.
     */
    public String sType = null;
    public static final String CODE = "code";
    public static final String TM = "tm";

    /**
     * Returns null for a null input and for a live-routed entry whose ch is not one of the nine
     * known live channels. It also returns null for any type other than live, cms or tv when mFrom
     * does not force the live branch.
     */
    private LiveRemenBaseBean parserData(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        // The type is read from the outer object before unwrapping, so it must sit beside
        // "content", not inside it.
        if (jsonObject.has("type")) {
            sType = getString(jsonObject, "type");
        }
        // When "content" exists, every later read, ch included, uses the inner object; otherwise
        // the outer object is used as it is.
        if (jsonObject.has("content")) {
            jsonObject = getJSONObject(jsonObject, "content");
        }
        String ch = null;
        if (jsonObject.has("ch")) {
            ch = getString(jsonObject, "ch");
        }
        /**
         * 当类型为直播或者跳多平台传递的参数为直播时
         */
        if (TextUtils.equals(sType, "live") || mFrom == FROM_STAR || mFrom == FROM_CHANNEL) {
            // Each recognised ch is passed on unchanged as the channel key. For example,
            // {"type":"live","content":{"ch":"letv_live_game"}} ends in parseLiveData(content,
            // "letv_live_game"). With mFrom set to FROM_STAR the same happens even when type is
            // "tv".
            if ("letv_live_sports".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_sports");
            } else if ("letv_live_ent".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_ent");
            } else if ("letv_live_music".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_music");
            } else if ("letv_live_game".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_game");
            } else if ("letv_live_brand".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_brand");
            } else if ("letv_live_finance".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_finance");
            } else if ("letv_live_information".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_information");
            } else if ("letv_live_variety".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_variety");
            } else if ("letv_live_other".equals(ch)) {
                return parseLiveData(jsonObject, "letv_live_other");
            } else {
                return null;
            }
        } else if (TextUtils.equals(sType, "cms")) {
            // Reached only when neither "live" nor a forcing mFrom applies, so a cms entry parsed
            // with mFrom set to FROM_CHANNEL never gets here.
            return parseCMS(jsonObject);
        } else if (TextUtils.equals(sType, "tv")) {
            return parseTV(jsonObject);
        } else {
            return null;
        }
    }

    /**
     * Builds a TV-channel bean from its own set of keys instead of extractCommonAttr. ch and
     * status are both set to the literal "tv" so that consumers can tell it apart from live and
     * cms beans.
     */
    private LiveRemenBaseBean parseTV(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelTvName = getString(jsonObject, "channelTvName");
        bean.ch = "tv";
        bean.status = "tv";
        // This stores the "channelId" value read from the JSON.
        bean.channelId = getString(jsonObject, "channelId");
        // Unlike the guarded reads, this line uses org.json getJSONObject and getString directly,
        // so a missing "cur" object or "title" key throws JSONException out of parse.
        bean.title = jsonObject.getJSONObject("cur").getString("title");
        // Only the first image key present in defaultLogo is used, in the order pic3_400_225,
        // pic1_746_419, pic2_960_540, pic4_160_90. For example, a logo holding only pic2_960_540
        // and pic4_160_90 yields the pic2_960_540 URL. If none of the four is present, focusPic
        // keeps the bean's default.
        if (jsonObject.has("defaultLogo")) {
            if (jsonObject.getJSONObject("defaultLogo").has("pic3_400_225")) {
                bean.focusPic = jsonObject.getJSONObject("defaultLogo").getString("pic3_400_225");
            } else if (jsonObject.getJSONObject("defaultLogo").has("pic1_746_419")) {
                bean.focusPic = jsonObject.getJSONObject("defaultLogo").getString("pic1_746_419");
            } else if (jsonObject.getJSONObject("defaultLogo").has("pic2_960_540")) {
                bean.focusPic = jsonObject.getJSONObject("defaultLogo").getString("pic2_960_540");
            } else if (jsonObject.getJSONObject("defaultLogo").has("pic4_160_90")) {
                bean.focusPic = jsonObject.getJSONObject("defaultLogo").getString("pic4_160_90");
            }
        }
        if (jsonObject.has("vid")) {
            bean.vid = getString(jsonObject, "vid");
        }
        if (jsonObject.has("pid")) {
            bean.pid = getString(jsonObject, "pid");
        }
        return bean;
    }

    /**
     * Copies the live-entry fields that all nine live channels share into bean. The first block is
     * read unconditionally through the inherited helpers. The rest is read only when its key
     * exists, so an absent key leaves the bean's existing value in place.
     */
    private void extractCommonAttr(JSONObject jsonObject, LiveRemenBaseBean bean) throws JSONException {
        bean.id = getString(jsonObject, "id");
        bean.selectId = getString(jsonObject, "selectId");
        bean.setBeginTime(getString(jsonObject, "beginTime"));
        bean.endTime = getString(jsonObject, "endTime");
        bean.ch = getString(jsonObject, "ch");
        bean.status = getString(jsonObject, "status");
        bean.isPay = getString(jsonObject, "isPay");
        bean.allowVote = getInt(jsonObject, "allowVote");
        bean.voteType = getString(jsonObject, "voteType");
        // Logs the vote type and the allowVote flag under the "devtag" tag for every live entry
        // parsed.
        LogInfo.log("devtag","直播的投票类型 : "+bean.voteType+" "+bean.allowVote);
        bean.vipFree = getString(jsonObject, "vipFree");
        bean.type = getString(jsonObject, "type");
        bean.title = getString(jsonObject, "title");
        bean.screenings = getString(jsonObject, "screenings");
        bean.partId = getString(jsonObject, "partId");
        bean.buyFlag = getString(jsonObject, "buyFlag");
        // The key is matched case-sensitively as "BookLiveNum", with a capital B, unlike the
        // camel-case keys around it.
        bean.bookLiveNum = getInt(jsonObject, "BookLiveNum");
        bean.tagName = getString(jsonObject, "tagName");
        if (jsonObject.has("level2")) {
            bean.level2 = getString(jsonObject, "level2");
        }
        // A flat "pic169" string takes precedence over the focusPic object. Only when it is absent
        // is focusPic searched, in the same size order as in parseTV.
        if (jsonObject.has("pic169")) {
            bean.focusPic = jsonObject.optString("pic169");
        } else if (jsonObject.has("focusPic")) {
            if (jsonObject.getJSONObject("focusPic").has("pic3_400_225")) {
                bean.focusPic = jsonObject.getJSONObject("focusPic").getString("pic3_400_225");
            } else if (jsonObject.getJSONObject("focusPic").has("pic1_746_419")) {
                bean.focusPic = jsonObject.getJSONObject("focusPic").getString("pic1_746_419");
            } else if (jsonObject.getJSONObject("focusPic").has("pic2_960_540")) {
                bean.focusPic = jsonObject.getJSONObject("focusPic").getString("pic2_960_540");
            } else if (jsonObject.getJSONObject("focusPic").has("pic4_160_90")) {
                bean.focusPic = jsonObject.getJSONObject("focusPic").getString("pic4_160_90");
            }
        }
        if (jsonObject.has("vid")) {
            bean.vid = getString(jsonObject, "vid");
        }

        if (jsonObject.has("at")) {
            bean.at = getString(jsonObject, "at");
        }

        if (jsonObject.has("pid")) {
            bean.pid = getString(jsonObject, "pid");
        }

        if (jsonObject.has("recordingId")) {
            bean.recordingId = getString(jsonObject, "recordingId");
        }

        if (jsonObject.has("description")) {
            bean.description = getString(jsonObject, "description");
        }

        if (jsonObject.has("liveType")) {
            bean.liveType = getString(jsonObject, "liveType");
        }

        if (jsonObject.has("typeICO")) {
            bean.typeICON = getString(jsonObject, "typeICO");
        }

        if (jsonObject.has("typeValue")) {
            bean.typeValue = getString(jsonObject, "typeValue");
        }

        if (jsonObject.has("isPanoramicView")) {
            bean.isPanoramicView = getInt(jsonObject, "isPanoramicView");
        }

        if (jsonObject.has("isDanmaku")) {
            bean.isDanmaku = getInt(jsonObject, "isDanmaku");
        }

        if (jsonObject.has("isChat")) {
            bean.isChat = getInt(jsonObject, "isChat");
        }

        if (jsonObject.has("payProps")) {
            bean.mPayProps = getInt(jsonObject, "payProps");
        }

        if (jsonObject.has("chatRoomNum")) {
            bean.chatRoomNum = getString(jsonObject, "chatRoomNum");
        }

        if (jsonObject.has("match")) {
            bean.match = getString(jsonObject, "match");
        }

        if (jsonObject.has("isVS")) {
            bean.isVS = getString(jsonObject, "isVS");
        }

        if (jsonObject.has("home")) {
            bean.home = getString(jsonObject, "home");
        }

        if (jsonObject.has("guest")) {
            bean.guest = getString(jsonObject, "guest");
        }
        if (jsonObject.has("homescore")) {
            bean.homescore = getString(jsonObject, "homescore");
        }

        if (jsonObject.has("guestscore")) {
            bean.guestscore = getString(jsonObject, "guestscore");
        }

        if (jsonObject.has("homeImgUrl")) {
            bean.homeImgUrl = getString(jsonObject, "homeImgUrl");
        }

        if (jsonObject.has("guestImgUrl")) {
            bean.guestImgUrl = getString(jsonObject, "guestImgUrl");
        }

        if (jsonObject.has("commentaryLanguage")) {
            bean.commentaryLanguage = getString(jsonObject, "commentaryLanguage");
        }

        if (jsonObject.has("level1")) {
            bean.level1 = getString(jsonObject, "level1");
        }

        if (jsonObject.has("level2")) {
            bean.level2 = getString(jsonObject, "level2");
        }

        if (jsonObject.has("season")) {
            bean.seanson = getString(jsonObject, "season");
        }
        // When both keys are present, "level2ImgUrl" replaces the typeICON value taken earlier
        // from "typeICO".
        if (jsonObject.has("level2ImgUrl")) {
            bean.typeICON = getString(jsonObject, "level2ImgUrl");
        }

        if (jsonObject.has("address")) {
            bean.address = getString(jsonObject, "address");
        }

        if (jsonObject.has("screenings")) {
            bean.screenings = getString(jsonObject, "screenings");
        }

        if (jsonObject.has("address")) {
            bean.address = getString(jsonObject, "address");
        }
        if (jsonObject.has("isPlayback")) {
            bean.isPlayback = getString(jsonObject, "isPlayback");
        }
        
        if (jsonObject.has("specialPageUrl")) {
            bean.specialPageUrl = getString(jsonObject, "specialPageUrl");
        }

        if (jsonObject.has("preVID")) {
            bean.preVID = getString(jsonObject, "preVID");
        }

        // These reads use optInt instead of the inherited getInt, so a value that is not a number
        // gives 0 instead of throwing.
        if (jsonObject.has("branchType")) {
            bean.branchType = jsonObject.optInt("branchType");
        }

        if (jsonObject.has("isBranch")) {
            bean.isBranch = jsonObject.optInt("isBranch");
        }

        if (jsonObject.has("onLineNumbers")) {
            bean.userOnlineNum = jsonObject.optInt("onLineNumbers");
        }

        if (jsonObject.has("playCount")) {
            bean.mPlayCount = jsonObject.optInt("playCount");
        }

        if (jsonObject.has("payProps")) {
            bean.mPayProps = jsonObject.optInt("payProps");
        }

        //多机位信息
        if (jsonObject.has("multiProgram")) {
            // Each element of multiProgram.branches becomes one MultiProgramBranchBean, in array
            // order. Its fields use optString, so a missing key does not throw, but an element
            // that is not an object makes getJSONObject throw.
            JSONObject multiProgramJsonObject = getJSONObject(jsonObject, "multiProgram");
            if (multiProgramJsonObject.has("branches")) {
                ArrayList<MultiProgramBranchBean> arrayList = new ArrayList<MultiProgramBranchBean>();
                JSONArray branchesArray = multiProgramJsonObject.getJSONArray("branches");
                for (int i = 0; i < branchesArray.length(); i++) {
                    JSONObject branchOjbect = branchesArray.getJSONObject(i);
                    MultiProgramBranchBean multiProgramBranchBean = new MultiProgramBranchBean();
                    multiProgramBranchBean.channelName = branchOjbect.optString("channelName");
                    multiProgramBranchBean.title = branchOjbect.optString("title");
                    multiProgramBranchBean.viewImg = branchOjbect.optString("viewImg");
                    multiProgramBranchBean.channel_ename = branchOjbect.optString("channel_ename");
                    multiProgramBranchBean.channelId = branchOjbect.optString("channelId");
                    multiProgramBranchBean.beginTime = branchOjbect.optString("beginTime");
                    multiProgramBranchBean.endTime = branchOjbect.optString("endTime");
                    arrayList.add(multiProgramBranchBean);
                }
                // bean.branches is replaced only when "branches" exists; an empty array still
                // assigns an empty list.
                bean.branches = arrayList;
            }
        }
    }

    /**
     * Gives the bean the localized display name for channelId from the string resources, then
     * fills the rest through extractCommonAttr. parserData only passes the nine literal keys
     * listed in this switch. Any other value would leave channelName unset, because there is no
     * default case.
     */
    private LiveRemenBaseBean parseLiveData(JSONObject jsonObject, String channelId) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        LiveRemenBaseBean bean = new LiveRemenBaseBean();
        switch (channelId) {
            case "letv_live_sports":
                bean.channelName = LetvUtils.getString(R.string.channel_pe);
                break;
            case "letv_live_ent":
                bean.channelName = LetvUtils.getString(R.string.channel_joy);
                break;
            case "letv_live_music":
                bean.channelName = LetvUtils.getString(R.string.channel_music);
                break;
            case "letv_live_game":
                bean.channelName = LetvUtils.getString(R.string.channel_game);
                break;
            case "letv_live_brand":
                bean.channelName = LetvUtils.getString(R.string.channel_brand);
                break;
            case "letv_live_finance":
                bean.channelName = LetvUtils.getString(R.string.channel_financial);
                break;
            case "letv_live_information":
                bean.channelName = LetvUtils.getString(R.string.channel_information);
                break;
            case "letv_live_variety":
                bean.channelName = LetvUtils.getString(R.string.channel_tvshow);
                break;
            case "letv_live_other":
                bean.channelName = LetvUtils.getString(R.string.channel_others);
                break;
        }
        // Runs after channelName is set. extractCommonAttr overwrites ch with the JSON value but
        // never touches channelName.
        extractCommonAttr(jsonObject, bean);
        return bean;
    }

    /**
     * Reads a CMS entry and fixes ch and status to "cms". at, cmsid, nameCn, subTitle and
     * mobilePic are read unconditionally through the helpers; the other fields are read only when
     * present.
     */
    private LiveRemenBaseBean parseCMS(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.at = getString(jsonObject, "at");
        bean.ch = "cms";
        bean.status = "cms";
        bean.cmsid = getString(jsonObject, "cmsid");
        if (jsonObject.has("webUrl")) {
            bean.webUrl = getString(jsonObject, "webUrl");
        }
        if (jsonObject.has("webViewUrl")) {
            bean.webViewUrl = getString(jsonObject, "webViewUrl");
        }
        if (jsonObject.has("extendSubscript")) {
            // These two reads use org.json getString directly; the has() guard keeps them from
            // throwing on a missing key.
            bean.extendSubscript = jsonObject.getString("extendSubscript");
        }
        if (jsonObject.has("subsciptColor")) {
            bean.subsciptColor = jsonObject.getString("subsciptColor");
        }
        bean.nameCn = getString(jsonObject, "nameCn");
        bean.subTitle = getString(jsonObject, "subTitle");
        bean.mobilePic = getString(jsonObject, "mobilePic");
        if (jsonObject.has("is_rec")) {
            bean.is_rec = getString(jsonObject, "is_rec");
        }
        if(jsonObject.has("extends_extendRange")){
            bean.extends_extendRange = getString(jsonObject, "extends_extendRange");
        }
        return bean;
    }

    /**
     * Public entry point. The routing state (sType and mFrom) lives on this instance, so one
     * parser object carries the last seen type from one call to the next.
     */
    @Override
    public LiveRemenListBean.LiveRemenBaseBean parse(JSONObject jsonObject) throws JSONException {
        return parserData(jsonObject);
    }
}
