/*
 * Builds and drives the full-screen player's "more" panel: volume and brightness sliders, playback
 * speed, download, favourite, rest mode, skip-intro, loop, picture ratio, feedback and
 * small-window rows. Once the layout is inflated, onFinishInflate calls initViews, which takes the
 * shared AlbumPlayManager and its activity and binds every row. It sets each row's icon from
 * PreferencesManager and registers listeners on the collect and download helpers, which later push
 * state into the fav and download rows. Clicks then flow through one onClick that branches on view
 * id, toggles preferences, sends statistics and calls into the top controller or the activity.
 * Enabled state is cached in each row's tag, so the enable helpers only restyle a row when its
 * state actually flips.
 */
package com.letv.android.client.album.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.media.CjplayerMediaPlayerControl;
import com.letv.android.client.commonlib.config.FeedBackActivityConfig;
import com.letv.android.client.commonlib.utils.AudioManagerUtils;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.audiotrack.AudioTrackManager;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FeedBackReasonTypeListBean;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.VideoBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.FeedBackReasonTypeParser;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.listener.TouchListenerUtil;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import app.album.controller.AlbumMediaController2;
import app.album.controller.AlbumTopController;
import app.syrenex.Showable;

import bus.CollectRequestEvent;

import helper.AdsHelper;
import helper.CollectHelper;
import album.ads.RestModeController;

import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

/**
 * One OnClickListener serves every clickable row; onClick tells them apart by view id, so a new
 * row needs both a setOnClickListener in initViews and a branch there.
 */
public class AlbumMoreView extends LinearLayout implements View.OnClickListener {

	private ImageView downloadIcon;
	private View downloadLayout;
	private View favLayout;
	private ImageView skipIcon;
	private View loopPlayLayout;
	private ImageView loopPlayIcon;
	private View feedbackLayout;
	private ImageView feedbackIcon;
	private View ratioLayout;
	private View ratioInfoView;
	private ImageView ratioIcon;
	private View pipLayout;
	private RelativeLayout restModeLayout;
	private View leadingLayout;

	/**
	 * Assigned in initViews and dereferenced without null checks by nearly every method, so calls
	 * are only valid after onFinishInflate has run.
	 */
	private AlbumPlayManager listPlayController;
	/**
	 * Created by showRestModeSettings and set back to null by dismissRestModePopup;
	 * isAnyPopupShowing reads it to report an open popup.
	 */
	private PopupWindow restModePopup;
	/**
	 * Only read by isAnyPopupShowing and cleared by dismissFloatPopup; a null value counts as not
	 * showing.
	 */
	private PopupWindow floatPopup;

	private SeekBar volumeSeekBar;
	/**
	 * Stream maximum saved by updateVolumeProgress; the volume listener multiplies the 0–100
	 * slider fraction by it to get a volume index.
	 */
	private int maxVolume;
	private SeekBar brightnessSeekBar;
	private int maxBrightness;
	/**
	 * Player-core brightness on the 0–255 scale, refreshed in initViews and saveOldBrightness and
	 * used to position the brightness slider.
	 */
	private int oldBrightness;

	private TextView downloadText;
	private TextView restModeTimeText;
	private ImageView restModeIcon;
	private TextView restModeText;
	private TextView favText;
	private ImageView favIcon;

	private TextView speedX1Text;
	private TextView speedX15Text;
	private TextView speedX2Text;
	private Activity activity;
	/**
	 * Order matters: index 0, 1 and 2 are the 1x, 1.5x and 2x entries that setPlaySpeed selects by
	 * index.
	 */
	private TextView[] speedTexts;

	// 用于首次使用控制栏显示示例
	View gestureGuideView;
	/**
	 * Runs hideGuideTask and the cache-dialog task on the thread that built this view.
	 */
	Handler handler = new Handler();
	/**
	 * Posted five seconds after toggleGestureGuide shows the guide; toggleGestureGuide and
	 * dismissGestureGuide remove it so a stale hide does not fire.
	 */
	Runnable hideGuideTask = new Runnable() {
		@Override
		public void run() {
			hideGestureGuide();
		}
	};

	private boolean flag = false;
	private int state = 0;

	/**
	 * Volume is only applied when the drag ends, so moving the thumb changes nothing until
	 * release.
	 */
	SeekBar.OnSeekBarChangeListener volumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();
			// Slider 0–100 maps to a volume index, e.g. progress 50 with maxVolume 15 gives 7.5,
			// which setVolume truncates to 7.
			float volume = ((float) progress / 100) * maxVolume;
			setVolume(volume);
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c96", "全屏更多-滑动声音", 2);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}
	};

	/**
	 * Also applied only on release; the slider fraction becomes the window brightness and is
	 * mirrored to the player core on a 0–255 scale.
	 */
	SeekBar.OnSeekBarChangeListener brightnessChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();
			// E.g. progress 40 gives 0.4: the window gets 0.4 and the core gets
			// (int)(0.4*255)=102; progress 5 gives 0.05, which setBrightness raises to 0.1 while
			// the core still gets 12.
			float brightness = ((float) progress / 100);
			setBrightness(brightness);
			if (listPlayController.getPlayerCore() != null) {
				//设置播放器亮度
				listPlayController.getPlayerCore().screenBrightness = (int) (brightness * 255);
			}
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c96", "全屏更多-滑动亮度", 1);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
	};

	private AudioManagerUtils audioManagerUtils = new AudioManagerUtils();
	/**
	 * Taken once at construction; the volume getters return 0 when it is null, but setVolume uses
	 * it unchecked.
	 */
	private final AudioManager audioManager = audioManagerUtils.getAudioManager();

	public AlbumMoreView(Context context) {
		this(context, null);
	}

	/**
	 * Inflation constructor; no child views exist yet, so binding is left to onFinishInflate.
	 */
	public AlbumMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置tag值
	 * 
	 * @return false 旧tag和新tag相同，未发生变化 true tag发生变化
	 * 
	 */
	private boolean setViewTagIfChanged(View v, boolean flag) {
		// A missing or non-Boolean tag counts as a change, so the first call for a view always
		// stores the flag and returns true; e.g. stored true then flag false returns true, and
		// flag false again returns false.
		boolean isLast = false;
		if (v.getTag() instanceof Boolean) {
			isLast = (Boolean) v.getTag();
			if (isLast == flag) {
				return false;
			}
		}
		v.setTag(flag);
		return true;
	}

	/**
	 * 加载视频反馈分类列表
	 */
	private void loadFeedbackReasons() {
		// Offline, a tip is looked up by code with the no-network string as fallback and shown,
		// and no request is sent.
		if (!NetworkUtils.isNetworkAvailable()) {
			String code = "700008";
			String message = TipUtils.getTipMessage(code, LetvUtils.getString(R.string.net_no));
			ToastUtils.showToast(activity, message);
			return;
		}
		// Network-only GET whose parsed reason list arrives in onNetworkResponse below.
		new LetvRequest<FeedBackReasonTypeListBean>(FeedBackReasonTypeListBean.class).setUrl(LetvUrlMaker.getFeedBackReasonTypeUrl())
				.setParser(new FeedBackReasonTypeParser()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setHttpMethod(VolleyRequest.HttpRequestMethod.GET).setCallback(new SimpleResponse<FeedBackReasonTypeListBean>() {
					@Override
					public void onNetworkResponse(VolleyRequest<FeedBackReasonTypeListBean> request, FeedBackReasonTypeListBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
						super.onNetworkResponse(request, result, dataHull, state);
						FeedBackReasonTypeListBean.ReasonTypeBean templete = null;
						// Only a successful response with a non-empty reason list is examined;
						// anything else silently does nothing.
						if (result != null && state == VolleyResponse.NetworkResponseState.SUCCESS && !BaseTypeUtils.isListEmpty(result.reasonBeans)) {
							for (FeedBackReasonTypeListBean.ReasonTypeBean feedback : result.reasonBeans) {
								// Each reason whose typeId equals the stored feedback id
								// dispatches its own message and dismisses the top popup, so
								// duplicate matches dispatch more than once.
								if (feedback.typeId == PreferencesManager.getInstance().getPlayFeedbackId()) {
									templete = feedback;
									LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new FeedBackActivityConfig(activity).create(templete, 2)));
									refreshPlayerState();
								}
							}
						}
					}
				}).add();
	}

	/**
	 * 隐藏手势引导
	 */
	private void hideGestureGuide() {
		// Only acts when the guide is visible. In listen mode with AlbumPlayActivity it calls
		// pauseOrResume(false) instead of hiding the controller, matching the touch handler set in
		// toggleGestureGuide.
		if (gestureGuideView != null && gestureGuideView.getVisibility() == View.VISIBLE) {
			gestureGuideView.setVisibility(View.GONE);
			if (PreferencesManager.getInstance().getListenModeEnable() && listPlayController.activity instanceof AlbumPlayActivity) {
				((AlbumPlayActivity) listPlayController.activity).pauseOrResume(false);
			} else {
				listPlayController.getMediaController().hideController();
			}
		}
	}

	private void putLanguageSettings(Bundle bundle) {
		AudioTrackManager mAudioTrackManager = AudioTrackManager.getInstance();
		SubtitleInfoManager subtitleInfoManager = SubtitleInfoManager.getInstance();
		// Language data is added only when either the audio-track or the subtitle manager holds a
		// code list; otherwise the bundle has no "languageSettings" key.
		if (mAudioTrackManager.getCodeList() != null || subtitleInfoManager.getCodeList() != null) {
			// The player's existing LanguageSettings object is reused and its fields are
			// overwritten, so its pid and codes change along with the bundle's.
			LanguageSettings languageSettings = listPlayController.getCurrentPlayer().languageSettings;
			if (languageSettings == null) {
				languageSettings = new LanguageSettings();
			}
			if (listPlayController.getCurrentPlayer().videoBean != null) {
				// pid is preferred when positive and vid is the fallback, e.g. pid 0 and vid 123
				// gives 123.
				languageSettings.pid = listPlayController.getCurrentPlayer().videoBean.pid > 0 ? listPlayController.getCurrentPlayer().videoBean.pid : listPlayController.getCurrentPlayer().videoBean.vid;
			}
			languageSettings.audioTrackCode = mAudioTrackManager.getCode();
			languageSettings.subtitleCode = subtitleInfoManager.getCode();
			bundle.putSerializable("languageSettings", languageSettings);
			LogInfo.log("zhangsan", "向小窗播放器传递语言参数  | " + languageSettings.pid + " | " + languageSettings.audioTrackCode + " | " + languageSettings.subtitleCode);
		} else {
			LogInfo.log("zhangsan", "没有向小窗播放器传递语言参数");
		}
	}

	/**
	 * 隐藏顶部控制栏的弹出层
	 */
	private void refreshPlayerState() {
		// Only popupHelper is null-checked, so the media and top controllers must already exist.
		if (listPlayController.getMediaController().getTopController().popupHelper != null) {
			listPlayController.getMediaController().getTopController().popupHelper.dismissPopup();
		}
	}

	private Bundle buildPlayBundle() {
		// With no current player the result is null, and showFloatWindow still dispatches that
		// null bundle.
		if (listPlayController.getCurrentPlayer() == null) {
			return null;
		}
		VideoPlayInfo vPlayer = listPlayController.getCurrentPlayer();
		Bundle b = new Bundle();
		AlbumInfo savedInfo = vPlayer.albumInfo;
		VideoBean savedVideo = vPlayer.videoBean;
		b.putBoolean("isLive", false);
		b.putString("albumtitle", savedInfo != null ? savedInfo.nameCn : "");
		b.putString("order", savedInfo != null ? LetvUtils.getOrder(savedInfo.cid) : "-1");
		b.putLong("aid", savedInfo != null ? savedInfo.pid : 0);
		if (savedVideo != null) {
			b.putLong("vid", savedVideo.vid);
		}
		b.putBoolean("isDolby", savedInfo != null ? savedInfo.isDolby : false);
		// fromCard always gives 3. Otherwise a missing album or album pid of 0 or less with
		// launchMode 1 becomes 2, e.g. albumInfo null and launchMode 1 gives 2; any other case
		// copies launchMode.
		if (vPlayer.fromCard) {
			b.putInt("launch_mode", 3);
		} else if ((savedInfo != null ? savedInfo.pid : 0) <= 0 && vPlayer.launchMode == 1) {
			b.putInt("launch_mode", 2);
		} else {
			b.putInt("launch_mode", vPlayer.launchMode);
		}
		b.putSerializable("album", savedInfo);
		if (savedVideo != null)
			b.putString("mid", savedVideo.mid);
		// 是否是本地视频播放
		b.putBoolean("isFromLocal", vPlayer.isFromLocal());
		b.putInt("curPage", vPlayer.curPage);
		b.putString("url", vPlayer.playUrl);
		b.putLong("lastvid", vPlayer.getLastVid());
		// launchMode 0 resumes from the stored seek value; every other mode resumes from the
		// current playback position.
		if (vPlayer.launchMode == 0) {
			b.putLong("seek", vPlayer.seek);
		} else {
			b.putLong("seek", vPlayer.playProgress.position);
		}
		LogInfo.log("zhangsan", "seek = " + b.getLong("seek"));
		b.putString("pcode", LetvConstant.Global.PCODE);
		b.putString("version", LetvConstant.Global.VERSION);
		b.putString("video_format", BaseApplication.getInstance().getVideoFormat());
		b.putString("deviceId", LetvConstant.Global.DEVICEID);
		b.putBoolean("isWo3GUser", vPlayer.isWo3GUser);
		// Card data is attached only when the host is AlbumPlayActivity and its half fragment has
		// a card list, and playRecord is only added in that case too.
		if (activity instanceof AlbumPlayActivity) {
			AlbumHalfFragment fragmentHalf = ((AlbumPlayActivity) activity).getHalfFragment();
            if (fragmentHalf != null && fragmentHalf.getCardList() != null) {
                AlbumCardList cards = fragmentHalf.getCardList();
                // cmsOperateList is replaced on the object returned by getCardList before it is
                // serialized, so the bundle carries an empty list for it.
                cards.cmsOperateList = new AlbumCardList.CardArrayList<>();
                b.putSerializable("album_card_list", cards);
                b.putSerializable("album_page_card", fragmentHalf.getPageCard());
                b.putSerializable("playRecord", listPlayController.getCurrentPlayer().playRecord);
            }
		}
		putLanguageSettings(b);
		return b;
	}

	/**
	 * 获取view的tag值，未设置时为true
	 */
	private boolean isViewTagTrue(View v) {
		// Views whose tag was never set read as enabled, so the pip row counts as usable before
		// updatePipVisibility has run.
		if (v.getTag() instanceof Boolean) {
			return (Boolean) v.getTag();
		}
		return true;
	}

	private void initViews() {
		// Must come first: activity and almost every call below go through this manager.
		listPlayController = AlbumPlayManager.getInstance(getContext());
		activity = listPlayController.activity;
		downloadIcon = (ImageView) findViewById(R.id.full_controller_download);
		downloadLayout = findViewById(R.id.full_controller_download_lv);
		downloadText = (TextView) findViewById(R.id.full_controller_download_tv);
		favLayout = findViewById(R.id.full_controller_fav_layout);
		favIcon = (ImageView) findViewById(R.id.full_controller_fav);
		favText = (TextView) findViewById(R.id.full_controller_fav_tv);
		// 休息模式
		restModeLayout = (RelativeLayout) findViewById(R.id.rest_mode_layout);
		restModeIcon = (ImageView) findViewById(R.id.rest_mode_icon);
		restModeText = (TextView) findViewById(R.id.full_controller_restmode_tv);
		restModeTimeText = (TextView) findViewById(R.id.time_to_restmode);
		TouchListenerUtil.setOnTouchListener(restModeLayout);

		loopPlayLayout = findViewById(R.id.full_controller_loopplay_lv);
		loopPlayIcon = (ImageView) findViewById(R.id.full_controller_loopplay);
		ratioLayout = findViewById(R.id.full_controller_ratio_layout);
		ratioInfoView = findViewById(R.id.full_ratio_info);
		ratioIcon = (ImageView) findViewById(R.id.full_controller_ratio);
		// Loop, ratio, feedback and skip icons reflect the stored preferences only at inflation;
		// later changes come from onClick.
		if (PreferencesManager.getInstance().getLoopPlay()){
			loopPlayIcon.setImageResource(R.drawable.playloop_sel);
		} else {
			loopPlayIcon.setImageResource(R.drawable.playloop_normal);
		}
		if (PreferencesManager.getInstance().getPageFullScreen()){
			ratioIcon.setImageResource(R.drawable.fullscreen_ratio_normal);
		} else {
			ratioIcon.setImageResource(R.drawable.fullscreen_ratio_sel);
		}
		feedbackLayout = findViewById(R.id.full_controller_feedback_layout);
		// The feedback row is hidden here, yet its enabled state is still set from the stored
		// feedback id, which must be above 0 to enable it.
		feedbackLayout.setVisibility(View.GONE);
		feedbackIcon =(ImageView) findViewById(R.id.full_controller_feedback);
		
		if (PreferencesManager.getInstance().getPlayFeedbackId() > 0) {
			feedbackIcon.setImageResource(R.drawable.report_error_open);
			setViewEnabledState(feedbackLayout, true);
		} else {
			feedbackIcon.setImageResource(R.drawable.report_error_close);
			setViewEnabledState(feedbackLayout, false);
		}
		feedbackLayout.setOnClickListener(this);
		if (leadingLayout != null && LetvConfig.isLeading() && LetvUtils.isInHongKong()) {
			setViewEnabledState(leadingLayout, false);
		}
		pipLayout = findViewById(R.id.full_controller_pip_lv);
		
		skipIcon = (ImageView)findViewById(R.id.skip_btn);
		if (PreferencesManager.getInstance().isSkip()){
			skipIcon.setImageResource(R.drawable.skip_open);
		} else {
			skipIcon.setImageResource(R.drawable.skip_close);
		}
		volumeSeekBar = (SeekBar) findViewById(R.id.volume_pb);
		volumeSeekBar.setOnSeekBarChangeListener(volumeChangeListener);
		// Slider starts from the current music-stream volume, e.g. 6 of 15 gives progress 40.
		updateVolumeProgress(getMaxSoundVolume(), getCurSoundVolume());
		brightnessSeekBar = (SeekBar) findViewById(R.id.light_pb);
		brightnessSeekBar.setOnSeekBarChangeListener(brightnessChangeListener);
		LogInfo.log("lisi0328", "init mOldBrightness --> " + oldBrightness);
		//获取老的亮度值
		if (listPlayController.getPlayerCore() != null) {
			oldBrightness = listPlayController.getPlayerCore().screenBrightness;
		}
		// E.g. core brightness 128 gives (128/255)*100 = 50.19, shown as progress 50.
		updateBrightnessProgress(getMaxBrightness(), oldBrightness);
		speedX1Text = (TextView) findViewById(R.id.spead_x1);
		speedX15Text = (TextView) findViewById(R.id.spead_x1_5);
		speedX2Text = (TextView) findViewById(R.id.spead_x2);
		speedTexts = new TextView[] { speedX1Text, speedX15Text, speedX2Text };
		downloadLayout.setOnClickListener(this);
		favLayout.setOnClickListener(this);
		restModeLayout.setOnClickListener(this);
		pipLayout.setOnClickListener(this);
		speedX1Text.setOnClickListener(this);
		speedX15Text.setOnClickListener(this);
		speedX2Text.setOnClickListener(this);
		skipIcon.setOnClickListener(this);
		loopPlayLayout.setOnClickListener(this);
		ratioLayout.setOnClickListener(this);
		ratioInfoView.setOnClickListener(this);
		
		// 解决横屏有虚拟按键时，面板布局问题
		View alContain = findViewById(R.id.album_more_contain);
		int dp = 0;
		if (BaseApplication.getInstance().hasNavigationBar()) {
			dp = BaseApplication.getInstance().getNavigationBarLandscapeWidth();
		}
		// The panel is 330dp wide plus the landscape navigation-bar width, and right padding of
		// that width keeps the content a full 330dp clear of the bar; with no bar both extras are
		// 0.
		int width = UIsUtils.dipToPx(330) + dp;
		alContain.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
		alContain.setPadding(0, 0, dp, 0);
		// When isLeading() is true the pip row is disabled and the whole playback-speed section is
		// hidden.
		if (LetvUtils.isLeading()) {
			setViewEnabledState(pipLayout, false);
			findViewById(R.id.play_speed_top_line).setVisibility(GONE);
			findViewById(R.id.play_speed_title).setVisibility(GONE);
			findViewById(R.id.play_spead).setVisibility(GONE);
		}
		// Run before the listeners so an active play mode disables download and favourite from the
		// start.
		updateLockedState();
		// Favourite is enabled only when collecting is allowed and play mode is inactive; the
		// label then shows collect or collected, and in every other case it reverts to collect.
		listPlayController.getCollectHelper().addCollectListener(new CollectHelper.CollectListener() {
            @Override
            public void onCollectStateChanged(CollectHelper.CollectState collectState) {
                if (collectState != CollectHelper.CollectState.DISABLE_COLLECT && !listPlayController.isPlayModeActive()) {
                    setFavButtonEnable(true);
                    favText.setText(collectState == CollectHelper.CollectState.NOT_COLLECT ? R.string.tab_title_collect : R.string.tab_title_collect_success);
                } else {
                    setFavButtonEnable(false);
                    favText.setText(R.string.tab_title_collect);
                }
            }
        });
		// onDownloadAvailable ignores false and, on true, marks the row cached when a finished
		// download exists for the current vid.
		listPlayController.getAdsHelper().addDownloadStateListener(new AdsHelper.DownloadStateListener() {
            @Override
            public void onDownloadAvailable(boolean isDownloadEnable) {
                if (isDownloadEnable) {
                    DownloadVideo video = DownloadManager.INSTANCE.getDownloadFinishVideo(listPlayController.getCurrentPlayer().vid);
                    updateDownloadButton(true, false, video != null);
                }
            }

            @Override
            public void onDownloadStateChanged(AdsHelper.DownloadState state) {
                PlayInfo current = listPlayController.getCurrentPlayer();
                // A video from a card always counts as downloaded; otherwise a local video bean
                // for its vid must exist.
                boolean isVideoDownloaded = current != null && (current.fromCard || DownloadManager.INSTANCE.getLocalVideoBean(current.vid) != null);
                // Disable-cache state or an active play mode disables the row, VIP_ABLE_CACHE
                // shows the VIP icon, and any other state enables the plain download icon.
                if (state == AdsHelper.DownloadState.DISABLE_CACHE || listPlayController.isPlayModeActive()) {
                    updateDownloadButton(false, false, isVideoDownloaded);
                } else if (state == AdsHelper.DownloadState.VIP_ABLE_CACHE) {
                    updateDownloadButton(true, true, isVideoDownloaded);
                } else {
                    updateDownloadButton(true, false, isVideoDownloaded);
                }
            }
        });

		// Makes the panel itself clickable so taps on its empty area are consumed by it instead of
		// reaching views underneath.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// For home hot or scroll playback the favourite state is fetched from the server. It is
		// then pushed into CollectHelper, which fires the collect listener above.
		if (listPlayController.isHomeHotOrScroll() && listPlayController.getCurrentPlayer() != null && (listPlayController.getCurrentPlayer()).videoBean != null) {
			VideoBean vBean = listPlayController.getCurrentPlayer().videoBean;
			DBManager.getInstance().getFavoriteTrace().requestGetIsFavourite(vBean.pid, vBean.vid, 1, new SimpleResponse<CodeBean>() {

				@Override
				public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
					// result is only read when the state is SUCCESS; any failure counts as not
					// collected.
					boolean isCollected = state == VolleyResponse.NetworkResponseState.SUCCESS && result.isSuccess();
					listPlayController.getCollectHelper().setFavourite(isCollected);
				}
			});
		}
		// Registering the listeners before these refresh calls lets any state they report update
		// the rows.
		listPlayController.getAdsHelper().refreshDownloadState();
		LogInfo.log("lisi999", "AlbumMoreView -- >  updateCollectState ");
        listPlayController.getCollectHelper().refreshCollectState();

		// With speed disabled the entries are only dimmed; clicks on them still reach
		// setPlaySpeed, which then returns at once.
		if (!listPlayController.getMediaController().getTopController().isSpeedEnabled()) {
			for (TextView t : speedTexts) {
				t.setAlpha(0.4f);
			}
		} else {
			for (TextView t : speedTexts) {
				t.setAlpha(1f);
				t.setTextColor(getResources().getColorStateList(R.color.btn_text_color_gray_selector));
			}
			// manual is false, so the stored speed is applied and highlighted even though it
			// equals the preference, and no popup is dismissed.
			setPlaySpeed(PreferencesManager.getInstance().getAlbumPlaySpeed(), false);
		}
	}


	private void updateBrightnessProgress(int max, int progress) {
		if (brightnessSeekBar != null) {
			maxBrightness = max;
			// Maps 0–max onto the 0–100 slider; max here always comes from getMaxBrightness.
			int p = (int) (((float) progress / (float) max) * 100);
			brightnessSeekBar.setProgress(p);
		}
	}

	private void updateLockedState() {
		// Only disables rows; nothing here re-enables them when play mode ends.
		if (listPlayController.isPlayModeActive()) {
			updateDownloadButton(false, false, false);
			setViewEnabledState(favLayout, false);
		}
	}

	private void updateVolumeProgress(int max, int progress) {
		LogInfo.log("lisi1234", "max is: " + max + ",cur --> " + progress);
		if (volumeSeekBar != null) {
			maxVolume = max;
			// E.g. max 15 and current 6 give 40. With no audio manager both are 0, 0f/0f is NaN,
			// and the int cast gives 0.
			int p = (int) (((float) progress / (float) max) * 100);
			volumeSeekBar.setProgress(p);
		}
	}

	private void showFloatWindow() {
		// A pip row marked disabled by updatePipVisibility only dismisses the popup and shows a
		// toast.
		if (!isViewTagTrue(pipLayout)) {
			refreshPlayerState();
			UIsUtils.showToast(R.string.pop_window_useless);
			return;
		}
		LogInfo.LogStatistics("点播--小窗--点击");
		StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "0", "c65", "0014", 9, null);
		// With AlbumPlayActivity the page broadcasts the show action, stops playback and finishes
		// itself; any other host only gets Rx message 233.
		if (listPlayController.activity instanceof AlbumPlayActivity) {
			listPlayController.activity.sendBroadcast(new Intent("com.letv.android.client.floatingwindow.show"));
			((AlbumPlayActivity) listPlayController.activity).stopPlayback(true, true);
			listPlayController.activity.finish();
		}else{
			LeMessageManager.getInstance().sendMessageByRx(233);
		}
		// The bundle is null when there is no current player and is passed as message 800 either
		// way.
		Bundle bf = buildPlayBundle();
		LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(800, bf));
	}

	private void setPlaySpeed(float speed, boolean manual) {
		AlbumTopController topController = listPlayController.getMediaController().getTopController();
		// Nothing changes while the top controller has speed disabled, not even the stored
		// preference.
		if (!topController.isSpeedEnabled()) {
			return;
		}
		// A user tap on the speed already stored does nothing, so the popup stays open.
		if (manual && speed == PreferencesManager.getInstance().getAlbumPlaySpeed()) {
			return;
		}
		PreferencesManager.getInstance().setAlbumPlaySpeed(speed);
		topController.updateSpeedIcon();
		// Listen mode routes the speed to AlbumPlayActivity; other hosts are left unchanged in
		// listen mode, and outside it the top controller applies the speed.
		if (PreferencesManager.getInstance().getListenModeEnable()) {
			if (activity instanceof AlbumPlayActivity) {
				((AlbumPlayActivity) activity).setPlaybackSpeed(speed);
			}
		} else {
			topController.applyPlaybackSpeed(speed);
		}
		// Any speed other than 1.5 or 2 highlights the 1x entry, e.g. a stored 1.25 selects index
		// 0.
		int index = 0;
		if (speed == 1.5f) {
			index = 1;
		} else if (speed == 2) {
			index = 2;
		}

		for (int i = 0; i < speedTexts.length; i++) {
			speedTexts[i].setSelected(i == index);
			speedTexts[i].getPaint().setFakeBoldText(i == index);
		}
		// Only user-driven changes close the top popup.
		if (manual && topController.popupHelper != null) {
			listPlayController.getMediaController().getTopController().popupHelper.dismissPopup();
		}
	}

	private void setViewEnabledState(View v, boolean enable) {
		// Clickable is toggled for every row except download, pip and favourite, which keep their
		// clickable flag.
		if (v != downloadLayout 
				&& v != pipLayout && v != favLayout && v.isClickable() != enable) {
			v.setClickable(enable);
		}
		// 设置了tag值，未发生变化
		if (!setViewTagIfChanged(v, enable)) {
			return;
		}
		Drawable drawable;
		// Disabling the download row also swaps its icon to the unavailable one.
		if (!enable && v == downloadLayout){
			drawable = getResources().getDrawable(R.drawable.album_full_unable_download_cache);
			downloadIcon.setImageResource(R.drawable.album_full_unable_download_cache);
			v.setEnabled(false);
		}
		if (enable) {
			v.setAlpha(1f);
			v.setEnabled(true);
		} else {
			v.setAlpha(0.4f);
			v.setEnabled(false);
		}
	}

	private void updateDownloadButton(boolean isEnable, boolean isVip, boolean isCached) {
		// Alpha and enabled are reset first, so each call starts from an enabled, opaque row.
		downloadLayout.setAlpha(1f);
		downloadLayout.setEnabled(true);
		Drawable drawable;
		// Active play mode wins over all arguments and shows the row disabled.
		if (listPlayController.isPlayModeActive()){
			 drawable = getResources().getDrawable(R.drawable.album_full_unable_download_cache);
			setViewEnabledState(downloadLayout, false);
			downloadText.setText(R.string.dis_cache);
			downloadLayout.setEnabled(false);
		} else {
			//先判断是否已缓存
			if (isCached) {
				drawable = getResources().getDrawable(R.drawable.album_full_download_cache);
				setViewEnabledState(downloadLayout, true);
				downloadText.setText(R.string.has_cached);
			} else {
				downloadText.setText(isEnable ? R.string.cache : R.string.dis_cache);
				setViewEnabledState(downloadLayout, isEnable);
				// e.g. (true, true, false) shows the cache label with the VIP icon and leaves the
				// row enabled.
				if (isVip) {
					drawable = getResources().getDrawable(R.drawable.album_full_download_vip);
				} else if (isEnable) {
					drawable = getResources().getDrawable(R.drawable.album_full_download);
				} else {
					drawable = getResources().getDrawable(R.drawable.album_full_unable_download_cache);
					downloadLayout.setAlpha(0.4f);
					downloadLayout.setEnabled(false);
				}
			}	
		}
		downloadIcon.setImageDrawable(drawable);
	}

	@Override
	protected void onFinishInflate() {
		// Child views exist only after inflation finishes, so initViews must run here and not in a
		// constructor.
		super.onFinishInflate();
		initViews();
	}

	/** get current brightness **/
	private int getCurrBrightness() {
		Activity activity = listPlayController.activity;
		// A negative window value means no override is set, the platform default, and is read as
		// 0.1, giving 25; e.g. 0.5 gives 127.
		float f = activity.getWindow().getAttributes().screenBrightness;
		if (f < 0) {
			f = 0.1f;
		}
		return (int) (f * 255);
	}

	/**
	 * 获取当前屏幕亮度
	 */
	private int getScreenBrightness() {
		// Defaults to 255 when the system setting cannot be read.
		int value = 255;
		try {
			value = Settings.System.getInt(listPlayController.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}

	/** set brightness **/
	private void setBrightness(float f) {
		LogInfo.log("lisi0328", "setBrightness  value --> " + f);
		// The window value is kept within 0.1 to 1, e.g. 1.3 becomes 1 and 0.05 becomes 0.1, so
		// the screen never goes fully dark.
		if (f > 1) {
			f = 1;
		}
		if (f < 0.1f) {
			f = 0.1f;
		}
		WindowManager.LayoutParams lp = listPlayController.activity.getWindow().getAttributes();
		lp.screenBrightness = f;
		listPlayController.activity.getWindow().setAttributes(lp);
	}

	private int getMaxBrightness() {
		// Same 0–255 scale as the player core brightness.
		return 255;
	}

	private void setFavButtonEnable(boolean isAbled) {
		Drawable drawable;
		favLayout.setAlpha(1f);
		favLayout.setEnabled(true);
		// Disabled shows the plain icon at 40% alpha; enabled shows the filled icon only when the
		// state is HAS_COLLECTED.
		if (!isAbled) {
			drawable = getResources().getDrawable(R.drawable.album_full_fav);		
			favLayout.setAlpha(0.4f);
			favLayout.setEnabled(false);
		} else {
			drawable = this.listPlayController.getCollectHelper().getCollectState() == CollectHelper.CollectState.HAS_COLLECTED ? getResources().getDrawable(R.drawable.album_full_faved)
					: getResources().getDrawable(R.drawable.album_full_fav);
		}
		favIcon.setImageDrawable(drawable);
	}

	/**
	 * 用于seek bar的显示及seek bar数值到音量的换算
	 */
	public int getMaxSoundVolume() {
		if (audioManager == null) {
			return 0;
		}
		// Music stream, matching the stream setVolume writes.
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 用于音量到seek bar的比例换算
	 */
	public int getCurSoundVolume() {
		if (audioManager == null) {
			return 0;
		}

		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 声音调节
	 */
	public int setVolume(float step) {
		LogInfo.log("lisi1234", "value is: " + step);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		 // Values below 0 or above the stream maximum change nothing; the maximum is returned in
		 // every case.
		 if (step < 0 || step > max) {
		 return max;
		 }

		// The float index is truncated, and flags 0 means no system volume UI is shown.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) step, 0);

		return max;
	}
	
	public View getGestureGuideView() {
		// Inflated with the application context and added to the player's bottom frame when one
		// exists; the view is returned even if it was not attached.
		Context context = BaseApplication.getInstance().getApplicationContext();
		View view = LayoutInflater.from(context).inflate(R.layout.gesture_info_guide_layout, null);
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		if (listPlayController.playerView.getBottomFrame() != null) {
			listPlayController.playerView.getBottomFrame().addView(view);
		}
		return view;
	}
	
	public boolean canDrawOverlays(Context mContext) {   
		// The overlay permission check exists from API 23; older versions are treated as granted.
		if (Build.VERSION.SDK_INT >= 23) {
			return Settings.canDrawOverlays(mContext);
		} else {
			return true;
		}
	}
	
	/**
	 * The popup is 400dp wide and as tall as the shorter screen side. It is anchored at the right
	 * edge of the bottom frame, where gravity 5 is RIGHT. Dismissing it clears
	 * the rest mode controller's popupShowing.
	 */
	private void showRestModeSettings() {
	    View mRestModeSettingsRootView = LayoutInflater.from(listPlayController.activity).inflate(R.layout.layout_album_rest_mode_settings, null);
        // The controller binds the settings view and is marked as showing before the popup
        // appears; the dismiss listener below clears the flag.
        listPlayController.restModeController.bindSettingView(mRestModeSettingsRootView);
        listPlayController.restModeController.popupShowing = true;
        mRestModeSettingsRootView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // 更多面板宽度
        int width = UIsUtils.dipToPx(400);
        restModePopup = new PopupWindow(mRestModeSettingsRootView, width, UIsUtils.getMinScreen());
        restModePopup.setFocusable(true);
        // Focusable and outside-touchable let a tap outside close the popup, which runs the
        // dismiss listener.
        restModePopup.setOutsideTouchable(true);
        restModePopup.update();
        restModePopup.showAtLocation(this.listPlayController.playerView.getBottomFrame(), 5, 0, 0);
        restModePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listPlayController.restModeController.popupShowing = false;
                // Only when isNewLeading() is false does closing the popup send the system-UI
                // update event.
                if (!LetvConfig.isNewLeading()) {
                    RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
                }
            }
        });

        mRestModeSettingsRootView.findViewById(R.id.settings_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the settings container closes the popup as well.
                restModePopup.dismiss();
            }
        });
        refreshPlayerState();
    }
	
	/**
     * 是否有弹出层正在显示
     */
    public boolean isAnyPopupShowing() {
    	boolean isShow = false;
        // A null manager or media controller counts as no DLNA popup.
        if (isPopupShowing(restModePopup) || isPopupShowing(floatPopup) || (listPlayController != null && listPlayController.getMediaController() != null && this.listPlayController.getMediaController().isDlnaPopShowing())) {
            isShow = true;
        }
        return isShow;
    }

	/**
     * 记录老的亮度值
     */
    public void saveOldBrightness() {
    	//获取老的亮度值
		if (listPlayController.getPlayerCore() != null) {
			// Without a player core the previous value is kept.
			oldBrightness = listPlayController.getPlayerCore().screenBrightness;
		}
    }
    
    public void dismissGestureGuide(){
    	 if (gestureGuideView != null && gestureGuideView.getVisibility() == View.VISIBLE){
             if (handler != null) {
            	 // The pending auto-hide is cancelled so it cannot run later. Unlike
            	 // hideGestureGuide, this always hides the controller, even in listen mode.
            	 handler.removeCallbacks(hideGuideTask);
             }
             gestureGuideView.setVisibility(View.GONE);
             listPlayController.getMediaController().hideController();
         }
    }
    
    public void dismissFloatPopup(){
    	// Cleared after dismissing so isPopupShowing reports false.
    	if (floatPopup != null) {
			floatPopup.dismiss();
			floatPopup = null;
		}
    }
    
    private boolean isPopupShowing(PopupWindow popup) {
        return popup == null ? false : popup.isShowing();
    }
    
    public void dismissRestModePopup(){
    	// Cleared so the next showRestModeSettings builds a fresh popup and isAnyPopupShowing
    	// reports false.
    	if (restModePopup != null) {
    		restModePopup.dismiss();
    		restModePopup = null;
		}
    }
    
    public void openFloatWindow(){
		// From API 26 only AlbumPlayActivity minimizes, and other hosts get no action. Below it,
		// the float window opens if overlays are allowed; otherwise a dialog offers the overlay
		// settings screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			if (listPlayController.activity instanceof AlbumPlayActivity){
				((AlbumPlayActivity) listPlayController.activity).goToMinimize();
			}
		}else if(canDrawOverlays(activity)){
			showFloatWindow();
		}else{
			String title = activity.getString(R.string.window_permission_apply);
			String message = activity.getString(R.string.window_permission_float_window);
			DialogUtil.showDialog(activity, title, message, (String)LetvUtils.getString(R.string.cancel), (String)LetvUtils.getString(R.string.window_permission_go_settings), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
					// In this branch the SDK is below O, so the flag is added for API 24 and lower
					// and skipped for API 25.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					// A missing settings screen is caught and only logged.
					try {
						activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			})
			.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Back is consumed, so the dialog closes only through one of its two buttons.
					if (keyCode == KeyEvent.KEYCODE_BACK)
						return true;
					return false;
				}
			});
		}
    }
    
    public void updateRestModeState(RestModeController.RestMode mode, int remindTime) {
		// Modes other than the three handled branches leave the row unchanged.
		if (mode == RestModeController.RestMode.CLOSED) {
			if (restModeTimeText != null && restModeTimeText.getVisibility() == View.VISIBLE){
				restModeTimeText.setVisibility(View.GONE);
			}
			restModeIcon.setImageResource(R.drawable.rest_mode_closed);
			restModeText.setText(BaseApplication.getInstance().getString(R.string.restmode_closed_title));
			restModeText.setTextColor(getResources().getColor(R.color.letv_color_ccffffff));
			
		} else if (mode == RestModeController.RestMode.THIRTY_MINUTES || mode == RestModeController.RestMode.SIXTY_MINUTES) {
			// The countdown text is filled in only as it turns visible; later ticks arrive through
			// updateRestModeTime.
			if (restModeTimeText != null && restModeTimeText.getVisibility() == View.GONE){
				restModeTimeText.setVisibility(View.VISIBLE);
				// remindTime is in seconds, e.g. 90 becomes 90000 ms for the formatter.
				String timeString = StringUtils.stringForTimeNoHour(remindTime * 1000);
				restModeTimeText.setText(timeString);
			}
			restModeIcon.setImageResource(R.drawable.rest_mode_open);
			restModeText.setText(BaseApplication.getInstance().getString(R.string.restmode_closed_title));
			restModeText.setTextColor(getResources().getColor(R.color.letv_color_ffe42112));
		} else if (mode == RestModeController.RestMode.PLAY_CURRENT) {
			if (restModeTimeText != null && restModeTimeText.getVisibility() == View.VISIBLE){
				restModeTimeText.setVisibility(View.GONE);
			}
			restModeIcon.setImageResource(R.drawable.rest_mode_open);
			restModeText.setText(BaseApplication.getInstance().getString(R.string.restmode_play_current));
			restModeText.setTextColor(getResources().getColor(R.color.letv_color_ffe42112));
		}
	}

    public void updateRestModeTime(int time) {
		if (restModeTimeText != null){
			// time is in seconds and is converted to milliseconds for formatting.
			String timeString = StringUtils.stringForTimeNoHour(time * 1000);
			restModeTimeText.setText(timeString);
		}
	}
	
	public void updatePipVisibility() {
		// 直播、广告播放、浮窗显示或前贴片播放时，画中画按钮不可用
		boolean visible = false;
		// Visible needs all four: not live, no ad playing, no trail showing in the float
		// controller and no front ad; a null current player passes the ad checks.
		if (!listPlayController.isLive 
				&& !(listPlayController.getCurrentPlayer() != null && listPlayController.getCurrentPlayer().isAdPlaying()) 
				&& (listPlayController.getFloatController() == null || !listPlayController.getFloatController().isTrailShowing())
				&& !(listPlayController.getCurrentPlayer() != null && listPlayController.getCurrentPlayer().frontAdPlaying)) {
			visible = true;
			// For one brand, matched by a lowercase substring, the row is turned off when the
			// version string compares at or above "V6" (a lexical comparison, e.g. "V8") or when
			// the device name contains "MAX".
			if (LetvUtils.getBrandName().toLowerCase().contains("xiaomi")) {// 如果是小米手机，判断Miui版本
				String miuiversion = LetvUtils.getMIUIVersion();
				if (!TextUtils.isEmpty(miuiversion) && miuiversion.compareTo("V6") >= 0) {
					visible = false;
				}
				String deviceName = LetvUtils.getDeviceName();
				if (deviceName != null && deviceName.contains("MAX")) {
					visible = false;
				}
			}
		}

		LogInfo.log("wangwu","isLeading:"+LetvConfig.isNewLeading());
		// These build checks and the youth-mode flag below override every earlier result.
		if(LetvConfig.isNewLeading() || LetvConfig.isNewLePhone())
			visible = false;

        // 青少年模式下不可用
        LogInfo.log("zhaoliu","getPrileTraEnable:"+PreferencesManager.getInstance().getPrileTraEnable());
        if (PreferencesManager.getInstance().getPrileTraEnable()) {
            visible = false;
        }

		int topInfoVisiblity = listPlayController.getMediaController().getBottomController().getProgressView().getVisibility();
		
		// The final state also requires the top controller's availability check; the result goes
		// through setViewEnabledState, so it only restyles on a change.
		setViewEnabledState(pipLayout, visible && listPlayController.getMediaController().getTopController().isHuazhongAvailable());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.full_controller_download_lv) {
			// In youth mode the download row only shows a toast.
			if (PreferencesManager.getInstance().getPrileTraEnable()){
				ToastUtils.showToast(BaseApplication.getInstance().getString(
						R.string.young_mode_toast));
				
			} else {
				showCacheDialog();
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c65", "0006", 5);
			}
			
		} else if (id == R.id.full_controller_fav_layout) {
			if (PreferencesManager.getInstance().getPrileTraEnable()){
				ToastUtils.showToast(BaseApplication.getInstance().getString(
						R.string.young_mode_toast));
				
			} else {
				// The state is read before toggling, so statistics record the action about to
				// happen.
				boolean isCollected = this.listPlayController.getCollectHelper().isCollected();
	            LogInfo.log("Sunqi", "albumfull iscollect= " + isCollected);
	            StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.fullPlayPage, "3", "c65", isCollected ? "0009" : "0008", 15, null);
	            // The toggle happens only when the row's tag is enabled, but the Rx message 257
	            // below is sent either way with the negated old state.
	            if (isViewTagTrue(favLayout)) {
					this.listPlayController.getCollectHelper().toggleCollect();
	            }
	            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(257, new CollectRequestEvent(this.listPlayController.getCurrentPlayer().context, !isCollected)));
			}
			
		} else if (id == R.id.full_controller_pip_lv) {
			// In landscape the screen turns to portrait first and the float window opens one
			// second later through a new Handler.
			if (UIsUtils.isLandscape()){
				UIsUtils.setScreenPortrait(activity);
//				如果是全屏模式，点击小窗，要先转换成竖屏模式，再转换小窗
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						openFloatWindow();
					}
				}, 1000);
				
			}else{
				openFloatWindow();
			}
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c682", null, 1);
		} else if (id == R.id.spead_x1) {
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c6729", null, 1);
			setPlaySpeed(1.0f, true);
		} else if (id == R.id.spead_x1_5) {
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c6729", null, 2);
			setPlaySpeed(1.5f, true);
		} else if (id == R.id.spead_x2) {
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c6729", null, 3);
			setPlaySpeed(2.0f, true);
		} else if (id == R.id.rest_mode_layout) {
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c85", "rest", 0);
			showRestModeSettings();
			
			// 隐藏控制栏
			listPlayController.getMediaController().hideController();
		} else if (id == R.id.skip_btn) {
			// Flips the stored skip-intro preference and its icon together; the statistics index
			// is 1 for on and 2 for off.
			if (PreferencesManager.getInstance().isSkip()){
				PreferencesManager.getInstance().setSkip(false);
				skipIcon.setImageResource(R.drawable.skip_close);
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c90", "全屏更多-跳过片头关", 2);
				
			}else {
				PreferencesManager.getInstance().setSkip(true);
				skipIcon.setImageResource(R.drawable.skip_open);
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c90", "全屏更多-跳过片头开", 1);
				
			}
		} else if (id == R.id.full_controller_loopplay_lv){
			if (PreferencesManager.getInstance().getLoopPlay()){
				PreferencesManager.getInstance().setLoopPlay(false);
				loopPlayIcon.setImageResource(R.drawable.playloop_normal);
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c90", "loopplay", 0);
			}else {
				PreferencesManager.getInstance().setLoopPlay(true);
				loopPlayIcon.setImageResource(R.drawable.playloop_sel);
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c90", "loopplay", 1);
			}
		} else if(id == R.id.full_controller_ratio_layout){
			// Flips the stored ratio preference, and the video view is only updated when it is a
			// CjplayerMediaPlayerControl.
			MediaController.MediaPlayerControl mVideoView =listPlayController.albumFragment.getVideoView();
			if (PreferencesManager.getInstance().getPageFullScreen()) {	
				PreferencesManager.getInstance().setPageFullScreen(false);
				ratioIcon.setImageResource(R.drawable.fullscreen_ratio_sel);
				if (mVideoView instanceof CjplayerMediaPlayerControl) {
					CjplayerMediaPlayerControl mCjplayerMediaPlayerControl = null;
					if (mVideoView != null) {
						mCjplayerMediaPlayerControl = (CjplayerMediaPlayerControl) mVideoView;
						mCjplayerMediaPlayerControl.setfullScreenRatio(false);
					}
				}					
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c94", "scalefullscreen", 0);
			} else {
				PreferencesManager.getInstance().setPageFullScreen(true);
				ratioIcon.setImageResource(R.drawable.fullscreen_ratio_normal);
				if (mVideoView instanceof CjplayerMediaPlayerControl) {
					CjplayerMediaPlayerControl mCjplayerMediaPlayerControl = null;
					if (mVideoView != null) {
						mCjplayerMediaPlayerControl = (CjplayerMediaPlayerControl) mVideoView;
						mCjplayerMediaPlayerControl.setfullScreenRatio(true);
					}
				}
				sendPlayStatistics(PageIdConstant.fullPlayPage, "c94", "scalefullscreen", 1);
			}
			
		} else if (id == R.id.full_controller_feedback_layout){
			sendPlayStatistics(PageIdConstant.fullPlayPage, "c95", "playfeedback", 1);
			loadFeedbackReasons();
		} else if (id == R.id.full_ratio_info){
			refreshPlayerState();
			toggleGestureGuide();
		} else{
			refreshPlayerState();
		}
	}
	
	private void showCacheDialog() {
		// The dialog is fetched through message 112 on the main thread, as it hides views.
		// When a Showable comes back, the popup and controller are hidden before it is shown.
		handler.post(new Runnable() {
            @Override
            public void run() {
                AlbumMediaController2 mediaController = listPlayController.getMediaController();
                // Message 112 carries the current player; the dialog is shown only if the response
                // holds a Showable.
                LeResponseMessage showDownloadDialogMsg = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(112, listPlayController.getCurrentPlayer()));
                if (LeResponseMessage.checkResponseMessageValidity(showDownloadDialogMsg, Showable.class)) {
                    Showable dialog = (Showable) showDownloadDialogMsg.getData();
                    if (dialog != null) {
						listPlayController.getMediaController().getTopController().popupHelper.dismissPopup();
						listPlayController.getMediaController().hideController();
                        dialog.show();
						// Hands the shown dialog to the top controller.
						listPlayController.getMediaController().getTopController().setDialog(dialog);
                    }
                }
            }
        });
	}

	/**
	 * 手势引导显示，点击手势示例显示，支持屏幕，声音手势。
	 */
	private void toggleGestureGuide() {
		// The guide shows only in landscape; in portrait an existing guide is hidden.
		if (UIsUtils.isLandscape()) {
	    	// Created once and reused; touching it hides it, and the touch is consumed.
	    	if (gestureGuideView == null) {
	    		gestureGuideView = getGestureGuideView();
	    		gestureGuideView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						gestureGuideView.setVisibility(View.GONE);
						if (PreferencesManager.getInstance().getListenModeEnable() && listPlayController.activity instanceof AlbumPlayActivity) {
							((AlbumPlayActivity) listPlayController.activity).pauseOrResume(false);
						} else {
							listPlayController.getMediaController().hideController();
						}
						return true;
					}
				});
			}
	    	gestureGuideView.setVisibility(View.VISIBLE);
			// Removing before reposting restarts the five-second timer on each tap instead of
			// stacking hides.
			handler.removeCallbacks(hideGuideTask);
			handler.postDelayed(hideGuideTask, 5 * 1000);//5秒后自动消失
			if (PreferencesManager.getInstance().getListenModeEnable() && listPlayController.activity instanceof AlbumPlayActivity) {
				((AlbumPlayActivity) listPlayController.activity).pauseOrResume(false);
			} else {
				listPlayController.getMediaController().hideController();
			}
			return;
		} else if (gestureGuideView != null) {
			gestureGuideView.setVisibility(View.GONE);
		}
	}
	
    private void sendPlayStatistics(String pageid, String pageCode, String modeCode, int clickIndex) {
    	// Every event goes out with the fixed "0" value and no extra data.
    	StatisticsUtils.statisticsActionInfo(activity, pageid, "0", pageCode, modeCode, clickIndex, null);
    }
}
