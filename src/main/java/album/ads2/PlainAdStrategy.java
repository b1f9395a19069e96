/*
 * Strategy that drives playback itself. preloadAd starts the main video right away when there is
 * no ad to play. An interrupted finish chooses among canPlayMain, a fresh playVideo, resuming the
 * fragment in ad mode, or playAdUrl, based on completion, midAdDone and adStarted. Queries use
 * preAdOn and userPaused as in the combined strategy.
 */
package album.ads2;

import android.text.TextUtils;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.utils.LogInfo;
import playinfo.VideoPlayInfo;

import java.util.List;

public class PlainAdStrategy extends AdStrategy {

    public PlainAdStrategy(VideoPlayInfo playerSession, AlbumPlayManager drameMex) {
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
        // Nothing is fetched here. adShowing and adStarted are set so startVideo skips and
        // onAdsFinish resumes rather than restarts.
        if (!playerSession.adEnabled || TextUtils.isEmpty(playerSession.adUrl)) {
            LogInfo.log("tracer_realurl", "------------onAdsFinish------------");
            if (!playerSession.isCompleted()) {
                adShowing = true;
                adStarted = true;
                playerSession.playVideo();
            }
        }
    }

    @Override
    public void onAdsFinish(boolean complete) {
        super.onAdsFinish(complete);
        if (complete) {
            return;
        }
        // Cleared first, so isFinished reports true whichever branch follows.
        adShowing = false;
        if (!playerSession.adEnabled || TextUtils.isEmpty(playerSession.adUrl)) {
            // A completed video only calls canPlayMain(); its result is not used.
            if (playerSession.isCompleted()) {
                playerSession.canPlayMain();
            } else {
                // After the mid-roll ad, the video is always opened fresh, regardless of
                // adStarted.
                if(playerSession.midAdDone){
                    playerSession.playVideo();
                } else {
                    // The first start opens the video; later ones resume the existing fragment,
                    // which must be set since it is used without a null check.
                    if (!adStarted) {
                        adStarted = true;
                        playerSession.playVideo();
                    } else {
                        drameMex.albumFragment.setAdMode(true);
                        drameMex.albumFragment.resume();
                    }
                }
            }
        } else {
            // Ads are on and an ad URL exists, so the ad plays instead.
            playerSession.playAdUrl();
        }
    }

    @Override
    public void onAdPlayingChanged(boolean completed) {
    }

    @Override
    public boolean isAdEnabled() {
        return true;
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
        // True while an ad plays (preAdOn false) or after onPause set userPaused false.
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
    public void onTimeUpdate(long progress, long duration) {
    }

    @Override
    public void setAdEnabled(boolean enabled) {
    }

    @Override
    public void onPlayStateChanged(boolean state) {
    }

}
