package com.letv.android.client.album.view.media;

import android.view.View;
import android.widget.MediaController;

/**
 * Controls for a MediaPlayer that can be shown, hidden and anchored to a view.
 */
public interface IMediaController {

	/**
	 * Takes no timeout, unlike show(int). How long the controller stays visible is left to the
	 * implementing class.
	 */
	public void show();
	/**
	 * Show the controller on screen.
	 * @param timeout The timeout in milliseconds.
	 */
	public void show(int timeout);
	
	/**
	 * Takes its own view argument, separate from the anchor set through setAnchorView.
	 */
	public void showOnce(View view);
	
	/**
	 * Remove the controller from the screen.
	 */
	public void hide();
	
	public boolean isShowing();
	
	/**
	 * Sets the media player to be controlled by this controller.
	 * @param player Media player to control.
	 */
	public void setMediaPlayer(MediaController.MediaPlayerControl player);
	
	/**
	 * Set the view that acts as the anchor for the control view.
	 * This can for example be a VideoView, or your Activity's main view.
	 * @param view The view to which to anchor the controller when it is visible.
	 */
	public void setAnchorView(View view);
	/**
	 * Set whether the controls show/hide is enabled or disabled
	 * @param enabled whether the controller should be shown
	 */
	public void setEnabled(boolean enabled);
}
