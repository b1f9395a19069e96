/*
 * Holds one video entry as a mutable data class, with counts and times kept as nullable strings
 * and every property defaulted, so it can be built with no arguments.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean
import annotation.Keep

/**
 * Equality, hashCode and copy cover all thirteen var properties, so changing a field such as
 * isThumbsUp also changes the hash.
 */
@Keep
data class UpperVideo(var id: Int = 0
        , var pic: String? = null
        , var name: String? = null
        , var duration: String? = null
        , var userId: String? = null
        , var up: String? = null
        , var vCommentCount: String? = null
        , var mediaPlayCount: String? = null
        , var createTime: String? = null
        , var isThumbsUp: Boolean = false
        , var isCollected: Boolean = false
        , var styleType: Int = 0
        , var adposid: Int = 0) : LetvBaseBean
