/*
 * Background task that fetches the status info for AppSetting.PCODE from DataStatistics and
 * applies it. It updates the shared timestamp, switches HttpApiImpl request redirection, and may
 * report through the callback that ads are off. The success hook and each failure hook call
 * checkUpdate(true), so the caller's update check goes ahead whatever the fetch outcome.
 */
package com.letv.android.client.pad.play;

import android.content.Context;
import android.util.Log;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.domain.TimestampBean;
import com.letv.android.client.task.impl.LetvHttpAsyncTask;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.entity.DataStatusInfo;
import com.letv.core.bean.LetvBaseBean;
import com.letv.http.bean.LetvDataHull;

public class RequestDataStatusInfo extends LetvHttpAsyncTask<LetvBaseBean> {
	private Context context;
	private RequestDataCallback mRequestDataCallback;
	
	public interface RequestDataCallback{
		void checkUpdate(boolean checkUpdate);
		void checkAd(boolean checkAd);
	}

	public RequestDataStatusInfo(Context context, RequestDataCallback mRequestDataCallback) {
		super(context);
		this.context = context;
		this.mRequestDataCallback = mRequestDataCallback;
	}

	@Override
	public LetvDataHull<LetvBaseBean> doInBackground() {
		try {
			DataStatusInfo attachment = DataStatistics.getInstance().getDataStatusInfo(context, AppSetting.PCODE);
			if (attachment != null) {
				// Only a positive tm replaces the recorded timestamp; zero or negative values
				// leave it as it is.
				if (attachment.getTm() > 0) {
					// update timestamp recorder
					TimestampBean.getTm().updateTimestamp(attachment.getTm());
				}
				// Redirection is on only for apistatus "2"; a missing apiInfo or any other status
				// turns it off, while a null attachment leaves it unchanged.
				if (attachment.getApiInfo() != null && "2".equals(attachment.getApiInfo().getApistatus())) {
					HttpApiImpl.redirectRequest(true);
					Log.i("oyys", "redirectRequest(true)");
				}else{
					Log.i("oyys", "redirectRequest(false)");
					HttpApiImpl.redirectRequest(false);
				}
				// checkAd(false) is sent only when ads info exists with a value other than "1";
				// otherwise the callback gets no ad call at all.
				if(attachment.getAdsInfo()!=null && !"1".equals(attachment.getAdsInfo().getValue())&& mRequestDataCallback!=null){
					mRequestDataCallback.checkAd(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions are swallowed and the result is always null; the fetched data acts only
		// through the side effects above.
		return null;
	}

	@Override
	public void onPostExecute(int id, LetvBaseBean object) {
		if(mRequestDataCallback!=null){
			mRequestDataCallback.checkUpdate(true);
		}
	}

	@Override
	public void netNull() {
		if(mRequestDataCallback!=null){
			mRequestDataCallback.checkUpdate(true);
		}
	}

	@Override
	public void netErr(int id, String msg) {
		if(mRequestDataCallback!=null){
			mRequestDataCallback.checkUpdate(true);
		}
	}

	@Override
	public void dataNull(int id, String noData) {
		if(mRequestDataCallback!=null){
			mRequestDataCallback.checkUpdate(true);
		}
	}

}
