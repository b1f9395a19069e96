package album.half.controller;

import android.view.View;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.LeboxVideoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.VideoListParser;

/**
 * The play page's helper for its half screen: an episode or related video picked there plays in
 * this page, and the player's controls and error view are reset or shown from there.
 */
public class PlayerHelper {
    private final AlbumPlayActivity activity;
    private final AlbumPlayManager player;

    public PlayerHelper(AlbumPlayActivity activity, AlbumPlayManager player) {
        this.activity = activity;
        this.player = player;
    }

    /** Plays the video in this page, from its start. */
    public void playVideo(VideoBean video) {
        if (video != null && player.getCurrentPlayer() != null) {
            player.getCurrentPlayer().playVideo(video);
        }
    }

    /** Plays a video of the lebox (the box's downloaded copy) in this page, from its start. */
    public void playLebox(LeboxVideoBean bean) {
        if (bean == null || player.getCurrentPlayer() == null || player.albumFragment == null) {
            return;
        }
        player.getCurrentPlayer().leboxVideo = bean;
        player.getCurrentPlayer().playUrl = bean.videoURL;
        player.albumFragment.playUrl(bean.videoURL, 0);
    }

    /** Plays the next episode, as the player's own next button does. */
    public void playNext() {
        View next = player.playerView == null ? null : player.playerView.findViewById(R.id.media_controller_play_next);
        if (next != null) {
            next.performClick();
        }
    }

    public void showNetworkError() {
        // a finished download plays from its file: the network is not missed
        if (player.getCurrentPlayer() != null && !player.getCurrentPlayer().localPlay) {
            player.getCurrentPlayer().showNetError();
        }
    }

    public void reset() {
        if (player.getMediaController() != null) {
            player.getMediaController().resetControls(true, false);
        }
    }

    public void refresh() {
        if (player.getMediaController() != null) {
            player.getMediaController().refreshProgress();
        }
    }

    /** A page (from 1) of the album's episodes, from the cache first, then the network. */
    public void requestEpisodeVideoList(long pid, int page, int pageSize, SimpleResponse<VideoListBean> callback) {
        requestEpisodeVideoListWithTag(pid, page, pageSize, callback, "half_tag_requestEpisodeVideolist" + page);
    }

    public void requestEpisodeVideoListWithTag(long pid, int page, int pageSize, SimpleResponse<VideoListBean> callback,
            String tag) {
        new LetvRequest<VideoListBean>(VideoListBean.class)
                .setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK)
                .setUrl(MediaAssetApi.getInstance().getEpisodeVListUrl(String.valueOf(pid), String.valueOf(page),
                        String.valueOf(pageSize)))
                .setParser(new VideoListParser())
                .setCache(new VolleyDiskCache("episodes_" + pid + "_" + page + "_" + pageSize))
                .setTag(tag).setCallback(callback).add();
    }

    /** The album's periods of one year (variety shows), from the cache first, then the network. */
    public void requestPeriodsVideoList(long pid, String year, SimpleResponse<VideoListBean> callback) {
        new LetvRequest<VideoListBean>(VideoListBean.class)
                .setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK)
                .setUrl(MediaAssetApi.getInstance().getVListUrl("", "", "1", "", String.valueOf(pid), "", year, "", "", false))
                .setParser(new VideoListParser())
                .setCache(new VolleyDiskCache("periods_" + pid + "_" + year))
                .setTag("half_tag_requestPeriodsVideolist").setCallback(callback).add();
    }
}
