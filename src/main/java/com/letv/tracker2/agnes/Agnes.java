/*
 * Keeps one process-wide tracker that works out the reporting area and operator, prepares storage
 * paths and the environment once a context is supplied, and hands each report to a message
 * processor as an operation code plus a message-type ordinal. The getInstance overloads create the
 * single instance. setContext must follow before reports can be sent, since it queues environment
 * setup, cache moves and optional interval sending, and registers activity callbacks. Those
 * callbacks turn each resume and pause into acStart and acEnd events linked by a page id, and they
 * renew the session id after a long enough gap. Apps are cached by id, and a report is dropped
 * unless an area or operator is known and the message fits the size limit.
 */
package com.letv.tracker2.agnes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.MsgOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.AndroidSysUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Constructors are private, so instances come only from the getInstance overloads. The first
 * overload to run fixes the hardware type and send interval; area and operator can still change
 * later through setArea and the domain lookup.
 */
public final class Agnes {

    /**
     * Static, and fn_ctor reassigns it to another prefix when the hardware type is TV_LETV, so
     * every reader sees the changed value from then on.
     */
    public static String BASE_TAG = "AgnesTracker_";
    private static final String PUT_FAILED = "Failed to send msgque, save file : ";
    private static final String REC_FAILED = "Failed to record message to file : ";
    private static final String TAG = "Agnes";
    /**
     * Process-wide app name. setAppInfo sets it once, and it must be non-empty before the activity
     * callbacks and onkill produce events.
     */
    private static String appname = "";
    /**
     * Declared volatile so the double-checked locking in getInstance does not hand a half-built
     * instance to another thread.
     */
    private static volatile Agnes mags;

    /**
     * Send interval in seconds. -1 means none, and setContext queues interval sending only when
     * the value is above zero.
     */
    private static long senditv = -1;
    private Area area;
    private String region = "";
    private boolean RptEnv = false;
    /**
     * Defaults to 5 * 1024 = 5120; this class only stores and returns it.
     */
    private long compressThreshold = 5 * 1024;

    private CleanUpThread cleanUpThread;
    private CrOpr copr;
    private Configuration conf;
    private Context context;
    private Environment env;
    private Heartbeat heartbeat;
    private HwType hwtype;
    /**
     * launch_ts holds wall-clock milliseconds and elps_ts the elapsed-realtime clock, both taken
     * once in fn_ctor.
     */
    private long launch_ts = 0, elps_ts = 0;
    /**
     * Elapsed-realtime stamps of the latest resume and pause. acEnd_ts stays 0 until the first
     * pause, which stops checkSession from renewing the session on the first resume.
     */
    private long acStart_ts = 0, acEnd_ts = 0;
    private MessageProcessor procTr;
    /**
     * Maps startId_activityHash to the page id issued on resume, so the matching pause or onkill
     * can attach that id and then drop the entry.
     */
    private Map<String, String> mpageid;
    private PlaySDK playSDK;
    private String sessionid = "";
    /**
     * Gap in milliseconds (30 * 1000 = 30 s) between a pause and the next resume after which a new
     * session id is made.
     */
    private long sessionitv = 30 * 1000;
    /**
     * True once setContext has run, even if a step inside it threw; exit resets it.
     */
    private boolean blnInit = false;
    private Application.ActivityLifecycleCallbacks alcbs = null;
    private boolean isGetAdress = false;//判断域名获取是否成功。
    /**
     * A TreeMap keyed by app id, so iteration runs in sorted id order; getPlaySDK relies on this
     * to pick the first app.
     */
    private Map<String, App> appList = new TreeMap<>();

    private Agnes() {
        // Builds the area URL tables before fn_ctor. The no-argument instance defaults to
        // PHONE_COMMON and CN.
        Area.buildUrls();
        fn_ctor(HwType.PHONE_COMMON, Area.CN);
    }

    /**
     * Called on every resume. Elapsed realtime is monotonic, so wall-clock changes do not alter
     * the gap. Example: a pause at 100000 ms and a resume at 135000 ms give 35000 > 30000, so a
     * new 32-hex-character id replaces the old one; a resume at 120000 ms keeps the old id.
     */
    private void checkSession() {
        acStart_ts = SystemClock.elapsedRealtime();
        if (acEnd_ts > 0 && acStart_ts - acEnd_ts > sessionitv) {
            sessionid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * Gate for every report. It fails when neither area nor operator is known, when the message is
     * null, or when its serialized length is above RptMsg.getMAXLEN(). A length equal to the
     * maximum passes.
     */
    private boolean checkValid(RptMsg pmsg) {
        boolean f = true;
        if (area == null && copr == null) {
            TrackerLog.log(TAG, "", "error,report“+pmsg.getClass()+”:not pass area/operator when create agnes exit");
            return false;
        }
        if (null != pmsg) {
            int sz = pmsg.getMsglen();
            int maxsz = RptMsg.getMAXLEN();
            if (sz > maxsz) {
                TrackerLog.log(TAG, "", "report:" + pmsg.getClass() + " err slz_size:" + sz + ",over maxlen:" + maxsz);
                f = false;
            }
        } else {
            f = false;
        }
        return f;
    }

    /**
     * Shared body of all constructors. heartbeat and cleanUpThread are created only for TV_LETV,
     * so they stay null on other hardware; reportHeartbeat and setContext guard against that.
     */
    private void fn_ctor(HwType phw, Area par) {
        hwtype = phw;
        area = par;
        launch_ts = System.currentTimeMillis();
        elps_ts = SystemClock.elapsedRealtime();
        if (hwtype == HwType.TV_LETV) BASE_TAG = "EuiAgnes_";
        conf = new Configuration();
        // Every instance starts with a session id; checkSession replaces it only after a long
        // pause.
        sessionid = UUID.randomUUID().toString().replace("-", "");
        TrackerLog.log(TAG, "", "agnes ctor,hwtype:" + phw.gethwname() + ",area:" + par.getAreaId());
        env = new Environment();
        procTr = new MessageProcessor();
        // For PHONE_LETV with Area.NONE, the area comes from the build id. If that also yields
        // NONE, area stays NONE, which is non-null and so still passes checkValid.
        if (par == Area.NONE && hwtype == HwType.PHONE_LETV) {
            area = getAreabyBldVer();
            TrackerLog.log(TAG, "", "agnes ctor area:" + area.getAreaId());
        }
        mpageid = new HashMap();
        if (phw == HwType.TV_LETV) {
            heartbeat = new Heartbeat();
            cleanUpThread = new CleanUpThread();
        }
    }

    /**
     * 用来对比
     */
    private Area getAreaByUrl(String url) {
        // Exact string match of the looked-up domain against known hosts. Anything else, including
        // null or empty, gives Area.NONE. Both operator hosts map to CN here, and getCrOprByUrl
        // maps them to their operators.
        if (url == null || url.isEmpty()) {
            return Area.NONE;
        }

        if (url.equals("cn.collector.example"))
            return Area.CN;
        else if (url.equals("hk.collector.example"))
            return Area.HK;
        else if (url.equals("us.collector.example"))
            return Area.US;
        else if (url.equals("in.collector.example"))
            return Area.IN;
        else if (url.equals("th.collector.example"))
            return Area.TH;
        else if (url.equals("ru.collector.example"))
            return Area.RU;
        else if (url.equals("sg.collector.example"))
            return Area.SG;
        else if (url.equals("mo.collector.example"))
            return Area.MO;
        else if (url.equals("id.collector.example"))
            return Area.ID;
        else if (url.equals("operator-a.collector.example"))
            return Area.CN;
        else if (url.equals("operator-b.collector.example"))
            return Area.CN;

        return Area.NONE;
    }

    private CrOpr getCrOprByUrl(String url) {
        // Returns null for every host except the two operator hosts, so after getTvAdress copr is
        // null for plain area domains.
        if (url == null || url.isEmpty())
            return null;
        if (url.equals("operator-a.collector.example"))
            return CrOpr.GuoGuang;
        else if (url.equals("operator-b.collector.example"))
            return CrOpr.YiDao;
        return null;
    }

    /**
     * get instance of Agnes, use in singlton mode
     */
    public static Agnes getInstance() {
        // Double-checked locking. The unlocked read skips the lock once the instance exists, and
        // the second check inside the lock stops two threads from both constructing it. Returns
        // the instance built by whichever overload ran first.
        if (mags == null) {
            synchronized (Agnes.class) {
                if (mags == null) mags = new Agnes();
            }
        }
        return mags;
    }

    public static void setAppInfo(String par, String ver) {
        // Keeps only the first non-empty name, and only once an instance exists; with no instance
        // the call does nothing, so getInstance must come first. The version is applied to the App
        // fetched or created for that name.
        if (null != par && !par.isEmpty() && appname.isEmpty()) {
            if (null != mags) {
                appname = par;
                App p = mags.getApp(par);
                if (null != ver && !ver.isEmpty()) p.getVersion().setVersion(ver);
            }
        }
    }

    public boolean canSendLow() {
        // Send condition 0 defers to canSendHigh (any network). Condition 1 allows only Wi-Fi or
        // Ethernet. Any other value refuses sending.
        final int cd = env.getSendCond();
        if (cd == 0) {
            return canSendHigh();
        }
        if (cd == 1) {
            if (env.getNetwork().isWifiConnected() || env.getNetwork().isEthernetConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean canSendMedium() {
        // Same rules as canSendLow: 0 means any network, 1 means Wi-Fi or Ethernet only, anything
        // else returns false.
        final int cd = env.getSendCond();
        if (cd == 0) {
            return canSendHigh();
        }
        if (cd == 1) {
            if (env.getNetwork().isWifiConnected() || env.getNetwork().isEthernetConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * exit Agnes: unregister the activity lifecycle callbacks and the broadcasts
     */
    public void exit() {
        // The callbacks are removed through the environment's application context. The env
        // broadcasts are unregistered even when no callbacks were registered.
        Environment env = getInstance().getEnv();
        if (null != env) {
            if (null != alcbs) {
                Context apcxt = env.getContext();
                if (null != apcxt && null != apcxt.getApplicationContext())
                    ((Application) apcxt.getApplicationContext()).unregisterActivityLifecycleCallbacks(alcbs);
                alcbs = null;
            }
            env.unregistBroadcasts();
        }
        // Lets the next setContext run its full setup again.
        blnInit = false;
    }

    /**
     * get App instance in all mode
     */
    public synchronized App getApp(String appid) {
        // Returns the cached App for a known id. Only a newly created App updates env's app id, so
        // env holds the id of the most recently created app, not the most recently requested one.
        if (appList.containsKey(appid)) return appList.get(appid);
        App app = new App(appid);
        appList.put(appid, app);
        env.setAppId(appid);
        return app;
    }

    public Area getAreabyBldVer() {
        Area par = Area.NONE;
        // Reads the ro.build.id system property. A missing or empty id, or one of three characters
        // or fewer, gives Area.NONE.
        String bld = (String) AndroidSysUtil.getProps().get("ro.build.id");
        if (null == bld || bld.isEmpty() || bld.length() <= 3) return par;
        TrackerLog.log(TAG, "", "getAreabyBldVer,buildversion:" + bld);
        // Only the first three characters count. Every table below needs the third to be 'X', and
        // the first two choose the area. Example: "ABX12" has A and then B within A..C, so it
        // gives CN; "BGX12" misses the CN table and matches the US one. Tables are tried in the
        // order CN, US, IN, HK, RU, and no match leaves NONE.
        char[] ch = bld.substring(0, 3).toCharArray();
        int x = 2;
        if (ch[x] == 'X'
                && ((ch[0] == 'A' && (ch[1] >= 'A' && ch[1] <= 'C'))
                || (ch[0] == 'B' && (ch[1] >= 'A' && ch[1] <= 'E'))
                || (ch[0] == 'C' && (ch[1] >= 'A' && ch[1] <= 'E'))
                || (ch[0] == 'D' && ((ch[1] >= 'A' && ch[1] <= 'C') || ch[1] == 'J' || ch[1] == 'K' || (ch[1] >= 'X' && ch[1] <= 'Z')))
                || (ch[0] == 'E' && (ch[1] >= 'A' && ch[1] <= 'E'))
                || (ch[0] == 'F' && ((ch[1] == 'A' || (ch[1] >= 'C' && ch[1] <= 'E') || (ch[1] >= 'W' && ch[1] <= 'Z'))))
                || (ch[0] == 'G' && ((ch[1] == 'A' || (ch[1] >= 'C' && ch[1] <= 'E') || (ch[1] >= 'X' && ch[1] <= 'Z'))))
                || (ch[0] == 'H' && ((ch[1] >= 'A' && ch[1] <= 'C') || ch[1] == 'E' || ch[1] == 'F'))
                || (ch[0] == 'I' && ((ch[1] >= 'A' && ch[1] <= 'C') || ch[1] == 'E' || ch[1] == 'J' || ch[1] == 'K'))
                || (ch[0] == 'J' && ((ch[1] == 'C' || ch[1] == 'E')))
                || (ch[0] == 'K' && ((ch[1] >= 'A' && ch[1] <= 'D') || ch[1] == 'G' || (ch[1] >= 'J' && ch[1] <= 'L')))
                || (ch[0] == 'M' && ((ch[1] >= 'A' && ch[1] <= 'C') || ch[1] == 'E'))
                || (ch[0] == 'W' && (ch[1] >= 'A' && ch[1] <= 'D'))
                || (ch[0] == 'Y' && (ch[1] == 'A' || ch[1] == 'B'))
                || (ch[0] == 'Z' && ((ch[1] >= 'A' && ch[1] <= 'I') || ch[1] == 'L' || ch[1] == 'O')))
                ) {
            par = Area.CN;
        } else if (ch[x] == 'X' && ((ch[0] == 'B' && ch[1] == 'G')
                || (ch[0] == 'C' && ch[1] == 'G')
                || (ch[0] == 'F' && (ch[1] >= 'H' && ch[1] <= 'J'))
                || (ch[0] == 'G' && ch[1] == 'F')
                || (ch[0] == 'I' && (ch[1] == 'F' || ch[1] == 'L'))
                || (ch[0] == 'J' && ch[1] == 'F')
                || (ch[0] == 'M' && (ch[1] == 'G' || ch[1] == 'H'))
                || (ch[0] == 'W' && ch[1] == 'E')
                || (ch[0] == 'Z' && (ch[1] == 'J' || ch[1] == 'M' || ch[1] == 'K' || ch[1] == 'N')))) {
            par = Area.US;
        } else if (ch[x] == 'X' && ((ch[0] == 'C' && ch[1] == 'H')
                || (ch[0] == 'D' && ch[1] == 'W')
                || (ch[0] == 'F' && ch[1] == 'G')
                || (ch[0] == 'G' && ch[1] == 'G')
                || (ch[0] == 'I' && ch[1] == 'I')
                || (ch[0] == 'J' && ch[1] == 'H')
                || (ch[0] == 'K' && (ch[1] == 'E' || ch[1] == 'M'))
                || (ch[0] == 'M' && ch[1] == 'J')
                || (ch[0] == 'W' && ch[1] == 'F'))) {
            par = Area.IN;
        } else if (ch[x] == 'X' && ((ch[0] == 'C' && ch[1] == 'I')
                || (ch[0] == 'D' && ((ch[1] == 'H') || ch[1] == 'I'))
                || (ch[0] == 'F' && (ch[1] == 'F'))
                || (ch[0] == 'G' && ch[1] == 'H')
                || (ch[0] == 'I' && ch[1] == 'H')
                || (ch[0] == 'J' && ch[1] == 'I')
                || (ch[0] == 'K' && (ch[1] == 'F' || ch[1] == 'N'))
                || (ch[0] == 'M' && ch[1] == 'K')
                || (ch[0] == 'W' && ch[1] == 'G'))) {
            par = Area.HK;
        } else if (ch[x] == 'X' && ((ch[0] == 'W' && ch[1] == 'H')
                || (ch[0] == 'I' && (ch[1] == 'M' || ch[1] == 'G'))
                || (ch[0] == 'F' && ch[1] == 'K')
                || (ch[0] == 'J' && ch[1] == 'G')
                || (ch[0] == 'M' && ch[1] == 'I'))) {
            par = Area.RU;
        }
        return par;
    }

    public String getHardwareType() {
        // Checks phone, TV, car and VR in that order and returns the label of the first match, or
        // an empty string when none applies.
        String r = "";
        if (hwtype.isPhone()) {
            r = "phone";
        } else if (hwtype.isTV()) {
            r = "TV";
        } else if (hwtype.isCar()) {
            r = "car";
        } else if (hwtype.isVR()) {
            r = "VR";
        }
        return r;
    }

    /**
     * get playSDK instance, singlton mode
     */
    public synchronized PlaySDK getPlaySDK() {
        // Created lazily, once, from the first app in sorted id order, and returns null while no
        // app exists. Example: with apps "b" and "a" cached, the SDK uses the id, run id and
        // version of "a". Apps added later do not change it.
        if (null == playSDK && !appList.isEmpty()) {
            Iterator<Map.Entry<String, App>> entryIterator = appList.entrySet().iterator();
            if (entryIterator.hasNext()) {
                App par = entryIterator.next().getValue();
                playSDK = new PlaySDK(par.getId(), par.getRunId(), par.getVersion());
            }
        }
        return playSDK;
    }

    public String getRegion() {
        // Never returns null: a null region is first replaced by an empty string.
        if (null == region) region = "";
        return region;
    }

    public void getTvAdress() {
        try {
            // Loads a platform class by reflection and calls its static getDomain(Context, String)
            // with the key below. context must already be set, which setContext ensures by calling
            // this after storing it.
            Class LetvManager = Class.forName("com.android.letvmanager.LetvManager");
            final String xml = "agnes_service_url";
            Method m = LetvManager.getDeclaredMethod("getDomain", Context.class, String.class);
            String url = (String) m.invoke(null, context, xml);
            // A non-empty domain overwrites both area and copr. A host outside the known list
            // therefore sets area to NONE and copr to null. Operator URL tables are rebuilt only
            // when an operator host matched.
            if (null != url && !url.isEmpty()) {
                area = getAreaByUrl(url);
                copr = getCrOprByUrl(url);
                if (null != copr) CrOpr.buildUrls();
                isGetAdress = true;
                TrackerLog.log(TAG, "", "sendMessage get domain:" + url);
                TrackerLog.log(TAG, "", "Area is:" + area.getAreaId());
            } else {
                TrackerLog.log(TAG, "", "getDomain sdk dns null");
            }
        } catch (Exception e) {
            // Any failure, such as the class or method being absent, is only logged. If it happens
            // before the domain is read, the area chosen at construction is kept.
            TrackerLog.error(TAG, "", "letv manager get domain error", e);
        }
    }

    public void onkill(Activity activity) {
        // Sends the same acEnd event as the pause callback, with the same page-id key. It does not
        // update acEnd_ts, so it has no effect on session renewal.
        if (null != appname && !appname.isEmpty()) {
            String acname = activity.getComponentName().getClassName();
            String trp = Long.toString(System.currentTimeMillis());
            TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " paused@" + trp);
            EvtMsg evt = getApp(appname).createEvtMsg(EventType.acEnd);
            evt.addProp("classname", acname);
            String key = getStartId() + "_" + String.valueOf(activity.hashCode());
            String pi = mpageid.get(key);
            mpageid.remove(key);
            evt.addProp("pageid", pi);
            report(evt);
        }
    }

    public void report(App par) {
        // Like every report overload, the message goes through checkValid and is queued as
        // SENDMSG, tagged with the MsgType ordinal for its kind.
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.App.ordinal(), par);
    }

    public void reportHeartbeat() {
        // The heartbeat exists only for TV_LETV, so elsewhere this does nothing. It skips
        // checkValid.
        if (null != heartbeat)
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.Heartbeat.ordinal(), heartbeat);
    }

    public synchronized void setArea(Area par) {
        // Synchronized together with getArea. The new area is not checked and overrides any
        // build-id or domain result.
        area = par;
    }

    public void setContext(Context par) {
        // Needs an area or operator. Otherwise setup is skipped and blnInit stays false, so a
        // later call can try again.
        if (area == null && copr == null) {
            TrackerLog.log(TAG, "", "error,setContext:not pass area/operator when create agnes exit");
            return;
        }
        // Runs setup only once until exit resets blnInit; repeated calls are ignored.
        if (blnInit == false) {
            try {
                context = par;
                // Paths come from the canonical app directories. getCanonicalPath can throw
                // IOException, which the catch below logs.
                conf.setLocalPath(par.getFilesDir().getCanonicalPath());
                if (hwtype == HwType.TV_LETV) {
                    String ips = par.getCacheDir().getCanonicalPath();
                    // For TV_LETV, a second cache directory is placed beside the cache dir: for
                    // /data/data/pkg/cache, the path is cut at the last separator, giving
                    // /data/data/pkg/agnes_cache.
                    String jps = ips.substring(0, ips.lastIndexOf(File.separator));
                    jps += File.separator + "agnes_cache";
                    conf.setCachePath(ips, jps);
                } else conf.setCachePath(par.getCacheDir().getCanonicalPath());
                conf.getExtInfo(context);
                conf.setAddDebuginfoState(0);
                // env gets the context before INITENV is queued, and INITENV is queued before
                // MVCACHEFLD and any interval send.
                env.setContext(par);
                procTr.procMsg(MsgOpr.INITENV, 0, null);
                // The cleanup thread is started only on TV_LETV, the only hardware where fn_ctor
                // created it, and only when it is not already running.
                if (hwtype == HwType.TV_LETV && !cleanUpThread.isAlive())
                    cleanUpThread.start();
                procTr.procMsg(MsgOpr.MVCACHEFLD, 0, null);
                // The domain lookup runs only after context is stored, because it passes context
                // to the platform call.
                if (hwtype == HwType.TV_LETV) getTvAdress();
                // Interval sending is queued only when a positive interval was given to
                // getInstance.
                if (senditv > 0) procTr.procMsg(MsgOpr.SENDITVMSG, 0, null);
                TrackerLog.log(TAG, "", "setContext:" + par.getFilesDir().getCanonicalPath());
                Application apcxt = (Application) par.getApplicationContext();
                // Callbacks are registered once per initialization; exit clears alcbs, so a
                // later initialization registers them again.
                if (null != apcxt && null == alcbs) {
                    apcxt.registerActivityLifecycleCallbacks(alcbs = new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                            TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " create@" + System.currentTimeMillis());
                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " destroy@" + System.currentTimeMillis());
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                            // The pause time is stored before the app-name check, so session gaps
                            // are measured even when no events are sent.
                            setAcEndts();
                            if (null != appname && !appname.isEmpty()) {
                                String acname = activity.getComponentName().getClassName();
                                String trp = Long.toString(System.currentTimeMillis());
                                TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " paused@" + trp);
                                EvtMsg evt = getApp(appname).createEvtMsg(EventType.acEnd);
                                evt.addProp("classname", acname);
                                // Same key format as on resume, so the page id issued there is
                                // found and removed. Without a matching resume, pi is null and is
                                // still added.
                                String key = getStartId() + "_" + String.valueOf(activity.hashCode());
                                String pi = mpageid.get(key);
                                mpageid.remove(key);
                                evt.addProp("pageid", pi);
                                report(evt);
                            }
                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            // The session check runs before the event is built, so any session
                            // change is already in place.
                            checkSession();
                            if (null != appname && !appname.isEmpty()) {
                                String acname = activity.getComponentName().getClassName();
                                String trp = Long.toString(System.currentTimeMillis());
                                TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " resumed@" + trp);
                                EvtMsg evt = getApp(appname).createEvtMsg(EventType.acStart);
                                evt.addProp("classname", acname);
                                String pk = getStartId();
                                String actstr = String.valueOf(activity.hashCode());
                                // The key is startId_activityHash and the page id is
                                // activityHash_wallClockMillis. For hash 42 resumed at 5000 ms,
                                // the page id is "42_5000", stored so the pause can reuse it.
                                String key = pk + "_" + actstr;
                                String pi = actstr + "_" + trp;
                                evt.addProp("pageid", pi);
                                mpageid.put(key, pi);
                                report(evt);
                            }
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                            TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " saveInstance@" + System.currentTimeMillis());
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                            TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " started@" + System.currentTimeMillis());
                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                            TrackerLog.log(TAG, "", "activity:" + activity.getLocalClassName() + " stopped@" + System.currentTimeMillis());
                        }
                    });
                }
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "setContext error", e);
            }
            // Set even when a step above threw, so a failed setup is not retried until exit.
            blnInit = true;
        }
    }

    public void setSendCond(int par) {
        TrackerLog.log(TAG, "", "setSendCond:" + par);
        // The value is kept in env and read on each canSendLow or canSendMedium call.
        env.setSendCond(par);
    }

    public void report(Event par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.Event.ordinal(), par);
    }

    public void report(Widget par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.Widget.ordinal(), par);
    }

    /**
     * get instance of Agnes for all devices, use in singlton mode
     *
     * @param phw  Hardware type. mandatory parameter
     * @param area An Area enumeration .  mandatory parameter
     */
    public static Agnes getInstance(HwType phw, Area area) {
        // A null hardware type or area returns null instead of an instance. Once an instance
        // exists, later calls return it and ignore their arguments.
        if (phw == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_par_pname_pver error,hwtype null");
            return null;
        }
        if (area == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_par_pname_pver error,area null");
            return null;
        }
        if (mags == null) {
            synchronized (Agnes.class) {
                if (mags == null) mags = new Agnes(phw, area);
            }
        }
        return mags;
    }

    /**
     * get App instance in all mode
     */
    public synchronized App getApp(AppType appType) {
        String appid = appType.getAppId();
        // Same caching as getApp(String), keyed by the enum's app id, so the overloads share one
        // App per id.
        if (appList.containsKey(appid)) {
            TrackerLog.log(TAG, "", "getApp containsKey");
            return appList.get(appid);
        }
        TrackerLog.log(TAG, "", "getApp new app");
        App app = new App(appType);
        appList.put(appid, app);
        env.setAppId(appid);
        return app;
    }

    public void report(VideoPlay par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.VideoPlay.ordinal(), par);
    }

    public void report(MusicPlay par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.MusicPlay.ordinal(), par);
    }

    public void report(Batch par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.Batch.ordinal(), par);
    }

    public void report(ItvEvent par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.ItvEvent.ordinal(), par);
    }

    public static Agnes getInstance(HwType phw, CrOpr par) {
        // Operator variant: the private constructor takes the area from the operator.
        if (phw == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_opr_pname_pver error,hwtype null");
            return null;
        }
        if (par == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_opr_pname_pver error,opr null");
            return null;
        }
        if (mags == null) {
            synchronized (Agnes.class) {
                if (mags == null) mags = new Agnes(phw, par);
            }
        }
        return mags;
    }

    public void report(EvtMsg par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.EvtMsg.ordinal(), par);
    }

    public synchronized App getApp(LeUIApp leUIApp) {
        // Shares the cache with the other getApp overloads through the id from getId.
        String appid = leUIApp.getId();
        if (appList.containsKey(appid)) return appList.get(appid);
        App app = new App(leUIApp);
        appList.put(appid, app);
        env.setAppId(appid);
        return app;
    }

    private Agnes(HwType phw, Area area) {
        Area.buildUrls();
        fn_ctor(phw, area);
    }

    public void report(PlayMsg par) {
        if (checkValid(par))
            procTr.procMsg(MsgOpr.SENDMSG, MsgType.PlayMsg.ordinal(), par);
    }

    /**
     * get instance of Agnes with a send interval, use in singlton mode
     */
    public static Agnes getInstance(HwType phw, Area area, long itv) {
        if (phw == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_par_pitv error,hwtype null");
            return null;
        }
        if (area == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_par_pitv error,area null");
            return null;
        }
        if (mags == null) {
            synchronized (Agnes.class) {
                // setSendItv runs inside the lock and before construction, so only the call that
                // builds the instance sets the interval; the itv of later calls is ignored.
                if (mags == null) {
                    setSendItv(itv);
                    mags = new Agnes(phw, area);
                }
            }
        }
        return mags;
    }

    /**
     * get instance of Agnes for all devices, use in singlton mode
     *
     * @param phw  Hardware type. mandatory parameter
     * @param opr  An Operator. mandatory parameter
     * @param itv: time interval for report the log file, in seconds
     */
    public static Agnes getInstance(HwType phw, CrOpr opr, long itv) {
        if (phw == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_opr_pitv error,hwtype null");
            return null;
        }
        if (opr == null) {
            TrackerLog.log(TAG, "", "getInstance_phw_opr_pitv error,opr null");
            return null;
        }
        if (mags == null) {
            synchronized (Agnes.class) {
                if (mags == null) {
                    // As in the area variant, only the call that builds the instance stores the
                    // interval, and it does so ahead of construction.
                    setSendItv(itv);
                    mags = new Agnes(phw, opr);
                }
            }
        }
        return mags;
    }

    private Agnes(HwType phw, CrOpr opr) {
        // Operator URL tables are built and copr is set before fn_ctor, which receives the
        // operator's area instead of one given by the caller.
        CrOpr.buildUrls();
        copr = opr;
        final Area p = copr.getArea();
        fn_ctor(phw, p);
    }

    public static long getSendItv() {
        // Converts the stored seconds to milliseconds: itv 60 gives 60000, and the default -1
        // gives -1000.
        return senditv * 1000;
    }

    private void setAcEndts() {
        // Read by checkSession on the next resume.
        acEnd_ts = SystemClock.elapsedRealtime();
    }

    private void setAppname(String str) {
        // Overwrites appname without the first-wins rule that setAppInfo applies.
        appname = str;
    }

    private static void setSendItv(long p) {
        senditv = p;
    }

    public boolean canSendHigh() {
        // Any available network counts, whatever the send condition.
        return env.getNetwork().isNetworkAvaiable();
    }

    public synchronized Area getArea() {
        return area;
    }

    public long getCmpsThreshhold() {
        return compressThreshold;
    }

    public Configuration getConfig() {
        return conf;
    }

    public Context getContext() {
        return context;
    }

    public CrOpr getCopr() {
        return copr;
    }

    public long getElps_ts() {
        return elps_ts;
    }

    public Environment getEnv() {
        return env;
    }

    public HwType getHwtype() {
        return hwtype;
    }

    public boolean getIsGetAdress() {
        return isGetAdress;
    }

    public long getLaunch_ts() {
        return launch_ts;
    }

    public synchronized String getSessionId() {
        return sessionid;
    }

    public String getStartId() {
        // Delegates to RequestBuilder's start id, which prefixes the page-id keys in mpageid.
        return RequestBuilder.getStartId();
    }

    public String getVersion() {
        return conf.getAgnesVersion();
    }

    public void sendItvMsg() {
        // Queues an interval send, the same operation setContext queues when senditv is positive.
        procTr.procMsg(MsgOpr.SENDITVMSG, 0, null);
    }

    /**
     * send the cached messages
     */
    public void sendMessage() {
        // Queues SENDCACHE; no network check is made here.
        procTr.procMsg(MsgOpr.SENDCACHE, 0, null);
    }

    public void setCmpsThreshhold(long sz) {
        // No range check: any long, including zero or a negative value, is stored.
        compressThreshold = sz;
    }
}
