/*
 * Plays one local video file full screen. onCreate resolves the path from the intent in one of
 * four ways: a plain video or audio file path, a "/external/" content URI looked up in MediaStore,
 * any other URI handed to CopyMMSVideo, or the "local_path"/"local_name" extras. It then builds a
 * VideoView with a LocalMediaController and starts playback. A one-second polling runnable records
 * the position in the static errorTime and shows a buffering spinner whenever that position stops
 * advancing. The position is saved in onPause and restored in onResume or on screen unlock, and
 * onRetainNonConfigurationInstance copies it to AppSetting.PLAY_POSITION so a recreated instance
 * resumes there. Playback ends on completion, on error confirmation, or on a second back press
 * within two seconds.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.utils.FileUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.widget.Toast;
import com.media.LocalMediaController;
import com.media.NativeInfos;
import com.media.VideoView;

import java.io.File;

/**
 * 播放本地视频文件
 */
public class LocalPlayActivity extends Activity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    public static final String TAG = "PlayActivity";

    private VideoView mVideoView;

    private LocalMediaController mMediaController;

    private LinearLayout bufferLoadingLayout;

    private RelativeLayout welcomeLoadingLayout;

    String videoUrl;

    /**
     * True until the first onPrepared; while true, onPause does not add to playedTime.
     */
    private boolean isFirst = true;

    int mVideoWidth;

    int mVideoHeight;

    private long utime = 0;

    private int playedTime = 0;

    private int temTime = 0;

    private TextView loadingText;

    // 为了记录推出播放器时的播放进度
    private int currentPosition = 0;

    private AudioManager mAudioManager;

    /**
     * Set in onPause and cleared at the end of onResume; the unlock receiver resumes playback only
     * while it is false.
     */
    private boolean isPause;

    private Handler mHandler = new Handler();

    String videoTitle;

    /**
     * Makes onCompletion act once per startPlay call.
     */
    boolean isCompletion = false;

    /**
     * Volume changes are passed on to the controller. On unlock (USER_PRESENT) while the player is
     * resumed, playback resumes at the saved position.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                if (mMediaController != null)
                    mMediaController.updateAudio(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            } else if (action.equals(Intent.ACTION_USER_PRESENT) && mVideoView != null && !isPause) {
                mVideoView.start();
                mVideoView.seekTo(currentPosition);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_page);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(mReceiver, mIntentFilter);
        // These counters are static and outlive earlier instances, so each new player starts them
        // at zero.
        errorTime = 0;
        errorTime2 = 0;
        isPause = false;
        // A saved position above 100 ms, written by onRetainNonConfigurationInstance, becomes the
        // resume point.
        if (AppSetting.PLAY_POSITION > 100) {
            currentPosition = AppSetting.PLAY_POSITION;
        }

        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {

                File f = new File(uri.getPath());
                videoTitle = f.getName();
                if (FileUtils.isVideoOrAudio(f)) {

                    videoUrl = uri.getPath();
                } else {
                    // A path starting "/external/" is treated as a media content URI and resolved
                    // to a file path through the DATA column.
                    if (uri.getPath().startsWith("/external/")) {
                        // content mode

                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor c = getContentResolver().query(uri, proj, null, null, null);
                        // No cursor or no row leaves videoUrl empty, so the activity finishes below.
                        if (c != null && c.moveToFirst()) {
                            // getColumnIndexOrThrow throws IllegalArgumentException if the DATA
                            // column is missing from the cursor.
                            int actual_column_index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            videoUrl = c.getString(actual_column_index);
                        }
                        if (c != null && !c.isClosed()) {
                            c.close();

                        }
                    } else {
                        // mms mode
                        Intent getAnyPathIntent = new Intent();
                        // Any other URI is passed as a string extra to CopyMMSVideo and this
                        // activity finishes; videoUrl stays unset, so the empty check below
                        // finishes it as well.
                        getAnyPathIntent.putExtra("mms_path", uri.toString());
                        getAnyPathIntent.setClass(this, CopyMMSVideo.class);
                        startActivity(getAnyPathIntent);
                        finish();
                    }

                }
            } else {
                // Without a data URI, both the path and the title come from intent extras.
                videoUrl = getIntent().getStringExtra("local_path");
                videoTitle = getIntent().getStringExtra("local_name");
            }
        }
        bufferLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        bufferLoadingLayout.setVisibility(View.GONE);
        // An empty or null path finishes the activity before any views are built, so fillUi and
        // startPlay only ever run with a path.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
        } else {
            fillUi();
            startPlay();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FlurryUtil.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtil.onStop(this);
    }

    /**
     * 初始化主界面
     */
    private void fillUi() {

        welcomeLoadingLayout = (RelativeLayout) findViewById(R.id.video_loading);

        loadingText = (TextView) findViewById(R.id.text_loading);

        RelativeLayout videoContainer = (RelativeLayout) findViewById(R.id.videoview_container);

        loadingText.setText(videoTitle);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mMediaController = new LocalMediaController(this);

        // The VideoView is created in code, filling and centred in the container; changeSize later
        // replaces its width and height.
        mVideoView = new VideoView(this);

        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) mVideoView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoContainer.addView(mVideoView);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setMediaController(mMediaController);
    }

    private void startPlay() {

        // The NativeInfos flags are switched to offline, non-live mode before the URL is handed to
        // doWithNativePlayUrl.
        NativeInfos.mLivePlay = false;
        NativeInfos.mOffLinePlay = true;
        NativeInfos.doWithNativePlayUrl(videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            doFinish();
        }
        mVideoView.setVideoPath(videoUrl);

        isCompletion = false;
        // Title and controller options are posted to the controller's message queue, so they apply
        // on a later pass of the UI loop rather than during this call.
        if (mMediaController != null)
            mMediaController.post(new Runnable() {

                @Override
                public void run() {
                    mMediaController.setTitle(videoTitle);
                    mMediaController.setChangeCodeEnable(false, false);
                }
            });
        mVideoView.start();
        bufferLoadingLayout.setVisibility(View.GONE);
        // Starts the polling loop; it reposts itself every second until doFinish or onDestroy
        // removes it.
        mHandler.post(checkCurrentPosition);
        if (currentPosition > 0)
            mVideoView.seekTo(currentPosition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        bufferLoadingLayout.setVisibility(View.GONE);
        if (!isFirst) {
            // playedTime accumulates the time since temTime was set in onPrepared.
            playedTime += (int) (System.currentTimeMillis() - temTime);
        }
        if (mVideoView != null) {
            // If the player reports no position, the last polled position in errorTime is kept
            // instead, so a resume still lands near where playback was.
            if (mVideoView.getCurrentPosition() > 0)
                currentPosition = mVideoView.getCurrentPosition();
            else
                currentPosition = errorTime;
            mVideoView.pause();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean key = mKeyguardManager.inKeyguardRestrictedInputMode();
        // Restarts only when coming back from a pause and not on the lock screen. isPause is
        // cleared either way, which lets the USER_PRESENT receiver restart playback after unlock.
        if (!key && isPause) {
            loadingText.setText("即将播放 " + videoTitle);
            if (mVideoView != null) {

                mVideoView.start();
                mVideoView.seekTo(currentPosition);

            }
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        errorTime = 0;
        errorTime2 = 0;
        // The polling runnable is removed before the player is stopped, so it no longer touches
        // the VideoView.
        mHandler.removeCallbacks(checkCurrentPosition);
        unregisterReceiver(mReceiver);
        if (mVideoView != null) {
            if (mVideoView.isPlaying())
                mVideoView.pause();
            mVideoView.stopPlayback();
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        new AlertDialog.Builder(LocalPlayActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示").setMessage("视频资源错误")
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        doFinish();
                    }

                }).show();

        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isFirst) {
            utime = System.currentTimeMillis() - utime;
            isFirst = false;
        }

        temTime = (int) System.currentTimeMillis();
        // Hides the welcome screen and fits the video with the default 100% branch of changeSize,
        // using the size reported by the player.
        welcomeLoadingLayout.setVisibility(View.GONE);
        mVideoHeight = mp.getVideoHeight();
        mVideoWidth = mp.getVideoWidth();
        changeSize(R.id.size_change_100);

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!isCompletion) {
            isCompletion = true;

            errorTime = 0;
            errorTime2 = 0;
            // playedTime gets the final stretch since temTime; the static counters are reset so
            // the next player starts clean.
            playedTime = (int) System.currentTimeMillis() - temTime + playedTime;

            finish();
        }
    }

    /**
     * For the 100% id, the video is fitted to the screen while keeping its aspect ratio, with
     * integer arithmetic. For a 1280×800 screen and a 1920×1080 video, 1920×800 > 1080×1280, so
     * the height becomes 1080×1280/1920 = 720 and the width stays 1280. With an unknown video
     * size, the full screen is used. The 75% and 50% ids ignore the ratio and use fractions of the
     * screen.
     */
    public void changeSize(int id) {
        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        int screenWidth = display.getWidth();

        int mWidth = screenWidth, mHeight = screenHeight;
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoWidth * screenHeight > mVideoHeight * screenWidth) {
                mHeight = mVideoHeight * screenWidth / mVideoWidth;
            } else if (mVideoWidth * screenHeight < mVideoHeight * screenWidth) {
                mWidth = mVideoWidth * screenHeight / mVideoHeight;
            }
        }
        switch (id) {

        case R.id.size_change_75:

            mWidth = (int) (screenWidth * (3. / 4));
            mHeight = (int) (screenHeight * (3. / 4));
            break;
        case R.id.size_change_50:

            mWidth = screenWidth / 2;
            mHeight = screenHeight / 2;
            break;
        default:
            break;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;

        mVideoView.setLayoutParams(lp);

    }

    private Toast existToast;

    private boolean isExist = false;

    /**
     * The first back press shows a toast and arms isExist, and a delayed message disarms it after
     * 2000 ms. A second press inside that window finishes the player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (existToast == null) {
            existToast = Toast.makeText(LocalPlayActivity.this, R.string.exist_back_msg, Toast.LENGTH_SHORT);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExist) {
                doFinish();
                return true;
            } else {
                isExist = true;
                existToast.show();
                existHandler.sendEmptyMessageDelayed(EXIST_BACK_CODE, 2000);
            }
        }
        return false;
    }

    private Handler existHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case EXIST_BACK_CODE:
                isExist = false;
                break;
            }
        };
    };

    private final int EXIST_BACK_CODE = 0;

    /**
     * Stops polling and cancels the toast before finishing, so neither outlives the activity.
     */
    public void doFinish() {
        mHandler.removeCallbacks(checkCurrentPosition);
        if (existToast != null)
            existToast.cancel();
        finish();
    }

    long previousBytes = 0l;

    public static int errorTime = 0, errorTime2 = 0;

    /**
     * While playing, a tick whose position is not greater than the highest seen so far
     * (errorTime2) shows the spinner. A higher position updates errorTime2 and hides it. Ticks at
     * 5000, 5000 and 6000 ms show, keep and then hide it. When not playing, the spinner is hidden.
     */
    Runnable checkCurrentPosition = new Runnable() {
        public void run() {
            if (mVideoView != null && mVideoView.isPlaying()) {
                // 更新状态
                errorTime = (int) mVideoView.getCurrentPosition();

                if (errorTime2 >= errorTime) {
                    if (bufferLoadingLayout.getVisibility() == View.GONE) {
                        bufferLoadingLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    errorTime2 = errorTime;
                    if (bufferLoadingLayout.getVisibility() == View.VISIBLE) {
                        bufferLoadingLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                if (bufferLoadingLayout.getVisibility() == View.VISIBLE) {
                    bufferLoadingLayout.setVisibility(View.GONE);

                }
            }

            mHandler.postDelayed(checkCurrentPosition, 1000);

        }

    };

    @Override
    public Object onRetainNonConfigurationInstance() {
        // The last polled position is returned and, if above 100 ms, stored in
        // AppSetting.PLAY_POSITION, which onCreate reads back after recreation.
        final int position = errorTime;
        if (errorTime > 100)
            AppSetting.PLAY_POSITION = errorTime;
        return position;

    }
}
