/*
 * Posts status bar notifications for download jobs, one per job. The notification id is the job's
 * video id parsed as an int, so a later post for the same job replaces the earlier one.
 * diaplayNotification shows an auto-cancelling state message, and updateNotification shows an
 * ongoing progress entry; both open DownloadActivity when tapped. setLatestEventInfo puts the
 * title and text into the notification extras and attaches the tap intent.
 */
package com.letv.android.client.pad.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.letv.android.client.pad.activity.DownloadActivity;

public class NotificationUtil {
	private Context mContext;
	private NotificationManager mNotificatinManager = null;
	private static final int DOWNLOAD_NOTIFY_ID = 667668;

	public NotificationUtil(Context context) {
		this.mContext = context;
		mNotificatinManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/***
	 * 显示下载状态通知
	 */
	public void diaplayNotification(DownloadJob job) {
		
		String title;
		if(job.getDownLoadInfo().getStyle().equals("1")){
			// For style "1" the stored episode id is zero-based and shown plus one, so episode_id
			// "2" on title T gives "T 第3集". A non-numeric episode id throws NumberFormatException.
			title=job.getDownLoadInfo().getTitle()+" 第"+(Integer.parseInt(job.getDownLoadInfo().getEpisode_id())+1)+"集";
		}else{
			title = job.getDownLoadInfo().getTitle();
		}
		Notification notification = new Notification(
				android.R.drawable.stat_sys_download_done, title,
				System.currentTimeMillis());
		Intent intent = new Intent(mContext, DownloadActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);
		
		String contentTitle="";
		// Any other state, such as waiting or the error codes 6 to 8, leaves the heading empty.
		switch (job.getDownLoadInfo().getDownState()) {
		case DownloadUtils.DOWNLOAD_START:
			contentTitle="正在下载";
			break;
		case DownloadUtils.DOWNLOAD_FINISH:
			contentTitle="下载完成";
			break;
		case DownloadUtils.DOWNLOAD_ERROR:
			contentTitle="下载异常";
			break;
		case DownloadUtils.DOWNLOAD_PAUSE:
			contentTitle="下载暂停";
			break;
		default:
			break;
		}
		

		setLatestEventInfo(notification, mContext, contentTitle, title,
				contentIntent);
		// Auto-cancel removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		String videoid = job.getDownLoadInfo().getVideoid();
		// The video id must parse as an int, or NumberFormatException is thrown before anything is
		// posted.
		mNotificatinManager.notify(Integer.parseInt(videoid), notification);
	}
	public void updateNotification(DownloadJob job){
		
		String title;
		if(job.getDownLoadInfo().getStyle().equals("1")){
			title=job.getDownLoadInfo().getTitle()+" 第"+(Integer.parseInt(job.getDownLoadInfo().getEpisode_id())+1)+"集";
		}else{
			title = job.getDownLoadInfo().getTitle();
		}
		Notification notification = new Notification(
				android.R.drawable.stat_sys_download_done, title,
				System.currentTimeMillis());
		Intent intent = new Intent(mContext, DownloadActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);
		
		// The heading carries the title and the text carries getmDownPercent followed by "%".
		String contentTitle = title+" 下载中...";

		setLatestEventInfo(notification, mContext,
				contentTitle, job.getmDownPercent()+"%", contentIntent);
		// An ongoing notification cannot be swiped away. It stays until a later post with the same
		// id replaces it or it is cancelled.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		String videoid = job.getDownLoadInfo().getVideoid();
		mNotificatinManager.notify(Integer.parseInt(videoid), notification);
	}
	/***
	 * 移除所有通知
	 */
	public void clearAllNotification() {
		// Cancels every notification this app has posted, not only those for downloads.
		mNotificatinManager.cancelAll();
	}

	/**
	 * 设置通知的标题、内容和点击后的意图（平台已去掉 Notification.setLatestEventInfo）
	 */
	public static void setLatestEventInfo(Notification notification, Context context,
			CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent) {
		// The title and text go into the notification's extras bundle, and the tap intent is set
		// directly on contentIntent.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
		notification.contentIntent = contentIntent;
	}
}
