/*
 * Strategy for local play, driven by midAdOn, midAdShown and the ad costs. It overrides onAdsStart
 * and onAdsFinish without calling super. So no ad start time is recorded, preAdOn is never
 * restored here, and a finish only plays the ad URL when ads are on and a URL exists.
 */
package album.ads2;

import android.text.TextUtils;

import com.letv.android.client.album.player.AlbumPlayManager;
import playinfo.VideoPlayInfo;

public class LocalAdStrategy extends AdStrategy {

    public LocalAdStrategy(VideoPlayInfo playerSession, AlbumPlayManager drameMex) {
        super(playerSession, drameMex);
    }

    @Override
    public void onAdPlayingChanged(boolean completed) {
    }

    @Override
    public void onTimeUpdate(long progress, long duration) {
        // Position 0 turns mid-roll ads back on; a zero duration clears midAdShown.
        if (progress == 0) {
            adState.midAdOn = true;
        }
        if (duration == 0) {
            adState.midAdShown = false;
        }
    }

    @Override
    public void onAdsFinish(boolean complete) {
        // 不更新广告状态，只在有广告地址时播放广告
        if (playerSession.adEnabled && !TextUtils.isEmpty(playerSession.adUrl)) {
            playerSession.playAdUrl();
        }
    }

    @Override
    public void onAdsStart() {
        // 不记录广告开始
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public boolean hasAdTimeCost() {
        // The base onAdsLoaded zeroes midAdCost only when the mid list is empty, and preAdCost
        // only when the pre list is empty.
        return adState.preAdCost > 0 || adState.midAdCost > 0;
    }

    @Override
    public boolean isPauseAdAllowed() {
        return adState.postAdOn;
    }

    @Override
    public boolean isAdPlayable() {
        return adState.midAdOn;
    }

    @Override
    public boolean needsAdBuffer() {
        // True when mid-roll ads are off or one was shown.
        return !adState.midAdOn || adState.midAdShown;
    }

    @Override
    public boolean isAdRequired() {
        return !adState.midAdOn;
    }

    @Override
    public boolean isPostRollAd() {
        return adState.midAdShown;
    }

    @Override
    public boolean isAdBlocked() {
        return false;
    }

    @Override
    public void setAdEnabled(boolean enabled) {
        // Drives isAdPlayable, isAdRequired and needsAdBuffer through midAdOn.
        adState.midAdOn = enabled;
    }

    @Override
    public void onPlayStateChanged(boolean state) {
    }

}
