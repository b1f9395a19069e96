/*
 * Turns one program JSON object into a ProgramEntity: plain fields first, then the picture, then
 * an optional watermark block. The picture may arrive either as an object of sizes or as a plain
 * string. Each watermark subsection ("live", "playback", "recorder") is read into a new LiveEntity
 * with the same seven keys and attached to a single WaterMarkEntity. That WaterMarkEntity is set
 * on the program only when "waterMark" exists.
 */
package com.letv.core.parser;

import com.letv.core.bean.ProgramEntity;

import org.json.JSONObject;

public class ProgramParser extends LetvMobileParser<ProgramEntity> {

	@Override
	public ProgramEntity parse(JSONObject object) throws Exception {
		ProgramEntity programEntity = new ProgramEntity();
		programEntity.id = getString(object, "id");
		programEntity.title = getString(object, "title");
		programEntity.playTime = getString(object, "playTime");
		programEntity.endTime = getString(object, "endTime");
		programEntity.duration = getString(object, "duration");
		// viewPic is handled by its runtime type. {"viewPic":{"400_300":"a.jpg"}} gives "a.jpg",
		// {"viewPic":"b.jpg"} gives "b.jpg", and any other type or a missing 400_300 key leaves
		// viewPic unset.
		if (has(object, "viewPic")) {
			if (object.get("viewPic") instanceof JSONObject) {
				JSONObject viewPicObject = getJSONObject(object, "viewPic");
				// Only the 400_300 size is taken from the object form; other size keys are
				// ignored.
				if (has(viewPicObject, "400_300")) {
					programEntity.viewPic = getString(viewPicObject, "400_300");
				}
			} else if (object.get("viewPic") instanceof String) {
				programEntity.viewPic = getString(object, "viewPic");
			}
		}
		// programType and liveChannelId are read as ints, while the id-like vid stays a string.
		programEntity.programType = getInt(object, "programType");
		programEntity.vid = getString(object, "vid");
		programEntity.liveChannelId = getInt(object, "liveChannelId");
		/*-***********处理水印的部分**************-*/
		if(has(object,"waterMark")){
			//获取水印对象
			JSONObject waterMarkJB = getJSONObject(object, "waterMark");
			//创建一个最外层水印接收对象
			ProgramEntity.WaterMarkEntity eWaterMarkEntity =new ProgramEntity.WaterMarkEntity();

			//直播水印数据
			if(has(waterMarkJB,"live")){
				//获取水印对象
				JSONObject jo = getJSONObject(waterMarkJB, "live");
				//创建直播/回放对象
				ProgramEntity.LiveEntity liveEntity =new ProgramEntity.LiveEntity();
				// The seven watermark keys are copied as strings, percentages and durations
				// included, so any numeric use is left to the caller.
				liveEntity.tv = getString(jo,"tv");
				liveEntity.pc = getString(jo,"pc");
				liveEntity.mbFull = getString(jo,"mbFull");
				// mbHalf is read from its own "mbHalf" key; the same holds in the playback and
				// recorder blocks below.
				liveEntity.mbHalf = getString(jo,"mbHalf");
				liveEntity.percentage = getString(jo,"percentage");
				liveEntity.displayDuration = getString(jo,"displayDuration");
				liveEntity.hiddenDuration = getString(jo,"hiddenDuration");
				// The live subsection fills the live slot of the shared watermark holder.
				eWaterMarkEntity.live = liveEntity;
			}
			//点播水印数据
			if(has(waterMarkJB,"playback")){
				//获取水印对象
				JSONObject jo = getJSONObject(waterMarkJB, "playback");
				//创建直播/回放对象
				ProgramEntity.LiveEntity liveEntity =new ProgramEntity.LiveEntity();
				// Playback uses the same key set and LiveEntity type as live.
				liveEntity.tv = getString(jo,"tv");
				liveEntity.pc = getString(jo,"pc");
				liveEntity.mbFull = getString(jo,"mbFull");
				liveEntity.mbHalf = getString(jo,"mbHalf");
				liveEntity.percentage = getString(jo,"percentage");
				liveEntity.displayDuration = getString(jo,"displayDuration");
				liveEntity.hiddenDuration = getString(jo,"hiddenDuration");
				eWaterMarkEntity.live = liveEntity;
			}
			//录播水印数据
			if(has(waterMarkJB,"recorder")){
				//获取水印对象
				JSONObject jo = getJSONObject(waterMarkJB, "recorder");
				//创建直播/回放对象
				ProgramEntity.LiveEntity liveEntity =new ProgramEntity.LiveEntity();
				// Recorder data is read with the same seven keys again.
				liveEntity.tv = getString(jo,"tv");
				liveEntity.pc = getString(jo,"pc");
				liveEntity.mbFull = getString(jo,"mbFull");
				liveEntity.mbHalf = getString(jo,"mbHalf");
				liveEntity.percentage = getString(jo,"percentage");
				liveEntity.displayDuration = getString(jo,"displayDuration");
				liveEntity.hiddenDuration = getString(jo,"hiddenDuration");
				eWaterMarkEntity.live = liveEntity;
			}
			//将解析好的水印对象放进接收处
			programEntity.waterMark = eWaterMarkEntity;
		}
		/*-***********处理水印的部分**************-*/
		return programEntity;
	}

}
