/*
 * Turns a play response into an McnPlayBean built from the first bitrates entry, and returns null
 * when bitrates is missing or empty.
 */
package com.letv.android.client.feed.mcn.flow

import com.letv.core.parser.LetvMobileParser

import org.json.JSONArray
import org.json.JSONObject

class McnPlayBeanParser : LetvMobileParser<McnPlayBean?>() {
    override fun parse(jsonObject: JSONObject?): McnPlayBean? {
        val vid = jsonObject?.optLong("vid") ?: 0
        val bitrates: JSONArray? = jsonObject?.optJSONArray("bitrates")

        val bitratesLength = bitrates?.length() ?: 0
        if (bitratesLength <= 0) return null

        // Only the first bitrate is read: its name becomes streamType and its uri becomes mainUrl.
        val bitRate = (bitrates?.optJSONObject(0))
        val code = bitRate?.optInt("code") ?: 0
        val uri = bitRate?.optString("uri") ?: ""
        val name = bitRate?.optString("name") ?: ""

        return McnPlayBean(vid, code, name, uri)
    }
}
