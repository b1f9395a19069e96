/*
 * Serializable record of one downloaded video: album, video and entry ids, episode, stream, names,
 * a completion flag, a storage path, and start, end and length times kept as text.
 */
package com.letv.core.bean;

import java.io.Serializable;

public class LeboxVideoBean implements Serializable {

    public String pid; // 专辑Id
    public String vid;// 视频Id
    public String cid; // 词条id
    public String episode; // 集号
    public String stream; // 码流
    public String videoName;// 视频名
    public String albumName; // 专辑名
    /**
     * False by default until the download is marked finished.
     */
    public boolean isDowdloadCompleted; // 是否成功下载
    public String videoURL; // 视频存放目录
    public String btime; // 下载开始时间
    public String etime; // 下载结束时间
    public String duration; // 视频时长

    @Override
    public String toString() {
        // Lists all twelve fields by name, which makes it useful for logging.
        return "LeboxVideoBean [pid=" + pid + ", vid=" + vid + ", cid=" + cid + ", episode=" + episode + ", stream=" + stream + ", videoName=" + videoName + ", albumName=" + albumName + ", isDowdloadCompleted=" + isDowdloadCompleted + ", videoURL=" + videoURL + ", btime=" + btime + ", etime=" + etime + ", duration=" + duration + "]";
    }

}
