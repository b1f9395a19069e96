/*
 * Stand-in for the danmaku library's parser base (DanmakuFlameMaster, not served here): the items
 * a danmaku view starts with when it is prepared. This base reads none.
 */
package danmakuparser;

import model.BarrageDanmakuList;

public class DanmakuParser {
    public BarrageDanmakuList parse() {
        return new BarrageDanmakuList();
    }
}
