/*
 * Turns a JSON object into an UpperFollowStatusBean by copying its "code" and "data" values as
 * strings.
 */
package com.letv.android.client.tools.feed.parser

import com.letv.android.client.tools.feed.bean.UpperFollowStatusBean
import com.letv.core.parser.LetvMobileParser
import da.Keep
import org.json.JSONObject

@Keep
class UpperFollowStatusParser : LetvMobileParser<UpperFollowStatusBean>() {

    override fun parse(json: JSONObject?): UpperFollowStatusBean {
        var dataBean = UpperFollowStatusBean()
        // optString gives empty strings for missing keys, so only a null object leaves both fields
        // null.
        json?.let {
            dataBean.responseCode = it.optString("code")
            dataBean.responseData = it.optString("data")
        }
        return dataBean
    }
}
