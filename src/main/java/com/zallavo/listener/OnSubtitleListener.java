package com.zallavo.listener;

/**
 * Handed by a video view to its decoder for the subtitles of the stream.
 */
public interface OnSubtitleListener {
}
