/*
 * Plays a single audio URI through an IjkMediaPlayer while managing system audio focus, a
 * headphone-unplug receiver and a Wi-Fi lock. play(uri) releases any previous player, builds a new
 * one, prepares it asynchronously and attaches callbacks; onPrepared then starts playback unless
 * the player is paused or has no focus. Focus changes go through focusListener into
 * configurePlayerState, which either suspends or resumes, and resumeOnFocus carries the wish to
 * restart across a focus loss. State is held as STATE_ ints and reported to one PlayerListener;
 * pause, suspend and reset keep the player, while stop releases it.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.letv.android.client.letvmusiclib.MusicService;
import com.letv.core.db.PreferencesManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import video.util.MusicLog;

public final class AudioPlayer {
    /**
     * Starts at no focus; resume() requests focus whenever it finds this value, and play always
     * requests it.
     */
    private int           audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;

    private static final String TAG = MusicLog.tagFor(AudioPlayer.class);
    /**
     * On ACTION_AUDIO_BECOMING_NOISY it does not pause this object directly but sends a pause
     * command to MusicService, and only while isActive() holds, so after pause() (STATE_PAUSE) or
     * reset() nothing is sent.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                MusicLog.debug(TAG, "Headphones disconnected.");
                // send an intent with a pause command to the service
                if (isActive()) {
                    Intent i = new Intent(context, MusicService.class);
                    i.setAction("com.example.android.uamp.ACTION_CMD");
                    i.putExtra("CMD_NAME", "CMD_PAUSE");
                    AudioPlayer.this.context.startService(i);
                }
            }
        }
    };
    private final IntentFilter     noisyFilter   = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final Context          context;
    /**
     * Set when focus is lost while playing, when resume() is refused focus, and by play();
     * configurePlayerState consumes and clears it once focus returns.
     */
    private       boolean          resumeOnFocus;
    /**
     * Guards register and unregister so each happens once; Context.unregisterReceiver throws for a
     * receiver that is not registered.
     */
    private       boolean          receiverRegistered;
    private       IjkMediaPlayer player          = null;
    /**
     * One of the STATE_ constants; getState() exposes it only while a player exists.
     */
    private       int              state;
    private       boolean          ready;
    private       PlayerListener   listener;
    /**
     * Becomes true in onPrepared and is reset by play(); it gates seeking, resume() and
     * getCurrentPosition().
     */
    private       boolean          prepared;
    /**
     * Seek target kept while the player is still preparing, applied in onPrepared.
     */
    private       int              seekPosition;

    private final AudioManager.OnAudioFocusChangeListener focusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    MusicLog.debug(TAG, "onAudioFocusChange. focusChange=", focusChange);
                    // Both transient and permanent loss set NO_DUCK and record whether playback
                    // was running; focus values not listed leave audioFocusState unchanged but
                    // still reach configurePlayerState.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            audioFocusState = AUDIO_FOCUSED;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Audio focus was lost, but it's possible to duck (i.e.: play quietly)
                            audioFocusState = AUDIO_NO_FOCUS_CAN_DUCK;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // Lost audio focus, but will gain it back (shortly), so note whether
                            // playback should resume
                            audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                            resumeOnFocus = player != null && player.isPlaying();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // Lost audio focus, probably "permanently"
                            audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                            resumeOnFocus = player != null && player.isPlaying();
                            break;
                    }

                    if (player != null) {
                        // Update the player state based on the change
                        configurePlayerState();
                    }
                }
            };

    /**
     * Only NO_DUCK is tested explicitly, so CAN_DUCK counts as having focus in
     * configurePlayerState and playback continues.
     */
    private static final int AUDIO_NO_FOCUS_NO_DUCK  = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED           = 2;

    /**
     * These values go to PlayerListener.onStateChanged; STATE_PAUSE comes from pause() and
     * STATE_PAUSED from suspend(), and only the latter counts for isActive().
     */
    private static final int STATE_NONE    = 0;
    private static final int STATE_STOPPED = 1;
    private static final int STATE_PAUSED  = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_ERROR   = 7;
    private static final int STATE_RESET   = 9;
    private static final int STATE_PAUSE   = 10;

    private final AudioManager audioManager;
    private final WifiManager.WifiLock wifiLock;

    /**
     * The application context is stored, so receiver registration and service starts use it rather
     * than the caller; the Wi-Fi lock is created here but only acquired by play or resume.
     */
    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.wifiLock = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        if(player==null){
            player = new IjkMediaPlayer();
        }
    }

    /**
     * Any result other than granted is recorded as NO_DUCK, which resume() uses to decide whether
     * to defer playback.
     */
    private void acquireAudioFocus() {
        MusicLog.debug(TAG, "tryToGetAudioFocus");
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = AUDIO_FOCUSED;
        }else {
            audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Reconfigures the player according to audio focus settings
     */
    private void configurePlayerState() {
        MusicLog.debug(TAG, "configurePlayerState. mCurrentAudioFocusState=", audioFocusState);
        // If resume() runs while not yet prepared it does nothing, but resumeOnFocus is still
        // cleared; onPrepared then decides from state and focus alone.
        if (audioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
            // We don't have audio focus and can't duck, so we have to pause
            suspend();
        } else {
            // we have audio focus: register for headphone-disconnects
            registerNoisyReceiver();
            if (resumeOnFocus) {
                resume();
                resumeOnFocus = false;
            }
        }
    }

    /**
     * audioFocusState changes only when the system confirms the abandon.
     */
    private void giveUpAudioFocus() {
        MusicLog.debug(TAG, "giveUpAudioFocus");
        if (audioManager.abandonAudioFocus(focusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * With releasePlayer false the player and its position are kept and only the Wi-Fi lock is
     * dropped.
     */
    private void releaseResources(boolean releasePlayer) {
        MusicLog.debug(TAG, "releaseResources. releasePlayer=", releasePlayer);
        if(releasePlayer){
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }

        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    public void seekTo(int pos) {
        MusicLog.debug(TAG, "seekTo called with ", pos);

        if (player == null) {
            return;
        }
        // A target within the last 5 s ends playback instead of seeking: with duration 200000 and
        // pos 196000 the gap is 4000, so it pauses and reports completion; pos 200000 gives gap 0
        // and takes the normal seek path.
        if(player.getDuration()>0 && player.getDuration()-pos>0 && player.getDuration()-pos<5000){//5s
            player.pause();
            state = STATE_STOPPED;

            if (listener != null) {
                listener.onCompletion();
            }
            return;
        }

        if (prepared) {
            player.seekTo(pos);

        } else if(!prepared){
            // Before preparation the position is stored and applied by onPrepared.
            seekPosition = (int) pos;
        }
    }

    public void setSpeed(float speed) {
        if (player != null) {
            // resume() and onPrepared reapply the saved preference speed, overriding this value.
            player.setSpeed(speed);
        }
    }

    /**
     * Focus and the receiver are dropped before the listener is told, and the player is released
     * last; getState() then returns STATE_NONE, not STATE_STOPPED, because the player is null.
     */
    public void stop(boolean notifyListeners) {
        giveUpAudioFocus();
        unregisterNoisyReceiver();
        state = STATE_STOPPED;
        if (listener != null && notifyListeners) {
            listener.onStateChanged(STATE_STOPPED);
        }
        releaseResources(true); // release everything
    }

    public int getState() {
        if(player==null){
            return STATE_NONE;
        }
        return state;
    }

    /**
     * Unlike suspend(), focus and the noisy receiver stay in place, but STATE_PAUSE makes
     * isActive() false so unplugging sends no command.
     */
    public void pause() {
        state = STATE_PAUSE;

        if (player != null) {
            player.pause();
        }

        releaseResources(false); // retain the media player
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Used on focus loss; STATE_PAUSED keeps isActive() true.
     */
    public void suspend() {
        state = STATE_PAUSED;
        if (player != null) {
            player.pause();
        }

        releaseResources(false); // retain the media player
        unregisterNoisyReceiver();
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void resume() {
        // Does nothing until preparation finishes. When focus is refused, resumeOnFocus is set and
        // the focus callback completes the resume later.
        if (prepared) {
            if (audioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
                acquireAudioFocus();
                if (audioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
                    resumeOnFocus = true;
                    return;
                }
            }
            registerNoisyReceiver();
            if (!wifiLock.isHeld()) {
                wifiLock.acquire();
            }
            // start is skipped if already playing, but PLAYING is still reported.
            if (player != null && !player.isPlaying()) {
                player.start();
                player.setSpeed(PreferencesManager.getInstance().getAlbumPlaySpeed());
            }

            state = STATE_PLAYING;
            if (listener != null) {
                listener.onStateChanged(STATE_PLAYING);
            }
        }
    }

    public void play(Uri uri) {
        MusicLog.debug(TAG, "play");
        // Marks that playback is wanted, so a focus gain that arrives while preparing lets
        // configurePlayerState call resume().
        resumeOnFocus=true;
        acquireAudioFocus();
        registerNoisyReceiver();
        prepared=false;
        state = STATE_NONE;
        // seekPosition is cleared, so a position stored for an earlier source is not applied.
        seekPosition = 0;
        // Frees the previous player and Wi-Fi lock before a fresh player takes the new source.
        releaseResources(true); // release everything

        if(player ==null){
            player = new IjkMediaPlayer();
        }
        try {
            player.setDataSource(uri.toString());
            player.prepareAsync();

            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    MusicLog.debug(TAG, "player onPrepared");
                    MusicLog.debug(TAG, "player seekTo " + seekPosition);
                    prepared = true;
                    // Example: pause() called before preparation finishes leaves STATE_PAUSE, so
                    // the player only moves to seekPosition and stays silent.
                    if (state == STATE_PAUSE || state == STATE_PAUSED
                            || audioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
                        player.seekTo(seekPosition);
                        return;
                    }
                    player.start();
                    player.setSpeed(PreferencesManager.getInstance().getAlbumPlaySpeed());
                    player.seekTo(seekPosition);

                    state = STATE_PLAYING;
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                }
            });
            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    MusicLog.debug(TAG, "player onError: " + i + "  extra:" + i1);
                    // Errors are reported as STATE_ERROR.
                    state = STATE_ERROR;
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                    return false;
                }
            });
            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    MusicLog.debug(TAG, "player onCompletion");
                    // Same outcome as a seek into the last 5 s: state stopped and onCompletion.
                    state = STATE_STOPPED;
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
            player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mediaPlayer) {
                    MusicLog.debug(TAG, "player onSeekComplete");

                    // Seeks made while paused or before preparation do not start playback or
                    // notify the listener.
                    if (prepared && state == STATE_PLAYING) {
                        MusicLog.debug(TAG, "player onSeekComplete, position: " + player.getCurrentPosition());

                        // Restarts playback after a seek only while the player is playing.
                        mediaPlayer.start();
                        state = STATE_PLAYING;
                        if (listener != null) {
                            listener.onStateChanged(state);
                        }
                    }
                }
            });
        } catch (IOException e) {
            // On failure the error state is reported, and the Wi-Fi lock is not taken.
            e.printStackTrace();
            // Leaves the fresh player without a prepare call; resume() stays a no-op because
            // prepared is false.
            state = STATE_ERROR;
            if (listener != null) {
                listener.onStateChanged(state);
            }
            return;
        }
        wifiLock.acquire();
    }

    public void reset() {
        // Keeps the player and focus; STATE_RESET makes isActive() false.
        state = STATE_RESET;
        if (player != null) {
            player.pause();
        }
        releaseResources(false); // retain the media player
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        // Returns 0 until preparation finishes, so callers see no stale position from an earlier
        // source.
        return player != null && prepared ? (int) player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public boolean isPlaybackAvailable() {
        // Reports true whatever the player state.
        return true;
    }

    public boolean isActive() {
        // True for a playing or suspended player; false after pause(), stop(), reset(), an error
        // or completion.
        return state == STATE_PLAYING || state == STATE_PAUSED;
    }
}
