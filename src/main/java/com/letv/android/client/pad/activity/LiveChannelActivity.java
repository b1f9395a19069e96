/*
 * Plays live TV channels on a tablet, with a horizontal channel list and a scrollable programme
 * schedule beside the video. Start-up runs LiveChannelDataTask; its result selects the first
 * channel and starts RealLinkDataTask and LiveEpqDataTask. RealLinkDataTask turns the channel's
 * stream URL into a playable location and calls startPlay. LiveEpqDataTask feeds fillEpq, which
 * builds the schedule rows. onPrepared resizes the video through changeSize, and onError either
 * resolves the link again or shows a dialog. The tasks and UI callbacks share playUrl,
 * currentChannel and isFull, and playback statistics gathered along the way are sent in onDestroy.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.LiveChannelAdapter;
import com.letv.android.client.pad.domain.LiveChannel;
import com.letv.android.client.pad.domain.LiveChannelData;
import com.letv.android.client.pad.domain.LiveEpq;
import com.letv.android.client.pad.domain.LiveEpqData;
import com.letv.android.client.pad.domain.RealLink;
import com.letv.android.client.pad.domain.TimesLivetampBean;
import com.letv.android.client.pad.play.PlayURLUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.UIs;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.HorizontalListView;
import com.letv.android.client.pad.widget.LetvHorizontalScrollView;
import com.letv.datastatistics.DataStatistics;
import com.media.LiveMediaController;
import com.media.NativeInfos;
import com.media.NativePlayer;
import com.media.VideoView;

import java.util.Calendar;

/**
 * Acts as the prepared and error listener of its own VideoView, so playback events come back into
 * this activity.
 */
public class LiveChannelActivity extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {

	public static final int LIVE_CHANNEL_SUCCESS = 1;
	public static final int LIVE_CHANNEL_FAIL = 2;
	public static final int LIVE_EPQ_SUCCESS = 3;

	private static final int DELAY_MILLIS = 120000;
	/**
	 * Fed every touch on the video container by VideoContainerTouchEvent; it turns them into the
	 * tap callbacks of VideoViewClickEvent.
	 */
	private GestureDetector gd;
	
	View liveChannelContainer;
	VideoView mVideoView;
	HorizontalListView mChannelListView;
	LinearLayout mEpqListView;
	LiveChannelAdapter mChannelAdapter;
	/**
	 * loadingView is shown when the channel changes and hidden in onPrepared; bufferingView
	 * follows the loading percentage; noContentView is shown when no URL could be resolved;
	 * headerView is hidden in full screen.
	 */
	View loadingView, bufferingView, noContentView,headerView;

	LiveMediaController mMediaController;

	TextView titleView;
	ImageView zoomOutImageView;
	View liveEpqContainer;
	RelativeLayout videoContainer;

	/**
	 * Sent with the statistics in onDestroy; onPrepared sets it to "1" and cancelling the error
	 * dialog sets it to "4".
	 */
	private String completeState = "1";
	
	/**
	 * loadingStart is set in startPlay and loadingEnd in onPrepared; onDestroy reports the
	 * difference in whole seconds, so 10000 and 12500 give 2.
	 */
	protected long loadingEnd = 0, loadingStart = 0;
	/**
	 * Incremented once per onPrepared, so each successful (re)start of a stream counts once.
	 */
	protected int bufferCount = 0;
	/**
	 * Holds the milliseconds between each onResume and the next onPause, summed; onDestroy reports
	 * it divided by 1000, so 65000 ms is sent as "65".
	 */
	protected long playTotal = 0 ;
	protected long playStart = 0 ;
	protected long playEnd = 0 ;
	protected String ptid = null ;
	protected String errorCode = "0" ;
	protected String from = "8" ;

	/**
	 * playUrl first holds the chosen channel URL, then the resolved location, or "" when resolving
	 * fails; streamid feeds the key generated for the request.
	 */
	String playUrl, streamid;

	/**
	 * Parameter names appended to the real-link request as expect=3 and format=1.
	 */
	String FORMAT = "format";
	String EXPECT = "expect";

	private LayoutInflater mLayoutInflater = null;
	/**
	 * Only the latest task of each kind is kept; older ones are cancelled first, and a cancelled
	 * AsyncTask skips onPostExecute, so a stale result cannot overwrite a newer one.
	 */
	LiveChannelDataTask LiveChanneltask;
	LiveEpqDataTask LiveEpqtask;
	RealLinkDataTask task;
	/**
	 * Starts empty and is replaced on a worker thread by the network result before onPostExecute
	 * reads it.
	 */
	LiveChannelData mLiveChannel = new LiveChannelData();
	LiveEpqData mLiveEpq = new LiveEpqData();
	/**
	 * Set to the first channel after loading and to the tapped channel afterwards; both background
	 * tasks read it from their worker threads.
	 */
	LiveChannel currentChannel;
	/**
	 * Set in onPause and not cleared here, so onResume restarts the video only after a pause; the
	 * first start comes from startPlay.
	 */
	boolean isPause = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_play_page);
		// Set before initVideoView creates the player.
		NativeInfos.mLivePlay = true;
		mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mChannelListView = (HorizontalListView) findViewById(R.id.listview_channel);
		mEpqScrollView = (LetvHorizontalScrollView) findViewById(R.id.live_epq_scrollview);
		mEpqListView = (LinearLayout) findViewById(R.id.listview_epq);
		// The schedule scroller is given the full display width and the two arrow images it
		// controls.
		mEpqScrollView.setScreenWidth(((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth());
		mEpqScrollView.setLeftButton((ImageView) findViewById(R.id.epq_left_arrows));
		mEpqScrollView.setRightButton((ImageView) findViewById(R.id.epq_right_arrows));
		loadingView = findViewById(R.id.video_loading);
		bufferingView = findViewById(R.id.loading_layout);
		noContentView = findViewById(R.id.video_no_content);
		headerView = findViewById(R.id.video_play_top_bar);
		titleView = (TextView) findViewById(R.id.title_textview);
		liveChannelContainer = findViewById(R.id.live_channel_container);
		liveEpqContainer = findViewById(R.id.live_epq_container);
		zoomOutImageView = (ImageView) findViewById(R.id.video_play_zoom_out);
		zoomOutImageView.setOnClickListener(zoomOutListener);
		gd = new GestureDetector(this, new VideoViewClickEvent());
		// In full screen the back button returns to window mode instead of closing, as
		// onBackPressed does.
		findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!isFull){
					finish();
				}else{
					zoomIn();
				}
			}
		});
		// The video view must exist before any task result can reach startPlay or changeSize.
		initVideoView();
		if (LiveChanneltask != null && !LiveChanneltask.isCancelled()) {
			LiveChanneltask.cancel(true);
			LiveChanneltask = null;
		}
		LiveChanneltask = new LiveChannelDataTask();
		LiveChanneltask.execute();
		
		ptid = Utils.getUUID(this) ;
	}

	/**
	 * The VideoView is built in code at FILL_PARENT; changeSize later replaces its width and
	 * height once the stream size is known.
	 */
	private void initVideoView() {
		videoContainer = (RelativeLayout)findViewById(R.id.videoview_container);
		mVideoView = new VideoView(this);
		mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // -1 is RelativeLayout.TRUE, so the rule centres the video horizontally.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        videoContainer.addView(mVideoView);
        // Touches are taken on the container, not the video view, and handed to the gesture
        // detector.
        videoContainer.setOnTouchListener(new VideoContainerTouchEvent());
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnLoadingPerListener(loadingPerListener);
		mMediaController = new LiveMediaController(this);
		mVideoView.setMediaController(mMediaController);
	}

	/**
	 * Pauses whatever is playing, then either shows the no-content view for an empty URL or starts
	 * the new path and marks the start of loading for the statistics.
	 */
	private void startPlay() {
		if (mVideoView != null && mVideoView.isPlaying()) {
			mVideoView.pause();
		}
		if (TextUtils.isEmpty(playUrl)) {
			noContentView.setVisibility(View.VISIBLE);
		} else {
			noContentView.setVisibility(View.GONE);
			mVideoView.setVideoPath(playUrl);
			mVideoView.start();
			loadingStart = System.currentTimeMillis();
		}
	}

	/**
	 * Binds the channel list; tapping a different channel repeats the start-up sequence of
	 * selecting, resolving the link and reloading the schedule, while tapping the selected one
	 * does nothing.
	 */
	private void fillChannel() {
		mChannelAdapter = new LiveChannelAdapter(this,
				mLiveChannel.getDatas());
		mChannelListView.setAdapter(mChannelAdapter);
		mChannelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mChannelAdapter.getSelectItem() != position) {
					loadingView.setVisibility(View.VISIBLE);
					mChannelAdapter.setSelectItem(position);
					mChannelAdapter.notifyDataSetChanged();
					currentChannel = (LiveChannel) mLiveChannel.getDatas()
							.get(position);
					testPosition = position ;
					// A new channel gets a fresh allowance of three error retries.
					errorTimes = 0;
					if (task != null && !task.isCancelled()) {
						task.cancel(true);
						task = null;
					}
					task = new RealLinkDataTask();
					task.execute();
					// Redraws with the schedule already held, which still belongs to the previous
					// channel until LiveEpqDataTask finishes and calls fillEpq again.
					fillEpq();
					if (LiveEpqtask != null && !LiveEpqtask.isCancelled()) {
						LiveEpqtask.cancel(true);
						LiveEpqtask = null;
					}
					LiveEpqtask = new LiveEpqDataTask();
					LiveEpqtask.execute();
				}
			}

		});
	}

	/**
	 * In full screen only the title is updated, from the first entry flagged "1" (empty title if
	 * none), and the row list is left alone. In window mode the rows are rebuilt from scratch.
	 */
	private void fillEpq() {
		Log.e("LL", "fillEpq");
		if (mLiveEpq.getDatas() != null) {
			if(isFull){
				String title = "";
				for (int i = 0; i < mLiveEpq.getDatas().size(); i++) {
					LiveEpq epq = (LiveEpq) mLiveEpq.getDatas().get(i);
					if (epq.getIsPlay().equals("1")) {
						title = epq.getName();
						break;
					}
				}
				String playingEpqName = "正在播放："+title;
				setHeaderTitle(playingEpqName);
				return;
			}
			if (mEpqListView != null) {
				mEpqListView.removeAllViews();
			}
			// Stays 0 when no entry is flagged, so the header then names the first entry; with
			// several flagged entries the last one wins because this loop does not break.
			int isPlayEpq = 0;
			selectedLayout = null;
			for (int i = 0; i < mLiveEpq.getDatas().size(); i++) {
				LiveEpq epq = (LiveEpq) mLiveEpq.getDatas().get(
						i);
				LinearLayout epqLayout = (LinearLayout) mLayoutInflater
						.inflate(R.layout.live_epq_item, null, false);
				TextView mEpqTime = (TextView) epqLayout
						.findViewById(R.id.live_epq_time);
				TextView mEpqName = (TextView) epqLayout
						.findViewById(R.id.live_epq_name);
				mEpqTime.setText(epq.getPlayTime());
				mEpqName.setText(epq.getName());
				// The last row hides its divider.
				if (i == mLiveEpq.getDatas().size() - 1) {
					epqLayout.findViewById(R.id.live_epq_split).setVisibility(
							View.INVISIBLE);
				}
				mEpqListView.addView(epqLayout);
				if (epq.getIsPlay().equals("1")) {
					mEpqTime.setTextColor(Color.RED);
					mEpqName.setTextColor(Color.RED);
					isPlayEpq = i;
					selectedLayout = epqLayout;
				} else {
					mEpqTime.setTextColor(Color.GRAY);
					mEpqName.setTextColor(Color.GRAY);
				}
			}
			// Posted so the scroll runs after layout, when the selected row's left edge has its
			// real value.
			mEpqScrollView.post(new Runnable() {
				
				@Override
				public void run() {
					if(selectedLayout!=null){
					mEpqScrollView.scrollTo(selectedLayout.getLeft(),0);
					}
				}
			});
			// With zero or one entry the header shows the channel name; with two or more it shows
			// the playing entry.
			if(mLiveEpq.getDatas().size()>1){
				String playingEpqName = "正在播放："+((LiveEpq) mLiveEpq.getDatas()
						.get(isPlayEpq)).getName();
				setHeaderTitle(playingEpqName);
			}else{
				setHeaderTitle(currentChannel.getName());
			}
		}
	}

	LetvHorizontalScrollView mEpqScrollView;
	
	/**
	 * Row of the playing entry, read by the posted scroll runnable; reset on every rebuild so an
	 * old row is never scrolled to.
	 */
	LinearLayout selectedLayout = null;

	/**
	 * Sets the text on both the top bar and the media controller, so it stays visible in full
	 * screen where the top bar is hidden.
	 */
	private void setHeaderTitle(String playingEpqName) {
		titleView
		.setText(playingEpqName);
		if (mMediaController != null) {
			mMediaController.setTitle(playingEpqName);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the screen on during playback; onPause clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FlurryUtil.onStart(this);
	}

	/**
	 * Adds this session's time to playTotal and pauses the video.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		playEnd = System.currentTimeMillis();
		playTotal += playEnd - playStart ;
		isPause = true;
		if (mVideoView != null) {
			mVideoView.pause();
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Starts a new timing session, and resumes the video only if it was paused and the lock screen
	 * is not showing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		playStart = System.currentTimeMillis();
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		boolean key = mKeyguardManager.inKeyguardRestrictedInputMode();
		if (!key && isPause && mVideoView != null) {
			mVideoView.start();
		}
	}

	/**
	 * Stops playback and cancels all three tasks so none applies a result afterwards, then sends
	 * the play statistics: loading time and play time in seconds, buffer count, completion state
	 * and error code.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mVideoView != null) {
			if(mVideoView.isPlaying()){
				mVideoView.pause();
			}
			mVideoView.stopPlayback();
		}
		if (task != null) {
			task.cancel(true);
		}
		if (LiveChanneltask != null) {
			LiveChanneltask.cancel(true);
		}
		if (LiveEpqtask != null) {
			LiveEpqtask.cancel(true);
		}
		//视频数据统计
		DataStatistics.getInstance().sendVideoInfo(this, null, null, null, null,"",playUrl, completeState, (int)((loadingEnd - loadingStart)/1000), bufferCount, String.valueOf(playTotal/1000), from, errorCode, null, 
				Utils.getUID(), AppSetting.PCODE, "pad", "000_0", "3", "", ptid);
	}

	private View.OnClickListener zoomOutListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			zoomOut();
		}
	};
	
	/**
	 * Hides everything but the video and switches the controller to its zoomed state; zoomIn
	 * reverses each step. Both go through changeSize, which records the mode in isFull.
	 */
	private void zoomOut(){
		mMediaController.setZoomOut(true);
		zoomOutImageView.setVisibility(View.GONE);
		liveChannelContainer.setVisibility(View.GONE);
		liveEpqContainer.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
		changeSize(true);
	}
	
	public void zoomIn(){
		mMediaController.setZoomOut(false);
		zoomOutImageView.setVisibility(View.VISIBLE);
		liveChannelContainer.setVisibility(View.VISIBLE);
		liveEpqContainer.setVisibility(View.VISIBLE);
		headerView.setVisibility(View.VISIBLE);
		changeSize(false);
	}
	
	/**
	 * Zero until the first onPrepared; changeSize skips the aspect fit while either is zero.
	 */
	int mVideoHeight, mVideoWidth;

	/**
	 * Records the stream size, hides the loading view and fits the video to the current mode
	 * before filling in the statistics.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mVideoHeight = mp.getVideoHeight();
		mVideoWidth = mp.getVideoWidth();
		loadingView.setVisibility(View.INVISIBLE);
		Log.e("LL", "onPrepare mVideoHeight: " + mVideoHeight
				+ ",mVideoWidth:" + mVideoWidth);
		changeSize(isFull);
		completeState = "1";
		/********** 视频数据统计 ********/
		loadingEnd = System.currentTimeMillis();
		bufferCount++;
		/***********************************/
	}

	//true 全屏播放  false 窗口播放
	boolean isFull = false;
	
	/**
	 * Fits the video inside the screen box (full screen) or the capped box (window) while keeping
	 * its aspect ratio. Example full screen on 1280x800 with a 640x360 stream: 640*800=512000 is
	 * greater than 360*1280=460800, so height becomes 360*1280/640=720 and width stays 1280. A
	 * 480x360 stream instead gives width 480*800/360=1066 and height 800.
	 */
	public void changeSize(boolean isFull){
		// Keeps the mode field in step with every caller: zoomOut, zoomIn and onPrepared.
		this.isFull = isFull;
		Log.e("LL", "changeSize isFull: " + isFull);
		Display display = getWindowManager().getDefaultDisplay();
		int screenHeight = display.getHeight();
		int screenWidth = display.getWidth();
		int mWidth = screenWidth;
		int mHeight = screenHeight;
		// In window mode the height is capped at 500dp, and the aspect test below compares
		// against this box.
		if(!isFull){
			mHeight = UIs.dipToPx(500);
		}
		if (mVideoWidth > 0 && mVideoHeight > 0) {
			if (mVideoWidth * mHeight > mVideoHeight * mWidth) {
				mHeight = mVideoHeight * mWidth / mVideoWidth;
			} else if (mVideoWidth * mHeight < mVideoHeight
					* mWidth) {
				mWidth = mVideoWidth * mHeight / mVideoHeight;
			}
		}
		Log.e("LL", "mVideoView height: " + mHeight
				+ ",mVideoView width:" + mWidth);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoView
				.getLayoutParams();
		lp.width = mWidth;
		lp.height = mHeight;
		mVideoView.setLayoutParams(lp);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bufferingView
				.getLayoutParams();
		// Puts the top of the buffering indicator at half the video height.
		params.topMargin = mHeight / 2;
		bufferingView.setLayoutParams(params);
	}
	
	/**
	 * Acts only while playing: 100 percent or more hides the buffering view and anything below
	 * shows it.
	 */
	NativePlayer.OnLoadingPerListener loadingPerListener = new NativePlayer.OnLoadingPerListener() {

		@Override
		public void onLoadingPer(MediaPlayer mp, int per) {
			if (mVideoView != null && mVideoView.isPlaying()) {
				if (per >= 100) {
					bufferingView.setVisibility(View.GONE);
				} else {
					bufferingView.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	
	//网速
	long previousBytes = 0;
	
	/**
	 * Each run takes the device's total received bytes; the first run only stores a baseline, and
	 * later runs show the increase since the previous run. Below 1000 it is shown raw, otherwise
	 * divided by 1000, so 25600 becomes "25kb/s".
	 */
	Runnable checkCurrentPosition = new Runnable() {
		
		public void run() {
			if (mVideoView != null && mVideoView.isPlaying() ) {
				long totalBytes = TrafficStats.getTotalRxBytes();
				if(totalBytes != TrafficStats.UNSUPPORTED){
					if(previousBytes == 0) {
					    previousBytes = totalBytes ;
					} else {
						long networkSpeed = TrafficStats.getTotalRxBytes() - previousBytes ;
						if(networkSpeed<1000){
							mMediaController.setSpeedText(networkSpeed+"b/s");
						}else{
							mMediaController.setSpeedText((networkSpeed / 1000)+"kb/s");
						}
						previousBytes = totalBytes ;
					}
				}
			}
		}
	};
	
	//相同播放地址
	int errorTimes = 0;
	//测试用
	int testPosition = 0 ;
	
	/**
	 * what 1 is recorded as error "3" and anything else as "4". The first three errors fetch the
	 * link again, which also builds a fresh timestamp and key; after that each error shows the
	 * dialog, whose retry does not reset the counter. Returning true marks the error as handled,
	 * so the player does not go on to its completion callback.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		switch (what) {
		case 1:
			errorCode = "3";
			break;
		default:
			errorCode = "4";
			break;
		}
		// 同一个地址多尝试三次
		if (errorTimes < 3 && mVideoView != null) {
			errorTimes++;
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
				task = null;
			}
			task = new RealLinkDataTask();
			task.execute();
		} else {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("提示").setMessage("播放错误")
					.setPositiveButton("重试", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (task != null && !task.isCancelled()) {
								task.cancel(true);
								task = null;
							}
							task = new RealLinkDataTask();
							task.execute();
						}

					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							completeState = "4";
							dialog.dismiss();
						}
					}).show();
		}

		return true;
	}
	
	@Override
	public void onBackPressed() {
		if(isFull){
			zoomIn();
		}else{
			finish();
		}
	};

	/**
	 * Picks the 1300 stream, falls back to 1000 and then 350 when a URL is empty, and switches to
	 * 350 whenever the support level is 1 and a 350 URL exists. It then stamps the URL with the
	 * current server time, adds the generated key and the expect and format parameters, and
	 * returns the resolved location or null.
	 */
	private class RealLinkDataTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			playUrl = currentChannel.getUrl1300();
			streamid = currentChannel.getStreamId1300();
			// Each chosen tier's time value updates the shared timestamp holder; the 350 fallback
			// without the support-level override leaves it unchanged.
			if (currentChannel.getTm1300() != null) {
				TimesLivetampBean.getTm().updateTimestamp(
						Integer.parseInt(currentChannel.getTm1300()));
			}
			if (TextUtils.isEmpty(playUrl)) {
				playUrl = currentChannel.getUrl1000();
				streamid = currentChannel.getStreamId1000();
				if (currentChannel.getTm1000() != null) {
					TimesLivetampBean.getTm().updateTimestamp(
							Integer.parseInt(currentChannel.getTm1000()));
				}
			}
			if (TextUtils.isEmpty(playUrl)) {
				playUrl = currentChannel.getUrl350();
				streamid = currentChannel.getStreamId350();
			}
			if (NativeInfos.getSupportLevel() == 1
					&& !TextUtils.isEmpty(currentChannel.getUrl350())) {
				playUrl = currentChannel.getUrl350();
				streamid = currentChannel.getStreamId350();
				if (currentChannel.getTm350() != null) {
					TimesLivetampBean.getTm().updateTimestamp(
							Integer.parseInt(currentChannel.getTm350()));
				}
			}
			// Read before the timer is re-initialised below, so a recovered timer only affects
			// later requests.
			String tm = String.valueOf(TimesLivetampBean.getTm()
					.getCurServerTime());
			if (!TimesLivetampBean.getTm().hasInit()) { // 一旦初始化失败，再次尝试初始化时间转化器
				try {
					HttpApiImpl.httpApiImpl.getTimer();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			/** 替换url中静态的时间戳 */
			String newUrl = PlayURLUtils.replaceLiveTm(tm, playUrl);
			String encryptUrl = newUrl
					+ "&key="
					+ PlayURLUtils.generateLiveEncryptKey(streamid, tm);
			StringBuilder builder = new StringBuilder(encryptUrl);
			builder.append("&");
			builder.append(EXPECT);
			builder.append("=");
			builder.append("3");
			builder.append("&");
			builder.append(FORMAT);
			builder.append("=");
			builder.append("1");
			RealLink result = null;
			try {
				result = HttpApiImpl.httpApiImpl.requestRealLink(0, builder.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null when the request throws or the answer has no location.
			return result != null && result.getLocation() != null ? result
					.getLocation() : null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Both branches start playback; an empty playUrl makes startPlay show the no-content
			// view.
			if (!TextUtils.isEmpty(result)) {
				playUrl = result;
				startPlay();
			} else {
				playUrl = "";
				startPlay();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}

	/**
	 * Returns "1" on success and "0" on any exception; only on success is the list bound, the
	 * first channel selected and its link and schedule requested.
	 */
	private class LiveChannelDataTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String status = "0";
			try {
				mLiveChannel = HttpApiImpl.httpApiImpl
						.getLiveChannel(AppSetting.PCODE,AppSetting.CLIENT_VERSION);
				status = "1";
			} catch (Exception e) {
				e.printStackTrace();
				status = "0";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("1")) {
				fillChannel();
				currentChannel = (LiveChannel) mLiveChannel.getDatas().get(
						0);
				if (task != null && !task.isCancelled()) {
					task.cancel(true);
					task = null;
				}
				task = new RealLinkDataTask();
				task.execute();
				fillEpq();
				if (LiveEpqtask != null && !LiveEpqtask.isCancelled()) {
					LiveEpqtask.cancel(true);
					LiveEpqtask = null;
				}
				LiveEpqtask = new LiveEpqDataTask();
				LiveEpqtask.execute();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * Loads the schedule for the current channel and today's weekday, and redraws it through
	 * fillEpq only on success.
	 */
	private class LiveEpqDataTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String status = "0";
			try {
				String week = getWeek();
				mLiveEpq = HttpApiImpl.httpApiImpl.getLiveEpq(
						currentChannel.getCode(), week, Utils.getDid(getApplicationContext()),AppSetting.PCODE,AppSetting.CLIENT_VERSION);
				status = "1";
			} catch (Exception e) {
				e.printStackTrace();
				status = "0";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("1")) {
				fillEpq();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * Maps Calendar's Sunday=1 ... Saturday=7 numbering to Monday=1 ... Sunday=7, so Sunday (1)
	 * becomes "7" and Monday (2) becomes "1".
	 */
	private String getWeek() {
		Calendar mCalendar = Calendar.getInstance();

		int week = mCalendar.get(Calendar.DAY_OF_WEEK);
		String toweek = "";
		switch (week) {
		case Calendar.MONDAY:
			toweek = "1";
			break;
		case Calendar.TUESDAY:
			toweek = "2";
			break;
		case Calendar.WEDNESDAY:
			toweek = "3";
			break;
		case Calendar.THURSDAY:
			toweek = "4";
			break;
		case Calendar.FRIDAY:
			toweek = "5";
			break;
		case Calendar.SATURDAY:
			toweek = "6";
			break;
		case Calendar.SUNDAY:
			toweek = "7";
			break;
		}

		return toweek;
	}

	/**
	 * A confirmed single tap or a double tap in window mode switches to full screen; in full
	 * screen taps do nothing here.
	 */
	private class VideoViewClickEvent extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if(!isFull){
				zoomOut();
			}
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if(!isFull){
				zoomOut();
			}
			return super.onSingleTapConfirmed(e);
		}
	}
	
	/**
	 * Returning true keeps the whole touch sequence coming to this listener, which the detector
	 * needs to recognise taps.
	 */
	private class VideoContainerTouchEvent implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			gd.onTouchEvent(event);
			return true;
		}
		
	}
}
