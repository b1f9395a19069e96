package com.unicom.iap.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A util class for AES Action
 * 
 */
public class AESUtil {

	/**
	 * Encoding of default
	 */
	public static final String bm = "UTF-8";
	/**
	 * Initialization vector, 16 zero bytes
	 */
	public final static byte[] IV = new byte[16];

	/**
	 * Decoding with AES,The algorithm of data encrypted is: Cipher Block
	 * Chaining (CBC) mode, within padding for PKCS5Padding.
	 * 
	 * @param content
	 *            the array of encrypted data
	 * @param password
	 *            the key of decrypted
	 * @return byte[] the array of decrypted
	 * @throws Exception
	 * @see #encrypt(byte[],String)
	 */
	public static byte[] decrypt(byte[] content, String password)
			throws Exception {
		/** 实例化 */
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(IV));
		byte[] result = cipher.doFinal(content);
		return result;
	}

	/**
	 * Encoding with AES,The algorithm of data encrypted is: Cipher Block
	 * Chaining (CBC) mode, within padding for PKCS5Padding.
	 * 
	 * @param content
	 *            the array of data encrypted
	 * @param password
	 *            the key of encrypted
	 * @return byte[] the array of encrypted
	 * @throws Exception
	 * @see #decrypt(byte[],String)
	 */
	public static byte[] encrypt(byte[] content, String password)
			throws Exception {

		/** 实例化 */
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(IV));
		byte[] result = cipher.doFinal(content);
		return result;
	}

	public static void main(String[] args) throws Exception {
		String src = "abc";
		String password = "1111111111111111";
		String a = AESUtil.encrypt(src, password);
		System.out.println(a);
		a = AESUtil.decrypt("9AC4D437D42E0634888D3762D6AFA393", password);
		System.out.println(a);
	}

	private static String parseByte2HexStr(byte buf[]) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	private static byte[] parseHexStr2Byte(String hexStr) {
		if (hexStr.length() < 1)
			return null;
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer
					.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

	/**
	 * Decoding with AES,input value is hex style.
	 * 
	 * @param hex
	 *            the hex string of encrypted data.
	 * @param password
	 *            the key of decrypted.
	 * @return String the value of decrypted.
	 * @see #encrypt(String,String)
	 */
	public static String decrypt(String hex, String password) {
		String result = null;
		byte[] original = parseHexStr2Byte(hex);
		try {
			byte[] decrypted = decrypt(original, password);
			result = new String(decrypted, bm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Encoding with AES,return value is hex style.
	 * 
	 * @param content
	 *            the string of encrypted
	 * @param password
	 *            the key of encrypted
	 * @return String the value of encrypted
	 * @throws Exception
	 */
	public static String encrypt(String content, String password)
			throws Exception {

		byte[] srcBytes = content.getBytes(bm);

		byte[] encrypted = encrypt(srcBytes, password);
		return parseByte2HexStr(encrypted);

	}
}
