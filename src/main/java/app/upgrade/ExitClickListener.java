/*
 * Dialog button handler that dismisses the dialog and, only for a forced upgrade (status 2), exits
 * the app through the listener's controller.
 */
package app.upgrade;

import android.content.DialogInterface;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

class ExitClickListener implements DialogInterface.OnClickListener {
	final UpgradeDownloadListener downloadListener;
	final UpgradeInfo info;

	ExitClickListener(UpgradeDownloadListener upgradeDownloadListener, UpgradeInfo upgradeInfo) {
		downloadListener = upgradeDownloadListener;
		info = upgradeInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(info.getStatus() == 2) {
			downloadListener.controller.exitApp(downloadListener.activity);
		}
	}
}
