/*
 * Reads the whole response as JSON and copies its status, message and errorCode into a
 * ContactCard's level, note and rank fields; no nested body is read.
 */
package app.parser;

import org.json.JSONObject;

import a0.Logger2;
import app.model.ContactCard;

/**
 * The type User cancel or unbind parser.
 * 返回结果ContactCard：取消 解除绑定操作
 */
public class CancelUnbindParser extends StringParser {

	@Override
	protected ContactCard parseBean(String json) throws Exception {
		Logger2.log("UserCancelorUnbindParser data : " + json);
		ContactCard codeBean = new ContactCard();
		JSONObject root = new JSONObject(json);
		codeBean.setLevel(getInt(root, "status"));
		codeBean.setNote(getString(root, "message"));
		codeBean.setRank(getInt(root, "errorCode"));
		return codeBean;
	}
}
