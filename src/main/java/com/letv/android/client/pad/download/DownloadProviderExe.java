/*
 * Reads and writes download records through the ContentResolver, using the download table URI.
 * Each query method filters rows by downState, videoid or specialId and turns each row into a
 * DownloadJob with DownloadUtils.getDownData. Every cursor it reads is closed before the method
 * returns. Writes are keyed by the videoid column. The only state held between calls is the
 * Context that supplies the resolver.
 */
package com.letv.android.client.pad.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.provider.LetvDatabase;
import com.letv.android.client.pad.provider.LetvVideoDataProvider;

import java.util.ArrayList;

/**
 * 下载数据
 * 
 */

public class DownloadProviderExe implements DownloadProvider {

    /**
     * Source of the ContentResolver for every call; it is set once in the constructor and never
     * replaced.
     */
    private Context context;

    public DownloadProviderExe(Context context) {
        this.context = context;
    }

    @Override
    public ArrayList<DownloadJob> getAllDownloads() {
        ContentResolver cr = context.getContentResolver();
        // A null selection and sort order return every row in the provider's default order, which
        // may be empty.
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD, null,
                null, null);
        ArrayList<DownloadJob> allDownloadsList = new ArrayList<DownloadJob>();
        // A null or empty cursor skips the loop, so the caller gets an empty list rather than
        // null.
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                DownloadJob mJob = DownloadUtils.getDownData(cur);
                allDownloadsList.add(mJob);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return allDownloadsList;
    }

    @Override
    public DownloadJob getOneDownloads() {
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "downState =0", null, "downtime asc");
        DownloadJob mJob = null;
        // The count check comes before moveToFirst so that an empty result gives null instead of a
        // read from an unpositioned cursor.
        if (cur.getCount() != 0) {
            cur.moveToFirst();
            mJob = DownloadUtils.getDownData(cur);
        } else {
            mJob = null;
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return mJob;
    }

    @Override
    public ArrayList<DownloadJob> getTeleplayDownloads(String pid) {
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "specialId=" + pid, null, "_id");
        ArrayList<DownloadJob> teleplayDownloadsList = new ArrayList<DownloadJob>();
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                DownloadJob mJob = DownloadUtils.getDownData(cur);
                teleplayDownloadsList.add(mJob);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return teleplayDownloadsList;
    }

    @Override
    public DownloadJob getVideoData(String vid) {
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "videoid=" + vid, null, null);
        DownloadJob mJob = null;
        if (cur.moveToFirst()) {
            mJob = DownloadUtils.getDownData(cur);
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return mJob;
    }

    @Override
    public int removeDownload(DownloadJob mJob) {
        ContentResolver cr = context.getContentResolver();
        return cr.delete(LetvDatabase.DownloadTable.CONTENT_URI, "videoid =" + mJob.getmVideoId(), null);
    }

    @Override
    public int removeAll() {
        ContentResolver cr = context.getContentResolver();
        // A null selection deletes every row in the download table.
        return cr.delete(LetvDatabase.DownloadTable.CONTENT_URI, null, null);
    }

    @Override
    public Uri addDownloadData(DownLoadInfo downLoadInfo) {
        Uri ret = null;
        if (downLoadInfo != null && downLoadInfo.getVideoid() != null && !downLoadInfo.getVideoid().equals("")) {
            ContentResolver cr = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("videoid", downLoadInfo.getVideoid());
            values.put("title", downLoadInfo.getTitle());
            values.put("imgUrl", downLoadInfo.getImgUrl());
            values.put("downState", downLoadInfo.getDownState());
            // currSize and fileSize are stored as decimal strings of the long values, matching the
            // string form that updateCurrSize and updateEndLength write later.
            values.put("currSize", String.valueOf(downLoadInfo.getCurrSize()));
            values.put("fileSize", String.valueOf(downLoadInfo.getFileSize()));
            values.put("downpath", downLoadInfo.getDownpath());
            values.put("videoInfo", downLoadInfo.getVideoInfo());
            values.put("style", downLoadInfo.getStyle());
            values.put("episode_id", downLoadInfo.getEpisode_id());
            values.put("specialId", downLoadInfo.getSpecialId());
            values.put("downtime", downLoadInfo.getDowntime());
            values.put("at", downLoadInfo.getAt());
            values.put("type", downLoadInfo.getType());
            values.put("cid", downLoadInfo.getCid());
            values.put("definition", downLoadInfo.getDefinition());
            ret = cr.insert(LetvDatabase.DownloadTable.CONTENT_URI, values);
        }
        return ret;
    }

    @Override
    public int updateDownState(String vid, String downState) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("downState", downState);
        return cr.update(LetvDatabase.DownloadTable.CONTENT_URI, values, "videoid =" + vid, null);
    }

    @Override
    public int updateCurrSize(String vid, String currSize) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("currSize", currSize);
        return cr.update(LetvDatabase.DownloadTable.CONTENT_URI, values, "videoid =" + vid, null);
    }

    @Override
    public int updateEndLength(String vid, String fileSize) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("fileSize", fileSize);
        return cr.update(LetvDatabase.DownloadTable.CONTENT_URI, values, "videoid =" + vid, null);
    }

    @Override
    public int updateDownPath(String vid, String path) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("downpath", path);
        return cr.update(LetvDatabase.DownloadTable.CONTENT_URI, values, "videoid =" + vid, null);
    }

    @Override
    public ArrayList<DownloadJob> getCompletedDownloads() {
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "downState =2", null, null);
        ArrayList<DownloadJob> tmpList = new ArrayList<DownloadJob>();
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                DownloadJob mJob = DownloadUtils.getDownData(cur);
                tmpList.add(mJob);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return tmpList;
    }

    @Override
    public int getDownLoadingCounts() {
        int count = 0;
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "downState =1", null, null);
        if (cur != null && cur.getCount() > 0) {
            count = cur.getCount();
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return count;
    }

    /**
     * 获取等待中的下载数据
     */
    @Override
    public ArrayList<DownloadJob> getWaitQueuedDownloads() {
        // Same query as getOneDownloads, but it returns all waiting rows, oldest downtime first.
        ArrayList<DownloadJob> tmpList = new ArrayList<DownloadJob>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "downState =0", null, "downtime asc");
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                DownloadJob mJob = DownloadUtils.getDownData(cur);
                tmpList.add(mJob);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return tmpList;
    }

    @Override
    public ArrayList<DownloadJob> getDownLoading() {
        ArrayList<DownloadJob> tmpList = new ArrayList<DownloadJob>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "downState =1", null, "downtime desc");
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                DownloadJob mJob = DownloadUtils.getDownData(cur);
                tmpList.add(mJob);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return tmpList;
    }

    @Override
    public ArrayList<DownloadJob> getNetPauseData() {
        ArrayList<DownloadJob> tmpList = new ArrayList<DownloadJob>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(LetvDatabase.DownloadTable.CONTENT_URI, LetvVideoDataProvider.COLUMNS_DOWNLOAD,
                "downState =0", null, "downtime asc");
        if (cur != null && cur.getCount() > 0) {
            while (cur.moveToNext()) {
                DownloadJob mJob = DownloadUtils.getDownData(cur);
                tmpList.add(mJob);
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return tmpList;
    }

}
