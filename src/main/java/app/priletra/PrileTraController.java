/*
 * Counts down a viewing budget and watches a night-time window, and in either case dispatches a
 * message asking for the password verification screen. startTimer schedules a once-per-second task
 * that decrements the shared static remainingTime, saves it every 300 seconds and requests config
 * 102 once it reaches zero or below. While the window is open the same task requests config 103,
 * but only when both pop-time records in preferences are unset or more than 8 hours old.
 * showVerifyIfNeeded performs a single window check and stamps one of those records. Times come
 * from the server clock, or from the phone clock in debug builds.
 */
package app.priletra;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.letv.android.client.commonlib.config.VerifyPasswordActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.bean.TimestampBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PrileTraController {

    public static String TAG = "PrileTraController";
    /**
     * Seconds of budget, 900 in debug and 2400 otherwise; being static it is shared, overwritten
     * by setRemainingTime and decremented by each timer tick.
     */
    public static int remainingTime = LetvConfig.isDebug() ? 15 * 60 : 40 * 60;
    /**
     * Application context captured when the singleton is built, used to create the verification
     * configs.
     */
    public Context context = BaseApplication.getInstance().getApplicationContext();
    /**
     * Starts true so the first startTimer proceeds; it becomes false only once a timer is actually
     * scheduled.
     */
    private boolean isTimerStopped = true;
    public boolean isPrileTraRunning = false;
    private final int MSG_PLAY_ONE = 1;
    private final int MSG_PLAY_TWO = 2;
    private final int MSG_PLAY_THREE = 3;
    private final int MSG_PAUSE_VIDEO = 4;
    private final int MSG_PLAY_FIVE = 5;
    private Timer timer;
    /**
     * Created with the looper of the thread that builds the singleton; MSG_PAUSE_VIDEO is the only
     * case handled, and it is only logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_PAUSE_VIDEO:
                LogInfo.log(TAG, "handleMessage PAUSE_VIDEO_MSG --->   ");
                break;
            }
        }
    };


    /**
     * The holder class is initialised on the first call, so the instance is created lazily and
     * once, guarded by class initialisation.
     */
    public static PrileTraController getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static PrileTraController instance = new PrileTraController();
    }

    /**
     * Formats milliseconds in the device's default time zone, used here only for log output.
     */
    public static String formatTime(long timeStamp){
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = sdf.format(new Date(timeStamp));
        LogInfo.log(TAG, "getTimeShort  dateString --> " + d);
        return d;

    }

    public long getCurrentServerTimeMillis() {


        // The server timestamp is in seconds, so it is scaled by 1000 to match currentTimeMillis.
        long curServerTime = TimestampBean.getTm().getCurServerTime() * 1000L;
        long curPhoneTime = System.currentTimeMillis();
        return LetvConfig.isDebug() ? curPhoneTime : curServerTime;

    }

    /**
     * Release builds use 22 to 6, a window that crosses midnight, while debug builds use 9 to 17
     * within one day; the hours are compared against today's date at the current moment.
     */
    public boolean isInPrileTraTimeScope() {

        int scopeStartTime = 0;
        int scopeEndTime = 0;
        if (LetvConfig.isDebug()) {
            scopeStartTime = 9;
            scopeEndTime = 17;
        } else {
            scopeStartTime = 22;
            scopeEndTime = 6;
        }


        long currentTime = 0;
        if (LetvConfig.isDebug()) {
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = TimestampBean.getTm().getCurServerTime() * 1000L;

        }
        LogInfo.log(TAG, "isCurrentInTimeScope 当前时间  ---> " + formatTime(currentTime));
        Time now = new Time();
        // Each Time copies the current moment and then replaces only the hour and minute, so begin
        // and end fall on today's date.
        now.set(currentTime);

        Time beginTime = new Time();
        beginTime.set(currentTime);
        beginTime.hour = scopeStartTime;// 起始时间
        beginTime.minute = 0;

        Time endTime = new Time();
        endTime.set(currentTime);
        endTime.hour = scopeEndTime;// 结束时间
        endTime.minute = 0;

        //如果开始时间小于终止时间,即这个时间段在一天之内,
        //返回当前时间在这个时间段之内,返回true,不在返回false
        if (beginTime.before(endTime)) {
            return !now.before(beginTime) && !now.after(endTime);
        } else {
        //如果开始时间大于终止时间,即这个时间段在两天之内,
            // 分两段
            //开始时间的前一天和结束时间
            beginTime.set(beginTime.toMillis(true) - (1000 * 60 * 60 * 24));
            // At 03:00 the begin time moves back to 22:00 the previous day and the end stays at
            // 06:00 today, so the moment falls inside and the result is true.
            if (!now.before(beginTime) && !now.after(endTime)) {
                return true;
            }
            //当天的开始时间之后
            endTime.set(beginTime.toMillis(true) + (1000 * 60 * 60 * 24));
            // At 23:30 the first check fails because it is after 06:00, the end becomes begin plus
            // one day, i.e. 22:00 today, and 23:30 is not before it, so true; at 12:00 both checks
            // fail.
            if (!now.before(endTime)) {
                return true;
            }
        }
        return false;
    }



    /**
     * Stores the pop time before dispatching, and the timer task skips its own window pop while
     * this record is under 8 hours old.
     */
    public void showVerifyIfNeeded() {
        boolean enable = PreferencesManager.getInstance().getPrileTraEnable() && isInPrileTraTimeScope();
        if (enable) {
            LogInfo.log(TAG, "杀进程后启动时------在22点到6点之间了 --> ");
            PreferencesManager.getInstance().setLast10PopTime(getCurrentServerTimeMillis());
            VerifyPasswordActivityConfig config = new VerifyPasswordActivityConfig(context).create(103);
            LeMessage youngMessage = new LeMessage(1, config);
            LeMessageManager.getInstance().dispatchMessage(youngMessage);

        }
    }


    /**
     * Replaces the shared budget, which the running timer reads on its next tick.
     */
    public void setRemainingTime(int remainingTime, String tag) {
        PrileTraController.remainingTime = remainingTime;
        LogInfo.log(TAG, "setsRemainingTime --- > " + remainingTime + "where ---> " + tag);

    }

    public void startTimer(final String tag) {
        LogInfo.log(TAG, "startTimer---> " + tag);
        LogInfo.log(TAG, "开启timer mIsStoped --->" + isTimerStopped + ", sRemainingTime" +
                " ---> " + remainingTime);
        // Nothing starts when a timer is already running or when the feature is disabled in
        // preferences.
        if (!isTimerStopped || !PreferencesManager.getInstance().getPrileTraEnable()) {
            return;
        }
        // Cancels any leftover timer before scheduling a new one.
        stopTimer("startTimer");
        LogInfo.log(TAG, "真正开启timer" + tag);
        isTimerStopped = false;
        timer = new Timer();
        // Runs on the Timer's own background thread, so these messages are dispatched off the main
        // thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {


                if (isInPrileTraTimeScope()) {
                    long lastKillTime = PreferencesManager.getInstance().getLast10PopTime();
                    long runningKillTime = PreferencesManager.getInstance().getLast10RunningTime();
                    long curTime = getCurrentServerTimeMillis();
                    LogInfo.log(TAG, "runing监听： afterKilledPopTime  --> " + formatTime(lastKillTime) + " , runningPopTime  --> " +
                            formatTime(runningKillTime) + ",curTime --->  " + formatTime(curTime));

                    // 8 hours is 28,800,000 ms; -1 means no pop has been recorded, and both
                    // records must be unset or older than that before config 103 is requested.
                    if (lastKillTime == -1 || curTime > (lastKillTime + 8 * 60 * 60 * 1000)) {
                        LogInfo.log(TAG, "22点到6点，杀进程弹窗没弹过，或者弹过已经超过一天时间");
                        if (runningKillTime == -1 || curTime > (runningKillTime + 8 * 60 * 60 * 1000)) {
                            LogInfo.log(TAG, "使用过程中-------到22点到6点之间了 --> ");
                            PreferencesManager.getInstance().setLast10RunningPopTime(curTime);
                            VerifyPasswordActivityConfig config = new VerifyPasswordActivityConfig(context).create(103);
                            LeMessage youngMessage = new LeMessage(1, config);
                            LeMessageManager.getInstance().dispatchMessage(youngMessage);
                        }
                    }

                }

                // Saved every 300 ticks, i.e. every five minutes, e.g. 2400 is decremented to 2100
                // after 300 seconds and that value is stored.
                remainingTime--;
                if (remainingTime % 300 == 0) {
                    PreferencesManager.getInstance().setPrileTraTime(remainingTime);
                }
                LogInfo.log(TAG, "sRemainingTime --> " + remainingTime);
                // Reaching zero and going below zero both stop the timer and request config 102; a
                // budget already at 0 when started becomes -1 on the first tick and takes the
                // second branch.
                if (remainingTime == 0) {
                    stopTimer("40分钟到了！！！！");
                    VerifyPasswordActivityConfig config = new VerifyPasswordActivityConfig(context).create(102);
                    LeMessage youngMessage = new LeMessage(1, config);
                    LeMessageManager.getInstance().dispatchMessage(youngMessage);
                } else if (remainingTime < 0) {
                    stopTimer("sRemainingTime < 0");
                    VerifyPasswordActivityConfig config = new VerifyPasswordActivityConfig(context).create(102);
                    LeMessage youngMessage = new LeMessage(1, config);
                    LeMessageManager.getInstance().dispatchMessage(youngMessage);
                }
            }
        };

        // Starts immediately and repeats every 1000 ms as a fixed-delay schedule.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Sets the stopped flag first, then cancels and purges the timer and drops it, because a
     * cancelled Timer cannot schedule again and startTimer builds a new one.
     */
    public void stopTimer(String tag) {
        LogInfo.log(TAG, "关闭timer ---> " + tag);
        isTimerStopped = true;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
