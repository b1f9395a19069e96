package com.letv.android.client.pad.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
	private static final String[] MEDIA_SUFFIXES = { ".mp4", ".3gp", ".flv", ".avi", ".mkv", ".rmvb", ".rm",
			".wmv", ".mov", ".mpg", ".mpeg", ".ts", ".m4v", ".mp3", ".wav", ".aac", ".wma", ".ogg", ".m4a" };

	/**
	 * 按扩展名判断是否为音视频文件；没有这些扩展名的文件（如彩信视频的临时副本 mms_local.tmp）
	 * 按内容判断：MP4/3GP 文件第 4 字节起为 "ftyp"
	 */
	public static boolean isVideoOrAudio(File file) {
		if (file == null || !file.isFile()) {
			return false;
		}
		String name = file.getName().toLowerCase(Locale.US);
		for (String suffix : MEDIA_SUFFIXES) {
			if (name.endsWith(suffix)) {
				return true;
			}
		}
		byte[] head = new byte[8];
		try (InputStream in = new java.io.FileInputStream(file)) {
			return in.read(head) == 8 && "ftyp".equals(new String(head, 4, 4, "US-ASCII"));
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 文件或目录的总字节数
	 */
	public static long getFileSizes(File f) {
		if (f == null || !f.exists()) {
			return 0;
		}
		if (f.isFile()) {
			return f.length();
		}
		long size = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSizes(child);
			}
		}
		return size;
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.flush();
		} finally {
			in.close();
			out.close();
		}
	}
}
