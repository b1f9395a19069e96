/*
 * Binds a playing-state panel for DLNA playback: a title line, a replay button and a row of three
 * buttons for stop, change device and remote control. showPlaying and showExit switch the title
 * text and the replay button between the playing and exited states. Clicks are forwarded to the
 * DeviceController given at construction. The button row can be sized to fixed dp values or to a
 * third of the usable screen width. The remote button appears only when the caller allows it and
 * the build, region and preference checks all pass.
 */
package dlna.playing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.dlna.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.UIsUtils;

import dlna.device.DeviceController;

import java.util.Objects;

/**
 * DLNA playing view, show playing message and control action bars.
 */
public class DlnaPlayingView implements View.OnClickListener {
    private View rootView;
    private TextView titleView;
    private TextView replayView;
    private LinearLayout buttonsLayout;
    private TextView stopView;
    private TextView changeDeviceView;
    private TextView remoteView;
    private DeviceController listener;

    /**
     * The root must be non-null; the listener may be null, and every click branch checks it before
     * use.
     */
    public DlnaPlayingView(View root, DeviceController listener) {
        Objects.requireNonNull(root, "DLNAPublicPlayingView root is null");
        rootView = root;
        this.listener = listener;
        titleView = (TextView) root.findViewById(R.id.dlna_playing_title);
        replayView = (TextView) rootView.findViewById(R.id.dlna_replay);
        buttonsLayout = (LinearLayout) rootView.findViewById(R.id.dlna_btns_layout);
        stopView = (TextView) rootView.findViewById(R.id.dlna_stop_playing);
        changeDeviceView = (TextView) rootView.findViewById(R.id.dlna_change_device);
        remoteView = (TextView) rootView.findViewById(R.id.dlna_open_remoter);
        // Only these four views get this class as click listener, and onClick tells them apart by
        // view id.
        replayView.setOnClickListener(this);
        stopView.setOnClickListener(this);
        changeDeviceView.setOnClickListener(this);
        remoteView.setOnClickListener(this);
    }

    /**
     * Set a fixed button size of 100dp x 27dp.
     */
    public void setFixedButtonSize() {
        // Layout params are edited in place, and the GONE-then-VISIBLE switch makes the row lay
        // out again with the new sizes.
        buttonsLayout.setVisibility(View.GONE);
        int width = UIsUtils.dipToPx(100f);
        int height = UIsUtils.dipToPx(27f);
        stopView.getLayoutParams().width = width;
        stopView.getLayoutParams().height = height;
        changeDeviceView.getLayoutParams().width = width;
        changeDeviceView.getLayoutParams().height = height;
        remoteView.getLayoutParams().width = width;
        remoteView.getLayoutParams().height = height;
        buttonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adjust width for normal screen. button height is 27% of button width.
     */
    public void setAutoButtonSize() {
        buttonsLayout.setVisibility(View.GONE);
        int screenWidth = UIsUtils.getScreenWidth();
        int leftPadding = UIsUtils.dipToPx(16f);
        int buttonMargin = UIsUtils.dipToPx(20f);
        // Two side paddings and four margins are taken off the screen width and the rest is split
        // across three buttons; on a 1080 px screen at 3 px per dp, (1080 - 96 - 240) / 3 = 248 px
        // wide and 248 * 27 / 100 = 66 px high, with integer division truncating.
        int buttonWidth = (screenWidth - leftPadding * 2 - buttonMargin * 4) / 3;
        int height = buttonWidth * 27 / 100;
        stopView.getLayoutParams().width = buttonWidth;
        stopView.getLayoutParams().height = height;
        changeDeviceView.getLayoutParams().width = buttonWidth;
        changeDeviceView.getLayoutParams().height = height;
        remoteView.getLayoutParams().width = buttonWidth;
        remoteView.getLayoutParams().height = height;
        buttonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 远程遥控在google发布版、港澳和关闭状态都不显示<br>
     * 非google，非港澳，打开状态显示
     * 
     * @param isVisible whether the remote control button may be shown
     */
    public void setRemoteControlVisible(boolean isVisible) {
        if (remoteView != null) {
            // Any one failing check hides the button, so isVisible true is not enough on its own.
            if (!isVisible || LetvUtils.isGooglePlay() || LetvUtils.isInHongKong()
                    || !PreferencesManager.getInstance().isRemoteControllerEnable()) {
                remoteView.setVisibility(View.GONE);
            } else {
                remoteView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * show message when playing on dlna.
     * 
     * @param title video title.
     */
    public void showPlaying(String title) {
        String playing = String.format(BaseApplication.getInstance().getString(R.string.dlna_playing), title);
        titleView.setText(playing);
        // Hiding replay here and showing it in showExit makes isReplayVisible report which of the
        // two states was set last.
        replayView.setVisibility(View.GONE);
    }

    /**
     * Show dlna connection exit.
     */
    public void showExit() {
        titleView.setText(R.string.dlna_tv_exit);
        replayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dlna_replay) {
            if (listener != null) {
                // Replay passes the controller's current device back to setDevice.
                listener.setDevice(listener.getDevice());
            }
        } else if (id == R.id.dlna_stop_playing) {
            if (listener != null) {
                // The second argument is true while the playing state is shown, that is, while the
                // replay button is hidden.
                listener.runIfAllowed(true, !isReplayVisible());
            }
        } else if (id == R.id.dlna_change_device) {
            if (listener != null) {
                listener.setEnabled(false);
            }
        } else if (id == R.id.dlna_open_remoter) {
            if (listener != null) {
                listener.release();
            }
        }
    }

    public boolean isReplayVisible() {
        return replayView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }
}
