/*
 * Holds one hot-feed entry as a mutable data class whose properties all have defaults, so it can
 * be built with no arguments and filled field by field, with extra details in an optional
 * HotFeedExtraBean.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean
import annotation.Keep

/**
 * Nullable fields start as null and non-null numbers start at zero; isFollow and isThumbsUp are
 * Int values, not Boolean.
 */
@Keep
data class HotFeedBean(
        var feedType: Int = 0,
        var styleType: Int = 0,
        var feedAdposid: String? = null,
        var feedVid: Long = 0,
        var feedName: String? = null,
        var feedSubName: String? = null,
        var feedDuration: Int = 0,
        var feedCoverUrl: String? = null,
        var commentCount: Int = 0,
        var globalId: String? = null,
        var recId: String? = null,
        var recsource: String? = null,
        var expvarid: String? = null,
        var aid: Long? = null,
        var cid: Long? = null,
        var area: String? = null,
        var upCount: Int = 0,
        var authorId: String? = null,
        var authorName: String? = null,
        var authorIcon: String? = null,
        var isFollow: Int = 0,
        var isThumbsUp: Int = 0,

        var feedExtra: HotFeedExtraBean? = null
) : LetvBaseBean
