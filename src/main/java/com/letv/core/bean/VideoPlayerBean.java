/*
 * Bundles what the player gets for one video: video details, file info, ad info, pay info,
 * activity icon info and VIP tip info, plus a client-side flag.
 */
package com.letv.core.bean;

public class VideoPlayerBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public static final int TIMESTAMP_ERROR = 1051;
    /**
     * video starts as an empty VideoBean so it is non-null before filling, while the other beans
     * stay null until set.
     */
    public VideoBean video = new VideoBean();
    public VideoFileBean videoFile;
    public AdInfoBean adInfo;
    public AlbumPayInfoBean payInfo;
    public AlbumActivityIconInfo activityIconInfo;
    public DrameMexVipTipsInfo playerVipTipsInfo;
    public boolean showDieYingDialog;// 客户端用，用于记录离线缓存播放视频是否需要让用户选择切换无缓存

    public static class AdInfoBean implements LetvBaseBean {
        private static final long serialVersionUID = 1L;
        public String errCode = "0";
        public String adData = "";
        public String arkId = "";
        public static final String GOOGLE_IMA_ERROR_CODE = "6";
    }

}
