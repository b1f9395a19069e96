/*
 * Callbacks for a task whose background step yields a D result.
 */
package com.letv.android.client.pad.http;

public interface LetvSimpleAsyncTaskInterface<D>
{
	public boolean onPreExecute();

	public D doInBackground();

	public void onPostExecute(D result);
}
