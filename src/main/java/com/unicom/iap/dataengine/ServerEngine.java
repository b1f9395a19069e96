/*
 * Builds and sends the JSON requests the dialogs use and decodes their encrypted replies.
 * serverCallAsync adds cpid and appid, puts the caller's parameters under "data" as AES-encrypted
 * JSON, and posts to the video endpoint; serverRegisterCallAsync posts the parameters as plain
 * JSON to the register endpoint. The decode methods reverse the encryption on response fields.
 * Every AES step uses DataManager.cpKey, so that key must be set before any call, as
 * UnicomOrderDialog does in its constructor.
 */
package com.unicom.iap.dataengine;

import com.unicom.iap.utils.AESUtil;
import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerEngine {
	
	private static final String DEFAULT_HTTP_URL =     "http://203.0.113.10:8091/wo-video/video.do";
	private static final String REGIEST_HTTP_URL =     "http://203.0.113.10:8091/wo-video/register.do";
	
	private static String encryption;
	private static String serverName = "";
	private static String serverProjectName = "";
	private static String serverPort = "";
	private static String serverUri = "";

	private final static String DEFAULT_HTTP = "http://203.0.113.10";
	private final static String DEFAULT_PORT = ":8091";
	private final static String DEFAULT_XXX = "/wo-video/video.do";
	private final static String DEFAULT_REGIST = "/wo-video/register.do";

	
	static {
		encryption = "false";
	}
	
	/**
	 * Decrypts with cpKey and parses a JSON object; a failure in either step is printed and null
	 * is returned, so callers get null rather than an exception.
	 */
	public static Map<String,String> decodeCmd(String code){
		Map<String, String> map = null;
		try {
			code = AESUtil.decrypt(code, DataManager.cpKey);
			map = (Map<String,String>)JsonUtil.fromJson(code, Map.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	
	public static String decodeCmdToString(String code){
		try {
			code = AESUtil.decrypt(code, DataManager.cpKey);
			return code;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Like decodeCmd but expects a JSON array; T is unchecked, so a wrong element type shows up
	 * only when the caller casts an element.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> decodeCmdtoListMap(String code){
		List<T> listMaps = null;
		try {			
			code = AESUtil.decrypt(code, DataManager.cpKey);
			listMaps = (List<T>)JsonUtil.fromJson(code, List.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listMaps;
	}

	public static void serverCallAsync(Map<String, String> paramsMap,
                                       ServerCallback serverCallback) {
		
		Map<String, String> requestMap = new HashMap<String, String>();
		if(DataManager.cpid != null){
			requestMap.put("cpid", DataManager.cpid);
		}
		if(DataManager.appid != null){
			requestMap.put("appid", DataManager.appid);
		}

		// If encryption throws, "data" is still sent as an empty string; when paramsMap is null,
		// no "data" key is sent at all.
		if(paramsMap != null){
		    String tmp = "";

		        try {
		            tmp = AESUtil.encrypt(JsonUtil.toJson(paramsMap), DataManager.cpKey);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			requestMap.put("data", tmp);
		}
		
		String param = JsonUtil.toJson(requestMap);
		
		HttpResponseHandler handler = new HttpResponseHandler();
		handler.setCallback(serverCallback);
		new MyAsyncHttpClient().post(DEFAULT_HTTP_URL, param, handler);
	}

    public static void serverRegisterCallAsync(Map<String, String> paramsMap,
                                       ServerCallback serverCallback) {
        String param = JsonUtil.toJson(paramsMap);
        HttpResponseRegisterHandler handler = new HttpResponseRegisterHandler();
        handler.setCallback(serverCallback);
        new MyAsyncHttpClient().post(REGIEST_HTTP_URL, param, handler);
    }
}
