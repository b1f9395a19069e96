/*
 * Fetches a phone number over HTTP. getPhoneNum opens the given url, parses the JSON reply, and
 * takes userid when resultcode is "0". For any non-empty url it then records the timing, the raw
 * response, any error message and the URL's parts through ClientLogUtil, whose cache is later
 * posted by the scheduled log task.
 */
package com.letv.yys.flow.sdk.unicom;

import com.letv.yys.flow.sdk.utils.ClientLogUtil;
import com.letv.yys.flow.sdk.utils.HttpUtil;
import com.letv.yys.flow.sdk.utils.LogUtil;
import com.letv.yys.flow.sdk.utils.UUidUtil;

import java.net.URI;

import org.json.JSONObject;

/**
 * 网络取号
 *
 */
public class UnicomNetNumberService {

	/**
	 * No-op; ClientLogUtil passes debug text here, and the text is discarded.
	 */
	public static void httpPrint(String str){
	}
	
	/**
	 * Returns null for an empty url, a failed request, a resultcode other than "0", or a userid
	 * that is empty or the text "null"; an empty url writes no log.
	 */
	public static String getPhoneNum(String url ,int timeOut,String uuid,Long currentTime) throws Exception {
		String phoneNum = null;
		
		if(url!=null && !url.equals("")){
			String resStr = "";
			String exception = "";
			long unicomSendTime = System.currentTimeMillis();
			try {
				LogUtil.info("网络取号结果: "+url);
				resStr = HttpUtil.openUrl(url, timeOut);
				LogUtil.info("网络取号结果: "+resStr);
				JSONObject o =new JSONObject(resStr);
				if("0".equals(o.optString("resultcode"))){
					String userId = o.optString("userid");
					if(userId != null && !userId.equals("") && !userId.equals("null")){
						phoneNum = userId ;
						exception = "";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The message may be null; on success exception stays empty.
				exception=e.getMessage();
			}
			long unicomReceiveTime = System.currentTimeMillis();
			// 这里输出联通log
			URI uri=new URI(url);
			// getPort returns -1 when the url names no port, so "-1" is logged then.
			ClientLogUtil.cacheCallUnicomLog(UUidUtil.getUuid(currentTime),uuid, unicomSendTime, unicomReceiveTime, exception, resStr, ClientLogUtil.HTTP_LOG_TYPE_0,uri.getPath(),uri.getHost(),String.valueOf(uri.getPort()),uri.getQuery());
		}
		return phoneNum;
	}
	

}
