/*
 * Stores and reads play history through a ContentProvider, using a play-trace table and a separate
 * watched table of pid/vid pairs. Saving looks up an existing row by a key that depends on the
 * record's kind: closure ids for segmentVideo 2 or 3, vid when there is no album id, otherwise pid
 * plus a videotypekey class split at "180001". It then merges images from the stored row and
 * either updates that row or inserts a new one. Deletion is either immediate or soft: a soft
 * delete sets state 2 with a fresh utime, and the list readers hide state 2 and sort newest first.
 * Most instance methods are synchronized on the handler, and query failures are printed and become
 * empty, null or zero results.
 */
package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.PlayRecordList;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录数据库操作类
 * 
 */
public class PlayRecordHandler {

    /**
     * Log tag for the rejected watched-table insert and for the web-save insert results.
     */
    private static final String TAG = PlayRecordHandler.class.getSimpleName();
    /**
     * Row count of the watched table at or above which insertPlayTraceByWatchedStatus first trims
     * up to 100 rows: 5000 rows triggers a trim, 4999 does not.
     */
    private static final int MAX_DATA_SIZE = 5000;

    /**
     * Source of the ContentResolver for every instance query, insert, update and delete; the
     * static helpers do not use it.
     */
    private Context context;

    public PlayRecordHandler(Context context) {
        this.context = context;
    }

    /**
     * 关闭cursor
     * 
     * @param cursor
     */
    public static void closeCursor(final Cursor cursor) {
        // Accepts null so that every finally block can call it even when the query threw before a
        // cursor was assigned, or returned none.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 根据cursor创建播放记录实体
     * 
     * @param cursor
     * @return
     */
    private PlayRecord createPlayRecord(final Cursor cursor) {
        // Reads the row the caller has already moved to into a new PlayRecord, finding each column
        // by name. Every caller therefore queries with a null projection, which returns all
        // columns. The nc column is read as text and parsed by floatFormat, so text that does not
        // parse becomes 0.
        PlayRecord playRecord = new PlayRecord();
        playRecord.channelId = cursor.getInt(cursor.getColumnIndex("cid"));
        playRecord.albumId = cursor.getInt(cursor.getColumnIndex("pid"));
        playRecord.videoId = cursor.getInt(cursor.getColumnIndex("vid"));
        playRecord.videoNextId = cursor.getInt(cursor.getColumnIndex("nvid"));
        playRecord.userId = cursor.getString(cursor.getColumnIndex("uid"));
        playRecord.from = cursor.getInt(cursor.getColumnIndex("playtracefrom"));
        playRecord.videoType = cursor.getInt(cursor.getColumnIndex("vtype"));
        playRecord.type = cursor.getInt(cursor.getColumnIndex("type"));
        playRecord.totalDuration = cursor.getLong(cursor.getColumnIndex("vtime"));
        playRecord.playedDuration = cursor.getLong(cursor.getColumnIndex("htime"));
        playRecord.updateTime = cursor.getLong(cursor.getColumnIndex("utime"));
        playRecord.title = cursor.getString(cursor.getColumnIndex("title"));
        playRecord.img = cursor.getString(cursor.getColumnIndex("img"));
        playRecord.img300 = cursor.getString(cursor.getColumnIndex("img300"));
        playRecord.curEpsoid = floatFormat(cursor.getString(cursor.getColumnIndex("nc")));
        playRecord.videoTypeKey = cursor.getString(cursor.getColumnIndex("videotypekey"));
        playRecord.upgc = cursor.getInt(cursor.getColumnIndex("upgc"));
        playRecord.segmentVideo = cursor.getInt(cursor.getColumnIndex("segmentVideo"));
        playRecord.closurePid = cursor.getString(cursor.getColumnIndex("closurePid"));
        playRecord.closureVid = cursor.getString(cursor.getColumnIndex("closureVid"));
        playRecord.closureNextId = cursor.getString(cursor.getColumnIndex("closureNextVid"));
        playRecord.closureAlbumTitle = cursor.getString(cursor.getColumnIndex("closureAlbumTitle"));
        playRecord.closureSource = cursor.getInt(cursor.getColumnIndex("closureSource"));
        playRecord.pay = cursor.getInt(cursor.getColumnIndex("pay"));
        return playRecord;
    }

    /**
     * 批量删除播放记录
     * 
     * @param playRecords
     */
    public static void deletePlayRecordFromDB(PlayRecordList playRecords) {
        // Each record chooses its delete key from its own fields. An album id above 0 with a
        // segmentVideo other than 5 or 6 deletes by album; anything else falls to the closure or
        // vid branch. The deletes go through the play-trace handler obtained from DBManager, not
        // through an instance of this class.
        for (PlayRecord playRecord : playRecords) {
            int pid = playRecord.albumId;
            int vid = playRecord.videoId;
            if (pid > 0 && !isIKKIMedia(playRecord.segmentVideo)) {
                // Removes the album's play-trace rows in the same videotypekey class, then every
                // watched-table row of that album, so the watched marks go together with the
                // history entry.
                DBManager.getInstance().getPlayTrace().deleteByPidAndVideoTypeKey(pid, playRecord.videoTypeKey);
                DBManager.getInstance().getPlayTrace().deletePlayTraceByWatchedStatus(pid);
            } else {
                // Records with segmentVideo 2 or 3 are keyed by closureVid and closurePid rather
                // than by vid, the same test savePlayTrace uses when storing them.
                if (PlayRecordHandler.updateByClosureVidPid(playRecord)) {// 删除自主剧
                    DBManager.getInstance().getPlayTrace().deleteByClosureVidPid(playRecord.closureVid, playRecord.closurePid);
                } else {
                    // Without a usable album, both the play-trace row and its watched mark are
                    // removed by vid alone.
                    DBManager.getInstance().getPlayTrace().deleteByVid(vid);
                    DBManager.getInstance().getPlayTrace().deletePlayTraceByWatchedStatusByVid(vid);
                }
            }
        }
    }

    /**
     * 按长短筛选播放记录
     * 
     * @param isShort 是否为短
     * @param playList 播放记录列表
     * @return 指定长短的播放记录列表
     */
    public static PlayRecordList filterClosureList(boolean isShort, PlayRecordList playList) {
        // Both lists are filled in one pass and only one is returned; each keeps the input order.
        PlayRecordList longClosureList = new PlayRecordList();
        PlayRecordList shortClosureList = new PlayRecordList();
        // A null or empty input comes back as the same object, not as a new list.
        if (BaseTypeUtils.isListEmpty(playList)) {
            return playList;
        }
        for (PlayRecord playRecord : playList) {
            // Long means segmentVideo above 1 or upgc equal to 2. For example, segmentVideo 1 with
            // upgc 0 is short, while segmentVideo 2 with upgc 0 is long.
            if (playRecord.segmentVideo > 1 || playRecord.upgc == 2) {
                longClosureList.add(playRecord);
            } else {
                shortClosureList.add(playRecord);
            }
        }
        if (isShort) {
            return shortClosureList;
        }
        return longClosureList;
    }

    /**
     * 合并新老播放记录中的数据
     * 
     * @param oldRecord 老播放记录
     * @param newRecord 新播放记录
     * @param isPidMathVid 为true时同时合并img300和videoTypeKey
     */
    private void mergeOldRecordIntoNewOne(PlayRecord oldRecord, PlayRecord newRecord, boolean isPidMathVid) {
        // Changes newRecord in place before it is written. An empty new img keeps the stored one,
        // so a save from a caller without an image does not blank the row's image.
        if (TextUtils.isEmpty(newRecord.img) && !TextUtils.isEmpty(oldRecord.img)) {
            newRecord.img = oldRecord.img;
        }
        // With the flag set, img300 and videoTypeKey are taken from the old row even when the old
        // values are empty, overwriting whatever newRecord carried.
        if (isPidMathVid) {
            newRecord.img300 = oldRecord.img300;
            newRecord.videoTypeKey = oldRecord.videoTypeKey;
        }
    }

    /**
     * 去掉24小时播放的自主剧
     * 
     * @param playList
     * @return 过滤后的播放记录
     */

    private PlayRecordList removeClosureVideoIfMoreThan24H(PlayRecordList playList) {
        // Expired records are gathered first and removed afterwards, because removing from
        // playList inside the for-each loop would break the iteration.
        PlayRecordList removelist = new PlayRecordList();
        if (!BaseTypeUtils.isListEmpty(playList)) {
            for (PlayRecord playRecord : playList) {
                // utime is stored in seconds, so the current millis are divided by 1000 before the
                // comparison with 86400 seconds. A segmentVideo 2 record whose utime is 90000 s in
                // the past is dropped, while segmentVideo 0 records are kept at any age.
                if ((playRecord.segmentVideo > 0) && ((System.currentTimeMillis() / 1000) - playRecord.updateTime) > (24 * 60 * 60)) {
                    removelist.add(playRecord);
                }
            }
        }
        // Expired records leave both the returned list and the database. Every list reader that
        // passes through here therefore also deletes them permanently, including their watched
        // marks.
        if (!BaseTypeUtils.isListEmpty(removelist)) {
            playList.removeAll(removelist);
            PlayRecordHandler.deletePlayRecordFromDB(removelist);
        }

        return playList;
    }

    /**
     * 清空历史记录
     */
    public synchronized void clearAll() {
        // Hard delete of every play-trace row, unlike tagClearAll, which only marks rows; the
        // watched table is left untouched.
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, null, null);
    }

    /**
     * 清空历史记录中state为0的记录
     */
    public synchronized void clearAllCloud() {
        // State 0 is the value save2Normal writes. Rows in state 1 (listed by getTagSubmits) or
        // state 2 (tagged for deletion) survive this call.
        String whereClause = "state= ?";
        String[] selectionArgs = new String[] { "0" };
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClause, selectionArgs);
    }

    /**
     * 根据Vid和Pid删除播放记录
     * 
     * @param closureVid
     * @param closurePid
     */
    public synchronized void deleteByClosureVidPid(String closureVid, String closurePid) {
        // Both ids must match; a row that shares one closure id but has a different other id
        // stays.
        String whereClause = "closureVid= ? AND closurePid= ?";
        String selectionArgs[] = { closureVid, closurePid };
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClause, selectionArgs);
    }

    /**
     * 根据pid和类型key删除记录
     * 
     * @param pid
     * @param videoTypeKey
     */
    public synchronized void deleteByPidAndVideoTypeKey(int pid, String videoTypeKey) {
        // An empty or null key deletes every row of the album, whatever its videotypekey.
        if (TextUtils.isEmpty(videoTypeKey)) {
            String whereClause = "pid= ?";
            String[] selectionArgs = new String[] { pid + "" };
            context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClause, selectionArgs);
        } else {
            // Keys fall into two classes, 180001 and everything else, the same split used by
            // getPlayTraceByAlbumId(int, String) and updateByPid, so an album can hold separate
            // rows for the two classes.
            if (TextUtils.equals(videoTypeKey, "180001")) {// 只删除类型key为180001的记录
                String whereClauseLive = "videotypekey=? AND pid= ?";
                String[] selectionArgsLive = new String[] { videoTypeKey, pid + "" };
                context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClauseLive, selectionArgsLive);
            } else {// 删除类型key不为180001的记录
                // For any other key, for example 180003 with pid 7, every row of pid 7 whose key
                // is not 180001 is deleted, whatever its exact key. Under SQL rules a NULL
                // videotypekey does not satisfy <>, so such rows are not matched.
                String whereClauseVod = "videotypekey<>? AND pid= ?";
                String[] selectionArgsVod = new String[] { "180001", pid + "" };
                context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClauseVod, selectionArgsVod);
            }
        }

    }

    /**
     * 根据主键删除播放记录
     * 
     * @param vid 主键
     */
    public synchronized void deleteByVid(int vid) {
        // Removes every play-trace row with this vid, whatever its pid; the watched table is not
        // touched.
        String whereClause = "vid= ?";
        String selectionArgs[] = { vid + "" };
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClause, selectionArgs);
    }

    /**
     * 根据segmentVideo值删除通配记录
     * 
     * @param segmentVideo 通配值
     */
    public synchronized void deletePlayRecordBySegment(int segmentVideo) {
        // Removes all rows sharing the given segmentVideo in one call; for example, 5 clears every
        // segment-5 record.
        String whereClause = "segmentVideo = ?";
        String selectionArgs[] = { segmentVideo + "" };
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE, whereClause, selectionArgs);
    }

    /**
     * 根据pid删除播放记录
     * 
     * @param albumId 专辑id
     */
    public synchronized void deletePlayTraceByWatchedStatus(long albumId) {
        // Acts on the watched table, not the play trace, and clears every vid recorded for the
        // album.
        String whereClause = "pid= ?";
        String selectionArgs[] = { albumId + "" };
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE_WATCHED, whereClause, selectionArgs);
    }

    /**
     * 删除单条观看过的视频记录
     * 
     * @param vid 视频id
     */
    public synchronized void deletePlayTraceByWatchedStatusByVid(long vid) {
        // Clears one vid from the watched table, regardless of its album.
        String whereClause = "vid= ?";
        String selectionArgs[] = { vid + "" };
        context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE_WATCHED, whereClause, selectionArgs);
    }

    /**
     * 删除溢出的观看记录信息
     */
    public void deletePlayTraceByWatchedStatusSurplus() {
        // The subquery picks up to 100 vids with no ORDER BY, so which rows go is left to the
        // database. This method is not synchronized itself; insertPlayTraceByWatchedStatus calls
        // it while already holding the handler's lock.
        String whereClause = "vid in (select vid from playtablewatched limit 100)";
        int result = context.getContentResolver().delete(LetvContentProvider.URI_PLAYTRACE_WATCHED, whereClause, null);
        Log.d("wren", "deletePlayTraceByWatchedStatusSurplus delete number " + result);
    }

    /**
     * 获取所有upgc为0的播放记录
     * 
     * @param upgc 未使用
     * @return 播放记录列表
     */
    public synchronized PlayRecordList getAllPlayTrace(int upgc) {
        Cursor cursor = null;
        PlayRecordList playRecordList = new PlayRecordList();
        try {
            // State 2 marks rows tagged for deletion, so they are hidden from this list while
            // still reported by getTagDeletes.
            String selection = "state<> ?";
            String[] selectionArgs = new String[] { "2" };

            // Newest first by utime; this order carries through to the returned list.
            String sortOrder = "utime desc";
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                PlayRecord playRecord = createPlayRecord(cursor);

                // Rows with no album id, video id or closure id are skipped without any log.
                if (!checkValid(playRecord)) {
                    continue;
                }

                int segmentVideo = playRecord.segmentVideo;

                if (segmentVideo == 4 || segmentVideo == 5 || segmentVideo == 6) {// 跳过特殊类型的记录
                    continue;
                }

                // Only upgc 0 is kept. Records with upgc 2 are served by getAllShortLongPlayTrace
                // instead.
                if (playRecord.upgc == 0) {
                    playRecordList.add(playRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        // 去掉24小时播放视频
        playRecordList = removeClosureVideoIfMoreThan24H(playRecordList);
        return playRecordList;
    }

    /**
     * 获取所有长或短的自主剧播放记录
     * 
     * @return 播放记录列表
     */
    public synchronized PlayRecordList getAllShortLongPlayTrace() {
        Cursor cursor = null;
        PlayRecordList playRecordList = new PlayRecordList();
        try {
            String selection = "state<> ?";
            String[] selectionArgs = new String[] { "2" };

            String sortOrder = "utime desc";
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                PlayRecord playRecord = createPlayRecord(cursor);
                // There is no validity or segmentVideo filter here: any non-deleted upgc 2 row is
                // returned, then aged out after 24 hours if its segmentVideo is above 0.
                if (playRecord.upgc == 2) {
                    playRecordList.add(playRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        // 去掉24小时播放视频
        playRecordList = removeClosureVideoIfMoreThan24H(playRecordList);
        return playRecordList;
    }

    /**
     * 得到指定专辑看过的vid
     * 
     * @param pid 专辑id
     * @return 已看过vid列表
     */
    public synchronized List<Integer> getAllWatchedVid(long pid) {
        Cursor cursor = null;
        // Stays null only if the query throws before the list is created; a null cursor or a
        // cursor with no rows gives an empty list.
        List<Integer> list = null;
        try {
            String selection = "pid= ?";
            String[] selectionArgs = new String[] { pid + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE_WATCHED, null, selection, selectionArgs, null);
            list = new ArrayList<Integer>();
            while (cursor != null && cursor.moveToNext()) {
                int vid = cursor.getInt(cursor.getColumnIndex("vid"));
                list.add(vid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return list;
    }

    /**
     * 获取上一次播放记录
     * 
     * @return 播放记录
     */
    public synchronized PlayRecord getLastPlayTrace() {
        Cursor cursor = null;
        try {
            String selection = "state<> ?";
            String[] selectionArgs = new String[] { "2" };
            String sortOrder = "utime desc";
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, sortOrder);

            // Only the newest non-deleted row is examined. If its segmentVideo is 4, 5 or 6 the
            // result is null rather than the next row, and an empty table also gives null.
            if (cursor.moveToNext()) {
                PlayRecord playRecord = createPlayRecord(cursor);
                int segmentVideo = playRecord.segmentVideo;
                if (segmentVideo == 4) {
                    return null;
                } else if (segmentVideo == 5) {
                    return null;
                } else if (segmentVideo == 6) {
                    return null;
                }
                return playRecord;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * 根据vid获取当前视频播放时间
     * 
     * @param vid
     * @return 已播放时间
     */
    public synchronized long getPlayPostion(int vid) {
        Cursor cursor = null;
        try {
            // Projects only htime, so createPlayRecord cannot be used on this cursor.
            final String[] projection = { "htime" };
            String selection = "vid= ?";
            String[] selectionArgs = new String[] { vid + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, projection, selection, selectionArgs, null);
            // The first matching row wins. No row, or an error, returns 0, which a caller cannot
            // tell apart from a stored position of 0.
            if (cursor.moveToNext()) {
                return cursor.getLong(cursor.getColumnIndex("htime"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return 0;
    }

    /**
     * 根据pid或vid获取播放记录
     * 
     * @param id
     * @return 播放记录
     */
    public synchronized PlayRecord getPlayTrace(int id) {
        Cursor cursor = null;
        PlayRecord playRecord = null;
        try {
            // id is tried as both album id and video id, and the query has no sort order. A value
            // that is one row's pid and another row's vid returns whichever row the provider
            // yields first.
            String selection = "pid= ? OR vid= ?";
            String[] selectionArgs = new String[] { id + "", id + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToNext()) {
                playRecord = createPlayRecord(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return playRecord;
    }

    /**
     * 根据pid获取播放记录 播放记录
     * 
     * @param pid 专辑ID
     * @return 播放记录
     */
    public synchronized PlayRecord getPlayTraceByAlbumId(int pid) {
        Cursor cursor = null;
        try {
            String selection = "pid= ?";
            String[] selectionArgs = new String[] { pid + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            if (cursor != null) {
                // Walks every row of the album and returns the first whose key is 180001 or whose
                // segmentVideo is 5 or 6. If no row qualifies, the result is null even when the
                // album has rows.
                while (cursor.moveToNext()) {
                    PlayRecord playRecord;

                    playRecord = createPlayRecord(cursor);
                    if (TextUtils.equals(playRecord.videoTypeKey, "180001") || isIKKIMedia(playRecord.segmentVideo)) {
                        return playRecord;
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * 根据Vid和Pid获取播放记录
     * 
     * @param closureVid
     * @param closurePid
     * @return 播放记录
     */
    public synchronized PlayRecord getPlayTraceByClosureVIDPID(String closureVid, String closurePid, String segmentVideo) {
        Cursor cursor = null;
        PlayRecord playRecord = null;
        try {
            String selection;
            String[] selectionArgs;
            // An empty closurePid selects by closureVid alone, even when closureVid is empty too.
            // The third branch runs only when both ids are non-empty.
            if (TextUtils.isEmpty(closurePid)) {// 根据vid获取
                // segmentVideo arrives as text and must also match, so the same closure ids stored
                // under another segmentVideo are not found.
                selection = "closureVid= ? AND segmentVideo = ?";
                selectionArgs = new String[] { closureVid, segmentVideo };
                cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            } else if (TextUtils.isEmpty(closureVid)) {// 根据pid获取
                selection = "closurePid= ? AND segmentVideo = ?";
                selectionArgs = new String[] { closurePid, segmentVideo };
                cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            } else {
                selection = "closureVid= ? AND closurePid= ? AND segmentVideo = ?";
                selectionArgs = new String[] { closureVid, closurePid, segmentVideo };
                cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            }
            // Only the first match is read; the query has no sort order.
            if (cursor != null && cursor.moveToNext()) {
                playRecord = createPlayRecord(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return playRecord;
    }

    /**
     * 根据vid获取播放记录
     * 
     * @param vid 视频ID
     * @return 播放记录
     */
    public synchronized PlayRecord getPlayTraceByEpsodeId(int vid) {
        Cursor cursor = null;
        PlayRecord playRecord = null;
        try {
            String selection = "vid= ?";
            String[] selectionArgs = new String[] { vid + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToNext()) {
                playRecord = createPlayRecord(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return playRecord;
    }

    /**
     * 判断播放记录是否有效
     * 
     * @param playRecord 播放记录
     * @return 有效 true
     */
    private boolean checkValid(PlayRecord playRecord) {
        // A record is valid when any one key is present. For example, albumId 0, videoId 0 and an
        // empty closureVid with closurePid "12" is still valid.
        if (playRecord.albumId != 0 || playRecord.videoId != 0 || !TextUtils.isEmpty(playRecord.closurePid) || !TextUtils.isEmpty(playRecord.closureVid)) {
            return true;
        }
        return false;
    }

    /**
     * 返回将要删除的播放记录列表
     * 
     * @return 播放记录列表
     * @param upgc 筛选值：1、0，其他值返回全部
     */
    public synchronized PlayRecordList getTagDeletes(int upgc) {
        Cursor cursor = null;
        PlayRecordList playRecordList;
        try {
            // State 2 is the value written by the tagDelete methods and tagClearAll, so this lists
            // soft-deleted rows.
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, "state== ?", new String[] { "2" }, null);
            playRecordList = new PlayRecordList();
            while (cursor.moveToNext()) {
                PlayRecord record = createPlayRecord(cursor);
                // Arguments 1 and 0 keep records with the same upgc value; any other argument,
                // such as -1 or 2, returns every tagged row.
                if (upgc == 1) {// 查找UGC视频
                    if (record.upgc == 1) {
                        playRecordList.add(record);
                    }
                } else if (upgc == 0) {// 查找PGC视频
                    if (record.upgc == 0) {
                        playRecordList.add(record);
                    }
                } else {
                    playRecordList.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure discards any partial results and returns a new empty list, unlike the
            // getAllPlayTrace readers, which keep what they read.
            return new PlayRecordList();
        } finally {
            closeCursor(cursor);
        }
        return playRecordList;
    }

    /**
     * 获取需要提交到服务器的播放记录
     * 
     * @return 播放记录列表
     * @param upgc 筛选值：1、0，其他值返回全部
     */
    public synchronized PlayRecordList getTagSubmits(int upgc) {

        Cursor cursor = null;
        PlayRecordList playRecordList;
        try {
            // Lists state 1 rows, which exist only when a save method was passed state 1 or a row
            // was stored with it.
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, "state== ?", new String[] { "1" }, null);

            playRecordList = new PlayRecordList();
            while (cursor.moveToNext()) {
                PlayRecord record = createPlayRecord(cursor);
                if (upgc == 1) {// 查找UGC视频
                    if (record.upgc == 1) {
                        playRecordList.add(record);
                    }
                } else if (upgc == 0) {// 查找PGC视频
                    if (record.upgc == 0) {
                        playRecordList.add(record);
                    }
                } else {
                    playRecordList.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new PlayRecordList();
        } finally {
            closeCursor(cursor);
        }
        return playRecordList;
    }

    /**
     * 判断是否存在该pid播放记录
     * 
     * @param pid 专辑id
     * @return 是否存在 true
     */
    public synchronized boolean hasByPid(int pid) {
        Cursor cursor = null;
        try {
            final String[] projection = { "vid" };
            String selection = "pid= ?";
            String[] selectionArgs = new String[] { pid + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, projection, selection, selectionArgs, null);
            // Uses the row count without moving the cursor. Any row of the album counts, including
            // rows tagged with state 2.
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return false;
    }

    /**
     * 判断是否存在该vid播放记录
     * 
     * @param vid 视频id
     * @return 是否存在 true
     */
    public synchronized boolean hasByVid(int vid) {
        Cursor cursor = null;
        try {
            final String[] projection = { "vid" };
            String selection = "vid= ?";
            String[] selectionArgs = new String[] { vid + "" };
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, projection, selection, selectionArgs, null);
            // Same count test by vid; soft-deleted rows still count as present.
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return false;
    }

    /**
     * 存储pid，vid到观看记录数据库表
     * 
     * @param pid 专辑id
     * @param vid 视频id
     */
    public synchronized void insertPlayTraceByWatchedStatus(long pid, long vid) {
        // Both ids must be positive; otherwise nothing is written and only a log line records the
        // rejection.
        if (pid <= 0 || vid <= 0) {
            LogInfo.log(TAG, "error! pid and vid must > 0");
            return;
        }
        Log.d("wren2", "##############insertPlayTraceByWatchedStatus##############" + " pid:" + pid + " vid:" + vid);
        // Trimming happens before the duplicate check, so a call for a vid that is already stored
        // can still delete up to 100 rows. Example: at 5000 rows the table loses at most 100
        // before the new vid is added.
        boolean exceedsMaxLimit = queryPlayTraceByWatchedStatusTotalNum();
        if (exceedsMaxLimit) {
            deletePlayTraceByWatchedStatusSurplus();
        }
        // A vid that is already in the table is not inserted again, and its stored pid is left
        // unchanged.
        boolean status = queryPlayTraceByWatchedStatus(vid);
        if (!status) {
            final ContentValues values = new ContentValues();
            if (pid <= 0) {
                pid = vid;
            }
            values.put("pid", pid);
            values.put("vid", vid);
            context.getContentResolver().insert(LetvContentProvider.URI_PLAYTRACE_WATCHED, values);
        }
    }

    /**
     * 查询vid是否播放过
     * 
     * @param vid 视频id
     * @return 没播放过false
     */
    public synchronized boolean queryPlayTraceByWatchedStatus(long vid) {
        Cursor cursor = null;
        boolean status = false;
        try {
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE_WATCHED, null, "vid= ?", new String[] { vid + "" }, null);
            if (cursor != null && cursor.moveToNext()) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    /**
     * 判断aid vid是否达到最大数量
     * 
     * @return 小于最大限制时false
     */
    public synchronized boolean queryPlayTraceByWatchedStatusTotalNum() {
        Cursor cursor = null;
        boolean exceedsMaxLimit = false;
        try {
            String projection[] = { "vid" };
            // Counts every row by loading its vid. An empty table fails moveToNext and reports
            // false.
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE_WATCHED, projection, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                int total = cursor.getCount();
                if (total >= MAX_DATA_SIZE) {
                    exceedsMaxLimit = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("wren2", "queryPlayTraceByWatchedStatus" + " exception");
        } finally {
            closeCursor(cursor);
        }
        return exceedsMaxLimit;
    }

    /**
     * 根据vid获取pid
     * 
     * @param vid 视频id
     * @return 专辑id
     */
    public long queryPlayTracePidByWatchedStatus(long vid) {
        Cursor cursor = null;
        long pid = 0;
        try {
            // Returns 0 when the vid has no watched row or the query fails. Unlike the other
            // watched-table readers, this method is not synchronized.
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE_WATCHED, new String[] { "pid" }, "vid= ?", new String[] { vid + "" }, null);
            if (cursor != null && cursor.moveToNext()) {
                pid = cursor.getLong(cursor.getColumnIndex("pid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return pid;
    }

    /**
     * 将播放记录的state置为0
     * 
     * @param pid
     * @param vid
     */
    public synchronized void save2Normal(int pid, int vid) {
        final ContentValues values = new ContentValues();
        values.put("state", 0);
        try {
            // Without an album id the row is found by vid; with one, every row of the album is set
            // to state 0 whatever its videotypekey. Example: pid 0 with vid 55 updates the rows
            // whose vid is 55.
            final String where = pid <= 0 ? "vid=?" : "pid=?";
            final String[] selectArg = pid <= 0 ? new String[] { vid + "" } : new String[] { pid + "" };
            context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, selectArg);
        } catch (Exception e) {
        }
    }

    /**
     * 根据传入的playRecord实体进行保存，已存在则更新
     * 
     * @param playRecord 播放记录
     * @param from 播放来源
     * @param state 播放状态
     * @param updateTime 更新时间
     */
    public synchronized void savePlayTrace(PlayRecord playRecord, int from, int state, long updateTime) {
        LogInfo.log("kestrel", "savePlayTrace---" + playRecord.toString());
        int channelId = playRecord.channelId;
        int pid = playRecord.albumId;
        int vid = playRecord.videoId;
        int vidNext = playRecord.videoNextId;
        // The uid stored is taken from LetvUtils.getUID() at save time, not from
        // playRecord.userId; savePlayTraceFromWeb keeps the record's own userId instead.
        String userId = LetvUtils.getUID();
        int videoType = playRecord.type;
        long totalDuration = playRecord.totalDuration;
        long playedDuration = playRecord.playedDuration;
        String title = playRecord.title;
        String img = playRecord.img;
        float albumEpsoid = playRecord.curEpsoid;
        String img300 = playRecord.img300;
        String videoTypeKey = playRecord.videoTypeKey;
        int upgc = playRecord.upgc;
        int segmentVideo = playRecord.segmentVideo;

        // segmentVideo 2 or 3 takes the closure-id path and skips all of the pid and vid logic
        // below.
        boolean update = updateByClosureVidPid(playRecord);
        if (update) {
            savePlayTraceByClosureVidPid(playRecord, from, state, updateTime);
        } else if (pid <= 0) {
            PlayRecord originRecord = getPlayTraceByEpsodeId(vid);
            if (originRecord != null) {
                // Only img is carried over from the stored row here; img300 and videoTypeKey come
                // from the caller.
                mergeOldRecordIntoNewOne(originRecord, playRecord, false);
                // updateByVid matches only rows whose stored utime is at or below updateTime, so
                // an older save leaves a newer row untouched.
                updateByVid(playRecord, from, state, updateTime);
            } else {
                // pid is at most 0 in this branch, so type is always 3 here.
                int type = (pid <= 0 || pid == vid) ? 3 : 1;
                final ContentValues values = new ContentValues();
                values.put("cid", channelId);
                values.put("pid", pid <= 0 ? vid : pid);
                values.put("vid", vid);
                values.put("nvid", vidNext);
                values.put("uid", userId);
                values.put("playtracefrom", from);
                values.put("vtype", videoType);
                values.put("vtime", totalDuration);
                values.put("htime", playedDuration);
                values.put("utime", updateTime);
                values.put("title", title);
                values.put("img", img);
                values.put("img300", img300);
                values.put("state", state);
                // nc holds the episode number as text: 3.0f is stored as "3.0" and read back
                // through floatFormat.
                values.put("nc", "" + albumEpsoid);
                values.put("type", type);
                values.put("videotypekey", videoTypeKey);
                values.put("upgc", upgc);
                values.put("segmentVideo", segmentVideo);
                values.put("closurePid", playRecord.closurePid);
                values.put("closureVid", playRecord.closureVid);
                values.put("closureNextVid", playRecord.closureNextId);
                values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
                values.put("closureSource", playRecord.closureSource);
                values.put("pay", playRecord.pay);
                context.getContentResolver().insert(LetvContentProvider.URI_PLAYTRACE, values);
            }
        } else {
            // The lookup stays within the new record's videotypekey class (180001 or not), so a
            // save with key 180001 never updates a row of the other class.
            PlayRecord originRecord = getPlayTraceByAlbumId(pid, videoTypeKey);
            if (originRecord != null) {
                // When the stored row is the same video and has an img300, the row keeps its
                // img300 and videoTypeKey. Moving to another video of the album keeps only the old
                // img, and only if the new img is empty.
                if (originRecord.videoId == vid && !TextUtils.isEmpty(originRecord.img300)) {
                    mergeOldRecordIntoNewOne(originRecord, playRecord, true);
                } else {
                    mergeOldRecordIntoNewOne(originRecord, playRecord, false);
                }
                // updateByPid has no utime condition, so this overwrites the matched rows even
                // when their utime is newer.
                updateByPid(playRecord, from, updateTime, state);
            } else {
                // Example: pid 200 with vid 200 gives type 3, while pid 200 with vid 201 gives
                // type 1.
                int type = (pid <= 0 || pid == vid) ? 3 : 1;
                final ContentValues values = new ContentValues();
                values.put("cid", channelId);
                // pid is positive in this branch, so the album id is stored as given.
                values.put("pid", pid < 0 ? vid : pid);
                values.put("vid", vid);
                values.put("nvid", vidNext);
                values.put("uid", userId);
                values.put("playtracefrom", from);
                values.put("vtype", videoType);
                values.put("vtime", totalDuration);
                values.put("htime", playedDuration);
                values.put("utime", updateTime);
                values.put("title", title);
                values.put("img", img);
                values.put("img300", img300);
                // Here nc is stored as a float value, while the vid branch stores its text form.
                values.put("nc", albumEpsoid);
                values.put("state", state);
                values.put("type", type);
                values.put("videotypekey", videoTypeKey);
                values.put("upgc", upgc);
                values.put("segmentVideo", segmentVideo);
                values.put("closurePid", playRecord.closurePid);
                values.put("closureVid", playRecord.closureVid);
                values.put("closureNextVid", playRecord.closureNextId);
                values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
                values.put("closureSource", playRecord.closureSource);
                values.put("pay", playRecord.pay);
                context.getContentResolver().insert(LetvContentProvider.URI_PLAYTRACE, values);
            }
        }
    }

    /**
     * 保存播放记录ByClosureVidPid
     * 
     * @param playRecord 播放记录
     * @param from 播放来源
     * @param state 播放状态
     * @param updateTime 更新时间
     */
    public synchronized void savePlayTraceByClosureVidPid(PlayRecord playRecord, int from, int state, long updateTime) {
        int pid = playRecord.albumId;
        int vid = playRecord.videoId;
        String closurePid = playRecord.closurePid;
        String closureVid = playRecord.closureVid;
        String closureNextId = playRecord.closureNextId;
        String userId = LetvUtils.getUID();
        int videoType = playRecord.type;
        long totalDuration = playRecord.totalDuration;
        long playedDuration = playRecord.playedDuration;
        String title = playRecord.title;
        String img = playRecord.img;
        float albumEpsoid = playRecord.curEpsoid;
        String img300 = playRecord.img300;
        String videoTypeKey = playRecord.videoTypeKey;
        int upgc = playRecord.upgc;
        int segmentVideo = playRecord.segmentVideo;
        PlayRecord originRecord;
        // Album-keyed rows: a positive pid with segmentVideo 5 or 6 uses the lookup that returns
        // the album row with key 180001 or segment 5/6, and segmentVideo 3 uses the
        // videotypekey-class lookup. Coming from savePlayTrace, only segmentVideo 2 or 3 arrives,
        // so the 5 and 6 paths run only when this method is called directly.
        if (pid > 0 && (isIKKIMedia(segmentVideo) || segmentVideo == 3)) {
            originRecord = isIKKIMedia(segmentVideo) ? getPlayTraceByAlbumId(pid) : getPlayTraceByAlbumId(pid, videoTypeKey);
        } else {
            // segmentVideo 5 with a closurePid is looked up by closurePid alone, matching
            // updateByClosureVidPid, which also updates segment-5 rows by closurePid only.
            if (segmentVideo == 5 && !TextUtils.isEmpty(closurePid)) {
                originRecord = getPlayTraceByClosureVIDPID("", closurePid, "" + segmentVideo);
            } else {
                originRecord = getPlayTraceByClosureVIDPID(closureVid, closurePid, "" + segmentVideo);
            }
        }
        // The update follows the lookup's key. Album rows go through updateByPid: all rows of the
        // pid for segmentVideo 5 or 6, or the key class for 3. Closure rows go through
        // updateByClosureVidPid, which skips rows whose utime is newer than updateTime.
        if (originRecord != null) {// 更新数据库中已经存在的记录
            if (pid > 0 && (isIKKIMedia(segmentVideo) || segmentVideo == 3)) {
                updateByPid(playRecord, from, updateTime, state);
            } else {
                updateByClosureVidPid(playRecord, from, state, updateTime);
            }
        } else {
            final ContentValues values = new ContentValues();
            // The insert writes no cid or type column, and nvid takes the closure next id rather
            // than videoNextId.
            values.put("pid", pid < 0 ? vid : pid);
            values.put("vid", vid);
            values.put("nvid", closureNextId);
            values.put("uid", userId);
            values.put("playtracefrom", from);
            values.put("vtype", videoType);
            values.put("vtime", totalDuration);
            values.put("htime", playedDuration);
            values.put("utime", updateTime);
            values.put("title", title);
            values.put("img", img);
            values.put("img300", img300);
            values.put("state", state);
            values.put("nc", "" + albumEpsoid);
            values.put("videotypekey", videoTypeKey);
            values.put("upgc", upgc);
            values.put("segmentVideo", segmentVideo);
            values.put("closurePid", playRecord.closurePid);
            values.put("closureVid", playRecord.closureVid);
            values.put("closureNextVid", playRecord.closureNextId);
            values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
            values.put("closureSource", playRecord.closureSource);
            values.put("pay", playRecord.pay);
            context.getContentResolver().insert(LetvContentProvider.URI_PLAYTRACE, values);

        }
    }

    /**
     * 直接保存Web上报过来的播放记录信息
     * 
     * @param playRecord 播放记录
     * @param state 播放状态
     */
    public synchronized void savePlayTraceFromWeb(PlayRecord playRecord, int state) {
        int channelId = playRecord.channelId;
        int pid = playRecord.albumId;
        int vid = playRecord.videoId;
        int vidNext = playRecord.videoNextId;
        String userId = playRecord.userId;
        // Unlike savePlayTrace, the source, uid, video type and update time all come from the
        // record itself rather than from parameters or the current user.
        int from = playRecord.getFrom().getInt();
        int videoType = playRecord.videoType;
        long totalDuration = playRecord.totalDuration;
        long playedDuration = playRecord.playedDuration;
        long updateTime = playRecord.updateTime;
        String title = playRecord.title;
        String img = playRecord.img;
        float albumEpsoid = playRecord.curEpsoid;
        String img300 = playRecord.img300;
        String videoTypeKey = playRecord.videoTypeKey;
        int upgc = playRecord.upgc;
        int segmentVideo = playRecord.segmentVideo;
        LogInfo.log("heron", "------来自网络 videoTypeKey = " + videoTypeKey);
        if (pid <= 0) {// 没有pid的视频播放记录根据vid来存储
            // The lookup by vid ignores videotypekey.
            PlayRecord record = getPlayTraceByEpsodeId(vid);
            if (record != null) {
                // The row was fetched by this vid, so the test turns on img300. When img300 is
                // present, img300, videoTypeKey and an empty new img are filled from the stored
                // row; without it nothing is merged.
                if (record.videoId == vid && !TextUtils.isEmpty(record.img300)) {
                    mergeOldRecordIntoNewOne(record, playRecord, true);
                }
                // updateByVidFromWeb has no utime condition, so web data replaces the stored row
                // even when the local utime is newer.
                updateByVidFromWeb(playRecord, from, state, updateTime);
            } else {
                // pid is at most 0 here, so type is 3 and the stored pid is the vid.
                int type = (pid <= 0 || pid == vid) ? 3 : 1;
                final ContentValues values = new ContentValues();
                values.put("cid", channelId);
                values.put("pid", pid <= 0 ? vid : pid);
                values.put("vid", vid);
                values.put("nvid", vidNext);
                values.put("uid", userId);
                values.put("playtracefrom", from);
                values.put("vtype", videoType);
                values.put("vtime", totalDuration);
                values.put("htime", playedDuration);
                values.put("utime", updateTime);
                values.put("title", title);
                values.put("img", img);
                values.put("img300", img300);
                values.put("state", state);
                values.put("nc", "" + albumEpsoid);
                values.put("type", type);
                values.put("videotypekey", videoTypeKey);
                values.put("upgc", upgc);
                values.put("segmentVideo", segmentVideo);
                values.put("closurePid", playRecord.closurePid);
                values.put("closureVid", playRecord.closureVid);
                values.put("closureNextVid", playRecord.closureNextId);
                values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
                values.put("closureSource", playRecord.closureSource);
                values.put("pay", playRecord.pay);
                Uri result = context.getContentResolver().insert(LetvContentProvider.URI_PLAYTRACE, values);
                // A null Uri means the provider returned no new row; only a successful insert is
                // logged.
                if (result != null) {
                    Log.d(TAG, "insert playrecord result:" + result.toString());
                }
            }
        } else {
            // Same class-split lookup as savePlayTrace. Here only img is merged, and img300 always
            // comes from the web record.
            PlayRecord record = getPlayTraceByAlbumId(pid, videoTypeKey);
            if (record != null) {
                mergeOldRecordIntoNewOne(record, playRecord, false);
                updateByPid(playRecord, from, updateTime, state);
            } else {
                int type = (pid <= 0 || pid == vid) ? 3 : 1;
                final ContentValues values = new ContentValues();
                values.put("cid", channelId);
                values.put("pid", pid < 0 ? vid : pid);
                values.put("vid", vid);
                values.put("nvid", vidNext);
                values.put("uid", userId);
                values.put("playtracefrom", from);
                values.put("vtype", videoType);
                values.put("vtime", totalDuration);
                values.put("htime", playedDuration);
                values.put("utime", updateTime);
                values.put("title", title);
                values.put("img", img);
                values.put("img300", img300);
                values.put("nc", albumEpsoid);
                values.put("state", state);
                values.put("type", type);
                values.put("videotypekey", videoTypeKey);
                values.put("upgc", upgc);
                values.put("segmentVideo", segmentVideo);
                values.put("closurePid", playRecord.closurePid);
                values.put("closureVid", playRecord.closureVid);
                values.put("closureNextVid", playRecord.closureNextId);
                values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
                values.put("closureSource", playRecord.closureSource);
                values.put("pay", playRecord.pay);
                Uri result = context.getContentResolver().insert(LetvContentProvider.URI_PLAYTRACE, values);
                if (result != null) {
                    Log.d(TAG, "insert playrecord result:" + result.toString());
                }
            }
        }
    }

    /**
     * 标记全部为删除
     */
    public synchronized void tagClearAll() {
        final ContentValues values = new ContentValues();
        // utime is set to the current time in seconds and state to 2. Rows stay in the table,
        // hidden from the list readers, until they are actually deleted.
        values.put("utime", System.currentTimeMillis() / 1000);
        values.put("state", "2");
        context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, null, null);
    }

    /**
     * 根据Vid和Pid标记播放记录为删除
     * 
     * @param closureVid
     * @param closurePid
     */
    public synchronized void tagDeleteByClosureVidPid(String closureVid, String closurePid) {
        final ContentValues values = new ContentValues();
        values.put("utime", System.currentTimeMillis() / 1000);
        values.put("state", "2");
        String where = "closureVid= ? AND closurePid= ?";
        context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { closureVid, closurePid });

    }

    /**
     * 根据Pid和videoTypeKey标记删除
     * 
     * @param pid 专辑id
     * @param videoTypeKey 类型key
     */
    public synchronized void tagDeleteByPid(int pid, String videoTypeKey) {
        final ContentValues values = new ContentValues();
        values.put("utime", System.currentTimeMillis() / 1000);
        values.put("state", "2");
        // Matches videotypekey exactly, unlike the delete and lookup methods, which group every
        // non-180001 key together.
        context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, "videotypekey=? AND pid=?", new String[] { videoTypeKey, pid + "" });

    }

    /**
     * 根据vid标记删除
     * 
     * @param vid 视频id
     */
    public synchronized void tagDeleteByVid(int vid) {
        final ContentValues values = new ContentValues();
        values.put("utime", System.currentTimeMillis() / 1000);
        values.put("state", "2");
        // Tags every row with this vid, across albums.
        context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, "vid=?", new String[] { vid + "" });
    }

    /**
     * 更新播放记录
     * 
     * @param playRecord 播放记录
     * @param from 播放来源
     * @param state 播放状态
     * @param updateTime 更新时间
     */
    public synchronized void updateByClosureVidPid(PlayRecord playRecord, int from, int state, long updateTime) {
        // Writes no cid, pid, nc or type, so those columns keep their stored values.
        final ContentValues values = new ContentValues();
        values.put("vid", playRecord.videoId);
        values.put("nvid", playRecord.videoNextId);
        values.put("playtracefrom", from);
        values.put("htime", playRecord.playedDuration);
        values.put("utime", updateTime);
        values.put("title", playRecord.title);
        values.put("img", playRecord.img);
        values.put("img300", playRecord.img300);
        values.put("state", state);
        values.put("videotypekey", playRecord.videoTypeKey);
        values.put("vtime", playRecord.totalDuration);
        values.put("upgc", playRecord.upgc);
        values.put("segmentVideo", playRecord.segmentVideo);
        values.put("closurePid", playRecord.closurePid);
        values.put("closureVid", playRecord.closureVid);
        values.put("closureNextVid", playRecord.closureNextId);
        values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
        values.put("closureSource", playRecord.closureSource);
        values.put("pay", playRecord.pay);
        // segmentVideo 5 rows are matched by closurePid alone, the same key
        // savePlayTraceByClosureVidPid uses to find them.
        if (playRecord.segmentVideo == 5) {
            // The utime <= ? condition makes the write conditional. With a stored utime of 1000,
            // an update carrying 900 matches nothing and is dropped, while 1000 or later
            // overwrites the row.
            String where = "closurePid= ? AND utime <= ?";
            context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.closurePid, updateTime + "" });
        } else {
            String where = "closureVid= ? AND closurePid= ? AND utime <= ?";
            context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.closureVid, playRecord.closurePid, updateTime + "" });
        }

    }

    /**
     * 更新播放记录
     */
    public synchronized void updateByPid(PlayRecord playRecord, int from, long updateTime, int state) {
        // Also writes cid and pid, then picks the target rows by segmentVideo and key class; no
        // utime condition applies.
        final ContentValues values = new ContentValues();
        values.put("cid", playRecord.channelId);
        values.put("pid", playRecord.albumId);
        values.put("vid", playRecord.videoId);
        values.put("nvid", playRecord.videoNextId);
        values.put("playtracefrom", from);
        values.put("htime", playRecord.playedDuration);
        values.put("utime", updateTime);
        values.put("title", playRecord.title);
        values.put("img", playRecord.img);
        values.put("img300", playRecord.img300);
        values.put("state", state);
        values.put("videotypekey", playRecord.videoTypeKey);
        values.put("vtime", playRecord.totalDuration);
        values.put("upgc", playRecord.upgc);
        values.put("segmentVideo", playRecord.segmentVideo);
        values.put("closurePid", playRecord.closurePid);
        values.put("closureVid", playRecord.closureVid);
        values.put("closureNextVid", playRecord.closureNextId);
        values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
        values.put("closureSource", playRecord.closureSource);
        values.put("pay", playRecord.pay);
        // segmentVideo 5 or 6 updates every row of the album regardless of key, so all of them
        // receive the same values.
        if (isIKKIMedia(playRecord.segmentVideo)) {// 只按pid更新
            String where = "pid=?";
            context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.albumId + "" });
        } else if (TextUtils.equals(playRecord.videoTypeKey, "180001")) {// 更新类型key为180001的记录
            String where = "pid=? AND videotypekey=?";
            context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.albumId + "", playRecord.videoTypeKey });
        } else {// 更新类型key不为180001的记录
            String where = "pid=? AND videotypekey<>?";
            context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.albumId + "", "180001" });
        }

    }

    /**
     * 根据Vid更新播放记录
     */
    public synchronized void updateByVid(PlayRecord playRecord, int from, int state, long updateTime) {
        final ContentValues values = new ContentValues();
        values.put("vid", playRecord.videoId);
        values.put("nvid", playRecord.videoNextId);
        values.put("playtracefrom", from);
        values.put("htime", playRecord.playedDuration);
        values.put("utime", updateTime);
        values.put("title", playRecord.title);
        values.put("img", playRecord.img);
        values.put("img300", playRecord.img300);
        values.put("state", state);
        values.put("videotypekey", playRecord.videoTypeKey);
        values.put("vtime", playRecord.totalDuration);
        values.put("upgc", playRecord.upgc);
        values.put("segmentVideo", playRecord.segmentVideo);
        values.put("closurePid", playRecord.closurePid);
        values.put("closureVid", playRecord.closureVid);
        values.put("closureNextVid", playRecord.closureNextId);
        values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
        values.put("closureSource", playRecord.closureSource);
        values.put("pay", playRecord.pay);
        // Only rows whose stored utime is not newer than updateTime change, so a late save cannot
        // overwrite a newer write.
        String where = "vid=? AND utime <=?";
        context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.videoId + "", updateTime + "" });
    }

    /**
     * Updates by vid for web data. When the caller's videoTypeKey is empty, it reuses the key of
     * the row returned by getPlayTrace, which matches pid or vid, so that row may be one whose pid
     * equals this vid. Unlike updateByVid there is no utime condition, and vtime is not written.
     */
    public synchronized void updateByVidFromWeb(PlayRecord playRecord, int from, int state, long updateTime) {
        LogInfo.log("plover", "updateByVidFromWeb，但这种情况下没有写入音轨和字幕");
        // 避免更新时不带videoKey
        String videoTypeKey = playRecord.videoTypeKey;
        PlayRecord record = getPlayTrace(playRecord.videoId);
        // Starts as the caller's key and is replaced only when a stored row exists and the
        // caller's key is empty.
        String finalVideoTypeKey = videoTypeKey;
        if (record != null) {
            if (TextUtils.isEmpty(playRecord.videoTypeKey)) {
                finalVideoTypeKey = record.videoTypeKey;
            }
        }
        final ContentValues values = new ContentValues();
        values.put("vid", playRecord.videoId);
        values.put("nvid", playRecord.videoNextId);
        values.put("playtracefrom", from);
        values.put("htime", playRecord.playedDuration);
        values.put("utime", updateTime);
        values.put("title", playRecord.title);
        values.put("img", playRecord.img);
        values.put("img300", playRecord.img300);
        values.put("state", state);
        values.put("videotypekey", finalVideoTypeKey);
        values.put("upgc", playRecord.upgc);
        values.put("segmentVideo", playRecord.segmentVideo);
        values.put("closurePid", playRecord.closurePid);
        values.put("closureVid", playRecord.closureVid);
        values.put("closureNextVid", playRecord.closureNextId);
        values.put("closureAlbumTitle", playRecord.closureAlbumTitle);
        values.put("closureSource", playRecord.closureSource);
        values.put("pay", playRecord.pay);
        String where = "vid=? ";
        context.getContentResolver().update(LetvContentProvider.URI_PLAYTRACE, values, where, new String[] { playRecord.videoId + "" });
    }

    /**
     * 检查专辑 视频播放记录是否已经保存
     * 
     * @param pid 专辑id
     * @param videoTypeKey 类型key
     * @return 播放记录
     */
    public synchronized PlayRecord getPlayTraceByAlbumId(int pid, String videoTypeKey) {
        Cursor cursor = null;
        PlayRecord record = null;
        try {
            // An empty key finds a row of the album in either class.
            if (TextUtils.isEmpty(videoTypeKey)) {
                String selection = "pid= ? ";
                String[] selectionArgs = new String[] { pid + "" };
                cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
            } else {
                if (TextUtils.equals(videoTypeKey, "180001")) {// 类型key为180001时只查同类型，否则查其他类型
                    String selection = "pid= ? AND videotypekey= ?";
                    String[] selectionArgs = new String[] { pid + "", videoTypeKey };
                    cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
                } else {
                    String selection = "pid= ? AND videotypekey<> ?";
                    String[] selectionArgs = new String[] { pid + "", "180001" };
                    cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, null);
                }
            }
            // Returns the first row in provider order; when the class holds several rows, which
            // one comes back is not fixed by the query.
            if (cursor != null && cursor.moveToNext()) {
                record = createPlayRecord(cursor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return record;
    }

    /**
     * 获取播放记录列表
     * 
     * @param upgc uGC视频分类
     * @param maxNum 最大数量
     * @return 播放记录列表
     */
    public synchronized PlayRecordList getAllPlayTrace(int upgc, int maxNum) {
        Cursor cursor = null;
        PlayRecordList playRecordList = new PlayRecordList();
        try {
            // Lists only rows with key 180001, in contrast to getAllPlayTrace(int), which lists
            // every key but only upgc 0.
            String selection = "state<>? AND videotypekey= ?";
            String[] selectionArgs = new String[] { "2", "180001" };
            String sortOrder = "utime desc";
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                PlayRecord playRecord = createPlayRecord(cursor);

                if (!checkValid(playRecord)) {
                    continue;
                }

                int segmentVideo = playRecord.segmentVideo;

                if (segmentVideo == 4 || segmentVideo == 5 || segmentVideo == 6) {// 跳过特殊类型的记录
                    continue;
                }

                if (upgc == 1) {// 查找UGC视频
                    if (playRecord.upgc == 1) {
                        playRecordList.add(playRecord);
                    }
                } else if (upgc == 0) {// 查找PGC视频
                    if (playRecord.upgc == 0) {
                        playRecordList.add(playRecord);
                    }
                } else {
                    playRecordList.add(playRecord);
                }

                // Checked after each row, even one that was filtered out. A maxNum of zero or less
                // never equals the size, so every row is read.
                if (playRecordList.size() == maxNum) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        // The 24-hour pass runs after the cap, so the result can end up shorter than maxNum.
        playRecordList = removeClosureVideoIfMoreThan24H(playRecordList);
        return playRecordList;
    }

    /**
     * 获取上部分播放记录
     * 
     * @return 播放记录列表
     * @param num 最大数量
     */
    public synchronized PlayRecordList getLastPlayTrace(int num) {
        Cursor cursor = null;
        PlayRecordList playRecordList = new PlayRecordList();
        try {
            String selection = "state<> ?";
            String[] selectionArgs = new String[] { "2" };
            String sortOrder = "utime desc";
            cursor = context.getContentResolver().query(LetvContentProvider.URI_PLAYTRACE, null, selection, selectionArgs, sortOrder);

            // num counts kept records only, so skipped segment 4, 5 and 6 rows do not use it up,
            // and a num of 0 or less returns an empty list. No validity check and no 24-hour
            // removal apply here.
            while (cursor != null && cursor.moveToNext() && num > 0) {
                PlayRecord record = createPlayRecord(cursor);
                int segmentVideo = record.segmentVideo;

                if (segmentVideo == 4 || segmentVideo == 5 || segmentVideo == 6) {// 跳过特殊类型的记录
                    continue;
                }

                playRecordList.add(record);
                --num;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return playRecordList;
    }

    /**
     * 判断是否按closureVid和closurePid保存该记录（segmentVideo为2或3）
     */
    private static boolean updateByClosureVidPid(PlayRecord playRecord) {
        // savePlayTrace and deletePlayRecordFromDB both branch on this test, so rows saved by
        // closure ids are also deleted by them.
        int segmentVideo = playRecord.segmentVideo;
        if (segmentVideo == 3 || segmentVideo == 2) {
            return true;
        }
        return false;
    }

    /**
     * 转型
     * 
     * @param num
     * @return
     */
    public static float floatFormat(final String num) {
        // Float.parseFloat throws on null and on text such as "abc", and both cases return 0;
        // "12.5" gives 12.5.
        float result = 0;
        try {
            result = Float.parseFloat(num);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * True for segmentVideo 5 or 6. Such records are looked up, updated and deleted by album or by
     * vid, without the videotypekey split.
     */
    private static boolean isIKKIMedia(int segmentVideo) {
        if (segmentVideo == 5 || segmentVideo == 6) {
            return true;
        }
        return false;
    }
}
