/*
 * Carries one booked live program: stream URLs, an md5_id and code, program and channel names,
 * start and end times, launch mode and id.
 */
package com.letv.core.bean;

/** 直播预约信息实体类 */
public class PushBookLive implements LetvBaseBean {
    public String url;
    public String url_350 = null;
    public String md5_id;
    public String code;
    public String programName;
    /**
     * Both play_time and end_time are strings, so their format is whatever the source supplies.
     */
    public String play_time, end_time;
    public String channelName;
    public String launchMode;
    public String id;

    @Override
    public String toString() {
        // Prints every field as name='value'; a null field shows as 'null' inside the quotes.
        return "PushBookLive{" + "channelName='" + channelName + '\'' + ", launchMode='" + launchMode + '\'' + ", url='"
                + url + '\'' + ", url_350='" + url_350 + '\'' + ", code='" + code + '\'' + ", programName='"
                + programName + '\'' + ", play_time='" + play_time + '\'' + ", end_time='" + end_time + '\''
                + ", md5_id='" + md5_id + '\'' + ", id='" + id + '\'' + '}';
    }
}
