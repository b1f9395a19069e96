/*
 * Stores and reads records of local video files through the ContentResolver of the Context given
 * at construction, against LetvContentProvider.URI_LOCALVIDEOTRACE. Each
 * DownloadLocalVideoItemBean field maps to one c_ column. Adding matches existing rows by title,
 * then updates or inserts. Deleting and position updates match rows by path. The read methods
 * rebuild beans from rows and return an empty list when the query fails.
 */
package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.letv.core.bean.DownloadLocalVideoItemBean;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoTraceHandler {
	private Context mContext;

	public LocalVideoTraceHandler(Context context) {
		mContext = context;
	}

	/**
	 * If any row already has this c_title, every such row is overwritten, path included; otherwise
	 * a new row is inserted. A second bean with the same title but another path therefore replaces
	 * the first rather than adding a row.
	 */
	public void addLocalVideo(DownloadLocalVideoItemBean bean) { // 入库
		if (hasLocalVideo(bean)) {
			LogInfo.log("pathToTitle", "updateByTitle = " + bean.toString());
			updateByTitle(bean);
		} else {
			LogInfo.log("pathToTitle", "insert = " + bean.toString());
			ContentValues values = new ContentValues();
			values.put("c_title", bean.title);
			values.put("c_path", bean.path);
			values.put("c_position", bean.position);
			values.put("c_createtime", bean.fileDate);
			values.put("c_filesize", bean.fileSize);
			values.put("c_timelength", bean.fileDuration);
			values.put("c_video_w_h", bean.video_W_H);
			values.put("c_video_type", bean.videoType);
			mContext.getContentResolver().insert(LetvContentProvider.URI_LOCALVIDEOTRACE, values);
		}

	}

	/**
	 * Returns true once the update call returns, whatever number of rows changed. Returns false
	 * for a null bean or when the update throws.
	 */
	private boolean updateByTitle(DownloadLocalVideoItemBean bean) {
		try {
			if (bean != null) {

				ContentValues values = new ContentValues();
				values.put("c_title", bean.title);
				values.put("c_path", bean.path);
				values.put("c_position", bean.position);
				values.put("c_createtime", bean.fileDate);
				values.put("c_filesize", bean.fileSize);
				values.put("c_timelength", bean.fileDuration);
				values.put("c_video_w_h", bean.video_W_H);
				values.put("c_video_type", bean.videoType);

				mContext.getContentResolver().update(LetvContentProvider.URI_LOCALVIDEOTRACE,
						values, "c_title=?", new String[] { bean.title });
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	// 出库
	public void delLocalVideoItem(DownloadLocalVideoItemBean bean) {
		// Deletion goes by path, not title, unlike addLocalVideo, which matches by title.
		delLocalVideoItem(bean.path);
	}

	public void delLocalVideoItem(String path) {

		// Removes every row whose c_path equals path. When nothing matches, nothing changes.
		mContext.getContentResolver().delete(LetvContentProvider.URI_LOCALVIDEOTRACE, "c_path=?", new String[] { path });
	}

	public void delLocalVideoItem(List<DownloadLocalVideoItemBean> list) {
		for (int i = 0; i < list.size(); i++) {
			delLocalVideoItem(list.get(i));
		}
	}

	public void delLocalVideoAll() {
		// A null selection with null arguments deletes all rows of the table.
		mContext.getContentResolver().delete(LetvContentProvider.URI_LOCALVIDEOTRACE, null, null);
	}

	// 有播放记录
	public ArrayList<DownloadLocalVideoItemBean> getLocalVideoHasPosition() {
		ArrayList<DownloadLocalVideoItemBean> list = new ArrayList<DownloadLocalVideoItemBean>();
		Cursor cursor = null;
		try {

			// Both values are bound as arguments, so only rows whose position is neither -1000 nor
			// 0 are kept. For positions 0, 1500 and -1000, only the 1500 row is returned.
			String sql = "c_position not in(?,?)";
			String[] selectionArgs = new String[] { "-1000", "0" };

			cursor = mContext.getContentResolver().query(LetvContentProvider.URI_LOCALVIDEOTRACE, null, sql,
					selectionArgs, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {

					DownloadLocalVideoItemBean bean = new DownloadLocalVideoItemBean();

					bean.fileDate = cursor.getLong(cursor.getColumnIndex("c_createtime"));
					bean.fileDuration = cursor.getLong(cursor.getColumnIndex("c_timelength"));
					bean.fileSize = cursor.getLong(cursor.getColumnIndex("c_filesize"));
					bean.path = cursor.getString(cursor.getColumnIndex("c_path"));
					bean.position = cursor.getLong(cursor.getColumnIndex("c_position"));
					bean.title = cursor.getString(cursor.getColumnIndex("c_title"));
					bean.video_W_H = cursor.getString(cursor.getColumnIndex("c_video_w_h"));
					bean.videoType = cursor.getString(cursor.getColumnIndex("c_video_type"));

					list.add(bean);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after an exception, so the cursor is closed on every path. Any beans read
			// before the failure stay in the returned list.
			LetvTools.closeCursor(cursor);
		}
		return list;
	}

	/**
	 * Uses the same row-to-bean mapping as getLocalVideoHasPosition but with no selection, so
	 * every row is returned in the provider's default order.
	 */
	public ArrayList<DownloadLocalVideoItemBean> getLocalVideoList() {
		ArrayList<DownloadLocalVideoItemBean> list = new ArrayList<DownloadLocalVideoItemBean>();
		Cursor cursor = null;
		try {

			cursor = mContext.getContentResolver().query(LetvContentProvider.URI_LOCALVIDEOTRACE, null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {

					DownloadLocalVideoItemBean bean = new DownloadLocalVideoItemBean();

					bean.fileDate = cursor.getLong(cursor.getColumnIndex("c_createtime"));
					bean.fileDuration = cursor.getLong(cursor.getColumnIndex("c_timelength"));
					bean.fileSize = cursor.getLong(cursor.getColumnIndex("c_filesize"));
					bean.path = cursor.getString(cursor.getColumnIndex("c_path"));
					bean.position = cursor.getLong(cursor.getColumnIndex("c_position"));
					bean.title = cursor.getString(cursor.getColumnIndex("c_title"));
					bean.video_W_H = cursor.getString(cursor.getColumnIndex("c_video_w_h"));
					bean.videoType = cursor.getString(cursor.getColumnIndex("c_video_type"));

					list.add(bean);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LetvTools.closeCursor(cursor);
		}
		return list;
	}

	/**
	 * 获取指定path的playPosition
	 */
	public long getPlayPosition(String path) {
		// Stays -1 when no row has this path, when the cursor is null, or when the query throws.
		long position = -1;
		Cursor cursor = null;
		try {
			String sql = "c_path= ?";
			String[] selectionArgs = new String[] { path };
			String[] projection = new String[] { "c_position" };
			cursor = mContext.getContentResolver().query(LetvContentProvider.URI_LOCALVIDEOTRACE, projection, sql,
					selectionArgs, null);
			// Only the first matching row is read if several rows share the path.
			if (cursor != null && cursor.moveToNext()) {
				position = cursor.getLong(cursor.getColumnIndex("c_position"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LetvTools.closeCursor(cursor);
		}
		return position;
	}

	/**
	 * Matches by title only. Returns true when at least one row has c_title equal to bean.title,
	 * and false for a null bean or a failed query.
	 */
	public boolean hasLocalVideo(DownloadLocalVideoItemBean bean) {
		if (bean != null) {
			Cursor cursor = null;
			try {

				String sql = "c_title=?";

				cursor = mContext.getContentResolver().query(LetvContentProvider.URI_LOCALVIDEOTRACE, null, sql,
						new String[] { bean.title }, null);
				return cursor.getCount() > 0 ? true : false;

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				LetvTools.closeCursor(cursor);
			}

		}
		return false;
	}

	public void addLocalVideo(ArrayList<DownloadLocalVideoItemBean> list) {
		for (int i = 0; i < list.size(); i++) {
			// Each bean goes through its own title lookup and then an update or an insert, one
			// provider call sequence per item.
			addLocalVideo(list.get(i));
		}

	}

	/**
	 * Changes only c_position on rows with a matching c_path and leaves the other columns as they
	 * were. No row is created when none matches.
	 */
	public void updateVideoPosition(String path, long position) {
		ContentValues values = new ContentValues();
		values.put("c_position", position);
		mContext.getContentResolver().update(LetvContentProvider.URI_LOCALVIDEOTRACE, values, "c_path=?",
				new String[] { path });
	}

	public void updateVideoPosition(ArrayList<DownloadLocalVideoItemBean> list) {
		for (int i = 0; i < list.size(); i++) {
			// Each bean's position is applied by its path, not its title.
			updateVideoPosition(list.get(i).path, list.get(i).position);
		}

	}

}
