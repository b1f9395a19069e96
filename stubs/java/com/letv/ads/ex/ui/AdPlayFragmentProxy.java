/*
 * Stand-in for the ad plug-in's player fragment (com.letv.ads.ex.ui.AdPlayFragmentProxy of the
 * plug-in ad SDK, which is not here: ad services are not rebuilt): the members the app calls. It
 * keeps what the player hands it; a front ad asked for finds none, so the ad listener hears at once
 * that the front ad is over (type 6, not by hand) and the video goes on; there is no pause ad and
 * no ad plays, so every ad time is 0. What the player asked for is kept in {@link #ASKED}.
 */
package com.letv.ads.ex.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.client.ADListener;
import com.letv.ads.ex.client.ClientFunction;
import com.letv.ads.ex.client.IClientADEventInformer;
import com.letv.ads.ex.client.IVideoStatusInformer;
import com.letv.ads.wo.WoSDKFunction;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdPlayFragmentProxy extends Fragment {

    /** The ad's type for the front ads, as the player reads it in handleADFinish. */
    private static final int TYPE_FRONT_AD = 6;

    /** Hears whether the pause ad shows. */
    public interface OnPauseADListener {
        void onPauseAdVisible(boolean visible);
    }

    /** The ads asked for, in order: "front" with the video's id, "pause". */
    public static final List<String> ASKED = new CopyOnWriteArrayList<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPauseADListener pauseAdsListener;
    private ClientFunction clientFunction;
    private ADListener adListener;
    private WoSDKFunction woSDKFunction;
    private AdViewProxy.ClientListener clientListener;
    private IVideoStatusInformer videoStatusInformer;
    private boolean adPaused;
    private boolean onlyFullScreen;

    public AdPlayFragmentProxy() {
    }

    public AdPlayFragmentProxy(Context context) {
    }

    public void setPauseAdsListener(OnPauseADListener listener) {
        pauseAdsListener = listener;
    }

    public void setClientFunction(ClientFunction clientFunction) {
        this.clientFunction = clientFunction;
    }

    public void setAdListener(ADListener listener) {
        adListener = listener;
    }

    public void setWoSDKFunction(WoSDKFunction function) {
        woSDKFunction = function;
    }

    public void setClientListener(AdViewProxy.ClientListener listener) {
        clientListener = listener;
    }

    public void setIVideoStatusInformer(IVideoStatusInformer informer) {
        videoStatusInformer = informer;
    }

    public IVideoStatusInformer getIVideoStatusInformer() {
        return videoStatusInformer;
    }

    /** The plug-in's event channel; there is no plug-in here. */
    public IClientADEventInformer getIADEventInformer() {
        return null;
    }

    /** Asks for the front ads of a video: none is found, and the listener hears that they are over. */
    public void getDemandFrontAd(AdReqParam param) {
        ASKED.add("front " + param.vid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.handleADFinish(false, TYPE_FRONT_AD);
                }
            }
        });
    }

    public HashMap<String, String> getVODFrontADParameter(AdReqParam param) {
        return new HashMap<String, String>();
    }

    public boolean isHaveFrontAds() {
        return false;
    }

    public void getDemandPauseAd() {
        ASKED.add("pause");
        if (pauseAdsListener != null) {
            pauseAdsListener.onPauseAdVisible(false);
        }
    }

    public void closePauseAd() {
        if (pauseAdsListener != null) {
            pauseAdsListener.onPauseAdVisible(false);
        }
    }

    public void cancelRequestFrontAdTask() {
        handler.removeCallbacksAndMessages(null);
    }

    public void clearAdFullProcessTimeout() {
    }

    public void stopPlayback(boolean stop) {
    }

    public void stopPlayback(boolean stop, boolean isRetry) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void setADPause(boolean pause) {
        adPaused = pause;
    }

    public void setAdsViewHalfFullBtnVisible(boolean visible) {
    }

    public void setOnlyFullScreen() {
        onlyFullScreen = true;
    }

    public long getAdsRequestTime() {
        return 0;
    }

    public long getAdsPlayFirstFrameTime() {
        return 0;
    }

    /** No front ad plays, so it is always over. */
    public boolean isFinishAd() {
        return true;
    }

    public long getAdsPlayLoadTime() {
        return 0;
    }

    public long getAdsVideoTotalTime() {
        return 0;
    }

    public long getAdsCombineCostTime() {
        return 0;
    }

    public long getAdsInteractiveTimeInFact() {
        return 0;
    }

    public long getAdsCostPlayTimeInFact() {
        return 0;
    }
}
