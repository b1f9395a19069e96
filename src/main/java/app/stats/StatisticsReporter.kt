/*
 * Gathers statistics reporting in one object. Action events go through StatisticsUtils and are
 * echoed to the debug log, free-form events go to MobclickAgent, and stutter reports are only
 * logged. The per-source timestamps and source strings are public mutable fields that callers set
 * directly, and resetTimestamp zeroes one of them by source name.
 */
package app.stats

import com.letv.core.BaseApplication
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.datastatistics.constant.PageIdConstant
import com.umeng.analytics.MobclickAgent
import debug.DebugLog2

object StatisticsReporter {
    private val logTag = DebugLog2.getTag(StatisticsReporter::class.java)

    private val TIME_URL = "http://stats.example/time"
    private val ERROR_URL = "http://stats.example/error"
    @JvmField
    var reportEnabled = false
    
    /**
     * Evaluated once when the object is initialised, so the application instance must be available
     * before this object is first touched.
     */
    private val deviceId = LetvUtils.generateDeviceId(BaseApplication.instance.applicationContext)
    private val clientVersion = LetvUtils.getClientVersionName()
    private val pcode = LetvUtils.getPcode()
    @JvmField
    var defaultSource = "cde"
    @JvmField
    var sourceTag = ""
    
    @JvmField
    var comeTimestamp = 0L
    @JvmField
    var arkTimestamp = 0L
    @JvmField
    var mmsTimestamp = 0L
    @JvmField
    var cdeTimestamp = 0L
    @JvmField
    var gslbTimestamp = 0L
    @JvmField
    var playTimestamp = 0L

    @JvmStatic
    fun logPlaceholder(
        tag: String,
        vid: String?,
        bufferedStartTs: String?,
        lastBufferedTs: String?,
        perfId2: String?,
        status: String?,
        vts: String?,
    ) {
    }

    /**
     * 上报 action
     */
    @JvmStatic
    fun reportAction(tag: String, pageId: String, acode: String, fl: String, wz: Int, name: String) {
        // Passes the fields in the order StatisticsUtils expects, with name before wz, then logs
        // them under the caller's tag.
        StatisticsUtils.statisticsActionInfo(
            BaseApplication.getInstance(),
            pageId,
            acode,
            fl,
            name,
            wz,
            null
        )
        DebugLog2.log(logTag, "【$tag】,pageid:$pageId,acode:$acode,fl:$fl,wz:$wz,name:$name")
    }

    /**
     * 上报分辨率弹框事件
     */
    @JvmStatic
    fun reportPopQuality(position: Int, isWebView: Boolean, isShow: Int) {
        val pageId = PageIdConstant.fullPlayPage
        val acode = if (isWebView) "0" else "19"
        val fl = "c675"
        // Positions above 5 count as the 4K entry: position 6 gives pop_4k_pl, while position 5
        // gives pop_1080p_pl.
        val name = if (position > 5) "pop_4k_pl" else "pop_1080p_pl"
        // isShow is passed in the wz slot.
        StatisticsUtils.statisticsActionInfo(
            BaseApplication.getInstance(),
            pageId,
            acode,
            fl,
            name,
            isShow,
            null
        )
        LogInfo.log(
            logTag,
            "【数据上报】" + "pageId:$pageId,acode:$acode,fl:$fl,wz:$isShow,name:$name"
        )
    }

    /**
     * 拼接本地缓冲事件地址，结果未被使用
     */
    @JvmStatic
    fun reportBuffStart(tag: String, url: String?) {
        try {
            "http://127.0.0.1:6990/frame/event?state=buffStart&enc=base64&url=" + url
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun resetTimestamp(
        tag: String,
        sourceApiName: String?,
        sourceTag: String?,
        sourceVid: String?,
        sourceVideoUrl: String?,
        sourceThreadId: String?,
        ) {
        // A null or unrecognised name matches no branch and leaves every timestamp unchanged; the
        // other parameters are not read.
        when (sourceApiName) {
            "come" -> comeTimestamp = 0L
            "mms" -> mmsTimestamp = 0L
            "ark" -> arkTimestamp = 0L
            "cde" -> cdeTimestamp = 0L
            "gslb" -> gslbTimestamp = 0L
            "play" -> playTimestamp = 0L
        }
    }

    @JvmStatic
    fun reportEvent(tag: String, name: String, paraKey: String, paraValue: String) {
        DebugLog2.log(logTag, "$tag:${name}_$paraKey:$paraValue")
        // Values longer than 256 characters are cut to their first 256, so a 300-character value
        // keeps 256 characters; shorter values pass unchanged.
        val roomId = if (paraValue.length > 256) paraValue.substring(0, 256) else paraValue
        // The value is sent as the single property, under paraKey, for the event called name.
        MobclickAgent.onEventObject(BaseApplication.instance, name, hashMapOf<String, Any>(paraKey to roomId))
    }

    /**
     * 上报卡顿
     */
    @JvmStatic
    fun reportStutter(tag: String) {
        // Only logs under a fixed tag; nothing is sent to any statistics service.
        DebugLog2.log("tester_block", "上报卡顿：@$tag")
    }
}
