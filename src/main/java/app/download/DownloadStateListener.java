/*
 * Callbacks for when a download starts and when it succeeds.
 */
package app.download;

public interface DownloadStateListener {
	
	public void begin();
	
	public void success();

}
