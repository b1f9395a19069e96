/*
 * Parses comment and play counters from a response split into a header and a body. canParse stores
 * the header status in the inherited status field, and getData and parse both branch on that
 * field. canParse must therefore run first on the same response. Only status 1 is accepted, and
 * its body counters are copied into a CommentNumberBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.CommentNumberBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentNumberParser extends LetvMobileParser<CommentNumberBean> {

	protected final String HEADER = "header";
	protected final String BODY = "body";
	protected final String STATUS = "status";

	private final String vdm_count = "vdm_count";
	private final String is_comm = "is_comm";
	private final String plist_count = "plist_count";
	private final String plist_score = "plist_score";
	private final String vcomm_count = "vcomm_count";
	private final String pcomm_count = "pcomm_count";
	private final String preply = "preply";
	private final String vreply = "vreply";
	private final String vnpcomm = "vnpcomm";
	private final String pdm_count = "pdm_count";
	private final String media_play_count = "media_play_count";
	private final String downCount = "down";
	private final String upCount = "up";
	private final String pnpcomm = "pnpcomm";
	private final String plist_play_count = "plist_play_count";
	private final String vcomm_total = "vcomm_total";
	private final String pcomm_total = "pcomm_total";

	@Override
	protected boolean canParse(String result) {
		try {
			JSONObject object = new JSONObject(result);
			if (object.has(HEADER)) {
				JSONObject header = object.getJSONObject(HEADER);
				// Written into the shared status field that getData and parse read later.
				status = getInt(header, STATUS);
			} else {
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		// Status 3 is rejected here, and every other value except 1 is rejected below.
		if (status == 3) {
			return false;
		}

		if (status == 1) {
			return true;
		}

		return false;
	}

	@Override
	protected JSONObject getData(String data) throws Exception {
		// Returns null instead of the body when status is not 1.
		return status == 1 ? getJSONObject(new JSONObject(data), BODY) : null;
	}

	@Override
	public CommentNumberBean parse(JSONObject response) throws JSONException {
		CommentNumberBean cnNumberBean = new CommentNumberBean();
		if (status == 1) {
			cnNumberBean.status = status + "";
			cnNumberBean.vdm_count = getLong(response, this.vdm_count);
			cnNumberBean.is_comm = getInt(response, is_comm);
			cnNumberBean.plist_count = getLong(response, plist_count);
			// plist_score is kept as a string and is_comm is read as an int, while the other
			// counters are read as long.
			cnNumberBean.plist_score = getString(response, plist_score);
			cnNumberBean.vcomm_count = getLong(response, vcomm_count);
			cnNumberBean.pcomm_count = getLong(response, pcomm_count);
			cnNumberBean.preply = getLong(response, preply);
			cnNumberBean.vreply = getLong(response, vreply);
			cnNumberBean.vnpcomm = getLong(response, vnpcomm);
			cnNumberBean.pdm_count = getLong(response, pdm_count);
			cnNumberBean.media_play_count = getLong(response,
					media_play_count);
			cnNumberBean.downCount = getLong(response, downCount);
			cnNumberBean.upCount = getLong(response, upCount);
			cnNumberBean.pnpcomm = getLong(response, pnpcomm);
			cnNumberBean.plist_play_count = getLong(response, plist_play_count);
			cnNumberBean.vcomm_total = getLong(response, vcomm_total);
			cnNumberBean.pcomm_total = getLong(response, pcomm_total);
		} else {
			cnNumberBean.status = status + "";
			cnNumberBean.errorMsg = status + "";
		}
		return cnNumberBean;
	}

}
