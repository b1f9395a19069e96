/*
 * Holds one fan entry, where every field except followNum is a nullable string and followNum
 * defaults to 0.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

data class UpperFans(
        var followId: String? = null,
        var headImg: String? = null,
        var nickName: String? = null,
        var followNum: Int = 0,
        var uid: String? = null,
        var picture: String? = null
) : LetvBaseBean
