/*
 * Relays play/pause, seek and drag events to the DLNA protocol object held by the given
 * controller, doing nothing while that protocol is null. Keeps the two buttons' icons matched.
 * Icons change only in onPlayStarted, in pause and during user drags; togglePlayback itself
 * changes no icon.
 */
package playercontrol;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;

import app.album.controller.AlbumMediaController2;
import com.letv.android.client.album.view.AlbumWordImageView;

/**
 * DLNA播放控制器，代理了进度条和播放按钮
 */
public class DlnaProgressController implements ControlListener {
    private ImageView playButton, secondaryButton;
    private int lastProgress = -1;
    private AlbumMediaController2 dlnaController;

    public DlnaProgressController(ImageView playButton, ImageView secondaryButton,
                                  AlbumMediaController2 dlnaController) {
        this.playButton = playButton;
        this.secondaryButton = secondaryButton;
        this.dlnaController = dlnaController;
    }

    @Override
    public void togglePlayback() {
        if (null != dlnaController.dlnaProtocol) {
            dlnaController.dlnaProtocol.protocolClickPauseOrPlay();
        }
    }

    @Override
    public void onPlayStarted(boolean isLoading) {
        playButton.setImageResource(R.drawable.album_pause_btn);
        secondaryButton.setImageResource(R.drawable.album_pause_btn);
        AlbumWordImageView.say("暂停", playButton, secondaryButton);
    }

    @Override
    public void seekTo(int progress) {
        // The seek value is passed on unchanged.
        if (null != dlnaController.dlnaProtocol) {
            dlnaController.dlnaProtocol.protocolSeek(progress);
        }
    }

    @Override
    public void finish() {
        //no-op
    }

    /**
     * Follows the same direction rule as the album presenter: the first move after a reset sets no
     * icon, and an unchanged value shows backward.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && lastProgress != -1) {
            playButton.setImageResource(
                    progress > lastProgress ? R.drawable.album_forward_btn : R.drawable.album_backward_btn);
            secondaryButton.setImageResource(
                    progress > lastProgress ? R.drawable.album_forward_btn : R.drawable.album_backward_btn);
        }
        lastProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (dlnaController.dlnaProtocol != null) dlnaController.dlnaProtocol.protocolStartTracking();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reset before the null check so the next drag starts fresh. The raw seek bar value is
        // sent, with no scaling by 1000.
        lastProgress = -1;
        if (dlnaController.dlnaProtocol != null) {
            dlnaController.dlnaProtocol.protocolStopTracking(seekBar.getProgress());
        }
    }

    @Override
    public void pause() {
        playButton.setImageResource(R.drawable.album_play_btn);
        secondaryButton.setImageResource(R.drawable.album_play_btn);
        AlbumWordImageView.say("播放", playButton, secondaryButton);
    }
}
