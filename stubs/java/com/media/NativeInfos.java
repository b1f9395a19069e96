/*
 * Stand-in for the Java side of the app's native decoder settings (com.media.NativeInfos, part of
 * the native media library that cannot be had here): the flags the players set before a play
 * address is handed to the decoder, and what the decoder reports about itself. Only the members
 * that the app calls.
 */
package com.media;

import com.letv.core.BaseApplication;

public class NativeInfos {
    /** A live stream is played. */
    public static boolean mLivePlay;
    public static boolean mIsLive;
    /** A whole file (download or offline source) is played, not a segmented stream. */
    public static boolean mOffLinePlay;
    /** The source is a plain 3gp or mp4 file that the native decoder opens itself. */
    public static boolean mIfNative3gpOrMp4;
    public static boolean isDobly;
    /** The address last handed to the decoder. */
    public static String mPlayUrl;

    /** The decoder's support level: the stream level the application found the device can play. */
    public static int getSupportLevel() {
        return BaseApplication.getInstance() == null ? 0 : BaseApplication.getInstance().getSuppportTssLevel();
    }

    /** Takes a local play address: notes it and whether it is a 3gp or mp4 file. */
    public static void doWithNativePlayUrl(String url) {
        mPlayUrl = url;
        if (url != null) {
            String lower = url.toLowerCase();
            if (lower.endsWith(".mp4") || lower.endsWith(".3gp")) {
                mIfNative3gpOrMp4 = true;
            }
        }
    }
}
