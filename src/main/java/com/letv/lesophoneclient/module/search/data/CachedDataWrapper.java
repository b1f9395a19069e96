/*
 * Serializable holder for one star's cached works, the result count the server reports, a star
 * type and three tracking strings. getWrapper builds it from a SearchStar, and size() counts the
 * cached works, treating a null list as empty. Everything else is plain getters and setters.
 */
package com.letv.lesophoneclient.module.search.data;

import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.io.Serializable;
import java.util.List;

/**
 * 只用于搜索模块缓存相关的数据封装
 */
public class CachedDataWrapper implements Serializable {

    /**
     * A fixed id keeps previously serialized instances readable; changing it makes Java
     * deserialization reject them.
     */
    private static final long serialVersionUID = -1418274943073641488L;
    private SearchStar mStar;

    public CachedDataWrapper() {
    }

    public static CachedDataWrapper getWrapper(SearchStar searchStar) {
        CachedDataWrapper wrapper = new CachedDataWrapper();
        // E.g. "12" gives 12. A null or non-numeric value such as "abc" throws
        // NumberFormatException, which is caught, so the count stays Integer.MAX_VALUE.
        String hotWorkCount = searchStar.getHotwork_count();
        int remoteCount = Integer.MAX_VALUE;
        try {
            remoteCount = Integer.valueOf(hotWorkCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        wrapper.setStar(searchStar);
        wrapper.setStarType(searchStar.getStar_src());
        wrapper.setRemoteResultCount(remoteCount);
        // The star's hot-work list is stored as the same reference, not copied.
        wrapper.setCachedData(searchStar.getHot_work());
        return wrapper;
    }

    public int size() {
        List<VideoMetaData> cachedData = mCachedData;
        // A null list counts as 0 items.
        return cachedData == null ? 0 : cachedData.size();
    }

    /**
     * Leaves the star, star type and tracking strings null.
     */
    public CachedDataWrapper(List<VideoMetaData> cachedData, int remoteCount) {
        this.mCachedData = cachedData;
        this.mRemoteResultCount = remoteCount;
    }

    //缓存的数据
    private List<VideoMetaData> mCachedData;
    //远端的总数据；
    private int mRemoteResultCount;
    private String mStarType;//动态页面大数据这边数据标识
    /**
     * These tracking strings are public and also have getters and setters; both paths reach the
     * same field.
     */
    public String event_id;
    public String trigger_str;
    public String experiment_str;

    public List<VideoMetaData> getCachedData() {
        return mCachedData;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getExperiment_str() {
        return experiment_str;
    }

    public int getRemoteResultCount() {
        return mRemoteResultCount;
    }

    public SearchStar getStar() {
        return mStar;
    }

    public String getStarType() {
        return mStarType;
    }

    public String getTrigger_str() {
        return trigger_str;
    }

    public void setCachedData(List<VideoMetaData> cachedData) {
        this.mCachedData = cachedData;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setExperiment_str(String experiment_str) {
        this.experiment_str = experiment_str;
    }

    public void setRemoteResultCount(int remoteResultCount) {
        this.mRemoteResultCount = remoteResultCount;
    }

    public void setStar(SearchStar star) {
        this.mStar = star;
    }

    public void setStarType(String starType) {
        this.mStarType = starType;
    }

    public void setTrigger_str(String trigger_str) {
        this.trigger_str = trigger_str;
    }


}
