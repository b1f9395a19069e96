/*
 * Wraps an UpperFans list that starts empty instead of null.
 */
package com.letv.android.client.feed.bean

import com.letv.core.bean.LetvBaseBean

data class UpperFansList(
        var fansList: ArrayList<UpperFans> = arrayListOf()
) : LetvBaseBean
