package playercontrol;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.OrientationEventListener;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.utils.UIsUtils;

/**
 * Turns the album player between half and full screen: by the device's rotation while the
 * sensor runs, or on request (enterFullScreen, toHalfScreen).
 */
public class PlayerOrientationController {
    protected AlbumPlayManager player;
    /** Rotation to landscape goes full screen only while this is set. */
    public boolean fullScreenEnabled = true;
    public boolean isFullScreen;
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private OrientationEventListener sensor;
    private boolean sensorPaused;
    /** The screen lock of the full screen controls: no rotation, no controls, until unlocked. */
    private boolean locked;
    private boolean paused;
    private boolean pausedByUser;
    private boolean pausedByRestMode;
    private boolean userPlay;
    /** Held by a layer over the video (the red packet): startPlay does not start, start() does. */
    private boolean playHeld;
    /** The play went to the music service (listen mode); the page's player stays stopped. */
    private boolean externalPlaying;
    private boolean openVip;
    private boolean openVipForDiscount;
    private boolean buyVideoSuccess;
    private boolean vipPending;
    private boolean trailPlaying;
    private boolean payViewShown;

    public PlayerOrientationController(AlbumPlayManager player) {
        this.player = player;
        sensor = new OrientationEventListener(player.activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                onRotation(degrees);
            }
        };
        if (sensor.canDetectOrientation()) {
            sensor.enable();
        }
    }

    /** Near 90 or 270 degrees goes full screen, near 0 back to half; between them nothing changes. */
    private void onRotation(int degrees) {
        if (sensorPaused || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (degrees > 60 && degrees < 120 || degrees > 240 && degrees < 300) {
            if (!isFullScreen && fullScreenEnabled) {
                enterFullScreen();
            }
        } else if ((degrees < 30 || degrees > 330) && isFullScreen && !player.isPlayModeActive()) {
            toHalfScreen();
        }
    }

    public void enterFullScreen() {
        isFullScreen = true;
        UIsUtils.setScreenLandscape(player.activity);
        UIsUtils.fullScreen(player.activity);
    }

    /** Back from full screen goes to half screen; a play that starts full screen leaves the page. */
    public void back() {
        if (isFullScreen && !player.isPlayModeActive()) {
            toHalfScreen();
        } else {
            player.activity.finish();
        }
    }

    public void toHalfScreen() {
        isFullScreen = false;
        UIsUtils.setScreenPortrait(player.activity);
        UIsUtils.cancelFullScreen(player.activity);
    }

    public void setRequestedOrientation(int orientation) {
        requestedOrientation = orientation;
        isFullScreen = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    public void pauseSensor() {
        sensorPaused = true;
    }

    public void resumeSensor() {
        sensorPaused = false;
    }

    /** Keeps the activity's orientation when the page stops, so that onResume finds it again. */
    public void saveState() {
        savedOrientation = player.activity.getRequestedOrientation();
    }

    public void onStop() {
        pauseSensor();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (savedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            player.activity.setRequestedOrientation(savedOrientation);
        }
    }

    /** The volume keys step the music volume by one. */
    public void handleVolumeKey(int keyCode) {
        PlayerTouchController touch = player.getPlayerCore();
        int step = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? -1 : 0;
        int volume = Math.max(0, Math.min(touch.getMaxVolume(), touch.getCurrentVolume() + step));
        touch.setVolume(volume, true);
    }

    public boolean isHalfShown() {
        return !isFullScreen;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            pauseSensor();
        } else {
            resumeSensor();
        }
    }

    /** While the screen is locked the controls and the screen switch wait. */
    public boolean isBusy() {
        return locked;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause(boolean byUser) {
        paused = true;
        pausedByUser = byUser;
        if (player.albumFragment != null) {
            player.albumFragment.pause();
        }
    }

    public void resume() {
        paused = false;
        pausedByUser = false;
        pausedByRestMode = false;
        if (player.albumFragment != null) {
            player.albumFragment.resume();
        }
    }

    /** Starts the play that a hold kept back. */
    public void start() {
        if (!playHeld) {
            resume();
        }
    }

    public void setPausedByUser(boolean pausedByUser) {
        this.pausedByUser = pausedByUser;
    }

    public void setPausedByRestMode(boolean pausedByRestMode) {
        this.pausedByRestMode = pausedByRestMode;
    }

    public void setUserPlay(boolean userPlay) {
        this.userPlay = userPlay;
    }

    public void setPlayHeld(boolean playHeld) {
        this.playHeld = playHeld;
    }

    public boolean isPlayBlocked() {
        return playHeld;
    }

    public void setExternalPlaying(boolean externalPlaying) {
        this.externalPlaying = externalPlaying;
    }

    public boolean isPlayDeferred() {
        return externalPlaying;
    }

    public void setOpenVip(boolean openVip) {
        this.openVip = openVip;
    }

    public void setOpenVipForDiscount(boolean openVipForDiscount) {
        this.openVipForDiscount = openVipForDiscount;
    }

    public void setBuyVideoSuccess(boolean buyVideoSuccess) {
        this.buyVideoSuccess = buyVideoSuccess;
    }

    public void markVipPending(boolean vipPending) {
        this.vipPending = vipPending;
    }

    public void setTrailPlaying(boolean trailPlaying) {
        this.trailPlaying = trailPlaying;
    }

    /** A pay launch of a logged-in user waits on the pay view instead of playing. */
    public void showPayView(boolean shown) {
        payViewShown = shown;
        paused = true;
    }

    public void destroy() {
        sensor.disable();
    }
}
