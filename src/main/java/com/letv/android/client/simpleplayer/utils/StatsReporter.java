package com.letv.android.client.simpleplayer.utils;

import android.content.Context;

import com.letv.core.utils.LogInfo;

import albumplay.BasePlayer;
import app.player.stats.PlaybackStats;

/**
 * The closure player's own statistics lines: the start of a play (its ids, play uuid and ipt),
 * and the playing quality of a session at each time report (stalls, start-up and seek times).
 */
public class StatsReporter {

    public static void reportPlay(Context context, long albumId, String closureVideoId, long categoryId, long zoneId,
                                  int launchMode, String playUuid, int ipt) {
        LogInfo.LogStatistics("closure_play&pid=" + albumId + "&vid=" + closureVideoId + "&cid=" + categoryId
                + "&zid=" + zoneId + "&launch=" + launchMode + "&uuid=" + playUuid + "&ipt=" + ipt);
    }

    public static void report(Context context, BasePlayer session) {
        if (session == null || session.playInfo == null) {
            return;
        }
        PlaybackStats stats = session.playInfo;
        LogInfo.LogStatistics("closure_quality&uuid=" + stats.playUuid + "&vid=" + session.closureVideoId
                + "&startup=" + stats.resolution + "&stall=" + stats.stallCount + "_" + stats.stallTime
                + "&seek=" + stats.seekLatency + "&buffer=" + stats.bufferLatency + "&level=" + stats.qualityLevel);
    }
}
