package com.letv.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.pp.func.CdeHelper;
import com.zallavo.info.PlayUrl;

import java.util.Arrays;
import java.util.List;

/**
 * Play address helpers: the stream levels and the keys of each stream kind in the play API's
 * videofile.infos, the choice of dispatch urls for a level, and the link that the player opens.
 */
public class PlayUtils {

    /** The video and position that a feed's player hands on to the full player, and back. */
    public static long vid = -1;
    public static long seek = 0;

    /** Stream levels, lowest first; a level is also the index into the address arrays. */
    public interface PLAY_LEVEL {
        int LOW = 0;
        int SMOOTH = 1;
        int STANDARD = 2;
        int HIGH = 3;
        int SUPERHIGH = 4;
        int P1080 = 5;
        int P2K = 6;
        int P4K = 7;
        int[] ARR = {LOW, SMOOTH, STANDARD, HIGH, SUPERHIGH, P1080, P2K, P4K};
    }

    // Keys of videofile.infos per level; "" where the kind has no stream at that level.
    public static final List<String> NORMAL_STREAM_NAME = Arrays.asList("mp4_180", "mp4_350", "mp4_1000",
            "mp4_1300", "mp4_720p", "mp4_1080p3m", "mp4_2k", "mp4_4k");
    public static final List<String> DOLBY_STREAM_NAME = Arrays.asList("", "", "mp4_800_db", "mp4_1300_db",
            "mp4_720p_db", "mp4_1080p6m_db", "", "mp4_4k_db");
    public static final List<String> H265_STREAM_NAME = Arrays.asList("mp4_180_h265", "mp4_350_h265",
            "mp4_1000_h265", "mp4_1300_h265", "mp4_720p_h265", "mp4_1080p3m_h265", "mp4_2k_h265", "mp4_4k_m_h265");
    public static final List<String> DRM_STREAM_NAME = Arrays.asList("mp4_180_drm", "mp4_350_drm",
            "mp4_1000_drm", "mp4_1300_drm", "mp4_720p_drm", "mp4_1080p3m_drm", "", "mp4_4k_drm");
    public static final List<String> DTS_STREAM_NAME = Arrays.asList("", "", "mp4_1000_dts", "mp4_1300_dts",
            "mp4_720p_dts", "mp4_1080p3m_dts", "mp4_2k_dts", "mp4_4k_dts");
    public static final List<String> PANORAMA_STREAM_NAME = Arrays.asList("", "mp4_350_vr", "mp4_1000_vr",
            "mp4_1300_vr", "mp4_720p_vr", "mp4_1080p3m_vr", "mp4_2k_vr", "mp4_4k_vr");
    public static final List<String> S3D_STREAM_NAME = Arrays.asList("", "", "", "", "mp4_720p_3d",
            "mp4_1080p3m_3d", "", "");

    /** A panorama item plays as panorama, the Dolby channel as Dolby, the rest as normal. */
    public static PlayConstant.VideoType getVideoType(int channelId, boolean isPanorama) {
        if (isPanorama) {
            return PlayConstant.VideoType.Panorama;
        }
        if (channelId == AlbumInfo.Channel.TYPE_DOLBY) {
            return PlayConstant.VideoType.Dolby;
        }
        return PlayConstant.VideoType.Normal;
    }

    /**
     * The dispatch urls of the video kind's streams: the nearest stream at or below the level
     * first, then the ones above it. The chosen stream's token, size and level are copied in.
     */
    public static DDUrlsResultBean getDDUrls(VideoFileBean videoFile, int streamLevel, boolean isPay,
                                             PlayConstant.VideoType videoType) {
        DDUrlsResultBean result = new DDUrlsResultBean();
        result.videoType = videoType;
        if (videoFile == null) {
            return result;
        }
        VideoFileBean.VideoSchedulingAddress[] arr = getAddressArr(videoFile, videoType);
        result.checkAddressExisted(arr);
        VideoFileBean.SchedulingAddressLevel address = videoFile.getVideoSchedulingAddress(arr, streamLevel, result);
        if (address == null && arr != videoFile.normalAddressArr) {
            // the kind has no stream: the normal streams play instead
            result.videoType = PlayConstant.VideoType.Normal;
            arr = videoFile.normalAddressArr;
            result.checkAddressExisted(arr);
            address = videoFile.getVideoSchedulingAddress(arr, streamLevel, result);
        }
        if (address != null) {
            address.address.copyDDUrlsResultBean(result);
            result.playLevel = address.level;
        }
        return result;
    }

    private static VideoFileBean.VideoSchedulingAddress[] getAddressArr(VideoFileBean file, PlayConstant.VideoType type) {
        if (type == PlayConstant.VideoType.Dolby) {
            return file.dolbyAddressArr;
        } else if (type == PlayConstant.VideoType.Drm) {
            return file.drmAddressArr;
        } else if (type == PlayConstant.VideoType.Panorama) {
            return file.panoramaAddressArr;
        } else if (type == PlayConstant.VideoType.StreamH265) {
            return file.h265AddressArr;
        }
        return file.normalAddressArr;
    }

    /** The play token that the dispatch answered with the chosen stream. */
    public static String getPlayToken(DDUrlsResultBean ddUrls, AlbumPayInfoBean payInfo) {
        if (ddUrls == null || ddUrls.token == null) {
            return "";
        }
        return ddUrls.token;
    }

    /** The user id the pay check answered for, else the logged-in user's. */
    public static String getPlayUid(AlbumPayInfoBean payInfo) {
        if (payInfo != null && !TextUtils.isEmpty(payInfo.uid)) {
            return payInfo.uid;
        }
        String uid = PreferencesManager.getInstance().getUserId();
        return uid == null ? "" : uid;
    }

    /** The dispatch url with the play's token, user, video, session and audio track, through the link shell. */
    public static String getLinkShell(String url, String token, String uid, String vid, String uuid, String audioTrackId) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        appendParam(builder, "token", token);
        appendParam(builder, "uid", uid);
        appendParam(builder, "vid", vid);
        appendParam(builder, "uuid", uuid);
        appendParam(builder, "atrack", audioTrackId);
        return CdeHelper.getInstance().getLinkshellUrl(builder.build().toString());
    }

    /** A live url with the session id, through the link shell. */
    public static String getURLFromLinkShell(String url, String uuid) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        appendParam(builder, "uuid", uuid);
        return CdeHelper.getInstance().getLinkshellUrl(builder.build().toString());
    }

    private static void appendParam(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    /** Listen mode: the m3u8 asks for the audio only (m3v=0). */
    public static String listenModeReplaceM3V(String url) {
        return replaceParam(url, "m3v", "0");
    }

    /** Listen mode for a ts-segmented stream: audio only, and no ts video segments (tss=0). */
    public static String listenModeReplaceM3VAndTss(String url) {
        return replaceParam(listenModeReplaceM3V(url), "tss", "0");
    }

    private static String replaceParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean found = false;
        for (String name : uri.getQueryParameterNames()) {
            for (String v : uri.getQueryParameters(name)) {
                if (name.equals(key)) {
                    v = value;
                    found = true;
                }
                builder.appendQueryParameter(name, v);
            }
        }
        if (!found) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build().toString();
    }

    /** The address the video view (of the player's view type) opens. */
    public static PlayUrl getPlayUrl(String url, Enum<?> viewType, int stream) {
        PlayUrl playUrl = new PlayUrl();
        playUrl.setUrl(url);
        return playUrl;
    }

    public static String getStreamLevelName(int level) {
        int id;
        switch (level) {
            case PLAY_LEVEL.LOW:
                id = R.string.stream_low;
                break;
            case PLAY_LEVEL.SMOOTH:
                id = R.string.stream_smooth;
                break;
            case PLAY_LEVEL.STANDARD:
                id = R.string.stream_standard;
                break;
            case PLAY_LEVEL.HIGH:
                id = R.string.stream_hd;
                break;
            case PLAY_LEVEL.SUPERHIGH:
                id = R.string.stream_superhd;
                break;
            case PLAY_LEVEL.P1080:
                id = R.string.stream_1080p;
                break;
            case PLAY_LEVEL.P2K:
                id = R.string.stream_2k;
                break;
            case PLAY_LEVEL.P4K:
                id = R.string.stream_4k;
                break;
            default:
                return "";
        }
        return BaseApplication.getInstance().getString(id);
    }

    /** Downloads use the same levels as play. */
    public static String getDownloadStreamLevelName(int level) {
        return getStreamLevelName(level);
    }
}
