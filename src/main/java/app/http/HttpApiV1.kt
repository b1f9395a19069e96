/*
 * Provides one shared entry point for two download lookups: the server timestamp and the video
 * file address. getInstance creates the instance on first use and returns that same one afterward,
 * whatever context is passed later. getTimestamp goes through ContextHttpApi and the Apache client
 * built in the constructor. getVideoFile uses a synchronous Volley request instead.
 */
package app.http

import android.content.Context
import com.letv.core.api.LetvRequest
import com.letv.core.api.MediaAssetApi
import com.letv.core.bean.TimestampBean
import com.letv.core.bean.VideoFileBean
import com.letv.core.bean.VideoPlayerBean
import com.letv.core.constant.PlayConstant
import com.letv.core.db.PreferencesManager
import com.letv.core.network.volley.VolleyRequest
import com.letv.core.network.volley.VolleyResponse
import com.letv.core.network.volley.VolleyResult
import com.letv.core.network.volley.toolbox.VolleyNoCache
import com.letv.core.parser.VideoPlayerParser
import com.letv.core.utils.LogInfo
import com.letv.core.utils.SystemUtil
import com.letv.download.bean.DownloadVideo
import com.letv.download.parse.TimestampParser
import org.apache.http.impl.client.DefaultHttpClient

class HttpApiV1 {
    companion object {

        private val TAG = "HttpApiV1"

        private val VIDEO_FILE_URL_FORMAT = "?mod=minfo&ctl=videofile&act=index&mmsid=%1\$s&playid=%2\$s&tss=%3\$s&tm=%4\$s&key=%5\$s&pcode=%6\$s&version=%7\$s&levelType=%8\$s&vid=%9\$s";

        var instance: HttpApiV1? = null

        fun getInstance(context: Context): HttpApiV1? {
            if(instance == null) {
                instance = HttpApiV1(context);
            }
            return instance
        }
    }

    /**
     * The context is kept only by ContextHttpApi. The client comes from the shared helper, so it
     * has the 15-second timeouts and no redirects.
     */
    private constructor(context: Context) {
        httpClient = AbstractHttpApi.helper.createClient()
        api = ContextHttpApi(httpClient, context)
    }

    private var dynamicUrl = "http://dynamic.host.example/android/dynamic.php"
    private val httpClient: DefaultHttpClient

    private var api: ContextHttpApi?

    @Throws(Exception::class)
    fun getTimestamp(video: DownloadVideo?): TimestampBean? {
        val dynamicBaseUrl = dynamicUrl + "?mod=mob&ctl=timestamp&act=timestamp"
        // Called with no pairs, so buildGetRequest uses the URL as given; network and status
        // failures inside fetchJson propagate as exceptions rather than as a null result.
        val request = api?.buildGetRequest(dynamicBaseUrl)
        val jobj = api?.fetchJson(video, request, null)
        return TimestampParser().parse(jobj)
    }


    @Throws(Exception::class)
    fun getVideoFile(vid: String, tss: String?, videoFormat: String, tm: String, key: String, pcode: String?, version: String?, levelType: Int): VideoFileBean? {
        val userID = PreferencesManager.getInstance().getUserId()
        var videoType = PlayConstant.VideoType.Normal;
        // The H265 stream type is chosen only when both the hardware decoder and the user
        // preference allow it; otherwise Normal is requested.
        if (SystemUtil.isH265HWDecoderSupport() && PreferencesManager.getInstance().isH265Enable()) {
            LogInfo.log("App_HttpApiV1", "下载请求(H265)调度地址...");
            videoType = PlayConstant.VideoType.StreamH265;
        }
        val url = MediaAssetApi.getInstance().getVideoPlayUrl(null, null, null, vid, userID,
                videoFormat, "2", tm, null, null, false, videoType, levelType, false, false)
        // The request is network-only with no cache, so every call fetches fresh data.
        val resultee: VolleyResult<VideoPlayerBean> = LetvRequest<VideoPlayerBean>()
                .setIsPB(false)
                .setParser(VideoPlayerParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(VolleyNoCache())
                .setUrl(url)
                .syncFetch();
        // Only a SUCCESS network state yields a video file; every other state returns null.
        if(resultee.networkState == VolleyResponse.NetworkResponseState.SUCCESS) {
            return resultee.result.videoFile;
        }
        return null;
    }
}
