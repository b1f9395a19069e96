/*
 * Builds a FeedPosterBean from the first entry of the xiding array (image and link URLs) plus the
 * top-level time. An empty array or non-object entry gives empty URLs, and null input leaves the
 * bean's defaults.
 */
package com.letv.android.client.feed.parser

import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import poster.FeedPosterBean
import debug.DebugLog2

class FeedPosterParser : LetvMobileParser<FeedPosterBean>() {

    private val TAG = DebugLog2.getTag(FeedPosterParser::class.java)

    override fun parse(jsonObject: JSONObject?): FeedPosterBean {
        val posterBean = FeedPosterBean()
        jsonObject?.apply {
            optJSONArray("xiding")?.apply {
                val item = optJSONObject(0)
                posterBean.imageUrl = item?.optString("img_url") ?: ""
                posterBean.linkUrl = item?.optString("skip_url") ?: ""
            }
            posterBean.time = optString("time")
        }
        return posterBean
    }

}
