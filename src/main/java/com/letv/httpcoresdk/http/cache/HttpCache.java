/*
 * Stores response text as files in one directory, each file named by the MD5 hex of its URL, and
 * treats a file as fresh while its last-modified time is within mCacheTime of now. saveCache
 * writes only when no fresh file exists, and readCache returns content only while the file is
 * fresh. The delete and size methods prune the cache by URL, by age or all at once.
 */
package com.letv.httpcoresdk.http.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.httpcoresdk.utils.HttpMD5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对缓存进行相关管理的类
 * 
 */
@SuppressLint("NewApi")
public class HttpCache {

	/**
	 * 5 × 1024 × 1024 = 5,242,880 bytes; once the directory total passes this, checkCacheSize
	 * deletes the whole directory.
	 */
	protected static final long DEFAULT_CACHE_AVILABLE_SPACE = 1024 * 1024 * 5;

	protected static final long CACHE_TIME = 1 * 60 * 1000;// 缓存时间,一分钟
	protected static final long MUST_LOAD_TIME = 7 * 24 * 60 * 60 * 1000;// 多少天之后本地缓存必须更新

	protected final String mCacheDir;
	protected final long mCacheTime;

	public HttpCache(String cacheDir, long cacheTime) {
		this.mCacheDir = cacheDir;
		this.mCacheTime = cacheTime;
	}

	/**
	 * 删除所有文件
	 */
	public synchronized void deleteAllCache() {
		File file = new File(mCacheDir);
		FileUtils.deleteFile(file);
	}

	/**
	 * 如果url不用保存到文件中，则此方法将没有作用
	 * 
	 * @param url
	 */
	public synchronized void deleteCache(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String key = HttpMD5Utils.toMd5(url);
		// This path is built by plain concatenation, while saveCache uses new File(dir, name), so
		// mCacheDir must end with a separator for both to reach the same file.
		File file = new File(mCacheDir + key);
		FileUtils.deleteFile(file);
	}

	/**
	 * 根据缓存的时间删除
	 * 
	 * @param url
	 */
	public void deleteFileByCacheTime(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String key = HttpMD5Utils.toMd5(url);
		File file = new File(mCacheDir + key);
		long cacheTime = System.currentTimeMillis()
				- (getCacheTime(file));
		if (cacheTime > mCacheTime) {
			file.delete();
		}
	}

	public boolean getCacheIsOverdue(String url) {
		if (TextUtils.isEmpty(url)) {
			return true;
		}
		String key = HttpMD5Utils.toMd5(url);
		File file = new File(mCacheDir + key);
		// A missing file has lastModified 0, so its age equals the whole current time and it is
		// reported overdue.
		long cacheTime = System.currentTimeMillis()
				- (getCacheTime(file));
		if (cacheTime <= mCacheTime) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 获取缓存的内容
	 * 
	 * @param url
	 * @return
	 */
	public synchronized String readCache(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		} else {
			String name = HttpMD5Utils.toMd5(url);
			File mCacheFile = new File(mCacheDir + name);
			long currentTime = System.currentTimeMillis();// 系统当前时间
			if (isExistCache(mCacheFile)
					&& (currentTime - getCacheTime(mCacheFile)) < mCacheTime) {
				return FileUtils.readFile(mCacheFile);
			}
		}
		return null;
	}

	public synchronized void saveCache(String object, String url) {
		try {
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(object)) {
				return;
			}
			String name = HttpMD5Utils.toMd5(url);
			File mCacheFile = new File(mCacheDir);
			if (!mCacheFile.exists()){
				// mkdir creates only the last directory level; if the parent is missing, the write
				// below fails with FileNotFoundException, which is printed.
				mCacheFile.mkdir();
			}
			mCacheFile = new File(mCacheFile, name);
			long currentTime = System.currentTimeMillis();// 系统当前时间
			// A fresh file is left as it is, so repeated saves within the cache time keep the
			// first content and do not renew its timestamp.
			if (isExistCache(mCacheFile)
					&& (currentTime - getCacheTime(mCacheFile)) < mCacheTime) {
				return;
			}
			if (mCacheFile.exists())
				mCacheFile.delete();
			byte[] buffer = object.getBytes();

			FileOutputStream mOutputStream = new FileOutputStream(mCacheFile);
			try {
				mOutputStream.write(buffer);
			} finally {
				mOutputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public synchronized void saveCache(String object, String url, boolean cache) {
	}
	
	public synchronized long getCacheTime(File file) {
		return file.lastModified();
	}

	public boolean isExistCache(File file) {
		return file.exists();
	}

	/**
	 * 判断缓存的空间是否超过
	 */
	public void checkCacheSize() {
		File file = new File(mCacheDir);
		long size = 0;
		try {
			size = FileUtils.getFileSize(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (size > DEFAULT_CACHE_AVILABLE_SPACE) {
			FileUtils.deleteFile(file);
		}
	}

}
