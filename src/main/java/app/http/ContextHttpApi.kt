/*
 * Wraps AbstractHttpApi with an Android context and installs a request interceptor on the client
 * it is given. The interceptor forwards each request to onRequest, which leaves it unchanged.
 * fetchJson is the public entry point and passes straight to executeRequest.
 */
package app.http

import android.content.Context
import com.letv.core.bean.LetvBaseBean
import com.letv.core.parser.LetvMobileParser
import com.letv.download.bean.DownloadVideo
import org.apache.http.HttpRequest
import org.apache.http.HttpRequestInterceptor
import org.apache.http.client.methods.HttpRequestBase
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.protocol.HttpContext
import org.json.JSONObject

class ContextHttpApi: AbstractHttpApi {
    private val appContext: Context
    private val requestInterceptor: HttpRequestInterceptor

    constructor(client: DefaultHttpClient,  context: Context): super(client) {
        appContext = context
        this.requestInterceptor = HttpRequestInterceptor() {
            request, context ->  onRequest(request, context)
        }
        // The interceptor is added to the client passed in, so it runs only for requests that this
        // client sends.
        client.addRequestInterceptor(requestInterceptor)
    }

    // Intentionally leaves the request unchanged.
    private fun onRequest(request: HttpRequest, context: HttpContext): Unit {
    }

    @Throws(Exception::class) fun fetchJson(requestEntity: DownloadVideo?, request: HttpRequestBase?, parser: LetvMobileParser<out LetvBaseBean>?): JSONObject {
        return executeRequest(requestEntity, request, parser);
    }
}
