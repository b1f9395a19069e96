package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

import annotation.Keep

/**
 * @Desc 动态信息
 */
@Keep
data class HotFeedExtraBean(
        var extraType: Int = 0,
        var extraAid: Long = 0L,
        var extraVid: Long = 0L,
        var extraH5Url: String? = null,
        var extraName: String? = null,
        var extraSubName: String? = null,
        var extraImageUrl: String? = null,
        var extraIconUrl: String? = null,
        var tagUrl: String? = null,
        var extraArea: String? = null,
        var category: String? = null,
        var starring: String? = null,

        ) : LetvBaseBean
