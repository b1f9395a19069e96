/*
 * Downloads a subtitle file, parses it when it is ASS, and a background thread draws the dialogues
 * active at the current playback time onto a SubtitleCanvas. init must run first to create the
 * canvas and set the video view and time listener. parse(Uri) downloads and then parses; start
 * launches the thread, which waits on the canvas monitor until parse has built the AssModel.
 * Because mSubtitleType starts at 0, start may come before parsing ends. Each 100 ms tick the
 * thread reads the time, keeps mDialoguesToDraw matching the active dialogues and redraws only on
 * change; volatile stop and pause flags end the loop, and onDestory drops the canvas and the
 * singleton.
 */
package com.letv.core.subtitle.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.letv.core.BaseApplication;
import com.letv.core.download.file.FileDownloader;
import com.letv.core.subtitle.ass.AssModel;
import com.letv.core.subtitle.ass.AssParser;
import com.letv.core.subtitle.ass.Dialogue;
import com.letv.core.subtitle.canvas.SubtitleCanvas;
import com.letv.core.utils.DownloadUtils;
import com.letv.core.utils.LogInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class SubtitleRenderManager {
    private static final String SUBTITLE_FILE_SAVE_DIR = "subtitles";
    /**
     * Tick length in ms; the loop sleeps a literal 100 instead of reading this constant.
     */
    public static final int SUBTITLE_RENDER_INTERVAL = 100;
    private static SubtitleRenderManager instance = null;
    private AssModel mAssModel;
    private SubtitleCanvas mCanvas;
    private ViewGroup mCanvasParent;
    /**
     * Bound to the Looper of the thread that builds the singleton; restart posts its delayed start
     * here.
     */
    private Handler mHandler = new Handler();
    private SubtitleRenderListener mListener;
    private boolean mSubtitleChanged = false;
    /**
     * 0 for ass, 1 for srt, 2 for sub, -1 otherwise, set by generateFileType; only 0 is parsed and
     * rendered.
     */
    private int mSubtitleType;
    private MediaController.MediaPlayerControl mVideoView;
    /**
     * start compares it with 0, SOURCE.ONLINE's value; it is also passed to SubtitleCanvas.draw.
     */
    public int mSource = 0;
    /**
     * One of the OWNER values, passed to SubtitleCanvas.draw; setOwner restarts the thread when it
     * changes.
     */
    public int mOwner = 0;
    /**
     * Dialogues currently on screen; the render thread changes and draws it only while holding its
     * monitor.
     */
    private ArrayList<Dialogue> mDialoguesToDraw = new ArrayList();
    /**
     * True from just before the thread starts until it exits on stop or pause, which keeps a
     * second thread from starting.
     */
    private volatile boolean mIsThreadRunning = false;
    private boolean mIsEnabled = true;
    /**
     * Both flags are polled once per tick, and reset clears both.
     */
    private volatile boolean mPauseThread = false;
    private volatile boolean mStopThread = false;

    public interface Callback {
        void execute();
    }

    public interface OWNER {
        public static final int SCREEN_FULL = 1;
        public static final int SCREEN_HALF = 0;
        public static final int SCREEN_WINDOW = 2;
    }

    public interface SOURCE {
        public static final int OFFLINE = 1;
        public static final int ONLINE = 0;
    }

    public interface SubtitleRenderListener {
        long getVideoCurrTime();
    }

    private SubtitleRenderManager() {
    }

    /**
     * Any earlier canvas is detached first, so only one is attached.
     */
    private void createCanvas(Context context, ViewGroup viewGroup) {
        removeCanvas();
        LogInfo.log("SubtitleTrace", "重新创建画布");
        this.mCanvas = new SubtitleCanvas(context);
        this.mCanvas.attachParent(viewGroup);
        this.mCanvasParent = viewGroup;
    }

    /**
     * mVideoView is only checked for null, so init must have set it.
     */
    private void drawAssSubtitle() {
        if (this.mIsThreadRunning) {
            // a start takes back a stop or pause asked while the running thread waits or draws
            reset(false);
        }
        // When a thread was running, it carries on with the flags just cleared and no second
        // thread is created.
        if (this.mVideoView == null || this.mIsThreadRunning) {
            LogInfo.log("SubtitleTrace", "字幕线程已经启动，返回");
            return;
        }
        this.mIsThreadRunning = true;
        // Empties leftover dialogues and restores the canvas before the new thread draws.
        reset(true);
        LogInfo.log("SubtitleTrace", "字幕线程-启动");
        new Thread(new Runnable() {
            public void run() {
                // wait until parse() has built the AssModel and notifies on the canvas
                if (SubtitleRenderManager.this.mCanvas != null) {
                    // The null check and the wait share the monitor that parse holds while
                    // assigning mAssModel and calling notify, so a model built earlier is seen and
                    // no notify slips in between check and wait.
                    synchronized (SubtitleRenderManager.this.mCanvas) {
                        try {
                            if (SubtitleRenderManager.this.mAssModel == null) {
                                LogInfo.log("SubtitleTrace", "等待 AssModel 构建完成...");
                                // Parse also notifies on failure; mAssModel may then still be
                                // null, and findDialogues returns null on each tick.
                                SubtitleRenderManager.this.mCanvas.wait();
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
                LogInfo.log("SubtitleTrace", "结束等待，开始字幕绘制循环...");
                while (true) {
                    // Stop wins when stop and pause are both set.
                    if (SubtitleRenderManager.this.mStopThread) {
                        SubtitleRenderManager.this.removeAllSubtitle();
                        LogInfo.log("SubtitleTrace", "字幕线程-终止");
                        break;
                    } else if (SubtitleRenderManager.this.mPauseThread) {
                        LogInfo.log("SubtitleTrace", "字幕线程-暂停");
                        // Pause leaves mDialoguesToDraw as is; the next start's reset(true) clears
                        // it.
                        SubtitleRenderManager.this.reset(false);
                        SubtitleRenderManager.this.mIsThreadRunning = false;
                        return;
                    } else {
                        SubtitleRenderManager.this.mSubtitleChanged = false;
                        // Without a listener the time falls back to 0.
                        long currentTime = SubtitleRenderManager.this.mListener == null ? 0 : SubtitleRenderManager.this.mListener.getVideoCurrTime();
                        ArrayList findDialogues = SubtitleRenderManager.this.findDialogues(currentTime);
                        // Used only in the log line below; it formats the millisecond value as a
                        // time of day in the default time zone.
                        String format = new SimpleDateFormat("HH:mm:ss").format(Long.valueOf(currentTime));
                        synchronized (SubtitleRenderManager.this.mDialoguesToDraw) {
                            if (findDialogues == null || findDialogues.size() == 0) {
                                // No active dialogue always triggers a redraw after the expiry
                                // pass below.
                                SubtitleRenderManager.this.mSubtitleChanged = true;
                            } else {
                                Iterator it = findDialogues.iterator();
                                while (it.hasNext()) {
                                    Dialogue dialogue = (Dialogue) it.next();
                                    boolean alreadyDrawn = false;
                                    Iterator it2 = SubtitleRenderManager.this.mDialoguesToDraw.iterator();
                                    while (it2.hasNext()) {
                                        Dialogue dialogue2 = (Dialogue) it2.next();
                                        // Dialogues match on equal start and end ms, not text.
                                        // Example: a 1000–3000 ms dialogue already listed at time
                                        // 1500 is not added again and causes no redraw by itself.
                                        if (dialogue2.mStart.mMilliseconds == dialogue.mStart.mMilliseconds && dialogue2.mEnd.mMilliseconds == dialogue.mEnd.mMilliseconds) {
                                            alreadyDrawn = true;
                                            break;
                                        }
                                    }
                                    if (!alreadyDrawn) {
                                        SubtitleRenderManager.this.mDialoguesToDraw.add(dialogue);
                                        SubtitleRenderManager.this.mSubtitleChanged = true;
                                    }
                                }
                            }
                            // Runs even when nothing new was found, so dialogues whose window has
                            // passed leave the screen.
                            SubtitleRenderManager.this.removeExpiredSubtitle(currentTime, SubtitleRenderManager.this.mDialoguesToDraw);
                            if (SubtitleRenderManager.this.mSubtitleChanged && SubtitleRenderManager.this.mCanvas != null) {
                                LogInfo.log("subtitle", "时刻: " + format);
                                SubtitleRenderManager.this.mCanvas.draw(SubtitleRenderManager.this.mDialoguesToDraw, SubtitleRenderManager.this.mSource, SubtitleRenderManager.this.mOwner);
                            }
                        }
                        try {
                            // Interrupts are ignored; only the stop or pause flag ends the loop.
                            Thread.sleep(100);
                        } catch (InterruptedException e2) {
                        }
                    }
                }
                // After a stop this clears the flags and the dialogue list, and marks the thread
                // gone so start can launch a new one.
                SubtitleRenderManager.this.reset(true);
                SubtitleRenderManager.this.mIsThreadRunning = false;
            }
        }).start();
    }

    /**
     * Returns the text after the last '.', or the whole path when there is no dot (lastIndexOf
     * gives -1, so substring(0)); null or empty input gives null. Example: ".../x.ass" gives
     * "ass".
     */
    private String extractPostfix(String path) {
        String postfix = null;
        if (!TextUtils.isEmpty(path)) {
            postfix = path.substring(path.lastIndexOf(".") + 1);
        }
        return postfix;
    }

    /**
     * Collects dialogues with start <= time <= end, or returns null when none match or no model
     * exists. Breaking at the first later start assumes mDialoguesMap iterates in ascending start
     * order. Example: starts 0, 2000, 5000 at time 2500 stop the scan at 5000.
     */
    private ArrayList<Dialogue> findDialogues(long time) {
        if (this.mAssModel == null || this.mAssModel.mDialoguesMap == null) {
            return null;
        }
        ArrayList<Dialogue> arrayList = null;
        for (Integer key : this.mAssModel.mDialoguesMap.keySet()) {
            Dialogue dialogue = this.mAssModel.mDialoguesMap.get(key);
            int start = dialogue.mStart.mMilliseconds;
            if (time < ((long) start)) {
                break;
            } else if (time >= ((long) start) && time <= ((long) dialogue.mEnd.mMilliseconds)) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(dialogue);
            }
        }
        return arrayList;
    }

    /**
     * Case-insensitive: "ASS" gives 0, "srt" 1, "sub" 2; any other suffix is logged and, like null
     * or empty, gives -1.
     */
    private int generateFileType(String postfix) {
        int type = -1;
        if (!TextUtils.isEmpty(postfix)) {
            if (postfix.equalsIgnoreCase("ass")) {
                type = 0;
            } else if (postfix.equalsIgnoreCase("srt")) {
                type = 1;
            } else if (postfix.equalsIgnoreCase("sub")) {
                type = 2;
            } else {
                LogInfo.log("SubtitleTrace", "错误的文件后缀名，不做解析");
            }
        }
        return type;
    }

    /**
     * Synchronized lazy creation; onDestory nulls instance, so the next call builds a fresh
     * manager with default fields.
     */
    public static synchronized SubtitleRenderManager getInstance() {
        if (instance == null) {
            instance = new SubtitleRenderManager();
        }
        return instance;
    }

    private void removeAllSubtitle() {
        if (this.mCanvas != null) {
            this.mCanvas.clear();
        }
    }

    /**
     * Detaches the canvas from its parent and drops both references; init creates a new one.
     */
    private void removeCanvas() {
        if (this.mCanvas != null) {
            LogInfo.log("SubtitleTrace", "清空画布");
            this.mCanvas.clear();
            if (this.mCanvasParent != null) {
                this.mCanvasParent.removeView(this.mCanvas);
            }
            this.mCanvasParent = null;
            this.mCanvas = null;
        }
    }

    /**
     * Removes each dialogue whose open interval (start, end) no longer contains time and flags a
     * redraw; the caller holds the list's monitor.
     */
    private void removeExpiredSubtitle(long time, ArrayList<Dialogue> arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Dialogue dialogue = (Dialogue) it.next();
            if (time >= ((long) dialogue.mEnd.mMilliseconds) || time <= ((long) dialogue.mStart.mMilliseconds)) {
                it.remove();
                this.mSubtitleChanged = true;
            }
        }
    }

    /**
     * Always clears both thread flags, which cancels a pending stop or pause; with clearDialogues
     * it also empties the on-screen list and restores the canvas.
     */
    private void reset(boolean clearDialogues) {
        this.mStopThread = false;
        this.mPauseThread = false;
        if (clearDialogues) {
            if (this.mDialoguesToDraw != null) {
                this.mDialoguesToDraw.clear();
            }
            if (this.mCanvas != null) {
                this.mCanvas.restore();
            }
        }
    }

    /**
     * Must run before start, which needs mVideoView, and before parse, which skips ASS parsing
     * when there is no canvas.
     */
    public void init(Context context, ViewGroup viewGroup, MediaController.MediaPlayerControl mediaPlayerControl, SubtitleRenderListener subtitleRenderListener) {
        LogInfo.log("SubtitleTrace", "字幕画布初始化");
        createCanvas(context, viewGroup);
        setVideoView(mediaPlayerControl);
        this.mListener = subtitleRenderListener;
        reset(true);
    }

    public void onDestory() {
        reset(true);
        // reset(true) just cleared mStopThread, so the flag must be set after it for a running
        // thread to stop on its next tick.
        this.mStopThread = true;
        removeCanvas();
        this.mVideoView = null;
        this.mListener = null;
        instance = null;
    }

    /**
     * Only an existing file is typed, and only ASS with a canvas present is parsed. Parsing and
     * notify happen under the canvas monitor, so a waiting render thread wakes with the model
     * ready; notify wakes a single waiter.
     */
    public void parse(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            this.mSubtitleType = generateFileType(extractPostfix(path));
            switch (this.mSubtitleType) {
                case 0:
                    if (this.mCanvas != null) {
                        try {
                            synchronized (this.mCanvas) {
                                this.mAssModel = new AssParser().parse(file);
                                LogInfo.log("SubtitleTrace", "字幕解析完成，发送通知消息...");
                                this.mCanvas.notify();
                            }
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The waiter is woken on failure too, so it does not block forever;
                            // mAssModel keeps its earlier value.
                            SubtitleCanvas canvas = this.mCanvas;
                            if (canvas != null) {
                                synchronized (canvas) {
                                    canvas.notify();
                                }
                            }
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void restart() {
        LogInfo.log("SubtitleTrace", "字幕线程 restart() 调用stop()");
        stop();
        // The 200 ms delay is longer than one 100 ms tick, giving the old thread time to see
        // mStopThread and exit. If it is still running, start's reset(false) cancels the stop and
        // that thread carries on.
        this.mHandler.postDelayed(new Runnable() {
            public void run() {
                LogInfo.log("SubtitleTrace", "切换字幕，restart()调用start()");
                SubtitleRenderManager.this.start();
            }
        }, 200);
    }

    public void setOwner(int owner) {
        // Restarts only on a real change; the owner value is read on each draw.
        if (owner != this.mOwner) {
            this.mOwner = owner;
            LogInfo.log("SubtitleTrace", "33333 restart()");
            restart();
        }
    }

    public void start() {
        // An online source needs SubtitleInfoManager's code list to exist. setEnabled(false),
        // which SubtitleInfoManager applies for "1111", keeps the thread from starting, and only
        // type 0 launches it.
        if (this.mSource == 0 && SubtitleInfoManager.getInstance().getCodeList() == null) {
            LogInfo.log("SubtitleTrace", "语言列表为空，直接返回");
        } else if (this.mIsEnabled) {
            switch (this.mSubtitleType) {
                case 0:
                    drawAssSubtitle();
                    return;
                default:
                    return;
            }
        } else {
            LogInfo.log("SubtitleTrace", "用户设置了<无字幕>，不启动绘制线程");
        }
    }

    public void stop() {
        LogInfo.log("SubtitleTrace", "调用 stop()");
        // The canvas is cleared at once; the thread sees the flag within a tick, clears again and
        // resets.
        if (this.mCanvas != null) {
            this.mCanvas.clear();
        }
        this.mStopThread = true;
    }

    /**
     * Downloads into the subtitles folder under the download location, taking the file name from
     * the text after the URL's last '/'. On success it parses the path returned by
     * FileDownloader.getFilePath for that name; download errors and parse IOExceptions are
     * ignored.
     */
    public void parse(Uri uri) {
        if (uri != null) {
            final String uri2 = uri.toString();
            if (uri2.length() > 0) {
                LogInfo.log("SubtitleTrace", "开始下载字幕：" + uri2);
                Context applicationContext = BaseApplication.getInstance().getApplicationContext();
                final String filePath = FileDownloader.getInstance().getFilePath(applicationContext, uri2.substring(uri2.lastIndexOf("/") + 1));
                FileDownloader.getInstance().download(uri2, null, DownloadUtils.getDownloadLocation(applicationContext) + "/subtitles/", new FileDownloader.OnDownloaderState() {
                    public void onError() {
                    }

                    public void onSuccess() {
                        try {
                            LogInfo.log("SubtitleTrace", "解析字幕开始...");
                            SubtitleRenderManager.this.parse(filePath);
                            LogInfo.log("SubtitleTrace", "解析字幕完成...");
                        } catch (IOException e) {
                        }
                    }
                });
            }
        }
    }

    private void setVideoView(MediaController.MediaPlayerControl mediaPlayerControl) {
        this.mVideoView = mediaPlayerControl;
    }

    public void pause() {
        // Takes effect at the next tick: the thread exits but keeps its dialogues, and a later
        // start begins a fresh thread.
        this.mPauseThread = true;
    }

    public void setEnabled(boolean enabled) {
        // Read only in start; it does not stop a thread that is already running.
        this.mIsEnabled = enabled;
    }

    public void setSubtitleSource(int source) {
        this.mSource = source;
    }
}
