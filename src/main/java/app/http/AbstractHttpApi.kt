/*
 * Sends HTTP GET requests and turns their bodies into JSON objects for the download code. Callers
 * build a request with buildGetRequest. executeRequest then sends it through execute2, retrying up
 * to three times until a 200 arrives. It maps other status codes to ServerErrorException or
 * NetWorkErrorException, reads the body as UTF-8 and hands it to HttpHelper.parseJson. The
 * companion holds one shared HttpHelper and the 15-second timeout used by every client that helper
 * creates.
 */
package app.http

import android.util.Log
import com.letv.core.bean.LetvBaseBean
import com.letv.core.bean.TimestampBean
import com.letv.core.parser.LetvMobileParser
import com.letv.core.utils.EncryptUtils
import com.letv.core.utils.LogInfo
import com.letv.download.bean.DownloadVideo
import com.letv.download.exception.NetWorkErrorException
import com.letv.download.exception.ServerErrorException
import org.apache.http.HttpResponse
import org.apache.http.HttpStatus
import org.apache.http.NameValuePair
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.methods.HttpRequestBase
import org.apache.http.client.params.HttpClientParams
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.conn.scheme.PlainSocketFactory
import org.apache.http.conn.scheme.Scheme
import org.apache.http.conn.scheme.SchemeRegistry
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Holds the client whose connection manager execute2 prunes before each send; subclasses supply
 * that client through their constructors.
 */
abstract class AbstractHttpApi(private val httpClient: DefaultHttpClient) {
    companion object {
        private const val TAG = "AbstractHttpApi"
        /**
         * Shared by all subclasses and by code outside this class, such as HttpApiV1, which builds
         * its client from it.
         */
        val helper = HttpHelper()
        private val timeoutSeconds = 15
    }

    /**
     * Stateless helpers for parameter filtering, client construction and JSON parsing, so any
     * instance behaves the same.
     */
    class HttpHelper {
        /**
         * Keeps only pairs that are non-null and have a non-null value, in their original order;
         * for example (a=1, null, b=null) yields [a=1], and an all-null input yields an empty
         * list.
         */
        fun stripNulls2(vararg nameValuePairs: NameValuePair?): List<NameValuePair> {
            val params = ArrayList<NameValuePair>()
            for (pair in nameValuePairs) {
                if (pair != null && pair.value != null) {
                    params.add(pair)
                }
            }
            return params
        }

        /**
         * Connect and read timeouts are both timeoutSeconds * 1000 = 15000 ms; stale checking is
         * off, so a pooled connection is not probed before it is reused.
         */
        private fun createParams(): HttpParams {
            val params = BasicHttpParams()
            HttpConnectionParams.setStaleCheckingEnabled(params, false)
            HttpConnectionParams.setConnectionTimeout(params, timeoutSeconds * 1000)
            HttpConnectionParams.setSoTimeout(params, timeoutSeconds * 1000)
            HttpConnectionParams.setSocketBufferSize(params, 8192)
            return params
        }

        @Throws(Exception::class)
        fun parseJson(content: String): JSONObject {
            var safeContent = content
            // A top-level array is not a JSONObject, so an array body that mentions keyword is
            // wrapped as the value of a keyword key; for example ["keyword"] becomes
            // {keyword:["keyword"]}, which org.json accepts with its unquoted key.
            if(content.startsWith("[") && content.contains("keyword")) {
                safeContent = "{keyword:" + content + "}"
            }

            try {
                val json = JSONObject(safeContent)
                val i = json.keys();
                // An object with no keys, such as {}, is rejected, so a returned object always has
                // at least one field.
                if (i.hasNext()) {
                    return json
                } else {
                    throw Exception("Error parsing JSON response, object had no single child key.")
                }
            } catch (e: JSONException) {
                throw Exception("Error parsing JSON response: " + e.message)
            }
        }

        /**
         * Only plain http on port 80 is registered, so requests must use http. Redirects are
         * turned off, so a 3xx reaches executeRequest as its own status code. The thread-safe
         * manager lets one client serve several threads.
         */
        fun createClient(): DefaultHttpClient {
            val registry = SchemeRegistry()
            val socketFactory = PlainSocketFactory.getSocketFactory()
            registry.register(Scheme("http", socketFactory, 80))

            val params = createParams()
            HttpClientParams.setRedirecting(params, false)
            val cm = ThreadSafeClientConnManager(params, registry)
            return DefaultHttpClient(cm, params)
        }
    }

    /**
     * With more than one pair, the stripped pairs are URL-encoded as UTF-8 and appended directly
     * to url; with zero or one pair the url is used as given.
     */
    fun buildGetRequest(url: String, vararg nameValuePairs: NameValuePair): HttpGet {
        var request: HttpGet;
        if (nameValuePairs.size > 1) {
            val encodedParams = URLEncodedUtils.format(helper.stripNulls2(*nameValuePairs), "UTF-8")
            request = HttpGet(url + encodedParams)
        } else {
            request = HttpGet(url)
        }
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // An empty URL gets no TK header; a URL containing the API host gets a TK header that
        // letvEncrypt computes from the current server time in TimestampBean and the URL.
        if(url.length == 0) {

        } else if(url.contains("api.host.example")){
            request.addHeader("TK", EncryptUtils.letvEncrypt(TimestampBean.getTm().curServerTime * 1L, url));
        }
        return request
    }

    /**
     * Returns the parsed JSON of a 200 response or throws; requestEntity goes into each thrown
     * exception so the caller can tell which download failed.
     */
    @Throws(Exception::class)
    fun executeRequest(requestEntity: DownloadVideo?, request: HttpRequestBase?, parser: LetvMobileParser<out LetvBaseBean>?): JSONObject {
        val reader: BufferedReader

        var response: HttpResponse? = null
        var statusCode = 0

        // Try up to three times until the server answers 200.
        var needRetry: Boolean = true
        var i = 0
        // Exceptions from execute2 are swallowed and count as a failed attempt, so statusCode
        // keeps the last code received, or 0 if no attempt got a response. On a 200 the loop ends
        // at once through continue, because needRetry is now false.
        failed@ while(needRetry && i < 3) {
            try {
                response = execute2(request)
                statusCode = response.statusLine.statusCode
                if (statusCode == HttpStatus.SC_OK) {
                    needRetry = false
                    i = 0
                    continue@failed
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            i ++
        }

        LogInfo.log(TAG, "executeHttpRequest statusCode: " + statusCode)

        // Traced outcomes: three timeouts leave 0 and throw NetWorkErrorException; a 503 on every
        // attempt throws ServerErrorException with 503 in its message; a 404 on the last attempt
        // throws with its status line.
        when (statusCode) {
            HttpStatus.SC_NOT_FOUND -> {
                // Consuming the entity before throwing releases the connection back to its
                // manager.
                response?.entity?.consumeContent()
                throw ServerErrorException(requestEntity, response?.statusLine.toString())
            }

            500 -> {
                response?.entity?.consumeContent()
                Log.e("AbstractHttpApi", "HTTP Code: " + Integer.toString(statusCode))
                throw ServerErrorException(requestEntity, "server is down, try again later.")
            }

            HttpStatus.SC_OK -> {
            }

            else -> {
                response?.entity?.consumeContent()
                if (statusCode != 0) {
                    throw ServerErrorException(requestEntity, "can't connect to server: " + statusCode + ", try again later..")
                } else {
                    throw NetWorkErrorException(requestEntity, "can't connect to server: " + statusCode + ", try again later..")
                }
            }
        }


        var content: InputStream? = null
        if (response != null) {
            val entity = response.entity
            if (entity != null) {
                content = entity.content
            }
        }
        // Lines are joined without separators, which leaves valid JSON intact because newlines are
        // only whitespace between its tokens.
        reader = BufferedReader(InputStreamReader(content, "UTF-8"))
        val resultBuffer = StringBuilder()
        try {
            var line = reader.readLine()
            while (line != null) {
                resultBuffer.append(line)
                line = reader.readLine()
            }
        } finally {
            // Both the stream and the reader are closed even when reading throws.
            if (content != null) {
                content.close()
            }
            reader.close()
        }

        val resultResp = resultBuffer.toString()
        return helper.parseJson(resultResp)
    }

    /**
     * Expired connections of the client given to the constructor are closed first. The request
     * itself is sent on a new client from helper.createClient, so each call gets its own
     * connection pool.
     */
    @Throws(IOException::class)
    fun execute2(httpRequestBase: HttpRequestBase?): HttpResponse {
        val connectionManager = httpClient.connectionManager
        connectionManager.closeExpiredConnections()
        val httpClient = helper.createClient()
        return httpClient.execute(httpRequestBase)
    }



}
