package app.player;

import android.content.pm.ActivityInfo;

import com.letv.core.utils.UIsUtils;

/**
 * The closure play page's session state: pause and resume by the user, full and half screen,
 * the screen lock, a pending VIP screen, and whether the video has played to its end.
 */
public class ClosureSessionHelper {
    private final ClosurePlayPresenter host;
    /** Whether the page may go full screen. */
    public boolean fullScreenEnabled = true;
    private boolean pausedByUser;
    private boolean screenLocked;
    private boolean vipPending;
    private boolean completed;

    public ClosureSessionHelper(ClosurePlayPresenter host) {
        this.host = host;
    }

    /** Pauses the video; a pause by the user holds until the user resumes. */
    public void pause(boolean byUser) {
        if (byUser) {
            pausedByUser = true;
        }
        if (host.playFragment != null) {
            host.playFragment.pause();
        }
    }

    public void resume() {
        pausedByUser = false;
        if (host.playFragment != null) {
            host.playFragment.startVideo();
        }
    }

    /**
     * Called when the page comes back: true when the helper keeps it as it is (the user had
     * paused), so the play fragment does not resume the video.
     */
    public boolean handleResume() {
        return pausedByUser;
    }

    public boolean isFullScreen() {
        return UIsUtils.isLandscape(host.activity);
    }

    public void toggleFullScreen() {
        if (isFullScreen()) {
            switchToHalfScreen();
        } else {
            switchToFullScreen();
        }
    }

    public void switchToFullScreen() {
        if (fullScreenEnabled && host.activity != null) {
            host.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void switchToHalfScreen() {
        if (host.activity != null) {
            host.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back from the page: full screen goes to half screen, half screen leaves the page. */
    public void back() {
        if (isScreenLocked()) {
            return;
        }
        if (isFullScreen()) {
            switchToHalfScreen();
        } else if (host.activity != null) {
            host.activity.finish();
        }
    }

    public void setScreenLocked(boolean locked) {
        screenLocked = locked;
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    /** A locked screen takes the back key. */
    public boolean isBlocked() {
        return screenLocked;
    }

    public void setVipPending(boolean pending) {
        vipPending = pending;
    }

    public void clearPending() {
        vipPending = false;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /** The video has loaded: the loading layer goes. */
    public void onLoadEnd() {
        if (host.getControlPanel() != null) {
            host.getControlPanel().finish();
        }
    }
}
