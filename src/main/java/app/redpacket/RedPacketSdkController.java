/*
 * Polls a red-packet service on a background thread and lets the server's replies set the pace.
 * startPolling launches a thread that, on each cycle while this app's package owns the top task,
 * posts requestRedPacket to the main looper and then sleeps for pollIntervalMinutes. The reply
 * reaches onPollResult, which may stop the loop or change that interval. reportDeviceInfo
 * initialises RedPacketSdkClient with device, channel and login data, and the setters forward new
 * keys to the same client. The stopped flag, pollingThread and the interval are shared between
 * callers, the polling thread and the main-thread reply path.
 */
package app.redpacket;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;

import app.redpacket.callback.RedPacketResponseCallback;
import app.redpacket.model.RedPacketResponse;
import e8.RedPacketSdkClient;
import e8.SdkRequestManager;

import java.util.List;

public class RedPacketSdkController {

    private static RedPacketSdkController instance = null;
    private String logTag = "RedPacketSDkController";
    /**
     * Starts true so the first startPolling proceeds; it is false only while a loop is meant to
     * run.
     */
    private boolean stopped = true;

    /**
     * Looks only at the most recent running task and returns true when its top activity belongs to
     * this app's package; it returns false with no application instance or no tasks.
     */
    protected static boolean isAppInForeground() {
        if (BaseApplication.getInstance() != null) {
            String packegeName = BaseApplication.getInstance().getPackageName();
            ActivityManager am = (ActivityManager) BaseApplication.getInstance().getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

            return taskList.size() > 0 && packegeName.equals(taskList.get(0).topActivity
                    .getPackageName());
        } else {
            return false;
        }
    }

    /**
     * Created lazily on first call, without locking.
     */
    public static RedPacketSdkController getInstance() {
        if (instance == null) {
            instance = new RedPacketSdkController();
        }

        return instance;
    }

    /**
     * Status 0 sets stopped, so the loop exits the next time it checks. Status 1 with interval 5
     * makes the next sleep 5 × 60 × 1000 = 300000 ms, while an interval of 0 or less resets it to
     * 10. Status -1 also resets it to 10, and any other status changes nothing. A new value takes
     * effect at the next sleep call.
     */
    private void onPollResult (RedPacketResponse response) {
        LogInfo.log("RedPacket", "RedPacket polling res = " + response.toString());
        switch (response.status) {
            // stop polling
            case 0:
                stopped = true;
                break;
            // server sends a new interval in minutes
            case 1:
                if (response.interval > 0) {
                    pollIntervalMinutes = response.interval;
                } else {
                    pollIntervalMinutes = 10;
                }
                break;
            // failure: fall back to the default interval
            case -1:
                pollIntervalMinutes = 10;
                break;
            default:
                break;
        }
    }

    public void reportDeviceInfo() {
        Context context = BaseApplication.getInstance();

        String deviceId = LetvUtils.generateDeviceId(context);
        String channelCode = getChannelCode();
        // User id and session key are passed as empty strings when nobody is logged in.
        String userId = PreferencesManager.getInstance().isLogin() ? PreferencesManager.getInstance().getUserId() : "";
        String sessionKey = PreferencesManager.getInstance().isLogin() ? PreferencesManager.getInstance().getSso_tk() : "";

        RedPacketSdkClient.getInstance().init(context, deviceId, channelCode, userId, sessionKey);
        RedPacketSdkClient.getInstance().setAppRunId(StatisticsUtils.getApprunId(context));
        // Debug mode is on only when both the test API preference and the test build flag are
        // set.
        RedPacketSdkClient.getInstance().setDebugMode(PreferencesManager.getInstance().isTestApi() && LetvConfig.isForTest());
    }

    /**
     * Each loop checks that this still refers to itself, so once stopPolling clears it, an old
     * thread ends even if it missed the stopped flag.
     */
    private volatile Thread pollingThread = null;

    /**
     * Minutes between requests, read at each sleep; the default is 10.
     */
    private int pollIntervalMinutes = 10;

    public void startPolling() {
        // An already running loop makes this a no-op, so repeated calls never start a second
        // thread.
        if (!stopped) {
            return;
        }

        stopped = false;

        pollingThread = new Thread(new Runnable() {
            @Override
            public void run(){
                while (!stopped && pollingThread == Thread.currentThread()) {
                    if (isAppInForeground()) {
                        LogInfo.log(logTag, "客户端请求红包数据");
                        // The request itself is made on the main thread; only the timing runs on
                        // the polling thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                requestRedPacket();
                            }
                        });
                    }

                    try {
                        // Converts minutes to milliseconds, so the default 10 gives 600000 ms.
                        Thread.sleep(pollIntervalMinutes * 60 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        pollingThread.start();
        LogInfo.log(logTag, "客户端轮询红包数据");
    }

    public void stopPolling() {
        // The flag is set before the interrupt, so the woken thread finds it already true.
        stopped = true;
        if (null != pollingThread) {
            pollingThread.interrupt();
            pollingThread = null;
        }
    }

    private String getChannelCode(){
        if (LetvConfig.isNewLeading()) {
            return "letv02";
        }
        return "letv01";
    }

    private void requestRedPacket() {

        // Every reply is routed to onPollResult, which adjusts the polling state.
        SdkRequestManager.getInstance().request(new RedPacketResponseCallback() {

            @Override
            public void onResult(RedPacketResponse response) {
                onPollResult(response);
            }
        });
    }

    public void setSessionKey(String newSessionKey) {
        RedPacketSdkClient.getInstance().setSessionKey(newSessionKey);
    }

    public void setDeviceKey(String newDeviceKey) {
        RedPacketSdkClient.getInstance().setDeviceKey(newDeviceKey);
    }
}
