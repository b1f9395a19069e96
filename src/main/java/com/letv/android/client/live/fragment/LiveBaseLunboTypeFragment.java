/*
 * Hosts a live-TV page with a player in a header and a pull-to-refresh channel list below it, plus
 * a popup schedule for the playing channel. onCreateView reads the page index and the optional
 * starting channel from the arguments. onViewCreated builds the views and the player and asks a
 * ChannelPresenter to load channels. The results come back as RxBus events, which onResume
 * subscribes to. The subscriber routes each event to a handler that fills the adapter, picks and
 * plays a channel, updates the title or pages the schedule. Rotation switches between a
 * full-screen player and the half-screen list. finish releases the player, presenter and
 * subscription.
 */
package com.letv.android.client.live.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.PullToRefreshBase;
import com.letv.android.client.commonlib.view.PullToRefreshListView;
import com.letv.android.client.commonlib.view.ScrollTextView;
import com.letv.android.client.live.R;
import com.letv.android.client.live.adapter.LiveLunboAdapter;
import com.letv.android.client.live.controller.LivePlayerController;
import com.letv.android.client.live.view.LivePlayerView;
import com.letv.android.client.live.view.LiveVideoView;
import com.letv.android.client.live.view.PageType;
import com.letv.android.client.live.view.PlayerBuild;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelProgramList;
import com.letv.core.bean.LiveLunboProgramListBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import live.adapter.LiveProgramListAdapter;

import live.channel.ChannelPresenter;
import live.channel.LiveChannelListFlow;
import live.channel.LivePlayerFlow;
import live.channel.LiveProgramLoader;

import liveevent.ChannelChangeEvent;
import liveevent.ChannelSwitchEvent;
import liveevent.NetErrorEvent;
import liveevent.ProgramListEvent;

import app.event.LunboBackEvent;
import app.event.IntentParams;
import app.event.ResetFlag;

import utils.ChannelOrderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment for the carousel-style live pages; the empty protected hooks (onHalfScreenList,
 * onChannelError, afterGetTabs) are left for subclasses, and the other handlers may be overridden
 * too.
 */
public class LiveBaseLunboTypeFragment extends LetvBaseFragment implements View.OnClickListener {

    /**
     * 初始频道的KEY
     */
    private static String CHANNEL_KEY = "channel_key";
    /**
     * 初始频道的ID的KEY
     */
    private static String CHANNEL_ID_KEY = "channel_id";
    /**
     * 初始频道的ID
     */
    private String initialChannelId = "";
    /**
     * 直播入口进来时的频道
     */
    protected LiveBeanLeChannel initialChannel;
    /**
     * 刷新loadlayout
     */
    private PublicLoadLayout loadLayout;
    /**
     * 刷新列表
     */
    private PullToRefreshListView refreshListView;
    /**
     * 标题栏
     */
    private RelativeLayout midBar;
    /**
     * 电台电视台列表
     */
    protected ListView listView;
    /**
     * 热门直播列表
     */
    private ArrayList<LiveRemenListBean.LiveRemenBaseBean> remenList = new ArrayList<LiveRemenListBean.LiveRemenBaseBean>();
    /**
     * 频道列表
     */
    protected ArrayList<LiveBeanLeChannel> channelList = new ArrayList<LiveBeanLeChannel>();
    /**
     * 当前页码
     */
    protected int pageNo = 1;
    /**
     * 列表适配器
     */
    protected LiveLunboAdapter adapter;
    /**
     * Header
     */
    protected RelativeLayout headerLayout;
    /**
     * 播放器
     */
    protected LivePlayerView playerView;
    /**
     * 当前播放的频道
     */
    protected LiveBeanLeChannel playingChannel = new LiveBeanLeChannel();
    /**
     * Kept so that returning to half screen can push the same channel batches to the presenter
     * again without a new load.
     */
    private ChannelPresenter.ChannelListEvent lastChannelListEvent;
    /**
     * First visible schedule row at the previous onScroll; repeated callbacks with the same row
     * are skipped, so the edge flags and date header only change when the top row moves.
     */
    private int lastFirstVisible = 0;
    private IntentParams intentParams;
    public RxBus rxBus;
    /**
     * Created in registerRxBus and nulled in unregisterRxBus, so each registration after an
     * unregister gets a fresh container.
     */
    private CompositeSubscription subscriptions;
    /**
     * Fetched lazily through the message bus on the first share and then reused.
     */
    private ShareWindowProtocol shareWindow = null;
    /**
     * Taken from the "pageIndex" argument, 0 when there are no arguments; 1 makes
     * onChannelListLoaded skip list filling, and 2 turns on the broadcast-only reordering,
     * re-positioning and presenter flag.
     */
    protected int pageIndex;
    protected ChannelPresenter presenter;
    /**
     * Current layout mode; onFullScreenChanged uses it to ignore requests that would not change
     * anything.
     */
    private boolean isFullScreen;
    /**
     * Channel id to current/next program info; the first info seen for an id is kept for the
     * fragment's lifetime.
     */
    HashMap<String, LiveLunboAdapter.ProgramInfo> channelProgramMap = new HashMap<String, LiveLunboAdapter.ProgramInfo>();
    //标题
    protected ScrollTextView titleView;
    //分享
    private ImageView shareBtn;
    //节目单
    private ImageView programListBtn;
    private TextView dateText;
    private TextView weekText;
    private ImageView closeBtn;
    //广播节目单列表
    private View programListLayout;
    private ListView programListView;
    private LiveProgramListAdapter programAdapter;
    private LiveProgramLoader programLoader;
    /**
     * Date of the schedule header currently shown; the header text is rewritten only when the
     * first visible row falls on a different date.
     */
    private String lastDate;
    //声明一个PopupWindow
    private PopupWindow programPopup;
    /**
     * Computed once in initProgramDialog so the popup covers the screen below the player header.
     */
    private int popupHeight;
    /**
     * Both edge flags are set in onScroll and only acted on when scrolling goes idle, so one fling
     * triggers at most one page request per edge.
     */
    private boolean atBottom;
    private boolean atTop;
    //频道选择换台
    protected LiveBeanLeChannel selectedChannel;
    private final int firstType = 1;
    private final int secondType = 2;
    private final int thirdType = 1;
    private final int fourthType = 2;
    /**
     * Defaults to 101 and is replaced by the type carried in each ChannelSwitchEvent.
     */
    protected int channelType = 101;

    public LiveBaseLunboTypeFragment() {

    }

    /**
     * Retry from the load layout's error page: shows the loading state again and repeats the
     * presenter load.
     */
    private PublicLoadLayout.RefreshData refreshCallback = new PublicLoadLayout.RefreshData() {
        @Override
        public void refreshData() {
            loadLayout.loading(false);
            loadChannels();
        }
    };


    /**
     * 初始化header
     */
    private void initHeader(View root) {
        headerLayout = (RelativeLayout) root.findViewById(R.id.live_lunbo_header);
        // The same 320 by 180 sizing is restored when leaving full screen in onFullScreenChanged.
        UIsUtils.zoomView(320, 180, headerLayout);
    }

    /**
     * Switches between the full-screen player and the half-screen list layout; reached from
     * onConfigurationChanged and from ResetFlag events.
     */
    protected void onFullScreenChanged(boolean isFullScreen) {
        // Needed because a rotation triggers this twice: directly and again through the ResetFlag
        // it broadcasts.
        if (this.isFullScreen == isFullScreen) {
            return;
        }
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {//全屏
            // Without a player only the flag changes; the views and orientation are left as they
            // are.
            if (playerView != null) {
                refreshListView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                midBar.setVisibility(View.GONE);
                if (programListLayout != null) {
                    programListLayout.setVisibility(View.GONE);
                }

                UIsUtils.zoomViewFull(headerLayout);
                UIsUtils.fullScreen(getActivity());
                //调整全屏的时候屏幕切换
                if (!UIsUtils.isLandscape()) {
                    // Forces landscape when full screen is requested while the device is still
                    // portrait, as a LunboBackEvent path can do.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // The schedule popup and share dialog would otherwise stay on top of the
                // full-screen player.
                dismissProgramPopup();
                if (shareWindow != null) {
                    shareWindow.hideShareDialog();
                }
            }
        } else {//半屏
            if (playerView != null) {
                refreshListView.setVisibility(View.VISIBLE);
                midBar.setVisibility(View.VISIBLE);
                programListLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);

                UIsUtils.zoomView(320, 180, headerLayout);
                UIsUtils.cancelFullScreen(getActivity());
                //调整半屏的时候屏幕切换
                if (UIsUtils.isLandscape())
                    UIsUtils.setScreenPortrait(getActivity());
            }
            // 回到半屏时重新推送一次频道列表
            if (lastChannelListEvent != null) {
                pushChannelsToPresenter(lastChannelListEvent);
            }
        }
    }

    /**
     * Forwards the index carried by a ChannelIndexEvent; does nothing before loadChannels has
     * created the presenter.
     */
    public void onChannelIndexChanged(int page) {
        if (presenter != null) {
            presenter.setChannelIndex(page);
        }
    }

    /**
     * Fallback used only when no channel is selected yet: with channels [A, B] and selectedChannel
     * null, A is played and marked current in the adapter; later lists leave the choice alone.
     */
    protected void selectDefaultChannel(ChannelPresenter.ChannelListEvent event) {
        if (selectedChannel == null && event.channels.size() > 0) {
            selectedChannel = event.channels.get(0);
            if(selectedChannel != null) {
                if (playerView != null) {
                    playerView.playChannel(selectedChannel.channelId);
                }
                adapter.currentChannel = selectedChannel;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Empty here; subclasses that show a half-screen list override it.
     */
    protected void onHalfScreenList(ChannelPresenter.HalfScreenListEvent event) {

    }

    /**
     * Handles a loaded channel list: always ends the loading and refresh states first, then stops
     * for pageIndex 1 or an empty event.
     */
    protected void onChannelListLoaded(ChannelPresenter.ChannelListEvent event) {
        loadLayout.finish();// 隐藏进度条。
        refreshListView.onRefreshComplete();

        if (event == null || pageIndex == 1 || event.channels == null) {
            return;
        }
        // With pageNo at 1, each event replaces both the backing list and the adapter contents
        // rather than appending.
        if (pageNo == 1) {
            channelList.clear();
            adapter.clear();
            if (pageIndex == 2) {
                // Reordered before copying so channelList and the adapter keep the same order and
                // row positions match.
                moveSpecialChannelsToEnd(event.channels);
            }
            channelList.addAll(event.channels);
            adapter.addList(event.channels);
            // A channel requested by the arguments wins; only when none matches does the first
            // channel get played.
            if (!selectChannelInList(event)) {
                selectDefaultChannel(event);
            }

        }

    }

    /**
     * Each program list bean is read as the current entry and, when a second program exists, the
     * next entry. The first info stored for a channel id is kept, and later events do not
     * overwrite it.
     */
    protected void onProgramListLoaded(ChannelPresenter.ProgramListEvent event) {
        if (event == null || BaseTypeUtils.isListEmpty(event.programList) || adapter == null) {
            return;
        }
        if (BaseTypeUtils.isListEmpty(event.programList)) return;
        List<? extends LetvBaseBean> list = event.programList;
        for (LetvBaseBean letvBaseBean : list) {
            // Each bean is cast to the lunbo program list type and must hold at least one program,
            // since the first one is read unconditionally.
            LiveBeanLeChannelProgramList.LiveLunboProgramListBean programListBean = (LiveBeanLeChannelProgramList.LiveLunboProgramListBean) letvBaseBean;
            LiveLunboAdapter.ProgramInfo programInfo = new LiveLunboAdapter.ProgramInfo();
            programInfo.title = programListBean.programs.get(0).title;
            programInfo.viewPic = programListBean.programs.get(0).viewPic;
            if (programListBean.programs.size() > 1) {
                programInfo.nextTitle = programListBean.programs.get(1).title;
                programInfo.nextPlayTime = programListBean.programs.get(1).playTime;
            }
            // Only the first info per channel id is kept, so an event for an already known channel
            // does not refresh its program text.
            if (channelProgramMap.get(programListBean.channelId) == null) {
                channelProgramMap.put(programListBean.channelId, programInfo);
            }
        }
        adapter.setProgramInfoMap(channelProgramMap);
        adapter.notifyDataSetChanged();
        // Refreshes the title from the map so it matches the playing channel once its program info
        // is known.
        updateTitle(channelProgramMap);
    }


    /**
     * 刷新数据
     */
    protected void loadChannels() {
        // The presenter is created once and tagged with the page index, e.g. pageIndex 2 gives
        // "LiveBaseTypeFragmentLIST2"; later refreshes reuse it.
        if (presenter == null) {
            presenter = new ChannelPresenter("LiveBaseTypeFragmentLIST" + pageIndex);
        }
        // Results arrive asynchronously as ChannelListEvent or NetErrorEvent through the RxBus
        // subscriber.
        presenter.loadChannels(pageIndex);
    }

    /**
     * 网络错误处理
     */
    protected void onNetError(NetErrorEvent netErrorEvent) {
        // Loading and refresh indicators are cleared even for silent errors so the pull-to-refresh
        // never stays stuck.
        loadLayout.finish();
        refreshListView.onRefreshComplete();

        if (netErrorEvent.silent) {
            return;
        }

        // The full error page appears only when nothing has loaded yet; with existing content a
        // toast is shown and the list stays.
        if (remenList.size() == 0 && channelList.size() == 0) {
            if (netErrorEvent.showError) {
                loadLayout.netError(false);
                loadLayout.setErrorBackgroundColor(getResources().getColor(R.color.letv_base_bg));
            }
        } else {
            ToastUtils.showToast(context, R.string.net_no);
        }
    }

    /**
     * Called when the player reports what it is playing; the title becomes "channel : program"
     * when both names are non-empty, otherwise just the program title.
     */
    protected void onChannelInfo(LivePlayerFlow.ChannelInfoEvent event) {
        playingChannel = event.channel;
        ProgramEntity nowProgram = event.program;
        StringBuilder titleBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(playingChannel.channelName) && !TextUtils.isEmpty(nowProgram.title)) {
            titleBuilder.append(playingChannel.channelName).append(" : ");
        }
        titleView.setData(titleBuilder.append(nowProgram.title).toString());
        if (adapter != null) {
            adapter.currentChannel = playingChannel;
        }

        // On the broadcast page the list is reset and scrolled so the playing channel's row is at
        // the top; the first matching row is used.
        if (pageIndex == 2 && adapter != null) {
            // 广播频道时重新定位播放频道在列表中的位置
            for (int i = 0; i < channelList.size(); i++) {
                if (TextUtils.equals(channelList.get(i).channelId, playingChannel.channelId)) {
                    listView.setAdapter(adapter);
                    listView.setSelection(i);
                    break;
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void onChannelError(LiveChannelListFlow.ChannelErrorEvent event) {

    }

    /** The page's tabs (the carousel page shows them, LiveLunboTypeFragment). */
    protected void afterGetTabs(LiveChannelListFlow.TabsEvent event) {

    }

    /**
     * Plays the channel requested by the arguments if the new list contains it and returns true;
     * the channel object is checked first, then the id, and only the id path also sets
     * playingChannel.
     */
    private boolean selectChannelInList(ChannelPresenter.ChannelListEvent event) {
        if (initialChannel == null && TextUtils.isEmpty(initialChannelId)) {
            return false;
        }
        if (initialChannel != null) {
            for (int i = 0; i < event.channels.size(); i++) {
                if (TextUtils.equals(initialChannel.channelId, event.channels.get(i).channelId)) {
                    listView.setSelection(i);
                    if(playerView != null){
                        playerView.playChannel(initialChannel.channelId);//更新半屏播放的频道，
                    }
                    adapter.currentChannel = event.channels.get(i);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
        } else {
            if (!TextUtils.isEmpty(initialChannelId)) {
                for (int i = 0; i < event.channels.size(); i++) {
                    if (TextUtils.equals(initialChannelId, event.channels.get(i).channelId)) {
                        LiveBeanLeChannel channel = event.channels.get(i);
                        listView.setSelection(i);
                        playingChannel = channel;
                        if(playerView != null)
                            playerView.playChannel(channel.channelId); //更新半屏播放的频道，
                        adapter.currentChannel = channel;
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Wrapped and handed to the player, which may need results from activities it started;
        // kept in intentParams as well.
        intentParams = new IntentParams(requestCode, resultCode, data);
        if (playerView != null) {
            playerView.setActivityResultEvent(intentParams);
        }
    }

    /**
     * 初始化界面
     */
    protected void initView(View root) {
        shareBtn = (ImageView) root.findViewById(R.id.iv_live_lunbo_share);
        programListBtn = (ImageView) root.findViewById(R.id.iv_live_lunbo_programlist);
        titleView = (ScrollTextView) root.findViewById(R.id.tv_live_lunbo_program_title);
        midBar = (RelativeLayout) root.findViewById(R.id.rl_live_lunbo_mid_con_bar);
        titleView.requestFocus();
        shareBtn.setOnClickListener(this);
        programListBtn.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) root.findViewById(R.id.live_subtype_lunbo_pulllistview);
        // Pull-to-refresh uses the same presenter load, so its result also arrives through
        // onChannelListLoaded.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChannels();
            }
        });
        listView = refreshListView.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        listView.setDivider(null);

        // Other page indexes leave adapter null, which onProgramListLoaded and onChannelInfo check
        // for.
        if (LiveLunboUtils.isLunBoWeiShiType(pageIndex)) {
            adapter = new LiveLunboAdapter(getActivity(), pageIndex);
            listView.setAdapter(adapter);
        }

        // Order matters: initProgramDialog reads the header height set by initHeader, and
        // initScrollListener needs the programListView created in initProgramDialog.
        initHeader(root);
        initProgramDialog();
        initScrollListener();
    }


    /**
     * Pages the schedule: when scrolling stops at the bottom it requests type 1 after the last
     * program's id, at the top type 2 before the first id, and handleProgramList appends or
     * prepends the result.
     */
    private void initScrollListener() {
        programListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    if (programLoader == null) {
                        programLoader = new LiveProgramLoader();
                    }
                    if (atBottom) {
                        ProgramEntity lastPro = programAdapter.programs.get(programAdapter.programs.size() - 1);
                        programLoader.loadMore(1, lastPro.id);
                    }

                    if (atTop) {
                        ProgramEntity firstPro = programAdapter.programs.get(0);
                        programLoader.loadMore(2, firstPro.id);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A scroll that did not change the top row cannot change the edge flags or the
                // date header.
                if (firstVisibleItem == lastFirstVisible) {
                    return;
                }

                // The row before the last also counts as the bottom: first 10, visible 5, total 16
                // gives 15 >= 15, so atBottom is true.
                atBottom = firstVisibleItem + visibleItemCount >= totalItemCount - 1 && totalItemCount > 0;
                atTop = firstVisibleItem == 0 && totalItemCount > 0;

                lastFirstVisible = firstVisibleItem;

                if (programAdapter == null) {
                    return;
                }

                // The date header follows the first visible row's play time, reduced to its
                // yyyy-MM-dd day.
                String playTime = programAdapter.programs.get(firstVisibleItem).playTime;
                String date = StringUtils.formatTime(playTime, "yyyy-MM-dd");
                if (lastDate == null || !lastDate.equals(date)) {
                    lastDate = date;
                    dateText.setText(StringUtils.getDateName(lastDate));
                    weekText.setText("/" + StringUtils.getWeekName(lastDate));
                }
            }
        });
    }

    /**
     * Inflates the schedule layout without a parent for use as popup content and computes the
     * popup height as screen height minus header minus status bar.
     */
    private void initProgramDialog() {
        programListLayout = LayoutInflater.from(context).inflate(R.layout.dialog_lunbo_program_list, null);
        dateText = (TextView) programListLayout.findViewById(R.id.tv_program_date);
        weekText = (TextView) programListLayout.findViewById(R.id.tv_program_date_e);
        programListView = (ListView) programListLayout.findViewById(R.id.ll_live_lunbo_program_list);
        closeBtn = (ImageView) programListLayout.findViewById(R.id.iv_close_lunbo_program_list);
        closeBtn.setOnClickListener(this);
        int headerH = headerLayout.getLayoutParams().height;
        // getIdentifier returns 0 when the status bar dimension is absent, which the next line
        // turns into -1.
        int statusbarH = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusbarH = statusbarH > 0 ? context.getResources().getDimensionPixelSize(statusbarH) : -1;
        // Example: screen 1920, header 608, status bar 72 gives 1240; with no status bar
        // dimension, subtracting -1 adds one pixel.
        popupHeight = UIsUtils.getScreenHeight() - headerH - statusbarH;
    }

    /**
     * 分享
     */
    private void share() {
        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "h22", "0007", 1, null);
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this.getActivity(), R.string.net_null);
            return;
        }
        if (LetvUtils.isInHongKong()) {
            UIsUtils.showToast(R.string.share_copyright_disable);
            return;
        }
        if (playingChannel == null) {
            ToastUtils.showToast(R.string.share_notice_no_data);
            return;
        }
        if (shareWindow == null) {
            // 采用消息总线的方式获取ShareWindow的实现。
            {
                // The share window is looked up through the message bus; it is kept only when the
                // response data is a ShareWindowProtocol, otherwise nothing is shared.
                LeMessage msg = new LeMessage(701);
                LeMessageManager.getInstance().dispatchMessage(msg);

                LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(this.getActivity(), new LeMessage(103));
                if (LeResponseMessage.checkResponseMessageValidity(responseMessage, ShareWindowProtocol.class)) {
                    shareWindow = (ShareWindowProtocol) responseMessage.getData();
                }
            }
        }
        if (shareWindow != null) {
            String channelId = playingChannel.channelId;
            String liveEname = playingChannel.channelEname;
            // Share type 101 is used for pageIndex 1 and 102 for every other page.
            int shareType = pageIndex == 1 ? 101 : 102;
            // The shared title is whatever the title view currently shows, so it matches what
            // onChannelInfo or updateTitle last set.
            String playTitle = titleView.getText().toString();
            ProgramEntity program = playingChannel.cur;
            ShareConfig.LiveShareParam shareParam = new ShareConfig.LiveShareParam(3, channelId, liveEname, shareType, playTitle, program);
            shareWindow.share(loadLayout, shareParam);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_live_lunbo_share) {
            share();
        } else if (v.getId() == R.id.iv_live_lunbo_programlist) {
            // The popup is shown at once with an empty list; loadCurrentPrograms then fills it
            // when its ProgramListEvent arrives.
            showProgramList();
            loadCurrentPrograms();
        } else if (v.getId() == R.id.iv_close_lunbo_program_list) {
            dismissProgramPopup();
        }
    }

    /**
     * The reference is cleared so the next showProgramPopup builds a new popup.
     */
    private void dismissProgramPopup() {
        if (programPopup != null) {
            programPopup.dismiss();
            programPopup = null;
        }
    }

    /**
     * Drops the previous adapter so an earlier channel's schedule is not shown while the new one
     * loads.
     */
    private void showProgramList() {
        programListLayout.setVisibility(View.VISIBLE);
        if (programAdapter != null) {
            programAdapter = null;
            programListView.setAdapter(programAdapter);
        }

        showProgramPopup();
    }

    /**
     * Reuses the popup while it exists; non-focusable, so key events such as back still reach the
     * activity.
     */
    private void showProgramPopup() {

        if (programPopup == null) {
            programPopup = new PopupWindow(BaseApplication.getInstance());

            programPopup.setBackgroundDrawable(new BitmapDrawable());
            programPopup.setWidth(UIsUtils.getScreenWidth());
            programPopup.setHeight(popupHeight);
            programPopup.setFocusable(false);
            programPopup.setContentView(programListLayout);
            programPopup.setAnimationStyle(R.style.ProgramListPopwindowStyle);

            programPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });
        }

        // Anchored to the load layout with a y offset of minus its own height, so the popup is
        // placed above the anchor's lower edge.
        programPopup.showAsDropDown(loadLayout, 0, -popupHeight, Gravity.BOTTOM);
        programPopup.update();
    }

    /**
     * 初始化播放器容器
     */
    private void initPlayerView() {
        // The player's own full-screen switch is disabled; this fragment changes layout itself
        // from orientation changes.
        PlayerBuild.Config config = new PlayerBuild.Config.Builder().setPageType(PageType.SECENDPAGE).setCanFullScreen(false).build();
        playerView = new LivePlayerView(context, config);
        // -1 is MATCH_PARENT, so the player fills the header in both half and full screen.
        headerLayout.addView(playerView, new RelativeLayout.LayoutParams(-1, -1));
        playerView.setup(pageIndex, getChildFragmentManager());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is announced before the layout switch, and ResetFlag is broadcast after it;
        // when that flag comes back through the subscriber, onFullScreenChanged returns early
        // because the state already matches.
        RxBus.getInstance().send(new LivePlayerController.ScreenRotateEvent());
        boolean isOri = UIsUtils.isLandscape(getActivity());
        onFullScreenChanged(isOri);
        RxBus.getInstance().send(new ResetFlag(isOri));


    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The load layout is the fragment's root and starts in the loading state until the first
        // channel or error event.
        loadLayout = PublicLoadLayout.createPage(getActivity(), R.layout.layout_live_subtype_lunbo);
        loadLayout.setRefreshData(refreshCallback);
        loadLayout.loading(false);

        Bundle bundle = getArguments();
        // Without arguments the page index is 0, there is no initial channel, and the id is empty.
        pageIndex = bundle != null ? bundle.getInt("pageIndex") : 0;
        initialChannel = bundle == null ? null : (LiveBeanLeChannel) bundle.getSerializable(CHANNEL_KEY);
        // Bundle.getString returns null for a missing key; selectChannelInList uses
        // TextUtils.isEmpty, which treats null as empty.
        initialChannelId = bundle == null ? "" : bundle.getString(CHANNEL_ID_KEY);
        return loadLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before onResume calls registerRxBus, which subscribes to it.
        rxBus = RxBus.getInstance();
        initView(view);
        // The player needs the header created in initView; loadChannels comes last so list events
        // find the adapter and player ready.
        initPlayerView();
        loadChannels();
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
        if (adapter != null) {
            adapter.destroy();
        }
        dismissProgramPopup();
        if(titleView != null){
            titleView.cancel();
        }
    }

    /**
     * On a mobile network with the carrier switch set, the player is left running rather than
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (NetworkUtils.isMobileNetwork() && PreferencesManager.getInstance().getCarrierSDKOpenedLiveSwitch()) {
            return;
        }
        if (playerView != null) {
            playerView.onPause();
        }

    }

    /**
     * Subscribing first ensures events from any load started below are received.
     */
    @Override
    public void onResume() {
        super.onResume();

        registerRxBus();

        // The carrier case consumes the switch once and returns without resuming or rebuilding the
        // player.
        if (NetworkUtils.isMobileNetwork() && PreferencesManager.getInstance().getCarrierSDKOpenedLiveSwitch()) {
            PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(false);
            return;
        }

        // A missing player is rebuilt and the channels reloaded; otherwise the existing player is
        // resumed.
        if (playerView == null) {
            initPlayerView();
            loadChannels();
        } else {
            playerView.onResume();
        }

    }

    /**
     * Subscribes one handler on the main thread that routes every bus event by type; the
     * hasSubscriptions check stops repeated onResume calls from adding a second handler.
     */
    private void registerRxBus() {
        LogInfo.log("RxBus", "LiveSubTypeActivity注册RxBus");
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        if (!subscriptions.hasSubscriptions()) {
            LogInfo.log("RxBus", "LiveSubTypeActivity添加RxBus Event");
            subscriptions.add(rxBus.toObserverable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object event) {
                            LogInfo.log("RxBus", "LiveSubTypeActivity接收到" + event.getClass().getName());
                            // Received but only logged.
                            if (event instanceof ChannelPresenter.RemenListEvent) {
                                LogInfo.log("wangkai", "接收到直播下半屏列表");
                            } else if (event instanceof ChannelPresenter.HalfScreenListEvent) {
                                onHalfScreenList((ChannelPresenter.HalfScreenListEvent) event);
                            } else if (event instanceof ChannelPresenter.ChannelListEvent) {
                                // Loaded into the list first, then pushed to the presenter, then
                                // kept for replay when leaving full screen.
                                onChannelListLoaded((ChannelPresenter.ChannelListEvent) event);
                                pushChannelsToPresenter((ChannelPresenter.ChannelListEvent) event);
                                lastChannelListEvent = (ChannelPresenter.ChannelListEvent) event;
                            } else if (event instanceof LiveChannelListFlow.TabsEvent) {
                                afterGetTabs((LiveChannelListFlow.TabsEvent) event);
                            } else if (event instanceof ChannelPresenter.ChannelIndexEvent) {
                                ChannelPresenter.ChannelIndexEvent e = (ChannelPresenter.ChannelIndexEvent) event;
                                onChannelIndexChanged(e.index);
                            } else if (event instanceof ChannelPresenter.ProgramListEvent) {
                                onProgramListLoaded((ChannelPresenter.ProgramListEvent) event);
                            } else if (event instanceof ResetFlag) {
                                ResetFlag flag = (ResetFlag) event;
                                onFullScreenChanged(flag.reset);
                            } else if (event instanceof LiveVideoView.VideoViewEvent) {
                            } else if (event instanceof NetErrorEvent) {
                                onNetError((NetErrorEvent) event);
                            } else if (event instanceof LivePlayerFlow.ChannelInfoEvent) {
                                onChannelInfo((LivePlayerFlow.ChannelInfoEvent) event);
                            } else if (event instanceof LunboBackEvent) {
                                // The lunbo back event leaves full screen first. Only in half screen
                                // does it tear down the fragment and close the activity.
                                if (isFullScreen) {
                                    RxBus.getInstance().send(new ResetFlag(false));
                                } else {
                                    dismissProgramPopup();
                                    LiveBaseLunboTypeFragment.this.finish();
                                    getActivity().finish();
                                }
                            } else if (event instanceof ChannelSwitchEvent) {
                                ChannelSwitchEvent currentEvent = (ChannelSwitchEvent) event;
                                // Records the user's pick so selectDefaultChannel will not
                                // override it, plays it, and rebroadcasts it as a
                                // ChannelChangeEvent with false.
                                selectedChannel = currentEvent.channel;
                                channelType = currentEvent.type;
                                if (playerView != null) {
                                    playerView.playChannel(selectedChannel.channelId);
                                }
                                RxBus.getInstance().send(new ChannelChangeEvent(currentEvent.channel, false));

                            } else if (event instanceof ProgramListEvent) {
                                ProgramListEvent programListEvent = (ProgramListEvent) event;
                                handleProgramList(programListEvent);
                            } else if (event instanceof LiveChannelListFlow.ChannelErrorEvent) {
                                LiveChannelListFlow.ChannelErrorEvent error = (LiveChannelListFlow.ChannelErrorEvent) event;
                                // Errors that are not marked retry are dropped without reaching
                                // onChannelError.
                                if (!error.retry) {
                                    return;
                                }
                                onChannelError(error);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogInfo.log("RxBus", throwable.getMessage());
                            throwable.printStackTrace();
                            unregisterRxBus();
                            registerRxBus();
                        }
                    }));
        }
    }

    /**
     * The composite is nulled because an unsubscribed CompositeSubscription unsubscribes anything
     * added to it later.
     */
    private void unregisterRxBus() {
        LogInfo.log("RxBus", "LiveSubTypeActivity取消注册RxBus");
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }


    // 以每10个频道为一批推送给presenter
    private void pushChannelsToPresenter(ChannelPresenter.ChannelListEvent e) {
        if (presenter != null) {
            List<LiveBeanLeChannel> batch = new ArrayList<>();

            for (int i = 0; i < e.channels.size(); i++) {
                batch.add(e.channels.get(i));
                if (i % 10 == 9) {
                    presenter.appendChannels(batch, pageIndex == 2);
                    batch.clear();
                }
            }

            if (batch.size() > 0) {
                presenter.appendChannels(batch, pageIndex == 2);
            }
        }
    }

    /**
     * Public so a host can stop playback without the full teardown done by finish.
     */
    public void stopPlayer() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * Clears the carrier switch, stops bus delivery, and releases the player and presenter. It
     * does not close the activity; the LunboBackEvent handler does that separately.
     */
    public void finish() {
        PreferencesManager.getInstance().setCarrierSDKOpenedLiveSwitch(false);
        unregisterRxBus();
        if (playerView != null) {
            playerView.release();
        }

        if (presenter != null) {
            presenter.destroy();
        }

        getLoaderManager().destroyLoader(1003);
    }

    /**
     * Title becomes "channel : program" from the map, just the program title without a channel
     * name, or empty when there is no playing channel or no info for it.
     */
    private void updateTitle(HashMap<String, LiveLunboAdapter.ProgramInfo> programInfoHashMap) {
        if (playingChannel == null) {
            titleView.setData("");
            return;
        }

        LiveLunboAdapter.ProgramInfo programMsg = programInfoHashMap.get(playingChannel.channelId);
        if (programMsg == null) {
            titleView.setData("");
            return;
        }
        StringBuilder titleSB = new StringBuilder();
        if (!TextUtils.isEmpty(playingChannel.channelName)) {
            titleSB.append(playingChannel.channelName).append(" : ");
        }
        titleView.setData(titleSB.append(programMsg.title).toString());
    }

    /**
     * Asks the loader for the playing channel's current schedule; the answer arrives as a
     * ProgramListEvent handled by handleProgramList.
     */
    private void loadCurrentPrograms() {
        if (playingChannel == null) {
            ToastUtils.showToast(context, "节目单为空");
            return;
        }
        if (programLoader == null) {
            programLoader = new LiveProgramLoader();
        }
        programLoader.loadCurrent(playingChannel.channelId);
    }

    /**
     * Ignored in full screen; otherwise type 1 appends later programs, type 2 prepends the
     * previous day, and any other type installs a new adapter and shows the popup.
     */
    private void handleProgramList(ProgramListEvent res) {
        if(isFullScreen){
            return;
        }
        if (res == null) {
            ToastUtils.showToast(context, R.string.data_request_error);
            return;
        }
        if (res.programs == null) {
            ToastUtils.showToast(context, "请求数据为空");
            return;
        }
        LiveLunboProgramListBean programsBean = res.programs;
        int type = res.type;

        if (type == 1) { // 后续数据
            programAdapter.updateProgramList(programsBean, 2);
            programAdapter.notifyDataSetChanged();
        } else if (type == 2) { // 前一天
            programAdapter.updateProgramList(programsBean, 1);
            // After prepending, the selection is shifted by the inserted count plus one so the
            // same programs stay in view, e.g. from 0 with 20 added to 21.
            programListView.setSelection(programListView.getSelectedItemPosition() + programsBean.count + 1);
        } else { // 当前
            programAdapter = new LiveProgramListAdapter(context, programsBean, playingChannel.channelEname, pageIndex, playingChannel.channelName);
            programAdapter.setProgramList(programsBean);
            programListView.setAdapter(programAdapter);
            programListLayout.setVisibility(View.VISIBLE);
            // With a playing index above zero the row before it is selected so one earlier program
            // shows above; zero or less starts at the top.
            int index = programAdapter.updatePlayingIndex();
            if (index > 0) {
                programListView.setSelection(index - 1);
                String date = StringUtils.formatTime(programAdapter.programs.get(index).playTime, "yyyy-MM-dd");
                dateText.setText(StringUtils.getDateName(date));
                weekText.setText("/" + StringUtils.getWeekName(date));
            } else {
                programListView.setSelection(0);
                String date = StringUtils.formatTime(programAdapter.programs.get(0).playTime, "yyyy-MM-dd");
                dateText.setText(StringUtils.getDateName(date));
                weekText.setText("/" + StringUtils.getWeekName(date));
            }
            showProgramPopup();
        }
        programListView.requestFocus();
    }

    /**
     * For each id in order, the first matching channel is moved to the end: ids [b, d] on [a, b,
     * c, d] give [a, c, d, b] and then [a, c, b, d].
     */
    private void moveSpecialChannelsToEnd(List<LiveBeanLeChannel> list) {
        String[] toMoveIds = ChannelOrderUtils.getTopChannelIds();
        if (toMoveIds == null || toMoveIds.length == 0) {
            return;
        }
        for (int i = 0; i < toMoveIds.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                LiveBeanLeChannel channel = list.get(j);
                if (TextUtils.equals(channel.channelId, toMoveIds[i])) {
                    //命中频道,移动到list结尾,然后跳出循环
                    list.remove(j);
                    list.add(list.size(), channel);
                    break;
                }
            }
        }
    }
}
