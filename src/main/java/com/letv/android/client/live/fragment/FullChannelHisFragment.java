/*
 * Recent-history tab of the full-screen channel list, built on the base fragment. onCreate shows
 * only the history section and registers this fragment as its own status callback. Both onResume
 * and loadHisChannelList read the history list from the database on the AsyncTask thread pool and
 * pass it to showChannelList. showChannelList sorts by time, keeps at most 20 channels, and
 * requests program information for about ten channels around the first visible row; the same
 * request is made again each time scrolling stops. A click on a row reports the channel to
 * channelListener and updates the shared current-channel fields and the history table.
 */
package com.letv.android.client.live.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.letv.android.client.live.R;
import com.letv.android.client.live.view.LetvListView;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.DBManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import live.adapter.LiveChannelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The three ChannelViewCallback methods have empty bodies, so retry, unavailable and hide
 * notifications have no effect in this fragment.
 */
public class FullChannelHisFragment extends FullChannelBaseFragment implements FullChannelBaseFragment.ChannelViewCallback {

    /**
     * Created in createContentView and set to null by releaseViews.
     */
    private LiveChannelAdapter adapter;

    private LetvListView channelListView;

    /**
     * 构建直播全屏最近观看fragment
     */
    public FullChannelHisFragment() {

    }

    @Override
    public void onRetryShown() {

    }

    @Override
    public void onUnavailableShown() {

    }

    @Override
    public void onHide() {

    }

    /**
     * 展开fragment中点击单个事件
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
            try {

                if (adapter == null)
                    return;
                onChannelClicked(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 释放swipe view上的UI View
     */
    @Override
    protected void releaseViews() {
        // channelList is also set to null here, which is why onResume's callback and
        // onChannelClicked check it before use.
        channelListView.removeAllViewsInLayout();
        channelListView = null;
        adapter = null;
        channelList = null;
    }

    /**
     * 刷新频道正在直播的节目信息
     */
    @Override
    protected void showProgramList(LiveBeanLeChannelProgramList result) {
        // Requires the adapter, so this must not run after releaseViews.
        adapter.setProgramList(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View createContentView() {
        // Runs inside the base onCreate, before this class's own onCreate body.
        View layout = layoutInflater.inflate(R.layout.channel_content_layout, null);
        channelListView = (LetvListView) layout.findViewById(R.id.his_listview);
        adapter = new LiveChannelAdapter(getActivity(), 1001);
        channelListView.setAdapter(adapter);
        channelListView.setOnItemClickListener(itemClickListener);
        channelListView.setOnScrollListener(this);
        channelListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the ancestors to stop intercepting the gesture. Returning false lets the
                // list still handle the touch and scroll normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return layout;
    }

    /**
     * Keeps at most one program request active, so a slow older response cannot overwrite a newer
     * range.
     */
    protected void cancelProgramRequest() {
        if (programRequest != null) {
            programRequest.cancel();
            programRequest = null;
        }
    }

    /**
     * 向服务器请求对应频道指定区间段频道的正在直播的节目信息
     */
    protected void requestProgramList(List<LiveBeanLeChannel> channels, int start, int end) {

        int count = channels.size();

        if (count > 0) {

            StringBuilder idsBuilder = new StringBuilder();

            for (int i = 0; i < count; i++) {
                if (i >= start && i <= end) {
                    LiveBeanLeChannel channel = channels.get(i);
                    idsBuilder.append(channel.channelId + ",");
                }
            }

            cancelProgramRequest();

            // When no ids were appended, lastIndexOf returns -1, so no request is sent even though
            // the previous one was already cancelled.
            int index = idsBuilder.lastIndexOf(",");

            if (index > 0) {
                String ids = idsBuilder.substring(0, index);

                programRequest = new ChannelProgramRequest(getActivity(), ids);

                programRequest.add();
            }
        }
    }

    /**
     * 点击单个事件，频道切换通知
     */
    private void onChannelClicked(int position) {

        if (channelList == null) {
            return;
        }

        // position + 1 makes the reported position 1-based.
        StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.fullPlayPage);

        selectedChannel = channelList.get(position);
        // Clicking the channel that is already current does nothing; clicks while isLoading is
        // true are ignored as well.
        if (selectedChannel.channelEname.equals(channelEname)) {
            return;
        }
        if (!isLoading) {
            channelListener.onChannelSelected(selectedChannel, adapter.getProgramName(selectedChannel.channelId));
            channelId = selectedChannel.channelId;
            channelName = selectedChannel.channelName;
            channelEname = selectedChannel.channelEname;
            // The shared static fields are updated only after the listener has been told, and then
            // the history record is updated.
            updateChannelHistory(channelId);
        }

    }

    /**
     * 将频道数据展开到全屏window中去
     */
    @Override
    protected void showChannelList(List<LiveBeanLeChannel> channels) {

        // Keeps at most 20 channels after sorting by time; for example, 25 history entries show
        // the first 20. Program information is still requested from the full sorted list.
        channels = LetvUtils.sortChannelList(channels, LetvConstant.SortType.SORT_BYNEWTIME);
        channelList.clear();
        int min = (channels.size() < 20) ? channels.size() : 20;
        for (int i = 0; i < min; i++) {
            channelList.add(channels.get(i));
        }

        loadChannelRange(firstVisibleIndex, channels);

        adapter.setList(channelList);
        adapter.setSelectedChannelName(channelName);
        adapter.notifyDataSetChanged();
    }

    //加载当前可见范围的频道节目单
    private void loadChannelRange(int firstVisibleIndex, List<LiveBeanLeChannel> channels) {
        if (firstVisibleIndex == 0) {
            requestProgramList(channels, firstVisibleIndex, firstVisibleIndex + 9);
        } else {
            requestProgramList(channels, firstVisibleIndex - 1, firstVisibleIndex - 1 + 9);
        }
    }

    /**
     * super.onCreate must run first, because it builds the view and binds the three section
     * layouts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelListLayout.setVisibility(View.GONE);
        channelSaveLayout.setVisibility(View.GONE);
        channelHisLayout.setVisibility(View.VISIBLE);
        viewCallback = this;
        channelList = new ArrayList<LiveBeanLeChannel>();
    }

    /**
     * 更新页面名称
     */
    @Override
    public void updateChannelName() {
        if (channelInfo != null) {
            channelName = channelInfo.getTitle();
        }
        // The adapter is refreshed only when there is something to show.
        if (adapter != null && channelList != null && channelList.size() > 0) {
            adapter.setSelectedChannelName(channelName);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared and reloaded from the database on every resume.
        if (channelList != null && channelList.size() > 0) {
            channelList.clear();
        }

        String cid = LiveLunboUtils.getChannelDBType(pageIndex);
        new AsyncTask<String, Void, LiveBeanLeChannelList>() {

            @Override
            protected void onPostExecute(LiveBeanLeChannelList result) {
                super.onPostExecute(result);
                // channelList is checked because releaseViews may have set it to null before the
                // background read finished.
                if (result != null && channelList != null) {
                    showChannelList(result.mLiveBeanLeChannelList);
                }
            }

            @Override
            protected LiveBeanLeChannelList doInBackground(String... params) {
                return DBManager.getInstance().getChannelHisListTrace().getHisChannelList(params[0]);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cid);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        channelListView.setFirstItemIndex(firstVisibleItem);

        firstVisibleIndex = firstVisibleItem;

        // For example, first row 3 with 6 rows visible gives last index 8.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;

        // Set to true once the last row is visible.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            isAtBottom = true;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Program information is requested only when scrolling stops, using the displayed list of
        // at most 20 channels.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadChannelRange(firstVisibleIndex, channelList);
        }
    }


    /**
     * Same database read as onResume, except that the callback checks only the result and not
     * channelList.
     */
    @Override
    public void loadHisChannelList() {
        if (channelList != null && channelList.size() > 0) {
            channelList.clear();
        }
        String cid = LiveLunboUtils.getChannelDBType(pageIndex);
        new AsyncTask<String, Void, LiveBeanLeChannelList>() {

            @Override
            protected void onPostExecute(LiveBeanLeChannelList result) {
                super.onPostExecute(result);
                if (result != null) {
                    showChannelList(result.mLiveBeanLeChannelList);
                }
            }

            @Override
            protected LiveBeanLeChannelList doInBackground(String... params) {
                return DBManager.getInstance().getChannelHisListTrace().getHisChannelList(params[0]);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cid);
    }
}
