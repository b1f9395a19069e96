package com.letv.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.ActivityUtils;
import com.letv.pp.func.CdeHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the app's Application: the one instance that the code reaches through
 * getInstance(), the map from each screen's config class to its Activity, the top Activity, and
 * the values that the screens share while the process lives.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    /** R classes of the base package; the page cards read resources from them by name. */
    public static Class sColorCls;
    public static Class sDrawableCls;
    public static Class sDimenCls;
    public static Class sStringCls;
    public static Class sStyleCls;

    public static boolean mHasSYInited;
    public static boolean carrierOrder;
    private static int sPushType;
    private static long sAppStartTime;

    public boolean isAllowedJumpout;
    public int hasCartonEnable;
    public boolean coolStartForHome = true;
    public boolean coolStartForChannel = true;
    public boolean mHasHapplyDlnaInited;
    public boolean mHasLoadDrmSo;
    public boolean mHasSyncedLeadingUserInfo;
    public boolean mIsAlbumActivityAlive;
    public boolean mIsLeadingFreeFlowChecked;
    public HomePageBean mHomePageBean;
    public PageCardListBean mPageCardList;

    /** Filled by the static blocks of the registration classes, which run once a process: kept a process long. */
    private static final Map<Class, Class> mActivityMap = new HashMap<Class, Class>();
    private WeakReference<Activity> mTopActivity;
    private int mStartedActivityCount;
    private CdeHelper mCdeHelper;
    private ChannelListBean mChannelList;
    private Object mVideoList;
    private Bundle mLiveLunboBundle;
    private String mVideoFormat = "ios";
    private int mSupportTssLevel = 1;
    private boolean mDefaultHardStreamDecoder = true;
    private boolean mPinjie = true;
    private boolean mIsPush;
    private boolean mWxIsShare;
    private boolean mIsFromHalf;
    private float mBritness = -1;
    private int mMemoryPlayLevel = -1;
    private boolean mAdInited;

    static {
        sColorCls = baseRClass("color");
        sDrawableCls = baseRClass("drawable");
        sDimenCls = baseRClass("dimen");
        sStringCls = baseRClass("string");
        sStyleCls = baseRClass("style");
    }

    private static Class baseRClass(String type) {
        try {
            return Class.forName("com.letv.base.R$" + type);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mTopActivity = new WeakReference<Activity>(activity);
                ActivityUtils.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTopActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtils.getInstance().remove(activity);
                if (mTopActivity != null && mTopActivity.get() == activity) {
                    mTopActivity = null;
                }
            }
        });
    }

    /**
     * Registers the Activity that a message of id 1 carrying a config of configClass starts.
     */
    public void registerActivity(Class configClass, Class activityClass) {
        mActivityMap.put(configClass, activityClass);
    }

    public Map<Class, Class> getActivityMap() {
        return mActivityMap;
    }

    public Activity getTopActivity() {
        return mTopActivity == null ? null : mTopActivity.get();
    }

    public boolean isForeground() {
        return mStartedActivityCount > 0;
    }

    /** True while the small-window player runs (the service of its plug-in). */
    public boolean isWindowProcessLive() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager == null ? null : manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                String name = service.service.getClassName();
                if ("com.letv.windowplayer.ex.WindowPlayerProxyService".equals(name) || "com.letv.windowplayer.WindowPlayerService".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The verifying run of the message bus (VerifyService) is a build-time check, off here. */
    public boolean isVerifyMessageBusProcess() {
        return false;
    }

    public static void setPushType(int pushType) {
        sPushType = pushType;
    }

    public static int getPushType() {
        return sPushType;
    }

    public static void setAppStartTime(long time) {
        sAppStartTime = time;
    }

    public static long getAppStartTime() {
        return sAppStartTime;
    }

    public boolean hasNavigationBar() {
        Resources res = getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public int getNavigationBarLandscapeWidth() {
        Resources res = getResources();
        int id = res.getIdentifier("navigation_bar_width", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public CdeHelper getCdeHelper() {
        return mCdeHelper;
    }

    /** Starts the streaming helper, then runs the callback. */
    public void startCde(Runnable callback) {
        if (mCdeHelper == null) {
            mCdeHelper = CdeHelper.getInstance();
        }
        mCdeHelper.start();
        if (callback != null) {
            callback.run();
        }
    }

    public void stopCde() {
        if (mCdeHelper != null) {
            mCdeHelper.stop();
            mCdeHelper = null;
        }
    }

    public String getVideoFormat() {
        return mVideoFormat;
    }

    public int getSuppportTssLevel() {
        return mSupportTssLevel;
    }

    public boolean getDefaultHardStreamDecorder() {
        return mDefaultHardStreamDecoder;
    }

    public boolean getPinjie() {
        return mPinjie;
    }

    public boolean isImaOn() {
        return false;
    }

    public boolean isPush() {
        return mIsPush;
    }

    public void setPush(boolean isPush) {
        mIsPush = isPush;
    }

    public boolean isWxisShare() {
        return mWxIsShare;
    }

    public void setWxisShare(boolean wxIsShare) {
        mWxIsShare = wxIsShare;
    }

    public boolean isFromHalf() {
        return mIsFromHalf;
    }

    public void setFromHalf(boolean fromHalf) {
        mIsFromHalf = fromHalf;
    }

    public float getBritness() {
        return mBritness;
    }

    public void setBritness(float britness) {
        mBritness = britness;
    }

    public int getMemoryPlayLevel() {
        return mMemoryPlayLevel;
    }

    public void setMemoryPlayLevel(int level) {
        mMemoryPlayLevel = level;
    }

    public ChannelListBean getChannelList() {
        return mChannelList;
    }

    public void setChannelList(ChannelListBean channelList) {
        mChannelList = channelList;
    }

    public Object getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(Object videoList) {
        mVideoList = videoList;
    }

    public Bundle getLiveLunboBundle() {
        return mLiveLunboBundle;
    }

    public void setLiveLunboBundle(Bundle bundle) {
        mLiveLunboBundle = bundle;
    }

    /** Drops what the process keeps only to save a reload: the preloaded home data. */
    public void onAppMemoryLow() {
        mHomePageBean = null;
        mPageCardList = null;
    }

    /**
     * With a login token and no user info yet, starts fetching the user by the token (task 100)
     * and returns true: the caller waits for message 190. Else false.
     */
    public boolean syncLeadingLoginState() {
        if (mHasSyncedLeadingUserInfo || !PreferencesManager.getInstance().isLogin()
                || !TextUtils.isEmpty(PreferencesManager.getInstance().getUserId())) {
            return false;
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(100));
        return true;
    }

    /** The start work that waits for the user's consent to the privacy terms. */
    public void delayInit() {
        mHasSYInited = true;
    }

    public void initAd() {
        mAdInited = true;
    }
}
