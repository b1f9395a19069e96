package playinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.letv.android.client.album.flow.model.AlbumStreamSupporter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.DrameMexVipTipsInfo;
import com.letv.core.bean.LanguageSettings;
import com.letv.core.bean.LeboxVideoBean;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.VideoBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import album.ads2.AdStrategy;
import progress.PlayProgress;
import tips.TipBean;
import tallara.PlayStatisticsInfo;

/**
 * One play of the album page: what is played (album, video, the launch extras) and the state
 * of the play that the page's controllers read. The manager makes it for each start and adds it
 * to the activity's observers; VideoPlayInfo requests the play address and starts the player.
 */
public class PlayInfo implements Observer {
    /** How the video is played: one player, one that keeps the next stream ready, or two. */
    public enum PlayerType {
        SinglePlayer, SinglePlayerSmooth, DoublePlayer
    }

    public enum State {
        IDLE, PLAYING, PLAY_ERROR
    }

    public Context context;
    public AlbumPlayManager player;
    protected Handler handler = new Handler();
    public PlayStatisticsInfo statInfo = new PlayStatisticsInfo();
    public PlayProgress playProgress = new PlayProgress();
    public int launchMode;
    public int from;
    public long aid;
    public long vid;
    public long cid;
    public long zid;
    /** The video of the launch, kept when the flow moves to another one. */
    public long lastVid;
    public int curPage = 1;
    public String title;
    public String albumTitle;
    public AlbumInfo albumInfo;
    public VideoBean videoBean;
    public AlbumPayInfoBean albumPayInfo;
    public DrameMexVipTipsInfo vipTipsInfo;
    public LanguageSettings languageSettings;
    public PlayConstant.VideoType videoType = PlayConstant.VideoType.Normal;
    public PlayRecord playRecord;
    public DDUrlsResultBean ddUrls;
    /** The address that the player plays. */
    public String playUrl;
    /** The address of the downloaded file, for a play from the downloads. */
    public String localUrl;
    public int streamLevel = PlayUtils.PLAY_LEVEL.HIGH;
    /** The user skips the closing credits (setting "skip"). */
    public boolean skipTrailEnd = PreferencesManager.getInstance().isSkip();
    /** The video of a LeBox (the home media box), with the box's stream code. */
    public LeboxVideoBean leboxVideo;
    public int playSource;
    public String liveLaunchMode;
    /** The stream level stays as the video's pay rules set it; the user can't switch it. */
    public boolean streamLocked;
    /** The user picked the stream level for this play. */
    public boolean levelSelected;
    /** A switch of the stream level waits for the player. */
    public boolean levelPending;
    /** A picked level is kept for the next videos of this run of the app. */
    public boolean rememberLevel;
    /** The level follows the network until the user picks one. */
    public boolean autoStreamLevel = true;
    public AlbumStreamSupporter streamSupporter;
    /** An ad plays before the video, so the video must not be resumed under it. */
    public boolean isAdBlocking;
    public State playState = State.IDLE;
    /** Played from a downloaded file rather than from the net. */
    public boolean localPlay;
    public boolean offlineMode;
    public boolean isWo3GUser;
    public boolean adEnabled = true;
    public boolean adPending;
    public boolean adSkipped;
    public boolean adFinished;
    public boolean pauseAdShowing;
    public AdStrategy adStrategy;
    public boolean urlPageMode;
    public boolean waitingDrm;
    /** Launched from a card (launch mode 3): the play bundle handed on keeps launch mode 3. */
    public boolean fromCard;
    /** The video played to its end (the player sets it). */
    public boolean playCompleted;
    public int retryCount;
    /** The carrier's free-flow tip of this play (its icon on the title bar, its play error report). */
    public TipBean tipBean;
    /** The carrier tip may show on the title bar. */
    public boolean tipEnabled;
    /** The extras of the launch that made this play. */
    public Bundle launchParams;
    /** The steps of this play, as logEvent records them. */
    public ArrayList<String> eventLog = new ArrayList<>();

    public PlayInfo(Context context, int launchMode, Bundle extras, AlbumPlayManager player) {
        this.context = context;
        this.launchMode = launchMode;
        this.player = player;
        launchParams = extras;
        if (extras != null) {
            from = extras.getInt("from", 0);
            aid = readId(extras, "aid");
            vid = readId(extras, "vid");
            cid = readId(extras, "cid");
            zid = readId(extras, "zid");
            lastVid = vid;
            curPage = extras.getInt("curPage", 1);
            localPlay = extras.getBoolean("isFromLocal", false);
            localUrl = extras.getString("uri");
            isWo3GUser = extras.getBoolean("isWo3GUser", false);
            fromCard = launchMode == 3;
            if (extras.getSerializable("videoType") instanceof PlayConstant.VideoType) {
                videoType = (PlayConstant.VideoType) extras.getSerializable("videoType");
            }
        }
    }

    /** The launch extras carry the ids as numbers or as text, by the launcher. */
    private static long readId(Bundle extras, String key) {
        Object value = extras.get(key);
        if (value instanceof Number) {
            return Math.max(0, ((Number) value).longValue());
        }
        return value instanceof String ? Math.max(0, BaseTypeUtils.stol((String) value)) : 0;
    }

    public void logEvent(String step, String detail) {
        String line = TextUtils.isEmpty(detail) ? step : step + ": " + detail;
        eventLog.add(line);
        LogInfo.log("albumFlow", line);
    }

    public long getLastVid() {
        return lastVid;
    }

    public boolean isFromLocal() {
        return localPlay;
    }

    public boolean hasLocalUrl() {
        return !TextUtils.isEmpty(localUrl);
    }

    public boolean isDownloaded() {
        return localPlay;
    }

    public int getLockedStreamLevel() {
        return streamLevel;
    }

    /**
     * For a video with a single stream, which one: 0 standard, 1 super high, 2 high; -1 when it
     * has several.
     */
    public int getStreamSupportType() {
        if (streamSupporter == null) {
            return -1;
        }
        AlbumStreamSupporter s = streamSupporter;
        int count = (s.hasLow ? 1 : 0) + (s.hasStandard ? 1 : 0) + (s.hasHd ? 1 : 0) + (s.hasSuperHd ? 1 : 0)
                + (s.has720p ? 1 : 0) + (s.has1080p ? 1 : 0) + (s.has2k ? 1 : 0) + (s.has4k ? 1 : 0);
        if (count != 1) {
            return -1;
        }
        return s.hasStandard ? 0 : s.hasSuperHd ? 1 : s.hasHd ? 2 : -1;
    }

    /** A downloaded video keeps the stream level it was downloaded in. */
    public int getDownloadStreamLevel() {
        return streamLevel;
    }

    public PlayerType getPlayerType() {
        return videoType == PlayConstant.VideoType.Drm ? PlayerType.SinglePlayer : PlayerType.SinglePlayerSmooth;
    }

    public boolean isAdPlaying() {
        return adStrategy != null && adStrategy.adShowing;
    }

    /** The answer's video is a trailer of the album. */
    public boolean isTrailer() {
        return videoBean != null && videoBean.isPreview();
    }

    public boolean isPaid() {
        return videoBean != null && videoBean.needPay();
    }

    /** Pay content that the pay check did not open for this user. */
    public boolean isLocked() {
        return isPaid() && (albumPayInfo == null || albumPayInfo.status == 0);
    }

    /** A failed play is tried again once, unless it is played from a file. */
    public boolean needsRetry() {
        return !localPlay && retryCount < 1;
    }

    public void setAdFinished(boolean adFinished) {
        this.adFinished = adFinished;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
        if (albumInfo != null) {
            albumTitle = albumInfo.nameCn;
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void update(Observable observable, Object data) {
    }
}
