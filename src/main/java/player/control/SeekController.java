/*
 * Drives the album player's seek bar and play button. While the user drags, the SeekBar callbacks
 * pause playback and show a seek preview. On release they report the drag and pass the final
 * position in seconds to the play fragment. Progress values are whole seconds and are multiplied
 * by 1000 wherever milliseconds are needed. The fields playing and lastProgress track button and
 * drag state, and when locked is set the button icon is left unchanged. onSeekReset toggles
 * between pausing and resuming and sends a different statistics event for each.
 */
package player.control;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import albumplay.BasePlayer;
import app.closure.next.AlbumBottomController;
import app.closure.next.AlbumMediaController2;
import app.closure.next.ClosureGestureController;
import app.player.ClosurePlayPresenter;
import app.player.panel.PlayerPanel;
import app.player.stats.PlaybackStats;

public class SeekController implements SeekListener {

	private long seekStartMs;
	private boolean locked;
	private boolean playing = false;
	/**
	 * -1 means no drag is in progress; onStopTrackingTouch resets it to this.
	 */
	private int lastProgress = -1;
	private boolean seeking;
	private AlbumBottomController playerState;
	private ClosurePlayPresenter playerContext;
	private ImageView playButton;
	private PlayerPanel controlPanel;
	private AlbumMediaController2 controlBar;

	public SeekController(AlbumBottomController playerState, ClosurePlayPresenter playerContext, ImageView playButton, PlayerPanel controlPanel, AlbumMediaController2 controlBar) {
		this.playerState = playerState;
		this.playerContext = playerContext;
		this.playButton = playButton;
		this.controlPanel = controlPanel;
		this.controlBar = controlBar;
	}

	@Override
	public void onSeekReset() {
		playerContext.getPlayerController().scheduleAutoHide();
		// Acts as a play/pause toggle: a playing fragment is paused, and anything else is resumed.
		if (playerContext.playFragment.isPlaying()) {
			playerContext.getSessionHelper().pause(true);

			BaseApplication instance = BaseApplication.getInstance();
			StatisticsUtils.statisticsActionInfo(instance, PageIdConstant.fullPlayPage, "0", "j67", "1000", 2, null);
		} else {
			playerContext.getSessionHelper().resume();

			final BasePlayer playbackSession = playerContext.getPlaybackSession();
			// The session can be null, in which case only the resume and the statistics call run.
			if (playbackSession != null) {
				playbackSession.reportPlayInfo("resume", -1L, null);
			}

			BaseApplication instance2 = BaseApplication.getInstance();
			StatisticsUtils.statisticsActionInfo(instance2, PageIdConstant.fullPlayPage, "0", "j67", "1004", 1, null);
		}
	}

	@Override
	public void onSeekEnabledChanged(boolean enabled) {
		// Marks playback as running and re-enables the button and panel controls; the argument
		// only decides whether the controller bar is shown, and onStopTrackingTouch passes false.
		playing = true;

		if (!locked) {
			playButton.setImageResource(R.drawable.closure_pause_btn);
		}
		playButton.setEnabled(true);
		controlPanel.setPlayEnabled(true);
		controlPanel.setSeekEnabled(true);
		if (enabled) {
			controlBar.showController(true);
		}
	}

	public void updateWatchTime() {
		// Reports only for HTTPS playback and needs a non-null session, which onStopTrackingTouch
		// checks before calling. The value is seekLatency minus bufferLatency, less one when above
		// 1: seekLatency 50 and bufferLatency 20 report 29.
		final PlaybackStats playInfo = playerContext.getPlaybackSession().playInfo;
		if (!playInfo.isHttps) {
			return;
		}

		long watchTime = playInfo.seekLatency;
		watchTime -= playInfo.bufferLatency;
		if (watchTime > 1) {
			watchTime--;
		}

		int screenMode = playInfo.screenMode;
		// screenMode rises by one unless it is already 2, so 0 becomes 1 and 1 becomes 2.
		if (screenMode != 2) {
			screenMode++;
		}
		playInfo.screenMode = screenMode;
		playInfo.isFullScreen = true;
		// Moving the mark up to seekLatency makes the next report count only the time after this
		// one.
		playInfo.bufferLatency = playInfo.seekLatency;

		playerContext.getPlaybackSession().reportPlayInfo("time", watchTime, null);
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

		if (fromUser) {
			playerContext.pendingPlay.stopTimer();
			controlBar.cancelAutoHide();
			// Progress is in seconds and the preview takes milliseconds, so progress 90 of max 600
			// shows 90000 of 600000.
			playerContext.getControlHelper().showSeekProgress(progress * 1000, seekbar.getMax() * 1000, true, true, ClosureGestureController.SourceType.ALBUM);
			playerState.lastPosition = System.currentTimeMillis();

		}
		lastProgress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Start point kept for reportDrag and for the distance computed in onStopTrackingTouch.
		seekStartMs = seekBar.getProgress() * 1000;
		controlBar.cancelAutoHide();
		playerContext.playFragment.isTracking = true;

		if (playerContext.getSessionHelper() != null) {
			playerContext.getSessionHelper().pause(false);
		}

		pause();
		seeking = false;

		if (playerContext.getPlaybackSession() == null) {
			return;
		}
		playerContext.getPlaybackSession().logPlayAction("拖动开始", "");
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		lastProgress = -1;

		final BasePlayer player = playerContext.getPlaybackSession();
		if (player == null) {
			return;
		}

		// Runs only after the null check above, because updateWatchTime dereferences the session
		// without checking it.
		updateWatchTime();

		final long seekEndMs = seekBar.getProgress() * 1000;
		player.reportDrag(seekStartMs, seekEndMs);
		// Signed drag distance in ms: a drag from 30 s to 90 s stores 60000, and a drag backwards
		// stores a negative value.
		player.playInfo.dnsTime = seekEndMs - seekStartMs;
		player.logPlayAction("拖动结束", "");
		controlBar.scheduleAutoHide();
		seeking = false;

		int position = (int) (seekEndMs / 1000);
		playerContext.playFragment.onSeekFinish(position);
		// Passing false re-enables the controls and restores the pause icon without forcing the
		// controller bar to show.
		onSeekEnabledChanged(false);

		playerContext.getControlHelper().onGestureEnd();
	}

	@Override
	public void pause() {
		playing = false;

		if (!locked) {
			playButton.setImageResource(R.drawable.closure_play_btn);
		}
	}

}
