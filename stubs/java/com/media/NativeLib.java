/*
 * Stand-in for the loader of the app's native media library (libffmpeg and the letv decoder, which
 * cannot be had here). There is no native library to load, so constructing it does nothing; the
 * native methods that NativeFfmpegCmd declares stay unlinked.
 */
package com.media;

public class NativeLib {
    public NativeLib() {
    }
}
