/*
 * Makes cache keys: the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.letv.httpcoresdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpMD5Utils {

	private static String toHexString(byte[] arr) {
		StringBuilder sb = new StringBuilder();
		int num;
		for (byte b : arr) {
			num = b;
			// Bytes are signed, so -1 becomes 255 and prints "ff". Values under 16 get a leading
			// zero, so 5 prints "05".
			if (num < 0) {
				num += 256;
			}
			if (num < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(num));
		}
		return sb.toString();
	}

	public static String toMd5(String str) {
		try {
			MessageDigest instance = MessageDigest.getInstance("MD5");
			instance.reset();
			instance.update(str.getBytes("utf-8"));
			return toHexString(instance.digest());
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
}
