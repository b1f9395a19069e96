/*
 * Base for the player's control bars. Each bar keeps its context, controller and root view, and
 * registers itself with the AlbumMediaController on construction.
 */
package player.controller;

import android.content.Context;
import android.view.View;

import com.letv.album.player.lib.controller.AlbumMediaController;

/**
 * 播放控制条基类
 */
public abstract class BaseControlBar implements ControlBarListener {
	protected View rootView, barView;
	protected AlbumMediaController mediaController;
	protected Context context;
	protected int barHeight = 0;

	public BaseControlBar(Context context, AlbumMediaController controls, View rootView) {
		this.context = context;
		mediaController = controls;
		this.rootView = rootView;
		// Because of this call, the controller learns of a bar as soon as the bar is constructed.
		controls.addControlBar(this);
	}

	/**
	 * Visibility is judged by the shared root view, not by the bar's own barView.
	 */
	protected boolean isVisible() {
		return rootView.getVisibility() == View.VISIBLE;
	}
}
