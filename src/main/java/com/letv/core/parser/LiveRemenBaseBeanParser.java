/*
 * Turns one live program JSON object into a LiveRemenBaseBean. parse unwraps "result" and hands it
 * to parserData, which maps the "ch" code to a localized channel name and then calls
 * extractCommonAttr to copy the remaining fields. parserData is public, so other parsers can feed
 * it a single program object directly. Within extractCommonAttr, fields read later overwrite
 * earlier ones, so the order of the reads decides which key wins.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.MultiProgramBranchBean;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRemenBaseBeanParser extends LetvMobileParser<LiveRemenListBean.LiveRemenBaseBean> {
    /**
     * The unguarded reads run for every object, while the has-guarded ones leave the bean's
     * existing value when the key is absent. Any malformed nested array or object throws
     * JSONException to the caller.
     */
    private void extractCommonAttr(JSONObject obj, LiveRemenListBean.LiveRemenBaseBean bean) throws JSONException {
        bean.id = getString(obj, "id");
        bean.selectId = getString(obj, "selectId");
        bean.setBeginTime(getString(obj, "beginTime"));
        bean.endTime = getString(obj, "endTime");
        bean.ch = getString(obj, "ch");
        bean.status = getString(obj, "status");
        bean.allowVote = getInt(obj, "allowVote");
        bean.voteType = getString(obj, "voteType");
        bean.isPay = getString(obj, "isPay");
        bean.vipFree = getString(obj, "vipFree");
        bean.type = getString(obj, "type");
        bean.title = getString(obj, "title");
        // The value is read here unconditionally and read again later under a has check, so the
        // later read decides only when the key exists.
        bean.screenings = getString(obj, "screenings");
        if (obj.has("vid")) {
            bean.vid = getString(obj, "vid");
        }

        if (obj.has("pid")) {
            bean.pid = getString(obj, "pid");
        }

        if (obj.has("at")) {
            bean.at = getString(obj, "at");
        }
        if (obj.has("recordingId")) {
            bean.recordingId = getString(obj, "recordingId");
        }
        if (obj.has("description")) {
            bean.description = getString(obj, "description");
        }
        if (obj.has("shortDesc")) {
            bean.shortDesc = getString(obj, "shortDesc");
        }
        if (obj.has("liveType")) {
            bean.liveType = getString(obj, "liveType");
        }
        if (obj.has("typeICO")) {
            bean.typeICON = getString(obj, "typeICO");
        }
        if (obj.has("typeValue")) {
            bean.typeValue = getString(obj, "typeValue");
        }
        // typeName is only a fallback: with typeValue "" or missing, typeName is used, but any
        // non-empty typeValue is kept.
        if (TextUtils.isEmpty(bean.typeValue)) {
            bean.typeValue = getString(obj, "typeName");
        }
        if (obj.has("isPanoramicView")) {
            bean.isPanoramicView = getInt(obj, "isPanoramicView");
        }
        if (obj.has("isDanmaku")) {
            bean.isDanmaku = getInt(obj, "isDanmaku");
        }
        if (obj.has("isChat")) {
            bean.isChat = getInt(obj, "isChat");
        }
        if (obj.has("payProps")) {
            bean.mPayProps = getInt(obj, "payProps");
        }
        if (obj.has("chatRoomNum")) {
            bean.chatRoomNum = getString(obj, "chatRoomNum");
        }
        if (obj.has("partId")) {
            bean.partId = getString(obj, "partId");
        }
        if (obj.has("buyFlag")) {
            bean.buyFlag = getString(obj, "buyFlag");
        }
        if (obj.has("match")) {
            bean.match = getString(obj, "match");
        }
        if (obj.has("isVS")) {
            bean.isVS = getString(obj, "isVS");
        }
        if (obj.has("home")) {
            bean.home = getString(obj, "home");
        }
        if (obj.has("guest")) {
            bean.guest = getString(obj, "guest");
        }
        if (obj.has("homescore")) {
            bean.homescore = getString(obj, "homescore");
        }
        if (obj.has("guestscore")) {
            bean.guestscore = getString(obj, "guestscore");
        }
        if (obj.has("homeImgUrl")) {
            bean.homeImgUrl = getString(obj, "homeImgUrl");
        }
        if (obj.has("guestImgUrl")) {
            bean.guestImgUrl = getString(obj, "guestImgUrl");
        }
        if (obj.has("commentaryLanguage")) {
            bean.commentaryLanguage = getString(obj, "commentaryLanguage");
        }
        if (obj.has("level1")) {
            bean.level1 = getString(obj, "level1");
        }
        if (obj.has("level2")) {
            bean.level2 = getString(obj, "level2");
        }
        if (obj.has("season")) {
            bean.seanson = getString(obj, "season");
        }
        // This runs after the typeICO read above, so when both keys exist, level2ImgUrl becomes
        // the icon.
        if (obj.has("level2ImgUrl")) {
            bean.typeICON = getString(obj, "level2ImgUrl");
        }
        if (obj.has("address")) {
            bean.address = getString(obj, "address");
        }
        if (obj.has("screenings")) {
            bean.screenings = getString(obj, "screenings");
        }
        if (obj.has("address")) {
            bean.address = getString(obj, "address");
        }
        if (obj.has("isPlayback")) {
            bean.isPlayback = getString(obj, "isPlayback");
        }
        if (obj.has("specialPageUrl")) {
            bean.specialPageUrl = getString(obj, "specialPageUrl");
        }
        if (obj.has("preVID")) {
            bean.preVID = getString(obj, "preVID");
        }
        // optInt yields 0 when the value cannot be read as a number, so a present but non-numeric
        // branchType ends up as 0 rather than throwing.
        if (obj.has("branchType")) {
            bean.branchType = obj.optInt("branchType");
        }
        if (obj.has("isBranch")) {
            bean.isBranch = obj.optInt("isBranch");
        }
        if (obj.has("onLineNumbers")) {
            bean.userOnlineNum = obj.optInt("onLineNumbers");
        }
        if (obj.has("playCount")) {
            bean.mPlayCount = obj.optInt("playCount");
        }
        // optString turns JSON null into an empty string rather than a null reference.
        if (obj.has("pic169")) {
            bean.mSpeciaImageUrl = obj.optString("pic169");
        }

        if (obj.has("tagName")) {
            bean.tagName = obj.optString("tagName");
        }

        if (obj.has("BookLiveNum")) {
            bean.bookLiveNum = obj.optInt("BookLiveNum");
        }

        // Image sizes are tried in a fixed priority: 746x419 first, then 960x540, then 400x225.
        // With only the last two present, for example, focusPic takes the 960x540 URL.
        if (obj.has("focusPic")) {
            JSONObject json = getJSONObject(obj, "focusPic");
            if (json.has("pic1_746_419")) {
                bean.focusPic = getString(json, "pic1_746_419");
            } else if (json.has("pic2_960_540")) {
                bean.focusPic = getString(json, "pic2_960_540");
            } else if (json.has("pic3_400_225")) {
                bean.focusPic = getString(json, "pic3_400_225");
            }
        }

        // A new list replaces bean.branches only when "branches" exists, so an empty array gives
        // an empty list while a missing key leaves the field untouched.
        if (obj.has("multiProgram")) {
            JSONObject json = getJSONObject(obj, "multiProgram");
            if (json.has("branches")) {
                ArrayList<MultiProgramBranchBean> branches = new ArrayList<>();
                JSONArray array = json.getJSONArray("branches");
                // Each branch uses optString, so a branch that lacks a key gets an empty string
                // for that field instead of failing the whole parse.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonBranches = array.getJSONObject(i);
                    MultiProgramBranchBean programBranchBean = new MultiProgramBranchBean();
                    programBranchBean.channelName = jsonBranches.optString("channelName");
                    programBranchBean.title = jsonBranches.optString("title");
                    programBranchBean.viewImg = jsonBranches.optString("viewImg");
                    programBranchBean.channel_ename = jsonBranches.optString("channel_ename");
                    programBranchBean.channelId = jsonBranches.optString("channelId");
                    programBranchBean.beginTime = jsonBranches.optString("beginTime");
                    programBranchBean.endTime = jsonBranches.optString("endTime");
                    branches.add(programBranchBean);
                }
                bean.branches = branches;
            }
        }
    }

    /**
     * Sets channelName before extractCommonAttr runs, which copies "ch" itself as well. A null
     * object returns null without creating a bean.
     */
    public LiveRemenListBean.LiveRemenBaseBean parserData(JSONObject obj) throws JSONException {
        if (obj != null) {
            String ch = getString(obj, "ch");
            LiveRemenListBean.LiveRemenBaseBean base = new LiveRemenListBean.LiveRemenBaseBean();
            // Comparisons put the literal first, so a null ch falls through to the unknown branch
            // instead of throwing.
            if ("letv_live_sports".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_pe);
            } else if ("letv_live_ent".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_joy);
            } else if ("letv_live_music".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_music);
            } else if ("letv_live_game".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_game);
            } else if ("letv_live_information".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_information);
            } else if ("letv_live_finance".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_financial);
            } else if ("letv_live_brand".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_brand);
            } else if ("letv_live_variety".equals(ch)) {
                base.channelName = LetvUtils.getString(R.string.channel_tvshow);
            } else {
                // An unrecognized code is only logged: channelName keeps its default and parsing
                // continues.
                LogInfo.log("live", "unknown ch type:" + ch);
            }
            extractCommonAttr(obj, base);
            return base;
        }
        return null;
    }

    @Override
    public LiveRemenListBean.LiveRemenBaseBean parse(JSONObject obj) throws Exception {
        // Responses without "result" yield null rather than an empty bean.
        if (obj.has("result")) {
            JSONObject result = getJSONObject(obj, "result");
            return parserData(result);
        }
        return null;
    }
}
