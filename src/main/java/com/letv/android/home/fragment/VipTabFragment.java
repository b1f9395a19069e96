/*
 * Hosts the VIP tab: it fetches the channel list from ChannelDataManager, keeps the channels whose
 * top flag is 0, and shows them as ViewPager pages under a MagicIndicator tab strip. onCreateView
 * inflates the layout, and onViewCreated runs initViews, which sizes the header, subscribes to
 * message 28002 and calls reloadChannels. The load callback refills channelList and calls
 * setupViewPager, which builds a fresh adapter and navigator and jumps to the channel with id
 * 1000. Each page change goes through onPageSelected to onChannelSelected, which recolors the tabs
 * and swaps the header background, while scroll-state changes are broadcast on RxBus. The
 * FragmentController methods let the host check, reset and place the tab, and the public static
 * fields are shared by every instance.
 */
package com.letv.android.home.fragment;

import tabindicator.ChannelTabStyle;
import indicator.IndicatorPagerBinder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.syrenex.FragmentController;
import app.home.page.ChannelDataManager;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.view.MainTopBaseNavigationView;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator;
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.letv.android.home.R;
import com.letv.android.home.adapter.ChannelTabAdapter;
import com.letv.android.home.adapter.VipChannelDetailPagerAdapter;
import com.letv.core.BaseApplication;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class VipTabFragment extends LetvBaseFragment implements ViewPager.OnPageChangeListener, FragmentController {

    private View rootView;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Public static, so it is shared by all instances: onPageSelected sets it to the selected
     * page, and onDestroy resets it to 0.
     */
    public static int currentPageIndex;
    private PublicLoadLayout loadLayout;
    /**
     * Holds only the filtered channels. Its list and id map are cleared and refilled in place on
     * each successful load, and both are read by setupViewPager and the touch listener.
     */
    private ChannelListBean channelList = new ChannelListBean();
    private CommonNavigator navigator;
    private VipChannelDetailPagerAdapter pagerAdapter;
    /**
     * Index of the home tab that setupViewPager chose. release() returns the pager to this page.
     */
    private int currentIndex;
    /**
     * Last pager scroll state reported. It starts at 0, the value of ViewPager.SCROLL_STATE_IDLE,
     * so a first report of idle is dropped as unchanged.
     */
    private int scrollState;

    private int containerId;
    private ChannelTabStyle tabStyle;
    private View navigationBg, scrollBg;
    private ImageView navigationBgImage;
    private ScrollStateEvent scrollStateEvent;
    private MainTopBaseNavigationView navigationView;

    /**
     * Public static flag set to true in onViewCreated. Nothing in this class sets it back to
     * false.
     */
    public static boolean viewCreated;

    private boolean firstLoad = true;
    private int selectedPosition = 0;
    /**
     * Theme key of the channel last themed. It starts empty, becomes "-1" after the channel with
     * id 1000 is themed, and otherwise becomes the channel's configId. onChannelSelected skips any
     * channel whose configId equals it.
     */
    private String selectedConfigId = "";
    private LeSubject messageSubscription;
    private View topView;


    private void initViews() {
        topView = rootView.findViewById(R.id.top_view);
        // Makes this view a spacer the height of the status bar, so the content below starts under
        // it.
        topView.getLayoutParams().height = UIsUtils.getStatusBarHeight();
        navigationBg = rootView.findViewById(R.id.vip_navigation_bg);
        scrollBg = rootView.findViewById(R.id.vip_scroll_bg);
        View navigationBg1 = rootView.findViewById(R.id.vip_navigation_bg1);
        // The header backgrounds cover the status bar plus a 44dp bar. For example, a 24px status
        // bar at density 3 gives 24 + 132 = 156px.
        navigationBg1.getLayoutParams().height = UIsUtils.getStatusBarHeight() + UIsUtils.dipToPx(44.0F);
        navigationView = (MainTopBaseNavigationView) rootView.findViewById(R.id.vip_navigation);
        navigationBgImage = (ImageView) rootView.findViewById(R.id.top_navigation_bg);
        navigationBgImage.getLayoutParams().height = UIsUtils.getStatusBarHeight() + UIsUtils.dipToPx(44.0F);
        viewPager = (ViewPager) rootView.findViewById(R.id.vip_channel_viewpager);
        indicator = (MagicIndicator) rootView.findViewById(R.id.vip_channel_indicator);
        loadLayout = (PublicLoadLayout) rootView.findViewById(R.id.public_laod_layout);
        // Color 0 is fully transparent, so the header shows through the loading layout.
        loadLayout.setBackgroundColor(0);
        navigationView.setImagesVisibility(MainTopBaseNavigationView.ImagesVisibility.VIP);

        // The same listener watches both the pager and the root view. It always returns false, so
        // the pager's own swipe handling is unaffected.
        viewPager.setOnTouchListener(touchListener);
        rootView.setOnTouchListener(touchListener);

        // Shows the loading state. It stays up until setupViewPager finishes it or the load
        // callback switches it to netError.
        loadLayout.loading(false);

        // Any earlier subscription from a previous view is unregistered first; the current one
        // stays registered until onDestroy unregisters it. The payload must be a
        // Boolean: true gives the solid scroll background, false the translucent drawable. Any
        // other payload is ignored.
        if (messageSubscription != null) {
            LeMessageManager.getInstance().unregisterRx(messageSubscription);
        }
        // Only payloads with id 28002 reach this callback, and the subscription delivers them on
        // the main thread, so views can be changed directly.
        messageSubscription = LeMessageManager.getInstance().registerRxOnMainThread(28002).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage leResponseMessage) {
                if (leResponseMessage.getData() instanceof Boolean) {
                    if ((Boolean) leResponseMessage.getData()) {
                        LogInfo.log("leiting_切换", "收到消息----------出颜色");
                        if (scrollBg != null)
                            scrollBg.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_FF181C21));
                    } else {
                        LogInfo.log("leiting_切换", "收到消息----------变透明");
                        if (scrollBg != null)
                            scrollBg.setBackgroundResource(R.drawable.vip_navigation_bg);
                    }
                }
            }
        });

        reloadChannels();

    }

    /**
     * Looks up the page at selectedPosition. Any exception, for example a NullPointerException
     * while pagerAdapter is still null before the first load, turns into a null result, so callers
     * must check for null or use instanceof.
     */
    private LetvBaseFragment getCurrentFragment() {
        try {
            return (LetvBaseFragment) pagerAdapter.getItem(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like getCurrentFragment but for any index. It returns null on any exception thrown by
     * the lookup or the cast.
     */
    private LetvBaseFragment getFragmentAt(int position) {
        try {
            return (LetvBaseFragment) pagerAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Tracking is skipped when a channel exists at index selectedPosition + 1 -
            // currentIndex. With both values at 2 that is index 1, so the listener returns at once
            // whenever the list has at least two channels.
            if (BaseTypeUtils.getElementFromList(channelList.listChannel, selectedPosition + 1 - currentIndex) != null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move that arrives without a recorded down (value 0) takes its x as the
                    // starting point instead.
                    if (touchDownX == 0) {
                        touchDownX = (int) event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchDownX = 0;
                    break;
            }
            return false;
        }
    };

    /**
     * 点击down的x坐标
     */
    private int touchDownX;

    /*设置viewPager*/
    private void setupViewPager() {
        // A new adapter is built on every successful load, for example after a fold change, and it
        // replaces the previous one on the pager.
        pagerAdapter = new VipChannelDetailPagerAdapter(getChildFragmentManager(), context);
        pagerAdapter.updateChannels(channelList.listChannel);
        viewPager.setAdapter(pagerAdapter);

        // The tab adapter starts with gray unselected and gold selected titles. onChannelSelected
        // overwrites both colors right after, for the chosen channel.
        ChannelTabStyle titleStyle = new ChannelTabAdapter();
        titleStyle.setTitleEnabled(Boolean.TRUE);
        titleStyle.setUnSelectedColor(ContextCompat.getColor(BaseApplication.getInstance(),
                R.color.letv_color_ff9b9b9b));
        titleStyle.setSelectedColor(Color.parseColor("#C8A06C"));
        titleStyle.bindViewPager(viewPager);
        tabStyle = titleStyle;

        navigator = new CommonNavigator(context);
        navigator.setTitleMode(true);
        navigator.setSkimOver(false);
        navigator.setFollowTouch(false);
        navigator.setNeedAverage(false);

        navigator.setAdapter(titleStyle);
        indicator.setNavigator(navigator);
        // Links the indicator to the pager's scroll and selection, so tabs and pages move
        // together.
        IndicatorPagerBinder.bind(indicator, viewPager);
        // Builds the tab views from titleStyle. This must come after the navigator is attached to
        // the indicator.
        navigator.notifyDataSetChanged();

        loadLayout.finish();
        loadLayout.setVisibility(View.GONE);

        // Opens on the VIP channel (1000, the VipFragment page) on every reload; release() uses
        // this as the "home" tab to return to.
        currentIndex = Math.max(0, channelList.listChannel.indexOf(channelList.getChannelMap().get("1000")));
        viewPager.addOnPageChangeListener(this);
        // With animation off, a page already at the index may not trigger onPageSelected, so the
        // channel's theme is applied explicitly below.
        viewPager.setCurrentItem(currentIndex, false);
        // selectedPosition is set before theming, so a later onPageSelected for the same index
        // returns early and does not repeat the work.
        selectedPosition = currentIndex;
        onChannelSelected(currentIndex);
    }

    /**
     * Recolors the tab titles and header for the channel at the given page. The channel with id
     * 1000 gets fixed white and gold titles and the plain background view. Every other channel
     * gets its theme's colors and background picture, or the defaults when it has no theme.
     */
    public void onChannelSelected(int currentIndex) {
        ChannelListBean.Channel channel = pagerAdapter.getChannel(currentIndex);

        // Repeated selections of a channel with an unchanged configId are ignored, so the header
        // is not reloaded.
        if ((channel != null && selectedConfigId.equals(channel.configId))) {
            return;
        }

        /**当前是vip频道*/
        if (channel.id == 1000) {
            LetvBaseFragment fragment = getFragmentAt(currentIndex);
            if (fragment instanceof VipFragment) {
                // Matches the 28002 message handler: the solid color is used once the list has
                // scrolled past its first item, and the translucent drawable is used at the top.
                if (((VipFragment) fragment).lastScrollFirstItem != 0) {
                    LogInfo.log("leiting_切换", "收到消息----------出颜色");
                    if (scrollBg != null)
                        scrollBg.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.letv_color_FF181C21));
                } else {
                    LogInfo.log("leiting_切换", "收到消息----------变透明");
                    if (scrollBg != null)
                        scrollBg.setBackgroundResource(R.drawable.vip_navigation_bg);
                }
            }
            tabStyle.setUnSelectedColor(ContextCompat.getColor(BaseApplication.getInstance(),
                    R.color.letv_color_ffffff));
            tabStyle.setSelectedColor(ContextCompat.getColor(BaseApplication.getInstance(),
                    R.color.letv_color_ffdab176));
            navigationView.resetStyle();
            navigator.notifyDataSetChanged();
            navigationBgImage.setVisibility(View.GONE);
            navigationBg.setVisibility(View.VISIBLE);
            // Theming this channel always stores "-1" rather than its configId, so returning to it
            // later themes it again unless its configId is "-1".
            selectedConfigId = "-1";
        } else {
            selectedConfigId = channel.configId;
            navigationBgImage.setVisibility(View.VISIBLE);
            navigationBg.setVisibility(View.GONE);
            if (channel.channelTheme != null) {
                int tabUnSelectColor = EpisodeTitleUtils.getIntColor(channel.channelTheme.navUnSelColorValue);
                // getIntColor results equal to -100 are treated as no usable color, and the
                // default colors used in setupViewPager apply instead.
                if (tabUnSelectColor != -100) {
                    tabStyle.setUnSelectedColor(tabUnSelectColor);
                } else {
                    tabStyle.setUnSelectedColor(ContextCompat.getColor(BaseApplication.getInstance(),
                            R.color.letv_color_ff9b9b9b));
                }

                int tabSelectColor = EpisodeTitleUtils.getIntColor(channel.channelTheme.navigationColorValue);
                if (tabSelectColor != -100) {
                    tabStyle.setSelectedColor(tabSelectColor);
                } else {
                    tabStyle.setSelectedColor(Color.parseColor("#C8A06C"));
                }
                // The theme picture is scaled to fit the header image, and the placeholder is
                // shown while it loads.
                Picasso.with(context)
                        .load(channel.channelTheme.backgroundPic1)
                        .placeholder(R.drawable.top_navigation_holder)
                        .fit()
                        .into(navigationBgImage);
            } else {
                tabStyle.setUnSelectedColor(ContextCompat.getColor(BaseApplication.getInstance(),
                        R.color.letv_color_ff9b9b9b));
                tabStyle.setSelectedColor(Color.parseColor("#C8A06C"));
                navigationBgImage.setImageDrawable(BaseApplication.getInstance().getResources().getDrawable(R.drawable.top_navigation_holder));
            }
            // Redraws the tabs so the new title colors appear. applyTheme is then given the theme,
            // which may be null in this branch.
            navigator.notifyDataSetChanged();
            navigationView.applyTheme(channel.channelTheme);
        }

    }

    @Override
    public boolean isCurrent() {
        LetvBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof ChannelBaseFragment) {
            return ((ChannelBaseFragment) fragment).isAtTop();
        } else if (fragment instanceof VipChannelDetailFragment) {
            return ((VipChannelDetailFragment) fragment).scrollListToTop();
        }
        return false;
    }


    /**
     * The channel cache is cleared and a refresh is requested before loadChannelList issues the
     * load. The callback then rebuilds the pager from scratch.
     */
    public void reloadChannels() {
        ChannelDataManager.getInstance().clearCache();
        ChannelDataManager.getInstance().refresh(true);
        loadChannelList();
    }

    /**
     * 柔性屏  折叠状态发生变化
     */
    public void updateUIAfterFoldStateChanged() {
        LogInfo.log("leiting1205", "VipTabFragment  updateUIAfterFoldStateChanged！！！！ ");
        reloadChannels();
    }

    @Override
    public boolean isEmptyState() {
        LetvBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof ChannelWebViewFragment) {
            return ((ChannelWebViewFragment) fragment).handleBackPress();
        }
        return false;
    }

    @Override
    public void release() {
        // Does nothing before the first load or after onDestroy. Otherwise, off the home tab, it
        // jumps back without animation, and onPageSelected then re-themes the header.
        if (pagerAdapter != null && viewPager != null && (selectedPosition != currentIndex)) {
            viewPager.setCurrentItem(currentIndex, false);
        }
    }

    @Override
    public void onDestroy() {
        // Resetting the static index keeps a stale page number from outliving this instance.
        currentPageIndex = 0;

        if (pagerAdapter != null) {
            pagerAdapter.clearFragmentCache();
        }

        if (viewPager != null) {
            viewPager.removeAllViews();
            // Once viewPager is null, a load callback that arrives late fails its viewPager check
            // and goes to the netError branch, so it does not build on the destroyed view.
            viewPager = null;
        }

        if (indicator != null) {
            indicator.removeAllViews();
            indicator = null;
        }

        LeMessageManager.getInstance().unregisterRx(messageSubscription);
        ChannelDataManager.getInstance().refresh(true);
        super.onDestroy();
    }

    /**
     * When true, the fold-state reload waits until the fragment is shown again. onHiddenChanged
     * clears it and then runs the reload.
     */
    private boolean foldStatePending = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pagerAdapter != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                // Hiding or showing this fragment is not passed on to fragments inside its
                // ViewPager, so the current page is told directly.
                fragment.onHiddenChanged(hidden);
            }
        }
        if (!mIsHidden && foldStatePending) {
            LogInfo.log("leiting1205", "VipTabFragment onHiddenChanged updateUIAfterFoldStateChanged : ");
            foldStatePending = false;
            updateUIAfterFoldStateChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Repeated reports of the same state are dropped. Dragging then settling still sends two
        // events with idle false, and then idle sends one with idle true.
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        boolean idle = state == ViewPager.SCROLL_STATE_IDLE;
        if (scrollStateEvent == null) {
            // A single event object is created once and then reused, so subscribers get the same
            // mutable instance each time and should read idle right away.
            scrollStateEvent = new ScrollStateEvent(idle);
        }
        scrollStateEvent.idle = idle;
        RxBus.getInstance().send(scrollStateEvent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        LogInfo.log("leitingtheme", "onPageSelected -- > " + i);
        // Ignores the index already handled, including the one setupViewPager set up without going
        // through this listener.
        if (this.selectedPosition == i) {
            return;
        }
        onChannelSelected(i);
        this.selectedPosition = i;

        currentPageIndex = i;
        // Tells HomeFragment's observers that the VIP tab changed pages.
        HomeFragment.eventObservable.notifyObservers(new HomeFragment.PageSelectedEvent());
        getCurrentFragment();
        String name = "" + pagerAdapter.getPageTitle(i);
        String channelId = pagerAdapter.getChannelId(i);

        // Logs the tab switch as action "b10", with the page id derived from the channel id parsed
        // as an integer and the page title as the name.
        StatisticsUtils.statisticsActionInfo(context,
                PageIdConstant.getVipPageIdByChannelId(BaseTypeUtils.stoi(channelId)), "0", "b10", name, -1, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogInfo.log("leiting1205", "VipTabFragment onViewCreated");
        viewCreated = true;

        initViews();

        // initViews runs first, so the load has already started when this flag changes.
        firstLoad = false;
    }

    /*加载数据*/
    private void loadChannelList() {
        ChannelDataManager.getInstance().loadChannels(BaseApplication.getInstance(), true, new ChannelDataManager.ChannelDataCallback() {
            @Override
            public void onChannelsLoaded(ChannelListBean bean) {
                // A null or empty result, or a pager already destroyed, shows the network error
                // state and leaves the current tabs as they are.
                if (bean != null && !BaseTypeUtils.isListEmpty(bean.listChannel) && viewPager != null) {
                    channelList.listChannel.clear();
                    channelList.getChannelMap().clear();
                    indicator.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.listChannel.size(); i++) {
                        if (bean.listChannel.get(i) != null
                                && bean.listChannel.get(i).top == 0) {   //过滤置顶频道
                            channelList.listChannel.add(bean.listChannel.get(i));
                            // Channels are keyed by their id as a string. setupViewPager uses this
                            // map to look up "1000" and find the home tab.
                            channelList.getChannelMap().put(String.valueOf(bean.listChannel.get(i).id), bean.listChannel.get(i));
                        }
                    }
                    setupViewPager();
                } else {
                    loadLayout.netError(false);
                }
            }
        });
    }

    @Override
    public void onLoad() {

    }

    @Override
    public LetvBaseFragment getFragment() {
        return this;
    }

    @Override
    public void setPosition(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public String getTagName() {
        return "VipTabFragment";
    }

    /**
     * The payload sent on RxBus on each pager scroll-state change. idle is true only for
     * ViewPager.SCROLL_STATE_IDLE.
     */
    public static class ScrollStateEvent {
        public boolean idle;

        public ScrollStateEvent(boolean idle) {
            this.idle = idle;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the attach flag has no effect, and the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_vip_tab_layout, null, true);
        return rootView;
    }
}
