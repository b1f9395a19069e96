/*
 * Coordinates the overlays drawn over the main activity's home screen: the new-user guides, a free
 * VIP offer, a VIP page tip, a poster, a recommended-film bar, a timed member promotion, the red
 * packet dialog, the float ball and a retain dialog shown on exit. Message-bus tasks registered in
 * the constructor and public calls from the activity drive it. Volley requests fetch poster,
 * film-tip and member data, and their callbacks feed the matching show methods. Shared fields
 * decide what may appear: the current tab, lazily looked-up layouts, the dismissed flag and the
 * float ball config. PreferencesManager remembers across launches what was already shown, and
 * several paths hand control back through the activity's continueHomePopup(true).
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.commonlib.config.FloatBallConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.utils.ReceiveVipManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.client.view.HomePopupFactory;
import com.letv.android.client.view.PopupViewContract;
import com.letv.android.client.view.PopupViewContract.PopupViewCallback;
import com.letv.android.home.parse.PosterBeanParser;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FloatBallBeanList;
import com.letv.core.bean.HomeMemberBean;
import com.letv.core.bean.HomeMemberBeanList;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.TimestampBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.HomeMemberBeanParser;
import com.letv.core.parser.OperationActivityParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvDateUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RetentionRateUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import static com.letv.core.network.volley.VolleyRequest.RequestManner.NETWORK_ONLY;

import app.dialog.ChainHandler;
import app.dialog.CommentGuideHandler;
import app.dialog.ContinuePayHandler;
import app.dialog.HomeFeedPopup;
import app.dialog.MainDialogHandler;
import app.dialog.OverlayHandler;
import app.dialog.PopupDialogHandler;
import app.dialog.ProtocolUpdateHandler;
import app.dialog.PushGuideHandler;
import app.dialog.PushGuideHandler2;
import app.dialog.ReceiveVipHandler;
import app.dialog.UpgradeDialogHandler;
import app.dialog.VipDialogHandler;

import app.syrenex.DialogController;

import listeners.FloatBallChangeListener;

import debug.DebugLog2;

public class HomePopupManager {

    /**
     * Prefix for every Volley tag this class sets, so cancelWithTag here and in onDestroy only
     * touches this class's three request kinds.
     */
    private static final String CLASS_TAG = "h2.c";
    /**
     * Set only by the first initRecFilmTip call and kept after that. showRecFilmTipIfNeeded reads
     * it to decide whether the bar may reappear.
     */
    public HomeMetaData recFilmMeta;
    /**
     * Built once by showPopupChain(boolean) and linked as the next handler after vipPayHandler.
     */
    private VipDialogHandler popupRenderer;
    /**
     * The ContinuePayHandler inside the eleven-handler chain built by showPopupChain(). It is a
     * different instance from vipPayHandler.
     */
    private ContinuePayHandler popupGuideHandler;
    private ContinuePayHandler vipPayHandler;
    private FloatBallConfig floatBallConfig;
    /**
     * Stays null until obtainRedPacketView gets a DialogController back from message 610.
     * onPageShown and onDestroy check it for null.
     */
    private DialogController redPacketView;
    /**
     * Becomes true once onFloatBallDataLoaded receives a non-empty list. showFloatBall needs it
     * before showing the ball when showWithNothing is true.
     */
    private boolean hasFloatBallData;
    /**
     * Set through setCategoryId. buildRedPacketFrom copies it into the red packet origin only
     * while the category page is current.
     */
    private String categoryId;
    /**
     * Source id this class passes whenever it shows the float ball on its own, as opposed to a
     * caller-supplied id.
     */
    private final String defaultSourceId = "1";
    private HomePopupFactory popupHelper = new HomePopupFactory();
    private Context context;
    private LinearLayout posterLayout;
    /**
     * Retain popup. It is hidden as soon as it is built, shown by exitApp for new users, and asked
     * in isRetainPopupShowing whether it handled the root view.
     */
    private PopupViewContract homePopupController;
    private View recFilmCloseView;
    private RelativeLayout recFilmTipLayout;
    /**
     * Last handler built by showPopupChain(), so it is the chain's head and gets handleRequest.
     * onDestroy calls destroy on it.
     */
    private UpgradeDialogHandler popupChainTail;
    private RelativeLayout newUserGuideLayout;
    private RelativeLayout hotUserGuideLayout;
    private LinearLayout newUserReceiveVipLayout;
    private RelativeLayout vipPageTipLayout;
    private RelativeLayout vipBusinessLayout;
    /**
     * Created once by showVipBusiness and restarted on each fresh build. dismissVipBusiness and
     * onDestroy cancel it.
     */
    private CountDownTimer vipBusinessTimer;
    private CommentGuideHandler popupTipHandler;
    /**
     * Once true, requestHomeMember returns early and showVipBusiness keeps the promotion hidden.
     * It is only ever set to true in this class, never reset.
     */
    private boolean vipBusinessDismissed;

    /**
     * Set by the film bar's close button. It blocks only showRecFilmTipIfNeeded; initRecFilmTip
     * can still show the bar.
     */
    private boolean recFilmTipClosed = false;
    /**
     * Starts at HOME and is updated by onTabChanged. It gates the float ball, the member promotion
     * and the handling of message 224.
     */
    private MainTab currentTab = MainTab.HOME;
    /**
     * Set when requestHomeMember actually issues a request. onReceiveVipDone reads it to repeat
     * that request.
     */
    private boolean homeMemberRequested;
    private Handler handler = new Handler();

    /**
     * The context must be the MainActivity, because getMainActivity casts it; checkRedPacket and
     * onPageShown also cast it to LetvBaseActivity. Tasks are registered first, then the float
     * ball config is fetched and hidden, and then the retain popup is built with the activity.
     */
    public HomePopupManager(Context context) {
        this.context = context;
        registerMessageTasks();
        initFloatBall();
        initPopupController();
    }

    /**
     * Registers four message-bus tasks keyed by id. Each one runs its UI method and returns null,
     * so no response data goes back to the sender. onDestroy unregisters these ids.
     */
    private void registerMessageTasks() {
        LogInfo.log("pjf", "注册 MSG_MAIN_SHOW_USER_GUIDE");
        LeMessageManager.getInstance().registerTask(new LeMessageTask(217, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                LogInfo.log("pjf", "接收 MSG_MAIN_SHOW_USER_GUIDE");
                showUserGuide();
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(
            new LeMessageTask(241, new LeMessageTask.TaskRunnable() {
                @Override
                public LeResponseMessage run(LeMessage message) {
                    showHotUserGuide();
                    return null;
                }
            }));

        LeMessageManager.getInstance().registerTask(
            new LeMessageTask(224, new LeMessageTask.TaskRunnable() {
                @Override
                public LeResponseMessage run(LeMessage message) {
                    // Task 224 expects a Boolean payload and does nothing on other tabs. True lets
                    // the activity continue its popups; false falls back to requesting the member
                    // promotion.
                    if (message != null && message.getData() instanceof Boolean) {
                        boolean isSuccess = (Boolean) message.getData();
                        if (isSuccess && currentTab == MainTab.HOME) {
                            MainActivity activity = getMainActivity();
                            activity.continueHomePopup(true);
                        } else if (!isSuccess && currentTab == MainTab.HOME) {
                            requestHomeMember();
                        }
                    }
                    return null;
                }
            }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(219, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // checkMessageValidity confirms the payload is a ShowVipGuide before the cast that
                // follows.
                if (LeMessage.checkMessageValidity(message, MainActivityConfig.ShowVipGuide.class)) {
                    MainActivityConfig.ShowVipGuide data =
                        (MainActivityConfig.ShowVipGuide) message.getData();
                    showVipPageTip(data.homeMetaData, data.isHidden);
                }
                return null;
            }
        }));
    }

    private void initPopupController() {
        // The callbacks report statistics under location "tc01". onSelect sends action "19" with
        // position 0. onAction and onError send action "0" with positions 1 and 2, and onError
        // also starts a retention request with 3. onCancel exits the app.
        homePopupController = popupHelper.createRetainPopup();
        homePopupController.setListener(new PopupViewCallback() {

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onSelect(String posid) {
                LogInfo.LogStatistics("挽留退出框的曝光：" + posid);
                sendStatistics(posid, "19", "tc01", null, 0, null);
            }

            @Override
            public void onAction(String posid) {
                LogInfo.LogStatistics("点击转身离开:" + posid);
                sendStatistics(posid, "0", "tc01", null, 1, null);
            }

            @Override
            public void onCancel() {
                LogInfo.LogStatistics("MainActivity....onExitAppliation");
                exitApp();
            }

            @Override
            public void onError(String posid) {
                LogInfo.LogStatistics("点击去看看:" + posid);
                sendStatistics(posid, "0", "tc01", null, 2, null);
                RetentionRateUtils retentionRate = new RetentionRateUtils();
                retentionRate.doRequest(3);
            }

        });
        // Hidden straight away, so the popup stays invisible until exitApp calls showView.
        homePopupController.hideView();
        // 设置管控使用
        homePopupController.setActivity(getMainActivity());
        // 设置管控使用的PosId
        homePopupController.setPosId(PageIdConstant.index);
    }

    private void initFloatBall() {
        // The config is fetched only once, by dispatching message 501 with the activity. If the
        // response does not hold a FloatBallConfig, the field stays null and every float ball
        // method here returns early.
        if (floatBallConfig == null) {
            LeMessage message = new LeMessage(501, getMainActivity());
            LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(message);

            if (LeResponseMessage.checkResponseMessageValidity(response, FloatBallConfig.class)) {
                floatBallConfig = (FloatBallConfig) response.getData();
            }
        }
        // The ball starts hidden. showFloatBall, onFloatBallDataLoaded or
        // updateFloatBallOrientation reveal it later.
        if (floatBallConfig != null) {
            floatBallConfig.hideFloat();
        }
    }

    private void showHotUserGuide() {
        // The persisted flag limits the guide to one showing ever, and the non-null layout check
        // limits it to one per manager. The flag is saved as soon as the guide appears, not when
        // it is tapped.
        if (PreferencesManager.getInstance().getHasShowHotUserGuide()) {
            return;
        }
        if (hotUserGuideLayout != null) {
            return;
        }
        hotUserGuideLayout = (RelativeLayout)getMainActivity().findViewById(R.id.home_hot_new_user_guide);
        hotUserGuideLayout.setVisibility(View.VISIBLE);
        PreferencesManager.getInstance().setHasShowHotUserGuide(true);
        hotUserGuideLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the guide hides it and moves on to the free VIP offer as a
                // non-child user.
                hotUserGuideLayout.setVisibility(View.GONE);
                showNewUserReceiveVip(false);
            }
        });
    }

    /**
     * Guarded the same way as showHotUserGuide. It offers the free VIP at once, persists the flag
     * and keeps the guide layout hidden. showVipBusiness requires this same flag before the member
     * promotion can show.
     */
    private void showUserGuide() {
        if (PreferencesManager.getInstance().getHasShowUserGuide()) {
            return;
        }
        if (newUserGuideLayout != null) {
            return;
        }
        showNewUserReceiveVip(false);
        PreferencesManager.getInstance().setHasShowUserGuide(true);
        newUserGuideLayout = (RelativeLayout)getMainActivity().findViewById(R.id.home_new_user_guide);
        newUserGuideLayout.setVisibility(View.GONE);
    }

    /**
     * meta must be non-null, since nameCn is read. The layout is looked up once and hidden when
     * the tip was already shown, the name is empty, or the caller passes isHidden.
     */
    private void showVipPageTip(final HomeMetaData meta, boolean isHidden) {
        LogInfo.log("zhaosumin", "体验会员引导 isHidden : " + isHidden);
        if (vipPageTipLayout == null) {
            vipPageTipLayout = (RelativeLayout)getMainActivity().findViewById(R.id.vip_page_tip_layout);
        }
        if (PreferencesManager.getInstance().getShowedVipPageTip()
            || TextUtils.isEmpty(meta.nameCn) || isHidden) {
            vipPageTipLayout.setVisibility(View.GONE);
        } else {
            vipPageTipLayout.setVisibility(View.VISIBLE);
            TextView vipPageTipTv = (TextView)vipPageTipLayout.findViewById(R.id.vip_page_tip_tv);
            sendStatistics(PageIdConstant.vipCategoryPage, "19", "g15", null, -1, null);
            ImageView tipClose = (ImageView)vipPageTipLayout.findViewById(R.id.tip_close);
            vipPageTipTv.setText(meta.nameCn);
            vipPageTipLayout.bringToFront();
            // The tapped text opens meta with the from-string "vipCategoryPage_g15_1", matching
            // the click statistic's position 1.
            vipPageTipTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendStatistics(PageIdConstant.vipCategoryPage, "0", "g15", null, 1, null);
                    UIControllerUtils.gotoActivity(context, meta,
                            PageIdConstant.vipCategoryPage + "_" + "g15" + "_" + 1);
                }
            });
            // An empty listener makes the layout clickable, so taps on its background stop there
            // instead of reaching the views beneath.
            vipPageTipLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
            tipClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    vipPageTipLayout.setVisibility(View.GONE);
                    // Closing records the current server time through showedVipPageTip. Nothing
                    // here shows the float ball again after the close.
                    PreferencesManager.getInstance().showedVipPageTip(TimestampBean.getTm().getCurServerTime());
                }
            });
            // The float ball is hidden while the tip is up.
            hideFloatBall();
        }
    }

    /**
     * Shared by the claim and close buttons of the free VIP offer. It hides the offer, shows the
     * default float ball on the home tab, lets the activity continue its popups and sets the red
     * packet origin to 1.
     */
    private void onReceiveVipDone() {
        if (newUserReceiveVipLayout != null) {
            newUserReceiveVipLayout.setVisibility(View.GONE);
        }
        if (currentTab == MainTab.HOME) {
            showFloatBall(defaultSourceId, null, true);
        }
        MainActivity activity = getMainActivity();
        activity.continueHomePopup(true);
        activity.setRedPacketFrom(new RedPacketFrom(1));
        // showVipBusiness returns early while the offer layout is visible, so a member request
        // made during the offer displayed nothing. Now that the layout is hidden, the request is
        // repeated.
        if (homeMemberRequested) {
            requestHomeMember();
        }
    }

    /**
     * Called once the offer picture is ready, or at once for a GIF. newUserReceiveVipLayout has
     * already been looked up by showNewUserReceiveVip. The red packet origin is 0 while the offer
     * is up, and onReceiveVipDone switches it to 1.
     */
    private void showReceiveVipLayout(ReceiveVipManager.ReceiveState state) {
        getMainActivity().setRedPacketFrom(new RedPacketFrom(0));
        newUserReceiveVipLayout.setVisibility(View.VISIBLE);
        newUserReceiveVipLayout.bringToFront();
        hideFloatBall();
        // Only the second-claim state persists a flag.
        if (state == ReceiveVipManager.ReceiveState.SECONDRECIEVE) {
            LogInfo.log("zhangying", "show second recieve");
            PreferencesManager.getInstance().setHasShowSecondRecieveVip(true);
        }
        StatisticsUtils.statisticsActionInfo(context,
                PageIdConstant.index,
                "19", "vp34",
                ReceiveVipManager.getInstance().getReceiveType(state),
                -1,
                null);
    }

    public void hideFloatBall() {
        if (floatBallConfig == null) {
            return;
        }
        floatBallConfig.hideFloat();
    }

    public void hideRecFilmTip() {
        if (recFilmTipLayout != null) {
            recFilmTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each new handler takes the previous head as its next handler, so handleRequest reaches them
     * in reverse order of construction: Upgrade, ReceiveVip, HomeFeed, ContinuePay, PushGuide,
     * MainDialog, PopupDialog, CommentGuide, PushGuide2, ProtocolUpdate and last Overlay. Whether
     * a request travels down the chain is up to each handler. Any Throwable during building or the
     * first handleRequest is caught and printed.
     */
    public void showPopupChain() {
        try {
            LogInfo.log("mainActivity", "initPopDialog start >>");
            // Built first, so it ends up last in the chain.
            ChainHandler chainHead = new OverlayHandler(getMainActivity());
            ChainHandler chainBack = new ProtocolUpdateHandler( getMainActivity());
            chainBack.setNext(chainHead);
            chainHead = chainBack;
            chainBack = new PushGuideHandler2(getMainActivity());
            chainBack.setNext( chainHead);
            chainHead = chainBack;

            popupTipHandler = new CommentGuideHandler( getMainActivity());
            popupTipHandler.setNext(chainHead);
            chainHead = popupTipHandler;

            chainBack = new PopupDialogHandler(getMainActivity());

            chainBack.setNext(chainHead);
            chainHead = chainBack;

            chainBack = new MainDialogHandler(getMainActivity());

            chainBack.setNext(chainHead);
            chainHead = chainBack;

            chainBack = new PushGuideHandler(getMainActivity());
            chainBack.setNext(chainHead);
            chainHead = chainBack;

            popupGuideHandler = new ContinuePayHandler(
                    getMainActivity());
            popupGuideHandler.setNext(chainHead);
            chainHead = popupGuideHandler;

            chainBack = new HomeFeedPopup(getMainActivity());
            chainBack.setNext(chainHead);
            chainHead = chainBack;

            chainBack = new ReceiveVipHandler(getMainActivity());
            chainBack.setNext(chainHead);
            chainHead = chainBack;

            // Built last, so it becomes the head that receives handleRequest. It is kept for
            // onDestroy.
            popupChainTail = new UpgradeDialogHandler(getMainActivity());
            popupChainTail.setNext(chainHead);
            chainHead = popupChainTail;
            chainHead.handleRequest();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null meta only hides any existing poster. Otherwise the layout is looked up once, the
     * image and close views are looked up on every call, and click statistics use positions 1
     * (open) and 2 (close).
     */
    public void showPoster(final HomeMetaData meta) {
        if (meta != null) {
            if(posterLayout == null){
                posterLayout = (LinearLayout)getMainActivity().findViewById(R.id.poster_layout);
            }
            ImageView poster_iv = (ImageView)getMainActivity().findViewById(R.id.poster_iv);
            poster_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendStatistics(PageIdConstant.index, "0", "tc01", "海报图弹窗", 1, null);
                    UIControllerUtils.gotoActivity(context, meta, -1, 2);
                    if (posterLayout != null) {
                        posterLayout.setVisibility(View.GONE);
                    }
                }
            });
            ImageView poster_close_btn = (ImageView)getMainActivity().findViewById(R.id.poster_close_btn);
            poster_close_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendStatistics(PageIdConstant.index, "0", "tc01", "海报图弹窗", 2, null);
                    if (posterLayout != null) {
                        posterLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The empty listener keeps taps on the poster background from reaching the views
            // beneath.
            posterLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A URL that is empty or does not end in ".gif" goes through ImageDownloader. The
            // poster then appears, and time and URL are recorded, only on loadSuccess(Bitmap), so
            // a failed download leaves it hidden. A GIF is handed to Glide and the layout is shown
            // at once, before the image arrives.
            if (TextUtils.isEmpty(meta.pic169) || !meta.pic169.endsWith(".gif")) {
                ImageDownloader.getInstance().download(meta.pic169,
                        ImageView.ScaleType.FIT_XY,
                        new ImageDownloadStateListener() {

                            @Override
                            public void loadSuccess(View view1, Bitmap bmp, String url1) {
                            }

                            @Override
                            public void loadSuccess(Bitmap bitmap, String url) {
                            }

                            @Override
                            public void loadSuccess(Bitmap bmp) {
                                poster_iv.setImageBitmap(bmp);
                                if (posterLayout != null) {
                                    posterLayout.setVisibility(View.VISIBLE);
                                    sendStatistics(PageIdConstant.index, "19", "tc01",
                                            "海报图弹窗", -1, null);
                                    posterLayout.bringToFront();
                                }
                                // requestPoster reads this time and URL on the next fetch to
                                // decide whether to show the poster again.
                                PreferencesManager.getInstance().setLastPosterShowTime(System.currentTimeMillis());
                                PreferencesManager.getInstance().setLastPosterUrl(meta.pic169);
                            }

                            @Override
                            public void loadFailed() {
                            }

                            @Override
                            public void loading() {
                            }
                        });
            } else {
                Glide.with(context).asGif().load(meta.pic169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(poster_iv);
                if (posterLayout != null) {
                    posterLayout.setVisibility(View.VISIBLE);
                    sendStatistics(PageIdConstant.index, "19", "tc01", "海报图弹窗", -1, null);
                    posterLayout.bringToFront();
                }
                PreferencesManager.getInstance().setLastPosterShowTime(System.currentTimeMillis());
                PreferencesManager.getInstance().setLastPosterUrl(meta.pic169);
            }
        } else {
            if (posterLayout != null) {
                posterLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the meta from the first call is kept, so later calls redisplay the same film. An empty
     * icon stops everything before any view is looked up.
     */
    public void initRecFilmTip(HomeMetaData meta) {
        LogInfo.log("leiting1122", "initRecFilmTip  ");
        if (recFilmMeta == null) {
            recFilmMeta = meta;
        }

        if (TextUtils.isEmpty(recFilmMeta.icon)) {
            return;
        }
        if (recFilmTipLayout == null) {
            recFilmTipLayout = (RelativeLayout)getMainActivity().findViewById(R.id.recfilm_tip_layout);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)recFilmTipLayout.getLayoutParams();
        // The height keeps a 750:144 ratio to the screen width using integer maths. For a
        // 1080-pixel width: 1080 * 144 = 155520, and 155520 / 750 = 207.
        params.height = UIsUtils.getScreenWidth() * 144 / 750;
        if (recFilmCloseView == null) {
            recFilmCloseView = getMainActivity().findViewById(R.id.recfilm_tip_layout_close_lv);
        }

        ImageView rec_film_poster = (ImageView)getMainActivity().findViewById(R.id.rec_film_poster);
        ImageDownloader.getInstance().download(rec_film_poster, recFilmMeta.icon);

        // Closing sets recFilmTipClosed so showRecFilmTipIfNeeded will not bring the bar back.
        // Tapping the bar instead persists the clicked flag, which stops requestRecFilmTip as
        // well.
        recFilmCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recFilmTipClosed = true;
                recFilmTipLayout.setVisibility(View.GONE);
            }
        });

        recFilmTipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesManager.getInstance().setRecFilmTipClicked(true);
                StatisticsUtils.statisticsActionInfo(context, getCurrentPageId(), "0", "f23", null, -1, null);
                UIControllerUtils.gotoActivity(context, recFilmMeta);
                recFilmTipLayout.setVisibility(View.GONE);
            }
        });

        // The bar is made visible, with an exposure statistic, only while the bottom navigation
        // has HOME checked; otherwise it stays hidden.
        if (getMainActivity() instanceof MainActivity) {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity.getBottomNavigationView() != null
                    && mainActivity.getBottomNavigationView().getCheckedCurrentType() == MainTab.HOME) {
                StatisticsUtils.statisticsActionInfo(context, getCurrentPageId(), "19", "f23", null, -1, null);
                recFilmTipLayout.setVisibility(View.VISIBLE);
            } else {
                recFilmTipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing while the feature switch is off. With isChild true, or when canReceive is
     * false, it takes the else branch: it hides the offer and shows the default float ball on the
     * home tab.
     */
    public void showNewUserReceiveVip(boolean isChild) {
        if (!ReceiveVipManager.getInstance().isSwitchOn()) {
            return;
        }
        if (!isChild && ReceiveVipManager.getInstance().canReceive()) {
            // The state is captured once and used by the claim, close, picture and statistics
            // paths of this showing.
            final ReceiveVipManager.ReceiveState state = ReceiveVipManager.getInstance().getState();
            if (newUserReceiveVipLayout == null) {
                newUserReceiveVipLayout = (LinearLayout)getMainActivity().findViewById(
                        R.id.new_user_receive_vip_layout);
            }

            final ImageView newUserGuideIv = (ImageView)getMainActivity().findViewById(R.id.new_user_receive_vip_iv);
            newUserGuideIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A claim passes the captured state to ReceiveVipManager before the shared
                    // wrap-up runs.
                    ReceiveVipManager.getInstance().receive(context, state);
                    onReceiveVipDone();
                }
            });
            ImageView close = (ImageView)getMainActivity().findViewById(R.id.close_btn);
            // Closing sends a click statistic at position 2 and calls setTheFirstUser before the
            // shared wrap-up.
            close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "0", "vp34",
                            ReceiveVipManager.getInstance().getReceiveType(state),
                            2, null);
                    PreferencesManager.getInstance().setTheFirstUser();
                    onReceiveVipDone();
                }
            });
            newUserReceiveVipLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
            // The picture depends on the state and follows the same GIF split as the poster. For a
            // non-GIF, the offer appears only after a successful download.
            String pic169 = ReceiveVipManager.getInstance().getPic169(state);
            if ((TextUtils.isEmpty(pic169) || !pic169.endsWith(".gif"))) {
                final String pic = pic169;
                ImageDownloader.getInstance().download(pic,
                        new ImageDownloadStateListener() {

                            @Override
                            public void loadSuccess(Bitmap bmp) {
                                newUserGuideIv.setImageBitmap(bmp);
                                showReceiveVipLayout(state);
                            }

                            @Override
                            public void loadSuccess(View view, Bitmap bmp, String url) {
                            }

                            @Override
                            public void loadSuccess(Bitmap bitmap, String url) {
                            }

                            @Override
                            public void loadFailed() {
                            }

                            @Override
                            public void loading() {
                            }
                        });
            } else {
                // For a GIF, the offer layout is shown right away while Glide loads the image.
                Glide.with(context).asGif().load(pic169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(newUserGuideIv);
                showReceiveVipLayout(state);
            }
        } else {
            if (newUserReceiveVipLayout != null) {
                newUserReceiveVipLayout.setVisibility(View.GONE);
            }
            if (currentTab == MainTab.HOME) {
                showFloatBall(defaultSourceId, null, true);
            }
        }
    }

    /**
     * Sets the dismissed flag first, so later requestHomeMember and showVipBusiness calls keep the
     * promotion hidden. It is reached from the close button and from the 15-second timer. Any
     * exception is swallowed.
     */
    private void dismissVipBusiness() {
        try {
            vipBusinessDismissed = true;
            if (vipBusinessTimer != null) {
                vipBusinessTimer.cancel();
            }
            if (vipBusinessLayout != null) {
                vipBusinessLayout.setVisibility(View.GONE);
            }
            getMainActivity().continueHomePopup(true);
        } catch (Exception e) {

        }
    }

    /**
     * Synchronized, and it stops when the red package SDK preference is "0". requestHomeMember
     * only proceeds on that same "0" value, so for any one preference value at most one of the red
     * packet and the member request goes ahead.
     */
    public synchronized void checkRedPacket() {
        LogInfo.log("redPacket", "redPacket checkRedPacket =" + PreferencesManager.getInstance().getRedPackageSDK());
        if ("0".equals(PreferencesManager.getInstance().getRedPackageSDK())) {
            return;
        }

        // The protocol is created and resumed only when absent, so repeated calls do not
        // initialise it again.
        if (((LetvBaseActivity) context).getRedPacketProtocol() == null) {
            ((LetvBaseActivity) context).initRedPacketProtocol();
            if (((LetvBaseActivity) context).getRedPacketProtocol() != null) {
                ((LetvBaseActivity) context).getRedPacketProtocol().onResume();
            }
        }
        // Messages 606 and 601 are sent before the dialog is obtained, and the activity then
        // continues its popups.
        LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(), new LeMessage(606));
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(601));
        obtainRedPacketView();
        getMainActivity().continueHomePopup(true);
    }

    private String getCurrentPageId() {
        if (context == null) {
            return null;
        }
        return getMainActivity().getCurrentPageId();
    }

    /**
     * On the category page the origin is 4 and carries categoryId; on any other page it is 1
     * without a cid. Both carry the current page id.
     */
    private RedPacketFrom buildRedPacketFrom() {
        RedPacketFrom redPacketFrom = new RedPacketFrom();
        if (PageIdConstant.categoryPage.equals(getCurrentPageId())) {
            redPacketFrom.from = 4;
            redPacketFrom.cid = categoryId;
            redPacketFrom.pageid = getCurrentPageId();
        } else {
            redPacketFrom.from = 1;
            redPacketFrom.pageid = getCurrentPageId();
        }
        return redPacketFrom;
    }

    /**
     * The guards run in order: the user guide must have been shown, and the free VIP offer must
     * not be visible. Failure, or any tab other than home, hides an existing layout, or lets the
     * activity continue its popups if none was built yet.
     */
    public void showVipBusiness(String pageId, HomeMemberBean homeMemberBean, boolean success) {
        if (!PreferencesManager.getInstance().getHasShowUserGuide()) {
            return;
        }

        if (newUserReceiveVipLayout != null 
                && newUserReceiveVipLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        if (!success) {
            if (vipBusinessLayout != null) {
                vipBusinessLayout.setVisibility(View.GONE);
            } else {
                getMainActivity().continueHomePopup(true);
            }
            return;
        }

        if (currentTab != MainTab.HOME) {
            if (vipBusinessLayout != null) {
                vipBusinessLayout.setVisibility(View.GONE);
            } else {
                getMainActivity().continueHomePopup(true);
            }
            return;
        }

        // A null bean, or a layout that already exists, only restores visibility from the
        // dismissed flag. That is how onTabChanged brings back an undismissed promotion without
        // new data.
        if (homeMemberBean == null || vipBusinessLayout != null) {
            if (vipBusinessLayout != null) {
                vipBusinessLayout.setVisibility(vipBusinessDismissed ? View.GONE : View.VISIBLE);
            }
            return;
        }

        // First build: look up the views, fill in name and picture, send an exposure statistic and
        // bring the layout to the front.
        vipBusinessLayout = (RelativeLayout)getMainActivity().findViewById(R.id.vip_business_layout);

        DebugLog2.log("sguotao","initVipBusiness 3");
        vipBusinessLayout.setVisibility(View.VISIBLE);
        StatisticsUtils.statisticsActionInfo(context, getCurrentPageId(),
                "19", "vp14", null, -1, null);

        TextView vipBusinessTv = (TextView)vipBusinessLayout.findViewById(R.id.vip_business_tv);
        ImageView vipBusinessClose = (ImageView)vipBusinessLayout.findViewById(R.id.vip_business_close);
        ImageView vipBusinessPicutre = (ImageView)vipBusinessLayout.findViewById(R.id.vip_business_picture);
        vipBusinessTv.setText(homeMemberBean.nameCn);
        ImageDownloader.getInstance().download(vipBusinessPicutre, homeMemberBean.mobilePic,
                R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY);
        vipBusinessLayout.bringToFront();

        final HomeMemberBean homeMemberBeanFinal = homeMemberBean;

        // Tapping the promotion marks it dismissed, hides it and opens the bean as HomeMetaData.
        // Unlike the close button, it does not call continueHomePopup.
        vipBusinessLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, getCurrentPageId(),
                        "0", "vp14", null, 1, null);
                vipBusinessDismissed = true;
                vipBusinessLayout.setVisibility(View.GONE);
                HomeMetaData HomeMeta = homeMemberBeanFinal.castToHomeMetaData();
                UIControllerUtils.gotoActivity(context, HomeMeta, -1, 2);
            }
        });
        vipBusinessClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissVipBusiness();
            }
        });

        if (vipBusinessTimer == null) {
            // Total time and interval are both 15000 ms, so onTick has no work and onFinish
            // dismisses the promotion after 15 seconds. start() restarts the countdown on every
            // fresh build.
            vipBusinessTimer = new CountDownTimer(15000, 15000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    dismissVipBusiness();
                }
            };
        }
        vipBusinessTimer.start();
        PreferencesManager.getInstance().setLastVipBusinessShowTime(System.currentTimeMillis());
    }

    /**
     * Landscape hides the ball with hideFloat(true), portrait shows it again. Without a config it
     * does nothing.
     */
    public void updateFloatBallOrientation() {
        if (floatBallConfig == null) {
            return;
        }
        if (UIsUtils.isLandscape(getMainActivity())) {
            floatBallConfig.hideFloat(true);
        } else {
            floatBallConfig.showFloat();
        }
    }

    /**
     * This unregisters the message tasks so they do not call back into a finished activity. It
     * cancels the pending rec-film, poster and member requests and any posted callbacks, and
     * releases the float ball.
     */
    public void onDestroy() {
        LeMessageManager.getInstance().unRegister(220);
        LeMessageManager.getInstance().unRegister(217);
        LeMessageManager.getInstance().unRegister(241);
        LeMessageManager.getInstance().unRegister(219);
        LeMessageManager.getInstance().unRegister(224);
        Volley.getQueue().cancelWithTag(CLASS_TAG + "requestieYingPopTask");
        Volley.getQueue().cancelWithTag(CLASS_TAG + "requestPosterDataTask");
        Volley.getQueue().cancelWithTag(CLASS_TAG + "requestHomeMemberDataTask");
        handler.removeCallbacksAndMessages(null);
        if (popupChainTail != null) {
            popupChainTail.destroy();
        }
        if (floatBallConfig != null) {
            floatBallConfig.onDestory();
            floatBallConfig = null;
        }
        if(redPacketView != null){
            redPacketView.hideDialog();
        }
        if (vipBusinessTimer != null) {
            vipBusinessTimer.cancel();
        }
    }

    /**
     * Forwards the pause to the float ball config when one exists.
     */
    public void onPause() {
        if (floatBallConfig == null) {
            return;
        }
        floatBallConfig.onPause();
    }

    /**
     * Only VIP users who have not yet tapped the bar trigger the request.
     */
    public void requestRecFilmTip() {
        if (!PreferencesManager.getInstance().isVip() ||
            PreferencesManager.getInstance().getRecFilmTipClicked()) {
            return;
        }
        // Cancelling any in-flight request with the same tag leaves at most one pending callback.
        Volley.getQueue().cancelWithTag(CLASS_TAG + "requestieYingPopTask");
        VolleyRequest request = new LetvRequest(HomeMetaData.class)
                .setUrl(LetvUrlMaker.getPaySuccessedOperationActivityUrl("100"))
                .setParser(new OperationActivityParser())
                .setRequestType(NETWORK_ONLY)
                .setTag(CLASS_TAG + "requestieYingPopTask")
                .setCallback(new SimpleResponse<HomeMetaData>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<HomeMetaData> request,
                                                  HomeMetaData result, DataHull hull, NetworkResponseState state) {
                        super.onNetworkResponse(request, result, hull, state);

                        LogInfo.log("leiting1122", "requestDieYingPopTask result " + result + " NetworkResponseState  " + state);
                        // initRecFilmTip runs only on SUCCESS with a non-null result; other
                        // outcomes leave the bar unchanged.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            if (result != null) {
                                initRecFilmTip(result);
                            }
                        }
                    }
                });
        request.add();
    }

    public void requestHomeMember() {
        PreferencesManager.getInstance().getLastVipBusinessShowTime();
        boolean status1 = LetvUtils.isInHongKong();
        boolean status2 = !TextUtils.equals(PreferencesManager.getInstance().getHomeMemberSwitchStatus(), "1");
        DebugLog2.log("sguotao","status1:" + status1 + ",status2:" + status2);
        // In Hong Kong, or when the member switch preference is not "1", the promotion is marked
        // dismissed and showVipBusiness takes its failure path.
        if (status1 || status2) {
            vipBusinessDismissed = true;
            showVipBusiness("579", null, false);
            return;
        }

        // A red package SDK value other than "0" returns silently, without continueHomePopup.
        if (!"0".equals(PreferencesManager.getInstance().getRedPackageSDK())) {
            return;
        }

        if (vipBusinessDismissed) {
            return;
        }

        // An already built layout is re-shown through the null-bean path instead of fetching
        // again.
        if (vipBusinessLayout != null) {
            showVipBusiness("593", null, true);
            return;
        }

        homeMemberRequested = true;
        final String url = LetvUrlMaker.getFavoriteUrl();
        DebugLog2.log("guotao","首页会员运营接口:" + url);

        // Any earlier member request is cancelled before the new one is queued.
        Volley.getQueue().cancelWithTag(CLASS_TAG + "requestHomeMemberDataTask");
        VolleyRequest request = new LetvRequest(HomeMemberBeanList.class)
                .setRequestType(NETWORK_ONLY)
                .setUrl(url)
                .setParser(new HomeMemberBeanParser())
                .setTag(CLASS_TAG + "requestHomeMemberDataTask")
                .setCallback(new SimpleResponse<HomeMemberBeanList>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<HomeMemberBeanList> request,
                                                  HomeMemberBeanList result,
                                                  DataHull hull,
                                                  NetworkResponseState state) {
                        if (state == NetworkResponseState.SUCCESS) {
                            // Only the first bean of a non-empty list is shown. An empty list and
                            // a non-SUCCESS state both go to the failure path.
                            if (result != null && !BaseTypeUtils.isListEmpty(result.mHomeMemberBeanList)) {
                                showVipBusiness("614", result.mHomeMemberBeanList.get(0), true);
                            } else {
                                showVipBusiness("616", null, false);
                            }
                        } else {
                            showVipBusiness("618", null, false);
                        }
                    }
                });
        request.add();
    }

    /**
     * The previous poster request is cancelled before a new one is queued. Failure or a null
     * result hides the poster.
     */
    public void requestPoster() {
        Volley.getQueue().cancelWithTag(CLASS_TAG + "requestPosterDataTask");
        VolleyRequest request = new LetvRequest(HomeMetaData.class)
                .setRequestType(NETWORK_ONLY)
                .setUrl(LetvUrlMaker.getPosterUrl())
                .setParser(new PosterBeanParser())
                .setTag(CLASS_TAG + "requestPosterDataTask")
                .setCallback(new SimpleResponse<HomeMetaData>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<HomeMetaData> request,
                                                  HomeMetaData result,
                                                  DataHull hull,
                                                  NetworkResponseState state) {
                        if (state == NetworkResponseState.SUCCESS) {
                            if (result != null) {
                                long lastPopupTime = PreferencesManager.getInstance().getLastPosterShowTime();
                                long currentTime = System.currentTimeMillis();
                                int daysAfterLastPopup = LetvDateUtils.daysAfterLastPopup(currentTime, lastPopupTime);
                                // A new picture URL shows the poster immediately. The same URL
                                // shows it again only when the count from daysAfterLastPopup
                                // reaches result.interval: with an interval of 3, a count of 2
                                // skips it and 3 shows it.
                                if (!PreferencesManager.getInstance().getLastPosterUrl().equals(result.pic169)) {
                                    showPoster(result);
                                } else {
                                    if (daysAfterLastPopup >= result.interval) {
                                        showPoster(result);
                                    }
                                }
                            } else {
                                showPoster(null);
                            }
                        } else {
                            showPoster(null);
                        }
                    }
                });
        request.add();
    }

    /**
     * The two handlers are created once and relinked on every call. With withCategories true, they
     * are only linked and no request starts.
     */
    public void showPopupChain(boolean withCategories) {
        // 弹窗处理器按责任链串联，只需调用链首的处理器
        if (vipPayHandler == null) {
            vipPayHandler = new ContinuePayHandler(getMainActivity());
        }
        if (popupRenderer == null) {
            popupRenderer = new VipDialogHandler(getMainActivity());
        }
        // 设置处理器。
        vipPayHandler.setNext(popupRenderer);
        if (!withCategories && vipPayHandler != null) {
            vipPayHandler.handleRequest();
        }
    }

    /**
     * Channels flagged by isNoRetainPopupPcode always get false. Otherwise the result is whatever
     * the retain popup reports after handling the window's root view.
     */
    public boolean isRetainPopupShowing() {
        // 部分渠道不显示挽留弹窗
        if (LetvUtils.isNoRetainPopupPcode()) {
            return false;
        }
        if (homePopupController.handleViewEvent(getMainActivity().getWindow()
            .getDecorView().getRootView())) {
            return true;
        }
        return false;
    }

    /**
     * Non-empty metaData shows that content. With empty metaData, showWithNothing true needs
     * loaded ball data and a user who is not the first user. showWithNothing false shows the
     * source regardless of data.
     */
    public void showFloatBall(String sourceId, String metaData, boolean showWithNothing) {
        if (floatBallConfig == null) {
            return;
        }
        if (LetvConfig.isNewLeading() && !PreferencesManager.getInstance().getLeadingFloatEnable()) {
            return;
        }
        final String sId = sourceId;
        final String m = metaData;
        final boolean noD = showWithNothing;
        // Each call registers a listener that replays the same three arguments when the float ball
        // changes, and registration repeats on every call.
        floatBallConfig.registerFloatBallChangeListener(new FloatBallChangeListener() {
            @Override
            public void onFloatBallChanged() {
                showFloatBall(sId, m, noD);
            }
        });
        if (!TextUtils.isEmpty(metaData)) {
            floatBallConfig.showFloat(sourceId, metaData);
        } else {
            // Example: empty metaData, showWithNothing true and no ball data loaded yet, so
            // nothing is shown. The same call with showWithNothing false calls
            // showFloat(sourceId).
            if (hasFloatBallData && showWithNothing && !PreferencesManager.getInstance().getTheFirstUser()) {
                floatBallConfig.showFloat(sourceId);
            } else {
                if (!showWithNothing) {
                    floatBallConfig.showFloat(sourceId);
                }
            }
        }
    }

    /**
     * Re-shows a bar that initRecFilmTip already built. All six conditions must hold, and each
     * re-show sends an exposure statistic.
     */
    public void showRecFilmTipIfNeeded() {
        if (!recFilmTipClosed && recFilmTipLayout != null && recFilmMeta != null
            && !TextUtils.isEmpty(recFilmMeta.icon)
            && !PreferencesManager.getInstance().getRecFilmTipClicked()
            && PreferencesManager.getInstance().isVip()) {
            StatisticsUtils.statisticsActionInfo(context, getCurrentPageId(), "19", "f23", null, -1, null);
            recFilmTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching to home passes a null bean with success, which restores an existing promotion per
     * the dismissed flag. Any other tab only hides it.
     */
    public void onTabChanged(MainTab tab) {
        currentTab = tab;
        if (tab == MainTab.HOME) {
            showVipBusiness("181", null, true);
        } else {
            if (vipBusinessLayout != null) {
                vipBusinessLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the header page updates the red packet origin. The red packet dialog is shown on the
     * index page and reset on any other page.
     */
    public void onPageShown(boolean isHeader) {
        if (isHeader) {
            ((LetvBaseActivity) context).setRedPacketFrom(buildRedPacketFrom());
            if (redPacketView != null) {
                if (PageIdConstant.index.equals(getCurrentPageId())) {
                    redPacketView.show();
                } else {
                    redPacketView.resetDialog();
                }
            }
        }
    }

    /**
     * Returns true when there is no float ball config; otherwise true only when the ball did not
     * consume the event.
     */
    public boolean dispatchFloatBallTouch(MotionEvent ev) {
        if (floatBallConfig == null) {
            return true;
        }
        return !floatBallConfig.dispatchTouchEvent(ev);
    }

    public void onFloatBallDataLoaded(LetvBaseBean data) {
        // Null data falls back to the member promotion. A non-list type or an empty list is
        // ignored without any fallback.
        if (data == null) {
            requestHomeMember();
            return;
        }
        if (!(data instanceof FloatBallBeanList)) {
            return;
        }
        FloatBallBeanList floatBallBeanList = (FloatBallBeanList) data;
        if (BaseTypeUtils.isListEmpty(floatBallBeanList.getResult())) {
            return;
        }
        // The list is saved to the application and the success time recorded even when no config
        // exists. The listener only ever re-shows the default source.
        hasFloatBallData = true;
        PreferencesManager.getInstance().saveTimeOfFloatInfoSuccess(
                StringUtils.timeString(System.currentTimeMillis()));
        LetvApplication.getLetvApplication().setmFloatBallBeanList(floatBallBeanList.getResult());
        if (floatBallConfig == null) {
            return;
        }
        floatBallConfig.showFloat(defaultSourceId);
        floatBallConfig.registerFloatBallChangeListener(new FloatBallChangeListener() {
            @Override
            public void onFloatBallChanged() {
                if (floatBallConfig != null) {
                    floatBallConfig.showFloat(defaultSourceId);
                }
            }
        });
        String currentTime = StringUtils.timeString(System.currentTimeMillis());
        String lastAttendanceTime = StringUtils.timeString(PreferencesManager.getInstance()
                .getAttendanceCacheTime());
        // The last attendance time is updated only when the formatted current time differs from
        // the formatted cached attendance time.
        if (!TextUtils.equals(currentTime, lastAttendanceTime)) {
            PreferencesManager.getInstance().setLastAttendanceTime(System.currentTimeMillis());
        }
    }

    /**
     * New users get the retain popup shown before the activity finishes. Every user's activity is
     * finished.
     */
    public void exitApp() {
        UIsUtils.cancelToast();
        if (LetvUtils.isNewUser()) {
            homePopupController.showView();
        }
        getMainActivity().finish();
    }

    /**
     * The dialog is fetched lazily: message 606 goes to the application, then message 610 to the
     * activity. The field stays null if the response is not a DialogController, so later calls try
     * again.
     */
    public DialogController obtainRedPacketView() {
        if (redPacketView == null) {
            LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(),
                    new LeMessage(606));
            LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(
                    getMainActivity(), new LeMessage(610));
            if (LeResponseMessage.checkResponseMessageValidity(response,
                    DialogController.class)) {
                redPacketView = (DialogController) response.getData();
            }
        }
        return redPacketView;
    }

    private void sendStatistics(String pageId, String actionType, String locId, String kv, int pos, String fpos) {
        StatisticsUtils.statisticsActionInfo(context, pageId, actionType, locId, kv, pos, fpos);
    }

    /**
     * Unchecked cast. Every caller depends on the context passed to the constructor being a
     * MainActivity.
     */
    private MainActivity getMainActivity() {
        return (MainActivity) context;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
