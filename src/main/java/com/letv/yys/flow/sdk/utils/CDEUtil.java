/*
 * Resolves a redirect target. getPlayUrlForCDE sends a request with automatic redirects turned off
 * and returns the Location header of a 301, 302 or 303 reply. Any other status, or an error,
 * yields null.
 */
package com.letv.yys.flow.sdk.utils;

import java.net.HttpURLConnection;
import java.net.URL;

public class CDEUtil {

	/**
	 * 获取CDE 视频需要302跳转的playUrl
	 * @param url CDEUrl
	 * @return 302跳转的地址
	 */
	public static String getPlayUrlForCDE(String url){
		String resUrl = null ;
		HttpURLConnection conn = null;
		try {
			// 创建url对象
			URL urlObject = new URL(url);
			conn = (HttpURLConnection) urlObject.openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setUseCaches(false);
			// 设置是否从httpConnection读入
			conn.setDoInput(true);
			// 不自动跟随重定向
			conn.setInstanceFollowRedirects(false);
			// 发送请求
			conn.connect();
			int code = conn.getResponseCode();
			if (code == 302 || code == 301 || code == 303) {
				resUrl = conn.getHeaderField("Location");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(e.getMessage(), e);
		}finally{
			if(conn != null)
				try {
					// Runs in finally, so the connection is released even when the request failed.
					conn.disconnect();
				} catch (Exception e2) {
				}
		}
		return resUrl ;
	}
}
