/*
 * Cuts a time range out of a video by passing an ffmpeg-style argument list to a native library,
 * which reports events back through postEventFromNative. getVideoOfCutting reads the video length
 * with MediaPlayer, parses the time strings, and rejects ranges that run past the end. It then
 * hands the native side the cut's share of the whole length, stores the paths and times in fields,
 * and starts FFmpegThread, which builds the arguments from those fields. The constructor registers
 * this instance with the native layer, and Release and forcedTermination forward to it.
 */
package com.media;

import android.media.MediaPlayer;

import com.zallavo.utils.LogTag;

public class NativeFfmpegCmd {

    private final static String TAG = "NativeFfmpegCmd";
    // in sec
    private int mDurationTotal;
    private MediaPlayer mMediaPlayer = null;
    private String mStartTime, mDuration, inputFile, outputFile;
    /**
     * Event codes compared against the what argument of postEventFromNative.
     */
    private final static int MEDIA_VIDEO_PERCENT = 6;
    private final static int MEDIA_VIDEO_ERROR = 100;
    private final static int MEDIA_PLAYBACK_COMPLETE = 2;

    static {
        // An exception from loading is printed and swallowed, so class initialisation still
        // completes.
        try {
            new NativeLib(); // 加载本地库
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NativeFfmpegCmd() {
        // Hands this instance to the native layer; the other native methods are called after this.
        nativeFfmpegCmdInit(this);
    }

    private static void postEventFromNative(Object weak_thiz, int what,
                                            int arg1, int arg2, Object obj) {
        // Only the percent and completion events are logged, with arg1 as the percent; every other
        // code is ignored.
        switch (what) {
            case MEDIA_VIDEO_PERCENT:
                LogTag.i(TAG, "Percent " + arg1);
                break;
            case MEDIA_PLAYBACK_COMPLETE:
                LogTag.i(TAG, "Have received MEDIA_PLAYBACK_COMPLETE signal!");
                break;
            default:
        }
    }

    public void Release() {

        nativeFfmpegCmdRelease();
    }

    public void forcedTermination() //强行终止
    {

        nativeFfmpegCmdSetRunover();
    }

    public int getDuration(String _videoPath) {//获取视频时长(秒)

        if (_videoPath == null)
            return -1;
        try {
            // A new MediaPlayer is made on every call and released once the duration is read.
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(_videoPath);
            mMediaPlayer.prepare();
            // MediaPlayer reports the duration in milliseconds.
            mDurationTotal = mMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Runs on success and on failure, so the player never outlives this call.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        // If setDataSource or prepare threw, -1 is returned. The value is truncated from
        // milliseconds to whole seconds, so 90500 ms becomes 90.
        mDurationTotal = mDurationTotal / 1000;
        LogTag.i(TAG, "getDuration()=" + mDurationTotal);
        return mDurationTotal;
    }

    public void getVideoOfCutting(String videoPath, String startTime, String duration, String outputPath) {
        //输入视频的路径 开始时间 截取的时间 输出视频的路径
        if (videoPath == null || startTime == null || duration == null || outputPath == null) {
            LogTag.i(TAG, "The parameter of function  is null!!!");
            return;
        }
        // A failed read gives -1, so any start time of 0 or more fails the check below and nothing
        // is started.
        double durationVideo = getDuration(videoPath);
        double targetStartTime = parseTime(startTime);
        double targetDuration = parseTime(duration);
        // With a 120 s video, start "00:01:30" (90) and duration "00:00:40" (40) give 130 > 120
        // and are rejected; a duration of "00:00:30" ends exactly at 120 and is accepted.
        if (targetStartTime >= durationVideo || ((targetStartTime + targetDuration) > durationVideo)) {
            LogTag.i(TAG, "The parameter of time  is error!!!");
            return;
        }
        // The scale is set only for an accepted request, whose duration is above 0 seconds.
        nativeSetScale(targetDuration / durationVideo);
        // FFmpegThread reads these fields when it runs, so they must be set before start.
        setParameters(videoPath, startTime, duration, outputPath);
        // Returns at once; the cut runs on the new thread.
        new FFmpegThread().start();//线程启动
    }

    public int parseTime(String time) {//把String时间转化为以秒为单位的int数据
        // Fields are weighted 3600, 60, 1, so "01:02:03" gives 3723; "05:30" is read as hours and
        // minutes (19800), and a fourth field gets weight 0. A non-numeric field throws
        // NumberFormatException.
        int result = 0, min = 3600;
        String[] strArray = time.split(":");//按冒号 : 切分
        for (int i = 0; i < strArray.length; i++) {
            result = result + Integer.valueOf(strArray[i]) * min;
            min = min / 60;
        }
        LogTag.i(TAG, "totalTime=" + result);
        return result;

    }

    public void setCmdLine(int argCount, String[] args) {
        // argCount is passed on as given and is not compared with args.length.
        if (argCount <= 0 || args == null) {
            LogTag.i(TAG, "please check  parameter!!!");
            return;
        }
        try {
            nativeFliterFun(argCount, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setParameters(String inputFile, String mStartTime, String mDuration, String outputFile) {
        this.inputFile = inputFile;
        this.mStartTime = mStartTime;
        this.mDuration = mDuration;
        this.outputFile = outputFile;
    }

    private native int nativeFliterFun(int argCount, String[] args);

    private native int nativeFfmpegCmdInit(Object mThis);

    private native int nativeFfmpegCmdSetRunover();

    private native int nativeFfmpegCmdRelease();

    private native int nativeSetScale(double proportion);


    class FFmpegThread extends Thread {
        @Override
        public void run() {
            try {
                // The "&&" separator keeps a path containing spaces as one argument; the split
                // yields 12 entries, with -ss after -i and both streams copied without
                // re-encoding.
                String cmdline = String.format("ffmpeg&&-i&&%s&&-ss&&%s&&-vcodec&&copy&&-acodec&&copy&&-t&&%s&&%s", inputFile, mStartTime, mDuration, outputFile);
                String[] program = cmdline.split("&&");
                nativeFliterFun(program.length, program);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
