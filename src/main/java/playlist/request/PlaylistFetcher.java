/*
 * Issues network-only requests for a live hot list, a related-video list and per-video play
 * counts, and reports results by sending events on RxBus instead of returning them. All requests
 * share one tag, so cancelRequests drops every pending one at once. A successful related-video
 * response triggers one play-count request per video id; each count response writes counts into
 * the same list and sends it again as a RelatedVideoListEvent, so listeners can receive that event
 * several times. Empty or failed results are mostly sent as events carrying null.
 */
package playlist.request;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.PlayCount;
import com.letv.core.bean.RelatedVideoList;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoListPlayCount;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LiveRoomHalfPlayerDataParser;
import com.letv.core.parser.PVideoListPlayCountParser;
import com.letv.core.parser.RelatedVideoListParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import event.LiveRemenListEvent;
import event.NetworkErrorEvent;
import event.RelatedVideoListEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * 获取网络数据
 *
 */
public class PlaylistFetcher {

    /**
     * Tag attached to every request here; cancelRequests cancels by it.
     */
    private static final String TAG = "LivePlayLowerFlow";

    /**
     * 请求 直播热门列表
     */
    public void requestLiveRemenList() {
        // Server time is in seconds and is scaled to milliseconds before building dates.
        long tm = TimestampBean.getTm().getCurServerTime() * 1000L;
        // Six days in milliseconds, 518,400,000, which still fits in an int. The query spans from
        // six days before to one day after the current server time, eight calendar dates in all,
        // formatted yyyyMMdd in the device's default time zone.
        long sDay = 6 * 86400000;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String sStrDate = dateFormat.format(new Date(tm - sDay));
        String eStrDate = dateFormat.format(new Date(tm + 86400000L));
        // The last argument switches between two region codes depending on isInHongKong.
        String url = LetvUrlMaker.getLiveVideoDataUrl("all", sStrDate, eStrDate, "2", "1", "2",
                LetvUtils.isInHongKong() ? "101" : "100");

        LiveRoomHalfPlayerDataParser liveRoomHalfPlayerDataParser = new LiveRoomHalfPlayerDataParser();
        LetvRequest<LiveRemenListBean> request = new LetvRequest<LiveRemenListBean>(LiveRemenListBean.class)
                .setUrl(url)
                .setParser(liveRoomHalfPlayerDataParser)
                .setTag(TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<LiveRemenListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<LiveRemenListBean> request, LiveRemenListBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        switch (state) {
                            case SUCCESS:
                                // A successful response with no result sends no event at all, only
                                // a log line.
                                if (result == null) {
                                    LogInfo.log(TAG, "invalid request player data!");
                                } else {
                                    // An empty hot list is sent as a null list, the same as the
                                    // error states below.
                                    if (!BaseTypeUtils.isListEmpty(result.mRemenList)) {
                                        RxBus.getInstance().send(new LiveRemenListEvent(result.mRemenList));
                                    } else {
                                        RxBus.getInstance().send(new LiveRemenListEvent(null));
                                    }
                                }
                                break;
                            case PRE_FAIL:
                            case RESULT_ERROR:
                            case RESULT_NOT_UPDATE:// 没有数据更新
                                RxBus.getInstance().send(new LiveRemenListEvent(null));
                                break;
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                                RxBus.getInstance().send(new NetworkErrorEvent(true));
                            default:
                                LogInfo.log(TAG, "Request from network LiveRemenListBean failed: " + state);
                                break;
                        }
                    }
                });
        // The request runs asynchronously; the method returns before any event is sent.
        request.add();
    }

    /**
     * 请求 相关视频
     */
    public void requestRelatedVideos(final String pId, final String vid) {
        String url = MediaAssetApi.getInstance().getVideoList(pId, vid, "1", "100", "1", "1", null);
        LetvRequest<RelatedVideoList> request = new LetvRequest<RelatedVideoList>(RelatedVideoList.class)
                .setUrl(url)
                .setTag(TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new RelatedVideoListParser())
                .setCallback(new SimpleResponse<RelatedVideoList>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<RelatedVideoList> request, RelatedVideoList result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        LogInfo.log("clf", "!!!!!请求相关视频state=" + state);
                        switch (state) {
                            case SUCCESS:
                                // A separate play-count request is fired for each video id; the
                                // list event is sent right away, before any counts arrive, and
                                // again after each count response.
                                if (!BaseTypeUtils.isListEmpty(result)) {
                                    List<String> ids = LetvUtils.getVideoIdsByVideoList(result);
                                    for (String id : ids) {
                                        LogInfo.log("clf", "---mRelatedVideoListPlayerLibs id=" + id);
                                        requestPlayCounts(id, result);
                                    }
                                    RxBus.getInstance().send(new RelatedVideoListEvent(result));
                                } else {
                                    RxBus.getInstance().send(new RelatedVideoListEvent(null));
                                }
                                break;
                            case NETWORK_NOT_AVAILABLE:
                            case NETWORK_ERROR:
                                RxBus.getInstance().send(new NetworkErrorEvent(true));
                                break;
                            default:
                                RxBus.getInstance().send(new RelatedVideoListEvent(null));
                                break;
                        }
                    }

                    // Reported errors send a null list as well.
                    @Override
                    public void onErrorReport(VolleyRequest<RelatedVideoList> request, String netErrorCode) {
                        super.onErrorReport(request, netErrorCode);
                        RxBus.getInstance().send(new RelatedVideoListEvent(null));
                    }
                });

        request.add();
    }

    /**
     * 播放数
     */
    public void requestPlayCounts(String id, final RelatedVideoList videos) {
        String listid = id;
        String url = MediaAssetApi.getInstance().getPAlbumVideoPlayCount(listid, "vlist");
        LetvRequest<VideoListPlayCount> request = new LetvRequest<VideoListPlayCount>(VideoListPlayCount.class)
                .setUrl(url)
                .setTag(TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new PVideoListPlayCountParser())
                .setCallback(new SimpleResponse<VideoListPlayCount>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<VideoListPlayCount> request, VideoListPlayCount result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        // The response state is not checked; any non-null result is applied and
                        // re-sent, while a null result sends nothing.
                        if (result != null) {
                            List<PlayCount> counts = result.pListPlayCount;
                            int countSize = counts.size();
                            // Matches counts to videos by comparing each video's pid, as text,
                            // with the count id; only the first matching count is used, and a
                            // video without a match keeps its old count.
                            for (AlbumInfo video : videos) {
                                for (int i = 0; i < countSize; i++) {
                                    PlayCount playCount = counts.get(i);
                                    if (String.valueOf(video.pid).equals(playCount.id)) {
                                        video.Plist_play_count = playCount.playCount;
                                        break;
                                    }
                                }
                            }
                            RxBus.getInstance().send(new RelatedVideoListEvent(videos));
                        }
                    }
                });

        request.add();
    }

    public void cancelRequests() {
        // Cancels every request from this class still in the Volley queue, since all of them carry
        // TAG.
        Volley.getQueue().cancelWithTag(TAG);
    }

}
