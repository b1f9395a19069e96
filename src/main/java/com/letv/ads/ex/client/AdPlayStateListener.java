/*
 * Callback interface that receives ad playback state changes packed in a Bundle, together with
 * integer state codes from -1 (error) up to 6 and a bundle key name.
 */
package com.letv.ads.ex.client;

import android.os.Bundle;

public interface AdPlayStateListener {
    public static int PLAY_STATE_ERROR = -1;
    public static int PLAY_STATE_LOADING = 0;
    public static int PLAY_STATE_DILE = 1;
    public static int PLAY_STATE_PREPARED = 2;
    public static int PLAY_STATE_STARTED = 3;
    public static int PLAY_STATE_COMPLETE = 4;
    public static int PLAY_STATE_PLAYING = 5;
    public static int PLAY_STATE_ANIMATION_START = 6;
    
    /**
     * The key name that goes with the codes above when they are read from or put into the Bundle
     * passed to onADPlayStateChange.
     */
    public static String KEY_STATE = "state";
    
    public void onADPlayStateChange(Bundle state);
}
