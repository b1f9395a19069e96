package com.letv.android.client.pad.utils;

import com.letv.android.client.LetvApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 首页数据的本地缓存，无网络时读取
 */
public class CacheUtil {
	private static final String HOME_JSON = "home_data.json";

	private static File homeFile() {
		return new File(LetvApplication.getInstance().getCacheDir(), HOME_JSON);
	}

	public static void cacheHomeJson(JSONObject json) {
		if (json == null) {
			return;
		}
		try {
			OutputStream out = new FileOutputStream(homeFile());
			try {
				out.write(json.toString().getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static JSONObject readHomeJsonFromCache() throws IOException, JSONException {
		File file = homeFile();
		byte[] data = new byte[(int) file.length()];
		InputStream in = new FileInputStream(file);
		try {
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
		} finally {
			in.close();
		}
		return new JSONObject(new String(data, StandardCharsets.UTF_8));
	}
}
