/*
 * Converts the live hot-list JSON response into a LiveRemenListBean along two routes. parse walks
 * the optional sections sortHotItems, hotTrailer and lookBack under result; each section gives a
 * data array and a displayName. Hot and look-back items go through the shared
 * LiveRemenBaseBeanParser, and trailers go through LivePageOrderDataParser. parseList instead
 * routes each item by its ch value to a per-channel method, which sets a localized channel name
 * and then copies the common fields through extractCommonAttr. Subclasses reuse parseList and the
 * per-channel methods for their own response shapes.
 */
package com.letv.core.parser;

import com.letv.base.R;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenListBean.LivePageOrderBean;
import com.letv.core.bean.LiveRemenListBean.LiveRemenBaseBean;
import com.letv.core.bean.LiveRemenTagBean;
import com.letv.core.bean.MultiProgramBranchBean;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播热门列表解析类
 */
public class LiveRemenParser extends LetvMobileParser<LiveRemenListBean> {

    private static final String TAG = "LiveRemenParser";
    /**
     * Both helper parsers are created once per instance and reused for every item of every section
     * that parse visits.
     */
    private LivePageOrderDataParser mOrderDataParser = new LivePageOrderDataParser();
    private LiveRemenBaseBeanParser mRemenBaseBeanParser = new LiveRemenBaseBeanParser();
    /**
     * Key read for each section's title in parse; it is held per instance, not as a constant.
     */
    private String DISPLAY_NAME = "displayName";

    /**
     * Adds nothing unless list is a non-empty array. Otherwise it first appends a tag bean, with
     * tagName from displayName and tagCode from itemDate, and then the items, so the heading comes
     * before its entries in the bean's order.
     */
    private void parserData(LiveRemenListBean bean, JSONObject json) throws JSONException {

        // Checking has(list) first avoids calling getJSONArray for a key that is absent.
        if (json != null && json.has("list")) {
            JSONArray array = getJSONArray(json, "list");
            if (array != null && array.length() > 0) {
                String displayName = getString(json, "displayName");
                String itemDate = getString(json, "itemDate");
                LiveRemenTagBean tag = new LiveRemenTagBean();
                tag.tagName = displayName;
                tag.tagCode = itemDate;
                bean.add(tag);
                parseList(bean, array);
            }

        }
    }

    @Override
    protected LiveRemenListBean parse(JSONObject object) throws Exception {
        LiveRemenListBean bean = new LiveRemenListBean();
        if(object.has("result")){
        	// Sections are looked up only inside result, so top-level keys other than result are
        	// ignored.
        	JSONObject result = getJSONObject(object, "result");
        	if(result.has("sortHotItems")){
        		JSONObject sortHotItems = getJSONObject(result, "sortHotItems");
        		JSONArray array=getJSONArray(sortHotItems,"data");
            	if(array!=null&&array.length()>0){
            		// The list is created only once an item exists, then filled in array order
            		// with one parsed bean per element.
            		bean.mLiveData=new ArrayList<LiveRemenBaseBean>();
            		for(int index = 0,len = array.length();index<len;index++){
            			bean.mLiveData.add(mRemenBaseBeanParser.parserData(array.getJSONObject(index)));
            		}
            	}
            	// The title is read whether or not data had items.
            	if(sortHotItems.has(DISPLAY_NAME)){
            		bean.mLiveSpeciaDisplayName = getString(sortHotItems, DISPLAY_NAME);
            	}
        	}
        	
        	// Same shape as the other sections: a data array plus an optional displayName.
        	if(result.has("hotTrailer")){//预告参数
        		JSONObject hotTrailer = getJSONObject(result, "hotTrailer");
        		JSONArray data=getJSONArray(hotTrailer,"data");
            	if(data!=null&&data.length()>0){
            		bean.mOrderData = new ArrayList<LivePageOrderBean>();
            		for(int index=0,len=data.length();index<len;index++){
            			JSONObject jsonObject = data.getJSONObject(index);
            			// Trailers become LivePageOrderBean objects through the order parser,
            			// unlike the other two sections, which share the base-bean parser.
            			LivePageOrderBean parser = mOrderDataParser.parse(jsonObject);
            			 bean.mOrderData.add(parser);
            		}
            	}
            	if(hotTrailer.has(DISPLAY_NAME)){
            		bean.mHotTrailerDisplayName = getString(hotTrailer, DISPLAY_NAME);
            	}
        	}
        	
        	if(result.has("lookBack")){//精彩回看
        		JSONObject lookBack = getJSONObject(result, "lookBack");
        		JSONArray item = getJSONArray(lookBack, "data");
            	if(item!=null&&item.length()>0){
            		bean.mFantasticData = new ArrayList<LiveRemenBaseBean>();
            		for(int index =0,len=item.length();index<len;index++){
            			// Look-back entries use the same base-bean parser as the hot section, so
            			// both lists hold LiveRemenBaseBean items.
            			bean.mFantasticData.add(mRemenBaseBeanParser.parserData(item.getJSONObject(index)));
            		}
            	}
            	if(lookBack.has(DISPLAY_NAME)){
            		bean.mLookBackDisplayName = getString(lookBack, DISPLAY_NAME);
            	}
        	}
        	         	
        }
        // Callers get a non-null bean even for an empty response, unless an exception was thrown
        // along the way.
        return bean;
    }

    /**
     * Copies the fields shared by all channel types onto bean. The first group is read
     * unconditionally through the base-class getters. Every field after it is guarded by has, so a
     * missing key leaves whatever the bean already held. channelName is never written here, so the
     * value set by the per-channel callers survives.
     */
    protected void extractCommonAttr(JSONObject json, LiveRemenBaseBean bean) throws JSONException {
        bean.id = getString(json, "id");
        bean.selectId = getString(json, "selectId");
        bean.setBeginTime(getString(json, "beginTime"));
        bean.endTime = getString(json, "endTime");
        bean.ch = getString(json, "ch");
        bean.status = getString(json, "status");
        bean.allowVote = getInt(json, "allowVote");
        bean.voteType = getString(json, "voteType");
        LogInfo.log("devlog", "直播投票类型 allowVote " + bean.allowVote + " " + bean.voteType);
        bean.isPay = getString(json, "isPay");
        bean.vipFree = getString(json, "vipFree");
        bean.type = getString(json, "type");
        bean.title = getString(json, "title");// 节目标题
        bean.screenings = getString(json, "screenings");
        if (json.has("vid"))
            bean.vid = getString(json, "vid");
        if (json.has("pid"))
            bean.pid = getString(json, "pid");
        if (json.has("at"))
            bean.at = getString(json, "at");
        if (json.has("recordingId"))
            bean.recordingId = getString(json, "recordingId");// 录制视频的视频id
        if (json.has("description"))
            bean.description = getString(json, "description");// 简介
        if (json.has("liveType"))
            bean.liveType = getString(json, "liveType");// 直播分类
        if (json.has("typeICO"))
            bean.typeICON = getString(json, "typeICO");// 分类的ICON
        if (json.has("typeValue"))
            bean.typeValue = getString(json, "typeValue");
        if (json.has("isPanoramicView"))
            bean.isPanoramicView = getInt(json, "isPanoramicView");// 是否是全景频道
        if (json.has("isDanmaku"))
            bean.isDanmaku = getInt(json, "isDanmaku"); // 是否显示弹幕
        if (json.has("isChat"))
            bean.isChat = getInt(json, "isChat");// 是否显示聊天
        if (json.has("payProps"))
            bean.mPayProps = getInt(json, "payProps");// 付费类型
        if (json.has("chatRoomNum"))
            bean.chatRoomNum = getString(json, "chatRoomNum");// 房间id
        if (json.has("match")) {
            bean.match = getString(json, "match");// 赛事名称
        }
        if (json.has("isVS")) {
            bean.isVS = getString(json, "isVS");// 是否是对阵列表
        }
        if (json.has("home")) {
            bean.home = getString(json, "home");// 主队
        }
        if (json.has("guest")) {
            bean.guest = getString(json, "guest");// 客队
        }
        if (json.has("homescore")) {
            bean.homescore = getString(json, "homescore");// 主队总分
        }
        if (json.has("guestscore")) {
            bean.guestscore = getString(json, "guestscore");// 客队总分
        }

        if (json.has("homeImgUrl")) {
            bean.homeImgUrl = getString(json, "homeImgUrl");// 主队头像
        }
        if (json.has("guestImgUrl")) {
            bean.guestImgUrl = getString(json, "guestImgUrl");// 客队头像
        }
        if (json.has("commentaryLanguage")) {
            bean.commentaryLanguage = getString(json, "commentaryLanguage");// 直播解说语言
        }
        if (json.has("level1")) {
            bean.level1 = getString(json, "level1");
        }
        if (json.has("level2")) {
            bean.level2 = getString(json, "level2");
        }
        if (json.has("season")) {
            bean.seanson = getString(json, "season");// 赛程
        }
        // Runs after the typeICO read, so when both keys exist, typeICON ends up holding
        // level2ImgUrl.
        if (json.has("level2ImgUrl")) {
            bean.typeICON = getString(json, "level2ImgUrl");
        }
        if (json.has("address")) {
            bean.address = getString(json, "address");// 地点
        }
        if (json.has("screenings")) {
            bean.screenings = getString(json, "screenings");
        }
        if (json.has("address")) {
            bean.address = getString(json, "address");
        }
        if (json.has("isPlayback")) {
            bean.isPlayback = getString(json, "isPlayback");// 是否支持回看
        }

        if (json.has("specialPageUrl")) {
            bean.specialPageUrl = getString(json, "specialPageUrl");
        }

        if (json.has("preVID")) {
            bean.preVID = getString(json, "preVID");// 直播预告视频vid
        }
        if (json.has("partId")) {
            bean.partId = getString(json, "partId");
        }

        if (json.has("buyFlag")) {
            bean.buyFlag = getString(json, "buyFlag");
        }

        if (json.has("branchType")) {
            // org.json optInt yields 0 when the value cannot be converted to a number, so these
            // four reads do not throw on a bad value.
            bean.branchType = json.optInt("branchType");
        }
        if (json.has("isBranch")) {
            bean.isBranch = json.optInt("isBranch");
        }
        if (json.has("onLineNumbers")) {
            bean.userOnlineNum = json.optInt("onLineNumbers");
        }
        if (json.has("playCount")) {
            bean.mPlayCount = json.optInt("playCount");
        }
        
        // Takes the first image key present, in the order 746x419, 960x540, 400x225, 160x90. For
        // example, an object holding only pic2_960_540 and pic4_160_90 sets focusPic from
        // pic2_960_540. If none is present, focusPic is left unchanged.
        if(json.has("focusPic")){
        	JSONObject object = getJSONObject(json, "focusPic");
        	if(object.has("pic1_746_419")){
        		bean.focusPic =  getString(object, "pic1_746_419");
        	} else if(object.has("pic2_960_540")){
        		bean.focusPic =  getString(object, "pic2_960_540");
        	} else if(object.has("pic3_400_225")){
        		bean.focusPic =  getString(object, "pic3_400_225");
        	} else if(object.has("pic4_160_90")){
        		bean.focusPic =  getString(object, "pic4_160_90");
        	}
        	
        }
        
		// Builds a fresh branch list and replaces bean.branches with it. getJSONArray throws
		// JSONException when branches is not an array, and that propagates to the caller. Inside
		// each branch, optString turns missing fields into empty strings.
		if(json.has("multiProgram")){
        	JSONObject multiProgramJson = getJSONObject(json, "multiProgram");
        	if(multiProgramJson.has("branches")){
        		ArrayList<MultiProgramBranchBean> chs = new ArrayList<MultiProgramBranchBean>();
        		JSONArray chsJson = multiProgramJson.getJSONArray("branches");
        		for(int i = 0;i<chsJson.length();i++){
        			JSONObject chJson = chsJson.getJSONObject(i);
        			MultiProgramBranchBean mChs = new MultiProgramBranchBean();
        			mChs.channelName = chJson.optString("channelName");
        			mChs.title = chJson.optString("title");
        			mChs.viewImg = chJson.optString("viewImg");
        			mChs.channel_ename = chJson.optString("channel_ename");
        			mChs.channelId = chJson.optString("channelId");
        			mChs.beginTime = chJson.optString("beginTime");
        			mChs.endTime = chJson.optString("endTime");
        			chs.add(mChs);
        		}
        		bean.branches = chs;
        	}
        }
        
    }

    /**
     * Each per-channel method follows the same pattern: return null for null input, otherwise set
     * channelName from a string resource and then fill the rest through extractCommonAttr. Only
     * the resource differs between them.
     */
    protected LiveRemenBaseBean parseEnt(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_joy);// 娱乐
        extractCommonAttr(json, bean);
        return bean;
    }

    protected LiveRemenBaseBean parseFinance(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_financial);// 财经
        extractCommonAttr(json, bean);
        return bean;
    }

    protected LiveRemenBaseBean parseGame(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_game);// 游戏
        extractCommonAttr(json, bean);
        return bean;
    }

    protected LiveRemenBaseBean parseInformation(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_information);// 资讯
        extractCommonAttr(json, bean);
        return bean;
    }

    protected LiveRemenBaseBean parseBrand(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_brand);// 品牌
        extractCommonAttr(json, bean);
        return bean;
    }

    /**
     * Adds one bean per element whose ch is one of the nine known values, in array order. Any
     * other value is only logged and the element is dropped. For example, items with ch
     * letv_live_sports, letv_live_news and letv_live_music yield two beans and one log line.
     */
    protected void parseList(LiveRemenListBean bean, JSONArray array) throws JSONException {
        for (int index = 0; index < array.length(); index++) {
            // ch decides only which channel label the bean receives; all types share the same
            // field extraction.
            JSONObject json = getJSONObject(array, index);
            String ch = getString(json, "ch");
            // ch 这个字段 当作 item的type
            if ("letv_live_sports".equals(ch)) {
                bean.add(parseSport(json));
            } else if ("letv_live_ent".equals(ch)) {
                bean.add(parseEnt(json));
            } else if ("letv_live_music".equals(ch)) {
                bean.add(parseMusic(json));
            } else if ("letv_live_game".equals(ch)) {
                bean.add(parseGame(json));
            } else if ("letv_live_information".equals(ch)) {
                bean.add(parseInformation(json));
            } else if ("letv_live_finance".equals(ch)) {
                bean.add(parseFinance(json));
            } else if ("letv_live_brand".equals(ch)) {
                bean.add(parseBrand(json));
            } else if ("letv_live_variety".equals(ch)) {
                bean.add(parseVariety(json));
            } else if ("letv_live_other".equals(ch)) {
                bean.add(parseOther(json));
            } else {
                LogInfo.log(TAG, "unknown ch type:" + ch);
            }
        }

    }

    protected LiveRemenBaseBean parseMusic(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_music);// 音乐
        extractCommonAttr(json, bean);
        return bean;
    }

    /**
     * letv_live_other items get the generic others label; their fields are the same as for named
     * channels.
     */
    protected LiveRemenBaseBean parseOther(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_others);// 其他
        extractCommonAttr(json, bean);
        return bean;
    }

    protected LiveRemenBaseBean parseSport(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_pe);
        extractCommonAttr(json, bean);
        return bean;
    }

    protected LiveRemenBaseBean parseVariety(JSONObject json) throws JSONException {
        if (json == null)
            return null;
        final LiveRemenBaseBean bean = new LiveRemenBaseBean();
        bean.channelName = LetvUtils.getString(R.string.channel_tvshow);
        extractCommonAttr(json, bean);
        return bean;
    }

}
