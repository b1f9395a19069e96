/*
 * Holds a mutable list of HotFeedBean items, empty by default.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

import annotation.Keep

@Keep
data class HotFeedListBean(
        var feedList: ArrayList<HotFeedBean> = arrayListOf()
) : LetvBaseBean
