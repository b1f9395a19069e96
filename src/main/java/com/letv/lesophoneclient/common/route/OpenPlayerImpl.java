/*
 * Turns a LeSoRouteParams into one navigation action. openPlayer checks the fields in a fixed
 * order and then does one of three things: hands off to the LeSoSearchListener registered in
 * LesoInitData, opens a web view or video detail page through Route, or calls
 * LeSoRouteOuter.jumpToLetv. The listener is fetched again on each play call, and when it is null
 * the play request is silently dropped. Params that match no branch produce no action.
 */
package com.letv.lesophoneclient.common.route;

import app.log.LogUtil2;
import app.log.StringUtil2;

import android.app.Activity;

import com.letv.lesophoneclient.utils.LeSoSearchListener;
import com.letv.lesophoneclient.utils.LeSoStringUtil;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.lesophoneclient.utils.MStationUtils;

public class OpenPlayerImpl implements Route.OpenPlayer {
    public static final String HUASHIWANGJU = "huashiwangju";
    public static final String LE = "le";
    public static final String LE_TV = "letv";

    private LeSoSearchListener getLesoSearchListener() {
        return LesoInitData.getmSearchListener();
    }

    @Override
    public void openPlayer(Activity activity, LeSoRouteParams params) {
        LogUtil2.debug("openPlayer", "LeSoRouteParams==" + params.toString());
        // data_type is tested before src, so a live item (6) or zid item (4) is routed that way
        // even when src is "1" or sub_source is "letv".
        if (params.data_type == 6) {
            openLivePlayer(activity, params);
        } else if (params.data_type == 4) {
            openZidPlay(activity, params);
        } else if (MStationUtils.isOpenMStation(params.push_flag) && "1".equals(params.src)) {
            Route.openWebView(activity, params.name, params.sub_source, "2", params.url);
        } else if (String.valueOf(1).equals(params.src)) {
            openPlay(activity, params);
        } else if ("letv".equals(params.sub_source)) {
            openPlay(activity, params);
        } else if (String.valueOf(2).equals(params.src)) {
            // For src "2", the detail page needs both a non-empty album_id and data_type 1. For
            // example, album_id "123" with data_type 3 falls through to the extraPlayType and url
            // checks.
            if (! StringUtil2.isEmpty(params.album_id) && params.data_type == 1) {
                Route.openVideoDetail(activity, params.album_id, params.eid, params.isTrigger, params.experimentId,
                        LeSoStringUtil.listToString(params.website_id_list), params.gid, params.sub_source, params.extraPlayType);
            } else if (!StringUtil2.isEmpty(params.extraPlayType) && params.extraPlayType.equalsIgnoreCase("1")) {
                LeSoRouteOuter.jumpToLetv(activity, params);
            } else if (!StringUtil2.isEmpty(params.url)) {
                Route.openWebView(activity, params.name, params.sub_source, params.src, params.url);
            }
        }
    }

    private void openPlay(Activity activity, LeSoRouteParams params) {
        LeSoSearchListener listener = getLesoSearchListener();
        if (listener != null) {
            listener.onPlay(activity, params.name, params.album_id, params.video_id,
                    String.valueOf(params.data_type), params.src, params.url, params.ref, params.sub_source, false);
        }
    }

    private void openLivePlayer(Activity activity, LeSoRouteParams params) {
        // live_type "3" or "4" goes to the channel-based onLiveLunboPlay call; any other value,
        // including null, goes to onLivePlay.
        if ("3".equals(params.live_type) || "4".equals(params.live_type)) {
            openLiveLunboPlay(activity, params);
        } else {
            openLivePlay(activity, params);
        }
    }

    private void openLivePlay(Activity activity, LeSoRouteParams params) {
        LeSoSearchListener listener = getLesoSearchListener();
        if (listener != null) {
            // is_pay becomes a boolean that is true only for the exact string "1".
            listener.onLivePlay(activity, params.live_type, "1".equals(params.is_pay), params.live_id, false);
        }
    }

    private void openLiveLunboPlay(Activity activity, LeSoRouteParams params) {
        LeSoSearchListener listener = getLesoSearchListener();
        if (listener != null) {
            listener.onLiveLunboPlay(activity, params.channelId, params.sourceId, params.name, params.cName, params.eName);
        }
    }

    private void openZidPlay(Activity activity, LeSoRouteParams params) {
        LeSoSearchListener listener = getLesoSearchListener();
        if (listener != null) {
            listener.onZidPlay(activity, params.album_id, params.zid, params.ref);
        }
    }
}
