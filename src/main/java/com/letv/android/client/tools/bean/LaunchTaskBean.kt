/*
 * Pairs a list of CDNUrls, read from the JSON key cdnurl, with a DNS URL string.
 */
package com.letv.android.client.tools.bean

import annotation.Keep
import com.google.gson.annotations.SerializedName
import com.letv.core.bean.LetvBaseBean

@Keep
data class LaunchTaskBean(
        @SerializedName("cdnurl") var cdnurls: MutableList<CDNUrls>,
        @SerializedName("dnsurl")
        var dnsurl: String = "") : LetvBaseBean {

    /**
     * Uses the Kotlin name cdnurls, not the JSON key cdnurl.
     */
    override fun toString(): String {
        return "LaunchTaskBean(cdnurls=$cdnurls, dnsurl=$dnsurl)"
    }
}
