/*
 * Runs the launch screen: it checks the network, loads startup data off the main thread, then
 * picks between an update prompt, a cached promotional image or going straight on to the main
 * screen. onCreate starts RequestInitDataTask, whose background step fills the shared fields
 * mHomePageData, upGradeInfo and pushImages. The task's result then routes to loginSuccess or
 * loginFail. loginSuccess reaches the dialogs, showPushImage or gotoMain through updateData. A
 * delayed handler message ends the image display by calling gotoMain, and onStop/onStart hold that
 * message back while the screen is not visible.
 */
package com.letv.android.client.pad;

import com.letv.android.client.LetvApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.letv.android.client.pad.domain.HomePageData;
import com.letv.android.client.pad.domain.PushData;
import com.letv.android.client.pad.domain.PushImage;
import com.letv.android.client.pad.domain.TimestampBean;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.UpdateSoftTask;
import com.letv.android.client.pad.utils.Utils;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.entity.DataStatusInfo;
import com.letv.datastatistics.entity.UpgradeInfo;

import java.util.List;

public class WelcomeActivity extends Activity {

	public static final String TAG = "WelcomeActivity";
	
	private HomePageData mHomePageData;
	private RequestInitDataTask mHomePageDataTask;
	private int act = 1;
	private UpgradeInfo upGradeInfo;
	private UpdateSoftTask updateTask = null;
	private static final int MESSAGE_ID_PUSH_IMAGE = 1;
	/**
	 * Display time in milliseconds; showPushImage doubles it, so an image stays up for 6000 ms
	 * before the main screen opens.
	 */
	private static final int PUSH_IMAGE_SHOW_DURING = 3000;
	/**
	 * Set in onStop when a delayed image message was dropped, so onStart knows to post it again.
	 */
	private boolean mPushImagePending = false;
	/**
	 * Built while the activity is constructed, so it runs on the main thread; any message it
	 * receives, whatever its what value, opens the main screen.
	 */
	private Handler mHandler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			gotoMain();
		}
	};
	

	/**
	 * Written by the background task and again by loginSuccess; every reader checks for null and
	 * empty before calling showPushImage.
	 */
	List<PushImage> pushImages = null;
	
	/**
	 * Keeps a reference to the UpdateSoftTask it starts, and hands it the download URL taken from
	 * the upgrade info.
	 */
	private void updateTask(String url){
		updateTask = new UpdateSoftTask(this);
		updateTask.execute(url);
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page);
		// Without a network no data request is made; the screen hands off to the download activity
		// and closes itself.
		if(Utils.netWorkAvailabe(this)){
			RequestInitData();
			if (LetvApplication.getInstance().isDebug()) {
				Log.i("DDF", "width--height=" + Utils.getResolution(this));
				Log.i("HYX", "width--height=" + Utils.getResolution(this));
			}
		} else{	
			ActivityManager.gotoDownloadActivity(this, false);
			this.finish();
		}
	}
	
	/**
	 * Builds the main-screen launch from the launching intent: query parameters of a data URI win
	 * when they carry an action, otherwise the serialized pushData extra is passed along.
	 */
	private void gotoMain(){
		Intent intent =  this.getIntent();
		Uri uri = intent.getData();
		PushData pushData = (PushData)this.getIntent().getSerializableExtra("pushData");
		if(uri != null){
			String action="", id = "", title = "",episode_id="0", type="", style="", pf="";
			boolean isVip = false;
			String url = uri.toString();
			// Keeps only the text after the first "?"; if there is none, indexOf gives -1 and the
			// whole URI string is parsed.
			url = url.substring(url.indexOf("?")+1);
			String[] params = url.split("&");
			for (String param : params) {
				if(!TextUtils.isEmpty(param)){
					// For "action=play&id=12&isvip=1" this yields action "play", id "12" and isVip
					// true; keys match case-insensitively, and for "a=b=c" only "b" is kept as the
					// value.
					String[] str = param.split("=");
					// Skips a parameter with no value, such as "title" or "title=", since split
					// drops the empty trailing part.
					if(str.length < 2)
						continue;
					if("action".equalsIgnoreCase(str[0])){
						action = str[1];
					}else if("id".equalsIgnoreCase(str[0])){
						id = str[1];
					}else if("title".equalsIgnoreCase(str[0])){
						title = str[1];
					}else if("episode_id".equalsIgnoreCase(str[0])){
						episode_id = str[1];
					}else if("type".equalsIgnoreCase(str[0])){
						type = str[1];
					}else if("style".equalsIgnoreCase(str[0])){
						style = str[1];
					}else if("pf".equalsIgnoreCase(str[0])){
						pf = str[1];
					}else if("isvip".equalsIgnoreCase(str[0])){
						// Only the exact value "1" marks VIP; anything else clears it.
						if(str[1].equals("1"))
							isVip = true;
						else
							isVip = false;
					}
				}
			}
			// A URI without a non-empty action falls back to the pushData path, just as if no URI
			// had been given.
			if(!TextUtils.isEmpty(action))
				ActivityManager.gotoMainActivity(this, mHomePageData,  action,  id,  title,  episode_id, type, style, pf, isVip);
			else
				ActivityManager.gotoMainActivity(this, mHomePageData, pushData);
		}
		else
			ActivityManager.gotoMainActivity(this, mHomePageData, pushData);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mPushImagePending) {
			mPushImagePending = false;
			// Sent with no delay, so returning to this screen opens the main screen at once rather
			// than restarting the full display time.
			mHandler.sendEmptyMessage(MESSAGE_ID_PUSH_IMAGE);
		}
		FlurryUtil.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops the pending delayed message so main is not opened after the screen has stopped. If
		// this activity comes back, the message is posted again in onStart.
		if (mHandler.hasMessages(MESSAGE_ID_PUSH_IMAGE)) {
			mPushImagePending = true;
		}
		mHandler.removeMessages(MESSAGE_ID_PUSH_IMAGE);
		FlurryUtil.onStop(this);
	}

	/**
	 * A new task object is created on each call because an AsyncTask instance can be executed only
	 * once.
	 */
	private void RequestInitData() {
		mHomePageDataTask = new RequestInitDataTask();
		mHomePageDataTask.execute(this);
	}
	
	/**
	 * Runs on a worker thread, and its results are written into the activity's fields;
	 * onPostExecute then decides on the main thread.
	 */
	private class RequestInitDataTask extends AsyncTask<Context, Void, HomePageData> {
		@Override
		protected HomePageData doInBackground(Context... params) {
			try {
				DataStatusInfo dataStatus = DataStatistics.getInstance().getDataStatusInfo(WelcomeActivity.this, AppSetting.PCODE);
				// A null status leaves every field untouched, so on a first attempt the task
				// returns null and the failure dialog is shown.
				if (dataStatus != null) { // 网络连接数据成功
					LetvApplication.getInstance().setDataStatusInfo(dataStatus);
					// Only a positive server time updates the shared timestamp.
					if (dataStatus.getTm() > 0) {
						TimestampBean.getTm().updateTimestamp(dataStatus.getTm());
					}
					// An API status of exactly "2" switches request redirection on; any other
					// value, or no API info, switches it off.
					if (dataStatus.getApiInfo() != null && "2".equals(dataStatus.getApiInfo().getApistatus())) {
						HttpApiImpl.redirectRequest(true);
						Log.i("oyys", "redirectRequest(true)");
					} else {
						Log.i("oyys", "redirectRequest(false)");
						HttpApiImpl.redirectRequest(false);
					}
					if(dataStatus.getmDownloadDefaultbr() != null)
						LetvApplication.getInstance().setDownloadDefaultbr(dataStatus.getmDownloadDefaultbr_Gpad());
					if(dataStatus.getmPlayDefaultbr() != null)
						LetvApplication.getInstance().setPlayDefaultbr(dataStatus.getmPlayDefaultbr_Gpad());
					upGradeInfo = dataStatus.getUpgradeInfo(); // 获取版本更新信息
					mHomePageData = HttpApiImpl.httpApiImpl.getHomeData();
					pushImages = DBUtils.getAvailablePushImage(WelcomeActivity.this);
					LetvApplication.getInstance().setForeignIP(HttpApiImpl.httpApiImpl.isForeignIp());
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// Success is judged by the home data alone, so a status that loaded without home data
			// still counts as failure.
			return mHomePageData;
		}
		@Override
		protected void onPostExecute(HomePageData result) {
			if (result != null) {
				Log.d("HYX", "homePageData = " + result);
				loginSuccess();
			} else {
				loginFail();
			}
		}
	}
	
	/**
	 * Decision order: upgrade "1" with uptype "1" forces the update dialog. Upgrade "1" with
	 * another uptype shows the optional dialog only when Utils.checkNewVersion passes. Otherwise a
	 * non-empty push image list is shown, and failing that the main screen opens.
	 */
	private void updateData(UpgradeInfo upGradeInfo) {
		try {
				if (upGradeInfo.getUpgrade().equals("1")) { // 有新版本
					if (upGradeInfo.getUptype().equals("1")) { // 是否强制更新，强制更新 and 悬浮显示
						forceUpdateDialog(upGradeInfo);
					} else // 非强制更新
					{
						if (Utils.checkNewVersion(this)) //判断是否已经下载
							updateDialog(this, upGradeInfo.getUrl());
						else if(pushImages != null && pushImages.size() != 0)
							showPushImage();
						else
							gotoMain();
					}
				} else if(pushImages != null && pushImages.size() != 0)
					showPushImage();
				else
					gotoMain();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cannot be cancelled, so the user must choose: updating starts the download and closes this
	 * screen without opening the main one, while exit kills the process.
	 */
	private void forceUpdateDialog(final UpgradeInfo info) {
		String titleString = getString(R.string.exit_msg_title);
		// Server title and message replace the built-in strings only when they are non-empty.
		if(!TextUtils.isEmpty(info.getTitle())){
			titleString = info.getTitle();
		}
		String contentString = getString(R.string.dialgo_msg);
		if(!TextUtils.isEmpty(info.getMsg())){
			contentString = info.getMsg();
		}
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(titleString)
		.setMessage(contentString)
		.setCancelable(false)
		.setPositiveButton(R.string.dialog_update,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						updateTask(info.getUrl());
						finish();
					}
				}).setNeutralButton(R.string.exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
						Utils.killProcess();
					}
				}).show();
	}

	/**
	 * Both buttons continue the launch the same way; the update button additionally starts the
	 * download first.
	 */
	private void updateDialog(Activity activity, final String url){
		String titleString = getString(R.string.exit_msg_title);
		if(!TextUtils.isEmpty(upGradeInfo.getTitle())){
			titleString = upGradeInfo.getTitle();
		}
		String contentString = getString(R.string.dialgo_msg);
		if(!TextUtils.isEmpty(upGradeInfo.getMsg())){
			contentString = upGradeInfo.getMsg();
		}
		new AlertDialog.Builder(activity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(titleString)
		.setMessage(contentString)
		.setPositiveButton(R.string.dialog_update,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						updateTask(url);
						if(pushImages != null && pushImages.size() != 0)
							showPushImage();
						else
							gotoMain();
					}
				}).setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(pushImages != null && pushImages.size() != 0)
							showPushImage();
						else
							gotoMain();
					}
				}).show();
	}
	/**
	 * Called only after home data loaded; with no upgrade info, push images are read from the
	 * database again here rather than relying on the task's copy.
	 */
	public void loginSuccess() {
		Log.e(TAG, "loginSuccess");
		
		if (upGradeInfo != null) {
			updateData(upGradeInfo);
		} else { // 直接进入程序啊
			pushImages = DBUtils.getAvailablePushImage(this);
			if(pushImages != null && pushImages.size() != 0)
				showPushImage();
			else
				gotoMain();
		}
	}
	
	/**
	 * Callers guarantee a non-empty list. The first image with isTop "1" wins; otherwise one is
	 * picked at random, e.g. with 3 images Math.random() * 3 lies in [0, 3) and truncates to index
	 * 0, 1 or 2.
	 */
	private void showPushImage(){
		for(PushImage p : pushImages){
			if(p.getIsTop().equals("1")){
				setPushImage(p.getUrl());
				mHandler.sendEmptyMessageDelayed(MESSAGE_ID_PUSH_IMAGE, PUSH_IMAGE_SHOW_DURING * 2);
				return;
			}
		}
		
		int max = pushImages.size();
		int ran = (int) (Math.random() * max);
		setPushImage(pushImages.get(ran).getUrl());
		mHandler.sendEmptyMessageDelayed(MESSAGE_ID_PUSH_IMAGE, PUSH_IMAGE_SHOW_DURING * 2);
	}
	
	/**
	 * If the bitmap cannot be loaded, the screen is left as is, but the delayed message already
	 * sent still opens the main screen.
	 */
	private void setPushImage(String url){
		final Bitmap b = Utils.getBitmapFromSDCARD(this, url, false);
		if(b != null){
			findViewById(R.id.loading).setVisibility(View.GONE);
			final ImageView logo  = (ImageView) findViewById(R.id.logo);
			// Fades the logo to 20% over 1.5 s, swaps in the image, then fades back over 1.5 s, so
			// the change takes 3 s of the 6 s display.
			AlphaAnimation  alphaAnimation=new AlphaAnimation(1.0f, 0.2f); 
			alphaAnimation.setDuration(1500);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				public void onAnimationStart(Animation animation) {
				}
				
				public void onAnimationRepeat(Animation animation) {
				}
				
				public void onAnimationEnd(Animation animation) {
					logo.setImageBitmap(b);
					AlphaAnimation  fadeInAnimation = new AlphaAnimation(0.2f, 1.0f); 
					fadeInAnimation.setDuration(1500);
					logo.startAnimation(fadeInAnimation);
				} 
			});
			logo.startAnimation(alphaAnimation);       
		}
	}

	public void loginFail() {
		Log.e(TAG, "loginFail");
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(R.string.get_data_error)
				.setPositiveButton(R.string.exit,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
								Utils.killProcess();
							}
						}).setNeutralButton(R.string.again, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Cancels any earlier task still held before a fresh one is
								// started, so two requests do not both deliver results.
								if(mHomePageDataTask != null && !mHomePageDataTask.isCancelled()){
									mHomePageDataTask.cancel(true);
									mHomePageDataTask = null;
								}
								RequestInitData();
								dialog.dismiss();
							}
						}).show();
	}

	@Override
	public void finish() {
		super.finish();
		// Cancelling with interruption means the task's onPostExecute is not run, so no dialog or
		// navigation is attempted after this screen has finished.
		if (mHomePageDataTask != null && !mHomePageDataTask.isCancelled()) {
			mHomePageDataTask.cancel(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed and replaced by the shared exit dialog; all other keys keep default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtils.showExitDialog(this);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
