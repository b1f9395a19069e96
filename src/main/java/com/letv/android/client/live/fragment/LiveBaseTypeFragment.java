/*
 * Shows the live channel list for one page type, whose index comes from the fragment arguments.
 * Lunbo-type pages use a LiveLunboAdapter fed with channels and program info, and other pages use
 * a LivePageAdapter fed with a hot list. ChannelPresenter requests the data, and its results come
 * back as RxBus events, handled on the main thread through a subscription added in onResume and
 * normally dropped in onPause. A cursor loader on the live book trace table passes the md5 keys of
 * booked items to the page adapter's filter. onActivityResult stores the returned request, and the
 * next onResume reads it once to decide whether to restore the last viewed channel.
 */
package com.letv.android.client.live.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveBookActivity;
import com.letv.android.client.live.adapter.LiveLunboAdapter;
import com.letv.android.client.live.controller.LivePlayerController;
import com.letv.android.client.live.view.LiveVideoView;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.db.DBManager;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.ToastUtils;

import app.event.IntentParams;
import app.event.ResetFlag;

import liveevent.NetErrorEvent;

import live.adapter.LivePageAdapter;
import live.channel.ChannelPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Live频道列表基Fragment
 */
public class LiveBaseTypeFragment extends LetvBaseFragment implements View.OnClickListener {
    //listview相关
    protected ListView mListView;
    protected View mNoChannelView;
    /**
     * Created lazily by loadData and kept, so a pull refresh reuses it; finish destroys it.
     */
    protected ChannelPresenter mPresenter;
    protected LivePageAdapter mPageAdapter;
    private LiveRemenListBean mRemenListBean;
    /**
     * Holds the channels of the latest channel event; the net error handler also checks it to tell
     * whether anything has loaded yet.
     */
    protected ArrayList<LiveBeanLeChannel> mChannelList = new ArrayList<>();
    /**
     * Keyed by channel id and kept across program events, so the lunbo adapter always receives
     * every program seen so far.
     */
    protected LinkedHashMap<String, LiveLunboAdapter.ProgramInfo> mProgramInfoMap = new LinkedHashMap<>();
    /**
     * Set to the first channel of the first non-empty channel event when still null, and replaced
     * in onResume by the last history channel unless the page is returning from login or pay.
     */
    private LiveBeanLeChannel mCurrentChannel;
    /**
     * Never changed in this class, so every channel event takes the replace branch.
     */
    protected int mPageNum = 1;
    protected int mPageIndex;//当前页面类型索引
    protected LiveLunboAdapter mLunboAdapter;
    /**
     * Written by onActivityResult and consumed, then cleared, by isBackFromLoginOrPay.
     */
    private IntentParams mIntentParams;//页面回调结果
    /******rxbus********/
    private RxBus mRxBus;
    /**
     * Null until registerRxBus; unregisterRxBus sets it back to null so the next resume builds a
     * fresh one.
     */
    private CompositeSubscription mSubscription;
    /*******************/
    private PublicLoadLayout mRootView;
    private PullToRefreshListView mPullListView;
    private RelativeLayout mContainer;
    private TextView mAllBookView;
    /**
     * Loads every row of the live book trace table; the same loader id, 1003, is destroyed in
     * finish.
     */
    LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader loader = new CursorLoader(getActivity(), LetvContentProvider.URI_LIVEBOOKTRACE, null, null, null, null);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor != null) {
                Set<String> alreadyBook = new HashSet<>();
                try {
                    // Rewinds to before the first row, so the loop reads all rows even if the
                    // cursor was read before.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        int md5Index = cursor.getColumnIndexOrThrow("md5");
                        if (md5Index != -1) {
                            String md5Str = cursor.getString(md5Index);
                            alreadyBook.add(md5Str);
                        }
                    }
                    // Only page-type lists get the booked filter; on lunbo pages mPageAdapter is
                    // null and the set is dropped.
                    if (mPageAdapter != null)
                        mPageAdapter.setFilter(alreadyBook);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRefreshData is a field initializer, so it already exists when it is handed to the load
        // layout here.
        mRootView = PublicLoadLayout.createPage(getActivity(), R.layout.layout_live_subtype);
        mRootView.setRefreshData(mRefreshData);
        mRootView.loading(false);
        Bundle bundle = getArguments();
        // With no arguments the page index falls back to 0, and loadData and adapter choice then
        // use type 0.
        mPageIndex = bundle != null ? bundle.getInt("pageIndex") : 0;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRxBus = RxBus.getInstance();
        initView(view);
        // Starts the booked-items query once the views exist, so onLoadFinished can reach the
        // adapter.
        getLoaderManager().initLoader(1003, null, mLoaderCallbacks);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Announces the rotation on the bus so listeners such as the player controller can react.
        RxBus.getInstance().send(new LivePlayerController.ScreenRotateEvent());
    }

    /**
     * 判断上个页面是否为登录或支付页面
     *
     * @return true if the last result came from login or pay
     */
    private boolean isBackFromLoginOrPay() {
        if (mIntentParams != null) {
            LogInfo.log("LiveBaseTypeFragment", "found onActivityResult..check last page is login or pay:" + mIntentParams.requestCode + ",resultCode=" + mIntentParams.flags);
            // Only these three request codes count as login or pay; either way the stored result
            // is cleared, so a second call returns false.
            if (mIntentParams.requestCode == 17 || mIntentParams.requestCode == 102 ||
                    mIntentParams.requestCode == 21) {
                mIntentParams = null;
                return true;
            }
            mIntentParams = null;
        }
        return false;
    }

    /**
     * 请求频道数据
     */
    private void loadData() {
        if (mPresenter == null) {
            // The tag combines a fixed prefix with the page index, so each page type gets its own
            // presenter tag.
            mPresenter = new ChannelPresenter("LiveBaseTypeFragmentLIST" + mPageIndex);
        }
        mPresenter.requestData(mPageIndex);
    }

    private void registerRxBus() {
        LogInfo.log("RxBus", "LiveSubTypeActivity注册RxBus");
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
        }
        // Adds the bus observer only when none is active, so repeated onResume calls do not stack
        // duplicate handlers.
        if (!mSubscription.hasSubscriptions()) {
            LogInfo.log("RxBus", "LiveSubTypeActivity添加RxBus Event");
            mSubscription.add(mRxBus.toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    LogInfo.log("RxBus", "LiveSubTypeActivity接收到" + o.getClass().getName());
                    if (o instanceof ChannelPresenter.RemenListEvent) {
                        ChannelPresenter.RemenListEvent event = (ChannelPresenter.RemenListEvent) o;
                        // Ends the loading view and the pull refresh for both success and empty
                        // results.
                        mRootView.finish();
                        mPullListView.onRefreshComplete();
                        if (event.remenList != null) {
                            mRemenListBean = new LiveRemenListBean();
                            mPageAdapter.clearAllSections();
                            mRemenListBean = event.remenList;
                            mPageAdapter.setLiveData(mRemenListBean, mPageIndex);
                        }
                        mListView.removeHeaderView(mNoChannelView);
                        // Reads as remenList == null || (live list empty && order list empty); for
                        // example a list with no live items but one order item keeps the header
                        // hidden.
                        if (event.remenList == null || isListEmpty(event.remenList.mLiveData) && isListEmpty(event.remenList.mOrderData)) {
                            mListView.addHeaderView(mNoChannelView);
                        }
                    } else if (o instanceof ChannelPresenter.ChannelListEvent) {
                        ChannelPresenter.ChannelListEvent event = (ChannelPresenter.ChannelListEvent) o;
                        mRootView.finish();
                        mPullListView.onRefreshComplete();
                        if (event.channels != null) {
                            // Replaces the list and the lunbo adapter contents together, so both
                            // stay identical.
                            if (mPageNum == 1) {
                                mChannelList.clear();
                                mLunboAdapter.clear();
                                mChannelList.addAll(event.channels);
                                mLunboAdapter.addList(event.channels);
                                if (mCurrentChannel == null && event.channels.size() > 0) {
                                    mCurrentChannel = event.channels.get(0);
                                }
                            }
                        }
                    } else if (o instanceof ChannelPresenter.ProgramListEvent) {
                        ChannelPresenter.ProgramListEvent event = (ChannelPresenter.ProgramListEvent) o;
                        if (!BaseTypeUtils.isListEmpty(event.programList) && mLunboAdapter != null) {
                            if (BaseTypeUtils.isListEmpty(event.programList)) {
                                return;
                            }
                            // Each entry is cast to the lunbo program list bean; programs.get(0)
                            // assumes each list has at least one program.
                            for (LetvBaseBean beanLunbo : event.programList) {
                                LiveBeanLeChannelProgramList.LiveLunboProgramListBean list = (LiveBeanLeChannelProgramList.LiveLunboProgramListBean) beanLunbo;
                                LiveLunboAdapter.ProgramInfo programInfo = new LiveLunboAdapter.ProgramInfo();
                                // Each program list is read as current program at index 0 and next
                                // program at index 1 when a second entry exists.
                                // Entries are keyed by channelId, and a later event for the same
                                // channel overwrites the earlier one.
                                programInfo.title = list.programs.get(0).title;
                                programInfo.viewPic = list.programs.get(0).viewPic;
                                if (list.programs.size() > 1) {
                                    programInfo.nextTitle = list.programs.get(1).title;
                                    programInfo.nextPlayTime = list.programs.get(1).playTime;
                                }
                                mProgramInfoMap.put(list.channelId, programInfo);
                            }
                            // After all entries are merged, the whole map goes to the adapter, and
                            // a single redraw follows.
                            mLunboAdapter.setProgramInfoMap(mProgramInfoMap);
                            mLunboAdapter.notifyDataSetChanged();
                        }
                    } else if (o instanceof ResetFlag) {
                        ResetFlag resetFlag = (ResetFlag) o;
                    } else if (o instanceof LiveVideoView.VideoViewEvent) {

                    } else if (o instanceof NetErrorEvent) {
                        NetErrorEvent errorEvent = (NetErrorEvent) o;
                        mPullListView.onRefreshComplete();
                        // Error screens are shown only while nothing has loaded; once a hot list
                        // or any channel is present, a toast is shown instead and the list stays
                        // as it is.
                        if (mRemenListBean == null && mChannelList.size() == 0) {
                            if (errorEvent.showError) {
                                mRootView.netError(false);
                                mRootView.setErrorBackgroundColor(getResources().getColor(R.color.letv_base_bg));
                                mListView.removeHeaderView(mNoChannelView);
                                // Removing the header first keeps it from being added twice when
                                // errors repeat.
                                mListView.addHeaderView(mNoChannelView);
                            } else {
                                mRootView.finish();
                                mListView.removeHeaderView(mNoChannelView);
                                mListView.addHeaderView(mNoChannelView);
                            }
                        } else {
                            // 弹出吐司
                            ToastUtils.showToast(mContext, R.string.net_no);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // An Rx subscription ends after an error, so the handler drops it and
                    // subscribes again to keep receiving events.
                    unregisterRxBus();
                    registerRxBus();
                }
            }));
        }

    }


    private void unregisterRxBus() {
        LogInfo.log("RxBus", "LiveSubTypeActivity取消注册RxBus");
        // Unsubscribing a CompositeSubscription also unsubscribes everything it holds and makes it
        // unusable, which is why the field is cleared.
        if (mSubscription != null && mSubscription.hasSubscriptions()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        registerRxBus();
        // On a mobile network with the carrier switch set, the switch is cleared and the channel
        // restore below is skipped for this resume.
        if (NetworkUtils.isMobileNetwork() && PreferencesManager.getInstance().getCarrierSDKOpenedLiveSwitch()) {
            PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(false);
            return;
        }
        if (LiveLunboUtils.isLunBoWeiShiType(mPageIndex)) {
            String channelDBType = LiveLunboUtils.getChannelDBType(mPageIndex);
            LiveBeanLeChannel lastChanel = DBManager.getInstance().getChannelHisListTrace().getLastHisChannel(channelDBType);
            // onActivityResult runs before onResume, so a result from login or pay is already
            // stored here, and the current channel is kept.
            if (!isBackFromLoginOrPay()) {
                mCurrentChannel = lastChanel;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the carrier switch is still set on a mobile network, the bus subscription is kept
        // through the pause.
        if (NetworkUtils.isMobileNetwork() && PreferencesManager.getInstance().getCarrierSDKOpenedLiveSwitch()) {
            return;
        }
        unregisterRxBus();
    }

    private void initView(View view) {
        mContainer = (RelativeLayout) view.findViewById(R.id.live_subtype_container);
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.live_subtype_pulllistview);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull refresh reuses the same presenter and page index.
                loadData();
            }
        });
        mListView = mPullListView.getRefreshableView();
        // A fully transparent selector removes the pressed highlight on list rows.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setScrollingCacheEnabled(false);
        mListView.setDivider(null);
        mPullListView.setBackgroundResource(R.color.letv_color_fff5f6f7);

        // The request starts before the adapters are built; results are handled only by the bus
        // subscription added in onResume.
        loadData();

        if (LiveLunboUtils.isLunBoWeiShiType(mPageIndex)) {
            mLunboAdapter = new LiveLunboAdapter(getActivity(), mPageIndex);
            mListView.setAdapter(mLunboAdapter);
        } else {
            mPageAdapter = new LivePageAdapter(getActivity(), true);
            mListView.setAdapter(mPageAdapter);
        }

        // Inflated once and added or removed as a list header by the event handlers to show the
        // empty or error state.
        mNoChannelView = LayoutInflater.from(mContext).inflate(R.layout.item_live_no_channel, null);
        mAllBookView = (TextView) mNoChannelView.findViewById(R.id.tv_all_book);
        mAllBookView.setOnClickListener(this);

    }

    /**
     * 释放页面资源
     */
    public void finish() {
        // Called by the owner to release resources; it is not a lifecycle callback, and it clears
        // the carrier switch, stops the presenter and destroys loader 1003.
        PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(false);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        getLoaderManager().destroyLoader(1003);
    }

    private boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only stored here; onResume checks it through isBackFromLoginOrPay.
        mIntentParams = new IntentParams(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_all_book) {
            LiveBookActivity.launch(mContext, "全部预约");
        }
    }

    /**
     * Retry action of the load layout: shows loading again and repeats the channel request.
     */
    private PublicLoadLayout.RefreshData mRefreshData = new PublicLoadLayout.RefreshData() {
        @Override
        public void refreshData() {
            mRootView.loading(false);
            loadData();
        }
    };
}
