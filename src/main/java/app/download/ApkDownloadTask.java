/*
 * Downloads an APK from a URL on a background thread, shows its progress in a custom notification
 * and, once the file is complete, opens the system installer on it. Callers go through
 * startDownload or downloadWithListener. Both share the static pendingUrls set so that a URL
 * already downloading is not started twice, and both hand each task the next notification id.
 * doInBackground writes the file and the shared progress field; onProgressUpdate and onPostExecute
 * turn that into handler messages, which redraw the notification or, on message 1, finish it and
 * launch the installer. A task succeeds only when progress ends at 100, which fires the
 * ResultCallback that clears its URL from pendingUrls.
 */
package app.download;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.letv.android.client.commonlib.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;

public class ApkDownloadTask extends AsyncTask<Void, Integer, Void> {

	/**
	 * URLs with a task in flight; entries are added under a lock on this set and removed by the
	 * result callbacks.
	 */
	private static HashSet<String> pendingUrls = new HashSet<String>();
	
	/**
	 * Used as the notification id of the next task and incremented after each task starts, so
	 * concurrent downloads draw separate notifications.
	 */
	public static int nextNotificationId = 112233;
	/**
	 * Starting byte count for the local counter in doInBackground.
	 */
	public int downloadedBytes = 0;
	/**
	 * Percent complete, 0 to 100. It is written on the background thread and read by
	 * onProgressUpdate, onPostExecute and the handler; a final value of 100 is what marks success.
	 */
	public int progress;
	
	/**
	 * Told once per task by onPostExecute whether the download reached 100%.
	 */
	public static interface ResultCallback {
		public void Failed();

		public void Success();
	}

	private String url;
	private String saveDir;
	private String fileName;
	private String appName;
	/**
	 * Optional URL sent as a GET after the installer has been launched; null when the task was
	 * built without one.
	 */
	private String completeUrl;
	private ResultCallback callback;
	private Notification notification;
	/**
	 * Last percent pushed to the notification, used to skip redraws for small steps.
	 */
	private int lastReportedProgress;
	private NotificationManagerCompat notificationManager;
	private boolean running = true;
	private Application appContext;
	/**
	 * Notification id for this task, so progress and completion replace the same notification.
	 */
	private int taskId;

	/**
	 * Runs on the Looper of the thread that builds the task. What 0 redraws the progress bar and
	 * text; what 1 turns the notification into a finished state, starts the install intent and
	 * reports completeUrl.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				notification.contentView.setProgressBar(
						R.id.progress_value, 100, progress, false);
				notification.contentView.setTextViewText(R.id.progress_text, progress + "%");
				notificationManager.notify(taskId, notification);
				break;
			case 1:
				// Cancels the progress notification before the same id is posted again with the
				// finished icon, ticker and text.
				notificationManager.cancel(taskId);
				notification.icon = R.drawable.notification01;
				notification.tickerText = appContext.getString(R.string.update_finish);
				notification.contentView.setProgressBar(R.id.progress_value, 100,
						100, false);
				notification.contentView.setViewVisibility(R.id.app_name,
						View.GONE);
				notification.contentView.setTextViewText(R.id.progress_text,
						appName + " "
								+ appContext.getString(R.string.update_finish_install));
				notification.contentView.setViewVisibility(R.id.progress_value,
						View.GONE);
				notificationManager.notify(taskId, notification);

				BaseApplication.getInstance().isAllowedJumpout = true;
				// 安装软件
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file= new File(saveDir + "/" + fileName); 
				if(LetvUtils.getSDKVersion()>= Build.VERSION_CODES.N){
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					Uri contentUri;
					contentUri = FileProvider.getUriForFile(appContext, BaseApplication.getInstance().getPackageName(), file);
					intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
				}else{
					intent.setDataAndType(Uri.fromFile
							(file), "application/vnd.android.package-archive");
				}
				BaseApplication.getInstance().isAllowedJumpout = true;
				appContext.startActivity(intent);
				
				// Reported only after the install intent has been sent.
				if(!TextUtils.isEmpty(completeUrl)){
					reportUrl(completeUrl);
				}
				
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Names the file after the current time in milliseconds, so each task writes a new file, and
	 * builds the notification right away so onPreExecute can fill it in.
	 */
	public ApkDownloadTask(String url, String appName, int taskId, ResultCallback resultCallback) {
		this.appContext = BaseApplication.getInstance();
		this.url = url;
		this.appName = TextUtils.isEmpty(appName) ? appContext.getString(
				R.string.unknown_apk) : appName;
		this.callback = resultCallback;
		this.taskId = taskId;
		fileName = System.currentTimeMillis() + ".apk";
		initNotification();
	}

	/**
	 * Low importance gives a notification channel that shows progress without sound. Creating a
	 * channel whose id already exists does not add a duplicate, so each task may call this.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private String createNotificationChannel3(){
		String id = "Letv";
		String name="Letv Download Service";
		String description = "Letv Download Service";
		
		int importance = NotificationManager.IMPORTANCE_LOW;
		NotificationChannel mChannel = new NotificationChannel(id, name, importance);
		mChannel.setDescription(description);
	
		NotificationManager notificationManager = (NotificationManager)appContext.getSystemService(NotificationManager.class);
		notificationManager.createNotificationChannel(mChannel);
		return id;
	}
	
	/**
	 * Sends a network-only GET and ignores the response; a null or empty URL sends nothing.
	 */
	public static void reportUrl(String url) {
		if (TextUtils.isEmpty(url)){
			return;
		}
		
		new LetvRequest<String>()
		.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
		.setHttpMethod(VolleyRequest.HttpRequestMethod.GET)
		.setUrl(url)
		.add();
	}
	
	/**
	 * Starts a download with a toast. A null or empty URL does nothing, and a URL already in
	 * pendingUrls only shows the "already downloading" toast.
	 */
	public static void startDownload(final String url, final String appName) {
		final Context context = BaseApplication.getInstance()
				.getApplicationContext();
		if (url == null || url.length() <= 0 || context == null) {
			return;
		}

		synchronized (pendingUrls) {
			if (pendingUrls.contains(url)) {
				UIsUtils
						.showToast(R.string.recommend_apk_downloading_info);
				return;
			}
			pendingUrls.add(url);

			ApkDownloadTask downloadTask = new ApkDownloadTask(url, appName,
					nextNotificationId, new ResultCallback() {

						@Override
						public void Success() {
							// On success it also reads the stored install source and, for the two
							// known sources, logs a statistics event with the page id returned by
							// message 206.
							pendingUrls.remove(url);
							SharedPreferences download = context
									.getSharedPreferences("download_name",
											Activity.MODE_PRIVATE);
							LeResponseMessage message = LeMessageManager
									.getInstance().dispatchMessage(context,
											new LeMessage(206));

							if (LeResponseMessage.checkResponseMessageValidity(
									message, String.class)) {
								String pageId = (String) message.getData();
								try {
									if (download.getString("installname", "")
											.equals("from_mainactivity")) {
										LogInfo.LogStatistics("弹窗推荐，下载成功：pageid="
												+ pageId);
										StatisticsUtils.statisticsActionInfo(
												context, pageId, "2", "17",
												null, -1, null);
									} else if (download.getString(
											"installname", "").equals(
											"from_newfeature")) {
										LogInfo.LogStatistics("新手指导页推荐，下载成功：pageid="
												+ pageId);
										StatisticsUtils.statisticsActionInfo(
												context, pageId, "2", "h41",
												null, -1, null);
									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}

						@Override
						public void Failed() {
							pendingUrls.remove(url);
						}
					});
			downloadTask.execute();
			// Incremented only after a task has started, and under the same lock, so two callers
			// can't get the same id.
			nextNotificationId++;
			UIsUtils.showToast(R.string.recommend_apk_download_info);
		}
	}
	
	/**
	 * The entries of reportUrls are read by index: 0 is requested at start, 1 after a successful
	 * download and 2 once the installer has been launched. Unlike startDownload it shows no toast,
	 * and only success reaches the listener.
	 */
	public static synchronized void downloadWithListener(Activity activity, final String url, final String appName, final String[] reportUrls, final DownloadStateListener listener) {

		if (url == null || url.length() <= 0 || activity == null) {
			return;
		}
		String completeUrl = null;
		synchronized (pendingUrls) {
			// The start report and listener.begin run before the duplicate check, so calling again
			// with a URL that is still pending fires both again but starts no second task.
			if(reportUrls != null && reportUrls.length > 0){
				reportUrl(reportUrls[0]);
			}
			if(reportUrls !=null && reportUrls.length > 2){
				completeUrl = reportUrls[2];
			}
			LogInfo.log("dltrace", "开始下载");
			listener.begin();
			
			if (pendingUrls.contains(url)) {
				return;
			}
			pendingUrls.add(url);

			ApkDownloadTask downloadTask = new ApkDownloadTask(url, completeUrl, appName, nextNotificationId,
					new ResultCallback() {

						@Override
						public void Success() {
							listener.success();
							pendingUrls.remove(url);
							if(reportUrls !=null && reportUrls.length > 1){
								reportUrl(reportUrls[1]);
							}
						}

						@Override
						public void Failed() {
							pendingUrls.remove(url);
						}
					});
			downloadTask.execute();
			nextNotificationId++;
		}

	
	}
	

	/**
	 * Below Android O the channel id stays empty, because channels exist only from O onward.
	 */
	private void initNotification() {
		if (notificationManager == null) {
			notificationManager = NotificationManagerCompat.from(appContext);
		}
		String channelId = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			channelId = createNotificationChannel3();
		}
		notification = new NotificationCompat.Builder(appContext, channelId).build();
	}

	/**
	 * Chooses where to save: the app's private "updata" directory if external storage is not
	 * mounted, otherwise the path from LetvUtils.getStorgePath.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			saveDir = BaseApplication.getInstance()
					.getDir("updata", Context.MODE_PRIVATE).getPath();
		} else {
			saveDir = LetvUtils.getStorgePath();
		}
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		try {
			URL httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl
					.openConnection();
			// Redirects are not followed automatically; only a single 302 is followed, by
			// reconnecting to its Location header.
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(5 * 1000);
			conn.setAllowUserInteraction(true);
			conn.connect();
			if (302 == conn.getResponseCode()) {
				url = conn.getHeaderField("Location");
				httpUrl = new URL(url);
				conn = (HttpURLConnection) httpUrl.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5 * 1000);
			}
			// This is -1 when the server sends no length. In that case downloaded never equals
			// fileSize, and the loop ends only when read returns -1, which sets progress to 100.
			int fileSize = conn.getContentLength();

			is = conn.getInputStream();

			File resultFile = new File(saveDir + "/" + fileName);
			if (resultFile.exists() && resultFile.isFile()) {
				// Removes any leftover file with the same name so the stream starts from an empty
				// file.
				resultFile.delete();
			}

			fos = new FileOutputStream(resultFile);
			byte[] buffer = new byte[1024 * 1024];
			int len;
			// counted locally; the public field keeps its start value
			int downloaded = downloadedBytes;
			// Stops on end of stream, once the byte count matches the content length, or when
			// running turns false. Any exception leaves progress below 100, so onPostExecute
			// reports failure.
			while (running) {
				publishProgress(progress);
				len = is.read(buffer);
				if (len == -1) {
					progress = 100;
					publishProgress(100);
					break;
				}
				fos.write(buffer, 0, len);
				downloaded += len;
				// Example: 3,145,728 bytes of a 10,485,760-byte file gives round(30.0) = 30.
				progress = Math
						.round(downloaded * (float) 100 / fileSize);
				if (downloaded == fileSize) {
					progress = 100;
					publishProgress(progress);
					break;
				}
			}
			is.close();
			fos.close();
			conn.disconnect();

		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return null;
	}

	/**
	 * Runs on the UI thread before doInBackground and posts the first notification at 0%. When no
	 * app name was given, the title omits it.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Intent intent_notification = new Intent();
		PendingIntent pending_intent = PendingIntent.getActivity(appContext, 0,
				intent_notification, 0);
		notification.icon = R.anim.notification_download;
		notification.tickerText = BaseApplication.getInstance()
				.getString(R.string.update_asynctask_downloading);
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		RemoteViews contentView = new RemoteViews(
				appContext .getPackageName(),R.layout.notification_updata_layout);
		if (TextUtils.equals(appName, appContext.getString(R.string.unknown_apk))) {
			contentView.setTextViewText(R.id.app_name,
					appContext.getString(R.string.downloading_now));
		} else {
			contentView.setTextViewText(R.id.app_name,
					appContext.getString(R.string.downloading_now) + appName);
		}
		contentView.setTextViewText(R.id.progress_text, "0%");
		contentView.setProgressBar(R.id.progress_value, 100, 0, false);
		notification.contentView = contentView;
		notification.contentIntent = pending_intent;
		notificationManager.notify(taskId, notification);
	}

	/**
	 * Success is judged only by progress == 100. The callback runs first, then the saved file is
	 * made readable by all users with chmod 644, and then message 1 starts the install.
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (progress == 100) {
			if (callback != null) {
				callback.Success();
			}
		
			String[] commands = {"chmod", "644", saveDir + "/" + fileName};
			ProcessBuilder builder = new ProcessBuilder(commands);
			try {
				builder.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
            handler.sendEmptyMessage(1);
		} else if (callback != null) {
			callback.Failed();
		}
	}

	/**
	 * Reads the progress field, not the published values, and redraws only when progress is more
	 * than 2 points above the last redraw. For example, after a redraw at 10, a value of 12 is
	 * skipped and 13 is drawn.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		if (notification != null && progress > lastReportedProgress + 2) {
			lastReportedProgress = progress;
			handler.sendEmptyMessage(0);
		}
		super.onProgressUpdate(values);
	}

	/**
	 * Same as the other constructor but also keeps completeUrl, which the handler requests after
	 * launching the installer.
	 */
	public ApkDownloadTask(String url,String completeUrl, String appName, int taskId, ResultCallback resultCallback){
		this.appContext = BaseApplication.getInstance();
		this.url=url;
		this.appName = TextUtils.isEmpty(appName) ? appContext.getString(
				R.string.unknown_apk) : appName;
				this.callback = resultCallback;
		this.taskId=taskId;
		this.completeUrl = completeUrl;
		fileName = System.currentTimeMillis() + ".apk";
		initNotification();
	}

}
