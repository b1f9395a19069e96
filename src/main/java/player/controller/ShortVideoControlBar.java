/*
 * Bottom control bar for short videos, with a play button, a progress panel and skip views. It
 * forwards seek-bar and play-button events to a ShortVideoSeekHandler built in the constructor. It
 * fills the panel from the player's position and duration in whole seconds. Progress updates are
 * skipped while the bar is hidden, and the current time is refreshed when the controls are shown
 * again.
 */
package player.controller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.letv.album.player.lib.R;
import com.letv.album.player.lib.controller.AlbumMediaController;
import com.letv.album.player.lib.view.QuickVideoPlayer;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import player.seekbar.PlaybackProgressPanel;

public class ShortVideoControlBar extends BaseControlBar {
	private ImageView playButton;
	private View skipBeginView, skipEndView;
	private QuickVideoPlayer player;

	/**
	 * Written by the seek handler each time the user drags the seek bar.
	 */
	public long lastSeekTime;
	private PlaybackProgressPanel panel;
	private SeekListener seekHandler;

	private boolean enabled = true;

	public ShortVideoControlBar(QuickVideoPlayer player, AlbumMediaController controls, View rootView) {
		super(player.getContext(), controls, rootView);

		this.player = player;

		// Used by setOffsetRatio as the distance the bar moves for an offset of 1.
		barHeight = context.getResources().getDimensionPixelSize(
				R.dimen.album_media_controller_bottom_height_short_video);

		barView = rootView.findViewById(R.id.album_media_controller_bottom);
		playButton = (ImageView) rootView.findViewById(R.id.media_controller_play);

		panel = new PlaybackProgressPanel(context, rootView);
		skipBeginView = rootView.findViewById(R.id.media_controller_skip_begin);
		skipEndView = rootView.findViewById(R.id.media_controller_skip_end);
		// The handler shares this bar's play button and panel, so both classes update the same
		// views.
		seekHandler = new ShortVideoSeekHandler(player, this, playButton, panel, controls);
	}

	public void setPlayButton(ImageView playButton) {
		this.playButton = playButton;
		// The replacement button gets this bar as its click listener, so onClick still matches it
		// against playButton.
		this.playButton.setOnClickListener(this);
	}

	/** 刷新进度条，初始化进度条用 */
	@Override
	public void refreshProgress() {
		// The millisecond values become whole seconds before they reach the panel. The cast
		// applies before the division, so a duration of 95400 becomes 95.
		int duration = (int) player.getDuration() / 1000;
		int progress = player.getCurrentPosition() / 1000;

		panel.setSeekEnabled(true);

		panel.setCurrentTime(progress);
		panel.setSecondaryProgress(0);
		panel.setDuration(duration);
		// The seek listener is attached only here, so dragging is wired up only after the first
		// refresh.
		bindSeekBar();
	}

	/** 更新进度条（刷新秒数和进度条） */
	@Override
	public void updateProgress(int seconds, int percent) {
		// Updates while the bar is hidden are dropped; onControlsHidden catches up the time when
		// the bar is shown.
		if (isVisible()) {
			panel.setCurrentTime(seconds);
			// A negative percent leaves the secondary progress as it was.
			if (percent >= 0) {
				panel.setSecondaryProgress(percent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == playButton) {
			onPlayClick();
		}
	}

	@Override
	public void setOffsetRatio(float offset) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barView.getLayoutParams();
		// The margin scales with the bar height: an offset of 0.5 with a height of 96 px gives a
		// 48 px margin.
		lp.bottomMargin = (int) (barHeight * offset);
		barView.setLayoutParams(lp);
	}

	private void bindSeekBar() {
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				seekHandler.onStopTrackingTouch(seekBar);
				Context ctx = ShortVideoControlBar.this.context;
				StatisticsUtils.statisticsActionInfo(ctx,
						UIsUtils.isLandscape(ctx) ? PageIdConstant.fullPlayPage
								: PageIdConstant.brateNixPage, "0", "c67", "1001", 4, "type=sdk");

				if(player != null && player.statistics != null && seekBar != null) {
					// The seek-bar progress is in seconds and the duration in milliseconds. So
					// progress 30 with a duration of 120000 gives 30000 / 120000 * 100 = 25.
					int percent = (int) (seekBar.getProgress() * 1000 * 1. / player.getDuration() * 100);
					player.statistics.onDragPercent(percent);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				seekHandler.onStartTrackingTouch(seekBar);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				seekHandler.onProgressChanged(seekBar, progress, fromUser);
			}
		};
		panel.setOnSeekBarChangeListener(listener);
	}

	@Override
	public void setPlayEnabled(boolean enable) {
		// A true argument also makes the controls visible, through showPauseState.
		seekHandler.showPauseState(enable);
	}

	protected void onPlayClick() {
		// Passing false makes the handler also post the playback event on the RxBus.
		seekHandler.pausePlayback(false);
	}

	public SeekListener getSeekHandler() {
		return seekHandler;
	}

	@Override
	public void onPause() {
		// Both onPause and onResume pass true, which only matches the button icon to the player's
		// state without posting the event.
		seekHandler.pausePlayback(true);
	}

	@Override
	public void onResume() {
		seekHandler.pausePlayback(true);
	}

	@Override
	public void onControlsHidden(boolean hidden) {
		// While the bar was hidden, updateProgress skipped the time, so it is read from the player
		// when the bar is shown.
		if (!hidden) {
			panel.setCurrentTime(player.getCurrentPosition() / 1000);
		}
	}
}
