package com.letv.lepaysdk.network;

import android.content.Context;

import com.letv.core.network.volley.Volley;
import com.letv.lepaysdk.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The SDK's HTTP client: form posts to the pay server, the body of a 200 answer as text, any other
 * status as HttpStatusException. Hosts go through Volley.toServerUrl, like the app's own requests.
 */
public class CommonHttpClient {

    /** A pay server answer whose status is not 200. */
    public static class HttpStatusException extends IOException {
        private static final long serialVersionUID = 1L;
        private final int statusCode;

        public HttpStatusException(int statusCode) {
            super("http status " + statusCode);
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    private final Context mContext;

    public CommonHttpClient(Context context) {
        mContext = context;
    }

    /** The bytes of url's answer (an image, for example). */
    public byte[] getBytes(String url) throws IOException {
        HttpURLConnection connection = NetworkUtils.openHttpURLConnection(mContext, Volley.toServerUrl(url));
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            return read(connection.getInputStream()).toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static ByteArrayOutputStream read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body;
    }

    /** Posts the url-encoded form to url and gives the answer's body. */
    public String post(String url, String form) throws IOException {
        return new String(postBytes(url, form), "UTF-8");
    }

    /** Posts the url-encoded form to url and gives the answer's bytes. */
    public byte[] postBytes(String url, String form) throws IOException {
        HttpURLConnection connection = NetworkUtils.openHttpURLConnection(mContext, Volley.toServerUrl(url));
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write((form == null ? "" : form).getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            return read(connection.getInputStream()).toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
