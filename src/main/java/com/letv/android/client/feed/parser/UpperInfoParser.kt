/*
 * Builds an UpperData from one response: a UpperInfo from the user object and top-level counts,
 * plus two video lists. parseItem is shared by both lists, and its style argument selects which
 * picture size keys are tried, in order, until one is non-blank. video_list uses style 0 (large
 * sizes first), and album_list uses style 1. A null input returns an UpperData whose upperInfo is
 * never assigned.
 */
package com.letv.android.client.feed.parser

import com.letv.android.client.feed.bean.UpperData
import com.letv.android.client.feed.bean.UpperInfo
import com.letv.android.client.feed.bean.UpperVideo
import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import debug.DebugLog2

class UpperInfoParser : LetvMobileParser<UpperData>() {

    private val TAG = DebugLog2.getTag(UpperInfoParser::class.java)

    /**
     * For a style other than 0 or 1, pic is left untouched. A missing pic object ends every chain
     * with "".
     */
    private fun parseItem(style: Int, jsonObject: JSONObject?): UpperVideo {
        val video: UpperVideo = UpperVideo()

        jsonObject?.let {
            video.id = it.optInt("id")
            video.name = it.optString("name")
            video.duration = it.optString("duration")
            video.userId = it.optString("userId")
            video.up = it.optString("up")
            video.vCommentCount = it.optString("vcomm_count")
            video.mediaPlayCount = it.optString("media_play_count")
            video.createTime = it.optString("create_time")
            video.isCollected = it.optBoolean("is_favorite")
            video.isThumbsUp = it.optBoolean("is_like")
            video.styleType = it.optInt("styleType")
            video.adposid = it.optInt("adposid")

            val picture = it.optJSONObject("pic")

            // Example: a pic object holding only "400*300" gives "" for the first two keys, so the
            // third fills pic.
            if (style == 0) {
                video.pic = picture?.optString("960*540") ?: ""

                if (video.pic.isNullOrBlank()) {
                    video.pic = picture?.optString("640*320") ?: ""
                }

                if (video.pic.isNullOrBlank()) {
                    video.pic = picture?.optString("400*300") ?: ""
                }


            } else if (style == 1) {

                // Album chain tries "400*300", "400*225", "320*200" and "300*400" in that order.
                // The last is the only portrait size.
                video.pic = picture?.optString("400*300") ?: ""

                if (video.pic.isNullOrBlank()) {
                    video.pic = picture?.optString("400*225") ?: ""
                }

                if (video.pic.isNullOrBlank()) {
                    video.pic = picture?.optString("320*200") ?: ""
                }

                if (video.pic.isNullOrBlank()) {
                    video.pic = picture?.optString("300*400") ?: ""
                }

            }
        }

        return video
    }

    override fun parse(jsonObject: JSONObject?): UpperData {
        val upperData = UpperData()

        jsonObject?.let {
            val upper = UpperInfo()

            // A missing user object leaves these fields at their defaults, but upper is still
            // assigned below.
            it.optJSONObject("user")?.let {
                upper.userId = it.optString("userId")
                upper.userNickName = it.optString("userNickName")
                upper.userpicture = it.optString("userpicture")
                upper.description = it.optString("description")
                upper.fansnumber = it.optString("fansnumber")
                upper.follownumber = it.optString("follownumber")
                upper.upNums = it.optString("up_nums")
            }

            // These counts come from the top level of the response, not from the user object.
            upper.videoNums = it.optInt("video_nums")
            upper.albumNums = it.optInt("album_nums")

            upperData.upperInfo = upper


            it.optJSONArray("video_list")?.let {
                for (index in 0 until it.length()) {
                    // A null or non-object entry still adds a default UpperVideo, so videoList
                    // length equals the array length.
                    upperData.videoList.add(parseItem(0, it.optJSONObject(index)))
                }
            }

            // Albums use style 1, so their pictures prefer the smaller sizes tried by the album
            // chain.
            it.optJSONArray("album_list")?.let {
                for (index in 0 until it.length()) {
                    upperData.albumList.add(parseItem(1, it.optJSONObject(index)))
                }
            }
        }

        return upperData
    }

}
