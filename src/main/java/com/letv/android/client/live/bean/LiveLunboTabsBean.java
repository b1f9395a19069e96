package com.letv.android.client.live.bean;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the TV live channel list (the live catalog): each tab's name, the channel type code
 * its channel list is requested with, and its sort weight (larger first).
 */
public class LiveLunboTabsBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public List<LunboTabsItem> mTabsList = new ArrayList<LunboTabsItem>();

    public static class LunboTabsItem implements LetvBaseBean {

        private static final long serialVersionUID = 1L;

        public String mName;
        public int mCode;
        public int mSort;
    }
}
