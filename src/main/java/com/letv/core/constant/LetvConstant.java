package com.letv.core.constant;

import android.util.DisplayMetrics;

import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.utils.LetvUtils;

/**
 * Values of the client that the requests and screens share.
 */
public class LetvConstant {

    public static class Global {
        public static String DEVICEID = LetvUtils.generateDeviceId(BaseApplication.getInstance());
        public static String VERSION = LetvUtils.getClientVersionName();
        public static String PCODE = LetvConfig.getPcode();
        public static DisplayMetrics displayMetrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
    }

    /** Orders of a channel list: by channel number, or the newest first. */
    public interface SortType {
        int SORT_BYNO = 1;
        int SORT_BYNEWTIME = 2;
    }
}
