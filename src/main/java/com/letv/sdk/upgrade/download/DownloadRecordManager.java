/*
 * Keeps DownloadRecords in the application's private SharedPreferences file "download_record", one
 * entry per task id, each stored as a fastjson string. Every read parses the entry again, so
 * callers always get a new object. The helper methods follow a read-modify-write pattern:
 * queryRecord, change a field, then updateRecord. updateRecord writes only when the id already has
 * an entry. New entries come only from insertRecord, which DownloadManager calls for a task seen
 * for the first time.
 */
package com.letv.sdk.upgrade.download;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下载记录管理类
 */
public class DownloadRecordManager {

    /**
     * 单例
     */
    private static final DownloadRecordManager mInstance = new DownloadRecordManager();
    /**
     * 日志类
     */
    private final Logger mLogger = new Logger("DownloadRecordManager");

    /**
     * The constructor is private, so the eagerly built mInstance is the only instance.
     */
    private DownloadRecordManager() {}

    /**
     * 构造DownloadRecord对象
     *
     * @param info 升级传递信息
     * @param url 本地文件路径
     * @return 下载记录
     */
    @NonNull
    DownloadRecord buildNewRecord(@NonNull UpgradeInfo info, String url) {
        // The record is built in memory only; nothing is stored until insertRecord or updateRecord
        // is called.
        DownloadRecord record = new DownloadRecord(info.getId());
        record.setStatus(info.getStatus());
        record.setMessage(info.getMessage());
        record.setDescription(info.getDescription());
        record.setVersionUrl(info.getVersionUrl());
        record.setVersionName(info.getVersionName());
        record.setVersionCode(info.getVersionCode());
        record.setSubTitle(info.getSubTitle());
        // Every new record starts as READY with 0 downloaded bytes and the given local path.
        record.setState(DownloadStatus.READY.name());
        record.setLocalPath(url);
        record.setDownloadedSize(0);
        record.setMd5(info.getMd5());
        record.setPatchUrl(info.getPatchUrl());
        record.setPatchmd5(info.getPatchmd5());
        record.setPatchSize(info.getPatchSize());
        return record;
    }

    /**
     * 获取下载进度
     *
     * @param taskId 待查询的下载任务id
     * @return 下载进度
     */
    long getRecordProgress(String taskId) {
        // Returns -1 when no entry exists, which callers can tell apart from a real count of 0
        // bytes.
        DownloadRecord record = queryRecord(taskId);
        if (record == null) {
            return -1;
        } else {
            return record.getDownloadedSize();
        }
    }

    /**
     * 查询记录
     *
     * @param taskId 待查询的下载任务id
     * @return 下载记录
     */
    @Nullable
    DownloadRecord queryRecord(String taskId) {
        // A missing key gives null, which convertStr2Record passes through as a null record.
        String recordStr = getSharedPreference().getString(taskId, null);
        mLogger.i("Download record #" + taskId + " from SharedPref: " + recordStr);
        return convertStr2Record(recordStr);
    }

    /**
     * 查询所有的下载记录
     *
     * @return 下载记录列表
     */
    @NonNull
    public List<DownloadRecord> queryRecordAll() {
        Map<String, ?> map = getSharedPreference().getAll();
        Set<String> keys = map.keySet();
        List<DownloadRecord> records = new ArrayList<>();
        for (String key : keys) {
            // Assumes every value in the file is a String; any other type stored under the same
            // file would fail this cast.
            String recordStr = (String) map.get(key);
            DownloadRecord record = convertStr2Record(recordStr);
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * 设置下载进度
     *
     * @param taskId 待设置记录的下载任务id
     * @param progress 下载进度
     * @param totalSize 文件总大小
     * @return 是否设置成功
     */
    boolean setRecordProgress(String taskId, long progress, long totalSize) {
        // Only the progress value is written; the record's stored total size stays as it was.
        DownloadRecord record = queryRecord(taskId);
        if (record != null) {
            record.setDownloadedSize(progress);
            return updateRecord(record);
        } else {
            return false;
        }
    }

    /**
     * 设置下载状态
     *
     * @param taskId 待设置记录的下载任务id
     * @param state 下载状态
     * @return 是否设置成功
     */
    boolean setRecordState(String taskId, String state) {
        DownloadRecord record = queryRecord(taskId);
        if (record != null) {
            record.setState(state);
            return updateRecord(record);
        }
        return false;
    }

    /**
     * set new download URL
     *
     * @param info  待设置记录的升级配置项
     * @param url   记录当前地址
     * @return      是否设置成功
     */
    boolean setRecordURL(@NonNull UpgradeInfo info, String url) {
        // Changes only the stored version url and leaves state and progress untouched.
        DownloadRecord oldRecord = queryRecord(info.getId());
        if (oldRecord != null) {
            oldRecord.setVersionUrl(url);
            return updateRecord(oldRecord);
        } else {
            return false;
        }
    }

    /**
     * The state and size are also written into the caller's object, so DownloadManager's tmpRecord
     * reflects them afterwards.
     */
    public void updateRecord(DownloadRecord record, long lastDownloadSize, String state) {
        record.setState(state);
        record.setDownloadedSize(lastDownloadSize);
        updateRecord(record);
    }

    /**
     * 更新升级记录，仅当记录已存在时写入
     *
     * @param record 待更新的记录
     * @return 总是返回true
     */
    boolean updateRecord(@NonNull DownloadRecord record) {
        // insertRecord replaces the whole JSON entry, so every field of the given record
        // overwrites the stored one.
        if (isRecordExist(record.getId())) {
            insertRecord(record);
            return true;
        }
        return true;
    }

    /**
     * 将保存的下载记录JSON串转换为下载记录对象
     *
     * @param value 下载记录JSON串
     * @return 下载记录对象
     */
    @Nullable
    private DownloadRecord convertStr2Record(String value) {
        if (value == null) {
            return null;
        }
        // Parses the stored JSON back into a new DownloadRecord through its setters.
        return JSON.parseObject(value,new com.alibaba.fastjson.TypeReference<DownloadRecord>(){});
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    @NonNull
    public static DownloadRecordManager getInstance() {
        return mInstance;
    }

    /**
     * @return 保存下载记录的SharedPreferences
     */
    private SharedPreferences getSharedPreference() {
        // Fetched on every call from ContextProvider's application context, so the store follows
        // that context.
        return ContextProvider.getApplicationContext().getSharedPreferences("download_record", Context.MODE_PRIVATE);
    }

    /**
     * 删除下载任务
     *
     * @param taskId 待删除的下载任务id
     */
    public void deleteRecord(String taskId) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously; a
        // missing key is a no-op.
        getSharedPreference().edit().remove(taskId).apply();
    }

    /**
     * 插入下载记录
     *
     * @param r 下载记录对象
     */
    void insertRecord(@NonNull DownloadRecord r) {
        // Also used for overwrites: putString under an existing id replaces the old JSON.
        getSharedPreference().edit().putString(r.getId(), JSON.toJSONString(r)).apply();
    }

    /**
     * 判断升级记录是否存在
     *
     * @param taskId 升级任务id
     * @return true：记录存在
     */
    boolean isRecordExist(String taskId) {
        // Checks only that the key exists, not that its JSON parses.
        return getSharedPreference().contains(taskId);
    }

}
