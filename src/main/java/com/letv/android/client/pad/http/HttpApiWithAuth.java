/*
 * Concrete HttpApi on top of AbstractHttpApi. The constructor adds a request interceptor to the
 * supplied client. doHttpRequest hands the request and parser to the inherited three-attempt
 * executeHttpRequest, which returns the parsed BaseType or throws.
 */
package com.letv.android.client.pad.http;

import android.content.Context;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.error.LetvVideoException;
import com.letv.android.client.pad.error.LetvVideoParseException;
import com.letv.android.client.pad.parser.Parser;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class HttpApiWithAuth extends AbstractHttpApi
{
	private Context mContext;

	private HttpRequestInterceptor httIinterceptor = new HttpRequestInterceptor()
	{
		@Override
		public void process(HttpRequest request, HttpContext context)
				throws HttpException, IOException
		{

		}
	};

	public HttpApiWithAuth(DefaultHttpClient httpclient, Context context)
	{
		super(httpclient);
		mContext = context;
		// Registered on the passed client itself, so it sees every later request that client
		// sends, including those from other holders of the same client.
		httpclient.addRequestInterceptor(httIinterceptor);
	}

	@Override
	public BaseType doHttpRequest(HttpRequestBase httpRequest, Parser<? extends BaseType> parser)
			throws LetvVideoParseException,
			LetvVideoException, IOException
	{
		return executeHttpRequest(httpRequest, parser);
	}
}
