package theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.letv.core.BaseApplication;
import com.letv.core.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The pictures of a theme: each downloaded picture is kept in the app's theme folder under a name
 * made from its address, and read back as a drawable.
 */
public class ThemeDrawableUtils {

    public static String getFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(BaseApplication.getInstance().getFilesDir(), "theme");
        return new File(dir, MD5.toMd5(url)).getAbsolutePath();
    }

    /**
     * Stores a downloaded picture; 0 when it is stored, -1 when not.
     */
    public static int saveImage(String url, byte[] data) {
        String path = getFilePath(url);
        if (path == null || data == null) {
            return -1;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The stored picture at path, else the default resource (-1: none).
     */
    public static Drawable createDrawable(Context context, String path, int defaultRes) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        return defaultRes == -1 ? null : ContextCompat.getDrawable(context, defaultRes);
    }
}
