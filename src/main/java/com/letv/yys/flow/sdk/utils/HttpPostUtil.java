/*
 * Posts form-encoded parameters over HttpURLConnection and returns the response body as one
 * string. sendPostRequest writes the UTF-8 body and, on HTTP 200, reads the reply as plain text,
 * through an inflater when Content-Encoding names deflate, or through dealGzipResponse when it
 * names gzip. When the response carries a Decrypt header equal to decrypt, ignoring case, the text
 * goes to AES.decode with a 16-character key built from skey. Non-200 replies become the string
 * form of a ResultConfig error rather than an exception, while I/O and other failures are logged
 * and rethrown.
 */
package com.letv.yys.flow.sdk.utils;

import com.letv.yys.flow.sdk.config.ResultConfig;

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

public class HttpPostUtil {

	/**
	 * Default connect and read timeout in milliseconds, used whenever a caller passes zero or a
	 * negative timeout.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Reads a gzip stream as UTF-8 and joins its lines with no separator, since readLine drops
	 * line endings, so "a\nb" becomes "ab"; closing the reader also closes the gzip stream and the
	 * stream passed in.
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
	
	public static String sendPostRequest(String strUrl, String params, int timeout, String skey)throws Exception {
		long start = System.currentTimeMillis();
		timeout = timeout>0?timeout:TIMEOUT;
		StringBuffer buf = new StringBuffer();
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		String resultStr = "";
		try{
			URL url = new URL(strUrl);
			LogUtil.info("url : " + url);
			LogUtil.info("params : " + params);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate, encrypt");
			conn.setRequestProperty("Date", Calendar.getInstance().getTime().toString());
			OutputStream os = conn.getOutputStream();
			os.write(params.getBytes("UTF-8"));
			os.flush();
			os.close();
			// getOutputStream has already opened the connection, so this call has no further
			// effect.
			conn.connect();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				String encoding = conn.getHeaderField("Content-Encoding");
				// A Content-Encoding without gzip is read as UTF-8 text, inflated first when it
				// names deflate.
				if (encoding == null || !encoding.toLowerCase().contains("gzip")) {
					LogUtil.info("不需要gzip解压，返回原始数据");
					reader = new BufferedReader(new InputStreamReader(encoding != null && encoding.toLowerCase().contains("deflate")
							? new InflaterInputStream(conn.getInputStream()) : conn.getInputStream(), "utf8"));
					String line = "";
					while ((line = reader.readLine()) != null) {
						buf.append(line);
					}
				} else { // gzip解压，返回
					LogUtil.info("gzip解压返回数据");
					buf.append(dealGzipResponse(conn.getInputStream()));
				}
				LogUtil.info("返回结果：" + buf.toString());
				LogUtil.info("返回结果size：" + buf.length());
				resultStr = buf.toString();
				String decryptFlag = conn.getHeaderField("Decrypt");
				if ("decrypt".equalsIgnoreCase(decryptFlag)) {
					// Keys longer than 16 characters are cut to 16; shorter ones get the digits 0
					// to length-1 appended, so "abcde" becomes "abcde01234", which can still be
					// under 16 characters.
					String secretKey = skey.length()<16?skey:skey.substring(0, 16);
					if (secretKey.length() < 16) {
						int index = secretKey.length();
						for (int i = 0; i < index; i++) {
							secretKey += i;
						}
					}
					// An empty body or an empty key yields a ResultConfig encode/decode error
					// string instead of calling AES.
					if (resultStr == null || resultStr.equals("")
							|| secretKey == null || secretKey.equals("")) {
						resultStr = ResultConfig.encodeOrDecodeError("result is null or key is null").toString();
					}else {
						resultStr = AES.decode(resultStr, secretKey);
					}
					LogUtil.info( "解密后结果：" + resultStr );
				}
				long end = System.currentTimeMillis();
				LogUtil.info("本次请求花费时间:" + (end - start) + "ms");
			} else {
				LogUtil.info("HTTP 请求出错，错误代码："+ code);
				LogUtil.info("HTTP 请求出错，错误消息："+ conn.getResponseMessage());
				resultStr = ResultConfig.httpCodeError("错误码:["+code+"]"+" 错误消息:["+conn.getResponseMessage()+"]").toString();
			}
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
			e.printStackTrace();
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resultStr;
	}
}
