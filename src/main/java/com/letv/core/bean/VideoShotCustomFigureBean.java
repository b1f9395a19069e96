/*
 * Pairs a header, holding status and markid, with a body of figure text entries.
 */
package com.letv.core.bean;

public class VideoShotCustomFigureBean implements LetvBaseBean {

    private static final long serialVersionUID = -6216080117082364021L;
    public VideoShotFigureHeadBean header;
    public VideoShotFigureBodyBean body;
}
