/*
 * Connects the album player to other modules through the message bus. Four protocol objects are
 * built over the shared AlbumPlayManager: album state, barrage views, cache queries and a DLNA
 * casting bridge. Each is handed out by a task registered under its own numeric message id, and
 * two more tasks report the list-switch flag and run the red-packet hold. The DLNA protocol
 * resolves cast URLs synchronously: it fetches dispatch URLs, then asks either a combine endpoint
 * or the CDN for the final address, and records which one answered in combineUsed. Next-episode
 * casting walks forward from the video kept in mNextVideo.
 */
package player.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.CombileResultBean;
import com.letv.core.bean.DDUrlsResultBean;
import com.letv.core.bean.RealPlayUrlInfoBean;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.VolleyResult;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.CombileResultParser;
import com.letv.core.parser.RealPlayUrlInfoParser;
import com.letv.core.parser.VideoPlayerParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvDateUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.UIsUtils;

import album.ads.RedPacketPanelHost;
import app.syrenex.RedPacketController;
import dlna.play.DlnaController;
import playinfo.PlayInfo;
import playinfo.VideoPlayInfo;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Every protocol reads live state from the player manager each time it is called and caches
 * nothing, so its answers follow whatever video the manager currently holds. The only state kept
 * here is combineUsed and the DLNA protocol's mNextVideo.
 */
public class DrameMexBridge {
    /**
     * Used only in onStopPlay to reapply the screen sensor setting; every other activity check
     * goes through playerController.activity instead.
     */
    private Activity activity;
    private AlbumPlayManager playerController;//播放器管理类
    private AlbumTask.AlbumBarrageProtocol barrageProtocol;
    private AlbumTask.AlbumCacheProtocol cacheProtocol;
    private DLNAToPlayerProtocol dlnaProtocol;
    private AlbumTask.AlbumProtocol albumProtocol;
    /**
     * Set to true when a cast URL came back from the combine endpoint and to false when it came
     * from the plain CDN request. syncGetRetryTwoPlayUrl clears it before doing anything else.
     * Failed requests leave it unchanged, and isCombile reports it.
     */
    private boolean combineUsed = false;
    /**
     * The four protocol fields are filled before any task is registered, so a message dispatched
     * right after registration already finds a built object rather than null.
     */
    public DrameMexBridge(Activity activity, AlbumPlayManager controller){
        this.activity=activity;
        this.playerController = controller;
        initAlbumProtocol();
        initBarrageProtocol();
        initCacheProtocol();
        initDlnaProtocol();
        registerAlbumTask();
        registerMessageTasks();
        registerCacheTask();
        registerDlnaTask();
    }

    /**
     * Message 198 answers with the barrage protocol object. Message 324 answers with the manager's
     * list-switch flag, and that flag is read when the message is dispatched, not when the task is
     * registered.
     */
    private void registerMessageTasks() {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(198, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(198, barrageProtocol);
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(324, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(324, playerController.isListSwitchOn());
            }
        }));
        // Holds playback while the red packet is shown and resumes once the host reports 1
        LeMessageManager.getInstance().registerTask(new LeMessageTask(321, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // Every path of this task returns null, so the sender gets no data back and the
                // work is done entirely through side effects on the player. Outside
                // AlbumPlayActivity nothing happens at all.
                if(!(playerController.activity instanceof AlbumPlayActivity))
                    return null;
                // The red-packet controller comes from the activity's screen controller. If it is
                // null, no hold is set, no observer is added and no panel is shown.
                RedPacketPanelHost host = ((AlbumPlayActivity) playerController.activity).getScreenController();
                final RedPacketController redPacketController = host.getRedPacketController();
                if(null!=redPacketController) {
                    // The hold is set before the observer is attached and before the panel opens.
                    // Only an observer that receives the Integer 1 clears it again.
                    playerController.getPlayerHelper().setPlayHeld(true);
                    // A new observer is added on every message 321, and each one removes itself
                    // from the host once it releases the hold.
                    host.addObserver(new Observer() {
                        @Override
                        public void update(Observable observable, Object data) {
                            // A notification that is not an Integer, or an Integer other than 1,
                            // leaves the hold in place and keeps this observer attached for later
                            // notifications.
                            if(data instanceof Integer && (Integer)data==1 && redPacketController!=null){
                                // java.util.Observable notifies from a snapshot of its observers,
                                // so an observer can remove itself inside update without
                                // disturbing the notification that is in progress.
                                observable.deleteObserver(this);
                                playerController.getPlayerHelper().setPlayHeld(false);
                                playerController.getPlayerHelper().start();
                            }
                        }
                    });
                    // When the panel is already showing, neither showPanel nor pause runs again.
                    // The hold and the newly added observer still take effect.
                    if(!redPacketController.isPanelShowing()) {
                        redPacketController.showPanel();
                        playerController.getPlayerHelper().pause( false);
                    }
                }

                return null;
            }
        }));
    }

    /**
     * Message 404 answers with the DLNA protocol object built in initDlnaProtocol.
     */
    private void registerDlnaTask() {
        LeMessageTask task = new LeMessageTask(404, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(404, dlnaProtocol);
            }
        });
        LeMessageManager.getInstance().registerTask(task);
    }

    /**
     * Message 197 answers with the cache protocol object built in initCacheProtocol.
     */
    private void registerCacheTask() {
        LeMessageTask task = new LeMessageTask(197, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(197, cacheProtocol);
            }
        });
        LeMessageManager.getInstance().registerTask(task);
    }

    /**
     * Message 199 answers with the album protocol object built in initAlbumProtocol.
     */
    private void registerAlbumTask() {
        LeMessageTask task = new LeMessageTask(199, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(199, albumProtocol);
            }
        });
        LeMessageManager.getInstance().registerTask(task);
    }

    /**
     * Supplies the barrage module with its container id, its guide views, the half-screen height
     * and a way to post a comment, all taken from the player view and the hosting activity.
     */
    private void initBarrageProtocol() {
        barrageProtocol = new AlbumTask.AlbumBarrageProtocol() {

            @Override
            public int getContainViewId() {
                // Returns the container id only if that view actually exists in the current player
                // view. A null manager, a null player view or a missing view all produce 0.
                if(playerController != null && playerController.playerView != null && null != playerController.playerView.findViewById(R.id.play_album_barrage_contain)){
                    return R.id.play_album_barrage_contain;
                }else {
                    return 0;
                }
            }

            @Override
            public View getGestureGuideView() {
                // Inflating with a null parent drops any layout params from the XML, so the next
                // line sets -1 by -1, which is MATCH_PARENT in both directions, so the view fills
                // the bottom frame.
                View view = LayoutInflater.from(BaseApplication.getInstance().getApplicationContext()).inflate(R.layout.gesture_guide_layout, null);
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                // If there is no bottom frame, the view is still returned but is not attached to
                // anything. Each call inflates and adds a new view, so repeated calls stack copies
                // on top of each other.
                if(playerController.playerView.getBottomFrame()!=null)
                    playerController.playerView.getBottomFrame().addView(view);
                return view;
            }

            @Override
            public View getGuideView() {
                // Works the same way as the gesture guide: the barrage guide layout is inflated
                // full-size and added to the bottom frame when that frame exists.
                View view = LayoutInflater.from(BaseApplication.getInstance().getApplicationContext()).inflate(R.layout.barrage_guide_layout, null);
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                if(playerController.playerView.getBottomFrame()!=null)
                    playerController.playerView.getBottomFrame().addView(view);
                return view;
            }

            @Override
            public int getHalfScreenHeight() {
                // Gives the landscape height reported by AlbumPlayActivity. Any other host
                // activity gives 0.
                if(playerController.activity instanceof AlbumPlayActivity){
                    return ((AlbumPlayActivity)playerController.activity).getLandscapeHeight();
                }else{
                    return 0;
                }
            }

            @Override
            public void sendComment(String msg) {
                // The comment travels to the activity's fragment as a bundle flagged as a comment
                // from the barrage, with the vote value 0. Outside AlbumPlayActivity the bundle is
                // built and then dropped.
                Bundle bundle = new Bundle();
                bundle.putString("comment_content", msg);
                bundle.putBoolean("is_comment", true);
                bundle.putBoolean("is_from_barrage", true);
                bundle.putInt("bundle_key_vote", 0);
                if(playerController.activity instanceof AlbumPlayActivity)
                    ((AlbumPlayActivity)playerController.activity).sendToFragment(bundle);
            }
        };

    }

    /**
     * Answers cache queries from the half fragment's album info, its current video and its card
     * list. Missing data falls back to 0, an empty string or null.
     */
    private void initCacheProtocol() {
        cacheProtocol = new AlbumTask.AlbumCacheProtocol() {
            @Override
            public long getAid() {
                // The album id comes from the album info's pid field, and missing album info gives
                // 0. getAlbumInfo is called twice, so each call goes back to the half fragment.
                if(getAlbumInfo()!=null)
                    return getAlbumInfo().pid;
                return 0;
            }

            @Override
            public AlbumInfo getAlbumInfo() {
                return playerController.getHalfFragment().getAlbumInfo();
            }

            @Override
            public int getCurrentPage() {
                // Traced by card-list style. Style 1 or 2 returns the current video's page. Style
                // 3 returns currPage clamped at 0, so -1 becomes 0. Any other style, such as 4, or
                // a missing current video or card list, returns 0.
                if(playerController.activity instanceof AlbumPlayActivity && playerController.getHalfFragment().getCurrentVideo()!=null) {
                    AlbumHalfFragment mHalfFragment = ((AlbumPlayActivity) playerController.activity).getHalfFragment();
                    if (mHalfFragment == null || mHalfFragment.getCardList() == null || mHalfFragment.getCardList().videoList == null)
                        return 0;
                    int style = mHalfFragment.getCardList().videoList.style;
                    if (style == 1 || style == 2) {
                        return playerController.getHalfFragment().getCurrentVideo().page;
                    } else if (style == 3) {
                        return Math.max(0, mHalfFragment.getCardList().videoList.currPage);
                    }
                }
                return 0;
            }

            @Override
            public String getEpisode() {
                // A missing card list counts as style 3, so the episode is returned whenever a
                // current video exists. A card list with style 1 or 2 gives an empty string.
                int style = playerController.getHalfFragment().getCardList() != null && playerController.getHalfFragment().getCardList().videoList != null  ?
                        playerController.getHalfFragment().getCardList().videoList.style : 3;
                if(playerController.getHalfFragment().getCurrentVideo()!=null && style == 3)
                    return playerController.getHalfFragment().getCurrentVideo().episode;
                return "";
            }

            @Override
            public VideoListBean getOnePageVideoList() {
                // Picks one page of videos to cache. Non-album cards use their own video list.
                // Album cards use the related recommendations, but only in the mode reported by
                // message 189 and only for a single video.
                AlbumCardList cardList = playerController.getHalfFragment().getCardList();
                if (cardList == null) {
                    return null;
                }

                VideoListBean videoListBean = new VideoListBean();
                // For non-album cards, a non-empty topic album list means null is returned.
                // Otherwise the card's video list is copied into a new VideoListBean, and an empty
                // list also gives null.
                if (!cardList.mIsAlbum) {
                    if (!BaseTypeUtils.isListEmpty(cardList.topicAlbumList)) {
                        return null;
                    }

                    List<VideoBean> list = cardList.videoList.videoList;
                    if (BaseTypeUtils.isListEmpty(list)) {
                        return null;
                    }
                    videoListBean.addAll(list);
                    return videoListBean;
                }

                // Message 189 is dispatched synchronously. The mode stays false unless the
                // response is valid and carries a Boolean.
                LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(), new LeMessage(189));
                boolean mode = false;
                if (LeResponseMessage.checkResponseMessageValidity(responseMessage, Boolean.class)) {
                    mode = (boolean) responseMessage.getData();
                }
                // The recommendation list is used only when that mode is true and the card list is
                // a single video. For example, mode true with a multi-video card list returns
                // null.
                if (!mode || !cardList.isSingleVideo()) {
                    return null;
                }

                List<VideoBean> list = cardList.relateBean.recList;
                if (BaseTypeUtils.isListEmpty(list)) {
                    return null;
                }

                videoListBean.addAll(list);
                return videoListBean;
            }

            @Override
            public long getVid() {
                // Each of these three getters returns a field of the half fragment's current
                // video. Without a current video they return 0 or an empty string.
                if(playerController.getHalfFragment().getCurrentVideo()!=null)
                    return playerController.getHalfFragment().getCurrentVideo().vid;
                return 0;
            }

            @Override
            public String getVideoBrList() {
                if(playerController.getHalfFragment().getCurrentVideo()!=null)
                    return playerController.getHalfFragment().getCurrentVideo().brList;
                return "";
            }

            @Override
            public String getVideoTypeKey() {
                if(playerController.getHalfFragment().getCurrentVideo()!=null)
                    return playerController.getHalfFragment().getCurrentVideo().videoTypeKey;
                return "";
            }

            @Override
            public boolean isListStyle() {
                // True for every card-list style except 1, and false when there is no card list at
                // all.
                return playerController.getHalfFragment().getCardList() != null && playerController.getHalfFragment().getCardList().videoList.style != 1;
            }
        };
    }

    /**
     * Lets the DLNA casting module drive the local player: it reports position, volume and the
     * current video, pauses and resumes around casting, and resolves cast URLs synchronously for
     * the current video, retries and the next episode.
     */
    private void initDlnaProtocol() {
        dlnaProtocol = new DLNAToPlayerProtocol() {
            // Holds the video most recently picked as next by fetchNextDispatchUrls, and each
            // later call walks forward from it. A null pick resets it, so the next call starts
            // again from the next-video finder. getVideo returns it while the activity is
            // finishing or destroyed.
            private VideoBean mNextVideo;

            @Override
            public void addPlayInfo(String param) {
                LogInfo.log("devuser","addPlayInfo--"+param);
                // The cast parameter is written both to the debug log and to the current player's
                // event log. The event log entry is skipped when there is no current player.
                PlayInfo mInfo = playerController.getCurrentPlayer();
                if(mInfo != null){
                    mInfo.logEvent("投屏信息", param);
                }
            }

            @Override
            public long getCurrPosition() {
                AlbumPlayFragment fragment;
                fragment = playerController.albumFragment;
                // Returns the fragment's position only when both the fragment and its video view
                // exist, and 0 otherwise.
                if(fragment!=null && fragment.getVideoView()!=null)
                    return fragment.getCurrentPosition();
                return 0;
            }

            @Override
            public String getStreamText() {
                // Traced by source. A lebox video maps stream code "21" to one fixed label, "22"
                // to another, and anything else to a third. A downloaded video uses its download
                // level name. An online video uses the name of its stream level. With no current
                // player, the result is the same label used for "22".
                VideoPlayInfo info =  playerController.getCurrentPlayer();
                String streamName = "";
                if(info != null){
                    if(info.leboxVideo != null) {
                        if(TextUtils.equals(info.leboxVideo.stream,"21")){
                            streamName = "流畅";
                        }else if(TextUtils.equals(info.leboxVideo.stream,"22")){
                            streamName = "高清";
                        }else{
                            streamName = "标清";
                        }
                    }else if(info.isDownloaded()){
                        streamName = PlayUtils.getDownloadStreamLevelName(info.getDownloadStreamLevel());
                    }else{
                        streamName = PlayUtils.getStreamLevelName(info.streamLevel);
                    }
                }else{
                    streamName = "高清";
                }
                return streamName;
            }

            @Override
            public String getUUId() {
                // The uuid is turned into a string by appending an empty string. The result is
                // empty when there is no current player or no progress object.
                if( playerController.getCurrentPlayer() != null && playerController.getCurrentPlayer().playProgress != null)
                    return playerController.getCurrentPlayer().playProgress.uuid + "";
                else
                    return "";
            }

            @Override
            public String getVidOrLiveId() {
                if( playerController.getCurrentPlayer() !=null)
                    return  playerController.getCurrentPlayer().vid + "";
                else
                    return "";
            }

            @Override
            public VideoBean getVideo() {
                // While the manager's activity is destroyed or finishing and a next video has
                // already been picked, that next video is returned in place of the current
                // player's video.
                if(null!=playerController && null!=playerController.activity && (playerController.activity.isDestroyed() || playerController.activity.isFinishing()) && mNextVideo!=null){
                    return mNextVideo;
                }
                return playerController.getCurrentPlayer()!=null?
                     playerController.getCurrentPlayer().videoBean:null;
            }

            @Override
            public int getVideoDuration() {
                // Returns playProgress.duration cut to an int when a current player with a
                // videoBean exists, and 0 otherwise.
                return  playerController.getCurrentPlayer() !=null && playerController.getCurrentPlayer().videoBean !=null ?
                        (int) playerController.getCurrentPlayer().playProgress.duration : 0;
            }

            @Override
            public float getVolumePercent() {
                // Gives current volume over maximum volume, for example 6 of 15 gives 0.4. A
                // maximum of 0 returns 0 instead of dividing by zero.
                float maxVol = playerController.getPlayerCore().getMaxVolume();
                float currentVol = 0;
                if(maxVol != 0) {
                    currentVol = playerController.getPlayerCore().getCurrentVolume();
                    return  currentVol / maxVol;
                }else{
                    return 0;
                }
            }

            @Override
            public boolean isSingleVideo() {
                // Returns false only when the half fragment's card list holds more than one video.
                // A list of one, any missing object along the chain, or an exception all give
                // true.
                try {
                    if (playerController.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)playerController.activity).getHalfFragment()!=null ) {
                        AlbumCardList cardList = (((AlbumPlayActivity) playerController.activity).getHalfFragment()).cardList;
                        if (cardList != null && cardList.videoList != null && cardList.videoList.videoList != null && cardList.videoList.videoList.size() > 1) {
                            LogInfo.log("devuser","isSinleVideo--"+cardList.videoList.videoList.size());
                            return false;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPause() {
                // Pauses only the media controller. playback in the album fragment is not touched
                // here, unlike pause below.
                if(playerController.getMediaController() != null)
                    playerController.getMediaController().pause();
            }

            @Override
            public void onProcess(int currrentProgress) {
                // The cast progress is passed to the controller as its buffer position, with 0 as
                // the second argument.
                if(playerController.getMediaController() != null){
                    Log.d("hpplayer","update seekbar position:"+currrentProgress+" from dlna");
                    playerController.getMediaController().updateBuffer(currrentProgress, 0);
                }
            }

            @Override
            public void onStart() {
                // Tells the bottom controller's play-mode handler that playback started, passing
                // false.
                if(playerController.getMediaController() != null)
                    playerController.getMediaController().getBottomController().getPlayModeHandler().onPlayStarted(false);
            }

            @Override
            public void onStartPlay() {
                // Marks casting as active on both the manager flag and the play controller, pauses
                // local playback if a video view exists, hides the barrage and switches the media
                // controller into its DLNA state.
                LogInfo.log("HpPlayController", "mDlnaProtocol--onStartPlay");
                playerController.isDlnaPlaying = true;

                playerController.getPlayController().setDlnaPlaying(true);
                AlbumPlayFragment fragment = playerController.albumFragment;
                if (fragment != null &&  fragment.getVideoView()!=null ) {
                    fragment.pause();
                }
                if(playerController.getBarrageProtocol() != null)
                    playerController.getBarrageProtocol().changeVisibity(false);
                if(playerController.getMediaController() != null){
                    playerController.getMediaController().onDlnaPlayStarted();
                }
            }

            @Override
            public void onStopPlay(boolean needPlayOnBack, int position) {
                // Clears both casting flags and restores the media controller before local
                // playback resumes, then shows the barrage again and reapplies the screen sensor.
                playerController.isDlnaPlaying = false;
                playerController.getPlayController().setDlnaPlaying(false);
                if(playerController.getMediaController() != null){
                    playerController.getMediaController().onDlnaPlayStopped();
                }
                AlbumPlayFragment fragment = playerController.albumFragment;
                if (fragment != null && fragment.getVideoView()!=null) {
                    // The resume position is the cast position multiplied by 1000, so 75 becomes
                    // 75000. A finished ad strategy resumes with true. An ad that is blocking
                    // while its strategy is unfinished does not resume at all. Every other case
                    // resumes with false.
                    fragment.prepareResume();
                    PlayInfo info = playerController.getCurrentPlayer();
                    if(info != null && info.adStrategy != null && info.adStrategy.isFinished()){
                        fragment.resumeAt(position * 1000, true);
                    }else if(!(info != null && info.isAdBlocking && info.adStrategy!=null && !info.adStrategy.isFinished())){
                        fragment.resumeAt(position * 1000, false);
                    }

                }

                if(playerController.getBarrageProtocol() != null)
                    playerController.getBarrageProtocol().changeVisibity(true);
                UIsUtils.setScreenSensor(activity);
            }

            @Override
            public void pause() {
                // Pauses the album fragment directly, and does nothing when there is no fragment.
                if(playerController.albumFragment != null)
                    playerController.albumFragment.pause();
            }

            @Override
            public void playNext() {
                // Moves to the next video only when hosted in AlbumPlayActivity. Any other
                // activity ignores the call.
                if(playerController.activity instanceof AlbumPlayActivity){
                    ((AlbumPlayActivity) playerController.activity).getPlayerHelper().playNext();
                }
            }

            @Override
            public boolean shouldPlayNext(int progress) {
                // Traced with duration 120. With skipTrailEnd set and etime 110, progress 110
                // returns true. Otherwise progress 119 or 121 returns true, while 120 or 118
                // returns false. Without a current player or its videoBean the answer is false.
                PlayInfo info = playerController.getCurrentPlayer();
                if( info != null && info.videoBean != null){
                    if( info.skipTrailEnd && info.videoBean.etime > 0 && progress >= info.videoBean.etime){
                        LogInfo.log("dlna","续播：跳过片尾");
                        return true;
                    }else{
                        if(Math.abs(progress - info.videoBean.duration)<=1 && progress != info.videoBean.duration){
                            LogInfo.log("dlna","续播：播放结束");
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public String syncGetNextPlayUrl() {
                // Resolves a cast URL for the next episode. It picks the next video, fetches that
                // video's dispatch URLs, builds the link shell, and then asks either the combine
                // endpoint or the CDN.
                String requestUrl = "";
                PlayInfo mInfo = playerController.getCurrentPlayer();
                if( mInfo == null ){
                    return null;
                }
                mInfo.logEvent("投屏", "syncGetNextPlayUrl");
                // Besides fetching, this call moves mNextVideo forward, so mVideo below is the
                // video just picked. A non-null result only comes back after mNextVideo was set to
                // a non-null video.
                DDUrlsResultBean result = fetchNextDispatchUrls();
                if(result != null) {
                    VideoBean mVideo = mNextVideo;
                    // poll takes one dispatch entry and element 1 is the URL. Unlike the
                    // current-video path, there is no fallback here: with no entry, dispatchUrl
                    // and token stay empty strings and the link is still built.
                    String[] back = result.poll();
                    String dispatchUrl = "";
                    String token = "";
                    if(back != null){
                        dispatchUrl = back[1];
                        token = PlayUtils.getPlayToken(result, mInfo.albumPayInfo);
                        LogInfo.log("devuser","syncGetNextPlayUrl--请求下一集--dispatchUrl--"+dispatchUrl);
                        LogInfo.log("devuser","syncGetNextPlayUrl--请求下一集--token--"+token);
                    }
                    // mVideo.vid here is the next video that fetchNextDispatchUrls fetched the
                    // dispatch URLs for.
                    requestUrl = PlayUtils.getLinkShell(dispatchUrl, token, PlayUtils.getPlayUid(mInfo.albumPayInfo), mVideo.vid + "", mInfo.playProgress.uuid, "");

                    // In listen mode, the built request URL is rewritten by PlayUtils before it is
                    // logged or sent.
                    if(PreferencesManager.getInstance().getListenModeEnable()){
                        requestUrl = PlayUtils.listenModeReplaceM3V(requestUrl);
                    }
                    mInfo.logEvent("syncGetNextPlayUrl--请求下一集 投屏，cdn地址",requestUrl);
                    LogInfo.log("devuser","syncGetNextPlayUrl--请求下一集--requestUrl---"+requestUrl);
                    // The combine path runs only when this preference is on and the dispatch
                    // result carries a non-empty adMainUrl. Otherwise the plain CDN request below
                    // is used.
                    boolean lijian = PreferencesManager.getInstance().getlejiantouping();

                    if(lijian && !TextUtils.isEmpty(result.adMainUrl)){
                        LogInfo.log("leitingtouping","syncGetRetryPlayUrl "+"开开开-----》 ");
                        mInfo.logEvent("投屏", "开始请求乐见拼接地址retry");
                        LetvRequest<CombileResultBean> combinesRequest = new LetvRequest<>();
                        // The ad main URL and the built video URL are posted to the combine
                        // endpoint as ahl and vl, along with fixed hash and bks values and empty
                        // aml and amp. The cache is disabled.
                        VolleyRequest combineRequest = combinesRequest.setUrl(LetvUrlMaker.getCombinesUrl()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).addPostParam("ahl", result.adMainUrl).addPostParam("vl", requestUrl).addPostParam("hash", "1").addPostParam("bks", "2").addPostParam(
                                "aml", "").addPostParam("amp", "").setCache(new VolleyNoCache()).setParser(new CombileResultParser()).setTag("albumFlowTag_combines").setShowTag(true);
                        // When the combine-m3u8 preference is on, once=2 is also posted.
                        if(PreferencesManager.getInstance().getUseCombineM3u8()) {
                            combineRequest.addPostParam("once", "2");
                        }
                        // syncFetch waits for the response and returns it, so this method blocks
                        // whoever calls it for the whole request.
                        VolleyResult<CombileResultBean> resultCombile = combineRequest.syncFetch();
                        if(resultCombile != null && resultCombile.result!=null && resultCombile.networkState == VolleyResponse.NetworkResponseState.SUCCESS){
                            LogInfo.log("devuser", "syncGetRetryPlayUrl--resultCombile.result.muri--"+resultCombile.result.muri);
                            mInfo.logEvent("投屏", "开始请求乐见拼接地址成功retry---"+resultCombile.result.muri);
                            // A successful combine marks combineUsed, records the show time and
                            // returns the combined muri.
                            combineUsed = true;
                            LetvDateUtils.setLeJianTouPingShowTime();
                            return resultCombile.result.muri;
                        }else{
                            mInfo.logEvent("投屏", "开始请求乐见拼接地址失败retry---");
                        }
                        // A failed combine returns null without falling back to the CDN request.
                        return null;
                    }else{
                        LogInfo.log("leitingtouping","syncGetNextPlayUrl--请求下一集 "+"关关关-----》 ");
                        mInfo.logEvent("投屏", "syncGetNextPlayUrl"+"开始请求cdn地址retry");
                        LetvRequest<RealPlayUrlInfoBean> playRequest = new LetvRequest<>();
                        // Plain CDN request, network only, no cache and at most 2 retries.
                        VolleyResult<RealPlayUrlInfoBean> resultPlay = playRequest.setUrl(requestUrl).setParser(new RealPlayUrlInfoParser()).setCache(new VolleyNoCache()).setMaxRetries(2).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).syncFetch();
                        // A network failure returns null, and so does a success whose realUrl is
                        // empty. Only a non-empty realUrl clears combineUsed and is returned.
                        if(resultPlay.networkState != VolleyResponse.NetworkResponseState.SUCCESS){
                            mInfo.logEvent("投屏，syncGetNextPlayUrl请求cdn地址结束retry", "失败");
                            return null;
                        }else{
                            RealPlayUrlInfoBean bean = resultPlay.result;
                            if(bean != null && !TextUtils.isEmpty(bean.realUrl)){
                                mInfo.logEvent("投屏，syncGetNextPlayUrl请求cdn地址结束retry","成功---"+bean.realUrl);
                                combineUsed = false;
                                LogInfo.log("devuser","syncGetNextPlayUrl--bean.realUrl--"+bean.realUrl);
                                return bean.realUrl;
                            }else{
                                mInfo.logEvent("投屏，syncGetNextPlayUrl请求cdn地址结束retry", "失败");
                                return null;
                            }
                        }
                    }
                }else{
                    // No dispatch result gives null. This covers no next video, a missing card
                    // list, a paid next video for a non-VIP user, and a failed play-URL request.
                    LogInfo.log("devuser","syncGetNextPlayUrl--DDUrlsResultBean--调度地址为空--");
                    return null;
                }

            }

            // Scans the period lists in map iteration order and stops at the first list that
            // contains the current vid. It returns the element after it in that same list. For
            // example, with {"A":[v1,v2],"B":[v3]}, v1 gives v2, while v2 gives null because the
            // search never moves on to list B.
            private VideoBean findNextInPeriods(AlbumCardList cardList, VideoBean currVideo) {
                int index = -1;
                List<VideoBean> videoBeanList = null;
                Map<String, List<VideoBean>> map = cardList.videoList.periodsVideoListMap;
                if (!BaseTypeUtils.isMapEmpty(map)) {
                    outer:
                    for (String key : map.keySet()) {
                        videoBeanList = map.get(key);
                        if (BaseTypeUtils.isListEmpty(videoBeanList)) {
                            continue;
                        }

                        for (int j = 0; j < videoBeanList.size(); j++) {
                            if ((videoBeanList.get(j)).vid == currVideo.vid) {
                                index = j;
                                break outer;
                            }
                        }
                    }
                }

                // When index is not -1, videoBeanList still holds the list that matched, because
                // the loop breaks out before reassigning it. If nothing matched, index stays -1
                // and null comes back.
                if (index != -1) {
                    if (!BaseTypeUtils.isListEmpty(videoBeanList) && index < videoBeanList.size() - 1) {
                        return BaseTypeUtils.getElementFromList(videoBeanList, index + 1);
                    }
                }
                return null;
            }

            // Same search as findNextInPeriods but over videoListMap. fetchNextDispatchUrls uses
            // it for card-list styles 1 and 2.
            private VideoBean findNextInVideoList(AlbumCardList cardList, VideoBean currVideo) {
                int index = -1;
                List<VideoBean> videoBeanList = null;
                Map<String, List<VideoBean>> map = cardList.videoList.videoListMap;
                if (!BaseTypeUtils.isMapEmpty(map)) {
                    outer:
                    for (String key : map.keySet()) {
                        videoBeanList = map.get(key);
                        if (BaseTypeUtils.isListEmpty(videoBeanList)) {
                            continue;
                        }

                        for (int j = 0; j < videoBeanList.size(); j++) {
                            if ((videoBeanList.get(j)).vid == currVideo.vid) {
                                index = j;
                                break outer;
                            }
                        }
                    }
                }

                if (index != -1) {
                    if (!BaseTypeUtils.isListEmpty(videoBeanList) && index < videoBeanList.size() - 1) {
                        return BaseTypeUtils.getElementFromList(videoBeanList, index + 1);
                    }
                }
                return null;
            }

            @Override
            public String syncGetPlayUrl() {
                // Resolves the cast URL for the current video. A local URL wins. Otherwise
                // dispatch URLs are fetched again, the link shell is built, and either the combine
                // endpoint or the CDN supplies the final address.
                PlayInfo mInfo = playerController.getCurrentPlayer();
                if( mInfo == null)
                    return null;
                // A local URL is returned as it is, with no network call, and combineUsed is left
                // unchanged.
                if(mInfo.hasLocalUrl())
                    return mInfo.localUrl;
                else{
                    // The player's own playUrl and a token from its ddUrls are the fallback when
                    // the fresh fetch fails or poll yields no entry.
                    String dispatchUrl = mInfo.playUrl;
                    String token = PlayUtils.getPlayToken(mInfo.ddUrls, mInfo.albumPayInfo);
                    LogInfo.log("devuser","syncGetPlayUrl--token--"+token);
                    mInfo.logEvent("投屏","从线上环境请求H264调度地址");
                    DDUrlsResultBean fetchCopyrightM3u8Result = fetchCurrentDispatchUrls();
                    if(fetchCopyrightM3u8Result != null){
                        String[] list = fetchCopyrightM3u8Result.poll();
                        if(list != null){
                            dispatchUrl = list[1];
                            token = PlayUtils.getPlayToken(fetchCopyrightM3u8Result, mInfo.albumPayInfo);
                            LogInfo.log("devuser","syncGetPlayUrl重新请求264--dispatchUrl--"+dispatchUrl);
                            LogInfo.log("devuser","syncGetPlayUrl重新请求264--token--"+token);
                        }
                    }
                    mInfo.logEvent("投屏","从线上环境请求H264调度地址---"+dispatchUrl);
                    mInfo.logEvent("投屏","token---"+token);
                    // The link is built for the current vid and the current progress uuid.
                    String requestUrl = PlayUtils.getLinkShell(dispatchUrl, token, PlayUtils.getPlayUid(mInfo.albumPayInfo), mInfo.vid + "", mInfo.playProgress.uuid, "");

                    if(PreferencesManager.getInstance().getListenModeEnable()){
                        requestUrl = PlayUtils.listenModeReplaceM3V(requestUrl);
                    }
                    mInfo.logEvent("投屏，cdn地址",requestUrl);
                    LogInfo.log("devuser","syncGetPlayUrl--requestUrl---"+requestUrl);
                    boolean lijian = PreferencesManager.getInstance().getlejiantouping();
                    // Combining needs a fresh dispatch result with a non-empty adMainUrl. A failed
                    // refetch always falls through to the CDN request, even when the preference is
                    // on.
                    if(lijian && fetchCopyrightM3u8Result!=null && !TextUtils.isEmpty(fetchCopyrightM3u8Result.adMainUrl)){
                        LogInfo.log("leitingtouping","syncGetPlayUrl "+"开开开开-----》 ");
                        mInfo.logEvent("投屏", "开始请求乐见拼接地址");
                        LetvRequest<CombileResultBean> combinesRequest = new LetvRequest<>();
                        VolleyRequest combineRequest = combinesRequest.setUrl(LetvUrlMaker.getCombinesUrl()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).addPostParam("ahl", fetchCopyrightM3u8Result.adMainUrl).addPostParam("vl", requestUrl).addPostParam("hash", "1").addPostParam("bks", "2").addPostParam(
                                "aml", "").addPostParam("amp", "").setCache(new VolleyNoCache()).setParser(new CombileResultParser()).setTag("albumFlowTag_combines").setShowTag(true);
                        if(PreferencesManager.getInstance().getUseCombineM3u8()) {
                            combineRequest.addPostParam("once", "2");
                        }
                        VolleyResult<CombileResultBean> resultCombile = combineRequest.syncFetch();
                        if(resultCombile != null && resultCombile.result!=null && resultCombile.networkState == VolleyResponse.NetworkResponseState.SUCCESS){
                            mInfo.logEvent("投屏", "请求乐见拼接地址成功"+"---"+resultCombile.result.muri);
                            LogInfo.log("devuser","syncGetPlayUrl--resultCombile.result.muri--"+resultCombile.result.muri);
                            combineUsed = true;
                            LetvDateUtils.setLeJianTouPingShowTime();
                            return resultCombile.result.muri;
                        }else{
                            mInfo.logEvent("投屏", "请求乐见拼接地址失败");
                        }
                        // A failed combine returns null here too and does not try the CDN.
                        return null;
                    }
                    else{
                        LogInfo.log("leitingtouping","syncGetPlayUrl "+"关关关-----》 ");
                        // CDN path with the same rules as in the next-episode method: up to 2
                        // retries, and null on a network failure or an empty realUrl.
                        mInfo.logEvent("投屏", "开始请求cdn地址");
                        LetvRequest<RealPlayUrlInfoBean> playRequest = new LetvRequest<>();
                        VolleyResult<RealPlayUrlInfoBean> resultPlay = playRequest.setUrl(requestUrl).setParser(new RealPlayUrlInfoParser()).setCache(new VolleyNoCache()).setMaxRetries(2).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).syncFetch();
                        if(resultPlay.networkState != VolleyResponse.NetworkResponseState.SUCCESS){
                            mInfo.logEvent("投屏，请求cdn地址结束", "失败");
                            return null;
                        }else{
                            RealPlayUrlInfoBean bean = resultPlay.result;
                            if(bean != null && !TextUtils.isEmpty(bean.realUrl)){
                                mInfo.logEvent("投屏，请求cdn地址结束", "成功"+"---"+bean.realUrl);
                                combineUsed = false;
                                LogInfo.log("devuser","syncGetPlayUrl-bean.realUrl--"+bean.realUrl);
                                return bean.realUrl;
                            }else{
                                mInfo.logEvent("投屏，请求cdn地址结束", "失败");
                                return null;
                            }
                        }
                    }
                }
            }

            // Runs the same steps as syncGetPlayUrl and refetches dispatch URLs on every call.
            // Only the log labels differ, so any change to one method has to be mirrored in the
            // other.
            @Override
            public String syncGetRetryPlayUrl() {
                PlayInfo mInfo = playerController.getCurrentPlayer();
                if(mInfo == null)
                    return  null;
                if(mInfo.hasLocalUrl())
                    return mInfo.localUrl;
                else{
                    String dispatchUrl = mInfo.playUrl;
                    String token = PlayUtils.getPlayToken(mInfo.ddUrls, mInfo.albumPayInfo);
                    LogInfo.log("devuser","syncGetRetryPlayUrl--token--"+token);
                    mInfo.logEvent("投屏","从线上环境请求H264调度地址retry");
                    DDUrlsResultBean fetchCopyrightM3u8Result = fetchCurrentDispatchUrls();
                    if(fetchCopyrightM3u8Result != null){
                        String[] list = fetchCopyrightM3u8Result.poll();
                        if(list != null){
                            dispatchUrl = list[1];
                            token = PlayUtils.getPlayToken(fetchCopyrightM3u8Result, mInfo.albumPayInfo);
                            LogInfo.log("devuser","syncGetRetryPlayUrl重新请求264--dispatchUrl--"+dispatchUrl);
                            LogInfo.log("devuser","syncGetRetryPlayUrl重新请求264--token--"+token);
                        }
                    }
                    mInfo.logEvent("投屏","从线上环境请求H264调度地址retry---"+dispatchUrl);
                    mInfo.logEvent("投屏", "token--retry--"+token);
                    String requestUrl = PlayUtils.getLinkShell(dispatchUrl, token,  PlayUtils.getPlayUid(mInfo.albumPayInfo), mInfo.vid + "", mInfo.playProgress.uuid, "");

                    if(PreferencesManager.getInstance().getListenModeEnable()){
                        requestUrl = PlayUtils.listenModeReplaceM3V(requestUrl);
                    }
                    mInfo.logEvent("syncGetRetryPlayUrl 投屏，cdn地址", requestUrl);
                    LogInfo.log("devuser","syncGetRetryPlayUrl--requestUrl---"+requestUrl);
                    boolean lijian = PreferencesManager.getInstance().getlejiantouping();
                    if(lijian && fetchCopyrightM3u8Result!=null && !TextUtils.isEmpty(fetchCopyrightM3u8Result.adMainUrl)){
                        LogInfo.log("leitingtouping","syncGetRetryPlayUrl "+"开开开-----》 ");
                        mInfo.logEvent("投屏", "开始请求乐见拼接地址"+"retry");
                        LetvRequest<CombileResultBean> combinesRequest = new LetvRequest<>();
                        VolleyRequest combineRequest = combinesRequest.setUrl(LetvUrlMaker.getCombinesUrl()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).addPostParam("ahl", fetchCopyrightM3u8Result.adMainUrl).addPostParam("vl", requestUrl).addPostParam("hash", "1").addPostParam("bks", "2").addPostParam(
                                "aml", "").addPostParam("amp", "").setCache(new VolleyNoCache()).setParser(new CombileResultParser()).setTag("albumFlowTag_combines").setShowTag(true);
                        if(PreferencesManager.getInstance().getUseCombineM3u8()) {
                            combineRequest.addPostParam("once", "2");
                        }
                        VolleyResult<CombileResultBean> resultCombile = combineRequest.syncFetch();
                        if(resultCombile != null && resultCombile.result!=null && resultCombile.networkState == VolleyResponse.NetworkResponseState.SUCCESS){
                            LogInfo.log("devuser","syncGetRetryPlayUrl--resultCombile.result.muri--"+resultCombile.result.muri);
                            mInfo.logEvent("投屏","开始请求乐见拼接地址成功retry---"+resultCombile.result.muri);
                            combineUsed = true;
                            LetvDateUtils.setLeJianTouPingShowTime();
                            return resultCombile.result.muri;
                        }else{
                            mInfo.logEvent("投屏","开始请求乐见拼接地址失败retry---");
                        }
                        return null;
                    }
                    else{
                        LogInfo.log("leitingtouping","syncGetRetryPlayUrl "+"关关关-----》 ");
                        mInfo.logEvent("投屏", "开始请求cdn地址retry");
                        LetvRequest<RealPlayUrlInfoBean> playRequest = new LetvRequest<>();
                        VolleyResult<RealPlayUrlInfoBean> resultPlay = playRequest.setUrl(requestUrl).setParser(new RealPlayUrlInfoParser()).setCache(new VolleyNoCache()).setMaxRetries(2).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).syncFetch();
                        if(resultPlay.networkState != VolleyResponse.NetworkResponseState.SUCCESS){
                            mInfo.logEvent("投屏，请求cdn地址结束retry", "失败");
                            return null;
                        }else{
                            RealPlayUrlInfoBean bean = resultPlay.result;
                            if(bean != null && !TextUtils.isEmpty(bean.realUrl)){
                                mInfo.logEvent("投屏，请求cdn地址结束retry", "成功"+"---"+bean.realUrl);
                                combineUsed = false;
                                LogInfo.log("devuser","syncGetRetryPlayUrl--bean.realUrl--"+bean.realUrl);
                                return bean.realUrl;
                            }else{
                                mInfo.logEvent("投屏，请求cdn地址结束retry", "失败");
                                return null;
                            }
                        }
                    }
                }
            }

            @Override
            public String syncGetRetryTwoPlayUrl() {
                // combineUsed is cleared first, so isCombile reads false even if this attempt
                // fails. This path never uses the combine endpoint.
                combineUsed = false;
                PlayInfo mInfo = playerController.getCurrentPlayer();
                if(mInfo == null)
                    return  null;
                if(mInfo.hasLocalUrl())
                    return mInfo.localUrl;
                else{
                    String dispatchUrl = mInfo.playUrl;
                    String token = PlayUtils.getPlayToken(mInfo.ddUrls, mInfo.albumPayInfo);
                    LogInfo.log("devuser","syncGetRetryTwoPlayUrl--token--"+token);
                    mInfo.logEvent("投屏","从线上环境请求H264调度地址RetryTwo");
                    DDUrlsResultBean fetchCopyrightM3u8Result = fetchCurrentDispatchUrls();
                    if(fetchCopyrightM3u8Result != null){
                        String[] list = fetchCopyrightM3u8Result.poll();
                        if(list != null){
                            dispatchUrl = list[1];
                            token = PlayUtils.getPlayToken(fetchCopyrightM3u8Result, mInfo.albumPayInfo);
                            LogInfo.log("devuser","syncGetRetryTwoPlayUrl重新请求264--dispatchUrl--"+dispatchUrl);
                            LogInfo.log("devuser","syncGetRetryTwoPlayUrl重新请求264--token--"+token);
                        }
                    }
                    mInfo.logEvent("投屏","从线上环境请求H264调度地址RetryTwo---"+dispatchUrl);
                    mInfo.logEvent("投屏", "token--RetryTwo--"+token);
                    String requestUrl = PlayUtils.getLinkShell(dispatchUrl, token,  PlayUtils.getPlayUid(mInfo.albumPayInfo), mInfo.vid + "", mInfo.playProgress.uuid, "");
                    // Swaps tss=ios for tss=no in the built URL, and leaves it unchanged when
                    // tss=ios is absent. Listen mode is not applied on this path.
                    requestUrl = requestUrl.replace("tss=ios", "tss=no");
                    mInfo.logEvent("投屏，RetryTwo---cdn地址", requestUrl);
                    LogInfo.log("devuser","syncGetRetryTwoPlayUrl--requestUrl---"+requestUrl);
                    LetvRequest<RealPlayUrlInfoBean> playRequest = new LetvRequest<>();
                    // Plain CDN request with at most 2 retries. A network failure or an empty
                    // realUrl gives null.
                    VolleyResult<RealPlayUrlInfoBean> resultPlay = playRequest.setUrl(requestUrl).setParser(new RealPlayUrlInfoParser()).setCache(new VolleyNoCache()).setMaxRetries(2).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).syncFetch();
                    if(resultPlay.networkState != VolleyResponse.NetworkResponseState.SUCCESS){
                        mInfo.logEvent("投屏，请求cdn地址结束RetryTwo", "失败");
                        return null;
                    }else{
                        RealPlayUrlInfoBean bean = resultPlay.result;
                        if(bean != null && !TextUtils.isEmpty(bean.realUrl)){
                            mInfo.logEvent("投屏，请求cdn地址结RetryTwo束", "成功"+"---"+bean.realUrl);
                            LogInfo.log("devuser","syncGetRetryTwoPlayUrl-- bean.realUrl---"+bean.realUrl);
                            return bean.realUrl;
                        }else{
                            mInfo.logEvent("投屏，请求cdn地址结束RetryTwo", "失败");
                            return null;
                        }
                    }
                }
            }

            @Override
            public ViewGroup getActivityContainView() {
                // The player view's float frame is handed out as the container for cast UI.
                return playerController.playerView.getFloatFrame();
            }

            // Builds the play-info URL from the current player's cid, aid, zid and vid, together
            // with the user id, the current server time, the platform video format and the
            // progress uuid. The leading host is then replaced, and the request is sent at
            // immediate priority without a cache.
            private DDUrlsResultBean fetchCurrentDispatchUrls() {
                PlayInfo mInfo = playerController.getCurrentPlayer();
                if( mInfo == null)
                    return null;
                String pckId = PreferencesManager.getInstance().getUserId();
                String tss = String.valueOf(TimestampBean.getTm().getCurServerTime());
                String platform = BaseApplication.getInstance().getVideoFormat();
                String url = MediaAssetApi.getInstance().getVideoPlayUrl(mInfo.cid + "", mInfo.aid + "",mInfo.zid + "", mInfo.vid + "", pckId, platform, "0", tss,mInfo.playProgress.uuid, null, false,mInfo.videoType, 0, false, true);
                url = UrlConstdata.replaceLeadingHost(url);
                LetvRequest<VideoPlayerBean> request = new LetvRequest<VideoPlayerBean>();
                VolleyRequest playUrlRequest = request.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(url).setPriority(VolleyRequest.RequestPriority.IMMEDIATE).setCache(new VolleyNoCache()).setParser(new VideoPlayerParser()).setIsPB(false)
                        .setTag("albumFlowTag_videoPlayUrl").setShowTag(true);
                VolleyResult<VideoPlayerBean> dispatchObj = playUrlRequest.syncFetch();
                if(dispatchObj.networkState == VolleyResponse.NetworkResponseState.SUCCESS){
                    // On success, dispatch URLs are chosen from the returned video file using the
                    // player's stream level, its video type, and whether the video's pay field
                    // equals 1.
                    return PlayUtils.getDDUrls(dispatchObj.result.videoFile, mInfo.streamLevel, mInfo.videoBean.pay == 1,mInfo.videoType);
                }else{
                    // A network failure is recorded in the player's event log and gives null.
                    mInfo.logEvent("投屏，请求在线播放地址结束","失败");
                    return null;
                }
            }

            private DDUrlsResultBean fetchNextDispatchUrls( ) {
                PlayInfo mInfo = playerController.getCurrentPlayer();
                AlbumTask.AlbumPlayNexProtocol mHolder = playerController.getNextVideoFinder();
                // Both the next-video finder and a current player are needed, and either one
                // missing gives null before mNextVideo is touched.
                if( mHolder == null ){
                    return null;
                }
                if( mInfo == null ){
                    return null;
                }

                VideoBean mVideo;
                // The first step asks the finder for the next video. Later steps walk forward from
                // mNextVideo inside the half fragment's card list.
                if(mNextVideo == null){
                    mVideo = mHolder.getNextVideoBean();
                }else if(!(playerController.activity instanceof AlbumPlayActivity) || ((AlbumPlayActivity)playerController.activity).getHalfFragment() == null
                        || ((AlbumPlayActivity)playerController.activity).getHalfFragment().cardList == null || ((AlbumPlayActivity)playerController.activity).getHalfFragment().cardList.videoList == null){
                    // This early return happens before the assignment below, so mNextVideo keeps
                    // its previous value.
                    return null;
                }else {
                    // This branch reads the half fragment's card list directly.
                    AlbumHalfFragment mHalfFragment = (( AlbumPlayActivity)playerController.activity).getHalfFragment();
                    AlbumCardList cardList =  ((AlbumPlayActivity)playerController.activity).getHalfFragment().cardList;
                    // Styles 1 and 2 search videoListMap, and every other style searches
                    // periodsVideoListMap.
                    int style = cardList.videoList.style;
                    VideoBean nextVideo;
                    if (style == 1 || style == 2) {
                        nextVideo = findNextInVideoList(cardList,mNextVideo);
                    } else {
                        nextVideo = findNextInPeriods(cardList,mNextVideo);
                    }
                    mVideo = nextVideo;
                }
                // The pick is stored even when it is null, which sends the next call back to the
                // finder.
                mNextVideo  = mVideo;
                if(mVideo == null){
                    return null;
                }else{
                    // DlnaController receives the new next video before the pay check, so a paid
                    // video is set there even when the user is not VIP.
                    DlnaController.getInstance().setVideo(mNextVideo);

                    // A video that needs payment gives null for a non-VIP user, while mNextVideo
                    // stays moved forward.
                    if(mNextVideo.needPay()){
                        if(!PreferencesManager.getInstance().isVip()){
                            LogInfo.log("syncGetNextPlayUrl","--mNextVideo--"+"需要付费 不是VIP无法观看");
                            return null;
                        }
                    }
                    LogInfo.log("syncGetNextPlayUrl","--mNextVideo--"+mNextVideo.nameCn +"---"+mNextVideo.vid);
                    String pckId = PreferencesManager.getInstance().getUserId();
                    String tss = String.valueOf(TimestampBean.getTm().getCurServerTime());
                    String platform = BaseApplication.getInstance().getVideoFormat();
                    // Requests play info for the next video's cid, pid, zid and vid, using the
                    // current time in milliseconds as the uuid argument and the Normal video type.
                    // Unlike the current-video fetch, the host is not replaced.
                    String url = MediaAssetApi.getInstance().getVideoPlayUrl(mVideo.cid + "", mVideo.pid + "",mVideo.zid + "", mVideo.vid + "", pckId, platform, "0", tss,System.currentTimeMillis() + "", null, false,PlayConstant.VideoType.Normal, 0, false, true);
                    LetvRequest<VideoPlayerBean> request = new LetvRequest<VideoPlayerBean>();
                    VolleyRequest playUrlRequest = request.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(url).setPriority(VolleyRequest.RequestPriority.IMMEDIATE).setCache(new VolleyNoCache()).setParser(new VideoPlayerParser()).setIsPB(false)
                            .setTag("albumFlowTag_videoPlayUrl").setShowTag(true);
                    VolleyResult<VideoPlayerBean> dispatchObj = playUrlRequest.syncFetch();
                    if(dispatchObj.networkState == VolleyResponse.NetworkResponseState.SUCCESS){
                        // Dispatch URLs are chosen with the current player's stream level and
                        // video type together with the next video's pay flag.
                        return PlayUtils.getDDUrls(dispatchObj.result.videoFile, mInfo.streamLevel, mVideo.pay == 1,mInfo.videoType);
                    }else{
                        mInfo.logEvent("投屏，syncGetNextPlayUrl请求在线播放地址结束","失败");
                        return null;
                    }
                }

            }

            @Override
            public View getPlayerRoot() {
                // The player root is looked up by id in the player view each time it is requested.
                return playerController.playerView.findViewById(R.id.play_album_root);
            }

            @Override
            public boolean getCurrentVideoIsAlbum() {
                // Always true, whatever is playing.
                return true;
            }

            @Override
            public boolean isCombile() {
                // Reports whether the last resolved cast URL came from the combine endpoint.
                return combineUsed;
            }

            @Override
            public void setVolume(int volume) {
                // Sets the player core volume to the given value, passing false as the second
                // argument.
                playerController.getPlayerCore().setVolume(volume,false);
            }

            @Override
            public boolean isLock() {
                // Reports whether the player helper is locked.
                return playerController.getPlayerHelper().isLocked();
            }

        };
    }


    /**
     * Answers album queries with ids, timing and mode flags taken from the manager and its current
     * player. When there is no current player or video, ids come back as empty strings and numbers
     * as 0.
     */
    private void initAlbumProtocol() {
        albumProtocol = new AlbumTask.AlbumProtocol() {

            @Override
            public String getCurrCid() {
                // The cid, pid and vid getters all read the current player's videoBean and turn
                // the id into a string. Each returns an empty string when either object is
                // missing.
                VideoBean bean = playerController.getCurrentPlayer()!=null ?
                        playerController.getCurrentPlayer().videoBean : null;
                return bean != null ? String.valueOf(bean.cid) : "";
            }

            @Override
            public String getCurrPid() {
                VideoBean bean = playerController.getCurrentPlayer() != null ?
                        playerController.getCurrentPlayer().videoBean : null;
                return bean != null ? String.valueOf(bean.pid) : "";
            }

            @Override
            public String getCurrVid() {
                VideoBean bean = playerController.getCurrentPlayer() != null ?
                        playerController.getCurrentPlayer().videoBean : null;
                return bean != null ? String.valueOf(bean.vid) : "";
            }

            @Override
            public long getCurrVideoDuration() {
                VideoBean bean = playerController.getCurrentPlayer() != null ?
                        playerController.getCurrentPlayer().videoBean : null;
                // Without a current video the duration is 0.
                return  bean != null ? bean.duration : 0;
            }

            @Override
            public float getCurrVideoPlayTime() {
                PlayInfo mInfo = playerController.getCurrentPlayer();
                // The progress position is divided by 1000f, so 75500 gives 75.5. Without a
                // current player the result is 0.
                return mInfo != null ? (mInfo.playProgress.position / 1000f) : 0;
            }

            @Override
            public boolean isMcn() {
                // True only in the Scroll_Up_Down play mode, and false when the manager is null.
                return playerController!=null && playerController.playMode == AlbumPlayManager.PlayMode.Scroll_Up_Down;
            }

            @Override
            public boolean isForceFull() {
                // Reports the manager's isPlayModeActive result.
                return playerController.isPlayModeActive();
            }

            @Override
            public boolean isInPIPMode() {
                // Reports the manager's isFullScreenActivity result, and false when the manager is
                // null.
                return playerController!=null && playerController.isFullScreenActivity();
            }

            @Override
            public boolean isLiveNoStart() {
                return playerController.playMode == AlbumPlayManager.PlayMode.Live_No_Start;
            }

            @Override
            public boolean isPlaying() {
                // Reads the album fragment's own playing state.
                return playerController.albumFragment.isPlaying();
            }

            @Override
            public boolean isPlaying4d() {
                return playerController.isPlaying4d;
            }

            @Override
            public boolean isPlayingAd() {
                // True only when a current player exists and says an ad is playing.
                return playerController.getCurrentPlayer() != null && playerController.getCurrentPlayer().isAdPlaying();
            }

            @Override
            public boolean isPlayingDlna() {
                return playerController.isDlnaPlaying;
            }

            @Override
            public boolean isPlayingDolby() {
                return playerController.isDolby;
            }

            @Override
            public boolean isPlayingLeBox() {
                return playerController.leboxMode;
            }

            @Override
            public boolean isPlayingLite() {
               // Always false.
               return false;
            }

            @Override
            public boolean isPlayingNonCopyright() {
                return playerController.noCopyright;
            }

            @Override
            public boolean isPlayingTrailEnd() {
                // True only when a float controller exists and is showing its trailer.
                return playerController.getFloatController()!=null && playerController.getFloatController().isTrailShowing();
            }

            @Override
            public boolean isPlayingVR() {
                return  playerController.isVrActivity;
            }

            @Override
            public void pause(boolean state) {
                // Passes the flag through to the player helper's pause unchanged.
                playerController.getPlayerHelper().pause( state);
            }

            @Override
            public void start() {
                // Starts playback through the player helper. Unlike the red-packet observer, it
                // does not clear the play hold first.
                playerController.getPlayerHelper().start();
            }
        };
    }
}
