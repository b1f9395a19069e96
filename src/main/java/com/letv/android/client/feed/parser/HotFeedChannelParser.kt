/*
 * Maps the channel array of a response into a HotFeedChannelListBean, one bean per object entry in
 * array order, via parseItem. Non-object entries are skipped, and a null input or missing array
 * yields an empty list, with the missing array also logged.
 */
package com.letv.android.client.feed.parser

import androidx.annotation.NonNull
import com.letv.android.client.feed.bean.HotFeedChannelBean
import com.letv.android.client.feed.bean.HotFeedChannelListBean
import com.letv.core.parser.LetvMobileParser
import org.json.JSONObject
import debug.DebugLog2

class HotFeedChannelParser : LetvMobileParser<HotFeedChannelListBean>() {

    private val TAG = DebugLog2.getTag(HotFeedChannelParser::class.java)

    /**
     * Every field is read with optString, so a missing key becomes an empty string rather than
     * null.
     */
    private fun parseItem(@NonNull jsonObject: JSONObject): HotFeedChannelBean = HotFeedChannelBean().apply {
        name = jsonObject.optString("name")
        mzcid = jsonObject.optString("mzcid")
        cid = jsonObject.optString("cid")
        type = jsonObject.optString("type")
        pic = jsonObject.optString("pic")
        lock = jsonObject.optString("lock")
        url = jsonObject.optString("url")
        pageid = jsonObject.optString("pageid")
        flag = jsonObject.optString("flag")
        remark = jsonObject.optString("remark")
        pic1 = jsonObject.optString("pic1")
        pic2 = jsonObject.optString("pic2")
        configId = jsonObject.optString("configId")

    }

    override fun parse(jsonObject: JSONObject?): HotFeedChannelListBean {
        val channelListBean = HotFeedChannelListBean()

        jsonObject?.apply {
            optJSONArray("channel")?.let { jsonArray ->
                DebugLog2.log(TAG, "开始解析 feed channel 数据..." + jsonArray.length())
                for (i in 0 until jsonArray.length()) {
                    // 频道
                    val channels: JSONObject = jsonArray.optJSONObject(i) ?: continue
                    channelListBean.feedList.add(parseItem(channels))
                }
            } ?: DebugLog2.log(TAG, "解析 feed channel failed,channel is empty...")

        }

        return channelListBean
    }
}
