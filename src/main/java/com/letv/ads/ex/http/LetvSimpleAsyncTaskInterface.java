/*
 * Generic three-step task contract: a setup step, then a background step that yields T, then a
 * final step that receives that T.
 */
package com.letv.ads.ex.http;

public interface LetvSimpleAsyncTaskInterface<T> {
	public void onPreExecute();
	public T doInBackground();
	public void onPostExecute(T t);
}
