/*
 * Performs a blocking HTTP GET and returns the response body. Any failure is logged and rethrown
 * as TrackerException without the original cause.
 */
package com.letv.tracker2.util;

import android.util.Log;

import com.letv.tracker2.error.TrackerException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class ConnectionUtil {

	public static String sendGet(final String url, final String param) {
		final StringBuffer result = new StringBuffer();
		BufferedReader in = null;
		try {
			// The parameter string is appended unencoded after "?"; a null param becomes the text
			// "null".
			final String urlNameString = url + "?" + param;
			final URL realUrl = new URL(urlNameString);
			// 打开和URL之间的连接
			final URLConnection connection = realUrl
					.openConnection();
			// Connecting and reading each give up after 10 seconds, and the resulting exception
			// becomes TrackerException.
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			// 建立实际的连接
			connection.connect();
			// 定义 BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(connection
					.getInputStream(), "utf-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// Lines are joined without separators, so a body of "a\nb" returns "ab".
				result.append(line);
			}
		} catch (final Exception e) {
			Log.i("Agnes_connectionUtil", "exception:" + e);
			throw new TrackerException("Failed to send http get request");
		}
		// 使用finally块来关闭输入流
		finally {
			try {
				if (in != null) {
					in.close();
				}
			}catch (final IOException ex) {
				throw new TrackerException("Failed to close http connection");
			}

		}
		return result.toString();
	}
}
