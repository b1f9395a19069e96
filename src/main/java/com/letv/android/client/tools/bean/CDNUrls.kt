/*
 * A name/value pair that Gson reads from the name and value keys, with both fields defaulting to
 * empty strings.
 */
package com.letv.android.client.tools.bean

import com.google.gson.annotations.SerializedName
import com.letv.core.bean.LetvBaseBean
import da.Keep

@Keep
data class CDNUrls(
        @SerializedName("name") var name: String = "",
        @SerializedName("value") var value: String = "") : LetvBaseBean
