package com.letv.android.client.tools.feed.parser

import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import t5.CodeResponse
import t5.CodeMessage

class ResponseParser : LetvMobileParser<CodeResponse>() {
    override fun parse(json: JSONObject?): CodeResponse? {
        // A non-null result is always returned; a null json yields default code and a null
        // content.
        val response = CodeResponse()
        if (json != null) {
            response.code = json.optInt("code")
            val content = CodeMessage()
            // A missing "content" object still sets an empty content, so callers see default code
            // and message.
            json.optJSONObject("content")?.let {
                content.code = it.optInt("code")
                content.message = it.optString("message")
            }
            response.content = content
        }
        return response
    }
}
