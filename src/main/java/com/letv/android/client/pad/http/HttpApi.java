/*
 * Contract for HTTP access. It builds GET or POST requests from a URL and name-value pairs, sends
 * them and returns the body as text. It also sends a prepared request and returns a BaseType made
 * by a parser. AbstractHttpApi implements all but doHttpRequest.
 */
package com.letv.android.client.pad.http;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.parser.Parser;

import java.io.IOException;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public interface HttpApi
{
	public String doHttpGet(String url, NameValuePair... nameValuePairs)
			throws LetvVideoParseException, LetvVideoException, IOException;

	public String doHttpPost(String url, NameValuePair... nameValuePairs)
			throws LetvVideoParseException, LetvVideoException, IOException;

	public HttpGet createHttpGet(String url, NameValuePair... nameValuePairs);

	public HttpPost createHttpPost(String url, NameValuePair... nameValuePairs);

	/**
	 * HttpApiWithAuth implements this by passing the request and parser to AbstractHttpApi's
	 * retrying executeHttpRequest.
	 */
	public BaseType doHttpRequest(HttpRequestBase mHttpRequestBase,
	                              Parser<? extends BaseType> parser) throws LetvVideoParseException,
			LetvVideoException, IOException;
}
