/*
 * Encrypts and decrypts strings with DES and Base64. encrypt turns text into cipher bytes and
 * returns them Base64-encoded without line breaks, and decrypt reverses this. Both byte-level
 * helpers build a SecretKey from the key string's bytes through a SecretKeyFactory, then run a
 * freshly created Cipher. Text and keys are converted with the platform default charset, so both
 * sides need the same one.
 */
package com.letv.yys.flow.sdk.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.util.Base64;

public class Des {
       
       private static final String DES = "DES"; 
       
       public Des() {
            
       }
       
       public static String decrypt(String data, String key) throws Exception {
            // Null data returns null before the key is touched.
            if (data == null)
                   return null;
            byte[] buf = Base64.decode(data, Base64.DEFAULT);
            byte[] bt = decrypt(buf, key.getBytes());
            return new String(bt);
       }
       
       public static String encrypt(String data, String key) throws Exception {
            // Unlike decrypt, this throws NullPointerException for null data.
            byte[] bt = encrypt(data.getBytes(), key.getBytes());
            return Base64.encodeToString(bt, Base64.NO_WRAP);
       }
       
       private static byte[] encrypt(byte[] data, byte[] key) throws Exception {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key);
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey secretkey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance(DES);
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, secretkey, sr);
            // 现在，获取数据并加密
            // 正式执行加密操作
            return cipher.doFinal(data);
       }
       
       private static byte[] decrypt(byte[] data, byte[] key) throws Exception {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key);
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey secretkey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance(DES);
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, secretkey, sr);
            // 现在，获取数据并解密
            // 正式执行解密操作
            return cipher.doFinal(data);
       }

       
       
       /**
        * Prints the decryption of a sample string to standard error.
        */
       public static void main(String[] args) throws Exception {
    	   System.err.println(decrypt("Na3hwg6CUJxd7RaS3lu3Ug==","changeme"));
       }
}
