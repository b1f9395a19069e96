/*
 * Pause and resume hooks combined with click handling for controls.
 */
package player.controller;

import android.view.View;

public interface PlaybackLifecycle extends View.OnClickListener {
	void onPause();

	void onResume();
}
