/*
 * Receives the upgrade SDK's download callbacks and reports them to the UpgradeController that
 * created it, through its dialog, progress field, handler and notification. Errors offer retry or
 * exit, success installs and updates the dialog, and progress becomes a rising percentage.
 */
package app.upgrade;

import android.app.Activity;
import android.os.Message;

import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.DownloadListener;

import z5.DebugLog2;

/**
 * 升级下载监听
 */
class UpgradeDownloadListener implements DownloadListener {

	final UpgradeController controller;
	final Activity activity;

	@Override
	public void onDownloadError(int errorCode, UpgradeInfo upgradeInfo) {
		DebugLog2.log(controller.logTag, "onDownloadError:" + errorCode);
		RetryClickListener retryClickListener = new RetryClickListener(this);

		ExitClickListener exitClickListener = new ExitClickListener(this,upgradeInfo);

		// When the helper returns false, a forced upgrade (status 2) exits directly. In every case
		// the notification is cleared, which also resets progress for a retry.
		if(!UpgradeHelper.showUpdateErrorDialog(activity,errorCode,retryClickListener,exitClickListener)){
			if(upgradeInfo.getStatus() == 2) {
				controller.exitApp(activity);
			}
		}

		controller.cancelNotification();
	}


	@Override
	public void onURLChanged(String newUrl) {

	}

	@Override
	public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
		DebugLog2.log(controller.logTag, "onDownloadSuccess...");
		controller.appUpgrade.installAppStandard(false);
		if (controller.upgradeDialog != null && controller.upgradeDialog.isShowing()) {
			// A forced upgrade keeps the dialog in its ready state with confirm clickable again;
			// an optional one is dismissed.
			if (upgradeInfo.getStatus() == 2) {
				controller.upgradeDialog.showReadyState();
			} else {
				controller.upgradeDialog.dismiss();
			}

		}
		controller.cancelNotification();
	}

	@Override
	public void onProgressChanged(long progress, long total) {

		// For 512 of 2048 bytes this gives 25. A total of 0 gives NaN or infinity, which the cast
		// turns into 0 or Integer.MAX_VALUE.
		int mProgress = (int) (((progress * 1.0) / (total * 1.0)) * 100);

		DebugLog2.log(controller.logTag, "onProgressChanged,mProgress:" + mProgress + ",mOldProgress:" + controller.progress);

		// Only a higher percentage goes on, so repeated or falling values cause no update; the
		// dialog shows values outside 0 to 100 as 0.
		if (mProgress > controller.progress) {
			controller.progress = mProgress;

			if (controller.upgradeDialog != null) {
				controller.upgradeDialog.updateProgress(mProgress < 0 || mProgress > 100 ? 0 : mProgress);
			}

			Message message = Message.obtain();
			message.obj = mProgress;
			controller.handler.sendMessage(message);
		}
		if(mProgress==100){
			controller.cancelNotification();
		}
	}

	UpgradeDownloadListener(UpgradeController controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}
}
