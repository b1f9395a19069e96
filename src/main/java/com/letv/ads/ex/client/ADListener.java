package com.letv.ads.ex.client;

import android.os.Message;

import com.letv.adlib.sdk.types.AdElementMime;

import java.util.List;

/**
 * What the ad plug-in tells the player about an ad that plays: its start, buffering, which front
 * ad plays, its showing and hiding, its end (by the user's hand or not), the report of the ad
 * call, the ads fetched and their play addresses, a value the ad hands on by key, and client events. Each call does nothing unless the listener overrides it.
 */
public abstract class ADListener {

    public void handleADStart(long time) {
    }

    public void handleADBufferDone(int type) {
    }

    public void handleCurrentAdIndex(int index) {
    }

    public void onADVisibleEvent(int type, boolean visible) {
    }

    public void handleADFinish(boolean isFinishedByHand, int type) {
    }

    public void handleAcReport(boolean success) {
    }

    public void notifyClientADEvent(Message msg) {
    }

    public void handleADFetchDone(List<AdElementMime> adList, int type) {
    }

    public void handleADUrlAcquireDone(List<AdElementMime> ads, List<AdElementMime> otherAds, long time, boolean result) {
    }

    public void handleAdDate(String key, String value) {
    }
}
