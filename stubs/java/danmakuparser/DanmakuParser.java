/*
 * Stand-in for the danmaku library's parser base (DanmakuFlameMaster, not served here): the items
 * a danmaku view starts with when it is prepared, and the display they are measured for. This base
 * reads none.
 */
package danmakuparser;

import android.content.res.Resources;

import model.BarrageDanmakuList;

public class DanmakuParser {
    private final Displayer displayer = new Displayer();

    public BarrageDanmakuList parse() {
        return new BarrageDanmakuList();
    }

    public Displayer getDisplayer() {
        return displayer;
    }

    /** The screen the items are drawn on. */
    public static class Displayer {
        public float getDensity() {
            return Resources.getSystem().getDisplayMetrics().density;
        }
    }
}
