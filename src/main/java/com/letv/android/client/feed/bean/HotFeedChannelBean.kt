package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

import annotation.Keep

/**
 * @Desc 频道
 */
@Keep
data class HotFeedChannelBean(
        var name: String = "",
        var mzcid: String = "",
        var cid: String = "",
        var type: String = "",
        var pic: String = "",
        var lock: String = "",
        var url: String = "",
        var pageid: String = "",
        var flag: String = "",
        var remark: String = "",
        var pic1: String = "",
        var pic2: String = "",
        var configId: String = "",
) : LetvBaseBean
