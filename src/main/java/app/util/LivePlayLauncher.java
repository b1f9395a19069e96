package app.util;

import android.content.Context;

import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

/**
 * Opens the live player through its config (LiveConfig) on the message bus: a live event by id, or
 * a carousel / satellite channel with its page. A panoramic live plays full screen only.
 */
public class LivePlayLauncher {

    private static void start(Context context, LiveConfig config) {
        LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1, config));
    }

    /** A live event; canPlayAd is false for one that has not started yet. */
    public static void launchLive(Context context, String liveId, boolean isPanoramic, boolean canPlayAd, String status) {
        start(context, new LiveConfig(context).launchLive(liveId, isPanoramic, canPlayAd, status));
    }

    public static void launch(Context context, String liveId, boolean isPanoramic, boolean canPlayAd, String status) {
        launchLive(context, liveId, isPanoramic, canPlayAd, status);
    }

    public static void launchLive(Context context, String liveId) {
        start(context, new LiveConfig(context).launchLive(liveId));
    }

    public static void startLive(Context context, String liveId) {
        launchLive(context, liveId);
    }

    public static void playLive(Context context, String liveId) {
        launchLive(context, liveId);
    }

    public static void launchPanoramicLive(Context context, String liveId) {
        start(context, new LiveConfig(context).launchLiveFull(liveId));
    }

    public static void playPanoramicLive(Context context, String liveId) {
        launchPanoramicLive(context, liveId);
    }

    /** A carousel or satellite channel, on the live page of the given index. */
    public static void launch(Context context, String channelId, int pageIndex) {
        start(context, new LiveConfig(context).launchLunboWeishi(channelId, pageIndex));
    }

    public static void startChannel(Context context, String channelId, int pageIndex) {
        launch(context, channelId, pageIndex);
    }

    public static void playChannel(Context context, String channelId, int pageIndex) {
        launch(context, channelId, pageIndex);
    }
}
