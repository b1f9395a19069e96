/*
 * Stores a positive "time" value in the shared TimestampBean instance and returns that instance; a
 * zero or negative time returns null and changes nothing.
 */
package com.letv.download.parse

import com.letv.core.bean.TimestampBean
import com.letv.core.parser.LetvMobileParser
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class TimestampParser : LetvMobileParser<TimestampBean>() {

    @Throws(Exception::class)
    public override fun parse(json: JSONObject?): TimestampBean? {
        val time = getInt(json, "time")
        if (time > 0) {
            TimestampBean.getTm().updateTimestamp(time)
            return TimestampBean.getTm()
        }
        return null
    }

}
