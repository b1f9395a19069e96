/*
 * Hosts the home screen's channel pager: a ViewPager of channel pages with a tab indicator above
 * it, a top navigation bar whose look follows the selected channel and the theme, and an entry
 * into the channel wall. onViewCreated wires views and subscriptions in initView, then setTab
 * starts an asynchronous channel load through ChannelDataManager. The load callback keeps only
 * channels whose top is 0 and calls initViewPage to build the adapter, tabs and start page. Pager
 * positions are channel indexes shifted by hotSpotOffset, which is 1 when preferences enable a
 * leading hot-spot position, so pager position 0 then maps to no channel; onPageSelected uses that
 * mapping to pick currentChannel and restyle the bar through updatePageTheme. Lifecycle and page
 * changes go out to other components through the static eventObservable, while LeMessageManager
 * messages, RxBus events and connectivity broadcasts come in, and onDestroy releases the
 * registrations made in initView and subscribeRxBus.
 */
package com.letv.android.home.fragment;

import indicator.IndicatorPagerBinder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.event.ChannelChangeEvent;
import app.event.HeaderFlag;
import app.syrenex.BackPressHandler;
import app.syrenex.DetailFragmentHost;
import app.syrenex.FindDetailHost;
import app.syrenex.LoadableFragment;
import app.syrenex.PanelHost;
import app.home.page.ChannelDataManager;
import home.HomeBlockCache;
import theme.ThemeDrawableUtils;
import theme.ThemeManager;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.letv.android.home.ChannelWallActivity;
import com.letv.android.home.R;
import com.letv.android.home.adapter.ChannelDetailPagerAdapter;
import com.letv.android.home.adapter.ChannelTabAdapter;
import com.letv.android.home.controller.HomeAnimalController;
import com.letv.core.BaseApplication;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.ChannelListBean.Channel;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.switchinfo.ThemeDataBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvBaseObservable;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页fragment
 */
public class HomeFragment extends LetvBaseFragment implements
        ViewPager.OnPageChangeListener, DetailFragmentHost {
    /**
     * Static, so every HomeFragment instance and every observer share it. Lifecycle callbacks,
     * page selection and message handlers post marker events such as ShowEvent, PauseEvent and
     * ReloadEvent to it, and onDestroy calls deleteObservers, which detaches the observers
     * registered by any component, not just this one's.
     */
    public static LetvBaseObservable eventObservable = new LetvBaseObservable();
    /**
     * Static copy of currentPosition, written in onPageSelected so other classes can read the
     * selected pager position; onDestroy resets it to 0.
     */
    public static int currentPageIndex;
    /**
     * Public static flag that this class only resets, to false in onDestroy.
     */
    public static boolean pendingRefresh = false;
    private View rootView;
    private ViewPager viewPager;
    private ChannelDetailPagerAdapter pagerAdapter;
    /**
     * Channels shown as pages, holding only entries with top == 0, plus a map keyed by the channel
     * id as a string. Each load or rebuild replaces it with a new instance rather than editing it;
     * the channel at index i sits at pager position i + hotSpotOffset. onDestroy sets it to null.
     */
    private ChannelListBean channelList = new ChannelListBean();
    private PublicLoadLayout loadLayout;
    private RelativeLayout indicatorLayout;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ChannelTabAdapter tabAdapter;
    /**
     * Channel last selected by onPageSelected; it stays unchanged when the selected position maps
     * to no channel. reloadChannelNavigation and rebuildChannelsAfterFolder reselect it by id
     * after rebuilding the pager.
     */
    private ChannelListBean.Channel currentChannel;
    /**
     * Status of the last setTab call that started a load: 1, 2 or 3. Status 2 only starts a load
     * when this is 1, so a second status 2 in a row does nothing.
     */
    private int navigationType;

    private RelativeLayout channelWallIcon;
    private ImageView channelWallIconImage;
    private HomeAnimalController animalController;
    private View channelWallShadow;
    private RelativeLayout topNavigationLayout;
    private ImageView topNavigationBgImage;

    /**
     * Last ViewPager scroll state seen, so onPageScrollStateChanged can drop repeated reports of
     * the same state.
     */
    private int scrollState;
    /**
     * A single ListTopEvent reused for every send; its isTop field is overwritten each time, so a
     * receiver that keeps the object sees the latest value, not the one that was current when it
     * arrived.
     */
    private ListTopEvent scrollStateEvent;
    /**
     * Pager position currently selected. initViewPage sets it to -1 so the next selection is never
     * treated as a repeat, and getCurrentFragment reads the adapter item at this position.
     */
    private int currentPosition = 0;

    // 是否有主题的标识
    private boolean hasTheme = false;
    // 显示时是否需要重建频道列表
    private boolean needUpdateAfterFolder = false;
    /**
     * 1 when the home hot switch is on, the hot spot is shown and PrileTra is off, else 0;
     * computed in initViewPage. Channel index equals pager position minus this value: with offset
     * 1, pager position 3 is channelList index 2, and position 0 is index -1, which has no
     * channel.
     */
    private int hotSpotOffset;
    /**
     * Handles returned by registerRxOnMainThread for message ids 233, 236, 238 and 24001
     * (colorSubscription at the end holds 28001); onDestroy passes each one to unregisterRx.
     */
    private LeSubject refreshSubscription;
    private LeSubject themeSubscription;
    private LeSubject posterSubscription;
    private LeSubject searchSubscription;
    /**
     * Value handed in through setIndex and returned unchanged by getContainerId.
     */
    private int containerId;
    /**
     * Holds the single RxBus subscription made in subscribeRxBus; onDestroy unsubscribes it and
     * sets it to null, so a later subscribeRxBus would create a fresh one.
     */
    private CompositeSubscription rxSubscriptions;
    /**
     * X coordinate where a swipe began; 0 means no start has been recorded yet.
     */
    private int touchDownX;
    /**
     * Reacts only to connectivity broadcasts whose network type differs from the stored one. A
     * change to type 1 while the fragment is visible and resumed posts a ShowEvent. The current
     * page is then told: a HomeBaseFragment whose drameMex player exists and reports
     * isHomeHotOrScroll false gets notifyScrollStateChanged, and a PanelHost receives the new type
     * through setOrientation.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }
            int newType = NetworkUtils.getNetworkType();
            // registerNetworkReceiver seeds networkType just before registering, so the sticky
            // connectivity broadcast delivered at registration normally matches and stops here.
            if (networkType == newType) {
                return;
            }
            networkType = newType;
            if (newType == 1 && isVisible() && isResumed()) {
                HomeFragment.eventObservable.notifyObservers(new HomeFragment.ShowEvent());
            }
            LetvBaseFragment fragment = getCurrentFragment();
            if (fragment instanceof HomeBaseFragment) {
                HomeBaseFragment baseFragment = (HomeBaseFragment) fragment;
                AlbumPlayManager albumPlayManager = baseFragment.drameMex;
                if (albumPlayManager != null && !albumPlayManager.isHomeHotOrScroll()) {
                    ((HomeBaseFragment) fragment).notifyScrollStateChanged();
                }
            } else if (fragment instanceof PanelHost) {
                ((PanelHost) fragment).setOrientation(newType);
            }
        }
    };
    /**
     * Last network type seen by networkReceiver; first set in registerNetworkReceiver.
     */
    private int networkType;
    /**
     * Turns a leftward swipe on the last channel page into opening the channel wall. Every path
     * returns false, so events are never consumed and the ViewPager and its pages still scroll
     * normally.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Tracking only happens when no channel follows the current one. Example: 5 channels
            // with hotSpotOffset 1 occupy pager positions 1 to 5; at position 5 the lookup index
            // is 5 + 1 - 1 = 5, which has no element, so the swipe is tracked, while at position 4
            // index 4 exists and the listener returns at once.
            if (BaseTypeUtils.getElementFromList(channelList.listChannel, currentPosition + 1 - hotSpotOffset) != null) {
                return false;
            }
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no recorded start, as when the down event did not reach this
                    // listener, takes its own x as the start.
                    if (touchDownX == 0) {
                        touchDownX = (int) event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The finger must travel left by more than one eighth of the display width; on
                    // a 1080 px wide display that is more than 135 px. The start is cleared after
                    // every up event, whether or not the wall opened.
                    if (touchDownX - (int) event.getX() > (UIsUtils.getDisplayWidth() / 8)) {
                        openChannelWall();
                    }
                    touchDownX = 0;
                    break;
            }
            return false;
        }
    };

    @Override
    public LetvBaseFragment getFragment() {
        return this;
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
    public String getTagName() {
        return "HomeFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null root the attach flag has no effect, so the view is not attached here and the
        // layout attributes of the XML root are not resolved against a parent; the fragment
        // framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_home_page_layout, null, true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView must run before setTab, because the load path uses animalController, loadLayout
        // and channelWallShadow, which initView assigns. A pending PrileTra change selects status
        // 3, the loadChannelsAfterPrileTra path; otherwise status 1 loads through loadChannels.
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (PreferencesManager.getInstance().getAfterPrileTraChanged()) {
            LogInfo.log("wanghao929", "刷新首页不用缓存");
            setTab(3);
        } else {
            LogInfo.log("wanghao929", "刷新首页走原来逻辑用缓存 ---->");
            setTab(1);
        }
        subscribeRxBus();
    }

    /**
     * Looks up views, sizes the bar, hooks listeners and registers the message subscriptions and
     * the network receiver. It runs on each view creation, and its registrations are released in
     * onDestroy, not in onDestroyView.
     */
    private void initView() {
        LogInfo.log("wanghao9999", "findView()");
        animalController = new HomeAnimalController(activity, rootView);
        viewPager = rootView.findViewById(R.id.channel_detail_viewpager);
        indicatorLayout = rootView.findViewById(R.id.channel_detail_indicator_layout);
        // The indicator gets a top margin equal to the status bar height, so the tabs sit below
        // the status bar while the bar background extends behind it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLayout
                .getLayoutParams();
        layoutParams.topMargin = UIsUtils.getStatusBarHeight();
        magicIndicator = rootView.findViewById(R.id.channel_detail_indicator);
        channelWallIcon = rootView.findViewById(R.id.channel_wall_icon);
        channelWallShadow = rootView.findViewById(R.id.channel_wall_shadow);
        loadLayout = rootView.findViewById(R.id.public_laod_layout);
        loadLayout.setBackgroundColor(getResources().getColor(R.color.letv_base_bg));
        topNavigationLayout = rootView.findViewById(R.id.top_navigation_bg_layout);
        topNavigationBgImage = rootView.findViewById(R.id.top_navigation_bg);
        channelWallIconImage = rootView.findViewById(R.id.channel_wall_icon_image);
        // The navigation background views, and the dark behind them, are sized to 44 dp plus the
        // status bar height, so the bar background also covers the status bar area.
        int barHeight = UIsUtils.dipToPx(44) + UIsUtils.getStatusBarHeight();
        rootView.findViewById(R.id.top_navigation_dark).getLayoutParams().height = barHeight;
        topNavigationLayout.getLayoutParams().height = barHeight;
        topNavigationBgImage.getLayoutParams().height = barHeight;
        // Retry from the load layout's error state always takes the status 3 load path.
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                HomeFragment.this.setTab(3);
            }
        });
        channelWallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(activity,
                        PageIdConstant.index,
                        "0", "a2", "morecid",
                        -1, null);
                openChannelWall();
            }
        });
        // The same listener is set on the pager and the root view, so the swipe-to-wall gesture is
        // seen from either.
        viewPager.setOnTouchListener(touchListener);
        rootView.setOnTouchListener(touchListener);
        // Raises the shadow above its siblings in the same parent so it draws over them.
        channelWallShadow.bringToFront();

        // Message 233 posts a ReloadEvent and releases the current page's player with argument
        // true; the two other player messages below pass false.
        refreshSubscription = LeMessageManager.getInstance().registerRxOnMainThread(233).subscribe(new Action1<LeResponseMessage>() {
            public void call(LeResponseMessage lm) {
                eventObservable.notifyObservers(new HomeFragment.ReloadEvent());
                LetvBaseFragment fragment = getCurrentFragment();
                if (fragment instanceof HomeBaseFragment) {
                    ((HomeBaseFragment) fragment).releasePlayer(true);
                }
            }
        });
        // Message 236 posts a ColorRefreshEvent to observers, then releases the current page's
        // player with false.
        themeSubscription = LeMessageManager.getInstance().registerRxOnMainThread(236).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage responseMessage) {
                eventObservable.notifyObservers(new HomeFragment.ColorRefreshEvent());
                LetvBaseFragment fragment = getCurrentFragment();
                if (fragment instanceof HomeBaseFragment) {
                    ((HomeBaseFragment) fragment).releasePlayer(false);
                }
            }
        });
        // Message 238 only releases the current page's player with false and logs.
        posterSubscription = LeMessageManager.getInstance().registerRxOnMainThread(238).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage responseMessage) {
                LetvBaseFragment fragment = getCurrentFragment();
                if (fragment instanceof HomeBaseFragment) {
                    ((HomeBaseFragment) fragment).releasePlayer(false);
                }
                LogInfo.log("channelvideo", "----------SHOW_POSTER");
            }
        });
        // Message 24001 only asks animalController to refresh.
        searchSubscription = LeMessageManager.getInstance().registerRxOnMainThread(24001).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage leResponseMessage) {
                animalController.refresh();
                LogInfo.log("wanghao-search", "----------刷新");
            }
        });
        // Message 28001 carries a Boolean: true sets the bar to one fixed color resource, false
        // makes it transparent, and both hide the background image. Nothing changes when hasTheme
        // is set, the theme is on and it has a top_pic item, so the themed bar is kept; payloads
        // that are not Boolean are ignored.
        colorSubscription = LeMessageManager.getInstance().registerRxOnMainThread(28001).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage leResponseMessage) {
                if (leResponseMessage.getData() instanceof Boolean) {
                    boolean black = (boolean) leResponseMessage.getData();
                    if (black) {
                        LogInfo.log("wanghao_切换", "收到消息----------出颜色");
                        ThemeManager themeManager = ThemeManager.getInstance(activity);
                        if (hasTheme && themeManager.isThemeOn() && themeManager.getItemInfo("top_pic") != null) {
                            return;
                        }
                        if (topNavigationBgImage != null && topNavigationLayout != null) {
                            topNavigationBgImage.setVisibility(View.GONE);
                            topNavigationLayout.setBackgroundColor(BaseApplication.getInstance()
                                    .getResources().getColor(R.color.letv_color_2C3242));
                        }
                    } else {
                        LogInfo.log("wanghao_切换", "收到消息----------变透明");
                        ThemeManager themeManager = ThemeManager.getInstance(activity);
                        if (hasTheme && themeManager.isThemeOn() && themeManager.getItemInfo("top_pic") != null) {
                            return;
                        }
                        if (topNavigationBgImage != null && topNavigationLayout != null) {
                            topNavigationBgImage.setVisibility(View.GONE);
                            topNavigationLayout.setBackgroundColor(BaseApplication.getInstance()
                                    .getResources().getColor(R.color.transparent));
                        }
                    }
                }
            }
        });
        registerNetworkReceiver();
    }

    /**
     * Returns the parsed color, or the given color resource when parsing throws for any reason,
     * such as a null or malformed string.
     */
    private int parseColorOrDefault(String color, int defaultColorId) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return ContextCompat.getColor(BaseApplication.getInstance(), defaultColorId);
        }
    }

    /**
     * Asks the pager adapter for the item at currentPosition and, as a side effect of every call,
     * passes it to animalController. Returns null when the adapter is not built yet or when the
     * lookup or the cast throws.
     */
    private LetvBaseFragment getCurrentFragment() {
        try {
            if (pagerAdapter != null) {
                Fragment fragment = pagerAdapter.getItem(currentPosition);
                if (animalController != null) {
                    animalController.setCurrentFragment(fragment);
                }
                return (LetvBaseFragment) fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs from the load callbacks each time a channel list arrives: it creates a fresh pager
     * adapter and tab adapter, binds indicator and pager, hides the load layout, computes
     * hotSpotOffset and selects the start page.
     */
    private void initViewPage() {
        LogInfo.log("wanghao1205", "initViewPage");
        pagerAdapter = new ChannelDetailPagerAdapter(getChildFragmentManager(), activity);
        pagerAdapter.setChannelList(channelList);
        viewPager.setAdapter(pagerAdapter);
        tabAdapter = new ChannelTabAdapter();
        tabAdapter.setHasTheme(hasTheme);
        tabAdapter.setShowIndicator(true);

        // With PrileTra enabled both tab colors are black, otherwise white; the selected tab uses
        // the same color as the others.
        if (PreferencesManager.getInstance().getPrileTraEnable()) {
            tabAdapter.setNormalColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ff000000));
            tabAdapter.setSelectedColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ff000000));
        } else {
            tabAdapter.setNormalColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ffffffff));
            tabAdapter.setSelectedColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ffffffff));
        }

        tabAdapter.bindViewPager(viewPager);
        commonNavigator = new CommonNavigator(activity);
        commonNavigator.setTitleMode(true);
        commonNavigator.setSkimOver(false);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setNeedAverage(true);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        IndicatorPagerBinder.bind(magicIndicator, viewPager);
        // After the adapter and its colors are set, the navigator is told its data changed; the same call
        // follows every later color or list change.
        commonNavigator.notifyDataSetChanged();
        // The loading view is finished and hidden here, once a non-empty list has been laid out.
        loadLayout.finish();
        loadLayout.setVisibility(View.GONE);

        // Example: hot switch on, hot spot shown and PrileTra off give 1; turning on PrileTra
        // alone gives 0, and channel index and pager position then coincide.
        hotSpotOffset = PreferencesManager.getInstance().getHomeHotSwitch()
                && PreferencesManager.getInstance().getHotSpotShow()
                && !PreferencesManager.getInstance().getPrileTraEnable() ? 1 : 0;
        // Removing before adding keeps one registration of this listener, since initViewPage runs
        // again on each load.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        LogInfo.log("wanghao1030", "initViewPage -- > i" + hotSpotOffset);
        // Start page: with offset 0 it is position 0, the first channel. With offset 1 it is
        // position 1, the first channel, unless MCNShowFirst asks for position 0, the leading
        // position without a channel, which also requests a theme update afterwards.
        int index = 0;
        boolean needUpdateTheme = false;
        if (hotSpotOffset == 1) {
            if (PreferencesManager.getInstance().getMCNShowFirst()) {
                index = 0;
                needUpdateTheme = true;
            } else {
                index = 1;
            }
        }

        // The -1 sentinel makes the check below work: if setCurrentItem reports the selection,
        // onPageSelected has already set currentPosition to index; if the pager reports nothing,
        // for example because it already sat at index, onPageSelected is called directly.
        currentPosition = -1;
        viewPager.setCurrentItem(index, false);
        if (currentPosition != index) {
            onPageSelected(index);
        }
        // With index 0 and offset 1 this passes -1, which has no channel, so updatePageTheme takes
        // its no-channel branch with a null fragment.
        if (needUpdateTheme) {
            updatePageTheme(currentPosition - hotSpotOffset, null);
        }
    }

    /**
     * networkType is read before registering so the first broadcast compares against the current
     * type. Any exception, including a null getActivity(), is caught and printed, and the receiver
     * then stays unregistered.
     */
    private void registerNetworkReceiver() {
        try {
            networkType = NetworkUtils.getNetworkType();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the RxBus subscription only when none is held, so repeated view creation does not stack
     * subscriptions. A PageIdEvent scrolls to the first channel whose pageid is non-empty and
     * equal to the event's; other event types, or an empty channel list, are ignored.
     */
    private void subscribeRxBus() {
        if (rxSubscriptions == null) {
            rxSubscriptions = new CompositeSubscription();
        }
        if (!rxSubscriptions.hasSubscriptions()) {
            rxSubscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers
                    .mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object obj) {
                            if (obj instanceof PageIdEvent) {
                                String pageId = ((PageIdEvent) obj).pageId;
                                if (channelList == null || BaseTypeUtils.isListEmpty(channelList
                                        .listChannel)) {
                                    return;
                                }
                                for (int i = 0; i < channelList.listChannel.size(); i++) {
                                    Channel channel = channelList.listChannel.get(i);
                                    if (channel != null && !TextUtils.isEmpty(channel.pageid) &&
                                            channel.pageid.equals(pageId)) {
                                        scrollToChannel(channel);
                                        return;
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    }));
        }
    }

    /**
     * Creates the shared ListTopEvent on first use, then overwrites isTop and sends the same
     * object every time.
     */
    private void sendScrollStateEvent(boolean isTop) {
        if (scrollStateEvent == null) {
            scrollStateEvent = new ListTopEvent(isTop);
        }
        scrollStateEvent.isTop = isTop;
        RxBus.getInstance().send(scrollStateEvent);
    }

    /**
     * In PrileTra mode a toast is shown instead. Otherwise the wall starts with request code 1001,
     * and onActivityResult reloads navigation when it returns result 1002 with data.
     */
    private void openChannelWall() {
        if (PreferencesManager.getInstance().getPrileTraEnable()) {
            ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
            return;
        }
        Intent intent = new Intent(activity, ChannelWallActivity.class);
        startActivityForResult(intent, 1001);
        ((Activity) activity).overridePendingTransition(R.anim.in_from_right_short, R.anim.out_to_left);
    }

    /**
     * Moves the pager without animation; an empty list does nothing. A null channel means the
     * first channel position, hotSpotOffset. A channel found by indexOf, which compares with
     * equals, goes to its index plus the offset, so index 2 with offset 1 lands on position 3.
     * Otherwise the pager stays at currentPosition when that value is also a valid channelList
     * index, else it falls back to hotSpotOffset.
     */
    private void scrollToChannel(Channel channel) {
        if (BaseTypeUtils.isListEmpty(channelList.listChannel)) {
            return;
        }
        if (channel == null) {
            viewPager.setCurrentItem(hotSpotOffset, false);
            return;
        }
        int position = channelList.listChannel.indexOf(channel);
        if (position != -1) {
            viewPager.setCurrentItem(position + hotSpotOffset, false);
        } else if (BaseTypeUtils.getElementFromList(channelList.listChannel, currentPosition) != null) {
            viewPager.setCurrentItem(currentPosition, false);
            LogInfo.log("sunmei", "position" + currentPosition);
        } else {
            viewPager.setCurrentItem(hotSpotOffset, false);
        }
    }

    /**
     * Selects the channel whose id equals platformIds parsed as an integer. An empty or
     * unparseable value first moves to hotSpotOffset, leaves cid at -1 and continues. A map entry
     * with nonzero top moves to hotSpotOffset and returns. The search runs over
     * pagerAdapter.getChannels() and uses the found index as the pager position. Example: cid 7
     * found at index 2 while the current item is 2 returns without moving, sending a
     * ChannelChangeEvent only when cid is 2037; an id not found moves to hotSpotOffset.
     */
    @Override
    public void setTitleAndSub(String platformIds, String refs) {
        if (BaseTypeUtils.isListEmpty(channelList.listChannel)) {
            return;
        }
        if (TextUtils.isEmpty(platformIds)) {
            viewPager.setCurrentItem(hotSpotOffset, false);
        }
        int cid = -1;
        try {
            cid = Integer.valueOf(platformIds);
        } catch (Exception e) {
            LogInfo.log("wanghao", "cid is:  " + platformIds);
            viewPager.setCurrentItem(hotSpotOffset, false);
        }
        Channel channel = channelList.getChannelMap().get(platformIds);
        if (channel != null && channel.top != 0) {
            viewPager.setCurrentItem(hotSpotOffset, false);
            return;
        }
        int oldCurrent = viewPager.getCurrentItem();
        if (pagerAdapter != null && !BaseTypeUtils.isListEmpty(pagerAdapter.getChannels())) {
            int position = -1;
            for (int i = 0; i < pagerAdapter.getChannels().size(); i++) {
                if (pagerAdapter.getChannels().get(i).id == cid) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                if (oldCurrent != -1 && oldCurrent == position) {
                    if (cid == 2037) {
                        RxBus.getInstance().send(new ChannelChangeEvent());
                    }
                    return;
                }
                viewPager.setCurrentItem(position, false);
            } else {
                viewPager.setCurrentItem(hotSpotOffset, false);
            }
        }
    }

    /**
     * Same lookup as setTitleAndSub with the id taken from url, except that it moves even when the
     * found position is already current and sends no ChannelChangeEvent.
     */
    @Override
    public void setUrl(String url) {
        if (BaseTypeUtils.isListEmpty(channelList.listChannel)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            viewPager.setCurrentItem(hotSpotOffset, false);
        }
        int cid = -1;
        try {
            cid = Integer.valueOf(url);
        } catch (Exception e) {
            LogInfo.log("wanghao", "cid is:  " + url);
            viewPager.setCurrentItem(hotSpotOffset, false);
        }
        Channel channel = channelList.getChannelMap().get(url);
        if (channel != null && channel.top != 0) {
            viewPager.setCurrentItem(hotSpotOffset, false);
            return;
        }
        if (pagerAdapter != null && !BaseTypeUtils.isListEmpty(pagerAdapter.getChannels())) {
            int position = -1;
            for (int i = 0; i < pagerAdapter.getChannels().size(); i++) {
                if (pagerAdapter.getChannels().get(i).id == cid) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                viewPager.setCurrentItem(position, false);
            } else {
                viewPager.setCurrentItem(hotSpotOffset, false);
            }
        }
    }

    /**
     * An empty id is ignored; an id absent from the channel map yields null, which scrollToChannel
     * turns into a move to the first channel position.
     */
    @Override
    public void showTitle(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Channel channel = channelList.getChannelMap().get(id);
        scrollToChannel(channel);
    }

    /**
     * Marks the fragment as themed; no code in this class sets hasTheme back to false. The tabs
     * are redrawn with theme state and the bar restyled for the current channel index with a null
     * fragment, so on channel 3000 with the theme off the bar background is left as it is.
     */
    @Override
    public void clearTitle() {
        try {
            hasTheme = true;
            if (tabAdapter != null && commonNavigator != null) {
                tabAdapter.setHasTheme(true);
                commonNavigator.notifyDataSetChanged();
            }
            LogInfo.log("wanghao0607", "updateTheme 主题拉到数据了，主动更新！！！！");
            updatePageTheme(currentPosition - hotSpotOffset, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the bean to animalController; any exception, including animalController not yet
     * created, is printed and swallowed.
     */
    @Override
    public void bindBean(LetvBaseBean data) {
        try {
            animalController.bindBean(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for an empty channel list or when the selected pager position maps to a
     * channel, otherwise true. Example: position 0 with hotSpotOffset 1 gives index -1, no
     * element, and true. onPageSelected sends this result as a HeaderFlag.
     */
    @Override
    public boolean isLoaded() {
        int index = currentPosition - hotSpotOffset;
        if (channelList != null && BaseTypeUtils.isListEmpty(channelList.listChannel)) {
            LogInfo.log("wanghao0607", "为空return false");
            return false;
        }

        if (channelList != null && (BaseTypeUtils.getElementFromList(channelList.listChannel,
                index) != null)) {
            LogInfo.log("wanghao0607", "isMcnTab false");
            return false;
        }
        LogInfo.log("wanghao0607", "isMcnTab true");
        return true;
    }

    /**
     * Does nothing before the adapter exists; otherwise only a FirstPageFragment current page
     * receives the flag, through setVisibleForRecord.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (pagerAdapter == null) return;
        LetvBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof FirstPageFragment) {
            ((FirstPageFragment) fragment).setVisibleForRecord(isLoading);
        }
    }

    /**
     * Rebuilds the pager from the application-wide list only when the channel navigation change
     * preference is set, clearing it first so the rebuild happens once per change. The new list
     * keeps only non-null channels with top == 0. Afterwards it selects the channel with the given
     * id, or the current channel when id is empty. Without an application list, or before
     * initViewPage has built the adapter, the load layout shows a data error.
     */
    public void reloadChannelNavigation(String id) {
        ChannelListBean baseChannelList = BaseApplication.getInstance().getChannelList();
        if (baseChannelList != null && pagerAdapter != null) {
            if (PreferencesManager.getInstance().getChannelNavigationChange()) {
                PreferencesManager.getInstance().setChannelNavigationChange(false);
                channelList = new ChannelListBean();
                for (int i = 0; i < baseChannelList.listChannel.size(); i++) {
                    if (baseChannelList.listChannel.get(i) != null
                            && baseChannelList.listChannel.get(i).top == 0) {
                        channelList.listChannel.add(baseChannelList.listChannel.get(i));
                        channelList.getChannelMap().put(String.valueOf
                                        (baseChannelList.listChannel.get(i).id),
                                baseChannelList.listChannel.get(i));
                    }
                }
                animalController.setChannelList(channelList);
                // A new adapter replaces the old one, and the tab adapter and indicator are
                // rebound to the pager so they follow the new page set.
                pagerAdapter = new ChannelDetailPagerAdapter(getChildFragmentManager(), activity);
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.setChannelList(channelList);
                tabAdapter.bindViewPager(viewPager);
                IndicatorPagerBinder.bind(magicIndicator, viewPager);
                commonNavigator.notifyDataSetChanged();
            }
            // An empty id, as onHiddenChanged passes, falls back to the channel that was selected
            // before the rebuild.
            if (TextUtils.isEmpty(id) && currentChannel != null) {
                id = String.valueOf(currentChannel.id);
                LogInfo.log("wanghao1205", " cid : " + id);
            }
            if (!TextUtils.isEmpty(id)) {
                showTitle(id);
            }
        } else {
            loadLayout.dataError(false);
        }
    }

    /**
     * Type 0 is white, type 1 is black and type 2 uses the theme's tab colors when the theme item
     * has type "2". Any other type only tells the navigator again that its data changed.
     */
    public void updateTabColors(int type) {
        if (type == 0) {
            tabAdapter.setNormalColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ffffffff));
            tabAdapter.setSelectedColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ffffffff));
        } else if (type == 1) {
            tabAdapter.setNormalColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ff000000));
            tabAdapter.setSelectedColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ff000000));
        } else if (type == 2) {
            try {
                // Type 2 reads the theme's top_navigation_color item; only an item with mType "2"
                // supplies colors, parsed from mUnChecked and mChecked with white for any string
                // that fails to parse. Without such an item both colors are white; an exception
                // leaves the colors unchanged.
                ThemeManager themeManager = ThemeManager.getInstance(BaseApplication.getInstance());
                ThemeDataBean.ThemeItemInfo tabInfo = themeManager.getItemInfo("top_navigation_color");
                if (tabInfo != null && TextUtils.equals("2", tabInfo.mType)) {
                    tabAdapter.setNormalColor(parseColorOrDefault(tabInfo.mUnChecked, R.color.letv_color_ffffffff));
                    tabAdapter.setSelectedColor(parseColorOrDefault(tabInfo.mChecked, R.color.letv_color_ffffffff));
                } else {
                    tabAdapter.setNormalColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ffffffff));
                    tabAdapter.setSelectedColor(activity.getResources().getColor(com.letv.android.client.album.R.color.letv_color_ffffffff));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Requires a non-null channel.channelTheme; the callers first check that both color values
     * convert to something other than -100.
     */
    public void applyChannelThemeColors(Channel channel) {
        tabAdapter.setNormalColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue));
        tabAdapter.setSelectedColor(EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue));
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Restyles the top bar, channel wall icon, animalController style and tab colors for
     * channelList index position; fragment is the selected page or null. The outer split is
     * hasTheme, and within each half the cases are channel id 3000, a channel with channelTheme,
     * any other channel, and an index with no channel. Each path ends with exactly one
     * sendStatusBarMessage call, true only in the no-channel case. Paths also set
     * tabAdapter.themeApplied, true only with no channel, and navColorApplied before the tab
     * colors are set.
     */
    public void updatePageTheme(int position, LetvBaseFragment fragment) {
        LogInfo.log("wanghao0607", "onPageSelected   in HomeAnimalController --> " + position
                + ",mHasTheme --> " + hasTheme);
        // hasTheme is set by clearTitle; in this half the active theme's top_pic and
        // top_channel_pic items can override bar and icon.
        if (hasTheme) {
            if (channelList != null && (BaseTypeUtils.getElementFromList(channelList.listChannel,
                    position) != null)) {
                final Channel channel = BaseTypeUtils.getElementFromList(channelList.listChannel,
                        position);
                // Channel 3000 with the theme on and a top_pic item: mType "1" shows the image
                // built from the theme file, mType "2" hands the layout to applyTopBackground, and
                // the wall icon comes from top_channel_pic when present. It then continues below
                // to mixed style and type 2 tab colors.
                if (channel.id == 3000) {
                    if (topNavigationBgImage != null && topNavigationLayout != null) {
                        ThemeManager themeManager = ThemeManager.getInstance(activity);
                        ThemeDataBean.ThemeItemInfo topTemplate = themeManager.getItemInfo("top_pic");
                        if (themeManager.isThemeOn() && topTemplate != null) {
                            if (TextUtils.equals("1", topTemplate.mType)) {
                                Drawable topPic = ThemeDrawableUtils.createDrawable(activity, themeManager.getFilePath(topTemplate), topTemplate.mDefaultUnChecked);
                                topNavigationBgImage.setVisibility(View.VISIBLE);
                                topNavigationBgImage.setImageDrawable(topPic);
                            } else if (TextUtils.equals("2", topTemplate.mType)) {
                                topNavigationBgImage.setVisibility(View.GONE);
                                themeManager.applyTopBackground(topNavigationLayout, topTemplate);
                            }
                            if (ThemeManager.getInstance(activity).hasItem("top_channel_pic")) {
                                themeManager.loadPicture(channelWallIconImage, "top_channel_pic", false);
                            } else {
                                channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                            }
                        } else {
                            // Theme off or without top_pic: the bar follows the page's list
                            // scroll, one fixed color when the FirstPageFragment's
                            // firstVisibleItem is not 0 and transparent at the top; any other
                            // fragment, including null, leaves the background untouched. White
                            // icon, white style and white tabs follow, then an early return.
                            if (fragment instanceof FirstPageFragment) {
                                if (((FirstPageFragment) fragment).firstVisibleItem != 0) {
                                    LogInfo.log("wanghao_切换", "切回来的时候listview不在顶");
                                    topNavigationBgImage.setVisibility(View.GONE);
                                    topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                                            .getColor(R.color.letv_color_2C3242));
                                } else {
                                    topNavigationBgImage.setVisibility(View.GONE);
                                    topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                                            .getColor(R.color.transparent));
                                }
                            }
                            channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                            if (animalController != null) {
                                animalController.setWhiteStyle();
                            }
                            tabAdapter.themeApplied = false;
                            tabAdapter.navColorApplied = true;
                            updateTabColors(0);
                            sendStatusBarMessage(false);
                            return;
                        }
                    }
                    // Also reached when either bar view is null, which skips the bar changes.
                    if (animalController != null) {
                        animalController.setMixedStyle();
                    }
                    tabAdapter.themeApplied = false;
                    tabAdapter.navColorApplied = true;
                    updateTabColors(2);
                } else if (channel.channelTheme != null) {
                    // A channel top color other than -100 paints the bar directly with the black
                    // icon and style; otherwise the theme's top_pic decides, and without it the
                    // bar gets a fixed color resource.
                    int barColor = EpisodeTitleUtils.getIntColor(channel.channelTheme.channelTopColorValue);
                    if (barColor != -100) {
                        topNavigationBgImage.setVisibility(View.GONE);
                        topNavigationLayout.setBackgroundColor(barColor);
                        channelWallIconImage.setImageResource(R.drawable.black_wall_icon);
                        if (animalController != null) {
                            animalController.setBlackStyle();
                        }
                        tabAdapter.themeApplied = false;
                    } else {
                        ThemeManager themeManager = ThemeManager.getInstance(activity);
                        ThemeDataBean.ThemeItemInfo topTemplate = themeManager.getItemInfo("top_pic");
                        if (themeManager.isThemeOn() && topTemplate != null) {
                            if (TextUtils.equals("1", topTemplate.mType)) {
                                Drawable topPic = ThemeDrawableUtils.createDrawable(activity, themeManager.getFilePath(topTemplate), topTemplate.mDefaultUnChecked);
                                topNavigationBgImage.setVisibility(View.VISIBLE);
                                topNavigationBgImage.setImageDrawable(topPic);
                            } else if (TextUtils.equals("2", topTemplate.mType)) {
                                topNavigationBgImage.setVisibility(View.GONE);
                                themeManager.applyTopBackground(topNavigationLayout, topTemplate);
                            }
                            if (ThemeManager.getInstance(activity).hasItem("top_channel_pic")) {
                                themeManager.loadPicture(channelWallIconImage, "top_channel_pic", false);
                            } else {
                                channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                            }
                            if (animalController != null) {
                                animalController.setMixedStyle();
                            }
                            tabAdapter.themeApplied = false;
                        } else {
                            topNavigationBgImage.setVisibility(View.GONE);
                            topNavigationLayout.setBackgroundColor(BaseApplication.getInstance()
                                    .getResources().getColor(R.color.letv_color_f0f5f6f7));
                            channelWallIconImage.setImageResource(R.drawable.black_wall_icon);
                            if (animalController != null) {
                                animalController.setBlackStyle();
                            }
                            tabAdapter.themeApplied = false;
                        }
                    }
                    // Tab colors: the channel's own pair wins when both values convert; next comes
                    // the theme's top_navigation_color item through updateTabColors(2); last,
                    // black through updateTabColors(1).
                    if (EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue) != -100 &&
                            EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue) != -100) {
                        tabAdapter.navColorApplied = false;
                        applyChannelThemeColors(channel);
                    } else {
                        ThemeManager themeManager = ThemeManager.getInstance(BaseApplication.getInstance());
                        ThemeDataBean.ThemeItemInfo tabInfo = themeManager.getItemInfo("top_navigation_color");
                        if (themeManager.isThemeOn() && tabInfo != null) {
                            tabAdapter.navColorApplied = true;
                            updateTabColors(2);
                        } else {
                            tabAdapter.navColorApplied = false;
                            updateTabColors(1);
                        }
                    }
                } else {
                    // Channels without channelTheme use the theme's top_pic when present, then
                    // mixed style with theme tab colors; without it they get the fixed bar color,
                    // black icon and black tabs and return early.
                    if (topNavigationBgImage != null && topNavigationLayout != null) {
                        ThemeManager themeManager = ThemeManager.getInstance(activity);
                        ThemeDataBean.ThemeItemInfo topTemplate = themeManager.getItemInfo("top_pic");
                        if (themeManager.isThemeOn() && topTemplate != null) {
                            if (TextUtils.equals("1", topTemplate.mType)) {
                                Drawable topPic = ThemeDrawableUtils.createDrawable(activity, themeManager.getFilePath(topTemplate), topTemplate.mDefaultUnChecked);
                                topNavigationBgImage.setVisibility(View.VISIBLE);
                                topNavigationBgImage.setImageDrawable(topPic);
                            } else if (TextUtils.equals("2", topTemplate.mType)) {
                                topNavigationBgImage.setVisibility(View.GONE);
                                themeManager.applyTopBackground(topNavigationLayout, topTemplate);
                            }
                            if (ThemeManager.getInstance(activity).hasItem("top_channel_pic")) {
                                themeManager.loadPicture(channelWallIconImage, "top_channel_pic", false);
                            } else {
                                channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                            }
                        } else {
                            topNavigationBgImage.setVisibility(View.GONE);
                            topNavigationLayout.setBackgroundColor(BaseApplication.getInstance()
                                    .getResources().getColor(R.color.letv_color_f0f5f6f7));
                            channelWallIconImage.setImageResource(R.drawable.black_wall_icon);
                            if (animalController != null) {
                                animalController.setBlackStyle();
                            }
                            tabAdapter.themeApplied = false;
                            tabAdapter.navColorApplied = false;
                            updateTabColors(1);
                            sendStatusBarMessage(false);
                            return;
                        }
                    }
                    if (animalController != null) {
                        animalController.setMixedStyle();
                    }
                    tabAdapter.themeApplied = false;
                    tabAdapter.navColorApplied = true;
                    updateTabColors(2);
                }
                sendStatusBarMessage(false);
            } else {
                // No channel at this index, such as the leading position: a fixed bar color, white
                // icon, white style and white tabs, and the status bar message sent is true.
                if (topNavigationBgImage != null && topNavigationLayout != null) {
                    topNavigationBgImage.setVisibility(View.GONE);
                    topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                            .getColor(R.color.letv_color_000000));
                }
                channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                if (animalController != null) {
                    animalController.setWhiteStyle();
                }
                tabAdapter.themeApplied = true;
                tabAdapter.navColorApplied = true;
                updateTabColors(0);
                sendStatusBarMessage(true);
            }
        } else {
            // Without a theme the same four cases use fixed styles: channel 3000 follows the
            // page's list scroll, themed channels use their own top and tab colors with a fixed
            // bar color as fallback, other channels get that fixed bar color with black tabs, and
            // an index with no channel gets the white style.
            if (channelList != null && (BaseTypeUtils.getElementFromList(channelList.listChannel, position) != null)) {
                final Channel channel = BaseTypeUtils.getElementFromList(channelList.listChannel, position);
                if (channel.id == 3000) {
                    if (topNavigationBgImage != null && topNavigationLayout != null) {
                        if (fragment instanceof FirstPageFragment) {
                            if (((FirstPageFragment) fragment).firstVisibleItem != 0) {
                                LogInfo.log("wanghao_切换", "切回来的时候listview不在顶");
                                topNavigationBgImage.setVisibility(View.GONE);
                                topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                                        .getColor(R.color.letv_color_2C3242));
                            } else {
                                topNavigationBgImage.setVisibility(View.GONE);
                                topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                                        .getColor(R.color.transparent));
                            }
                        }
                    }
                    channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                    if (animalController != null) {
                        animalController.setWhiteStyle();
                    }
                    tabAdapter.themeApplied = false;
                    tabAdapter.navColorApplied = true;
                    updateTabColors(0);
                } else if (channel.channelTheme != null) {
                    // A usable channel top color paints the bar, otherwise a fixed color resource
                    // does. Either way the icon and style are black, and tab colors come from the
                    // channel when both convert, else black.
                    int barColor = EpisodeTitleUtils.getIntColor(channel.channelTheme.channelTopColorValue);
                    if (barColor != -100) {
                        topNavigationBgImage.setVisibility(View.GONE);
                        topNavigationLayout.setBackgroundColor(barColor);
                    } else {
                        if (topNavigationBgImage != null && topNavigationLayout != null) {
                            topNavigationBgImage.setVisibility(View.GONE);
                            topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                                    .getColor(R.color.letv_color_f0f5f6f7));
                        }
                    }
                    channelWallIconImage.setImageResource(R.drawable.black_wall_icon);
                    if (animalController != null) {
                        animalController.setBlackStyle();
                    }
                    tabAdapter.themeApplied = false;
                    tabAdapter.navColorApplied = false;
                    if (EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue) != -100 &&
                            EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue) != -100) {
                        applyChannelThemeColors(channel);
                    } else {
                        updateTabColors(1);
                    }

                } else {
                    if (topNavigationBgImage != null && topNavigationLayout != null) {
                        topNavigationBgImage.setVisibility(View.GONE);

                        topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                                .getColor(R.color.letv_color_f0f5f6f7));
                    }
                    channelWallIconImage.setImageResource(R.drawable.black_wall_icon);
                    if (animalController != null) {
                        animalController.setBlackStyle();
                    }
                    tabAdapter.themeApplied = false;
                    tabAdapter.navColorApplied = false;
                    updateTabColors(1);
                }
                sendStatusBarMessage(false);
            } else {
                if (topNavigationBgImage != null && topNavigationLayout != null) {
                    topNavigationBgImage.setVisibility(View.GONE);
                    topNavigationLayout.setBackgroundColor(BaseApplication.getInstance().getResources()
                            .getColor(R.color.letv_color_000000));
                }
                channelWallIconImage.setImageResource(R.drawable.white_wall_icon);
                if (animalController != null) {
                    animalController.setWhiteStyle();
                }
                tabAdapter.themeApplied = true;
                tabAdapter.navColorApplied = true;
                updateTabColors(0);
                sendStatusBarMessage(true);
            }
        }
    }

    /**
     * Same rebuild as reloadChannelNavigation but unconditional: it neither checks nor clears the
     * channel navigation change preference. onHiddenChanged calls it when needUpdateAfterFolder is
     * set; without an application list or adapter it shows a data error instead.
     */
    public void rebuildChannelsAfterFolder() {
        ChannelListBean baseChannelList = BaseApplication.getInstance().getChannelList();
        if (baseChannelList != null && pagerAdapter != null) {
            channelList = new ChannelListBean();
            for (int i = 0; i < baseChannelList.listChannel.size(); i++) {
                if (baseChannelList.listChannel.get(i) != null && baseChannelList.listChannel.get(i).top == 0) {
                    channelList.listChannel.add(baseChannelList.listChannel.get(i));
                    channelList.getChannelMap().put(String.valueOf(baseChannelList.listChannel.get(i).id),
                            baseChannelList.listChannel.get(i));
                }
            }
            animalController.setChannelList(channelList);
            pagerAdapter = new ChannelDetailPagerAdapter(getChildFragmentManager(), activity);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setChannelList(channelList);
            tabAdapter.bindViewPager(viewPager);
            IndicatorPagerBinder.bind(magicIndicator, viewPager);
            commonNavigator.notifyDataSetChanged();
            // id starts empty, so selection always falls back to the channel current before the
            // rebuild, when there is one.
            String id = "";
            if (TextUtils.isEmpty(id) && currentChannel != null) {
                id = String.valueOf(currentChannel.id);
                LogInfo.log("wanghao1205", " cid : " + id);
            }
            if (!TextUtils.isEmpty(id)) {
                showTitle(id);
            }
        } else {
            loadLayout.dataError(false);
        }
    }

    /**
     * Returns false until initViewPage has built the adapter. Otherwise the current page decides,
     * checked in this order: a HomeBaseFragment returns its scrollToTop result, a PanelHost
     * returns whether its panel is visible and refreshes the panel when it is not, then
     * LoadableFragment, FindDetailHost and BackPressHandler pages answer through their own
     * methods. Any other page, or none, gives true.
     */
    @Override
    public boolean isEmpty() {
        // pagerAdapter 为空说明页面还未初始化完成
        if (null == pagerAdapter) {
            return false;
        }
        LetvBaseFragment fragment = getCurrentFragment();
        boolean handled = true;
        if (fragment instanceof HomeBaseFragment) {
            handled = ((HomeBaseFragment) fragment).scrollToTop();
        } else if (fragment instanceof PanelHost) {
            PanelHost panelHost = (PanelHost) fragment;
            handled = panelHost.isPanelVisible();
            if (!handled) {
                panelHost.refreshPanel();
            }
        } else if (fragment instanceof LoadableFragment) {
            handled = ((LoadableFragment) fragment).isLoaded();
        } else if (fragment instanceof FindDetailHost) {
            handled = ((FindDetailHost) fragment).isEmpty();
        } else if (fragment instanceof BackPressHandler) {
            handled = ((BackPressHandler) fragment).handleBackPress();
        }
        return handled;
    }

    /**
     * Status 1 always starts a channel load; status 2 loads only when the previous load used
     * status 1; status 3 loads through the PrileTra path; other values start nothing. Example:
     * setTab(1) then setTab(2) reloads and stores 2, so a further setTab(2) does nothing until
     * another status 1 load.
     */
    @Override
    public void setTab(int status) {
        LogInfo.log("wanghao9999", "initNavigation ---> " + status);
        if ((status == 2 && navigationType == 1)
                || status == 1) {
            animalController.reset();
            // A pending coolStartForChannel flag is consumed once and skips the loading state;
            // otherwise the load layout shows loading and setLoadingEnabled(false) is called on
            // the manager.
            if (BaseApplication.getInstance().coolStartForChannel) {
                BaseApplication.getInstance().coolStartForChannel = false;
            } else {
                loadLayout.loading(false);
                ChannelDataManager.getInstance().setLoadingEnabled(false);
            }
            // The manager's cache is cleared before each status 1, 2 or 3 load.
            ChannelDataManager.getInstance().clearCache();
            navigationType = status;
            LogInfo.log("wanghao1205", "getNavigation");
            loadChannels();
        } else if (status == 3) {
            animalController.reset();
            ChannelDataManager.getInstance().clearCache();
            ChannelDataManager.getInstance().setLoadingEnabled(false);
            navigationType = status;
            LogInfo.log("wanghao1205", "getNavigation2");
            loadChannelsAfterPrileTra();
        }

        // The shadow is updated for every status, even when no load starts: hidden in PrileTra
        // mode, shown otherwise.
        if (PreferencesManager.getInstance().getPrileTraEnable()) {
            channelWallShadow.setVisibility(View.INVISIBLE);
        } else {
            channelWallShadow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns the pager to the first channel position without animation; nothing happens before
     * the adapter exists or when already there.
     */
    @Override
    public void release() {
        if (pagerAdapter != null && viewPager != null) {
            if (currentPosition != hotSpotOffset) {
                viewPager.setCurrentItem(hotSpotOffset, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the channel wall request, 1001, returning 1002 with data triggers a reload. The
        // extra key is spelled "chnnel_ID", and a null value is treated by reloadChannelNavigation
        // like an empty id.
        if (requestCode == 1001 && resultCode == 1002 && data != null) {
            String id = data.getStringExtra("chnnel_ID");
            reloadChannelNavigation(id);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A ChannelWebViewFragment page is checked first and a PanelHost page next; any other page
        // lets the press through by returning false.
        LetvBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof ChannelWebViewFragment) {
            return ((ChannelWebViewFragment) fragment).handleBackPress();
        }

        if (fragment instanceof PanelHost) {
            return ((PanelHost) fragment).onBackPressed();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; nothing is rebuilt here.
        super.onConfigurationChanged(newConfig);
        LogInfo.log("chenbo7-- newConfig.orientation", "" + newConfig.orientation);
        LogInfo.log("chenbo7--isLandscape", "" + UIsUtils.isLandscape());
    }

    /**
     * The panel is hidden through getCurrentFragment before pagerAdapter.release, since that
     * lookup needs the adapter. Static state is then reset and all observers of the shared
     * eventObservable are removed, followed by the five message subscriptions, message ids 234 and
     * 235, the network receiver and the RxBus subscription. ChannelDataManager's cache is kept
     * only when isNewLeading() returns true.
     */
    @Override
    public void onDestroy() {
        AlbumPlayManager.onDestroyByContext(activity);
        if (pagerAdapter != null) {
            LetvBaseFragment fragment = getCurrentFragment();
            if (fragment instanceof PanelHost) {
                ((PanelHost) fragment).hidePanel();
            }
            pagerAdapter.release();
        }
        if (animalController != null) {
            animalController.release();
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (magicIndicator != null) {
            magicIndicator.removeAllViews();
            magicIndicator = null;
        }
        pendingRefresh = false;
        currentPageIndex = 0;
        eventObservable.deleteObservers();
        LeMessageManager.getInstance().unregisterRx(refreshSubscription);
        LeMessageManager.getInstance().unregisterRx(themeSubscription);
        LeMessageManager.getInstance().unregisterRx(posterSubscription);
        LeMessageManager.getInstance().unregisterRx(searchSubscription);
        LeMessageManager.getInstance().unregisterRx(colorSubscription);
        LeMessageManager.getInstance().unRegister(234);
        LeMessageManager.getInstance().unRegister(235);
        getActivity().unregisterReceiver(networkReceiver);
        channelList = null;
        HomeBlockCache.clearBlockCache();
        FirstPageFragment.recordPlayed = false;
        if (!LetvConfig.isNewLeading()) {
            ChannelDataManager.getInstance().clearCache();
        }
        ChannelDataManager.getInstance().setLoadingEnabled(false);
        if (rxSubscriptions != null) {
            rxSubscriptions.unsubscribe();
        }
        rxSubscriptions = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts a ReloadEvent to observers each time the view is destroyed, which happens before
        // onDestroy removes them.
        eventObservable.notifyObservers(new HomeFragment.ReloadEvent());
    }

    /**
     * Forwards the hidden state to the current page, then posts HiddenEvent or ShowEvent according
     * to the inherited mIsHidden flag. When shown, a pending needUpdateAfterFolder triggers
     * rebuildChannelsAfterFolder, and a set channel navigation change preference triggers
     * reloadChannelNavigation; if both apply, the pager is rebuilt twice in that order.
     * animalController is told the new visibility last.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pagerAdapter != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onHiddenChanged(hidden);
            }
        }
        if (mIsHidden) {
            eventObservable.notifyObservers(new HomeFragment.HiddenEvent());
        } else {
            eventObservable.notifyObservers(new HomeFragment.ShowEvent());
        }
        if (!mIsHidden && needUpdateAfterFolder) {
            LogInfo.log("wanghao1205", "HomeFragment  onHiddenChanged  needUpdateUIAfterFolder: " + needUpdateAfterFolder);

            needUpdateAfterFolder = false;
            rebuildChannelsAfterFolder();
        }
        LogInfo.log("wanghao1205", "HomeFragment  onHiddenChanged  mIsHidden: " + mIsHidden);
        if (!hidden && PreferencesManager.getInstance().getChannelNavigationChange()) {
            reloadChannelNavigation("");
        }
        if (animalController != null) {
            animalController.setVisible(!hidden);
        }
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        // Repeated states are dropped. isTop is true only for SCROLL_STATE_IDLE, so dragging and
        // settling both send false.
        if (scrollState == this.scrollState) {
            return;
        }
        this.scrollState = scrollState;
        sendScrollStateEvent(scrollState == ViewPager.SCROLL_STATE_IDLE);
        if (animalController != null) {
            animalController.onPageScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (animalController != null) {
            animalController.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        LogInfo.log("wanghao666", "onPageSelected  --> " + position);
        // Reselecting the same page does nothing. initViewPage sets currentPosition to -1 first, so
        // the initial selection always runs.
        if (currentPosition == position) {
            return;
        }
        // The outgoing page is looked up before currentPosition changes, so its player is
        // released; while the -1 sentinel holds there is no outgoing page.
        LetvBaseFragment page1 = currentPosition < 0 ? null : getCurrentFragment();
        if (page1 instanceof HomeBaseFragment) {
            ((HomeBaseFragment) page1).releasePlayer(true);
        }

        // currentPosition must change before the second getCurrentFragment call, which then
        // returns the incoming page and hands it to animalController.
        currentPosition = position;
        currentPageIndex = currentPosition;
        LetvBaseFragment page = getCurrentFragment();
        eventObservable.notifyObservers(new HomeFragment.PageSelectedEvent());
        tabAdapter.onPageSelected(position);
        animalController.onPageSelected(position);
        // A position with no channel, such as the leading position, keeps the previous
        // currentChannel.
        if (BaseTypeUtils.getElementFromList(channelList.listChannel,
                position - hotSpotOffset) != null) {
            currentChannel = channelList.listChannel.get(position - hotSpotOffset);
        }
        updatePageTheme(position - hotSpotOffset, page);
        // HeaderFlag carries isLoaded(), which is true when the new position maps to no channel.
        if (isLoaded()) {
            RxBus.getInstance().send(new HeaderFlag(true));
        } else {
            RxBus.getInstance().send(new HeaderFlag(false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, resume and stop are each mirrored to observers as marker events.
        eventObservable.notifyObservers(new HomeFragment.PauseEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player found for this activity is resumed before animalController, which resumes
        // only while the fragment is not hidden.
        if (AlbumPlayManager.findInstance(activity) != null) {
            AlbumPlayManager.findInstance(activity).onResumePlayer();
        }
        if (animalController != null && !mIsHidden) {
            animalController.resume();
        }
        eventObservable.notifyObservers(new HomeFragment.ResumeEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        eventObservable.notifyObservers(new HomeFragment.StopEvent());
    }

    /**
     * Requests the channel list. The callback answers a null or empty list, or a destroyed view
     * (viewPager is null after onDestroy), with a network error. Otherwise it builds a new
     * channelList from non-null channels with top == 0 and passes pic2 of channel 1000 to
     * setVipPageGif whatever its top. It then runs initViewPage and stores the unfiltered data as
     * the application-wide list that reloadChannelNavigation and rebuildChannelsAfterFolder filter
     * again.
     */
    private void loadChannels() {
        ChannelDataManager.getInstance().loadChannels(
                BaseApplication.getInstance(),
                false,
                new ChannelDataManager.ChannelDataCallback() {
                    @Override
                    public void onChannelsLoaded(ChannelListBean data) {
                        if (data == null
                                || BaseTypeUtils.isListEmpty(data.listChannel)
                                || viewPager == null) {
                            loadLayout.netError(false);
                            return;
                        }
                        channelList = new ChannelListBean();
                        indicatorLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.listChannel.size(); i++) {
                            if (data.listChannel.get(i) == null) {
                                continue;
                            }
                            if (data.listChannel.get(i).top == 0) {
                                channelList.listChannel.add(data.listChannel.get(i));
                                channelList.getChannelMap().put(String.valueOf
                                                (data.listChannel.get(i).id),
                                        data.listChannel.get(i));
                            }
                            if (data.listChannel.get(i).id == 1000) {
                                PreferencesManager.getInstance().setVipPageGif(data.listChannel.get(i).pic2);
                            }
                        }
                        channelList.hotYouKuChannel = data.hotYouKuChannel; // 设置热点数据
                        animalController.setChannelList(channelList);
                        initViewPage();
                        BaseApplication.getInstance().setChannelList(data);
                    }
                });
    }

    /**
     * Same as loadChannels but through loadChannelsAfterPrileTra, and it records the outcome:
     * failure sets the AfterPrileTraChanged preference, so the next onViewCreated chooses status 3
     * again, and makes the load layout visible; success clears the preference.
     */
    private void loadChannelsAfterPrileTra() {
        ChannelDataManager.getInstance().loadChannelsAfterPrileTra(
                BaseApplication.getInstance(),
                false,
                new ChannelDataManager.ChannelDataCallback() {
                    @Override
                    public void onChannelsLoaded(ChannelListBean data) {
                        if (data == null
                                || BaseTypeUtils.isListEmpty(data.listChannel)
                                || viewPager == null) {
                            PreferencesManager.getInstance().setAfterPrileTraChanged(true);
                            loadLayout.netError(false);
                            loadLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        PreferencesManager.getInstance().setAfterPrileTraChanged(false);
                        channelList = new ChannelListBean();
                        indicatorLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.listChannel.size(); i++) {
                            if (data.listChannel.get(i) == null) {
                                continue;
                            }
                            if (data.listChannel.get(i).top == 0) {
                                channelList.listChannel.add(data.listChannel.get(i));
                                channelList.getChannelMap().put(String.valueOf
                                                (data.listChannel.get(i).id),
                                        data.listChannel.get(i));
                            }
                            if (data.listChannel.get(i).id == 1000) {
                                PreferencesManager.getInstance().setVipPageGif(data.listChannel.get(i).pic2);
                            }
                        }
                        channelList.hotYouKuChannel = data.hotYouKuChannel; // 设置热点数据
                        animalController.setChannelList(channelList);
                        initViewPage();
                        BaseApplication.getInstance().setChannelList(data);
                    }
                });

    }

    /**
     * Sends message 28003 with the flag; updatePageTheme passes true only for positions without a
     * channel.
     */
    public void sendStatusBarMessage(boolean isBlack) {
        LeMessageManager.getInstance().sendMessageByRx(
                new LeResponseMessage(28003, isBlack));
    }

    /**
     * Marker events posted to eventObservable; they carry no data, so observers tell them apart by
     * type.
     */
    public static class ShowEvent {
    }

    public static class HiddenEvent {
    }

    /**
     * Posted when message 233 arrives and on each onDestroyView.
     */
    public static class ReloadEvent {

    }

    public static class StopEvent {
    }

    public static class ResumeEvent {
    }

    public static class PauseEvent {

    }

    public static class PageSelectedEvent {

    }

    /**
     * Sent over RxBus by sendScrollStateEvent; isTop is true when the pager has come to rest.
     */
    public static class ListTopEvent {
        public boolean isTop;

        public ListTopEvent(boolean isTop) {
            this.isTop = isTop;
        }
    }

    /**
     * Received from RxBus in subscribeRxBus, where pageId is compared with each channel's pageid.
     */
    public static class PageIdEvent {
        public String pageId;
    }

    /**
     * Posted when message 236 arrives.
     */
    public static class ColorRefreshEvent {
    }

    /**
     * Handle for the message 28001 subscription made in initView, released in onDestroy with the
     * others.
     */
    private LeSubject colorSubscription;

}
