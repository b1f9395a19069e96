/*
 * Serializable holder for one sidelights video entry: plain public fields with no logic, read and
 * written directly by other code, nesting IdAndNameBean and PosterBean values.
 */
package com.letv.letvframework.servingBase;

import java.io.Serializable;
import java.util.List;

/**
 * 花絮视频列表项对应的数据
 */

public class SidelightsVideoListBean implements Serializable
{
    public String mid;
    public String name;
    public String url;//点击后的视频播放地址
    public String duration;//视频时长
    public IdAndNameBean video_type;//该视频的类型（正片、预告片...）
    /** 海报图列表 */
    public List<PosterBean> poster;
    public int data_type;
    public List<IdAndNameBean> download_platform;//可下载的平台id和name
    public String video_id;
    public String letv_original_id;
}
