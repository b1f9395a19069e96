/*
 * Pairs an optional UpperInfo with two UpperVideo lists, videoList and albumList, which start
 * empty.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

data class UpperData(
        var upperInfo: UpperInfo? = null,
        var videoList: ArrayList<UpperVideo> = arrayListOf(),
        var albumList: ArrayList<UpperVideo> = arrayListOf()
) : LetvBaseBean
