/*
 * Logs the milliseconds since the last mark and then resets the mark, so successive calls time
 * consecutive steps; setLastTimestamp sets the mark directly.
 */
package app.mcn

import logging.DebugLog2

object PerfTimer {
    private var lastTimestamp: Long = System.currentTimeMillis()

    @JvmStatic
    fun logElapsed(tag: String) {
        DebugLog2.log("MCN_Time", "$tag 耗时:${System.currentTimeMillis() - lastTimestamp} ms")
        lastTimestamp = System.currentTimeMillis()
    }

    fun setLastTimestamp(time: Long) {
        lastTimestamp = time
    }
}
