/*
 * Groups, for each of four definition levels, the code, play URL, streamId and tm strings that a
 * live play needs; every field starts null and is filled from outside this class.
 */
package com.letv.core.bean;

/**
 * 播放url信息
 * 
 *
 */
public class LiveUrlInfo implements LetvBaseBean {
    private static final long serialVersionUID = 6865122073702675274L;
    /** 清晰度350? */
    public String code_350 = null;
    /** 清晰度350vod播放地址 */
    public String liveUrl_350 = null;
    /** 清晰度350 live的链接地址中的streamId,token播放需要 */
    public String streamId_350 = null;
    /** 清晰度350 live的链接地址中的tm,token播放需要 */
    public String tm_350 = null;

    /**
     * Code for the 1000 level; the 1300 and 720p groups below follow the same four-field pattern
     * as 350 and 1000.
     */
    public String code_1000 = null;
    /** 清晰度1000vod播放地址 */
    public String liveUrl_1000 = null;
    /** 清晰度1000 live的链接地址中的streamId,token播放需要 */
    public String streamId_1000 = null;
    /** 清晰度1000 live的链接地址中的tm,token播放需要 */
    public String tm_1000 = null;

    public String code_1300 = null;
    public String liveUrl_1300 = null;
    public String streamId_1300 = null;
    public String tm_1300 = null;

    public String code_720p = null;
    public String liveUrl_720p = null;
    public String streamId_720p = null;
    public String tm_720p = null;

    @Override
    public String toString() {
        // Includes only the 350 and 1000 groups, joined by ";;" after a fixed header of field
        // names with no separator before the first value; the 1300 and 720p fields never appear.
        return "code_350-liveUrl_350-streamId_350-tm_350-code_1000-liveUrl_1000-streamId_1000-tm_1000"
                + code_350 + ";;" + liveUrl_350 + ";;" + streamId_350 + ";;" + tm_350 + ";;" + code_1000 + ";;" + liveUrl_1000
                + ";;" + streamId_1000 + ";;" + tm_1000;
    }
}
