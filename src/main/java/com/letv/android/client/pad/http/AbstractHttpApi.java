/*
 * Base for HttpApi implementations; every request goes through the one Apache DefaultHttpClient
 * given to the constructor. createHttpClient builds such a client. The createHttp methods build
 * requests, and the doHttp methods send them with up to three attempts and return the body as
 * text. The two-argument executeHttpRequest retries the same way but parses the UTF-8 body for
 * subclasses' doHttpRequest. Each of the three decides the outcome from the last status seen after
 * its attempts.
 */
package com.letv.android.client.pad.http;

import android.util.Log;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.error.LetvVideoError;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.parser.Parser;
import com.letv.android.client.pad.utils.JSONUtils;
import com.letv.android.client.pad.utils.StringUtils;
import com.letv.core.network.volley.Volley;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 抽象的http请求类
 * 其实也是用的HttpClient。
 * */
public abstract class AbstractHttpApi implements HttpApi
{

	public static final String TAG = "AbstractHttpApi";

	/**
	 * Before each send, executeHttpRequest closes expired connections on this client.
	 */
	private DefaultHttpClient mHttpClient;

	public AbstractHttpApi(DefaultHttpClient httpclient)
	{
		mHttpClient = httpclient;
	}

	/**
	 * In seconds; times 1000 for the millisecond params, so 15 becomes 15000 ms for both connect
	 * and socket timeouts.
	 */
	private static final int TIMEOUT = 15;

	/**
	 * 创建DefaultHttpClient对象
	 * @return 
	 */
	public static final DefaultHttpClient createHttpClient()
	{
		SchemeRegistry supportedSchemes = new SchemeRegistry();
		SocketFactory sf = PlainSocketFactory.getSocketFactory();
		// Only http on port 80 is registered, so this client has no scheme for https URLs.
		supportedSchemes.register(new Scheme("http", sf, 80));

		HttpParams httpParams = createHttpParams();
		// With redirects off, a 3xx response reaches the caller as a non-200 status and is retried
		// like any other failure.
		HttpClientParams.setRedirecting(httpParams, false);

		// The thread-safe manager lets one client serve requests from several threads at once.
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(
				httpParams, supportedSchemes);

		return new DefaultHttpClient(ccm, httpParams);
	}

	/**
	 * 设置http的Params
	 * @return HttpParams
	 */
	private static final HttpParams createHttpParams()
	{
		HttpParams params = new BasicHttpParams();
		// With stale checking off, pooled connections are not probed before reuse;
		// executeHttpRequest only closes expired ones.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT * 1000);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		return params;
	}


	/**
	 * 向服务器发送get请求
	 *
	 * @param url
	 * @param nameValuePairs
	 * @return requestResult*/
	public String doHttpGet(String url, NameValuePair... nameValuePairs)
			throws LetvVideoParseException, LetvVideoException, IOException
	{
		// Parameters go into the URL query, joined as createHttpGet describes.
		HttpGet mHttpGet = createHttpGet(url, nameValuePairs);

		Log.i("DDF", "" + String.valueOf(mHttpGet.getURI()));
		HttpResponse mHttpResponse = null;
		String requestResult;

		// Up to three attempts. A non-200 reply has its entity consumed so the connection is
		// released, and an exception also counts as an attempt. For example, 503 then 200 succeeds
		// on the second try, while three 503s end with times 3 and respCode 503.
		int times = 0;
		int respCode = 0;
		boolean isConnected = false;
		while (!isConnected && times < 3) {
			try {
				mHttpResponse = executeHttpRequest(mHttpGet);
				respCode = mHttpResponse.getStatusLine().getStatusCode();
				if (respCode == HttpStatus.SC_OK) {
					isConnected = true;
					times = 0;
					break;
				} else {
					times++;
					EntityUtils.consume(mHttpResponse.getEntity());
					continue;
				}
			} catch (Exception e) {
				times++;
				continue;
			}
		}

		// Only the last status counts. 404 and 401 throw, but only after three attempts all got a
		// non-200 reply. Any other final status, or 0 when every attempt threw, returns null.
		switch (respCode) {
			case HttpStatus.SC_OK:
				try {
					requestResult = EntityUtils.toString(mHttpResponse.getEntity());
				} catch (ParseException e) {
					throw new LetvVideoException(e.getMessage());
				}
				break;
			case HttpStatus.SC_NOT_FOUND:
			case HttpStatus.SC_UNAUTHORIZED:
				mHttpResponse.getEntity().consumeContent();
				throw new LetvVideoException(mHttpResponse.getStatusLine().toString());

			default:
				if (mHttpResponse != null) {
					mHttpResponse.getEntity().consumeContent();
				}
				requestResult = null;
		}

		return requestResult;
	}

	/**
	 * 向服务器发送POST请求
	 *
	 * @param url
	 * @param nameValuePairs
	 * @return requestResult 请求返回 */
	public String doHttpPost(String url, NameValuePair... nameValuePairs)
			throws LetvVideoParseException, LetvVideoException, IOException
	{
		// Same attempt loop and status handling as doHttpGet; the parameters travel in the form
		// body, not the URL.
		HttpPost mHttpPost = createHttpPost(url, nameValuePairs);

		Log.i("DDF", "" + String.valueOf(mHttpPost.getURI()));
		HttpResponse mHttpResponse = null;
		String requestResult;

		int times = 0;
		boolean isConnected = false;
		int respCode = 0;

		while (!isConnected && times < 3) {
			try {
				mHttpResponse = executeHttpRequest(mHttpPost);
				respCode = mHttpResponse.getStatusLine().getStatusCode();
				if (respCode == HttpStatus.SC_OK) {
					isConnected = true;
					times = 0;
					break;
				} else {
					times++;
					EntityUtils.consume(mHttpResponse.getEntity());
					continue;
				}
			} catch (Exception e) {
				times++;
				continue;
			}
		}
		switch (respCode) {
			case HttpStatus.SC_OK:
				try {
					requestResult = EntityUtils.toString(mHttpResponse.getEntity());
				} catch (ParseException e) {
					throw new LetvVideoException(e.getMessage());
				}
				break;
			case HttpStatus.SC_NOT_FOUND:
			case HttpStatus.SC_UNAUTHORIZED:
				mHttpResponse.getEntity().consumeContent();
				throw new LetvVideoException(mHttpResponse.getStatusLine().toString());
			default:
				if (mHttpResponse != null) {
					mHttpResponse.getEntity().consumeContent();
				}
				requestResult = null;
		}

		return requestResult;
	}

	public HttpGet createHttpGet(String url, NameValuePair... nameValuePairs)
	{
		// The URL is passed through Volley.toServerUrl, and its result is what gets requested.
		url = Volley.toServerUrl(url);
		HttpGet mHttpGet;
		String url_full;
		// Parameters are added when there is at least one, and the query is appended straight
		// onto url, so url must already end with "?" or "&".
		if (nameValuePairs != null && nameValuePairs.length > 0)
		{
			String query = URLEncodedUtils.format(
					StringUtils.stripNulls(nameValuePairs), "UTF-8");
			mHttpGet = new HttpGet(url + query);
		}
		else
		{
			mHttpGet = new HttpGet(url);
		}
		url_full = mHttpGet.getURI().toString();
		Log.i("DDF", "getUrl=" + url_full);
		mHttpGet.addHeader("Content-Type",
				"application/x-www-form-urlencoded");
		return mHttpGet;
	}

	public HttpPost createHttpPost(String url, NameValuePair... nameValuePairs)
	{
		url = Volley.toServerUrl(url);
		HttpPost mHttpPost = new HttpPost(url);
		mHttpPost.addHeader("Content-Type",
				"application/x-www-form-urlencoded");
		try
		{
			// The pairs become a UTF-8 URL-encoded form body.
			mHttpPost.setEntity(new UrlEncodedFormEntity(StringUtils
					.stripNulls(nameValuePairs), "UTF-8"));
			// Built only for the log line: the URL, "&", then the encoded pairs. It does not
			// change the request.
			String url_full = mHttpPost.getURI().toString()
					+ "&"
					+ URLEncodedUtils.format(StringUtils
					.stripNulls(nameValuePairs), "UTF-8");
			Log.i("DDF", "postUrl=" + url_full);
		}
		catch (UnsupportedEncodingException e)
		{
			// An encoding failure surfaces as an unchecked IllegalArgumentException.
			throw new IllegalArgumentException("Unable to encode http parameters.");
		}
		return mHttpPost;
	}

	HttpResponse executeHttpRequest(HttpRequestBase mHttpRequestBase)
			throws IOException
	{
		// Runs before every send, including each retry, to drop pooled connections whose
		// keep-alive has run out.
		mHttpClient.getConnectionManager().closeExpiredConnections();
		return mHttpClient.execute(mHttpRequestBase);
	}

	/**
	 * Uses the same three-attempt loop. On 200 it reads the whole body as UTF-8 and returns what
	 * JSONUtils.consume makes of it with parser. Failure statuses throw LetvVideoError rather than
	 * returning null.
	 */
	BaseType executeHttpRequest(HttpRequestBase mHttpRequestBase,
	                            Parser<? extends BaseType> parser) throws IOException, LetvVideoError, LetvVideoParseException
	{
		HttpResponse mHttpResponse = null;
		boolean isConnected = false;
		int times = 0;
		int statusCode = 0;
		while (!isConnected && times < 3) {
			try {
				mHttpResponse = executeHttpRequest(mHttpRequestBase);
				statusCode = mHttpResponse.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					isConnected = true;
					times = 0;
					break;
				} else {
					times++;
					EntityUtils.consume(mHttpResponse.getEntity());
					continue;
				}
			} catch (Exception e) {
				times++;
				continue;
			}
		}
		switch (statusCode) {
			case HttpStatus.SC_OK: {
				InputStream is = mHttpResponse.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				StringBuilder sb = new StringBuilder();
				String line = null;
				try {
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
				} finally {
					// Closing in finally releases the stream even if readLine throws partway
					// through the body.
					if (is != null) {
						is.close();
					}
					if (reader != null) {
						reader.close();
					}
				}
				String content = sb.toString();

				return JSONUtils.consume(parser, content);
			}
			case HttpStatus.SC_NOT_FOUND: {
				mHttpResponse.getEntity().consumeContent();
				throw new LetvVideoError(mHttpResponse.getStatusLine().toString());
			}
			case HttpStatus.SC_INTERNAL_SERVER_ERROR: {
				mHttpResponse.getEntity().consumeContent();
				Log.e(TAG, "HTTP Code: 500");
				throw new LetvVideoError("server is down, try again later.");
			}
			default: {
				if (null != mHttpResponse) {
					mHttpResponse.getEntity().consumeContent();
				}
				// Also reached with status 0 when all three attempts threw, giving "can't connect
				// to server: 0, try again later..".
				throw new LetvVideoError(
						"" + "can't connect to server: " + statusCode +
								", try again later..");
			}
		}
	}
}
