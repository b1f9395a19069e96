package com.letv.android.client.tools.feed.parser

import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import t5.CoolPadEncryptUtils
import t5.CoolPadLoginHelper

class ResponseParser : LetvMobileParser<CoolPadEncryptUtils>() {
    override fun parse(json: JSONObject?): CoolPadEncryptUtils? {
        // A non-null result is always returned; a null json yields default code and a null
        // content.
        val encrypt = CoolPadEncryptUtils()
        if (json != null) {
            encrypt.code = json.optInt("code")
            val helper = CoolPadLoginHelper()
            // A missing "content" object still sets an empty helper, so callers see default code
            // and message.
            json.optJSONObject("content")?.let {
                helper.code = it.optInt("code")
                helper.message = it.optString("message")
            }
            encrypt.content = helper
        }
        return encrypt
    }
}
