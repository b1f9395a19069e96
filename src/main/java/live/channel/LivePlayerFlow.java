package live.channel;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.client.ADListener;
import com.letv.ads.ex.client.ClientFunction;
import com.letv.ads.ex.ui.AdPlayFragmentProxy;
import com.letv.ads.ex.utils.AdsManagerProxy;
import com.letv.ads.wo.WoSDKFunction;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.live.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.PayCenterApi;
import com.letv.core.bean.AuthenticationResult;
import com.letv.core.bean.ChannelLivePlayCombineBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.ExpireTimeBean;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveMiGuUrlInfo;
import com.letv.core.bean.LivePriceBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRoomDefaulPlayListBean;
import com.letv.core.bean.LiveStreamBean;
import com.letv.core.bean.LiveStreamBean.StreamType;
import com.letv.core.bean.LiveUrlInfo;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.bean.RealLink;
import com.letv.core.bean.SingleLivePlayCombineBean;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.YingchaoTicketConsumeResult;
import com.letv.core.bean.flowsdk.LePelbeNiaVideoIdentifyBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.VolleyResult;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveMiGuUrlParser;
import com.letv.core.parser.LiveRealParser;
import com.letv.core.parser.LiveRoomHalfPlayerDataParser;
import com.letv.core.parser.YingchaoTicketConsumeParser;
import com.letv.core.parser.livecombine.LiveCombineChannelPlayParser;
import com.letv.core.parser.livecombine.LiveCombineSinglePlayParser;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;
import com.letv.pp.func.CdeHelper;

import liveevent.BaseEvent;
import liveevent.FreeUrlEmptyEvent;
import liveevent.FreeUrlErrorEvent;
import liveevent.Show3gDialogEvent;
import liveevent.TicketConsumeEvent;
import live.stats.PlayStats;
import live.stats.PlayerContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.event.LunboBackEvent;
import app.event.PlayerBackEvent;
import app.event.ResetFlag;
import app.util.ChannelIconMapper;

/**
 *
 * 直播播放逻辑处理类
 * 需要类：统计统计，吐司提示，前贴片广告，付费鉴权
 *
 */
public class LivePlayerFlow {
    private String playbackUrl;  // 播放地址
    private LiveStreamBean liveStream;
    public int playType;
    private String playUrl;
    private String p2pUrl;  // CDE返回的P2P地址
    private boolean useCde; // utp开关
    private boolean cdeEnabled;
    private LiveBeanLeChannel channelInfo;
    private LiveRemenListBean.LiveRemenBaseBean liveInfo;
    private AuthenticationResult authResult;
    private LivePayController authenticator;
    private LivePriceBean priceBean;
    private PelbeNiaHandler pelbeNiaManager;
    private Subscription playUrlSubscription;
    public LePelbeNiaVideoIdentifyBean pelbeNiaIdentifyBean; // 运营商免流量视频信息

    public PlayStats statsRecord;  //统计信息
    public PlayerContext statsSession;
    protected Context context;
    private long requestTag;

    protected AdPlayFragmentProxy playAdFragment; //前贴片广告
    protected LiveStreamBean.StreamType userStreamType; // User selected stream level

    public boolean isWo3GUser;//判断是否使用流量播放
    public String realPlayUrl;//最终播放地址，低流量提醒使用
    private int lunboIndex = 0;
    protected String videoName;//节目名称
    protected String videoSelectId;//节目ID

    protected boolean isFullScreenOnly=false,canPlayAd=false,isLiveRoom=false,isAdPlayed,userControlled,pendingStart,isLocalPlay;
    private String adPlayType="";//播放广告的类型
    private boolean isAdLoadFailed,isAdFinished,isRetryAd,adBlocked,isPay,isPanoramic;

    private ADListener adListener= new ADListener() {
        @Override
        public void handleADStart(long time) {
            LogInfo.log("jc666", "ads start play! time=" + time + "---ad=" + playAdFragment.getAdsRequestTime());
            if (statsSession != null && statsSession.stats != null)
                statsSession.stats.adPlaying = true;
        }
        @Override
        public void handleADFinish(boolean isFinishByHand, int type) {
            logDebug("广告结束回调","isFinishByHand="+isFinishByHand+" type="+type);
            if (6 == type || 19 == type) {
                if (playAdFragment != null) playAdFragment.setADPause(false);
                isAdFinished = true;
                if (statsSession != null && statsSession.stats != null) statsSession.stats.adPlaying = false;
                logDebug("广告结束回调", "是否有广告="+(playAdFragment != null ? playAdFragment.isHaveFrontAds() : "playAdFragment is null"));
                logDebug("广告结束开始播放", "");
                if (!adBlocked) sendPlayUrl();
            }
        }

        @Override
        public void onADVisibleEvent(int type, boolean visible) {
            super.onADVisibleEvent(type, visible);
            if(type == 6 || type == 19) {
                if (visible && statsSession != null && statsSession.stats != null) {
                    statsSession.stats.adVisible = true;
                    PlayStats.PlayTiming timing= statsSession.stats.timing;

                    timing.adRequestTime = playAdFragment.getAdsRequestTime();
                    timing.adLoadTime = playAdFragment.getAdsPlayLoadTime();
                    timing.adVisibleTime = System.currentTimeMillis();
                    if(statsSession.stats.adVisible){
                        timing.adDuration = timing.adVisibleTime - timing.adDuration;
                    }
                }
            }
        }
        @Override
        public void handleAcReport(boolean success) {
            if (statsSession != null) statsSession.mark("ac_end");
        }
    };

    private ClientFunction clientFunction = new ClientFunction() {
        @Override
        public void onAdFullProcessTimeout(boolean isRequestAdOver) {
        }
        @Override
        public void skipAd() {
            logDebug("广告回调 点击跳过广告按钮", "islogined=" + PreferencesManager.getInstance().isLogin() + ",isVip=" + PreferencesManager.getInstance().isVip());
            if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().isVip()) {
                playAdFragment.setADPause(true);
                requestDemandAd();
            } else {
                // 未登录或非会员时跳转会员页
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(context).createForResult("", "")));
            }
        }
        @Override
        public void pauseVideo() {
        }

        @Override
        public void resumeVideo() {
        }

        @Override
        public void setHalfOrFullScreen(boolean isHalf, boolean isFullScreen) {
            if (isHalf) {
                RxBus.getInstance().send(new ResetFlag(true));
            } else {
                if (isFullScreenOnly) {
                    resetScreenState();
                } else {
                    RxBus.getInstance().send(new ResetFlag(false));
                }
            }
        }

        @Override
        public void onHalfBackDown() {
            resetScreenState();
        }

        @Override
        public Rect getPlayerRect() {
            return null;
        }

        @Override
        public long getVideoCurrentTime() {
            return 0;
        }

        @Override
        public Rect getVideoRealRect() {
            return null;
        }
    };

    public LivePlayerFlow(Context context, boolean canPlayAd, boolean isLiveRoom,boolean isFullScreenOnly, long requestTag) {
        this.context = context;
        this.canPlayAd = canPlayAd;
        this.requestTag = requestTag;
        this.isLiveRoom = isLiveRoom;
        this.isFullScreenOnly = isFullScreenOnly;
        if (canPlayAd)initAds();
    }

    /**
     * 事件：开始请求播放
     */
    public static class PlayRequestEvent extends BaseEvent {
        public PlayRequestEvent(long requestTag) {
            super(requestTag);
        }
    }

    /**
     * 事件：码流信息
     */
    public static class StreamInfoEvent extends BaseEvent {
        public LiveStreamBean stream;

        public StreamInfoEvent(LiveStreamBean stream, long requestTag) {
            super(requestTag);
            this.stream = stream;
        }
    }

    /**
     * 事件：CDE Url
     */
    public static class CdeResultEvent extends BaseEvent {
        public boolean isGuarded;
        public String url;

        public CdeResultEvent(boolean isGuarded, String url, long requestTag) {
            super(requestTag);
            this.isGuarded = isGuarded;
            this.url = url;
        }
    }

    /**
     * 事件：播放Url信息
     */
    public static class PlayUrlEvent extends BaseEvent {
        public boolean isWo3GUser;
        public String playUrl;
        public int playType;

        public PlayUrlEvent(String playUrl, boolean isWo3GUser, int playType, long requestTag) {
            super(requestTag);
            this.playUrl = playUrl;
            this.isWo3GUser = isWo3GUser;
            this.playType = playType;
        }
    }

    /**
     * 事件：频道信息
     */
    public static class ChannelInfoEvent extends BaseEvent {
        public LiveRemenListBean.LiveRemenBaseBean liveInfo;

        public ChannelInfoEvent(LiveRemenListBean.LiveRemenBaseBean liveInfo, long requestTag) {
            super(requestTag);
            this.liveInfo = liveInfo;
        }

        public LiveBeanLeChannel channel;
        public ProgramEntity program;

        public ChannelInfoEvent(LiveBeanLeChannel channel, ProgramEntity program, long requestTag) {
            super(requestTag);
            this.channel = channel;
            this.program = program;
        }
    }

    /**
     * 打印debug日志
     */
    public static void logDebug(String title, String s) {
        LetvLogApiTool.getInstance().saveExceptionInfo("直播Current Time :" + StringUtils.getTimeStamp() + "  " + title + " : " + s + "  ");
        LogInfo.log("liveRoomPlayLog", title + ":" + s);
    }

    /**
     * 释放资源&请求
     */
    public void release() {
        Volley.getQueue().cancelWithTag("LivePlayerFlow" + requestTag);
        liveStream = null;
        liveInfo = null;
        channelInfo = null;
        resetState();
        cancelP2pSubscription();
        CdeHelper cdeHelper = BaseApplication.getInstance().getCdeHelper();
        if (cdeHelper != null && !TextUtils.isEmpty(playUrl)) {
            cdeHelper.stopPlay(playUrl);
            LogInfo.log("live", "停止cde:" + playUrl);
        }

    }

    public void reportInit() {
        if (null != statsSession && statsSession.stats != null) {
            //code request
            if (null != statsRecord && liveStream != null && !TextUtils.isEmpty(liveStream.getStreamId())) {
                statsRecord.code = liveStream.getCode();
            }
            statsSession.mark("init");
        }
    }

    /**
     * 初始化广告插件
     */
    private void initAds() {
        logDebug("初始化广告initAds", "");
        if (!AdsManagerProxy.isADPluginEnable())
            return;
        playAdFragment = new AdPlayFragmentProxy(context);
        playAdFragment.setClientFunction(clientFunction);
        playAdFragment.setAdListener(adListener);
        playAdFragment.setWoSDKFunction(new WoSDKFunction() {
            @Override
            public void getWoFreePlayUrl(String originUrl, int playerType, IFreeWoPlayUrlCallback callback) {
                getFreeFlowUrl(originUrl, originUrl, callback);
            }
        });
        if (context instanceof FragmentActivity) {
            int ad_id = isLiveRoom ? R.id.live_room_ad_container : R.id.layout_live_ad_container;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(ad_id, playAdFragment).commit();
        }
    }

    /**
     * 获取免流量地址后播放
     */
    protected void getFreeFlowUrl(String originUrl, String linkShellUrl, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        if (liveInfo != null) {
            videoName = liveInfo.title;
            videoSelectId = liveInfo.vid;
        }
        LogInfo.log("PelbeNia", "PlayLiveFlow 获取免流量地址 getFreeFlowUrl mVideoName = " + videoName + "  mVideoSelectId =" + videoSelectId);
        if (TextUtils.isEmpty(videoName) || videoName == null) {
            videoName = "-";
        }
        if (TextUtils.isEmpty(videoSelectId) || videoSelectId == null) {
            videoSelectId = "000";
        }
        resetPelbeNia();
        if (!pelbeNiaManager.isReleased() && PreferencesManager.getInstance().isPelbeNiaEnabled() && NetworkUtils.isMobileNetwork()) {
            LogInfo.log("PelbeNia", "PlayLiveFlow 获取免流量地址 getFreeFlowUrl url = " + linkShellUrl);

            if (callback != null)
                pelbeNiaManager.requestFreeUrl(originUrl, callback);
            else pelbeNiaManager.requestPlayUrl(originUrl, linkShellUrl);
        } else {
            logDebug("开始请求播放地址 运营商开关 关闭了...直接用流量 开始播放", "liveStream.getLiveUrl()=" + linkShellUrl);

            if (callback != null) callback.getWoFreeUrl(null, linkShellUrl);
            else playDirect(linkShellUrl);
        }
    }

    /**
     * 请求前贴片广告
     */
    public void requestFrontAd(String playUrl, String ty) {
        logDebug("开始请求前贴片广告", "url=" + playUrl + ",ty=" + ty);
        adPlayType = playAdFragment != null ? ty : "";
        logDebug("开始请求前贴片广告", "NetworkUtils.getNetworkType()=" + NetworkUtils.getNetworkType());
        switch (NetworkUtils.getNetworkType()) {
            case 2:
            case 3:
            case 4:
                logDebug("开始请求前贴片广告 2G\u0003G网络", "mIsWo3GUser" + isWo3GUser);
                break;
        }
        if (playAdFragment != null) {
            if (statsSession != null) statsSession.mark("ac_start");
            if (BaseApplication.getInstance() != null && AdsManagerProxy.getInstance(context) != null) {
                logDebug("开始请求前贴片广告", "BaseApplication.getInstance().isPush()" + BaseApplication.getInstance().isPush());
                if (BaseApplication.getInstance().isPush()) {
                    AdsManagerProxy.getInstance(context).setFromPush(true);
                }
            }
            logDebug("开始请求前贴片广告--getLiveFrontAd", "url=" + playUrl + ",uuid" + DataUtils.getUUID(context) + "PreferencesManager.getInstance().getUserId(),mIsWo3GUser=" + isWo3GUser + ",mIsPay=" + isPay + ",isSupportM3U8=" + BaseApplication.getInstance().getPinjie() + ",isUseCde=" + PreferencesManager.getInstance().getUtp() + ",isPanorama=" + isPanoramic);
            AdReqParam info = buildAdRequestParam(playUrl, DataUtils.getUUID(context), "", ty);
            info.isRetryRequestAD = isRetryAd;
            info.isNeedProllAd = !isAdFinished;
            info.isRequestCacheAD = info.isRetryRequestAD && info.isNeedProllAd;
            if (null != statsRecord) {
                if (TextUtils.isEmpty(statsRecord.ref)) {
                    statsRecord.ref = StatisticsUtils.getPlayInfoRef();
                    if (BaseApplication.getInstance().isPush()) {
                        statsRecord.ref = PageIdConstant.pushPage + "_-_-1";
                    }
                }
                info.ref = statsRecord.ref;
            }
            logDebug("开始请求前贴广告"," isRetryRequestAD="+info.isRetryRequestAD+", isNeedProllAd="+info.isNeedProllAd+", isRequestCacheAD="+info.isRequestCacheAD);
            playAdFragment.stopPlayback(false, isRetryAd);
            if (!isRetryAd) isRetryAd = true;
            playAdFragment.getDemandFrontAd(info);
        }
    }

    /**
     * 跳过广告后重新请求前贴片广告
     */
    public void requestDemandAd() {
        if (playAdFragment != null) {
            AdReqParam info = buildAdRequestParam(liveStream.getLiveUrl(), DataUtils.getUUID(context), "", adPlayType);
            info.isRetryRequestAD = isRetryAd;
            info.isNeedProllAd = !isAdFinished;
            info.isRequestCacheAD = info.isRetryRequestAD && info.isNeedProllAd;
            logDebug("开始请求前贴广告"," isRetryRequestAD="+info.isRetryRequestAD+", isNeedProllAd="+info.isNeedProllAd+", isRequestCacheAD="+info.isRequestCacheAD);
            playAdFragment.stopPlayback(false, isRetryAd);
            if (!isRetryAd) isRetryAd = true;
            playAdFragment.getDemandFrontAd(info);
        }
    }

    private void playAdThenVideo() {
        logDebug("开始请求广告playAd", "是否支持广告canPlayAd: " + canPlayAd);
        reportInit();
        if (statsSession != null && statsSession.stats != null) {
            if (statsSession.stats.channelMode) {
                String channelId = statsSession.stats.station;
            } else {
                String liveId = statsSession.stats.liveId;
            }
        }
        if (statsSession != null) statsSession.mark("loadend");
        if (!canPlayAd) {
            sendPlayUrl();
        } else {
            logDebug("开始请求广告", "mIsPlayedAd=" + isAdPlayed + ",mPlayAdFragment=" + playAdFragment + ",mPlayAdFragment.getActivity()=" + (playAdFragment == null ? "playAdFragment is null" : playAdFragment.getActivity()));
            if (playAdFragment != null && playAdFragment.getActivity() != null) {
                logDebug("开始请求广告", "liveStream.getLiveUrl()=" + liveStream.getLiveUrl());
                requestFrontAd(liveStream.getLiveUrl(), LiveLunboUtils.isLunboIndex(lunboIndex) ? "2" : "1");
                isAdPlayed = true;
                if (isFullScreenOnly) playAdFragment.setOnlyFullScreen();
            }
        }
    }

    private AdReqParam buildAdRequestParam(String url, String uuid, String channelId, String ty) {
        AdReqParam param = new AdReqParam();
        param.playType = 1;
        param.streamUrl = url;
        param.uuid = uuid;
        param.uid = PreferencesManager.getInstance().getUserId();
        param.py = channelId;
        param.ty = ty;
        param.isLiveRoom = isLiveRoom;
        param.isWoOrderUser = isWo3GUser;
        param.isTryLook = isPay;
        param.isSupportM3U8 = BaseApplication.getInstance().getPinjie();
        param.isUseCde = PreferencesManager.getInstance().getUtp();
        param.isPanorama = isPanoramic;
        return param;
    }

    private void playCdeUrl(final String url) {
        logDebug("获取CDE播放地址playCDE", "");
        cancelP2pSubscription();
        playUrlSubscription = Observable.just(url).map(new Func1<String, String>() {
            @Override
            public String call(String url) {
                return fetchCdeUrl(url);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String cdeUrl) {
                p2pUrl = cdeUrl;
                LogInfo.log("LivePlayerFlow", "p2pUrl: " + p2pUrl);
                LogInfo.log("PelbeNia", "LivePlayerFlow  playCDE p2pUrl  = " + p2pUrl);
                logDebug("获取CDE播放地址playCDE, p2pUrl地址", p2pUrl);
                if (!TextUtils.isEmpty(p2pUrl)) {
                    LogInfo.log("PelbeNia", "LivePlayerFlow  playCDE 播放  p2p url  =" + p2pUrl);
                    LogInfo.log("PelbeNia", "LivePlayerFlow  playCDE 播放  url = " + url);
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1302, url));
                    startPlayback(p2pUrl);
                } else {
                    logDebug("p2pUrl为空,走CDN", "");
                    requestRealLink(url, true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogInfo.log("RxBus", "onError :" + throwable.getMessage());
            }
        });
    }

    private void cancelP2pSubscription() {
        if (playUrlSubscription != null && !playUrlSubscription.isUnsubscribed())
            playUrlSubscription.unsubscribe();
        playUrlSubscription = null;
    }

    private String fetchCdeUrl(String url) {
        CdeHelper cdeHelper = BaseApplication.getInstance().getCdeHelper();
        String data = cdeHelper.getPlayUrlSync(url);
        String playUrl = null;
        int errorCode = 0;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject dataObject = new JSONObject(data);
                playUrl = dataObject.getString("playUrl");
                errorCode = dataObject.getInt("errCode");
                logDebug("cde getPlayUrlSync 结束，errorCode", errorCode + ";playurl is null = " + TextUtils.isEmpty(playUrl));
            } catch (JSONException e) {
                logDebug("cde getPlayUrlSync 结束，失败", e.toString());
            }

        }
        logDebug("获取P2P地址getP2pUrl", "过载保护状态 errCode: " + errorCode);
        if (errorCode == 444) {
            RxBus.getInstance().send(new CdeResultEvent(true, null, requestTag));
            return null;
        } else if (errorCode == 445) {
            RxBus.getInstance().send(new CdeResultEvent(true, playUrl, requestTag));
        } else if (errorCode == 0) {
            RxBus.getInstance().send(new CdeResultEvent(false, playUrl, requestTag));
        }
        return playUrl;
    }

    private void requestPlayUrl() {
        logDebug("获取播放地址", "");
        String modifiedUrl = buildEncryptUrl(String.valueOf(TimestampBean.getTm().getCurServerTime()));
        modifiedUrl = resolveLinkShell(modifiedUrl);
        playUrl = modifiedUrl;
        requestRealLink(playUrl, false);
    }

    /**
     * 获取真实播放链接
     *
     * @param onlyCdn 为true时只获取cdn地址并播放
     */
    protected void requestRealLink(String linkShellUrl, boolean onlyCdn) {
        logDebug("通过调度地址，请求是否有版权播放, linkShellUrl: " + linkShellUrl, "");
        LogInfo.log("LivePlayerFlow", "playCDN unLinkShellUrl=" + linkShellUrl);
        LogInfo.log("PelbeNia", "playCDN 请求真实播放地址 unLinkShellUrl=" + linkShellUrl);
        LogInfo.log("PelbeNia", "playCDN isWo3GUser=" + isWo3GUser);
        LetvRequest<RealLink> request = new LetvRequest<>(RealLink.class);
        request.setUrl(linkShellUrl).setCache(new VolleyNoCache()).setParser(new LiveRealParser()).setTag("LivePlayerFlow" + requestTag).setCallback(new SimpleResponse<RealLink>() {
            @Override
            public void onNetworkResponse(VolleyRequest<RealLink> request, RealLink bean, DataHull o, VolleyResponse.NetworkResponseState state) {
                switch (state) {
                    case SUCCESS:
                        if (bean == null) {
                            LogInfo.log("PelbeNia", "playCDN 请求失败 922");
                            logDebug("获取CDN播放地址playCDN", "result 为空");
                            RxBus.getInstance().send(new FreeUrlEmptyEvent());
                            return;
                        }
                        if (onlyCdn) {
                            logDebug("通过调度地址，请求是否有版权播放, 只获取cdn地址并播放", "");
                            playCdnUrl(bean.location);
                            break;
                        }
                        boolean hasCopyRight;
                        String ecCode = bean.ercode;
                        // 非卫视台，或返回码为0时有版权
                        hasCopyRight = (TextUtils.equals(ecCode, "0") || !LiveLunboUtils.isWeishiIndex(lunboIndex));

                        logDebug("如果是卫视台，则判断是否有版权 hasCopyRight", hasCopyRight + "");
                        if (!hasCopyRight)
                            ToastUtils.showToast(R.string.live_weishi_no_copyright);

                        logDebug("是否WIFI网络", !NetworkUtils.isMobileNetwork() + "");
                        useCde = PreferencesManager.getInstance().getUtp();
                        CdeHelper cdeHelper = BaseApplication.getInstance().getCdeHelper();
                        cdeEnabled = !NetworkUtils.isMobileNetwork() && useCde && cdeHelper != null && !NetworkUtils.checkIsProxyNet(context) && PreferencesManager.getInstance().isLinkShellSwitch() && TextUtils.equals(BaseApplication.getInstance().getVideoFormat(), "ios");
                        if (LetvConfig.isDebug()) {
                            cdeEnabled = cdeEnabled && PreferencesManager.getInstance().getDebugCdeEnable();
                        } else {
                            cdeEnabled = cdeEnabled && PreferencesManager.getInstance().isCdeEnable();
                        }
                        logDebug("获取P2P地址getP2pUrl", "是否可以CDE mCdeEnable: " + cdeEnabled);
                        if (cdeEnabled) playCdeUrl(linkShellUrl);
                        else playCdnUrl(bean.location);
                        break;
                    case PRE_FAIL:
                    case NETWORK_NOT_AVAILABLE:
                    case NETWORK_ERROR:
                    case RESULT_ERROR:
                    case RESULT_NOT_UPDATE:
                        RxBus.getInstance().send(new FreeUrlEmptyEvent());
                        break;
                    default:
                        LogInfo.log("LivePlayerFlow", "Request from network LiveRemenListBean failed: " + state);
                        break;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<RealLink> request, String errorInfo) {
                if (null != statsRecord) {
                    StatisticsUtils.statisticsErrorInfo(context, "0038", null, errorInfo, statsRecord.channelId,
                            null, null, null, statsRecord.liveId, statsRecord.station, "pl",
                            statsRecord.getUuid(context));
                }
            }
        }).add();
    }

    protected void playCdnUrl(String linkShellUrl) {
        logDebug("获取CDN播放地址playCDN, linkShellUrl", linkShellUrl);
        LogInfo.log("LivePlayerFlow", "playCDN unLinkShellUrl=" + linkShellUrl);
        LogInfo.log("PelbeNia", "playCDN 请求真实播放地址 unLinkShellUrl=" + linkShellUrl);
        LogInfo.log("PelbeNia", "playCDN isWo3GUser=" + isWo3GUser);
        if (NetworkUtils.isMobileNetwork()) {
            logDebug("请求CDN播放地址Success", "运营商网络, 请求联通免流量");
            if (TextUtils.isEmpty(videoSelectId)) videoSelectId = "0";
            LogInfo.log("PelbeNia", "LivePlayerFlow mVideoSelectId = " + videoSelectId + " mVideoName =" + videoName + " \n linkShellUrl =" + linkShellUrl);
            resetPelbeNia();
            if (!pelbeNiaManager.isReleased() && PreferencesManager.getInstance().isPelbeNiaEnabled()) {
                pelbeNiaManager.requestPlayUrl(linkShellUrl, linkShellUrl);
            } else {
                logDebug("请求CDN播放地址Success 运营商开关 关闭了...  使用移动流量开始播放", "liveStream.getLiveUrl()=" + linkShellUrl);
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1302, linkShellUrl));
                isWo3GUser = false;
                realPlayUrl = linkShellUrl;
                if (PreferencesManager.getInstance().isShow3gDialog()) {
                    RxBus.getInstance().send(new Show3gDialogEvent());
                } else {
                    startPlayback(linkShellUrl);
                }
            }
        } else {
            logDebug("请求CDN播放地址Success", "开始播放");
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1302, linkShellUrl));
            LogInfo.log("PelbeNia", " LivePlayerFlow playCDN WIFI 请求真实播放地址= " + linkShellUrl);
            startPlayback(linkShellUrl);
        }
    }

    /**
     * 直接使用流量播放
     */
    protected void playDirect(String realUrl) {
        logDebug("开始播放", "realUrl=" + realUrl);
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1302, realUrl));
        isWo3GUser = false;
        realPlayUrl = realUrl;
        if (PreferencesManager.getInstance().isShow3gDialog()) {
            RxBus.getInstance().send(new Show3gDialogEvent());
        } else {
            startPlayback(realUrl);
        }
    }

    /**
     * 直播流播放
     */
    public void playStream(LiveStreamBean stream) {
        logDebug("获取到码流，准备播放", "");
        if (stream == null || TextUtils.isEmpty(stream.getLiveUrl())) {
            logDebug("直播地址为空", "");
            RxBus.getInstance().send(new FreeUrlEmptyEvent());
            if (statsRecord != null) {
                StatisticsUtils.statisticsErrorInfo(context, "1402", null, "没合适码流数据",
                        statsRecord.channelId, null, null, null, statsRecord.liveId, statsRecord.station, "pl",
                        statsRecord.getUuid(context));
            }
            return;
        }
        if (statsRecord != null) statsRecord.timing.prepareTime = System.currentTimeMillis();
        //播放接口的tn和tm时间修改
        if (!TimestampBean.getTm().mHasRecodeServerTime) {
            TimestampBean.getTm().getServerTimestamp(new TimestampBean.FetchServerTimeListener() {
                @Override
                public void afterFetch() {
                    requestPlayUrl();
                }
            });
        } else {
            requestPlayUrl();
        }
    }

    public void startPlayback(String realLink) {
        logDebug("开始播放，先播放广告", "");
        playbackUrl = realLink;
        if (statsRecord != null) {
            statsRecord.timing.prepareTime = System.currentTimeMillis() - statsRecord.timing.prepareTime;
        }
        playAdThenVideo();
    }

    /**
     * 继续播放
     */
    public void sendPlayUrl() {
        logDebug("播放，Url", playbackUrl);
        if (TextUtils.isEmpty(playbackUrl)) {
            RxBus.getInstance().send(new FreeUrlEmptyEvent());
            return;
        }
        if (statsRecord != null) {
            statsRecord.url = playbackUrl;
            statsRecord.timing.playStartTime = System.currentTimeMillis();
        }
        RxBus.getInstance().send(new PlayUrlEvent(playbackUrl, isWo3GUser, playType, requestTag));
    }

    /**
     * 重建运营商免流量处理器
     */
    public void resetPelbeNia() {
        resetState();
        pelbeNiaManager = new PelbeNiaHandler(this, requestTag);
    }

    /**
     * 重置状态
     */
    public void resetState() {
        pendingStart = false;
        isWo3GUser = false;
        if (pelbeNiaManager != null) pelbeNiaManager.release();
        pelbeNiaManager = null;
    }

    public void bindStatistics(PlayerContext statistic) {
        statsSession = statistic;
        statsRecord = statistic.stats;
    }

    /**
     * 重置屏幕状态
     */
    private void resetScreenState() {
        if (lunboIndex == 2 || lunboIndex == 1) {
            RxBus.getInstance().send(new LunboBackEvent());
        } else {
            if (isFullScreenOnly) {
                RxBus.getInstance().send(new PlayerBackEvent());
            } else {
                if (UIsUtils.isLandscape()) {
                    RxBus.getInstance().send(new ResetFlag(false));
                } else {
                    RxBus.getInstance().send(new PlayerBackEvent());
                }
            }
        }
    }

    public void setStreamType(LiveStreamBean.StreamType streamType) {
        userStreamType = streamType;
        liveStream.streamType = streamType;
    }

    /**
     * 根据ChannelId获取频道播放地址Url
     */
    public void requestChannelPlay(String channelId) {
        LogInfo.log("LivePlayerFlow", "requestLiveUrlByChannelId: " + channelId);
        logDebug("播放轮播台", "channelID: " + channelId);
        RxBus.getInstance().send(new PlayRequestEvent(requestTag));
        if (statsRecord != null) {
            statsRecord.channelId = channelId;
            statsRecord.channelMode = true;
            statsRecord.timing.requestTime = System.currentTimeMillis();
        }
        boolean isNewUrl = PreferencesManager.getInstance().getSingleLiveStreamEnable();
        String url = LetvUrlMaker.getChannelPlayUrl(isNewUrl ? "1701" : channelId);
        logDebug("根据channelId获取合并接口Url", url);
        liveStream = new LiveStreamBean();
        LetvRequest<ChannelLivePlayCombineBean> request = new LetvRequest<>(ChannelLivePlayCombineBean.class);
        request.setUrl(url).setParser(new LiveCombineChannelPlayParser()).setTag("LivePlayerFlow" + requestTag).setCache(new VolleyNoCache()).setCallback(new SimpleResponse<ChannelLivePlayCombineBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<ChannelLivePlayCombineBean> request, ChannelLivePlayCombineBean bean, DataHull hull, VolleyResponse.NetworkResponseState state) {
                logDebug("合并接口返回状态 state ", state + "");
                if (statsRecord != null)
                    statsRecord.timing.requestTime = System.currentTimeMillis() - statsRecord.timing.requestTime;
                switch (state) {
                    case SUCCESS:
                        LogInfo.log("LivePlayerFlow", "onResponse: " + bean);
                        authResult = bean != null ? bean.validateInfo : null;
                        if (bean != null && bean.channelInfo != null) {
                            channelInfo = bean.channelInfo;
                            isPay = channelInfo.isPay();
                            RxBus.getInstance().send(new ChannelInfoEvent(channelInfo, channelInfo.cur, requestTag));
                            if (statsRecord != null)
                                statsRecord.station = channelInfo.channelEname;

                            if (channelInfo != null) {
                                if (channelInfo.cur != null) {
                                    videoSelectId = channelInfo.cur.liveChannelId + "";
                                    videoName = channelInfo.cur.title;
                                } else {
                                    videoSelectId = channelInfo.channelId;
                                    videoName = channelInfo.channelName;
                                }
                            }
                        }
                        if (channelInfo != null && bean != null && bean.streamInfo != null) {
                            // 咪咕视频接口请求
                            if (channelInfo.isMiGu()) {
                                logDebug("获取到该频道为咪咕台", "");
                                requestMiGuUrl(channelInfo, 0);
                            } else {
                                updateStreamInfo(bean.streamInfo, isPay);
                                startPlayByAuth(isPay && LetvUtils.isInHongKong());
                            }
                        } else {
                            RxBus.getInstance().send(new FreeUrlEmptyEvent());
                        }
                        break;
                    case PRE_FAIL:
                    case NETWORK_NOT_AVAILABLE:
                    case NETWORK_ERROR:
                    case RESULT_ERROR:
                    case RESULT_NOT_UPDATE:
                        RxBus.getInstance().send(new FreeUrlErrorEvent());
                        break;
                    default:
                        LogInfo.log("LivePlayerFlow", "Request from network LiveRemenListBean failed: " + state);
                        break;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<ChannelLivePlayCombineBean> request, String errorInfo) {
                if (null != statsRecord) {
                    statsRecord.timing.requestTime = System.currentTimeMillis() - statsRecord.timing.requestTime;
                    StatisticsUtils.statisticsErrorInfo(context, "1403", null, errorInfo, statsRecord.channelId,
                            null, null, null, statsRecord.liveId, statsRecord.station, "pl",
                            statsRecord.getUuid(context));
                }
            }

        }).add();

    }

    /**
     * 根据频道类型请求播放地址
     */
    public void requestChannelType(int channelType) {
        requestPlayInfo(ChannelIconMapper.getChannelType(channelType));
    }

    public void requestPlayInfo(final String channelType) {
        // 判断是否获取服务器时间 获取到了就不在查询了 准备播放
        if (!TimestampBean.getTm().mHasRecodeServerTime) {
            TimestampBean.getTm().getServerTimestamp(new TimestampBean.FetchServerTimeListener() {
                @Override
                public void afterFetch() {
                    requestPlayInfo(channelType);
                }
            });
        } else {
            RxBus.getInstance().send(new PlayRequestEvent(requestTag));
            LogInfo.log("LivePlayerFlow", "channelType: " + channelType);
            logDebug("启动直播播放", "start channelType : " + channelType);
            long time = TimestampBean.getTm().getCurServerTime() * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String url = LetvUrlMaker.getLiveVideoDataUrl(channelType, sdf.format(new Date(time - 6 * 24 * 60 * 60 * 1000)), sdf.format(new Date(time + 1 * 24 * 60 * 60 * 1000)), "2", "0", "2", LetvUtils.isInHongKong() ? "101" : "100");
            logDebug("获取播放信息URl", "url : " + url);
            LogInfo.log("PelbeNia", "获取播放信息URl  url : " + url);
            LiveRoomHalfPlayerDataParser playerDataParser = new LiveRoomHalfPlayerDataParser();
            LetvRequest<LiveRemenListBean> request = new LetvRequest<>(LiveRemenListBean.class);
            request.setUrl(url).setParser(playerDataParser).setTag("LivePlayerFlow" + requestTag).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<LiveRemenListBean>() {

                @Override public void onNetworkResponse(VolleyRequest<LiveRemenListBean> request,
                                                        LiveRemenListBean result, DataHull o, VolleyResponse.NetworkResponseState state) {
                    LogInfo.log("PelbeNia", "LivePlayerFlow start 请求默认播放数据state =" + state + " result =" + result);
                    switch (state) {
                    case SUCCESS:
                        if (result == null) {
                            LogInfo.log("LivePlayerFlow", "invalid request player data!");
                            return;
                        }
                        List<LiveRemenListBean.LiveRemenBaseBean> remenList = result.mRemenList;
                        if (null == remenList || remenList.size() == 0) {
                            LogInfo.log("LivePlayerFlow", "invalid remen list!");
                            logDebug("获取播放信息成功", "无直播数据，播放轮播台数据");
                            if (result instanceof LiveRoomDefaulPlayListBean) {
                                LiveRoomDefaulPlayListBean defaultResult = (LiveRoomDefaulPlayListBean) result;
                                String channelId = defaultResult.channel.channelId;
                                requestChannelPlay(channelId);
                            }
                        } else {
                            LiveRemenListBean.LiveRemenBaseBean bean = remenList.get(0);
                            String channelId = bean.selectId;
                            if (!TextUtils.isEmpty(channelId)) {
                                logDebug("获取播放信息成功", "mChannelId : " + channelId);
                                requestLiveById(bean.id);
                            } else {
                                logDebug("获取播放信息成功", "无直播ID");
                                LogInfo.log("LivePlayerFlow", "channel ID is empty!");
                                RxBus.getInstance().send(new FreeUrlErrorEvent());
                            }
                        }
                        break;
                    case PRE_FAIL:
                    case NETWORK_NOT_AVAILABLE:
                    case NETWORK_ERROR:
                    case RESULT_ERROR:
                    case RESULT_NOT_UPDATE:
                        LogInfo.log("PelbeNia", "Request from network LiveRemenListBean failed: " + state);
                        RxBus.getInstance().send(new FreeUrlErrorEvent());
                        break;
                    default:
                        LogInfo.log("LivePlayerFlow", "Request from network LiveRemenListBean failed: " + state);
                        break;
                    }
                }
            }).add();
        }

    }

    /**
     * 根据直播ID获取播放数据
     */
    public void requestLiveById(String liveId) {
        requestSingleLive(liveId, "");
    }

    /**
     * 根据直播Id获取播放地址
     *
     * @param liveId    直播ID
     * @param channelId 频道ID
     */

    public void requestSingleLive(String liveId, String channelId) {
        LogInfo.log("LivePlayerFlow", "requestLiveUrlByChannelId: " + "根据ChannelId请求码流 " + channelId);
        LogInfo.log("PelbeNia", "LivePlayerFlow  requestLiveURLByChannelId 根据ChannelId请求码流");
        logDebug("开始直播流程", "liveID: " + liveId + "  分支channelID : " + channelId);
        RxBus.getInstance().send(new PlayRequestEvent(requestTag));
        if (statsRecord != null) {
            statsRecord.channelId = channelId;
            statsRecord.channelMode = false;
            statsRecord.timing.requestTime = System.currentTimeMillis();
        }
        boolean isNewUrl = PreferencesManager.getInstance().getSingleLiveStreamEnable();
        String url = LetvUrlMaker.getLivePlayUrl(liveId, isNewUrl ? "1701" : channelId);
        logDebug("根据直播ID获取直播信息", url);
        liveStream = new LiveStreamBean();
        LetvRequest<SingleLivePlayCombineBean> request = new LetvRequest<>(SingleLivePlayCombineBean.class);
        request.setUrl(url).setParser(new LiveCombineSinglePlayParser()).setTag("LivePlayerFlow" + requestTag).setCache(new VolleyNoCache()).setCallback(new SimpleResponse<SingleLivePlayCombineBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<SingleLivePlayCombineBean> request, SingleLivePlayCombineBean bean, DataHull hull, VolleyResponse.NetworkResponseState state) {
                logDebug("根据直播ID获取直播信息 结果state ", state + "");
                LogInfo.log("PelbeNia", "LivePlayerFlow  获取播放Url 返回状态 state " + state);
                if (statsRecord != null)
                    statsRecord.timing.requestTime = System.currentTimeMillis() - statsRecord.timing.requestTime;
                switch (state) {
                    case SUCCESS:
                        LogInfo.log("LivePlayerFlow", "onResponse: " + bean);
                        LogInfo.log("PelbeNia", "LivePlayerFlow  onResponse result  " + bean);
                        if (bean.streamInfo != null) {
                            LogInfo.log("PelbeNia", "LivePlayerFlow  onResponse result liveUrl_1000 =" + bean.streamInfo.liveUrl_1000 + "  liveUrl_350 = " + bean.streamInfo.liveUrl_350);
                        }
                        logDebug("根据直播ID获取直播信息 Success", "");
                        if (bean.liveInfo != null) {
                            logDebug("根据直播ID获取直播信息 Success", "有直播信息");
                            if (liveInfo == null || !TextUtils.equals(liveInfo.id, bean.liveInfo.id)) {
                                RxBus.getInstance().send(new ChannelInfoEvent(bean.liveInfo, requestTag));
                            }
                            liveInfo = bean.liveInfo;
                            isPay = liveInfo.isPay();
                            isPanoramic = liveInfo.isPanoramicView();
                            videoSelectId = liveInfo.vid;
                            videoName = liveInfo.title;
                        } else {
                            logDebug("根据直播ID获取直播信息 Success", "无直播信息");
                        }
                        authResult = bean.validateInfo;
                        priceBean = bean.payInfo;
                        if (statsRecord != null) statsRecord.isPay = isPay;
                        logDebug("根据直播ID获取直播信息 Success", "码流设置");
                        updateStreamInfo(bean.streamInfo, isPay);
                        logDebug("根据直播ID获取直播信息 Success", "是否收费mIsPay: " + isPay);
                        startPlayByAuth(isPay);
                        break;
                    case PRE_FAIL:
                    case NETWORK_NOT_AVAILABLE:
                    case NETWORK_ERROR:
                    case RESULT_ERROR:
                    case RESULT_NOT_UPDATE:
                        logDebug("根据直播ID获取直播信息 Fail", "获取直播信息失败");
                        RxBus.getInstance().send(new FreeUrlErrorEvent());
                        break;
                    default:
                        LogInfo.log("LivePlayerFlow", "Request from network LiveRemenListBean failed: " + state);
                        break;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<SingleLivePlayCombineBean> request, String errorInfo) {
                if (null != statsRecord) {
                    statsRecord.timing.requestTime = System.currentTimeMillis() - statsRecord.timing.requestTime;
                    StatisticsUtils.statisticsErrorInfo(context, "1403", null, errorInfo, statsRecord.channelId,
                            null, null, null, statsRecord.liveId, statsRecord.station, "pl",
                            statsRecord.getUuid(context));
                }
            }
        }).add();
    }

    private void requestMiGuUrl(LiveBeanLeChannel liveBeanLeChannel, final int rate) {
        String url = LetvUrlMaker.getMiGuLiveUrl(liveBeanLeChannel.channelId, String.valueOf(rate));
        LogInfo.log("LivePlayerFlow", "requestLiveUrlByChannelId: " + liveBeanLeChannel.channelId);
        logDebug("循环获取咪咕台码流地址，Quality: " + rate + " 请求Url:" + url, "");
        if (rate == 0) {
            liveStream = new LiveStreamBean();
        }
        LetvRequest<LiveMiGuUrlInfo> request = new LetvRequest<>(LiveMiGuUrlInfo.class);
        request.setUrl(url).setParser(new LiveMiGuUrlParser()).setTag("LivePlayerFlow" + requestTag).setCache(new VolleyNoCache()).setCallback(new SimpleResponse<LiveMiGuUrlInfo>() {
            @Override
            public void onNetworkResponse(VolleyRequest<LiveMiGuUrlInfo> request, LiveMiGuUrlInfo bean, DataHull hull, VolleyResponse.NetworkResponseState state) {
                super.onNetworkResponse(request, bean, hull, state);
                switch (state) {
                    case SUCCESS:
                        logDebug("获取到咪咕台码流Quality: " + rate + " url:" + bean.url, "");
                        if (liveStream != null) {
                            if (rate == 0)
                                liveStream.liveUrl350 = bean.url;
                            if (rate == 1)
                                liveStream.liveUrl1000 = bean.url;
                            if (rate == 2)
                                liveStream.liveUrl1300 = bean.url;
                            if (rate == 3)
                                liveStream.liveUrl720p = bean.url;
                        }
                        break;
                    case PRE_FAIL:
                    case NETWORK_NOT_AVAILABLE:
                    case NETWORK_ERROR:
                    case RESULT_ERROR:
                    case RESULT_NOT_UPDATE:
                        logDebug("获取咪咕台码流地址请求失败: " + rate, "");
                        if (rate > 3 && TextUtils.isEmpty(liveStream.liveUrl350) && TextUtils.isEmpty(liveStream.liveUrl1000))
                            RxBus.getInstance().send(new FreeUrlErrorEvent());
                        break;
                    default:
                        LogInfo.log("LivePlayerFlow", "Request from network LiveRemenListBean failed: " + state);
                        break;
                }
                if (rate > 3) {
                    logDebug("循环获取咪咕台码流地址结束", "");
                    if (userControlled) setStreamTypeFromUser(userStreamType);
                    else setStreamTypeFromCpu(liveStream, false);
                    if (TextUtils.isEmpty(liveStream.getLiveUrl()))
                        RxBus.getInstance().send(new FreeUrlErrorEvent());
                    else {
                        RxBus.getInstance().send(new StreamInfoEvent(liveStream, requestTag));
                        startPlayback(liveStream.getLiveUrl());
                    }
                } else requestMiGuUrl(channelInfo, rate + 1);
            }

            @Override
            public void onCacheResponse(VolleyRequest<LiveMiGuUrlInfo> request, LiveMiGuUrlInfo result, DataHull hull, VolleyResponse.CacheResponseState state) {
                super.onCacheResponse(request, result, hull, state);
            }

            @Override
            public void onErrorReport(VolleyRequest<LiveMiGuUrlInfo> request, String errorInfo) {
                super.onErrorReport(request, errorInfo);
            }
        }).add();
    }

    /**
     * 播放未知类型码流
     */
    public void playUnknownStream(String id, String unknown) {
        RxBus.getInstance().send(new PlayRequestEvent(requestTag));
        liveStream = new LiveStreamBean();
        liveStream.codeUnknown = id;
        liveStream.liveUrlUnknown = unknown;
        playStream(liveStream);
    }

    private String resolveLinkShell(String modifiedUrl) {
        logDebug("获取LinkShell地址", "");
        String realUrl = PlayUtils.getURLFromLinkShell(modifiedUrl, statsRecord != null ? statsRecord.getUuid(context.getApplicationContext()) : "");
        if (!TextUtils.isEmpty(realUrl)) {
            modifiedUrl = realUrl;
            LogInfo.log("LivePlayerFlow", "live playCDN LinkShellUrl=" + modifiedUrl);
        }
        logDebug("获取到LinkShell地址 Url", modifiedUrl);
        return modifiedUrl;
    }

    private String buildEncryptUrl(String tn) {
        logDebug("获取加密地址getEncryptUrl", "");
        String newUrl = replaceTimestamp(tn, liveStream.getLiveUrl());
        String encryptKey = LetvTools.generateLiveEncryptKey(liveStream.getStreamId(), tn);
        String encryptUrl = newUrl + "&key=" + encryptKey;
        LogInfo.log("LivePlayerFlow", "newUrl: " + newUrl);
        LogInfo.log("LivePlayerFlow", "encryptUrl: " + encryptUrl);
        LogInfo.log("PelbeNia", "LivePlayerFlow  playCDE encryptUrl地址 = " + encryptUrl);
        LogInfo.log("PelbeNia", "LivePlayerFlow  playCDE newUrl地址 = " + newUrl);
        logDebug("newUrl地址", newUrl);
        logDebug("encryptUrl地址", encryptUrl);
        StringBuilder sb = new StringBuilder(encryptUrl);
        sb.append("&");
        sb.append("expect");
        sb.append("=");
        sb.append("3");
        sb.append("&");
        sb.append("format");
        sb.append("=");
        sb.append("1");
        logDebug("返回加密地址", sb.toString());
        return sb.toString();
    }

    private String replaceTimestamp(String tm, String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {
            return null;
        }
        String newUrl = oldUrl;
        if (newUrl.indexOf("tm=") == -1) {
            newUrl = newUrl + "&tm=" + tm;
        } else {
            int tmStartpos = 0;
            while (tmStartpos >= 0 && tmStartpos < newUrl.length()) {
                tmStartpos = newUrl.indexOf("tm=", tmStartpos);
                if (tmStartpos == -1)
                    break;
                int tmEndpos = newUrl.indexOf("&", tmStartpos);
                if (tmEndpos == -1) {
                    tmEndpos = newUrl.length();
                } else {
                    tmEndpos = newUrl.indexOf("&", tmStartpos);
                }
                String oldtm = newUrl.substring(tmStartpos, tmEndpos);
                newUrl = newUrl.replace(oldtm, "tm=" + tm);
                // 下一轮从本次参数结尾处继续查找
                tmStartpos = tmEndpos;
            }
        }
        return newUrl;
    }

    private void updateStreamInfo(LiveUrlInfo liveStream, boolean isPay) {
        logDebug("设置码流updateStreamInfo", "");
        if (liveStream == null) {
            RxBus.getInstance().send(new FreeUrlEmptyEvent());
            return;
        }
        addUnlinkToUrls(liveStream, isPay);
        if (TextUtils.isEmpty(liveStream.liveUrl_1000) && TextUtils.isEmpty(liveStream.liveUrl_350) && TextUtils.isEmpty(liveStream.liveUrl_1300) && TextUtils.isEmpty(liveStream.liveUrl_720p)) {
            RxBus.getInstance().send(new FreeUrlEmptyEvent());
            LogInfo.log("LivePlayerFlow", "没有获取到直播地址");
            logDebug("设置码流updateStreamInfo", "没有获取到直播地址");
            return;
        }
        LogInfo.log("PelbeNia", "LivePlayerFlow requestLiveURLByChannelId mUserControllLevel = " + userControlled);

        LiveStreamBean stream = this.liveStream;
        stream.liveUrl350 = liveStream.liveUrl_350;
        stream.streamId350 = liveStream.streamId_350;
        stream.liveUrl1000 = liveStream.liveUrl_1000;
        stream.streamId1000 = liveStream.streamId_1000;
        stream.liveUrl1300 = liveStream.liveUrl_1300;
        stream.streamId1300 = liveStream.streamId_1300;
        stream.liveUrl720p = liveStream.liveUrl_720p;
        stream.streamId720p = liveStream.streamId_720p;

        stream.tm350 = liveStream.tm_350;
        stream.tm1000 = liveStream.tm_1000;
        stream.tm1300 = liveStream.tm_1300;
        stream.tm720p = liveStream.tm_720p;

        stream.code350 = liveStream.code_350;
        stream.code1000 = liveStream.code_1000;
        stream.code1300 = liveStream.code_1300;
        stream.code720p = liveStream.code_720p;

        stream.liveUrlUnknown = "";
        logDebug("设置码流updateStreamInfo", "是否用户控制mUserControllLevel： " + userControlled);
        if (userControlled)
            setStreamTypeFromUser(userStreamType);
        else setStreamTypeFromCpu(stream, false);

        RxBus.getInstance().send(new StreamInfoEvent(stream, requestTag));
    }

    private LiveUrlInfo addUnlinkToUrls(LiveUrlInfo liveStreamBean, boolean isPay) {
        LogInfo.log("PelbeNia", "LivePlayerFlow addUnlink ");
        logDebug("设置码流updateStreamInfo", "addUnlink");
        if (liveStreamBean == null) return null;
        String station = liveStream.getStreamId();
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.channelEname))
            station = channelInfo.channelEname;
        String liveId = "-";
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.id)) liveId = liveInfo.id;
        String uuid = "";
        if (statsRecord != null) {
            statsRecord.liveId = liveId;
            statsRecord.station = station;
            uuid = statsRecord.getUuid(context);
        }
        LogInfo.log("jc666", "LivePlayerFlow addUnlink  station=" + station + ",liveid=" + liveId + ",uuid=" + uuid);
        LogInfo.log("PelbeNia", "station=" + station + ",liveid=" + liveId + ",uuid=" + uuid);
        if (!TextUtils.isEmpty(liveStreamBean.liveUrl_350))
            liveStreamBean.liveUrl_350 = StringUtils.addUnlinkParams(liveStreamBean.liveUrl_350, isPay, liveId, uuid, station);
        if (!TextUtils.isEmpty(liveStreamBean.liveUrl_720p))
            liveStreamBean.liveUrl_720p = StringUtils.addUnlinkParams(liveStreamBean.liveUrl_720p, isPay, liveId, uuid, station);
        if (!TextUtils.isEmpty(liveStreamBean.liveUrl_1000))
            liveStreamBean.liveUrl_1000 = StringUtils.addUnlinkParams(liveStreamBean.liveUrl_1000, isPay, liveId, uuid, station);
        if (!TextUtils.isEmpty(liveStreamBean.liveUrl_1300))
            liveStreamBean.liveUrl_1300 = StringUtils.addUnlinkParams(liveStreamBean.liveUrl_1300, isPay, liveId, uuid, station);
        logDebug("addUnlink", "info " + liveStreamBean.toString());
        LogInfo.log("PelbeNia", "LivePlayerFlow addUnlink 获取到码流信息" + liveStreamBean.toString());
        return liveStreamBean;
    }

    private void setStreamTypeFromCpu(LiveStreamBean stream, boolean isErrorRetry) {
        logDebug("设置码流updateStreamInfo", "根据设备设置码流setStreamTypeFromCpu");
        String url350 = stream.liveUrl350;
        String url1000 = stream.liveUrl1000;
        String url1300 = stream.liveUrl1300;
        String url720p = stream.liveUrl720p;
        String urlUnknown = stream.liveUrlUnknown;

        switch (PreferencesManager.getInstance().getPlayLevel()) {
        case 1:
            if (!TextUtils.isEmpty(url350))
                setStreamType(LiveStreamBean.StreamType.STREAM_350);
            else if (!TextUtils.isEmpty(url1000))
                setStreamType(LiveStreamBean.StreamType.STREAM_1000);
            else if (!TextUtils.isEmpty(url1300))
                setStreamType(StreamType.STREAM_1300);
            break;
        case 2:
            if (!TextUtils.isEmpty(url1000))
                setStreamType(LiveStreamBean.StreamType.STREAM_1000);
            else if (!TextUtils.isEmpty(url1300))
                setStreamType(StreamType.STREAM_1300);
            break;
        case 3:
            setStreamType(StreamType.STREAM_1300);
            break;
        case 4:
        case 5:
        case 6:
        case 7:
            setStreamType(StreamType.STREAM_720p);
            break;
        default:
            break;
        }
        if (TextUtils.isEmpty(stream.getLiveUrl())) {
            switch (BaseApplication.getInstance().getSuppportTssLevel()) {
            case 0:
                if (!TextUtils.isEmpty(url350)) stream.streamType = StreamType.STREAM_350;
                else if (!TextUtils.isEmpty(url1000)) stream.streamType = StreamType.STREAM_1000;
                else if (!TextUtils.isEmpty(urlUnknown)) stream.streamType = StreamType.STREAM_UNKNOWN;
                break;
            case 1:
            case 5:
                if (!TextUtils.isEmpty(url350)) stream.streamType = StreamType.STREAM_350;
                else if (!TextUtils.isEmpty(url1000)) stream.streamType = StreamType.STREAM_1000;
                else if (!TextUtils.isEmpty(urlUnknown)) stream.streamType = StreamType.STREAM_UNKNOWN;
                break;
            case 3:
            case 4:
                if (!TextUtils.isEmpty(url1300)) stream.streamType = StreamType.STREAM_1300;
                else if (!TextUtils.isEmpty(url1000)) stream.streamType = StreamType.STREAM_1000;
                else if (!TextUtils.isEmpty(url350)) stream.streamType = StreamType.STREAM_350;
                else if (!TextUtils.isEmpty(urlUnknown)) stream.streamType = StreamType.STREAM_UNKNOWN;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                if (!TextUtils.isEmpty(url720p)) stream.streamType = StreamType.STREAM_720p;
                else if (!TextUtils.isEmpty(url1300)) stream.streamType = StreamType.STREAM_1300;
                else if (!TextUtils.isEmpty(url1000)) stream.streamType = StreamType.STREAM_1000;
                else if (!TextUtils.isEmpty(url350)) stream.streamType = StreamType.STREAM_350;
                else stream.streamType = StreamType.STREAM_UNKNOWN;
                break;
            }
        }
        if (isErrorRetry) {
            if (!TextUtils.isEmpty(url350)) stream.streamType = StreamType.STREAM_350;
            else if (!TextUtils.isEmpty(urlUnknown))
                stream.streamType = StreamType.STREAM_UNKNOWN;
            else stream.streamType = StreamType.STREAM_1000;
        }
        logDebug("设置码流updateStreamInfo", "根据设备设置码流Type： " + stream.streamType.toString());
    }

    private void setStreamTypeFromUser(StreamType streamType) {
        logDebug("设置码流updateStreamInfo", "根据用户选择设置码流setStreamTypeFromUser：Type：" + streamType.toString());
        liveStream.streamType = streamType;
        if (TextUtils.isEmpty(liveStream.getLiveUrl()))
            setStreamTypeFromCpu(liveStream, false);
    }

    private void startPlayByAuth(boolean isPay) {
        if (isPay) {
            requestAuthenticate();
        } else {
            playStream(liveStream);
        }
    }

    private void requestAuthenticate() {
        logDebug("付费鉴权authenticate", "");
        if (authenticator == null) authenticator = new LivePayController();
        authenticator.setRemenItem(liveInfo);
        authenticator.setChannel(channelInfo);
        authenticator.setStream(liveStream);
        authenticator.setAuthResult(authResult);
        authenticator.setPriceBean(priceBean);
        authenticator.setLunboMode(lunboIndex);
        authenticator.setCallback(new LivePayController.PlayAuthCallback() {
            @Override
            public void onSuccess(String token) {
                logDebug("付费鉴权authenticate", "成功onSuccess");
                RxBus.getInstance().send(new PlayRequestEvent(requestTag));
                liveStream.addPayTokenUid(token);
                playStream(liveStream);
            }
        });
        authenticator.dispatchPayState();
    }

    public void consumeLiveTicket() {
        Volley.getQueue().cancelWithTag("LivePlayerFlowConsumeLiveTicket");
        String liveId = liveInfo != null ? liveInfo.screenings : "";
        String url = PayCenterApi.getInstance().requestYingchaoTicketConsume(liveId, PreferencesManager.getInstance().getUserId());
        LetvRequest<YingchaoTicketConsumeResult> request = new LetvRequest<>();
        request.setUrl(url).setCache(new VolleyNoCache()).setTag("LivePlayerFlowConsumeLiveTicket").setParser(new YingchaoTicketConsumeParser()).setCallback(new SimpleResponse<YingchaoTicketConsumeResult>() {
            @Override
            public void onNetworkResponse(VolleyRequest<YingchaoTicketConsumeResult> request, YingchaoTicketConsumeResult yingchaoTicketConsumeResult, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                switch (state) {
                    case SUCCESS:
                        RxBus.getInstance().send(new TicketConsumeEvent(requestTag));
                        if (yingchaoTicketConsumeResult != null && yingchaoTicketConsumeResult.status.equals("1") && LetvConfig.isDebug()) {
                            Toast.makeText(context, "消费券成功 -- 测试消息", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<YingchaoTicketConsumeResult> request, String errorInfo) {
                String uuid = statsSession != null && statsSession.stats != null ? statsSession.stats.getUuid(context) : "";
                StatisticsUtils.statisticsErrorInfo(context, "1407", null, errorInfo, null, null, null,
                        null, null, null, "pl", uuid);
            }
        }).add();
    }

    /**
     * 同步获取真实播放地址
     */
    public String fetchRealPlayUrlSync() {
        String encryptUrl = buildEncryptUrl(String.valueOf(ExpireTimeBean.getTm().getCurServerTime()));
        if (TextUtils.isEmpty(encryptUrl)) {
            return null;
        }
        if (PreferencesManager.getInstance().isLinkShellSwitch()) {
            String realUrl = PlayUtils.getURLFromLinkShell(encryptUrl, statsRecord == null ? "" : statsRecord.getUuid(context));
            if (!TextUtils.isEmpty(realUrl)) {
                encryptUrl = realUrl;
            }
        }
        VolleyResult result = new LetvRequest<RealLink>().setUrl(encryptUrl).setCache(new VolleyNoCache()).setTag("LivePlayerFlow" + requestTag)
                .setParser(new LiveRealParser()).setMaxRetries(2)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).syncFetch();
        if (result != null && result.networkState == VolleyResponse.NetworkResponseState.SUCCESS) {
            RealLink realLink = (RealLink) result.result;
            if (realLink != null && !TextUtils.isEmpty(realLink.location)) {
                return realLink.location;
            }
        }
        return null;
    }

    public boolean isAdBlocked() {
        return adBlocked;
    }

    public void setAdBlocked(boolean adBlocked) {
        this.adBlocked = adBlocked;
    }

    public LiveStreamBean getLiveStream() {
        return liveStream;
    }

    public void setLunboIndex(int lunboIndex) {
        this.lunboIndex = lunboIndex;
    }

    public void refreshStatsRecord() {
        statsRecord = statsSession.stats;
    }

    public void setUserControlled(boolean userControlled) {
        this.userControlled = userControlled;
    }

}
