/*
 * Builds a SingleLivePlayCombineBean from a combined single-live response: first the live info,
 * then the stream list, then price and validation data. The channel of the parsed live info picks
 * the branch. "letv_live_music" uses the music parsers and the original payInfo and validateInfo
 * fields. Any other case, including a missing liveInfo, uses the V2 fields and the non-music
 * parsers. Exceptions are logged, and the partly filled bean is still returned.
 */
package com.letv.core.parser.livecombine;

import com.letv.core.bean.SingleLivePlayCombineBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.parser.LiveRemenBaseBeanParser;
import com.letv.core.parser.LiveUrlParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCombineSinglePlayParser extends LetvMobileParser<SingleLivePlayCombineBean> {

	@Override
	protected SingleLivePlayCombineBean parse(JSONObject obj) throws Exception {
		SingleLivePlayCombineBean bean = new SingleLivePlayCombineBean();
		try{
			JSONObject result = getJSONObject(obj, "result");
			if(result != null){
				JSONObject liveInfo = result.optJSONObject("liveInfo");
				if (liveInfo != null) {
					bean.liveInfo = new LiveRemenBaseBeanParser().parserData(liveInfo);
				}
			}
			
			JSONArray streamInforArray = result.optJSONArray("streamInfo");
			if (streamInforArray != null) {
				// LiveUrlParser expects rows under a result object, so the stream array is
				// rewrapped as {"result":{"rows":[...]}}.
				JSONObject streamInfoObject = new JSONObject().put("result", new JSONObject().put("rows", streamInforArray));
				bean.streamInfo = new LiveUrlParser().parse(streamInfoObject);
			}
			
			// When liveInfo is missing, the non-music pay and validation info are parsed.
			if(bean.liveInfo != null && "letv_live_music".equals(bean.liveInfo.ch)){
				JSONObject payInfoObject = result.optJSONObject("payInfo");
				if (payInfoObject != null) {
					// LetvUtils derives a round and a game from screenings, and
					// LiveMusicPriceParser accepts the pay info only if it matches both; otherwise
					// payInfo is set to null.
					bean.payInfo = new LiveMusicPriceParser(LetvUtils.getTurnFromLiveid(bean.liveInfo.screenings), LetvUtils.getGameFromLiveid(bean.liveInfo.screenings)).parse(payInfoObject);
				}
				JSONObject validateInfoObject = result.optJSONObject("validateInfo");
				if (validateInfoObject != null) {
					// The music authentication parser reads the object under "result", hence the
					// wrapper.
					JSONObject validateObject = new JSONObject().put("result", validateInfoObject);
					bean.validateInfo = new LiveMusicAuthenResultParser().parse(validateObject);
				}
			}else{
				//收费新增接口
				JSONObject payInfoObject = result.optJSONObject("payInfoV2");
				if (payInfoObject != null) {
					bean.payInfo = new LiveNonMusicPriceParser().parse(payInfoObject);
				}
				JSONObject validateInfoObject = result.optJSONObject("validateInfoV2");
				if (validateInfoObject != null) {
					JSONObject validateObject = new JSONObject().put("result", validateInfoObject);
					bean.validateInfo = new LiveNonMusicAuthenResultParser().parse(validateObject);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			LogInfo.log("LiveCombineSinglePlayParser", e.getMessage());
		}
		return bean;
	}

}
