/*
 * Reuses LivePriceParser's validity check and field reading, and returns null for data that fails
 * the check. An all-digit session_end_time is then replaced by the formatted string from
 * LetvUtils.timeStringAll.
 */
package com.letv.core.parser.livecombine;

import android.text.TextUtils;

import com.letv.core.bean.LivePriceBean;
import com.letv.core.parser.LivePriceParser;
import com.letv.core.utils.LetvUtils;

import org.json.JSONObject;

public class LiveCombinePriceParser extends LivePriceParser{

	@Override
	public LivePriceBean parse(JSONObject obj) throws Exception {
		if(isCorrectData(obj)){
			LivePriceBean bean = new LivePriceBean();
			parseLivePriceBean(obj, bean);
			if (!TextUtils.isEmpty(bean.session_end_time) && TextUtils.isDigitsOnly(bean.session_end_time)) {
				bean.session_end_time = LetvUtils.timeStringAll(Long.valueOf(Long.parseLong(bean.session_end_time)));
			}
			return bean;
		}
		return null;
	}

}
