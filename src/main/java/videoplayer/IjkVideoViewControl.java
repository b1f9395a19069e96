package videoplayer;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view that plays through the ijk core: the short-video player's PlayerController drives
 * it by these members, as it drives the other cores by LetvMediaPlayerControl.
 */
public interface IjkVideoViewControl extends MediaController.MediaPlayerControl {

    View getView();

    /** Plays the address from the position set by setInitPosition. */
    void setVideoPlayUrl(String url);

    void setInitPosition(int position);

    void stopPlayback();

    void setParameter(int id, int value);

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    void setNewVideoViewStateChangeListener(IMediaPlayer.OnVideoViewStateChangeListener listener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);
}
