package com.letv.core.bean;

public class VideoShotShareInfoBean implements LetvBaseBean {
    public String mPhotoPath;
    public int mShotSource;
    public String mLiveTitle;
    public String mVideoName;
    public long aid;
    public long vid;
    public AlbumInfo mAlbumInfo;
    public VideoBean mVideoBean;
    public String mid;
    public String mLiveLaunchMode;
    public String mRandText;
}
