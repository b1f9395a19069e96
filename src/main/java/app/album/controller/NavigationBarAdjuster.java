/*
 * Keeps the player's overlay layouts clear of the system navigation bar on devices that have one.
 * On each configuration change, portrait clears the padding and landscape pads the floating
 * container and float frame on the right by the bar's landscape width. In landscape, for players
 * that are neither home-hot/scroll nor channel cards, a system UI listener is registered. It pads
 * or clears the same two views as the bar shows and hides, and decides when the bar may hide.
 */
package app.album.controller;

import android.widget.RelativeLayout;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NavigationBarController;
import com.letv.core.utils.UIsUtils;

public class NavigationBarAdjuster {

    private AlbumMediaController2 playerHolder;
    private AlbumPlayManager      player;
    private RelativeLayout topLayout;
    private RelativeLayout        floatFrame;

    /**
     * Read once when the class loads, so later changes to that width are not picked up.
     */
    private final static int NAV_BAR_WIDTH = BaseApplication.getInstance().getNavigationBarLandscapeWidth();

    private NavigationBarController navController;

    public NavigationBarAdjuster(AlbumMediaController2 playerHolder, AlbumPlayManager player) {
        this.playerHolder = playerHolder;
        this.player = player;
        this.navController = new NavigationBarController(player.activity);
        this.topLayout = playerHolder.getFloatingContainer();
        this.floatFrame = player.playerView.getFloatFrame();
    }

    public void onConfigChange() {

        if (!BaseApplication.getInstance().hasNavigationBar()) {
            return;
        }

        LogInfo.log("leiting923", "onConfigChange mPlayer.mPlayerType" + player.playMode);
        if(!UIsUtils.isLandscape()) {
            if(!player.isHomeHotOrScroll() && !player.isChannelCard()) {
                LogInfo.log("leiting923", "onConfigChange resetAndRemoveListener half" + player.playMode);
                navController.resetAndRemoveListener();
            }
            // Only portrait clears the controller view's padding; landscape leaves it as it was.
            playerHolder.getControllerView().setPadding(0, 0, 0, 0);
            topLayout.setPadding(0, 0, 0, 0);
            floatFrame.setPadding(0, 0, 0, 0);

        } else {
            if(!player.isHomeHotOrScroll() && !player.isChannelCard()) {
                LogInfo.log("leiting923", "onConfigChange resetAndRemoveListener land" + player.playMode);
                navController.fireLandscapeSystemUIListener("rx_bus_album_action_update_system_ui", listener);
            }
            topLayout.setPadding(0, 0, NAV_BAR_WIDTH, 0);
            floatFrame.setPadding(0, 0, NAV_BAR_WIDTH, 0);
        }
    }

    public void releaseListener() {
        // Uses the same condition as registration, so home-hot, scroll and channel card players
        // never reset the navigation controller here.
        if(player != null && !player.isHomeHotOrScroll() && !player.isChannelCard()) {
            navController.resetAndRemoveListener();
        }
    }


    /**
     * Field initializers run before the constructor body, so this is set by the time
     * onConfigChange passes it on.
     */
    private NavigationBarController.SystemUIListener listener = new NavigationBarController.SystemUIListener() {

        @Override
        public void changeHalf() {
            topLayout.setPadding(0, 0, 0, 0);
            floatFrame.setPadding(0, 0, 0, 0);
        }

        @Override
        public boolean isFitHideCondition() {
            // Order matters: no bar or portrait never allows hiding, and live playback always
            // does. An open popup or a shown bottom controller blocks it; otherwise hiding follows
            // a hidden controller or a shown error.
            if (!BaseApplication.getInstance().hasNavigationBar())
            {
                return false;
            }
            if(!UIsUtils.isLandscape()) {
                return false;
            }

            if (player.getCurrentPlayer() != null && player.getCurrentPlayer().isLive()) {
                return true;
            }
            if (playerHolder.getTopController().popupHelper.isShowing()) {
                return false;
            }

            if (!playerHolder.getBottomController().isHidden()) {
                return false;
            }
            //隐藏时
            return !playerHolder.isControllerVisible() || player.errorTopController.isErrorShowing();

        }

        @Override
        public void show() {
            topLayout.setPadding(0, 0, NAV_BAR_WIDTH, 0);
            floatFrame.setPadding(0, 0, NAV_BAR_WIDTH, 0);

        }

        @Override
        public void hide() {
            topLayout.setPadding(0, 0, 0, 0);
            floatFrame.setPadding(0, 0, 0, 0);
        }

    };
}
