/*
 * Static helpers for hex encoding and decoding, DES encryption and decryption in ECB mode with
 * PKCS5 padding, MD5 digests as hex, and ASCII case swapping. Each method stands alone and shares
 * no state.
 */
package com.letv.tracker2.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密、字符串操作工具类。
 */
public class Algorithm {
  /**
   * 字节数组转16进制字符串。
   *
   * @param b
   *        字节数组。
   * @return 返回16进制字符串。
   * @throws Exception
   *         转化失败根据实际情况抛出异常。
   */
  public static String byteArr2HexStr(final byte[] b) throws Exception {
    // Each byte becomes two lowercase hex digits: -1 becomes 255, giving "ff", and 10 gives "0a";
    // a null array throws NullPointerException.
    final int size = b.length;
    final StringBuffer sb = new StringBuffer(size * 2);
    String tmp;
    int tmpInt;
    for (int n = 0; n < size; n++) {
      tmpInt = b[n];
      /** 如果非负数则退出循环,负数加256，能得到16进制数值**/
      while (tmpInt < 0) {
        tmpInt += 256;
      }
      if (tmpInt < 16) {
        sb.append("0");
      }
      tmp = Integer.toString(tmpInt, 16);
      sb.append(tmp);
    }
    return sb.toString();
  }

  /**
   * des解密。
   *
   * @param data
   *        解密字节数组。
   * @param key
   *        密钥。
   * @return 返回解密后的字节数组
   * @throws GeneralSecurityException
   *         加解密出错抛出安全异常，根据实际情况处理。
   */
  public static byte[] desDecrypt(final byte[] data, final byte[] key)
      throws GeneralSecurityException {
	// ECB mode uses no IV, so output from desEncrypt with the same key decrypts directly; data
	// that is not validly padded makes doFinal throw.
	SecretKeySpec keySpec = new SecretKeySpec(key,"DES");

    // Cipher对象实际完成解密操作
    final Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
    // 用密钥初始化Cipher对象
    cipher.init(Cipher.DECRYPT_MODE, keySpec);
    // 正式执行解密操作
    return cipher.doFinal(data);
  }

  /**
   * des加密。
   *
   * @param data
   *        加密字节数组。
   * @param key
   *        密钥。
   * @return 返回加密后的字节数组
   * @throws GeneralSecurityException
   *         加解密出错抛出安全异常，根据实际情况处理。
   */
  public static byte[] desEncrypt(final byte[] data, final byte[] key)
      throws GeneralSecurityException {
	SecretKeySpec keySpec = new SecretKeySpec(key,"DES");

    // Cipher对象实际完成加密操作
    final Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
    // 用密钥初始化Cipher对象
    cipher.init(Cipher.ENCRYPT_MODE, keySpec);
    // 正式执行加密操作
    return cipher.doFinal(data);
  }

  /**
   * 对字符串进行md5加密。
   *
   * @param s
   *        加密的字符串
   * @return 字符串的md5值
   *
   */
  public static String getMd5(final String s) {
    // Returns 32 lowercase hex characters for the UTF-8 bytes of s, or null only when the MD5
    // digest is unavailable.
    try {
      //设置加密类型为md5
      final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(s.getBytes(Charset.forName("utf-8")));
      final byte[] md = messageDigest.digest();
      final StringBuffer sb = new StringBuffer("");
      for (int i = 0; i < md.length; i++) {
        int tmpInt = md[i];
        /** 负数加256 **/
        if (tmpInt < 0) {
          tmpInt += 256;
        }
        if (tmpInt < 16) {
          sb.append("0");
        }
        sb.append(Integer.toHexString(tmpInt));
      }
      return sb.toString();
    } catch (final NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 16进制字符串转字节数组。
   *
   * @param s
   *        16进制表示的字符串。
   * @return 返回转化为字节数组。
   * @throws Exception
   *         转化失败根据实际情况抛出异常。
   */
  public static byte[] hexStr2ByteArr(final String s) throws Exception {
    // Reads two characters per output byte, so "0aff" gives {10, -1}; an odd length makes the last
    // two-character read run past the end and throw.
    final byte[] b = s.getBytes();
    final int size = b.length;
    final byte[] b2 = new byte[size / 2];
    String subS; // 2位字符串的缓存
    byte bt; // byte的缓存的变量(2位)
    for (int n = 0; n < size; n += 2) {
      subS = new String(b, n, 2);
      bt = (byte) Integer.parseInt(subS, 16);
      b2[n / 2] = bt;
    }
    return b2;
  }

  /**
   * 改变字符串大小写
   */
  public static String stringChangeCapital(final String s) {
    // Flips only ASCII letters by the 32-code gap between cases, so "aB1" becomes "Ab1"; other
    // characters are unchanged.
    final char[] ch = s.toCharArray();
    for (int i = 0; i < s.length(); i++) {
      if (ch[i] >= 'a' && ch[i] <= 'z') {
        ch[i] = (char) (ch[i] - 32);
      } else if (ch[i] >= 'A' && ch[i] <= 'Z') {
        ch[i] = (char) (ch[i] + 32);
      }
    }
    return String.valueOf(ch);
  }

}
