package j7

import com.letv.core.utils.LogInfo

/**
 * The download pages' debug log: each line goes to the app's log under one tag.
 */
class DebugLog2 {
    companion object {
        private const val TAG = "DownloadPage"

        @JvmStatic
        fun v(msg: String?) {
            LogInfo.log(TAG, msg)
        }

        @JvmStatic
        fun log(msg: String?) {
            LogInfo.log(TAG, msg)
        }
    }
}
