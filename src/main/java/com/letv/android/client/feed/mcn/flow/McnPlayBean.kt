/*
 * Play data for one video; playUrl is filled in after parsing.
 */
package com.letv.android.client.feed.mcn.flow

data class McnPlayBean(
    val vid: Long,
    val code: Int,
    val streamType: String,
    val mainUrl: String,
    var playUrl: String? = null
)
