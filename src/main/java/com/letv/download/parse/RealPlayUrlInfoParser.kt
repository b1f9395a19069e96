/*
 * Turns the JSON answer for a download's real play URL into a RealPlayUrlInfoBean. Any failure
 * becomes a ServerErrorException tied to the video given to the constructor. A result is returned
 * only when "ercode" is present and equals 0.
 */
package com.letv.download.parse

import com.letv.core.bean.RealPlayUrlInfoBean
import com.letv.core.parser.LetvMobileParser
import com.letv.core.utils.LogInfo
import com.letv.download.bean.DownloadVideo
import com.letv.download.exception.ServerErrorException
import androidx.annotation.Keep
import logging.DebugLog2
import org.json.JSONObject

@Keep
class RealPlayUrlInfoParser(private val video: DownloadVideo) : LetvMobileParser<RealPlayUrlInfoBean>() {

    /**
     * @fun 解析播放链接
     * @param obj 解析接口返回的json
     */
    @Throws(Exception::class)
    override fun parse(obj: JSONObject?): RealPlayUrlInfoBean {
        val realPlayUrlInfo = RealPlayUrlInfoBean()
        if (has(obj, "ercode")) {
            realPlayUrlInfo.code = if (obj == null) 0 else obj.getInt("ercode")
            LogInfo.log("GX", "Class->RealPlayUrlInfoParser\n function->parse\ndetail->data = null " + "  realPlayUrlInfo.code = 0")
            // A missing "location" makes getString throw a JSONException, which propagates to the
            // caller.
            realPlayUrlInfo.realUrl = if (obj == null) null else obj.getString("location")
            LogInfo.log("RealPlayUrlInfoParser", " realPlayUrlInfo.code : " + realPlayUrlInfo.code)
            DebugLog2.v(" request linkshell url parse code " + realPlayUrlInfo.code)
            // Any nonzero code fails, e.g. 404 is thrown with "404" as its code string.
            if (realPlayUrlInfo.code != 0) {
                val serverErrorException = ServerErrorException(video,
                        " RealPlayUrlInfoParser  ercode  " + realPlayUrlInfo.code + " ! = 200 !!!",
                        "" + realPlayUrlInfo.code)
                // The location is kept on the exception so the caller can still read it.
                serverErrorException.setRealUrl(realPlayUrlInfo.realUrl)
                throw serverErrorException
            }
            return realPlayUrlInfo
        } else {
            // A response without "ercode" fails with no code attached.
            throw ServerErrorException(video, " RealPlayUrlInfoParser not ercode !!!!! ")
        }
    }
}
