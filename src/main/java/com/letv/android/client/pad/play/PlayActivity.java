/*
 * Plays either one standalone video or one episode of an album, resumes from a saved position, and
 * records history and statistics as playback moves through its lifecycle. onCreate reads the
 * intent extras and starts VideoDataTask when at is "2", or AlbumDetialTask otherwise. Each task
 * fills album or mVideo, realUrl and the playback flags from PlayHandler on a background thread,
 * then calls startPlay or loaclPlay on the UI thread. While the activity is shown,
 * checkCurrentPosition reposts itself every second on mHandler to drive the buffering spinner,
 * end-credit skipping and the speed label, and the MediaPlayer callbacks handle retries and
 * episode advance. Episode changes call doFinish and then pass the new order to
 * ActivityManager.gotoPlayActivity. Static errorTime/errorTime2 and AppSetting.PLAY_POSITION carry
 * positions between instances.
 */
package com.letv.android.client.pad.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.EpisodeAdatper;
import com.letv.android.client.pad.adapter.EpisodeListAdatper;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.domain.Episode;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.domain.Video;
import com.letv.android.client.pad.download.DownloadUtils;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.runnable.DownloadStatisticsRunnable;
import com.letv.android.client.pad.service.DownloadService;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.Toast;
import com.letv.datastatistics.DataStatistics;
import com.media.MediaController;
import com.media.NativeInfos;
import com.media.VideoView;

/**
 * Registers itself as the error, completion and prepared listener of the VideoView built in
 * inItUi, so all three player events arrive in the methods below.
 */
public class PlayActivity extends Activity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    public static final String TAG = "PlayActivity";

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
     * after destruction.
     */
    private static PlayActivity instance;

    /**
     * What codes for mHandler: SKIP_END shows the end-credits toast, and GET_DATA_ERROR shows an
     * error toast and finishes.
     */
    private static final int GET_DATA_ERROR = 1000;
    private static final int SKIP_END = 1001;

    public static PlayActivity getInstance() {
        return instance;
    }

    private LinearLayout bufferLoadingLayout;

    // 是否显示缓冲圈
    public static int errorTime = 0;
    /**
     * errorTime is the position in ms sampled on each tick of checkCurrentPosition, and errorTime2
     * is the furthest position seen so far. Both are static so they outlive an instance, which is
     * why onCreate, onDestroy, onCompletion and nextEpisode reset them to 0.
     */
    public static int errorTime2 = 0;

    /**
     * errorCode and completeStatus are sent with the statistics in onDestroy. is_finished stays
     * "1" until onCompletion writes "0", and that value is then stored by insertRecord. from falls
     * back to "2" when the extra is absent.
     */
    private String mAlbumId, mTitle = "", from, is_finished = "1", mAlbumType, errorCode = "0";

    /**
     * isFirst stays true until the first onPrepared, and it gates the utime measurement and the
     * playedTime accumulation. isPause is set in onPause so that onResume knows to restart
     * playback.
     */
    private boolean isFirst = true, isPause; // 是否为首次的进入该页面

    /**
     * utime holds the wall-clock start set in startPlay until onPrepared turns it into an elapsed
     * time. For example, a start at 10000 and a prepare at 12500 give 2500 ms, and onDestroy
     * reports this as 2 seconds.
     */
    private long utime = 0;// 缓冲时长和播放时长
    /**
     * Accumulated watching time in ms, built from differences against temTime in onPause,
     * onCompletion and nextEpisode.
     */
    private long playedTime = 0;
    /**
     * Timestamp taken in each onPrepared, used as the baseline for the playedTime sums.
     */
    private int temTime = 0;

    /**
     * Takes "1" by default, "2" after a manual episode change, "3" after completion and "4" after
     * a playback or network error.
     */
    private String completeStatus = "1";

    /**
     * vlen is the duration in ms captured in onPrepared and reported in onDestroy.
     */
    private int cid, vlen = 0;
    /**
     * Incremented on every onPrepared, so each retry or reload adds one buffer event to the
     * statistics.
     */
    protected int bufferCount = 0;

    /**
     * Taken from the "album_at" extra. The value "2" selects single-video mode in onCreate.
     */
    private String at = "";

    /**
     * Episode index into album.getEpisodes(). A value of -1 means none was given: onCreate
     * finishes on -1, and startPlay and insertRecord map it to 0.
     */
    private int order = -1;

    /**
     * History entry passed in by the caller. startPlay and inItUi use it to decide whether to
     * resume at its played position.
     */
    private PlayHistoryInfo mHistoryItem;

    private RelativeLayout welcomeLoadingLayout;

    // 是否跳转
    boolean canSkip;

    /**
     * True when the album type extra is "2". It is stored with history rows and collections.
     */
    private boolean isYL;

    private TextView loadingText;

    /**
     * Set by changeCode so that the next startPlay keeps the position captured before the reload
     * instead of recomputing it from history. startPlay clears it again.
     */
    private boolean changecode = false;

    private VideoView mVideoView;
    private MediaController mMediaController;

    /**
     * Created in onCreate. It is the source of album data, URLs, HD support, local-file state and
     * download info for this screen.
     */
    PlayHandler playHandler = null;

    Album album = null;
    Video mVideo = null;

    boolean isCollect = false;

    private AlbumDetialTask task;
    private VideoDataTask Videotask;

    private AudioManager mAudioManager;

    /**
     * Reported by PlayHandler or set when a downloaded copy exists. It decides whether startPlay
     * plays realUrl as a path or through fullUrl, and how doFinish and initEpisode behave.
     */
    boolean isLocal = false;
    boolean isDown = false;

    /**
     * Download state passed to the controller. It is read from PlayHandler in the tasks and set to
     * 2 after doDownload queues a download.
     */
    private int mDonwloadState = 0;

    /**
     * Resume point in ms. It is captured in onPause, changeCode and insertRecord, and seeked to in
     * startPlay, loaclPlay, onResume and the unlock and network handlers.
     */
    private int currentPosition = 0;
    private String downloadPath;
    /**
     * Initialised in onCreate from whether the active network is Wi-Fi. It becomes false once the
     * user agrees to keep playing on mobile data, which stops further prompts.
     */
    boolean isWifi = true;

    /**
     * Created on the UI thread during construction, so its callbacks (the tick loop, toasts and
     * the posted task restarts) run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_ERROR:
                    DialogUtils.showToast(PlayActivity.this, R.string.dialog_error);
                    finish();
                    break;
                case SKIP_END:
                    Toast.makeText(PlayActivity.this, "即将跳过片尾", Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    /**
     * Native video size captured in onPrepared. changeSize uses it to fit the view to the screen
     * aspect.
     */
    int mVideoWidth, mVideoHeight;

    /**
     * Retry counter for onError, capped at 3. onPrepared resets it, so every successful prepare
     * restores all three retries.
     */
    int errorTimes = 0;

    /**
     * Makes onCompletion act once per start. This matters because checkCurrentPosition calls
     * onCompletion on every tick after the end point. startPlay and loaclPlay set it back to
     * false.
     */
    boolean isCompletion = false;

    /**
     * Playback address from PlayHandler, or a file path for local play. It is also stored in
     * history, shared and reported.
     */
    private String realUrl;

    /**
     * Registered in onCreate for volume, unlock and connectivity broadcasts, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Pushes the current music-stream volume to the controller so its volume control
            // follows hardware key changes.
            if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {// 声音的广播
                if (mMediaController != null)
                    mMediaController.updateAudio(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {// 解锁广播
                // onResume skips restarting while the keyguard is up, so this unlock broadcast is
                // what restarts playback at the position saved by onPause.
                if (mVideoView != null) {
                    mVideoView.start();
                    mVideoView.seekTo(currentPosition);
                }
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e("LL", "play action: " + action);
                // True only when the active network type is mobile.
                boolean isConnection = Utils.getNetWorkType(context) == ConnectivityManager.TYPE_MOBILE ? true : false;
                // Prompts only on a change from Wi-Fi to mobile. onPause is invoked directly
                // first, so the player pauses, currentPosition is captured and a history row is
                // written before the dialog appears.
                if (isConnection && isWifi) {// Wifi切换到移动网络
                    onPause();
                    new AlertDialog.Builder(PlayActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(R.string.exit_msg_title).setMessage(R.string.play_with_3g)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (mVideoView != null) {
                                        mVideoView.start();
                                        mVideoView.seekTo(currentPosition);
                                    }
                                    // Once the user accepts mobile data, later connectivity
                                    // broadcasts no longer prompt.
                                    isWifi = false;
                                }
                            }).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining mobile playback leaves the screen through doFinish.
                            doFinish();
                        }
                    }).show();
                }
            }
        }
    };

    /**
     * Polls every 250 ms while the current episode's etime is greater than currentPosition, and
     * calls onCompletion once it is not. doFinish removes it from mHandler.
     */
    Runnable checkSkipEnd = new Runnable() {

        @Override
        public void run() {
            // Reads the episode at order, so album must be loaded and order in range whenever this
            // runs.
            Episode item = album.getEpisodes().get(order);
            if (Integer.valueOf(item.getEtime()) > currentPosition) {
                mHandler.postDelayed(checkSkipEnd, 250);
            } else {
                onCompletion(null);
                return;
            }
        }

    };

    /**
     * Device-wide received byte total from the previous tick. 0 means no sample has been taken
     * yet, so the first tick only records a baseline.
     */
    long previousBytes = 0;

    /**
     * One-second tick started with mHandler.post and stopped only by removeCallbacks in onPause,
     * changeCode, doFinish, startPlay and loaclPlay. It reposts itself whether or not the video is
     * playing.
     */
    Runnable checkCurrentPosition = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null && mVideoView.isPlaying()) {
                errorTime = mVideoView.getCurrentPosition();
                // The first tick that sees the video playing hides the welcome overlay that the
                // tasks or onResume showed.
                if (welcomeLoadingLayout != null) {
                    welcomeLoadingLayout.setVisibility(View.GONE);
                }
                // 相等的时候才显示缓冲圈
                if (errorTime2 >= errorTime) {
                    if (bufferLoadingLayout.getVisibility() == View.GONE)
                        bufferLoadingLayout.setVisibility(View.VISIBLE);
                } else {
                    errorTime2 = errorTime;
                    if (bufferLoadingLayout.getVisibility() == View.VISIBLE)
                        bufferLoadingLayout.setVisibility(View.GONE);
                }
                // endTime is in seconds and positions are in ms. With endTime 1200, the toast is
                // sent on every tick past 1195000 ms and completion fires past 1200000 ms. The
                // toast needs endTime above 5.
                if (hasEnd) {
                    if (endTime - 5 > 0 && errorTime > (endTime - 5) * 1000) {
                        mHandler.sendEmptyMessage(SKIP_END);
                    }
                    if (errorTime > endTime * 1000) {
                        onCompletion(null);

                    }
                }
                // Ticks are about a second apart, so the byte difference between ticks is shown as
                // a per-second speed. Division is integer: 2500 bytes shows "2kb/s" and 800 bytes
                // shows "800b/s".
                long current = TrafficStats.getTotalRxBytes();
                if (current != TrafficStats.UNSUPPORTED) {
                    if (previousBytes == 0) {
                        previousBytes = current;
                    } else {
                        long curSpeed = TrafficStats.getTotalRxBytes() - previousBytes;
                        if (curSpeed < 1000) {
                            mMediaController.setSpeedText(curSpeed + "b/s");
                        } else {
                            mMediaController.setSpeedText((curSpeed / 1000) + "kb/s");
                        }
                        previousBytes = current;
                    }
                }
            } else {
                // When the video is not playing, for example while paused or preparing, the
                // buffering spinner is hidden.
                if (bufferLoadingLayout.getVisibility() == View.VISIBLE)
                    bufferLoadingLayout.setVisibility(View.GONE);
            }
            mHandler.postDelayed(checkCurrentPosition, 1000);
        }

    };

    @Override
    public String toString() {
        return "PlayActivity{" +
                "mAlbumId='" + mAlbumId + '\'' +
                ", cid=" + cid +
                ", at=" + at +
                ", mTitle='" + mTitle + '\'' +
                ", order=" + order +
                ", mAlbumType='" + mAlbumType + '\'' +
                ", mHistoryItem=" + mHistoryItem +
                ", isVip=" + isVip +
                ", from='" + from + '\'' +
                '}';
    }

    /**
     * The receiver is registered before any early finish because onDestroy unregisters it
     * unconditionally.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_page);
        instance = this;
        playHandler = new PlayHandler(this);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");// 声音大小改变的广播
        mIntentFilter.addAction(Intent.ACTION_USER_PRESENT);// 创建键盘广播的IntentFilter
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络广播
        registerReceiver(mReceiver, mIntentFilter);
        mAlbumId = getIntent().getStringExtra("album_id");
        cid = getIntent().getIntExtra("cid", 0);
        mTitle = getIntent().getStringExtra("album_title");
        order = getIntent().getIntExtra("episode_id", -1);
        mAlbumType = getIntent().getIntExtra("album_type", 0) + "";
        mHistoryItem = getIntent().getParcelableExtra("historyitem");
        isVip = getIntent().getBooleanExtra("isvip", false);
        // The "album_at" extra must be present, since at.equals is called on it without a null
        // check.
        at = getIntent().getStringExtra("album_at");

        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "2";
        }
        singleVideo = at.equals("2") ? true : false;
        isWifi = Utils.getNetWorkType(this) == ConnectivityManager.TYPE_WIFI ? true : false;
        // Clears counters a previous instance may have left in the static fields.
        errorTime = 0;
        errorTime2 = 0;
        isPause = false;
        // PLAY_POSITION is written by onRetainNonConfigurationInstance. Values of 100 ms or less
        // are ignored as no real progress.
        if (AppSetting.PLAY_POSITION > 100) {
            currentPosition = AppSetting.PLAY_POSITION;
        }

        // Looked up before the early-finish branch because onPause uses it even when the rest of
        // the UI was never built.
        bufferLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        bufferLoadingLayout.setVisibility(View.GONE);
        // Without an album id or episode index, the activity finishes before inItUi runs, so
        // mVideoView stays null on that path.
        if (TextUtils.isEmpty(mAlbumId) || order == -1) {
            finish();
        } else {
            inItUi();
            canSkip = true;
            isYL = mAlbumType.equals("2");
            StatisticsUtil.statisticsNoRoot("播放运营统计", "播放量", "播放");
            // Single videos load through VideoDataTask and albums through AlbumDetialTask. Both
            // finish in onPostExecute on the UI thread.
            if (singleVideo) {
                Videotask = new VideoDataTask();
                Videotask.execute(mAlbumId);
            } else {
                task = new AlbumDetialTask();
                task.execute(mAlbumId);
            }
            ptid = Utils.getUUID(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Keeps the screen on from start. onPause clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FlurryUtil.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryUtil.onStop(this);
    }

    /**
     * Builds the views that depend on the intent data, and creates the VideoView in code inside
     * R.id.videoview_container.
     */
    private void inItUi() {
        welcomeLoadingLayout = (RelativeLayout) findViewById(R.id.video_loading);
        loadingText = (TextView) findViewById(R.id.text_loading);
        RelativeLayout videoContainer = (RelativeLayout) findViewById(R.id.videoview_container);
        String loadingTitle;
        // The resume time is shown only when the history item refers to the same episode. Its
        // episode id and played position must be numeric strings, or parsing throws.
        if ((mHistoryItem != null) && (order == Integer.valueOf(mHistoryItem.getEpisode_id()))) {
            int ms = Integer.parseInt(mHistoryItem.getPlayedposition());
            loadingTitle = "即将播放 " + mTitle + " " + Utils.stringForTimeAsMs(ms) + " 请稍后...";
        } else {
            loadingTitle = "即将播放 " + mTitle + " 请稍后...";
        }
        loadingText.setText(loadingTitle);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mMediaController = new MediaController(PlayActivity.this);

        // Fills and centres in the container. changeSize later overwrites the width and height on
        // these same layout params.
        mVideoView = new VideoView(this);
        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams)mVideoView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        videoContainer.addView(mVideoView);
        // Routes prepare, error and completion events to this activity's callbacks.
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setMediaController(mMediaController);
    }

    /**
     * singleVideo is set in onCreate from at, hasEnd from skipEnd in onPrepared, and endTime in
     * seconds from the episode's etime.
     */
    boolean singleVideo;
    private boolean hasEnd;
    private int endTime;

    /**
     * Plays a downloaded file straight from its path, without fullUrl. The controller is switched
     * to downloaded state, quality change is turned off, and the episode drawer is hidden.
     */
    private void loaclPlay(DownLoadInfo mDownLoadInfo) {
        final String mtitle = mDownLoadInfo.getTitle();
        realUrl = mDownLoadInfo.getDownpath();
        mVideoView.setVideoPath(realUrl);
        isCompletion = false;
        mVideoView.start();
        // Removing before posting keeps a single tick chain running. Two chains would sample twice
        // per second and upset the spinner and speed logic.
        mHandler.removeCallbacks(checkCurrentPosition);
        bufferLoadingLayout.setVisibility(View.GONE);
        // The controller fields are applied 100 ms after playback starts, on mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMediaController != null) {
                    mMediaController.setTitle(mtitle);
                    mMediaController.setIsCollect(isCollect);
                    mMediaController.setChangeCodeEnable(false, false);
                    mMediaController.setDownloadState(2);
                }
                if (mMediaController != null && mMediaController.getSlidingDrawer() != null) {
                    mMediaController.getSlidingDrawer().setVisibility(View.GONE);
                }
            }
        }, 100);
        mHandler.post(checkCurrentPosition);
        // A position of 0 starts from the beginning. A positive value comes from onCreate or an
        // earlier pause.
        if (currentPosition > 0) {
            mVideoView.seekTo(currentPosition);
        }
    }

    /**
     * Called from the task callbacks once realUrl is known. It chooses the resume position,
     * validates order, chooses HD, and then starts the VideoView and the tick loop.
     */
    private void startPlay() {
        // Album mode cannot continue without album data. Single-video mode may have album null.
        if (!singleVideo && album == null) {
            finish();
        } else {
            // History resume rule: if is_finish is "0", the position comes from PLAY_POSITION.
            // Otherwise, if the history position is positive, a different episode uses
            // PLAY_POSITION and the same episode resumes there. For example, history episode 3 at
            // 60000 ms with order 3 resumes at 60000. With order 5 it uses PLAY_POSITION.
            if (!changecode) {
                if (mHistoryItem != null) {
                    if (mHistoryItem.getIs_finish() != null && mHistoryItem.getIs_finish().equals("0")) {// 正常退出
                        currentPosition = AppSetting.PLAY_POSITION;
                    } else {
                        if ((mHistoryItem.getPlayedposition() != null) && (!mHistoryItem.getPlayedposition().equals(""))
                                && Integer.valueOf(mHistoryItem.getPlayedposition()) > 0) {
                            if ((order != -1) && (order != Integer.valueOf(mHistoryItem.getEpisode_id()))) {
                                currentPosition = AppSetting.PLAY_POSITION;
                            } else {
                                currentPosition = Integer.valueOf(mHistoryItem.getPlayedposition());
                                order = Integer.valueOf(mHistoryItem.getEpisode_id());
                            }
                        }
                    }
                }
            }
            // Cleared after use so that a later startPlay consults history again.
            changecode = false;
            if (order == -1)
                order = 0;
            // An empty episode list, or an order past the last index, ends the activity. For
            // example, with 10 episodes, order 10 finishes.
            if (album != null) {
                if (album.getEpisodes() == null || album.getEpisodes().size() == 0) {
                    finish();
                    return;
                }
                if (album != null && order > album.getEpisodes().size() - 1) {
                    finish();
                    return;
                }
            }
            // When definition can be switched, the user's stored preference wins. Otherwise local
            // files take PlayHandler's local flag, and streams use HD whenever it is supported.
            if (playHandler.isCanChangeDefinition()) {
                if (Preferences.isPlayHd(this)) {
                    isPlayHD = true;
                } else {
                    isPlayHD = false;
                }
            } else {
                if (isLocal) {
                    isPlayHD = playHandler.isPlayHd_Local();
                } else if (playHandler.isSupportHd()) {
                    isPlayHD = true;
                } else {
                    isPlayHD = false;
                }
            }
            // An empty or null realUrl sets errorCode "2" and finishes instead of playing.
            if (realUrl != null && !"".equals(realUrl)) {
                // Only the first start is timed, so onPrepared measures the initial buffering
                // delay and not reloads.
                if (isFirst) {
                    utime = System.currentTimeMillis();
                }
                // Local files are opened by path. Network URLs get the client parameters added by
                // fullUrl.
                if (isLocal) {
                    mVideoView.setVideoPath(realUrl);
                } else {
                    mVideoView.setVideoPath(fullUrl(realUrl));
                }
                if (mMediaController != null) {
                    String title = mTitle;
                    mMediaController.setTitle(title);
                    mMediaController.setIsCollect(isCollect);
                    mMediaController.setIsLocal(isLocal);
                    // VIP playback forces download state 1 and VIP mode on the controller, in
                    // place of the stored state.
                    if (isVip) {
                        mMediaController.setDownloadState(1);
                        mMediaController.setVip(true);
                    } else {
                        mMediaController.setDownloadState(mDonwloadState);
                    }

                    // Single videos have no episode list, so the drawer is hidden. Albums show it.
                    if (singleVideo) {
                        if (mMediaController.getSlidingDrawer() != null) {
                            mMediaController.getSlidingDrawer().setVisibility(View.GONE);
                        }
                    } else {
                        if (mMediaController.getSlidingDrawer() != null) {
                            mMediaController.getSlidingDrawer().setVisibility(View.VISIBLE);
                        }
                    }

                    mMediaController.setChangeCodeEnable(playHandler.isCanChangeDefinition(), isPlayHD);
                }
                isCompletion = false;
                mVideoView.start();
                mHandler.removeCallbacks(checkCurrentPosition);
                bufferLoadingLayout.setVisibility(View.GONE);
                mHandler.post(checkCurrentPosition);
                // The seek comes after start, and the history or quality-change position is
                // restored here.
                if (currentPosition > 0) {
                    // 切换码流或者软重启时播放位置的恢复
                    Log.i("oyys", "currentPosition 1=" + currentPosition);
                    mVideoView.seekTo(currentPosition);
                }
            } else {
                errorCode = "2";
                finish();
            }

        }
    }

    /**
     * Appends pcode and version as extra query parameters with a leading '&', so the URL must
     * already have a query string. For example, "u?x=1" becomes "u?x=1&pcode=P&version=V", with P
     * and V the AppSetting values.
     */
    private String fullUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("&pcode=").append(AppSetting.PCODE).append("&version=")
                .append(AppSetting.CLIENT_VERSION);
        return sb.toString();
    }

    /**
     * Stops the tick loop, adds the elapsed time since temTime to playedTime once playback has
     * been prepared, saves the resume position and writes the history row.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        mHandler.removeCallbacks(checkCurrentPosition);
        bufferLoadingLayout.setVisibility(View.GONE);
        if (!isFirst)
            playedTime = playedTime + (int) (System.currentTimeMillis() - temTime);
        if (mVideoView != null) {
            // A position of 0, for example before prepare, falls back to the last position sampled
            // by the tick loop.
            if (mVideoView.getCurrentPosition() > 0)
                currentPosition = mVideoView.getCurrentPosition();
            else
                currentPosition = errorTime;
            mVideoView.pause();
        }

        // 默认当暂停或停止时清除
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        insertRecord();
    }

    // 插入播放记录
    private void insertRecord() {
        PlayHistoryInfo item = new PlayHistoryInfo();
        // Single videos use the vid as the album id, with fixed style "3", at "2" and v_type "3"
        // and empty VIP fields. These match the values doDownload passes for single videos.
        if (singleVideo) {
            if (mVideo != null && mVideoView != null) {
                item.setAlbumid(mVideo.getVid() + "");
                item.setCid(cid + "");
                item.setEpisode_id(order + "");
                item.setPlay_url(realUrl);
                item.setName(mVideo.getTitle() == null ? "" : mVideo.getTitle());
                if (mVideoView.getCurrentPosition() > 0)
                    currentPosition = mVideoView.getCurrentPosition();
                item.setPlayedposition(currentPosition + "");
                item.setImmsid("");
                if (order == -1)
                    order = 0;

                item.setVid(mVideo.getVid());

                item.setStyle("3");
                item.setIs_finish(is_finished);
                item.setIs_yl(isYL + "");
                item.setAt("2");
                item.setV_type("3");
                item.setIsVip(isVip + "");
                item.setVipPrice("0");
                item.setVipPf("");
                item.setVipAllowmonth("");
                item.setPayData("");
                DBUtils.insertRecord(this, item);
                String time = Utils.stringForTimeAsMs(currentPosition);
                StatisticsUtil.statisticsNoRoot("播放运营统计", "播放时长", time);
                // Completion counts when position divided by duration is above 0.8. For example,
                // 85000 of 100000 ms gives 0.85, which counts, and 80000 ms does not.
                if (mVideoView.getDuration() > 0
                        && ((float) currentPosition / mVideoView.getDuration()) > (float) 4 / 5)
                    StatisticsUtil.statisticsNoRoot("播放运营统计", "播放量", "播放数完成");
            }
        } else {
            if (album != null && mVideoView != null && album.getEpisodes() != null
                    && album.getEpisodes().size() > 0) {
                item.setAlbumid(album.getId() + "");
                item.setCid(cid + "");
                item.setEpisode_id(order + "");
                item.setPlay_url(realUrl);
                item.setName(album.getTitle() == null ? "" : album.getTitle());
                if (mVideoView.getCurrentPosition() > 0)
                    currentPosition = mVideoView.getCurrentPosition();
                item.setPlayedposition(currentPosition + "");
                item.setImmsid("");
                // An unset order is mapped to 0 before it indexes the episode list for the vid.
                if (order == -1)
                    order = 0;

                item.setVid(album.getEpisodes().get(order).getVid());

                item.setStyle(album.getStyle() == null ? "2" : album.getStyle());
                item.setIs_finish(is_finished);
                item.setIs_yl(isYL + "");
                item.setAt(album.getAt());
                item.setV_type(album.getType() + "");
                item.setIsVip(isVip + "");
                item.setVipPrice(album.getSingleprice());
                item.setVipPf(album.getAssign_pf());
                item.setVipAllowmonth(album.getAllowmonth());
                item.setPayData(album.getPaydate());
                DBUtils.insertRecord(this, item);
                String time = Utils.stringForTimeAsMs(currentPosition);
                StatisticsUtil.statisticsNoRoot("播放运营统计", "播放时长", time);
                if (mVideoView.getDuration() > 0
                        && ((float) currentPosition / mVideoView.getDuration()) > (float) 4 / 5)
                    StatisticsUtil.statisticsNoRoot("播放运营统计", "播放量", "播放数完成");
            }
        }
    }

    /**
     * While the keyguard is up, nothing is restarted here, and the ACTION_USER_PRESENT broadcast
     * resumes playback instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        boolean key = mKeyguardManager.inKeyguardRestrictedInputMode();
        if (key == false) {
            // After a pause, the welcome overlay is shown again and the tick loop restarts. The
            // first playing tick hides the overlay.
            if (isPause) {
                welcomeLoadingLayout.setVisibility(View.VISIBLE);
                loadingText.setText("即将播放 " + mTitle);
                mHandler.post(checkCurrentPosition);
                if (mVideoView != null) {
                    mVideoView.start();
                    mVideoView.seekTo(currentPosition);
                }
            }
            // Binds the download service on each unlocked resume, so that downIbinder is available
            // to doDownload.
            bindService();
        }
    }

    private String ptid;
    private boolean isPlayHD, isVip;

    /**
     * Resets the static position counters, unregisters the receiver, stops playback, unbinds the
     * service and sends the playback statistics.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        errorTime = 0;
        errorTime2 = 0;
        unregisterReceiver(mReceiver);
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            mVideoView.stopPlayback();
        }
        // Runs after stopPlayback, and the bound flag inside unBindService makes it harmless when
        // no binding was made.
        unBindService();
        // 在线数据统计
        try {
            // 保证不报错
            if (album != null
                    && ((album.getEpisodes() != null) && (album.getEpisodes().size() != 0))) {
                // Requires order to index a loaded episode. Any exception from this block is
                // caught so that teardown completes.
                Episode e = album.getEpisodes().get(order);
                Log.d("touch", "data statistics start");
                // Sends buffering time in seconds (utime / 1000), the buffer count, played time,
                // error and completion codes and the duration. The quality is reported as "800"
                // when HD is set and "350" otherwise.
                DataStatistics.getInstance().sendVideoInfo(this, album.getCid() + "",
                        album.getType() == 1 ? album.getId() + "" : "",
                        e.getVid() + "", e.getMmsid() + "", playHandler.getDdUrl(), realUrl,
                        completeStatus, (int) (utime / 1000), bufferCount,
                        playedTime + "", from, errorCode, isPlayHD ? "800" : "350",
                        Utils.getUID(), AppSetting.PCODE, "pad", "", "1", vlen + "", ptid);
                Log.d("touch", "data statistics end");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isPlayHD = false;
    }

    // /事件处理 start///////////////////////////////////////////////////////////

    /**
     * 下载操作
     */
    public void doDownload() {
        // Runs for streamed content, or for local content when album data is loaded. It relies on
        // the service binding from onResume having connected, since downIbinder is assigned only
        // in onServiceConnected.
        if (!isLocal || album != null) {
            DownLoadInfo info;
            if (!singleVideo) {
                Episode item = album.getEpisodes().get(order);
                // Album episodes are queued only when Utils.checkIsAllowForeignDownload allows it
                // for this episode. Otherwise the method returns without changing state.
                if (Utils.checkIsAllowForeignDownload(this, album, order)) {
                    String title = item.getTitle();
                    // The high-quality download flag needs both the Utils.checkSpIsHeight setting
                    // and episode support for it.
                    if (Utils.checkSpIsHeight(this) && item.isSupportHigh()) {
                        info = DownloadUtils.creatDownLoadInfo(item.getVid(), title, item.getMmsid(),
                                album.getIcon(), album.getAlbumIntro(), album.getId(), album.getStyle(), String.valueOf(order),
                                album.getAt(), "" + album.getType(), "" + cid, true);
                    } else {
                        info = DownloadUtils.creatDownLoadInfo(item.getVid(), title, item.getMmsid(),
                                album.getIcon(), album.getAlbumIntro(), album.getId(), album.getStyle(), String.valueOf(order),
                                album.getAt(), "" + album.getType(), "" + cid, false);
                    }
                    downIbinder.serviceDown(info);
                    new Thread(new DownloadStatisticsRunnable(PlayActivity.this, album.getCid(), album.getId(), item.getVid())).start();
                } else
                    return;
            } else {
                // For a single video, the vid serves as the album id, with fixed style "3", order
                // "0", at "2" and type "3", the same values insertRecord stores.
                String title = mVideo.getTitle();
                if (Utils.checkSpIsHeight(this) && mVideo.isSupportHigh()) {
                    info = DownloadUtils.creatDownLoadInfo(mVideo.getVid(), title,
                            mVideo.getMmsid(), mVideo.getIcon(), "",
                            mVideo.getVid(), "3", "0", "2", "3", "" + cid, true);
                } else {
                    info = DownloadUtils.creatDownLoadInfo(mVideo.getVid(), title,
                            mVideo.getMmsid(), mVideo.getIcon(), "",
                            mVideo.getVid(), "3", "0", "2", "3", "" + cid,  false);
                }
                downIbinder.serviceDown(info);
                new Thread(new DownloadStatisticsRunnable(PlayActivity.this, mVideo.getCid(), mVideo.getVid(), mVideo.getVid())).start();
            }
            // State 2 is shown on the controller as downloaded or queued, matching the value
            // loaclPlay sets.
            mDonwloadState = 2;
            mMediaController.setDownloadState(mDonwloadState);
            Toast.makeText(PlayActivity.this, "已添加，请到【下载中心】查看", Toast.LENGTH_SHORT).show();
            StatisticsUtil.statisticsNoRoot("播放页", "下载");
        }
    }

    /**
     * 收藏或取消收藏
     */
    public void doCollectAlbum() {
        // The state flips only on success: one deleted row for removal, or a non-null insert Uri
        // for adding. A failed call leaves isCollect and the controller unchanged.
        if (isCollect) {
            int delete = DBUtils.deletCollectItemByAlbumId(this, mAlbumId);
            if (delete == 1) {
                isCollect = !isCollect;
                mMediaController.setIsCollect(isCollect);
                Toast.makeText(PlayActivity.this, "取消收藏成功，请到【我的乐视】查看", Toast.LENGTH_SHORT).show();
                StatisticsUtil.statisticsNoRoot("播放页", "取消收藏");
            }
        } else {
            Uri uri;
            // VIP content is stored from album data even in single-video mode. Other content uses
            // mVideo or album depending on singleVideo.
            if (isVip) {
                uri = DBUtils.insertVipCollect(this, album, isYL);
            } else {
                if (singleVideo) {
                    uri = DBUtils.insertCollect(this, mVideo, cid, isYL);
                } else {
                    uri = DBUtils.insertCollect(this, album, cid, isYL);
                }
            }
            if (uri != null) {
                isCollect = !isCollect;
                mMediaController.setIsCollect(isCollect);
                Toast.makeText(PlayActivity.this, "收藏成功，请到【我的乐视】查看", Toast.LENGTH_SHORT).show();
                StatisticsUtil.statisticsNoRoot("播放页", "收藏");
            }
        }
    }

    /**
     * 分享
     */
    public void doShare() {
        // For style "1" albums, the 1-based episode number is added to the title, so order 0
        // shares as episode 1. album.getStyle() must be non-null when album is set.
        StatisticsUtil.isShareFromDetail = false;
        String title = mTitle;
        if (album != null && album.getStyle().equals("1")) {
            title = mTitle + " 第" + (order + 1) + "集" + " ";
        }
        if (singleVideo) {
            ActivityManager.gotoShareTabActivity(this, mVideo, true, realUrl, title, 0 + "");
        } else {
            ActivityManager.gotoShareTabActivity(this, album, true, realUrl, title, order + "");
        }
    }

    // /事件处理 end///////////////////////////////////////////////////////////

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returning true marks the error handled. Returning false, after three retries, lets
     * MediaPlayer call onCompletion, which advances or finishes.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        boolean ret = true;
        // With no network, no retry is made. The error codes are set and a message dialog is
        // shown.
        if (!Utils.netWorkAvailabe(this)) {
            errorCode = "4";
            completeStatus = "4";
            DialogUtils.showMessageDialog(PlayActivity.this, R.string.msg_network_content);
        } else {
            if (errorTimes < 3 && mVideoView != null) {
                errorTimes++;
                // Each retry removes the "&sign=mb&dname=mobile" parameters from realUrl, reloads
                // the video, and seeks to the last position sampled by the tick loop.
                String errorUrl = realUrl.replace("&sign=mb&dname=mobile", "");
                mVideoView.setVideoPath(errorUrl);
                mVideoView.start();
                mVideoView.seekTo(errorTime);
            } else {
                errorCode = "4";
                completeStatus = "4";
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Records duration and buffer count, measures the first buffering delay, builds the episode
     * views once, fits the video to the screen and applies the intro and outro skip points.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        vlen = mVideoView.getDuration();
        bufferCount += 1;
        errorTimes = 0;
        if (isFirst) {
            // Turns the start timestamp from startPlay into elapsed milliseconds, and reports it
            // once.
            utime = (System.currentTimeMillis() - utime);
            String time = String.valueOf(utime);
            StatisticsUtil.statisticsNoRoot("播放运营统计", "缓冲时长", "" + time);
            isFirst = false;
        }
        temTime = (int) System.currentTimeMillis();

        if (album != null && album.getEpisodes() != null && album.getEpisodes().size() > 0) {
            if (mMediaController.getEpisodeContainer() != null) {
                // The episode views are built only while the container is empty, so reloads from
                // retries or quality changes don't rebuild them.
                if (mMediaController.getEpisodeContainer().getChildCount() <= 0) {
                    initEpisode();
                }
            }
        }
        welcomeLoadingLayout.setVisibility(View.GONE);
        mVideoHeight = mp.getVideoHeight();
        mVideoWidth = mp.getVideoWidth();
        // The 100 percent option keeps the aspect-fit size computed in changeSize.
        changeSize(R.id.size_change_100);

        // Skip points exist only for album episodes. Single videos leave hasEnd false, which
        // disables the end check in the tick loop.
        if(album != null && album.getEpisodes() != null) {
        	skipStart();
            hasEnd = skipEnd();
        }
    }

    /**
     * When an album has a next episode, this deletes the album's stored history item, finishes,
     * and opens the next order. On the last episode, or without episodes, it only finishes, so
     * onPause stores is_finished "0", the value startPlay treats as a completed watch.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!isCompletion) {
            isCompletion = true;
            is_finished = "0";
            completeStatus = "3";
            errorTime = 0;
            errorTime2 = 0;
            playedTime = (int) System.currentTimeMillis() - temTime + playedTime;
            if (album != null && album.getEpisodes() != null
                    && album.getEpisodes().size() > 0) {
                if (order < album.getEpisodes().size() - 1) {
                    currentPosition = 0;
                    is_finished = "1";
                    // 播放完，order加1，再重新播放
                    order++;
                    errorTime = 0;

                    DBUtils.deletItemByid(this, mAlbumId);
                    doFinish();
                    ActivityManager.gotoPlayActivity(PlayActivity.this, album, cid, from, order, isVip);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Content whose play flag is neither null nor "1" is checked for a foreign IP, and then needs
     * PlayHandler's URL. Otherwise the cached realUrl must be non-empty. A missing URL shows a
     * toast and finishes.
     */
    private void gotoplay(Video result) {
        if (result.getPlay() != null && !result.getPlay().equals("1")) {
            if (LetvApplication.getInstance().isForeignIP()) {
                DialogUtils.showUnallowforeign(PlayActivity.this);
            } else {
                if (!TextUtils.isEmpty(playHandler.getRealUrl())) {
                    startPlay();
                } else {
                    welcomeLoadingLayout.setVisibility(View.GONE);
                    Toast.makeText(PlayActivity.this, R.string.dialog_error_noplayurl, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            if (!TextUtils.isEmpty(realUrl)) {
                startPlay();
            } else {
                welcomeLoadingLayout.setVisibility(View.GONE);
                Toast.makeText(PlayActivity.this, R.string.dialog_error_noplayurl, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Switches quality by restarting the whole load. The position is captured, changecode is set
     * so startPlay keeps it, the preference is saved and playback is stopped.
     */
    public void changeCode(int id) {
        currentPosition = mVideoView.getCurrentPosition();
        changecode = true;
        StringBuffer loadingTitle = new StringBuffer("您观看的  ");
        loadingTitle.append(mTitle);
        if (id == R.id.h_code) {
            isPlayHD = true;
            loadingTitle.append("正在为您切换至高清播放...");
            StatisticsUtil.statisticsNoRoot("播放页", "清晰度", "高清");
            Preferences.setPlayHd(true);
        } else if (id == R.id.l_code) {
            isPlayHD = false;
            loadingTitle.append("正在为您切换至流畅播放...");
            StatisticsUtil.statisticsNoRoot("播放页", "清晰度", "流畅");
            Preferences.setPlayHd(false);
        }
        loadingText.setText(loadingTitle.toString());
        welcomeLoadingLayout.setVisibility(View.VISIBLE);
        mMediaController.setChangeCodeEnable(playHandler.isCanChangeDefinition(), isPlayHD);
        mMediaController.resetSizeBtnBackground();
        if (mVideoView != null) {
            currentPosition = mVideoView.getCurrentPosition();
            mHandler.removeCallbacks(checkCurrentPosition);
            bufferLoadingLayout.setVisibility(View.GONE);
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
            // stopPlayback runs on a worker thread, and the task restart is posted back to
            // mHandler because AsyncTask must be executed from the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mVideoView.stopPlayback();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (singleVideo) {
                                Videotask = new VideoDataTask();
                                Videotask.execute(mAlbumId);
                            } else {
                                task = new AlbumDetialTask();
                                task.execute(mAlbumId);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Without a size option, the view is fitted to the screen while keeping the video's aspect.
     * For example, a 1280x800 screen with 640x360 video has 640*800 > 360*1280, so the height
     * becomes 360*1280/640 = 720 and the width stays 1280.
     */
    public void changeSize(int id) {
        @SuppressWarnings("deprecation")
        Display display = getWindowManager().getDefaultDisplay();
        // 获取屏幕的宽和高
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();
        int mWidth = screenWidth;
        int mHeight = screenHeight;

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoWidth * screenHeight > mVideoHeight * screenWidth) {
                mHeight = mVideoHeight * screenWidth / mVideoWidth;
            } else if (mVideoWidth * screenHeight < mVideoHeight * screenWidth) {
                mWidth = mVideoWidth * screenHeight / mVideoHeight;
            }
        }
        // The 75 and 50 percent options scale the screen size directly and ignore the video
        // aspect. Any other id keeps the fitted size.
        switch (id) {
            case R.id.size_change_75:
                mWidth = (int) (screenWidth * 3.0 / 4);
                mHeight = (int) (screenHeight * 3.0 / 4);
                break;
            case R.id.size_change_50:
                mWidth = screenWidth / 2;
                mHeight = screenHeight / 2;
                break;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;
        mVideoView.setLayoutParams(lp);
        StatisticsUtil.statisticsNoRoot("播放页", "百分比切换");
    }

    /**
     * For local playback, a worker thread also refreshes the album's episode list through
     * PlayHandler and the HTTP API, replaces album, and rebuilds the views on the UI thread. The
     * current list is shown straight away in either case.
     */
    private void initEpisode() {
        if (album == null) {
            return;
        } else {
            if (isLocal) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Album albumTmp = playHandler.updateLocalEpisodeList(mAlbumId, mAlbumType);
                            if (albumTmp != null) {
                                Group<Episode> listvideo;
                                // 将新请求的分集列表添加到album中
                                if (albumTmp.getStyle().equals("2")) {
                                    listvideo = HttpApiImpl.httpApiImpl.getListVideo(mAlbumId + "", "0", "1", albumTmp.getEpisode(), "1", "1");
                                } else {
                                    listvideo = HttpApiImpl.httpApiImpl.getListVideo(mAlbumId + "", "0", "1", albumTmp.getEpisode(), "1", "0");
                                }
                                if (listvideo != null && listvideo.size() > 0) {
                                    albumTmp.setEpisodes(listvideo);
                                }
                                album = albumTmp;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setEpisodesView();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            setEpisodesView();
        }
    }

    /**
     * Style "1" albums get a grid and style "2" albums get a list. A style "2" album with a single
     * episode hides the drawer. Other styles leave the views untouched.
     */
    private void setEpisodesView() {
        if (album != null && album.getStyle().equals("1")) {
            mMediaController.getEpisodeListContainer().setVisibility(View.GONE);
            GridView mGridView = mMediaController.getEpisodeContainer();
            mGridView.setVisibility(View.VISIBLE);
            EpisodeAdatper adapter = new EpisodeAdatper(this, album.getEpisodes(), album.getStyle());
            mGridView.setAdapter(adapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    nextEpisode(position);
                    mMediaController.hide();
                }
            });
            // Scrolls the grid to the episode now playing.
            mGridView.setSelection(order);
        } else if (album != null && album.getStyle().equals("2")) {
            mMediaController.getEpisodeContainer().setVisibility(View.GONE);
            if (album != null && album.getEpisodes() != null && album.getEpisodes().size() == 1) {
                mMediaController.getSlidingDrawer().setVisibility(View.GONE);
            } else {
                ListView mListView = mMediaController.getEpisodeListContainer();
                mListView.setVisibility(View.VISIBLE);
                mListView.setSelector(R.color.play_episode_item_selected);
                EpisodeListAdatper adapter = new EpisodeListAdatper(this, album.getEpisodes(), album.getStyle());
                mListView.setAdapter(adapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        nextEpisode(position);
                        mMediaController.hide();
                    }
                });
                mListView.setSelection(order);
            }
        }
    }

    /**
     * Switching is allowed when PlayHandler reports local playback and the target episode has a
     * download record, or when the network is available. Otherwise the activity finishes after a
     * toast. Picking the current episode does nothing.
     */
    public void nextEpisode(int position) {
        DownLoadInfo info = playHandler.getDownloadInfo(album.getId(), position);
        if ((info != null && playHandler.isLocal()) || Utils.netWorkAvailabe(this)) {
            if (order != position) {
                errorTime = 0;
                errorTime2 = 0;
                if (!isFirst) {
                    playedTime = (int) System.currentTimeMillis() - temTime + playedTime;
                }
                // Marks this session as ended by a manual switch before the new instance is
                // opened.
                completeStatus = "2";
                currentPosition = 0;
                order = position;
                errorTime = 0;

                doFinish();
                ActivityManager.gotoPlayActivity(PlayActivity.this, album, cid, from, order, isVip);
            }
        } else {
            Toast.makeText(PlayActivity.this, "网络连接异常", 1).show();
            finish();
        }
    }

    /**
     * Takes the title from the episode at order and reloads album data for the current order
     * through AlbumDetialTask.
     */
    public void playAlbum() {
        mTitle = album.getEpisodes().get(order).getTitle();
        String loadingTitle = "即将播放 " + mTitle + " 请稍后...";
        loadingText.setText(loadingTitle);
        task = new AlbumDetialTask();
        task.execute(mAlbumId);
    }

    public int getEpisodePosition() {
        return order;
    }

    public String getAlbumStyle() {
        return album.getStyle();
    }

    /**
     * 跳过片头
     */
    public void skipStart() {
        // btime is in seconds. The intro is skipped only when it is positive, skipping is on, and
        // the resume point lies before it. For example, btime 90 with position 0 seeks to 90000
        // ms, while position 120000 stays put.
        Episode item = album.getEpisodes().get(order);
        if (item.getBtime() != null) {
            int btime = Integer.valueOf(item.getBtime());
            mMediaController.setSkipBeginPosition(btime * 1000);

            if ((btime * 1000) > 0 && canSkip && currentPosition < (btime * 1000)) {
                mVideoView.seekTo(btime * 1000);
                Toast.makeText(this, "已自动跳过片头", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 是否自动跳过片尾
     */
    public boolean skipEnd() {
        // etime is in seconds and must be numeric. A value of 0 or less means no end skip, so
        // hasEnd is false and the tick loop ignores endTime.
        Episode item = album.getEpisodes().get(order);

        endTime = Integer.valueOf(item.getEtime());
        mMediaController.setSkipEndPosition(endTime * 1000);

        return (endTime > 0) && canSkip;
    }

    // 退出相关
    private boolean isExist = false;
    /**
     * Message code for existHandler, sent 2 seconds after the first back press to clear isExist.
     */
    private final int EXIST_BACK_CODE = 0;
    private Toast existToast;

    /**
     * Back must be pressed twice within 2 seconds to leave. The first press shows the toast and
     * sets isExist until existHandler clears it. Other keys return false without calling
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (existToast == null) {
            existToast = Toast.makeText(this, R.string.exist_back_msg, Toast.LENGTH_SHORT);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExist) {
                doFinish();
            } else {
                isExist = true;
                existToast.show();
                existHandler.sendEmptyMessageDelayed(EXIST_BACK_CODE, 2000);
            }

            return true;
        }

        return false;
    }

    /**
     * Local playback finishes straight away. Streamed playback first stops the tick loop and the
     * end check and cancels the exit toast.
     */
    public void doFinish() {
        if (isLocal) {
            finish();
        } else {
            // 正常结束或者手动选集时移除
            mHandler.removeCallbacks(checkCurrentPosition);
            mHandler.removeCallbacks(checkSkipEnd);

            if (existToast != null) {
                existToast.cancel();
            }

            finish();
        }
    }

    private Handler existHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EXIST_BACK_CODE) {
                isExist = false;
            }

        }
    };

    /**
     * On a configuration-change restart, the last sampled position is saved to PLAY_POSITION when
     * it exceeds 100 ms, and onCreate reads it back with the same threshold.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        int position = errorTime;
        if (errorTime > 100) {
            AppSetting.PLAY_POSITION = errorTime;
        }
        return position;
    }

    /**
     * 播放相关Task
     */
    private class AlbumDetialTask extends AsyncTask<String, Void, Void> {
        public AlbumDetialTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            welcomeLoadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // A failure is printed and swallowed, so album may come back null, which leads
                // onPostExecute to the cannot-play dialog.
                playHandler.buildAlbum(mAlbumId, cid, order, mAlbumType, isVip, isPlayHD, at);
            } catch (Exception e) {
                e.printStackTrace();
            }
            album = playHandler.getmAlbum();
            if (album != null)
                mTitle = album.getTitle();
            if (album != null && album.getEpisodes() != null
                    && album.getEpisodes().size() > 0) {
                // For albums with episodes, the title is replaced by that of the episode at order.
                mTitle = album.getEpisodes().get(order).getTitle();
            }
            isLocal = playHandler.isLocal();
            NativeInfos.mLivePlay = false;
            NativeInfos.mOffLinePlay = isLocal;
            NativeInfos.isDobly = playHandler.isDobly();
            if (isLocal)
                NativeInfos.mIfNative3gpOrMp4 = true;

            mDonwloadState = playHandler.getDownloadState();
            if (album != null)
                isCollect = DBUtils.isCollectAlbum(PlayActivity.this, album);
            realUrl = playHandler.getRealUrl();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Playback needs both album data and PlayHandler's permission. When the album's
            // allowforeign value differs from AppSetting.ALLOWFOREIGH, foreign IPs get the
            // blocking dialog.
            if (album != null && playHandler.getCanPlay()) {
                String foreignBQ = album.getAllowforeign();
                if ((foreignBQ != null) && !album.getAllowforeign().equals(AppSetting.ALLOWFOREIGH)) {
                    if (LetvApplication.getInstance().isForeignIP()) {
                        DialogUtils.showUnallowforeign(PlayActivity.this);
                    } else {
                        if (!TextUtils.isEmpty(playHandler.getRealUrl())) {
                            startPlay();
                        } else {
                            welcomeLoadingLayout.setVisibility(View.GONE);
                            Toast.makeText(PlayActivity.this, R.string.dialog_error_noplayurl, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(realUrl)) {
                        startPlay();
                    } else {
                        welcomeLoadingLayout.setVisibility(View.GONE);
                        Toast.makeText(PlayActivity.this, R.string.dialog_error_noplayurl, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } else {
                new AlertDialog.Builder(PlayActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage("您无法播放这个视频")
                        .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }
        }
    }

    /**
     * Loads a single video through PlayHandler. Any exception leaves mVideo as it was, possibly
     * null, and onPostExecute then shows a toast and finishes.
     */
    private class VideoDataTask extends AsyncTask<String, Void, Video> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            welcomeLoadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Video doInBackground(String... params) {

            try {
                mVideo = playHandler.getVideoDataFromNet(mAlbumId, cid, order, mAlbumType, isVip, isPlayHD);
                mTitle = mVideo.getTitle();
                isLocal = playHandler.isLocal();
                NativeInfos.mLivePlay = false;
                NativeInfos.mOffLinePlay = isLocal;
                NativeInfos.isDobly = playHandler.isDobly();
                if (isLocal)
                    NativeInfos.mIfNative3gpOrMp4 = true;

                mDonwloadState = playHandler.getDownloadState();
                isCollect = DBUtils.isCollectAlbum(PlayActivity.this, mVideo);
                realUrl = playHandler.getRealUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mVideo;
        }

        @Override
        protected void onPostExecute(Video result) {
            boolean login = Preferences.isLogin();
            String isvip = Preferences.getUserInfo().getIsvip();
            if (result == null) {
                Toast.makeText(PlayActivity.this, "网络有问题，获取视频失败。", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // A download record at index 0 for this id switches to local file playback before
                // any pay check.
                DownLoadInfo mDownLoadInfo = playHandler.getDownloadInfo(mAlbumId, 0);
                if (mDownLoadInfo != null) {
                    isLocal = true;
                    loaclPlay(mDownLoadInfo);
                } else {
                    // Paid videos ("1") play only when the user is logged in and the stored user
                    // info marks them as VIP ("1"). Otherwise the VIP dialog is shown.
                    if (result.getPay().equals("1")) {
                        boolean vip;
                        if (isvip.equals("1")) {
                            vip = true;
                        } else {
                            vip = false;
                        }
                        if (login && vip) {
                            gotoplay(result);
                        } else {
                            DialogUtils.showVipDialog(PlayActivity.this);
                        }
                    } else {
                        gotoplay(result);
                    }
                }
            }
        }
    }

    /**
     * Download service handle, set in onServiceConnected and cleared on disconnect or unbind.
     */
    private DownloadService.DownIBinder downIbinder;
    private ServiceConnection mSConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder ibinder) {
            downIbinder = (DownloadService.DownIBinder) ibinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downIbinder = null;
        }
    };

    /**
     * Records whether bindService succeeded, so that unBindService unbinds only a live binding.
     */
    private boolean mServiceBound = false;

    /**
     * bindService returns false when the service cannot be bound, and that result is what
     * unBindService checks.
     */
    public void bindService() {
        Intent intent = new Intent(this, DownloadService.class);
        mServiceBound = bindService(intent, mSConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding does not call onServiceDisconnected, so it is called here to clear downIbinder.
     * The bound flag keeps a second call, or a call when no binding was made, from unbinding
     * again.
     */
    public void unBindService() {
        if (mServiceBound) {
            mServiceBound = false;
            unbindService(mSConnection);
            mSConnection.onServiceDisconnected(null);
        }
    }
}
