package com.letv.android.client.letvhomehot.bean;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * One page of a hot list: its top rows, its rows and the ads to insert among them.
 */
public class HomeHotListBean implements LetvBaseBean {
    public String mTitle;
    public ArrayList<HomeHotItemBean> mTopList = new ArrayList<HomeHotItemBean>();
    public ArrayList<HomeHotItemBean> mList = new ArrayList<HomeHotItemBean>();
    public ArrayList<AdItemBean> mAdList = new ArrayList<AdItemBean>();

    /**
     * The top rows not shown yet (their vids are kept in shownTopIds), then the rows.
     */
    public ArrayList<LetvBaseBean> getAllData(ArrayList<Long> shownTopIds) {
        ArrayList<LetvBaseBean> all = new ArrayList<LetvBaseBean>();
        for (HomeHotItemBean item : mTopList) {
            if (!shownTopIds.contains(item.mVid)) {
                shownTopIds.add(item.mVid);
                all.add(item);
            }
        }
        all.addAll(mList);
        return all;
    }

    public static class HomeHotItemBean extends HomeHotBaseItemBean {
        public String mAlg;
        public int mIndex;
        public String mReqId;
        public String mArticleUrl;
        public String mSource;
        public String mLable = "";
        public int mCoverMode;
        public double mRatio;
        public ArrayList<String> mAdImageList = new ArrayList<String>();
    }

    public static class AdItemBean implements LetvBaseBean {
        public AdElementMime mAdElementMime;
        public String mAdPosition;
    }

    /** The row that asks for the list to be loaded again. */
    public static class RefreshItemBean implements LetvBaseBean {
    }
}
