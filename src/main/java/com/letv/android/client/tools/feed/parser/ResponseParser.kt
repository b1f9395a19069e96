package com.letv.android.client.tools.feed.parser

import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import t5.CodeResponse
import t5.CoolPadLoginHelper

class ResponseParser : LetvMobileParser<CodeResponse>() {
    override fun parse(json: JSONObject?): CodeResponse? {
        // A non-null result is always returned; a null json yields default code and a null
        // content.
        val response = CodeResponse()
        if (json != null) {
            response.code = json.optInt("code")
            val helper = CoolPadLoginHelper()
            // A missing "content" object still sets an empty helper, so callers see default code
            // and message.
            json.optJSONObject("content")?.let {
                helper.code = it.optInt("code")
                helper.message = it.optString("message")
            }
            response.content = helper
        }
        return response
    }
}
