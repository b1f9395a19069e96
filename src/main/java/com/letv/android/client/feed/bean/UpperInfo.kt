/*
 * Holds one profile record; every field has a default, so it can be built without arguments.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

/**
 * Counts come in mixed types: fansnumber, follownumber and upNums are nullable strings, videoNums
 * and albumNums are Ints, and isFollowed is an Int.
 */
data class UpperInfo(
        var userId: String? = null,
        var userNickName: String? = null,
        var userpicture: String? = null,
        var description: String? = null,
        var fansnumber: String? = null,
        var follownumber: String? = null,
        var videoNums: Int = 0,
        var albumNums: Int = 0,
        var upNums: String? = null,
        var isFavorite: Boolean = false,
        var isLike: Boolean = false,
        var isFollowed: Int = 0
) : LetvBaseBean
