/*
 * Reads an uploader's nickname, picture and description straight from the top-level object into an
 * UpgcInfoBean. Absent keys become empty strings.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.UpgcInfoBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONObject;

public class UpgcInfoParser extends LetvMobileParser<UpgcInfoBean> {

	@Override
	protected UpgcInfoBean parse(JSONObject object) throws Exception {
		UpgcInfoBean upgcInfoBean = new UpgcInfoBean();
		upgcInfoBean.mName = object.optString("userNickName");
		upgcInfoBean.mPicture = object.optString("userpicture");
		upgcInfoBean.mDescription = object.optString("description");
		return upgcInfoBean;
	}

}
