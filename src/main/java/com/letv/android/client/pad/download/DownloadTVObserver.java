/*
 * Callback contract that hands an observer a map of generic keys and values.
 */
package com.letv.android.client.pad.download;

import java.util.Map;

public interface DownloadTVObserver<T,V> {
	public void onDLoadChanged(Map<T,V> map);
}
