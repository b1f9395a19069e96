/*
 * Body part that holds the list of VideoShotFigureTextBean entries in one field.
 */
package com.letv.core.bean;

import java.util.List;

public class VideoShotFigureBodyBean implements LetvBaseBean {

    private static final long serialVersionUID = -2089216607441256451L;
    public List<VideoShotFigureTextBean> data;
}
