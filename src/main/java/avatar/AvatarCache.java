package avatar;

import com.letv.core.BaseApplication;

import app.util.Key;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures that come with a transfer (the peer's avatar, album and video posters), kept as files
 * under the app's cache folder and keyed by their address, so that either side can send the bytes
 * of a picture it has and the other side store them under the same address.
 */
public class AvatarCache {

    private static File fileFor(String url) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "transfer_images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Long.toHexString(Key.getKey(url)));
    }

    /** The avatar that came in a scanned code, stored under its address. */
    public static void save(String url, byte[] data) {
        saveImage(url, data);
    }

    public static void saveImage(String url, byte[] data) {
        if (url == null || data == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(url));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The stored bytes of the picture at url, or null when none is stored. */
    public static byte[] readImage(String url) {
        if (url == null) {
            return null;
        }
        File file = fileFor(url);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The id of the file name under folder: the same as the sender's Key of its path. */
    public static long generateId(String folder, String name) {
        return Key.getKey(new File(folder, name).getPath());
    }
}
