package com.letv.android.client.feed.fragment;

import android.os.Bundle;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.core.bean.FindListDataBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.ToastUtils;

import app.syrenex.FindDetailHost;

/**
 * The hot scroll feed as the Hot bottom tab (task 210): its player goes by the tab's tag
 * ("Fragment_Tab", the bottom tab's page ids), and it plays as soon as its first page arrives,
 * the tab being shown when it is added.
 */
public class HotScrollBottomTabFragment extends HotScrollFragment implements FindDetailHost {
    private int containerId;

    public HotScrollBottomTabFragment() {
        playerTag = "Fragment_Tab";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(true);
    }

    @Override
    public void setIndex(int index) {
        containerId = index;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public LetvBaseFragment getFragment() {
        return this;
    }

    /** The feed has no find data; its videos come from its own request. */
    @Override
    public void bindFindData(FindListDataBean findBean) {
    }

    /** Where the video was left elsewhere: the feed seeks there when it plays on. */
    @Override
    public void updateVideoProgress(String vid, long playTime) {
        try {
            PlayUtils.vid = Long.parseLong(vid);
            PlayUtils.seek = playTime;
        } catch (NumberFormatException e) {
            PlayUtils.vid = -1;
        }
    }

    @Override
    public void clearData() {
        videoList.clear();
        if (getVideoAdapter() != null) {
            getVideoAdapter().setNewData(videoList);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    /** Loads the page before the ones shown, as a pull does. */
    @Override
    public void refresh() {
        if (loadLayout != null) {
            refreshData3(false, false);
        }
    }

    @Override
    public boolean isEmpty() {
        return BaseTypeUtils.isListEmpty(videoList);
    }
}
