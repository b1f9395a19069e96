/*
 * Adds a POST that sends a raw string body, such as the JSON built by ServerEngine, through the
 * inherited client and context; if the StringEntity cannot be built, no request goes out and the
 * handler is never called.
 */
package com.unicom.iap.dataengine;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyAsyncHttpClient extends AsyncHttpClient{
	
	public void post(String url, String params, AsyncHttpResponseHandler responseHandler){
		
		HttpPost request = new HttpPost(url);
		
		try {
			StringEntity se = new StringEntity(params);
			request.setEntity(se);
			sendRequest( (DefaultHttpClient) getHttpClient(), getHttpContext(), request, null, responseHandler, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
