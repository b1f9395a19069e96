/*
 * Reads data.list from a response into an UpperFansList, creating one UpperFans per object entry
 * and copying six fields from it. A missing data object, missing list or null input returns an
 * empty fansList.
 */
package com.letv.android.client.feed.parser

import com.letv.android.client.feed.bean.UpperFans
import com.letv.android.client.feed.bean.UpperFansList
import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import debug.DebugLog2

class UpperFansParser : LetvMobileParser<UpperFansList>() {

    private val TAG = DebugLog2.getTag(UpperFansParser::class.java)

    override fun parse(jsonObject: JSONObject?): UpperFansList {
        val upperFansList = UpperFansList()

        jsonObject?.let {
            // Each nested let stops at the first missing level, so any absent step leaves fansList
            // empty rather than failing.
            it.optJSONObject("data")?.let { data ->
                data.optJSONArray("list")?.let { list ->
                    for (index in 0 until list.length()) {
                        // Safe-call ?.let, so a non-object entry yields null
                        // and is skipped.
                        list.optJSONObject(index)?.let { jsonObject ->
                            val fans = UpperFans()

                            fans.followId = jsonObject.optString("follow_id")
                            fans.headImg = jsonObject.optString("headimg")
                            fans.nickName = jsonObject.optString("nickname")
                            // optInt returns 0 when follow_num is missing or not numeric, and a
                            // numeric string such as "12" is coerced to 12.
                            fans.followNum = jsonObject.optInt("follow_num")
                            fans.uid = jsonObject.optString("uid")
                            fans.picture = jsonObject.optString("picture")

                            upperFansList.fansList.add(fans)
                        }
                    }
                }
            }
        }

        return upperFansList
    }

}
