/*
 * Performs one blocking HTTP exchange for a VolleyRequest over HttpURLConnection and returns the
 * response body as a string, or null on failure. performRequest opens the connection with the
 * request's timeouts and adds the request's own headers plus several fixed ones.
 * setConnectionParametersForRequest then picks GET or POST and writes any body, and only after
 * that does the connection connect and read. The status code and the server Date header are stored
 * in the request's mNetWorkDataHull, and the Date also updates the shared TimestampBean through
 * syncTimestamp. Failure reasons are appended to the caller's StringBuilder, and DNS or timeout
 * exceptions set couldBeHijacked so the caller can retry on another host.
 */
package com.letv.core.network.volley;

import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.bean.TimestampBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.listener.HttpStack;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import io.netty.handler.timeout.ReadTimeoutException;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.InflaterInputStream;

public class HurlStack extends HttpStack {

	public HurlStack() {
	}

	@Override
	public String performRequest(VolleyRequest<?> request, StringBuilder sb) {
		try {
			String url = request.getUrl();
			if (TextUtils.isEmpty(url)) {
				return null;
			}

			boolean pb = request.isPb();
			HttpURLConnection connection = null;

			try {
				URL parsedUrlStr = new URL(Volley.toServerUrl(url));
				connection = openConnection(parsedUrlStr, request);

				// 添加请求自带的header参数
				Map<String, String> mHeadMap = request.mHeadMap;
				if (mHeadMap != null && mHeadMap.size() > 0) {
					for (String key : mHeadMap.keySet()) {
						connection.addRequestProperty(key, mHeadMap.get(key));
					}
				}
				connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
				// add for sso :
				connection.addRequestProperty("SSOTK", PreferencesManager.getInstance().getSso_tk());
				connection.addRequestProperty("devid", LetvUtils.generateDeviceId(BaseApplication.getInstance()));
				if (PreferencesManager.getInstance().getAgreePrivacyProtocol()) {
					connection.addRequestProperty("mac", LetvUtils.getMacAddressForLogin());
				}
				// IP直接访问API添加头信息
				if (BaseTypeUtils.stol(parsedUrlStr.getHost().replace(".", "")) > 0)
					connection.addRequestProperty("Host", LetvConfig.isLeading() ? "first-api.example " : "second-api.example");
				String ua = LetvUtils.getUa();
				if (!TextUtils.isEmpty(ua) && request.useDefaultUA()) {
					connection.addRequestProperty(LetvConfig.isLeading() ? "User-Agent" : "User-agent", ua);
				}
				// Must come after every addRequestProperty call: when a body exists it opens the
				// output stream, which connects, and request properties can no longer be changed
				// after that.
				setConnectionParametersForRequest(connection, request);

				connection.connect();
				int responseCode = connection.getResponseCode();
				// Slot 1 of the hull's error info holds the status code; NetworkRequestData fills
				// slot 0 with the URL and slot 2 with the elapsed milliseconds.
				request.mNetWorkDataHull.addErrorInfo(1, responseCode + "");
				request.mNetWorkDataHull.httpResponseCode = responseCode;

				// Any 2xx code counts as success, so a 204 also goes on to read the stream.
				if (responseCode >= 200 && responseCode <= 299) {
					// 获取服务器时间
					String strTime = connection.getHeaderField("Date");
					if (!TextUtils.isEmpty(strTime)) {
						request.mNetWorkDataHull.mServerTime = strTime;
						// The raw header string is kept on the hull, and syncTimestamp ignores it
						// if it does not parse.
						syncTimestamp(strTime);
					}
					String contentEncoding = connection.getContentEncoding();
					LogInfo.log("trace-volley", "URL is : " + request.getUrl());
					// Only gzip is flagged; a deflate-encoded body is inflated here before it is
					// handed to entityToBytes.
					boolean isSurrportGzip = "gzip".equalsIgnoreCase(contentEncoding);
					LogInfo.log("trace-volley", "contentEncoding: " + contentEncoding + ",isSurrportGzip --> " + isSurrportGzip);
					InputStream inStream = connection.getInputStream();
					if (null != inStream && "deflate".equalsIgnoreCase(contentEncoding)) {
						inStream = new InflaterInputStream(inStream);
					}
					if (null != inStream) {
						// The body is turned into a string inside the try, so the disconnect in
						// the finally block runs only after it has been fully read.
						String entity = entityToBytes(inStream, pb, isSurrportGzip, request.getTag());
						return entity;
					} else {
						if (null != sb) {
							sb.append(";inStream=null");
						}
					}
				} else {
					LogInfo.log("volley", "statusCode:" + responseCode);
					if (null != sb) {
						sb.append(";responseCode=" + responseCode);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// DNS failures and timeouts are treated as possible interception on the route;
				// NetworkRequestData.start sees couldBeHijacked and may restart the request on the
				// next queued host.
				if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof ReadTimeoutException) {
					// 本地运营商拦截 异常处理
					request.couldBeHijacked = true;
				}
				if (null != sb) {
					sb.append(";exception:" + e.getMessage());
				}
			} finally {
				// Disconnect errors are swallowed so they cannot replace the returned body or the
				// null result.
				try {
					if (connection != null) {
						connection.disconnect();
					}
				} catch (Exception e) {
				}
			}
			// Reached on every failure path, after the connection has been closed.
			return null;
		} finally {
		}
	}

	/**
	 * Opens an {@link HttpURLConnection} with parameters.
	 * 
	 * @param url
	 * @return an open connection
	 * @throws Exception
	 */
	private HttpURLConnection openConnection(URL url, VolleyRequest<?> request) throws Exception {
		// Caching is off so every call reaches the server; both timeouts come from the request,
		// and HttpURLConnection treats 0 as no timeout.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(request.mConnectTimeOut);
		connection.setReadTimeout(request.mReadTimeOut);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}

	/**
	 * Writes the request body, if there is one, to the connection.
	 */
	private void addBodyIfExists(HttpURLConnection connection, VolleyRequest<?> request, byte[] postBody) throws Exception {
		// A null body sends nothing and leaves output disabled; setDoOutput and Content-Type have
		// to be set before getOutputStream, which connects the socket.
		if (postBody == null) {
			return;
		}
		connection.setDoOutput(true);
		connection.addRequestProperty("Content-Type", request.getBodyContentType());
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		if (request.isShowTag()) {
			LogInfo.log("request_time", request.getTag() + " 获取outstream!");
		}
		out.write(postBody);
		// Closing the stream completes the body before performRequest calls connect() and
		// getResponseCode().
		out.close();
	}

	private void setConnectionParametersForRequest(HttpURLConnection connection, VolleyRequest<?> request) throws Exception {
		// GET never sends a body, even when getPostBody() has one. POST with a null body goes out
		// as an empty POST. Any other method value, such as null, chooses by body: bytes present
		// give POST, null gives GET.
		VolleyRequest.HttpRequestMethod method = request.mHttpRequestMethod;
		if (method == VolleyRequest.HttpRequestMethod.GET) {
			connection.setRequestMethod("GET");
		} else if (method == VolleyRequest.HttpRequestMethod.POST) {
			connection.setRequestMethod("POST");
			addBodyIfExists(connection, request, request.getPostBody());
		} else {
			// 未指定请求方式时，有body则POST，否则GET
			byte[] postBody = request.getPostBody();
			if (request.isShowTag()) {
				LogInfo.log("request_time", request.getTag() + " 获取body!");
			}
			if (postBody == null) {
				connection.setRequestMethod("GET");
			} else {
				connection.setRequestMethod("POST");
				addBodyIfExists(connection, request, postBody);
			}
		}
	}

	private void syncTimestamp(String gmtstr) {
		try {
			// Parses an RFC 1123 style Date in GMT with the US locale, so day and month names
			// match whatever the device language is. Milliseconds are cut to whole seconds, so
			// 1500 ms becomes 1. An unparsable header leaves the timestamp unchanged.
			SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date gmt = format.parse(gmtstr);
			TimestampBean.getTm().updateTimestamp((int) (gmt.getTime() / 1000));
		} catch (Exception e) {
		}
	}
}
