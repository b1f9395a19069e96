/*
 * Receives seek bar tracking events, together with pause, seek reset and changes to whether
 * seeking is enabled.
 */
package player.control;

import android.widget.SeekBar;

public interface SeekListener {
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);

    void pause();

    void onSeekReset();

    void onSeekEnabledChanged(boolean enabled);
}
