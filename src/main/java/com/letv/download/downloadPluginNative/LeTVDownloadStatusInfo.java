/*
 * Mutable holder for one download task's status: task id, state, sizes, progress, speed and error
 * code.
 */
package com.letv.download.downloadPluginNative;

public class LeTVDownloadStatusInfo {

    public int taskId;
    public int state;
    public int size;
    public int downloadSize;
    public int progress;
    public int speed;
    public int errorCode;
}
