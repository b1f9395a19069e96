/*
 * Shows live channels by type, and for type 1 adds a tab strip whose first tab is a local
 * favorites list and whose other tabs each hold a LunboChannelPage. initView picks a loader id
 * from the inherited pageIndex and reads channels from LetvContentProvider. The loader fills
 * favoriteList or channelList and pushes them into the base adapter or the current page. Channel,
 * program, error and full screen events from the base class are routed to the page under
 * viewPager's current item. Pages missing from tabsAdapter.viewCache are built on demand, keyed by
 * tab code, with 101 for favorites. playingChannel, selectedChannel, channelType and the one-shot
 * flags are shared by these handlers, so the order in which events arrive decides which channel is
 * marked and played first.
 */
package com.letv.android.client.live.fragment;

import tabindicator.ChannelTabStyle;
import indicator.IndicatorPagerBinder;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.LiveLunoTabsAdapter;
import com.letv.android.client.live.bean.LiveLunboTabsBean;
import com.letv.android.client.live.view.LunboChannelPage;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import liveevent.NetErrorEvent;

import java.util.ArrayList;
import java.util.List;

import live.channel.LiveChannelListFlow.ChannelErrorEvent;
import live.channel.LivePlayerFlow.ChannelInfoEvent;
import live.channel.LiveChannelListFlow.ChannelListEvent;
import live.channel.LiveChannelListFlow.ProgramListEvent;
import live.channel.LiveChannelListFlow.TabsEvent;

/**
 * Uses the inherited pageIndex field as the channel type (1, 2, 13 to 20), while several handlers
 * declare a local also named pageIndex that holds viewPager's current item and hides the field
 * inside its block.
 */
public class LiveLunboTypeFragment extends LiveBaseLunboTypeFragment {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    protected LiveLunoTabsAdapter tabsAdapter;
    private LiveLunboTabsBean tabsBean;
    /**
     * Filled only by ACTION_CHANNEL_LIST loads, then copied into the base adapter.
     */
    private ArrayList<LiveBeanLeChannel> channelList = new ArrayList<LiveBeanLeChannel>();
    /**
     * Rebuilt from scratch on each favorites load; page 0, the first-play choice and the program
     * batching all read it.
     */
    private ArrayList<LiveBeanLeChannel> favoriteList = new ArrayList<LiveBeanLeChannel>();
    /**
     * Set once the favorites tab has been inserted by initTabNavigator; refreshFavoriteList
     * returns early when it is set or when favorites are empty.
     */
    private boolean tabsLoaded = false;
    private LinearLayout cnLayout;
    /**
     * Chosen in initView from pageIndex and reused by finish to destroy the same loader; stays 0
     * for a type with no mapping.
     */
    private int loaderId;
    /**
     * Last channel-list event seen for type 1; onPageSelected reads its position for any non-zero
     * page without a cached view.
     */
    private ChannelListEvent lastPlayData;
    /** 用来标记首次进入页面进行selectPage */
    private boolean firstPageSelect = true;
    /** 进入页面后第一次获取频道列表设置频道播放 */
    private boolean needsInitialChannel = true;

    /**
     * -1 until the first onPageSelected call, so refreshFavoriteList does not replace page 0's
     * rows before the user has selected a page.
     */
    private int currentPageIndex = -1;

    /**
     * Set by onChannelError after it switches tabs; the next channel-list event for type 1 scrolls
     * to playingChannel and scrollToChannel clears it.
     */
    private boolean pendingScroll = false;

    /**
     * On a network error the favorites page gets its local rows instead of an error view, since
     * favorites come from the database, not the network.
     */
    @Override
    protected void onNetError(NetErrorEvent event) {
        super.onNetError(event);
        if (event.silent) {
            return;
        }

        // Local pageIndex is the pager position here, not the inherited channel type.
        int pageIndex = viewPager.getCurrentItem();
        LunboChannelPage detailView = tabsAdapter.getTabView(pageIndex);
        // Page 0 with no cached view is built as code 101 and filled from favoriteList; pages with
        // code 101 never get showNetError.
        if (pageIndex == 0 && detailView == null) {
            detailView = new LunboChannelPage(context, 101);
            tabsAdapter.viewCache.put(101, detailView);
            detailView.setChannels(favoriteList, true);
        } else if (detailView != null && detailView.getCode() != 101) {
            detailView.showNetError(event.showError);
        }
    }
    /**
     * Only runs for liveType 1. It keeps the event so onPageSelected can later build a page with
     * lastPlayData.position. It also makes sure a page exists for the current tab: page 0 always uses
     * code 101, the favorites tab inserted by initTabNavigator.
     */
    @Override
    protected void onChannelListLoaded(ChannelListEvent event) {
        super.onChannelListLoaded(event);

        // This pageIndex is still the inherited field (type 1). From the next declaration on,
        // pageIndex means the pager's current item.
        if (pageIndex == 1 && event != null) {
            lastPlayData = event;

            int pageIndex = viewPager.getCurrentItem();

            LunboChannelPage detailView = tabsAdapter.getTabView(pageIndex);
            if (detailView == null) {
                int code;
                // Example: current item 0 gives code 101. Current item 3 with an event whose
                // position is 5 builds a page with code 5, so the page is keyed by the event's tab
                // code, not by the pager position.
                if (pageIndex == 0) {
                    code = 101;
                } else {
                    code = lastPlayData.position;
                }
                detailView = new LunboChannelPage(context, code);
                tabsAdapter.viewCache.put(code, detailView);
                // The favorites page is local, so pull-to-refresh is turned off for it.
                if (pageIndex == 0) {
                    detailView.refreshView.setPullToRefreshEnabled(false);
                }
            }

            // initialChannel, set outside this file, wins over every default choice. It is played,
            // marked in the adapter and stored as both playing and selected, then cleared so it
            // takes effect only once.
            if (initialChannel != null) {
                if (playerView != null) {
                    playerView.playChannel(initialChannel.channelId);
                }

                adapter.currentChannel = initialChannel;
                playingChannel = initialChannel;
                selectedChannel = initialChannel;

                adapter.notifyDataSetChanged();

                initialChannel = null;

                firstPageSelect = false;
                needsInitialChannel = false;

                detailView.setChannels(favoriteList, true);
            } else {
                // With no favorites, the first event for a real tab moves the pager from the empty
                // favorites page to position 1, the first server tab; firstPageSelect makes this
                // happen at most once.
                if (favoriteList.size() == 0 && firstPageSelect && event.position != 101) {
                    firstPageSelect = false;

                    viewPager.setCurrentItem(1);
                }
                LogInfo.log("jc666", "lunbo afterGetPlayData cache=", event.position == 101);
                // When favorites exist and page 0 is visible, the first favorite is selected and,
                // if a player exists, played; channelType becomes 101 so later events know
                // favorites are active.
                if (pageIndex == 0 && favoriteList.size() > 0 && needsInitialChannel) {
                    // 首页收藏列表初始化
                    detailView.setFavorites(favoriteList);
                    detailView.setChannels(favoriteList, true);
                    if (playerView != null) {
                        playerView.playChannel(favoriteList.get(0).channelId);
                        needsInitialChannel = false;
                    }
                    selectedChannel = favoriteList.get(0);
                    detailView.setCurrentChannel(selectedChannel);
                    channelType = 101;

                    loadChannelsInBatches(favoriteList);

                    adapter.notifyDataSetChanged();
                } else if (event.channels != null && event.position == detailView.getCode() && event.position != 101) {
                    if (selectedChannel == null) {
                        selectedChannel = event.channels.get(0);
                    }

                    if (needsInitialChannel) {
                        detailView.setCurrentChannel(selectedChannel);

                        // selectedChannel is used once and then cleared, so a later event picks
                        // event.channels.get(0) again only when needsInitialChannel is reset.
                        selectedChannel = null;

                        needsInitialChannel = false;
                        channelType = detailView.code;
                    } else {
                        if (playingChannel != null) {
                            detailView.setCurrentChannel(playingChannel);
                        }
                    }

                    if (detailView.code == event.position) {
                        detailView.setChannels(event.channels, false);
                    }

                    selectDefaultChannel(event);
                }

                // Runs after the rows above are set, so the scroll searches the freshly loaded
                // list.
                if (pendingScroll) {
                    scrollToChannel(detailView);
                }
            }
        }
    }

    /**
     * Scrolls the list to the row whose channelId matches playingChannel. playingChannel must be
     * non-null if the page holds any rows. pos is reset to -1 on every miss and set on a match, so
     * pos > 0 skips both "not found" and a match at row 0, which is already on screen. Always
     * clears pendingScroll, even when nothing was found.
     */
    private void scrollToChannel(LunboChannelPage detailView) {
        int size = detailView.adapter.getCount();
        int pos = 0;
        LiveBeanLeChannel bean = null;
        for (int i = 0; i < size; i++) {
            bean = (LiveBeanLeChannel) detailView.adapter.getItem(i);
            if (TextUtils.equals(playingChannel.channelId, bean.channelId)) {
                pos = i;
                break;
            } else {
                pos = -1;
            }
        }

        if (pos > 0) {
            detailView.listView.setSelection(pos);
        }

        pendingScroll = false;
    }

    /**
     * For type 1 the header shows "name : title" when both are non-empty, otherwise only the
     * title. Example: name A and title B give "A : B". Other types use the base handling.
     */
    @Override
    protected void onChannelInfo(ChannelInfoEvent event) {
        if (pageIndex != 1) {
            super.onChannelInfo(event);
        } else {
            playingChannel = event.channel;
            ProgramEntity pelBean = event.program;

            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(event.channel.channelName) && !TextUtils.isEmpty(pelBean.title)) {
                sb.append(event.channel.channelName).append(" : ");
            }
            sb.append(pelBean.title);
            titleView.setData(sb.toString());

            // Asks again for programs of every favorite, so the favorites page can show each
            // channel's current program.
            loadChannelsInBatches(favoriteList);

            int pageIndex = viewPager.getCurrentItem();
            LunboChannelPage detailView = tabsAdapter.getTabView(pageIndex);
            if (detailView != null) {
                detailView.setCurrentChannel(event.channel);
            }
        }
    }

    /**
     * For type 1 the program list goes to the visible page only; a page that is not cached yet
     * gets nothing.
     */
    @Override
    protected void onProgramListLoaded(ProgramListEvent event) {
        if (pageIndex != 1) {
            super.onProgramListLoaded(event);
        } else {
            int position = viewPager.getCurrentItem();
            LunboChannelPage detailView = tabsAdapter.getTabView(position);
            if (detailView != null) {
                detailView.setPrograms(event.programList);
            }
        }
    }

    /**
     * Skips the navigator when the server sent no tabs, so the pager stays without the favorites
     * tab.
     */
    @Override
    protected void afterGetTabs(TabsEvent event) {
        LogInfo.log("jc666", "lunbo afterGetTabs ");
        LogInfo.log("leiting", "lunbo afterGetTabs ");
        tabsBean = event.tabs;
        if (tabsBean == null || BaseTypeUtils.isListEmpty(tabsBean.mTabsList)) {
            return;
        }
        initTabNavigator();
    }

    /**
     * Prepends a favorites tab with code 101 to the server list, so pager position p shows server
     * tab p-1. Example: the first server tab sits at position 1, the target of the jump in
     * onChannelListLoaded. The list is changed in place before it is handed to tabsAdapter.
     */
    private void initTabNavigator() {
        if (tabsBean == null) {
            return;
        }

        LiveLunboTabsBean.LunboTabsItem item = new LiveLunboTabsBean.LunboTabsItem();
        item.mName = getString(R.string.tab_title_collect);
        item.mCode = 101;
        tabsBean.mTabsList.add(0, item);
        tabsLoaded = true;
        tabsAdapter.setTabsBean(tabsBean);

        ChannelTabStyle tabStyle = new ChannelTabStyle() {
            @Override
            public int getNavigatorWidth() {
                return UIsUtils.getScreenWidth();
            }
        };
        tabStyle.setViewPager(viewPager);
        tabStyle.setNormalColor(Color.parseColor("#ff0b0b0b"));
        tabStyle.setSelectedColor(Color.parseColor("#ffe42112"));
        tabStyle.setTextSize(UIsUtils.dipToPx(15.0F));

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setFollowTouch(false);
        navigator.setSkimOver(false);
        navigator.setAdapter(tabStyle);
        indicator.setNavigator(navigator);
        // Ties the indicator to viewPager's page changes so the highlighted tab follows the pager.
        IndicatorPagerBinder.bind(indicator, viewPager);
    }

    /**
     * For type 1, full screen hides the tab and list area when a player exists, and entering full
     * screen posts a ChannelErrorEvent carrying channelType and the playing channel's id.
     */
    @Override
    protected void onFullScreenChanged(boolean isFull) {
        super.onFullScreenChanged(isFull);
        if (pageIndex == 1) {
            if (playerView != null) {
                cnLayout.setVisibility(isFull ? View.GONE : View.VISIBLE);
            }

            if (isFull) {
                int pageIndex = viewPager.getCurrentItem();
                LunboChannelPage detailView = tabsAdapter.getTabView(pageIndex);
                if (detailView != null) {
                    LogInfo.log("leiting", "detailView -- > " + detailView.getCode());
                    // playingChannel must be non-null here. retry is false, so
                    // handleTabChannelSyncEvent returns early for this event.
                    rxBus.send(new ChannelErrorEvent(channelType, playingChannel.channelId, false));
                }
            }
            LogInfo.log("leiting", "handleFullScreenEvent isFull --->" + isFull);
        }
    }

    /**
     * A retry event moves the pager to the tab whose code equals errorCode and makes that tab the
     * active channelType. If the page is already cached it scrolls right away. pendingScroll makes
     * the next channel list for that tab scroll as well.
     */
    @Override
    protected void onChannelError(ChannelErrorEvent event) {
        super.onChannelError(event);

        LogInfo.log("leiting", "handleLunboTabChannelSyncEvent event.mCode --->" + event.errorCode + ",event.mCurrentChannelId" + event.message + ", event.isfrom=", event.retry);
        if (!event.retry) {
            return;
        }
        // A negative position means no tab has that code, and the pager is left where it is.
        int position = tabsAdapter.getTabPosition(event.errorCode);
        channelType = event.errorCode;

        LunboChannelPage detailView = tabsAdapter.getTabView(position);
        if (detailView != null) {
            if (detailView.code == event.errorCode) {
                scrollToChannel(detailView);
            }
        }

        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }

        pendingScroll = true;
    }

    /**
     * Destroys the loader started in initView, using the same id.
     */
    @Override
    public void finish() {
        super.finish();
        getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * Must run before any event handler, since they all dereference viewPager and tabsAdapter
     * created here.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        cnLayout = (LinearLayout) view.findViewById(R.id.live_lunbo_cn_layout);
        indicator = (MagicIndicator) view.findViewById(R.id.live_lunbo_cn_tablayout);

        viewPager = (ViewPager) view.findViewById(R.id.live_lunbo_cn_viewpager);
        tabsAdapter = new LiveLunoTabsAdapter(getActivity());
        viewPager.setAdapter(tabsAdapter);
        // Pages are created and filled here on selection, not only when the adapter instantiates
        // them.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Any page change cancels the automatic move to tab 1. Page 0 is filled from the local
            // favorites list. Other pages load their own data. A missing page uses
            // lastPlayData.position, which needs afterGetPlayData to have run first.
            @Override
            public void onPageSelected(int pageIndex) {
                // Lets refreshFavoriteList tell whether page 0 is the page the user is on.
                currentPageIndex = pageIndex;

                firstPageSelect = false;
                LogInfo.log("jc666", "lunbo type fragment onpage select " + pageIndex);
                LunboChannelPage detailView = tabsAdapter.getTabView(pageIndex);
                if (pageIndex == 0) {
                    if (detailView == null) {
                        detailView = new LunboChannelPage(context, 101);
                        tabsAdapter.viewCache.put(101, detailView);
                    }
                    detailView.setChannels(favoriteList, true);
                    detailView.setCurrentChannel(playingChannel);

                    loadChannelsInBatches(favoriteList);
                } else {
                    if (detailView == null) {
                        detailView = new LunboChannelPage(context, lastPlayData.position);
                        tabsAdapter.viewCache.put(lastPlayData.position, detailView);
                    }
                    detailView.loadData(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(final int arg0) {
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        LiveLunboUtils.getChannelDBType(pageIndex);
        // loader id per channel type
        if (pageIndex == 1) {
            loaderId = 1001;
        } else if (pageIndex == 2) {
            loaderId = 1002;
        } else if (pageIndex == 13) {
            loaderId = 1004;
        } else if (pageIndex == 14) {
            loaderId = 1005;
        } else if (pageIndex == 15) {
            loaderId = 1006;
        } else if (pageIndex == 16) {
            loaderId = 1007;
        } else if (pageIndex == 17) {
            loaderId = 1008;
        } else if (pageIndex == 18) {
            loaderId = 1009;
        } else if (pageIndex == 19) {
            loaderId = 1010;
        } else if (pageIndex == 20) {
            loaderId = 1011;
        }

        // Type 1 restarts its loader with the favorites action so a fresh query runs each time the
        // view is built. Other types pass no Bundle, so onCreateLoader falls back to
        // ACTION_ALL_LIST, and initLoader reuses an existing loader with that id.
        if (pageIndex == 1) {
            cnLayout.setVisibility(View.VISIBLE);
            Bundle mBundle = new Bundle();
            mBundle.putInt("actionType", ACTION_FAVORITE_LIST);
            getLoaderManager().restartLoader(loaderId, mBundle, loaderCallbacks);
        } else {
            cnLayout.setVisibility(View.GONE);
            getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
        }
    }

    /**
     * Passed through the loader Bundle under "actionType" and compared in both onCreateLoader and
     * onLoadFinished.
     */
    private static final int ACTION_ALL_LIST = 1;
    private static final int ACTION_FAVORITE_LIST = 2;
    private static final int ACTION_CHANNEL_LIST = 0;

    /**
     * A single callbacks object serves every loader of this fragment.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Written in onCreateLoader and read in onLoadFinished, so results are parsed under the
        // action of the most recently created loader.
        private int actionType;

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            LogInfo.log("jc666", "lunbo loader callback oncreate id= " + id);
            actionType = ACTION_ALL_LIST;
            if (args != null) {
                actionType = args.getInt("actionType");
            }

            String type = "";
            // An id not listed leaves type empty, which the filtered queries then match against
            // channel_type.
            switch (id) {
                case 1001:
                    type = "lunbo";
                    break;

                case 1002:
                    type = "weishi";
                    break;
                case 1004:
                    type = "hk_movie";
                    break;
                case 1005:
                    type = "hk_tvseries";
                    break;
                case 1006:
                    type = "hk_variety";
                    break;
                case 1007:
                    type = "hk_music";
                    break;
                case 1008:
                    type = "hk_sports";
                    break;
                case 1009:
                    type = "hk_paternity";
                    break;
                case 1010:
                    type = "hk_news_doc";
                    break;
                case 1011:
                    type = "hk_life";
                    break;
            }

            // Channel list: recorded rows of this type, oldest first by systemmillisecond. All
            // list: every row ordered by channelid. Favorites: saved rows of this type with status
            // normal, in provider order.
            switch (actionType) {
                case ACTION_CHANNEL_LIST:
                    return new CursorLoader(context, LetvContentProvider.URI_CHANNELHISLISTTRACE, null, "isRecord= ?  and channel_type=?",
                            new String[]{"1", type}, "systemmillisecond");

                case ACTION_ALL_LIST:
                    return new CursorLoader(context, LetvContentProvider.URI_CHANNELHISLISTTRACE, null, null, null, "channelid");
                case ACTION_FAVORITE_LIST:
                    return new CursorLoader(context, LetvContentProvider.URI_CHANNELLISTTRACE, null, "hassave= ?  and channel_type=? AND channelstatus = ?",
                            new String[]{"1", type, "normal"}, null);
                default:
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            LiveBeanLeChannel channelbean;
            // The list is emptied before the null check, so a null cursor leaves an empty list
            // without refreshing any view.
            if (actionType == ACTION_FAVORITE_LIST) {
                favoriteList.clear();
            } else if (actionType == ACTION_CHANNEL_LIST) {
                channelList.clear();
            }
            if (data == null) {
                return;
            }
            LogInfo.log("jc666", "lunbo loader callback onLoadFinished id= " + loaderId);
            try {

                while (data.moveToNext()) {
                    channelbean = new LiveBeanLeChannel();
                    channelbean.channelId = data.getString(data.getColumnIndexOrThrow("channelid"));
                    // Loader 1002 sets numericKeys to an empty string instead of reading that
                    // column.
                    if (loader.getId() == 1002) {
                        channelbean.numericKeys = "";
                    } else {
                        channelbean.numericKeys = data.getString(data.getColumnIndexOrThrow("numericKeys"));
                    }
                    channelbean.channelName = data.getString(data.getColumnIndexOrThrow("name"));
                    channelbean.channelEname = data.getString(data.getColumnIndexOrThrow("ename"));
                    channelbean.signal = data.getString(data.getColumnIndexOrThrow("signal"));
                    channelbean.channelIcon = data.getString(data.getColumnIndexOrThrow("channelIcon"));
                    channelbean.mIsPay = data.getInt(data.getColumnIndexOrThrow("is_pay"));
                    if (actionType == ACTION_CHANNEL_LIST) {
                        channelbean.currentmillisecond = data.getLong(data.getColumnIndexOrThrow("systemmillisecond"));
                    }
                    if (actionType == ACTION_FAVORITE_LIST) {
                        channelbean.saveFlag = 1;
                        favoriteList.add(channelbean);
                    } else if (actionType == ACTION_CHANNEL_LIST) {
                        channelList.add(channelbean);
                    }
                }
                // Rows are kept only for the favorite and channel-list actions; an ACTION_ALL_LIST
                // load is read but added to neither list.
                if (actionType == ACTION_FAVORITE_LIST) {
                    refreshFavoriteList();
                } else if (actionType == ACTION_CHANNEL_LIST) {
                    adapter.clear();
                    adapter.addList(channelList);
                    if (channelList.size() == 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (SQLiteException e) {
                // Rows read before the exception stay in the list, and the view refresh above is
                // skipped.
                e.printStackTrace();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            LogInfo.log("jc666", "lunbo loader callback reset id= " + loaderId);
        }
    };

    /**
     * For type 1 the favorites go to the visible page, and replace its rows only while page 0 is
     * selected. Other types show favorites in the base adapter, with an explicit notify when the
     * result is empty.
     */
    private void refreshFavoriteList() {
        if (loaderId == 1001) {
            LogInfo.log("wangkai", "after get lunbo favorite data size=" + favoriteList.size(), " curItem=", viewPager.getCurrentItem());
            LunboChannelPage detailView = tabsAdapter.getTabView(viewPager.getCurrentItem());
            if (detailView != null) {
                detailView.setFavorites(favoriteList);

                if (currentPageIndex == 0) {
                    detailView.setChannels(favoriteList, true);
                }
            }

            if (BaseTypeUtils.isListEmpty(favoriteList) || tabsLoaded) {
                return;
            }
        } else {
            adapter.clear();
            adapter.addList(favoriteList);

            if (favoriteList.size() == 0) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Drops cached pages and removes the page listener set in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tabsAdapter.clear();
        viewPager.clearOnPageChangeListeners();
    }

    /**
     * Requests programs in groups of at most 10 channels. Example: 23 channels give calls of 10,
     * 10 and then 3, where the remainder is sent after the loop. The same list object is cleared
     * after each call, so this only holds if requestPrograms does not keep the list it is handed.
     * Returns at once when presenter is null, and makes no call for an empty list.
     */
    private void loadChannelsInBatches(List<LiveBeanLeChannel> list) {
        if (presenter == null) {
            return;
        }

        // 分组转入
        List<LiveBeanLeChannel> temp = new ArrayList<LiveBeanLeChannel>();
        for (int i = 0, size = list.size(); i < size; i++) {
            temp.add(list.get(i));

            // A group is sent after indexes 9, 19, 29 and so on, when i % 10 == 9, so each full
            // group holds ten channels.
            boolean processFlow = (i % 10) == 9;
            if (processFlow) {
                // The second argument is true only for channel type 2.
                presenter.appendChannels(temp, pageIndex == 2);
                temp.clear();
            }
        }

        if (temp.size() > 0) {
            presenter.appendChannels(temp, pageIndex == 2);
        }
    }
}
