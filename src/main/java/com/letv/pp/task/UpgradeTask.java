/*
 * Checks a remote upgrade service on a timer for a newer native library build, then downloads the
 * gzip payload, verifies it against two MD5 digests, unpacks it and saves it in the download
 * directory. One instance, built through getInstance, derives the query URL and app key from the
 * startup parameters and ABI. startTimerTask schedules upgradeHandle on a Timer thread, and
 * upgradeHandle reports each outcome by posting MSG_DATA_REPORT to mHandler. The handler sends a
 * statistics request and then reschedules: a network failure moves checks to a two-minute period,
 * and the fifth consecutive failure or any other outcome restores three hours.
 */
package com.letv.pp.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;
import com.letv.pp.service.CdeService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 升级任务类
 *
 */
@SuppressLint("HandlerLeak")
public class UpgradeTask
{
    //--------- 日志标记
    private static final String TAG = "UpgradeTask";

    /**
     * What upgradeHandle posts after each step: arg1 is the stage (0 for the version query, 1 for
     * download and install), arg2 the result code (0 or 1 for success, negatives for failures) and
     * obj the server or local version string.
     */
    private static final int MSG_DATA_REPORT = 1;

    /**
     * Value of the response's code field that marks a successful query; any other value ends the
     * check as a failure reported with stage 0, result -1.
     */
    private final String mStatusCodeSuccess = "A000000";

    /**
     * Two minutes: the retry delay and period after a network failure, and also the wall-clock
     * limit for one download in downloadFile.
     */
    private final long mCustomCheckTime = 2 * 60 * 1000;
    /**
     * Three hours: the normal check period; networkErrorHandle compares against it to see whether
     * the retry schedule still has to be installed.
     */
    private final long mDefaultCheckTime = 3 * 60 * 60 * 1000;

    //--------- 升级周期时间，单位：毫秒
    private long mUpgradePeriodTime = mDefaultCheckTime;

    //--------- 升级延时时间，单位：毫秒
    private long mUpgradeDelayTime = 0;

    //--------- 是否启动升级功能
    private boolean mUpgradeEnabled = true;

    /**
     * Set from the startup parameters; when true the constructor swaps the query and report hosts
     * and upgradeHandle rewrites the download host.
     */
    private boolean mCibnEnabled = false;

    private boolean mVmotersEnabled = false;

    /**
     * Same role as mCibnEnabled; its constructor override runs later, so its hosts win when both
     * flags are set.
     */
    private boolean mWasuEnabled = false;

    private boolean mDsjEnabled = false;

    /**
     * Set by upgradeHandle when the query returns nothing or the download fails, and read by
     * mHandler to pick the retry schedule; cleared at the start of each check so it describes only
     * the latest run.
     */
    private boolean mNetworkError = false;

    /**
     * Written by enableTask and read on the Timer and handler threads, hence volatile. When false,
     * a running download is abandoned and the handler stops rescheduling, but the Timer itself
     * keeps firing.
     */
    private volatile boolean mTaskEnabled = true;

    //--------- 全局单例对象
    private static UpgradeTask sInstance;

    //--------- 全局Context对象
    private final Context mContext;

    //--------- 升级回调接口实例对象
    private OnUpgradeListener mListener;
    //--------- 应用ID、终端ID和设备ID
    private final String mAppId;

    /**
     * Sent as termid in every report URL.
     */
    private final String mTermId;

    /**
     * Sent as uuid in every report URL.
     */
    private final String mDeviceId;
    //--------- 升级下载根目录
    private final String mDownloadRootPath;
    //--------- 本地Cde版本
    private String mLocalVersion;
    //--------- 升级请求任务定时器
    private volatile Timer mTimer;
    //--------- 升级请求任务定时器TimerTask实例对象
    private volatile TimerTask mTimerTask;
    //--------- 升级请求URL地址
    private String mUpgradeBaseUrl = "http://api.platform.letv.com/upgrade?";

    /**
     * Base for the statistics requests built by getReportUrl; replaced together with
     * mUpgradeBaseUrl by the host flags.
     */
    private String mReportBaseUrl = "http://s.webp2p.letv.com/upgrade?";
    //--------- 是否发送过升级开始广播
    private volatile boolean mIsSendStartBroadcast;

    /**
     * Network type code sent as netType; values 3 through 6 count as mobile in isMobileNetwork and
     * block non-forced downloads.
     */
    private int mNetworkType;

    /**
     * Sent URL-encoded as macaddr in queries and mac in reports; a null value is sent as empty.
     */
    private String mDeviceMac = "";

    /**
     * Consecutive network-failure count that drives the retry schedule; reset to 0 by
     * networkNormalHandle(true) and by stopTimerTask(true).
     */
    private int mFailedCount;

    /**
     * Created without a Looper argument, so it is bound to the thread that first calls
     * getInstance; that thread runs report dispatch, rescheduling and completion callbacks, while
     * upgradeHandle runs on the Timer thread.
     */
    private final Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_DATA_REPORT:
                    // A successful install (stage 1, result 0) makes the new version the local
                    // one, so later queries and reports carry it.
                    if (msg.arg1 == 1 && msg.arg2 == 0)
                    {
                        mLocalVersion = (String) msg.obj;
                    }
                    // Runs after the version update, so the success report already sends the new
                    // version as locVer.
                    dataReport(msg.arg1, msg.arg2, (String) msg.obj);
                    // Stage 0 with result 0 means a new version was found and the same run goes on
                    // to download; its later stage-1 message does the rescheduling.
                    if (msg.arg1 == 0 && msg.arg2 == 0)
                    {
                        return;
                    }
                    if (!mTaskEnabled)
                    {
                        return;
                    }
                    // Only an empty query response or a failed download sets mNetworkError; every
                    // other outcome counts as normal and resets the failure count.
                    if (mNetworkError)
                    {
                        networkErrorHandle();
                    }
                    else
                    {
                        networkNormalHandle(true);
                    }
                    break;
            }
        }
    };

    /**
     * Maps an app id, or a debug domain name, to its app key; a value containing '|' holds the arm
     * key first and the arm64 key second, and a value without one serves arm only.
     */
    private static HashMap<String, String> sAppkeyMap = new HashMap<String, String>();

    static {
        // Looked up by the upgrade_domain parameter rather than by app id, and used together with
        // the test query host.
        sAppkeyMap.put("debug", "01029030501094700010");
        sAppkeyMap.put("debugsv", "01029030501094600010");
        //--------------- 默认key
        sAppkeyMap.put("default", "01029030501087200010|01077030501256500010");
        sAppkeyMap.put("0", "01029030501087200010|01077030501256500010");
        sAppkeyMap.put("110", "01029030501264300010|01077030501264000010");
        sAppkeyMap.put("111", "01029030501264400010|01077030501264100010");
        sAppkeyMap.put("112", "01029030501264500010|01077030501264200010");
        sAppkeyMap.put("1", "01029030501087900010|01077030501254900010");
        sAppkeyMap.put("2", "01029030501088000010|01077030501254800010");
        sAppkeyMap.put("4", "01029030501161900010|01077030501252900010");
        sAppkeyMap.put("9", "01029030501088100010|01077030501254700010");
        sAppkeyMap.put("11", "01029030501088200010|01077030501254600010");
        sAppkeyMap.put("12", "01029030501088300010|01077030501254500010");
        sAppkeyMap.put("13", "01029030501162000010|01077030501253300010");
        sAppkeyMap.put("19", "01029030501088400010|01077030501254400010");
        sAppkeyMap.put("3", "01030020101087800010");
        sAppkeyMap.put("10", "01029030501087300010|01077030501255000010");
        sAppkeyMap.put("30", "01029030501148700010|01077030501253500010");
        sAppkeyMap.put("100", "01029030501148600010|01077030501253600010");
        sAppkeyMap.put("2010", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2050", "01029030501263400010|01077030501263200010");
        sAppkeyMap.put("2060", "01029030501263500010|01077030501263300010");
        sAppkeyMap.put("2070", "01029030501264700010|01077030501264700010");
        sAppkeyMap.put("2000", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2001", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2002", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2004", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2005", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2006", "01029030502006800010|01077030501255300010");
        sAppkeyMap.put("2003", "01029030501088500010|01077030501254300010");
        sAppkeyMap.put("2008", "01029030501161800010|01077030501252800010");
        sAppkeyMap.put("3000", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("3001", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("3008", "01030020101105100010|01078020101256300010");
        sAppkeyMap.put("3030", "01030020101135600010|01078020101255700010");
        sAppkeyMap.put("2009", "01029030501268300010|01077030501268300010");
        sAppkeyMap.put("3006", "01060020101135700010");
        sAppkeyMap.put("3007", "01060020101135800010");
        sAppkeyMap.put("3022", "01060020101149700010");
        sAppkeyMap.put("3002", "01030020101105500010|01078020101255900010");
        sAppkeyMap.put("3004", "01030020101105400010|01078020101256000010");
        sAppkeyMap.put("3009", "01030020101105200010|01078020101256200010");
        sAppkeyMap.put("3107", "01029030501265500010|01077030501265500010");
        sAppkeyMap.put("3108", "01030020101265300010|01078020101265300010");
        sAppkeyMap.put("3109", "01030020101150000010");
        sAppkeyMap.put("3010", "01030020101105300010|01078020101256100010");
        sAppkeyMap.put("3011", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("3013", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("3016", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("720", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("721", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("710", "01030020101105600010|01078020101255800010");
        sAppkeyMap.put("711", "01030020101105600010|01078020101255800010");
        sAppkeyMap.put("891", "01030020101264800010|01078020101264800010");
        sAppkeyMap.put("3020", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("3040", "01030020101265000010|01078020101265000010");
        sAppkeyMap.put("3050", "01030020101265100010|01078020101265100010");
        sAppkeyMap.put("3060", "01030020101265200010|01078020101265200010");
        sAppkeyMap.put("1000", "01029030502070100010|01077030501255200010");
        sAppkeyMap.put("1002", "01029030501137300010|01077030501253800010");
        sAppkeyMap.put("1004", "01030020101148800010|01078020101255600010");
        sAppkeyMap.put("1010", "01029030501149300010|01077030501253400010");
        sAppkeyMap.put("1011", "01029030501149300010|01077030501253400010");
        sAppkeyMap.put("1005", "01030020101268700010|01078020101268700010");
        sAppkeyMap.put("600", "01029030501092300010|01077030501254200010");
        sAppkeyMap.put("610", "01029030501136800010|01077030501254100010");
        sAppkeyMap.put("611", "01029030501136900010|01077030501253900010");
        sAppkeyMap.put("700", "01029030501148500010|01077030501253700010");
        sAppkeyMap.put("731", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("741", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("751", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("761", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("771", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("781", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("791", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("811", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("821", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("822", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("831", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("841", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("842", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("843", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("844", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("851", "01029030501256600010|01077030501256700010");
        sAppkeyMap.put("861", "01030020101166000010|01078020101255500010");
        sAppkeyMap.put("863", "01030020101166000010|01078020101255500010");
        sAppkeyMap.put("871", "01030020101181900010|01078020101255400010");
        sAppkeyMap.put("881", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("891", "01030020101264800010|01078020101264800010");
        sAppkeyMap.put("901", "01030020101265400010|01078020101265400010");
        sAppkeyMap.put("911", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("921", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("931", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("941", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("951", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("961", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("971", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("981", "01030020101006800010|01078020101256400010");
        sAppkeyMap.put("991", "01030020101006800010|01078020101256400010");
    }

    /**
     * 构造函数
     *
     * @param context
     * @param params
     */
    private UpgradeTask(final Context context, final HashMap<String, String> params, final String abi)
    {
        this.mContext = context;
        this.mAppId = params.get("app_id");
        this.mTermId = params.get("term_id");
        this.mDeviceId = params.get("deviceId");
        this.mDownloadRootPath = params.get("download_dir");
        this.mLocalVersion = params.get("soVersion");
        // The flags come from Func helpers reading params; the host overrides below are applied in
        // order, so the last enabled flag decides the query and report hosts.
        this.mCibnEnabled = Func.isCibnEnabled(params);
        this.mVmotersEnabled = false;
        this.mWasuEnabled = Func.isWasuEnabled(params);
        this.mDsjEnabled = Func.isDsjEnabled(params);
        if (mCibnEnabled)
        {
            mUpgradeBaseUrl = "http://api.platform.cp21.ott.cibntv.net/upgrade?";
            mReportBaseUrl = "http://s.webp2p.cp21.ott.cibntv.net/upgrade?";
        }
        if (mVmotersEnabled)
        {
            mUpgradeBaseUrl = "http://api.platform.vmoters.com/upgrade?";
            mReportBaseUrl = "http://s.webp2p.vmoters.com/upgrade?";
        }
        if (mWasuEnabled)
        {
            mUpgradeBaseUrl = "http://api.platform.letv-epg.wasu.tv/upgrade?";
            mReportBaseUrl = "http://s.webp2p.letv-epg.wasu.tv/upgrade?";
        }
        if (mDsjEnabled)
        {
            mUpgradeBaseUrl = "http://api.platform.video123456.com/upgrade?";
            mReportBaseUrl = "http://s.webp2p.video123456.com/upgrade?";
        }
        // Only arm and arm64 take part; any other ABI leaves the task disabled, so startTimerTask
        // reports completed(false, "") and schedules nothing.
        if (!"arm".equals(abi) && !"arm64".equals(abi))
        {
            mUpgradeEnabled = false;
            return;
        }
        String appKeyValue = null;
        String upgradeDomain = params.get("upgrade_domain");
        // A domain containing debug switches to the test query host, overriding any flag host, and
        // uses the domain itself as the map key; a debug domain absent from the map, such as
        // "debug2", yields null and disables upgrades.
        if (!TextUtils.isEmpty(upgradeDomain) && (upgradeDomain.contains("debug")))
        {
            mUpgradeBaseUrl = "http://test.push.platform.letv.com/upgrade?";
            appKeyValue = sAppkeyMap.get(upgradeDomain);
        }
        else
        {
            // Unknown or empty app ids fall back to the default entry, so only the debug path can
            // end with no key.
            appKeyValue = sAppkeyMap.get(mAppId);
            if (TextUtils.isEmpty(appKeyValue))
            {
                appKeyValue = sAppkeyMap.get("default");
            }
        }
        if (appKeyValue == null)
        {
            mUpgradeEnabled = false;
            return;
        }
        //--------- 拆分arm和arm64的appKey
        String[] keys = appKeyValue.split("\\|");
        // The split yields one or two keys; a single key is accepted only for arm, because arm64
        // reads keys[1]. For example, a one-key entry with abi arm64 disables the task instead of
        // indexing past the array.
        if (keys == null || keys.length == 0 || keys.length > 2 || (keys.length == 1 && !"arm".equals(abi)))
        {
            mUpgradeEnabled = false;
            return;
        }
        StringBuilder builder = new StringBuilder(mUpgradeBaseUrl);
        builder.append("appkey=").append("arm".equals(abi) ? keys[0] : keys[1]).append("&appid=")
                .append(URLEncoder.encode(mAppId));
        if (!TextUtils.isEmpty(params.get("app_channel")))
        {
            builder.append("&app_channel=").append(URLEncoder.encode(params.get("app_channel")));
        }
        // devmodel is the literal CDEID followed by the app id, so app id 10 gives
        // devmodel=CDEID10; getUpgradeUrl later appends the per-request version and MAC.
        mUpgradeBaseUrl = builder.append("&devmodel=CDEID").append(URLEncoder.encode(mAppId)).append("&devmodel2=")
                .append(URLEncoder.encode(android.os.Build.MODEL)).append("&package_name=")
                .append(URLEncoder.encode(context.getPackageName())).toString().trim();
    }

    /**
     * 回调升级完成接口
     *
     * @param
     */
    private void callbackUpgradeComplete(final boolean result, final String soVersion)
    {
        // Posting moves completed onto mHandler's thread; progress callbacks in downloadFile, by
        // contrast, are called directly on the Timer thread.
        if (mListener == null)
        {
            return;
        }
        mHandler.post(new Runnable()
        {
            public void run()
            {
                mListener.completed(result, soVersion);
            }
        });
    }

    /**
     * 数据上报
     *
     * @param serVer 升级版本
     */
    private void dataReport(final int act, final int result, final String serVer)
    {
        // A fresh thread per report keeps the blocking request in Func.dataReport off mHandler's
        // thread; reports are fire-and-forget, and their results are not checked.
        new Thread(new Runnable()
        {
            public void run()
            {
                Func.dataReport(getReportUrl(act, result, serVer));
            }
        }).start();
    }

    /**
     * 下载文件
     *
     * @param url 下载地址
     * @return 文件数据
     */
    private byte[] downloadFile(String url)
    {
        HttpURLConnection conn = null;
        InputStream inStream = null;
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        int code = 0;
        float total = 0.00f;
        float downloadedLength = 0.00f;
        byte[] data = null;
        LogTool.i(TAG, "downloadFile. download the library gz file, url(%s)", url);
        try
        {
            // Any response other than 200 ends the download with null, which upgradeHandle treats
            // as a network failure.
            conn = Func.getHttpURLConnection(url, 10, 10);
            code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
            {
                LogTool.w(TAG, "downloadFile. abnormal response code(%s), url(%s)", code, url);
                return null;
            }
            // The content length, held as a float, is the denominator of the percentage below; for
            // example, 250000 of 500000 bytes gives 50.
            total = conn.getContentLength();
            inStream = conn.getInputStream();
            baos = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(baos);
            byte[] tempData = new byte[10 * 1024];
            long readStartTime = 0;
            int len = 0;
            long progressTime = 0;
            readStartTime = System.currentTimeMillis();
            progressTime = readStartTime;
            while ((len = inStream.read(tempData)) != -1)
            {
                // Checked after each read, so enableTask(false) stops a flowing download within
                // one 10 KB chunk.
                if (!mTaskEnabled)
                {
                    LogTool.w(TAG, "downloadFile. task canceled, url(%s)", url);
                    return null;
                }
                // mCustomCheckTime also serves as a two-minute total limit measured from just
                // before the first read; it is tested only after a read returns.
                if ((System.currentTimeMillis() - readStartTime) > mCustomCheckTime)
                {
                    LogTool.w(TAG, "downloadFile. download timeout(2 minutes), url(%s)", url);
                    return null;
                }
                bos.write(tempData, 0, len);
                downloadedLength += len;
                if (mListener != null)
                {
                    // progress is throttled to at most one call per 200 ms, so the final 100 is
                    // not necessarily delivered.
                    int value = Double.valueOf((downloadedLength * 100f) / total).intValue();
                    if ((System.currentTimeMillis() - progressTime) >= 200)
                    {
                        mListener.progress(value);
                        progressTime = System.currentTimeMillis();
                    }
                }
            }
            // Flush moves buffered bytes into baos before the array is taken; without it the last
            // partial buffer could be lost.
            bos.flush();
            data = baos.toByteArray();
        }
        catch (Exception e)
        {
            LogTool.e(TAG, "downloadFile. %s, url(%s)", e.toString(), url);
            data = null;
        }
        finally
        {
            // Every exit path, including the cancel and timeout returns inside the loop, closes
            // the streams and disconnects here.
            Func.closeSilently(baos);
            Func.closeSilently(bos);
            Func.closeSilently(inStream);
            if (conn != null)
            {
                try
                {
                    conn.disconnect();
                }
                catch (Throwable te)
                {
                    LogTool.e(TAG, "downloadFile. " + te.toString());
                }
            }
        }
        return data;
    }

    /**
     * 获取升级任务单例对象
     *
     * @return 单例对象
     */
    public static UpgradeTask getInstance(final Context context, final HashMap<String, String> params, final String abi)
    {
        // Only the first call uses its arguments; later calls return the existing instance
        // unchanged, whatever context, params or abi they pass.
        if (sInstance == null)
        {
            synchronized (UpgradeTask.class)
            {
                if (sInstance == null)
                {
                    sInstance = new UpgradeTask(context, params, abi);
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取升级上报URL
     *
     * @return
     */
    private String getReportUrl(int act, int result, String serVer)
    {
        // act and result are the stage and result code from MSG_DATA_REPORT; versions, ids and
        // network type are appended as they are, while MAC, model, vendor and OS release are
        // URL-encoded.
        StringBuilder builder = new StringBuilder(mReportBaseUrl)
                .append("locVer=" + mLocalVersion)
                .append("&serVer=" + serVer)
                .append("&mac=" + (mDeviceMac == null ? "" : URLEncoder.encode(mDeviceMac)))
                .append("&model=" + URLEncoder.encode(android.os.Build.MODEL))
                .append("&vendor=" + URLEncoder.encode(android.os.Build.MANUFACTURER))
                .append("&romVer=" + URLEncoder.encode(android.os.Build.VERSION.RELEASE))
                .append("&netType=" + mNetworkType)
                .append("&uuid=" + mDeviceId)
                .append("&appid=" + mAppId)
                .append("&termid=" + mTermId)
                .append("&so=CDE")
                .append("&type=jar")
                .append("&act=" + act)
                .append("&result=" + result);
        return builder.toString().trim();
    }

    /**
     * 获取升级请求地址
     */
    private String getUpgradeUrl()
    {
        // mUpgradeBaseUrl already holds the fixed query from the constructor, so each request adds
        // only the current local version and MAC; after an install the new version is sent because
        // the handler updated mLocalVersion.
        StringBuilder builder = new StringBuilder(mUpgradeBaseUrl)
                .append("&appversion=").append(mLocalVersion)
                .append("&macaddr=").append(mDeviceMac == null ? "" : URLEncoder.encode(mDeviceMac));
        return builder.toString().trim();
    }

    /**
     * 网络异常处理
     */
    private void networkErrorHandle()
    {
        // Failures 1 to 4 switch a three-hour schedule to a two-minute delay and period, and leave
        // an active retry schedule as it is. The fifth failure calls networkNormalHandle(false),
        // which restores three hours without clearing the count, so further failures keep the long
        // period until a normal outcome resets it.
        mFailedCount++;
        LogTool.w(TAG, "networkErrorHandle. upgrade failed number(%s)", mFailedCount);
        if (mFailedCount < 5)
        {
            //--------- 定时器任务是3 hour，停止定时器，设置时间
            if (mUpgradePeriodTime == mDefaultCheckTime)
            {
                // stopTimerTask(false) keeps the count; it must run first because a cancelled
                // Timer or TimerTask cannot be scheduled again, and startTimerTask does nothing
                // while both still exist.
                stopTimerTask(false);
                mUpgradeDelayTime = mCustomCheckTime;
                mUpgradePeriodTime = mCustomCheckTime;
                startTimerTask();
            }
        }
        else
        {
            networkNormalHandle(false);
        }
    }

    /**
     * 网络正常操作
     */
    protected void networkNormalHandle(boolean isFromMsg)
    {
        // Only calls from the handler reset the count; networkErrorHandle passes false so the
        // count keeps growing.
        if (isFromMsg)
        {
            mFailedCount = 0;
        }
        //--------- 定时器任务是2 minutes，停止定时器，设置时间
        if (mUpgradePeriodTime == mCustomCheckTime)
        {
            stopTimerTask(isFromMsg);
            mUpgradeDelayTime = mDefaultCheckTime;
            mUpgradePeriodTime = mDefaultCheckTime;
            startTimerTask();
        }
    }

    /**
     * 发送升级开始或结束广播
     *
     * @param isStart 是否为升级开始
     * @return 广播发送是否成功
     */
    private boolean sendBroadcast(boolean isStart, boolean isSuccess)
    {
        Intent intent;
        if (isStart)
        {
            LogTool.i(TAG, "sendBroadcast. send upgrade start boradcast, process name(%s)", mContext.getPackageName());
            intent = new Intent("com.letv.pp.action.UPGRADE_START");
        }
        else
        {
            LogTool
                    .i(TAG, "sendBroadcast. send upgrade end boradcast, process name(%s), upgrade result(%s)", mContext.getPackageName(), (isSuccess ? "successfully" : "failed"));
            intent = new Intent("com.letv.pp.UPGRADE_END");
            intent.putExtra("upgrade_result", isSuccess);
        }
        // Both actions carry the package name in broadcast_flag, and the end broadcast also
        // carries upgrade_result. The return value is false only if sending throws; upgradeHandle
        // stores it so that no end broadcast follows a start broadcast that failed.
        intent.putExtra("broadcast_flag", mContext.getPackageName());
        try
        {
            mContext.sendBroadcast(intent);
            return true;
        }
        catch (Exception e)
        {
            LogTool.w(TAG, "sendBroadcast. " + e.toString());
        }
        return false;
    }

    /**
     * 升级任务处理方法
     */
    private void upgradeHandle()
    {
        // Runs on the Timer thread. Each outcome calls callbackUpgradeComplete and posts a
        // MSG_DATA_REPORT; a found version also posts an extra stage-0 report. Stage 0 results: -1
        // for no or bad response, 1 for up to date, 0 for a new version. Stage 1 results: -2 for
        // mobile network or download failure, -3 for no digest, -5 for gz digest mismatch, -4 for
        // unpack failure, -6 for library digest mismatch, -7 for save failure, -1 for an
        // exception, 0 for success.
        long s = System.currentTimeMillis();
        String requestUrl = getUpgradeUrl();
        LogTool.i(TAG, "upgradeHandle. upgrade request start, url(%s)", requestUrl);
        mNetworkError = false;
        String json = Func.doHttpGet(requestUrl, true, 10, 10);
        LogTool.i(TAG, "upgradeHandle. upgrade request end, spend time(%s ms). json(%s)",
                (System.currentTimeMillis() - s), json);
        if (TextUtils.isEmpty(json))
        {
            mNetworkError = true;
            callbackUpgradeComplete(false, null);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1, ""));
            return;
        }
        String serVer = "";
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            // A missing code field makes getString throw, which lands in the catch and reports
            // stage 1, -1 rather than stage 0.
            if (!mStatusCodeSuccess.equals(code))
            {
                LogTool.i(TAG, "upgradeHandle. abnormal status code, code value(%s)", code);
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1, ""));
                return;
            }
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            int updateValue = dataJsonObject.getInt("upgrade");
            // Any upgrade value other than 1 means up to date; the report then carries the local
            // version as serVer with result 1.
            if (1 != updateValue)
            {
                LogTool.i(TAG, "upgradeHandle. don't need to upgrade, upgrade value(%s)", updateValue);
                callbackUpgradeComplete(true, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 1, mLocalVersion));
                return;
            }
            serVer = dataJsonObject.getString("version");
            // Reported before the download starts; the handler skips rescheduling for this stage-0
            // success and waits for the stage-1 outcome.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 0, serVer));
            int upgradetype = dataJsonObject.getInt("uptype");
            // uptype 1 forces the download on any network and, while the service is running,
            // brackets it with start and end broadcasts. Other types skip the download on mobile
            // networks with stage 1, -2, and mNetworkError stays false, so the three-hour schedule
            // follows.
            if (upgradetype == 1)
            {
                LogTool.i(TAG, "upgradeHandle. forced to upgrade, start to download data.");
                if (CdeService.sServiceStarted)
                {
                    mIsSendStartBroadcast = sendBroadcast(true, true);
                }
            }
            else
            {
                if (isMobileNetwork())
                {
                    LogTool
                            .i(TAG, "upgradeHandle. is not forced to upgrade, the current mobile network, not to download.");
                    callbackUpgradeComplete(false, null);
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2, serVer));
                    return;
                }
            }
            String fileUrl = dataJsonObject.getString("upurl");
            //--------- 替换为对应的CDN地址
            if (mCibnEnabled)
            {
                fileUrl = fileUrl.replace("g3.letv.cn", "g3cn.cp21.ott.cibntv.net");
                fileUrl = fileUrl.replace("g3.letv.com", "g3com.cp21.ott.cibntv.net");
            }
            if (mVmotersEnabled)
            {
                fileUrl = fileUrl.replace("g3.letv.cn", "g3cn.vmoters.com");
                fileUrl = fileUrl.replace("g3.letv.com", "g3com.vmoters.com");
            }
            if (mWasuEnabled)
            {
                fileUrl = fileUrl.replace("g3.letv.cn", "g3cn.letv-epg.wasu.tv");
                fileUrl = fileUrl.replace("g3.letv.com", "g3com.letv-epg.wasu.tv");
            }
            if (mDsjEnabled)
            {
                fileUrl = fileUrl.replace("g3.letv.cn", "g3cn.video123456.com");
                fileUrl = fileUrl.replace("g3.letv.com", "g3com.video123456.com");
            }
            s = System.currentTimeMillis();
            // A download failure is the only failure after the query that sets mNetworkError, so
            // only it triggers the two-minute retry schedule.
            byte[] gzData = downloadFile(fileUrl);
            if (gzData == null)
            {
                LogTool.i(TAG, "upgradeHandle. download gz file failed.");
                mNetworkError = true;
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2, serVer));
                if (mIsSendStartBroadcast)
                {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
                return;
            }
            LogTool.i(TAG, "upgradeHandle. download gz file successfully, spend time(%s ms)",
                    (System.currentTimeMillis() - s));
            s = System.currentTimeMillis();
            // Two checks guard the payload: the compressed bytes must match filemd5 and the
            // unpacked bytes somd5, both compared case-insensitively.
            String gzDownloadMd5Value = Func.getFileMD5(gzData);
            if (gzDownloadMd5Value == null)
            {
                LogTool.i(TAG, "upgradeHandle. download gz data not find.");
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -3, serVer));
                if (mIsSendStartBroadcast)
                {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
                return;
            }
            String gzFileMd5Value = dataJsonObject.getString("filemd5");
            if (!gzFileMd5Value.equalsIgnoreCase(gzDownloadMd5Value))
            {
                LogTool
                        .i(TAG, "upgradeHandle. end gz file md5 error, gzFileMd5Value(%s), gzDownloadMd5Value(%s)", gzFileMd5Value, gzDownloadMd5Value);
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -5, serVer));
                if (mIsSendStartBroadcast)
                {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
                return;
            }
            byte[] soData = Func.decompressGz(gzData);
            if (soData == null)
            {
                LogTool.i(TAG, "upgradeHandle. end decompress gz file failed.");
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -4, serVer));
                if (mIsSendStartBroadcast)
                {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
                return;
            }
            String soFileMd5Value = dataJsonObject.getString("somd5");
            String soDownloadMd5Value = Func.getFileMD5(soData);
            if (!soFileMd5Value.equalsIgnoreCase(soDownloadMd5Value))
            {
                LogTool
                        .i(TAG, "upgradeHandle. library file md5 error, soFileMd5Value(%s), soDownloadMd5Value(%s)", soFileMd5Value, soDownloadMd5Value);
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -6, serVer));
                if (mIsSendStartBroadcast)
                {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
                return;
            }
            // The verified library is written to libcde.so.upgrade in the download directory, and
            // the version file is written only after this succeeds.
            if (!Func.saveDataToLocal(soData, mDownloadRootPath + File.separator + "libcde.so.upgrade"))
            {
                LogTool.i(TAG, "upgradeHandle. sava the library file to local failed.");
                callbackUpgradeComplete(false, null);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -7, serVer));
                if (mIsSendStartBroadcast)
                {
                    mIsSendStartBroadcast = false;
                    sendBroadcast(false, false);
                }
                return;
            }
            LogTool.i(TAG, "upgradeHandle. sava the library file to local successfully, spend time(%s ms)",
                    (System.currentTimeMillis() - s));
            // The server version goes into the path formed by appending version.txt to
            // mDownloadRootPath; the result of the write is ignored, so success is reported either
            // way.
            Func.writeFile(serVer, mDownloadRootPath + "version.txt");
            callbackUpgradeComplete(true, serVer);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, 0, serVer));
            if (mIsSendStartBroadcast)
            {
                mIsSendStartBroadcast = false;
                sendBroadcast(false, true);
            }
        }
        catch (Exception e)
        {
            // Catches missing JSON fields and any exception from the Func helpers; mNetworkError
            // is still false here, so the normal three-hour schedule follows.
            LogTool.e(TAG, "upgradeHandle. " + e.toString());
            callbackUpgradeComplete(false, null);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -1, serVer));
            if (mIsSendStartBroadcast)
            {
                mIsSendStartBroadcast = false;
                sendBroadcast(false, false);
            }
        }
    }

    /**
     * 启动升级请求定时器任务
     */
    public synchronized void startTimerTask()
    {
        // A disabled task answers the listener synchronously on the caller's thread instead of
        // through mHandler, and never creates a Timer.
        if (!mUpgradeEnabled)
        {
            if (mListener != null)
            {
                mListener.completed(false, "");
            }
            return;
        }
        //--------- 判断参数值
        if (mTimer != null && mTimerTask != null)
        {
            return;
        }
        try
        {
            if (mTimer == null)
            {
                mTimer = new Timer();
            }
            if (mTimerTask == null)
            {
                newTimerTask();
            }
            // The schedule uses fixed-delay execution: the first run comes after mUpgradeDelayTime
            // (0 on the very first start, so the check runs at once) and each later run follows
            // the previous one by mUpgradePeriodTime. A single Timer thread means runs never
            // overlap.
            mTimer.schedule(mTimerTask, mUpgradeDelayTime, mUpgradePeriodTime);
            LogTool.i(TAG, "startTimerTask. upgrade delay time(%s minutes), upgrade period time(%s minutes)",
                    (mUpgradeDelayTime / (60 * 1000)), (mUpgradePeriodTime / (60 * 1000)));
        }
        catch (Exception e)
        {
            LogTool.e(TAG, "startTimerTask. " + e.toString());
        }
    }

    /**
     * 终止升级定时器任务
     */
    public synchronized void stopTimerTask(boolean isResetCount)
    {
        // Called from outside and by the two reschedulers on mHandler's thread. Pending reports
        // are dropped, an open start broadcast is closed with a failed end broadcast, and an
        // upgradeHandle already running is not interrupted.
        if (!mUpgradeEnabled)
        {
            return;
        }
        //--------- 判断参数值
        if (mTimer == null && mTimerTask == null)
        {
            return;
        }
        try
        {
            if (mIsSendStartBroadcast)
            {
                mIsSendStartBroadcast = false;
                sendBroadcast(false, false);
            }
            mHandler.removeMessages(MSG_DATA_REPORT);
            if (mTimerTask != null)
            {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null)
            {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            LogTool.i(TAG, "stopTimerTask.");
        }
        catch (Exception e)
        {
            LogTool.e(TAG, "stopTimerTask. " + e.toString());
        }
        if (isResetCount)
        {
            mFailedCount = 0;
        }
        // Leaves a two-minute delay and a three-hour period, so an external stop followed by start
        // runs the next check after two minutes; the reschedulers overwrite both values before
        // restarting.
        mUpgradeDelayTime = mCustomCheckTime;
        mUpgradePeriodTime = mDefaultCheckTime;
    }

    private boolean isMobileNetwork()
    {
        if (mNetworkType == 3 || mNetworkType == 4
                || mNetworkType == 5
                || mNetworkType == 6)
        {
            return true;
        }
        return false;
    }

    /**
     * 创建定时器TimerTask任务
     */
    private void newTimerTask()
    {
        // A TimerTask can be scheduled only once, so each start after a stop needs a fresh one;
        // its run just delegates to upgradeHandle.
        mTimerTask = new TimerTask()
        {
            public void run()
            {
                upgradeHandle();
            }
        };
    }

    /**
     * 启动或禁用升级任务
     *
     * @param enabled
     */
    public void enableTask(boolean enabled)
    {
        // Does not touch the Timer: checks still run and report, but downloads are abandoned and
        // the handler stops rescheduling, so the current period stays in force until
        // stopTimerTask.
        this.mTaskEnabled = enabled;
    }

    public OnUpgradeListener getOnUpgradeListener()
    {
        return mListener;
    }

    /**
     * The listener is read on the Timer thread for progress and on mHandler's thread for
     * completion; set it before startTimerTask to receive the first check.
     */
    public void setOnUpgradeListener(OnUpgradeListener listener)
    {
        this.mListener = listener;
    }

}
