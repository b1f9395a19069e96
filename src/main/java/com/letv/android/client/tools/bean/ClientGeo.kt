/*
 * Client location fields (country, ISP, city and province) that Gson maps from JSON keys of the
 * same names, each defaulting to an empty string.
 */
package com.letv.android.client.tools.bean

import com.google.gson.annotations.SerializedName
import com.letv.core.bean.LetvBaseBean
import da.Keep

@Keep
data class ClientGeo(
        @SerializedName("country") var country: String = "",
        @SerializedName("isp") var isp: String = "",
        @SerializedName("city") var city: String = "",
        @SerializedName("province") var province: String = ""
) : LetvBaseBean
