/*
 * Static helpers that read and write the app's local tables through the ContentResolver of the
 * Context passed in: favourites (collect), play history (album), per-album episode lists, search
 * history and splash push images, with one read-only count on the download table. Each method
 * builds ContentValues or a selection, calls the resolver, maps cursor rows onto domain objects
 * and closes the cursor, so the class keeps no state of its own. Some flows need a fixed order of
 * calls: insertRecord deletes an album's history rows before inserting the new one,
 * saveSearchHistory trims the table through removeOne before inserting, and updateEpisodeList
 * counts the stored episodes before it replaces them.
 */
package com.letv.android.client.pad.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.CollectCidCountItem;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.domain.PushImage;
import com.letv.android.client.pad.domain.Video;
import com.letv.android.client.pad.play.PlayActivity;
import com.letv.android.client.pad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类提供将用户选择的专辑插入数据库表（收藏和播放记录）以及从数据库中获取内容的相关方法
 * 
 */
public class DBUtils {
	/**
	 * 将传入的专辑实体插入收藏对应表的相应列中
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @param album
	 *            对应视频信息实体（专辑）
	 * @return 返回收藏操作结果
	 */
	public static Uri insertCollect(Context activity, Album album, int cid, boolean isYL) {
		// Returns null when the album, the context or a non-empty album id is missing; otherwise
		// it returns the row URI from the insert. The row is stored as non-VIP, with "false" and
		// empty strings in the VIP columns.
		Uri uri = null;
		if (album != null && activity != null && album.getId() != null && !"".equals(album.getId())) {
			ContentResolver resolver = activity.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("albumid", album.getId());
			values.put("name", album.getTitle());
			values.put("style", album.getStyle());
			// Stored as the text "true" or "false", not as a boolean.
			values.put("is_yl", String.valueOf(isYL));
			values.put("at", album.getAt());
			values.put("v_type", album.getType());
			values.put("icon", album.getIcon());
			// cid is stored as text, so cid 5 becomes "5", which is the string getCollectListByCid
			// later matches.
			values.put("cid", cid + "");
			values.put("isvip", "false");
			values.put("vip_price", "");
			values.put("vip_pf", "");
			values.put("vip_allowmonth", "");
			// No duplicate check is made here; isCollectAlbum is the check this class offers for
			// an albumid that is already stored.
			uri = resolver.insert(LetvDatabase.CollectTable.CONTENT_URI, values);
		}
		return uri;
	}

	/**
	 * 将传入的视频实体插入收藏对应表的相应列中
	 * 
	 * @param activity
	 *            对应播放Activity
	 * @param mVideo
	 *            对应视频信息实体
	 * @return 返回收藏操作结果
	 */
	public static Uri insertCollect(PlayActivity activity, Video mVideo, int cid, boolean isYL) {
		// The video's vid goes into the albumid column, which is why isCollectAlbum(Context,
		// Video) looks up that column by vid. style, at and v_type are fixed values here rather
		// than values taken from the video.
		Uri uri = null;
		if (mVideo != null && activity != null && mVideo.getVid() != null && !"".equals(mVideo.getVid())) {
			ContentResolver resolver = activity.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("albumid", mVideo.getVid());
			values.put("name", mVideo.getTitle());
			values.put("style", "3");// 专辑样式
			values.put("is_yl", String.valueOf(isYL));
			values.put("at", "2");
			values.put("v_type", 3);// 视频类型
			values.put("icon", mVideo.getIcon());
			values.put("cid", cid + "");
			values.put("isvip", "false");
			values.put("vip_price", "");
			values.put("vip_pf", "");
			values.put("vip_allowmonth", "");
			uri = resolver.insert(LetvDatabase.CollectTable.CONTENT_URI, values);
		}
		return uri;
	}

	/**
	 * 将传入的VIP专辑实体插入收藏对应表的相应列中
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @param album
	 *            对应视频信息实体（专辑）
	 * @return 返回收藏操作结果
	 */
	public static Uri insertVipCollect(Context activity, Album album, boolean isYL) {
		// VIP variant: cid comes from the album itself rather than from a parameter, isvip is
		// "true", and price, pf and allowmonth are copied from the album. The same null and empty
		// id guard as the non-VIP insert applies.
		Uri uri = null;
		if (album != null && activity != null && album.getId() != null && !"".equals(album.getId())) {
			ContentResolver resolver = activity.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("albumid", album.getId());
			values.put("name", album.getTitle());
			values.put("style", album.getStyle());
			values.put("is_yl", String.valueOf(isYL));
			values.put("at", album.getAt());
			values.put("v_type", album.getType());
			values.put("icon", album.getIcon());
			values.put("cid", album.getCid());
			values.put("isvip", "true");
			values.put("vip_price", album.getSingleprice());
			values.put("vip_pf", album.getAssign_pf());
			values.put("vip_allowmonth", album.getAllowmonth());
			// Logs at error level with tag "D" on every VIP insert, just before the provider call.
			Log.e("D", "put end");
			uri = resolver.insert(LetvDatabase.CollectTable.CONTENT_URI, values);
		}
		return uri;
	}

	/**
	 * 根据视频ID判断该视频是否已经被收藏
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @param album
	 *            对应视频信息实体
	 * @return 已收藏返回true，否则返回false
	 */
	public static boolean isCollectAlbum(Context activity, Video album) {
		// Looks up the albumid column with the video's vid, which matches how the Video overload
		// of insertCollect stores it. Any matching row gives true. A null cursor gives false.
		// activity and album must be non-null.
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.CollectTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_COLLECT, "albumid"
				+ "=?", new String[] { album.getVid() }, BaseColumns._ID);
		// The cursor is closed on both return paths, and only its row count is used.
		if (c != null && c.getCount() > 0) {// 已存在
			if (c != null && !c.isClosed()) {
				c.close();
			}
			return true;
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return false;
	}

	/**
	 * 根据albumID判断该专辑是否已经被收藏
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @param album
	 *            对应视频信息实体（专辑）
	 * @return 已收藏返回true，否则返回false
	 */
	public static boolean isCollectAlbum(Context activity, Album album) {
		// Album variant of the lookup; it matches album.getId() against albumid.
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.CollectTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_COLLECT, "albumid"
				+ "=?", new String[] { album.getId() }, BaseColumns._ID);
		if (c != null && c.getCount() > 0) {// 已存在
			if (c != null && !c.isClosed()) {
				c.close();
			}
			return true;
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return false;
	}

	/**
	 * 获取收藏总数（cid为-1000）以及按收藏类别分组的收藏数
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @return 返回各类别的收藏数集合
	 */
	public static ArrayList<CollectCidCountItem> getCollectCidCount(Context activity) {
		// Builds the per-category counts from two queries. The first uses a COUNT(_id) projection
		// to get the table total and adds it under the marker cid "-1000", but only when the total
		// is above zero. The second query uses the group-by-cid URI and adds one item per cid.
		// Example: three rows with cid "1" and two with "2" give [(-1000,5),("1",3),("2",2)]. An
		// empty table gives an empty list.
		ArrayList<CollectCidCountItem> list = new ArrayList<CollectCidCountItem>();
		ContentResolver resolver = activity.getContentResolver();
		Cursor cAll = resolver.query(LetvDatabase.CollectTable.CONTENT_URI, new String[] { "COUNT(" + BaseColumns._ID + ") AS ccount" }, null, null, null);
		if (cAll != null) {
			// An aggregate COUNT query yields a single row, so moveToFirst positions on the total.
			cAll.moveToFirst();
			if (cAll.getInt(cAll.getColumnIndex("ccount")) > 0) {
				CollectCidCountItem item = new CollectCidCountItem();
				item.setCid("-1000");
				item.setcCount(cAll.getInt(cAll.getColumnIndex("ccount")));
				list.add(item);
			}
		}
		if (cAll != null && !cAll.isClosed()) {
			cAll.close();
		}
		// The grouping comes from the provider behind this URI; here only the projection names cid
		// and the alias itemcount.
		Cursor c = resolver.query(LetvDatabase.CollectTable.COLLECT_GROUPBYCID_URI, new String[] { "cid", "COUNT("
				+ BaseColumns._ID + ") AS itemcount" }, null, null, null);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				CollectCidCountItem item = new CollectCidCountItem();
				item.setCid(c.getString(c.getColumnIndex("cid")));
				item.setcCount(c.getInt(c.getColumnIndex("itemcount")));
				list.add(item);
				c.moveToNext();
			}
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}

	/**
	 * 按收藏类别ID获取收藏内容，按_id降序排列
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @param cid
	 *            对应的收藏类别ID
	 * @return 返回收藏内容集合
	 */
	public static List<PlayHistoryInfo> getCollectListByCid(Context activity, String cid) {
		// Matches cid as a string, and rows come out with the highest _id first. The play-history
		// fields vid, playedposition and paydata are not set, because only favourite columns are
		// read.
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.CollectTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_COLLECT, "cid"
				+ "=?", new String[] { cid }, BaseColumns._ID + " desc");
		List<PlayHistoryInfo> itemList = new ArrayList<PlayHistoryInfo>();
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			// Loops getCount() times, starting from moveToFirst and advancing with moveToNext, so
			// each row maps to exactly one PlayHistoryInfo.
			for (int i = 0; i < c.getCount(); i++) {
				PlayHistoryInfo item = new PlayHistoryInfo();
				item.set_id(c.getString(c.getColumnIndex(BaseColumns._ID)));
				item.setAlbumid(c.getString(c.getColumnIndex("albumid")));
				item.setName(c.getString(c.getColumnIndex("name")));
				item.setStyle(c.getString(c.getColumnIndex("style")));
				item.setIs_yl(c.getString(c.getColumnIndex("is_yl")));
				item.setAt(c.getString(c.getColumnIndex("at")));
				item.setV_type(c.getString(c.getColumnIndex("v_type")));
				item.setIcon(c.getString(c.getColumnIndex("icon")));
				item.setCid(c.getString(c.getColumnIndex("cid")));
				item.setIsVip(c.getString(c.getColumnIndex("isvip")));
				item.setVipPrice(c.getString(c.getColumnIndex("vip_price")));
				item.setVipPf(c.getString(c.getColumnIndex("vip_pf")));
				item.setVipAllowmonth(c.getString(c.getColumnIndex("vip_allowmonth")));
				itemList.add(item);
				c.moveToNext();
			}
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return itemList;
	}

	/**
	 * 将收藏表中的专辑数据全部获取
	 * 
	 * @param activity
	 *            对应收藏Activity
	 * @return 返回收藏内容集合
	 */
	public static List<PlayHistoryInfo> getCollectList(Context activity) {
		// Same mapping as getCollectListByCid, but with no selection, so every favourite is
		// returned with the highest _id first. The list is empty when the cursor is null or has no
		// rows.
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.CollectTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_COLLECT, null, null, BaseColumns._ID + " desc");
		List<PlayHistoryInfo> itemList = new ArrayList<PlayHistoryInfo>();
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				PlayHistoryInfo item = new PlayHistoryInfo();
				item.set_id(c.getString(c.getColumnIndex(BaseColumns._ID)));
				item.setAlbumid(c.getString(c.getColumnIndex("albumid")));
				item.setName(c.getString(c.getColumnIndex("name")));
				item.setStyle(c.getString(c.getColumnIndex("style")));
				item.setIs_yl(c.getString(c.getColumnIndex("is_yl")));
				item.setAt(c.getString(c.getColumnIndex("at")));
				item.setV_type(c.getString(c.getColumnIndex("v_type")));
				item.setIcon(c.getString(c.getColumnIndex("icon")));
				item.setCid(c.getString(c.getColumnIndex("cid")));
				item.setIsVip(c.getString(c.getColumnIndex("isvip")));
				item.setVipPrice(c.getString(c.getColumnIndex("vip_price")));
				item.setVipPf(c.getString(c.getColumnIndex("vip_pf")));
				item.setVipAllowmonth(c.getString(c.getColumnIndex("vip_allowmonth")));
				itemList.add(item);
				c.moveToNext();
			}
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return itemList;
	}

	/**
	 * 根据专辑id删除收藏表中的专辑
	 * 
	 * @param context
	 * @param albumId
	 *            对应专辑ID
	 * @return 返回删除的行数
	 */
	public static int deletCollectItemByAlbumId(Context context, String albumId) {
		// Removes every favourite row with this albumid, duplicates included, and returns the
		// number of rows deleted.
		ContentResolver resolver = context.getContentResolver();
		return resolver.delete(LetvDatabase.CollectTable.CONTENT_URI, "albumid" + "=?", new String[] { albumId });
	}

	/**
	 * 根据_id删除收藏表中的专辑
	 * 
	 * @param context
	 * @param _id
	 *            对应收藏记录的_id
	 * @return 返回删除的行数
	 */
	public static int deletCollectItemBy_id(Context context, String _id) {
		// Deletes by the row's _id, so at most the single row with that key is removed.
		ContentResolver resolver = context.getContentResolver();
		return resolver.delete(LetvDatabase.CollectTable.CONTENT_URI, BaseColumns._ID + "=?", new String[] { _id });
	}

	/**
	 * 删除全部收藏
	 * 
	 * @param context
	 * @return 返回删除的行数
	 */
	public static int deletCollectAll(Context context) {
		// A null selection deletes every favourite. The return value is the number of rows
		// removed.
		ContentResolver resolver = context.getContentResolver();
		return resolver.delete(LetvDatabase.CollectTable.CONTENT_URI, null, null);
	}

	/**
	 * 将传入的播放记录插入历史记录对应表的相应列中
	 * 
	 * @param activity
	 *            对应历史记录Activity
	 * @param item
	 *            对应播放记录实体
	 */
	public static void insertRecord(Context activity, PlayHistoryInfo item) {
		// Keeps at most one history row per albumid. If rows for the album exist, all of them are
		// deleted, and the new row is inserted only when playedposition is above 0. An album with
		// no history is inserted unconditionally. Re-inserting gives the album a new, higher _id,
		// so it moves to the front of getPlayRecordList. Example: the album already has a row and
		// the new playedposition is "0", so the old row is removed and nothing is inserted.
		if (item != null && !"".equals(item) && activity != null && item.getAlbumid() != null) {
			ContentResolver resolver = activity.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("albumid" ,item.getAlbumid());
			values.put("cid" ,item.getCid());
			values.put("immsid" ,item.getImmsid());
			values.put("vid" ,item.getVid());
			values.put("name" ,item.getName());
			values.put("icon" ,item.getIcon());
			values.put("playedposition" ,item.getPlayedposition());
			values.put("episode_id" ,item.getEpisode_id());
			values.put("play_url" ,item.getPlay_url());
			values.put("is_finish" ,item.getIs_finish());
			values.put("style" ,item.getStyle());
			values.put("is_yl" ,item.getIs_yl());
			values.put("at" ,item.getAt());
			values.put("v_type" ,item.getV_type());
			// Boolean.parseBoolean is true only for "true", ignoring case. null or any other text
			// takes the non-VIP branch, which writes "false" and empty VIP fields.
			if (Boolean.parseBoolean(item.getIsVip())) {
				values.put("isvip" ,item.getIsVip());
				values.put("vip_price" ,item.getVipPrice());
				values.put("vip_pf" ,item.getVipPf());
				values.put("vip_allowmonth" ,item.getVipAllowmonth());
				values.put("vip_paydata" ,item.getPayData());
			} else {
				values.put("isvip" ,"false");
				values.put("vip_price" ,"");
				values.put("vip_pf" ,"");
				values.put("vip_allowmonth" ,"");
				values.put("vip_paydata" ,"");
			}

			// 查询该专辑是否已有播放记录
			Cursor c = resolver.query(LetvDatabase.AlbumTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_ALBUM,
					"albumid" + "=?", new String[] { item.getAlbumid() }, BaseColumns._ID);
			if (c != null && c.getCount() > 0) {// 播放过
				// Deletes by albumid in the history table, so every earlier row for this album is
				// removed before any new insert.
				deletItemByid(activity, item.getAlbumid());
				// Integer.valueOf throws NumberFormatException when playedposition is null or not
				// numeric. This parse runs only for albums that already had history.
				if (Integer.valueOf(item.getPlayedposition()) > 0) {
					resolver.insert(LetvDatabase.AlbumTable.CONTENT_URI, values);
				}
			} else {// 未播放过
				resolver.insert(LetvDatabase.AlbumTable.CONTENT_URI, values);
			}
			// The cursor served only for its row count, so it is closed after the delete and
			// insert have run.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}

	/**
	 * 将历史记录数据全部取出
	 * 
	 * @param activity
	 *            对应历史记录Activity
	 * @return 返回历史记录信息集合
	 */
	public static List<PlayHistoryInfo> getPlayRecordList(Context activity) {
		// Returns every history row with the highest _id first, which is the most recently written
		// record. All play, VIP and paydata columns are mapped.
		PlayHistoryInfo item = null;
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.AlbumTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_ALBUM, null, null, BaseColumns._ID + " desc");
		List<PlayHistoryInfo> itemList = new ArrayList<PlayHistoryInfo>();
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				item = new PlayHistoryInfo();
				item.set_id(c.getString(c.getColumnIndex(BaseColumns._ID)));
				item.setEpisode_id(c.getString(c.getColumnIndex("episode_id")));
				item.setPlayedposition(c.getString(c.getColumnIndex("playedposition")));
				item.setIs_finish(c.getString(c.getColumnIndex("is_finish")));
				item.setVid(c.getString(c.getColumnIndex("vid")));
				item.setAlbumid(c.getString(c.getColumnIndex("albumid")));
				item.setCid(c.getString(c.getColumnIndex("cid")));
				item.setImmsid(c.getString(c.getColumnIndex("immsid")));
				item.setName(c.getString(c.getColumnIndex("name")));
				item.setPlay_url(c.getString(c.getColumnIndex("play_url")));
				item.setStyle(c.getString(c.getColumnIndex("style")));
				item.setIs_yl(c.getString(c.getColumnIndex("is_yl")));
				item.setAt(c.getString(c.getColumnIndex("at")));
				item.setV_type(c.getString(c.getColumnIndex("v_type")));
				item.setIsVip(c.getString(c.getColumnIndex("isvip")));
				item.setVipPrice(c.getString(c.getColumnIndex("vip_price")));
				item.setVipPf(c.getString(c.getColumnIndex("vip_pf")));
				item.setVipAllowmonth(c.getString(c.getColumnIndex("vip_allowmonth")));
				item.setPayData(c.getString(c.getColumnIndex("vip_paydata")));
				itemList.add(item);
				c.moveToNext();
			}
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return itemList;
	}

	/**
	 * 根据专辑id取出该专辑的播放记录
	 * 
	 * @param activity
	 *            对应历史记录Activity
	 * @param album
	 *            对应视频信息实体（专辑）
	 * @return 返回播放记录，不存在时返回null
	 */
	public static PlayHistoryInfo getPlayRecordRow(Context activity, Album album) {
		// Returns the first matching row by ascending _id, or null when the album has no history.
		// String.valueOf turns a null album id into the text "null", which is then used as the
		// selection argument.
		PlayHistoryInfo item = null;
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.AlbumTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_ALBUM, "albumid" + "=?", new String[] { String.valueOf(album.getId()) }, BaseColumns._ID);
		if (c != null && c.getCount() > 0) {// 根据id判断是否是播放过的专辑
			item = new PlayHistoryInfo();
			c.moveToFirst();
			item.set_id(c.getString(c.getColumnIndex(BaseColumns._ID)));
			item.setEpisode_id(c.getString(c.getColumnIndex("episode_id")));
			item.setPlayedposition(c.getString(c.getColumnIndex("playedposition")));
			item.setIs_finish(c.getString(c.getColumnIndex("is_finish")));
			item.setVid(c.getString(c.getColumnIndex("vid")));
			item.setAlbumid(c.getString(c.getColumnIndex("albumid")));
			item.setCid(c.getString(c.getColumnIndex("cid")));
			item.setImmsid(c.getString(c.getColumnIndex("immsid")));
			item.setName(c.getString(c.getColumnIndex("name")));
			item.setPlay_url(c.getString(c.getColumnIndex("play_url")));
			item.setStyle(c.getString(c.getColumnIndex("style")));
			item.setIs_yl(c.getString(c.getColumnIndex("is_yl")));
			item.setAt(c.getString(c.getColumnIndex("at")));
			item.setV_type(c.getString(c.getColumnIndex("v_type")));
			item.setIsVip(c.getString(c.getColumnIndex("isvip")));
			item.setVipPrice(c.getString(c.getColumnIndex("vip_price")));
			item.setVipPf(c.getString(c.getColumnIndex("vip_pf")));
			item.setVipAllowmonth(c.getString(c.getColumnIndex("vip_allowmonth")));
			item.setPayData(c.getString(c.getColumnIndex("vip_paydata")));
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return item;
	}

	/**
	 * 根据传入的专辑id判断该专辑是否为被播放过的专辑
	 * 
	 * @param activity
	 *            对应播放Activity
	 * @param album
	 *            对应视频信息实体（专辑）
	 * @return 返回该专辑的播放记录数
	 */
	public static int isPlayRecord(Context activity, Album album) {
		// Returns the number of history rows for the album, or 0 when there are none or the cursor
		// is null. With rows written only through insertRecord, the result is 0 or 1.
		int count = 0;
		ContentResolver resolver = activity.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.AlbumTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_ALBUM, "albumid" + "=?", new String[] { String.valueOf(album.getId()) },
				BaseColumns._ID);
		if (c != null && c.getCount() > 0) {// 根据id判断是否是播放过的专辑
			count = c.getCount();
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return count;
	}

	/**
	 * 根据传入的专辑id删除该专辑相关的历史记录项数据
	 * 
	 * @param activity
	 *            对应播放Activity
	 * @param id
	 *            对应专辑ID
	 */
	public static void deletItemByid(Context activity, String id) {
		// Removes all history rows whose albumid equals id. insertRecord calls it to clear the old
		// entry before writing a new one.
		ContentResolver resolver = activity.getContentResolver();
		resolver.delete(LetvDatabase.AlbumTable.CONTENT_URI, "albumid" + "=?", new String[] { id });
	}

	/**
	 * 将历史记录表以列_id为索引，根据传入的_id删除该项数据
	 * 
	 * @param activity
	 *            对应历史记录Activity
	 * @param _id
	 *            对应记录的_id
	 */
	public static void delectHistoryItemBy_id(Context activity, String _id) {
		// Deletes the single history row whose _id matches.
		ContentResolver resolver = activity.getContentResolver();
		resolver.delete(LetvDatabase.AlbumTable.CONTENT_URI, BaseColumns._ID + "=?", new String[] { _id });
	}

	/**
	 * 一次性删除所有播放记录数据
	 * 
	 * @param activity
	 *            对应历史记录Activity
	 */
	public static void delectHistoryAll(Context activity) {

		// A null selection clears the whole history table.
		ContentResolver resolver = activity.getContentResolver();
		resolver.delete(LetvDatabase.AlbumTable.CONTENT_URI, null, null);
	}

	/**
	 * 插入播放记录对应的播放列表的集数
	 * 
	 * @param context
	 * @param playItem
	 *            对应剧集实体
	 * @param albumId
	 *            对应专辑ID
	 */
	public static void insertEpisode(Context context, Episode playItem, String albumId) {
		// Skips the insert when albumId is null or empty. playItem must be non-null. Each call
		// adds one row keyed by album_id, with no duplicate check.
		if (!TextUtils.isEmpty(albumId)) {
			ContentResolver resolver = context.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("album_id", albumId);
			values.put("btime", playItem.getBtime());
			values.put("etime", playItem.getEtime());
			values.put("vid", playItem.getVid());
			values.put("videotype", playItem.getVideotype());
			values.put("title", playItem.getTitle());
			resolver.insert(LetvDatabase.EpisodeTable.CONTENT_URI, values);
		}
	}

	/**
	 * 将专辑集数插入
	 * 
	 * @param context
	 * @param playItemList
	 * @param albumId
	 */
	public static void insertEpisodeList(Context context, List<Episode> playItemList, String albumId) {
		// Does nothing for an empty album id or a null or empty list; otherwise it inserts each
		// episode in list order, one provider insert per episode.
		if (!TextUtils.isEmpty(albumId) && playItemList != null && playItemList.size() != 0) {
			for (Episode playItem : playItemList) {
				insertEpisode(context, playItem, albumId);
			}
		}
	}

	/**
	 * 按照 album id删除该专辑的所有集数信息
	 * 
	 * @param context
	 * @param albumId
	 */
	public static void deleteEpisode(Context context, String albumId) {
		ContentResolver resolver = context.getContentResolver();
		// Removes every episode row stored under this album_id.
		resolver.delete(LetvDatabase.EpisodeTable.CONTENT_URI, "album_id" + "=?", new String[] { albumId });
	}

	/**
	 * 下载表中该专辑只剩一条记录时，删除该专辑的集数列表
	 * 
	 * @param context
	 * @param albumId
	 */
	public static void deleteEpisodeFromDownload(Context context, String albumId) {
		// Counts download rows whose specialId equals albumId, and deletes the album's episodes
		// only when that count is exactly 1. A count of 0, or of 2 and above, leaves the episodes
		// in place. getCount() is called before the null check, so the query must return a cursor.
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD, "specialId"
				+ "=?", new String[] { albumId }, BaseColumns._ID);
		if (c.getCount() == 1) {
			resolver.delete(LetvDatabase.EpisodeTable.CONTENT_URI, "album_id" + "=?", new String[] { albumId });
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
	}

	/**
	 * 删除所有的 album集数id及其对应的集数
	 * 
	 * @param context
	 */
	public static void deleteAllEpisode(Context context) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(LetvDatabase.EpisodeTable.CONTENT_URI, null, null);
	}

	/**
	 * 获取数据库中某个专辑的集数
	 * 
	 * @param context
	 * @param albumId
	 * @return
	 */
	private static int getEpisodeCount(Context context, String albumId) {
		// Returns the number of episode rows for albumId, or 0 for none or a null cursor.
		// updateEpisodeList relies on this count.
		int count = 0;
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.EpisodeTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_EPISODE, "album_id"
				+ "=?", new String[]{ albumId }, BaseColumns._ID);
		if (c != null && c.getCount() > 0) {
			count = c.getCount();
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return count;
	}

	/**
	 * 从数据库获取一个列表中某个专辑的所有剧集
	 * 
	 * @param context
	 * @param albumId
	 * @return
	 */
	public static Group<Episode> getEpisodeList(Context context, String albumId) {
		// Returns the album's episodes in ascending _id order, which is insertion order. Only
		// btime, etime and title are read back, so vid and videotype, though stored by
		// insertEpisode, stay unset on the returned items.
		Group<Episode> list = new Group<Episode>();
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.EpisodeTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_EPISODE, "album_id"
				+ "=?", new String[] { albumId }, BaseColumns._ID);
		// moveToNext from the initial before-first position visits each row once. An empty cursor
		// skips the loop.
		while (c.moveToNext()) {
			Episode item = new Episode();
			item.setBtime(c.getString(c.getColumnIndex("btime")));
			item.setEtime(c.getString(c.getColumnIndex("etime")));
			item.setTitle(c.getString(c.getColumnIndex("title")));
			list.add(item);
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return list;
	}

	/**
	 * 更新当前数据库某个专辑的剧集列表，如果和现有数据库中不一致，则更新
	 * 
	 * @param mContext
	 * @param hdPlayList
	 * @param albumId
	 */
	public static void updateEpisodeList(Context mContext, Group<Episode> hdPlayList, String albumId) {
		// Compares counts only. Stored episodes are replaced when the number differs and kept when
		// it matches, even if the contents differ. Example: 10 stored and 12 given means all 10
		// are deleted and 12 inserted. A null list changes nothing. An empty list with 3 stored
		// deletes the 3, and insertEpisodeList then inserts none.
		int localCount = getEpisodeCount(mContext, albumId);
		if (hdPlayList != null && localCount != hdPlayList.size()) {
			deleteEpisode(mContext, albumId);
			insertEpisodeList(mContext, hdPlayList, albumId);
		}
	}
	
	/**
	 * 保存搜索记录到数据库
	 * @param mContext
	 * @param name
	 */
	public static void saveSearchHistory(Context mContext,String name){
		// Empty or null names are ignored. The query only decides between refreshing an existing
		// name and inserting a new one.
		if(!TextUtils.isEmpty(name)){
			ContentResolver resolver = mContext.getContentResolver(); 
			long timeStamp = System.currentTimeMillis();
			ContentValues values = new ContentValues();
			//如果有相同的名字存在，更新一下时间戳，不存在则插入一条记录
			Cursor c = resolver.query(LetvDatabase.SearchHistoryTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_SEARCH_HISTORY, "name" + "=?", 
					new String[]{name}, "timestamp");
			if (c != null && c.getCount() > 0) {
				// Only the timestamp changes, which moves the name to the front of
				// getSearchHistory's newest-first order.
				values.put("timestamp", timeStamp);
				resolver.update(LetvDatabase.SearchHistoryTable.CONTENT_URI, values, "name" + "=?", new String[]{name});
			}else{
				// Trimming runs before the insert: the table drops below 10 rows, so it holds at
				// most 10 once the new name is added.
				removeOne(mContext);
				values.put("name", name);
				values.put("timestamp" ,timeStamp);
				resolver.insert(LetvDatabase.SearchHistoryTable.CONTENT_URI, values);
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

	}
	
	/**
	 * 从数据库获取搜索历史记录
	 * @param mContext
	 * @return
	 */
	public static List<String> getSearchHistory(Context mContext){
		// Returns names with the newest timestamp first. The query is assumed to return a non-null
		// cursor, since moveToNext is called on it directly.
		List<String> history = new ArrayList<String>();
		ContentResolver resolver = mContext.getContentResolver(); 
		Cursor c = resolver.query(LetvDatabase.SearchHistoryTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_SEARCH_HISTORY, null, null, "timestamp" + " desc");
		while (c.moveToNext()) {
			history.add(c.getString(c.getColumnIndex("name")));
		}
		if(c != null && !c.isClosed()){
			c.close();
		}
		return history;
	}
	
	/**
	 * 删除历史记录
	 * @param mContext
	 * @return
	 */
	public static int deleteSearchHistory(Context mContext) {
		ContentResolver resolver = mContext.getContentResolver(); 
		// A null selection clears every search entry. The return value is the number of rows
		// deleted.
		int count = resolver.delete(LetvDatabase.SearchHistoryTable.CONTENT_URI, null, null);
		return count;
	}
	
	/**
	 * 如果记录数达到10条，自动删除记录直到少于10条
	 * @param mcContext
	 */
	private static void removeOne(Context mcContext) {
		// Repeatedly deletes the oldest name until fewer than 10 rows remain. Example: 10 rows
		// means the oldest is deleted, the requery finds 9, and the loop stops. Deleting by name
		// removes every row with that name.
		ContentResolver resolver = mcContext.getContentResolver();
		Cursor c = resolver.query(LetvDatabase.SearchHistoryTable.CONTENT_URI, null, null, null, "timestamp" + " asc");
		while (c.getCount() >= 10) {
			// The cursor starts before the first row, so one moveToNext lands on row 0, which is
			// the oldest timestamp in ascending order.
			c.moveToNext();
			String name = c.getString(c.getColumnIndex("name"));
			resolver.delete(LetvDatabase.SearchHistoryTable.CONTENT_URI, "name" + "=?", new String[]{name});
			// The old cursor does not reflect the delete, so it is closed and the table is queried
			// again before the count is checked.
			c.close();
			c = resolver.query(LetvDatabase.SearchHistoryTable.CONTENT_URI, null, null, null, "timestamp"  + " asc");
		}
		c.close();
	}
	
	/*******广告开屏业务**************************************************************************************************************************/
	//判断是否有此图
	public static boolean hasPushImage(Context mContext,String url) {
		// Returns false when the context or its resolver is null. The finally block closes the
		// cursor even if getCount throws, and any url match gives true.
		boolean has = false;
		if (mContext == null || mContext.getContentResolver() == null) {
			return has;
		}
		ContentResolver resolver = null;
		Cursor c = null;
		try {
			resolver = mContext.getContentResolver();
			String w = "url" + " = ?";  
			String[] selectionArgs = { url }; 
			c = resolver.query(LetvDatabase.PushImageTable.CONTENT_URL, LetvVideoDataProvider.COLUMNS_PUSH_IMAGE, w, selectionArgs, null);
			has = c.getCount() > 0 ? true : false;
		} finally {
			if (c!=null) {
				c.close();
			}
		}
		
		return has;
	}
	//删除图片
	public static void deletePushImage(Context mContext, String url) {
		// Deletes every push-image row whose url equals the given one.
		ContentResolver resolver = mContext.getContentResolver();
		String w = "url" + " = ?"; 
		String[] selectionArgs = { url }; 
		resolver.delete(LetvDatabase.PushImageTable.CONTENT_URL, w, selectionArgs);
	}
	//插入图片
	public static void insertPushImage(Context mContext, PushImage mPushImage) {
		// Converts startTime and endTime with Utils.getLongTime before storing them. The time
		// filters in getDemodedPushImages and getAvailablePushImage compare those columns with the
		// current millisecond time. isTop is also passed through Utils.getLongTime here.
		ContentValues values = new ContentValues();
		values.put("url", mPushImage.getUrl());
		values.put("startTime", Utils.getLongTime(mPushImage.getStartTime()));
		values.put("endTime", Utils.getLongTime(mPushImage.getEndTime()));
		values.put("isTop", Utils.getLongTime(mPushImage.getIsTop()));
		mContext.getContentResolver().insert(LetvDatabase.PushImageTable.CONTENT_URL, values);
	}

	/**
	 * Updates the rows matching url. The start and end times are converted with Utils.getLongTime
	 * as in insertPushImage, while isTop is stored as the string given.
	 */
	public static void updatePushImage(Context mContext, String url,
			String startTime, String endTime, String isTop) {
		ContentValues values = new ContentValues();
		values.put("startTime", Utils.getLongTime(startTime));
		values.put("endTime", Utils.getLongTime(endTime));
		values.put("isTop", isTop);
		
		ContentResolver resolver = mContext.getContentResolver(); 
		String w = "url" + " =?"; 
		String[] selectionArgs = { url }; 
		resolver.update(LetvDatabase.PushImageTable.CONTENT_URL, values, w, selectionArgs);
	}

	public static List<PushImage> getDemodedPushImages(Context mContext) {
		// Selects rows whose endTime is earlier than the current System.currentTimeMillis() value,
		// passed as a string argument. generatePushImageList closes the cursor.
		long currentTime = System.currentTimeMillis();
		Cursor c = mContext.getContentResolver().query(LetvDatabase.PushImageTable.CONTENT_URL, LetvVideoDataProvider.COLUMNS_PUSH_IMAGE, "endTime" + " < ?", new String[] { "" + currentTime }, null);
		return generatePushImageList(c);
	}
	public static List<PushImage> getAvailablePushImage(Context mContext) {
		long currentTime = System.currentTimeMillis();
		// Both bounds are strict: an image is returned only when startTime is before now and
		// endTime is after now. A row whose startTime equals now is left out.
		Cursor c = mContext.getContentResolver().query(LetvDatabase.PushImageTable.CONTENT_URL, LetvVideoDataProvider.COLUMNS_PUSH_IMAGE, "startTime" + " < ? AND " + "endTime" + " > ?", new String[] { "" + currentTime, "" + currentTime }, null);
		return generatePushImageList(c);
	}
	private static List<PushImage> generatePushImageList(Cursor c) {
		// Maps every row to a PushImage and closes the cursor. getColumnIndexOrThrow throws
		// IllegalArgumentException if a column is missing from the projection. Times are read back
		// with getString, so they come back as the stored values rather than the original text.
		List<PushImage> pushImages = new ArrayList<PushImage>();
		while (c.moveToNext()) {
			PushImage pushImage = new PushImage();
			pushImage.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
			pushImage.setStartTime(c.getString(c.getColumnIndexOrThrow("startTime")));
			pushImage.setEndTime(c.getString(c.getColumnIndexOrThrow("endTime")));
			pushImage.setIsTop(c.getString(c.getColumnIndexOrThrow("isTop")));
			pushImages.add(pushImage);
		}
		c.close();
		return pushImages;
	}


}
