/*
 * Holds one detection result as strings plus a list of response headers. Every parameter has a
 * default, so the class can also be built with no arguments.
 */
package com.letv.android.client.tools.bean

import annotation.Keep
import com.letv.core.bean.LetvBaseBean
import z5.ObjectStringHelper

@Keep
data class DetectBean(
        var code: String = "",
        var taskid: String = "",
        var clientip: String = "",
        var serverip: String = "",
        var dnstime: String = "",
        var contime: String = "",
        var fptime: String = "",
        var downspeed: String = "",
        var downtime: String = "",
        var url302: String = "",
        var fileMD5: String = "",
        var localDns: String = "",
        var responseHeader: MutableList<TaskHeaders> = ArrayList()) : LetvBaseBean {
    /**
     * Overrides the data-class toString and hands the whole object to ObjectStringHelper.stringify
     * for its text.
     */
    override fun toString(): String {
        return ObjectStringHelper.stringify(this)
    }
}
