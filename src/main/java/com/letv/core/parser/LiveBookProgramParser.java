/*
 * Copies the fields of one booked-program object into a LiveBookProgram. The "live_id" key is
 * stored as id, and obj is not null-checked.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBookProgramList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveBookProgramParser extends
		LetvMobileParser<LiveBookProgramList.LiveBookProgram> {

	@Override
	public LiveBookProgramList.LiveBookProgram parse(JSONObject obj) throws JSONException {
		LiveBookProgramList.LiveBookProgram bp = new LiveBookProgramList.LiveBookProgram();
		bp.channelName = getString(obj, "channelName");
		bp.programName = getString(obj, "programName");
		bp.play_time = getString(obj, "play_time");
		bp.code = getString(obj, "code");
		bp.id = getString(obj, "live_id");
		bp.tagName = getString(obj, "tagName");
		bp.channel_type = getString(obj, "channel_type");
		return bp;
	}

}
