/*
 * A looping carousel of picture and ad pages that advances every five seconds, records one
 * exposure report per item id and a report for each click, and on Wi-Fi can play video over the
 * current page. Two players exist side by side: a focus preview, whose PlaybackController comes
 * back from message 130 and is driven by tasks registered under 131 to 133, and an inline album
 * player built by selectPage for video items. Visibility comes from setVisiable and from list
 * scrolling, and drives both auto-scroll and the preview. Fragment or activity lifecycle events
 * arrive through the Observer callback. Item views are cached by page position so that selection
 * can find the container to play in.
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

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.ads.ex.ui.IAdView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.adapter.LetvBasePagerAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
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
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import app.syrenex.PlaybackController;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Items are Objects: HomeMetaData entries are rendered as pictures with titles, AdElementMime
 * entries as ads, and null becomes an empty View.
 */
public class VipFocusViewPager extends LoopZoomViewPager<Object> implements Observer, AbsListView.OnScrollListener {

    private Context mContext;
    /**
     * Chooses VipTabFragment.currentPageIndex over HomeFragment.currentPageIndex in the tab
     * checks, and the VIP page-id lookup over the channel one.
     */
    private boolean isVipChannel;
    private ImageDownloader mImageLoader;
    private AlbumPlayManager mAlbumPlayController;
    private PullToRefreshExpandableListView mPullRefreshListView;
    private LetvBaseFragment mBaseFragment;
    /**
     * 起始页位置，从0开始
     */
    private final int mStartIndex = 1;
    /**
     * 轮播间隔的毫秒数
     */
    private final int mInterval = 5 * 1000;

    /**
     * HOME selects action "11" and the index page id in reports and routes clicks to
     * onHomeItemClick. VIP forces the VIP category page id. Any other value uses the channel page
     * id.
     */
    private HomeBaseFragment.PageType currentPage = HomeBaseFragment.PageType.NORMAL;
    /**
     * Set by startAutoScroll and cleared by stopAutoScroll, so a stop without a prior start does
     * nothing.
     */
    private boolean isMoving = false;
    private boolean mMarginFlag = false;

    /**
     * Master switch for auto-scroll. While it is false, startAutoScroll only stops the timer.
     */
    private boolean mEnableMove = true;

    /**
     * Lets selectPage skip a repeated selection of the same position unless the call is forced.
     */
    private int mLastSelectedPosition = -1;

    /**
     * When non-null, it is told not to intercept touches while a drag runs on this pager, so the
     * swipe is not taken by the outer pager.
     */
    private ViewPager mParentViewPager;

    /**
     * False while the inline album player owns the page. It returns to true in releaseDrameMex and
     * on ColorRefreshEvent.
     */
    private boolean mVideoClickable = true;

    /**
     * Keyed by the position passed to createItemView, and read back with getRealPosition().
     * selectPage trims it to the selected page and its two neighbours, and destroyItemView removes
     * entries.
     */
    private Map<Integer, View> mItemViews = new HashMap<Integer, View>();
    /**
     * Ids (cmsid or adId) already exposure-reported since the last setItems. Only the keys matter;
     * every value is true.
     */
    private HashMap<String, Boolean> mReportedIds = new HashMap<String, Boolean>();

    /**
     * Only ever switched on, by setItems with res true. selectPage sends exposure reports only
     * while it is set.
     */
    public boolean isNewDataSet = false;
    private int mChannelId = -1;

    private boolean isVisible = false;
    /**
     * Adapter position of the first visible row of the enclosing list, taken from onScroll.
     * canShowFocus uses it.
     */
    private int firstVisibleItem = 0;

    /**
     * Index of the tab holding this pager. It is compared against the static current-page index of
     * HomeFragment or VipTabFragment to decide whether this pager is the one on screen.
     */
    private int positionInMainViewPager;

    /**
     * Reset by setItems so that the first page instantiated afterwards triggers exactly one
     * selectPage(0, true).
     */
    private boolean firstPageSelected;

    /**
     * Focus preview controllers keyed by data index. tryStartFocusVideo releases the previous
     * preview before adding, so this holds at most one entry.
     */
    private SparseArray<PlaybackController> focusVideoPlayers = new SparseArray<PlaybackController>();
    /**
     * Data index of the running focus preview, or -1 when none runs.
     */
    private int focusedPosition = -1;
    /**
     * Item view hosting the preview. releaseFocusViewAt shows its picture again but does not clear
     * this reference.
     */
    private View focusView;

    public VipFocusViewPager(Context context) {
        this(context, null);
    }

    /**
     * A ChannelDetailItemActivity context subscribes to that activity's observable; any other
     * context subscribes to HomeFragment's. destroy detaches from both, so it is correct either
     * way.
     */
    public VipFocusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageLoader = ImageDownloader.getInstance();
        if (mContext instanceof ChannelDetailItemActivity) {
            ChannelDetailItemActivity.channelDetailObservable.addObserver(this);
        } else {
            HomeFragment.eventObservable.addObserver(this);
        }
    }

    /**
     * The carousel counts as showable only when it is visible and near the top of its list. In the
     * channel detail activity the first visible row must be 0 or 1; elsewhere 0 to 2. For example,
     * with isVisible true and firstVisibleItem 3 on the home list, the result is false.
     */
    private boolean canShowFocus(){
        if(mContext instanceof ChannelDetailItemActivity && firstVisibleItem  <= 1){
            return isVisible;
        }
        if((! (mContext instanceof ChannelDetailItemActivity)) && firstVisibleItem  <= 2){
            return isVisible;
        }
       return false;
    }

    /**
     * The three tasks capture data and index of the item being previewed. tryStartFocusVideo
     * unregisters all three before registering again, so each id has one live task bound to the
     * current item.
     */
    private void registerMessageTasks(final HomeMetaData data, final int index) {
        // focus video view started
        LeMessageManager.getInstance().registerTask(new LeMessageTask(131, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                LogInfo.log("focusview", "received MSG_ALBUM_FOCUS_VIDEO_VIEW_START");
                // The start message only pauses the carousel and hides the picture if the pager
                // still sits on the previewed page. Otherwise the picture stays visible under a
                // page the user already left.
                if (getCurrentItem() == focusedPosition) {
                    setEnableMove(false);
                    if(focusView != null){
                      // Hiding the picture container uncovers the video container that attachView
                      // filled.
                      View containerView = focusView.findViewById(R.id.channel_top_gallery_item_iv_container);
                      if(containerView != null){
                          containerView.setVisibility(View.GONE);
                      }
                    }
                }
                return null;
            }
        }));

        // focus video view ended
        LeMessageManager.getInstance().registerTask(new LeMessageTask(132, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                LogInfo.log("focusview", "received MSG_ALBUM_FOCUS_VIDEO_VIEW_END");
                //get focus and start move to next item
                setEnableMove(true);
                releaseFocusViewAt(focusedPosition);
                return null;
            }
        }));

        // Message 133 reports a click on the preview. onClick true skips the current-tab check and
        // the once-per-id rule.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(133, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                //进行焦点图统计
                reportFocusStatistics(data,index,true);
                return null;
            }
        }));

    }

    private void unregisterMessageTasks() {
        LeMessageManager.getInstance().unRegister(131);
        LeMessageManager.getInstance().unRegister(132);
        LeMessageManager.getInstance().unRegister(133);
    }

    /**
     * Returns true when a preview is, or already was, running for index. index is the data index,
     * used for dataList and the controller map; pos is the real page position, used for
     * mItemViews. Any earlier preview on another index is released first. Gates in order:
     * showable, Wi-Fi, non-zero focusVideoVid, a ViewGroup item view, and a non-null controller
     * from message 130.
     */
    private boolean tryStartFocusVideo(int index){
        if(!canShowFocus()){
            return false;
        }
        LogInfo.log("focusview", "dealWithFocusVideoView view:" + index);
        int pos = getRealPosition();
        // A repeat call for the running preview returns at once, without re-attaching or
        // re-reporting.
        if (focusedPosition == index) {
            return true;
        } else {
            releaseFocusViewAt(focusedPosition);
        }
        // Old tasks are dropped before the gates, so a failed start leaves no stale 131 to 133
        // handler bound to the previous item.
        unregisterMessageTasks();
        final Object obj = BaseTypeUtils.getElementFromList(dataList, index);
        if (obj instanceof HomeMetaData) {
            // Without Wi-Fi or without a preview vid, the carousel keeps moving and selectPage
            // goes on to its own checks.
            if(!NetworkUtils.isWifi()){
                setEnableMove(true);
                return false;
            }
           HomeMetaData data = (HomeMetaData) obj;
            if(data.focusVideoVid == 0){
                setEnableMove(true);
                return  false;
            }
            if(BaseTypeUtils.getElementFromMap(mItemViews, pos) instanceof ViewGroup){
                focusView = BaseTypeUtils.getElementFromMap(mItemViews, pos);
                RelativeLayout videoContainer = (RelativeLayout)focusView.findViewById(R.id.channel_top_gallery_item_video_container);
                // request the focus video controller
                LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(new LeMessage(130));
                if(response != null){
                    PlaybackController controller = (PlaybackController)response.getData();
                    if(controller != null){
                        focusedPosition = index;
                        registerMessageTasks(data,index);
                        reportFocusStatistics(data, index, false);
                        // Progress is seeded at 0 for the preview vid before attachView places the
                        // player into the item's video container in FOCUS mode.
                        controller.onProgressUpdate(data.focusVideoVid,0);
                        controller.attachView(videoContainer,PlaybackController.ViewMode.FOCUS);
                        focusVideoPlayers.put(index,controller);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Releases the controller stored for index and restores the picture container. An index of -1
     * means no preview and does nothing. focusedPosition is reset even when no controller was
     * stored.
     */
    private void releaseFocusViewAt(int index){
        LogInfo.log("focusview", "release view:" + index);
        if(index == -1){
            return;
        }
        PlaybackController controller = focusVideoPlayers.get(index);
        if(controller != null){
            controller.release();
        }
        focusVideoPlayers.remove(index);
        focusedPosition = -1;
        if(focusView != null){
            View containerView = focusView.findViewById(R.id.channel_top_gallery_item_iv_container);
            if(containerView != null){
                containerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Exposure reports (onClick false) go out only while this pager's tab is current, and once per
     * cmsid. Click reports go out every time. The slot number is the data index reduced by the
     * list size, plus one: with 5 items and index 7, k = 7 % 5 + 1 = 3.
     */
    private void reportFocusStatistics(HomeMetaData data, int index, boolean onClick) {
        if (! onClick) {
            if ((!isVipChannel && positionInMainViewPager != HomeFragment.currentPageIndex) || (isVipChannel && positionInMainViewPager != VipTabFragment.currentPageIndex)) {
                return;   //do not report statistics if this focusviewpager not first channel
            }
        }
        // Page id precedence: HOME overrides VIP, which overrides the per-channel lookup.
        String pageId = isVipChannel ? PageIdConstant.getVipPageIdByChannelId(mChannelId) : PageIdConstant.getPageIdByChannelId(mChannelId);

        if(currentPage== HomeBaseFragment.PageType.VIP){
            pageId=PageIdConstant.vipCategoryPage;
        }

        pageId = currentPage == HomeBaseFragment.PageType.HOME ? PageIdConstant.index : pageId;
        String actionId = currentPage == HomeBaseFragment.PageType.HOME ? "11" : "212";
        int k = index % dataList.size() + 1;
        if (onClick) {
            StatisticsUtils.setActionProperty(actionId, k, pageId, "", "");
            StatisticsUtils.statisticsActionInfo(mContext, pageId, "0", actionId, "焦点图", k, "&vname=" + data.nameCn + "&type＝video", data.cid + "", data.pid + "", data.vid + "", null, null);
        } else if (!hasReportedCmsId(data.cmsid)) {
            StatisticsUtils.statisticsActionInfo(mContext, pageId, "19", actionId, "焦点图", k, "vname=" + data.nameCn + "&type＝video");
            mReportedIds.put(data.cmsid, true);
        }
    }

    private boolean hasReportedCmsId(String cmsId) {
        return mReportedIds.containsKey(cmsId);
    }

    /**
     * The view is inflated without a parent; the superclass is left to place it. Ads inflate their
     * stub and hide the picture and title. Objects of any other type get the bare layout, still
     * cached under position.
     */
    @Override
    protected View createItemView(Object obj, int containerId, final int position) {
        if (obj == null) {
            return new View(mContext);
        }
        View localView = LayoutInflater.from(mContext).inflate(R.layout.vip_focus_item_view, null);
        final ViewStub adViewStub = (ViewStub) localView.findViewById(R.id.channel_top_gallery_item_ad_stub);
        ImageView pictureImageView = (ImageView) localView.findViewById(R.id.channel_top_gallery_item_picture);
        LinearLayout titleLayout = (LinearLayout) localView.findViewById(R.id.title_layout);
        if (obj instanceof HomeMetaData) {
            final HomeMetaData data = (HomeMetaData) obj;
            TextView titleTextView = (TextView) localView.findViewById(R.id.channel_top_gallery_item_title);
            TextView subTitleTextView = (TextView) localView.findViewById(R.id.channel_top_gallery_item_subtitle);
            pictureImageView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            LogInfo.log("homeMetaData.pic169", data.pic169);
            mImageLoader.download(pictureImageView, data.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
            EpisodeTitleUtils.setTitle(data.nameCn, titleLayout, titleTextView, data.subTitle, subTitleTextView);
            pictureImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the inline album player owns a video item, clicks on that item are
                    // ignored. releaseDrameMex turns clicks back on.
                    if (data.isVideo() && !mVideoClickable) {
                        return;
                    }
                    if (currentPage == HomeBaseFragment.PageType.HOME) {
                        onHomeItemClick(data);
                    } else {
                        onVipItemClick(data);
                    }
                }
            });
        } else if (obj instanceof AdElementMime) {
            View adView = adViewStub.inflate();
            AdViewProxy adViewPagerProxy = (AdViewProxy) adView.findViewById(R.id.gallery_item_ad);
            pictureImageView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            final AdElementMime ad = (AdElementMime) obj;
            bindAdView(ad, adViewPagerProxy);
        }
        mItemViews.put(position, localView);
        return localView;
    }

    /**
     * Navigation happens before any statistics. The report runs only for a non-empty list, which
     * also keeps the modulo from dividing by zero.
     */
    private void onVipItemClick(HomeMetaData data) {
        if (data == null || mContext == null) {
            return;
        }
        UIControllerUtils.gotoActivity(mContext, data, data.isPanorama() ? PlayConstant.VideoType.Panorama : PlayConstant.VideoType.Normal);
        String title = data.nameCn;
        // A null or empty name is reported as "-".
        if (title == null || title.equals("")) {
            title = "-";
        }
        if (! BaseTypeUtils.isListEmpty(dataList)) {
            String pageId = isVipChannel ? PageIdConstant.getVipPageIdByChannelId(mChannelId) : PageIdConstant.getPageIdByChannelId(mChannelId);
            if(currentPage== HomeBaseFragment.PageType.VIP){
                pageId=PageIdConstant.vipCategoryPage;
            }
            // Here currentIndex is reduced modulo the data size. onHomeItemClick instead
            // reports currentIndex + 1 without any modulo.
            int k = currentIndex % dataList.size() + 1;
            StatisticsUtils.setActionProperty("212", k, pageId, "", String.valueOf(data.pageid));
            StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = data.isRec();
            // 统计中title使用中文名
            switch (data.at) {
                case 47:
                    title = "琳竹新";
                    break;
                case 41:
                    title = "掌阅";
                    break;
            }
            StatisticsUtils.statisticsActionInfo(mContext, pageId, "0", "212", "焦点图", k, "scid=" + data.pageid + "&vname=" + title + "&type＝" + (data.isVideo() ? "video" : "picture"), data.cid + "", data.pid + "", data.vid + "", null, null);
        }
    }

    /**
     * pid or vid equal to -1 is reported as "-". The report goes out before navigation. Setting
     * from to "focus" changes the shared HomeMetaData object itself, so later readers of that item
     * see it.
     */
    private void onHomeItemClick(HomeMetaData block) {
        if (block != null && mContext != null) {
            StatisticsUtils.setActionProperty("11", currentIndex + 1, PageIdConstant.index);
            StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend = block.isRec();
            String vName = TextUtils.isEmpty(block.nameCn) ? "-" : block.nameCn;
            String pid = block.pid == -1 ? "-" : block.pid + "";
            String vid = block.vid == -1 ? "-" : block.vid + "";
            LogInfo.LogStatistics("home gallery image click:block.vid = " + block.vid + " ,block.cid=" + block.cid);
            switch (block.at) {
                case 47:
                    vName = "琳竹新";
                    break;
                case 41:
                    vName = "掌阅";
                    break;
            }
            StatisticsUtils.statisticsActionInfo(mContext.getApplicationContext(), PageIdConstant.index, "0", "11", "焦点图", currentIndex + 1, "vname=" + vName + "&type＝" + (block.isVideo() ? "video" : "picture"), block.cid + "", pid, vid, block.zid + "", null);
            LogInfo.log("+-->", "---HomeGallery  getView---");
            block.from = "focus";
            UIControllerUtils.gotoActivity(mContext, block, currentIndex, 2);
        }
    }

    /**
     * Ad clicks send a report with cid "99", then leave the jump to UIControllerUtils. Its result
     * is returned as the handled flag. The load listener ignores failure and reports completion as
     * unhandled.
     */
    private void bindAdView(final AdElementMime adElement, final AdViewProxy adViewProxy) {
        if (adElement == null || adViewProxy == null) {
            return;
        }
        adViewProxy.setVisibility(View.VISIBLE);
        adViewProxy.setClientListener(new AdViewProxy.ClientListener() {
            @Override
            public boolean handleADClick(AdElementMime element) {
                StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.index, "0", "11", adElement.text, currentIndex + 1, null, "99", element.pid, element.vid, null, null);
                return UIControllerUtils.clickAdJump(element, mContext);
            }
        });
        adViewProxy.showAD(adElement);
        adViewProxy.setAdMaterialLoadListener(new IAdView.AdMaterialLoadListener() {

            @Override
            public void onLoadFailed() {
            }

            @Override
            public boolean onLoadComplete() {
                return false;
            }
        });
    }

    /**
     * Handles page selection, in this order: focus preview, Wi-Fi gate, channel gate, same-page
     * shortcut, player reset, view pruning, exposure report, and finally the inline album player
     * for video items. Auto-scroll stays enabled unless the inline player started, or a preview
     * already playing has paused it.
     */
    public void selectPage(int position, boolean force) {
        // Stays true unless the inline album player is started below.
        boolean enableMove = true;
        // A newly started preview keeps moving enabled here. Message 131 is what pauses the
        // carousel once playback actually begins; a preview already running keeps that state.
        boolean previewing = focusedPosition == position;
        if(tryStartFocusVideo(position)){
            if (!previewing) {
                setEnableMove(true);
            }
            return;
        }
        // Off Wi-Fi, any inline album player is torn down and no reporting happens. Auto-scroll is
        // left as it was.
        if (! NetWorkTypeUtils.isWifi(mContext)) {
            releaseDrameMex();
            return;
        }
        // A pager on a tab that is not current does nothing.
        if ((!isVipChannel && positionInMainViewPager != HomeFragment.currentPageIndex) || (isVipChannel && positionInMainViewPager != VipTabFragment.currentPageIndex)) {
            return;
        }
        // On a repeated selection, a running player is kept for a video item and released for a
        // picture.
        if (! force  && position == mLastSelectedPosition) {
            Object obj = BaseTypeUtils.getElementFromList(dataList, position);
            if (obj instanceof HomeMetaData && ! ((HomeMetaData) obj).isVideo()) {
                releaseDrameMex();
            }
            return;
        }

        LogInfo.log("channelvideo", "onPageSelect:" + position);
        mLastSelectedPosition = position;
        int pos = getRealPosition();
        // The old inline player is removed before the cache is pruned and before a new one may be
        // created on the chosen page.
        releaseDrameMex();
        // Keeps only the selected real position and its immediate neighbours. With pos 4, keys 3,
        // 4 and 5 stay, and 2 and 6 are dropped.
        Iterator<Map.Entry<Integer, View>> it = mItemViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, View> entry = it.next();
            if (Math.abs(entry.getKey() - pos) > 1) {
                it.remove();
            }
        }
        Object obj = BaseTypeUtils.getElementFromList(dataList, position);
        // Pruning and release still run when the carousel is off screen or scrolled away; only
        // reporting and playback are skipped.
        if(!canShowFocus()){
            return;
        }
        if (! isNewDataSet) {
            return;
        }
        String pageId = isVipChannel ? PageIdConstant.getVipPageIdByChannelId(mChannelId) : PageIdConstant.getPageIdByChannelId(mChannelId);

        if(currentPage== HomeBaseFragment.PageType.VIP){
            pageId=PageIdConstant.vipCategoryPage;
        }
        pageId = currentPage == HomeBaseFragment.PageType.HOME ? PageIdConstant.index : pageId;
        // Exposure slot numbers use mLastSelectedPosition modulo the list size, plus one. With 4
        // items and position 6, the slot is 3.
        if(obj instanceof HomeMetaData && ! hasReportedCmsId(((HomeMetaData) obj).cmsid)) {
            HomeMetaData data=(HomeMetaData) obj;
            String vName=data.nameCn;
            switch (data.at) {
                case 47:
                    vName = "琳竹新";
                    break;
                case 41:
                    vName = "掌阅";
                    break;
            }
            StatisticsUtils.statisticsActionInfo(mContext, pageId, "19",
                    currentPage == HomeBaseFragment.PageType.HOME ? "11" : "212", 
                    "焦点图", mLastSelectedPosition % dataList.size() + 1, "vname=" + vName + "&type＝picture");
            mReportedIds.put(data.cmsid, true);
        } else if (obj instanceof AdElementMime && ! hasReportedCmsId(((AdElementMime) obj).adId)) {
            StatisticsUtils.statisticsActionInfo(mContext, pageId, "19",
                    currentPage == HomeBaseFragment.PageType.HOME ? "11" : "212", "焦点图", mLastSelectedPosition % dataList.size() + 1, "vname=广告" + "&type＝picture");
            mReportedIds.put(((AdElementMime) obj).adId, true);
        }
        if (obj instanceof HomeMetaData) {
            HomeMetaData data = (HomeMetaData) obj;
            // The player needs a cached ViewGroup for the current real position to inflate into.
            // Picture items and missing views skip playback.
            if (data.isVideo() && BaseTypeUtils.getElementFromMap(mItemViews, pos) instanceof ViewGroup) {
                // While the floating window process is alive, no inline player is created, so
                // clicks stay on.
                if (BaseApplication.getInstance().isWindowProcessLive()) {
                    return;
                }
                mVideoClickable = false;
                LogInfo.log("channelvideo", "onPageSelect video");

                ViewGroup playerViewContainer = (ViewGroup) BaseTypeUtils.getElementFromMap(mItemViews, pos);
                // The manager is initialised from the context cast to LetvBaseActivity, so this
                // path needs such an activity as its context. The player layout is attached into
                // the item view, and the album intent is built from data.vid and handed over in
                // Channel_Focus mode.
                AlbumPlayManager.initInstance((LetvBaseActivity)mContext);
                mAlbumPlayController = AlbumPlayManager.getInstance(mContext);
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.album_player_view, playerViewContainer, true);
                DrameMexView playerView = (DrameMexView) viewGroup.findViewById(R.id.album_player_view);
                playerView.setPlayer(mAlbumPlayController);
                AlbumPlayActivityConfig config = new AlbumPlayActivityConfig(mContext);
                Intent intent = config.create(0, data.vid, 0, false).getIntent();
                mAlbumPlayController.enterMode(intent, AlbumPlayManager.PlayMode.Channel_Focus, playerViewContainer);
                enableMove = false;
                // This report always uses action "11" and the page id for channel -1, whatever
                // currentPage is.
                StatisticsUtils.setActionProperty("11", currentIndex % dataList.size() + 1, PageIdConstant.getPageIdByChannelId(-1));
                StatisticsUtils.statisticsActionInfo(mContext, PageIdConstant.getPageIdByChannelId(-1), "19", "11", "焦点图", currentIndex % dataList.size() + 1, "vname=" + data.nameCn + "&type＝video");
            }
        }
        // Reached only when no preview started and no early return happened. The carousel stops
        // only if the inline player was created.
        setEnableMove(enableMove);
    }

    /** The inline album player, if one plays, pauses (the page left the screen). */
    public void pausePlayer() {
        if (mAlbumPlayController != null && mAlbumPlayController.albumFragment != null) {
            mAlbumPlayController.albumFragment.onPause();
        }
    }

    /** The inline album player, if one was paused, goes on. */
    public void resumePlayer() {
        if (mAlbumPlayController != null && mAlbumPlayController.albumFragment != null) {
            mAlbumPlayController.albumFragment.resume();
        }
    }

    /**
     * Does nothing when no inline player exists, so clicks stay as they are in that case.
     * Otherwise it destroys the player bound to this context and re-enables clicks.
     */
    public void releaseDrameMex() {
        if (mAlbumPlayController == null) {
            return;
        }
        AlbumPlayManager.onDestroyByContext(mContext);
        mAlbumPlayController = null;
        mVideoClickable = true;
    }

    /**
     * Timer driving auto-scroll. It counts as running while it is non-null and still subscribed.
     */
    private Subscription autoScrollSubscription;

    /**
     * 开始自动轮播
     */
    public  void startAutoScroll() {
        if(! mEnableMove){
            stopAutoScroll();
            return;
        }
        if(!canShowFocus()){
            return;
        }
        if(autoScrollSubscription != null && ! autoScrollSubscription.isUnsubscribed()){
           //忽略start调用
           return;
        }
        isMoving = true;
        LogInfo.log("focusview", mBaseFragment + " startMove");
        autoScrollSubscription = Observable.interval(mInterval,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogInfo.log("focusview" , mBaseFragment + "next");
                        scrollToNext();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogInfo.log("rxbus",throwable.toString());
                    }
                });

    }

    /**
     * 停止自动轮播
     */
    public  void stopAutoScroll() {
        // Returns early unless a start set isMoving, then cancels the timer.
        if(! isMoving){
            return ;
        }
        LogInfo.log("focusview", mBaseFragment + " stopMove");
        isMoving = false;
        if(autoScrollSubscription != null && ! autoScrollSubscription.isUnsubscribed()){
            autoScrollSubscription.unsubscribe();
        }
    }

    /**
     * Any press or drag stops auto-scroll and keeps the outer pager and the list from taking the
     * gesture. Release or cancel hands the gesture back and restarts the timer. The start still
     * honours mEnableMove, so a playing video keeps the carousel still.
     */
    private void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            stopAutoScroll();
            if (mParentViewPager != null) {
                mParentViewPager.requestDisallowInterceptTouchEvent(true);
            }
            if (mPullRefreshListView != null) {
                mPullRefreshListView.requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            startAutoScroll();
            if (mParentViewPager != null) {
                mParentViewPager.requestDisallowInterceptTouchEvent(false);
            }
            if (mPullRefreshListView != null) {
                mPullRefreshListView.requestDisallowInterceptTouchEvent(false);
            }
            break;
        }

    }

    /**
     * All three touch entry points call handleTouchEvent, so one event can arrive twice. The
     * isMoving flag and the timer check make the repeats harmless.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Every new list clears the reported ids and re-arms the first-page selection. isNewDataSet
     * can only turn on here.
     */
    @Override
    public void setItems(List<Object> list, int j, LetvBasePagerAdapter adapter, boolean res) {
        firstPageSelected = false;
        if (isNewDataSet != res) {
            if (res) {
                isNewDataSet = res;
                mReportedIds.clear();
            }
        }
        mReportedIds.clear();
        super.setItems(list, j, adapter, res);
    }

    public void setBaseFragment(LetvBaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    /**
     * Acts only on a change of value. A call with true while already true therefore does not
     * restart a timer that was stopped by touch or visibility.
     */
    public void setEnableMove(boolean enableMove) {
        if(mEnableMove == enableMove){
            return;
        }
        mEnableMove = enableMove;
        if(mEnableMove){
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public void setCurrentPage(HomeBaseFragment.PageType currentPage) {
        this.currentPage = currentPage;
    }

    public void setIsVipChannel(boolean isVipChannel) {
        this.isVipChannel = isVipChannel;
    }

    public void setMarginFlag(boolean marginFlag) {
        mMarginFlag = marginFlag;
    }

    public void setPositionInMainViewPager(int i) {
        positionInMainViewPager = i;
    }

    /**
     * On becoming showable, the carousel moves again and the current page is reselected without
     * force. Otherwise scrolling stops, the preview is released and the player mute preference is
     * set.
     */
    public void setVisiable(boolean b) {
        this.isVisible = b;
        if (canShowFocus()) {
            setEnableMove(true);
            selectPage(getCurrentItem(), false);
        } else {
            setEnableMove(false);
            releaseFocusViewAt(focusedPosition);
            PreferencesManager.getInstance().setPlayerMute(true);
        }

    }

    /**
     * canHandle is true in the channel detail activity, or when this pager's tab is the current
     * one. PageSelectedEvent is processed either way and turns auto-scroll on or off by it. The
     * other events are ignored when canHandle is false.
     */
    @Override
    public void update(java.util.Observable arg0, Object arg1) {
        boolean canHandle = false;
        if (! (mContext instanceof ChannelDetailItemActivity)) {
            if ((!isVipChannel && positionInMainViewPager == HomeFragment.currentPageIndex) || (isVipChannel && positionInMainViewPager == VipTabFragment.currentPageIndex)) {
                canHandle = true;
            }
        } else {
            canHandle = true;
        }
        if (arg1 instanceof HomeFragment.PageSelectedEvent) {
            LogInfo.log("channelvideo", "HomeFragmentOnPageSelected");
            setEnableMove(canHandle);
            if (canHandle) {
                // When already on item 0, the forced selectPage is called directly, so the first
                // page is still selected and reported.
                if (getCurrentItem() != 0) {
                    setCurrentItem(0);
                } else {
                    selectPage(0, true);
                }
            }
        } else {
            if (! canHandle) {
                return;
            }
            if (arg1 instanceof HomeFragment.ResumeEvent) {
                LogInfo.log("channelvideo", "HomeFragmentOnResume");
                // An existing player is only resumed. Without one, a current video item gets a
                // forced reselection that can build a new player.
                if (mAlbumPlayController != null) {
                    if (mAlbumPlayController.albumFragment != null) {
                        mAlbumPlayController.albumFragment.resume();
                        return;
                    }
                }

                if (mAlbumPlayController == null && getAdapter() != null && getAdapter().getCount() > 0) {
                    Object obj = BaseTypeUtils.getElementFromList(dataList, getCurrentItem());
                    if (obj instanceof HomeMetaData && ((HomeMetaData) obj).isVideo()) {
                        selectPage(getCurrentItem(), true);
                    }
                }
            } else if (arg1 instanceof HomeFragment.PauseEvent) {
                LogInfo.log("channelvideo", "HomeFragmentOnPause");
                if (mAlbumPlayController != null) {
                    if (mAlbumPlayController.albumFragment != null) {
                        mAlbumPlayController.albumFragment.onPause();
                    }
                }
            } else if (arg1 instanceof HomeFragment.StopEvent) {
                LogInfo.log("channelvideo", "HomeFragmentOnStop");
                if (mAlbumPlayController != null) {
                    if (mAlbumPlayController.albumFragment != null) {
                        mAlbumPlayController.albumFragment.onActivityStop(false);
                    }
                }
            } else if (arg1 instanceof HomeFragment.ReloadEvent) {
                LogInfo.log("channelvideo", "HomeFragmentOnDestory");
                releaseDrameMex();
            } else if (arg1 instanceof HomeFragment.HiddenEvent) {
                LogInfo.log("channelvideo", "HomeFragmentOnHidden");
                releaseDrameMex();
            } else if (arg1 instanceof HomeFragment.ShowEvent) {
                LogInfo.log("channelvideo", "HomeFragmentOnShow");
                // A present controller forces reselection whatever the item type. Without one,
                // only a video item is reselected.
                if (mAlbumPlayController != null) {
                    selectPage(getCurrentItem(), true);
                } else {
                    if (getAdapter() != null && getAdapter().getCount() > 0) {
                        Object obj = BaseTypeUtils.getElementFromList(dataList, getCurrentItem());
                        if (obj instanceof HomeMetaData && ((HomeMetaData) obj).isVideo()) {
                            selectPage(getCurrentItem(), true);
                        }
                    }
                }
            } else if (arg1 instanceof HomeFragment.ColorRefreshEvent) {
                LogInfo.log("channelvideo", "HomeFragmentPlayComplete");
                releaseDrameMex();
                // Clicks are turned back on even when no controller existed, a case in which
                // releaseDrameMex returns early.
                mVideoClickable = true;
            }
        }
    }

    /**
     * True only when a player, its fragment and active playback all exist.
     */
    public boolean isAlbumPlaying() {
        return mAlbumPlayController != null && mAlbumPlayController.albumFragment != null && mAlbumPlayController.albumFragment.isPlaying();
    }
    
    /**
     * Stops the timer, detaches from both Observables, releases the focus preview and its message
     * tasks, and drops views and data. It does not call releaseDrameMex; it only clears the
     * reference.
     */
    public void destroy() {
        if(autoScrollSubscription != null && ! autoScrollSubscription.isUnsubscribed()){
            autoScrollSubscription.unsubscribe();
        }
        HomeFragment.eventObservable.deleteObserver(this);
        ChannelDetailItemActivity.channelDetailObservable.deleteObserver(this);
        releaseFocusViewAt(focusedPosition);
        unregisterMessageTasks();
        removeAllViews();
        if(dataList != null){
            dataList.clear();
        }
        mItemViews.clear();
        mAlbumPlayController = null;
        isVipChannel = false;
    }

    /**
     * Public entry to release whichever preview is running, if any.
     */
    public void releaseFocusView() {
        releaseFocusViewAt(focusedPosition);
    }

    /**
     * Unforced, so a selection already made is not repeated unless the item changed.
     */
    public void refreshCurrentSelection() {
        selectPage(getCurrentItem(), false);
    }

    /**
     * Only the cache entry is dropped here.
     */
    @Override
    protected void destroyItemView(int i, int position) {
        mItemViews.remove(position);
    }

    /**
     * Fires selectPage(0, true) once per data set, as soon as a View is instantiated and at least
     * one item view is cached.
     */
    @Override
    protected void onItemInstantiated(ViewGroup container, int position, int fakePos, Object object) {
        if (! firstPageSelected) {
            if (object instanceof View && ! BaseTypeUtils.isMapEmpty(mItemViews)) {
                firstPageSelected = true;
                LogInfo.log("channelvideo", "新加载的页面，选中第一页");
                selectPage(0, true);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
         if (!canShowFocus() && isAlbumPlaying()  && (PreferencesManager.getInstance().isNewCoreEnable() || LetvUtils.isLeading())) {
            releaseDrameMex();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(canShowFocus() && mAlbumPlayController == null) {
                boolean flag = false;
                if (mContext instanceof ChannelDetailItemActivity || positionInMainViewPager == HomeFragment.currentPageIndex) {
                    flag = true;
                }
                if(! flag) {
                    return;
                }
                if (getCurrentItem() != 0) {
                    setCurrentItem(0);
                } else {
                    selectPage(0, true);
                }
            }
        }
    }

}
