/*
 * Assembles a ChannelLivePlayCombineBean from one combined response by handing the channel info,
 * the current programme, the stream list and the validation info to their own parsers. A section
 * missing from "result" leaves its field unset. Any exception is logged and swallowed, so callers
 * get a possibly partial bean rather than an error.
 */
package com.letv.core.parser.livecombine;

import com.letv.core.bean.ChannelLivePlayCombineBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.parser.LiveBeanLeChannelParser;
import com.letv.core.parser.LiveUrlParser;
import com.letv.core.parser.ProgramParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCombineChannelPlayParser extends LetvMobileParser<ChannelLivePlayCombineBean>{

	@Override
	protected ChannelLivePlayCombineBean parse(JSONObject obj) throws Exception {
		ChannelLivePlayCombineBean bean = new ChannelLivePlayCombineBean();
		try {
			JSONObject dataObject = getJSONObject(obj, "result");
			if(dataObject != null){
				JSONObject channelInfoObject = dataObject.optJSONObject("channelInfo");
				if (channelInfoObject != null) {
					bean.channelInfo = new LiveBeanLeChannelParser().parse(channelInfoObject);
				}
				JSONObject playBillObject = dataObject.optJSONObject("playBill");
				// The current programme is stored on channelInfo, so it is skipped when
				// channelInfo was not parsed, and this block must run after the channel info
				// block.
				if (playBillObject != null && bean.channelInfo != null) {
					JSONObject curObject = playBillObject.optJSONObject("cur");
					bean.channelInfo.cur = new ProgramParser().parse(curObject);
				}
				JSONArray streamInforArray = dataObject.optJSONArray("streamInfo");
				if (streamInforArray != null) {
					// LiveUrlParser reads rows under a result object, so the bare array is
					// rewrapped as {"result":{"rows":[...]}} before parsing.
					JSONObject streamInfoObject = new JSONObject().put("result", new JSONObject().put("rows", streamInforArray));
					bean.streamInfo = new LiveUrlParser().parse(streamInfoObject);
				}
				JSONObject validateInfoObject = dataObject.optJSONObject("validateInfo");
				if (validateInfoObject != null) {
					// LiveMusicAuthenResultParser looks for a "result" key, so the validation
					// object is wrapped under one; without it the parser returns null.
					JSONObject validateObject = new JSONObject().put("result", validateInfoObject);
					bean.validateInfo = new LiveMusicAuthenResultParser().parse(validateObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogInfo.log("LiveCombineChannelPlayParser", e.getMessage());
		}
		return bean;
	}

}
