/*
 * Keeps the short-video play button and progress panel in step with the QuickVideoPlayer and
 * handles seek-bar drags. A drag records its start position, then seeks the player on release and
 * reports the drag to the player's statistics. The button icon shows pause while the player runs
 * and play while it is paused, unless the locked flag is set.
 */
package player.controller;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.letv.album.player.lib.R;
import com.letv.album.player.lib.controller.AlbumMediaController;
import com.letv.album.player.lib.view.QuickVideoPlayer;
import com.letv.core.utils.RxBus;

import app.syrenex.PlaybackController;
import player.seekbar.PlaybackProgressPanel;

public class ShortVideoSeekHandler implements SeekListener {
	private boolean playing = false;
	private QuickVideoPlayer player;
	private ImageView playButton;
	private PlaybackProgressPanel progressPanel;

	/** 正在拖动 */
	private boolean trackingTouch;
	/** 不要更新控制条 */
	private boolean locked;
	private int lastProgress = -1;
	private long seekStartTime;
	private ShortVideoControlBar bar;
	private AlbumMediaController controls;

	public ShortVideoSeekHandler(QuickVideoPlayer player, ShortVideoControlBar bar, ImageView playButton,
			PlaybackProgressPanel progressPanel, AlbumMediaController controls) {
		this.player = player;
		this.bar = bar;
		this.playButton = playButton;
		this.progressPanel = progressPanel;
		this.controls = controls;
	}

	@Override
	public void resumeAfterSeek() {
		controls.delayHide();
		if (player.isPaused()) {
			showPauseState(false);
		}

		if (player.isPlaying()) {
			showPlayState();
		}
	}

	@Override
	public void showPauseState(boolean lastState) {
		// Despite its name, this puts the bar into the playing look: it sets playing and shows the
		// pause icon, and it always re-enables the button and seeking.
		playing = true;
		if (!locked) {
			playButton.setImageResource(R.drawable.short_video_pause_btn);
		}
		playButton.setEnabled(true);
		progressPanel.setSeekEnabled(true);
		progressPanel.setPlaying(true);

		if (lastState) {
			controls.setVisibility(true);
		}
	}

	@Override
	public void pausePlayback(boolean pauseOnly) {
		// The icon follows the player's actual state; this method does not itself start or pause
		// the player.
		controls.delayHide();
		if (player.isPaused()) {
			showPlayState();
		}
		if (player.isPlaying()) {
			showPauseState(false);
		}

		// Only a false argument posts the EmptyPlaceholder event on the RxBus.
		if (!pauseOnly) {
			RxBus.getInstance().send(new PlaybackController.EmptyPlaceholder());
		}
	}

	public void showPlayState() {
		playing = false;
		if (!locked) {
			playButton.setImageResource(R.drawable.short_video_play_btn);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags hold the controls open and stamp the bar's lastSeekTime.
		if (fromUser) {
			controls.cancelDelayHide();
			bar.lastSeekTime = System.currentTimeMillis();
		}

		lastProgress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The seek-bar progress is in seconds, so 30 becomes 30000 ms.
		seekStartTime = seekBar.getProgress() * 1000;
		controls.cancelDelayHide();
		controls.showAlways();
		trackingTouch = false;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		lastProgress = -1;

		// Uses the same seconds-to-milliseconds conversion as the start, so reportDrag gets both
		// ends in milliseconds.
		long seekTime = seekBar.getProgress() * 1000;

		if (player.statistics != null) {
			player.statistics.onResume();
			player.statistics.reportDrag(seekStartTime, seekTime);
		}

		controls.delayHide();
		trackingTouch = false;
		// The bar is shown as playing before the seek. If the player is not playing after the
		// seek, the else branch below switches it back.
		showPauseState(false);
		if (player != null) {
			player.seekTo((int) seekTime);

			if (player.isPlaying()) {
				player.start();
				// When playback continues after the seek, the loading indicator is hidden here.
				if (player.isLoading()) {
					player.hideLoading();
				}
			} else {
				showPlayState();
			}
		}
	}
}
