/*
 * Static checks that classify home blocks by their numeric content-style strings, plus a
 * cover-width rule for styles 298 and 299. isCoverDisplayable relies on parseRatioWidth, which
 * turns the ratio after the last "wh=" into a pixel width based on the short screen side.
 */
package home.block.style;

import android.text.TextUtils;

import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

public class BlockStyleUtils {

    /**
     * 按"wh="后的宽高比计算宽度，无效时返回-1
     */
    public static int parseRatioWidth(String wh) {
        // -1 means no usable ratio. String.split drops trailing empty strings, so exactly "wh="
        // yields an empty array, which the isArrayEmpty check guards before array[array.length -
        // 1] is read; a parsed 0 also leaves -1. E.g. a 1080px short side and "wh=0.5" give 2160.
        int imgWidth = -1;
        if (!TextUtils.isEmpty(wh) && wh.contains("wh=")) {
            String[] array = wh.split("wh=");
            double w = 0;
            if (BaseTypeUtils.isArrayEmpty(array)) {
            } else if ((w = BaseTypeUtils.stod(array[array.length - 1])) != 0) {
                imgWidth = (int) (UIsUtils.getMinScreen() / w);
            }
        }
        return imgWidth;
    }

    /**
     * 样式298/299时判断宽度是否可以显示
     */
    public static boolean isCoverDisplayable(String content_style, String wh) {
        boolean result = true;
        if (!isStyle298Or299(content_style)) {
            return result;
        }
        int imgWidth = parseRatioWidth(wh);
        // Compared with twice the short side: at 1080px, "wh=0.5" gives 2160 and still passes,
        // while "wh=0.4" gives 2700 and fails. Styles other than 298 and 299 skip this test and
        // always pass.
        if (TextUtils.isEmpty(wh) || imgWidth == -1 || imgWidth > UIsUtils.getMinScreen() * 2) {  // 宽度超过屏幕两倍则不可显示
            return false;
        }
        return result;
    }


    /**
     * 样式226-231，以及279、483
     */
    public static boolean isStyle226To231(HomeBlock block) {
        // && binds tighter than ||, so the 226 to 231 range and the two exact codes are
        // alternatives, all behind the null check.
        return block != null && (BaseTypeUtils.stoi(block.contentStyle) >= BaseTypeUtils.stoi("226") && BaseTypeUtils.stoi(block.contentStyle) <= BaseTypeUtils.stoi("231") || TextUtils.equals(block.contentStyle, "279") || TextUtils.equals(block.contentStyle, "483"));
    }

    /**
     * 样式58-61
     */
    public static boolean isStyle58To61(String contentStyle) {
        // TextUtils.equals is null-safe, so a null style matches none of these codes and returns
        // false.
        return TextUtils.equals("58", contentStyle) || TextUtils.equals("59", contentStyle) || TextUtils.equals("60", contentStyle) || TextUtils.equals("61", contentStyle);
    }


    /**
     * 样式571/572
     */
    public static boolean isStyle571Or572(String contentStyle) {
        return TextUtils.equals("571", contentStyle) || TextUtils.equals("572", contentStyle);
    }

    /**
     * 样式437、438、439、440、455、482
     */
    public static boolean isStyle437To482(String contentStyle) {
        return TextUtils.equals("437", contentStyle) || TextUtils.equals("438", contentStyle) || TextUtils.equals("439", contentStyle) || TextUtils.equals("440", contentStyle) || TextUtils.equals("455", contentStyle) || TextUtils.equals("482", contentStyle);
    }

    /**
     * 样式295
     */
    public static boolean isStyle295(String content_style) {
        return TextUtils.equals(content_style, "295");
    }

    /**
     * 样式298/299
     */
    public static boolean isStyle298Or299(String content_style) {
        return TextUtils.equals(content_style, "298") || TextUtils.equals(content_style, "299");
    }

    /**
     * 样式278/279
     */
    public static boolean isStyle278Or279(String content_style) {
        return TextUtils.equals(content_style, "278") || TextUtils.equals(content_style, "279");
    }


    /**
     * content_style为"1"
     */
    public static boolean isStyleOneBlock(HomeBlock block) {
        // A null block is false, as is any content_style other than "1".
        boolean result = false;
        if (block != null) {
            if ("1".equals(block.content_style)) {
                return true;
            } else {
                return false;
            }
        }
        return result;
    }

}
