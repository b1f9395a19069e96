/*
 * Describes one periodic task: an id, a target URL, a DNS URL and the headers to send. Each JSON
 * key matches its property name.
 */
package com.letv.android.client.tools.bean

import annotation.Keep
import com.google.gson.annotations.SerializedName
import com.letv.core.bean.LetvBaseBean

@Keep
data class PeriodicTaskBean(
        @SerializedName("taskid") var taskid: String = "",
        @SerializedName("url") var url: String = "",
        @SerializedName("dnsurl") var dnsurl: String = "",
        @SerializedName("headers") var headers: MutableList<TaskHeaders> = ArrayList()
) : LetvBaseBean {
    /**
     * Prints the headers list through each TaskHeaders entry's own toString.
     */
    override fun toString(): String {
        return "PeriodicTaskBean(taskid=$taskid, url=$url, dnsurl=$dnsurl, headers=$headers)"
    }
}
