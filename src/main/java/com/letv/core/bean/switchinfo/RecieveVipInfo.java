/*
 * Holds an on/off flag, an interval and separate activity entries for old and new users, each with
 * an end time and jump target.
 */
package com.letv.core.bean.switchinfo;

import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;

public class RecieveVipInfo implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public static class ActivityInfoBean implements LetvBaseBean {
        public String endDateTime;
        public HomeMetaData skipBean;
    }

    public boolean isSwitchOn = false;
    public int activityInterval;
    public ActivityInfoBean oldUserActivityInfo;
    public ActivityInfoBean newUserActivityInfo;
}
