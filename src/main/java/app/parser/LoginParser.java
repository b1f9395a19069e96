/*
 * Builds a ContactCard from a login response and stores the token, uid, nickname, email and mobile
 * in the AccountSession singleton as it reads them. Top-level status, message, errorCode, sso_tk
 * and third_tk are always read. The user fields come from bean, or from bean.userinfo when
 * present. They are read only when status is nonzero and no third-party token came back.
 */
package app.parser;

import android.text.TextUtils;

import org.json.JSONObject;

import a0.Logger2;
import app.model.ContactCard;
import app.account.AccountSession;

/**
 * The type Login parser.
 */
public class LoginParser extends StringParser<ContactCard> {

	@Override
	protected ContactCard parseBean(String json) throws Exception {
		Logger2.logWithTag("UserBeanParser", "loginTask data received");
		ContactCard codeBean = new ContactCard();
		JSONObject root = new JSONObject(json);
		codeBean.setLevel(getInt(root, "status"));
		String ssoToken = getString(root, "sso_tk");
		codeBean.setEmail(ssoToken);
		if (!TextUtils.isEmpty(ssoToken))
			AccountSession.getInstance().setSsoToken(ssoToken);
		codeBean.setNote(getString(root, "message"));
		codeBean.setRank(getInt(root, "errorCode"));
		String thirdToken = getString(root, "third_tk");
		codeBean.setWebsite(thirdToken);
		Logger2.log("data == " + (TextUtils.isEmpty(getString(root, "sso_tk")) ? "" : "***")
				+ ", third_token = " + (TextUtils.isEmpty(thirdToken) ? "" : "***"));
		// Example: status 0, or any non-empty third_tk, returns with only the top-level fields
		// set.
		if (codeBean.getLevel() == 0 || !TextUtils.isEmpty(thirdToken))
			return codeBean;
		// getJSONObject throws when bean is missing, which parse reports as ParseException.
		root = root.getJSONObject("bean");
		if (root.has("userinfo"))
			root = getJsonObject(root, "userinfo");
		codeBean.setName(getString(root, "uid"));
		if (!TextUtils.isEmpty(codeBean.getName()))
			AccountSession.getInstance().setUid(codeBean.getName());
		// The session keeps uid even when ssouid then replaces the card's name.
		if (root.has("ssouid")) {
			codeBean.setName(getString(root, "ssouid"));
		}
		codeBean.setAlias(getString(root, "username"));
		String nick = getString(root, "nickname");
		codeBean.setCompany(nick);
		AccountSession.getInstance().setNickname(nick);
		// picture holds up to four comma-separated values
		String headPic = getString(root, "picture");
		if (!TextUtils.isEmpty(headPic)) {
			// Example: "a,b,c,d" fills phone, mobile, extension and zip; "a,b,c" sets only phone.
			String[] uids = headPic.split(",");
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
		if (hasKey(root, "isReg"))
			codeBean.setActive(getInt(root, "isReg") == 1);
		// A token inside the user object overrides the top-level one in both the card and the
		// session.
		if (!TextUtils.isEmpty(getString(root, "sso_tk"))) {
			codeBean.setEmail(getString(root, "sso_tk"));
			AccountSession.getInstance().setSsoToken(getString(root, "sso_tk"));
		}
		return codeBean;
	}

}
