/*
 * Parses a music live price entry and accepts it only when it matches the round and game given to
 * the constructor. parse checks the entry first, then copies the prices, pay type and end time. An
 * all-digit end time is converted into a formatted string. A non-matching entry yields null.
 */
package com.letv.core.parser.livecombine;

import android.text.TextUtils;

import com.letv.core.bean.LivePriceBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import org.json.JSONObject;

public class LiveMusicPriceParser extends LetvMobileParser<LivePriceBean> {

	/**
	 * Expected rounds and play_number values, set only through the constructor and compared on
	 * every parse.
	 */
	private String turn;
	private String game;

	public LiveMusicPriceParser(String turn, String game) {
		super();
		this.turn = turn;
		this.game = game;
	}

	protected boolean isCorrectData(JSONObject obj) {
		// All five checks must pass: type "1", status "0", counts "1", rounds equal to turn and
		// play_number equal to game. These are plain string comparisons, so for turn "1" a rounds
		// value of "01" fails.
		return getString(obj, "type").equals("1") && getString(obj, "status").equals("0")
				&& getString(obj, "counts").equals("1") && getString(obj, "rounds").equals(turn)
				&& getString(obj, "play_number").equals(game);
	}

	protected LivePriceBean parseLivePriceBean(JSONObject obj, LivePriceBean bean) {
		LogInfo.log("clf", "!!!!playName=" + getString(obj, "playName"));
		LogInfo.log("clf", "!!!!payType=" + getString(obj, "payType"));
		bean.regular_price = getString(obj, "regular_price");
		bean.vip_price = getString(obj, "vip_price");
		bean.payType = getInt(obj, "payType");
		bean.session_end_time = getString(obj, "session_end_time");
		return bean;
	}

	@Override
	public LivePriceBean parse(JSONObject obj) throws Exception {
		LivePriceBean bean = null;
		if (isCorrectData(obj)) {
			bean = new LivePriceBean();
			parseLivePriceBean(obj, bean);
			// Only a non-empty, digits-only value is converted; anything else is kept exactly as
			// received.
			if (!TextUtils.isEmpty(bean.session_end_time) && TextUtils.isDigitsOnly(bean.session_end_time)) {
				bean.session_end_time = LetvUtils.timeStringAll(Long.valueOf(Long.parseLong(bean.session_end_time)));
			}
		}
		return bean;
	}

}
