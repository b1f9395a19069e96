/*
 * Holds per-segment arrays of durations, sizes and bitrates, plus the merged file's total size,
 * its URI and an m3u8 string; the last two default to empty.
 */
package com.letv.core.bean;

public class CombileResultBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public int[] atsArr;// 视频分段长度单位秒
    public int[] ahsArr;// 视频段大小单位字节
    public float[] ahtArr;// 每个片段的估计平均比特率单位KBPS
    public float[] amtArr;// 每个片段的平均比特率单位KBPS
    public int[] amsArr;// 视频合并为一段文件的大小单位字节
    public float[] ampArr;// 每个片段相对于合并文件的位置比例
    public int vs;// 合并视频文件的总大小单位字节
    public String muri = "";// 合并视频文件地址
    public String m3u8 = "";
}
