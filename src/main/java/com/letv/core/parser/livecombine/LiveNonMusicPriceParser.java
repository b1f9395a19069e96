/*
 * Adds no parsing of its own; parse hands the object unchanged to the inherited LetvMobileParser
 * parse.
 */
package com.letv.core.parser.livecombine;

import com.letv.core.bean.LivePriceBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONObject;

public class LiveNonMusicPriceParser extends LetvMobileParser<LivePriceBean>{

	@Override
	protected LivePriceBean parse(JSONObject obj) throws Exception {
		
		return super.parse(obj);
	}

}
