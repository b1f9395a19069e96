/*
 * Links one cid string to its set of picture strings.
 */
package com.letv.core.bean;

public class VideoShotPicItemBean implements LetvBaseBean {

    public String cid;
    public VideoShotPicListBean picList;
}
