package logging

import com.letv.core.utils.LogInfo

/** Debug log of the download storage and download list classes. */
object DebugLog3 {

    @JvmStatic
    fun log(tag: String, msg: String?) {
        LogInfo.log(tag, msg.toString())
    }

    fun debug(tag: String, msg: String?) {
        log(tag, msg)
    }

    @JvmStatic
    fun logMethod(tag: String, method: String, msg: String?) {
        LogInfo.log(tag, "$method: $msg")
    }

    @JvmStatic
    fun logError(tag: String, msg: String, detail: String?) {
        LogInfo.log(tag, msg + detail)
    }
}
