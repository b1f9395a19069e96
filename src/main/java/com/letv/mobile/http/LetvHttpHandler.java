/*
 * Sends single GET or POST requests over HttpURLConnection and returns the response body as a
 * string, with an optional proxy, gzip request, extra headers and a cookie. Each request method
 * builds the connection, checks the status, and follows 301 or 302 by calling itself again, until
 * the redirect counter reaches the limit given to setRedirectCount. Any other non-200 status ends
 * in an IOException. After a 200 response the body is read, gunzipped when the server says so, and
 * the response headers are kept for getResponseHeader. Both counters and the stored headers are
 * instance fields, so one handler carries redirect counts and the last headers from call to call.
 */
package com.letv.mobile.http;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class LetvHttpHandler {

    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    private static final String ENCODING_GZIP = "gzip";
    /**
     * Redirects followed so far by this handler. Only the redirect branches increment it, and it
     * is checked against mRedirectTotalCount before each follow.
     */
    private int mRedirectCount;
    /**
     * Limit set by setRedirectCount. It defaults to 0, so without that call every 301 or 302 ends
     * in an IOException.
     */
    private int mRedirectTotalCount;

    static {

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[] {new MyTrustManager()},
                    new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes with the platform default charset in 100-char chunks; a 250-char body takes reads of
     * 100, 100 and 50. It returns null for a null stream, and closing the reader also closes the
     * wrapped stream, even when a read fails.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(in);
            char[] buffer = new char[100];
            int len = 0;
            StringBuilder sb = new StringBuilder();
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * addRequestProperty appends rather than replaces, so a key also set elsewhere, such as
     * Accept-Encoding when zipable, is sent with both values.
     */
    private void setHeader(HttpURLConnection con, HashMap<String, String> header) {
        if (header != null) {
            for (Entry<String, String> elem : header.entrySet()) {
                con.addRequestProperty(elem.getKey(), elem.getValue());
            }
        }
    }

    /**
     * Timeouts are in milliseconds and go straight to the connection. The result is the body of a
     * 200 response only.
     */
    public String doGet(String url, Proxy proxy,
                        int config_read_timeout, int config_connect_timeout,
                        boolean zipable, HashMap<String, String> header, String cookie) throws IOException {
        HttpURLConnection con = null;
        URL _url = null;
        InputStream in = null;
        try {
            LetvHttpLog.Log("GET  baseUrl:" + url);
            _url = new URL(url);
            if (null != proxy) {
                con = (HttpURLConnection) _url.openConnection(proxy);
            } else {
                con = (HttpURLConnection) _url.openConnection();
            }
            LetvHttpLog.Log("isGzip  :" + zipable);

            // This flag only asks for gzip; whether the body is decompressed depends on the
            // response's Content-Encoding header.
            if (zipable) {
                con.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }

            LetvHttpLog.Log("header  :" + header + " , header :" + cookie);
            setHeader(con, header);
            // setRequestProperty replaces earlier values, so a cookie argument overrides any
            // "Cookie" entry in the header map.
            setCookie(con, cookie);

            // Set after the custom headers, so it replaces any Connection value passed in the map.
            con.setRequestProperty("Connection", "Close");
            con.setRequestMethod("GET");

            LetvHttpLog.Log("readTimeOut  :" + config_read_timeout + " , connectTimeOut :" + config_connect_timeout);

            con.setReadTimeout(config_read_timeout);
            con.setConnectTimeout(config_connect_timeout);
            con.connect();

            int responseCode = con.getResponseCode();

            LetvHttpLog.Log("responseCode  :" + responseCode);

            if (responseCode != HttpURLConnection.HTTP_OK) {
                // Only 302 and 301 are followed; 303 and 307 fall into the error branch. With a
                // limit of 3, three redirects are followed and a fourth throws. HttpURLConnection
                // follows same-protocol redirects on its own by default, so these usually arrive
                // when a redirect crosses protocols.
                if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM)
                        && mRedirectCount < mRedirectTotalCount) {
                    mRedirectCount++;
                    String location = con.getHeaderField("Location");
                    // Location is resolved against the connection's current URL, so "c" on path
                    // /a/b becomes /a/c. With no Location header, the same URL is requested again.
                    String redirectUrl = location != null ? new URL(con.getURL(), location).toString() : con.getURL().toString();
                    // The inner call's result is returned unchanged; this frame's finally then
                    // disconnects the first connection.
                    return doGet(redirectUrl, proxy, config_read_timeout, config_connect_timeout, zipable, header, cookie);
                } else {
                    // The error body is read and logged only in debug mode; otherwise the stream
                    // stays null and the exception is thrown directly.
                    if (HttpGlobalConfig.isDebug()) {
                        in = con.getErrorStream();
                        LetvHttpLog.Err(read(in));
                    }
                    throw new IOException("responseCode is not 200");
                }
            } else {
                in = con.getInputStream();
                if (con.getHeaderField(HEADER_CONTENT_ENCODING) != null
                        && con.getHeaderField(HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
                    in = new GZIPInputStream(in);
                }
            }
            String ret = read(in);
            Log.d("httpdebug", "----response"+ret);
            // Only reached on success, so a failed request leaves the headers from the previous
            // successful one.
            mResponseHeader = con.getHeaderFields();
            return ret;
        } finally {
            if (con != null) {
                con.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Headers of the last successful response from doGet or doPost. After a redirect, they come
     * from the final response.
     */
    private Map<String, List<String>> mResponseHeader;

    /**
     * Same flow as doGet, but param is sent as a UTF-8 body; a null param throws
     * NullPointerException at the write. Content-Type comes only from the header map.
     */
    public String doPost(String url, String param, Proxy proxy,
                         int config_read_timeout, int config_connect_timeout,
                         boolean zipable, HashMap<String, String> header, String cookie) throws IOException {
        URL _url = null;
        HttpURLConnection con = null;
        InputStream in = null;
        try {
            _url = new URL(url);
            if (null != proxy) {
                con = (HttpURLConnection) _url.openConnection(proxy);
            } else {
                con = (HttpURLConnection) _url.openConnection();
            }

            if (zipable) {
                con.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }

            con.setRequestProperty("Charset", "UTF-8");

            setHeader(con, header);
            setCookie(con, cookie);

            con.setRequestProperty("Connection", "Close");
            con.setRequestMethod("POST");
            con.setReadTimeout(config_read_timeout);
            con.setConnectTimeout(config_connect_timeout);
            con.setDoOutput(true);
            con.connect();// 连接
            LetvHttpLog.Log("POST  " + url + "?" + param);

            // The body is written after connect(), and getResponseCode on the next line sends the
            // request and reads the status.
            con.getOutputStream().write(param.getBytes("UTF-8"));// 这里编译成什么格式是自己定的，拿过去时需要参照它的格式做解码
            int res;
            res = con.getResponseCode();

            if (res != HttpURLConnection.HTTP_OK) {
                if ((res == HttpURLConnection.HTTP_MOVED_TEMP || res == HttpURLConnection.HTTP_MOVED_PERM)
                        && mRedirectCount < mRedirectTotalCount) {
                    mRedirectCount++;
                    String location = con.getHeaderField("Location");
                    String redirectUrl = location != null ? new URL(con.getURL(), location).toString() : con.getURL().toString();
                    // A followed redirect posts the same body again to the new URL.
                    return doPost(redirectUrl, param, proxy, config_read_timeout, config_connect_timeout, zipable, header, cookie);
                } else {
                    if (HttpGlobalConfig.isDebug()) {
                        in = con.getErrorStream();
                        LetvHttpLog.Err(read(in));
                    }
                    throw new IOException("responseCode is not 200");
                }
            } else {
                in = con.getInputStream();
                if (con.getHeaderField(HEADER_CONTENT_ENCODING) != null
                        && con.getHeaderField(HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
                    in = new GZIPInputStream(in);
                }
            }
            String ret = read(in);
            mResponseHeader = con.getHeaderFields();
            return ret;
        } finally {
            if (con != null) {
                con.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null cookie sends no Cookie header from this method.
     */
    private void setCookie(HttpURLConnection con, String cookie) {
        if (cookie != null) {
            con.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Null until a request on this handler has succeeded.
     */
    public Map<String, List<String>> getResponseHeader() {
        return mResponseHeader;
    }

    /**
     * Sets the maximum only; the running counter mRedirectCount is left as it is.
     */
    public void setRedirectCount(int redirectCount) {
        mRedirectTotalCount = redirectCount;
    }

}
