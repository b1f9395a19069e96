/*
 * Sends POST requests as multipart/form-data and returns the response body as a string.
 * performRequest routes URLs containing "comment/add" to executeMultipart, which writes the form
 * over an HttpURLConnection carrying an SSOTK token header. Every other URL is sent by hand over a
 * raw TCP or TLS socket: the code writes the request line, headers and body itself and parses the
 * status from the raw reply. Both paths resolve the URL through toServerUrl and return null on
 * failure. The HttpURLConnection path keeps its URL, connection and output stream in fields, so
 * configureConnection must run before the writers and closeConnection after them.
 */
package app.dispatch;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.account.AccountSession;
import com.letv.core.network.volley.Volley;

import app.core.HttpStack2;
import app.model.Placeholder;
import app.util.CollectionUtils;
import app.util.Logger2;

public class MultipartStack extends HttpStack2 {
    /**
     * These fields hold per-call state for the HttpURLConnection path and are set in
     * executeWithUrl and configureConnection, so overlapping calls on one instance would share
     * them.
     */
    private URL mUrl;
    private HttpURLConnection mConnection;
    private DataOutputStream mOutput;
    private String mResponseBody;
    private final String BOUNDARY = "---------------------------7da2137580612";
    private long mLastUpdated = 0;

    /**
     * Flushes and closes the output stream, then disconnects. An IOException from closing only
     * clears the stream reference, and the connection is still disconnected.
     */
    private void closeConnection() {
        if (mOutput != null) {
            try {
                mOutput.flush();
                mOutput.close();
            } catch (IOException e) {
                mOutput = null;
            }
        }
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }

    private void configureConnection(ApiCall<?> request) throws Exception {
        mConnection = (HttpURLConnection) mUrl.openConnection();
        mConnection.setDoOutput(true);
        mConnection.setUseCaches(false);
        // Only a 10-second connect timeout is set here; no read timeout is configured on this
        // connection.
        mConnection.setConnectTimeout(10000);
        mConnection.setRequestMethod("POST");
        mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        mConnection.setRequestProperty("SSOTK", AccountSession.getInstance().getSsoToken());
    }

    /**
     * Sockets from SSLSocketFactory do not check the host name themselves. The handshake is
     * therefore forced first to obtain a session, and the default HostnameVerifier is then applied
     * to it; the socket is closed before either failure is rethrown.
     */
    private static Socket openSecureSocket(String host, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
        try {
            sslSocket.startHandshake();
        } catch (IOException e) {
            sslSocket.close();
            throw e;
        }
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
            sslSocket.close();
            throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
        }
        return sslSocket;
    }

    private void writeMultipartEnd() throws Exception {
        // The closing delimiter is the boundary with a trailing "--", followed by an extra blank
        // line.
        mOutput.writeBytes("--" + BOUNDARY + "--\r\n");
        mOutput.writeBytes("\r\n");
    }

    private String executeWithUrl(ApiCall<?> request, int numberOfRetries) {
        String reponseString = null;
        // An empty URL, or one that toServerUrl turns into a malformed URL, yields null before any
        // connection is opened. Exceptions from the upload are printed and also produce null.
        if (TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        try {
            mUrl = new URL(Volley.toServerUrl(request.getUrl()));
        } catch (MalformedURLException e) {
            return null;
        }

        try {
            reponseString = executeMultipart(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reponseString;
    }

    private void writeFiles(ApiCall<?> request) throws Exception {
        final Placeholder[] files = request.getPlaceholders();
        // A request with no placeholders writes nothing and returns at once.
        if (files.length<=0) {
            return;
        }
        Placeholder f = files[0];
        // requests with file parts always fail here
        throw new NullPointerException();
    }

    private void writeFormFields(ApiCall<?> request) throws Exception {
        // Each parameter becomes one part: a boundary line, a Content-Disposition line naming the
        // field, a blank line, the UTF-8 value and CRLF. Keys go through writeBytes, which keeps
        // only the low byte of each char, so only ASCII keys arrive unchanged.
        if (!CollectionUtils.isEmpty(request.getParams())) {
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                mOutput.writeBytes("--" + BOUNDARY + "\r\n");
                mOutput.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
                mOutput.writeBytes("\r\n");
                mOutput.write(entry.getValue().getBytes("UTF-8"));
                mOutput.writeBytes("\r\n");
            }
        }
    }


    @Override
    public String performRequest(ApiCall<?> request, StringBuilder flag) {
        if (TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        // URLs containing "comment/add" take the HttpURLConnection path; every other URL uses the
        // hand-written socket request below.
        if (request.getUrl().contains("comment/add")) {
            return executeWithUrl(request, 2);
        }
        Socket socket = null;
        OutputStream os = null;
        try {
            URL url;
            Logger2.log("post", "urlPath =" + request.getUrl());
            if (!CollectionUtils.isEmpty(request.getPlaceholders())) {
                final Placeholder[] files = request.getPlaceholders();
                if (files.length > 0) {
                    Placeholder f = files[0];
                    StringBuilder sb = new StringBuilder();
                    sb.append("--").append(BOUNDARY)
                            .append("\r\n");
                    sb.append("Content-Disposition: form-data;name=\"");
                    // requests with file parts always fail here
                    throw new NullPointerException();
                }
            }

            // The text body is built in full before connecting because its byte length is needed
            // for the Content-Length header.
            StringBuilder textEntity = new StringBuilder();
            if (!CollectionUtils.isEmpty(request.getParams())) {
                for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                    textEntity.append("--").append(BOUNDARY)
                            .append("\r\n");
                    textEntity.append("Content-Disposition: form-data; name=\"").
                            append(entry.getKey()).append("\"\r\n\r\n");
                    textEntity.append(entry.getValue());
                    textEntity.append("\r\n");
                }
            }
            // Content-Length counts the text parts plus the closing delimiter line. Both are
            // encoded here with getBytes in the platform default charset, the same encoding used
            // when they are written, so the count matches the bytes sent.
            int entityLength = textEntity.toString().getBytes().length
                    + ("--" + BOUNDARY + "--\r\n").getBytes().length;
            try {
                url = new URL(Volley.toServerUrl(request.getUrl()));
                boolean secure = "https".equalsIgnoreCase(url.getProtocol());
                // When the URL has no explicit port, getPort returns -1 and the scheme default is
                // used: 443 for https, 80 otherwise.
                int port = url.getPort() == -1 ? (secure ? 443 : 80) : url.getPort();
                if (secure) {
                    socket = openSecureSocket(url.getHost(), port);
                } else {
                    socket = new Socket(InetAddress.getByName(url.getHost()), port);
                }
                os = socket.getOutputStream();

                os.write(("POST " + url.getFile() + " HTTP/1.1\r\n").getBytes());

                os.write("Accept: image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*\r\n".getBytes());

                os.write("Accept-Language: zh-CN\r\n".getBytes());

                os.write(("Content-Type: multipart/form-data; boundary=" + BOUNDARY + "\r\n")
                        .getBytes());

                os.write(("Content-Length: " + entityLength + "\r\n").getBytes());

                // Connection: close makes the server end the stream after one response, which is
                // what lets the read loop below stop at -1.
                os.write("Connection: close\r\n".getBytes());

                os.write(("Host: " + url.getHost() + ":" + port + "\r\n").getBytes());

                // The blank line ends the headers, and the body follows immediately.
                os.write(("\r\n").getBytes());
                os.write(textEntity.toString().getBytes());
                Logger2.log("post", "textEntity.toString() =" + textEntity.toString());
                if (!CollectionUtils.isEmpty(request.getPlaceholders())) {
                    final Placeholder[] files = request.getPlaceholders();
                    if (files.length>0) {
                        Placeholder f = files[0];
                        StringBuilder sb = new StringBuilder();
                        sb.append("--").append(BOUNDARY)
                                .append("\r\n");
                        sb.append("Content-Disposition: form-data;name=\"");
                        // requests with file parts always fail here
                        throw new NullPointerException();
                    }
                }
                os.write(("--" + BOUNDARY + "--\r\n").getBytes());
                InputStream is = socket.getInputStream();
                if (is == null) {
                    return null;
                }
                // The whole reply, including the status line and headers, is buffered and then
                // decoded with the default charset.
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                byte[] buff = new byte[512];
                int len;
                while ((len = is.read(buff)) != -1) {
                    response.write(buff, 0, len);
                }
                String res = response.toString();

                if (!TextUtils.isEmpty(res)) {
                    int statusCode = -1;
                    // Status is parsed from the status line; anything unparsable is recorded
                    // as -1.
                    String[] statusParts = res.split("\\s+", 3);
                    // Splitting on whitespace with a limit of 3 turns "HTTP/1.1 200 OK ..." into
                    // "HTTP/1.1", "200" and the rest, so statusParts[1] gives the code 200.
                    if (statusParts.length > 1 && statusParts[0].startsWith("HTTP/")) {
                        try {
                            statusCode = Integer.parseInt(statusParts[1]);
                        } catch (NumberFormatException e) {
                            statusCode = -1;
                        }
                    }
                    // The status code is stored in header slot 1 of the request config whatever
                    // the outcome; UrlConnectionStack fills the same slot.
                    request.config.setHeader(1, "" + (statusCode));

                    if (statusCode >= 200 && statusCode <= 299) {
                        // The JSON is cut out of the raw reply from the first '{' to the last '}'.
                        // For example, headers followed by {"a":1} give {"a":1}. A reply with no
                        // '{' makes substring throw, and the catch below turns that into a null
                        // return.
                        return res.substring(res.indexOf("{"), res.lastIndexOf("}") + 1);
                    } else {
                        Logger2.log("volley", "statusCode:" + statusCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and the socket on every path, including the
            // early returns.
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                    os = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                    socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public String executeMultipart(ApiCall<?> request) throws Exception {
        configureConnection(request);

        Logger2.log("fornia", "volley 把所有文件类型的实体数据发送出来 send:");
        // 建立输出流，并写入数据
        try {
            // Parts are written in a fixed order: form fields, then files, then the closing
            // delimiter.
            mOutput = new DataOutputStream(mConnection.getOutputStream());
            writeFormFields(request);
            writeFiles(request);
            writeMultipartEnd();

            InputStream in = mConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            StringBuilder resData = new StringBuilder();
            // readLine drops line breaks, so a multi-line body is joined into one line; for
            // example, lines "a" and "b" come back as "ab".
            while ((line = reader.readLine()) != null) {
                resData.append(line);
            }
            mResponseBody = resData.toString();
            reader.close();
        } finally {
            // closeConnection runs even when writing or reading throws, and the exception still
            // propagates to executeWithUrl.
            closeConnection();
        }
        return mResponseBody;
    }

}
