/*
 * Tracks a single cinema sound mode (0 off, 1 dolby, 2 dts), applies it through an
 * AudioPostProcess and reports it with a toast. setSoundMode is the only method that changes the
 * mode. It returns early on non-Le devices or when the mode is unchanged, and it creates the
 * processor on first use. It switches off the previous effect before switching on the new one,
 * then calls showModeToast, which reads the mode that was just stored.
 */
package album.ads;

import android.content.Context;
import android.letv.dolby.AudioPostProcess;
import android.media.AudioManager;

import com.letv.android.client.album.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.ToastUtils;

/**
 * 影院音效处理
 */
public class CinemaSoundController {
    /**
     * Starts at 0, so a first call of setSoundMode(0) does nothing and shows no toast.
     */
    private int mode = 0;
    /**
     * Set on the first enable, so the headset check runs once and later enables show the shorter
     * message.
     */
    private boolean notified;
    private AudioPostProcess audioProcessor;

    private void showModeToast() {
        if (mode != 0) {
            AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            if (!notified) {
                notified = true;
                // Either a Bluetooth A2DP or a wired headset selects the plain enabled message;
                // otherwise the message for playback without a headset is shown.
                if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                    ToastUtils.showToast(R.string.cinema_sound_enabled);
                } else {
                    ToastUtils.showToast(R.string.cinema_sound_enabled_no_headset);
                }
            } else {
                ToastUtils.showToast(R.string.play_cinema_sound_enabled);
            }
        } else {
            ToastUtils.showToast(R.string.play_cinema_sound_disabled);
        }
    }

    /**
     * 影院模式音效设置
     *
     * @param newMode，0:关闭，1:dolby，2:dts
     */
    public void setSoundMode(int newMode) {
        if (!LetvUtils.isLeDevice()) {
            return;
        }
        if (mode == newMode) {
            return;
        }
        if (audioProcessor == null) {
            audioProcessor = new AudioPostProcess(BaseApplication.getInstance());
        }
        // A newMode outside 0..2 matches no branch and leaves the mode as it was, but the toast
        // for the current mode is still shown.
        if (newMode == 0) {
            if (mode == 1) {
                audioProcessor.setDsValue("dolby", 0);
            } else if (mode == 2) {
                audioProcessor.setDsValue("dts", 0);
            }
            mode = 0;
        } else if (newMode == 1) {
            if (mode == 0) {
                audioProcessor.setDsValue("dolby", 1);
            } else if (mode == 2) {
                // Dts is turned off before dolby is turned on, so the processor never has both
                // values set to 1.
                audioProcessor.setDsValue("dts", 0);
                audioProcessor.setDsValue("dolby", 1);
            }
            mode = 1;
        } else if (newMode == 2) {
            if (mode == 0) {
                audioProcessor.setDsValue("dts", 1);
            } else if (mode == 1) {
                audioProcessor.setDsValue("dolby", 0);
                audioProcessor.setDsValue("dts", 1);
            }
            mode = 2;
        }
        showModeToast();
    }

    public int getMode() {
        return mode;
    }
}
