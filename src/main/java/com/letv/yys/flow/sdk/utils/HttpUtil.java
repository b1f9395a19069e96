/*
 * Small HTTP helpers over HttpURLConnection: openUrlWithTimeout, and its alias openUrl, fetch a
 * URL with the default method and return the body with lines joined by newlines; post sends a
 * UTF-8 text body and decodes the reply; postNoReturn sends a JSON body and only reads the status
 * code. post follows the same decoding path as the form-posting helper: deflate or gzip handling
 * from Content-Encoding, then AES decoding when the Decrypt header says decrypt. Timeouts of zero
 * or less fall back to 30 seconds, and progress is printed to standard output rather than through
 * LogUtil.
 */
package com.letv.yys.flow.sdk.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class HttpUtil {

	private static final int TIMEOUT = 30000;

	/**
	 * Joins the lines of a UTF-8 gzip stream with no separator, so "a\nb" is returned as "ab";
	 * unlike openUrlWithTimeout and the plain branch of post, newlines are not restored.
	 */
	public static String dealGzipResponse(InputStream stream) throws IOException {
        StringBuffer buf = new StringBuffer();
        InputStreamReader isr = null;
        GZIPInputStream gis = null;
        try {
            gis = new GZIPInputStream(stream);
            isr = new InputStreamReader(gis, "UTF-8");// 设置读取流的编码格式，自定义编码
            BufferedReader myBufferedReader = new BufferedReader(isr);
            String lineStr = null;
            while ((lineStr = myBufferedReader.readLine()) != null) {
                buf.append(lineStr);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (isr != null)
                isr.close();
            if (gis != null)
                gis.close();
        }
        return buf.toString();
    }

	/**
	 * Issues the connection's default GET request; connection failures and error statuses surface
	 * as IOException, since getInputStream throws for such responses.
	 */
	public static String openUrlWithTimeout(String strUrl, int timeout) throws IOException{
		timeout = timeout>0?timeout:TIMEOUT;
		StringBuffer buf = new StringBuffer();
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		InputStream is = null;
		try{
			URL url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.connect();
			is = conn.getInputStream();
			reader = new BufferedReader(new InputStreamReader(is,"utf8"));
			String line = "";
			// A newline separates each line from the one before it: "a","b","c" gives "a\nb\nc".
			int index = 0;
			while ((line = reader.readLine()) != null) {
				if (index > 0) {
					buf.append("\n");
				}
				buf.append(line);
				index++;
			}
			return buf.toString();
		} catch (IOException e) {
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					// close failures are ignored
				}
			}
			
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					// close failures are ignored
				}
			}
		}
	}
	
	public static String post(String strUrl, String content, int timeout,
			String key) throws Exception {
		long start = System.currentTimeMillis();
		timeout = timeout>0?timeout:TIMEOUT;
		StringBuffer buf = new StringBuffer();
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		String resultStr = "";
		try{
			byte[] bb = content.getBytes("utf8");
			URL url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestProperty("Content-Type", "application/text;charset=UTF-8");
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate, encrypt");
			conn.setRequestProperty("Date", Calendar.getInstance().getTime().toString());
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.getOutputStream().write(bb);
			// getOutputStream has already opened the connection, so connect has no further effect
			// here.
			conn.connect();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				String encoding = conn.getHeaderField("Content-Encoding");
				if (encoding == null || !encoding.toLowerCase().contains("gzip")) {
					System.out.println("不需要gzip解压，返回原始数据");
					reader = new BufferedReader(new InputStreamReader(encoding != null && encoding.toLowerCase().contains("deflate")
							? new InflaterInputStream(conn.getInputStream()) : conn.getInputStream(), "utf8"));
					String line = "";
					int index = 0;
					while ((line = reader.readLine()) != null) {
						// Same joining rule as openUrlWithTimeout: a newline before each line
						// after the first.
						if (index > 0) {
							buf.append("\n");
						}
						buf.append(line);
						index++;
					}
				} else { // gzip解压，返回
					System.out.println("gzip解压返回数据");
					buf.append(dealGzipResponse(conn.getInputStream()));
				}
				
				System.out.println("url : " + strUrl);
				System.out.println("返回结果：" + buf.toString());
				System.out.println("返回结果size：" + buf.length());
				resultStr = buf.toString();
				String decryptFlag = conn.getHeaderField("Decrypt");
				if ("decrypt".equalsIgnoreCase(decryptFlag)) {
					// Same key rule as the form-posting helper: cut to 16 characters or padded
					// with the digits 0 to length-1, so a 3-character key "abc" becomes "abc012".
					String secretKey = key.length()<16?key:key.substring(0, 16) ;
					if (secretKey.length() < 16) {
						int len = secretKey.length();
						for (int i = 0; i < len; i++) {
							secretKey += i;
						}
					}
					// Unlike the form helper, an empty body or key is passed straight to
					// AES.decode.
					resultStr = AES.decode(resultStr, secretKey);
				}
				long end = System.currentTimeMillis();
				System.out.println("本次请求花费时间:" + (end - start) + "ms");
			} else {
				System.out.println("HTTP 请求出错，错误代码："+ code);
				System.out.println("HTTP 请求出错，错误消息："+ conn.getResponseMessage());
				// Any non-200 status becomes a plain Exception with no message, rethrown by the
				// catch below, so callers cannot read the status from it.
				throw new Exception();
			}
			return resultStr;
		} catch (Exception e) {
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			try {
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends content as a UTF-8 JSON body and waits for the status code, which is only printed;
	 * every failure is printed and swallowed, so callers get no signal of errors.
	 */
	public static void postNoReturn(String strUrl, String content) {
		HttpURLConnection conn = null;
		try{
			byte[] bb = content.getBytes("utf8");
			URL url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			conn.setRequestProperty("Date", Calendar.getInstance().getTime().toString());
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			os.write(bb);
			os.close();
			// Reading the status code completes the exchange with the server after the body stream
			// is closed.
			int code = conn.getResponseCode();
			System.out.println("................responseCode:" + code);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Alias of openUrlWithTimeout with the same timeout fallback.
	 */
	public static String openUrl(String strUrl, int timeout) throws IOException {
		return openUrlWithTimeout(strUrl, timeout);
	}
}
