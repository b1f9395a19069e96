/*
 * Runs the bottom bar of the half-screen player: the comment input plus comment, favorite, share,
 * praise and download buttons, shown in one of two button rows chosen by isShortVideoMode. Clicks
 * go through onClick, which checks the network and then hands off to the player's collect, ads and
 * share helpers, the fragment's comment controller or the praise flow. Icon state comes back
 * through listeners registered on the player's helpers and through message-bus subscriptions for
 * praise updates and login results. A Handler defers list scrolling, and release must be called to
 * drop the subscriptions, pending scrolls and praise listeners.
 */
package com.letv.android.client.album.half.controller;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.BaseIntroductionBean;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

import album.half.controller.AlbumHalfController;
import app.syrenex.LoginParams;
import app.event.ClickFlag;
import praise.PraiseController;
import bus.CollectRequestEvent;
import bus.PraiseData;
import debug.DebugLog2;
import helper.AdsHelper.DownloadStateListener;
import helper.AdsHelper.DownloadState;
import helper.CollectHelper.CollectListener;
import helper.CollectHelper.CollectState;
import com.letv.android.client.album.view.AlbumWordImageView;

/**
 * 半屏评论
 */

public class AlbumHalfBottomController extends AlbumHalfController implements android.view.View.OnClickListener {
    //点赞
    private ImageView praiseBtn;
    /**
     * Root of the bar; every view is looked up under it, show and hide toggle its visibility, and
     * black mode recolors its background.
     */
    private View rootView;
    private AlbumPlayActivity activity;
    /**
     * Created in initViews and released in release; it sends the praise request for the current
     * video's vid.
     */
    private PraiseController praiseController;
    /**
     * Main-thread subscription to message id 256 made in initViews; it is unregistered in release.
     */
    private LeSubject praiseUpdateSubject;
    /**
     * Created lazily on the first praise click made while logged out, so it stays null until then;
     * release passes it to unregisterRx either way.
     */
    private LeSubject loginResultSubject;
    private TextView sendCommentView;
    /**
     * Points at one of two views: initViews first takes the short-video row's view, then replaces
     * it with the album row's view when not in short-video mode.
     */
    private ImageView favoriteBottomBtn;
    private ImageView commentBottomBtn;
    /**
     * Replaced by the album row's count text outside short-video mode; getCommentNumView falls
     * back to a detached TextView if it is null.
     */
    private TextView commentNumView;
    private ImageView downloadBtn;
    /**
     * Looked up only outside short-video mode, so it stays null in short-video mode;
     * applyThemeMode touches it only in the non-short-video branch.
     */
    private ImageView albumCommentBtn;
    private LinearLayout albumButtonLayout;
    private LinearLayout buttonLayout;
    private AlbumHalfFragment halfFragment;

    /**
     * Last value passed to setShareEnabled; onNetChange reapplies it when the network is back, and
     * hide resets it to false.
     */
    private boolean shareEnabled;
    private ImageView shareBottomBtn;
    /**
     * Set by setIntroBean and updated by praise messages; upClicked equal to 1 means praised.
     * onPraiseClick does nothing while this is null.
     */
    private BaseIntroductionBean introBean;
    private AlbumPlayManager player;

    /**
     * initViews runs at once, so halfFragment and player must be non-null and rootView must
     * already hold the bar's views.
     */
    public AlbumHalfBottomController(AlbumPlayActivity activity, AlbumHalfFragment halfFragment, AlbumPlayManager player, View rootView) {
        super(activity, halfFragment);
        this.activity = activity;
        this.halfFragment = halfFragment;
        this.player = player;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Alternates the target of the short-video comment button: true sends the next click to the
     * last list item, false sends it to the top.
     */
    public boolean toggleFlag=true;

    /**
     * Message what 1 carries a list position in arg1; handleCommentClick posts it with a 400 ms
     * delay, and release removes any pending one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message.what == 1) {
                if (null != halfFragment) {
                    halfFragment.scrollToPosition(message.arg1);
                }
            }
        };
    };


	/*
     * 播放器半屏模式下界面初始化
	 */

    private void initViews() {
        // In black mode the root gets a fixed background color; applyThemeMode repeats this for
        // later theme changes.
        if (halfFragment.isBlackMode()) {
            rootView.setBackgroundColor(Color.parseColor("#111417"));
        }
        // Both button rows are looked up, and the mode branch below decides which is visible.
        albumButtonLayout = (LinearLayout) rootView.findViewById(R.id.album_button_layout);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.button_layout);
        commentBottomBtn = (ImageView) rootView.findViewById(R.id.comment_bottom_btn);
        commentNumView = (TextView) rootView.findViewById(R.id.comment_num);
        commentNumView.setVisibility(View.GONE);
        favoriteBottomBtn = (ImageView) rootView.findViewById(R.id.favorite_bottom_btn);
        shareBottomBtn = (ImageView) rootView.findViewById(R.id.share_bottom_btn);
        praiseBtn = (ImageView) rootView.findViewById(R.id.praise_bottom_btn);
        downloadBtn = (ImageView) rootView.findViewById(R.id.album_half_download_btn);
        // Outside short-video mode the favorite, share and comment-count references move to the
        // album row, so the listeners and icon updates below act on that row. commentBottomBtn and
        // praiseBtn keep the other row's views.
        if (!halfFragment.isShortVideoMode) {
            albumCommentBtn = (ImageView) rootView.findViewById(R.id.album_comment_bottom_btn);
            favoriteBottomBtn = (ImageView) rootView.findViewById(R.id.album_half_favorite_btn);
            shareBottomBtn = (ImageView) rootView.findViewById(R.id.album_half_share_btn);
            commentNumView = (TextView) rootView.findViewById(R.id.album_comment_count_txt);

            if (halfFragment.isBlackMode()) {
                albumCommentBtn.setImageResource(R.drawable.half_dashboard_coment_blackmode);
                downloadBtn.setImageResource(R.drawable.half_dashboard_download_blackmode);
                shareBottomBtn.setImageResource(R.drawable.half_dashboard_share_blackmode);
            }
            buttonLayout.setVisibility(View.GONE);
            albumButtonLayout.setVisibility(View.VISIBLE);
            albumCommentBtn.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            albumButtonLayout.setVisibility(View.GONE);
        }

		/*
         * 绑定输入框事件
		 */
        sendCommentView = (TextView) rootView.findViewById(R.id.send_coment_text_view_bottom);
        // Tapping the input text opens the comment editor through commentSendListener.
        sendCommentView.setOnClickListener(commentSendListener);
        // The input is anchored to the left of whichever row is visible, so it ends where the
        // buttons start; the rule is added to the existing params, which are then set back.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendCommentView.getLayoutParams();
        if (!halfFragment.isShortVideoMode) {
            params.addRule(RelativeLayout.LEFT_OF, R.id.album_button_layout);
        } else {
            params.addRule(RelativeLayout.LEFT_OF, R.id.button_layout);
        }
        sendCommentView.setLayoutParams(params);
        //isLeading 版本在香港时隐藏分享按钮
        if (LetvConfig.isLeading() && LetvUtils.isInHongKong()) {
            shareBottomBtn.setVisibility(View.GONE);
        }

        // All buttons share this controller as listener; onClick tells them apart by view id.
        commentBottomBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        favoriteBottomBtn.setOnClickListener(this);
        shareBottomBtn.setOnClickListener(this);
        praiseBtn.setOnClickListener(this);

        // Maps the three collect states to icons. Any state other than NOT_COLLECT or
        // HAS_COLLECTED disables clicks, so toggleCollect cannot fire until a later state makes
        // the button clickable again. Its collected and third-state icons differ from those in
        // updateCollectState.
        player.getCollectHelper().addCollectListener(new CollectListener() {

            @Override
            public void onCollectStateChanged(CollectState state) {
                favoriteBottomBtn.setClickable(true);
                if (state == CollectState.NOT_COLLECT) { // 没收藏
                    favoriteBottomBtn.setImageResource(halfFragment.isShortVideoMode ? R.drawable.favorite_unselected : R.drawable.half_dashboard_fav_normal);
                    if (halfFragment.isBlackMode()) {
                        favoriteBottomBtn.setImageResource(R.drawable.half_dashboard_fav_normal_blackmode);
                    }
                } else if (state == CollectState.HAS_COLLECTED) { // 收藏
                    favoriteBottomBtn.setImageResource(halfFragment.isShortVideoMode ? R.drawable.favorite_selected : R.drawable.half_play_controller_collected);
                } else {
                    favoriteBottomBtn.setClickable(false);
                    favoriteBottomBtn.setImageResource(halfFragment.isShortVideoMode ? R.drawable.favorite_unselected : R.drawable.play_toolbar_star_press);
                    if (halfFragment.isBlackMode()) {
                        favoriteBottomBtn.setImageResource(R.drawable.half_dashboard_fav_normal);
                    }
                }
                AlbumWordImageView.say(state == CollectState.HAS_COLLECTED ? "已收藏" : "收藏", favoriteBottomBtn);
            }
        });

        // Picks the download icon from the state: disabled, VIP-only, or normal, with black-mode
        // variants for the last two. onDownloadAvailable is ignored.
        player.getAdsHelper().addDownloadStateListener(new DownloadStateListener() {

            @Override
            public void onDownloadStateChanged(DownloadState state) {
                if (state == DownloadState.DISABLE_CACHE) {
                    downloadBtn.setImageResource(R.drawable.half_dashboard_download_disable);
                } else if (state == DownloadState.VIP_ABLE_CACHE) {
                    downloadBtn.setImageResource(halfFragment.isBlackMode() ? R.drawable.half_dashboard_download_vip_disable : R.drawable.half_play_controller_download_vip);
                } else {
                    downloadBtn.setImageResource(halfFragment.isBlackMode() ? R.drawable.half_dashboard_download_blackmode : R.drawable.half_play_controller_download);
                }
            }

            @Override
            public void onDownloadAvailable(boolean flag) {
            }
        });

        praiseController = new PraiseController();
        // Each message on id 256 carries PraiseData. Its praised flag is stored into
        // introBean.upClicked as 1 or 0, so the next click sends the matching direction, and then
        // the button and StateListeners are updated.
        praiseUpdateSubject = LeMessageManager.getInstance().registerRxOnMainThread(256).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage msg) {
                PraiseData data = (PraiseData) msg.getData();
                if (data != null) {
                    DebugLog2.log("dev923", "更新点赞状态@HotFeedFragment,message:" + data.getId() + "," + data.isPraised());
                    boolean isPraise = data.isPraised();
                    int upClick = isPraise ? 1 : 0;
                    if (introBean != null) {
                        introBean.upClicked = upClick;
                    }
                    onPraiseStateChanged(upClick);
                }
            }
        });

        // Sets the icons for the current network state once setup is done.
        onNetChange();

    }


    private TextView.OnClickListener commentSendListener = new TextView.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (halfFragment.getCommentController() != null) {
                // The ClickFlag event is sent before the enabled check, so it goes out even when
                // comments are disabled.
                RxBus.getInstance().send(new ClickFlag(false));
                if (!halfFragment.getCommentController().isCommentEnabled()) {
                    return;
                }
                // Being offline only shows a toast; the editor is still opened below.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(LetvTools.getTextFromServer("500003", activity.getString(R.string.network_unavailable)));
                }
                //发表评论
                halfFragment.getCommentController().showCommentInput(0, activity.getString(R.string.detail_half_comment_edit_text_hint), "", true, false);
                // Statistics are recorded only after the editor has been requested.
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.brateNixPage, "0", "82", null, 3, null);
            }
        }
    };


    @Override
    public void onClick(View view) {

        // Each action has two ids, one per button row, so either row reaches the same branch.
        int id = view.getId();
        if (id == R.id.comment_bottom_btn || id == R.id.album_comment_bottom_btn) {
            handleCommentClick();
        } else if (id == R.id.favorite_bottom_btn || id == R.id.album_half_favorite_btn) {
            // Offline shows a toast and changes nothing. Otherwise sendCollectRequest runs before
            // toggleCollect, so it reads the state from before the toggle and sends its negation
            // as the target state.
            if (!NetworkUtils.isNetworkAvailable()) {
                UIsUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));
            } else {
                sendCollectRequest();
                player.getCollectHelper().toggleCollect();
            }
        } else if (id == R.id.share_bottom_btn || id == R.id.album_half_share_btn) {
            //统计	选集页 半屏播放页 点击分享
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0", "h22", "0007", 3, null);
            // The statistics call above runs even when offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                UIsUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));
            } else {

                // Sharing is blocked while an ad is playing or showing, but only outside
                // short-video mode.
                if (!halfFragment.isShortVideoMode) {
                    if (this.player != null && player.getCurrentPlayer() != null) {
                        if (player.getCurrentPlayer().isAdPlaying()||player.getCurrentPlayer().adShowing) {
                            ToastUtils.showToast("广告播放中不能进行此操作");
                            return;
                        }
                    }
                }
                // Sharing is handed to the top controller with share type 1.
                player.getMediaController().getTopController().shareByType(1);
            }
        } else if (id == R.id.praise_bottom_btn) {
            // A tap on the button records statistics; other callers can pass false to skip them.
            onPraiseClick(true);
        } else if (id == R.id.album_half_download_btn) {

            if (!NetworkUtils.isNetworkAvailable()) {
                UIsUtils.showToast(TipUtils.getTipMessage("500003", R.string.network_unavailable));
            } else {
                // The button is passed along so the ads helper can act on the view that was
                // tapped.
                player.getAdsHelper().onDownloadClick(downloadBtn);
            }
        }
    }

    /**
     * Records statistics, then returns if comments are disabled; being offline only shows a toast.
     * Outside short-video mode it switches to the comment tab. In short-video mode it opens the
     * expanded comments in WINDOW mode or scrolls the list, then refreshes the comment bar.
     */
    private void handleCommentClick() {

        //选集页 半屏播放页 点击评论
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0", "h22", "0003", 2, null);

        if (!halfFragment.getCommentController().isCommentEnabled()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvTools.getTextFromServer("500003", activity.getString(R.string.network_unavailable)));
        }
        if (!halfFragment.isShortVideoMode) {
            //点击评论数跳到评论页面
            halfFragment.selectCommentTab();
        } else {
            AlbumHalfFragment fragment= halfFragment;
            // In WINDOW display mode the list is not scrolled; the comment area is expanded
            // instead.
            if (fragment.displayMode == AlbumHalfFragment.DisplayMode.WINDOW) {
                fragment.openCommentExpand();
            } else {
                // Computed once before the toggle so that both the scroll choice and the header
                // collapse use the same answer.
                boolean canScroll = fragment.getActiveListView() != null && fragment.getActiveListView().canScroll();

                //列表最后一项的position
                if (halfFragment.getActiveListView() != null) {
                    // Last index, clamped at 0: a count of 5 gives 4, and an empty adapter gives
                    // -1, which becomes 0.
                    int position = Math.max(halfFragment.getVideoAdapter().getCount() - 1, 0);

                    // 每点击两次交替回到顶部
                    if(!toggleFlag){
                        position=0;
                        toggleFlag=true;
                    }else{
                        toggleFlag=false;
                    }

                    // If the list can scroll but is still moving, the scroll is deferred 400 ms
                    // through the handler; otherwise it happens at once.
                    if (canScroll) {
                        if (!halfFragment.getActiveListView().isScrollFinished()) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.arg1 = position;
                            handler.sendMessageDelayed(msg, 400);
                        } else {
                            halfFragment.scrollToPosition(position);
                        }
                    } else {
                        halfFragment.scrollToPosition(position);
                    }
                }

                // The header is collapsed only when the list can scroll, even if no active list
                // existed for the position step.
                if (canScroll) {
                    halfFragment.getActiveListView().collapseHeader();
                }
            }


            // From here on the code runs only in short-video mode, after the open or scroll step.
            if (halfFragment == null) {
                return;
            }
            VideoBean baseVideoBean = halfFragment.getCurrentVideo();
            if (baseVideoBean == null) {
                return;
            }
            String cid = baseVideoBean.cid + "";
            String pid = baseVideoBean.pid + "";
            String vid = baseVideoBean.vid + "";
            String ab = baseVideoBean.zid;

            // The comment controller's bar is refreshed first; the fragment's own bar refresh is
            // skipped in home-hot/scroll or channel mode.
            if (halfFragment.getCommentController() != null) {
                halfFragment.getCommentController().refreshCommentBar();
            }

            //刷新评论页
            if (player.isHomeHotOrScroll() || player.isChannelModeOn()) {
                return;
            }
            halfFragment.refreshCommentBar();
        }
    }

    /**
     * Uses the activity's current half fragment rather than the field. The statistics page follows
     * orientation, and the code is "0009" if already collected, else "0008". Message id 257
     * carries a CollectRequestEvent asking for the opposite of the current state. It needs a
     * non-null current player for its context.
     */
    private void sendCollectRequest() {
        AlbumHalfFragment halfFragment = activity.getHalfFragment();
        if (halfFragment == null) {
            return;
        }
        VideoBean video = halfFragment.getCurrentVideo();
        if (video != null && player.getCollectHelper() != null) {
            boolean isCollect = player.getCollectHelper().isCollected();
            LogInfo.log("devlog", "albumhalf iscollect= " + isCollect);
            StatisticsUtils.statisticsActionInfo(activity, UIsUtils.isLandscape(activity) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "3", "h22", isCollect ? "0009" : "0008", 2, null, String.valueOf(video.cid), String.valueOf(video.pid), String.valueOf(video.vid), null, null);

            CollectRequestEvent event = new CollectRequestEvent(player.getCurrentPlayer().context, !isCollect);
            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(257, event));
        }
    }


	
	/***************************************************** 点赞逻辑
	*********************************************************************************/

    /*
     * 更新点赞UI
     */
    private void updatePraiseState(int upClick) {
        // Selects the button only when upClicked is exactly 1; 0 or any other value clears it. It
        // does nothing while the button is hidden and, unlike onPraiseStateChanged, notifies no
        // listeners.
        if (praiseBtn.getVisibility() != View.VISIBLE)
            return;

        boolean isPraise = (upClick == 1) ? true : false;
        if (isPraise) {
            praiseBtn.setSelected(true);
        } else {
            praiseBtn.setSelected(false);
        }
    }

    /**
     * Same selection rule as updatePraiseState, then notifies StateListeners; a hidden button
     * returns early, so listeners hear nothing then.
     */
    private void onPraiseStateChanged(int upClick) {
        if (praiseBtn.getVisibility() != View.VISIBLE)
            return;

        boolean isPraise = (upClick == 1) ? true : false;
        if (isPraise) {
            praiseBtn.setSelected(true);
        } else {
            praiseBtn.setSelected(false);
        }
        notifyListeners(isPraise);
    }

    /**
     * Needs introBean and a current video. When logged in, it calls praise with true if upClicked
     * is 1 and false otherwise. When logged out, it asks for login with request code 10003; a
     * login reply carrying that code reloads the fragment's data.
     */
    public void onPraiseClick(boolean isStatistics) {
        LogInfo.log("dev7", "praiseClick= " + introBean);
        if (introBean == null) {
            return;
        }
        if (isStatistics) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance().getApplicationContext(), PageIdConstant.brateNixPage, "0", "h22", "点赞", 2, null);
        }
        VideoBean baseVideoBean = halfFragment.getCurrentVideo();

        if (baseVideoBean == null) {
            return;
        }

        if (PreferencesManager.getInstance().isLogin()) {
            if (introBean != null) {
                if (introBean.upClicked == 1) {
                    praiseController.praise(activity, baseVideoBean.vid, true);
                } else {
                    praiseController.praise(activity, baseVideoBean.vid, false);
                }
            }


        } else {
            // Subscribed only once, so repeated logged-out clicks reuse one subscriber on id 1923.
            if (loginResultSubject == null) {
                loginResultSubject = LeMessageManager.getInstance().registerRxOnMainThread(1923)
                        .subscribe(new Action1<LeResponseMessage>() {
                            @Override
                            public void call(LeResponseMessage msg) {
                                LoginParams data = (LoginParams) msg.getData();
                                if( data != null ) {
                                    if(data.requestCode == 10003 ) {
                                        LogInfo.log("dev923","点赞登录返回码是------》 " + data.requestCode);
                                        //在点赞登录返回后，刷新一下数据
                                        halfFragment.reloadData();
                                    }
                                }
                            }
                        });
            }
            // The login request is dispatched on id 1904 every time, even when the subscription
            // already exists.
            LeMessageManager.getInstance().dispatchMessage(activity,
                    new LeMessage(1904, new LoginParams(10003)));
        }

    }

    /**
     * Receives the praised flag each time onPraiseStateChanged runs with the button visible.
     */
    public interface StateListener {
        void onChanged(Boolean isPraise);
    }

    /**
     * Duplicates are kept and nulls are dropped by addListener; release clears the list.
     */
    private List<StateListener> listeners = new ArrayList<StateListener>();

    public void addListener(StateListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    /**
     * Calls listeners in the order they were added; a listener that adds another from onChanged
     * would make the ArrayList iterator throw ConcurrentModificationException.
     */
    public void notifyListeners(Boolean isPraise) {
        Iterator<StateListener> it = listeners.iterator();
        while (it.hasNext()) {
            StateListener l = it.next();
            l.onChanged(isPraise);
        }
    }

    //查询是否已经收藏
    public void fetchCollectState(VideoBean baseVideoBean) {
        // Skips a null video or one whose pid and vid are both 0. Logged in, it needs the network
        // and asks the server with pid, vid and 1. Logged out, it checks the local favorite trace
        // on a background thread. Either result ends in setIsCollect.
        LogInfo.log("dev999", "AlbumCollectController -- >  featchCollectState ");
        if (baseVideoBean == null) {
            return;
        }
        if (baseVideoBean.pid == 0 && baseVideoBean.vid == 0) {
            return;
        }

        if (PreferencesManager.getInstance().isLogin()) {
            if (!NetworkUtils.isNetworkAvailable()) {
                return;
            }

            DBManager.getInstance().getFavoriteTrace().requestGetIsFavourite(baseVideoBean.pid, baseVideoBean.vid, 1, new SimpleResponse<CodeBean>() {

                @Override
                public void onNetworkResponse(VolleyRequest<CodeBean> volleyRequest, CodeBean response, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    // Counts as collected only on SUCCESS with a successful body; the response is
                    // read only after SUCCESS matches, through short-circuit evaluation.
                    boolean isCollection = (state == VolleyResponse.NetworkResponseState.SUCCESS && response.isSuccess());
                    setIsCollect(isCollection);
                }
            });
        } else {

            // The AlbumInfo is built on the calling thread from fragment and player state, so the
            // background step only queries the database.
            final AlbumInfo albumInfo = buildAlbumInfo();
            // onPostExecute runs on the main thread, so setIsCollect can touch the button there.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    setIsCollect(result);
                };

                @Override
                protected Boolean doInBackground(Void... params) {
                    // A null AlbumInfo counts as not collected.
                    return albumInfo != null && DBManager.getInstance().getFavoriteTrace().hasFavoriteTrace(albumInfo);
                }
            }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        }
    }

    //通过对应的专辑页及视频的数据创建收藏数据
    private AlbumInfo buildAlbumInfo() {
        // Reads album and video from the half fragment, falling back to the current player's
        // videoBean. Returns an empty AlbumInfo when no video is found.
        AlbumInfo result = null;
        AlbumInfo dataInfo = null;
        VideoBean curInfo = null;

        // With the field typed as AlbumPlayActivity, this test is false only when activity is
        // null.
        if (( activity instanceof AlbumPlayActivity )) {
            AlbumHalfFragment halffragment = activity.getHalfFragment();
            if (halffragment != null) {                //半屏逻辑
                dataInfo = halffragment.getAlbumInfo();
                curInfo = halffragment.getCurrentVideo();
            }
        }
        if (curInfo == null && player.getCurrentPlayer() != null) {
            curInfo = player.getCurrentPlayer().videoBean;
        }

        result = new AlbumInfo();

        if (curInfo == null) {
            return result;
        }

        // When there is no album info, it is not a movie, TV or cartoon category, or its pid is 0
        // or below, the record is built from the video with type 3. The name is taken from nameCn,
        // then title, then pidname. Otherwise the fragment's album info gets type 1.
        if (dataInfo == null || !AlbumInfo.isMovieOrTvOrCartoon(dataInfo.cid) || dataInfo.pid <= 0) {
            if (!TextUtils.isEmpty(curInfo.nameCn)) {
                result.nameCn = curInfo.nameCn;
            } else if (!TextUtils.isEmpty(curInfo.title)) {
                result.nameCn = curInfo.title;
            } else {
                result.nameCn = curInfo.pidname;
            }
            result.subTitle = curInfo.subTitle;
            result.pic320_200 = curInfo.pic320_200;
            result.nowEpisodes = curInfo.nowEpisodes;
            result.episode = curInfo.episode;
            result.isEnd = curInfo.isEnd;
            result.starring = curInfo.starring;
            result.type = 3;
            dataInfo = result;

        } else {
            dataInfo.type = 1;
        }

        // In both branches the ids come from the current video, so the record matches what is
        // playing.
        dataInfo.pid = curInfo.pid;
        dataInfo.vid = curInfo.vid;
        dataInfo.cid = curInfo.cid;

        return dataInfo;
    }

    /**
     * Uses the same lookup order as buildAlbumInfo: half fragment first, then the current player's
     * videoBean.
     */
    private VideoBean currentVideoBean() {
        VideoBean baseVideoBean = null;
        if (activity.getHalfFragment() != null) {
            baseVideoBean = activity.getHalfFragment().getCurrentVideo();
        }
        if (baseVideoBean == null && player.getCurrentPlayer() != null) {
            baseVideoBean = player.getCurrentPlayer().videoBean;
        }
        return baseVideoBean;
    }

    //更新收藏状态UI
    public void setIsCollect(boolean b) {
        // Only produces NOT_COLLECT or HAS_COLLECTED, so this path never disables the button.
        LogInfo.log("dev999", "AlbumCollectController -- >  setIsCollect " + b);
        updateCollectState(b ? CollectState.HAS_COLLECTED : CollectState.NOT_COLLECT);
    }

    /**
     * Mirrors the collect listener in initViews but uses its own icons for the collected and third
     * states. It re-enables clicks unless the state is neither of the two known ones.
     */
    public void updateCollectState(CollectState state) {
        LogInfo.log("dev999", "addCollectListener---->" + state);
        favoriteBottomBtn.setClickable(true);
        if (state == CollectState.NOT_COLLECT) { // 没收藏
            favoriteBottomBtn.setImageResource(halfFragment.isShortVideoMode ? R.drawable.favorite_unselected : R.drawable.half_dashboard_fav_normal);
            if (halfFragment.isBlackMode()) {
                favoriteBottomBtn.setImageResource(R.drawable.half_dashboard_fav_normal_blackmode);
            }
        } else if (state == CollectState.HAS_COLLECTED) { // 收藏
            favoriteBottomBtn.setImageResource(halfFragment.isShortVideoMode ? R.drawable.favorite_selected : R.drawable.half_dashboard_fav_faved);
        } else {
            favoriteBottomBtn.setClickable(false);
            favoriteBottomBtn.setImageResource(halfFragment.isShortVideoMode ? R.drawable.favorite_unselected : R.drawable.half_dashboard_fav_disable);
            if (halfFragment.isBlackMode()) {
                favoriteBottomBtn.setImageResource(R.drawable.half_dashboard_fav_normal);
            }
        }
        AlbumWordImageView.say(state == CollectState.HAS_COLLECTED ? "已收藏" : "收藏", favoriteBottomBtn);
    }


    @Override
    public void onNetChange() {
        // Network type 0 is treated as offline. Only icons change; clickability and the stored
        // shareEnabled stay as they are.
        if (NetworkUtils.getNetworkType() == 0) {

            if (halfFragment.isShortVideoMode) {
                favoriteBottomBtn.setImageResource(R.drawable.favorite_unselected);
                shareBottomBtn.setImageResource(R.drawable.share_bottom);
            } else {
                downloadBtn.setImageResource(R.drawable.half_dashboard_download_noedit);
                favoriteBottomBtn.setImageResource(R.drawable.half_dashboard_fav_disable);
                shareBottomBtn.setImageResource(R.drawable.play_toolbar_share_disable);
            }
        } else { // 当前有网络

            // Online, the helpers are asked to refresh, and their results come back through the
            // listeners registered in initViews. The stored shareEnabled is reapplied because
            // setShareEnabled skips the icon while offline.
            if (halfFragment.isShortVideoMode) {
                //短视频要处理收藏状态
                player.getCollectHelper().refreshCollectState();
                setShareEnabled(shareEnabled);
            } else {
                player.getAdsHelper().refreshDownloadState();
                player.getCollectHelper().refreshCollectState();
                setShareEnabled(shareEnabled);
            }
        }
    }

    /**
     * Acts only in black mode and never switches back to the light theme; the button icons and
     * input styling change only outside short-video mode.
     */
    public void applyThemeMode() {
        if (halfFragment.isBlackMode()) {
            rootView.setBackgroundColor(Color.parseColor("#111417"));
            if (!halfFragment.isShortVideoMode) {
                albumCommentBtn.setImageResource(R.drawable.half_dashboard_coment_blackmode);
                downloadBtn.setImageResource(R.drawable.half_dashboard_download_blackmode);
                shareBottomBtn.setImageResource(R.drawable.half_dashboard_share_blackmode);
                sendCommentView.setBackgroundResource(R.drawable.bottom_comment_send_selector_blackmode);
                sendCommentView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Null is ignored, so the previous bean and praise state stay. The button updates without
     * notifying listeners.
     */
    public void setIntroBean(BaseIntroductionBean data) {
        if (data == null) {
            return;
        }
        introBean = data;
        updatePraiseState(data.upClicked);
        LogInfo.log("dev7", "setIntroBean--mIntroBean= " + introBean);
    }

    /**
     * Never returns null: with no view found, it creates a TextView that is not attached to the
     * bar.
     */
    public TextView getCommentNumView() {
        if (commentNumView == null) {
            commentNumView = new TextView(activity);
        }
        return commentNumView;
    }

    /**
     * The flag is always stored, but the icon changes only when online and not in short-video
     * mode. In black mode the enabled state uses the black-mode share icon.
     */
    public void setShareEnabled(boolean enabled) {
        this.shareEnabled = enabled;
        if (NetworkUtils.isNetworkAvailable() && !halfFragment.isShortVideoMode) {
            shareBottomBtn.setImageResource(enabled ? R.drawable.half_play_controller_share_top : R.drawable.play_toolbar_share_disable);
            if (enabled && halfFragment.isBlackMode()) {
                shareBottomBtn.setImageResource(R.drawable.half_dashboard_share_blackmode);
            }
        }
    }

    @Override
    public View getCardView(int arg0, View arg1, ViewGroup arg2) {
        return getRootView();
    }

    public View getRootView() {
        return rootView;
    }


    public void show() {
        // The collect state is requested before the bar becomes visible, using the fragment's
        // video or the player's as a fallback.
        fetchCollectState(currentVideoBean());
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        // Hiding also stores false, so after show the share icon stays disabled until
        // setShareEnabled(true) is called again.
        setShareEnabled(false);
    }


    public void release() {
        // Unregisters both subscriptions, even when loginResultSubject was never created, drops
        // any deferred scroll, releases the praise controller and clears praise listeners.
        super.release();
        LeMessageManager.getInstance().unregisterRx(loginResultSubject);
        LeMessageManager.getInstance().unregisterRx(praiseUpdateSubject);
        handler.removeMessages(1);
        if (praiseController != null) {
            praiseController.release();
        }
        listeners.clear();
    }

}
