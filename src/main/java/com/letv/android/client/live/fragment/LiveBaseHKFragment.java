package com.letv.android.client.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.letv.android.client.live.adapter.LiveLunboAdapter;
import com.letv.core.bean.LiveBeanLeChannel;

import java.util.List;
import java.util.Map;

import app.event.ResetFlag;

/**
 * Base of the Hong Kong / Macau / Taiwan lunbo pages (page indexes 13-20). It is the lunbo page
 * (player header, channel list, program loading) under the names the HK page reads.
 */
public class LiveBaseHKFragment extends LiveBaseLunboTypeFragment {

    protected LiveLunboAdapter mChannelAdapter;
    protected List<LiveBeanLeChannel> mLunboChannels;
    protected ListView mListView;
    // 0 history, 1 lunbo, 2 saved channels; the page opens on the lunbo list.
    protected int mCurrentActionType = 1;
    protected int mPageIndex;
    protected ProgramLoader mProgramLoader = new ProgramLoader();
    protected Map<String, LiveLunboAdapter.ProgramInfo> mProgramMap;
    // No floating data is ever loaded for these pages, so the floating view stays hidden.
    protected Object mFloatingData;
    protected View mFloatingView;
    private boolean mFullScreen;

    protected class ProgramLoader {
        public void loadPrograms(List<LiveBeanLeChannel> channels, boolean refresh) {
            if (presenter != null) {
                presenter.appendChannels(channels, refresh);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannelAdapter = adapter;
        mLunboChannels = channelList;
        mListView = listView;
        mPageIndex = pageIndex;
        mProgramMap = channelProgramMap;
        mFloatingView = new View(mContext);
    }

    @Override
    protected void onFullScreenChanged(boolean isFullScreen) {
        if (mFullScreen == isFullScreen) {
            return;
        }
        mFullScreen = isFullScreen;
        updateHeaderState(new ResetFlag(isFullScreen));
    }

    protected void updateHeaderState(ResetFlag event) {
        super.onFullScreenChanged(event.reset);
    }
}
