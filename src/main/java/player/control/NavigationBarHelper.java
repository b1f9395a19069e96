/*
 * Keeps the player's floating layouts clear of a landscape navigation bar. In landscape,
 * applyNavigationPadding pads the controller's floating container and the player's float frame on
 * the right by the bar width. It also registers a system UI listener whose callbacks add or drop
 * that padding. In portrait it removes the listener and clears the padding, and release removes
 * the listener.
 */
package player.control;

import android.widget.RelativeLayout;

import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import com.letv.core.BaseApplication;
import com.letv.core.utils.NavigationBarController;
import com.letv.core.utils.UIsUtils;

public class NavigationBarHelper {

    // 横屏时 navigationbar 在右侧照成的横屏宽度
    private static final int landscapeBarWidth = BaseApplication.getInstance().getNavigationBarLandscapeWidth();

    private NavigationBarController navBarController;
    private AlbumMediaController2 playbackView;
    private ClosurePlayPresenter host;
    private RelativeLayout controlLayout;
    private RelativeLayout floatLayout;

    public NavigationBarHelper(AlbumMediaController2 playbackView, ClosurePlayPresenter host) {
        this.playbackView = playbackView;
        this.host = host;
        navBarController = new NavigationBarController(host.activity);
        controlLayout = playbackView.getFloatingContainer();
        floatLayout = host.playerView.getFloatFrame();
    }

    /**
     * Callbacks from the navigation bar controller: show pads both layouts by the bar width, while
     * hide and changeHalf clear the padding.
     */
    private NavigationBarController.SystemUIListener systemUIListener = new NavigationBarController.SystemUIListener() {

        @Override
        public void show() {
            controlLayout.setPadding(0, 0, landscapeBarWidth, 0);
            floatLayout.setPadding(0, 0, landscapeBarWidth, 0);
        }

        @Override
        public void hide() {
            controlLayout.setPadding(0, 0, 0, 0);
            floatLayout.setPadding(0, 0, 0, 0);
        }

        @Override
        public void changeHalf() {
            controlLayout.setPadding(0, 0, 0, 0);
            floatLayout.setPadding(0, 0, 0, 0);
        }

        @Override
        public boolean isFitHideCondition() {
            // Returns true only on a device with a navigation bar, in landscape, and when the
            // controller is hidden or the error frame is shown.
            if (!BaseApplication.getInstance().hasNavigationBar()) {
                //设备不支持对navigationbar的操作
                return false;
            }

            if (!UIsUtils.isLandscape()) {
                //竖屏，这缺省
                return false;
            }

            if (playbackView.isControllerVisible() && !host.errorTopController.isFrameShown()) {
                return false;
            }

            return true;
        }
    };

    public void applyNavigationPadding() {
        if (!BaseApplication.getInstance().hasNavigationBar()) {
            //设备不支持对navigationbar的操作
            return;
        }

        // Portrait also clears the padding of the controller view, which the landscape branch
        // leaves as it is.
        if (!UIsUtils.isLandscape()) {
            //竖屏，这缺省
            navBarController.resetAndRemoveListener();
            playbackView.getControllerView().setPadding(0, 0, 0, 0);
            controlLayout.setPadding(0, 0, 0, 0);
            floatLayout.setPadding(0, 0, 0, 0);
            return;
        }

        //横屏标识
        navBarController.fireLandscapeSystemUIListener(
                "rx_bus_album_action_update_system_ui", systemUIListener);

        // The padding is applied right away as well as through the listener's later show and hide
        // calls.
        controlLayout.setPadding(0, 0, landscapeBarWidth, 0);
        floatLayout.setPadding(0, 0, landscapeBarWidth, 0);
    }

    public void release() {
        navBarController.resetAndRemoveListener();
    }
}
