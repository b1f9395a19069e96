package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The id of a local file sent by path: a positive number taken from the MD5 of its path. A file
 * received under folder/name gets the same id (AvatarCache.generateId), so both sides key it alike.
 */
public class Key {

    public static long getKey(String path) {
        if (path == null) {
            return 0L;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(path.getBytes(StandardCharsets.UTF_8));
            long key = 0L;
            for (int i = 0; i < 8; i++) {
                key = (key << 8) | (md5[i] & 0xff);
            }
            return key & Long.MAX_VALUE;
        } catch (NoSuchAlgorithmException e) {
            return path.hashCode() & 0x7fffffffL;
        }
    }
}
