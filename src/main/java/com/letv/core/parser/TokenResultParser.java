/*
 * Ignores the response body and always returns a new TokenResultBean with isPass set to false.
 */
package com.letv.core.parser;

import com.letv.core.bean.TokenResultBean;

import org.json.JSONObject;

public class TokenResultParser extends LetvMasterParser<TokenResultBean>{

	@Override
	protected TokenResultBean parse(JSONObject obj) throws Exception {
		TokenResultBean bean = new TokenResultBean();
		bean.isPass = false;
		return bean;
	}

}
