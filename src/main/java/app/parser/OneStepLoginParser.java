/*
 * Builds a ContactCard from a one-step login response, reading status, message and errorCode at
 * the top level. Only when a bean object is present does it read the registration flag, token and
 * user fields, also storing them in AccountSession. There is no early return on status, and is_reg
 * and sso_tk are read from bean before descending into user_info.
 */
package app.parser;

import android.text.TextUtils;

import org.json.JSONObject;

import a0.Logger2;
import app.model.ContactCard;
import app.account.AccountSession;

/**
 * The type One step login parser.
 */
public class OneStepLoginParser extends StringParser {

	/**
	 * 解析返回的客户信息
	 */
	@Override
	protected ContactCard parseBean(String json) throws Exception {
		Logger2.log("OneStepParser data length : " + (json == null ? 0 : json.length()));
		ContactCard codeBean = new ContactCard();
		JSONObject root = new JSONObject(json);
		codeBean.setLevel(getInt(root, "status"));
		codeBean.setNote(getString(root, "message"));
		codeBean.setRank(getInt(root, "errorCode"));

		if (root.has("bean")) {
			root = root.getJSONObject("bean");
			if (hasKey(root, "is_reg")) {
				codeBean.setActive(getInt(root, "is_reg") == 1);
			}
			String ssoToken = getString(root, "sso_tk");
			codeBean.setEmail(ssoToken);
			if (!TextUtils.isEmpty(ssoToken))
				AccountSession.getInstance().setSsoToken(ssoToken);

			if (root.has("user_info")) {
				root = getJsonObject(root, "user_info");
			}
			// From here root may be user_info, so uid and the later sso_tk check read that nested
			// object.
			codeBean.setName(getString(root, "uid"));
			if (!TextUtils.isEmpty(codeBean.getName()))
				AccountSession.getInstance().setUid(codeBean.getName());
			// The session keeps uid even when ssouid replaces the card's name.
			if (root.has("ssouid")) {
				codeBean.setName(getString(root, "ssouid"));
			}
			codeBean.setAlias(getString(root, "username"));
			String nick = getString(root, "nickname");
			codeBean.setCompany(nick);
			AccountSession.getInstance().setNickname(nick);
			// picture holds up to four comma-separated values
			String pic = getString(root, "picture");
			if (!TextUtils.isEmpty(pic)) {
				// Only exactly four parts fill the extra fields; any other count sets just phone.
				String[] uids = pic.split(",");
				int length = uids.length;
				if (length > 0) {
					codeBean.setPhone(uids[0]);
					if (length == 4) {
						codeBean.setMobile(uids[1]);
						codeBean.setExtension(uids[2]);
						codeBean.setZip(uids[3]);
					}
				}
			}
			String email = getString(root, "email");
			codeBean.setAddress(email);
			AccountSession.getInstance().setEmail(email);
			String mobile = getString(root, "mobile");
			codeBean.setDepartment(mobile);
			AccountSession.getInstance().setMobile(mobile);
			if (!TextUtils.isEmpty(getString(root, "sso_tk"))) {
				codeBean.setEmail(getString(root, "sso_tk"));
				AccountSession.getInstance().setSsoToken(getString(root, "sso_tk"));
			}
		}
		return codeBean;
	}

}
