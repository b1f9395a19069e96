/*
 * Is itself the list of booked live programs, and adds a booking status code with an open flag
 * derived from it. Setting the status through setBookliveStatus keeps the two in step.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class LiveBookProgramList extends ArrayList<LiveBookProgramList.LiveBookProgram> implements  LetvBaseBean{

    /**
     * 预定状态开
     */
    public static final String BOOK_STATE_OPEN = "1";
    /**
     * 预定状态关闭
     */
    public static final String BOOK_STATE_CLOSE = "2";

    private static final long serialVersionUID = -1967467979466136155L;

    /** 预定是否开启 */
    public boolean isBookOpen = false;

    /** 预定直播的code */
    private String bookliveStatus = null;

    /**
     * Only "1" yields true. "2", null or any other text yields false, and calling equals on the
     * constant keeps a null from throwing.
     */
    public void setBookliveStatus(String bookliveStatus){
        this.bookliveStatus = bookliveStatus;
        // isBookOpen is public and can be written directly, so setting it without this setter can
        // leave it out of step with the stored code.
        isBookOpen = BOOK_STATE_OPEN.equals(bookliveStatus) ? true : false;
    }
    public String getBookliveStatus(){
        return this.bookliveStatus;
    }

    /**
     * 预定的直播节目信息
     *
     */
    public static class LiveBookProgram implements  LetvBaseBean {
        /** 频道名称 */
        public String channelName = null;

        /** 预定节目名称 */
        public String programName = null;

        /** 节目开始时间 */
        public String play_time = null;
        /** 节目结束时间 */
        public String end_time = null;

        /** 直播状态码 */
        public String code = null;

        /** tag接口的标签名称 */
        public String tagName = null;

        /** 频道类型，分体育频道、地面频道、卫视频道、单场赛事 */
        public String channel_type = null;

        /** 节目id */
        public String id = null;

        @Override
        public String toString() {
            // Omits end_time, tagName and channel_type.
            return "LiveBookProgram [channelName=" + channelName + ", programName=" + programName + ", play_time=" + play_time + ", code=" + code + " , id = " + id + "]";
        }
    }

}
