/*
 * Carries one cloud-drive playback record: ids, name, source, episode order, definition type, play
 * timestamp and a playing number. Six fields are Strings and two are numbers. Each getter and
 * setter reads or writes one field with no checks, so null or empty values pass through unchanged.
 * toString prints all eight fields.
 */
package com.letv.core.lite;

import com.letv.core.bean.LetvBaseBean;

/**
 * 网盘数据库播放记录字段
 */
public class YunPanPlayRecord implements LetvBaseBean {

    private String mYunAid;
    private String mYunName;     // 名称
    private String mYunSubsrc;     // 来源
    private String mYunVid;     // vid
    private String mYunPorder;     // 当前视频集数
    private String mYunvt;         // 清晰度类型
    /**
     * The unit of the timestamp is not fixed here; it is stored and returned exactly as set,
     * defaulting to 0.
     */
    private long mYunPlayTime;     // 播放时间戳
    /**
     * Primitive int, so a record whose setter never ran reads as 0.
     */
    private int mPlayingNum;

    public int getmPlayingNum() {
        return mPlayingNum;
    }

    public String getmYunAid() {
        return mYunAid;
    }

    public String getmYunName() {
        return mYunName;
    }

    public long getmYunPlayTime() {
        return mYunPlayTime;
    }

    public String getmYunPorder() {
        return mYunPorder;
    }

    public String getmYunSubsrc() {
        return mYunSubsrc;
    }

    public String getmYunVid() {
        return mYunVid;
    }

    public String getmYunvt() {
        return mYunvt;
    }

    public void setmPlayingNum(int playingNum) {
        mPlayingNum = playingNum;
    }

    public void setmYunAid(String yunAid) {
        mYunAid = yunAid;
    }

    public void setmYunName(String yunName) {
        mYunName = yunName;
    }

    public void setmYunPlayTime(long yunPlayTime) {
        mYunPlayTime = yunPlayTime;
    }

    public void setmYunPorder(String yunPorder) {
        mYunPorder = yunPorder;
    }

    public void setmYunSubsrc(String yunSubsrc) {
        mYunSubsrc = yunSubsrc;
    }

    public void setmYunVid(String yunVid) {
        mYunVid = yunVid;
    }

    public void setmYunvt(String yunvt) {
        mYunvt = yunvt;
    }

    @Override
    public String toString() {
        // Every String field is wrapped in single quotes, so a null field prints as 'null' in
        // quotes, while the long and int fields print bare.
        return "YunPanPlayRecord{" +
                "mYunAid='" + mYunAid + '\'' +
                ", mYunName='" + mYunName + '\'' +
                ", mYunSubsrc='" + mYunSubsrc + '\'' +
                ", mYunVid='" + mYunVid + '\'' +
                ", mYunPorder='" + mYunPorder + '\'' +
                ", mYunvt='" + mYunvt + '\'' +
                ", mYunPlayTime=" + mYunPlayTime +
                ", mPlayingNum=" + mPlayingNum +
                '}';
    }
}
