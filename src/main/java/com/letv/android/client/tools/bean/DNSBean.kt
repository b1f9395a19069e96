/*
 * Models a DNS response read through Gson, with string fields bound to their serialized key names
 * and a nested ClientGeo under clientgeo.
 */
package com.letv.android.client.tools.bean

import com.google.gson.annotations.SerializedName
import com.letv.core.bean.LetvBaseBean
import da.Keep
import z5.ObjectStringHelper

@Keep
data class DNSBean(
        @SerializedName("localdns") var localDNS: String = "",
        @SerializedName("msg") var msg: String = "",
        @SerializedName("clientgeo") var clientgeo: ClientGeo,
        @SerializedName("code") var code: String = "",
        @SerializedName("resolve") var resolve: String = "",
        @SerializedName("clientip") var clientIp: String = "") : LetvBaseBean {

    /**
     * Replaces the data-class generated text with the result of ObjectStringHelper.stringify on
     * this bean.
     */
    override fun toString(): String {
        return ObjectStringHelper.stringify(this)
    }
}
