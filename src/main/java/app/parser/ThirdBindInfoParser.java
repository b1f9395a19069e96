/*
 * Reads a third-party binding response into a ResultPage. Top-level status, message and errorCode
 * go to total, status and size. An optional bean supplies nickname, mobile and the connectList of
 * bound apps.
 */
package app.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import a0.Logger2;
import app.model.ResultPage;

/**
 * The type Third bind info parser.
 * 返回结果数据：三方绑定信息
 */
public class ThirdBindInfoParser extends StringParser {

	@Override
	protected ResultPage parseBean(String json) throws Exception {
		Logger2.log("UserThirdBindInfoParser data : " + json);
		ResultPage baseBean = new ResultPage();
		JSONObject root = new JSONObject(json);
		baseBean.setTotal(getInt(root, "status"));
		baseBean.setStatus(getString(root, "message"));
		baseBean.setSize(getInt(root, "errorCode"));
		if (root.has("bean")) {
			root = root.getJSONObject("bean");
			baseBean.setCode(getString(root, "nickname"));
			baseBean.setSummary(getString(root, "mobile"));
			// mobile is copied into both summary and label.
			baseBean.setLabel(getString(root, "mobile"));
			if (root.has("connectList")) {
				JSONArray connectList = root.getJSONArray("connectList");
				// An absent or empty connectList leaves entries unset rather than empty; each item
				// maps app_name to key and appid to value.
				if (connectList.length() > 0) {
					List<ResultPage.Entry> items = new ArrayList<ResultPage.Entry>();
					for (int i = 0; i < connectList.length(); i++) {
						ResultPage.Entry bind = new ResultPage.Entry();
						JSONObject item = getJsonObjectAt(connectList, i);
						bind.setKey(getString(item, "app_name"));
						bind.setValue(getString(item, "appid"));
						items.add(bind);
					}
					baseBean.setEntries(items);
				}
			}
		}
		return baseBean;
	}

}
