/*
 * Gives the player's right panel a controller. Construction reads the panel's pixel width and
 * finds the panel view. Every callback is empty, and onBackPressed returns false so back presses
 * pass on to later handlers.
 */
package player.control;

import android.view.View;

import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import com.letv.android.client.simpleplayer.R;

public class RightController extends BaseController {

    public RightController(ClosurePlayPresenter host, AlbumMediaController2 palybackView, View anchorView) {
        super(host, palybackView, anchorView);
        // The width in pixels comes from a dimension resource, as it does for the left panel in
        // LockController.
        panelWidth = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_right_width);
        // Setting contentView lets the inherited setContentVisible and isContentVisible act on the
        // right panel.
        contentView = anchorView.findViewById(R.id.album_media_controller_right);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void doFull() {

    }

    @Override
    public void updateProgress(int p, int total, boolean isDirect) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onBufferUpdate(int progress, int secondaryProgress) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onNetChange() {

    }

    @Override
    public void onScale(float scale) {
    }

    @Override
    public void pause() {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onMuteChanged() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the next handler in the chain.
        return false;
    }

    @Override
    public void hide() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPlayModeChanged(int newMode) {

    }

    @Override
    public void onLandscapeChanged(boolean isLandscape) {

    }

    @Override
    public void onOrientationChanged(boolean newSensorIsLandscape, boolean currentIsLandscape) {

    }

    @Override
    public void onPlayerReset() {

    }
}
