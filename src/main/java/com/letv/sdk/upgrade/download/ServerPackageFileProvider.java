/*
 * Opens an HTTP download of a package from a byte offset, following up to four redirects by hand,
 * and exposes the body stream and its remaining length. fetchPackageFile must run before
 * getContentLength or getInputStream, which return the fields it sets; the host header it receives
 * is kept in a field for getUrlConnection to read.
 */
package com.letv.sdk.upgrade.download;

import com.letv.sdk.upgrade.utils.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerPackageFileProvider implements IUpgradePackageProvider {

    protected Logger mLogger = new Logger("ServerPackageFileP");

    private int contentLength;
    private String hostHeader;

    private InputStream input;

    private HttpURLConnection getUrlConnection(String urlStr, long from)
            throws IOException, UpgradeException {

        HttpURLConnection conn = null;
        URL url = null;

        int ri = 0;
        // Each pass sends one request. A 3xx response takes the next URL from Location and counts
        // one redirect, so a fifth redirect ends the loop with ri == 5.
        while (ri < 5) {
            mLogger.i("getUrlConnection => " + urlStr + "; redirectCount = " + ri + "； hostHeader ="+ hostHeader);

            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            // The Host header is set only on the first request, and only when the host begins with
            // a digit, such as 10.0.0.1.
            if (isStartWithNumber(url.getHost())
                    && ri == 0) {
                conn.setRequestProperty("Host", hostHeader);
            }
            // Asks for the body from the given offset; for example, from = 1000 gives bytes=1000-.
            conn.setRequestProperty("Range", "bytes=" + from + "-");
            int state = conn.getResponseCode();
            mLogger.i("getUrlConnection =》 " + state + "==> url = "+urlStr);
            if (state >= 200 && state < 300) {
                break;
            } else if (state >= 300 && state < 400) {
                urlStr = conn.getHeaderField("Location");
                conn.disconnect();
                ri++;
            } else {
                conn.disconnect();
                throw new UpgradeException(DownloadStatus.URL_INVALID);
            }
        }

        // too many redirects
        if (ri == 5) {
            throw new UpgradeException(DownloadStatus.URL_INVALID);
        }

        return conn;
    }

    /**
     * Skips exactly n bytes. When skip makes no progress it reads one byte instead, and reaching
     * the end of the stream before n bytes throws EOFException.
     */
    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }

    /**
     * True when the first character is a digit; an empty host would throw
     * StringIndexOutOfBoundsException.
     */
    private static boolean isStartWithNumber(String host) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(host.charAt(0)+"");
        if (!isNum.matches()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void fetchPackageFile(String urlStr, long from, String hostHeader)
            throws IOException, UpgradeException {
        this.hostHeader = hostHeader;
        HttpURLConnection conn = getUrlConnection(urlStr, from);
        input = conn.getInputStream();
        contentLength = conn.getContentLength();
        // A 200 rather than a 206 means the server ignored Range and sent the whole body, so the
        // first from bytes are dropped and the length is reduced, e.g. 5000 - 1000 = 4000. An
        // unknown length of -1 stays -1.
        if (from > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            skipFully(input, from);
            if (contentLength >= 0) {
                contentLength -= (int) from;
            }
        }
        mLogger.i("fetchPackageFile ==>" + contentLength);
    }

    @Override
    public int getContentLength() {
        return contentLength;
    }

    @Override
    public InputStream getInputStream() {
        return input;
    }
}
