/*
 * Describes one program branch: channel id and names, an image, a title, and begin and end times,
 * all as strings.
 */
package com.letv.core.bean;

public class MultiProgramBranchBean implements LetvBaseBean {

    public String channelId;
    public String channelName;
    public String channel_ename;
    public String viewImg;
    public String title;
    public String beginTime;
    public String endTime;

}
