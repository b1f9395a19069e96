/*
 * Builds a TokenBean from the bean object of a status-checked response; sso_tk is set only when
 * the key exists.
 */
package app.parser;

import org.json.JSONObject;

import app.model.TokenBean;

public class TokenResultParser extends JsonObjectParser<TokenBean> {

	@Override
	protected TokenBean parseBean(JSONObject bean) throws Exception {
		TokenBean tokenBean = new TokenBean();
		tokenBean.setResult(getInt(bean, "result"));
		if (bean.has("sso_tk")) {
			tokenBean.setSsoToken(getString(bean, "sso_tk"));
		}
		return tokenBean;
	}
}
