/*
 * Builds one section's FindDataBean by parsing each "data" entry with FindDataAreaParser. It drops
 * areas that the build, the region or the user preferences hide, so the list keeps only the areas
 * that pass both checks, in their original order.
 */
package com.letv.core.parser;

import com.letv.core.bean.FindDataAreaBean;
import com.letv.core.bean.FindDataBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindDataParser extends LetvMobileParser<FindDataBean> {
	private FindDataAreaParser mParser = new FindDataAreaParser();

	public FindDataParser() {
		super();
	}

	@Override
	protected FindDataBean parse(JSONObject object) throws Exception {
		if (object == null) {
			return null;
		}
		FindDataBean bean = new FindDataBean();
        bean.area = object.optString("area");
		bean.mtime = object.optString("mtime");
		bean.name = object.optString("name");
		JSONArray array = object.optJSONArray("data");
		if (array != null) {
			ArrayList<FindDataAreaBean> listDataAll = new ArrayList<FindDataAreaBean>();
			int count = array.length();
			for (int i = 0; i < count; i++) {
				JSONObject data = array.getJSONObject(i);
				FindDataAreaBean subBeans = mParser.parse(data);
				// An area of type "202" is dropped when LetvUtils.isLeading() is true or when the
				// game-center preference is off.
				if("202".equals(subBeans.type) && (LetvUtils.isLeading() || !PreferencesManager.getInstance().getGameCenterEnable())){
					continue;
				}
				// findAppBean comes from HomeMetaData.parse in FindDataAreaParser. An at value of
				// 37 is dropped on a Google Play build, in Hong Kong, or when the
				// remote-controller preference is off.
				if(subBeans.findAppBean.at == 37 && (LetvUtils.isGooglePlay() || LetvUtils.isInHongKong() || !PreferencesManager.getInstance().isRemoteControllerEnable())){
					continue;
				}
				listDataAll.add(subBeans);
			}
			bean.setData(listDataAll);
		}
		return bean;
	}

}
