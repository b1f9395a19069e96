/*
 * Chooses one audio track value from a map whose keys join a track code and an atype. It tries
 * sources in a fixed order and stops at the first non-empty result. The order is: the code from a
 * default-track map, a code picked from the device language, AudioTrackManager's priority list,
 * and finally the lowest code present. Every step but the last needs a key matching the given
 * atype; the last ignores atype. A step that finds nothing returns an empty string, which
 * getAudioTrack treats the same as null.
 */
package com.letv.download.manager

import android.content.Context
import com.letv.core.BaseApplication
import com.letv.core.audiotrack.AudioTrackManager
import com.letv.core.utils.LogInfo
import java.util.Collections

object AudioTrackSelector {

    /**
     * Orders codes by integer value, so "1002" sorts before "1010". A code that is not a number
     * throws NumberFormatException from toInt.
     */
    private class IntegerStringComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return if (o1.toInt() > o2.toInt()) 1 else -1
        }
    }

    // Track keys have the form "<code>_<atype>"
    private fun splitTrackKey(key: String): List<String> {
        val parts = key.split("_")
        // Trailing empty pieces are dropped, so for "1000_" the pieces ["1000", ""] become
        // ["1000"]. A key made only of underscores or empty gives an empty list, and the callers'
        // [0] then throws.
        val lastNonEmpty = parts.indexOfLast { it.isNotEmpty() }
        return parts.subList(0, lastNonEmpty + 1)
    }

    private fun collectTrackCodes(audioTracksMap: HashMap<String, String>): ArrayList<String>? {
        if (audioTracksMap.isEmpty()) return null

        // Returns the distinct codes in ascending order, or null for an empty map. Example: keys
        // 1002_a, 1000_a and 1002_b give [1000, 1002].
        val codeList = ArrayList<String>()
        for (key in audioTracksMap.keys) {
            val code = splitTrackKey(key)[0]
            if (!codeList.contains(code)) {
                codeList.add(code)
            }
        }
        Collections.sort(codeList, IntegerStringComparator())
        return codeList
    }

    private fun lookupDefaultTrack(defaultAudioTrackMap: HashMap<String, String>?, audioTrackMap: HashMap<String, String>, atype: String): String? {
        if (defaultAudioTrackMap == null || defaultAudioTrackMap.isEmpty()) return ""
        var code = ""
        // Only the code of the key visited last is kept, so with several entries the result
        // depends on HashMap iteration order. The value is then read from audioTrackMap under that
        // code and atype.
        for (key in defaultAudioTrackMap.keys) {
            code = splitTrackKey(key)[0]
        }
        if (audioTrackMap.containsKey("${code}_$atype")) {
            return audioTrackMap["${code}_$atype"]
        }
        return ""
    }

    private fun firstAvailableTrack(audioTracksMap: HashMap<String, String>): String? {
        val codeList = collectTrackCodes(audioTracksMap)
        var label = ""
        if (codeList != null && codeList.isNotEmpty()) {
            // Uses the smallest code, and the track value stored under that code is returned. An
            // empty map gives "".
            label = codeList[0]
        }
        // The first key in iteration order with that code supplies the value, whatever its atype.
        val key = audioTracksMap.keys.firstOrNull { splitTrackKey(it)[0] == label }
        return if (key != null) audioTracksMap[key] else label
    }

    private fun languageTrack(context: Context, audioTracksMap: HashMap<String, String>, atype: String): String? {
        if (audioTracksMap.isEmpty()) return ""

        val language = BaseApplication.getInstance().resources.configuration.locale.language
        // Example: a locale language of "en" gives code "1002", so the key looked up is "1002_"
        // followed by atype. Any language not listed maps to "1010".
        val code = when {
            language.startsWith("zh") -> "1000"
            language.startsWith("en") -> "1002"
            language.startsWith("ko") -> "1003"
            language.startsWith("ja") -> "1004"
            language.startsWith("ru") -> "1005"
            language.startsWith("fr") -> "1006"
            language.startsWith("de") -> "1007"
            language.startsWith("it") -> "1008"
            language.startsWith("es") -> "1009"
            else -> "1010"
        }

        if (audioTracksMap.containsKey("${code}_$atype")) {
            return audioTracksMap["${code}_$atype"]
        }
        return ""
    }

    private fun priorityTrack(audioTracksMap: HashMap<String, String>, atype: String): String? {
        val priorityList = AudioTrackManager.getInstance().priorityList
        // The first code in priority order that has a key for this atype wins.
        for (priorityCode in priorityList) {
            if (audioTracksMap.isNotEmpty() && audioTracksMap.containsKey("${priorityCode}_$atype")) {
                return audioTracksMap["${priorityCode}_$atype"]
            }
        }
        return ""
    }

    fun getAudioTrack(
        context: Context,
        audioTracksMap: HashMap<String, String>,
        atype: String,
        defaultAudioTrackMap: HashMap<String, String>?
    ): String? {
        var mAudioTrack: String? = null

        LogInfo.log("jdoe", "AudioTrackManager 2> 从默认音轨中获取")
        mAudioTrack = lookupDefaultTrack(defaultAudioTrackMap, audioTracksMap, atype)

        if (mAudioTrack.isNullOrEmpty()) {
            LogInfo.log("jdoe", "AudioTrackManager 3> 根据系统当前语言获取")
            mAudioTrack = languageTrack(context, audioTracksMap, atype)
        }

        if (mAudioTrack.isNullOrEmpty()) {
            LogInfo.log("jdoe", "AudioTrackManager 4> 根据按照音轨优先级获取")
            mAudioTrack = priorityTrack(audioTracksMap, atype)
        }

        if (mAudioTrack.isNullOrEmpty()) {
            LogInfo.log("jdoe", "AudioTrackManager 5> 取当前清晰度下音轨第一项")
            mAudioTrack = firstAvailableTrack(audioTracksMap)
        }

        return mAudioTrack
    }
}
