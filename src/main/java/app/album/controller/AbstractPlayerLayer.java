/*
 * Base class for the layers drawn over the album player. The constructor stores the player, its
 * activity as context, the media controller and an anchor view, and registers the layer as a
 * listener on that controller. The helpers read shared player state, such as the list switch, the
 * selection lock and the home-hot-or-scroll check. Subclasses supply rootView, which stays null
 * until they assign it.
 */
package app.album.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import com.letv.android.client.album.view.AlbumPlayFragment;

/**
 * 播放器层
 */
public abstract class AbstractPlayerLayer implements MediaControllerListener {

	protected AlbumPlayManager player;
	protected Context context;
	protected View anchorView;
	protected View rootView;
	protected AlbumMediaController2 controller;

	protected int displayMode;
	protected int orientation;

	public AbstractPlayerLayer(AlbumPlayManager player, AlbumMediaController2 controller, View anchorView) {
		this.player = player;
		this.context = player.activity;
		this.controller = controller;
		this.anchorView = anchorView;
		// Registers this layer for controller callbacks as soon as it is built.
		controller.addListener(this);
	}

	/**
	 * Records a statistic and flips the list switch. When the switch ends up off and playback
	 * still sits at position 0, it also seeks the fragment forward.
	 */
	protected void reportHomeClick() {
		String screen = PageIdConstant.upgcHomePage;
		// Message 206 returns the current page id. Only a String reply can replace the default
		// upgcHomePage screen.
		LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(206));
		if (LeResponseMessage.checkResponseMessageValidity(message, String.class)) {
			if (TextUtils.equals(message.getData().toString(), PageIdConstant.index)) {
				screen = PageIdConstant.homeHotPage;
			} else if (TextUtils.equals(message.getData().toString(), PageIdConstant.byFunPage)) {
				screen = PageIdConstant.byFunPage;
			}
		}
		// The event is logged with the switch state from before the toggle. Example: if the switch
		// is off, "1"/1 is sent, the switch then turns on, and the early return below fires.
		StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), screen, "0", "sv04", player.isListSwitchOn() ? "2" : "1",
				player.isListSwitchOn() ? 2 : 1, null);
		AlbumPlayManager.toggleListSwitch();
		controller.refreshMute();
		AlbumPlayFragment playerCore = player.albumFragment;
		// There is no seek if the switch is now on, if no fragment is attached, or if playback has
		// already moved past position 0.
		if (player.isListSwitchOn() || playerCore == null || playerCore.getCurrentPosition() != 0) {
			return;
		}
		// Jumps to one third of the duration, e.g. 90000 ms gives 30 s.
		playerCore.seekTo(playerCore.getDuration() / 3000);
	}

	/**
	 * A disabled view is drawn at half opacity. Clickable is set only when it differs from the
	 * current value.
	 */
	protected void setEnabledWithAlpha(View view, boolean enabled) {
		view.setAlpha(enabled ? 1.0f : 0.5f);
		if (view.isClickable() != enabled) {
			view.setClickable(enabled);
		}
	}

	public void setViewSelected(View view, boolean isSelected) {
		// While the player's selection is locked, selection changes are dropped.
		if (!player.selectionLocked) {
			view.setSelected(isSelected);
		}
	}

	public void setRootVisible(boolean isVisible) {
		if (rootView != null) {
			// GONE rather than INVISIBLE, so a hidden root takes no layout space. With no root
			// view, the call does nothing.
			rootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public View getRootView() {
		return rootView;
	}

	protected boolean isFullScreen() {
		return player.isHomeHotOrScroll();
	}

	protected boolean isAnchorVisible() {
		return anchorView.getVisibility() == View.VISIBLE;
	}

	protected boolean isRootVisible() {
		return rootView != null && rootView.getVisibility() == View.VISIBLE;
	}
}
