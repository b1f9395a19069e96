/*
 * Builds heartbeat entities for a sequence id: the plain one carries only the seq, and the reply
 * one also sets its act to "r_heart".
 */
package com.letv.android.remotedevice.dataSend;

import com.letv.android.remotedevice.entity.HeartData;
import com.letv.android.remotedevice.entity.RHeartData;

public class DataUtils {

	public static HeartData getHeartData(String seq) {
		HeartData data = new HeartData();
		data.setSeq(seq);
		return data;
	}

	public static RHeartData getRHeartData(String seq) {
		RHeartData data = new RHeartData();
		data.setSeq(seq);
		data.setAct("r_heart");
		return data;
	}
}
