/*
 * Callbacks a control bar receives from the media controller, including the playback lifecycle.
 */
package player.controller;

public interface ControlBarListener extends PlaybackLifecycle {
	void setPlayEnabled(boolean enable);

	void refreshProgress();

	void updateProgress(int seconds, int percent);

	void setOffsetRatio(float offset);

	void onControlsHidden(boolean hidden);
}
