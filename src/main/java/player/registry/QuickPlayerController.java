/*
 * Connects an inline QuickVideoPlayer view to an AlbumPlayController kept in PlayerCache under
 * this object's videoId. onProgressUpdate and onBufferUpdate create the id and the cached
 * controller. Both attach methods return early until those exist, then move or build the view
 * inside the given container. setPlayMode, playVideo and onBufferUpdate store values that
 * attachShortVideo copies into the player's statistics when it builds the player. release frees
 * the cached controller and the view player.
 */
package player.registry;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.album.player.lib.view.QuickVideoPlayer;
import com.letv.core.bean.ShortVideoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;

import app.albumplay.AlbumPlayController;
import app.syrenex.PlaybackController;
import app.prefs.IdGenerator;
import tallara.PlayStatistics;

public class QuickPlayerController implements PlaybackController {

    private QuickVideoPlayer player;

    private ViewGroup container;

    private boolean attached = false;

    private String videoId;

    public String vidText;

    /**
     * Set by onBufferUpdate and written into the statistics fields in attachShortVideo.
     */
    private long startTime,totalTime,endTime;

    private int quality;

    private void stopPlayer() {

        // Without an id nothing was cached, so there is nothing to release.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }

        AlbumPlayController c = PlayerCache.getInstance().get(videoId);

        if (c != null) {
            c.release();
            PlayerCache.getInstance().remove(videoId);
        }
    }

    @Override
    public void attachView(ViewGroup vg, ViewMode newViewMode) {

        if (TextUtils.isEmpty(videoId) || vg == null) return;

        AlbumPlayController c = PlayerCache.getInstance().get(videoId);

        if (c == null) return;

        // The view must leave its old container first, since Android allows a view only one parent
        // and addView below would throw otherwise.
        if (player != null && container != null) {
            container.removeView(player.getView());
        }
        container = vg;

        // The player is built once until release, and later calls only move its existing view to
        // the new container.
        if (player == null) {
           player = new QuickVideoPlayer(vg.getContext(), newViewMode);
           player.bindControllerId(videoId);
           player.setCurrentState(c.getLastEvent());
        }
        vg.addView(player.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachShortVideo(ViewGroup vg, ViewMode mode, ShortVideoBean bean) {

        if (TextUtils.isEmpty(videoId) || vg == null) return;

        AlbumPlayController c = PlayerCache.getInstance().get(videoId);

        if (c == null) return;

        if (player != null && container != null) {
            container.removeView(player.getView());
        }
        container = vg;

        if (player == null) {
            player = new QuickVideoPlayer(vg.getContext(), mode);
            player.shortVideoBean = bean;
            // Copied only when the player is first built, so values stored later never reach these
            // fields; e.g. a startTime of 1500 is stored as "1500".
            PlayStatistics playStatistics = player.playStatistics;
            if (playStatistics != null){
                playStatistics.info.channelId = startTime+"";
                playStatistics.info.fromId = totalTime+"";
                playStatistics.info.sourceId = endTime+"";
                playStatistics.info.videoId = quality;
                playStatistics.info.rvid = vidText;

            }

            player.bindControllerId(videoId);
            player.setCurrentState(c.getLastEvent());
        }
        vg.addView(player.getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        attached = true;



        // Wi-Fi starts playback at once and no network shows a notice. On other networks the
        // player may show a mobile data tip, and playback is not started here.
        if (NetworkUtils.isWifi()) {
            c.startWithCde();
        }
        else if(!NetworkUtils.isNetworkAvailable()){
            player.showNoNetwork();
        }else {
            if(player.needMobileNetTip()) {
                player.showMobileNetTip();
            }
        }

    }

    @Override
    public void onProgressUpdate(long startTime, long totalTime ) {

        if (TextUtils.isEmpty(videoId)) {
            // The id is made on first use and then reused, so every update reaches the same cached
            // controller.
            ensureVideoId();
        }

        AlbumPlayController c = PlayerCache.getInstance().get(videoId);

        if (c == null) {
            // A new controller gets the start and total times; found or new, startPlay runs on
            // every progress update.
            c = new AlbumPlayController(startTime,totalTime,videoId, PlayerStyle.NORMAL);

            PlayerCache.getInstance().put(videoId, c);
        }

        c.startPlay();
    }

    @Override
    public void onBufferUpdate(long startTime, long totalTime , long endTime) {
        if (TextUtils.isEmpty(videoId)) {
            ensureVideoId();
        }
        this.startTime = startTime;
        this.totalTime = totalTime;
        this.endTime = endTime;
        AlbumPlayController c = PlayerCache.getInstance().get(videoId);

        if (c == null) {
            // Here the controller is built from the start and end times and not started; a later
            // onProgressUpdate reuses it.
            c = new AlbumPlayController(startTime,endTime,videoId,PlayerStyle.NORMAL);

            PlayerCache.getInstance().put(videoId,c);
        }
    }

    public String ensureVideoId() {
        if (TextUtils.isEmpty(videoId)) {

            // keep generating until the id is not yet in the cache
            String id;
            // Each candidate is checked against the cache, so the new id never matches a cached
            // controller.
            for (id = IdGenerator.generateId(); PlayerCache.getInstance().get(id) != null; id = IdGenerator.generateId());
            videoId = id;

        }

        return videoId;
    }

    @Override
    public void resetPlayer() {
        if(player!=null && player.getMediaController() != null){
            player.getMediaController().reset();
        }
    }

    @Override
    public void onPause() {
        if(player!=null){
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        if(player!=null){
            player.onResume();
        }
    }

    @Override
    public void setPlayMode(int quality) {
        this.quality = quality;
    }

    @Override
    public void playVideo(VideoBean vid) {
        // Only a non-null bean updates vidText, e.g. a vid of 42 becomes "42".
        if (vid != null==true){
            vidText = vid.vid+"";
        }
    }

    @Override
    public void release() {
        LogInfo.log("quickplayer", "releaseVideoView");

        // The cached controller is released and dropped from the cache before the view player and
        // the container are cleared.
        stopPlayer();

        // The view player is stopped before it is released. videoId is kept, so a later update
        // builds a new cached controller under the same id.
        if (player != null) {
            player.stopPlayback();
            player.releasePlayer();
            player = null;
        }

        // Clears every view in the last container, not only the player's.
        if (container != null) {
            container.removeAllViews();
        }

    }
}
