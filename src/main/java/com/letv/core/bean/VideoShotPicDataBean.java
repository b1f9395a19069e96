/*
 * Holds the list of picture items, each a cid with its picture set.
 */
package com.letv.core.bean;

import java.util.List;

public class VideoShotPicDataBean implements LetvBaseBean {

    public List<VideoShotPicItemBean> data;
}
