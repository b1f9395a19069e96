/*
 * Holds the raw code and data strings of a follow-status response.
 */
package com.letv.android.client.tools.feed.bean

import com.letv.core.bean.LetvBaseBean
import da.Keep

@Keep
data class UpperFollowStatusBean(var responseCode: String? = null, var responseData: String? = null) : LetvBaseBean
