package com.letv.android.client.barrage;

import com.letv.core.bean.BarrageBean;

import barrage.BarrageBase;
import barrage.PlaybackCallback;

/**
 * What the barrage layer tells the album barrage presenter: a typed barrage to send, the playback
 * it follows, seeks, the end of play, showing the list and resuming.
 */
public interface BarrageProtocol {

    interface AlbumBarrageCallback {
        void onSendBarrage(BarrageBean barrageBean);

        void attachCallback(PlaybackCallback callback);

        void onStartSeek();

        void onPlayEnd();

        void showAlbumBarrageContent();

        void onSeekTo(float time);

        void onBarrageReady();

        boolean onInterceptResume();

        void resetDanmakuShown();

        BarrageBase getBarrageData();
    }
}
