/*
 * Reads "expiretime" from the reply and stores it in the shared ExpireTimeBean instance, which
 * parse then returns. canParse rejects only empty text, and getData passes the text through
 * unchanged.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.ExpireTimeBean;

import org.json.JSONObject;

public class ExpireTimeParser extends LetvBaseParser<ExpireTimeBean, String> {
	@Override
	protected boolean canParse(String data) {
		return !TextUtils.isEmpty(data);
	}

	@Override
	protected String getData(String data) throws Exception {
		return data;
	}

	@Override
	public ExpireTimeBean parse(String data) throws Exception {
		long time = getLong(new JSONObject(data), "expiretime");
		// A zero or negative time returns null and leaves the shared timestamp as it was.
		if (time>0) {
			ExpireTimeBean.getTm().updateTimestamp(time);
			return ExpireTimeBean.getTm();
		} else {
			return null;
		}
	}

	public ExpireTimeParser() {
		this(0);
	}

	/**
	 * minOffset goes to the base constructor; the no-argument constructor passes 0.
	 */
	public ExpireTimeParser(int minOffset) {
		super(minOffset);
	}

}
