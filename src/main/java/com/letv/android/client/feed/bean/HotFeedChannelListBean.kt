package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

import annotation.Keep

/**
 * @Desc 频道列表
 */
@Keep
data class HotFeedChannelListBean(
        var feedList: ArrayList<HotFeedChannelBean> = arrayListOf()
) : LetvBaseBean
