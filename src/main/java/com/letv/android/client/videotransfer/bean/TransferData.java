package com.letv.android.client.videotransfer.bean;

/**
 * One transfer task as the transfer library reports it in the "Tasks" array of its task list
 * (keys as Mellenor's TASK_MODEL_KEY_* names). State: 0 waiting, 1 running, 4 finished,
 * 5 unknown error, 6 network error, 7 cancelled by the peer. Type 0 is a video keyed by vid, 1 a
 * local file keyed by its folder and name.
 */
public class TransferData {
    public String TaskID;
    public int State;
    public boolean UpOrDownload;
    public long CurrentSize;
    public long FileSize;
    public String FileName;
    public String FilePath;
    public int Type;
}
