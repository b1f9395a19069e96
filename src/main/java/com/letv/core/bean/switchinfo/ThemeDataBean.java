/*
 * Describes theme periods with a server time; each period has start and end times as strings and
 * as timestamps, plus its themed items with icons and images.
 */
package com.letv.core.bean.switchinfo;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

public class ThemeDataBean implements LetvBaseBean {
    public String mServerTime = "";
    public ArrayList<ThemeDataItem> mItemList = new ArrayList<>();

    public static class ThemeDataItem implements LetvBaseBean {
        private static final long serialVersionUID = 1L;

        public String mName;
        public String mStartTime;
        public String mEndTime;
        /**
         * Nothing here derives these from mStartTime and mEndTime, so whoever fills the bean must
         * keep both forms in step.
         */
        public long mStartTimestamp;
        public long mEndTimestamp;
        public ArrayList<ThemeItemInfo> mItemInfos = new ArrayList<>();
    }

    public static class ThemeItemInfo implements LetvBaseBean {
        private static final long serialVersionUID = 1L;

        public String mType;
        public String mIcon720;
        public String mIcon1080;
        public String mContentName;
        public String mChecked;
        public String mUnChecked;
        public String mCheckedHigh;
        public String mUnCheckedHigh;
        /**
         * Both start at -1 rather than 0, so an unset value can be told apart from zero.
         */
        public int mDefaultChecked = -1;
        public int mDefaultUnChecked = -1;
    }
}
