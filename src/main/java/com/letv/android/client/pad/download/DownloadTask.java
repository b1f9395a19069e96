/*
 * Runs one download job as an AsyncTask. onPreExecute marks the job as state 1 and records the
 * file path. doInBackground resolves a playable URL, then streams the response into a local file,
 * resuming with a Range request when part of the file exists. Progress passes through
 * publishProgress to onProgressUpdate, which updates the job and throttles listener calls. The
 * volatile interrupt flag is shared by the copy loop and the cancel methods, and onPostExecute
 * uses it to store the final state: 0 when interrupted, 2 on success, 3 on failure.
 */
package com.letv.android.client.pad.download;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.LetvConfiguration;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.RealPlayUrlInfo;
import com.letv.android.client.pad.domain.TimestampBean;
import com.letv.android.client.pad.domain.Video;
import com.letv.android.client.pad.domain.VideoFile;
import com.letv.android.client.pad.play.PlayURLUtils;
import com.letv.android.client.pad.utils.AndroidHttpClient;
import com.letv.android.client.pad.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 下载任务实现
 * 
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

	private static final String TAG = DownloadTask.class.getSimpleName();
	/**
	 * Bytes already on disk when a resumed request succeeds. It is added to copy's count, because
	 * copy only counts bytes read in the current call.
	 */
	private long previousFileSize;
	/**
	 * Content length from the response, or -1 when the server reports none. It is also pushed to
	 * the UI thread through the two-value publishProgress call.
	 */
	private long totalSize;
	private DownloadJob mJob = null;
	private DownloadUpdateListener<Integer, String> downloadUpdate = null;
	private AndroidHttpClient client = null;
	
	/**
	 * Written by the cancel methods and read by the worker's copy loop, so volatile makes each
	 * thread see the other's writes.
	 */
	private volatile boolean interrupt = false;
	private int errStatusCode = 3;

	private static final int BUFFER_SIZE = 8 * 1024;
	/**
	 * Start of the current throttle window in ms, or -1 when no window is open.
	 */
	long previousTime = -1;
	long expireTime = 0;
	private final long TIME_REFRESH = 100;
	private String downpath;
	private File file;
	private String videoid;

	public DownloadTask(DownloadJob mJob) {
		this.mJob = mJob;
		// Builds "<title>_<videoid>.mp4" with path separators turned into underscores. For
		// example, title "A/B" and id "9" give "A_B_9.mp4".
		String fileName = toFileNamePart(mJob.getDownLoadInfo().getTitle()) + "_"
				+ toFileNamePart(mJob.getDownLoadInfo().getVideoid()) + ".mp4";
		downpath = ExternalStorage.defaultInstance().getPath() + fileName;
		file = new File(downpath);
		videoid = mJob.getDownLoadInfo().getVideoid();
	}

	private static String toFileNamePart(String name) {
		if (name == null) {
			return null;
		}
		return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
	}

	public void setDownloadUpdateListener(DownloadUpdateListener<Integer, String> downloadUpdate) {
		this.downloadUpdate = downloadUpdate;
	}

	/** 更新进度条百分比 **/
	public void onUpdateProgress(int progress) {
		if (downloadUpdate != null) {
			downloadUpdate.updateProgress(progress);
		}

	}

	/** 更新文件字节大小 **/
	public void onUpdateFilesize(String fileSize) {
		if (downloadUpdate != null) {
			downloadUpdate.updateFilesize(fileSize);
		}

	}

	/** 文件字节流和百分比 **/
	public void onUpagePercent(String percent) {
		if (LetvConfiguration.getDebug()) {
		}
		if (downloadUpdate != null)
			downloadUpdate.updatePercent(percent);
	}

	/** 更新状态 **/
	public void onUpdateState(int state) {
		if (downloadUpdate != null)
			downloadUpdate.updateState(state);
	}

	/**
	 * Same persistence as updateDatabase, but without the "start_next_task" broadcast, so no
	 * follow-on download is triggered.
	 */
	public void updateDatabase_exit(int state) {
		mJob.setmDownState(state);
		mJob.getDownLoadInfo().setDownState(state);
		mJob.notifyDownloadEnded();
		DownloadManager dm = mJob.getDlManager();
		String videoid = mJob.getDownLoadInfo().getVideoid();
		dm.getDownloadProvider().updateDownState(videoid, "" + (state));
		long curSize = mJob.getDownLoadInfo().getCurrSize();
		dm.getDownloadProvider().updateCurrSize(videoid, "" + curSize);
	}

	/**
	 * Stores the state on the job and in the provider, saves the current byte count, and then
	 * broadcasts "start_next_task" so a listener can begin the next job.
	 */
	public void updateDatabase(int state) {
		mJob.setmDownState(state);
		mJob.getDownLoadInfo().setDownState(state);
		mJob.notifyDownloadEnded();
		DownloadManager dm = mJob.getDlManager();
		String videoid = mJob.getDownLoadInfo().getVideoid();
		dm.getDownloadProvider().updateDownState(videoid, "" + (state));
		long curSize = mJob.getDownLoadInfo().getCurrSize();
		dm.getDownloadProvider().updateCurrSize(videoid, "" + curSize);
		Intent intent = new Intent("start_next_task");
		mJob.getDlManager().getContexts().sendBroadcast(intent);
	}

	@Override
	protected void onPreExecute() {
		// State 1 is written here before any network work; getDownLoadingCounts and getDownLoading
		// select on this value.
		mJob.setmDownState(1);
		mJob.getDownLoadInfo().setDownState(1);
		mJob.getDownLoadInfo().setDownpath(downpath);
		mJob.getDlManager().getDownloadProvider().updateDownPath(videoid, downpath);
		mJob.notifyDownloadStarted();
		mJob.getDlManager().getDownloadProvider().updateDownState(videoid, "1");
		onUpdateState(1);
		mJob.setDownpath(file.getPath());
		mJob.getDlManager().getDownloadProvider().updateDownPath(videoid, file.getPath());
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {

		try {
			return download();
		} catch (SocketException e) {
			// The flag is set but there is no return here, so the method returns false.
			// onPostExecute still stores state 0 because it checks interrupt first.
			interrupt = true;
			errStatusCode = 8;
		} catch (SocketTimeoutException e) {
			interrupt = true;
			errStatusCode = 7;
			// Returns true, but interrupt also makes onPostExecute store state 0 rather than 2.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null)
				client.close();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Interrupt takes precedence over the result. Any interrupted run is stored as 0, whatever
		// doInBackground returned.
		if (interrupt) {
			updateDatabase(0);
			onUpdateState(0);
		} else {
			if (result) {
				updateDatabase(2);
				onUpdateState(2);
			} else {
				updateDatabase(3);
				onUpdateState(3);
			}
		}
		mJob.recycle();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Two values carry (0, totalSize) from download before copying starts; one value carries
		// the bytes copied so far in this request.
		if (values.length > 1) {
			totalSize = values[1];
			if (totalSize == -1) {
				onUpdateState(3);
			}
		} else {
			long downloadSize = values[0];
			// The percentage includes resumed bytes. Example: previousFileSize 1000, downloadSize
			// 500 and totalSize 3000 give round(1500 / 3000 × 100) = 50.
			int downloadPercent = Math.round((previousFileSize + downloadSize) * 1.0F / totalSize * 100.0F);
			mJob.getDownLoadInfo().setCurrSize((previousFileSize + downloadSize));
			mJob.getDownLoadInfo().setFileSize(totalSize);
			mJob.setmProgress(downloadPercent);
			mJob.setmDownPercent(DownloadUtils.calcProgreseFloat(previousFileSize + downloadSize,totalSize));
			// The first call only opens a window. A later call more than TIME_REFRESH ms after it
			// notifies the listeners and resets the window, so listener updates are throttled
			// while the job fields update on every call.
			if (previousTime > 0) {
				expireTime = System.currentTimeMillis() - previousTime;
				if (expireTime > TIME_REFRESH) {
					previousTime = -1;
					expireTime = 0;
					onUpdateProgress(downloadPercent);
					onUpagePercent(DownloadUtils.calcProgreseFloat(previousFileSize + downloadSize, totalSize));
				}
			} else {
				previousTime = System.currentTimeMillis();
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// When AsyncTask is cancelled it calls onCancelled instead of onPostExecute, so the state
		// written by cancelTask or cancelToWait remains the final one.
		interrupt = true;
	}

	public void cancelTask() {
		Log.e("TT", "cancleTask--" + mJob.getmVideoId() + "-" + this);
		interrupt = true;
		// State 4 is persisted before cancel(true). After cancellation onPostExecute does not run,
		// so nothing overwrites it.
		updateDatabase(4);
		onUpdateState(4);
		cancel(true);
	}

	public void cancelToWait() {
		interrupt = true;
		updateDatabase(0);
		onUpdateState(0);
		cancel(true);
	}

	private boolean download() throws Exception {
		Log.i("DDF", "download----------");
		client = AndroidHttpClient.newInstance("DownloadTask");
		String mmsid = mJob.getDownLoadInfo().getMmsid();
		Log.i("DDF", "mmsid_pre=" + mmsid);
		// When no mmsid is stored, it is looked up. For type "1" it comes from the album's episode
		// list, indexed by episode_id; otherwise it comes from the video record for specialId.
		if (TextUtils.isEmpty(mmsid)) {
			String type = mJob.getDownLoadInfo().getType();
			if (type.equals("1")) {
				Album album = HttpApiImpl.httpApiImpl.getAlbumDetails(mJob.getDownLoadInfo().getSpecialId(), type);
				Group<Episode> listvideo;
				// The last argument to getListVideo is "1" when the album style is "2" and "0"
				// otherwise. After that, both branches read the episode at the same index.
				if (album.getStyle().equals("2")) {
					listvideo = HttpApiImpl.httpApiImpl.getListVideo("" + mJob.getDownLoadInfo().getSpecialId(), "0",
							"1", album.getEpisode(), "1", "1");
				} else {
					listvideo = HttpApiImpl.httpApiImpl.getListVideo("" + mJob.getDownLoadInfo().getSpecialId(), "0",
							"1", album.getEpisode(), "1", "0");
				}
				album.setEpisodes(listvideo);
				Episode epi = album.getEpisodes().get(Integer.parseInt(mJob.getDownLoadInfo().getEpisode_id()));
				mmsid = epi.getMmsid();
			} else {
				Video video = HttpApiImpl.httpApiImpl.getVideoData(mJob.getDownLoadInfo().getSpecialId());
				mmsid = video.getMmsid();
			}
		}
		Log.i("DDF", "mmsid=" + mmsid);

		// 清晰度
		String definition = mJob.getDownLoadInfo().getDefinition();
		// High definition is chosen only when definition is exactly "1"; a null definition counts
		// as false.
		boolean def_Hd = "1".equals(definition);
		// 是否dobly
		boolean isDobly = Integer.parseInt(mJob.getDownLoadInfo().getCid()) == 1001;
		String realUrl = "";
		// The file key is computed from the mmsid and the server time, and the same tm value is
		// sent with it in getVideoFile.
		String tm = String.valueOf(TimestampBean.getTm().getCurServerTime());
		String key = PlayURLUtils.generateVideoFileKey(mmsid, tm);
		try {
			VideoFile videoFile = HttpApiImpl.httpApiImpl
					.getVideoFile(mmsid, 2, "n0", false, tm, key, mJob.getDownLoadInfo().getVideoid());
			RealPlayUrlInfo realPlayUrlInfo = PlayURLUtils.getRealUrl(PlayURLUtils.getDDUrls(videoFile, def_Hd,
					isDobly), "", "");
			realUrl = realPlayUrlInfo.getRealUrl();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			interrupt = true;
			errStatusCode = 7;
			return true;
		}
		if (TextUtils.isEmpty(realUrl))
			return false;
		HttpGet httpGet = new HttpGet(realUrl);
		HttpResponse response = null;
		try {
			response = client.execute(httpGet);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			interrupt = true;
			errStatusCode = 7;
			return true;
		}
		int responseCode = response.getStatusLine().getStatusCode();
		if (responseCode != 200)
			return false;
		// Stored immediately, so the provider holds the full size even if the copy later stops.
		totalSize = response.getEntity().getContentLength();

		mJob.getDlManager().getDownloadProvider().updateEndLength(mJob.getDownLoadInfo().getVideoid(), "" + totalSize);

		File pf = file.getParentFile();
		if (!pf.exists()) {
			pf.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		// Resume only when a non-empty partial file is shorter than a known total. The second
		// request asks for bytes from the current file length onward.
		if (file.length() > 0 && totalSize > 0 && totalSize > file.length()) {
			// 断点续传
			httpGet.addHeader("Range", "bytes=" + file.length() + "-");
			previousFileSize = file.length();
			client.close();
			mJob.getDownLoadInfo().setCurrSize(previousFileSize);
			mJob.getDlManager().getDownloadProvider().updateCurrSize(videoid, String.valueOf(previousFileSize));

			client = AndroidHttpClient.newInstance("DownloadTask");
			response = client.execute(httpGet);
			// Any status other than 206 means the server ignored the range. The file is emptied
			// and the copy restarts from byte 0.
			if (response.getStatusLine().getStatusCode() != 206) {
				previousFileSize = 0;
				mJob.getDownLoadInfo().setCurrSize(previousFileSize);
				file.delete();
				file.createNewFile();
			}
		} else if (file.exists() && totalSize != -1 && totalSize <= file.length()) {
			mJob.getDownLoadInfo().setCurrSize(file.length());
			mJob.getDownLoadInfo().setFileSize(totalSize);
			mJob.setmProgress(100);
			/** 完成下载后更新百分比 以及进度条 **/
			mJob.setmDownPercent("100");
			return true;
		}

		long storage = ExternalStorage.defaultInstance().getBlockCount();
		// When the remaining bytes exceed the value ExternalStorage reports, the download is
		// skipped and interrupt makes onPostExecute store state 0.
		if (totalSize - file.length() > storage) {
			errStatusCode = 6;
			interrupt = true;
			client.close();
		} else {
			InputStream input = response.getEntity().getContent();
			RandomAccessFile outputStream = new RandomAccessFile(file, "rw");
			publishProgress(new Integer[] { 0, (int) totalSize });
			int bytesCopied = copy(input, outputStream);

			// A short copy with a known total and no interruption throws. doInBackground then
			// returns false and the job gets state 3.
			if (((previousFileSize + bytesCopied) != totalSize) && (totalSize != -1) && !interrupt) {
				throw new IOException("Download incomplete: " + bytesCopied + " != " + totalSize);
			}
			outputStream.close();
			client.close();
			client = null;
			Log.e(TAG, "Download completed successfully.");
		}
		return true;
	}

	/**
	 * Simple one thread write method
	 * 
	 * @throws Exception
	 */
	public int copy(InputStream input, RandomAccessFile out) throws Exception {
		byte[] buffer = new byte[BUFFER_SIZE];
		BufferedInputStream bis = new BufferedInputStream(input, BUFFER_SIZE);
		int count = 0, n = 0;
		// Seeking to the end appends after any resumed bytes; on a fresh or emptied file the
		// length is 0.
		out.seek(out.length());
		try {
			while (!interrupt && (n = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
				out.write(buffer, 0, n);
				count += n;
				publishProgress(new Integer[] { count });
				
				if(!Utils.netWorkAvailabe(mJob.getDlManager().getContexts())){
					interrupt = true;
					errStatusCode = 8;
					break;
				}
				
			}

		} catch (Exception e) {
			if(!Utils.netWorkAvailabe(mJob.getDlManager().getContexts())){
				interrupt = true;
				errStatusCode = 8;
			}
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
			try {
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return count;
	}

}
