/*
 * Converts the videoList array into a HotFeedListBean with one HotFeedBean per index. parseItem
 * reads styleType and type for every entry, then styleType picks what else is filled. Video style
 * types get recommendation, video, author and interaction fields plus a nested extra bean, and
 * style 21 gets only an ad position id. A null or non-object entry still adds a default bean, so
 * feedList length equals the array length.
 */
package com.letv.android.client.feed.parser

import com.letv.android.client.feed.bean.HotFeedBean
import com.letv.android.client.feed.bean.HotFeedExtraBean
import com.letv.android.client.feed.bean.HotFeedListBean
import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import debug.DebugLog2

class HotFeedParser : LetvMobileParser<HotFeedListBean>() {

    private val TAG = DebugLog2.getTag(HotFeedParser::class.java)

    private fun parseItem(jsonObject: JSONObject?, area: String): HotFeedBean {

        val feedBean = HotFeedBean()

        jsonObject?.apply {
            // A missing styleType becomes 0, which matches no branch below, so such an entry keeps
            // only styleType and feedType.
            feedBean.styleType = optInt("styleType", 0)
            feedBean.feedType = optInt("type")

            when (feedBean.styleType) {
                // Example: styleType 41 takes this branch and is fully filled, while 31 or 0 fall
                // through untouched.
                32, 33, 34, 51, 41, 11, 12, 13 -> {
                    feedBean.recId = optString("recId")
                    feedBean.expvarid = optString("expVarId")
                    feedBean.recsource = optString("recSources")

                    feedBean.globalId = optString("globalId")
                    feedBean.feedVid = optLong("vid", 0L)
                    feedBean.aid = optLong("aid")
                    feedBean.cid = optLong("cid")
                    feedBean.feedName = optString("name")
                    feedBean.feedSubName = optString("subName")
                    feedBean.feedDuration = optInt("durationSecond")
                    // optJSONObject returns null when images is missing, so feedCoverUrl can be
                    // null here, unlike the extra image fields which fall back to "".
                    feedBean.feedCoverUrl = optJSONObject("images")?.optString("pic169")

                    feedBean.commentCount = optInt("commentCount")
                    feedBean.upCount = optInt("upCount")
                    feedBean.authorId = optString("authorId")
                    feedBean.authorName = optString("authorName")
                    feedBean.authorIcon = optString("authorIcon")

                    feedBean.isFollow = optInt("isFollow")
                    feedBean.isThumbsUp = optInt("isLike")

                    // Created before the extra object is checked, so an entry without extra still
                    // gets a default HotFeedExtraBean.
                    var extra = HotFeedExtraBean()

                    optJSONObject("extra")?.let {
                        extra.extraType = it.optInt("type", 0)
                        extra.extraAid = it.optLong("aid", 0L)
                        extra.extraVid = it.optLong("vid", 0L)
                        extra.extraH5Url = it.optString("h5")
                        extra.extraName = it.optString("name")
                        extra.extraSubName = it.optString("subName")

                        val images = it.optJSONObject("images")
                        var imgUrl = images?.optString("pic169") ?: ""

                        // Example: pic169 empty and pic34 set gives pic34. If both are empty or
                        // images is missing, the result is "".
                        if (imgUrl.isBlank()) imgUrl = images?.optString("pic34") ?: ""

                        extra.extraImageUrl = imgUrl

                        extra.extraIconUrl = images?.optString("pic11") ?: ""

                        extra.tagUrl = it.optString("tagUrl")
                        extra.extraArea = it.optString("area")
                        extra.category = it.optString("category")

                        val starring = it.optString("starring")

                        extra.starring = starring
                    }

                    feedBean.feedExtra = extra

                }
                // Ad entries carry only adposid, leaving all video fields at their defaults.
                21 -> {// 帖子广告
                    feedBean.feedAdposid = optString("adposid")
                }
            }

        }

        return feedBean
    }

    override fun parse(jsonObject: JSONObject?): HotFeedListBean {
        var feedListBean = HotFeedListBean()

        jsonObject?.let {
            it.optJSONArray("videoList")?.let { jsonArray ->
                val area = it.optString("area")

                DebugLog2.log(TAG, "开始解析 feed 数据..." + jsonArray.length())

                for (i in 0 until jsonArray.length()) {
                    // optJSONObject gives null for non-object entries, and parseItem turns that
                    // into a default bean instead of skipping it.
                    val feed: JSONObject? = jsonArray.optJSONObject(i)
                    feedListBean.feedList.add(parseItem(feed, area))
                }
            }
        }

        return feedListBean
    }

}
