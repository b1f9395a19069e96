/*
 * Header part made of a status string and a markid string.
 */
package com.letv.core.bean;

public class VideoShotFigureHeadBean implements LetvBaseBean {

    private static final long serialVersionUID = -8414129536746328557L;
    public String status;
    public String markid;
}
