/*
 * A list fragment whose header row of tabs switches the channel list between three sources: watch
 * history, the mLunboChannels list, and saved channels. The page index picks a loader id, and
 * onCreateLoader turns that id into a channel type that filters the content-provider query. A tab
 * click calls switchListType, which restarts the fragment's one loader with the tab index as its
 * action type. onLoadFinished then fills mRecordChannels or mSaveChannels and gives them to
 * mChannelAdapter. Two seconds after a tab switch, and each time scrolling stops, program data is
 * reloaded for the channels in LiveLunboUtils.mChannelQueue.
 */
package com.letv.android.client.live.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.live.dialog.ChannelSaveDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.LivePlayLauncher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.event.ResetFlag;

/**
 * The tab index, the action type and mListType share one numbering: 0 is history, 1 is the
 * mLunboChannels list and 2 is saved channels.
 */
public class LiveLunboHKTypeFragment extends LiveBaseHKFragment {
   
	// 港澳台轮播标题
    private View headerView;
    /**
     * Holds one weighted RelativeLayout per tab title, with a thin divider view between each pair
     * of neighbouring tabs.
     */
    private LinearLayout tabContainer;    // 标题容器
    private ArrayList<RelativeLayout> mTabLayouts; // 标题项
    /**
     * Starts as the title at index 1, so it matches the default mListType of 1 before any tab is
     * clicked.
     */
    private TextView lastClickView;                             // 最后点
    // loader int id
    private int mInitLoaderId;

    /**
     * Row for the saved-channel list, inside the header. switchListType shows it only for action
     * type 2.
     */
    private LinearLayout              mSaveRootlayout;
    /**
     * Opened and closed by clicks on mSaveRootlayout. It is built with the channel DB type of this
     * page index.
     */
    private ChannelSaveDialog mChannelSaveDialog;

   //频道列表的类型  0  历史   1.轮播 2.自定义(收藏)
    private int mListType = 1;

    /**
     * History rows from the last type-0 load, cleared at the start of each such load.
     */
    private ArrayList<LiveBeanLeChannel> mRecordChannels = new ArrayList<>();
    /**
     * Saved rows from the last type-2 load, cleared at the start of each such load.
     */
    private ArrayList<LiveBeanLeChannel> mSaveChannels   = new ArrayList<>();

   
    /**
     * The tag of each title is its tab index, set in initTabs. The statistics call runs before
     * highlightTab, so it reports the title of the tab selected before this click, together with
     * the clicked tab's 1-based position.
     */
    private View.OnClickListener mTabTitleClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.brateNixPage, "19", "l13", lastClickView.getText() + "", index + 1, null, null, null, null, null, null);
            switchTabWithDelay(index);
            highlightTab(v);
        }
    };

    /**
     * Toggles the saved-channel dialog, so a second tap on the row closes a dialog that is already
     * open.
     */
    private View.OnClickListener mChannelSaveDialogListClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mChannelSaveDialog.isShowing())
                mChannelSaveDialog.dismiss();
            else {
                mChannelSaveDialog.show();
            }
        }
    };

    /**
     * restartLoader passes the bundle to onCreateLoader, so the action type stored there matches
     * this call when onLoadFinished runs. mSaveRootlayout must already exist from initTabs.
     */
    private void switchListType(int actionType) {
        mCurrentActionType = actionType;

        Bundle queryBundle = new Bundle();
        queryBundle.putInt("actionType", actionType);
        switch (mCurrentActionType) {
            case 0:
                mListType = 0;
                mSaveRootlayout.setVisibility(View.GONE);
                getLoaderManager().restartLoader(mInitLoaderId, queryBundle, mChannelLoaderCallbacks);
                break;

            // The mLunboChannels list is shown at once from memory. The type-1 load that follows
            // adds nothing to the adapter in onLoadFinished.
            case 1:
                mListType = 1;
                mChannelAdapter.clear();
                mChannelAdapter.addList(mLunboChannels);
                mSaveRootlayout.setVisibility(View.GONE);
                getLoaderManager().restartLoader(mInitLoaderId, queryBundle, mChannelLoaderCallbacks);
                break;

            case 2:
                mListType = 2;
                mSaveRootlayout.setVisibility(View.VISIBLE);
                getLoaderManager().restartLoader(mInitLoaderId, queryBundle, mChannelLoaderCallbacks);
                break;
        }
    }

    /**
     * One callbacks object serves every restart of mInitLoaderId. Its mActionType is overwritten
     * on each onCreateLoader call.
     */
    LoaderManager.LoaderCallbacks<Cursor> mChannelLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Set only in onCreateLoader. A load started with a null bundle, as initLoader does,
        // counts as type 1.
        private int mActionType;

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Clearing only the list for the current type keeps the other type's rows from the
            // earlier load.
            if (mActionType == 2) {
                mSaveChannels.clear();
            } else if (mActionType == 0) {
                mRecordChannels.clear();
            }

            if (data != null) {
                try {
                    while (data.moveToNext()) {
                        LiveBeanLeChannel channel = new LiveBeanLeChannel();
                        channel.channelId = data.getString(data.getColumnIndexOrThrow("channelid"));
                        // 卫视频道没有数字键
                        if (loader.getId() == 1002) {
                            channel.numericKeys = "";
                        } else {
                            channel.numericKeys = data.getString(data.getColumnIndexOrThrow("numericKeys"));
                        }
                        channel.channelName = data.getString(data.getColumnIndexOrThrow("name"));
                        channel.channelEname = data.getString(data.getColumnIndexOrThrow("ename"));
                        channel.signal = data.getString(data.getColumnIndexOrThrow("signal"));
                        channel.channelIcon = data.getString(data.getColumnIndexOrThrow("channelIcon"));
                        channel.mIsPay = data.getInt(data.getColumnIndexOrThrow("is_pay"));
                        // Only the history query's rows carry the time they were recorded.
                        if (mActionType == 0) {
                            channel.currentmillisecond = data.getLong(data.getColumnIndexOrThrow("systemmillisecond"));
                        }
                        if (mActionType == 2) {
                            mSaveChannels.add(channel);
                        } else if (mActionType == 0) {
                            mRecordChannels.add(channel);
                        } 

                    }

                    // The adapter is refilled only for history or saved loads. When the list is
                    // empty, notifyDataSetChanged is called by hand so an empty result still
                    // redraws the list.
                    if (mActionType == 2) {
                        // 自定义频道列表
                        mChannelAdapter.clear();
                        mChannelAdapter.addList(mSaveChannels);
                        if (mSaveChannels.size() == 0) {
                            mChannelAdapter.notifyDataSetChanged();
                        }
                    }else if (mActionType == 0) {
                        mChannelAdapter.clear();
                        mChannelAdapter.addList(mRecordChannels);
                        if (mRecordChannels.size() == 0) {
                            mChannelAdapter.notifyDataSetChanged();
                        }
                    } 
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Maps the loader id to the channel_type value used in the query. For example, page index
        // 13 gives loader id 1004, which filters on "hk_movie".
        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
            mActionType = 1;
            if (bundle != null) {
                mActionType = bundle.getInt("actionType");
            }
            String typeString = "";
            // An id outside this table leaves typeString empty, so type-0 and type-2 queries
            // filter on that empty value.
            if (loaderId == 1001) {
                typeString = "lunbo";
            } else if (loaderId == 1002) {
                typeString = "weishi";
            } else if (loaderId == 1004) {
                typeString = "hk_movie";
            } else if (loaderId == 1005) {
                typeString = "hk_tvseries";
            } else if (loaderId == 1006) {
                typeString = "hk_variety";
            } else if (loaderId == 1007) {
                typeString = "hk_music";
            } else if (loaderId == 1008) {
                typeString = "hk_sports";
            } else if (loaderId == 1009) {
                typeString = "hk_paternity";
            } else if (loaderId == 1010) {
                typeString = "hk_news_doc";
            } else if (loaderId == 1011) {
                typeString = "hk_life";
            }
            switch (mActionType) {
                //历史记录
                case 0:
                    // History rows are those with isRecord = 1 for this channel type, oldest
                    // first, sorted by systemmillisecond ascending.
                    String selection = "isRecord= ?  and channel_type=?";
                    String selectionArgs[] = new String[] { String.valueOf(1), typeString };
                    String sortOrder = "systemmillisecond";
                    CursorLoader loader = new CursorLoader(mContext, LetvContentProvider.URI_CHANNELHISLISTTRACE, null, selection, selectionArgs, sortOrder);
                    return loader;

                // Reads the whole history table with no filter, ordered by channelid.
                case 1:
                    String sort = "channelid";
                    CursorLoader loader2 = new CursorLoader(mContext, LetvContentProvider.URI_CHANNELHISLISTTRACE, null, null, null, sort);
                    return loader2;

                case 2:

                    // Saved rows are those with hassave = 1, this channel type and channelstatus
                    // "normal". They are read from the channel list URI, not the history URI.
                    String selection2 = "hassave= ?  and channel_type=?" + " AND " + "channelstatus" + " = ?";
                    String selectionArgs2[] = new String[] { String.valueOf(1), typeString, "normal" };
                    CursorLoader loader3 = new CursorLoader(mContext, LetvContentProvider.URI_CHANNELLISTTRACE, null, selection2, selectionArgs2, null);
                    return loader3;
                default:
                    return null;
            }

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
          
        }

    };

    /**
     * Builds the header, inflates the tab titles from a string array, and adds the header to
     * mListView. That is why mListView must already exist when onViewCreated calls this.
     */
    private void initTabs() {
        headerView = UIsUtils.inflate(getActivity(), R.layout.half_lunbo_title, null);
        tabContainer = (LinearLayout) headerView.findViewById(R.id.tabTitleContainer);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Tab strip height and divider sizes go through UIsUtils.zoomWidth, so they scale with
        // screen width and are not fixed pixels.
        linearParams.height = UIsUtils.zoomWidth(40);
        tabContainer.setLayoutParams(linearParams);

        String[] tabTitles = getResources().getStringArray(R.array.channel_Titles);
        int tabTitlesLen = tabTitles.length;
        mTabLayouts = new ArrayList<RelativeLayout>();
        // For example, with three titles the container gets tab, divider, tab, divider, tab. There
        // is no divider after the last tab.
        for (int i = 0; i < tabTitlesLen; i++) {
            // relative parent
            RelativeLayout relative = new RelativeLayout(getActivity());
            // Weight 1 on every tab shares the strip width evenly among the titles.
            ViewGroup.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) tabParams).weight = 1;
            relative.setLayoutParams(tabParams);

            // tab title
            TextView title = new TextView(getActivity());
            title.setBackgroundColor(getActivity().getResources().getColor(R.color.letv_base_bg));
            title.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            title.setText(tabTitles[i]);
            // The tag carries the tab index that mTabTitleClick reads back as the action type.
            title.setTag(i);
            if (i == 1) {
                lastClickView = title;
                title.setTextColor(getResources().getColor(R.color.letv_color_ef534e));
            } else {
                title.setTextColor(getResources().getColor(R.color.letv_color_444444));
            }
            title.setOnClickListener(mTabTitleClick);

            relative.addView(title);
            tabContainer.addView(relative);
            // divide
            if (i < tabTitlesLen - 1) {
                View divide = new View(getActivity());
                divide.setBackgroundColor(getResources().getColor(R.color.letv_color_ffdfdfdf));
                RelativeLayout.LayoutParams diveParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                diveParams.width = 1;
                diveParams.height = UIsUtils.zoomWidth(24);
                divide.setLayoutParams(diveParams);
                tabContainer.addView(divide);
            }

            // mTabLayouts keeps only the tab parents, not the dividers, so its index matches the
            // tab index.
            mTabLayouts.add(relative);
        }

        // 自定义频道列表
        mSaveRootlayout = (LinearLayout) headerView.findViewById(R.id.saveRootLinear);
        LinearLayout save = (LinearLayout) headerView.findViewById(R.id.saveChildLinear);
        LinearLayout.LayoutParams saveParams = (LinearLayout.LayoutParams)save.getLayoutParams();
        // The saved-channel row gets a scaled height of 65 and a scaled left padding of 15.
        saveParams.height = UIsUtils.zoomWidth(65);
        save.setLayoutParams(saveParams);
        save.setPadding(UIsUtils.zoomWidth(15), 0, 0, 0);
        mSaveRootlayout.setOnClickListener(mChannelSaveDialogListClick);

        // From here on the header takes the first list position, so item clicks get a negative id
        // for it.
        mListView.addHeaderView(headerView);
    }


    /**
     * Clicking the tab that is already active does nothing. Any other tab reloads the list at
     * once, then waits two seconds before reloading program data on the main thread.
     */
    private void switchTabWithDelay(int index) {
        if (index == mCurrentActionType) {
            return;
        }
        switchListType(index);

        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

            @Override
            public void call(Long arg0) {
                refreshChannelList();
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable arg0) {
                // A failed timer is only logged. No refresh happens then.
                LogInfo.log("RxBus", "onError :" + arg0.getMessage());
            }
        });
    }

    // held on UIThread
    private void refreshChannelList() {
        // Copies the shared channel queue into an array first, so loadPrograms gets a fixed-size
        // list that later queue changes do not alter. The second argument is true only on page
        // index 2.
        if (mProgramLoader != null) {
            LiveBeanLeChannel[] list = new LiveBeanLeChannel[LiveLunboUtils.mChannelQueue.size()];
            LiveLunboUtils.mChannelQueue.toArray(list);

            List<LiveBeanLeChannel> weishiTmp = Arrays.asList(list);
            mProgramLoader.loadPrograms(weishiTmp, mPageIndex == 2);
        }
    }

    /**
     * Colours the clicked title as selected and, if it is a different view, returns the previous
     * one to the normal colour. On the first call lastClickView falls back to the clicked view, so
     * it is never null.
     */
    private void highlightTab(View currentClickView) {
        TextView clickTab = (TextView) currentClickView;
        // 保证永远不为空
        if (lastClickView == null) {
            lastClickView = clickTab;
        }
        // 新建点击后的字体颜色
        clickTab.setTextColor(getResources().getColor(R.color.letv_color_ef534e));
        if (lastClickView != clickTab) {
            lastClickView.setTextColor(getResources().getColor(R.color.letv_color_444444));
        }
        lastClickView = clickTab;
    }

    @Override
    protected void updateHeaderState(ResetFlag event) {
        super.updateHeaderState(event);
        // A reset takes the tab header out of the list. Otherwise the header is added back and the
        // current action type is reloaded, so the list matches the tab that was active before.
        if (event.reset) {
            // 移除 header
            if (headerView != null) {
                mListView.removeHeaderView(headerView);
            }
            mListView.requestLayout();
        } else {
            if (headerView != null) {
                mListView.addHeaderView(headerView);
                switchListType(mCurrentActionType);
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The dialog is created before initTabs so it exists before the saved-channel row can be
        // clicked.
        String type = LiveLunboUtils.getChannelDBType(mPageIndex);
        mChannelSaveDialog = new ChannelSaveDialog(getActivity(), R.style.letv_soft_keyboard_dialog,type);
        initTabs();

        // Page indexes 1, 2 and 13 to 20 map to loader ids 1001, 1002 and 1004 to 1011. Any other
        // index leaves the id at its default of 0.
        if (mPageIndex == 1) {
            mInitLoaderId = 1001;
        } else if (mPageIndex == 2) {
            mInitLoaderId = 1002;
        } else if (mPageIndex == 13) {
            mInitLoaderId = 1004;
        } else if (mPageIndex == 14) {
            mInitLoaderId = 1005;
        } else if (mPageIndex == 15) {
            mInitLoaderId = 1006;
        } else if (mPageIndex == 16) {
            mInitLoaderId = 1007;
        } else if (mPageIndex == 17) {
            mInitLoaderId = 1008;
        } else if (mPageIndex == 18) {
            mInitLoaderId = 1009;
        } else if (mPageIndex == 19) {
            mInitLoaderId = 1010;
        } else if (mPageIndex == 20) {
            mInitLoaderId = 1011;
        }
        // Starts with a null bundle, so the first load runs as type 1, matching the highlighted
        // tab 1.
        getLoaderManager().initLoader(mInitLoaderId, null, mChannelLoaderCallbacks);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // 节目数据为空时不跳转
                if (mProgramMap == null || mProgramMap.isEmpty()) {
                    return;
                }

                // ListView reports id -1 for header rows, so taps on the tab header are ignored
                // here.
                if (id < 0) {// headerview onitemClick
                    return;
                }
                // The position is counted with the header, and reported as a 1-based value.
                StatisticsUtils.setActionProperty("l09", position + 1, PageIdConstant.brateNixPage);
                // getItemAtPosition also counts the header, so the same position maps to the
                // tapped channel.
                String channelId = ((LiveBeanLeChannel) mListView.getItemAtPosition(position)).channelId;
                String title = "";
                if (mProgramMap.containsKey(channelId)) {
                    title = mProgramMap.get(channelId).title;
                }
                LogInfo.log("testuser", "lunbo" + "  pageindex==" + mPageIndex);
                LivePlayLauncher.launch(mContext, channelId, mPageIndex);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating view shows only when floating data exists and the list has scrolled
                // past its first two rows. Otherwise it is hidden on every scroll callback.
                if (mFloatingData != null && firstVisibleItem > 1) {
                    mFloatingView.setVisibility(View.VISIBLE);
                } else {
                    mFloatingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Program data is refreshed only when scrolling settles, not on every scroll
                // frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refreshChannelList();
                }
            }
        });
    }


    /**
     * Only hands clicks to the base class. No extra handling is added here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
