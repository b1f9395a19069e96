/*
 * Wraps one video view and drives it for a single video id: it picks a decoder view type, builds
 * the matching player, hooks itself in as that player's listener, and turns player callbacks into
 * events posted on RxBus. The constructor builds a first view at once. play() may rebuild it with
 * another type before the URL is set. Two player families are handled side by side,
 * LetvMediaPlayerControl and IjkVideoViewControl, so most methods branch on which one `player`
 * currently is. Playback starts by itself once the player reports it is prepared.
 */
package com.letv.album.player.lib.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;

import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.LetvVideoViewBuilder;
import com.zallavo.LetvVideoViewBuilder.Type;
import com.zallavo.info.PlayUrl;
import com.zallavo.listener.OnVideoViewStateChangeListener;

import videoplayer.IjkVideoViewControl;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.syrenex.PlaybackController;

public class PlayerController implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, OnVideoViewStateChangeListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnVideoViewStateChangeListener {

	/**
	 * Current video view; every public method checks it for null, and switchVideoView or
	 * createVideoView swap in a new object, so references to an older one go stale.
	 */
	public MediaController.MediaPlayerControl player;
	/**
	 * Decoder type of the current view; switchVideoView compares against it to skip rebuilding,
	 * and applyPlayerParams reads it to pick settings.
	 */
	protected Type videoViewType;
	private PlayConstant.VideoType videoType;
	private int definition;
	private String videoId;
	private Context context;
	private boolean isLive;
	private int decoderMode;

	/**
	 * Copied into every PlayerEvent's sequence, so all events posted from here carry the same
	 * value.
	 */
	private static int INITIAL_VALUE = 100;

	/**
	 * Builds the first video view before returning, so getView2() is non-null right after
	 * construction.
	 */
	public PlayerController(Context context, String video_id, PlaybackController.PlayParams params) {
		this.context = context;
		videoId = video_id;
		this.videoType = params.videoType;
		this.definition = params.index;
		this.isLive = params.isLive;
		init();
	}

	/**
	 * Picks the view type for play(). Example: with the new-leading config and a Stream4K video it
	 * picks HW_EXO. With the old config, decoderMode 0, format "ios", a non-Dolby video and hard
	 * decoding off, it picks SW_COMMON.
	 */
	private void chooseDecoder() {
		if (LetvConfig.isNewLeading()) {
			if (PlayConstant.VideoType.supportCinemaSound(videoType)) {
				if (LetvUtils.getSDKVersion() >= 23 ) {
					switchVideoView(Type.HW_EXO);
				} else{
					switchVideoView(Type.DEFAULT);
				}
			} else if (videoType == PlayConstant.VideoType.Stream2K
					|| videoType == PlayConstant.VideoType.Stream4K) {
				switchVideoView(Type.HW_EXO);
			} else{
				if (decoderMode == 0) {
					switchVideoView(Type.HW_EXO);
				} else {
					switchVideoView(Type.SW_COMMON);
				}
			}
		} else {
			if (decoderMode == 0) {
				BaseApplication application = BaseApplication.getInstance();
				if ("ios".equals(application.getVideoFormat()) && videoType != PlayConstant.VideoType.Dolby) {
					boolean isHard = BaseApplication.getInstance().getDefaultHardStreamDecorder();
					if(isHard) {
						switchVideoView(Type.HW_COMMON);
					} else {
						switchVideoView(Type.SW_COMMON);
					}
				} else{
					switchVideoView(Type.DEFAULT);
				}
			} else {
				switchVideoView(Type.SW_COMMON);
			}
		}
		// Runs after the switch so the settings land on the player that will actually play.
		applyPlayerParams();
	}

	private void applyPlayerParams() {

		// The IjkVideoViewControl player always gets the same four values, whatever the decoder type or
		// live flag.
		if (player instanceof IjkVideoViewControl) {
			((IjkVideoViewControl)player).setParameter(2, 400);
			((IjkVideoViewControl)player).setParameter(3, 1600);
			((IjkVideoViewControl)player).setParameter(4, 90);
			((IjkVideoViewControl) player).setParameter(5, 1);
		} else {
			// 1 when hasCartonEnable is positive, else 0; only the live branches below read it,
			// choosing 240 over 60.
			int lastProgress = BaseApplication.getInstance().hasCartonEnable > 0 ? 1 : 0;
			// Only HW_COMMON and SW_COMMON views get settings here; DEFAULT and HW_EXO views keep
			// their own.
			if (videoViewType == Type.HW_COMMON) {
				if (isLive) {
					if (lastProgress != 0) {
						((LetvMediaPlayerControl)player).setParameter(3, 240);
					} else {
						((LetvMediaPlayerControl)player).setParameter(3, 60);
					}
				} else {
					((LetvMediaPlayerControl)player).setParameter(2, 400);
				}
				((LetvMediaPlayerControl)player).setParameter(0, 0.2f);
				((LetvMediaPlayerControl)player).setParameter(1, 2f);
			} else if (videoViewType == Type.SW_COMMON) {
				if (isLive) {
					if (lastProgress != 0) {
						((LetvMediaPlayerControl)player).setParameter(3, 240);
					} else {
						((LetvMediaPlayerControl)player).setParameter(3, 60);
					}
					((LetvMediaPlayerControl)player).setParameter(4, 30);
				} else {
					((LetvMediaPlayerControl)player).setParameter(2, 400);
					((LetvMediaPlayerControl)player).setParameter(4, 90);
				}
				((LetvMediaPlayerControl)player).setParameter(5, 3);
			}
		}
	}

	/**
	 * Does nothing while no player exists or the type is unchanged. Otherwise it stops the old
	 * view before replacing it, and rebinds listeners because they were attached to the old
	 * object. The View from getView2() changes after a switch.
	 */
	public void switchVideoView(Type type) {
		LogInfo.log("xiaoming", "changVideoView:" + videoViewType + "<<>>" + type);
		if (player != null && videoViewType != type) {
			if (PreferencesManager.getInstance().isNewCoreEnable()) {
				((QuickIjkVideoView) player).stopPlayback();
				// With the new-core preference on, the requested type does not change which class
				// is built, though videoViewType still records it.
				player = new QuickIjkVideoView(context);
				((QuickIjkVideoView) player).setSourceType(0);
			} else {
				((LetvMediaPlayerControl) player).stopPlayback();
				player = LetvVideoViewBuilder.getInstants().build(context, type);
				((LetvMediaPlayerControl) player).setSourceType(0);
			}
			LogInfo.log("xiaoming", "---PlayNet---changeVideoView" + player.getClass().getSimpleName());
			videoViewType = type;
			bindListeners();
		}
	}

	public int getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}

	public long getDuration() {
		return player != null ? player.getDuration() : 0l;
	}

	public View getView2() {
		if (player == null) {
			return null;
		} else if (player instanceof IjkVideoViewControl) {
			return ((IjkVideoViewControl) player).getView();
		} else {
			return ((LetvMediaPlayerControl) player).getView();
		}
	}

	/**
	 * Sets the first view type. isImiate forces DEFAULT. Example: old config, format "ios", hard
	 * decoding on and a Panorama video give HW_COMMON; the same with any other video type gives
	 * SW_COMMON.
	 */
	public void createVideoView(boolean isImiate) {
		BaseApplication application = BaseApplication.getInstance();
		String videoFormat = application.getVideoFormat();
		if ("LG-D858".equals(LetvUtils.getModelName()) && videoType == PlayConstant.VideoType.Dolby) {//兼容LG D858机型播放杜比视频
			// With the format changed away from "ios", the old-config branch below falls to
			// DEFAULT for this model and video type.
			videoFormat = "no";
		}
		if (LetvConfig.isNewLeading()) {
			if (isImiate) {
				videoViewType = Type.DEFAULT;
			} else if (PlayConstant.VideoType.supportCinemaSound(videoType)) {
				if(LetvUtils.getSDKVersion()>=23){
					videoViewType = Type.HW_EXO;
				}else {
					videoViewType = Type.DEFAULT;
				}
			} else {
				videoViewType = Type.HW_EXO;
			}
		} else {
			if (isImiate || !TextUtils.equals(videoFormat, "ios")) {
				videoViewType = Type.DEFAULT;
			} else if (application.getDefaultHardStreamDecorder() && videoType == PlayConstant.VideoType.Panorama) {
				videoViewType = Type.HW_COMMON;
			} else {
				videoViewType = Type.SW_COMMON;
			}
		}
		// The new-core preference wins over the chosen type here, as in switchVideoView.
		if (PreferencesManager.getInstance().isNewCoreEnable()) {
			player = new QuickIjkVideoView(context);
			((QuickIjkVideoView) player).setSourceType(0);
		} else {
			player = LetvVideoViewBuilder.getInstants().build(context, videoViewType);
			((LetvMediaPlayerControl) player).setSourceType(0);
		}
		bindListeners();
	}

	/**
	 * Every player that is not a LetvMediaPlayerControl is cast to IjkVideoViewControl and to
	 * QuickIjkVideoView, so any other player type fails with ClassCastException.
	 */
	protected void bindListeners() {
		// Both branches forward render-start, buffering-start and buffering-end info as RxBus
		// events tagged with videoId. Returning false from onInfo reports the info as not handled.
		if (player instanceof LetvMediaPlayerControl) {
			((LetvMediaPlayerControl) player).setOnErrorListener(this);
			((LetvMediaPlayerControl) player).setOnPreparedListener(this);
			((LetvMediaPlayerControl) player).setOnCompletionListener(this);
			((LetvMediaPlayerControl) player).setVideoViewStateChangeListener(this);
			((LetvMediaPlayerControl) player).setOnInfoListener(new MediaPlayer.OnInfoListener() {
				private long infoTime = 0;

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

						RxBus.getInstance().send(new RenderStartEvent(videoId));
					} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
						RxBus.getInstance().send(new BufferStartEvent(videoId));
					} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
						RxBus.getInstance().send(new BufferEndEvent(videoId));
						LogInfo.log("xiaoming", "卡顿结束");
					}
					return false;
				}
			});

			((LetvMediaPlayerControl) player).setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete(MediaPlayer mp) {
					LogInfo.log("xiaoming", "seek结束");
					LogInfo.log("xiaoming", "onSeekComplete seek结束");
				}
			});
		} else {
			((IjkVideoViewControl) player).setOnErrorListener(this);
			((IjkVideoViewControl) player).setOnPreparedListener(this);
			((IjkVideoViewControl) player).setOnCompletionListener(this);
			((IjkVideoViewControl) player).setNewVideoViewStateChangeListener(this);
			((QuickIjkVideoView) player).setOnInfoListener(new IMediaPlayer.OnInfoListener() {
				private long infoTime = 0;

				@Override
				public boolean onInfo(IMediaPlayer mp, int what, int extra) {
					if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						RxBus.getInstance().send(new RenderStartEvent(videoId));
					} else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
						RxBus.getInstance().send(new BufferStartEvent(videoId));
					} else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
						RxBus.getInstance().send(new BufferEndEvent(videoId));
						LogInfo.log("xiaoming", "卡顿结束");
					}
					return false;
				}
			});
			((IjkVideoViewControl) player).setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete(MediaPlayer mp) {
					LogInfo.log("xiaoming", "seek结束");
					LogInfo.log("xiaoming", "onSeekComplete seek结束");
				}
			});
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	public void seekTo(int timel) {
		if (player != null) {
			player.seekTo(timel);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Stops the view before posting, so subscribers receive the event with playback already
		// stopped.
		stopPlayback2();
		RxBus.getInstance().send(new CompletionEvent(videoId));
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int event) {
		RxBus.getInstance().send(new ErrorEvent(videoId));
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Auto-start: once prepared, playback begins without a call to start().
		mp.start();
	}

	public void start() {
		if (player != null) {
			player.start();
		}
	}

	/**
	 * chooseDecoder runs first and may replace the player, so the position and URL go to the new
	 * view. The Ijk family gets the raw URL; the Letv family gets a PlayUrl built from the URL,
	 * view type and definition. startTime is cast to int, so values past Integer.MAX_VALUE wrap.
	 */
	public void play(String url, long startTime) {
		chooseDecoder();
		if (player instanceof IjkVideoViewControl) {
			((IjkVideoViewControl)player).setInitPosition((int) startTime);
			((IjkVideoViewControl)player).setVideoPlayUrl(url);
			((IjkVideoViewControl)player).getView().requestFocus();
		} else {
			PlayUrl playUrl = PlayUtils.getPlayUrl(url, videoViewType, definition);
			((LetvMediaPlayerControl)player).setInitPosition((int) startTime);
			((LetvMediaPlayerControl)player).setVideoPlayUrl(playUrl);
			((LetvMediaPlayerControl)player).getView().requestFocus();
		}
	}

	/**
	 * Stops whichever player family is current; does nothing without a player.
	 */
	public void stopPlayback2() {
		if (player != null) {
			if (player instanceof IjkVideoViewControl) {
				((IjkVideoViewControl) player).stopPlayback();
			} else {
				((LetvMediaPlayerControl) player).stopPlayback();
			}
		}
	}
	@Override
	public void onChange(int tag) {

	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int event) {
		RxBus.getInstance().send(new ErrorEvent(videoId));
		return false;
	}


	@Override
	public void onPrepared(IMediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		// Same order as the MediaPlayer variant: stop first, then post.
		stopPlayback2();
		RxBus.getInstance().send(new CompletionEvent(videoId));
	}


	private void init() {
		createVideoView(false);
	}

	public boolean isPaused() {
		// True whenever a player exists and is not playing, so it is also true before preparation
		// and after a stop.
		return player != null ? !player.isPlaying() : false;
	}

	public boolean isPlaying() {
		return player != null ? player.isPlaying() : false;
	}

	protected class CompletionEvent extends PlayerEvent {

		public CompletionEvent(String id) {
			super(id);
		}
	}

	protected class ErrorEvent extends PlayerEvent {

		public ErrorEvent(String id) {
			super(id);
		}
	}

	/**
	 * Base of all events posted here, keyed by video id; subscribers tell them apart by subclass.
	 */
	private class PlayerEvent extends PlaybackController.NamedEntry {

		public PlayerEvent(String id) {
			super(id);
			this.sequence = INITIAL_VALUE;
		}
	}

	protected class RenderStartEvent extends PlayerEvent {
		public RenderStartEvent(String id) {
			super(id);
		}
	}

	protected class BufferStartEvent extends PlayerEvent {
		BufferStartEvent(String id) {
			super(id);
		}
	}

	protected class BufferEndEvent extends PlayerEvent {
		BufferEndEvent(String id) {
			super(id);
		}
	}

}
