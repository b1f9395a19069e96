/*
 * Builds or picks the playback URL stored in a LeSoRouteParams. wrapMStationData is the entry
 * point: it acts only when isOpenMStation accepts the item's push flags. It then copies those
 * flags and fills the URL only if none is set. The URL comes from the item's own URL first, then
 * from an album's first video, and last from a URL built out of the video id.
 */
package com.letv.lesophoneclient.utils;

import android.text.TextUtils;

import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.letvframework.servingBase.AlbumBean;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

public class MStationUtils {
    private static final String MSTATION_URL = "http://www.vplay-site.example/ptv/vplay/";
    private static final String HTML = ".html";

    /**
     * An empty or null vid leaves routeParams.url as it was. For example, vid "123" gives the base
     * URL followed by "123.html".
     */
    public static void createMStationUrl(String vid, LeSoRouteParams routeParams) {
        if (!TextUtils.isEmpty(vid)) {
            routeParams.url = MSTATION_URL + vid + HTML;
        }
    }

    /**
     * An existing non-empty routeParams.url is never overwritten. A null videoMetaData throws a
     * NullPointerException at the first call.
     */
    public static void wrapMStationData(VideoMetaData videoMetaData, LeSoRouteParams routeParams) {
        List<IdAndNameBean> push_flag = videoMetaData.getPush_flag();
        boolean openMStation = isOpenMStation(push_flag);
        if (openMStation) {
            routeParams.push_flag = videoMetaData.getPush_flag();
            if (TextUtils.isEmpty(routeParams.url)) {
                if (!TextUtils.isEmpty(videoMetaData.getUrl())) {
                    routeParams.url = videoMetaData.getUrl();
                } else if (videoMetaData instanceof AlbumBean) {
                    wrapMStationUrl((AlbumBean) videoMetaData, routeParams);
                } else {
                    createMStationUrl(videoMetaData.getVideo_id(), routeParams);
                }
            }
        }
    }

    /**
     * The URL is set only when the first video has a non-empty URL; later videos are never
     * consulted.
     */
    public static void wrapMStationUrl(AlbumBean albumBean, LeSoRouteParams routeParams) {
        if (!ListUtil.isListEmpty(albumBean.getVideo_list())) {
            if (albumBean.getVideo_list().size() > 0 && !TextUtils.isEmpty(albumBean.getVideo_list().get(0).getUrl())) {
                routeParams.url = albumBean.getVideo_list().get(0).getUrl();
            }
        }
    }

    /**
     * True only for a list of exactly one entry whose id matches "420001", ignoring case. A null
     * list, an empty list or a second flag all give false.
     */
    public static boolean isOpenMStation(List<IdAndNameBean> push_flag) {
        return push_flag != null && push_flag.size() == 1 && "420001".equalsIgnoreCase(push_flag.get(0).getId());
    }

}
