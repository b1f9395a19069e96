package com.letv.android.client.letvhomehot.bean;

import com.letv.core.bean.LetvBaseBean;

/**
 * What every video row of the hot lists shows: the video, its author and its counts.
 */
public class HomeHotBaseItemBean implements LetvBaseBean {
    public long mVid;
    public String mTitle;
    public String mCoverImageUrl;
    public String mVideoDuration;
    public int mSumPlayCount;
    public long mSupportCount;
    public long mCommentCount;
    public String mAuthorId;
    public String mAuthorName;
    public String mAuthorImageUrl;
    public long mGroupId;
    public String mAdId;
    public String mLogExtra;
}
