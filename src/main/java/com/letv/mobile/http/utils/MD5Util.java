/*
 * Computes MD5 digests as hexadecimal strings in three forms: 32 uppercase characters from a
 * string, 32 uppercase characters from raw bytes, and a 16-character lowercase slice of the UTF-8
 * string digest. Most failures give null or an empty string, but a missing MD5 algorithm in
 * to16bitMd5 is rethrown.
 */
package com.letv.mobile.http.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @function 作MD5加密算法
 */
public class MD5Util {

	public static String MD5(String str) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		try {
			// Uses the platform default charset, so non-ASCII input can hash differently here than
			// in to16bitMd5, which forces UTF-8.
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char[] str2 = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The high nibble is shifted down and masked, then the low nibble is masked,
				// giving two digits per byte; for example, byte 0xA3 becomes A then 3.
				str2[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str2[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String to16bitMd5(String paramString) {
		String str = null;
		try {
			MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
			localMessageDigest.reset();
			localMessageDigest.update(paramString.getBytes("utf-8"));
			// Keeps hex characters 8 through 23 of the 32-character digest, which is the middle 8
			// bytes.
			str = toHexString(localMessageDigest.digest()).substring(8, 24);
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			throw new RuntimeException(localNoSuchAlgorithmException);
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
			str = "";
		}
		return str;
	}

	private static String toHexString(byte[] paramArrayOfByte) {
		StringBuilder localStringBuilder = new StringBuilder();
		int k = paramArrayOfByte.length;
		for (int i = 0; i < k; i++) {
			// Signed bytes are moved into 0 to 255, and values below 16 get a leading zero so each
			// byte takes two characters; for example, -1 gives ff and 5 gives 05.
			int j = paramArrayOfByte[i];
			if (j < 0) {
				j += 256;
			}
			if (j < 16) {
				localStringBuilder.append("0");
			}
			localStringBuilder.append(Integer.toHexString(j));
		}
		return localStringBuilder.toString();
	}

	public static String MD5(byte[] valueByte) {

		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		// 用字节表示就是 16 个字节
		char[] str = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
										// 所以表示成 16 进制需要 32 个字符
		int k = 0;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(valueByte);
			byte[] byteTemp = md.digest();

			for (int i = 0; i < 16; i++) {
				byte byte0 = byteTemp[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
