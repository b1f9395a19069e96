/*
 * Finds where downloads are stored and measures that storage. It prefers the platform's primary
 * external storage when it is mounted; otherwise it uses the first existing directory among two
 * fixed flash paths. getPath appends the download folder to that root, and StatFs on the root
 * gives the total and free byte counts. getAllSize combines the total, the free space and the
 * download folder's size into a LocalSize, as raw longs and GB strings, and derives "other" usage
 * as total minus free minus download size. The single instance is created lazily without locking.
 */
package com.letv.android.client.pad.download;

import android.os.Environment;
import android.os.StatFs;

import com.letv.android.client.pad.domain.LocalSize;

import java.io.File;

public class ExternalStorage {

    private static ExternalStorage externalStorage = null;
    /**
     * Fallback roots, checked in this order; the first one that exists is used.
     */
    private final String[] paths = { "/mnt/flash/", "/flash/" };

    public static final int SI_ISCANWRITE_TRUE = 1;
    public static final int SI_ISCANWRITE_FALSE = 2;
    public static final int SI_ISCANWRITE_NULL = 3;

    private ExternalStorage() {

    }

    public static ExternalStorage defaultInstance() {
        if (externalStorage == null) {
            externalStorage = new ExternalStorage();
        }
        return externalStorage;
    }

    /**
     * 返回外部存储是否可用
     * 
     * @return
     */
    public boolean isEnabledPath() {
        // A mounted primary storage counts as enabled without looking at the fallback paths.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            if (getFilePath() != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 获取外部第二个存储路径
     * 
     * @return
     */
    private String getFilePath() {
        String tmpPath = null;
        // The loop stops at the first existing path and returns null when neither exists.
        for (int i = 0; i < paths.length; i++) {
            File filePath = new File(paths[i]);
            if (filePath.exists()) {
                tmpPath = paths[i];
                break;
            }
        }
        return tmpPath;
    }

    /**
     * 返回外部存储时候可写
     * 
     * @return
     */
    public int isCanWrite() {
        int i = 0;
        // Checks only the fallback flash path, never the primary storage. It returns
        // SI_ISCANWRITE_NULL when no fallback directory exists.
        if (getFilePath() != null) {
            File fileWrite = new File(getFilePath());
            if (fileWrite.canWrite()) {
                i = SI_ISCANWRITE_TRUE;
            } else {
                i = SI_ISCANWRITE_FALSE;
            }
        } else {
            i = SI_ISCANWRITE_NULL;
        }
        return i;
    }

    /**
     * 返回下载目录路径
     * 
     * @return
     */
    public String getPath() {
        String strExtPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Mounted primary storage wins; otherwise the fallback root is used. The result is
            // null when neither is available.
            strExtPath = Environment.getExternalStorageDirectory().getPath() + "/LetvVideos/letvPadDown/";
        } else if (getFilePath() != null) {
            strExtPath = getFilePath() + "/LetvVideos/letvPadDown/";
        }
        return strExtPath;
    }

    /**
     * 返回SD卡路径
     * 
     * @return
     */
    public String getSDCardPath() {
        String resultpath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File Externalpath = Environment.getExternalStorageDirectory();
            resultpath = Externalpath.getPath();
        } else if (getFilePath() != null) {
            resultpath = getFilePath();
        }
        return resultpath;
    }

    /**
     * 计算指定外部存储的总空间
     * 
     * @return
     */
    public long getAllSDCardBlockCount() {
        long allSize = 0;
        String resultpath = getSDCardPath();

        if (resultpath != null) {
            StatFs statfs = new StatFs(resultpath);
            // The block size is held in a long, so the product below is computed in long and
            // cannot overflow int. For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000
            // bytes.
            long blocSize = statfs.getBlockSize();
            /*
             * 获取SDCard上BLOCK总数
             */
            long allBlocks = statfs.getBlockCount();
            allSize = (allBlocks * blocSize);// 总大小
        }
        return allSize;
    }

    /**
     * 计算指定外部存储的剩余空间
     * 
     * @return
     */
    public long getBlockCount() {
        long FreeSize = 0;
        String resultpath = getSDCardPath();

        if (resultpath != null) {
            StatFs statfs = new StatFs(resultpath);
            long blocSize = statfs.getBlockSize();
            /*
             * 获取SD卡上BLOCK剩余数
             */
            long availaBlock = statfs.getAvailableBlocks();
            FreeSize = (availaBlock * blocSize);// 剩余大小
        }
        return FreeSize;
    }

    /***
     * 查询乐视文件夹所有文件长度
     * 
     * @return
     */
    public long getLetvFileLenght() {
        long letvSize = 0;

        String resultpath = getPath();
        if (resultpath != null) {
            File file = new File(resultpath);
            if (file.exists()) {
                // Sums File.length of the folder's direct entries only. Subfolders are not walked.
                File[] files = file.listFiles();
                if (files.length == 0) {
                    letvSize = 0;
                } else {
                    for (File item : files) {
                        letvSize = letvSize + item.length();
                    }
                }
            }
        }
        return letvSize;
    }

    public LocalSize getAllSize() {
        LocalSize localSize = new LocalSize();
        // 计算 剩余空间 乐视占用 其他内容 所占空间
        long allSize = getAllSDCardBlockCount();
        localSize.setIntAllSDCardBlock(allSize);
        localSize.setAllSDCardBlock(DownloadUtils.getGbString(allSize));

        long FreeSize = getBlockCount();
        localSize.setIntLeaveblockCount(FreeSize);
        localSize.setLeaveblockCount(DownloadUtils.getGbString(FreeSize));

        long letvSize = getLetvFileLenght();
        localSize.setIntLetvFileLenght(letvSize);
        localSize.setLetvFileLenght(DownloadUtils.getGbString(letvSize));

        long otherSize = 0;
        // Other usage is what is neither free nor in the download folder. For example, 16 GB
        // total, 6 GB free and 2 GB of downloads leave 8 GB.
        if (allSize == 0 && FreeSize == 0 && letvSize == 0) {
            otherSize = 0;
        } else {
            otherSize = allSize - (FreeSize + letvSize);
        }

        localSize.setIntOtherSize(otherSize);
        localSize.setOtherSize(DownloadUtils.getGbString(otherSize));
        return localSize;
    }

}
