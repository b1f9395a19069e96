/*
 * Builds a positional list of request values, holding the network type, the video id and the
 * device's system version, brand and model, with empty strings and fixed codes in the remaining
 * slots.
 */
package app.support;

import android.content.Context;

import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.NetworkUtils;

import java.util.ArrayList;

public class RequestParams {

	/**
	 * 构建请求params
	 */
	public static ArrayList<String> buildParams(Context context, String vid) {
		// Entries are identified only by index, network type at 3 and vid at 9, so inserting or
		// removing one shifts every later value.
		ArrayList<String> params = new ArrayList<String>();
		params.add("");
		params.add("");
		params.add("");
		// 网络类型
		int networkType = NetworkUtils.getNetworkType();
		params.add(NetworkUtils.type2String(networkType));
		params.add("");
		params.add("");
		params.add("");
		params.add("1003");
		params.add("4005");
		// vid
		params.add(vid);
		// 系统类型
		params.add("android");
		 // 系统版本号
		params.add(LetvUtils.getOSVersionName());
		 // 品牌
		params.add(LetvUtils.getBrandName());
		 // 型号
		params.add(LetvUtils.getDeviceName());
		return params;
	}

}
