package com.letv.android.client.pad.http;

import com.letv.core.bean.LetvBaseBean;
import com.letv.http.bean.LetvDataHull;

/**
 *   具体的http网络异步请求
 */
public interface LetvHttpAsyncTaskInterface<T extends LetvBaseBean>
{
	/**
	 * 任务执行前调用
	 */
	public boolean onPreExecute();

	/**
	 * 执行http请求
	 * @return 返回的数据
	 */
	public LetvDataHull<T> doInBackground();

	/**
	 * 响应返回后被调用，处理返回结果
	 * @param statusCode 状态码
	 * @param result 返回结果
	 */
	public void onPostExecute(int statusCode, T result);
}
