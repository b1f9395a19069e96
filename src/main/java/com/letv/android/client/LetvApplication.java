package com.letv.android.client;

import android.content.Context;

import com.letv.core.BaseApplication;
import com.letv.core.bean.FloatBallBean;
import com.letv.core.messagebus.manager.StaticClassHelper;

import java.util.List;

/**
 * The phone client's Application. At start it loads the static registration classes that
 * assets/static.txt lists, so that their message-bus tasks and activities are registered.
 */
public class LetvApplication extends BaseApplication {
    private static LetvApplication sInstance;

    private boolean mIsForceUpdating;
    private List<FloatBallBean> mFloatBallBeanList;

    public LetvApplication() {
        sInstance = this;
    }

    public static LetvApplication getInstance() {
        return sInstance;
    }

    public static LetvApplication getLetvApplication() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StaticClassHelper.loadStaticTxtAndLoadClass(true);
    }

    public boolean isForceUpdating() {
        return mIsForceUpdating;
    }

    public void setmFloatBallBeanList(List<FloatBallBean> floatBallBeanList) {
        mFloatBallBeanList = floatBallBeanList;
    }
}
