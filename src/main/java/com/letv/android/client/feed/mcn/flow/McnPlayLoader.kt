/*
 * Fetches play data for one video, resolves a playable url for it and reports the outcome through
 * McnPlayCallback. requestPlayBean builds the url and hands a blocking fetch to the thread pool.
 * fetchAndResolve then parses the response and asks cdeHelper for a play url, starting it first
 * when it is null. Every callback is posted to a main-looper handler, so onSuccess and onError run
 * on the main thread while the fetch itself runs on a pool thread.
 */
package com.letv.android.client.feed.mcn.flow

import android.os.Handler
import android.os.Looper

import com.letv.core.BaseApplication
import com.letv.core.api.LetvRequest
import com.letv.core.config.LetvConfig
import com.letv.core.constant.LetvConstant
import com.letv.core.db.PreferencesManager
import com.letv.core.network.volley.VolleyRequest
import com.letv.core.network.volley.VolleyResponse
import com.letv.core.network.volley.VolleyResult
import com.letv.core.utils.SystemUtil
import com.letv.pp.func.CdeHelper

import common.ThreadPoolManager

import org.json.JSONException
import org.json.JSONObject

import debug.DebugLog2

class McnPlayLoader {
    private val tag = "MCN_Flow"
    /**
     * Read once at construction and replaced in startCdeAndResolve; while it is null,
     * fetchAndResolve takes the startCde path.
     */
    private var cdeHelper: CdeHelper? = BaseApplication.getInstance().cdeHelper

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Builds apiUrl (or testApiUrl) followed by pcode, version, tss=no and playid=0;
     * requestPlayBean appends vid and rate after it.
     */
    private fun buildBaseUrl(): String {
        val pcode = LetvConfig.getPcode()
        val version = LetvConstant.Global.VERSION
        val playid = "0"

        val paramsBuilder = StringBuilder()
        paramsBuilder.append("pcode=")
            .append(pcode)
            .append("&version=")
            .append(version)
            .append("&tss=")
            .append("no")
            .append("&playid=")
            .append(playid)

        val baseUrl: String

        PreferencesManager.getInstance().let {
            // The test endpoint and &_debug=1 are used only when both the preference and the
            // config ask for test; either one alone keeps the production url.
            if (it.isTestApi && LetvConfig.isForTest()) {
                paramsBuilder.append("&_debug=1")
                baseUrl = testApiUrl + paramsBuilder
            } else {
                baseUrl = apiUrl + paramsBuilder
            }
        }

        return baseUrl
    }

    /**
     * Initialized during construction, before any call to buildBaseUrl can read them.
     */
    private val testApiUrl = "http://test-api.video.example/play/simple?"
    private val apiUrl = "http://api.video.example/play/simple?"

    /**
     * The tag parameter becomes the Volley request tag, while this.tag in the log call is the
     * class's log tag field.
     */
    fun requestPlayBean(vid: Long, tag: String, iMcnPlayCallback: McnPlayCallback?) {
        val streamType = "&rate="
        // H.265 is requested only with both a hardware decoder and the preference enabled.
        // Example: vid 42 on such a device ends the url with "&vid=42&rate=mp4_800_h265".
        val streamName =
            if (SystemUtil.isH265HWDecoderSupport() && PreferencesManager.getInstance().isH265Enable) "mp4_800_h265" else "mp4_1000"

        val vidParam = "&vid=$vid"
        val rateParam = streamType + streamName

        val url: String = buildBaseUrl() + vidParam + rateParam

        DebugLog2.log(this.tag, "Mcn request url:$url")

        val request = LetvRequest<McnPlayBean?>().setUrl(url)
            .setParser(McnPlayBeanParser())
            .setTag(tag)
            .setPriority(VolleyRequest.RequestPriority.HIGH)
            .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)

        // syncFetch blocks, so the fetch runs on a pool thread instead of the caller's.
        ThreadPoolManager.getInstance().execute {
            fetchAndResolve(request, this@McnPlayLoader, iMcnPlayCallback)
        }
    }

    /**
     * Each branch posts exactly one callback. There are two exceptions: a cancelled request gets
     * none, and the startCde path reports only if startCde invokes startCdeAndResolve.
     */
    private fun fetchAndResolve(request: VolleyRequest<McnPlayBean?>, loader: McnPlayLoader, iMcnPlayCallback: McnPlayCallback?) {
        val fetch: VolleyResult<McnPlayBean?>? = request.syncFetch()
        // A request cancelled during the fetch gets no callback at all.
        if (request.isCanceled) {
            return
        }
        // A null fetch has a null state and falls to else, so it is reported as dataError.
        when (fetch?.networkState) {
            VolleyResponse.NetworkResponseState.NETWORK_ERROR,
            VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE -> {
                loader.handler.post { notifyNetError(iMcnPlayCallback, loader) }
            }
            VolleyResponse.NetworkResponseState.SUCCESS -> {
                // A successful response with a null parse result is reported as a data error.
                val result = fetch?.result as McnPlayBean? ?: run {
                    loader.handler.post { notifyDataError(iMcnPlayCallback, loader) }
                    return
                }
                DebugLog2.log(loader.tag, "Mcn g3Url:${result.mainUrl}")
                // CDE not started yet: start it and resolve the play url once it is up
                if (loader.cdeHelper == null) {
                    BaseApplication.getInstance().startCde { startCdeAndResolve(loader, fetch, iMcnPlayCallback) }
                    return
                }
                loader.cdeHelper?.let {
                    if (it.isReady()) {

                        val linkshellUrl = loader.cdeHelper?.getLinkshellUrl(result.mainUrl)

                        DebugLog2.log(loader.tag, "Mcn linkshell2:${linkshellUrl}")
                        // A null playUrlJson, or a JSONException, is reported as a data error.
                        val playUrlJson = loader.cdeHelper?.getPlayUrlSync(linkshellUrl, "ext=m3u8&playpos=0", 16, 16)
                        if (playUrlJson != null) {
                            try {
                                val jsonObject = JSONObject(playUrlJson)
                                // getString throws when playUrl is absent, so a missing field also
                                // ends in dataError.
                                val playUrl = jsonObject.getString("playUrl")
                                DebugLog2.log(loader.tag, "Mcn playUrl2:${linkshellUrl}")
                                // fetch.result is the same object as result, so this sets playUrl
                                // on the bean that notifyAfterPlayUrl reports.
                                fetch?.result?.apply {
                                    val bean = this as McnPlayBean?
                                    bean?.playUrl = playUrl
                                }
                                loader.handler.post { notifyAfterPlayUrl(iMcnPlayCallback, fetch) }
                            } catch (e: JSONException) {
                                DebugLog2.log(loader.tag, e.message.toString())
                                loader.handler.post { notifyDataError(iMcnPlayCallback, loader) }
                                Unit
                            }
                        } else {
                            loader.handler.post { notifyDataError(iMcnPlayCallback, loader) }
                        }
                        Unit
                    } else {
                        //Cde助手不可用的通知
                        DebugLog2.log(loader.tag, "cdeHelper not ready,get url failed...")
                        // When the helper is not ready, mainUrl is used as the play url and the
                        // outcome is still reported as success.
                        fetch?.result?.apply {
                            val bean = this as McnPlayBean?
                            bean?.playUrl = bean?.mainUrl
                        }
                        loader.handler.post { notifyCdeNotReady(iMcnPlayCallback, fetch) }
                    }
                }

            }
            else -> {
                loader.handler.post { notifyDataError(iMcnPlayCallback, loader) }
            }
        }
    }

    /**
     * Rereads the helper from the application and stores whatever getPlayUrlSync returns as
     * playUrl, with no JSON parsing as on the ready path. playUrl can be null, including when the
     * helper is still null, and success is reported either way.
     */
    private fun startCdeAndResolve(
        loader: McnPlayLoader,
        fetch: VolleyResult<McnPlayBean?>?,
        iMcnPlayCallback: McnPlayCallback?

    ) {
        loader.cdeHelper = BaseApplication.getInstance().cdeHelper
        val linkshellUrl = loader.cdeHelper?.getLinkshellUrl((fetch?.result as McnPlayBean?)?.mainUrl)
        DebugLog2.log(loader.tag, "Mcn linkshell1:${linkshellUrl}")
        val url = loader.cdeHelper?.getPlayUrlSync(linkshellUrl)
        DebugLog2.log(loader.tag, "Mcn playUrl1:${url}")
        fetch?.result?.apply {
            val bean = this as McnPlayBean?
            bean?.playUrl = url
        }
        loader.handler.post { notifyAfterCdeUrl(iMcnPlayCallback, fetch) }
    }

    /**
     * onError receives netError only for network failures; every other failure gets dataError.
     */
    private val netErrorTip: String = "netError"

    private fun notifyNetError(
        iMyFavouriteCallback: McnPlayCallback?,
        loader: McnPlayLoader
    ) {
        iMyFavouriteCallback?.onError(loader.netErrorTip)
    }

    private val dataErrorTip = "dataError"
    private fun notifyDataError(
        iMyFavouriteCallback: McnPlayCallback?,
        loader: McnPlayLoader
    ) {
        iMyFavouriteCallback?.onError(loader.dataErrorTip)
    }

    /**
     * This and the other two success notifiers pass the same fetched bean to onSuccess; the cases
     * differ only in how playUrl was set.
     */
    private fun notifyAfterCdeUrl(
        iMyFavouriteCallback: McnPlayCallback?,
        fetch: VolleyResult<McnPlayBean?>?
    ) {
        iMyFavouriteCallback?.onSuccess(fetch?.result as McnPlayBean?)
    }

    private fun notifyAfterPlayUrl(
        iMyFavouriteCallback: McnPlayCallback?,
        fetch: VolleyResult<McnPlayBean?>?
    ) {
        iMyFavouriteCallback?.onSuccess(fetch?.result as McnPlayBean?)
    }

    private fun notifyCdeNotReady(
        iMyFavouriteCallback: McnPlayCallback?,
        fetch: VolleyResult<McnPlayBean?>?
    ) {
        iMyFavouriteCallback?.onSuccess(fetch?.result as McnPlayBean?)
    }
}
