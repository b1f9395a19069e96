/*
 * A background thread that keeps the folder at MessageUtil.getUnsentPath() at or under
 * FOLDER_MAX_SIZE. Every 30 minutes run calls cleanFolder. cleanFolder measures the folder and,
 * when it is over the limit, deletes files by age in up to three rounds with falling age limits,
 * stopping once the size fits. A file's age is read from the timestamp in its name, not from file
 * system dates.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;

public final class CleanUpThread extends Thread {
    private static final String TAG = CleanUpThread.class
            .getSimpleName();
    
    private static final int SLEEP_INTERVAL = 30;
    
    // check folder size every 30 min, if  greater than 20M, then
    // delete msg whose age is large than 1 week
    // then check again, if still larger, then
    // delete msg whose age is large than 12 hour
    // then check again, if still larger, then
    // delete msg whose age is large than 30 min
    private static final long FOLDER_MAX_SIZE = 20 * 1024 * 1024;
    
    private static final String SLEEP_FAILED = "Some exception occurs when try to sleep specified interval";
    
    private static final String DELETE_FILE_FAILED = "Failed to delete file.";
    
    private synchronized static void cleanFolder()
    {
        String path = MessageUtil.getUnsentPath();
        // The age limits are in seconds, oldest first: 604,800 (7 days), 43,200 (12 hours) and
        // 1,800 (30 minutes).
        long[] deleteInterval = new long[]{ 7 * 24 * 3600,
                12 * 3600, 1800 };
        int i = 0;
        long curSize = getFolderSize(path);
        
        if (curSize > FOLDER_MAX_SIZE) {
            for (i = 0; i < 3; i++) {
                if (curSize <= FOLDER_MAX_SIZE) {
                    break;
                }
                long delsize = delFiles(path, deleteInterval[i]);
                // The size is recomputed by subtraction instead of being measured again; only files
                // that were actually deleted count as freed.
                curSize -= delsize;
            }
        }
    }
    
    private static long delFiles(String path, long deleteInterval)
    {
        long delsize = 0;
        File dir = new File(path);
        long currentTime = System.currentTimeMillis();
        
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                TrackerLog.log(TAG, "", "delFiles+:" + path + ",interval:" + deleteInterval);
                for (File file : files) {
                    try{
                    String name = file.getName();
                    
                    // The fourth "_"-separated field of the name is read as a creation time in
                    // milliseconds. Names with fewer fields, or with a non-numeric field, throw;
                    // that file is logged and skipped.
                    String[] g = name.split("_");
                    
                    long delta = currentTime - Long.parseLong(g[3]);
                    // The age is compared in seconds. For example, a file stamped 7,200,000 ms ago
                    // is 7,200 s old: it survives the 7-day and 12-hour rounds and is deleted in
                    // the 30-minute round.
                    long del = delta / 1000;
                    if (del >= deleteInterval) {
                        TrackerLog.log(TAG, "", "delFiles file:" + name);
                        // The length is read before the delete, because a deleted file reports 0.
                        long len = file.length();
                        if (file.delete()) {
                            delsize += len;
                        }
                    }
                    }catch(Exception e){
                        TrackerLog.error(TAG, "", "delFiles error:"+file.getName(),e);
                    }
                }
                
                TrackerLog.log(TAG, "", "delete files size:" + delsize);
            }
        }
        
        return delsize;
    }
    
    private static long getFolderSize(String path)
    {
        // Only the folder's direct entries are summed; subfolders are not descended into. A
        // missing folder gives 0.
        long size = 0;
        
        try {
            File folder = new File(path);
            File[] fils;
            
            if (folder.exists()) {
                fils = folder.listFiles();
                if (fils != null) {
                    for (File fil : fils) {
                        size += fil.length();
                    }
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "can't get folder size.");
        }
        
        TrackerLog.log(TAG, "", "get folder size:" + path + ":" + size);
        
        return size;
    }
    
    @Override
    public void run()
    {
        // The loop never ends. Any throwable is logged, and the next pass follows; if cleanFolder
        // throws, that round's sleep is skipped.
        while (true) {
            
            try {
                cleanFolder();
                
                // 30 × 60 × 1000 = 1,800,000 ms between passes.
                Thread.sleep((long) (SLEEP_INTERVAL * 60) * 1000);
            } catch (InterruptedException e) {
                TrackerLog.error(TAG, "", SLEEP_FAILED, e);
            } catch (Throwable e) {
                TrackerLog.error(TAG, "","Error when cleaning local disk",  e);
            }
        }
    }
}
