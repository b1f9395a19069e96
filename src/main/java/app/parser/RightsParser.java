/*
 * Reads a rights response into a ScheduleItem: code and msg first. Then each entry of data whose
 * status is 1 marks the item as holding rights and sets enabled from that entry's expiry.
 */
package app.parser;

import org.json.JSONArray;
import org.json.JSONObject;

import a0.Logger2;
import app.model.ScheduleItem;

/**
 * The type Rights parser.
 * 返回结果数据：专属权益返回
 */
public class RightsParser extends StringParser {

	@Override
	protected ScheduleItem parseBean(String json)
			throws Exception {
		Logger2.log("UserRightsBeanParser data : " + json);
		ScheduleItem jazz = new ScheduleItem();
		JSONObject root = new JSONObject(json);
		jazz.setDuration(getInt(root, "code"));
		jazz.setLabel(getString(root, "msg"));

		JSONArray data = getJsonArray(root, "data");
		if (data.length() > 0) {
			for (int i = 0; i < data.length(); i++) {
				root = getJsonObjectAt(data, i);
				int status = getInt(root, "status");
				if (status == 1) { // 有权益
					jazz.setSequence(1);
					long last_expire_time = getLong3(root, "last_expire_time");
					// Expiry is compared in seconds against the current time; -1 counts as never
					// expiring. Each later entry with status 1 overwrites an earlier result, and
					// an empty data array leaves sequence and enabled untouched.
					if (last_expire_time != -1
							&& last_expire_time < System
									.currentTimeMillis() / 1000) {
						jazz.setEnabled(false);
					} else {
						jazz.setEnabled(true);
					}
				}
			}
		}

		return jazz;
	}


}
