/*
 * Groups channel filter categories in a SparseArray keyed by int. Each category holds a cid, a
 * name and a list of FilterBean, and getCount reports how many filters a category has.
 */
package com.letv.core.bean.channel;

import android.util.SparseArray;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * 频道筛选
 */
public class ChannelFilterTypes implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * 筛选类型列表
     */
    public SparseArray<ChannelFilterItemType> mFilterItemList = new SparseArray<ChannelFilterItemType>();

    public static class ChannelFilterItemType implements LetvBaseBean {

        private static final long serialVersionUID = 1L;
        public int cid;

        public String name;

        /**
         * 筛选条件列表
         */
        public ArrayList<FilterBean> channelFilterList = new ArrayList<FilterBean>();

        /**
         * 筛选条件个数，列表为空时返回0
         */
        public int getCount() {
            // The list field is public and can be reassigned to null, so the null check lets this
            // return 0 instead of throwing.
            return channelFilterList == null ? 0 : channelFilterList.size();
        }

    }

}
