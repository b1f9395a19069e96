/*
 * Color math on packed ARGB ints.
 */
package ui.util;

public class ColorUtil {

    // Interpolates each ARGB channel linearly between the two colors.
    public static int blendColor(float ratio, int startColor, int endColor) {
        int a = 0xff & (startColor >> 24);
        int r = 0xff & (startColor >> 16);
        int g = 0xff & (startColor >> 8);
        int b = 0xff & startColor;
        a += (int)(ratio * ((0xff & (endColor >> 24)) - a));
        r += (int)(ratio * ((0xff & (endColor >> 16)) - r));
        g += (int)(ratio * ((0xff & (endColor >> 8)) - g));
        b += (int)(ratio * ((0xff & endColor) - b));
        // Ratio 0 gives startColor and ratio 1 gives endColor. A ratio of 0.5 from 0xFF000000 to
        // 0xFFFFFFFF gives 0xFF7F7F7F.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
