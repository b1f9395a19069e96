package com.letv.android.client.pad.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 后台任务，执行期间可显示加载框
 */
public abstract class UpdateUIAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	protected Context context;
	private final boolean showDialog;
	private final boolean cancelable;
	private ProgressDialog dialog;

	public UpdateUIAsyncTask(Context context, boolean showDialog, boolean cancelable) {
		this.context = context;
		this.showDialog = showDialog;
		this.cancelable = cancelable;
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			dialog = new ProgressDialog(context);
			dialog.setCancelable(cancelable);
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
