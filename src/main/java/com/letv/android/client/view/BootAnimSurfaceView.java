/*
 * Plays a start-up animation on a translucent surface that sits above the window. A loader thread
 * feeds logo drawables into a bounded queue, while a drawing thread renders about one frame every
 * 33 ms. Each frame first shows a queued logo at its start spot, then slides the logo to a smaller
 * spot near the bottom while the wave animator draws, then fades everything out over 15 frames.
 * The loader and drawing threads share the queue and loadedCount under the holder's lock. The
 * drawing thread is paused and resumed through its own monitor by surface callbacks and by the ad
 * and disappear methods. Progress is reported to an AnimListener, which must be set before drawing
 * begins, because drawFrame and showContent call it without a null check.
 */
package com.letv.android.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.pad.R;
import com.letv.core.config.LetvConfig;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 开机加载动画的自定义view，时间点如下： --> 动画开始执行 --> 动画执行完毕 --> 是否有广告？有广告，广告展示完毕； 无广告，渐隐至透明 --> SurfaceView自定义内容（播放器）展示
 */
public class BootAnimSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

	/**
	 * Logo frames drawn in the first phase. frameCount and loadedCount are compared with its
	 * length, so with one entry the logo phase lasts a single frame.
	 */
	private static int[] logoFrames = {R.drawable.logo_00053};
    private static int[] waveFrames = new int[]{R.drawable.wave_00001,
            R.drawable.wave_00002,
            R.drawable.wave_00003,
            R.drawable.wave_00004,
            R.drawable.wave_00005,
            R.drawable.wave_00006,
            R.drawable.wave_00007,
            R.drawable.wave_00008,
            R.drawable.wave_00009,
            R.drawable.wave_00010,
            R.drawable.wave_00011,
            R.drawable.wave_00012,
            R.drawable.wave_00013,
            R.drawable.wave_00014,
            R.drawable.wave_00015,
            R.drawable.wave_00016,
            R.drawable.wave_00017,
            R.drawable.wave_00018,
            R.drawable.wave_00019,};
    /**
     * Number of moving frames. moveCount runs from 1 up to this value (19), and the text elements
     * fade in over its last four steps.
     */
    private static final int waveFrameCount = waveFrames.length;
    /**
     * Time between the last two logo loads, written only by the loader thread.
     */
    long frameInterval;
    long lastFrameTime;
    /**
     * Current logo bounds, set on each logo or moving frame and passed to setBounds.
     */
    int drawLeft;
    int drawTop;
    int drawRight;
    int drawBottom;
    private final String logTag = "boot_anim";
    private final SurfaceHolder holder;
    private DrawThread drawThread;
    private Thread loaderThread;
    /**
     * True between surfaceCreated and surfaceDestroyed. The ad and disappear handlers only stop or
     * resume the thread while it is true.
     */
    private boolean surfaceAlive = false;
    private Drawable currentDrawable;
    private boolean hasAd = true;
    private int frameCount = 0;
    /**
     * Logo frames loaded but not yet drawn. The loader stops adding at queueLimit and is woken by
     * drawFrame once fewer than 12 remain.
     */
    private ConcurrentLinkedQueue<Drawable> frameQueue = new ConcurrentLinkedQueue<Drawable>();
    private int queueLimit = 20;
    /**
     * Index of the next logo frame to load. Setting it to logoFrames.length under the holder lock
     * makes the loader's loop end.
     */
    private int loadedCount;
    /**
     * Set once the surface exists, and used by showContent to detect that it was called too late.
     */
    private boolean hasBeenCreated = false;
    private int moveCount = 0;
    /**
     * One-shot guard shared by pauseOnDisappear and resumeOnDisappear, also read by surfaceCreated
     * before the first start.
     */
    private boolean disappeared = false;
    private View contentView;
    /**
     * Fade frames drawn so far, from 0 to 15. Reaching 15 ends the animation.
     */
    private int fadeCount = 0;
    /**
     * Loads logo drawables one at a time into frameQueue while the queue is below queueLimit.
     * Otherwise it waits on the holder until drawFrame or surfaceCreated notifies it.
     */
    Runnable loaderTask = new Runnable() {

        @Override
        public void run() {
            while (logoFrames.length > loadedCount) {
                synchronized (holder) {
                    if (frameQueue.size() < queueLimit) {
                        if (loadedCount >= logoFrames.length) {
                            // 如果loadedCount==sum，表示resources已经释放，终止循环
                            return;
                        }
                        Drawable logoDrawable = getResources().getDrawable(logoFrames[loadedCount]);
                        frameInterval = System.currentTimeMillis() - lastFrameTime;
                        lastFrameTime = System.currentTimeMillis();
                        frameQueue.offer(logoDrawable);
                        loadedCount++;
                    } else {
                        try {
                            // The wait releases the holder lock, so drawFrame, clearFrames and
                            // release can take it meanwhile.
                            holder.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };
    private FrameAnimator frameAnimator;
    private int screenHeight;
    /**
     * Ratio of the screen width to the 750-pixel reference layout. Horizontal positions and text
     * sizes scale by it.
     */
    private float scale;
    private int startTop;
    private int startLeft;
    private int startRight;
    private int startBottom;
    private int endTop;
    private int endLeft;
    private int endRight;
    private int endBottom;
    private int sloganLeft;
    private int sloganTop;
    private int sloganRight;
    private int sloganBottom;
    private Paint copyrightPaint;
    private Rect copyrightRect;
    private Paint linePaint;
    private Rect lineRect;
    private Paint versionPaint;
    private Rect versionRect;
    private Paint maskPaint;
    private Rect maskRect;
    private Drawable adPlaceholder;
    private AnimListener listener;

    public BootAnimSurfaceView(Context context) {
        this(context, null);
    }

    public BootAnimSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Computes all positions from a 750 by 1334 reference layout. On a screen of exactly that size
     * both ratios are 1, so the logo starts at (135, 557, 617, 673). It ends at 0.65 times that
     * size, centred at (219, 1166, 532, 1241), with the slogan at (243, 1255, 506, 1277).
     */
    public BootAnimSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenHeight = UIsUtils.getScreenHeight();
        int screenWidth = UIsUtils.getScreenWidth();
        // 计算logo位置
        float verticalScale = screenHeight / 1334.f;
        scale = screenWidth / 750.f;
        startTop = (int) (557 * verticalScale);
        startLeft = (int) (135 * scale);
        startRight = startLeft + (int) (482 * scale);
        startBottom = startTop + (int) (116 * verticalScale);

        endTop = (int) (1166 * verticalScale);
        endLeft = screenWidth/2 - (int) (482 * scale * 0.65) / 2;
        endRight = endLeft + (int) (482 * scale * 0.65);
        endBottom = endTop + (int) (116 * scale * 0.65);

        sloganLeft = screenWidth/2 - (int) (441 * scale * 0.6) / 2;
        sloganTop = endBottom + (int) (14 * scale);
        sloganRight = screenWidth/2 + (int) (437 * scale * 0.6) / 2;
        sloganBottom = sloganTop + (int) (22 * scale);


        copyrightPaint = new Paint();
        copyrightRect = new Rect((int) (80 * scale), (int) (1300 * verticalScale), (int) (606 * scale), (int) (1318 * verticalScale));

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.letv_color_14000000));
        linePaint.setStrokeWidth(1);
        lineRect = new Rect((int) (612 * scale), (int) (1300 * verticalScale), (int) (612 * scale), (int) (1316 * verticalScale));

        versionPaint = new Paint();
        versionRect = new Rect((int) (624 * scale), (int) (1300 * verticalScale), (int) (680 * scale), (int) (1318 * verticalScale));
        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(com.letv.lepaysdk.R.color.letv_color_ffffffff));
        // The white mask covers the bottom 13 percent of the screen and the ad placeholder covers
        // the top 87 percent, so the two meet at the same row.
        maskRect = new Rect(0, (int) (screenHeight * 0.87f), screenWidth, screenHeight);

        holder = getHolder();

        holder.addCallback(this);
        // Keeps the surface above the window so the animation covers other content. The
        // translucent format lets cleared pixels show what is underneath.
        setZOrderOnTop(true);
        setOnTouchListener(this);
        holder.setFormat(PixelFormat.TRANSLUCENT);

        adPlaceholder = getResources().getDrawable(R.drawable.ad_replacement);
        adPlaceholder.setBounds(0, 0, screenWidth, (int) (screenHeight * 0.87f));
        // In quick start the queue holds one frame and loading begins at the last logo frame, so
        // only that frame is loaded.
        if (MainActivity.getInstance().isQuickStart()) {
            queueLimit = 1;
            loadedCount = logoFrames.length - 1;
        }
        frameAnimator = new FrameAnimator(context, 14, waveFrames);
        loaderThread = new Thread(loaderTask);
        drawThread = new DrawThread();
        // Only the loader starts here. The drawing thread starts in surfaceCreated, once a canvas
        // can be locked.
        loaderThread.start();
    }

    /**
     * A fade of -1 means no override, so the drawable keeps its current alpha. mutate lets the
     * alpha change apply to this drawable without altering state shared with other drawables from
     * the same resource.
     */
    private void drawAdPlaceholder(Canvas canvas, int fade) {
        if (fade != -1) {
            adPlaceholder.mutate().setAlpha(fade);
        }
        adPlaceholder.draw(canvas);
    }

    private void drawMask(Canvas canvas, int fade) {
        if (fade != -1) {
            maskPaint.setAlpha(fade);
        }
        canvas.drawRect(maskRect, maskPaint);
    }

    private void drawCopyright(Canvas canvas, int fade, int moveCount) {
        copyrightPaint.setColor(getResources().getColor(R.color.letv_color_ffcccccc));
        // During the last four moving frames the alpha ramps up: moveCount 16, 17, 18 and 19 give
        // 66, 129, 192 and 255. A fade value then replaces it.
        if (moveCount > waveFrameCount - 4) {
            copyrightPaint.setAlpha(255 - (waveFrameCount - moveCount) * 63);
        }
        if (fade != -1) {
            copyrightPaint.setAlpha(fade);
        }
        copyrightPaint.setTextSize(18 * scale);
        copyrightPaint.setStyle(Paint.Style.FILL);
        copyrightPaint.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics fontMetrics = copyrightPaint.getFontMetrics();
        float topMetrics = fontMetrics.top;
        float bottomMetrics = fontMetrics.bottom;
        // Centres the text vertically in its rectangle. The font's top is negative and its bottom
        // positive, so subtracting their mean from the centre gives the baseline.
        int baseLineY = (int) (copyrightRect.centerY() - topMetrics / 2 - bottomMetrics / 2);
        canvas.drawText(getResources().getString(R.string.copyright), copyrightRect.right, baseLineY, copyrightPaint);
    }

    private void drawDivider(Canvas canvas, int fade, int moveCount) {
        // The divider stays faint: its alpha is 30, scaled by the same ramp or fade. For example,
        // moveCount 16 gives 30 * 66 / 255 = 7.
        linePaint.setAlpha(30);
        if (moveCount > waveFrameCount - 4) {
            linePaint.setAlpha(30 * (255 - (waveFrameCount - moveCount) * 63) / 255);
        }
        if (fade != -1) {
            linePaint.setAlpha(30 * fade / 255);
        }
        canvas.drawLine(lineRect.left, lineRect.top, lineRect.right, lineRect.bottom, linePaint);
    }

    private void drawSlogan(Canvas canvas, int fade, int moveCount) {
        Drawable sloganDrawable = getResources().getDrawable(R.drawable.slogan);
        if (moveCount > waveFrameCount - 4) {
            sloganDrawable.setAlpha(255 - (waveFrameCount - moveCount) * 63);
        }
        if (fade != -1) {
            sloganDrawable.setAlpha(fade);
        }
        sloganDrawable.setBounds(sloganLeft, sloganTop, sloganRight, sloganBottom);
        sloganDrawable.draw(canvas);
    }

    private void drawVersion(Canvas canvas, int fade, int moveCount) {
        versionPaint.setColor(getResources().getColor(R.color.letv_color_ff999999));
        if (moveCount > waveFrameCount - 4) {
            versionPaint.setAlpha(255 - (waveFrameCount - moveCount) * 63);
        }
        if (fade != -1) {
            versionPaint.setAlpha(fade);
        }
        versionPaint.setAntiAlias(true);
        versionPaint.setTextSize(18 * scale);
        versionPaint.setStyle(Paint.Style.FILL);
        versionPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fontMetrics = versionPaint.getFontMetrics();
        float topMetrics = fontMetrics.top;
        float bottomMetrics = fontMetrics.bottom;
        int baseLineY = (int) (versionRect.centerY() - topMetrics / 2 - bottomMetrics / 2);
        canvas.drawText("V" + LetvUtils.getClientVersionName(), versionRect.left, baseLineY, versionPaint);
    }

    /**
     * Draws one frame and advances exactly one counter: frameCount in the logo branch, moveCount
     * in the moving branch, or fadeCount in the fade branch. fade stays -1 until the fade phase,
     * which tells the draw helpers to keep their own alpha. Listener callbacks, the pause after
     * the last moving frame and the stop after the last fade frame all run in finally, after the
     * canvas is posted.
     */
    private void drawFrame() {
        Canvas canvas = holder.lockCanvas();
        int fade = -1;
        try {
            // Takes the next queued logo frame only while logo frames remain and one is ready.
            if (frameCount < logoFrames.length && frameQueue.size() > 0) {
                currentDrawable = frameQueue.poll();
                // Wakes the loader only if it is waiting and fewer than 12 frames are queued, so
                // it refills before the queue runs dry.
                if (Thread.State.WAITING.equals(loaderThread.getState())) {
                    synchronized (holder) {
                        if (frameQueue.size() < 12) {
                            holder.notify();
                        }
                    }
                }
                drawLeft = startLeft;
                drawTop = startTop;
                drawRight = startRight;
                drawBottom = startBottom;
                frameCount++;

                currentDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
            } else {
                if (moveCount < waveFrameCount) {
                    ++moveCount;
                    // When the logo phase is skipped no frame has been taken from the queue, so the
                    // moving phase loads the last logo frame itself.
                    if (currentDrawable == null) {
                        currentDrawable = getResources().getDrawable(logoFrames[logoFrames.length - 1]);
                    }
                    // moveCount 1 to 14 follows computeProgress, and 15 to 19 hold progress at 1,
                    // so the logo rests at its end position for the last frames.
                    float moveProgress = computeProgress(moveCount);
                    drawLeft = startLeft + (int) ((endLeft - startLeft) * moveProgress);
                    drawTop = startTop + (int) ((endTop - startTop) * moveProgress);
                    drawRight = startRight + (int) ((endRight - startRight) * moveProgress);
                    drawBottom = startBottom + (int) ((endBottom - startBottom) * moveProgress);

                    currentDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
                } else {
                    ++fadeCount;
                    // fade follows easeCurve from near 255 down to 0, with fadeCount 15 giving x =
                    // 0 and fade 0. Meanwhile the logo's own alpha falls linearly by 17 per frame.
                    fade = (int) (easeCurve((15 - fadeCount) / 15.f) * 255);
                    currentDrawable.mutate().setAlpha((int) (255 * (15 - fadeCount) / 15.f));
					frameAnimator.setFadeAlpha(fade);
                    // onFadeStart is sent once, on the second fade frame.
                    if (fadeCount == 2) {
                        // 开始渐隐
                        listener.onFadeStart();
                    }
                }
            }

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR// 防止出现残留
                    );
            // The ad placeholder appears only when no content view is set, and only once the logo
            // has started moving.
            if (contentView == null && moveCount >0) {
                drawAdPlaceholder(canvas, fade);
            }
            LogInfo.log("boot_anim", "hasAD:" + hasAd);
			frameAnimator.drawWave(canvas, moveCount);
            drawMask(canvas, fade);
            currentDrawable.draw(canvas);
            // The text elements appear from moveCount 16, in step with the alpha ramp in their
            // draw methods.
            if (moveCount >= waveFrameCount - 3) {
                drawSlogan(canvas, fade, moveCount);
                drawVersion(canvas, fade, moveCount);
                drawCopyright(canvas, fade, moveCount);
                drawDivider(canvas, fade, moveCount);
            }

        } catch (Exception e) {

            // Any failure while drawing is logged, including a null canvas from lockCanvas, and
            // the finally block still runs.
            e.printStackTrace();
        } finally {
            LogInfo.log("boot_anim", "帧动画count：" + frameCount + "\n位移动画count：" + moveCount + "\n透明度：" + fade);
            if (canvas != null) {
                try {
                    // Posting can throw IllegalStateException when the surface has gone away. The
                    // exception is logged so the checks below still run.
                    holder.unlockCanvasAndPost(canvas);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            // Fires after the last logo frame has been posted and before any movement. showContent
            // presets moveCount, so this does not fire a second time.
            if (frameCount == logoFrames.length && moveCount == 0) {
                //第一部分动画完成
                LogInfo.log("boot_anim", "第一部分动画完成==>onContentShow:"+System.currentTimeMillis());
                listener.onContentShow();
            }
            // Runs right after the last moving frame. With a content view, the thread pauses until
            // onAdStart, resumeOnDisappear or surfaceCreated resumes it. Without one, it holds the
            // final layout for one second and then fades.
            if (moveCount == waveFrameCount && fadeCount == 0) {
                if (contentView != null) {
                    LogInfo.log("boot_anim", "Thread===>wait");
                    if(!drawThread.isPaused())
                        drawThread.pause();
                } else {
                    LogInfo.log("boot_anim", "Thread===>sleep");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // After 15 fade frames everything is transparent. The thread is asked to stop and
            // frees its drawables in cleanup.
            if (fadeCount == 15) {
                listener.onAnimEnd();
                drawThread.requestStop();
            }
        }
    }

    /**
     * Maps 0 to 0, 0.5 to 0.5 and 1 to 1 along a smooth S curve. x = 1 gives cos(2π) both inside
     * and out, so 1. x = 0 gives cos(π) twice, so 0.
     */
    private float easeCurve(double x) {
        return (float) (Math.cos((Math.cos(Math.PI * (x + 1.0f)) / 2.0f + 0.500f + 1.0f) * Math.PI) / 2 + 0.500f);
    }

    /**
     * Steps 0 to 7 follow a cosine ease-in towards 90 percent of the path, steps 8 to 14 approach
     * 1 through easeOut, and beyond 14 the result is 1. Step 3 gives 0.9 * (0.5 - cos(π/3)/2) =
     * 0.225. Step 7 gives about 0.795, step 8 about 0.856, step 9 exactly 0.9 and step 14 exactly
     * 1.
     */
    private float computeProgress(int num) {
        final int max = 14;
        if (num > max) {
            return 1.0f;
        }
        final int durationU = 7;
        double absPos = num * 1.0 / (durationU + 2);
        return (float) (num <= durationU ? 0.9 * (Math.cos(Math.PI * (absPos + 1f)) / 2 + 0.500f) : 0.9 + (1 - 0.9) * easeOut((num - durationU - 2) * 1f / (max - durationU - 2)));
    }

    /**
     * Quadratic ease-out: 0 gives 0, 0.5 gives 0.75 and 1 gives 1.
     */
    private float easeOut(float t) {
        return (float) (1 - (1d - t) * (1d - t));
    }

    /**
     * Stops the drawing thread. Then, under the loader's lock, it marks every logo frame as loaded
     * so the loader's loop ends, and drops the queued frames.
     */
    public void clearFrames() {
        drawThread.requestStop();
        synchronized (holder) {
            // 将loadedCount赋值给帧总数，加载线程不再继续加载，释放logoFrames占用的Resources
            loadedCount = logoFrames.length;
            frameQueue.clear();
        }
    }

    /**
     * Must run before surfaceCreated: debug builds throw if the surface already exists, and other
     * builds stop drawing instead. It jumps to moveCount 18 with the logo phase done, so the first
     * frame drawn is the last moving frame, with the text fully opaque. If the loader is still
     * working, it is set to load only the last logo frame, and onContentShow is sent at once on
     * the caller's thread.
     */
    public void showContent() {
        if (hasBeenCreated) {
            if (LetvConfig.isDebug()) {
                throw new RuntimeException("surfaceView已经创建、绘制线程已经开始，请在surfaceView创建前调用该方法！");
            } else {
                clearFrames();
            }
        }
        moveCount = waveFrameCount - 1;
        frameCount = logoFrames.length;
        if (loadedCount != logoFrames.length) {
            synchronized (holder) {
                loadedCount = logoFrames.length - 1;
                frameQueue.clear();
            }
        }
        LogInfo.log("boot_anim", "listener.onContentShow(); ---> ");
        listener.onContentShow();
    }

    /**
     * Paints the surface white, then replaces every pixel with transparent in SRC mode. It shares
     * the view's lock with surfaceDestroyed, and a failure to lock the canvas is ignored.
     */
    public void clearCanvas() {
        synchronized (this) {
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                canvas.drawColor(Color.WHITE);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            } catch (Exception e) {
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    @Override
    public void destroyDrawingCache() {
        clearCanvas();
        super.destroyDrawingCache();
    }

    /**
     * If drawing is paused and the surface exists, an ad failure stops the thread instead of
     * resuming it, so no further frames are drawn, including the fade.
     */
    public void onAdError() {
        hasAd = false;
        LogInfo.log("boot_anim", "adError");
        if (drawThread.isPaused()) {
            if (surfaceAlive) {
                LogInfo.log("boot_anim", "adError: closeThread ");
                drawThread.requestStop();
            }
        }
    }

    /**
     * Resumes a paused thread while the surface exists, so drawing continues from where it paused.
     */
    public void onAdStart() {
        hasAd = true;
        LogInfo.log("boot_anim", "adStart");
        if (drawThread.isPaused()) {
            if (surfaceAlive) {
                LogInfo.log("boot_anim", "adStart: resumeThread ");
                drawThread.resumeDrawing();
            }
        }
    }

    /**
     * Whether a content view is set decides whether drawFrame draws the ad placeholder and whether
     * it pauses after the moving phase.
     */
    public void setContentView(View view) {
        contentView = view;
    }

    public void release() {
        drawThread.requestStop();
        synchronized (holder) {
            //帧数放到最后的一帧，释放资源
            loadedCount = logoFrames.length;
            frameQueue.clear();
        }
        frameAnimator.release();

    }

    /**
     * Forwards each touch to the content view when that view is visible. It returns true whether
     * or not the touch was forwarded.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            contentView.dispatchTouchEvent(event);
        }
        return true;
    }

    /**
     * Acts only on the first call of either this method or resumeOnDisappear, since both set
     * disappeared. A paused thread on a live surface is stopped.
     */
    public void pauseOnDisappear() {
        if (!disappeared) {
            disappeared = true;
            if (drawThread.isPaused()) {
                if (surfaceAlive) {
                    LogInfo.log("boot_anim", "disappear: closeThread ");
                    drawThread.requestStop();
                }
            }
            LogInfo.log("boot_anim", "disappear: Thread " + drawThread.getState());

        }
    }

    /**
     * Same one-shot guard as pauseOnDisappear, but a paused thread on a live surface is resumed
     * instead.
     */
    public void resumeOnDisappear() {
        if (!disappeared) {
            disappeared = true;
            if (drawThread.isPaused()) {
                if (surfaceAlive) {
                    LogInfo.log("boot_anim", "disappearOriginal: resumeThread ");
                    drawThread.resumeDrawing();
                }
            }
            LogInfo.log("boot_anim", "disappearOriginal: Thread " + drawThread.getState());

        }
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
        LogInfo.log("has_ad", "设置是否有广告：" + hasAd);
    }

    public void setListener(AnimListener listener) {
        this.listener = listener;
    }

    /**
     * Wakes the loader, resumes a paused drawing thread and starts the thread the first time. A
     * finished thread is never restarted, because only the NEW state leads to start. In quick
     * start, with an ad expected and no disappear call yet, the thread is paused before it starts,
     * so its first iteration waits for a resume.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogInfo.log("boot_anim", "surfaceCreated");
        surfaceAlive = true;
        if (logoFrames == null) {
            return;
        }
        hasBeenCreated = true;
        synchronized (this.holder) {
            this.holder.notify();
        }
        if (drawThread != null && drawThread.isPaused()) {
            drawThread.resumeDrawing();
            LogInfo.log("boot_anim", "surfaceCreated:" + drawThread.getState());
        }
        if (Thread.State.NEW.equals(drawThread.getState())) {
            if (MainActivity.getInstance().isQuickStart() && hasAd && !disappeared) {
                drawThread.pause();
            }
            drawThread.start();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Pauses rather than stops drawing, so a later surfaceCreated can resume it. The pause takes
     * effect at the next loop iteration, after any frame in progress.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        synchronized (this) {
            LogInfo.log("boot_anim", "surfaceDestroyed");
            surfaceAlive = false;
            if (drawThread != null) {
                LogInfo.log("boot_anim", "surfaceDestroyed:" + drawThread.getState());
                drawThread.pause();
            }
        }
    }

    /**
     * Drawing loop whose stopped and paused flags are changed by other threads through its
     * synchronized methods. A pause waits on the thread object's own monitor, which resumeDrawing
     * and requestStop notify.
     */
    private class DrawThread extends Thread {

        private boolean stopped = false;
        private boolean paused = false;

        /**
         * notify wakes a paused wait, the flag ends the loop, and the interrupt cuts short any
         * sleep in run or drawFrame. stopped is set before the interrupt because a caught
         * InterruptedException clears the interrupt status.
         */
        public synchronized void requestStop() {
            try {
                notify();
                stopped = true;
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized void pause() {
            paused = true;
        }

        /**
         * Runs on the drawing thread after its loop ends, dropping the drawables and releasing the
         * wave animator.
         */
        public void cleanup() {
            adPlaceholder = null;
            currentDrawable = null;
            frameAnimator.release();
        }


        public synchronized void resumeDrawing() {
            try {
                paused = false;
                notify();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Each frame is padded to at least 33 ms, about 30 frames a second. A 10 ms draw sleeps 23
         * ms, while a draw of 33 ms or more is followed at once by the next.
         */
        @Override
        public void run() {
            while (!stopped && !isInterrupted()) {
                try {
                    // The flag is checked again under the lock, so a resume that arrives before
                    // wait is reached is not missed.
                    if (paused) {
                        synchronized (this) {
                            if (paused) {
                                wait();
                            }
                        }
                    } else {
                        long startTime = System.currentTimeMillis();

                        drawFrame();

                        long duration = System.currentTimeMillis() - startTime;

                        if (duration < 33) {
                            Thread.sleep(33 - duration);
                        }
                        LogInfo.log(logTag, "moveCount: " + moveCount + "\ndraw cost time: " + duration + "\ntime duration:" + (System.currentTimeMillis() - startTime));
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            cleanup();
        }

        public boolean isPaused() {
            return paused;
        }
    }

    /**
     * Callbacks run on the drawing thread, except the onContentShow sent by showContent, which
     * runs on that method's caller.
     */
    public interface AnimListener {

        // 显示内容（播放器等）
        public void onContentShow();

        // 开机动画结束
        public void onAnimEnd();

        // 开始渐隐
        public void onFadeStart();
    }
}
