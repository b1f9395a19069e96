/*
 * Seek-bar events plus play and pause state changes that a control bar hands to its seek handler.
 */
package player.controller;

import android.widget.SeekBar;

public interface SeekListener {
	void resumeAfterSeek();

	void showPauseState(boolean lastState);

	void pausePlayback(boolean showAD);

	void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

	void onStartTrackingTouch(SeekBar seekBar);

	void onStopTrackingTouch(SeekBar seekBar);
}
