/*
 * Animates a loading spinner by swapping numbered drawable frames on an ImageView. start() shows
 * the view and launches a background task that cycles frame numbers, resolves each one to a
 * drawable id through a shared name cache, and posts it to the UI thread, where the frame is
 * decoded and displayed. The loop ends when the running flag is cleared by stop(), by hiding the
 * view or by detaching, or when a newer task replaces it. Subclasses change the frame set through
 * AnimArguments or by overriding the id lookup.
 */
package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * 加载动画
 * @注意
 * 1，此类默认在 OnDetach() 时调用stop();
 * 如果需要start()和stop()，而不需要在OnDetach()时停止，在onFinishInflate()中手动调用 setNeedDetached(false);
 * 2, 子类若需要自定义动画 必须重写 getLoadingResId(int)
 */
public class LeBaseLoadingView extends ImageView {

    /**
     * Cleared by stop() and by any non-visible setVisibility; the background loop polls it, so
     * clearing it ends the animation after the current sleep.
     */
    private boolean mIsRunning;
    // 当前运行的动画任务
    private volatile LoadingTask mLoadingTask;
    // 动画
    protected AnimArguments mAnimArguments = NORMAL_ANIM;
    /**
     * Shared by all instances and threads; maps a drawable name to its resource id so
     * getIdentifier is not repeated for every frame.
     */
    private static final ConcurrentHashMap<String, Integer> idsCacheMap = new ConcurrentHashMap<String, Integer>();

    // 本动画在OnDetach() 时stop停止
    private boolean mNeedDetached = true;
    public LeBaseLoadingView(Context context) {
        this(context, null);
    }

    public LeBaseLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeBaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Decodes one frame as RGB_565, two bytes per pixel instead of four; the stream is closed in
     * finally even when decoding throws.
     */
    private Bitmap readBitMap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = BaseApplication.getInstance().getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the name from the prefix and a two-digit frame number, e.g. frame 5 of NORMAL_ANIM
     * gives loading_anim_img_05 and frame 12 gives loading_anim_img_12. Called from both the UI
     * thread and the background task, hence the concurrent map.
     */
    protected int getLoadingResId(int frame) {
        String numString = frame < 10 ? ("0" + frame) : String.valueOf(frame);
        String name = mAnimArguments.defaultImagePrefix + numString;
        ConcurrentHashMap<String, Integer> cacheMap = idsCacheMap;
        Integer id = cacheMap.get(name);
        // A cached 0 means the name was not found, so it is looked up again next time.
        if (id == null || id == 0) {
            id = BaseApplication.getInstance().getResources().getIdentifier(name, "drawable", BaseApplication.getInstance().getPackageName());
            cacheMap.put(name, id);
        }
        return id;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mNeedDetached) {
            stop();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Shows frame 0 as a still image until start() is called.
        setImageResource(getLoadingResId(0));
    }

    public void setAnimArguments(AnimArguments animArguments) {
        this.mAnimArguments = Objects.requireNonNull(animArguments, "动画参数 不允许设置null");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view also ends the background loop, without resetting the image.
        if (visibility != View.VISIBLE) {
            mIsRunning = false;
        }
    }

    public void setNeedDetached(boolean is) {
        mNeedDetached = is;
    }

    private class LoadingTask extends AsyncTask<Void, Integer, Void> {
        private int frame;

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Each check ends the loop: stop or hide clears mIsRunning, cancel sets
                // isCancelled, and a start() that replaces mLoadingTask retires this task.
                while (mIsRunning && !isCancelled() && mLoadingTask == this) {
                    // Wraps after the last frame, so frames run 0 to sumFrame-1 in a cycle.
                    if (frame == mAnimArguments.sumFrame) {
                        frame = 0;
                    }
                    publishProgress(getLoadingResId(frame));
                    frame ++ ;
                    // Integer division spreads duration over the frames: NORMAL_ANIM sleeps
                    // 1000/36 = 27 ms per frame, PLAY_ANIM 2000/61 = 32 ms. An interrupt lands in
                    // the catch and ends the task.
                    Thread.sleep(mAnimArguments.duration / mAnimArguments.sumFrame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values != null && values.length > 0) {
                // Runs on the UI thread; each frame is decoded afresh from resources.
                setImageBitmap(readBitMap(values[0]));
            }
        }
    }

    public void start() {
        try {
            // A hidden view is made visible and reset to frame 0 before animating.
            if (getVisibility() != View.VISIBLE) {
                setVisibility(VISIBLE);
                setImageResource(getLoadingResId(0));
            }
            // Prevents a second task while one is running.
            if (!mIsRunning) {
                LogInfo.log("loading", "----loading start~~~~~~~");
                mIsRunning = true;
                mLoadingTask = new LoadingTask();
                // The thread pool keeps this endless loop off AsyncTask's default serial executor.
                mLoadingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (RejectedExecutionException e){
            e.printStackTrace();
        }
    }

    public void stop() {
        stop(false);
    }

    /**
     * Ends the loop via the flag, resets to frame 0, then keeps the view visible when true or sets
     * it GONE when false.
     */
    public void stop(boolean isShowResId) {
        if (mIsRunning) {
            LogInfo.log("loading", "----loading stop~~~~~~~");
        }
        mIsRunning = false;
        setImageResource(getLoadingResId(0));
        setVisibility(isShowResId ? View.VISIBLE : View.GONE);
    }

    public static class AnimArguments {
        String defaultImagePrefix;
        int sumFrame;
        int duration;

        public AnimArguments(String defaultImagePrefix, int sumFrame, int duration) {
            this.defaultImagePrefix = defaultImagePrefix;
            this.sumFrame = sumFrame;
            this.duration = duration;
        }

    }

    /**
     * Frame count and cycle time in ms per preset; each prefix must match drawable names in the
     * app package.
     */
    public static final AnimArguments NORMAL_ANIM = new AnimArguments("loading_anim_img_", 36, 1000);
    public static final AnimArguments PLAY_ANIM = new AnimArguments("play_loading_anim_img_", 61, 2000);

}
