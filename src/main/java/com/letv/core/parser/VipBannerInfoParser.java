/*
 * Reads the vipBanner block of a response into a VipBannerInfoBean: HomeMetaData parses the
 * block's content, and a flag records whether the block is the public default banner.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VipBannerInfoBean;

import org.json.JSONObject;

public class VipBannerInfoParser extends LetvMobileParser<VipBannerInfoBean> {
	@Override
	protected VipBannerInfoBean parse(JSONObject object) throws Exception {
		VipBannerInfoBean data = new VipBannerInfoBean();
		// A missing root or a missing vipBanner block gives a fresh empty bean, so every path of
		// parse returns a non-null object.
		if(isNull(object)) return new VipBannerInfoBean();

		JSONObject vipBanner = object.optJSONObject("vipBanner");
        if (isNull(vipBanner)) return new VipBannerInfoBean();

		data.data = HomeMetaData.parse(vipBanner);
        // Only the exact string "1" sets isDefaultData; any other value leaves it false.
        data.isDefaultData = "1".equals(getString(vipBanner, "isPublicVipBanner"));

        return data;
	}
}
