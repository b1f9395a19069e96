/*
 * Builds and runs the half-screen page under the video player: it fetches a page layout
 * (AlbumPageCard) and a card list (AlbumCardList), creates one controller per enabled card, sorts
 * them by rank and hands them to a list adapter. A new CombineParams arriving through update()
 * starts the chain requestPageCard, requestPlayCard, onCardListLoaded (cache first, then network),
 * refreshPage, pageCard.reOrderCards and finally renderCards. The list goes into the intro tab's
 * list, or into mainListView when isShortVideoMode is set. cardList, pageCard, currentVideo,
 * combineParams and cardControllers are the state these steps share, and each step reads what the
 * previous one wrote. Short-video rows get an inline player: it is tracked in playerViews under
 * lastPosition and released on scroll, finish, close or destroy. Screen-change events show or hide
 * the half frame, and the expand panels are fragments placed into containers in the activity
 * layout, with a callback that runs once their view exists.
 */
package com.letv.android.client.album.half;

import android.animation.ObjectAnimator;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import album.adapter.AlbumHalfAdapter;

import album.half.card.BaseEpisodeBinder;
import album.half.card.VideoEpisodeBinder;

import player.callback.StartFinishCallback;

import cards.AlbumHalfAdController;
import album.half.controller.AlbumHalfController;
import album.half.controller.FrameHalfBannerController;
import album.half.controller.HalfCardBase;
import album.half.controller.HalfTitleBarController;
import cards.InfoCardController;
import album.half.controller.IntroCardController;
import album.half.controller.LeadingAlbumController;
import album.half.controller.RelativeHalfBannerController;
import album.half.controller.ZhangYueCardController;

import ui.RefreshableAdCard;

import com.google.android.material.tabs.TabLayout;
import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.utils.AdsManagerProxy;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.adapter.AlbumHalfFragmentPageAdapter;
import com.letv.android.client.album.half.adapter.AlbumHalfRightLandAdapter;
import com.letv.android.client.album.half.controller.AlbumHalfBaseController;
import com.letv.android.client.album.half.controller.AlbumHalfBottomController;
import com.letv.android.client.album.half.controller.AlbumHalfCollectionController;
import com.letv.android.client.album.half.controller.AlbumHalfGridController;
import com.letv.android.client.album.half.controller.EpisodeController;
import com.letv.android.client.album.half.controller.AlbumHalfMusicController;
import com.letv.android.client.album.half.controller.AlbumHalfStarController;
import com.letv.android.client.album.half.controller.AlbumHalfSurroundController;
import com.letv.android.client.album.half.controller.AlbumHalfTopicController;
import com.letv.android.client.album.half.controller.AlbumHalfVideoController;
import com.letv.android.client.album.half.controller.AlbumHalfViewPagerController;
import com.letv.android.client.album.half.controller.AlbumUpgcController;
import com.letv.android.client.album.half.controller.AlbumVipBannerController;
import com.letv.android.client.album.half.controller.DaoLiuCardController;
import com.letv.android.client.album.half.controller.GuessLikeController;
import com.letv.android.client.album.half.controller.LeadingFollowController;
import com.letv.android.client.album.half.controller.OperateCardController;
import com.letv.android.client.album.half.controller.OperationCardController;
import com.letv.android.client.album.half.controller.PeriodsController;
import com.letv.android.client.album.half.controller.QuickBarController;
import com.letv.android.client.album.half.controller.ShanYinController;
import com.letv.android.client.album.half.fragment.AlbumCommentFragment;
import com.letv.android.client.album.half.fragment.AlbumHalfExpandFragment;
import com.letv.android.client.album.half.fragment.AlbumIntroFragment;
import com.letv.android.client.album.half.widget.HSlowListView;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.view.EnhanceTabLayout;
import com.letv.android.client.commonlib.view.NoScrollViewPager;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.BaseIntroductionBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LeboxVideoBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.ShortVideoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VipBannerInfoBean;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.pagecard.AlbumPageCardFetcher;
import com.letv.core.parser.AlbumCardParser;
import com.letv.core.parser.IntroductionParser;
import com.letv.core.parser.VipBannerInfoParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import album.half.comment.AlbumHalfCommentDetailController;
import album.half.comment.AlbumHalfCommentHeadController;
import album.half.comment.CommentController;
import album.half.comment.CommentInputController;
import album.half.comment.CommentVoteController;

import danmu.DanmuVisibilityListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import app.syrenex.PlaybackController;

import playinfo.PlayInfo;
import playcore.PlayRequestIds;
import playinfo.PlayerEvents;

import rx.functions.Action1;

import screen.ScreenObservable;

import shortvideo.ShortVideoHeaderView;
import shortvideo.ShortVideoPanel;

import app.dramemex.control.PlaybackMessageSubscriber;

import album.ads.PreVideoFinder;

/**
 * Acts as the Observer for play-request and screen events, as the loader callback for the download
 * cursor, and as the StateListener of the HSlowListView lists, which report expand, close and busy
 * state back through onExpanded, onClosed, onExpandStart, onClose and isBusy.
 */
public class AlbumHalfFragment extends AlbumHalfController implements Observer,
        LoaderManager.LoaderCallbacks<Cursor>, HSlowListView.StateListener {
    /**
     * Being static, this flag is shared by every instance; refreshPage clears it to false each
     * time it starts a refresh.
     */
    public static boolean needRefresh = false;
    private static final String TAG = AlbumHalfFragment.class.getSimpleName();
    // 半屏视频界面
    private RelativeLayout halfFrame;
    private OperationCardController yunYingController;
    private EnhanceTabLayout tabLayout;
    private AlbumHalfCollectionController collectionController;
    private NoScrollViewPager viewPager;
    private ZhangYueCardController zhangYueController;
    private AlbumHalfFragmentPageAdapter pageAdapter;
    private DaoLiuCardController daoLiuController;
    private TextView danmuEditButton;
    // 短视频 头部
    private ShortVideoHeaderView shortVideoHeadController;
    private ImageView danmuSwitchButton;
    // 短视频 底部面板
    private ShortVideoPanel shortVideoController;
    private TextView commentCountView;
    private QuickBarController quickBarController;
    private VideoEpisodeBinder anchorController;
    private BaseEpisodeBinder secondaryAnchorController;
    protected AlbumPlayManager drameMex;
    PlaybackController currentPlayData;
    private PlaybackMessageSubscriber playbackHelper;
    private AlbumIntroFragment introFragment;
    public DanmuVisibilityListener danmuVisibilityListener;
    private AlbumCommentFragment commentFragment;
    private RelativeLayout danmuLayout;
    public PlayRequestIds.CombineParams combineParams;
    private VideoBean currentVideo;
    public AlbumCardList cardList;
    private InfoCardController infoCardController;
    public List<Fragment> fragments;
    private AlbumHalfBottomController introDetailController;
    private AlbumHalfRightLandAdapter rightLandAdapter;
    private HalfTitleBarController titleBarController;
    /**
     * Holds the album pid and the watched-vid count from the last grid refresh; fetchWatchedVids
     * compares both against fresh results and refreshes the grid only when either differs.
     */
    private Pair<Long, Integer> lastWatchedPair;
    private AlbumHalfGridController gridController;
    private EpisodeController listController;
    /**
     * Set to true when a screen message arrives in landscape, and cleared on the first later
     * message in portrait, which then triggers refreshPage(4) once, so the portrait cards are
     * rebuilt after leaving landscape.
     */
    private boolean landscapeFlag;
    private PeriodsController periodsController;
    private AlbumHalfVideoController relatedCardController;
    private AlbumHalfExpandFragment expandFragment;
    private CommentController commentController;
    private AlbumHalfExpandFragment commentExpandFragment;
    private AlbumHalfCommentDetailController relatedController;
    private CommentInputController commentInputController;
    private AlbumHalfAdapter videoAdapter;
    private AlbumHalfCommentHeadController commentCardController;
    private AlbumHalfAdapter commentAdapter;
    private CommentVoteController voteCardController;
    public PublicLoadLayout mainLoadLayout;
    private AlbumVipBannerController vipBannerController;
    private PublicLoadLayout expandLoadLayout;
    private IntroCardController introCardController;
    private PublicLoadLayout halfLoadLayout;
    private AlbumHalfTopicController topicController;
    private HSlowListView mainListView;
    private AlbumHalfSurroundController surroundingController;
    private HSlowListView expandListView;
    private GuessLikeController likeController;
    private HalfBottomBarController bottomBarController;
    private AlbumHalfMusicController musicController;
    private View bottomLayout;
    private AlbumHalfStarController starController;
    private View banfanBottomLayout;
    private OperateCardController vipOperateController;
    private View subscribeLayout;
    private AlbumHalfAdController adController;
    private View footerSpacerView;
    private LeadingFollowController leadingFollowController;
    private AlbumPageCard pageCard;
    private LeadingAlbumController leadingOriginController;
    private FrameLayout playAlbumFragmentContainer;
    private AlbumUpgcController upgcController;
    private FrameLayout commentFragmentContainer;
    private ShanYinController shanYinController;
    /**
     * The vid for which requestAdOnce last sent an ad request; the empty start value makes the
     * first call always request.
     */
    private String lastAdKey = "";
    /**
     * The network state seen at the last onNetChange (seeded at construction), so onNetChange can
     * act only on an off-to-on transition.
     */
    private boolean networkAvailable = NetworkUtils.isNetworkAvailable();
    /**
     * While this stays false, onScrollStateChanged returns at once and scrollState is left as it
     * is.
     */
    boolean mIsScrolled = false;
    private long pendingVid = -1;
    /**
     * Recomputed by setCurrentVideo from the current video's cid; in renderCards, WINDOW routes
     * the comment card to commentCardControllers instead of the main card list.
     */
    public DisplayMode displayMode = DisplayMode.NORMAL;
    /**
     * Set by setCurrentVideo through isSpecialCategory; it selects mainListView over the intro
     * tab's list in getActiveListView, renderCards, requestPlayCard and setAnimEnabled.
     */
    public Boolean isShortVideoMode = false;

    /**
     * Written only by updateRelateId during renderCards; it can end up null when neither related
     * albums nor recommendations carry an id.
     */
    public String relateId = "";
    /**
     * Maps vid to its download record; fetchDownloadRecords clears and refills it on the main
     * thread after each background query.
     */
    public Map<Long, DownloadVideo> downloadedVideos = new HashMap<>();
    /**
     * Signature of the last download set, built as "vid|state," per entry; the start value "[]"
     * can never equal a built signature (an empty map gives ""), so the first fetch always
     * refreshes the video cards.
     */
    private String downloadState = "[]";
    /**
     * Vids watched in the current album, stored as int; isWatched casts a bean's long vid to int
     * before looking it up.
     */
    public List<Integer> watchedVids = new ArrayList<>();
    /**
     * first holds the raw lebox videos and second the same videos converted by toVideoBean, in the
     * same order, so index i refers to one video in both lists.
     */
    public Pair<ArrayList<LeboxVideoBean>, ArrayList<VideoBean>> leboxVideos = new Pair<>(
            new ArrayList<LeboxVideoBean>(), new ArrayList<VideoBean>());
    /**
     * Rebuilt on each renderCards, sorted by ascending rank with negative ranks removed; the same
     * list object is handed to the video adapter as its items.
     */
    private List<HalfCardBase> cardControllers = new ArrayList<>();
    /**
     * Cards for the comment tab; renderCards clears it and refreshCommentInfo seeds it with the
     * comment card when it is empty.
     */
    private List<HalfCardBase> commentCardControllers = new ArrayList<>();

    /**
     * Reset to false by update() for each new CombineParams and set once by onPlayFlowFinish; it
     * gates the later branch of refreshCommentInfo.
     */
    public boolean playFlowFinished = false;

    /**
     * When true, isBlackMode reports black mode regardless of the card list's style.
     */
    public boolean blackModeForced = false;
    public String lastTabId = "0";

    /**
     * Given to the video adapter in renderCards when the short-video header has data; the adapter
     * calls back here to attach, release and query inline players.
     */
    protected AlbumHalfFragment.PlayerViewCallback playerViewCallback = new AlbumHalfFragment.PlayerViewCallback() {

        @Override
        public void onPlayerViewReady(ViewGroup playVideoView) {
            // Releasing the previous position first means a new inline player replaces the old
            // one, so playerViews never holds more than one entry.
            if (getVideoAdapter() == null || playVideoView == null) {
                return;
            }
            LogInfo.log("halfdev", "playVideoView lastPosition --> " + lastPosition
                    + ", getAdapter().mPlayingVideoPosition --> " + getVideoAdapter().playingPosition);
            //切换的时候释放上个位置
            releasePlayerView(lastPosition);
            // The data of message 130 is cast to PlaybackController; when the dispatch returns
            // nothing, no player is attached and only the log below runs.
            LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(new LeMessage(130));
            if (message != null && message.getData() != null) {
                PlaybackController currentPlayData = (PlaybackController) message.getData();
                // lastPosition is updated before the put so that later release, pause and resume
                // calls find this player under the same key.
                lastPosition = getVideoAdapter().playingPosition;
                playerViews.put(getVideoAdapter().playingPosition, currentPlayData);
                currentPlayData.onBufferUpdate(getVideoAdapter().playingVideo.vid, getVideoAdapter().playingVideo.cid,
                        getVideoAdapter().playingVideo.pid);
                currentPlayData.playVideo(currentVideo);
                // The mode receives the list position plus one, so the row at position 0 passes 1.
                currentPlayData.setPlayMode(getVideoAdapter().playingPosition + 1);
                currentPlayData.attachShortVideo(playVideoView, PlaybackController.ViewMode.SHORT_VIDEO,
                        getVideoAdapter().playingVideo);
            }
            LogInfo.log("halfdev", "playerview add success, start play flow");
        }

        @Override
        public void onPlayerRelease() {
            // Called when the adapter lets go of its player; startUp on the active list lets it
            // resume its own behaviour.
            if (getActiveListView() != null) {
                getActiveListView().startUp();
            }
        }

        @Override
        public void onPlayerBound(ShortVideoBean data) {
            LogInfo.log("halfdev", "+++ createPlayerView vid+++  data ", data, "  getAdapter --> " + getVideoAdapter());
            // Only a refresh of the adapter is needed here, so the adapter redraws rows with the
            // newly bound data; nothing else uses the bean.
            if (data == null || getVideoAdapter() == null) {
                return;
            }
            LogInfo.log("halfdev", "+++ createPlayerView vid+++", data.vid);
            getVideoAdapter().notifyDataSetChanged();
        }

        @Override
        public boolean isPlaying() {
            // Reports the main album player's state, not the inline player's; false whenever the
            // play manager or its album fragment is absent.
            return drameMex != null && drameMex.albumFragment != null
                    && drameMex.albumFragment.isPlaying();
        }
    };
    /**
     * Keyed by the adapter's playing position; entries are added only in onPlayerViewReady, after
     * the previous one has been released.
     */
    private SparseArray<PlaybackController> playerViews = new SparseArray<>();

    /**
     * -1 means no inline player is attached; releasePlayerView restores -1 after releasing.
     */
    private int lastPosition = -1;

    /**
     * Subscribed through playbackHelper in initViews and unsubscribed in destroy; onFinish tears
     * down the inline player and the adapter's playing state, while onStart only resets the player
     * at lastPosition.
     */
    protected StartFinishCallback shortVideoStatusListener = new StartFinishCallback() {

        @Override
        public void onFinish() {
            LogInfo.log("halfdev", "+++IShortVideoStatusListener++onFinish()++");
            releasePlayerView(lastPosition);
            if (videoAdapter != null) {
                videoAdapter.setPlayStateAndRefresh(0);
                videoAdapter.clearPlaying();
            }
        }

        @Override
        public void onStart() {
            if (lastPosition == -1) {
                return;
            }
            PlaybackController data = playerViews.get(lastPosition);
            if (data != null) {
                data.resetPlayer();
            }
        }
    };
    /**
     * onScrollStateChanged changes this only from -1 back to 0, when the list starts moving.
     */
    private int scrollState = 0;

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Two jobs run on every scroll callback: in VIDEO mode, reaching the last row asks the
        // short-video panel to load more; and an inline player whose row has left the screen is
        // released.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            //load more
            if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.VIDEO) {
                // 最后一个itemVisible
                if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
                    if (shortVideoController != null) {
                        shortVideoController.refresh();
                    }
                }
            }
            //release more
            if (videoAdapter != null) {
                // A negative value means the adapter has no playing row, so there is nothing to
                // release.
                int playingPosition = videoAdapter.getPlayingListPosition();
                if (playingPosition < 0) {
                    return;
                }
                LogInfo.log("halfdev", "+++onScroll++firstVisible=", firstVisibleItem,
                        ",playing position=", playingPosition, ",visibleItemCount=", visibleItemCount);
                // Visible rows run from firstVisibleItem to firstVisibleItem + visibleItemCount -
                // 1; with first 3 and count 5 that is rows 3 to 7, so a playing row at 2 or 8
                // counts as off screen.
                boolean isOffScreen =
                        !(playingPosition >= firstVisibleItem && playingPosition < firstVisibleItem + visibleItemCount);
                if (isOffScreen) {
                    LogInfo.log("halfdev", "+++onScroll++release++");
                    releasePlayerView(lastPosition);
                    videoAdapter.setPlayStateAndRefresh(0);
                    videoAdapter.clearPlaying();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (!mIsScrolled) {
                return;
            }
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && AlbumHalfFragment.this.scrollState == -1) {
                //已经滚动
                AlbumHalfFragment.this.scrollState = 0;
            }
        }
    };
    private AlbumPlayActivity activity;
    private AlbumPlayManager playManager;

    /**
     * Builds the whole view tree at construction time, so the activity layout must already contain
     * the half frame and the fragment containers; message handlers are registered after the views
     * exist because they touch them.
     */
    public AlbumHalfFragment(AlbumPlayActivity videoPlayActivity, AlbumPlayManager playManager) {
        super(videoPlayActivity, null);
        this.activity = videoPlayActivity;
        this.playManager = playManager;
        initViews();
        registerMessageHandlers();
    }

    /**
     * Converts a lebox record into a VideoBean whose string ids go through stoi; the video name
     * fills both subTitle and nameCn, and the type key is always the same fixed value.
     */
    private VideoBean toVideoBean(LeboxVideoBean data) {
        if (data == null) {
            return null;
        }
        VideoBean item = new VideoBean();
        item.cid = BaseTypeUtils.stoi(data.cid);
        item.pid = BaseTypeUtils.stoi(data.pid);
        item.vid = BaseTypeUtils.stoi(data.vid);
        item.episode = data.episode;
        item.subTitle = item.nameCn = data.videoName;
        item.pidname = data.albumName;
        item.duration = BaseTypeUtils.stol(data.duration);
        item.videoTypeKey = "180001";
        return item;
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, without throwing; both expand panels are shown this way.
     */
    private void showCommentFragment() {
        FragmentTransaction m = activity.getSupportFragmentManager().beginTransaction();
        m.replace(R.id.comment_fragment_contain, getCommentExpandFragment());
        m.commitAllowingStateLoss();
    }

    private void showPlayAlbumFragment() {
        FragmentTransaction m = activity.getSupportFragmentManager().beginTransaction();
        m.replace(R.id.play_album_fragment_contain, getCardExpandFragment());
        m.commitAllowingStateLoss();
    }

    /**
     * Rebuilds cardControllers from pageCard and cardList and binds them to the adapter. doRefresh
     * is 1 after a network load, 2 after a cache load, 4 after leaving landscape and 5 after a
     * fold-state change; modes 1, 2 and 5 set refreshCache, which forces the adapter to be set
     * again instead of only notified. pageCard must be non-null, because many of its cards are
     * read before any check.
     */
    private void renderCards(int doRefresh) {
        if (cardList == null) {
            return;
        }
        boolean refreshCache = (doRefresh == 2 || doRefresh == 1 || doRefresh == 5);
        LogInfo.log("half_tab", "doRefresh--" + refreshCache);
        cardControllers.clear();
        commentCardControllers.clear();
        // The local copy shadows the field, so the whole render works on the list that was current
        // when it started.
        AlbumCardList cardList = this.cardList;
        //联动广告参数
        updateRelateId(cardList);
        // Each card follows the same pattern: a position of -1 in pageCard means disabled;
        // otherwise the controller is created on demand, bound to its slice of cardList and added,
        // with its rank taken from pageCard.
        if (pageCard.vipCard.position != -1) {
            //VIP体系
            ensureController(AlbumVipBannerController.class);
            vipBannerController.setCardData(cardList.vipBannerInfo, pageCard);
            cardControllers.add(vipBannerController);
        }
        // 简介
        if (pageCard.introCard.position != -1) {
            ensureController(IntroCardController.class);
            introCardController.setIntroData(cardList.intro, pageCard);
            cardControllers.add(introCardController);
        }

        // The comment controller is created here so that getCommentCard, called further down,
        // finds it.
        ensureController(CommentController.class);
        if (footerSpacerView == null) {
            footerSpacerView = new View(activity);
            footerSpacerView.setBackgroundColor(0xFFF1F1F1);
            footerSpacerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    UIsUtils.dipToPx(10.0F)));
        }
        // Removing the spacer first means the later addFooterView calls never attach it twice.
        if (introFragment != null) {
            introFragment.getIntroList().removeFooterView(footerSpacerView);
            // The spacer is added for non-album content. Video content removes it and adds it
            // once further below.
            if (!this.cardList.mIsAlbum) {
                introFragment.getIntroList().addFooterView(footerSpacerView);
            }
        }

        if (cardList.videoList != null) {
            AlbumPageCard mPageCard = this.pageCard;
            // A card list with an episode list always gets an episode rank: a disabled grid, list
            // or periods card is forced to position 1 before it is checked.
            if (mPageCard.gridCard.position == -1) {
                mPageCard.gridCard.position = 1;
            }
            // The style value selects the episode controller: 1 binds the grid, 2 the list and 3
            // the periods controller.
            if (cardList.videoList.style == 1) {
                ensureController(AlbumHalfGridController.class);
                if (cardList.mIsAlbum) {
                    if (pageCard.gridCard.position != -1) {
                        gridController.bindVideoList(cardList.videoList, cardList.albumInfo, pageCard, refreshCache);
                        cardControllers.add(gridController);
                        if (doRefresh == 1 || doRefresh == 3) {
                            gridController.scrollToPage(this.cardList.videoList.currPage);
                        }
                    }
                } else if (!BaseTypeUtils.isListEmpty(cardList.topicAlbumList) &&
                        !BaseTypeUtils.isListEmpty(cardList.videoList.videoList)) {
                    VideoBean videoBean = BaseTypeUtils.getElementFromList(cardList.videoList.videoList, 0);
                    if (videoBean != null) {
                        long pid = videoBean.pid;
                        for (int i = 0; i < cardList.topicAlbumList.size(); i++) {
                            AlbumInfo albumInfo = cardList.topicAlbumList.get(i);
                            if (albumInfo.pid == pid) {
                                if (pageCard.gridCard.position != -1) {
                                    gridController.bindVideoList(cardList.videoList, albumInfo, pageCard, refreshCache);
                                    cardControllers.add(gridController);
                                }
                                break;
                            }
                        }
                    }
                }
            } else if (cardList.videoList.style == 2) {
                if (mPageCard.listCard.position == -1) {
                    mPageCard.listCard.position = 1;
                }
                if (mPageCard.listCard.position != -1) {
                    ensureController(EpisodeController.class);
                    listController.bindVideoList(cardList.videoList, cardList.albumInfo, pageCard, refreshCache);
                    cardControllers.add(listController);
                }
            } else if (cardList.videoList.style == 3) {
                if (mPageCard.periodsCard.position == -1) {
                    mPageCard.periodsCard.position = 1;
                }
                if (mPageCard.periodsCard.position != -1) {
                    // 分期
                    ensureController(PeriodsController.class);
                    periodsController.bindVideoList(cardList.videoList, cardList.albumInfo, pageCard, refreshCache);
                    cardControllers.add(periodsController);
                }
            }

        }

        // 展示专辑
        if (pageCard.topicAlbumCard.position != -1) {
            ensureController(AlbumHalfTopicController.class);
            topicController.bindTopicAlbums(cardList.topicAlbumList, pageCard);
            cardControllers.add(topicController);
        }

        // 周边
        if (pageCard.surroundingCard.position != -1) {
            ensureController(AlbumHalfSurroundController.class);
            surroundingController.bindSurroundCards(cardList.outList, pageCard, doRefresh == 1);
            cardControllers.add(surroundingController);
        }
        //你可能喜欢
        if (pageCard.yourLikeCard.position != -1) {
            ensureController(GuessLikeController.class);
            likeController.setCardData(cardList.yourLikeList, pageCard);
            cardControllers.add(likeController);

        }
        // 音乐
        if (pageCard.musicCard.position != -1) {
            ensureController(AlbumHalfMusicController.class);
            musicController.bindMusicCards(cardList.musicList, pageCard, doRefresh == 2);
            cardControllers.add(musicController);
        }

        if (pageCard.starCard.position != -1) {
            ensureController(AlbumHalfStarController.class);
            starController.bindStarCards(cardList.starList, pageCard);
            cardControllers.add(starController);
        }
        // The right landscape list has three outcomes: with the preference on and recommendations
        // present it shows only the recommendations; with no operate list and no recommendations
        // it shows the empty state; otherwise it shows both lists.
        if (PreferencesManager.getInstance().getPrileTraEnable()
                && cardList.relateBean != null && !BaseTypeUtils.isListEmpty(cardList.relateBean.recList)) {

            rightLandAdapter = new AlbumHalfRightLandAdapter(this, null, cardList.relateBean);
            getHostActivity().landRecyclerList.setAdapter(rightLandAdapter);
            getHostActivity().landLoadLayout.finish();
        } else if (BaseTypeUtils.isListEmpty(cardList.cmsOperateList)
                && (cardList.relateBean == null || BaseTypeUtils.isListEmpty(cardList.relateBean.recList))) {
            getHostActivity().landLoadLayout.dataNull(R.string.no_reltivie, R.drawable.data_video_null_normal);
        } else {
            rightLandAdapter = new AlbumHalfRightLandAdapter(this, cardList.cmsOperateList, cardList.relateBean);
            getHostActivity().landRecyclerList.setAdapter(rightLandAdapter);
            getHostActivity().landLoadLayout.finish();
        }

        // The VIP operate controller can contribute several cards, each added separately through
        // getItems.
        if (pageCard.cmsVipOperateCard.positionList.size() > 0) {
            if (vipOperateController == null) {
                vipOperateController = new OperateCardController(activity, this, playManager);
            }
            vipOperateController.bindCards(cardList.cmsVipOperateList, pageCard, true);
            cardControllers.addAll(vipOperateController.getItems());
        }

        // 广告
        if (pageCard.adCard1.position != -1) {
            ensureController(AlbumHalfAdController.class);
            adController.setRank(pageCard.adCard1.position);
            cardControllers.add(adController);
        }

        // 投票
        if (pageCard.voteCard.position != -1) {
            ensureController(CommentVoteController.class);
            // The vote card takes its rank straight from pageCard, because its controller has no
            // setter for it.
            HalfCardBase cardBase = voteCardController;
            cardBase.rank = pageCard.voteCard.position;
            cardControllers.add(cardBase);
        }

        if (pageCard.leadingOriginAlbumCard.position != -1) {
            ensureController(LeadingAlbumController.class);
            leadingOriginController.updateCards(cardList.leadingOriginAlbumList, pageCard);
            cardControllers.add(leadingOriginController);
        }
        if (pageCard.leadingFollowAlbumCard.position != -1) {
            ensureController(LeadingFollowController.class);
            leadingFollowController.setCardData(cardList.leadingFollowAlbumList, pageCard);
            cardControllers.add(leadingFollowController);
        }
        if (pageCard.upgcCard.position != -1) {
            ensureController(AlbumUpgcController.class);
            upgcController.setCardData(cardList.upgcList, pageCard);
            cardControllers.add(upgcController);
        }
        // 掌阅
        LogInfo.log("halfdev", "mPageCard.zhangYue.position" + pageCard.zhangYue.position);
        if (pageCard.zhangYue.position != -1) {
            ensureController(ZhangYueCardController.class);
            zhangYueController.bindCard(cardList.zhangYueCardBean, pageCard);
            cardControllers.add(zhangYueController);
        }
        // 导流
        if (pageCard.daoLiu.position != -1) {
            ensureController(DaoLiuCardController.class);
            daoLiuController.setData(cardList.daoLiuList, pageCard);
            cardControllers.add(daoLiuController);
        }
        // 快捷条
        if (pageCard.quickBar.position != -1) {
            ensureController(QuickBarController.class);
            quickBarController.setData(cardList.quickBarBean, pageCard);
            cardControllers.add(quickBarController);
        }
        LogInfo.log("halfdev", "mPageCard.shanYin.position" + pageCard.shanYin.position);
        if (pageCard.shanYin.position != -1) {
            ensureController(ShanYinController.class);
            shanYinController.setCardData(cardList.shanYinList, pageCard);
            cardControllers.add(shanYinController);
        }
        LogInfo.log("halfdev", "mPageCard.yunYing.position" + pageCard.daoLiu.position);

        if (pageCard.yunYing.position != -1) {
            ensureController(OperationCardController.class);
            yunYingController.setCardData(cardList.yunYingList, pageCard);
            cardControllers.add(yunYingController);
        }
        LogInfo.log("halfdev", "mPageCard.collection.position" + pageCard.collection.position);
        if (pageCard.collection.position != -1) {
            ensureController(AlbumHalfCollectionController.class);
            collectionController.setCollectionCard(cardList.collectionList, pageCard, refreshCache);
            cardControllers.add(collectionController);
        }
        // 短视频列表
        if (pageCard.shortVideo.position != -1) {
            ensureController(ShortVideoHeaderView.class);
            ensureController(ShortVideoPanel.class);
            if (shortVideoController != null) {
                shortVideoController.setHeaderView(shortVideoHeadController);
            }
            if (cardList.shortVideoHeadBean != null) {
                shortVideoHeadController.bind(cardList.shortVideoHeadBean, pageCard);
                cardControllers.add(shortVideoHeadController);
                getVideoAdapter().setVideos(cardList.shortVideoHeadBean.videoList);
                getVideoAdapter().setPlayController(playerViewCallback);
            }
        }
        // Ad recommendations are split by content style: entries with style "335" feed the
        // relative banners and all others feed the frame banners.
        AlbumCardList.CardArrayList<AlbumCardList.AdRecommend> localAdList = new AlbumCardList.CardArrayList<>();
        AlbumCardList.CardArrayList<AlbumCardList.AdRecommend> netAdList = new AlbumCardList.CardArrayList<>();
        for (int i = 0; i < getCardList().adRecommendList.size(); i++) {
            if (getCardList().adRecommendList.get(i).contentStyle.equals("335")) {
                localAdList.add((AlbumCardList.AdRecommend) getCardList().adRecommendList.get(i));
            } else {
                netAdList.add((AlbumCardList.AdRecommend) getCardList().adRecommendList.get(i));
            }
        }

        if (pageCard.thirdBanner.positionList.size() > 0) {
            // The i-th banner position gets the i-th ad of its list; with three positions and one
            // local ad, the first banner gets the ad and the other two get none.
            for (int i = 0; i < pageCard.thirdBanner.positionList.size(); i++) {
                RelativeHalfBannerController paybackReplacer = new RelativeHalfBannerController(activity, this);
                paybackReplacer.setRank(pageCard.thirdBanner.positionList.get(i));
                if (localAdList.size() > i) {
                    paybackReplacer.setAdRecommend(localAdList.get(i));
                }
                cardControllers.add(paybackReplacer);
            }
        }
        if (pageCard.thirdNative.positionList.size() > 0) {
            for (int i = 0; i < pageCard.thirdNative.positionList.size(); i++) {
                FrameHalfBannerController paybackReplacer = new FrameHalfBannerController(activity, this);
                paybackReplacer.setRank(pageCard.thirdNative.positionList.get(i));
                if (netAdList.size() > i) {
                    paybackReplacer.setAdRecommend(netAdList.get(i));
                }
                cardControllers.add(paybackReplacer);
            }
        }
        // With the preference off, the comment card goes to the comment tab in WINDOW mode or into
        // the main list in short-video mode; in NORMAL mode outside short-video mode it is placed
        // in neither list here.
        if (!PreferencesManager.getInstance().getPrileTraEnable()) {
            if (displayMode == DisplayMode.WINDOW) {
                commentCardControllers.add(getCommentCard());
            } else if (isShortVideoMode) {
                cardControllers.add(getCommentCard());
            }
        }

        // Sorts by ascending rank using subtraction, which is sound for the small position values
        // pageCard holds; ranks 3, 1 and -1 sort to -1, 1, 3.
        Collections.sort(cardControllers, new Comparator<HalfCardBase>() {
            @Override
            public int compare(HalfCardBase lhs, HalfCardBase rhs) {
                return lhs.rank - rhs.rank;
            }
        });
        Iterator<HalfCardBase> iterator = cardControllers.iterator();
        //移除不展示的部分
        while (iterator.hasNext()) {
            HalfCardBase card = iterator.next();
            if (card.rank < 0) {
                iterator.remove();
            }

        }

        // In short-video mode a fresh bottom controller is built on the short-video bottom layout,
        // and the half frame's content is swapped for mainLoadLayout, placed below the player by a
        // top margin equal to the half video height.
        if (isShortVideoMode) {
            introDetailController = new AlbumHalfBottomController(activity, this, playManager, banfanBottomLayout);
            introDetailController.setIntroBean(cardList.intro);
            if (titleBarController != null) {
                titleBarController.setTitleInfo(cardList.titleBarInfoBean);
            }

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params2.topMargin = activity.getHalfVideoHeight();
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            halfFrame.removeAllViews();
            halfFrame.addView(mainLoadLayout, params2);
        } else {
            // The tabs start invisible in initViews and first become visible here, once a normal
            // card list has been rendered.
            tabLayout.setVisibility(View.VISIBLE);
            if (introFragment.getSubscribeHelper() != null) {
                introFragment.getSubscribeHelper().setTitleInfo(cardList.titleBarInfoBean);
            }
        }
        if (introDetailController != null) {
            introDetailController.show();
        }
        getVideoAdapter().setItems(cardControllers);
        getVideoAdapter().contentType = getPlayerType();
        // VIDEO content always ends the intro list with exactly one spacer, even for album
        // content, where it was not added earlier.
        if (getVideoAdapter().contentType == AlbumHalfAdapter.ContentType.VIDEO) {
            if (introFragment != null) {
                introFragment.getIntroList().removeFooterView(footerSpacerView);
                introFragment.getIntroList().addFooterView(footerSpacerView);
            }
        }
        // The adapter is set again when the list has none yet or when refreshCache is set;
        // otherwise a data change notification is enough.
        if (isShortVideoMode) {
            if ((mainListView.getAdapter() != null)
                    && !refreshCache) {
                getVideoAdapter().notifyDataSetChanged();
            } else {
                mainListView.setAdapter(getVideoAdapter());
            }
            mainLoadLayout.finish();
        } else {
            if ((introFragment.getIntroList().getAdapter() != null)
                    && !refreshCache) {
                getVideoAdapter().notifyDataSetChanged();
            } else {
                introFragment.getIntroList().setAdapter(getVideoAdapter());
            }
        }
        introFragment.getLoadLayout().finish();
        // The landscape controls show the cards' episode button, so it is refreshed here.
        if (UIsUtils.isLandscape(activity)) {
            if (playManager.getMediaController() != null) {
                playManager.getMediaController().getBottomController().setEpisodeText(cardList);
            }
        }
        LogInfo.log("half_tab", "doRefresh end");
    }

    // 初始化一些基础控件状态和事件绑定
    private void initViews() {
        // Sets up everything used later: the download loader, two load layouts (halfLoadLayout
        // with tabs and pager, mainLoadLayout for the short-video list), danmu buttons, the bottom
        // and title controllers, the half frame and the playback subscription; only halfLoadLayout
        // is added to the frame here.
        long startTime = System.currentTimeMillis();
        // Loader 4660 watches the download table; onLoadFinished turns each result into a
        // download-state refresh.
        activity.getSupportLoaderManager().initLoader(4660, null, this);
        mainLoadLayout = PublicLoadLayout.createPage(
                activity, R.layout.activity_album_half_bottom, false,
                activity.getResources().getColor(R.color.letv_color_fff5f6f7));
        mainLoadLayout.canLoadingClicked = false;

        halfLoadLayout = PublicLoadLayout.createPage(
                activity, R.layout.activity_album_half_base_layout, false,
                activity.getResources().getColor(R.color.letv_color_fff5f6f7));
        halfLoadLayout.canLoadingClicked = false;

        commentCountView = halfLoadLayout.findViewById(R.id.tv_comment_count);
        tabLayout = halfLoadLayout.findViewById(R.id.half_tab_layout);
        viewPager = halfLoadLayout.findViewById(R.id.vp_half_episode_content);
        pageAdapter = new AlbumHalfFragmentPageAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (isBlackMode()) {
                    if (tab.getPosition() == 1) {
                        commentCountView.setTextColor(Color.parseColor("#DAB176"));
                    } else {
                        commentCountView.setTextColor(Color.parseColor("#696969"));
                    }
                } else {
                    if (tab.getPosition() == 1) {
                        commentCountView.setTextColor(Color.parseColor("#E42112"));
                    } else {
                        commentCountView.setTextColor(Color.parseColor("#696969"));
                    }
                }
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.brateNixPage, "0",
                        "c6730", null, tab.getPosition() == 1 ? 2 : 1, null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // At this point cardList is still null, so black mode here depends only on
        // blackModeForced.
        tabLayout.setBlackMode(isBlackMode());
        tabLayout.addTab("视频");
        tabLayout.setVisibility(View.INVISIBLE);
        // Tabs and fragments are added in matching order, so tab 0 is the intro fragment and tab 1
        // the comment fragment; selectCommentTab relies on index 1.
        fragments = new ArrayList<>();
        introFragment = AlbumIntroFragment.newInstance();
        introFragment.bind(activity, playManager, this);
        commentFragment = new AlbumCommentFragment(this);
        fragments.add(introFragment);
        tabLayout.addTab("评论");
        fragments.add(commentFragment);
        pageAdapter.setFragments(fragments);
        viewPager.setCurrentItem(0);
        danmuLayout = halfLoadLayout.findViewById(R.id.danmu_layout);
        danmuEditButton = halfLoadLayout.findViewById(R.id.btn_danmu_edit);
        danmuSwitchButton = halfLoadLayout.findViewById(R.id.btn_danmu_switch);
        danmuEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                        UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0",
                        "c6810", null, 1, null);
                // Opening danmu input is refused without network and while a front or mid ad
                // plays; focus is cleared first so no other view keeps the keyboard, and the
                // player controls are hidden while the input shows.
                try {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showToast(R.string.net_error);
                        return;
                    }
                    View view2 = getHostActivity().getCurrentFocus();
                    if (view2 != null) {
                        view2.clearFocus();
                    }
                    if (playManager != null && playManager.getCurrentPlayer() != null && (playManager
                            .getCurrentPlayer().isAdPlaying() || playManager.getCurrentPlayer().frontAdPlaying)) {
                        ToastUtils.showToast("广告播放中不能发弹幕");
                        return;
                    }
                    if (playManager != null && playManager.getBarrageProtocol() != null) {
                        playManager.getBarrageProtocol().setIsBlackMode(isBlackMode());
                        playManager.getBarrageProtocol().showBarrageInputView();
                        playManager.getMediaController().setControllerVisible(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Called with the player's fullscreen and danmu state: in fullscreen the half-page danmu
        // bar is hidden, otherwise it is shown with the switch icon and edit button matching
        // whether danmu is on.
        danmuVisibilityListener = new DanmuVisibilityListener() {
            @Override
            public void onStateChanged(boolean isInFullscreenMode, boolean isOpen) {
                if (isInFullscreenMode) {
                    danmuLayout.setVisibility(View.INVISIBLE);
                } else {
                    danmuLayout.setVisibility(View.VISIBLE);
                    if (isOpen) {
                        danmuSwitchButton.setImageResource(isBlackMode() ? R.drawable.intro_damu_play_blackmode : R.drawable.intro_damu_play);
                        danmuEditButton.setVisibility(View.VISIBLE);
                    } else {
                        danmuSwitchButton.setImageResource(R.drawable.intro_danmu_close);
                        danmuEditButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        danmuSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playManager != null && playManager.getBarrageProtocol() != null) {
                    playManager.getBarrageProtocol().clickBarrageBtn();
                }
            }
        });

        mainListView = mainLoadLayout.findViewById(R.id.list);
        // The list animates between two tops: the toolbar height when expanded and the half video
        // height when closed.
        mainListView.setExpandTop(AlbumPlayActivity.TOOLBAR_HEIGHT);
        mainListView.setCloseTop(activity.getHalfVideoHeight());
        mainListView.setOnStateListener(this);
        mainListView.setRespondAnimView(mainLoadLayout);
        View shadowLayout = new View(activity);
        shadowLayout.setBackgroundResource(R.drawable.bar_shadow);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                UIsUtils.dipToPx(3.0F));
        mainLoadLayout.addView(shadowLayout, params);
        UIsUtils.inflate(activity, R.layout.album_half_send_comment_layout, mainLoadLayout, true);
        subscribeLayout = mainLoadLayout.findViewById(R.id.subscribe_layout);
        bottomLayout = halfLoadLayout.findViewById(R.id.bottom_layout);
        banfanBottomLayout = mainLoadLayout.findViewById(R.id.banfan_bottom_layout);

        // Created hidden on the normal bottom layout; renderCards replaces it in short-video mode
        // and shows it after rendering.
        if (introDetailController == null) {
            introDetailController = new AlbumHalfBottomController(activity, this, playManager, bottomLayout);
            introDetailController.hide();
        }

        if (titleBarController == null) {
            titleBarController = new HalfTitleBarController(activity, this, playManager, subscribeLayout);
            titleBarController.hide();
        }

        initShortVideoList();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params2.topMargin = activity.getHalfVideoHeight();
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        halfFrame = activity.findViewById(R.id.play_album_half_frame);
        halfFrame.addView(halfLoadLayout, params2);
        // The page starts in a loading state that is not clickable; a tap on the refresh action of
        // an error state calls reloadData.
        mainLoadLayout.loading(false);
        mainLoadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                reloadData();
            }
        });
        // Short-video start and finish events reach shortVideoStatusListener only while this
        // subscription is active.
        playbackHelper = new PlaybackMessageSubscriber(shortVideoStatusListener);
        playbackHelper.subscribe();
        // A snapshot of the playback controller available at construction, taken from the data of
        // message 130.
        LeResponseMessage lastAsyncMessage = LeMessageManager.getInstance().dispatchMessage(new LeMessage(130));
        if (lastAsyncMessage != null) {
            currentPlayData = (PlaybackController) lastAsyncMessage.getData();
        }
        LogInfo.log("half_tag_",
                "****************init:" + (System.currentTimeMillis() - startTime) + "毫秒****************");
    }

    /**
     * Stores the new card list (null clears it and stops), picks the current video, updates the
     * player and controls, then refreshes the page. showBox is false for a cached result and true
     * for a network result, which becomes refresh mode 2 or 1.
     */
    private void onCardListLoaded(AlbumCardList data, boolean showBox) {
        this.cardList = data;
        if (data == null) {
            return;
        }
        // the comment bar, hidden while the play card loaded (requestPlayCard), shows again
        if (commentCardController != null && commentCardController.sendCommentLayout != null) {
            commentCardController.sendCommentLayout.setVisibility(View.VISIBLE);
        }
        // 优先取绑定的视频信息
        VideoBean videoBean = data.videoInfo;
        if (videoBean != null && videoBean.vid > 0) {
            setCurrentVideo(videoBean);
        } else {
            PlayInfo videoPlayer = this.playManager.getCurrentPlayer();
            if (videoPlayer != null && data.videoList != null
                    && !BaseTypeUtils.isListEmpty(data.videoList.videoList)) {
                for (VideoBean item : data.videoList.videoList) {
                    if (videoPlayer.vid == 0) {
                        setCurrentVideo(item);
                        break;
                    } else if (item.vid == videoPlayer.vid) {
                        setCurrentVideo(item);
                        break;
                    }
                }
            }
        }

        // 设置播放器的专辑信息
        if (playManager.getCurrentPlayer() != null) {
            playManager.getCurrentPlayer().setAlbumInfo(data.albumInfo);
        }
        if (showBox) {
            LogInfo.log("halfdev923", "initData --- > clickRefresh");
            if (this.playManager != null && !this.playManager.halfFrameHidden) {
                refreshCommentInfo();
            }
        }

        if (this.playManager.getMediaController() != null) {
            this.playManager.getMediaController().getBottomController().setEpisodeText(data);
        }
        // infoCardController is not null here because requestPlayCard created it through
        // getLoadingController before issuing the request.
        introDetailController.setShareEnabled(true);
        infoCardController.setCollectVisible(true);
        infoCardController.setShareVisible(true);
        infoCardController.setUpgcState(cardList.hasUpgc(), cardList.mIsAlbum);
        // getCommentController returns null while the half page is hidden, so this call is
        // skipped then.
        if (getCommentController() != null) {
            getCommentController().setCommentEnabled(!cardList.isTopic());
        }
        onDataLoaded(showBox);
        refreshPage(!showBox ? 2 : 1);
        if (isBlackMode()) {
            applyBlackModeStyle();
        }
    }

    private void registerMessageHandlers() {
        // Message 196 carries a Bundle; a fold-state change in portrait re-renders with mode 5, a
        // return to portrait after landscape re-renders once with mode 4, and landscape asks the
        // player to enter fullscreen.
        LeMessageManager.getInstance().registerRxOnMainThread(196).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage leResponseMessage) {
                if (commentController != null) {
                    commentController.onScreenChanged();
                }
                boolean isScreenStateChanged = ((Bundle) leResponseMessage.getData()).getBoolean(
                        "isScreenStateChanged", false);
                if (isScreenStateChanged && !UIsUtils.isLandscape(AlbumHalfFragment.this.activity)) {
                    LogInfo.log("halfdev1122", "折叠屏状态改变了&非全屏状态，需要刷新半屏底部UI!!!!");
                    refreshPage(5);
                } else if (!UIsUtils.isLandscape(AlbumHalfFragment.this.activity)) {
                    if (landscapeFlag) {
                        landscapeFlag = false;
                        LogInfo.log("halfdev1122", "");
                        refreshPage(4);
                    }
                } else {
                    landscapeFlag = true;
                    playManager.getPlayerHelper().enterFullScreen();
                }
            }
        });

        // Task 189 answers whether the current video appears in the related recommendations,
        // returning a Boolean response; it is false when any of the needed data is absent.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(189, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage msg) {
                boolean result = false;
                if (currentVideo != null && cardList != null && cardList.relateBean != null &&
                        !BaseTypeUtils.isListEmpty(cardList.relateBean.recList)) {
                    for (int index = 0; index < cardList.relateBean.recList.size(); index++) {
                        if (cardList.relateBean.recList.get(index).vid == currentVideo.vid) {
                            result = true;
                            break;
                        }
                    }
                }
                LeResponseMessage responseMessage = new LeResponseMessage(msg.getId());
                responseMessage.setData(result);
                return responseMessage;
            }
        }));
    }

    private void fetchDownloadRecords() {
        // 获取下载状态
        LogInfo.log("half_tab", "fetchDownload start");
        // The query runs off the main thread, and results are applied in onPostExecute on the main
        // thread; the serial executor keeps overlapping refreshes in the order they were started.
        new AsyncTask<String, Integer, Map<Long, DownloadVideo>>() {

            @Override
            protected Map<Long, DownloadVideo> doInBackground(String... params) {
                Map<Long, DownloadVideo> list = new HashMap<>();
                List<DownloadVideo> videos = DownloadManager.INSTANCE.getAllDownloadVideo();
                if (!BaseTypeUtils.isListEmpty(videos)) {
                    for (DownloadVideo item : videos) {
                        list.put(item.getVid(), item);
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(Map<Long, DownloadVideo> result) {
                super.onPostExecute(result);
                downloadedVideos.clear();
                downloadedVideos.putAll(result);
                LogInfo.log("half_tab", "fetchDownload end");
                // 对比
                Set<Long> vids = downloadedVideos.keySet();
                Iterator<Long> it = vids.iterator();
                StringBuilder state = new StringBuilder();
                while (it.hasNext()) {
                    Long vid = it.next();
                    DownloadVideo item = downloadedVideos.get(vid);
                    state.append(item.getVid()).append("|").append(item.getState()).append(",");
                }
                String newState = state.toString();
                if (!downloadState.equals(newState)) {
                    downloadState = newState;
                    // 如果下载项发生变化
                    for (HalfCardBase item : cardControllers) {
                        if (item instanceof AlbumHalfViewPagerController || item instanceof AlbumHalfVideoController) {
                            ((AlbumHalfBaseController) item).refreshItemState();
                        }
                    }
                }

                // If the video now playing is among the downloads, the ads helper is told so.
                if (playManager.getCurrentPlayer() != null) {
                    if (BaseTypeUtils.isMapContainsKey(downloadedVideos, playManager.getCurrentPlayer().vid)) {
                        playManager.getAdsHelper().onVideoDownloaded();
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
    }

    private void fetchWatchedVids() {
        // Without a positive album pid there is nothing to look up, so watched state stays as it
        // was.
        if (currentVideo == null || currentVideo.pid <= 0) {
            return;
        }
        // 异步获取数据
        new AsyncTask<String, Integer, List<Integer>>() {

            @Override
            protected List<Integer> doInBackground(String... params) {
                List<Integer> vids = null;
                if (DBManager.getInstance() != null && DBManager.getInstance().getPlayTrace() != null) {
                    vids = DBManager.getInstance().getPlayTrace().getAllWatchedVid(currentVideo.pid);
                }
                return vids;
            }

            @Override
            protected void onPostExecute(List<Integer> result) {
                super.onPostExecute(result);
                // An empty or null result leaves the previous watched list in place; the pair
                // comparisons unbox, so values rather than object references are compared.
                if (!BaseTypeUtils.isListEmpty(result)) {
                    watchedVids.clear();
                    watchedVids.addAll(result);
                    int watchedSize = result.size();
                    if (lastWatchedPair == null
                            || lastWatchedPair.first != currentVideo.pid
                            || lastWatchedPair.second != watchedSize) {
                        lastWatchedPair = new Pair<>(currentVideo.pid, watchedSize);
                        getGridController().refreshItemState();
                    }

                }

            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
    }

    /**
     * Download changes are ignored until cards have been rendered, since there is nothing to
     * refresh before that; refreshPage fetches downloads itself later.
     */
    private void onDownloadLoaded() {
        LogInfo.log(TAG, "download onLoadFinished notifyCardDataSetChanged");
        if (BaseTypeUtils.isListEmpty(cardControllers)) {
            return;
        }
        // 刷新所有下载状态
        fetchDownloadRecords();
    }

    /**
     * Pushes the comment cards to the comment tab, then binds the comment controller and loads the
     * vote card once pageCard exists; the second branch binds only when a current video and
     * pageCard exist and the play flow has finished.
     */
    private void refreshCommentInfo() {
        LogInfo.log("halfdev923",
                "refreshCommentInfo   -----》 mIsPlayFlowFinished  " + playFlowFinished);
        if (commentFragment != null) {
            if (BaseTypeUtils.isListEmpty(commentCardControllers)) {
                commentCardControllers.add(getCommentCard());
            }
            // 刷新评论部分
            commentFragment.getCommentAdapter().setItems(commentCardControllers);
            commentFragment.getCommentAdapter().notifyDataSetChanged();
            if (isShortVideoMode) {
                getCommentExpandFragment().setCommentInfo(getCommentCard().titleText);
            }
            if (pageCard != null) {
                if (getCommentController() != null) {
                    getCommentController().bindPageCard(pageCard);
                }
                playManager.getMediaController().getTopController().onNetChange();
                ensureController(CommentVoteController.class);
                voteCardController.loadData();
                return;
            }
        }
        if (currentVideo != null && pageCard != null && playFlowFinished) {
            LogInfo.log("halfdev923",
                    "refreshCommentInfo   start   -----》 ");
            getCommentController().bindPageCard(pageCard);
            playManager.getMediaController().getTopController().onNetChange();
            ensureController(CommentVoteController.class);
            voteCardController.loadData();
        }
    }


    /**
     * Releasing -1 does nothing; otherwise the adapter drops its playing view, the controller is
     * released and removed, and lastPosition returns to -1.
     */
    private void releasePlayerView(final int position) {
        LogInfo.log("halfdev", "release view:" + position);
        if (position == -1) {
            return;
        }
        if (getVideoAdapter() != null) {
            getVideoAdapter().clearPlayingView();
        }
        PlaybackController videoView = playerViews.get(position);
        if (videoView != null) {
            videoView.release();
        }
        playerViews.remove(position);
        lastPosition = -1;
    }

    /**
     * Reloads only the intro card: the new bean keeps the card's current row count, and the result
     * is copied into cardList.intro and the current video's play count so later renders use it.
     */
    private void requestIntroduce() {
        if (combineParams == null) {
            return;
        }
        IntroductionParser parse = new IntroductionParser();
        int cid = BaseTypeUtils.stoi(combineParams.cid);
        int zid = BaseTypeUtils.stoi(combineParams.zid);
        parse.setCid(cid);
        parse.setZid(zid);
        new LetvRequest<>(BaseIntroductionBean.class).setTag("half_tag_intro")
                .setUrl(
                        MediaAssetApi.getInstance().getIntroduceDataUrl("0", combineParams.cid, combineParams.zid,
                                combineParams.vid, combineParams.pid))
                .setParser(parse).setCallback(new SimpleResponse<BaseIntroductionBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<BaseIntroductionBean> request,
                    BaseIntroductionBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                    ensureController(IntroCardController.class);
                    result.cardRows = introCardController.getCardRows();
                    introCardController.setIntroData(result, pageCard);
                    introCardController.refreshIntroView();
                    if (cardList != null) {
                        cardList.intro = result;
                    }
                    if (currentVideo != null) {
                        currentVideo.playCount = result.playCount;
                    }
                }
            }

        }).add();
    }

    /**
     * The loading card is hidden before fetching; in player-only mode the default page card is
     * stored without requesting the play card, while the normal path treats a null page card as a
     * network error and otherwise continues to requestPlayCard.
     */
    private void requestPageCard() {
        LogInfo.log("half_tab", "---requestPageCard---");
        getLoadingController().hide();
        if (isPlayerOnly()) {
            AlbumPageCardFetcher.fetchDefaultPageCard(activity, new AlbumPageCardFetcher.AlbumPageCardCallback() {
                @Override
                public void onFetch(AlbumPageCard data) {
                    pageCard = data;
                }
            });
        } else {
            AlbumPageCardFetcher.fetchPageCard(activity, new AlbumPageCardFetcher.AlbumPageCardCallback() {
                @Override
                public void onFetch(AlbumPageCard data) {
                    pageCard = data;
                    if (pageCard == null) {
                        mainLoadLayout.netError(true);
                        if (introFragment != null) {
                            introFragment.getLoadLayout().netError(true);
                        }
                    } else {
                        requestPlayCard();
                    }
                }
            });
        }
    }

    /**
     * The four ids are concatenated, so the check fails only when all four are empty strings; a
     * null id adds the text "null" and passes.
     */
    private void requestPlayCard() {
        if (combineParams == null || TextUtils.isEmpty(
                combineParams.cid + combineParams.pid + combineParams.vid + combineParams.zid)) {
            return;
        }
        LogInfo.log("half_tab", "---requestPlayCard---");
        getLoadingController().hide();
        // The send-comment bar stays hidden while the card list loads and is shown again by
        // onCardListLoaded.
        if (commentCardController != null) {
            commentCardController.hideSendComment();
        }
        // loading ui
        playManager.getMediaController().getTopController().showLoading();
        if (isShortVideoMode) {
            mainLoadLayout.loading(true);
        } else {
            // 点播
            if (introFragment != null && introFragment.getLoadLayout() != null) {
                introFragment.getLoadLayout().loading(true);
            }

        }
        // The adapter is emptied before the request so stale cards from the previous video are not
        // shown while loading.
        getVideoAdapter().clear();
        VolleyRequest<AlbumCardList> volleyRequest;
        // The disk cache key joins cid, pid, vid and zid, so each combination of ids has its own
        // cached card list.
        volleyRequest = (new LetvRequest<AlbumCardList>()).setTag("half_tag_play_card")
                .setCache(new VolleyDiskCache("requestPlayCard"
                        + combineParams.cid + combineParams.pid + combineParams.vid + combineParams.zid));
        volleyRequest
                .setUrl(
                        LetvUrlMaker.getPlayCardsUrl(combineParams.cid, combineParams.pid, combineParams.vid,
                                combineParams.zid, PreferencesManager.getInstance().getUserId())).setParser(new AlbumCardParser())
                .setAlwaysCallbackNetworkResponse(true)
                .setCallback(new SimpleResponse<AlbumCardList>() {
                    @Override
                    public void onCacheResponse(VolleyRequest<AlbumCardList> request,
                            AlbumCardList result, DataHull dataHull, VolleyResponse.CacheResponseState state) {
                        if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                            LogInfo.log("halfdev923", "VolleyResponse.CacheResponseState.SUCCESS");
                            onCardListLoaded(result, false);
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<AlbumCardList> request,
                            AlbumCardList result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            LogInfo.log("halfdev923",
                                    "requestPlayCard ----> NetworkResponseState Success()!!!");
                            onCardListLoaded(result, true);
                        } else if (request.isCacheSuccess()) {
                            LogInfo.log("halfdev923", "requestPlayCard ----> request.isCacheSuccess()");
                            if (playManager != null && !playManager.halfFrameHidden) {
                                refreshCommentInfo();
                            }
                        } else {
                            // With no usable data, cardList is cleared; network failures show a
                            // network error, RESULT_NOT_UPDATE shows nothing, and any other state
                            // shows a data error.
                            cardList = null;
                            // 界面未加载成功
                            if (state == VolleyResponse.NetworkResponseState.NETWORK_ERROR
                                    || state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                                mainLoadLayout.netError(false);
                                if (introFragment != null) {
                                    introFragment.getLoadLayout().netError(false);
                                }
                            } else if (state != VolleyResponse.NetworkResponseState.RESULT_NOT_UPDATE) {
                                mainLoadLayout.dataError(false);
                                if (introFragment != null
                                        && introFragment.getLoadLayout() != null) {
                                    introFragment.getLoadLayout().dataError(false);
                                }
                            }
                        }
                    }
                }).add();
    }

    private void requestVipBanner() {
        if (combineParams == null) {
            return;
        }
        new LetvRequest<>(VipBannerInfoBean.class).setTag("half_tag_vipBanner")
                .setUrl(MediaAssetApi.getInstance().getVipBannerInfoUrl("0", combineParams.cid, combineParams.zid,
                        combineParams.vid, combineParams.pid))
                .setParser(new VipBannerInfoParser())
                .setCallback(new SimpleResponse<VipBannerInfoBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<VipBannerInfoBean> request,
                            VipBannerInfoBean data, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        // Both SUCCESS and RESULT_ERROR rebind and refresh the VIP banner and
                        // store the data in cardList.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS
                                || state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                            ensureController(AlbumVipBannerController.class);
                            vipBannerController.setCardData(data, pageCard);
                            vipBannerController.refresh();
                            if (cardList != null) {
                                cardList.vipBannerInfo = data;
                            }
                        }
                    }
                }).add();
    }

    /**
     * Takes the first non-empty relationId from the related albums; failing that, the first
     * non-empty reid from the recommendations, or from "your like" only when there are no
     * recommendations. It starts from null, so with no match it stays null.
     */
    private void updateRelateId(AlbumCardList cardList) {
        relateId = null;
        if (cardList.relateBean != null && !BaseTypeUtils.isListEmpty(cardList.relateBean.relateAlbumList)) {
            for (AlbumInfo item : cardList.relateBean.relateAlbumList) {
                if (!TextUtils.isEmpty(item.relationId)) {
                    relateId = item.relationId;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(relateId)) {
            // 二级，视频关联去取 recommend
            List<VideoBean> list = null;
            if (cardList.relateBean != null && !BaseTypeUtils.isListEmpty(cardList.relateBean.recList)) {
                list = cardList.relateBean.recList;
            } else if (!BaseTypeUtils.isListEmpty(cardList.yourLikeList)) {
                list = cardList.yourLikeList;
            }
            if (list != null) {
                for (VideoBean item : list) {
                    if (!TextUtils.isEmpty(item.reid)) {
                        relateId = item.reid;
                        break;
                    }
                }
            }
        }
    }

    // 按需创建对应的卡片控制器
    private synchronized void ensureController(@NonNull Class<?> targetClass) {
        // Each branch creates its controller only once and keeps it in a field; a type with no
        // branch throws IllegalArgumentException, so a new controller type needs its own branch
        // before the final else.
        if (targetClass == AlbumHalfGridController.class) {
            if (gridController == null) {
                gridController = new AlbumHalfGridController(activity, this, playManager);
            }
        } else if (targetClass == EpisodeController.class) {
            if (listController == null) {
                listController = new EpisodeController(activity, this, playManager);
            }
        } else if (targetClass == PeriodsController.class) {
            if (periodsController == null) {
                periodsController = new PeriodsController(activity, this, playManager);
            }
        } else if (targetClass == AlbumHalfVideoController.class) {
            if (relatedCardController == null) {
                relatedCardController = new AlbumHalfVideoController(activity, this, playManager);
            }
        } else if (targetClass == CommentController.class) {
            if (commentController == null) {
                commentController = new CommentController(activity, this, commentFragment, playManager);
            }
        } else if (targetClass == AlbumHalfCommentHeadController.class) {
            if (commentCardController == null) {
                commentCardController = new AlbumHalfCommentHeadController(activity, this, commentFragment);
            }
        } else if (targetClass == CommentVoteController.class) {
            if (voteCardController == null) {
                voteCardController = new CommentVoteController(activity, this);
            }
        } else if (targetClass == AlbumVipBannerController.class) {
            if (vipBannerController == null) {
                vipBannerController = new AlbumVipBannerController(activity, this, playManager);
            }
        } else if (targetClass == IntroCardController.class) {
            if (introCardController == null) {
                introCardController = new IntroCardController(activity, this);
            }
        } else if (targetClass == AlbumHalfTopicController.class) {
            if (topicController == null) {
                topicController = new AlbumHalfTopicController(activity, this, playManager);
            }
        } else if (targetClass == AlbumHalfSurroundController.class) {
            if (surroundingController == null) {
                surroundingController = new AlbumHalfSurroundController(activity, this, playManager);
            }
        } else if (targetClass == GuessLikeController.class) {
            if (likeController == null) {
                likeController = new GuessLikeController(activity, this, playManager);
            }
        } else if (targetClass == AlbumHalfMusicController.class) {
            if (musicController == null) {
                musicController = new AlbumHalfMusicController(activity, this, playManager);
            }
        } else if (targetClass == AlbumHalfStarController.class) {
            if (starController == null) {
                starController = new AlbumHalfStarController(activity, this, playManager);
            }
        } else if (targetClass == VideoEpisodeBinder.class) {
            if (anchorController == null) {
                anchorController = new VideoEpisodeBinder(activity, this);
            }
        } else if (targetClass == BaseEpisodeBinder.class) {
            if (secondaryAnchorController == null) {
                secondaryAnchorController = new BaseEpisodeBinder(activity, this);
            }
        } else if (targetClass == HalfBottomBarController.class) {
            if (bottomBarController == null) {
                bottomBarController = new HalfBottomBarController(activity, this, playManager, halfFrame);
            }
        } else if (targetClass == AlbumHalfCommentDetailController.class) {
            if (relatedController == null) {
                relatedController = new AlbumHalfCommentDetailController(activity, this);
            }
        } else if (targetClass == LeadingAlbumController.class) {
            if (leadingOriginController == null) {
                leadingOriginController = new LeadingAlbumController(activity, this, playManager);
            }
        } else if (targetClass == LeadingFollowController.class) {
            if (leadingFollowController == null) {
                leadingFollowController = new LeadingFollowController(activity, this, playManager);
            }
        } else if (targetClass == AlbumHalfAdController.class) {
            if (adController == null) {
                adController = new AlbumHalfAdController(activity, this, 1);
            }
        } else if (targetClass == InfoCardController.class) {
            if (infoCardController == null) {
                infoCardController = new InfoCardController(activity, this, playManager);
            }
        } else if (targetClass == AlbumHalfBottomController.class) {
            if (introDetailController == null) {
                introDetailController = new AlbumHalfBottomController(activity, this, playManager, bottomLayout);
            }
        } else if (targetClass == AlbumUpgcController.class) {
            if (upgcController == null) {
                upgcController = new AlbumUpgcController(activity, this, playManager);
            }
        } else if (targetClass == ZhangYueCardController.class) {
            if (zhangYueController == null) {
                zhangYueController = new ZhangYueCardController(activity, this, playManager);
            }
        } else if (targetClass == DaoLiuCardController.class) {
            if (daoLiuController == null) {
                daoLiuController = new DaoLiuCardController(activity, this, playManager);
            }
        } else if (targetClass == QuickBarController.class) {
            if (quickBarController == null) {
                quickBarController = new QuickBarController(activity, this, playManager);
            }
        } else if (targetClass == ShortVideoHeaderView.class) {
            if (shortVideoHeadController == null) {
                shortVideoHeadController = new ShortVideoHeaderView(activity, this);
            }
        } else if (targetClass == ShortVideoPanel.class) {
            if (shortVideoController == null) {
                shortVideoController = new ShortVideoPanel(activity, this, playManager);
            }
        } else if (targetClass == ShanYinController.class) {
            if (shanYinController == null) {
                shanYinController = new ShanYinController(activity, this, playManager);
            }
        } else if (targetClass == OperationCardController.class) {
            if (yunYingController == null) {
                yunYingController = new OperationCardController(activity, this, playManager);
            }
        } else {
            if (targetClass != AlbumHalfCollectionController.class) {
                throw new IllegalArgumentException("targetClass 未实现动态创建，请更改targetClass类型，或者添加targetClass类型实现");
            }
            if (collectionController == null) {
                collectionController = new AlbumHalfCollectionController(activity, this, playManager);
            }
        }
    }

    private void updateCommentLayoutParams() {
        LogInfo.log("112233", " updateCommentFragmentLayoutParams");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // In landscape the comment panel sits 10 dp from the top; in portrait its top follows the
        // active list, at the toolbar height when expanded or the half video height when closed.
        if (UIsUtils.isLandscape(activity)) {
            //横屏的尺寸
            params.topMargin = UIsUtils.dipToPx(10.0F);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            //竖屏的尺寸
            params.topMargin = getActiveListView().isExpanded() ? AlbumPlayActivity.TOOLBAR_HEIGHT : activity
                    .getHalfVideoHeight();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (commentFragmentContainer == null) {
            commentFragmentContainer = activity.findViewById(R.id.comment_fragment_contain);
        }
        commentFragmentContainer.setLayoutParams(params);
    }

    private void updateExpandLayoutParams() {
        if (playAlbumFragmentContainer == null) {
            playAlbumFragmentContainer = activity.findViewById(R.id.play_album_fragment_contain);
        }
        LogInfo.log("112233", "updateExpandLayoutParams");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        boolean landscape = UIsUtils.isLandscape(activity);
        // In landscape fullscreen the panel is a right-hand column 400 dp wide plus the navigation
        // bar width; at density 3 with a 126 px bar that is 1200 + 126 = 1326 px. Landscape
        // without fullscreen gets a top margin of 0.
        if (landscape && playManager.getPlayerHelper().isFullScreen) {
            // 横屏全屏时在右侧展示，需要让出导航栏宽度
            int navigationWidth = BaseApplication.getInstance().hasNavigationBar()
                    ? BaseApplication.getInstance().getNavigationBarLandscapeWidth() : 0;
            params.width = UIsUtils.dipToPx(400.0F) + navigationWidth;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.topMargin = !UIsUtils.isLandscape(activity)
                    ? (getActiveListView().isExpanded() ? AlbumPlayActivity.TOOLBAR_HEIGHT : activity.getHalfVideoHeight())
                    : 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        playAlbumFragmentContainer.setLayoutParams(params);
    }

    /**
     * Applies the dark colours to the tabs, intro list and danmu controls, and picks the danmu
     * switch icon from the saved danmu preference.
     */
    private void applyBlackModeStyle() {
        halfLoadLayout.setBackgroundColor(Color.parseColor("#181C21"));
        tabLayout.setBackgroundColor(Color.parseColor("#181C21"));
        introFragment.getIntroList().setBackgroundColor(Color.parseColor("#181C21"));

        tabLayout.setBlackMode(isBlackMode());
        tabLayout.refreshTabStyle();

        boolean isOpen = PreferencesManager.getInstance().getBarrageSwitch();
        if (isOpen) {
            danmuSwitchButton.setImageResource(isBlackMode() ? R.drawable.intro_damu_play_blackmode : R.drawable.intro_damu_play);
        } else {
            danmuSwitchButton.setImageResource(R.drawable.intro_danmu_close);
        }
        danmuEditButton.setHintTextColor(Color.parseColor("#DAB176"));
        danmuEditButton.setBackgroundResource(R.drawable.common_danmu_open_bg_blackmode);

        if (introDetailController != null) {
            introDetailController.applyThemeMode();
        }
    }

    /**
     * Only VideoBean items can count as watched; with an empty watched list every item is reported
     * unwatched.
     */
    public boolean isWatched(LetvBaseBean data) {
        if (data instanceof VideoBean && !BaseTypeUtils.isListEmpty(watchedVids)) {
            VideoBean item = (VideoBean) data;
            return watchedVids.contains((int) item.vid);
        }
        return false;
    }

    public void initShortVideoList() {
        // Runs only once, guarded by expandLoadLayout; the secondary list shows the comment
        // adapter and is displayed in the comment expand panel by openCommentExpand.
        if (expandLoadLayout == null) {
            expandListView = new HSlowListView(activity);
            expandListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            expandListView.setSelector(new ColorDrawable(0));
            expandListView.setCacheColorHint(0);
            expandListView.setDivider(null);
            expandListView.setFadingEdgeLength(0);
            expandListView.setExpandTop(AlbumPlayActivity.TOOLBAR_HEIGHT);
            expandListView.setCloseTop(activity.getHalfVideoHeight());
            expandLoadLayout = PublicLoadLayout.createPage(activity, expandListView, false,
                    activity.getResources().getColor(R.color.letv_color_fff5f6f7));
            if (expandListView.getAdapter() == null) {
                expandListView.setAdapter(getCommentAdapter());
            }
        }
    }

    // 打开卡片展开面板
    public void openPlayCardExpand(final AlbumHalfBaseController baseController) {
        if (baseController == null) {
            return;
        }
        // prepareExpand runs before the panel is shown; the content view is chosen inside the
        // callback, so it matches fullscreen state at the moment the fragment is ready.
        baseController.prepareExpand();
        showExpandPanel(new AlbumHalfExpandFragment.OnReadyCallback() {
            @Override
            public void onReady() {
                View contentView = playManager.getPlayerHelper().isFullScreen ? baseController.getLandscapeView()
                        : baseController.getPortraitView();
                String title = baseController.getTitleText();
                String subTitle = baseController.getExpandSubTitle();
                getCardExpandFragment().showContent(contentView, pageCard, title, subTitle);
            }
        });
    }

    @Override
    public void onExpanded() {
        // In VIDEO mode expanding enables list animation and tells the player the half page is
        // expanded; otherwise the comment card handles it.
        if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.VIDEO) {
            setAnimEnabled(true);
            playManager.getCurrentPlayer().setHalfExpanded(true);
        } else {
            getCommentCard().onExpanded();
        }
    }

    // 打开二级展开面板
    public void openSecondCardExpand(final AlbumHalfBaseController baseController) {
        if (baseController == null) {
            return;
        }
        baseController.prepareExpand();
        showExpandPanel(new AlbumHalfExpandFragment.OnReadyCallback() {
            @Override
            public void onReady() {
                View contentView = playManager.getPlayerHelper().isFullScreen ? baseController.getLandscapeView()
                        : baseController.getPortraitView();
                String title = baseController.getTitleText();
                String subTitle = baseController.getExpandSubTitle();
                getCardExpandFragment().showSecondContent(contentView, pageCard, title, subTitle);
            }
        });
    }

    /**
     * True only when the current video's cid is 65; with no current video the answer is false.
     */
    public Boolean isSpecialCategory() {
        if (currentVideo != null) {
            VideoBean data = currentVideo;
            if (data.cid == 65) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * True when forced or when the card list has the black-gold style; false before any card list
     * loads unless forced.
     */
    public boolean isBlackMode() {
        LogInfo.log("uidev7", "isBlackMode--" + blackModeForced);
        if (blackModeForced) {
            return true;
        }
        return cardList != null && cardList.isBlackGlodStyle();
    }

    public void openTextCardExpand(final AlbumHalfBaseController baseController, final String data) {
        if (baseController == null) {
            return;
        }
        baseController.prepareExpand();
        showExpandPanel(new AlbumHalfExpandFragment.OnReadyCallback() {
            @Override
            public void onReady() {
                String titleText = baseController.getTitleText();
                getCardExpandFragment().showText(titleText, data);
            }
        });
    }

    /** The half page is on screen (its frame is not hidden for full screen). */
    public boolean isShowing() {
        return halfFrame != null && halfFrame.getVisibility() == View.VISIBLE;
    }

    /** The half page's loading card; the player hides it once the video plays. */
    public void showLoading(boolean show) {
        getLoadingController().getLoadingView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isHalfScreenShown() {
        if (getActiveListView() != null) {
            return getActiveListView().isExpanded();
        }
        return false;
    }

    @Override
    public void onClosed() {

        if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.VIDEO) {
            playManager.getCurrentPlayer().logEvent("重走播放流程", "下半屏短视频顶部立即播放");
            playManager.getCurrentPlayer().restartPlay(true, false);
            releasePlayerView(lastPosition);
            videoAdapter.setPlayStateAndRefresh(0);
            videoAdapter.clearPlaying();
        }

        if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.COMMENT) {
            getCommentCard().onClosed();
        }
    }

    /**
     * The reference video comes from the player's lebox record in player-only mode, otherwise from
     * currentVideo. VideoBean items match by vid and AlbumInfo items by pid; any other type or a
     * missing reference gives false.
     */
    public boolean isCurrentVideo(LetvBaseBean item) {
        if (item == null) {
            return false;
        }
        VideoBean items = null;
        if (isPlayerOnly() && playManager.getCurrentPlayer() != null) {
            items = toVideoBean(playManager.getCurrentPlayer().leboxVideo);
        } else {
            items = getCurrentVideo();
        }
        if (items == null) {
            return false;
        }
        if (item instanceof VideoBean) {
            return ((VideoBean) item).vid == items.vid;
        } else if (item instanceof AlbumInfo) {
            return ((AlbumInfo) item).pid == items.pid;
        }
        return false;
    }

    public boolean isCurrentPid(long pid) {
        VideoBean data = getCurrentVideo();
        return data != null && data.pid == pid;
    }

    /**
     * Created lazily with the content type known at first call; renderCards reassigns contentType
     * on each render.
     */
    public AlbumHalfAdapter getVideoAdapter() {
        if (videoAdapter == null) {
            videoAdapter = new AlbumHalfAdapter(activity, getPlayerType());
        }
        return videoAdapter;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The cursor itself is not read; a finished load of loader 4660 only triggers a
        // download-state refresh.
        if (loader.getId() == 4660) {
            onDownloadLoaded();
        }
    }

    /**
     * Uses the same cid test as getDisplayMode: VIDEO when the cid supports a short-video list,
     * COMMENT otherwise, including when there is no current video.
     */
    public AlbumHalfAdapter.ContentType getPlayerType() {
        VideoBean data = currentVideo;
        if (data != null) {
            if (LetvUtils.isSupportShortVideoList(data.cid)) {
                return AlbumHalfAdapter.ContentType.VIDEO;
            }
        }
        return AlbumHalfAdapter.ContentType.COMMENT;
    }

    public void onPlayFlowFinish() {
        LogInfo.log("halfdev923", "onPlayFlowFinish");
        // Runs once per play request; update() clears the flag when new params arrive.
        if (playFlowFinished) {
            return;
        }
        LogInfo.log("halfdev923", "onPlayFlowFinish  start");
        playFlowFinished = true;
        if (playManager != null && !playManager.halfFrameHidden) {
            refreshCommentInfo();
        }
    }

    public void showCommentExpand(@NonNull AlbumHalfExpandFragment.OnReadyCallback called) {
        // Layout params are set before the panel is shown. If the fragment view already exists the
        // callback runs now and any stored callback is cleared; otherwise the fragment is
        // committed and the callback is stored for it to run once its view is created.
        updateCommentLayoutParams();
        if (getCommentExpandFragment().isViewCreated()) {
            called.onReady();
            getCommentExpandFragment().setOnReadyCallback(null);
        } else {
            showCommentFragment();
            getCommentExpandFragment().setOnReadyCallback(called);
        }
    }

    public AlbumInfo getAlbumInfo() {
        if (cardList != null) {
            return cardList.albumInfo;
        }
        return null;
    }

    public void showExpandPanel(@NonNull AlbumHalfExpandFragment.OnReadyCallback called) {
        updateExpandLayoutParams();
        if (getCardExpandFragment().isViewCreated()) {
            called.onReady();
            getCardExpandFragment().setOnReadyCallback(null);
        } else {
            showPlayAlbumFragment();
            getCardExpandFragment().setOnReadyCallback(called);
        }
    }

    /**
     * Pauses only the inline player at lastPosition; with no inline player it does nothing.
     */
    public void onPausePlayer() {
        LogInfo.log("halfdev0321", "onPause lastPosition " + lastPosition);
        if (lastPosition == -1) {
            return;
        }
        PlaybackController videoView = playerViews.get(lastPosition);
        if (videoView != null) {
            videoView.onPause();
        }
    }

    public int getCid() {
        if (isPlayerOnly() && playManager.getCurrentPlayer() != null) {
            return BaseTypeUtils.stoi(playManager.getCurrentPlayer().leboxVideo.cid);
        } else if (cardList == null) {
            return -1;
        } else {
            return cardList.videoInfo.cid;
        }
    }

    public void refreshCommentBar() {
        if (pageCard != null) {
            getCommentController().refreshCommentBar();
        }
    }

    public AlbumHalfAdapter getCommentAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new AlbumHalfAdapter(activity,
                    AlbumHalfAdapter.ContentType.COMMENT);
        }
        return commentAdapter;
    }

    public void refreshVideo() {
        LogInfo.log("112233", "刷新视频");
        mainListView.setEnableAnim(false);
        requestIntroduce();
        requestVipBanner();
        getCommentController().reload();
    }

    // 按需实例化 评论 Controller
    public CommentController getCommentController() {
        if (playManager != null && playManager.halfFrameHidden) {
            return null;
        }
        ensureController(CommentController.class);
        ensureController(AlbumHalfCommentHeadController.class);
        if (commentController.getCommentCard() == null) {
            commentController.setCommentCard(commentCardController);
        }
        return commentController;
    }

    public void refreshShortVideo() {
        LogInfo.log("halfdev_comm", "拌饭短视频刷新视频");
        mainListView.setEnableAnim(false);
        getCommentController().reload();
    }

    public AlbumHalfCommentDetailController getRelatedController() {
        ensureController(AlbumHalfCommentDetailController.class);
        return relatedController;
    }

    public CommentInputController getCommentInputController() {
        if (commentInputController == null) {
            commentInputController = new CommentInputController(activity);
        }
        return commentInputController;
    }

    /**
     * Refreshes download and watched state, then renders once pageCard has reordered itself for
     * this card list. pageCard must be non-null. The next and previous finders run
     * after the render.
     */
    public void refreshPage(final int mode) {
        // The download and watched queries run asynchronously and may finish after the render;
        // they refresh the cards themselves when their data changes. Rendering waits for
        // pageCard.reOrderCards, and the next and previous video finders run after it with the new
        // card list.
        AlbumCardList cardList = this.cardList;
        if (cardList == null) {
            return;
        }
        //预览板块配置
        if (cardList.videoList != null) {
            cardList.videoList.configPreview();
        }
        needRefresh = false;
        // 查询下载映射表
        fetchDownloadRecords();
        fetchWatchedVids();
        final Runnable currentRendCardsExecutor = new Runnable() {
            @Override
            public void run() {
                renderCards(mode);
                if (getCommentController() != null) {
                    getCommentController().onCardsRendered();
                }
                if (playManager.getNextVideoFinder() != null) {
                    AlbumTask.AlbumPlayNexProtocol holder = playManager.getNextVideoFinder();
                    holder.findNextVideo(AlbumHalfFragment.this.cardList, currentVideo, pageCard, null);
                }
                if (playManager.getPreVideoFinder() != null) {
                    PreVideoFinder finder = playManager.getPreVideoFinder();
                    finder.findPreVideo(AlbumHalfFragment.this.cardList, currentVideo, pageCard, null);
                }

            }
        };
        pageCard.reOrderCards(cardList, new AlbumPageCard.AlbumCardBuildCallBack() {
            @Override
            public void callBack() {
                currentRendCardsExecutor.run();
            }
        });
    }

    public AlbumHalfExpandFragment getCommentExpandFragment() {
        if (commentExpandFragment == null) {
            commentExpandFragment = new AlbumHalfExpandFragment(playManager);
        }
        return commentExpandFragment;
    }

    /**
     * Only controllers implementing RefreshableAdCard reload their ads; the others are left
     * unchanged.
     */
    public void refreshAdCards() {
        int size = cardControllers.size();
        for (int i = 0; i < size; i++) {
            HalfCardBase base = cardControllers.get(i);
            if (base instanceof RefreshableAdCard) {
                ((RefreshableAdCard) base).refreshAd();
            }
        }
    }

    public AlbumHalfCommentHeadController getCommentCard() {
        // Both controllers are ensured, and the comment controller becomes the card's adapter
        // source the first time the card is fetched.
        ensureController(CommentController.class);
        ensureController(AlbumHalfCommentHeadController.class);
        if (commentCardController.getCommentAdapter() == null) {
            commentCardController.setCommentAdapter(commentController);
        }
        return commentCardController;
    }

    /**
     * Loads the ad for the current cid and pid on a worker thread, then on the UI thread gives
     * each frame banner the first ad, or makes it fall back to loadPlayCard when no ad came back.
     */
    public void requestAd() {
        if (combineParams == null) {
            return;
        }
        final AdReqParam param = new AdReqParam();
        param.adZoneType = 12;
        param.uuid = DataUtils.getUUID(activity);
        param.uid = PreferencesManager.getInstance().getUserId();
        param.ty = "0";
        param.cid = combineParams.cid;
        param.pid = combineParams.pid;
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AdElementMime> list = AdsManagerProxy.getInstance(activity).getAD(activity, param);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (HalfCardBase item : cardControllers) {
                            if (item instanceof FrameHalfBannerController) {
                                FrameHalfBannerController banner = (FrameHalfBannerController) item;
                                banner.hideBanner();
                                if (!BaseTypeUtils.isListEmpty(list)) {
                                    banner.onBannerAdResult(list.get(0));
                                } else {
                                    banner.loadPlayCard();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public HSlowListView getSecondaryListView() {
        return expandListView;
    }

    public DisplayMode getDisplayMode() {
        VideoBean data = currentVideo;
        if (data != null) {
            if (LetvUtils.isSupportShortVideoList(data.cid)) {
                return DisplayMode.WINDOW;
            }
        }
        return DisplayMode.NORMAL;
    }

    // 同一视频仅请求一次广告
    public void requestAdOnce() {
        if (combineParams == null) {
            LogInfo.log("half_tag_", "mCombineParams == null 不请求广告");
            return;
        }
        // The key is the vid, so a second call for vid "123" sends nothing, while a new vid resets
        // the ad cards and requests again.
        if (TextUtils.isEmpty(this.lastAdKey)
                || !lastAdKey.equals(combineParams.vid)) {
            LogInfo.log("half_tag_", "------- 请求广告 -------");
            lastAdKey = combineParams.vid;
            final List<AlbumHalfAdController> adCards = new ArrayList<>();
            if (adController != null) {
                adCards.add(adController);
            }
            for (AlbumHalfAdController item : adCards) {
                item.resetAd();
            }
            final AdReqParam param = new AdReqParam();
            param.adZoneType = 12;
            param.uuid = DataUtils.getUUID(activity);
            param.uid = PreferencesManager.getInstance().getUserId();
            param.ty = "0";
            param.cid = combineParams.cid;
            param.pid = combineParams.pid;
            ThreadManager.startRun(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<AdElementMime> list = AdsManagerProxy.getInstance(activity).getAD(activity,
                            param);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each ad card with a rank other than -1 gets the ad whose index
                            // equals its own ad index, or null when none matches.
                            for (AlbumHalfAdController item : adCards) {
                                if (item.rank != -1) {
                                    AdElementMime ad = null;
                                    if (!BaseTypeUtils.isListEmpty(list)) {
                                        for (AdElementMime item2 : list) {
                                            if (item2.index == item.getAdIndex()) {
                                                ad = item2;
                                                break;
                                            }
                                        }
                                    }
                                    item.setAdData(ad);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    public VideoEpisodeBinder getAnchorController() {
        ensureController(VideoEpisodeBinder.class);
        return anchorController;
    }

    public InfoCardController getLoadingController() {
        ensureController(InfoCardController.class);
        return infoCardController;
    }

    /**
     * Without a page card the whole chain restarts from requestPageCard; otherwise only the card
     * list is reloaded.
     */
    public void reloadData() {
        if (pageCard == null) {
            requestPageCard();
        } else {
            requestPlayCard();
        }
    }

    /**
     * Nothing on the half page holds the list's expand and close animations back.
     */
    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onExpandStart() {
        // The comment card is told first, then the bottom bar is marked expanded.
        if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.COMMENT) {
            getCommentCard().onExpandStart();
        }
        getBottomBarController().setExpanded(true);
    }

    // 取消注册播放器 callback
    @Override
    public void destroy() {
        // The inline player is released only in VIDEO mode, then the download loader and the
        // playback subscription are torn down so neither calls back into this object.
        super.destroy();
        if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.VIDEO) {
            releasePlayerView(lastPosition);
        }
        activity.getSupportLoaderManager().destroyLoader(4660);
        if (playbackHelper != null) {
            playbackHelper.unsubscribe();
        }
    }

    // 按需实例化 简介 Controller
    public AlbumHalfBottomController getIntroController() {
        ensureController(AlbumHalfBottomController.class);
        return introDetailController;
    }

    public void onResumePlayer() {
        LogInfo.log("halfdev0321", "onResume lastPosition " + lastPosition);
        if (lastPosition == -1) {
            return;
        }
        PlaybackController videoView = playerViews.get(lastPosition);
        if (videoView != null) {
            videoView.onResume();
        }
    }

    public BaseEpisodeBinder getSecondaryAnchor() {
        ensureController(BaseEpisodeBinder.class);
        return secondaryAnchorController;
    }

    // 按需实例化 卡片扩展面板 Fragment
    public AlbumHalfExpandFragment getCardExpandFragment() {
        if (expandFragment == null) {
            expandFragment = new AlbumHalfExpandFragment(playManager);
        }
        return expandFragment;
    }

    public void setCurrentVideo(VideoBean currentVideo) {
        this.currentVideo = currentVideo;
        this.displayMode = getDisplayMode();
        this.isShortVideoMode = isSpecialCategory();
        // When the card list is not an album, the zid is kept from the previous combineParams,
        // which therefore must be set before this call. For such lists, a topic album whose pid
        // matches becomes cardList.albumInfo.
        if (currentVideo != null) {
            String mZid = currentVideo.zid;
            boolean needOverrideZid = cardList != null && !cardList.mIsAlbum;
            if (needOverrideZid) {
                mZid = combineParams.zid;
            }
            combineParams = new PlayRequestIds.CombineParams("" + currentVideo.pid, "" + currentVideo.vid,
                    "" + currentVideo.cid, mZid);
            topicSearch:
            {
                if (needOverrideZid && this.cardList != null && !BaseTypeUtils.isListEmpty(this.cardList.topicAlbumList)) {
                    for (AlbumInfo item : this.cardList.topicAlbumList) {
                        if (item.pid == currentVideo.pid) {
                            this.cardList.albumInfo = item;
                            break topicSearch;
                        }
                    }
                }
            }

            if (this.playManager != null
                    && this.playManager.getCurrentPlayer() != null
                    && this.playManager.getCurrentPlayer().updateTitleEnabled
            ) {
                // The title falls back from nameCn to title when nameCn is empty, and is set only
                // when the player allows title updates.
                String title = currentVideo.nameCn;
                if (TextUtils.isEmpty(title)) {
                    title = currentVideo.title;
                }
                this.playManager.getMediaController().getTopController().setTitle(title);
            }
        }
    }

    public HalfBottomBarController getBottomBarController() {
        ensureController(HalfBottomBarController.class);
        return bottomBarController;
    }

    public void setAnimEnabled(boolean enabled) {
        // Toggles animation on whichever list is active for the current mode.
        if (isShortVideoMode) {
            if (mainListView != null) {
                mainListView.setEnableAnim(enabled);
            }
        } else {
            if (introFragment != null && introFragment.getIntroList() != null) {
                introFragment.getIntroList().setEnableAnim(enabled);
            }
        }
    }

    public AlbumHalfGridController getGridController() {
        ensureController(AlbumHalfGridController.class);
        return gridController;
    }

    @Override
    public void onClose() {
        // If the card expand panel is showing, its container slides from its current top down to
        // the half video height as the list closes.
        if (getCardExpandFragment().isShowing()) {
            ObjectAnimator animator = ObjectAnimator.ofInt(new HSlowListView.AnimWrapper(playAlbumFragmentContainer), "top",
                    playAlbumFragmentContainer.getTop(),
                    activity.getHalfVideoHeight());
            animator.start();
        }
        if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.COMMENT) {
            getCommentCard().onClose();
        }
        getBottomBarController().setExpanded(false);
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // The top bar is refreshed only on a change from no network to network; a change the other
        // way only records the new state.
        boolean available = NetworkUtils.isNetworkAvailable();
        if (available && !networkAvailable) {
            LogInfo.log("netdev", "----------- 半屏无网切换有网刷新topBar");
            playManager.getMediaController().getTopController().onNetChange();
        }
        networkAvailable = available;
    }

    public void loadLeboxVideos() {
        leboxVideos.first.clear();
        leboxVideos.second.clear();
        PlayInfo data = playManager.getCurrentPlayer();
        if (data != null && data.leboxVideo != null) {
            // Message 2102 carries the lebox album pid; its data is used only when it passes the
            // List check, and both lists start cleared, so a failed lookup leaves them empty.
            LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(new LeMessage(2102, data.leboxVideo.pid));
            List<LeboxVideoBean> result = LeResponseMessage.checkResponseMessageValidity(message, List.class)
                    ? (List<LeboxVideoBean>) message.getData() : null;
            if (!BaseTypeUtils.isListEmpty(result)) {
                leboxVideos.first.addAll(result);
                for (LeboxVideoBean item : result) {
                    VideoBean item2 = toVideoBean(item);
                    leboxVideos.second.add(item2);
                }
            }
        }
    }

    public EpisodeController getListController() {
        ensureController(EpisodeController.class);
        return listController;
    }

    public HSlowListView getActiveListView() {
        if (introFragment != null && !isShortVideoMode) {
            return introFragment.getIntroList();
        } else {
            return mainListView;
        }
    }

    // 按需实例化 分期 Controller
    public PeriodsController getPeriodsController() {
        ensureController(PeriodsController.class);
        return periodsController;
    }

    /**
     * Returns the index of the first item isCurrentVideo accepts, or -1 for an empty list or no
     * match.
     */
    public <T extends LetvBaseBean> int indexOfCurrent(List<T> items) {
        if (BaseTypeUtils.isListEmpty(items)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (isCurrentVideo(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void update(Observable observable, Object data) {
        LogInfo.log("uidev7", "update--" + data);
        // New CombineParams restart loading: the play-flow flag resets, comments reload and the
        // page card is requested again.
        if (data instanceof PlayRequestIds.CombineParams) {
            // 重新加载数据
            combineParams = (PlayRequestIds.CombineParams) data;
            playFlowFinished = false;
            if (commentController != null) {
                commentController.reload();
            }
            LogInfo.log("halfdev_comm", "update");
            requestPageCard();
        } else if (data instanceof String) {
            if (TextUtils.equals(PlayerEvents.NETWORK_CHANGED, (String) data)) {
                onNetChange();
            } else if (Build.VERSION.SDK_INT != 30 && TextUtils.equals("ScreenObservable1", (String) data)) {
                if (!UIsUtils.isLandscape() || playManager == null || playManager.getPlayerHelper() == null
                        || !playManager.getPlayerHelper().isFullScreen) {
                    if (playManager == null || !playManager.halfFrameHidden) {
                        LogInfo.log("halfdev926", "albumhalf update false !!!!!!  ");
                        halfFrame.setVisibility(View.VISIBLE);
                        int isHalfExpanded = 0;
                        if (getActiveListView() != null && getActiveListView().isExpanded()) {
                            isHalfExpanded = 1;
                        }
                        getBottomBarController().setBarVisibility(isHalfExpanded == 0 ? View.GONE : View.VISIBLE);

                    } else {
                        LogInfo.log("halfdev926", "albumhalf update true ----->  ");
                        halfFrame.setVisibility(View.INVISIBLE);
                        getBottomBarController().setBarVisibility(View.GONE);
                    }
                } else {
                    LogInfo.log("halfdev926", "albumhalf update true ----->  ");
                    halfFrame.setVisibility(View.INVISIBLE);
                    getBottomBarController().setBarVisibility(View.GONE);
                }
            } else if (TextUtils.equals(PlayerEvents.INTERRUPT_HOME, (String) data)
                    || TextUtils.equals(PlayerEvents.INTERRUPT_LOCK_SCREEN, (String) data)
                    || TextUtils.equals(PlayerEvents.INTERRUPT_PHONE, (String) data)
                    || TextUtils.equals(PlayerEvents.INTERRUPT_BACKGROUND, (String) data)) {
                LogInfo.log("statdev", "AlbumHalfFragment notify==" + (String) data);
                // Home, lock-screen, phone and background interruptions only set the statistics
                // flag.
                StatisticsUtils.sIsSpecialInterrupt = true;
            }
        } else if (data instanceof ScreenObservable.ScreenChange) {
            // The frame is hidden only when both the event and the player helper report
            // fullscreen; otherwise it is shown again unless the play manager marks it hidden.
            if (((ScreenObservable.ScreenChange) data).isFullScreen && playManager.getPlayerHelper().isFullScreen) {
                LogInfo.log("halfdev1122", "albumhalf update true ----->  ");
                halfFrame.setVisibility(View.INVISIBLE);
                getBottomBarController().setBarVisibility(View.GONE);
            } else {
                if (playManager == null || !playManager.halfFrameHidden) {
                    LogInfo.log("halfdev1122", "albumhalf update false !!!!!!  ");
                    halfFrame.setVisibility(View.VISIBLE);
                    if (isShortVideoMode) {
                        LogInfo.log("halfdev1122", "22222222222  ");
                        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLoadLayout.getLayoutParams();
                        params.topMargin = UIsUtils.zoomWidth(180);
                        LogInfo.log("halfdev1122", "params.topMargin  :" + params.topMargin);
                    } else {
                        LogInfo.log("112233", "半屏状态：下半屏修改顶部间隔！！！！  " + halfLoadLayout);
                        // Outside short-video mode the new top margin is applied 200 ms later on
                        // the main handler, and the intro fragment's close top is moved to match.
                        final int top = UIsUtils.zoomWidth(180);
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                LogInfo.log("112233", "111111111111111");
                                try {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) halfLoadLayout
                                            .getLayoutParams();
                                    Log.e("112233", "半屏状态：下半屏修改顶部间隔！！！！top : " + top);
                                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.MATCH_PARENT);
                                    params2.topMargin = top;
                                    params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    LogInfo.log("halfdev1122", "params.topMargin  :" + top);
                                    halfLoadLayout.setLayoutParams(params2);
                                    if (introFragment != null) {
                                        introFragment.updateCloseTop(top);
                                    }
                                } catch (Exception e) {
                                    LogInfo.log("112233", "有崩溃有崩溃");
                                    e.printStackTrace();
                                }

                            }
                        };
                        ThreadManager.getInstance().mHandler.postDelayed(updateUI, 200);

                    }

                    int isHalfExpanded = 0;
                    if (getActiveListView() != null && getActiveListView().isExpanded()) {
                        isHalfExpanded = 1;
                    }
                    getBottomBarController().setBarVisibility(isHalfExpanded == 0 ? View.GONE : View.VISIBLE);
                } else {
                    LogInfo.log("halfdev1122", "albumhalf update true ----->  ");
                    halfFrame.setVisibility(View.INVISIBLE);
                    getBottomBarController().setBarVisibility(View.GONE);
                }
            }

        }
    }

    public AlbumHalfVideoController getRelatedCardController() {
        ensureController(AlbumHalfVideoController.class);
        return relatedCardController;
    }

    /**
     * Page 1 of the pager is the comment fragment, as set up in initViews.
     */
    public void selectCommentTab() {
        ViewPager pager = viewPager;
        if (pager != null) {
            pager.setCurrentItem(1);
        }
    }

    // 重设卡片的状态
    public void resetAdCards() {
        if (infoCardController != null) {
            infoCardController.reset();
        }

    }

    public void closeCommentExpand() {
        if (getCommentExpandFragment().isViewCreated()) {
            getCommentExpandFragment().dismiss();
        }
    }

    public AlbumHalfSurroundController getSurroundingController() {
        ensureController(AlbumHalfSurroundController.class);
        return surroundingController;
    }

    public void closeCardExpand() {
        if (getCardExpandFragment().isViewCreated()) {
            getCardExpandFragment().dismiss();
        }
    }

    // 打开评论展开面板
    public void openCommentExpand() {
        // Fills the comment adapter with the comment cards and shows expandLoadLayout, which holds
        // the secondary list created by initShortVideoList.
        showCommentExpand(new AlbumHalfExpandFragment.OnReadyCallback() {
            @Override
            public void onReady() {
                getCommentAdapter().setItems(commentCardControllers);
                getCommentExpandFragment().setCommentInfo(getCommentCard().titleText);
                getCommentAdapter().notifyDataSetChanged();
                getCommentExpandFragment().showContent(expandLoadLayout, pageCard, "", "");
            }
        });
    }

    public boolean isAlbum() {
        return cardList != null && cardList.mIsAlbum;
    }

    public void openViewExpand(final View contentView, final String title, final String subTitle) {
        if (contentView == null) {
            return;
        }
        showExpandPanel(new AlbumHalfExpandFragment.OnReadyCallback() {
            @Override
            public void onReady() {
                getCardExpandFragment().showContent(contentView, pageCard, title, subTitle);
            }
        });
    }

    /**
     * Always false in this class, so the player-only branches elsewhere in it do not run.
     */
    public boolean isPlayerOnly() {
        return false;
    }

    public boolean isSingleVideo() {
        return cardList != null && cardList.isSingleVideo();
    }

    public AlbumPlayManager getPlayManager() {
        return playManager;
    }

    public AlbumCardList getCardList() {
        return cardList;
    }

    public void openTextExpand(final String data) {
        showExpandPanel(new AlbumHalfExpandFragment.OnReadyCallback() {
            @Override
            public void onReady() {
                getCardExpandFragment().showTextContent(data);
            }
        });
    }

    public AlbumPlayActivity getHostActivity() {
        return activity;
    }

    public void setCommentCount(String count) {
        commentCountView.setText(count);
    }

    @Override
    public boolean isBottomBarShown() {
        return getBottomBarController().isBarShown();
    }

    public PlayRequestIds.CombineParams getCombineParams() {
        return combineParams;
    }

    public VideoBean getCurrentVideo() {
        return currentVideo;
    }

    public void scrollToPosition(final int position) {
        ThreadManager.getInstance().mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogInfo.log("halfdev923", "setSelection position " + position);
                mainListView.setSelection(position);
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(activity, DownloadManager.INSTANCE.getDOWNLOAD_ALBUM_URI(), null,
                "albumVideoNum != 0", null, "timestamp DESC ");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showLandscapeUi() {
    }

    public void logCommentFragment() {
        LogInfo.log("uidev", "AlbumCommentFragment***********showPorUI--" + commentFragment);
    }

    public AlbumPageCard getPageCard() {
        return pageCard;
    }

    /**
     * Returns false only when the active list is expanded in VIDEO mode, the exact opposite of
     * isShortVideoExpanded.
     */
    public boolean isListScrollEnabled() {
        if (getActiveListView() != null && getActiveListView().isExpanded()) {
            if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.VIDEO) {
                return false;
            }
        }
        return true;
    }

    public boolean isShortVideoExpanded() {
        if (getActiveListView() != null && getActiveListView().isExpanded()) {
            if (videoAdapter != null && videoAdapter.contentType == AlbumHalfAdapter.ContentType.VIDEO) {
                return true;
            }
        }
        return false;
    }

    public View getCommentView() {
        return halfLoadLayout;
    }

    public AbsListView.OnScrollListener getScrollListener() {
        return this.scrollListener;
    }

    /**
     * NORMAL is the default; WINDOW is chosen for videos whose cid supports a short-video list.
     */
    public enum DisplayMode {
        NORMAL,
        WINDOW,
    }

    /**
     * Implemented by playerViewCallback and handed to the video adapter, which calls it to attach,
     * bind, release and query inline players.
     */
    public interface PlayerViewCallback {
        void onPlayerViewReady(ViewGroup view);

        void onPlayerRelease();

        boolean isPlaying();

        void onPlayerBound(ShortVideoBean data);
    }

}
