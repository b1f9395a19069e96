/*
 * Runs a looping, zoomed carousel of focus items, which are HomeMetaData content blocks and
 * AdElementMime ads, for the home tab, the VIP tab or a channel activity. createItemView builds
 * each page and records it in viewMap by real position. onPageSelect then sets a blurred
 * background, may start an inline PlaybackController obtained through message 130 or an
 * AlbumPlayManager player inside that page, and reports exposure statistics once per id.
 * Auto-scroll is an Rx interval gated by enableMove and isFocusEnabled, and touches pause it.
 * Lifecycle events from the host's Observable drive resume, pause and release, and
 * releaseResources detaches everything.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.ads.ex.ui.IAdView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.utils.BlurTransformation;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.LoopZoomViewPager;
import com.letv.android.client.commonlib.view.PullToRefreshExpandableListView;
import com.letv.android.home.ChannelDetailItemActivity;
import com.letv.android.home.R;
import com.letv.android.home.fragment.HomeBaseFragment;
import com.letv.android.home.fragment.HomeFragment;
import com.letv.android.home.fragment.VipTabFragment;
import com.letv.component.utils.NetWorkTypeUtils;
import com.letv.core.BaseApplication;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.PlaybackController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeZoomFocusViewPager extends LoopZoomViewPager<Object> implements Observer, AbsListView.OnScrollListener {
    /**
     * Time between automatic page advances in milliseconds: 1000 * 5 gives 5000 ms.
     */
    private final int autoScrollDelay = 1000 * 5;
    private LetvBaseFragment baseFragment;

    public void setCurrentPage(HomeBaseFragment.PageType currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Chooses the statistics page id and block id. HOME uses the index page with block "11", other
     * types use block "212", and VIP swaps in the VIP category page id.
     */
    private HomeBaseFragment.PageType currentPage = HomeBaseFragment.PageType.NORMAL;

    private Subscription moveSubscription;
    private boolean isMoving = false;
    private boolean marginFlag = false;
    private boolean enableMove = true;
    private ImageDownloader imageDownloader;
    private Context context;
    private AlbumPlayManager drameMex;
    /**
     * Last position that passed the repeat check in onPageSelect. Selecting the same position
     * again without ignoreCurrentPagePosition returns early.
     */
    private int lastSelectedPosition = -1;
    /**
     * Set to false while the album player occupies a video item, so taps on video items do
     * nothing. It is set back to true in releaseDrameMex and on ColorRefreshEvent.
     */
    private boolean videoPlayable = true;//是否可播放大焦点视频
    private ImageView gaussBg;

    /**
     * Item views keyed by real position. createItemView adds them, destroyItemView removes them,
     * and the video code reads them to find the page that hosts a player.
     */
    public Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Holds cms ids and ad ids already reported as exposures, in one shared map. setItems clears
     * it, so each new list reports each id at most once.
     */
    private HashMap<String, Boolean> reportedIds = new HashMap<>();
    public boolean statEnabled = false;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    private int channelId = -1;
    private boolean visible = false;//是否可见
    private float itemScale = 0.9f;
    /**
     * The page is the smaller screen side minus 36dp wide, with height at 16:9. For example, a
     * 1080 px side at 3x density gives 1080 - 108 = 972 wide and 972 * 9 / 16 = 546 high, using
     * integer division.
     */
    private int itemWidth = UIsUtils.getMinScreen() - UIsUtils.dipToPx(36.0F);
    private int itemHeight = itemWidth * 9 / 16;
    /**
     * First visible row of the hosting list, updated in onScroll. isFocusEnabled uses it to decide
     * whether the carousel is still near the top.
     */
    private int firstVisibleItem = 0;
    /**
     * Index of this carousel's tab in the main pager. It is compared with
     * HomeFragment.currentPageIndex or VipTabFragment.currentPageIndex to tell whether that tab is
     * showing.
     */
    private int positionInMainViewPager;
    private boolean isVipChannel;
    /**
     * Makes onItemInstantiated trigger the first onPageSelect(0) only once after each setItems.
     */
    private boolean firstPageSelected;

    private boolean isReported(String cmsId) {
        return reportedIds.containsKey(cmsId);
    }

    public HomeZoomFocusViewPager(Context context) {
        this(context, null);
    }

    /**
     * The carousel counts as active only when visible and the list is still near the top. Inside
     * ChannelDetailItemActivity the first visible row must be 0 or 1, and elsewhere 0 to 2. So row
     * 2 is active on the home page but not in the channel activity.
     */
    private boolean isFocusEnabled() {
        if (context instanceof ChannelDetailItemActivity && firstVisibleItem <= 1) {
            return visible;
        }
        if (!(context instanceof ChannelDetailItemActivity) && firstVisibleItem <= 2) {
            return visible;
        }
        return false;
    }

    public HomeZoomFocusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.imageDownloader = ImageDownloader.getInstance();
        // Joins the host's observable so update() receives page and lifecycle events.
        // releaseResources removes this view from both observables.
        if (this.context instanceof ChannelDetailItemActivity) {
            ChannelDetailItemActivity.channelDetailObservable.addObserver(this);
        } else {
            HomeFragment.eventObservable.addObserver(this);
        }
    }

    public void setBaseFragment(LetvBaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * True only when an album player exists and its fragment reports that it is playing. onScroll
     * uses this to decide whether to release the player.
     */
    public boolean isAlbumPlaying() {
        return drameMex != null && drameMex.albumFragment != null && drameMex.albumFragment.isPlaying();
    }

    /**
     * Inline players keyed by data position. dealWithFocusVideoView releases the previous player
     * before adding a new one, so normally only the player at focusedPosition is kept.
     */
    private SparseArray<PlaybackController> videoPlayers = new SparseArray<>();
    private int focusedPosition = -1;
    private View focusedItemView;
    /**
     * Registers handlers for message ids 131, 132 and 133, bound to this item's data and position.
     * Because the ids are fixed, dealWithFocusVideoView unregisters the old handlers before
     * registering new ones.
     */
    private void registerMessageTasks(final HomeMetaData data, final int position) {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(131,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        LogInfo.log("focusview", "received MSG_ALBUM_FOCUS_VIDEO_VIEW_START");
                        // Acts only if the pager still shows the focused item. It then stops
                        // auto-scroll so the page stays put during playback, and hides the cover
                        // image container so the video shows through.
                        if (getCurrentItem() == focusedPosition) {
                            setEnableMove(false);
                            if (focusedItemView != null) {
                                View container = focusedItemView.findViewById(R.id.channel_top_gallery_item_iv_container);
                                if (container != null){
                                    container.setVisibility(View.GONE);
                                }
                            }
                        }
                        return null;
                    }
                }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(132,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        LogInfo.log("focusview", "received MSG_ALBUM_FOCUS_VIDEO_VIEW_END");
                        // Playback has ended: auto-scroll resumes, and releasing the player also
                        // makes the cover image visible again.
                        setEnableMove(true);
                        releaseFocusView(focusedPosition);
                        return null;
                    }
                }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(133,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        // Sends a click-type statistic (isSegment true) for the item that was
                        // focused when these handlers were registered.
                        reportFocusStatistics(data, position, true);
                        return null;
                    }
                }));
    }

    /**
     * A position of -1 means no inline video is focused. Otherwise the player is released and
     * dropped from videoPlayers, focusedPosition is reset, and the cover shown again.
     * focusedItemView keeps pointing at the last focused view.
     */
    private void releaseFocusView(int position) {
        LogInfo.log("focusview", "release view:" + position);
        if (position == -1) {
            return;
        }
        PlaybackController player = videoPlayers.get(position);
        if (player != null) {
            player.release();
        }
        videoPlayers.remove(position);
        focusedPosition = -1;
        if (focusedItemView != null) {
            View container = focusedItemView.findViewById(R.id.channel_top_gallery_item_iv_container);
            if (container != null){
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reportFocusStatistics(HomeMetaData data, int position, boolean isSegment) {
        // Segment reports are always sent. Exposure reports are sent only while this carousel's
        // tab is the current one in its main pager.
        if (isSegment || (isVipChannel ? (positionInMainViewPager == VipTabFragment.currentPageIndex) : (positionInMainViewPager == HomeFragment.currentPageIndex))) {
            String blockid_cms;
            String pageid_home = isVipChannel ? PageIdConstant.getVipPageIdByChannelId(channelId) : PageIdConstant.getPageIdByChannelId(channelId);
            if (currentPage == HomeBaseFragment.PageType.VIP) {
                pageid_home = PageIdConstant.vipCategoryPage;
            }

            if (currentPage == HomeBaseFragment.PageType.HOME) {
                pageid_home = PageIdConstant.index;
            }

            final String pageid2 = pageid_home;
            if (currentPage == HomeBaseFragment.PageType.HOME) {
                blockid_cms = "11";
            } else {
                blockid_cms = "212";
            }
            // Location is 1-based within the data. For example, position 7 with 5 items gives 7 %
            // 5 + 1 = 3.
            int locationCms = position % dataList.size() + 1;
            // A segment report ("0") sets the action property and is sent every time. An exposure
            // report ("19") is sent only once per cmsid.
            if (isSegment) {
                StatisticsUtils.setActionProperty(blockid_cms, locationCms, pageid2, "", "");
                StatisticsUtils.statisticsActionInfo(context, pageid2, "0",
                        blockid_cms, "焦点图",
                        locationCms, "&vname=" + data.nameCn + "&type＝video", "" + data.cid, "" + data.pid, "" + data.vid, null, null);
            } else if (!isReported(data.cmsid)) {
                StatisticsUtils.statisticsActionInfo(context, pageid2, "19",
                        blockid_cms, "焦点图",
                        locationCms, "vname=" + data.nameCn + "&type＝video");
                reportedIds.put(data.cmsid, true);
            }
        }
    }

    private void unregisterMessageTasks() {
        LeMessageManager.getInstance().unRegister(131);
        LeMessageManager.getInstance().unRegister(132);
        LeMessageManager.getInstance().unRegister(133);
    }

    /**
     * Returns true when an inline video already plays, or has just started, for the position.
     * Otherwise it returns false so onPageSelect continues. The previous player and its message
     * handlers are always cleared before a new one is tried. Without wifi, or when the item has no
     * focusVideoVid, auto-scroll is re-enabled and false is returned.
     */
    private boolean dealWithFocusVideoView(int position) {
        if (!isFocusEnabled()) {
            return false;
        }
        LogInfo.log("focusview", "dealWithFocusVideoView view:" + position);
        // realPosition, from the base class, is the key into viewMap, while position indexes
        // dataList.
        int realPosition = getRealPosition();
        PlaybackController player;
        // The same position is already focused, so the inline video keeps playing untouched.
        if (focusedPosition == position) {
            return true;
        } else {
            releaseFocusView(focusedPosition);
            unregisterMessageTasks();
            Object object = BaseTypeUtils.getElementFromList(dataList, position);
            if (object instanceof HomeMetaData) {
                if (!NetworkUtils.isWifi()) {
                    setEnableMove(true);
                    return false;
                }

                final HomeMetaData data = (HomeMetaData) object;
                if (data.focusVideoVid == 0) {
                    setEnableMove(true);
                    return false;
                }

                Object obj = BaseTypeUtils.getElementFromMap(viewMap, realPosition);
                if (obj instanceof ViewGroup) {
                    focusedItemView = BaseTypeUtils.getElementFromMap(viewMap, realPosition);
                    RelativeLayout container = (RelativeLayout) focusedItemView.findViewById(R.id.channel_top_gallery_item_video_container);
                    // Dispatching message 130 obtains a PlaybackController. If no response or no
                    // player comes back, nothing plays and the method returns false.
                    LeResponseMessage responseMsg = LeMessageManager.getInstance().dispatchMessage(new LeMessage(130));
                    if (responseMsg != null) {
                        player = (PlaybackController) responseMsg.getData();
                        if (player != null) {
                            // focusedPosition is set before the handlers are registered, so the
                            // 131 handler compares against the new position.
                            focusedPosition = position;
                            registerMessageTasks(data, position);
                            reportFocusStatistics(data, position, false);

                            VideoBean video = new VideoBean();
                            video.vid = data.focusVideoVid;
                            player.playVideo(video);
                            // The video starts, then the player is attached to the item's video
                            // container in FOCUS mode. It is stored so releaseFocusView can find
                            // it later.
                            player.attachView(container, PlaybackController.ViewMode.FOCUS);
                            videoPlayers.put(position, player);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }



    /**
     * Shows the ad in the proxy and routes its clicks. Each click logs a statistic with the
     * 1-based currentIndex, then hands off to clickAdJump, whose result tells the proxy whether
     * the click was handled. Both load callbacks do nothing, and onLoadComplete returns false.
     */
    private void bindAdView(final AdElementMime ad, AdViewProxy adView) {
        if (ad == null || adView == null) {
            return;
        }
        adView.setVisibility(VISIBLE);
        adView.setClientListener(new AdViewProxy.ClientListener() {

            @Override
            public boolean handleADClick(AdElementMime data) {
                StatisticsUtils.statisticsActionInfo(HomeZoomFocusViewPager.this.context, PageIdConstant.index,
                        "0", "11", ad.text, currentIndex + 1, null, "99", data.pid, data.vid, null, null);
                boolean isHandle = UIControllerUtils.clickAdJump(data, HomeZoomFocusViewPager.this.context);
                return isHandle;
            }

        });
        adView.showAD(ad);
        adView.setAdMaterialLoadListener(new IAdView.AdMaterialLoadListener() {

            @Override
            public void onLoadFailed() {
            }

            @Override
            public boolean onLoadComplete() {
                return false;
            }

        });
    }

    @Override
    protected void destroyItemView(int virtualPosition, int realPosition) {
        LogInfo.log("leiting1030", "destoryView  ---> mViewMap " + viewMap.size() + "realPosition  --> " + realPosition);
        viewMap.remove(realPosition);
    }

    @Override
    protected View createItemView(Object object, int virtualPosition, int realPosition) {
        if (object == null) {
            return new View(context);
        }

        View retView = LayoutInflater.from(context).inflate(R.layout.home_zoom_focus_item_view, null);
        ViewStub adStub = (ViewStub) retView.findViewById(R.id.channel_top_gallery_item_ad_stub);

        final ImageView picture = (ImageView) retView.findViewById(R.id.channel_top_gallery_item_picture);
        final LinearLayout homeZoomTitleLayout = (LinearLayout)retView.findViewById(R.id.title_layout);

        if (object instanceof HomeMetaData) {
            final HomeMetaData block = (HomeMetaData) object;
            final TextView title = (TextView) retView.findViewById(R.id.channel_top_gallery_item_title);
            final TextView subTitle = (TextView) retView.findViewById(R.id.channel_top_gallery_item_subtitle);

            picture.setVisibility(View.VISIBLE);
            homeZoomTitleLayout.setVisibility(View.VISIBLE);

            imageDownloader.download(picture, block.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
            EpisodeTitleUtils.setTitle(block.nameCn, homeZoomTitleLayout, title, block.subTitle, subTitle);

            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the album player occupies the item (videoPlayable false), taps on
                    // video items are ignored. Picture items always open.
                    if (block.isVideo() && !videoPlayable) {
                        return;
                    }
                    // The home page routes clicks through onHomeItemClick and its home statistics.
                    // Other pages route them through gotoVideoPage.
                    if (currentPage == HomeBaseFragment.PageType.HOME) {
                        onHomeItemClick(block);
                    } else {
                        gotoVideoPage(block);
                    }
                }
            });
        } else if (object instanceof AdElementMime) {
            View adRetView = adStub.inflate();

            AdViewProxy adview = (AdViewProxy) adRetView.findViewById(R.id.gallery_item_ad);

            picture.setVisibility(View.GONE);
            homeZoomTitleLayout.setVisibility(View.GONE);

            AdElementMime ad = (AdElementMime) object;
            bindAdView(ad, adview);
        }
        // Every page gets the same fixed size, and the 0.9 scale sets the zoomed-out size of a
        // page.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        retView.setLayoutParams(lp);
        retView.setScaleX(itemScale);
        retView.setScaleY(itemScale);
        LogInfo.log("leiting1030", "fetchView realPosition  --> " + realPosition + ",virtualPosition  -->  " + virtualPosition);
        viewMap.put(realPosition, retView);
        return retView;
    }

    /**
     * Opens the item first and reports statistics afterwards. An empty data list skips only the
     * statistics, because the location needs the list size. Panorama items open with the Panorama
     * video type.
     */
    private void gotoVideoPage(HomeMetaData data) {
        if (data == null || context == null) {
            return;
        }
        PlayConstant.VideoType videoType;
        if (data.isPanorama()) {
            videoType = PlayConstant.VideoType.Panorama;
        } else {
            videoType = PlayConstant.VideoType.Normal;
        }
        UIControllerUtils.gotoActivity(context, data, videoType);
        String nameCn = data.nameCn;
        // A null or empty name is reported as "-".
        if (nameCn == null || nameCn.equals("")) {
            nameCn = "-";
        }

        if (BaseTypeUtils.isListEmpty(dataList)) {
            return;
        }
        String pageid_home = isVipChannel ? PageIdConstant.getVipPageIdByChannelId(channelId) : PageIdConstant.getPageIdByChannelId(channelId);
        String pageid = pageid_home;
        if (currentPage == HomeBaseFragment.PageType.VIP) {
            pageid_home = PageIdConstant.vipCategoryPage;
            pageid = pageid_home;
        }

        // Location is currentIndex modulo the data size plus one. For example, currentIndex 12
        // with 5 items gives 3.
        StatisticsUtils.setActionProperty("212", currentIndex % dataList.size() + 1, pageid, "", String.valueOf(data.pageid));
        StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = data.isRec();
        // When at is 47 or 41, a fixed string replaces the reported name.
        switch (data.at) {
            case 47:
                nameCn = "琳竹新";
                break;
            case 41:
                nameCn = "掌阅";
                break;
        }
        StatisticsUtils.statisticsActionInfo(context, pageid, "0",
                "212", "焦点图", currentIndex % dataList.size() + 1, "scid=" + data.pageid + "&vname="
                        + nameCn + "&type＝" + (data.isVideo() ? "video" : "picture"), data.cid + "", data.pid + "", data.vid + "", null, null);

    }

    /**
     * Home variant of the click: uses block "11" and currentIndex + 1 with no modulo, and reports
     * a pid or vid of -1 as "-". It sets block.from to "focus" before navigating with
     * currentIndex.
     */
    private void onHomeItemClick(HomeMetaData block) {
        if (block == null || context == null) {
            return;
        }

        StatisticsUtils.setActionProperty("11", currentIndex + 1, PageIdConstant.index);
        StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = block.isRec();
        String nameCn = TextUtils.isEmpty(block.nameCn) ? "-" : block.nameCn;
        String pid = block.pid == -1 ? "-" : block.pid + "";
        String vid = block.vid == -1 ? "-" : block.vid + "";
        LogInfo.LogStatistics("home gallery image click:block.vid = " + block.vid + " ,block.cid=" + block.cid);
        switch (block.at){
            case 47:
                nameCn = "琳竹新";
                break;
            case 41:
                nameCn = "掌阅";
                break;
        }
        StatisticsUtils.statisticsActionInfo(context.getApplicationContext(), PageIdConstant.index, "0", "11", "焦点图",
                currentIndex + 1, "vname=" + nameCn + "&type＝" + (block.isVideo() ? "video" : "picture"),
                block.cid + "", pid, vid, block.zid + "", null);

        LogInfo.log("+-->", "---HomeGallery  getView---");
        block.from = "focus";
        UIControllerUtils.gotoActivity(context, block, currentIndex, 2);
    }

    /**
     * Steps in order: blurred background, then an attempt at an inline focus video, which ends the
     * method if it plays. Without wifi any album player is released. Only the current tab goes
     * further, and repeats of the same position return early. Then the old album player is
     * released, a one-time exposure is reported, and for video items an album player starts with
     * auto-scroll stopped.
     */
    public void onPageSelect(int position, boolean ignoreCurrentPagePosition) {
        Object listObject = BaseTypeUtils.getElementFromList(dataList, position);
        if (listObject instanceof HomeMetaData) {
            HomeMetaData block = (HomeMetaData) listObject;
            if (gaussBg != null) {
                // Glide blurs pic169 into the background, using the gauss placeholder while
                // loading and on error. Ads show only the placeholder.
                Glide.with(context).load(block.pic169).apply(RequestOptions.bitmapTransform(new BlurTransformation(context)))
                        .placeholder(R.drawable.placeholder_gauss_bg)
                        .error(R.drawable.placeholder_gauss_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(gaussBg);
            }
        } else if (listObject instanceof AdElementMime) {
            if (gaussBg != null) {
                gaussBg.setImageResource(R.drawable.placeholder_gauss_bg);
            }
        }
        //判断是否需要播视频焦点图
        if (dealWithFocusVideoView(position)) {
            // Auto-scroll stays on for now. The 131 handler turns it off once playback actually
            // starts.
            setEnableMove(true);
            return;

        }
        // Off wifi no album player runs, so any existing one is released.
        if (!NetWorkTypeUtils.isWifi(this.context)) {
            releaseDrameMex();
            return;
        }
        boolean needContinue = (isVipChannel ? (positionInMainViewPager == VipTabFragment.currentPageIndex) : (positionInMainViewPager == HomeFragment.currentPageIndex));
        if (!needContinue) {
            return;
        }
        // Passing ignoreCurrentPagePosition as true forces the full path even for an unchanged
        // position, as on the first page, resume or show. A repeated non-video item still has its
        // album player released.
        if (!ignoreCurrentPagePosition && position == lastSelectedPosition) {
            listObject = BaseTypeUtils.getElementFromList(dataList, position);
            if (listObject instanceof HomeMetaData) {
                if (!((HomeMetaData) listObject).isVideo()) {
                    releaseDrameMex();
                }
            }
            return;
        }
        LogInfo.log("channelvideo", "onPageSelect:" + position);
        lastSelectedPosition = position;
        final int realPosition = getRealPosition();
        final HomeMetaData block;
        // Releasing before anything new can start keeps at most one album player.
        releaseDrameMex();
        Set<Entry<Integer, View>> set = viewMap.entrySet();
        for (Entry<Integer, View> entry : set) {
            Math.abs(entry.getKey() - realPosition);
        }

        if (!isFocusEnabled()) {
            return;
        }

        // setItems can switch statEnabled from false to true but never back, so once enabled,
        // reporting stays on.
        if (!statEnabled) {
            return;
        }
        //上报滑动图片命中率
        String pageid_home = isVipChannel ? PageIdConstant.getVipPageIdByChannelId(channelId) : PageIdConstant.getPageIdByChannelId(channelId);
        if (currentPage == HomeBaseFragment.PageType.VIP) {
            pageid_home = PageIdConstant.vipCategoryPage;
        }

        if (currentPage == HomeBaseFragment.PageType.HOME) {
            pageid_home = PageIdConstant.index;
        }

        if (listObject instanceof HomeMetaData) {
            HomeMetaData data = (HomeMetaData) listObject;
            // Exposure is reported once per cmsid, with ads keyed by adId in the same map.
            // lastSelectedPosition equals position at this point.
            if (!isReported((data).cmsid)) {
                String nameCn = data.nameCn;
                switch (data.at){
                    case 47:
                        nameCn = "琳竹新";
                        break;
                    case 41:
                        nameCn = "掌阅";
                        break;
                }
                StatisticsUtils.statisticsActionInfo(context, pageid_home, "19"
                        , currentPage == HomeBaseFragment.PageType.HOME ? "11" : "212"
                        , "焦点图", lastSelectedPosition % dataList.size() + 1, "vname=" + nameCn + "&type＝picture");
                reportedIds.put((data).cmsid, true);
            }
        } else if (listObject instanceof AdElementMime) {
            AdElementMime data = (AdElementMime) listObject;
            if (!isReported(data.adId)) {
                StatisticsUtils.statisticsActionInfo(context, pageid_home, "19"
                        , currentPage == HomeBaseFragment.PageType.HOME ? "11" : "212"
                        , "焦点图", lastSelectedPosition % dataList.size() + 1, "vname=广告&type＝picture");
                reportedIds.put(data.adId, true);
            }
        }
        boolean needEnableMove = true;

        // An album player starts only for video items whose page is a ViewGroup that can host the
        // player layout. block is assigned inside this condition.
        if (listObject instanceof HomeMetaData && (block = (HomeMetaData) listObject).isVideo() && BaseTypeUtils.getElementFromMap(viewMap, realPosition) instanceof ViewGroup) {
            // While the window process is live, the album player is not started, taps stay on and
            // auto scrolling is left as it was.
            if (BaseApplication.getInstance().isWindowProcessLive()) {
                return;
            }
            // Taps on video items are blocked while the album player occupies the page.
            videoPlayable = false;
            LogInfo.log("channelvideo", "onPageSelect video");
            final ViewGroup view = (ViewGroup) BaseTypeUtils.getElementFromMap(viewMap, realPosition);
            AlbumPlayManager.initInstance((LetvBaseActivity)context);
            drameMex = AlbumPlayManager.getInstance(this.context);
            // The player layout is inflated and attached inside the item view, then bound to the
            // manager.
            DrameMexView playerView = (DrameMexView) ((ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.album_player_view, view, true)).findViewById(R.id.album_player_view);
            playerView.setPlayer(drameMex);
            
            Intent intent = new AlbumPlayActivityConfig(context).create(0, block.vid, 0, false).getIntent();
            // Enters Channel_Focus mode with the item view as host. The statistics that follow
            // always use channel -1's page id and block "11", whatever currentPage is.
            drameMex.enterMode(intent, AlbumPlayManager.PlayMode.Channel_Focus, view);
            StatisticsUtils.setActionProperty("11", currentIndex % dataList.size() + 1, PageIdConstant.getPageIdByChannelId(-1));
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.getPageIdByChannelId(-1), "19",
                    "11", "焦点图", currentIndex % dataList.size() + 1, "vname=" + block.nameCn + "&type＝video");
            // Auto-scroll stays off while the album player occupies the page.
            needEnableMove = false;
        }
        setEnableMove(needEnableMove);
    }

    /**
     * Does nothing when no album player exists. Otherwise it destroys the player by context,
     * clears the reference and re-enables taps on video items.
     */
    public void releaseDrameMex() {
        if (drameMex == null)
            return;
        AlbumPlayManager.onDestroyByContext(this.context);
        drameMex = null;
        videoPlayable = true;
    }

    /**
     * Starts a repeating timer that calls scrollToNext. When moving is disabled it stops instead,
     * and when the carousel is inactive it does nothing. A still-active subscription is reused, so
     * repeated calls, such as one on every touch-up, never stack timers.
     */
    public void startAutoMove() {
        if (!enableMove) {
            stopAutoMove();
            return;
        }
        if (!isFocusEnabled()) {
            return;
        }

        if (moveSubscription != null && !moveSubscription.isUnsubscribed()) {
            return;
        }
        isMoving = true;
        LogInfo.log("focusview", baseFragment + " startMove");
        // interval first emits after 5000 ms and then every 5000 ms. Results are observed on the
        // main thread because scrollToNext changes views.
        moveSubscription = Observable.interval(autoScrollDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogInfo.log("focusview", baseFragment + "next");
                        scrollToNext();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged.
                        LogInfo.log("rxbus", throwable.toString());
                    }
                });
    }

    /**
     * Guarded by isMoving, so the frequent calls from ACTION_MOVE return at once after the first
     * one.
     */
    public void stopAutoMove() {
        if (!isMoving) {
            return;
        }
        LogInfo.log("focusview", baseFragment + " stopMove");
        isMoving = false;
        if (moveSubscription != null && !moveSubscription.isUnsubscribed()) {
            moveSubscription.unsubscribe();
        }
    }

    @Override
    public void setItems(List<Object> items, int currPage, LetvBasePagerAdapter adapter, boolean statEnabled) {
        firstPageSelected = false;
        if (this.statEnabled != statEnabled && statEnabled) {
            this.statEnabled = statEnabled;
            reportedIds.clear();
        }

        this.reportedIds.clear();
        super.setItems(items, currPage, adapter, statEnabled);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // All three touch entry points call updateParentIntercept, so it may run several times per
        // event. That is harmless because stopAutoMove checks isMoving and startAutoMove reuses an
        // active subscription.
        updateParentIntercept(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On down or move, auto-scroll stops and the outer pager and list, when set, are told not to
     * intercept, so horizontal drags stay in the carousel. On up or cancel, both may intercept
     * again and auto-scroll restarts.
     */
    private void updateParentIntercept(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stopAutoMove();
                if (viewPager != null) {
                    viewPager.requestDisallowInterceptTouchEvent(true);
                }

                if (listView != null) {
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoMove();
                if (viewPager != null) {
                    viewPager.requestDisallowInterceptTouchEvent(false);
                }

                if (listView != null) {
                    listView.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
    }

    @Override
    protected void onItemInstantiated(ViewGroup container, int position, int realPosition, Object item) {
        // On the first item instantiated after setItems, once viewMap has entries, page 0 is
        // selected with the ignore flag. This lets statistics and video start even when
        // lastSelectedPosition is already 0.
        if (!firstPageSelected && item instanceof View && !BaseTypeUtils.isMapEmpty(viewMap)) {
            firstPageSelected = true;
            LogInfo.log("channelvideo", "新加载的页面，选中第一页");
            onPageSelect(0, true);
        }
    }

    private ViewPager viewPager;

    public void setGaussBg(ImageView imageView) {
        this.gaussBg = imageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        updateParentIntercept(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private PullToRefreshExpandableListView listView;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!isFocusEnabled()) {
                return;
            }
            if (drameMex != null) {
                return;
            }
            boolean needContinue = ((context instanceof ChannelDetailItemActivity) || (positionInMainViewPager == HomeFragment.currentPageIndex));
            if (!needContinue) {
                return;
            }
            if (getCurrentItem() != 0) {
                setCurrentItem(0);
            } else {
                onPageSelect(0, true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem is recorded before isFocusEnabled runs so the check sees the new row.
        // Once the carousel scrolls out while the album player plays, the player is released only
        // under the new-core or isLeading conditions.
        this.firstVisibleItem = firstVisibleItem;
        if (isFocusEnabled() || !isAlbumPlaying()) {
            return;
        }
        if (PreferencesManager.getInstance().isNewCoreEnable() || LetvUtils.isLeading()) {
            releaseDrameMex();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        updateParentIntercept(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Acts only on a change. So after a touch-down stops the timer, calling setEnableMove(true)
     * does not restart it, because enableMove never became false.
     */
    public void setEnableMove(boolean enableMove) {
        if (this.enableMove == enableMove) {
            return;
        }
        this.enableMove = enableMove;
        if (enableMove) {
            startAutoMove();
        } else {
            stopAutoMove();
        }
    }

    /**
     * When the carousel becomes active, auto-scroll is enabled and the current page reselected
     * without forcing. Otherwise auto-scroll stops, the inline player is released and the player
     * mute preference is set.
     */
    public void setVisiable(boolean visiable) {
        this.visible = visiable;
        if (isFocusEnabled()) {
            setEnableMove(true);
            onPageSelect(getCurrentItem(), false);
        } else {
            setEnableMove(false);
            releaseFocusView(focusedPosition);
            PreferencesManager.getInstance().setPlayerMute(true);
        }
    }

    @Override
    public void update(java.util.Observable observable, Object o) {
        boolean needContinue = ((context instanceof ChannelDetailItemActivity) || (isVipChannel ? (positionInMainViewPager == VipTabFragment.currentPageIndex) : (positionInMainViewPager == HomeFragment.currentPageIndex)));
        if (o instanceof HomeFragment.PageSelectedEvent) {
            LogInfo.log("channelvideo", "HomeFragmentOnPageSelected");
            setEnableMove(needContinue);
            if (!needContinue) {
                return;
            }
            if (getCurrentItem() != 0) {
                setCurrentItem(0);
            } else {
                onPageSelect(0, true);
            }
        } else if (o instanceof HomeFragment.ResumeEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentOnResume");

            // On resume, an existing album player resumes. Without one, a video item at the
            // current page is reselected to start playback.
            if (drameMex != null && drameMex.albumFragment != null) {
                drameMex.albumFragment.resume();
            } else if (drameMex == null) {
                if (getAdapter() != null && getAdapter().getCount() > 0) {
                    Object object = BaseTypeUtils.getElementFromList(dataList, getCurrentItem());
                    if (object instanceof HomeMetaData && ((HomeMetaData) object).isVideo()) {
                        onPageSelect(getCurrentItem(), true);
                    }
                }
            }

        } else if (o instanceof HomeFragment.PauseEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentOnPause");

            // Pause and stop are forwarded to the album fragment when it exists.
            if (drameMex != null && drameMex.albumFragment != null) {
                drameMex.albumFragment.onPause();
            }

        } else if (o instanceof HomeFragment.StopEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentOnStop");

            if (drameMex != null && drameMex.albumFragment != null) {
                drameMex.albumFragment.onActivityStop(false);
            }

        } else if (o instanceof HomeFragment.ReloadEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentOnDestory");

            // Reload and hidden events both release the album player.
            releaseDrameMex();

        } else if (o instanceof HomeFragment.HiddenEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentOnHidden");

            releaseDrameMex();
        } else if (o instanceof HomeFragment.ShowEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentOnShow");

            // On show, an existing album player leads to reselecting the current page. Otherwise
            // only a video item is reselected.
            if (drameMex != null) {
                onPageSelect(getCurrentItem(), true);
            } else {
                if (getAdapter() != null && getAdapter().getCount() > 0) {
                    Object object = BaseTypeUtils.getElementFromList(dataList, getCurrentItem());
                    if (object instanceof HomeMetaData && ((HomeMetaData) object).isVideo()) {
                        onPageSelect(getCurrentItem(), true);
                    }
                }
            }

        } else if (o instanceof HomeFragment.ColorRefreshEvent) {
            if (!needContinue) {
                return;
            }

            LogInfo.log("channelvideo", "HomeFragmentPlayComplete");
            // Play completion releases the album player and allows taps on video items again.
            releaseDrameMex();
            videoPlayable = true;
        }
    }

    /**
     * Teardown: stops the timer, then leaves both observables so no later event restarts work. It
     * releases the inline player and its message handlers and clears views, data and viewMap.
     * drameMex is only dropped here, without calling onDestroyByContext.
     */
    public void releaseResources() {
        if (moveSubscription != null && !moveSubscription.isUnsubscribed()) {
            moveSubscription.unsubscribe();
        }
        HomeFragment.eventObservable.deleteObserver(this);
        ChannelDetailItemActivity.channelDetailObservable.deleteObserver(this);
        releaseFocusView(focusedPosition);
        unregisterMessageTasks();
        this.removeAllViews();
        if (dataList != null) {
            // Clears the list object itself, not just this view's reference to it.
            dataList.clear();
        }
        viewMap.clear();
        drameMex = null;
        isVipChannel = false;
    }

    public void releaseCurrentFocusView() {
        releaseFocusView(focusedPosition);
    }

    /**
     * Reselects the current page without forcing. If the position is unchanged, onPageSelect
     * returns at the repeat check after the background and video steps.
     */
    public void refreshCurrentPage() {
        onPageSelect(getCurrentItem(), false);
    }

    /**
     * Must match the tab index that HomeFragment or VipTabFragment publishes, or the current-tab
     * checks fail.
     */
    public void setPositionInMainViewPager(int positionInMainViewPager) {
        this.positionInMainViewPager = positionInMainViewPager;
    }

    /**
     * Selects the VIP page ids and VipTabFragment's page index for the current-tab checks.
     */
    public void setIsVipChannel(boolean isVipChannel) {
        this.isVipChannel = isVipChannel;
    }

    public void setMarginFlag(boolean b) {
        marginFlag = b;
    }

}
