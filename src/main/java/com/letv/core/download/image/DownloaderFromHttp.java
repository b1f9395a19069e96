/*
 * Fetches an HTTP resource either into a caller's stream or into a byte array. Both methods accept
 * only URLs starting with "http", which includes "https", and map them through Volley.toServerUrl.
 * Both copy the response one byte at a time and disconnect in finally. Any exception becomes a
 * false or null result instead of propagating.
 */
package com.letv.core.download.image;

import android.text.TextUtils;

import com.letv.core.network.volley.Volley;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloaderFromHttp {

	/**
	 * 下载图片到本地
	 * 
	 * @param urlString
	 * @param outputStream
	 * @return
	 */
	public static boolean download(String urlString, OutputStream outputStream) {
		// Empty or non-HTTP URLs return false without opening a connection.
		if (TextUtils.isEmpty(urlString) || !urlString.startsWith("http")) {
			return false;
		}
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		try {
			final URL url = new URL(Volley.toServerUrl(urlString));
			urlConnection = (HttpURLConnection) url.openConnection();
			// 20-second limits apply to connecting and to each read; the byte-array variant keeps
			// the connection defaults.
			urlConnection.setConnectTimeout(20000);
			urlConnection.setReadTimeout(20000);
			in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
			// Once out exists, closing it in finally also closes outputStream, on success and on
			// failure.
			out = new BufferedOutputStream(outputStream, 8 * 1024);
			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			// True only when the whole body was copied.
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 下载图片为byte[]
	 * 
	 * @param urlString
	 * @return
	 */
	public static byte[] download(String urlString) {
		if (TextUtils.isEmpty(urlString) || !urlString.startsWith("http")) {
			return null;
		}
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		try {
			final URL url = new URL(Volley.toServerUrl(urlString));
			urlConnection = (HttpURLConnection) url.openConnection();
			in = urlConnection.getInputStream();
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			// An empty body gives an empty array, not null; DiscCache treats a zero length like a
			// failure.
			byte[] buffer = out.toByteArray();
			return buffer;
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
