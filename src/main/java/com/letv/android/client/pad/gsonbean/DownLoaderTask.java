/*
 * Runs one HTTP request off the main thread and passes the response text to a callback. The task
 * takes two strings, a method word and a URL. "post" sends the constructor's pairs as a UTF-8 form
 * body, and any other word runs a GET through HttpURLConnection. onPostExecute gives the text, or
 * null on failure, to mDownLoaderOnResult and keeps what it returns in results.
 */
package com.letv.android.client.pad.gsonbean;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DownLoaderTask extends AsyncTask<String, Integer, String> {

	List<NameValuePair>	NameValuePair	=	null;
	/*
	 * 返回 result 的 唯一接口
	 */
	public interface DownLoaderOnResult {
		/**
		 * result is null whenever the request failed, so implementations must handle null.
		 */
		public String OnResultCallback(String result); 
	}

	public DownLoaderTask(List<NameValuePair> mNameValuePair){
		NameValuePair	=	mNameValuePair;
	}

	public DownLoaderOnResult	mDownLoaderOnResult	=	null;

	/*
	 * 回调返回的结果
	 */
	public String results;
	@Override
	protected String doInBackground(String... params) {
		// isempty is true only for a non-empty string, so both method and URL must be present or
		// the task yields null. At least two params are needed. The else belongs to the inner if.
		if(isempty(params[0]) && isempty(params[1]))
			if(params[0].equals("post"))
				return onpost(params[1],NameValuePair);
			else
				return onget(params[1]);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if(mDownLoaderOnResult != null)
			results = mDownLoaderOnResult.OnResultCallback(result);
	};

	/*
	 * 启动异步 task
	 */

	public boolean todo(DownLoaderTask mDownLoaderTask,
			DownLoaderOnResult mDownLoaderOnResult,Object... params){
		// The callback is stored before execution starts so onPostExecute can find it. params[0]
		// and params[1] must be Strings or the cast throws; the method returns false in every
		// case.
		this.mDownLoaderOnResult = mDownLoaderOnResult;
		mDownLoaderTask.execute((String)params[0],(String)params[1]);



		return false;
	}

	/*
	 * http post
	 */
	public String onpost(String httppath,List<org.apache.http.NameValuePair> NameValuePair){
		// A new client is made for each call and shut down in finally. A non-200 status or any
		// exception gives null.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try{
			HttpPost post = new HttpPost(httppath);
			UrlEncodedFormEntity p_entity=new UrlEncodedFormEntity(NameValuePair, "UTF-8");
			post.setEntity(p_entity);
			HttpResponse response = httpClient.execute(post);
			if(response.getStatusLine().getStatusCode() == 200){
				String res=EntityUtils.toString(response.getEntity());
				return res;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/*
	 * http get
	 *  请求 参数
	 */
	public String onget(String baseUrl) {
		if (baseUrl == null)
			return null;
		HttpURLConnection httpConnection = null;
		InputStream is = null;
		String text = null;
		try {
			URL url = new URL(baseUrl.toString().trim());
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			httpConnection.setRequestMethod("GET");
			httpConnection.setUseCaches(false);
			httpConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			httpConnection.setRequestProperty("Charset", "utf-8");
			httpConnection.setConnectTimeout(5000);
			httpConnection.connect();
			int code = httpConnection.getResponseCode();
			if (code == 200) {
				is = httpConnection.getInputStream();
			}
			// On any status but 200, is stays null, so read throws and the catch returns null, the
			// same as for a network error.
			text = read(is);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("letvhttp", "error->HttpPath ：" + baseUrl);
			return null;
		} finally {
			if (httpConnection != null)
				httpConnection.disconnect();
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

		return text;
	}

	// 参数验证
	public boolean isempty(Object... codes) {
		// Checks only the first argument: isempty("get") is true, while null or "" gives false; a
		// non-String throws ClassCastException.
		if( codes[0] == null  ||  ((String) codes[0]).length() == 0)
			return false;
		return true;
	}

	// 流读取
	private String read(InputStream in) throws IOException {
		// Decodes the body as GBK and joins lines with no separator, so a body "a\nb" comes back
		// as "ab".
		BufferedReader rd = new BufferedReader(new InputStreamReader(in,
				"GBK"));
		StringBuffer sb = new StringBuffer();
		String line;
		while ((line = rd.readLine()) != null) {
			sb.append(line);
		}
		 rd.close();
		return sb.toString();
	}
}
