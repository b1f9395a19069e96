/*
 * Performs blocking GET and POST requests over HttpURLConnection and returns the response body as
 * a String. Each call opens a connection, through the given Proxy when it is not null, and adds an
 * optional gzip Accept-Encoding header, the caller's headers and a cookie. It sets the timeouts
 * and sends the request. On a 302 response it calls itself again with the Location URL until the
 * budget from setRedirectCount is used up. Any other non-200 code raises IOException. Gzip bodies
 * are unwrapped before reading, and the headers of a successful response are kept for
 * getResponseHeader. The redirect counter is instance state that only grows, so one budget covers
 * every request made through the same instance.
 */
package com.letv.component.core.http;

import com.letv.component.core.http.impl.LetvHttpBaseParameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 用底层的HttpUrlConnection方式实现http请求，支持https，支持代理方式 --get方式：直接由url连接参数 --post方式：由HttpURLConnection
 * connection获得outstream,然后写入参数
 */
public class LetvHttpHandler {

    /** 重定向数 */
    private int mRedirectCount;
    /** 重定向总数 */
    private int mRedirectTotalCount;
    /** 保存响应头的结果 */
    private Map<String, List<String>> mResponseHeader;

    /**
     * Header names and the value match both the Accept-Encoding request and the Content-Encoding
     * response check.
     */
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String ENCODING_GZIP = "gzip";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

    /** 读取返回的结果 */
    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when there is no error body, so the debug path can pass
        // null here and get null back.
        if (in == null) {
            return null;
        }
        InputStreamReader reader = null;
        String ret = null;
        try {
            char[] buf = new char[100];
            StringBuilder builder = new StringBuilder();
            int len = 0;
            // Decodes with the platform default charset, not a charset taken from the response.
            reader = new InputStreamReader(in);
            // Reads up to 100 chars per pass until end of stream returns -1.
            while ((len = reader.read(buf)) != -1) {
                builder.append(buf, 0, len);
            }
            ret = builder.toString();
        } finally {
            // Closing the reader also closes the wrapped stream.
            if (reader != null) {
                reader.close();
            }
        }
        return ret;
    }

    /**
     * 设置头部
     * 
     * @param c
     * @param header
     */
    private void setHeader(HttpURLConnection c, HashMap<String, String> header) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // addRequestProperty appends rather than replaces, so a key such as
                // Accept-Encoding that was already added gets a second value.
                c.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Get请求
     * 
     * @param url
     * @return
     */
    public String doGet(String url, Proxy pro, int readTimeout, int connectTimeout, boolean usingGzip,
            HashMap<String, String> header, String cookie) throws IOException {

        String result = null;
        InputStream is = null;
        HttpURLConnection c = null;
        try {
            LetvHttpLog.Log("GET  " + url);
            URL u = new URL(url);
            if (pro != null) {
                c = (HttpURLConnection)u.openConnection(pro);
            } else {
                c = (HttpURLConnection)u.openConnection();
            }
            /** 添加gzip压缩 */
            if (usingGzip) {
                c.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }
            /** 设置头部 */
            setHeader(c, header);
            /** 设置cookie */
            setCookie(c, cookie);

            // Method, timeouts and headers must all be set before connect(); after that the
            // connection rejects them.
            c.setRequestMethod("GET");
            c.setReadTimeout(readTimeout);
            c.setConnectTimeout(connectTimeout);
            c.connect();

            /** 判断结果是否重定向 */
            int responseCode = c.getResponseCode();
            // Only 200 counts as success, so 201 or 204 also end in IOException.
            if (responseCode != HttpURLConnection.HTTP_OK) {

                /** 重定向 */
                if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
                        && mRedirectCount < mRedirectTotalCount) {
                    // Only 302 is followed here; 301, 303 and 307 fall through to the exception.
                    // For example, after setRedirectCount(3) on a fresh handler, three 302s are
                    // followed and a fourth one throws.
                    mRedirectCount++;
                    // The Location header is resolved against the URL the connection ended on.
                    String tmpUrl = new URL(c.getURL(), c.getHeaderField("Location")).toString();
                    // Returns the nested call's result directly; the finally block below still
                    // disconnects this connection, and the nested call sets mResponseHeader.
                    return doGet(tmpUrl, pro, readTimeout, connectTimeout, usingGzip, header, cookie);
                }

                // The error body is read and logged only in debug mode; otherwise it is left
                // unread.
                if (LetvHttpConstant.isDebug) {
                    is = c.getErrorStream();
                    String err = read(is);
                    LetvHttpLog.Err(err);
                }
                throw new IOException("responseCode is not " + HttpURLConnection.HTTP_OK);
            } else {
                is = c.getInputStream();
            }

            // Matches any Content-Encoding containing "gzip" and wraps the stream so read() gets
            // decompressed text.
            if (c.getHeaderField(HEADER_CONTENT_ENCODING) != null
                    && c.getHeaderField(HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
                is = new GZIPInputStream(is);
            }
            result = read(is);
            LetvHttpLog.Log(result);
            // Set only after a successful read, so after a failure the headers from an earlier
            // request remain.
            mResponseHeader = c.getHeaderFields();
        } finally {
            // Disconnecting first, then closing the stream, runs on success, on redirect return
            // and on exception alike.
            if (c != null) {
                c.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /** POST提交 */
    public String doPost(String url, String param, Proxy pro, int readTimeout, int connectTimeout,
            boolean usingGzip, HashMap<String, String> header, String cookie,
            LetvHttpBaseParameter serializable) throws IOException {

        HttpURLConnection c = null;
        String result = null;
        InputStream is = null;

        try {
            URL u = new URL(url);
            if (pro != null) {
                c = (HttpURLConnection)u.openConnection(pro);
            } else {
                c = (HttpURLConnection)u.openConnection();
            }

            /** 添加gzip压缩 */
            if (usingGzip) {
                c.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }
            /** 设置头部 */
            setHeader(c, header);
            /** 设置cookie */
            setCookie(c, cookie);

            c.setRequestMethod("POST");
            c.setReadTimeout(readTimeout);
            c.setConnectTimeout(connectTimeout);
            // Must precede connect() and getOutputStream(), or writing the body fails.
            c.setDoOutput(true);
            c.connect();
            // Logs param even when the body actually sent comes from the parameter's bytes.
            LetvHttpLog.Log("POST  " + url + "?" + param);
            OutputStream os = null;
            // The same flag that asks for gzip responses also gzips the request body.
            if (usingGzip) {
                os = new GZIPOutputStream(c.getOutputStream());
            } else {
                os = c.getOutputStream();
            }
            /** 设置post请求参数 */
            if (serializable.getHttpBodyBytes() != null) {
                os.write(serializable.getHttpBodyBytes());
            } else {
                // getBytes() encodes with the platform default charset.
                os.write(param.getBytes());
            }
            // Closing writes the gzip trailer and finishes the body; it must happen before
            // getResponseCode(), which sends the request.
            os.close();

            /** 判断结果是否重定向,要重定向的话，因为是post，所以再次调用post方法，参数不变即可 */
            int responseCode = c.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                /** 重定向 */
                if ((responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
                        && mRedirectCount < mRedirectTotalCount) {
                    mRedirectCount++;
                    String tmpUrl = new URL(c.getURL(), c.getHeaderField("Location")).toString();
                    // Re-sends the same method and body to the new URL, unlike a GET switch.
                    return doPost(tmpUrl, param, pro, readTimeout, connectTimeout, usingGzip,
                            header, cookie, serializable);
                }

                if (LetvHttpConstant.isDebug) {
                    is = c.getErrorStream();
                    String err = read(is);
                    LetvHttpLog.Err(err);
                }
                // As in doGet, every non-200 response that is not followed ends here.
                throw new IOException("responseCode is not " + HttpURLConnection.HTTP_OK);
            } else {
                is = c.getInputStream();
            }

            if (c.getHeaderField(HEADER_CONTENT_ENCODING) != null
                    && c.getHeaderField(HEADER_CONTENT_ENCODING).contains(ENCODING_GZIP)) {
                is = new GZIPInputStream(is);
            }
            result = read(is);
            LetvHttpLog.Log(result);
            mResponseHeader = c.getHeaderFields();
        } finally {
            if (c != null) {
                c.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    /** 设置cookie */
    private void setCookie(HttpURLConnection openConnection, String cookie) {
        if (cookie != null) {
            // setRequestProperty replaces any Cookie header from the header map, because setHeader
            // runs first and this value wins.
            openConnection.setRequestProperty("Cookie", cookie);
        }
    }

    /** 获取响应头 */
    public Map<String, List<String>> getResponseHeader() {
        // Null until a request completes successfully on this instance.
        return mResponseHeader;
    }

    /** 设置重定向个数 */
    public void setRedirectCount(int count) {
        // Compared against mRedirectCount, which starts at 0. Until this is called the budget is
        // 0, so no 302 is followed.
        mRedirectTotalCount = count;
    }
}
