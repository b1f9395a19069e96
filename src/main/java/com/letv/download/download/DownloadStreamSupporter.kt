/*
 * Tracks which bitrate a download is set to and which bitrates a video's bitrate list offers. The
 * constructor fixes mCurrentStream, either as given or normalised by convertPlayStream. init then
 * scans a bitrate string and turns on the has* flag for every token the string contains. isSupport
 * checks a bitrate string for the single token tied to mCurrentStream, and clickStreamDownloadTip
 * shows a toast chosen by the same value. Stream values are the companion's 0–7 constants, and
 * bitrate tokens are its mp4_* strings.
 */
package com.letv.download.download

import com.letv.core.bean.LetvBaseBean
import com.letv.core.utils.LogInfo
import com.letv.core.utils.UIsUtils
import com.letv.download.R

/**
 * 下载控制
 */
class DownloadStreamSupporter(originalStream: Int, needConvert: Boolean)
    : LetvBaseBean {
    /**
     * Log tag for convertPlayStream's trace of the incoming stream value.
     */
    private val TAG: String = "Le_DownloadStreamSupporter"
    /**
     * 当前码流
     */
    var mCurrentStream: Int = 0
    /**
     * 低码率是否可用
     */
    var hasLow: Boolean = false
    /**
     * 标清码率是否可用
     */
    var hasStandard: Boolean = false
    /**
     * 流畅
     */
    var hasSmooth: Boolean = false
    /**
     * 超清
     */
    var hasSuperHd: Boolean = false
    /**
     * 高清
     */
    var has720p: Boolean = false
    /**
     * 1080p
     */
    var has1080p: Boolean = false

    /**
     * Set true by init when the bitrate list contains mp4_2k, and nothing in this class sets it
     * back to false.
     */
    var has2k: Boolean = false

    /**
     * Set true by init when the bitrate list contains mp4_4k, and nothing in this class sets it
     * back to false.
     */
    var has4k: Boolean = false

    /**
     * Runs at construction, so mCurrentStream is settled before any other method reads it. With
     * needConvert false the value is stored unchecked, even when it lies outside 0–7.
     */
    init {
        if (needConvert) {
            this.convertPlayStream(originalStream)
        } else {
            this.mCurrentStream = originalStream
        }
    }

    /**
     * Maps 0–7 onto the constants of equal value, so those pass through unchanged. Any other
     * input, such as -1 or 9, becomes STANDARD (1).
     */
    private fun convertPlayStream(originalStream: Int) {
        LogInfo.log(TAG, "convertPlayStream originalCurrentStream : $originalStream")

        // 未知码流按标清处理
        var realStream: Int = STANDARD
        when (originalStream) {
            0 ->
                // 低码率
                realStream = LOW
            1 ->
                // 标清
                realStream = STANDARD
            2 ->
                // 流畅
                realStream = HIGH
            3 ->
                // 超清
                realStream = SUPERHIGH
            4 ->
                // 720
                realStream = HIGH_720
            5 ->
                // 1080
                realStream = HIGH_1080
            6 ->
                realStream = HIGH_2K
            7 ->
                realStream = HIGH_4K
            else
            -> {
            }
        }

        mCurrentStream = realStream
    }

    /**
     * 点击不同码率给出不支持后台下载提示
     */
    fun clickStreamDownloadTip() {
        val stringResId: Int
        // Picks the toast text for the current stream. A value outside 0–7 shows the
        // standard-definition text.
        when (mCurrentStream) {
            0 -> stringResId = R.string.toast_download_not_support_low

            1 -> stringResId = R.string.toast_download_not_support_standard

            2 -> stringResId = R.string.toast_download_not_support_smooth

            3 -> stringResId = R.string.toast_download_not_support_superhigh

            4 -> stringResId = R.string.toast_download_not_support_720p

            5 -> stringResId = R.string.toast_download_not_support_1080p
            6 -> stringResId = R.string.toast_download_not_support_2k
            7 -> stringResId = R.string.toast_download_not_support_4k
            else -> stringResId = R.string.toast_download_not_support_standard
        }
        UIsUtils.showToast(stringResId)
    }

    /**
     * Only ever sets flags to true, so a second call with another list adds to the earlier
     * results, and a null list changes nothing. Matching is by substring, so "mp4_350#mp4_720p"
     * sets hasStandard and has720p.
     */
    fun init(brList: String?) {
        if (brList != null && brList.contains(BRLIST_180))
            hasLow = true

        if (brList != null && brList.contains(BRLIST_350))
            hasStandard = true

        if (brList != null && brList.contains(BRLIST_1000))
            hasSmooth = true

        if (brList != null && brList.contains(BRLIST_1300))
            hasSuperHd = true

        if (brList != null && brList.contains(BRLIST_720p))
            has720p = true

        if (brList != null && brList.contains(BRLIST_1080p))
            has1080p = true

        if (brList != null && brList.contains(BRLIST_2K))
            has2k = true

        if (brList != null && brList.contains(BRLIST_4K))

            has4k = true
    }

    /**
     * 判断某种清晰度是否支持当前下载类型
     */
    fun isSupport(stream: String?): Boolean {
        // A null string never counts as supported.
        if (null == stream) return false
        // Each stream constant looks for one token in the string. For example, HIGH_720 with
        // "mp4_180#mp4_720p" returns true, while the same string with HIGH_4K returns false.
        when (mCurrentStream) {
            LOW -> return stream.contains(BRLIST_180)
            STANDARD -> return stream.contains(BRLIST_1000)
            HIGH -> return stream.contains(BRLIST_350)
            SUPERHIGH -> return stream.contains(BRLIST_1300)
            HIGH_720 -> return stream.contains(BRLIST_720p)
            HIGH_1080 -> return stream.contains(BRLIST_1080p)
            HIGH_2K -> return stream.contains(BRLIST_2K)
            HIGH_4K -> return stream.contains(BRLIST_4K)
        }

        // Reached when mCurrentStream is outside 0–7, which happens when the constructor stored an
        // unconverted value.
        return false
    }

    fun reset() {}

    /**
     * Holds the stream ids 0–7 that mCurrentStream uses and the bitrate tokens searched for inside
     * bitrate list strings.
     */
    companion object {
        /**
         * 低
         */
        const val LOW = 0
        /**
         * 标清
         */
        const val STANDARD = 1
        /**
         * 流畅
         */
        const val HIGH = 2
        /**
         * 超清
         */
        const val SUPERHIGH = 3
        /**
         * 高清 720
         */
        const val HIGH_720 = 4
        /**
         *  1080
         */
        const val HIGH_1080 = 5
        /**
         *  2k
         */
        const val HIGH_2K = 6
        /**
         *  4k
         */
        const val HIGH_4K = 7
        /**
         * 低码流
         */
        const val BRLIST_180 = "mp4_180"
        /**
         * 标清
         */
        const val BRLIST_350 = "mp4_350"
        /**
         * 流畅
         */
        const val BRLIST_1000 = "mp4_1000"
        /**
         * 超清
         */
        const val BRLIST_1300 = "mp4_1300"
        /**
         * 高清
         */
        const val BRLIST_720p = "mp4_720p"
        /**
         * 1080p
         */
        const val BRLIST_1080p = "mp4_1080p"
        /**
         * 2k
         */
        const val BRLIST_2K = "mp4_2k"
        /**
         * 4k
         */
        const val BRLIST_4K = "mp4_4k"
    }
}
