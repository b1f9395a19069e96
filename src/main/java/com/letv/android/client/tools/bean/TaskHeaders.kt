/*
 * Holds the header entries that PeriodicTaskBean.headers and DetectBean.responseHeader carry.
 */
package com.letv.android.client.tools.bean

import annotation.Keep
import com.google.gson.annotations.SerializedName
import com.letv.core.bean.LetvBaseBean

/**
 * A single HTTP header as a name/value pair.
 */
@Keep
data class TaskHeaders(
        @SerializedName("name") var name: String = "",
        @SerializedName("value") var value: String = ""
) : LetvBaseBean {
    /**
     * Prints the name and value unquoted, so empty strings show as blank.
     */
    override fun toString(): String {
        return "TaskHeaders(name=$name, value=$value)"
    }
}
