/*
 * Static, stateless helpers that prepare share content from video data: a compressed thumbnail, a
 * title, a cover URL, a display name, a space-joined string, and a share web type read from
 * preferences. Each method works independently of the others.
 */
package app.share3;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ShareContentUtils {

    /**
     * Encodes PNG first; while the output exceeds 32 KB it re-encodes as JPEG at quality 100, 90,
     * down to 10, so at most ten retries and the result may still exceed 32 KB. When isZhongchao
     * is true the bitmap is recycled, so the caller must not draw it afterwards.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean isZhongchao) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        LogInfo.log("sharetag", "bitmap length:" + byteArrayOutputStream.toByteArray().length);
        int options = 100;
        while (byteArrayOutputStream.toByteArray().length > 32 * 1024 && options > 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            options -= 10;
        }
        LogInfo.log("sharetag", "bitmap final length:" + byteArrayOutputStream.toByteArray().length);
        if (isZhongchao) {
            bitmap.recycle();
        }
        byte[] thumb = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb;
    }

    /**
     * For cid 9 the title gains a newline and the singer, e.g. "Song" and "Ann" give "Song\nAnn";
     * an empty singer leaves a trailing newline. A null bean gives "".
     */
    public static String getShareTitle(VideoBean videoBean) {
        if (videoBean == null) {
            return "";
        }
        String mCurrShareTitle = videoBean.nameCn;
        if (videoBean.cid == 9) {
            StringBuilder sb = new StringBuilder();
            String str;
            sb = sb.append(mCurrShareTitle).append("\n");
            if (TextUtils.isEmpty(videoBean.singer)) {
                str = "";
            } else {
                str = videoBean.singer;
            }
            mCurrShareTitle = sb.append(str).toString();
        }
        return mCurrShareTitle;
    }

    /**
     * Returns the first non-empty of three image sizes, largest first; the last fallback is
     * returned even if empty.
     */
    public static String getCoverUrl(VideoBean videoBean) {
        if (videoBean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(videoBean.pic320_200)) {
            return videoBean.pic320_200;
        }
        if (!TextUtils.isEmpty(videoBean.pic200_150)) {
            return videoBean.pic200_150;
        }
        return videoBean.pic120_90;
    }

    /**
     * Both arguments are dereferenced, so neither may be null; feature videos use the album name.
     */
    public static String getDisplayName(VideoBean videoBean, AlbumInfo albumInfo) {
        String str = albumInfo.nameCn;
        if (videoBean.isFeature()) {
            return str;
        }
        return getShareTitle(videoBean);
    }

    /**
     * Every item is preceded by a space, so ["a", "b"] gives " a b" with a leading space.
     */
    public static String joinStrings(List<String> results) {
        String q = "";
        if (BaseTypeUtils.isListEmpty(results)) {
            return "";
        }
        for (String item : results) {
            q = new StringBuilder(String.valueOf(q)).append(" ").append(item).toString();
        }
        return q;
    }

    /**
     * Returns 4 when the preference flag is set, otherwise 0.
     */
    public static int getShareWebType() {
        return PreferencesManager.getInstance().getIsZhongChaoShareWeb() ? 4 : 0;
    }
}
