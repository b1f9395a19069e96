/*
 * Performs a single request over HttpURLConnection and returns the body of a 2xx response, or null
 * otherwise. performRequest sets timeouts and headers, lets setConnectionMethod pick GET or POST
 * and write any body, and then records the status code in the request config. Failures are noted
 * in the optional flag builder.
 */
package app.dispatch;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.letv.core.network.volley.Volley;

import app.core.HttpStack2;
import app.dispatch.ApiCall.Method;
import app.util.DeviceInfo2;
import app.util.Logger2;

/**
 * HttpUrlConnection版本的实现接口类.
 */
public class UrlConnectionStack extends HttpStack2 {
    private static void writeRequestBody(HttpURLConnection connection, ApiCall<?> request,
                                         byte[] data) throws Exception {
        // With null data, no body and no Content-Type are written.
        if (data == null) return;
        connection.setDoOutput(true);
        connection.addRequestProperty("Content-Type", request.getContentType());
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.write(data);
        out.close();
    }

    private HttpURLConnection createConnection(URL url, ApiCall<?> request) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The request's timeout, in milliseconds, bounds both connecting and each read.
        int timeoutMs = request.timeout;
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    static void setConnectionMethod(HttpURLConnection connection,
                                    ApiCall<?> request) throws Exception {
        final Method method = request.method;
        // Methods other than GET and POST are sent as GET when the request has no body and as POST
        // when it has one.
        if (method == Method.GET) {
            connection.setRequestMethod("GET");
        } else if (method == Method.POST) {
            connection.setRequestMethod("POST");
            writeRequestBody(connection, request, request.getBody());
        } else {
            byte[] data = request.getBody();
            if (data == null) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                writeRequestBody(connection, request, data);
            }
        }
    }

    @Override
    public String performRequest(ApiCall<?> request, StringBuilder flag) {
        String httpUrl = request.getUrl();
        if (TextUtils.isEmpty(httpUrl))
            return null;


        String reponseString = "";
        HttpURLConnection connection = null;
        InputStream inStream = null;
        try {
            connection = createConnection(new URL(Volley.toServerUrl(httpUrl)), request);

            // Headers are added before setConnectionMethod because writing a body connects, and
            // HttpURLConnection rejects request properties and method changes once connected.
            if (request.headers != null && request.headers.size() > 0) {
                for (String key : request.headers.keySet()) {
                    connection.addRequestProperty(key, request.headers.get(key));
                }
            }

            String ua = DeviceInfo2.getUserAgent();
            if (!TextUtils.isEmpty(ua)) {
                connection.addRequestProperty("User-agent", ua);
            }

            setConnectionMethod(connection, request);

            // 获得响应状态
            int responseCode = connection.getResponseCode();
            // The status code goes into header slot 1 and is also copied into config.timeout; on
            // success, the Date response header is stored in config.scheme.
            request.config.setHeader(1, "" + (responseCode));
            request.config.timeout = responseCode;
            Logger2.log("volley", "statusCode:" + responseCode);
            if (responseCode >= HttpURLConnection.HTTP_OK && responseCode <= 299) {
                request.config.scheme = connection.getHeaderField("Date");
                // 获取返回的数据
                inStream = connection.getInputStream();
                if (inStream == null) {
                    if (flag != null)
                        flag.append(";inStream=null");
                    return null;
                }
                // The body is read by readStream, inherited from HttpStack2.
                reponseString = readStream(inStream);
                return reponseString;
            } else {
                Logger2.log("vollay",
                        "recreite url = " + connection.getHeaderField("Location"));
                // Non-2xx responses log the Location header and append ";responseCode=" plus the
                // code to flag, for example ";responseCode=404". Exceptions append ";exception:"
                // and the message. All of these cases return null.
                if (flag != null)
                    flag.append(";responseCode=" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (flag != null)
                flag.append(";exception:" + e.getMessage());
        } finally {
            // The connection is disconnected on every path, including the early returns.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

}
