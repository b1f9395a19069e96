/*
 * Finds the video that follows the current one in a play list and drives the media controller's
 * "play next" button from the result. findNextVideo is the entry point: with no network it runs a
 * cache-only request whose cache lookup supplies the next video, and otherwise it clears all state
 * and scans the list in memory for the current video, taking the element after it. A found video
 * goes to the stored callback, and its pid goes to the button controller. The class also observes
 * screen and flow events to show or reset the button, whose variant is chosen once, at
 * construction.
 */
package app.closure.next;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.commonlib.listener.AlbumFindNextVideoCallback;
import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.Observable;
import java.util.Observer;

import albumplay.FlowEvents;
import app.event.CountHolder;
import app.player.ClosurePlayPresenter;

/**
 * 寻找播放列表中即将播放的视频。
 */
public class NextVideoFinder implements Observer {

    private static final String logTag = NextVideoFinder.class.getSimpleName();
    private static final String episodeNextPageRequestTag = logTag + "request_episode_next_page";
    private static final String periodsNextPageRequestTag = logTag + "request_periods_next_page";
    private static final String playRecommendRequestTag = logTag + "request_play_recommend";

    public VideoBean currentVideo;
    public VideoBean nextVideo;                    // 下一个视频
    public boolean requesting;
    private long playedVid = -1;
    public boolean nextCached;
    public boolean nextFound;
    public AlbumInfo albumInfo;
    private AlbumFindNextVideoCallback callback;

    private Context context;
    private ClosurePlayPresenter playerHost;
    private NextButtonController nextButton;
    private PlayConstant.PlayerType playerType = PlayConstant.PlayerType.MAIN;

    /**
     * "-" and -1 mean no period and no next position; resetPeriod puts both back to these values.
     */
    public String currentPeriod = "-";
    public int nextIndex = -1;

    public NextVideoFinder(Context context, PlayConstant.PlayerType playerType, ClosurePlayPresenter presenter) {
        this.context = context;
        this.playerHost = presenter;
        this.playerType = playerType;
        // Only a MAIN player inside a ClosurePlayActivity gets a real button; every other
        // combination gets a controller that does nothing.
        nextButton = NextButtonController.create(context,playerType,presenter);
    }

    /**
     * Every field is cleared before the null check, so a next video from an earlier call never
     * survives, even when list or video is null.
     */
    private void resetAndFind(VideoListBean list, VideoBean video, AlbumPageCard albumPageCard){
        currentVideo = null;
        nextVideo = null;
        albumInfo = null;
        nextCached = false;
        playedVid = -1;
        requesting = false;
        nextFound = false;
        if(list == null || video == null){
            return;
        }
        //备份
        String tmpclosureVid = video.closureVid;
        resetPeriod();
        //在内存中寻找
        searchNextInList(list, video);
        //还原
        video.closureVid = tmpclosureVid;
    }


    /**
     * Returns true when the target is in the list, whether or not a next video exists. For
     * example, with vids [11, 12, 13] and target 12, the match is at index 1, so 13 becomes the
     * next video and nextIndex becomes 2.
     */
    private boolean searchNextInList(VideoListBean list, VideoBean target){
        boolean isTail = true;      // 目标视频是否不在列表中
        int index = -1;             // 目标视频在列表中的位置
        for(int i = 0; i < list.size(); i++){
            VideoBean now = list.get(i);
            // closureVid is compared only when both vids are 0; a target with vid 0 against an
            // entry with vid 5 compares 0 with 5 and does not match.
            if( (now.vid == 0 && target.vid == 0) ? TextUtils.equals(now.closureVid, target.closureVid)
                    : now.vid == target.vid ){
                isTail = false;
                index = i;
                break;
            }
        }
        if (isTail || BaseTypeUtils.isListEmpty(list)) {
            return false;
        }
        // The target is the last entry, so it is found but has no successor, and nextVideo stays
        // null from the reset.
        if(index >= list.size()-1){ return true; }
        setNextVideo(BaseTypeUtils.getElementFromList(list,index+1));
        nextIndex = index+1;
        return true;
    }

    private void resetPeriod(){
        currentPeriod = "-";
        nextIndex = -1;
    }


    private VideoBean findCachedVideo(VideoBean target) {
        return null;
    }

    /**
     * The callback is called even for a null video, with false as its second argument; the button
     * is only updated for a non-null video and otherwise keeps the disabled state set at the start
     * of findNextVideo.
     */
    private void setNextVideo(VideoBean video){
        nextVideo = video;
        if( callback != null){
            callback.callBack(video,false);
        }
        if( video != null) {
            // String concatenation turns any numeric pid into non-empty text, so even pid 0
            // becomes "0" and enables the button.
            nextButton.updateForPid(""+video.pid);
        }
    }

    public void findNextVideo(final VideoListBean list, final VideoBean video, final AlbumPageCard albumPageCard,
                              final AlbumFindNextVideoCallback callback1) {
        callback = callback1;
        // The button is disabled first, so it stays disabled unless one of the paths below
        // supplies a next video.
        nextButton.updateForPid(null);
        //无网络时查找缓存数据
        if (!NetworkUtils.isNetworkAvailable()) {
            // Cache-only request: add stores nothing, get returns whatever findCachedVideo gives,
            // and onCacheResponse forwards that object to the button and the callback. This path
            // does not clear the fields that resetAndFind clears.
            LetvRequest letvRequest = new LetvRequest();
            letvRequest.setRequestType(VolleyRequest.RequestManner.CACHE_ONLY).setCache(new VolleyDbCache<VideoBean>() {
                @Override
                public void add(VolleyRequest<?> request, VideoBean object) {
                }

                @Override
                public VideoBean get(VolleyRequest<?> request) {
                    return findCachedVideo(video);
                }
            }).setCallback(new SimpleResponse<VideoBean>() {
                @Override
                public void onCacheResponse(VolleyRequest<VideoBean> request, VideoBean cacheObject,
                                            DataHull hull, VolleyResponse.CacheResponseState state) {
                    if( cacheObject != null){
                        nextButton.updateForPid(""+cacheObject.pid);
                    }
                    if( callback1 != null){
                        callback1.callBack(cacheObject,false);
                    }
                }
            }).add();
            LogInfo.log(logTag,"查找已缓存下一集视频");
        } else {
            LogInfo.log(logTag,"查找点播下一集视频");
            // The online path finds the next video synchronously from the list in memory.
            resetAndFind(list, video, albumPageCard);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only String events are handled; the unbraced outer if covers the whole if/else-if chain
        // below.
        if( data instanceof String)
        if ( TextUtils.equals("ScreenObservable1",(String)data) ){
            // The button is shown in landscape and hidden otherwise; in ClosureNextButton, hiding
            // does nothing.
            if (UIsUtils.isLandscape(BaseApplication.getInstance()) ) {
                nextButton.showButton();
            } else {
                nextButton.hideButton();
            }
        }else if ( TextUtils.equals(FlowEvents.RESET,(String)data) ){
            nextButton.resetButton();
        }
    }


    /**
     * Strategy for the next button, letting the finder call the same four methods whether or not a
     * real view exists.
     */
    private static abstract class NextButtonController {

        ImageView nextView;

        static NextButtonController create(Context context, PlayConstant.PlayerType type,
                                           ClosurePlayPresenter presenter){
            if( type == PlayConstant.PlayerType.MAIN){
                if( context instanceof ClosurePlayActivity) {
                    return new ClosureNextButton(context, presenter);
                }
            }
            return new NextButtonController(context) {
                @Override
                void showButton() { }
                @Override
                void hideButton() { }
                @Override
                void resetButton() { }
                @Override
                void updateForPid(String nextPid) { }
            };
        }

        /**
         * The context is not kept here; subclasses read what they need from it.
         */
        NextButtonController(Context context){
        }

        abstract void showButton();

        abstract void hideButton();

        abstract void resetButton();

        abstract void updateForPid(String nextPid);

    }

    private static class ClosureNextButton extends NextButtonController{

        private ClosurePlayActivity activity;
        private ClosurePlayPresenter host;

        /**
         * The cast holds because create builds this class only after the instanceof
         * ClosurePlayActivity check. The listener is bound at once, so host.playerView must
         * already contain the next-button view.
         */
        ClosureNextButton(Context context, ClosurePlayPresenter presenter){
            super(context);
            activity = (ClosurePlayActivity)context;
            host = presenter;
            bindClickListener();
        }

        private void bindClickListener(){
            nextView = (ImageView)host.playerView.findViewById(R.id.media_controller_play_next);
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClicked();
                }
            });//end of nextView.setOnClickListener
        }

        /**
         * The statistics event is sent on every click, before the enabled state is checked.
         */
        private void onNextClicked(){
            StatisticsUtils.statisticsActionInfo(activity.getApplicationContext(), PageIdConstant.fullPlayPage, "0",
                    "j67", "1006", 6, null);

            // A disabled button only shows a toast when the network is down; when the network is
            // up but no next pid exists, the click does nothing visible.
            if (!nextView.isEnabled()) {
                // The text is looked up by key, with the local network_unavailable string as the
                // fallback.
                String toastText = LetvTools.getTextFromServer("100008", activity.getString(R.string.network_unavailable));
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(toastText);
                }
            } else {
                // Playback of the next item is left to the presenter's pending-play object.
                host.pendingPlay.playNext();
            }
        }

        @Override
        void showButton() {
            nextView.setVisibility(View.VISIBLE);
        }

        @Override
        void hideButton() {
            //ignore
        }

        @Override
        void resetButton() {
            //ignore
        }

        @Override
        void updateForPid(String nextPid) {
            // A null or empty pid disables the button, dims it to 0.4 alpha and posts a
            // CountHolder of -1.
            boolean isPidValid = !TextUtils.isEmpty(nextPid);
            nextView.setEnabled(isPidValid);
            if( ! isPidValid){
                nextView.setAlpha(0.4f);
                LogInfo.log("letvmusic","PlayShowEvent: next pid is null");
                RxBus.getInstance().send(new CountHolder(-1));
                return;
            }
            nextView.setAlpha(1f);
            // With no presenter or no playback session, the button stays enabled but no count is
            // posted.
            if( host == null || host.getPlaybackSession() == null){
                return;
            }
            // Posts 1 when the next pid equals the current album id and 0 otherwise; for example,
            // nextPid "100" with albumId 100 matches and posts 1.
            boolean isSameAsCurrentPid = nextPid.equals(""+host.getPlaybackSession().albumId);
            LogInfo.log("letvmusic","PlayShowEvent:"+isSameAsCurrentPid
                    +"next pid:" + nextPid
                    +" current:"+ host.getPlaybackSession().albumId);
            RxBus.getInstance().send(new CountHolder((isSameAsCurrentPid?1:0)));
        }
    }

}
