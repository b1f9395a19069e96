/*
 * Smallest text unit of the shot data, a single remark string.
 */
package com.letv.core.bean;

public class VideoShotTextItemBean implements LetvBaseBean {

    private static final long serialVersionUID = 2882812117651871469L;
    public String remark;
}
