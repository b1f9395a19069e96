package com.letv.yys.flow.sdk.utils;

import com.letv.yys.flow.sdk.config.ResultConfig;

import java.nio.charset.StandardCharsets;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Reads the carrier server's answers that come AES-encrypted (base64 text, 16-character key). */
public class AES {

    public static String decode(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return ResultConfig.encodeOrDecodeError(String.valueOf(e.getMessage())).toString();
        }
    }
}
