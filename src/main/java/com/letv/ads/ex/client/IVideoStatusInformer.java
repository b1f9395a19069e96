package com.letv.ads.ex.client;

/**
 * What the player tells the ad module about its screen: which of its panels show (control panel,
 * episode list, quality choice, danmaku), so that an ad on the video can make room.
 */
public interface IVideoStatusInformer {
    void onControlPanelVisible(boolean visible);

    void onEpisodeVisible(boolean visible);

    void onQualityChangeViewVisible(boolean visible);

    void onDanmulVisible(boolean visible);
}
