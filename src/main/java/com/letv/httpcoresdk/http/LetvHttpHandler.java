/*
 * Performs blocking HTTP GET and POST requests over HttpURLConnection and returns the response
 * body as a string. Each call opens a connection to the converted URL, optionally asks for gzip,
 * and applies the caller's headers and cookie. It then either follows a 301/302 by calling itself
 * with the resolved location or throws on any other non-200 code. Successful bodies are gunzipped
 * when the server reports gzip and read through a size-capped reader, and their headers are kept
 * on the instance for getResponseHeader. A static block sets process-wide HTTPS defaults when the
 * class loads.
 */
package com.letv.httpcoresdk.http;

import com.letv.core.network.volley.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class LetvHttpHandler {

    /**
     * read compares this cap with the count of decoded characters, not raw bytes: 5 * 1024 * 1024
     * = 5242880.
     */
    private static final int RESPONSE_LENGTH_UPPER_LIMIT = 5 * 1024 * 1024; // 5M

    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final String ENCODING_GZIP = "gzip";

    /**
     * Counts redirects this instance has followed. It grows by one per followed 301/302 and
     * neither doGet nor doPost resets it, so earlier calls count toward the same limit.
     */
    private int mRedirectCount;
    /**
     * Set by setRedirectCount. At its default of 0 no redirect is followed, and a 301/302 takes
     * the error path.
     */
    private int mRedirectTotalCount;
    static {
        try {
            // Runs once when the class loads and changes the defaults for every HttpsURLConnection
            // in the process, not only this handler's. Null key and trust managers make the
            // context use the platform defaults.
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, (TrustManager[]) null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            // keep the platform's host name check behind the logging verifier
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection
                    .setDefaultHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            LetvHttpLog.d("https host name: " + hostname);
                            return defaultVerifier.verify(hostname, session);
                        }
                    });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Header fields of the last successful response. It stays null until a call succeeds, and
     * failed calls leave it unchanged.
     */
    private Map<String, List<String>> mResponseHeader;

    /**
     * Read characters from an InputStream.
     */
    private static String read(InputStream in) throws IOException {
        // A null stream, such as an absent error stream, gives null. An empty stream gives an
        // empty string.
        if (in == null) {
            return null;
        }
        InputStreamReader reader = null;
        long total = 0L;
        try {
            char[] buffer = new char[100];
            StringBuilder builder = new StringBuilder();
            // Decodes with the platform default charset. Closing this reader in finally also
            // closes the stream passed in.
            reader = new InputStreamReader(in);
            int count;
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
                total += count;
                // The check runs after each read of up to 100 chars and fires once the total
                // reaches 5242880, so a body of exactly that many characters also fails.
                if (total >= RESPONSE_LENGTH_UPPER_LIMIT) {
                    LetvHttpLog.w("Response data from server is too large, size >= " + RESPONSE_LENGTH_UPPER_LIMIT + " bytes");
                    throw new IOException("Response data from server is too large, size >= " + RESPONSE_LENGTH_UPPER_LIMIT);
                }
            }
            return builder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * addRequestProperty adds a value without replacing an existing one, so a key already set,
     * such as Accept-Encoding, ends up with two values.
     */
    private void setHeader(HttpURLConnection connection, HashMap<String, String> header) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns the body of a 200 response, and any other final code raises IOException. Example:
     * after setRedirectCount(2), two 302 replies are followed through nested calls, and a third
     * one goes to the error path and throws.
     */
    public String doGet(String url, Proxy proxy, int readTimeout, int connectTimeout, boolean acceptWebChat, HashMap<String, String> header, String cookie) throws IOException {
        LetvHttpLog.i("--> GET:  " + url);
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            URL u = new URL(Volley.toServerUrl(url));
            if (proxy != null) {
                connection = (HttpURLConnection) u.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) u.openConnection();
            }
            // Asks for gzip. The body is unwrapped below only if Content-Encoding actually
            // contains gzip.
            if (acceptWebChat) {
                connection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }
            setHeader(connection, header);
            setCookie(connection, cookie);

            connection.setRequestMethod("GET");
            // This is set after setHeader, so it replaces any Connection value the caller passed.
            connection.setRequestProperty("Connection", "Close");
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.connect();

            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                if ((code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM)
                        && mRedirectCount < mRedirectTotalCount) {
                    // The count is raised before recursing, so the nested call sees the new value.
                    mRedirectCount++;
                    // The URL is taken from the Location header, resolved against the connection's
                    // URL; without one, the retry goes to the URL the connection already resolved.
                    String location = connection.getHeaderField("Location");
                    url = location != null ? new URL(connection.getURL(), location).toString() : connection.getURL().toString();
                    // The nested call disconnects its own connection. This one is disconnected by
                    // the finally below once the nested call returns or throws.
                    return doGet(url, proxy, readTimeout, connectTimeout, acceptWebChat, header, cookie);
                } else {
                    // The error body is read only for logging, and only in debug mode. A missing
                    // error stream logs as null.
                    if (LetvHttpConstant.isDebug) {
                        in = connection.getErrorStream();//错误日志
                        LetvHttpLog.w("error response: " + read(in));
                    }
                    throw new IOException("responseCode is not 200");
                }
            }
            in = connection.getInputStream();
            String contentEncoding = connection.getHeaderField(HEADER_CONTENT_ENCODING);
            if (contentEncoding != null && contentEncoding.contains(ENCODING_GZIP)) {
                in = new GZIPInputStream(in);
            }
            String output = read(in);
            // Headers are stored only after the body has been fully read, so a size-limit failure
            // leaves the previous headers in place.
            mResponseHeader = connection.getHeaderFields();
            return output;
        } finally {
            // Disconnect runs before the stream is closed. Close failures are only printed, so
            // they cannot replace the returned body or an exception already thrown.
            if (connection != null) {
                connection.disconnect();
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
     * Follows the same flow as doGet but sends params as a UTF-8 body. params must be non-null
     * because its bytes are always taken, and a redirect posts the same params again to the new
     * location.
     */
    public String doPost(String url, String params, Proxy proxy, int readTimeout, int connectTimeout, boolean acceptWebChat, HashMap<String, String> header, String cookie) throws IOException {
        InputStream in = null;
        HttpURLConnection connection = null;
        LetvHttpLog.i("--> POST:  " + url + "?" + params);
        try {
            URL u = new URL(Volley.toServerUrl(url));
            if (proxy != null) {
                connection = (HttpURLConnection) u.openConnection(proxy);
            } else {
                connection = (HttpURLConnection) u.openConnection();
            }

            if (acceptWebChat) {
                connection.addRequestProperty(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
            }

            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Close");
            setHeader(connection, header);
            setCookie(connection, cookie);

            connection.setRequestMethod("POST");
            connection.setReadTimeout(readTimeout);
            connection.setConnectTimeout(connectTimeout);

            // Output has to be enabled before connect, otherwise getOutputStream is refused.
            connection.setDoOutput(true);
            connection.connect();
            OutputStream os = connection.getOutputStream();
            byte[] data = params.getBytes("UTF-8");
            os.write(data);

            // Asking for the response code completes the exchange, which sends the bytes written
            // above.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                if ((code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM)
                        && mRedirectCount < mRedirectTotalCount) {
                    mRedirectCount++;
                    String location = connection.getHeaderField("Location");
                    url = location != null ? new URL(connection.getURL(), location).toString() : connection.getURL().toString();
                    return doPost(url, params, proxy, readTimeout, connectTimeout, acceptWebChat, header, cookie);
                } else {
                    if (LetvHttpConstant.isDebug) {
                        in = connection.getErrorStream();//错误日志
                        LetvHttpLog.w("error response: " + read(in));
                    }
                    throw new IOException("responseCode is not 200");
                }
            }
            in = connection.getInputStream();
            String contentEncoding = connection.getHeaderField(HEADER_CONTENT_ENCODING);
            if (contentEncoding != null && contentEncoding.contains(ENCODING_GZIP)) {
                in = new GZIPInputStream(in);
            }
            String output = read(in);
            mResponseHeader = connection.getHeaderFields();
            return output;
        } finally {
            if (connection != null) {
                connection.disconnect();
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
     * Both request methods call this after setHeader, so this value replaces any Cookie entry from
     * the header map.
     */
    private void setCookie(HttpURLConnection urlConnection, String cookie) {
        if (cookie != null) {
            urlConnection.setRequestProperty("Cookie", cookie);
        }
    }

    public Map<String, List<String>> getResponseHeader() {
        return mResponseHeader;
    }

    /**
     * Changes only the limit. The running count in mRedirectCount keeps its current value.
     */
    public void setRedirectCount(int redirectCount) {
        mRedirectTotalCount = redirectCount;
    }

}
