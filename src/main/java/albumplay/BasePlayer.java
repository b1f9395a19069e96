/*
 * Abstract base for a video player that reads its launch arguments from a Bundle, holds the ids,
 * beans and flags of the video being played, and sends playback statistics. The constructor reads
 * the common arguments, then the player-type-specific ones, then logs network details. Subclasses
 * implement the lifecycle and callback methods. For statistics, reportPlayStart fills the shared
 * PlaybackStats with a play uuid. reportPlayInfo and sendPlayInfo then build a query string
 * through buildPlayParams and pass it to DataStatistics; an "end" report resets the counters in
 * that same PlaybackStats.
 */
package albumplay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import observe.AccountObservable;
import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import app.player.stats.PlaybackStats;
import app.view.PlayLoadCallback;
import app.view.PlayerControl;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.utils.StatsReporter;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.bean.StatisticsPlayInfo;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;
import com.zallavo.LetvMediaPlayerManager;
import com.zallavo.utils.CpuInfosUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observer;

/**
 * Subclasses supply the playback lifecycle and the Observer update method; this class keeps the
 * request state and the statistics reporting that they share.
 */
public abstract class BasePlayer implements Observer {
    /**
     * Static, so one value is shared by every player instance in the process.
     */
    public static long lastSeekTime = 0l;

    public ClosurePlayPresenter playerHost;
    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, so a
     * player must be built on a thread that has a Looper, normally the main thread.
     */
    protected Handler handler = new Handler();

    public android.content.Context context;
    public int fromSource;
    public boolean isBack;
    public int launchMode;
    /**
     * Sent as the "&est=" parameter, only on "end" reports.
     */
    public String estimateCode = "0";
    public int playSource;
    public boolean isDrmPlaying;
    /**
     * Ids of 0 or below count as missing: the statistics methods replace them with the videoBean
     * value, or with "-" when videoBean is null.
     */
    public long videoId = 0;
    public long albumId = 0;
    public long zoneId = 0;
    /**
     * String forms of the ids used in reports; readPlayerArgs fills them from the numeric ids when
     * the Bundle lacks them, but only for player types 1 and 3.
     */
    public String closureVideoId = "";
    public String closureAlbumId = "";
    public long categoryId = 0;
    public String fragmentId = "";
    public String title2;
    public String iconUrl;
    public VideoFileBean videoFile;
    public VideoBean videoBean;
    public VideoListBean videoList;
    public AlbumInfo albumInfo;

    public int playbackState = -1;
    public int retryCount;
    public boolean isPrepared;
    public LanguageSettings languageSettings;

    /** 播放普通视频还是DRM视频 */
    public PlayConstant.VideoType videoType = PlayConstant.VideoType.Normal;

    /**
     * uri is the only field read in this class: readPlayerArgs sets it for player types other than
     * 1, 2 and 3, and sendPlayInfo reports it as the cdn ip.
     */
    public final MediaSource mediaSource = new MediaSource();
    /**
     * Shared by start, time, end and block reports; an "end" report and resetPlayInfo clear its
     * counters in place rather than replacing the object.
     */
    public PlaybackStats playInfo = new PlaybackStats();
    public PlayRecord playRecord;
    public ArrayList<String> logList = new ArrayList<String>();
    public AlbumPayInfoBean payInfo;
    public int loadingState;

    public boolean isAutoPlay = true;
    public boolean isPlaying;
    public long seekPosition;
    public boolean isPush = false;
    /**
     * Stays -1 only until the constructor reads the current network type.
     */
    public int networkType = -1;

    /**
     * readPlayerArgs overwrites this with "is_steal", which reads as false when absent, so the
     * default true survives only for player types other than 1, 2 and 3.
     */
    public boolean isSteal = true;//是否允许偷流缓冲
    public int playerType;
    public boolean isSeekable = false;
    public boolean isReplay = false;
    public boolean isDownloaded = false;

    public ErrorType errorType = ErrorType.NORMAL;

    public BasePlayer(Context context, int playerType, Bundle bundle, ClosurePlayPresenter playerHost) {
        this.context = context;
        this.playerType = playerType;
        this.playerHost = playerHost;

        // readCommonArgs must run first because readPlayerArgs reads fromSource (type 2 with
        // fromSource 20 takes the album id). Both are overridable and run inside this constructor,
        // so a subclass override runs before the subclass's own field initializers.
        readCommonArgs(bundle);
        readPlayerArgs(bundle);

        // The public ip is logged only when a non-empty one is stored in preferences.
        logPlayAction("内网ip", LetvUtils.getLocalIP());
        String netIp = PreferencesManager.getInstance().getNetIp();
        if (!TextUtils.isEmpty(netIp)) {
            logPlayAction("公网ip", netIp);
        }
        BaseApplication application = BaseApplication.getInstance();
        logPlayAction("mSupportLevel=" + application.getSuppportTssLevel() + ";videoFormat=" + application.getVideoFormat() + ";defaultHardStreamDecorder="
                + application.getDefaultHardStreamDecorder(), "");

        // Read once here; nothing in this class refreshes it when the network changes.
        networkType = NetworkUtils.getNetworkType();

    }

    public void onPlayerCreated() {
    }

    /**
     * && binds tighter than ||, so DRM always gives SinglePlayer, and Dolby gives SinglePlayer
     * only when isLeading() is false. Everything else gives SinglePlayerSmooth. As written here,
     * DoublePlayer is never returned, so isDoublePlayer is false unless a subclass overrides this.
     */
    public PlayerMode getPlayerMode() {
        if (videoType == PlayConstant.VideoType.Drm || !LetvConfig.isLeading() && videoType == PlayConstant.VideoType.Dolby)
            return PlayerMode.SinglePlayer;
        else
            return PlayerMode.SinglePlayerSmooth;
    }

    protected void readCommonArgs(Bundle bundle) {
        // Defaults when a key is absent: from = 1 and launchMode = 2; "fragid" yields null. isPush
        // is true only for fromSource 13.
        this.fromSource = bundle.getInt("from", 1);
        this.isBack = bundle.getBoolean("back");
        this.launchMode = bundle.getInt("launchMode", 2);
        this.fragmentId = bundle.getString("fragid");
        this.isPush = (fromSource == 13) ? true : false;
    }

    /**
     * Types 1 and 3 parse "aid"/"vid" from strings; type 2 reads "vid" as a long; any other type
     * keeps only a uri. "seek" is read for all types and is 0 when absent.
     */
    protected void readPlayerArgs(Bundle bundle) {
        if (playerType == 1 || playerType == 3) {
            // Math.max clamps negative results to 0; for example, an aid string of "-5" becomes
            // albumId 0.
            this.albumId = Math.max(0, BaseTypeUtils.stol(bundle.getString("aid")));
            this.videoId = Math.max(0, BaseTypeUtils.stol(bundle.getString("vid")));
            this.closureAlbumId = bundle.getString("closureAid");
            this.closureVideoId = bundle.getString("closureVid");
            // Empty closure ids fall back to the numeric ids as text: aid "123" with no
            // "closureAid" gives "123", and a missing aid gives "0".
            if (TextUtils.isEmpty(closureAlbumId)) {
                closureAlbumId = albumId + "";
            }
            if (TextUtils.isEmpty(closureVideoId)) {
                closureVideoId = videoId + "";
            }
            // The instanceof test rejects an absent or wrongly typed extra, keeping the Normal
            // default.
            if (bundle.getSerializable("videoType") instanceof PlayConstant.VideoType) {
                videoType = (PlayConstant.VideoType) bundle.getSerializable("videoType");
            }
            this.isSteal = bundle.getBoolean("is_steal");
            this.categoryId = Math.max(0, bundle.getLong("cid"));
            this.playSource = bundle.getInt("playSource");
            this.title2 = bundle.getString("title");
            this.iconUrl = bundle.getString("icon");
            // A placeholder AlbumInfo built from the Bundle values, so albumInfo is non-null right
            // after construction for these types.
            AlbumInfo fakeAlbumInfo = new AlbumInfo();
            fakeAlbumInfo.pid = this.albumId;
            fakeAlbumInfo.closurePid = this.closureAlbumId;
            fakeAlbumInfo.title = this.title2;
            setAlbumInfo(fakeAlbumInfo);
        } else if (playerType == 2) {
            // Unlike types 1 and 3, vid is read as a long. closureVid is not backfilled here, so
            // closureVideoId can end up null.
            this.videoId = Math.max(0, bundle.getLong("vid"));
            this.closureVideoId = bundle.getString("closureVid");
            if (bundle.getSerializable("videoType") instanceof PlayConstant.VideoType) {
                videoType = (PlayConstant.VideoType) bundle.getSerializable("videoType");
            }

            // The album id is taken only for non-Normal video types or fromSource 20; otherwise
            // albumId stays 0. closureAlbumId keeps its "" default for the placeholder.
            if (videoType != PlayConstant.VideoType.Normal || fromSource == 20) {
                this.albumId = bundle.getLong("aid", 0);
            }
            this.isSteal = bundle.getBoolean("is_steal");
            this.playSource = bundle.getInt("playSource");
            this.title2 = bundle.getString("title");
            this.iconUrl = bundle.getString("icon");
            AlbumInfo fakeAlbumInfo = new AlbumInfo();
            fakeAlbumInfo.pid = this.albumId;
            fakeAlbumInfo.closurePid = this.closureAlbumId;
            fakeAlbumInfo.title = this.title2;
            setAlbumInfo(fakeAlbumInfo);

        } else {
            this.mediaSource.uri = bundle.getString("uri");
        }

        seekPosition = bundle.getLong("seek");

    }

    public abstract void startPlayback();

    public abstract void releasePlayer();

    public abstract void onVisibilityChanged(boolean visible);

    /**
     * These three checks are false whenever isPlaying is false, whatever mode getPlayerMode
     * returns.
     */
    public boolean isDoublePlayer() {
        return this.isPlaying && getPlayerMode() == PlayerMode.DoublePlayer;
    }

    public boolean isSmoothSinglePlayer() {
        return this.isPlaying && getPlayerMode() == PlayerMode.SinglePlayerSmooth;
    }

    public boolean isSinglePlayer() {
        return this.isPlaying && getPlayerMode() == PlayerMode.SinglePlayer;
    }

    public abstract void onVideoBound(VideoBean video);

    public abstract void onPlayerReady();

    public abstract void onNetworkChanged(boolean isAvailable, boolean isMobile);

    public abstract boolean isAdPlaying();

    public void setAlbumInfo(AlbumInfo info) {
        this.albumInfo = info;
    }

    /**
     * Non-static inner class, so each instance belongs to its enclosing player; a plain holder
     * with no logic.
     */
    public class MediaSource {

        public String uri, title, format, extra, cover;
        public Map<String, String> headers;

    }

    public abstract void onVideoInfoResult(final PlayLoadCallback socketCallback);

    public abstract void onDecodeResult(final AlbumMediaController2 mPlayController);

    public abstract void onPlayerError(final AccountObservable observ);

    public abstract void onStreamSwitch(final PlayerControl mPlayerControl);

    public abstract void onPlayerRelease();

    public abstract void onPlayerPause();

    /**
     * Sends the "init" report on a ThreadManager worker thread, so the caller's thread is not
     * blocked by report building.
     */
    public void reportInit() {
        ThreadManager.getInstance().startRun(new Runnable() {
            @Override
            public void run() {
                reportPlayInfo("init", -1, null);
            }
        });
    }

    public void reportPlayStartAsync() {
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                reportPlayStart();
            }
        });
    }

    /**
     * Stamps the start time and creates the uuid once per PlaybackStats; later calls reuse it. The
     * play uuid adds "_" plus uuidIndex when that is positive, so uuid "abc" with index 2 gives
     * "abc_2". The start flags are cleared before reporting.
     */
    public void reportPlayStart() {
        playInfo.startTime = System.currentTimeMillis();
        LogInfo.log("ferrox", "起播起始时间(不包含图片点击到lanch)：" + playInfo.startTime);
        // Click-to-launch time is logged only when a click time was recorded, i.e. non-zero.
        if (StatisticsUtils.mClickImageForPlayTime != 0) {
            LogInfo.log("ferrox", "点击视频到launch所耗时间：" + (System.currentTimeMillis() - StatisticsUtils.mClickImageForPlayTime) + ",type14=" + playInfo.type14);
        }
        if (TextUtils.isEmpty(playInfo.uuid)) {
            playInfo.uuid = DataUtils.getUUID(context);
        }
        if (playInfo.uuidIndex > 0) {
            playInfo.playUuid = playInfo.uuid + "_" + playInfo.uuidIndex;
        } else {
            playInfo.playUuid = playInfo.uuid;
        }

        playInfo.startHandled = false;
        playInfo.startLogged = false;
        playInfo.playState = "play";
        StatsReporter.reportPlay(context, albumId, closureVideoId, categoryId, zoneId, launchMode, playInfo.playUuid, playInfo.ipt);
    }

    /**
     * Integer division turns milliseconds into whole seconds: drag 125500 and second 60000 give
     * "&dr=125_60".
     */
    public void reportDrag(long drag, long second) {
        reportPlayInfo("drag", -1, "&dr=" + drag / 1000 + "_" + second / 1000);
    }

    /**
     * Builds the shared parameter string, adds block data when due, and dispatches by action code
     * to the init, play or other-action sender. "time" reports with a non-positive pt are dropped,
     * and an "end" report resets the counters afterwards.
     */
    public void reportPlayInfo(final String actioncode, long pt, final String dataTypeInfo) {
        LogInfo.log("corvid", "actioncode==" + actioncode + "   ,pt=" + pt);
        try {
            // Taken into a local final so the null check and every later read use the same object.
            final PlaybackStats playInfo = this.playInfo;
            if (playInfo == null) {
                LogInfo.LogStatistics("play info is null");
                return;
            }
            StringBuilder builder = buildPlayParams(playInfo);
            builder.append("&replaytype=" + playInfo.replayType);
            // Block counts and times are filled only for "end", or for "time" while the home-click
            // flag is set; otherwise they are 0. Clearing the flag below means only one "time"
            // report carries them.
            boolean isNeedReport = ((TextUtils.equals(actioncode, "time") && StatisticsUtils.mIsHomeClicked) || TextUtils.equals(actioncode, "end")) ? true : false;
            builder.append("&bf=" + (isNeedReport ? playInfo.firstBlockCount : 0));
            builder.append("&bt=" + (isNeedReport ? StringUtils.staticticsLoadTimeInfoFormat(playInfo.firstBlockTime * 1000) : 0));
            builder.append("&bf1=" + (isNeedReport ? playInfo.adBlockCount : 0));
            builder.append("&bt1=" + (isNeedReport ? StringUtils.staticticsLoadTimeInfoFormat(playInfo.adBlockTime * 1000) : 0));
            builder.append("&bf2=" + (isNeedReport ? playInfo.secondBlockCount : 0));
            builder.append("&bt2=" + (isNeedReport ? StringUtils.staticticsLoadTimeInfoFormat(playInfo.secondBlockTime * 1000) : 0));
            if (isNeedReport) {
                StatisticsUtils.mIsHomeClicked = false;
                LogInfo.LogStatistics("need report bf=" + playInfo.firstBlockCount + ",bt=" + playInfo.firstBlockTime + ",bf2=" + playInfo.secondBlockCount + ",bt2=" + playInfo.secondBlockTime);
            }
            if (!TextUtils.isEmpty(dataTypeInfo)) {
                builder.append(dataTypeInfo);
            }

            if (!TextUtils.isEmpty(StatisticsUtils.sMStartType)) {
                builder.append("&utype=" + StatisticsUtils.sMStartType);
            }
            /** 起播loading的等待时间 */
            String ptValue = null;
            // pt stays null when no load time was recorded.
            if (playInfo.loadTime != 0) {
                ptValue = StringUtils.staticticsLoadTimeInfoFormat(playInfo.loadTime) + "";
            }
            String vension = BaseApplication.getInstance().getCdeHelper().getServiceVersion();
            final String currentRef = StatisticsUtils.getPlayInfoRef(this.fromSource, true);

            StatisticsPlayInfo stats = new StatisticsPlayInfo();
            stats.setcTime(System.currentTimeMillis());
            stats.setIpt(playInfo.ipt);

            // Each id uses the field when it is positive, else the videoBean value, else "-". This
            // method reports closureVideoId as the vid, while sendPlayInfo uses the numeric
            // videoId.
            String mCid = (this.categoryId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.cid) : "-") : String.valueOf(this.categoryId);
            String mVid = TextUtils.isEmpty(this.closureVideoId) ? "-" : this.closureVideoId;
            String mPid = (this.albumId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.pid) : "-") : String.valueOf(this.albumId);
            String mZid = (zoneId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.zid) : "-") : String.valueOf(zoneId);

            String destNetType = playInfo.netType;
            // An empty or "-" net type becomes "13", and that value is also sent as the cdn host.
            if (TextUtils.isEmpty(destNetType) || TextUtils.equals(destNetType, "-")) {
                destNetType = "13";
            }
            String cdnHost = destNetType;
            String cdnIp = playInfo.cdnIp;
            if (actioncode.equals("init")) {
                DataStatistics.getInstance().sendPlayInfoInitAction(context, "0", "0", actioncode, "0", "-", "-",
                        LetvUtils.getUID(), playInfo.playUuid, mCid, mPid, mVid, videoBean == null ? null : videoBean.duration + "", playInfo.statsCode + "", "0", cdnHost,
                        cdnIp, currentRef, builder.toString(), null, null, LetvUtils.getPcode(), null, mZid, vension, "3000", 0, "mc_grab", stats);

            } else if (actioncode.equals("play")) {
                LogInfo.log("ad_auto_test", "上报CV");
                stats.setPay(this.getPayType());
                // adType 0 gives joint 0, adType 1 gives joint 2, and any other positive adType
                // gives joint 1; "&ad" is 1 for any positive adType.
                int joint = playInfo.adType > 0 ? (playInfo.adType == 1 ? 2 : 1) : 0;
                builder.append("&ad=" + (playInfo.adType > 0 ? 1 : 0));
                stats.setJoint(joint);
                DataStatistics.getInstance().sendPlayInfoPlayAction(context, "0", "0", actioncode, "0", "-", "-",
                        LetvUtils.getUID(), playInfo.playUuid, mCid, mPid, mVid, videoBean == null ? null : videoBean.duration + "", playInfo.statsCode + "", "0", cdnHost,
                        cdnIp, currentRef, builder.toString(), null, null, LetvUtils.getPcode(), null, mZid, ptValue, "-", 1, 0, "mc_grab", stats);

                // The barrage switch state is reported as "open" or "close" alongside each "play"
                // report.
                String name = PreferencesManager.getInstance().getBarrageSwitch() ? "open" : "close";
                LogInfo.log("FERROX", "name==" + name);
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "19", "c6580", name, -1, null);
                // hasPlayed set here decides later whether an "end" report keeps playFlag as vvc.
                playInfo.hasPlayed = true;
                playInfo.playFlag = "0";

            } else if (actioncode.equals("loadend")) {
                DataStatistics.getInstance().sendPlayInfoOtherAction(context, "0", "0", actioncode, "0", "-", "-",
                        LetvUtils.getUID(), playInfo.playUuid, mCid, mPid, mVid, videoBean == null ? null : videoBean.duration + "", playInfo.statsCode + "", "0", cdnHost, cdnIp,
                        currentRef, builder.toString(), null, null, LetvUtils.getPcode(), null, mZid, 0, "mc_grab", stats);
            } else {
                String vvc = playInfo.playFlag;
                String time;
                if (actioncode.equals("time")) {
                    // A non-positive pt sends nothing. Values above 180 are capped, so pt 250 is
                    // reported as 180.
                    if (pt <= 0) {
                        return;
                    }
                    // 截断异常的time值
                    if (pt > 180) {
                        LogInfo.log("pike777", "time pt exception:" + pt);
                        pt = 180;
                    }
                    time = String.valueOf(pt);
                    builder.append("&ad_data=" + playInfo.adData);
                } else {
                    // If no "play" report preceded this end, vvc is forced to "0".
                    if (actioncode.equals("end")) {
                        builder.append("&est=" + estimateCode);
                        if (!playInfo.hasPlayed) {
                            vvc = "0";
                        }
                        playInfo.ended = true;
                    }
                    time = "-";
                }
                // A stored last-play ref wins over a freshly built one; the "end" branch below
                // clears it.
                String ref = TextUtils.isEmpty(StatisticsUtils.sLastPlayRef) ? StatisticsUtils.getPlayInfoRef(this.fromSource, true) : StatisticsUtils.sLastPlayRef;
                DataStatistics.getInstance().sendPlayInfoOtherAction(context, "0", "0", actioncode, "0", time, "-",
                        LetvUtils.getUID(), playInfo.playUuid, mCid, mPid, mVid, videoBean == null ? null : videoBean.duration + "", playInfo.statsCode + "", vvc, cdnHost, cdnIp,
                        ref, builder.toString(), null, null, LetvUtils.getPcode(), null, mZid, 0, "mc_grab", stats);
            }

            // After an end report the PlaybackStats is reset for the next play, but its uuid and
            // startTime are left as they are.
            if (actioncode.equals("end")) {
                playInfo.ipt = 0;// 重置IPT
                playInfo.hasPlayed = false;// 重置为未拨放
                playInfo.playFlag = "0";// 重置播放标示
                resetPlayInfo(playInfo);
                StatisticsUtils.sLastPlayRef = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes the time and block counters and hasPlayed; ipt, playFlag and the uuids are untouched
     * here.
     */
    public void resetPlayInfo(PlaybackStats playInfo) {
        playInfo.timeReportCount = 0;
        playInfo.playTimer = 0;
        playInfo.lastReportTime = 0;
        playInfo.currentPlayTime = 0;
        playInfo.firstBlockCount = 0;
        playInfo.firstBlockTime = 0;
        playInfo.mainBlockCount = 0;
        playInfo.secondBlockCount = 0;
        playInfo.secondBlockTime = 0;
        playInfo.adBlockCount = 0;
        playInfo.adBlockTime = 0;
        playInfo.hasPlayed = false;
    }

    /**
     * Shared query prefix for all reports. Push data comes from StatisticsUtils only when isPush.
     * "pay" is "-" when getPayType returns -1. payType and isCoupon are added only when non-empty.
     * "cs" is m3u8 for format "ios", mp4 for "no", and omitted otherwise. vip is 2 for SVIP, 1 for
     * VIP, and 0 for neither.
     */
    private StringBuilder buildPlayParams(PlaybackStats playInfo) throws Exception {
        StringBuilder buffer = new StringBuilder();
        if (isPush) {
            buffer.append("push=1");
            buffer.append("&type=" + StatisticsUtils.sStatisticsPushData.mContentType);
            buffer.append("&pushtype=" + StatisticsUtils.sStatisticsPushData.mType);
            buffer.append("&pushmsg=" + StatisticsUtils.sStatisticsPushData.mAllMsg);
        } else {
            buffer.append("&push=0");
            buffer.append("&pushtype=-&");
        }
        int pay = this.getPayType();
        buffer.append("&pay=" + (pay == -1 ? "-" : pay));

        if (this.videoBean != null) {
            if (!TextUtils.isEmpty(this.videoBean.payType)) {
                buffer.append("&payType=" + this.videoBean.payType);
            }
            if (!TextUtils.isEmpty(this.videoBean.isCoupon)) {
                buffer.append("&isCoupon=" + this.videoBean.isCoupon);
            }
        }

        buffer.append("&speed=" + StatisticsUtils.getSpeed());
        if (StatisticsUtils.mType != null) {
            buffer.append("&player=" + StatisticsUtils.mType);
        }

        // The SDK version is added only when the new core is disabled and a player manager
        // instance exists.
        if (!PreferencesManager.getInstance().isNewCoreEnable() && LetvMediaPlayerManager.getInstance() != null) {
            buffer.append("&sdk_ver=" + LetvMediaPlayerManager.getInstance().getSdkVersion());
        }
        buffer.append("&cpu=" + CpuInfosUtils.getMaxCpuFrequence());

        if ("ios".equals(BaseApplication.getInstance().getVideoFormat())) {
            buffer.append("&cs=m3u8");
        } else if ("no".equals(BaseApplication.getInstance().getVideoFormat())) {
            buffer.append("&cs=mp4");
        }
        buffer.append("&cont=" + StatisticsUtils.sCont);
        buffer.append("&is_rec=" + (StatisticsUtils.sPlayStatisticsRelateInfo.mIsRecommend ? 1 : 0));
        buffer.append("&reid=" + StatisticsUtils.sPlayStatisticsRelateInfo.mReid);
        buffer.append("&vip=" + (PreferencesManager.getInstance().isVip() ? (PreferencesManager.getInstance().isSViP() ? 2 : 1) : 0));
        return buffer;
    }

    /** 获取是否支付 */
    private int getPayType() {
        // Returns -1 when either payInfo or videoBean is null, otherwise 2; no other value is
        // produced.
        return (payInfo == null || videoBean == null) ? -1 : 2;
    }

    public void logPlayAction(String label, String value) {
        // " : value" is appended only when the value is non-empty. Each entry goes both to the
        // saved exception log and to logcat.
        String info = "点播Current Time :" + StringUtils.getTimeStamp() + "  " + label;
        if (!TextUtils.isEmpty(value)) {
            info += " : " + value + "  ";
        }
        LetvLogApiTool.getInstance().saveExceptionInfo(info);
        LogInfo.log("albumPlayLog", info);
    }

    /**
     * Sends a block report: "block" when isEnd, after accumulating play time, otherwise "eblock".
     * playTime is sent in seconds, and the cdn ip is the media source uri.
     */
    public void sendPlayInfo(boolean isEnd, long pt, final boolean isPlayerMobileTips, final String type) {
        try {
            if (isEnd) {
                accumulatePlayTime(playInfo);
            }
            StringBuilder builder = buildPlayParams(playInfo);
            builder.append("&time=" + (playInfo.playTime / 1000));
            if (isPlayerMobileTips) {
                builder.append("&isplayer=0&bytpe=" + type);
            } else {
                builder.append("&isplayer=1&bytpe=-");
            }
            StatisticsPlayInfo mStats = new StatisticsPlayInfo();
            mStats.setcTime(System.currentTimeMillis());
            mStats.setIpt(playInfo.ipt);
            // Records only the first non-end position with pt > 0; later blocks leave
            // blockPosition unchanged.
            if (!isEnd && pt > 0 && playInfo.blockPosition == 0) {
                playInfo.blockPosition = pt;
            }

            String destNetType = playInfo.netType;
            if (TextUtils.isEmpty(destNetType) || TextUtils.equals(destNetType, "-")) {
                destNetType = "13";
            }
            String cdnHost = destNetType;
            String cdnIp = mediaSource.uri;

            String currentRef = StatisticsUtils.getPlayInfoRef(this.fromSource, true);

            String mCid = (this.categoryId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.cid) : "-") : String.valueOf(this.categoryId);
            String mVid = (this.videoId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.vid) : "-") : String.valueOf(this.videoId);
            String mPid = (this.albumId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.pid) : "-") : String.valueOf(this.albumId);
            String mZid = (zoneId <= 0) ? (videoBean != null ? DataUtils.getData(videoBean.zid) : "-") : String.valueOf(zoneId);
            String code = isEnd ? "block" : "eblock";
            DataStatistics.getInstance().sendPlayInfoOtherAction(context, "0", "0", code, "0", "-",
                    pt <= 0 ? 0 + "" : pt + "", LetvUtils.getUID(), playInfo.playUuid, mCid, mPid, mVid, videoBean == null ? null : videoBean.duration + "", playInfo.statsCode + "", "0",
                    cdnHost, cdnIp, currentRef, builder.toString(), null, null, LetvUtils.getPcode(), null, mZid, 0, "mc_grab", mStats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Held in errorType, which starts as NORMAL; nothing in this class assigns another value.
     */
    public enum ErrorType {
        /** 正常播放流程 ***/
        NORMAL,
        /** 拉取视频信息失败,包括播放接口 ***/
        VIDEO_INFO_API_ERROR,
        /** 合流接口失败 **/
        COMBILE_API_ERROR,
        /** CND接口失败 **/
        CND_API_ERROR,
        /** 联通打开联通内部cdn直链 ***/
        WO_REAL_URL_API_ERROR,
        /** 播放中的错误 **/
        PLAY_ERROR,
        /** 地址解析异常，请求接口通但，返回数据有问题 **/
        DATA_ERROR,
        /** 播放试看片**/
        LISTEN_TRY_WATCH,
    }

    /**
     * Chosen by getPlayerMode from the video type and the leading config.
     */
    public enum PlayerMode {
        /** 只有一个播放器 */
        SinglePlayer,
        /** 有两个播放器 */
        DoublePlayer,
        /** single player using smooth switch */
        SinglePlayerSmooth;
    }

    /**
     * Does nothing until a "play" report has set hasPlayed. The interval is current minus last
     * report time, less 1 when above 1: 10 − 4 = 6 gives 5, and 1 stays 1. Starting from 0, the
     * count stops at 2. The new last report time is written to this.playInfo, not the argument,
     * and the "time" report goes through the host's playback session.
     */
    public void accumulatePlayTime(PlaybackStats playInfo) {
        if (playInfo.hasPlayed) {
            long du = playInfo.currentPlayTime - playInfo.lastReportTime;
            if (du > 1) {
                du -= 1;
            }
            if (playInfo.timeReportCount != 2) {
                playInfo.timeReportCount++;
            }
            playInfo.timeReported = true;
            this.playInfo.lastReportTime = this.playInfo.currentPlayTime;
            this.playerHost.getPlaybackSession().reportPlayInfo("time", du, null);
        }

    }

    public void showMobileNetworkTip() {
        // The toast appears only on a mobile network; on other networks nothing is shown.
        if (NetworkUtils.isMobileNetwork()) {
            UIsUtils.showToast(TipUtils.getTipMessage("100006", R.string.play_net_2g3g4g_tag));
        }
    }
}
