/*
 * Dialog button handler that dismisses the dialog and starts the download again, using the
 * controller and activity held by the download listener.
 */
package app.upgrade;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final UpgradeDownloadListener downloadListener;

	RetryClickListener(UpgradeDownloadListener upgradeDownloadListener) {
		downloadListener = upgradeDownloadListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		downloadListener.controller.startDownload(downloadListener.activity);
	}
}
