package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

/** Stand-in for the Lelink casting SDK (not available here): what the TV's player reports, with the cast it concerns. */
public interface INewPlayerListener {
    void onCompletion(CastBean castBean, int what);

    void onError(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, String s);

    void onLoading(CastBean castBean);

    void onPause(CastBean castBean);

    void onPositionUpdate(CastBean castBean, long duration, long position);

    void onSeekComplete(CastBean castBean, int position);

    void onStart(CastBean castBean);

    void onStop(CastBean castBean);

    void onVolumeChanged(CastBean castBean, float percent);
}
