/*
 * Interpolates each ARGB channel linearly between two colors by a progress ratio.
 */
package colorutil;

/**
 * 用于根据进度混合颜色
 */
public class ColorBlender {

    /**
     * 获取混合过的颜色
     * @param ratio 进度[0,1]
     * @param color0 开始颜色
     * @param color1 结束颜色
     * @return 混合过的颜色
     */
    public static int blendColor(float ratio,int color0,int color1) {
        // The unsigned shift keeps alpha in 0 to 255. Example: at ratio 0.5 from 0xFF000000 to
        // 0xFFFFFFFF, each color channel is 0 + (int)(255*0.5) = 127, which gives 0xFF7F7F7F.
        int a = (0xff000000 & color0) >>> 24;
        int r = (0x00ff0000 & color0) >> 16;
        int g = (0x0000ff00 & color0) >> 8 ;
        int b = (0x000000ff & color0);
        int ca = a + (int)((((0xff000000 & color1) >>> 24) - a) * ratio);
        int cr = r + (int)((((0x00ff0000 & color1) >> 16) - r) * ratio);
        int cg = g + (int)((((0x0000ff00 & color1) >> 8) - g) * ratio);
        int cb = b + (int)(((0x000000ff & color1) - b) * ratio);
        return (ca << 24) | (cr << 16) | (cg << 8) | cb;
    }

}
