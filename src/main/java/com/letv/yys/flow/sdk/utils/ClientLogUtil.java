/*
 * Buffers log records from SDK use and from carrier calls as JSON objects in a shared array, then
 * posts them in one batch. The cache methods build a record with createCommonLog only when
 * canSendClientLog is set. addLog stops accepting records once 200 are waiting. sendLog is run by
 * the scheduled task: it swaps in a fresh array and posts the old one as a JSON string to the
 * log-save endpoint.
 */
package com.letv.yys.flow.sdk.utils;

import com.letv.yys.flow.sdk.config.UrlConfig;
import com.letv.yys.flow.sdk.unicom.UnicomNetNumberService;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientLogUtil {

	public final static String HTTP_LOG_TYPE_0 = "0";
	public final static String HTTP_LOG_TYPE_1 = "1";

	//发送日志标志位，防止只重复发送同一批日志
	private static boolean isSendLoging=false;
	//确定是否发送日志，并保存到日志列表中。
	public static boolean canSendClientLog;
	//缓存日志列表
	public static JSONArray logCache=new JSONArray();
	//日志列表最大缓存上限
	private static final int MAX_MESSAGE_SIZE=200;
	
	
	/**
	 * 输出sdk log 日志
	 */
	public static void addLog(JSONObject log){
		// At the cap, the new record is dropped rather than replacing an older one, so the 201st
		// waiting record is lost.
		if(logCache.length()<MAX_MESSAGE_SIZE)
		{
			System.out.println("logInfo.getId(): "+log.optString("id"));
			System.out.println("logInfo.getSendTime(): "+log.optString("sendTime"));

			logCache.put(log);
		}
	}

	/**
	 * 输出sdk 和联通交互 log 日志
	 */
	public static void cacheCallUnicomLog(String id,String mobileUUID,long sendTime,long receiveTime,
			String exception,String httpResponse,String type,String uri,String host,String port,String parameter){
		if(canSendClientLog)
		{
			try {
				// Unicom records add the URL's path, host, port and query to the common fields.
				JSONObject log=createCommonLog(id,mobileUUID, sendTime, receiveTime, exception, httpResponse, type);
				log.put("uri", uri);
				log.put("host", host);
				log.put("port", port);
				log.put("parameter", parameter);
				addLog(log);
				UnicomNetNumberService.httpPrint("add unicom log : "+log.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			System.out.println("不发log");
		}
	}

	/**
	 * 输出sdk使用log 日志
	 */
	public static void cacheClientLog(String id,String mobileUUID,long sendTime,long receiveTime,
			String exception,String httpResponse,String type){
		if(canSendClientLog)
		{
			try {
				JSONObject log=createCommonLog(id,mobileUUID, sendTime, receiveTime, exception, httpResponse, type);
				addLog(log);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{

			System.out.println("不发log");
		}

	}

	/**
	 * JSONObject.put with a null value leaves that key out, so a null exception or httpResponse is
	 * absent from the record.
	 */
	private static JSONObject createCommonLog(String id,String mobileUUID,long sendTime,long receiveTime,
			String exception,String httpResponse,String type) throws Exception{

		JSONObject log = new JSONObject();
		log.put("id", id);
		log.put("mobileUUID", mobileUUID);
		log.put("sendTime", sendTime);
		log.put("receiveTime", receiveTime);
		log.put("exception", exception);
		log.put("httpResponse", httpResponse);
		log.put("type", type);
		return log;
	}

	/**
	 * 发送日志
	 */
	public static void sendLog(){
		// Skips when a send is already running or when nothing is cached.
		if(!isSendLoging&&logCache!=null&&logCache.length()>0)
		{
			isSendLoging=true;
			try {
				// The array is swapped before posting, so records added during the post go into
				// the new array and wait for the next send.
				JSONArray tempLogList =logCache;

				logCache=new JSONArray();

				StringBuffer sb = new StringBuffer();
				// 基础信息
				sb.append(UrlConfig.DOMAIN_READ).append("/sdk/client/log/save.shtml?test="+System.currentTimeMillis());
				LogUtil.info("send client log : "+ tempLogList.toString());
				HttpUtil.postNoReturn(sb.toString(), tempLogList.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Reset in finally so that a failed post does not block later sends; the taken
				// batch is not put back.
				isSendLoging=false;
			}
		}
	}
	
}
