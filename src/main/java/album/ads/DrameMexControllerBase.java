/*
 * Gives an AlbumPlayManager-bound base for players that must satisfy the ad bridge and pause-ad
 * listener interfaces. Every interface method is a no-op or returns null or false, so subclasses
 * override only what they use, while onPrepare, onRelease and onFirstPlay must be implemented.
 */
package album.ads;

import android.os.Message;

import ad.player.AdPlayerBridge;
import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.client.IVideoStatusInformer;
import com.letv.ads.ex.ui.AdPlayFragmentProxy;
import com.letv.android.client.album.player.AlbumPlayManager;

import java.util.HashMap;

/**
 * 专辑播放器抽象类
 */
public abstract class DrameMexControllerBase implements AdPlayerBridge, AdPlayFragmentProxy.OnPauseADListener {
    /**
     * Shared with subclasses; clearHalfAd dereferences it, so it must be non-null.
     */
    protected AlbumPlayManager player;

    public DrameMexControllerBase(AlbumPlayManager player) {
        this.player = player;
    }

    public abstract void onPrepare();

    public void onReset() {

    }

    /** The half screen's ad goes when the play moves on. */
    public void clearHalfAd() {
        player.hideHalfAd();
    }

    public void onStatReport(int type,long position, long fullDuration,String aid,String vid,String streamKey, String streamCode,String vtype,String streamLevel) {

    }

    public abstract void onRelease();

    public abstract void onFirstPlay();

    @Override
    public void requestAd(AdReqParam adReqParam) {

    }

    @Override
    public IVideoStatusInformer getStatusInformer() {
        // Returns null, so callers of the defaults must handle a null informer, parameter map or
        // proxy.
        return null;
    }

    @Override
    public void setStatusInformer(IVideoStatusInformer statusInformer) {

    }

    @Override
    public HashMap<String, String> buildAdParams(AdReqParam adReqParam) {
        return null;
    }

    @Override
    public void setAdShowing(boolean isShowing) {

    }

    @Override
    public void onResume() {

    }

    public void onPause() {

    }

    @Override
    public void setAdMuted(boolean isMuted) {

    }

    @Override
    public void setAdVisible(boolean b, boolean b1) {

    }

    @Override
    public void onPauseAdVisible(boolean b) {

    }

    @Override
    public boolean isPlaying() {
        // Reports not playing unless a subclass overrides it.
        return false;
    }

    @Override
    public void notifyADEvent(Message message) {

    }

    @Override
    public void clearAd() {

    }

    @Override
    public AdPlayFragmentProxy getAdProxy() {
        return null;
    }
}
