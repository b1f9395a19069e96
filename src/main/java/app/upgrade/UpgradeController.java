/*
 * Checks for a newer app version through the upgrade SDK, shows an upgrade dialog and drives the
 * download with a progress notification. initialize runs the check for the main screen and attach
 * runs it from settings; each records the scene, which later decides how a refused or failed
 * forced upgrade exits. A check status of 2 or 3 sets the need-update flag and opens the dialog,
 * whose buttons call startDownload. That creates an UpgradeDownloadListener, which feeds progress
 * back through the shared progress field and the handler into the notification; cancelNotification
 * clears the notification and resets progress.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.upgrade.R;
import com.letv.cache.LetvCacheMannager;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.manager.DownloadManager;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.CheckingUpgradeCallback;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.upgrade.IAPPUpgrade;
import com.letv.sdk.upgrade.upgrade.UpgradeFactory;

import listeners.UpgradeCallback;
import app.syrenex.UpgradeChecker;
import z5.DebugLog2;

public class UpgradeController implements UpgradeChecker {

	String logTag = DebugLog2.getTag(UpgradeController.class);
	UpgradeDialog upgradeDialog;
	private NotificationCompat.Builder notificationBuilder;
	private Notification notification;
	private NotificationManager notificationManager;
	private static String sceneMain = "main";
	private static String sceneSetting = "setting";
	/**
	 * Holds sceneMain or sceneSetting, whichever entry point ran last, and is read by the button
	 * handlers and exitApp. It is null until one of them runs, so those paths need initialize or
	 * attach first.
	 */
	private String scene;
	private String notificationTag = "UpgradeController";
	/**
	 * Set by createDownloadListener and read by initNotification and createNotificationChannel, so
	 * it must be assigned before either of them runs.
	 */
	private Activity activity;
	IAPPUpgrade appUpgrade = UpgradeFactory.getAPPUpgrade();

	@Override
	public void attach(final Activity activity){
		//从设置里面
		scene = sceneSetting;
		DebugLog2.log(logTag, "从 "+ scene +",检测升级...");
		//如果没有可用的升级信息，则提示版本信息
		if(!PreferencesManager.getInstance().isNeedUpdate()){
			DialogUtil.showDialog(activity, 
					StringUtils.getString(R.string.upgrade_dialog_default_msg, LetvConstant.Global.VERSION),
					StringUtils.getString(R.string.upgrade_dialog_default_ok), 
					null);
			return;
		}

		appUpgrade.init(BaseApplication.getInstance(), UpgradeHelper.getDeviceParameters());
		appUpgrade.check("com.letv.android.client.pad",""+LetvUtils.getClientVersionCode(),new CheckingUpgradeCallback() {
			@Override
			public void onUpgradeResult(int upgradeStatus,@Nullable UpgradeInfo upgradeInfo) {
				DebugLog2.log(logTag, "从 "+ scene + ",检测升级,upgradeStatus:" + upgradeStatus+",versioncode:"+(upgradeInfo != null ? upgradeInfo.getVersionCode() : null));
				DebugLog2.log(logTag, "upgradeInfo： " + upgradeInfo);

				// Statuses 2 and 3 both count as an available upgrade. Any other status clears the
				// flag, so a later attach shows the version message instead.
				if (upgradeStatus == 3 || upgradeStatus == 2) {
					PreferencesManager.getInstance().setIsNeedUpdate(true);
					//弹出升级框
					showUpgradeDialog(activity, upgradeInfo);
				}else{
					PreferencesManager.getInstance().setIsNeedUpdate(false);
				}

			}
		});
	}

	public UpgradeController(){

	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void initialize(final Activity activity,final UpgradeCallback callback) {
		scene = sceneMain;
		LogInfo.log("MainUpgradeController", "checkUpgrade>>>>>> " + LetvConfig.getAppKey());
		DebugLog2.log(logTag, "从 "+ scene +",检测升级...");
		appUpgrade.init(BaseApplication.getInstance(), UpgradeHelper.getDeviceParameters());

		// Google Play builds skip the check and report finished at once.
		if(LetvUtils.isGooglePlay()) {
			if (callback != null) {
				callback.onFinish();
			}
		} else {
			appUpgrade.check("com.letv.android.client.pad",""+LetvUtils.getClientVersionCode(), new CheckingUpgradeCallback() {
				@Override
				public void onUpgradeResult(int upgradeStatus,@Nullable UpgradeInfo upgradeInfo) {
					DebugLog2.log(logTag, "从 "+ scene + ",检测升级,upgradeStatus:" + upgradeStatus+",versioncode:"+(upgradeInfo != null ? upgradeInfo.getVersionCode() : null));
					DebugLog2.log(logTag, "upgradeInfo： " + upgradeInfo);

					if (upgradeStatus == 3 || upgradeStatus == 2) {
						//弹出升级框
						PreferencesManager.getInstance().setIsNeedUpdate(true);
						showUpgradeDialog(activity, upgradeInfo);
					}else{
						PreferencesManager.getInstance().setIsNeedUpdate(false);
						// The callback finishes only when no upgrade is offered; when the dialog
						// opens, this method never calls it.
						if(callback!=null){
							callback.onFinish();
						}
					}
				}
			});
		}
	}

	/**
	 * 弹出升级信息框
	 */
	private void showUpgradeDialog(Activity activity, final UpgradeInfo upgradeInfo) {
		//弹出升级信息框
		if(upgradeInfo==null) return;
		// A dialog already on screen is kept, so repeated checks do not stack dialogs.
		if(upgradeDialog != null && upgradeDialog.isShowing()){
			return;
		}
		upgradeDialog = new UpgradeDialog(activity, R.style.upgrade_dialog_style);
		upgradeDialog.setContent(upgradeInfo.getMessage(),upgradeInfo.getDescription());
		// This status comes from the upgrade info, not from upgradeStatus. For a value other than
		// 2 or 3, the dialog is shown with no button listeners set.
		int status = upgradeInfo.getStatus();
		if (status == 2) { //强制升级
			showForcedDialog(activity);
		} else if (status == 3) { //可选升级
			showOptionalDialog(activity);
		}
		if(upgradeDialog!=null) {
			if (activity == null || activity.isFinishing()) {
				return;
			}
			upgradeDialog.show();
			LeMessageManager.getInstance().dispatchMessage(new LeMessage(230,Boolean.TRUE));
			//强升曝光埋点
			if(status == 2){
				try {
					StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.updatePage, "19" , "e71", "强升曝光", -1, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	private void showForcedDialog(final Activity activity) {
		OnClickListener confirmListener = new OnClickListener(){

			@Override
			public void onClick(View v) {
				//统计
				if(scene.equals(sceneMain)){
					StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.updatePage, "0" ,"e71", "强升确认", -1, null);
				}
				//立即更新
				startDownload(activity);
			}
		};
		OnClickListener cancelListener = new OnClickListener(){

			@Override
			public void onClick(View v) {
				// From settings, a refusal exits the whole app: an exit message goes out, the
				// activity finishes, downloads pause and the cache is destroyed. From the main
				// screen, only the activity finishes.
				if(scene.equals(sceneSetting)){
					//设置->退出
					if(activity!=null) {
						LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(activity).createForExit()));
						activity.finish();
					}
					DownloadManager.INSTANCE.pauseAllDownload();
					LetvCacheMannager.getInstance().destroy();
				}else{
					//统计
					StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.updatePage, "0" ,"e72", "强升关闭", -1, null);
					if(activity!=null&&!activity.isFinishing()){
						activity.finish();
					}
				}

				///取消升级
				appUpgrade.cancel();
				// Both branches end by cancelling the SDK upgrade, closing the dialog and clearing
				// the notification.
				upgradeDialog.dismiss();
				cancelNotification();
			}
		};
		upgradeDialog.setButtonListeners(confirmListener, cancelListener);
	}

	final void startDownload(Activity activity) {
		// Creating the listener also stores the activity and builds the notification, so both
		// exist before the download reports progress.
		DownloadListener downloadListener = createDownloadListener(activity);
		try {
			//开始下载
			appUpgrade.download(downloadListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog switches to its downloading state even when download threw, because the
		// exception is only printed.
		if(upgradeDialog != null){
			upgradeDialog.showDownloadingState();
		}
	}

	final void cancelNotification(){
		if(notificationManager!=null){
			notificationManager.cancel(notificationTag,1001);
		}
		// Resetting to -1 lets the first progress report of the next download, even 0, pass the
		// greater-than test in onProgressChanged.
		progress = -1;
	}



	private void showOptionalDialog(final Activity activity){
		OnClickListener downloadListener = new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The optional dialog closes right after the download starts, so from then on
				// progress is visible only in the notification.
				startDownload(activity);
				ToastUtils.showToast(R.string.start_upgrade);
				upgradeDialog.dismiss();
			}

		};
		OnClickListener cancelListener = new OnClickListener(){
			@Override
			public void onClick(View v) {
				///取消升级
				appUpgrade.cancel();
				upgradeDialog.dismiss();
				cancelNotification();
			}

		};
		upgradeDialog.setButtonListeners(downloadListener, cancelListener);
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the controller. The download listener posts each new percentage here as a boxed
	 * Integer in msg.obj.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int progress = (int) msg.obj;

			updateNotificationProgress(progress);
		}
	};

	@RequiresApi(api = Build.VERSION_CODES.O)
	private String createNotificationChannel(){
		// Creating a channel whose id already exists does not add a second channel.
		String channelId = "LetvUpgrade";
		String channelName = "升级";
		int importance = NotificationManager.IMPORTANCE_LOW;
		NotificationChannel channel = new NotificationChannel(channelId,channelName,importance);
		channel.setDescription("升级");
		NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
		notificationManager.createNotificationChannel(channel);
		return channelId;
	}

	final void exitApp(Activity activity){
		// Same exit rules as the forced dialog's cancel button, without its statistic, dialog
		// dismissal or notification clearing.
		if(scene.equals(sceneSetting)){
			//设置->退出
			if(activity!=null) {
				LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(activity).createForExit()));
				activity.finish();
			}
			DownloadManager.INSTANCE.pauseAllDownload();
			LetvCacheMannager.getInstance().destroy();
		}else{
			if(activity!=null&&!activity.isFinishing()){
				activity.finish();
			}
		}
		//取消升级
		appUpgrade.cancel();
	}

	/**
	 * 创建下载监听
	 */
	private DownloadListener createDownloadListener(final Activity activity) {
		this.activity = activity;
		initNotification();
		return new UpgradeDownloadListener(this,activity);
	}

	private void initNotification() {	//创建Notification通知栏
		// Built once per controller, so later downloads reuse the same builder; below Android O
		// the builder gets an empty channel id.
		if(notification == null || notificationManager == null){
			String channelid = "";
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
				channelid = createNotificationChannel();
			}
			notificationBuilder = new NotificationCompat.Builder(activity,channelid);
			notificationBuilder.setSmallIcon(R.drawable.notification_icon)
					.setContentTitle(StringUtils.getString(R.string.downloading) + " " + StringUtils.getString(R.string.app_name))
					.setContentText("")
					.setSmallIcon(R.drawable.notification_icon)
					.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.notification_icon))
					.setProgress(100, 0, false);
			notification = notificationBuilder.build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager = (NotificationManager) BaseApplication.getInstance()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}
	/**
	 * Highest whole percentage reported for the current download, or -1 when none has been
	 * reported. UpgradeDownloadListener writes it and cancelNotification resets it.
	 */
	int progress = -1;
	private void updateNotificationProgress(int mProgress) {
		if(notification==null||notificationManager==null){
			return;
		}
		if(mProgress<0||mProgress>100){
			notificationManager.cancel(notificationTag,1001);
		}
		notificationBuilder.setContentTitle(StringUtils.getString(R.string.downloading) + " " + StringUtils.getString(R.string.app_name));
		notificationBuilder.setProgress(100, mProgress, false);
		// Posting under the same tag and id 1001 that cancelNotification removes makes each update
		// replace a single entry.
		notificationManager.notify(notificationTag,1001, notificationBuilder.build());
	}
}
