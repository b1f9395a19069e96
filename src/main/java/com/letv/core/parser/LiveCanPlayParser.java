package com.letv.core.parser;

import com.letv.core.bean.LiveCanPlay;

import org.json.JSONObject;

/**
 * Reads the optional "canPlay" string into a new LiveCanPlay, which is always returned, even when
 * the key is absent.
 */
public class LiveCanPlayParser extends LetvMobileParser<LiveCanPlay> {
	
	@Override
	public LiveCanPlay parse(JSONObject obj) throws Exception {
		LiveCanPlay liveCanPlay = new LiveCanPlay();
		
		if(has(obj, "canPlay")){
			liveCanPlay.canPlay = getString(obj, "canPlay");
		}
		
		return liveCanPlay;
	}
	
}
