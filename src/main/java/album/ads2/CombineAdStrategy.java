/*
 * Strategy whose queries depend only on preAdOn and userPaused. After the base ad load it zeroes
 * midAdCost and sets pauseStart to 0. preloadAd opens a connection to playUrl on a background
 * thread and keeps the HTTP status. Once a 200 has been seen, or when there is no URL, preloading
 * is skipped. An interrupted ad finish plays either the main video or the ad URL.
 */
package album.ads2;

import android.text.TextUtils;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.utils.LogInfo;
import playinfo.VideoPlayInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CombineAdStrategy extends AdStrategy {
    /**
     * -1 until a preload thread reads a status; it is written from that thread and read by later
     * preloadAd calls.
     */
    private int preloadCode = -1;


    public CombineAdStrategy(VideoPlayInfo playerSession, AlbumPlayManager drameMex) {
        super(playerSession, drameMex);
    }

    @Override
    public void onAdsLoaded(List<AdElementMime> preAd, List<AdElementMime> midAd, long midAdTime) {
        super.onAdsLoaded(preAd, midAd, midAdTime);
        adState.midAdCost = 0;
        adState.pauseStart = 0;
    }

    @Override
    public void preloadAd() {
        // Every call that passes this check starts a new thread, so several preloads can run until
        // one records 200.
        if (preloadCode == 200 || TextUtils.isEmpty(playerSession.playUrl)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                LogInfo.log("tracer", "开始预加载:");
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(playerSession.playUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    preloadCode = conn.getResponseCode();
                    // The response stream is opened but not read; the connection is disconnected
                    // in finally.
                    conn.getInputStream();
                    if (preloadCode == 200) {
                        LogInfo.log("tracer", "预加载中...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onAdsFinish(boolean complete) {
        super.onAdsFinish(complete);
        // A completed finish only gets the base bookkeeping (timing, preAdOn back to true).
        if (complete) {
            return;
        }
        // With ads off or no ad URL, the main video plays; when a play fragment exists, it plays
        // only if canPlayMain() returns false.
        if (!playerSession.adEnabled || TextUtils.isEmpty(playerSession.adUrl)) {
            LogInfo.log("tracer_realurl", "------------onAdsFinish------------");

            LogInfo.log("PelbeNia", "AdConbineStrategy  onAdsFinish   ");
            if (playerSession.playFragment != null) {
                if (!playerSession.canPlayMain())
                {

                    playerSession.playVideo();
                }
            } else {
                playerSession.playVideo();
            }
        } else {
            playerSession.playAdUrl();
        }
    }

    @Override
    public boolean isAdEnabled() {
        return adState.preAdOn;
    }

    @Override
    public boolean hasAdTimeCost() {
        return false;
    }

    @Override
    public boolean isPauseAdAllowed() {
        return true;
    }

    @Override
    public boolean isAdPlayable() {
        return adState.preAdOn;
    }

    @Override
    public boolean needsAdBuffer() {
        // True while an ad plays (preAdOn false after onAdsStart) or after onPause set userPaused
        // false; isAdBlocked uses the same rule.
        return !adState.preAdOn || !adState.userPaused;
    }

    @Override
    public boolean isAdRequired() {
        return false;
    }

    @Override
    public boolean isPostRollAd() {
        return false;
    }

    @Override
    public boolean isAdBlocked() {
        return !adState.preAdOn || !adState.userPaused;
    }

    @Override
    public void onAdPlayingChanged(boolean completed) {

    }

    @Override
    public void onTimeUpdate(long progress, long duration) {

    }

    @Override
    public void setAdEnabled(boolean payLogin) {

    }

    @Override
    public void onPlayStateChanged(boolean state) {

    }
}
