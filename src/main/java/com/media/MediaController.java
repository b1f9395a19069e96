/*
 * Drives a video playback control overlay: it binds the bar's views from a layout, wires them to a
 * MediaPlayerControl for playback and to the hosting PlayActivity for actions such as download,
 * share, quality and size changes, and shows the bar as a panel window placed over an anchor view.
 * A Handler runs the auto-hide countdown (FADE_OUT) and a progress refresh (SHOW_PROGRESS) that
 * repeats about once a second while the bar is shown and the player is playing. The playback seek
 * bar works on a 0 to 1000 scale mapped onto the player's duration, while the volume bar uses the
 * music stream's own volume levels. Callers set the player with setMediaPlayer and the anchor with
 * setAnchorView before calling show, because show, hide and the key and click handlers call the
 * player and use the anchor.
 */
package com.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;

import com.android.internal.policy.PolicyManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.play.PlayActivity;
import com.letv.android.client.pad.utils.UIs;

import java.util.Formatter;
import java.util.Locale;

/**
 * 
 * 类名: MediaController 类说明: 播放控制栏，也是weidow的View视图
 */
public class MediaController extends SuperMediaController {

    /**
     * Source of position, duration, buffer and play state; while null, setProgress returns 0
     * without touching the views.
     */
    private MediaPlayerControl player;

    private PlayActivity context;

    /**
     * Set in show when the panel is placed and cleared in hide; it keeps show from adding the
     * decor a second time and stops the progress loop once hidden.
     */
    private boolean showing;

    /**
     * True between the start and end of a drag on the playback bar; while set, setProgress leaves
     * the bar alone and the progress loop stops rescheduling itself.
     */
    private boolean dragging;

    /**
     * Milliseconds the bar stays up after show() or user activity before a FADE_OUT message hides
     * it.
     */
    private static final int sDefaultTimeout = 5000;

    private static final int FADE_OUT = 1;

    private static final int SHOW_PROGRESS = 2;

    /**
     * Shared buffer for formatter; stringForTime empties it before each format so earlier results
     * do not pile up in the returned text.
     */
    StringBuilder formatBuilder;

    Formatter formatter;

    /**
     * Decor view of the floating window; this is what WindowManager adds in show and removes in
     * hide, and a touch-down on it hides the bar.
     */
    private View decor;

    private WindowManager windowManager;

    /**
     * View that holds the controls: this view itself when built from XML, or the inflated layout
     * when built in code; updatePausePlay does nothing while it is null.
     */
    private View root;

    private Window window;

    private View bottonControllerView;

    /**
     * View whose width and on-screen position set the panel's size and place; show and hide leave
     * the window alone while it is null.
     */
    private View anchor;

    private TextView codeTextView;// 码率Text

    /**
     * Popup with the two quality buttons, opened by codeTextView and collapsed again by hide.
     */
    private LinearLayout chooseCodeLayout;

    private TextView sizeTextView;// 尺寸Text

    private LinearLayout chooseSizeLayout;

    private SlidingDrawer mSlidingDrawer;

    private ImageView mHandlerImg;

    private ListView episodeListView;// 集列表

    private GridView episodeGridView;// 集列表

    private ImageView skipBegin;// 片头

    private ImageView skipEnd;// 片尾

    private ImageView backView;// 播放界面返回按钮

    private TextView titleView;// 播放的视频标题

    private ImageButton pauseButton;// 暂停继续button

    private ImageView downloadView;// 下载Button

    private ImageView shareView;// 分享Button

    private ImageView airplayImageView;// airplay

    private ImageView collectView;// 收藏Button

    private TextView speedTextView;// 播放的网速

    private TextView h_code_Btn;// 高清码率选择

    private TextView l_code_Btn;// 标清码率选择

    private TextView size_change_100;// 原始百分比

    private TextView size_change_75;// 缩小百分比

    private TextView size_change_50;// 再次缩小百分比

    private TextView currentSize;// 当前百分比

    /**
     * Quality button drawn in red as selected; codeChangeListener compares clicks against it so
     * that picking the current choice does nothing.
     */
    private TextView currentCode;// 当前码率

    private SeekBar playProgress;// 播放进度条

    private SeekBar volumeProgress;// 播放声音

    private ImageView soundImageView;// 播放声音按钮

    private TextView totalTime;// 播放总时长

    private TextView currentTime;// 当前时间

    private TextView mDragTimeTextView;

    // 静音前的音量
    private int savedVolume;

    /**
     * When true, setSpeedText ignores updates so the local-playback label set by setIsLocal stays
     * on screen.
     */
    boolean mIsLocal = false;

    private AudioManager mAudioManager;

    /**
     * The download click is ignored while this holds 1.
     */
    int mDownState = 0;

    /**
     * XML constructor: root is this view, so onFinishInflate binds the children; no floating
     * window or window manager is created on this path.
     */
    public MediaController(PlayActivity context, AttributeSet attrs) {
        super(context, attrs);
        root = this;
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Runs after the XML children exist, which is the earliest point findViewById can find them.
     */
    public void onFinishInflate() {
        if (root != null)
            initControllerView(root);
    }

    /**
     * Code constructor: creates the floating window now; the control views are inflated and bound
     * later, in setAnchorView.
     */
    public MediaController(PlayActivity context) {
        super(context);
        this.context = context;
        initFloatingWindow();
    }

    /**
     * Builds a separate full-screen Window through the internal platform PolicyManager, with no
     * title and a transparent background, and makes this view its content. Volume keys pressed
     * while it has focus adjust the music stream. The focus settings let key events reach
     * dispatchKeyEvent.
     */
    private void initFloatingWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        window = PolicyManager.makeNewWindow(context);
        Log.i("LXF", "<<------------------" + window);
        window.setWindowManager(windowManager, null, null);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decor = window.getDecorView();
        decor.setOnTouchListener(mTouchListener);
        window.setContentView(this);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    /**
     * Refreshes the play/pause icon at once; before the views are bound, updatePausePlay returns
     * early and nothing changes.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    /**
     * The child-count check inflates the layout only on the first call, so later calls just swap
     * the anchor and keep a single copy of the controls.
     */
    public void setAnchorView(View view) {
        anchor = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (getChildCount() <= 0) {// 只添加一次，防止重复添加
            removeAllViews();
            View v = makeControllerView();
            addView(v, frameParams);
        }
    }

    /**
     * Inflates with no parent so the MATCH_PARENT frame params passed to addView apply; it also
     * replaces root with the inflated tree.
     */
    protected View makeControllerView() {
        root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.video_play_controller, null);

        initControllerView(root);
        return root;
    }

    // 默认恢复为原始清晰度
    public void setCodeDefault() {
        // Changes only the label; the red highlight on the quality buttons stays where it was.
        if (codeTextView != null)
            codeTextView.setText(context.getString(R.string.code_normal));
    }

    /**
     * The label comes from isH alone, and canChange only switches between enabled white text and
     * disabled gray text. For example, (false, true) shows the HD label in gray, disabled, and
     * moves the red highlight from l_code_Btn to h_code_Btn.
     */
    public void setChangeCodeEnable(boolean canChange, boolean isH) {
        if (codeTextView != null) {
            if (canChange) {
                codeTextView.setEnabled(true);
                codeTextView.setTextColor(Color.WHITE);
                if (isH) {
                    codeTextView.setText(context.getString(R.string.code_hd));
                } else {
                    codeTextView.setText(context.getString(R.string.code_normal));
                }
            } else {
                codeTextView.setEnabled(false);
                codeTextView.setTextColor(Color.GRAY);
                if (isH) {
                    codeTextView.setText(context.getString(R.string.code_hd));
                } else {
                    codeTextView.setText(context.getString(R.string.code_normal));
                }
            }
            if (isH) {
                changeBtnBackground(h_code_Btn);
            } else {
                changeBtnBackground(l_code_Btn);
            }
        }
    }

    // 设置播放的标题
    public void setTitle(String title) {
        // A null or empty title is ignored, so the previous title stays.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Besides setting the label, the flag blocks later setSpeedText calls while it is true.
     */
    public void setIsLocal(boolean bl) {
        mIsLocal = bl;
        if (speedTextView != null) {
            if (bl) {
                speedTextView.setText("离线播放");
            } else {
                speedTextView.setText("正在播放");
            }
        }
    }

    boolean mIsDown = false;

    /**
     * Stores the flag and swaps the download icon; downloadView must already be bound.
     */
    public void setIsDown(boolean bl) {
        mIsDown = bl;
        if (bl) {
            downloadView.setImageResource(R.drawable.mp_download_ok);
        } else {
            downloadView.setImageResource(R.drawable.mp_download);
        }

    }

    /**
     * Code 1 shows the disabled icon and disables the view; codes 2 and 3 both show the done icon;
     * code 0 shows the normal icon. Any other code changes nothing, and only code 1 touches the
     * enabled state.
     */
    public void setDownloadState(int code) {
        if (downloadView != null) {
            switch (code) {
            case 1:
                // 下载中
                downloadView.setImageResource(R.drawable.mp_download_disable);
                downloadView.setEnabled(false);
                break;
            case 2:
                downloadView.setImageResource(R.drawable.mp_download_ok);
                break;
            case 3:
                downloadView.setImageResource(R.drawable.mp_download_ok);
                break;
            case 0:
                // 下载
                downloadView.setImageResource(R.drawable.mp_download);
                break;
            }
        }
    }

    /**
     * Places the intro marker over the seek bar at the fraction duration / player duration of the
     * display width minus 10. For example, a width of 1290 gives 1280, and a time of 60000 with a
     * duration of 600000 gives a left margin of 128. The marker is hidden when either time is not
     * positive.
     */
    public void setSkipBeginPosition(int duration) {
        if (skipBegin != null) {
            if (duration > 0 && player.getDuration() > 0) {
                int screenWidth = windowManager.getDefaultDisplay().getWidth() - 10;
                int leftMargin = (int) (screenWidth * duration * 1.0 / player.getDuration());
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) skipBegin.getLayoutParams();
                p.leftMargin = leftMargin;
                skipBegin.setLayoutParams(p);
                skipBegin.setVisibility(View.VISIBLE);
            } else {
                skipBegin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same placement for the outro marker. The marker is hidden when either time is not positive.
     */
    public void setSkipEndPosition(int duration) {
        if (skipEnd != null) {
            if (duration > 0 && player.getDuration() > 0) {
                int screenWidth = windowManager.getDefaultDisplay().getWidth() - 10;
                // The ratio is taken in double before it is scaled. For example, 1280 * (540000 /
                // 600000.0) gives a margin of 1152.
                int leftMargin = (int) (screenWidth * (1.0 * duration / player.getDuration()));
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) skipEnd.getLayoutParams();
                p.leftMargin = leftMargin;
                skipEnd.setLayoutParams(p);
                skipEnd.setVisibility(View.VISIBLE);
            } else {
                skipEnd.setVisibility(View.GONE);
            }
        }
    }

    // 播放的网速
    public void setSpeedText(String text) {
        // Network speed text is shown only for non-local playback.
        if (!mIsLocal) {
            speedTextView.setText(text);
        }
    }

    public void setIsCollect(boolean isCollect) {
        if (collectView != null) {
            if (isCollect) {
                collectView.setImageResource(R.drawable.mp_fav_ok);
            } else {
                collectView.setImageResource(R.drawable.mp_fav);
            }
        }
    }

    /**
     * Exposes the episode drawer bound in initControllerView; it is null until then.
     */
    public SlidingDrawer getSlidingDrawer() {
        return mSlidingDrawer;
    }

    /**
     * The grid episode container; when the drawer opens, it is scrolled to the current episode if
     * the album style is "1".
     */
    public GridView getEpisodeContainer() {
        return episodeGridView;
    }

    public ListView getEpisodeListContainer() {
        return episodeListView;
    }

    /**
     * Looks up every control by id in v and attaches its listener. The top and bottom bars and
     * both popups get shieldTouchListener, so taps on them are consumed there and never reach the
     * decor listener that hides the bar.
     */
    private void initControllerView(View v) {
        bottonControllerView = v.findViewById(R.id.video_play_bottom_controll);
        if (bottonControllerView != null)
            bottonControllerView.setOnTouchListener(shieldTouchListener);
        v.findViewById(R.id.video_play_top_bar).setOnTouchListener(shieldTouchListener);
        backView = (ImageView) v.findViewById(R.id.back_imageview);
        backView.setOnClickListener(backClickListener);
        titleView = (TextView) v.findViewById(R.id.title_textview);
        downloadView = (ImageView) v.findViewById(R.id.download_imageview);
        downloadView.setOnClickListener(downloadClickListener);
        collectView = (ImageView) v.findViewById(R.id.collect_imageview);
        collectView.setOnClickListener(collectionListener);
        shareView = (ImageView) v.findViewById(R.id.share_imageview);
        shareView.setOnClickListener(shareListener);
        speedTextView = (TextView) v.findViewById(R.id.speed_textview);
        // airplay
        airplayImageView = (ImageView) v.findViewById(R.id.video_airplay);
        airplayImageView.setOnClickListener(airplayClickListener);
        // 集列表容器
        episodeGridView = (GridView) v.findViewById(R.id.episode_gridview);
        episodeGridView.setOnTouchListener(listviewTouchListener);
        episodeListView = (ListView) v.findViewById(R.id.episode_listview);
        episodeListView.setOnTouchListener(listviewTouchListener);
        // 码率选择
        chooseCodeLayout = (LinearLayout) v.findViewById(R.id.choice_code);
        chooseCodeLayout.setOnTouchListener(shieldTouchListener);
        codeTextView = (TextView) v.findViewById(R.id.video_code);
        codeTextView.setOnClickListener(choiceCodeListener);
        h_code_Btn = (TextView) v.findViewById(R.id.h_code);
        l_code_Btn = (TextView) v.findViewById(R.id.l_code);
        h_code_Btn.setOnClickListener(codeChangeListener);
        l_code_Btn.setOnClickListener(codeChangeListener);
        // Low quality starts selected, to match the default label set by setCodeDefault.
        currentCode = l_code_Btn;
        // 尺寸缩放选择
        chooseSizeLayout = (LinearLayout) v.findViewById(R.id.size_change_view);
        chooseSizeLayout.setOnTouchListener(shieldTouchListener);
        sizeTextView = (TextView) v.findViewById(R.id.video_size_change);
        sizeTextView.setOnClickListener(choiceSizeListener);
        size_change_100 = (TextView) v.findViewById(R.id.size_change_100);
        size_change_75 = (TextView) v.findViewById(R.id.size_change_75);
        size_change_50 = (TextView) v.findViewById(R.id.size_change_50);
        size_change_100.setOnClickListener(sizeChangeListener);
        size_change_75.setOnClickListener(sizeChangeListener);
        size_change_50.setOnClickListener(sizeChangeListener);
        // Size starts at the 100 option; changeSizeBtnBackground also copies its text into
        // sizeTextView.
        currentSize = size_change_100;
        changeSizeBtnBackground(size_change_100);
        // 暂停与继续
        pauseButton = (ImageButton) v.findViewById(R.id.video_play_pause);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseListener);
        }

        // 播放进度
        playProgress = (SeekBar) v.findViewById(R.id.video_play_seekbar);
        if (playProgress != null) {
            playProgress.setOnSeekBarChangeListener(seekListener);
            // Permille scale: setProgress writes position*1000/duration and seekListener maps it
            // back with duration*progress/1000.
            playProgress.setMax(1000);
        }
        // 音量设置
        soundImageView = (ImageView) v.findViewById(R.id.video_play_sound_icon);
        soundImageView.setOnClickListener(soundClickListener);
        volumeProgress = (SeekBar) v.findViewById(R.id.video_play_sound_show);
        volumeProgress.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
        // The bar's range equals the music stream's maximum, so progress values go straight to
        // setStreamVolume.
        volumeProgress.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeProgress.setProgress(volume);
        changeVolumeDrawable(volume);

        // 总时间
        totalTime = (TextView) v.findViewById(R.id.video_play_totalTime);
        // 当前时间
        currentTime = (TextView) v.findViewById(R.id.video_play_currentTime);
        // 设置显示时间的格式
        formatBuilder = new StringBuilder();
        // Shares formatBuilder; see stringForTime.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        mHandlerImg = (ImageView) v.findViewById(R.id.handler_img);

        mSlidingDrawer = (SlidingDrawer) v.findViewById(R.id.drawer);

        mSlidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                mHandlerImg.setImageResource(R.drawable.mp_episode_open);
            }
        });

        mSlidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                // When getAlbumStyle returns "1", the grid is scrolled to getEpisodePosition;
                // otherwise the list is.
                if (context.getAlbumStyle().equals("1")) {
                    episodeGridView.setSelection(context.getEpisodePosition());
                } else {
                    episodeListView.setSelection(context.getEpisodePosition());
                }
                mHandlerImg.setImageResource(R.drawable.mp_episode_close);
            }
        });

        skipBegin = (ImageView) v.findViewById(R.id.mp_skip_begin);
        skipEnd = (ImageView) v.findViewById(R.id.mp_skip_end);

        mDragTimeTextView = (TextView) v.findViewById(R.id.video_drag_time);
    }

    /**
     * Shows the bar for the default 5000 ms.
     */
    public void show() {
        show(sDefaultTimeout);
    }

    /**
     * Disables pause when the player cannot pause. IncompatibleClassChangeError is caught so that
     * a player class without canPause leaves the button as it is instead of throwing. Nothing here
     * enables the button again.
     */
    private void disableUnsupportedButtons() {
        try {
            if (pauseButton != null && !player.canPause()) {
                pauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * If the bar is not yet shown and an anchor is set, it refreshes progress and builds panel
     * params: top gravity, the anchor's width, and y = anchor screen top + anchor height -
     * WRAP_CONTENT (-2). For example, an anchor at 100 with height 600 gives y = 702. The decor is
     * added only if a window exists and the activity is not finishing. Every call then refreshes
     * the icon, starts the progress loop and restarts the fade timer.
     */
    public void show(int timeout) {
        if (!showing && anchor != null) {
            setProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            disableUnsupportedButtons();

            int[] anchorpos = new int[2];
            anchor.getLocationOnScreen(anchorpos);
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            p.gravity = Gravity.TOP;
            p.width = anchor.getWidth();
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.x = 0;
            p.y = anchorpos[1] + anchor.getHeight() - p.height;

            p.format = PixelFormat.TRANSLUCENT;
            p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            p.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            p.token = null;
            p.windowAnimations = 0;
            if (window != null)
                if (context != null && context instanceof Activity)
                    if (!((Activity) context).isFinishing())
                        windowManager.addView(decor, p);
            showing = true;
        }
        updatePausePlay();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = mHandler.obtainMessage(FADE_OUT);
        // A timeout of 0 queues no new fade, but it also leaves any fade already queued in place.
        if (timeout != 0) {
            // Removing before sending keeps at most one FADE_OUT pending, so each call restarts
            // the countdown rather than adding to it.
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops the progress loop, detaches the decor and collapses both popups. If the decor was not
     * attached, WindowManager throws IllegalArgumentException, which is logged, and showing is
     * cleared either way. A pending FADE_OUT is not removed.
     */
    public void hide() {
        if (anchor == null)
            return;

        if (showing) {
            try {
                mHandler.removeMessages(SHOW_PROGRESS);
                windowManager.removeView(decor);
                if (chooseCodeLayout != null) {
                    chooseCodeLayout.setVisibility(View.GONE);
                }
                if (chooseSizeLayout != null) {
                    chooseSizeLayout.setVisibility(View.GONE);
                }
            } catch (IllegalArgumentException ex) {
                Log.w("MediaController", "already removed");
            }
            showing = false;
        }
    }

    /**
     * Milliseconds to HH:MM:SS with the hours not wrapped. For example, 3725000 ms is 3725 s,
     * giving 01:02:05.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Returns the current position in ms, or 0 without touching the views when there is no player
     * or a drag is in progress. Position 150000 of 600000 sets the bar to 250, and a 40 percent
     * buffer sets the secondary progress to 400. With a duration of 0 the bar keeps its value, but
     * both time texts still update.
     */
    private int setProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();

        if (playProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                playProgress.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            playProgress.setSecondaryProgress(percent * 10);
        }

        if (totalTime != null)
            totalTime.setText("/" + stringForTime(duration));
        if (currentTime != null)
            currentTime.setText(stringForTime(position));

        return position;
    }

    // handler来处理是否显示
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
            case FADE_OUT:
                hide();
                break;
            case SHOW_PROGRESS:
                pos = setProgress();
                if (!dragging && showing && player.isPlaying()) {
                    msg = obtainMessage(SHOW_PROGRESS);
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Any touch that reaches this view restarts the 5000 ms timer; returning false leaves the
     * event unconsumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        show(sDefaultTimeout);
        return false;
    }

    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    /**
     * Headset hook, play/pause and space toggle playback only on the first ACTION_DOWN, but both
     * down and up show the bar; repeats fall through to the last branch. Media stop pauses a
     * playing player. Volume keys pass through without showing the bar. Back and menu hide it and
     * are reported handled, so super never sees them. Any other key shows the bar and goes to
     * super.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();

        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                doPauseResume();
            show(sDefaultTimeout);
            // have to check if passing here changed the focus somewhere
            if (pauseButton != null)
                pauseButton.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
                updatePausePlay();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // don't show the controls for volume adjustment
            handled = super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
        } else {
            show(sDefaultTimeout);
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Grays the previous quality button, makes the given one current and paints it red, so only
     * one is red at a time.
     */
    private void changeBtnBackground(TextView view) {
        if (currentCode != null) {
            currentCode.setTextColor(Color.GRAY);
        }
        currentCode = view;
        currentCode.setTextColor(Color.RED);
    }

    /**
     * The same single-selection swap for size, and the chosen option's text also becomes the size
     * label.
     */
    private void changeSizeBtnBackground(TextView view) {
        if (currentSize != null) {
            currentSize.setTextColor(Color.GRAY);
        }
        currentSize = view;
        currentSize.setTextColor(Color.RED);
        sizeTextView.setText(view.getText());
    }

    /**
     * Looks the size options up again by id and forces the 100 option back to selected, graying
     * the other two and resetting the label.
     */
    public void resetSizeBtnBackground() {
        TextView size_change_100 = (TextView) findViewById(R.id.size_change_100);
        TextView size_change_75 = (TextView) findViewById(R.id.size_change_75);
        TextView size_change_50 = (TextView) findViewById(R.id.size_change_50);

        size_change_75.setTextColor(Color.GRAY);
        size_change_50.setTextColor(Color.GRAY);
        size_change_100.setTextColor(Color.RED);
        sizeTextView.setText(size_change_100.getText());
        currentSize = size_change_100;
    }

    /**
     * Picks the pause background while playing and the play background otherwise; the player must
     * be set once the views are bound.
     */
    private void updatePausePlay() {
        if (root == null || pauseButton == null) {
            return;
        }

        if (player.isPlaying()) {
            pauseButton.setBackgroundResource(R.drawable.video_play_controller_pause);
        } else {
            pauseButton.setBackgroundResource(R.drawable.video_play_controller_play);
        }
    }

    /**
     * Toggles between pause and start based on isPlaying, then syncs the icon.
     */
    private void doPauseResume() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePausePlay();
    }

    /**
     * Applies the flag to the sound, pause and seek controls, then reapplies the canPause check,
     * so enabling never turns on pause for a player that cannot pause.
     */
    public void setEnabled(boolean enabled) {
        if (soundImageView != null) {
            soundImageView.setEnabled(enabled);
        }
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (playProgress != null) {
            playProgress.setEnabled(enabled);
        }
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    // 按下时隐藏控制栏
    private OnTouchListener mTouchListener = new OnTouchListener() {

        // Returns false, so the touch keeps going after the hide.
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (showing) {
                    hide();
                }
            }
            return false;
        }
    };

    /**
     * Consumes every touch, so taps on the bars and popups do not fall through to the decor
     * listener that hides the bar.
     */
    private OnTouchListener shieldTouchListener = new OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    // /////////////////////////////////////////////////////////声音屏蔽控制///////////////////////////////////////////////////////
    private OnClickListener soundClickListener = new OnClickListener() {

        // Mute toggle. At volume 0 it restores savedVolume, or 1 if none was saved, and sets the
        // ringer to normal; otherwise it saves the volume, sets it to 0 and silences the ringer.
        // For example, 7 is muted to 0, and the next click brings back 7.
        public void onClick(View v) {
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume == 0) {
                if (savedVolume == 0) {
                    savedVolume = 1;
                }
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                volumeProgress.setProgress(savedVolume);
                changeVolumeDrawable(savedVolume);
            } else {
                // 录制之前音量，变成0，
                savedVolume = volume;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                volumeProgress.setProgress(0);
                changeVolumeDrawable(0);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener = new OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Only drags by the user write to AudioManager; setProgress calls from updateAudio or the
        // mute toggle arrive with fromuser false. A silent or vibrate ringer is switched to normal
        // before the volume is set.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (fromuser) {
                if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                        || mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                changeVolumeDrawable(progress);
            }
        }
    };

    /**
     * Syncs the bar and icon to a volume changed elsewhere, without writing to AudioManager.
     */
    public void updateAudio(int volume) {
        if (volumeProgress != null) {
            volumeProgress.setProgress(volume);
            changeVolumeDrawable(volume);
        }
    }

    /**
     * Splits the range into thirds of the stream maximum. With a maximum of 15 the stage is 5: 0
     * gives zero, 1 to 4 give one, 5 to 9 give two, and 10 to 15 give three.
     */
    private void changeVolumeDrawable(int volumeId) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int stage = maxVolume / 3;

        if (volumeId <= 0) {
            soundImageView.setImageResource(R.drawable.mp_sound_zero);
        } else {
            if (volumeId < stage) {
                soundImageView.setImageResource(R.drawable.mp_sound_one);
            } else if (volumeId < 2 * stage) {
                soundImageView.setImageResource(R.drawable.mp_sound_two);
            } else {
                soundImageView.setImageResource(R.drawable.mp_sound_three);
            }
        }
    }

    private OnClickListener downloadClickListener = new OnClickListener() {

        public void onClick(View v) {
            if (mDownState != 1) {
                context.doDownload();
            }
        }
    };

    private OnClickListener backClickListener = new OnClickListener() {

        public void onClick(View v) {
            context.doFinish();
        }
    };

    private OnClickListener collectionListener = new OnClickListener() {

        public void onClick(View v) {
            context.doCollectAlbum();
        }
    };

    private OnClickListener shareListener = new OnClickListener() {

        public void onClick(View v) {
            context.doShare();
        }
    };

    private OnClickListener pauseListener = new OnClickListener() {

        public void onClick(View v) {
            doPauseResume();
            show(sDefaultTimeout);
        }
    };

    /**
     * Places the quality popup from speedTextView's right edge plus codeTextView's left edge, at a
     * fixed dip top margin, then toggles it between shown and gone.
     */
    private OnClickListener choiceCodeListener = new OnClickListener() {

        public void onClick(View v) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseCodeLayout.getLayoutParams();
            params.leftMargin = speedTextView.getRight() + codeTextView.getLeft();
            params.topMargin = UIs.dipToPx(580);
            chooseCodeLayout.setLayoutParams(params);
            if (chooseCodeLayout.getVisibility() == View.GONE) {
                chooseCodeLayout.setVisibility(View.VISIBLE);
            } else {
                chooseCodeLayout.setVisibility(View.GONE);
            }
        }
    };

    private OnClickListener codeChangeListener = new OnClickListener() {

        // A click on the already selected quality does nothing. Otherwise it moves the highlight,
        // hides the bar (which also collapses the popup) and passes the clicked view's id, h_code
        // or l_code, to the activity.
        public void onClick(View v) {
            if (currentCode != v) {
                changeBtnBackground((TextView) v);
                hide();
                if (context != null && context instanceof PlayActivity) {
                    PlayActivity mPlayActivity = context;
                    mPlayActivity.changeCode(v.getId());
                }
            }
        }
    };

    private OnClickListener choiceSizeListener = new OnClickListener() {

        public void onClick(View v) {
            // Same placement as the quality popup, measured from codeTextView's right edge plus
            // sizeTextView's left edge, shifted back 5 dip.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseSizeLayout.getLayoutParams();
            params.leftMargin = codeTextView.getRight() + sizeTextView.getLeft() - UIs.dipToPx(5);
            params.topMargin = UIs.dipToPx(580);
            chooseSizeLayout.setLayoutParams(params);
            if (chooseSizeLayout.getVisibility() == View.GONE) {
                chooseSizeLayout.setVisibility(View.VISIBLE);
            } else {
                chooseSizeLayout.setVisibility(View.GONE);
            }
        }
    };

    private OnClickListener sizeChangeListener = new OnClickListener() {

        public void onClick(View v) {
            // Same flow as the quality choice: an unchanged choice is ignored, and a new one
            // updates the label, hides the bar and passes the option's id to changeSize.
            if (currentSize != v) {
                changeSizeBtnBackground((TextView) v);
                hide();
                if (context != null && context instanceof PlayActivity) {
                    PlayActivity mPlayActivity = context;
                    mPlayActivity.changeSize(v.getId());
                }
            }
        }
    };

    private OnClickListener airplayClickListener = new OnClickListener() {

        public void onClick(View v) {
        }
    };

    private OnTouchListener listviewTouchListener = new OnTouchListener() {

        // While a finger is down or moving in an episode list, the pending FADE_OUT is removed so
        // the bar stays up. On up, cancel or any other action, a new 5000 ms fade is armed in
        // place of any pending one.
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 按下或移动时，媒体控制栏不自动消失
                mHandler.removeMessages(FADE_OUT);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                Message msg = mHandler.obtainMessage(FADE_OUT);
                mHandler.removeMessages(FADE_OUT);
                mHandler.sendMessageDelayed(msg, 5000);
                break;
            }
            return false;// 不能返回true
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new OnSeekBarChangeListener() {

        // Shows the bar with a one-hour timeout so it cannot fade during the drag, sets dragging
        // and stops the progress loop so the bar does not fight the finger.
        public void onStartTrackingTouch(SeekBar bar) {
            show(3600000);

            dragging = true;

            mHandler.removeMessages(SHOW_PROGRESS);
            mDragTimeTextView.setVisibility(VISIBLE);
        }

        @SuppressLint("NewApi")
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }

            long duration = player.getDuration();
            long newposition = duration * progress / 1000L;
            player.seekTo((int) newposition);
            String time = stringForTime((int) newposition);
            if (currentTime != null)
                currentTime.setText(time);
            // 拖动播放时
            if (fromuser) {
                // 错误补偿，第一个取得最小值
                if (progress < PlayActivity.errorTime) {
                    PlayActivity.errorTime = progress;
                }

                PlayActivity.errorTime2 = progress;
            }
            setDragTimePosition(progress, time);
        }

        // Clears dragging first so setProgress updates again, restarts the 5000 ms fade, hides the
        // drag label and restarts the progress loop.
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            setProgress();
            updatePausePlay();
            show(sDefaultTimeout);
            // 拖动完成，隐藏拖动时间
            mDragTimeTextView.setVisibility(GONE);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Puts the drag label at the thumb's x, bar width * progress / 1000 (for example, 800 wide at
     * 250 gives 200), minus an offset from resources; its top is the display height minus 150,
     * minus another resource offset.
     */
    private void setDragTimePosition(int progress, String time) {
        int width = playProgress.getWidth();
        int height = windowManager.getDefaultDisplay().getHeight() - 150;
        int left = (int) (width * progress / 1000L);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDragTimeTextView.getLayoutParams();
        params.leftMargin = left - getResources().getInteger(R.integer.drag_text_left);
        params.topMargin = height - getResources().getInteger(R.integer.drag_text_top);
        mDragTimeTextView.setLayoutParams(params);
        mDragTimeTextView.setText(time);
    }
    
    /**
     * INVISIBLE hides the share button for VIP users but keeps its space, so the other top-bar
     * buttons do not shift.
     */
    public void setVip(boolean isVip) {
    	//vip屏蔽屏幕分享功能
    	shareView.setVisibility(isVip?View.INVISIBLE:View.VISIBLE);
	}

}
