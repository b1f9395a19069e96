/*
 * Placeholder list item that extends VideoMetaData so it can sit in an AlbumsAdapter's data. It
 * carries one of three status constants and tells the adapter whenever that status is set.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.lesophoneclient.module.search.adapter.AlbumsAdapter;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 添加上拉加载loading as item to the end
 */
public class LoadingStub extends VideoMetaData {
    public static final int STATUS_PRE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_MORE_DATA = 2;

    private static final long serialVersionUID = -8948590394900282368L;
    /**
     * Starts at 0, equal to STATUS_PRE; no range check limits it to the three constants.
     */
    private int loadingStatus;
    private AlbumsAdapter mAdapter;

    public LoadingStub(AlbumsAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setLoadingStatus(int loadingStatus) {
        this.loadingStatus = loadingStatus;
        // The value is stored before this call, so a read of getLoadingStatus during the callback
        // sees the new status. The adapter is notified even when the value is unchanged, and a
        // null adapter throws here.
        mAdapter.notifyLoadingItemStateChanged();
    }

    public int getLoadingStatus() {
        return loadingStatus;
    }

    public interface LoadingStatusContract {
        void setPreloadStatus();

        void setLoadingStatus();

        void setNoMoreDataStatus();
    }

    /**
     * SOURCE retention keeps this annotation out of compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }
}
