/*
 * Callbacks DownloadTask uses to push progress, size, percent text and state; DownloadTask binds T
 * to Integer and V to String.
 */
package com.letv.android.client.pad.download;

/**
 * 实时更新
 * 
 */
public interface DownloadUpdateListener<T,V> {
	public void updateProgress(T progress);

	public void updateFilesize(V fileSize);

	public void updatePercent(V m);

	public void updateState(T state);
}
