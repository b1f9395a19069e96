package com.letv.android.client.pad.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.letv.sdk.upgrade.utils.ApkInstallUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，完成后打开安装界面
 */
public class UpdateSoftTask extends AsyncTask<String, Integer, File> {
	private final Activity mActivity;

	public UpdateSoftTask(Activity activity) {
		mActivity = activity;
	}

	@Override
	protected File doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			File dir = mActivity.getExternalFilesDir("apk");
			if (dir == null) {
				dir = mActivity.getFilesDir();
			}
			File apk = new File(dir, "letv_pad_update.apk");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			FileUtils.copyStream(in, out);
			return apk;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(File apk) {
		if (apk == null) {
			Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		ApkInstallUtils.installAppStandard(mActivity, apk.getPath(), false);
	}
}
